package com.telmero.stub;

import static com.telmero.stub.Store.num;
import static com.telmero.stub.Store.obj;
import static com.telmero.stub.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Lectures (lectures.json: Classes → Subjects → Chapters → Topics → Lectures), appservices.asmx:
 * GetStudyClasses → {Classes}; GetStudySubjectsByClass?ClassID → {Subjects}; GetStudyChaptersBySubject?SubjectID
 * → {Chapters}; GetStudyTopicsByChapter?ChapterID → {Topics:[{id, TopicNumber, Name, Lecture:[{id, Name, Url, Img,
 * EmbedCode}]}]}; GetAllLectureResourcesandPointsByLecture?Lecture=&lt;ID or Url&gt; → {Lecture, Points:[{Name}], Resources:[…]}.
 * Subjects and chapters carry VideoCount, the number of their lectures.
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
    s.on("GetStudyClasses", r -> obj("Classes", Store.slice(Store.filter(st.list("lectures", "Classes"), x -> true), 0, 0)));
    s.on("GetStudySubjectsByClass", r -> {
      int id = r.i("ClassID", -1);
      return obj("Subjects", counted(st, Store.filter(st.list("lectures", "Subjects"), x -> num(x, "ClassID") == id), "SubjectID"));
    });
    s.on("GetStudyChaptersBySubject", r -> {
      int id = r.i("SubjectID", -1);
      return obj("Chapters", counted(st, Store.filter(st.list("lectures", "Chapters"), x -> num(x, "SubjectID") == id), "ChapterID"));
    });
    s.on("GetStudyTopicsByChapter", r -> {
      int id = r.i("ChapterID", -1);
      JsonArray topics = new JsonArray();
      for (JsonObject t : Store.filter(st.list("lectures", "Topics"), x -> num(x, "ChapterID") == id)) {
        JsonArray lectures = new JsonArray();
        for (JsonObject l : Store.filter(st.list("lectures", "Lectures"), x -> num(x, "TopicID") == num(t, "id")))
          lectures.add(obj("id", num(l, "ID"), "Name", str(l, "Name"), "Url", str(l, "Url"), "Img", str(l, "Img"), "EmbedCode", str(l, "EmbedCode")));
        JsonObject o = t.deepCopy();
        o.add("Lecture", lectures);
        topics.add(o);
      }
      return obj("Topics", topics);
    });
  }

  /** Copies of the subjects or chapters, each with VideoCount = its lectures (parent key = "SubjectID" or "ChapterID"). */
  static JsonArray counted(Store st, List<JsonObject> items, String level) {
    JsonArray out = new JsonArray();
    for (JsonObject item : items) {
      int id = num(item, "id");
      int count = 0;
      for (JsonObject l : Store.filter(st.list("lectures", "Lectures"), x -> true)) {
        JsonObject topic = Store.find(st.list("lectures", "Topics"), t -> num(t, "id") == num(l, "TopicID"));
        if (topic == null) continue;
        JsonObject chapter = Store.find(st.list("lectures", "Chapters"), c -> num(c, "id") == num(topic, "ChapterID"));
        if (level.equals("ChapterID") ? num(topic, "ChapterID") == id : chapter != null && num(chapter, "SubjectID") == id) count++;
      }
      JsonObject o = item.deepCopy();
      o.addProperty("VideoCount", count);
      out.add(o);
    }
    return out;
  }
}
