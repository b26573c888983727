/*
 * Runs a timed multiple-choice test inside a dialog. onCreateView fetches the questions into the
 * shared StaticData.QuestionsList and shows their count, total marks and duration. The start
 * button swaps in the test panel, starts the countdown and shows the first question. Each Next
 * press records the checked option into userAnswers before moving on. The last question or the end
 * of the countdown calls finishTest, which scores the answers, shows the result panel and sends
 * the answers to the server. The finished flag lets the test finish at most once and stops any
 * recording after that.
 */
package com.telmero.feng.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.telmero.feng.R;
import com.telmero.feng.dataStructures.AnswersDS;
import com.telmero.feng.dataStructures.CustomAnswersDS;
import com.telmero.feng.dataStructures.QuestionsDS;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.WebDataTest;
import com.telmero.utils.Constants;
import com.telmero.utils.TinyDB;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import cz.msebera.android.httpclient.Header;

/**
 * The timed test over the chapters passed as "Chapters" (comma list; null = the whole subject in
 * StaticData.subjectidd). It loads the questions into StaticData.QuestionsList, runs them against
 * a countdown of StaticData.testDuration minutes, scores the chosen answers into
 * StaticData.setGainedMarks / setTotalMarks, shows the result and saves it for the top scores.
 */
public class TimerFragment extends DialogFragment {
    LinearLayout llDetail, llTest, llResult;
    TextView tvDetail, tvTimer, tvQuestionNo, tvQuestion, tvResult;
    RadioGroup rgAnswers;
    Button bStart, bNext;
    CountDownTimer timer;
    /**
     * Index into StaticData.QuestionsList of the question on screen; showQuestion sets it, and
     * recordAnswer and the Next handler read it.
     */
    int current;
    /**
     * Wall-clock milliseconds at startTest, from which finishTest derives the elapsed seconds sent
     * by saveResult.
     */
    long startedAt;
    /**
     * Set once by finishTest, so a countdown end that races the last Next press cannot score, show
     * or save twice, and recordAnswer adds nothing afterwards.
     */
    boolean finished;
    /** The chosen answer of each answered question; skipped questions have none. */
    ArrayList<CustomAnswersDS> userAnswers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_timer, container, false);
        ImageView ivHeader = v.findViewById(R.id.ivTimerHeader);
        TextView tvTitle = v.findViewById(R.id.tvTimerTitle);
        llDetail = v.findViewById(R.id.llTimerDetail);
        llTest = v.findViewById(R.id.llTimerTest);
        llResult = v.findViewById(R.id.llTimerResult);
        tvDetail = v.findViewById(R.id.tvTimerDetail);
        tvTimer = v.findViewById(R.id.tvTimer);
        tvQuestionNo = v.findViewById(R.id.tvQuestionNo);
        tvQuestion = v.findViewById(R.id.tvQuestion);
        tvResult = v.findViewById(R.id.tvResult);
        rgAnswers = v.findViewById(R.id.rgAnswers);
        bStart = v.findViewById(R.id.bTimerStart);
        bNext = v.findViewById(R.id.bNext);

        // getArguments must be non-null here, since Image, Title and Chapters are all read from it
        // without a check.
        String image = getArguments().getString("Image");
        tvTitle.setText(getArguments().getString("Title"));
        // Spaces in the image address are replaced by %20 before Glide loads it; a missing image
        // shows the noimage drawable.
        if (image != null)
            Glide.with(getActivity()).load(image.replaceAll(" ", "%20")).into(ivHeader);
        else
            ivHeader.setImageResource(R.drawable.noimage);

        v.findViewById(R.id.ivTimerClose).setOnClickListener(view -> dismiss());
        v.findViewById(R.id.bResultClose).setOnClickListener(view -> dismiss());
        bStart.setOnClickListener(view -> startTest());
        // The answer is recorded first, because showQuestion clears the radio group and the
        // checked option would otherwise be lost.
        bNext.setOnClickListener(view -> {
            recordAnswer();
            // On the last index the test finishes instead of asking showQuestion for an index past
            // the end of the list.
            if (current == StaticData.QuestionsList.size() - 1)
                finishTest();
            else
                showQuestion(current + 1);
        });

        loadQuestions(getArguments().getString("Chapters"));
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog; otherwise the window is
        // stretched to full width and wrapped to its content height.
        Dialog dialog = getDialog();
        if (dialog != null)
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        // timer is null if the test was never started; cancelling it stops onTick and onFinish
        // from touching views after they are destroyed.
        if (timer != null)
            timer.cancel();
        super.onDestroyView();
    }

    private void loadQuestions(String chapters) {
        // Start stays disabled until questions arrive, and it stays disabled on failure or an
        // empty list, so showQuestion(0) never runs on an empty list.
        bStart.setEnabled(false);
        RequestParams params = new RequestParams();
        params.put("SubjectID", StaticData.subjectidd);
        params.put("ChapterIDs", chapters == null ? "" : chapters);
        params.put("Top", StaticData.testQuestions);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.quizportal.example/api/ots/otsfunctions.asmx/GetQuestionsByChapterIDs", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The reply can arrive after the dialog is dismissed, and getString and the views
                // need an attached fragment.
                if (!isAdded())
                    return;
                // The whole parsed reply is kept in StaticData.FrontPageData, and its Questions
                // replace the shared list in place.
                StaticData.FrontPageData = new Gson().fromJson(responseString, WebDataTest.class);
                StaticData.QuestionsList.clear();
                StaticData.QuestionsList.addAll(StaticData.FrontPageData.Questions);
                // Scoring no answers gives the total marks of the loaded questions.
                score(StaticData.QuestionsList, new ArrayList<>());
                tvDetail.setText(getString(R.string.tests_detail, StaticData.QuestionsList.size(),
                        marks(StaticData.setTotalMarks), StaticData.testDuration));
                bStart.setEnabled(!StaticData.QuestionsList.isEmpty());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (isAdded())
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void startTest() {
        llDetail.setVisibility(View.GONE);
        llTest.setVisibility(View.VISIBLE);
        userAnswers.clear();
        startedAt = System.currentTimeMillis();
        // The duration in minutes becomes milliseconds, ticking every second; for example 20
        // minutes gives 1,200,000 ms.
        timer = new CountDownTimer(StaticData.testDuration * 60000L, 1000) {
            @Override
            public void onTick(long left) {
                // Minutes and seconds are computed from the remaining milliseconds; for example
                // 125000 ms left shows "02:05".
                tvTimer.setText(String.format(Locale.ROOT, "%02d:%02d", left / 60000, left / 1000 % 60));
            }

            @Override
            public void onFinish() {
                // When time runs out, the option checked on the question on screen is still
                // recorded before scoring.
                recordAnswer();
                finishTest();
            }
        }.start();
        showQuestion(0);
    }

    private void showQuestion(int index) {
        current = index;
        QuestionsDS question = StaticData.QuestionsList.get(index);
        tvQuestionNo.setText(getString(R.string.tests_question_no, index + 1, StaticData.QuestionsList.size()));
        tvQuestion.setText(question.getDescription());
        // The check is cleared before the old buttons are removed, so the group forgets the
        // previous question's checked id.
        rgAnswers.clearCheck();
        rgAnswers.removeAllViews();
        for (AnswersDS answer : question.getListofAnswers()) {
            RadioButton option = new RadioButton(getActivity());
            // A generated id lets the RadioGroup track the checked button and lets recordAnswer
            // find it again; the tag carries the AnswersDS it stands for.
            option.setId(View.generateViewId());
            option.setText(answer.getDescription());
            option.setTag(answer);
            rgAnswers.addView(option);
        }
        // The last question's button reads as finish, matching the Next handler, which finishes on
        // that index.
        bNext.setText(index == StaticData.QuestionsList.size() - 1 ? R.string.tests_finish : R.string.tests_next);
    }

    /** Keeps the answer checked on the current question, if any. */
    private void recordAnswer() {
        // With nothing checked the group returns View.NO_ID, and findViewById then gives null, so
        // a skipped question adds no entry.
        RadioButton checked = rgAnswers.findViewById(rgAnswers.getCheckedRadioButtonId());
        if (checked == null || finished)
            return;
        AnswersDS answer = (AnswersDS) checked.getTag();
        // The question ID is turned into a string so that the string comparisons in score and
        // saveResult can match it.
        userAnswers.add(new CustomAnswersDS(StaticData.QuestionsList.get(current).getID() + "", answer.getID(), answer.getDescription()));
    }

    private void finishTest() {
        if (finished)
            return;
        finished = true;
        // Cancelling matters when the last Next press finishes early; the countdown would
        // otherwise still fire onFinish.
        timer.cancel();
        score(StaticData.QuestionsList, userAnswers);
        llTest.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
        tvResult.setText(getString(R.string.tests_result, marks(StaticData.setGainedMarks), marks(StaticData.setTotalMarks)));
        // Elapsed time is whole seconds since startTest; for example 125500 ms gives 125.
        saveResult((System.currentTimeMillis() - startedAt) / 1000);
    }

    /**
     * A question earns its Marks when the chosen answer is one of its ListofAnswers marked Correct;
     * the total is the Marks of all questions, answered or not.
     */
    static void score(ArrayList<QuestionsDS> questions, ArrayList<CustomAnswersDS> chosen) {
        double gained = 0, total = 0;
        for (QuestionsDS question : questions) {
            // Marks arrive as text and are parsed, so a non-numeric value throws here. Example:
            // two questions of "2" and "1.5" marks, with only the first answered correctly, give
            // gained 2 and total 3.5.
            double marks = Double.parseDouble(question.getMarks());
            total += marks;
            for (CustomAnswersDS answer : chosen) {
                // Only chosen answers whose question ID string equals this question's ID are
                // checked against its options.
                if (!answer.getQuestionID().equals(question.getID() + ""))
                    continue;
                for (AnswersDS option : question.getListofAnswers())
                    if (option.getID().equals(answer.getID()) && option.getCorrect())
                        gained += marks;
            }
        }
        StaticData.setGainedMarks = gained;
        StaticData.setTotalMarks = total;
    }

    private static String marks(double value) {
        // At most two decimals, with trailing zeros dropped; for example 3.5 gives "3.5", 2.0
        // gives "2" and 1.333 gives "1.33".
        return new DecimalFormat("0.##").format(value);
    }

    /** Sends every question with its chosen answer id (-1 when skipped) so the score joins the top scores. */
    private void saveResult(long seconds) {
        StringBuilder questionIds = new StringBuilder(), answerIds = new StringBuilder();
        for (QuestionsDS question : StaticData.QuestionsList) {
            // "-1" stays when no recorded answer matches the question; when several match, the
            // last one wins.
            String answerId = "-1";
            for (CustomAnswersDS answer : userAnswers)
                if (answer.getQuestionID().equals(question.getID() + ""))
                    answerId = answer.getID();
            // A comma goes only between entries. For example, questions 5, 7 and 9 with only 7
            // answered as 12 give "5,7,9" and "-1,12,-1", with AnswersAttempted 1.
            questionIds.append(questionIds.length() == 0 ? "" : ",").append(question.getID());
            answerIds.append(answerIds.length() == 0 ? "" : ",").append(answerId);
        }
        RequestParams params = new RequestParams();
        params.put("MemberID", TinyDB.getInstance(getActivity()).getString(Constants.idUser));
        params.put("TestTitle", StaticData.testtitle);
        params.put("QuestionsIDs", questionIds.toString());
        params.put("AnswersAttempted", userAnswers.size());
        params.put("AnswersIds", answerIds.toString());
        // The elapsed seconds are split into minutes and remainder seconds; for example 125
        // seconds gives 2 and 5.
        params.put("minutes", seconds / 60);
        params.put("seconds", seconds % 60);
        params.put("TestUrl", StaticData.testurl);
        params.put("APPID", StaticData.AppId);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.quizportal.example/api/ots/otsfunctions.asmx/SaveTest_N", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The reply is read as a JSON object, and any Status other than "Successfull" is
                // shown in a toast if the fragment still has an activity.
                String status = new Gson().fromJson(responseString, JsonObject.class).get("Status").getAsString();
                if (!status.equals("Successfull") && getActivity() != null)
                    Toast.makeText(getActivity(), getString(R.string.tests_not_saved, status), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (getActivity() != null)
                    Toast.makeText(getActivity(), getString(R.string.tests_not_saved, "" + statusCode), Toast.LENGTH_LONG).show();
            }
        });
    }
}
