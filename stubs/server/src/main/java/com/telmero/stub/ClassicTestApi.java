package com.telmero.stub;

import static com.telmero.stub.Store.num;
import static com.telmero.stub.Store.obj;
import static com.telmero.stub.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Set;

/**
 * Classic online-test screens (otsfunctions.asmx; classic_tests.json "Class" for the class grid; subjects and
 * questions come from quiz.json): GetOTSQuizesAndIntro, GetAllSubjectsByClassID, GetTestDetails,
 * GetQuestionsByChapterIDs (the MCQs in the classic QuestionsDS/AnswersDS keys).
 * GetAllChaptersBySubjectID, GetTopScrores and SaveTest_N are shared with the new screens (QuizApi).
 */
final class ClassicTestApi {
  private ClassicTestApi() {}

  static void register(StandInServer s) {
    Store st = s.store;
    s.on("GetOTSQuizesAndIntro", r -> obj("Class", st.list("classic_tests", "Class").deepCopy()));
    s.on("GetAllSubjectsByClassID", r -> {
      int cls = r.i("ClassID", -1);
      return obj("Subjects", Store.slice(Store.filter(st.list("quiz", "Subjects"), x -> num(x, "ClassID") == cls), 0, 0));
    });
    s.on("GetTestDetails", r -> { // SubjectID: chapter ids or subject ids, comma-separated
      java.util.Set<Integer> ids = QuizApi.ids(r.p("SubjectID"));
      java.util.Set<Integer> chapters = new java.util.HashSet<>();
      for (int id : ids) if (Store.find(st.list("quiz", "Chapters"), c -> num(c, "ID") == id) != null) chapters.add(id);
      JsonObject first = ids.isEmpty() ? null
          : Store.find(st.list("quiz", "Subjects"), x -> num(x, "ID") == QuizApi.subjectIds(st, r.p("SubjectID")).iterator().next());
      return obj("TestDetail", QuizApi.detail(st, QuizApi.subjectIds(st, r.p("SubjectID")), chapters,
          first == null ? "" : str(first, "Name"), ""));
    });
    s.on("GetQuestionsByChapterIDs", r -> { // SubjectID, ChapterIDs (comma list, empty = the whole subject), Top
      Set<Integer> chapters = QuizApi.ids(r.p("ChapterIDs"));
      Set<Integer> subjects = chapters.isEmpty() ? Set.of(r.i("SubjectID", -1)) : QuizApi.subjectIds(st, r.p("ChapterIDs"));
      chapters.removeIf(id -> Store.find(st.list("quiz", "Chapters"), c -> num(c, "ID") == id) == null);
      JsonArray out = new JsonArray();
      for (JsonElement e : QuizApi.questions(st, subjects, chapters, 1, r.i("Top", 0))) {
        JsonObject q = e.getAsJsonObject();
        JsonArray answers = new JsonArray();
        for (JsonElement a : q.getAsJsonArray("AnswersList")) {
          JsonObject o = a.getAsJsonObject();
          answers.add(obj("QuestionID", str(q, "ID"), "ID", str(o, "ID"), "Description", str(o, "AnswerDescription"),
              "Image", str(o, "AnswerImage"), "SortOrder", "" + (answers.size() + 1), "Correct", o.get("IsCorrect").getAsBoolean()));
        }
        out.add(obj("ID", num(q, "ID"), "ChapterID", num(q, "ChapterID"), "Description", str(q, "QuestionDescription"),
            "Marks", "" + Math.max(1, num(q, "Marks")), "Image", str(q, "QuestionImage"), "ListofAnswers", answers));
      }
      return obj("Questions", out);
    });
  }
}
