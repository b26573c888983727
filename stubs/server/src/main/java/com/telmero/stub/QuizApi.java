package com.telmero.stub;

import static com.telmero.stub.Store.num;
import static com.telmero.stub.Store.obj;
import static com.telmero.stub.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Tests and quizzes (quiz.json: Subjects, Chapters, Questions, Categories, Quizes, Scores, UserQuestions).
 * OTSFunctions.asmx / otsfunctions.asmx (both spellings): GetAllChaptersBySubjectID, GetTopScrores, SaveTest_N,
 * GetTestDetailByTestUrl; OTSNEW.asmx: GetQuestionsBySubjectID, GetSpecialTestQuestionsByCategoryUrl, GetCustomTests;
 * BrainUpFunctions.asmx: GetShort/LongQuestionsBySubjectID, BrainUpAppPopularQuizes, SaveUserDefineQuiz, SaveSurveyQuestion.
 * Question Type: 1 MCQ, 2 short, 3 long.
 */
final class QuizApi {
  static final String DUPLICATE = "Question Already Exists Under This Quiz.";

  private QuizApi() {}

  static void register(StandInServer s) {
    Store st = s.store;
    s.on("GetAllChaptersBySubjectID", r -> { // classic WebDataTest.Chapters and new ChaptersResponse.Chapters alike
      int subject = r.i("SubjectID", -1);
      return obj("Chapters", Store.slice(Store.filter(st.list("quiz", "Chapters"), c -> num(c, "SubjectID") == subject), 0, 0));
    });
    s.on("GetQuestionsBySubjectID", r -> obj("Questions",
        questions(st, subjectIds(st, r.p("SubjectID")), ids(r.p("chapterId")), 1, r.i("Top", 0))));
    s.on("GetShortQuestionsBySubjectID", r -> obj("Questions",
        questions(st, subjectIds(st, r.p("SubjectID")), ids(r.p("ChapterIDs")), 2, r.i("Top", 0))));
    s.on("GetLongQuestionsBySubjectID", r -> obj("Questions",
        questions(st, subjectIds(st, r.p("SubjectID")), ids(r.p("ChapterIDs")), 3, r.i("Top", 0))));
    s.on("GetSpecialTestQuestionsByCategoryUrl", r -> {
      String u = r.p("CategoryUrl");
      Set<Integer> subjects = new HashSet<>();
      for (String list : new String[] {"Subjects", "Categories", "Quizes"}) {
        for (JsonObject o : Store.filter(st.list("quiz", list), o -> u.equalsIgnoreCase(str(o, "Url"))
            || u.equalsIgnoreCase(str(o, "CategoryUrl")) || u.equalsIgnoreCase(str(o, "TestUrl")))) {
          subjects.add(num(o, list.equals("Subjects") ? "ID" : "SubjectID"));
        }
      }
      return obj("Questions", subjects.isEmpty() ? new JsonArray() : questions(st, subjects, Set.of(), 1, r.i("Top", 0)));
    });
    s.on("GetCustomTests", r -> obj("Categories", st.list("quiz", "Categories").deepCopy()));
    s.on("BrainUpAppPopularQuizes", r -> { // Row = page index
      int top = r.i("Top", 20);
      List<JsonObject> all = Store.filter(st.list("quiz", "Quizes"), q -> true);
      return obj("Quizes", Store.slice(all, r.i("Row", 0) * top, top));
    });
    s.on("GetTestDetailByTestUrl", r -> {
      String u = r.p("Url");
      JsonArray out = new JsonArray();
      JsonObject ch = Store.find(st.list("quiz", "Chapters"), c -> u.equalsIgnoreCase(str(c, "TestUrl")));
      JsonObject sub = Store.find(st.list("quiz", "Subjects"), c -> u.equalsIgnoreCase(str(c, "Url")));
      JsonObject quiz = Store.find(st.list("quiz", "Quizes"), c -> u.equalsIgnoreCase(str(c, "TestUrl")));
      if (ch != null) out.add(detail(st, Set.of(num(ch, "SubjectID")), Set.of(num(ch, "ID")), str(ch, "Name"), u));
      else if (sub != null) out.add(detail(st, Set.of(num(sub, "ID")), Set.of(), str(sub, "Name"), u));
      else if (quiz != null) out.add(detail(st, Set.of(num(quiz, "SubjectID")), Set.of(), str(quiz, "TestName"), u));
      return obj("Chapters", out);
    });
    s.on("GetTopScrores", r -> { // -1 / empty = any; best first
      int cls = r.i("ClassID", -1), sub = r.i("SubjectID", -1);
      Set<Integer> chapters = ids(r.p("ChapterIDs"));
      String url = r.p("Url").trim();
      List<JsonObject> l = Store.filter(st.list("quiz", "Scores"), x -> (cls <= 0 || num(x, "ClassID") == cls)
          && (sub <= 0 || num(x, "SubjectID") == sub) && (url.isEmpty() || url.equalsIgnoreCase(str(x, "TestUrl")))
          && (chapters.isEmpty() || chapters.stream().anyMatch(ids(str(x, "ChapterIDs"))::contains)));
      l.sort((a, b) -> Double.compare(Double.parseDouble(str(b, "PercentMarks")), Double.parseDouble(str(a, "PercentMarks"))));
      return obj("TopScores", Store.slice(l, 0, r.i("Top", 20)));
    });
    s.on("SaveTest_N", r -> save(st, r));
    s.on("SaveUserDefineQuiz", r -> userQuestion(st, r, 48));
    s.on("SaveSurveyQuestion", r -> userQuestion(st, r, 47));
  }

  /** Comma-separated ids; "-1", "0" and "" mean none (= any). */
  static Set<Integer> ids(String csv) {
    Set<Integer> out = new HashSet<>();
    for (String p : csv.split(",")) {
      try {
        int v = Integer.parseInt(p.trim());
        if (v > 0) out.add(v);
      } catch (NumberFormatException ignored) {
        // skip
      }
    }
    return out;
  }

  /** Ids that may be subject ids or chapter ids (ChaptersActivity sends either): all mapped to subject ids. */
  static Set<Integer> subjectIds(Store st, String csv) {
    Set<Integer> out = new HashSet<>();
    for (int id : ids(csv)) {
      JsonObject ch = Store.find(st.list("quiz", "Chapters"), c -> num(c, "ID") == id);
      out.add(ch != null ? num(ch, "SubjectID") : id);
    }
    return out;
  }

  static JsonArray questions(Store st, Set<Integer> subjects, Set<Integer> chapters, int type, int top) {
    List<JsonObject> l = Store.filter(st.list("quiz", "Questions"), q -> num(q, "Type") == type
        && (subjects.isEmpty() || subjects.contains(num(q, "SubjectID")))
        && (chapters.isEmpty() || chapters.contains(num(q, "ChapterID"))));
    return Store.slice(l, 0, top);
  }

  /** TestDetail {Duration (minutes), TotalMarks, SubjectName, TotalQuestions, TestUrl}. */
  static JsonObject detail(Store st, Set<Integer> subjects, Set<Integer> chapters, String name, String url) {
    JsonArray q = questions(st, subjects, chapters, 1, 0);
    int marks = 0;
    for (JsonElement e : q) marks += Math.max(1, num(e.getAsJsonObject(), "Marks"));
    return obj("Duration", q.size(), "TotalMarks", marks, "SubjectName", name, "TotalQuestions", q.size(), "TestUrl", url);
  }

  /** Scores the answers against the stored questions and keeps the result for GetTopScrores and the feed. */
  static JsonObject save(Store st, Req r) {
    JsonObject u = st.user(r.i("MemberID", -1));
    if (u == null) return obj("Status", "Member not found");
    String[] qs = r.p("QuestionsIDs").split(","), as = r.p("AnswersIds").split(",");
    int correct = 0, wrong = 0, skipped = 0, total = 0, obtained = 0, cls = 0, sub = 0;
    Set<Integer> chapters = new java.util.TreeSet<>();
    for (int i = 0; i < qs.length; i++) {
      int qid = parse(qs[i]);
      JsonObject q = Store.find(st.list("quiz", "Questions"), o -> num(o, "ID") == qid);
      if (q == null) continue;
      int m = Math.max(1, num(q, "Marks"));
      total += m;
      sub = num(q, "SubjectID");
      chapters.add(num(q, "ChapterID"));
      int aid = i < as.length ? parse(as[i]) : -1;
      JsonObject a = aid <= 0 ? null : Store.find(q.getAsJsonArray("AnswersList"), o -> num(o, "ID") == aid);
      if (a == null) skipped++;
      else if (a.get("IsCorrect").getAsBoolean()) {
        correct++;
        obtained += m;
      } else wrong++;
    }
    int subject = sub;
    JsonObject sj = Store.find(st.list("quiz", "Subjects"), o -> num(o, "ID") == subject);
    if (sj != null) cls = num(sj, "ClassID");
    String percent = String.format(Locale.ROOT, "%.2f", total == 0 ? 0.0 : obtained * 100.0 / total);
    int id = st.nextId("quiz", "Scores", "ID");
    String card = Store.IMAGES + "resultcards/" + id + ".png";
    st.list("quiz", "Scores").add(obj("ID", id, "MemberID", num(u, "MemberID"), "Name", str(u, "FullName"), "Image", str(u, "File"),
        "City", st.city(num(u, "CityId")), "TestTitle", r.p("TestTitle"), "TestUrl", r.p("TestUrl"), "ClassID", cls,
        "SubjectID", sub, "ChapterIDs", String.join(",", chapters.stream().map(String::valueOf).toList()),
        "ObtainMarks", "" + obtained, "TotalMarks", "" + total, "PercentMarks", percent, "Date", Store.now(),
        "Minutes", r.i("minutes", 0), "Seconds", r.i("seconds", 0), "AppID", r.i("APPID", 71)));
    return obj("Status", "Successfull", "ResultID", id, "TotalQuestions", qs.length, "CorrectAnswers", correct,
        "WrongAnswers", wrong, "Skipped", skipped, "ObtainMarks", "" + obtained, "TotalMarks", "" + total,
        "PercentMarks", percent, "ResultCard", card);
  }

  static int parse(String s) {
    try {
      return Integer.parseInt(s.trim());
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  /** SaveUserDefineQuiz (Type 48, with txtAnsXIsTrue) / SaveSurveyQuestion (47): Survey_WebData or the duplicate answer. */
  static Object userQuestion(Store st, Req r, int type) throws Exception {
    String text = r.p("txtQuestion").trim();
    if (text.isEmpty()) return obj("Status", "Question is empty", "isExist", "false", "ResultCard", "");
    JsonArray list = st.list("quiz", "UserQuestions");
    if (Store.find(list, q -> num(q, "Type") == type && str(q, "QuestionDescription").equalsIgnoreCase(text)) != null) {
      return StandInServer.GSON.toJson(obj("Status", DUPLICATE)); // compared as this exact string by frag_ask_que2
    }
    int id = st.nextId("quiz", "UserQuestions", "ID");
    JsonArray answers = new JsonArray();
    String[] n = {"One", "Two", "Three", "Four"};
    for (int i = 0; i < 4; i++) {
      answers.add(obj("ID", id * 10 + i + 1, "AnswerDescription", r.p("txtAns" + n[i]), "AnswerImage", "",
          "IsCorrect", type == 48 && r.p("txtAns" + n[i] + "IsTrue").equals("1")));
    }
    Req.Upload f = r.files.get("QuestionFile");
    String image = f == null ? "" : st.saveUpload(f);
    list.add(obj("ID", id, "Type", type, "MemberID", r.i("MemberID", 0), "AppID", r.i("AppID", 71), "QuestionDescription", text,
        "QuestionImage", image, "AnswersList", answers, "Date", Store.now()));
    return obj("Status", type == 48 ? "Your MCQ is posted." : "Your Survey is posted.", "isExist", "false",
        "ResultCard", image, "QuestionID", id);
  }
}
