package com.telmero.stub;

import static com.telmero.stub.Store.obj;
import static com.telmero.stub.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Past papers (pastpapers.json "Papers": one entry per board, class, subject, medium and year):
 * GET api/pastpapers/GetPastPaperGroups?instituteId&amp;classID&amp;subjectId&amp;languageId (empty = any)
 * → PastPaperGroupsDM {"years":[{Year, Groups:[GroupsDM]}]}, newest year first;
 * GET api/pastpapers/GetPastPaperSubjects?instituteId&amp;classID&amp;languageId → SubjectsDM {"subjects":[SubjectListDM]}
 * (pastpapers.json "Subjects" of the class, with the board and medium asked for).
 */
final class PastPapersApi {
  private PastPapersApi() {}

  static void register(StandInServer s) {
    Store st = s.store;
    s.on("GetPastPaperGroups", r -> {
      List<JsonObject> l = Store.filter(st.list("pastpapers", "Papers"), p -> match(r, "instituteId", p, "InstituteId")
          && match(r, "classID", p, "ClassID") && match(r, "subjectId", p, "SubjectId") && match(r, "languageId", p, "LanguageId"));
      l.sort((a, b) -> str(b, "Year").compareTo(str(a, "Year")));
      JsonArray years = new JsonArray();
      for (JsonObject p : l) years.add(obj("Year", str(p, "Year"), "Groups", p.get("Groups").deepCopy()));
      return obj("years", years);
    });
    s.on("GetPastPaperSubjects", r -> {
      JsonArray subjects = new JsonArray();
      for (JsonObject p : Store.filter(st.list("pastpapers", "Subjects"), p -> match(r, "classID", p, "ClassId"))) {
        JsonObject o = p.deepCopy();
        o.addProperty("boardID", r.p("instituteId"));
        o.addProperty("Institute", r.p("instituteId"));
        o.addProperty("medium", r.p("languageId"));
        subjects.add(o);
      }
      return obj("subjects", subjects);
    });
  }

  static boolean match(Req r, String param, JsonObject p, String key) {
    String v = r.p(param).trim();
    return v.isEmpty() || v.equals("-1") || v.equalsIgnoreCase(str(p, key));
  }
}
