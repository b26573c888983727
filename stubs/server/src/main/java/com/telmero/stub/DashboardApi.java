package com.telmero.stub;

import static com.telmero.stub.Store.num;
import static com.telmero.stub.Store.obj;
import static com.telmero.stub.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Dashboard feed: the seed posts of dashboard.json "stream" plus what happened in this run: posted comments
 * (ContainerType 1, ID = comment id), user-defined questions (59, ID 50000+n)
 * and saved test scores (123, ID 60000+n); seed posts use IDs 90000+, newest first.
 * sectionactivity.asmx ActivityForTestingPurposeOnly (classic, {"stream":[…]}), DashboardForOTSNew and Feed/GetFeed
 * ({"Feed":[…]}).
 */
final class DashboardApi {
  private DashboardApi() {}

  static void register(StandInServer s) {
    Store st = s.store;
    s.on("ActivityForTestingPurposeOnly", r -> { // Row = page index (Frag_Dashboard: doshboardRow++)
      List<JsonObject> all = activity(st, r.i("AppID", -1), r.i("SectionID", -1));
      int top = r.i("Top", 20);
      return obj("stream", Store.slice(all, r.i("Row", 0) * top, top));
    });
    s.on("DashboardForOTSNew", r -> {
      int top = r.i("Top", 20);
      return feed(Store.slice(activity(st, r.i("AppID", -1), -1), r.i("Row", 0) * top, top));
    });
    s.on("GetFeed", r -> { // JSON PageOption {AppId, PageNumber (1-based), PageSize, CommentPageNo}
      int size = r.i("PageSize", 20), page = Math.max(1, r.i("PageNumber", 1));
      return feed(Store.slice(activity(st, r.i("AppId", -1), -1), (page - 1) * size, size));
    });
  }

  /** Every feed item in DashboardDs shape, newest first; appId / section -1 = all. */
  static List<JsonObject> activity(Store st, int appId, int section) {
    List<JsonObject> all = new ArrayList<>();
    for (JsonElement e : st.list("dashboard", "stream")) all.add(e.getAsJsonObject());
    for (JsonElement e : st.list("comments", "Comments")) {
      JsonObject c = e.getAsJsonObject();
      all.add(item(st, num(c, "id"), num(c, "SectionID"), 1, num(c, "AppID"), num(c, "MemberID"), str(c, "name"),
          str(c, "MemberImage"), str(c, "Comments"), str(c, "Url"), str(c, "Date"), num(c, "CommentType"), str(c, "Attachment"),
          num(c, "LikeCount"), c.getAsJsonArray("ChildComments").size(), num(c, "id")));
    }
    for (JsonElement e : st.list("quiz", "UserQuestions")) {
      JsonObject q = e.getAsJsonObject();
      all.add(item(st, 50000 + num(q, "ID"), 47, 59, num(q, "AppID"), num(q, "MemberID"), "", "", str(q, "QuestionDescription"),
          "", str(q, "Date"), 2, str(q, "QuestionImage"), 0, 0, 0));
    }
    for (JsonElement e : st.list("quiz", "Scores")) {
      JsonObject sc = e.getAsJsonObject();
      all.add(item(st, 60000 + num(sc, "ID"), 12, 123, num(sc, "AppID"), num(sc, "MemberID"), "", "",
          str(sc, "TestTitle") + ": " + str(sc, "PercentMarks") + "%", str(sc, "TestUrl"), str(sc, "Date"), 1, "", 0, 0, 0));
    }
    all.removeIf(i -> (appId > 0 && num(i, "AppID") != appId) || (section > 0 && num(i, "SectionID") != section));
    all.sort((a, b) -> str(b, "Date").compareTo(str(a, "Date")));
    return all;
  }

  static JsonObject item(Store st, int id, int section, int type, int app, int member, String name, String image, String text,
                         String url, String date, int fileType, String attachment, int likes, int replies, int commentId) {
    JsonObject u = st.user(member);
    if (u != null) {
      name = str(u, "FullName");
      image = str(u, "File");
    }
    return obj("ID", id, "SectionID", section, "ContainerType", type, "AppID", app, "MemberID", member, "MemberName", name,
        "MemberImage", image.isEmpty() ? Store.IMAGES + "guestuser.jpg" : image, "Comments", text, "Url", url, "Date", date,
        "FileType", fileType, "Attachment", attachment, "LikeCount", likes, "RepliesCount", replies, "CommentID", commentId);
  }

  /** DashboardItemsResponse {"Feed":[Feed]} in Feed.kt's keys, Content = the item itself. */
  static JsonObject feed(JsonArray items) {
    JsonArray out = new JsonArray();
    for (JsonElement e : items) {
      JsonObject i = e.getAsJsonObject();
      out.add(obj("AppId", num(i, "AppID"), "ContainerType", num(i, "ContainerType"), "Content", i, "Dated", str(i, "Date"),
          "ID", num(i, "ID"), "IsComment", num(i, "ContainerType") == 1 ? 1 : 0,
          "LikeCount", num(i, "LikeCount"), "RepliesCount", num(i, "RepliesCount"), "Reply", "", "SectionId", num(i, "SectionID")));
    }
    return obj("Feed", out);
  }
}
