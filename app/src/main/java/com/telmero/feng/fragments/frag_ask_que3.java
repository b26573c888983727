/*
 * Final confirmation dialog after a question is saved: it reads the type passed by frag_ask_que2,
 * shows a survey or MCQ acknowledgement, and closes when its button is tapped.
 */
package com.telmero.feng.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.telmero.feng.R;

public class frag_ask_que3 extends DialogFragment implements View.OnClickListener {
    TextView acknowlegment;

    Button submit;
    TextView head;
    int type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_ask_que_step3, container, false);
        acknowlegment = view.findViewById(R.id.acknow);
        submit = view.findViewById(R.id.submit);
        // The caller must set arguments, as frag_ask_que2 does; 47 and 48 choose the text, and any
        // other value keeps the layout's own text.
        type = getArguments().getInt("type");
        if (type == 47) {
            acknowlegment.setText("Your Survey is posted.");

        }else if(type==48){
            acknowlegment.setText("Your MCQ is posted.");
        }


        submit.setOnClickListener(this);


        return view;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog=super.onCreateDialog(savedInstanceState);
        // No title bar; requestFeature must run before the content view is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        //safety check
        Dialog dialog=getDialog();
        if (dialog != null) {
            // Full-screen with a transparent window, so the layout supplies the visible
            // background.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.submit:
                // frag_ask_que2 has already dismissed itself, so this leaves whatever was beneath
                // both dialogs.
                dismiss();
                break;


        }
    }
}
