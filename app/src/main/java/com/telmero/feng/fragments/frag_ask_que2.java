/*
 * Second step of composing a user question, shown as a full-screen dialog: the user picks survey
 * or multiple-choice, types a question and four answers, may attach a cropped image, and submits.
 * Every tap reaches onClick, which sets the type and the single correct-answer flag, or passes to
 * surveyfunctions or mcqfunctions for validation and then to submit_survey or submit_que for an
 * async multipart POST. Image picking runs checkPermissions, then the system chooser, then the
 * crop activity, and imgCall writes the result to a cache file that the next submit attaches. A
 * success reply that is not the duplicate message opens frag_ask_que3, and this dialog then
 * dismisses itself.
 */
package com.telmero.feng.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.telmero.feng.R;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.Survey_WebData;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class frag_ask_que2 extends DialogFragment implements View.OnClickListener {
    EditText first_choice;
    EditText second_choice;
    EditText third_choice;
    EditText fourth_choice;
    EditText question_text;
    ImageView close;
    ImageView back;
    TextView select_mcq;
    TextView select_survey;
    TextView sub;
    String question;
    /**
     * Copied from the four EditTexts on each submit tap, before the type is checked, so the
     * validators and both submit methods read the text as it stood at that tap.
     */
    String answer1;
    String answer2;
    String answer3;
    String answer4;
    ImageView choice1;
    ImageView choice2;
    ImageView choice3;
    ImageView choice4;
    ImageView question_image;
    ImageView selectpic;
    Button submit;
    /**
     * Static so the async callbacks and onPause reach the same dialog; each submit replaces it
     * with a new one, and request completion, failure and pausing all dismiss it.
     */
    static ProgressDialog progressDialog;
    Uri uri;
    /**
     * Request code for the image chooser; the crop step answers under the crop library's own
     * request code, so onActivityResult tells the two results apart by it.
     */
    private static final int FILE_SELECT_CODE = 1;
    byte[] bitmapData;
    Boolean newFileImg;
    /**
     * Cache-dir PNG written by imgCall; while it is null both submit methods send an empty
     * QuestionFile value instead of a file part.
     */
    File file;
    // 47 = survey, 48 = MCQ
    int type;
    static Context context;
    /**
     * Correct-answer flags, sent only by submit_que; each choice tap sets its own flag to 1 and
     * the other three to 0, so at most one is 1, and all stay 0 until a choice is tapped.
     */
    int isCorrect1;
    int isCorrect2;
    int isCorrect3;
    int isCorrect4;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_ask_que_step2, container, false);
        context = getActivity();
        // Cleared for each new view so a correct answer chosen in an earlier instance of this
        // dialog cannot satisfy the check in mcqfunctions.
        StaticData.isSelected = false;

        select_mcq = view.findViewById(R.id.mcq);
        select_survey = view.findViewById(R.id.survey);
        sub = view.findViewById(R.id.sub);
        first_choice = view.findViewById(R.id.firstchoice);
        question_text = view.findViewById(R.id.statement);

        second_choice = view.findViewById(R.id.secondchoice);
        third_choice = view.findViewById(R.id.thirdchoice);
        fourth_choice = view.findViewById(R.id.foourthchoice);
        choice1 = view.findViewById(R.id.choice1);
        choice2 = view.findViewById(R.id.choice2);
        choice3 = view.findViewById(R.id.choice3);
        choice4 = view.findViewById(R.id.choice4);
        back = view.findViewById(R.id.back);
        selectpic = view.findViewById(R.id.upload);
        question_image = view.findViewById(R.id.questionImage);
        close = view.findViewById(R.id.close);
        submit = view.findViewById(R.id.submit);

        // The preview stays hidden until imgCall has a bitmap to show.
        question_image.setVisibility(View.GONE);
        // Every clickable view reports to this fragment's onClick, which dispatches on the view
        // id.
        select_mcq.setOnClickListener(this);
        select_survey.setOnClickListener(this);
        close.setOnClickListener(this);
        submit.setOnClickListener(this);
        choice1.setOnClickListener(this);
        choice2.setOnClickListener(this);
        choice3.setOnClickListener(this);
        choice4.setOnClickListener(this);
        back.setOnClickListener(this);
        selectpic.setOnClickListener(this);

        return view;
    }

    /**
     * Survey questions have no correct answer, so the check icons are hidden; the isCorrect flags
     * and StaticData.isSelected keep their values, but submit_survey does not send them.
     */
    private void setCheckDisable() {
        choice1.setVisibility(View.GONE);
        choice2.setVisibility(View.GONE);
        choice3.setVisibility(View.GONE);
        choice4.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.mcq:
                // Both type buttons act only on Jelly Bean or later; on older versions the tap
                // changes nothing, type stays 0 and submit shows the select-type message.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    select_mcq.setBackground(getResources().getDrawable(R.drawable.backg));
                    select_mcq.setTextColor(getResources().getColor(R.color.skyblue));
                    // 48 routes submit to mcqfunctions, and the same value is sent as Type and
                    // passed on to frag_ask_que3.
                    type = 48;
                    sub.setText("Below, please provide all possible answers and select the correct answer.");
                    select_survey.setBackground(getResources().getDrawable(R.drawable.borderunselected));
                    select_survey.setTextColor(getResources().getColor(R.color.White));
                    // Shows the check icons so a correct answer can be picked.
                    setCheckEnable();
                }
                break;
            case R.id.survey:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    select_survey.setBackground(getResources().getDrawable(R.drawable.backg));
                    select_survey.setTextColor(getResources().getColor(R.color.skyblue));
                    // 47 routes submit to surveyfunctions.
                    type = 47;
                    sub.setText("Below, please provide all possible answers.");
                    setCheckDisable();
                    select_mcq.setBackground(getResources().getDrawable(R.drawable.borderunselected));
                    select_mcq.setTextColor(getResources().getColor(R.color.White));
                }
                break;
            case R.id.close:
                dismiss();
                break;

            case R.id.submit:
                answer1 = first_choice.getText().toString();
                answer2 = second_choice.getText().toString();
                answer3 = third_choice.getText().toString();
                answer4 = fourth_choice.getText().toString();
                // Type is 0 until a type button is tapped, and 0 falls through to the select-type
                // toast without sending anything.
                if (type == 47) {
                    surveyfunctions();

                } else if (type == 48) {
                    mcqfunctions();
                } else {
                    Toast.makeText(getActivity(), "Select question type.", Toast.LENGTH_LONG).show();
                }


                break;

            case R.id.choice1:
                // All four choice cases follow one pattern: set isSelected, make this choice's
                // flag 1 and the rest 0, give this EditText the selected border and reset the
                // other three, and show the active check only on this icon. Example: tapping
                // choice3 leaves the flags as 0, 0, 1, 0.
                StaticData.isSelected = true;
                choice1.setImageResource(R.drawable.ic_check_active);
                isCorrect1 = 1;
                isCorrect2 = 0;
                isCorrect3 = 0;
                isCorrect4 = 0;
                first_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.borderselected));
                second_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                third_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                fourth_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                choice2.setImageResource(R.drawable.ic_check_normal);
                choice3.setImageResource(R.drawable.ic_check_normal);
                choice4.setImageResource(R.drawable.ic_check_normal);
                break;

            case R.id.choice2:
                StaticData.isSelected = true;
                choice2.setImageResource(R.drawable.ic_check_active);
                isCorrect1 = 0;
                isCorrect2 = 1;
                isCorrect3 = 0;
                isCorrect4 = 0;
                first_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                second_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.borderselected));
                third_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                fourth_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                choice1.setImageResource(R.drawable.ic_check_normal);
                choice3.setImageResource(R.drawable.ic_check_normal);
                choice4.setImageResource(R.drawable.ic_check_normal);
                break;

            case R.id.choice3:
                StaticData.isSelected = true;
                choice3.setImageResource(R.drawable.ic_check_active);
                isCorrect1 = 0;
                isCorrect2 = 0;
                isCorrect3 = 1;
                isCorrect4 = 0;
                first_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                second_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                third_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.borderselected));
                fourth_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                choice1.setImageResource(R.drawable.ic_check_normal);
                choice2.setImageResource(R.drawable.ic_check_normal);
                choice4.setImageResource(R.drawable.ic_check_normal);
                break;

            case R.id.choice4:
                StaticData.isSelected = true;
                choice4.setImageResource(R.drawable.ic_check_active);
                isCorrect1 = 0;
                isCorrect2 = 0;
                isCorrect3 = 0;
                isCorrect4 = 1;
                first_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                second_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                third_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
                fourth_choice.setBackgroundDrawable(getResources().getDrawable(R.drawable.borderselected));
                choice2.setImageResource(R.drawable.ic_check_normal);
                choice3.setImageResource(R.drawable.ic_check_normal);
                choice1.setImageResource(R.drawable.ic_check_normal);
                break;

            case R.id.back:
                dismiss();
                break;
            case R.id.upload:
                // Picking an image goes through the permission check first; the chooser then opens
                // either from checkPermissions or from onRequestPermissionsResult.
                checkPermissions();

                break;

        }
    }

    /**
     * Counterpart of setCheckDisable, used when MCQ is selected so a correct answer can be marked.
     */
    private void setCheckEnable() {
        choice1.setVisibility(View.VISIBLE);
        choice2.setVisibility(View.VISIBLE);
        choice3.setVisibility(View.VISIBLE);
        choice4.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in order: question text, then all four answers, then a chosen correct answer;
     * only the first failing check shows its toast, and nothing is sent. Neither the equals("")
     * test nor isEmpty trims, so text made only of spaces passes.
     */
    private void mcqfunctions() {
        if (!question_text.getText().toString().equals("")) {

            if (answer1.isEmpty() || answer2.isEmpty() || answer3.isEmpty() || answer4.isEmpty()) {

                Toast.makeText(getActivity(), "All answers must be filled", Toast.LENGTH_LONG).show();
            } else {
                if (StaticData.isSelected) {

                    submit_que();
                } else {
                    Toast.makeText(getActivity(), "Assign a correct answer", Toast.LENGTH_LONG).show();
                }

            }

        } else {
            Toast.makeText(getActivity(), "Question Field cannot be Empty.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Same checks as mcqfunctions minus the correct-answer check, since a survey has none.
     */
    private void surveyfunctions() {
        if (!question_text.getText().toString().equals("")) {
            if (answer1.isEmpty() || answer2.isEmpty() || answer3.isEmpty() || answer4.isEmpty()) {
                Toast.makeText(getActivity(), "All answers must be filled", Toast.LENGTH_LONG).show();
            } else {
                submit_survey();
            }
        } else {
            Toast.makeText(getActivity(), "Question Field cannot be Empty.", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Shows a non-cancelable progress dialog, builds a multipart form and posts it with
     * AsyncHttpClient; the handler callbacks run later, so this method returns at once.
     */
    private void submit_que() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Saving....");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestParams rp = new RequestParams();
        // With a picked image the cache file goes as a file part; otherwise QuestionFile is sent
        // as an empty string. A FileNotFoundException here is only logged, and the request still
        // goes out.
        if (file!=null){
            try {
                rp.put("QuestionFile",file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }else {
            rp.put("QuestionFile","");

        }

        rp.put("MemberID", StaticData.idUser);
        rp.put("txtQuestion", question_text.getText().toString());
        rp.put("txtAnsOne", answer1);
        rp.put("txtAnsTwo", answer2);
        rp.put("txtAnsThree", answer3);
        rp.put("txtAnsFour", answer4);
        // Type is 48 here, because only mcqfunctions calls this method.
        rp.put("Type", type);
        // mcqfunctions calls this only after a choice was tapped in this instance, so exactly one
        // of these four flags is 1.
        rp.put("txtAnsOneIsTrue", isCorrect1);
        rp.put("txtAnsTwoIsTrue", isCorrect2);
        rp.put("txtAnsThreeIsTrue", isCorrect3);
        rp.put("txtAnsFourIsTrue", isCorrect4);
        rp.put("AppID", StaticData.AppId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://m.quiz-portal.example/API/BrainUp_App/BrainUpFunctions.asmx/SaveUserDefineQuiz", rp, new TextHttpResponseHandler() {
            @Override
            public void onStart() {



            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }


                // The reply is parsed into StaticData.FrontPageData1 before the duplicate test, so
                // the duplicate reply also replaces it.
                StaticData.FrontPageData1 = new Gson().fromJson(responseString, Survey_WebData.class);
                // Only this exact JSON text counts as a duplicate; any other success body opens
                // the confirmation dialog with the same type.
                if (!responseString.equals("{\"Status\":\"Question Already Exists Under This Quiz.\"}")) {
                    FragmentManager manager = getFragmentManager();
                    frag_ask_que3 askque = new frag_ask_que3();
                    Bundle args = new Bundle();
                    args.putInt("type", type);
                    askque.setArguments(args);
                    askque.show(manager, "");
                    Frag_Dashboard.dismisser();
                } else {
                    Toast.makeText(getActivity(), "Question Already Exists", Toast.LENGTH_LONG).show();
                }

                // The dialog closes in both branches, so after a duplicate reply the typed
                // question is gone as well.
                dismiss();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // Only 404 and 500 get their own messages; every other failure, including having
                // no connection, gets the generic one.
                if (statusCode == 404) {
                    Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getActivity(), "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }

            }
        });


    }

    /**
     * Same request flow as submit_que, sent to the survey endpoint without the correct-answer
     * flags; unlike submit_que it neither stores the parsed reply in StaticData nor calls
     * Frag_Dashboard.dismisser.
     */
    private void submit_survey() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Saving....");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams rp = new RequestParams();
        rp.put("MemberID", StaticData.idUser);
        if (file!=null){
            try {
                rp.put("QuestionFile",file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }else {
            rp.put("QuestionFile","");

        }
        rp.put("txtQuestion", question_text.getText().toString());
        rp.put("txtAnsOne", answer1);
        rp.put("txtAnsTwo", answer2);
        rp.put("txtAnsThree", answer3);
        rp.put("txtAnsFour", answer4);
        rp.put("Type", type);
        rp.put("AppID", StaticData.AppId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://m.quiz-portal.example/API/BrainUp_App/BrainUpFunctions.asmx/SaveSurveyQuestion", rp, new TextHttpResponseHandler() {
            @Override
            public void onStart() {


            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Log.e("responseString", responseString + "");



                // Same exact-text duplicate test as in submit_que.
                if (!responseString.equals("{\"Status\":\"Question Already Exists Under This Quiz.\"}")) {
                    FragmentManager manager = getFragmentManager();
                    frag_ask_que3 askque = new frag_ask_que3();
                    Bundle args = new Bundle();
                    args.putInt("type", type);
                    askque.setArguments(args);
                    askque.show(manager, "");
                } else {
                    Toast.makeText(getActivity(), "Question Already Exists.", Toast.LENGTH_LONG).show();
                }

                dismiss();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if (statusCode == 404) {
                    Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getActivity(), "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }

            }
        });

    }



    /**
     * From Android M on, READ_EXTERNAL_STORAGE is requested at runtime when not yet granted, and
     * the chooser then waits for onRequestPermissionsResult; before M the install-time grant
     * applies and the chooser opens at once.
     */
    private void checkPermissions() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            List<String> permissions = new ArrayList<>();
            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 1);
            } else {
                showFileChooserImage();
            }

        } else {
            showFileChooserImage();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is read, matching the single permission requested; a denial leaves
        // the chooser closed without any message.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showFileChooserImage();
        }
    }

    private void showFileChooserImage() {
        // ACTION_GET_CONTENT with an image MIME type lets any app that supplies images answer; the
        // pick comes back under FILE_SELECT_CODE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), FILE_SELECT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Two results arrive here in turn: first the chooser's picked image URI, which starts the
        // cropper, then the cropper's output URI, which goes to imgCall.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult co_result = CropImage.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {
                imgCall(co_result.getUri());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                co_result.getError();
            }
        } else if (requestCode == FILE_SELECT_CODE && resultCode == Activity.RESULT_OK) {
            // Cancelling the chooser, or a result without a data URI, ends the flow with nothing
            // changed.
            if (data != null) {
                if (data.getData() != null) {

                    // The crop is fixed at 2:1, so the output is twice as wide as it is tall;
                    // starting it with this fragment routes its result back to this
                    // onActivityResult.
                    CropImage.activity(data.getData()).setGuidelines(CropImageView.Guidelines.ON)
                            .setAspectRatio(2, 1).setFixAspectRatio(true)
                            .setActivityTitle("Crop Profile Image")
                            .start(getContext(), this);

                }
            }


        }

    }

    /**
     * Shows the cropped image at full size, then writes a 500-pixel-wide PNG copy for upload. The
     * cache file is named after the user id, so each pick overwrites the last one, and file points
     * at it for the next submit. Any IOException is shown as a toast.
     */
    public void imgCall(Uri selectedImage) {
        try {
            Bitmap selectedImageBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);

            question_image.setVisibility(View.VISIBLE);
            question_image.setImageBitmap(selectedImageBitmap);


            Bitmap bitmap = selectedImageBitmap;
            // Height scales in integer math to keep the aspect ratio: a 1000×500 crop becomes
            // 500×250, and a 750×375 crop also becomes 500×250.
            bitmap = Bitmap.createScaledBitmap(bitmap, 500, 500 * bitmap.getHeight() / bitmap.getWidth(), true);

            file = new File(getActivity().getCacheDir(), StaticData.idUser + ".png");
            file.createNewFile();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 0 does not lower quality.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos); // YOU can also save it in JPEG
            bitmapData = bos.toByteArray();
            FileOutputStream fos = new FileOutputStream(file); //here is set your fil path where that file exist.
            fos.write(bitmapData);
            fos.flush();
            fos.close();

            newFileImg = true;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Err: " + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

        @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The title bar has to be removed here, before the dialog's content view is set, because
        // requestFeature is rejected after that.
        Dialog dialog=super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;



    }

    @Override

    public void onStart() {
        // Stretching the window to full screen and clearing its background lets the layout draw
        // everything visible in the dialog.
        super.onStart();
        //safety check
        Dialog dialog=getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dismissing on pause keeps the static progress dialog from staying up over a backgrounded
        // screen; a request still in flight may dismiss it again when its callback runs.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }
}
