/*
 * Refuses an empty e-mail field, then asks the FSCRepositry resolved through Koin to recover the
 * password and observes the LiveData it returns.
 */
package com.telmero.feng.fragments;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.telmero.feng.R;
import com.telmero.feng.data.FSCRepositry;

import org.koin.java.KoinJavaComponent;

/**
 * "Forgot password" dialog of the classic login: sends the e-mail to the recover-password call
 * and shows the server's answer.
 */
public class Frag_RecoverPassword extends DialogFragment {

    public Frag_RecoverPassword() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_recover_password, container, false);
        EditText email = view.findViewById(R.id.etEmailRecover);
        view.findViewById(R.id.bRecoverPassword).setOnClickListener(v -> {
            // Only an exactly empty field is refused; spaces alone pass.
            if (email.getText().toString().equals("")) {
                Toast.makeText(getActivity(), "Please fill Out Empty Fields", Toast.LENGTH_SHORT).show();
                return;
            }
            // The application context is captured so the toast can still show after the dialog is
            // gone.
            Context context = getActivity().getApplicationContext();
            KoinJavaComponent.get(FSCRepositry.class).recoverPassword(email.getText().toString()).observeForever(answer -> {
                // A body means success and its note is shown; otherwise the error's message is
                // shown.
                Toast.makeText(context, answer.getBody() != null ? answer.getBody().getNote() : answer.getError().getMessage(), Toast.LENGTH_LONG).show();
                // Dismisses only on success and only while still attached, since the answer can
                // arrive after the dialog has left.
                if (answer.getBody() != null && isAdded()) dismiss();
            });
        });
        return view;
    }
}
