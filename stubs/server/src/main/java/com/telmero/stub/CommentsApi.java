package com.telmero.stub;

import static com.telmero.stub.Store.num;
import static com.telmero.stub.Store.obj;
import static com.telmero.stub.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Comments (comments.json "Comments", each with ChildComments and Likes): Comments_Notification.asmx
 * GetCommentsByUrl, CommentByCommentID, CommentsCounterByUrl, PostCommentWithAttachments,
 * AddChildCommentWithAttachments, and BAServices.asmx AddDeleteLikedOption. Posted comments also feed the dashboard.
 */
final class CommentsApi {
  static final String OK = "Comment Successfull";
  static final int PAGE = 20;

  private CommentsApi() {}

  static void register(StandInServer s) {
    Store st = s.store;
    s.on("GetCommentsByUrl", r -> { // Row = page index (SubjectCommentsDataSource: 0, 1, 2 …)
      List<JsonObject> all = forUrl(st, r.p("Url"));
      return obj("Comments", out(Store.slice(all, r.i("Row", 0) * PAGE, PAGE), all.size()));
    });
    s.on("CommentByCommentID", r -> {
      JsonObject c = byId(st, r.i("CommentID", -1));
      JsonArray a = new JsonArray();
      if (c != null) a.add(c.deepCopy());
      return obj("Comments", out(a, a.size()));
    });
    s.on("CommentsCounterByUrl", r -> {
      int n = 0;
      for (JsonObject c : forUrl(st, r.p("url"))) n += 1 + c.getAsJsonArray("ChildComments").size();
      return obj("CommentsCount", n);
    });
    s.on("PostCommentWithAttachments", r -> {
      String text = r.p("comments").trim();
      Req.Upload f = r.files.get("FileName");
      if (text.isEmpty() && f == null && r.p("YouTubeLink").isBlank()) return obj("Note", "Comment is empty");
      JsonObject who = st.user(r.i("MemberId", -1));
      if (who == null && r.p("txtEmail").isBlank() == false) who = st.userByEmail(r.p("txtEmail"));
      String attachment = f != null ? st.saveUpload(f) : r.p("YouTubeLink");
      int id = st.nextId("comments", "Comments", "id");
      String url = r.p("url");
      JsonObject c = obj("id", id, "Url", url, "MemberID", who == null ? 0 : num(who, "MemberID"),
          "name", who == null ? r.p("txtName", "Guest") : str(who, "FullName"), "email", who == null ? r.p("txtEmail") : str(who, "Email"),
          "Comments", text, "Date", Store.now(), "MemberImage", who == null ? Store.IMAGES + "guestuser.jpg" : str(who, "File"),
          "CityName", who == null ? "" : st.city(num(who, "CityId")), "CommentType", r.i("FileType", 1),
          "Attachment", attachment, "ThumbImage", f != null ? attachment : "", "LargeImage", f != null ? attachment : "", "VideoThumb", "",
          "AppID", r.i("AppID", 71), "SectionName", r.p("SectionName"), "SectionID", section(r.p("SectionName"), url),
          "LikeCount", 0, "Likes", new JsonArray(), "ChildComments", new JsonArray());
      st.list("comments", "Comments").add(c);
      return obj("Note", OK, "CommentID", id, "Attachment", attachment);
    });
    s.on("AddChildCommentWithAttachments", r -> {
      JsonObject parent = byId(st, r.i("CommentID", -1));
      if (parent == null) return obj("Note", "Comment not found");
      if (r.p("Comments").isBlank()) return obj("Note", "Comment is empty");
      JsonObject who = st.user(r.i("MemberId", -1));
      Req.Upload f = r.files.get("FileName");
      String attachment = f != null ? st.saveUpload(f) : r.p("FileName");
      JsonArray kids = parent.getAsJsonArray("ChildComments");
      int id = 1;
      for (JsonArray all : allKids(st)) for (JsonElement k : all) id = Math.max(id, num(k.getAsJsonObject(), "ChildCmt_Id") + 1);
      kids.add(obj("ChildCmt_Id", id, "C_Id", num(parent, "id"), "MemberID", who == null ? 0 : num(who, "MemberID"),
          "name", who == null ? r.p("Name", "Guest") : str(who, "FullName"), "email", who == null ? r.p("Email") : str(who, "Email"),
          "comments", r.p("Comments").trim(), "DateStr", Store.now(),
          "MemberImage", who == null ? Store.IMAGES + "guestuser.jpg" : str(who, "File"),
          "MemberDetails", who == null ? "" : st.city(num(who, "CityId")), "CommentType", r.i("FileType", 1),
          "Attachment", attachment, "ThumbImage", "", "LargeImage", "", "VideoThumb", "", "LikeCount", 0, "Likes", new JsonArray()));
      return obj("Note", OK, "CommentID", num(parent, "id"), "ChildCommentID", id);
    });
    s.on("AddDeleteLikedOption", r -> { // toggles this member's like; isChild=1 → a reply's ChildCmt_Id
      int member = r.i("MemberID", -1), id = r.i("CommentID", -1);
      JsonObject target = null;
      if (r.i("isChild", 0) == 1) {
        for (JsonArray kids : allKids(st)) {
          JsonObject k = Store.find(kids, o -> num(o, "ChildCmt_Id") == id);
          if (k != null) target = k;
        }
      }
      if (target == null) target = byId(st, id);
      if (target == null) return obj("Status", "Comment not found", "LikeCount", 0, "IsLiked", false);
      if (!target.has("Likes")) target.add("Likes", new JsonArray());
      JsonArray likes = target.getAsJsonArray("Likes");
      boolean liked = false;
      for (int i = 0; i < likes.size(); i++) if (likes.get(i).getAsInt() == member) { likes.remove(i); liked = true; break; }
      if (!liked) likes.add(member);
      target.addProperty("LikeCount", likes.size());
      return obj("Status", liked ? "Unliked" : "Liked", "LikeCount", likes.size(), "IsLiked", !liked);
    });
  }

  /** Dashboard section of a post: the SectionName if it is a number, else by URL. */
  static int section(String sectionName, String url) {
    if (sectionName.matches("\\d+")) return Integer.parseInt(sectionName);
    String u = url.toLowerCase();
    if (u.contains("/online-test/")) return 12; // tests and quizzes
    if (u.contains("news")) return 2;
    if (u.contains("lecture")) return 5;
    return 67; // class discussion (Frag_Dashboard's classurl)
  }

  static List<JsonObject> forUrl(Store st, String url) {
    String u = norm(url);
    List<JsonObject> l = Store.filter(st.list("comments", "Comments"), c -> norm(str(c, "Url")).equals(u));
    l.sort((a, b) -> Integer.compare(num(b, "id"), num(a, "id"))); // newest first
    return l;
  }

  static String norm(String url) {
    return url.trim().toLowerCase().replaceFirst("^https?://", "").replaceFirst("/+$", "");
  }

  static JsonObject byId(Store st, int id) {
    return Store.find(st.list("comments", "Comments"), c -> num(c, "id") == id);
  }

  static List<JsonArray> allKids(Store st) {
    return Store.filter(st.list("comments", "Comments"), c -> true).stream().map(c -> c.getAsJsonArray("ChildComments")).toList();
  }

  /** Answer copies: TotalRecords added, the like list left out. */
  static JsonArray out(JsonArray page, int total) {
    for (JsonElement e : page) {
      JsonObject c = e.getAsJsonObject();
      c.remove("Likes");
      c.addProperty("TotalRecords", total);
      for (JsonElement k : c.getAsJsonArray("ChildComments")) k.getAsJsonObject().remove("Likes");
    }
    return page;
  }
}
