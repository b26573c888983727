package com.telmero.stub;

import static com.telmero.stub.Store.num;
import static com.telmero.stub.Store.obj;
import static com.telmero.stub.Store.str;

import com.google.gson.JsonObject;

/**
 * Classic online-test screens (otsfunctions.asmx; classic_tests.json "Class" for the class grid; subjects and
 * questions come from quiz.json): GetOTSQuizesAndIntro, GetAllSubjectsByClassID, GetTestDetails.
 * GetAllChaptersBySubjectID and GetTopScrores are shared with the new screens (QuizApi).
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
  }
}
