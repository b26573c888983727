package com.telmero.stub;

import static com.telmero.stub.Store.num;
import static com.telmero.stub.Store.obj;
import static com.telmero.stub.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Boards, date sheets and results (results.json "Boards", each with "Sheets" in ResultDetailDs shape):
 * resultservices.asmx GetDateSheetDetail / GetResultDetail?BoardID&amp;ClassID → {Result, DateSheet, Archives},
 * GetPositionHolderByUrl?Url → {Data: {Heading, Detail, Result}}.
 */
final class ResultsApi {
  private ResultsApi() {}

  static void register(StandInServer s) {
    Store st = s.store;
    s.on("GetDateSheetDetail", r -> detail(st, r, "Date Sheet"));
    s.on("GetResultDetail", r -> detail(st, r, "Result"));
    s.on("GetPositionHolderByUrl", r -> {
      String u = r.p("Url");
      for (JsonElement b : st.list("results", "Boards")) {
        JsonObject sh = Store.find(b.getAsJsonObject().getAsJsonArray("Sheets"), x -> u.equalsIgnoreCase(str(x, "PositionHolder")));
        if (sh != null) {
          return obj("Data", obj("Heading", "Position holders: " + str(sh, "Heading"),
              "Detail", "<p>Top positions of " + str(sh, "Heading") + "</p>", "Result", true));
        }
      }
      return obj("Data", obj("Heading", "", "Detail", "", "Result", false));
    });
  }

  /** Sheets of one board and class and type, newest first: the first is Result and DateSheet, the rest Archives. */
  static JsonObject detail(Store st, Req r, String type) {
    int board = r.i("BoardID", -1), cls = r.i("ClassID", -1);
    JsonObject b = Store.find(st.list("results", "Boards"), x -> num(x, "ID") == board);
    if (b == null) return obj("Result", null, "DateSheet", null, "Archives", new JsonArray());
    List<JsonObject> l = Store.filter(b.getAsJsonArray("Sheets"), x -> (cls <= 0 || num(x, "ClassID") == cls)
        && str(x, "TypeName").equalsIgnoreCase(type));
    l.sort((x, y) -> str(y, "Year").compareTo(str(x, "Year")));
    JsonObject info = obj("ID", num(b, "ID"), "Name", str(b, "Name"), "ImageName", str(b, "ImageName"), "ResultUrl", str(b, "ResultUrl"));
    JsonArray out = Store.slice(l, 0, 0);
    for (int i = 0; i < out.size(); i++) {
      out.get(i).getAsJsonObject().add("BoardInfo", info.deepCopy());
      out.get(i).getAsJsonObject().addProperty("isLatest", i == 0);
    }
    JsonObject latest = out.size() == 0 ? null : out.get(0).getAsJsonObject();
    JsonArray archives = new JsonArray();
    for (int i = 1; i < out.size(); i++) archives.add(out.get(i));
    return obj("Result", latest, "DateSheet", latest, "Archives", archives);
  }
}
