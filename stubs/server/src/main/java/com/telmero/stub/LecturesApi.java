package com.telmero.stub;

import static com.telmero.stub.Store.num;
import static com.telmero.stub.Store.obj;
import static com.telmero.stub.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Lectures (lectures.json "Lectures"): appservices.asmx GetAllLectureResourcesandPointsByLecture?Lecture=&lt;ID or Url&gt;
 * → {Lecture, Points:[{Name}], Resources:[…]}; GetLecturesBySubject?SubjectID (for a lectures list screen).
 */
final class LecturesApi {
  private LecturesApi() {}

  static void register(StandInServer s) {
    Store st = s.store;
    s.on("GetAllLectureResourcesandPointsByLecture", r -> {
      String k = r.p("Lecture").trim();
      JsonObject l = Store.find(st.list("lectures", "Lectures"), x -> k.equals("" + num(x, "ID")) || k.equalsIgnoreCase(str(x, "Url")));
      if (l == null) return obj("Lecture", k, "Points", new JsonArray(), "Resources", new JsonArray());
      return obj("Lecture", num(l, "ID"), "Points", l.get("Points").deepCopy(), "Resources", l.get("Resources").deepCopy());
    });
    s.on("GetLecturesBySubject", r -> {
      int sub = r.i("SubjectID", -1);
      return obj("Lectures", Store.slice(Store.filter(st.list("lectures", "Lectures"), x -> sub <= 0 || num(x, "SubjectID") == sub), 0, 0));
    });
  }
}
