package com.telmero.feng.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telmero.feng.data.PrefRepository;
import com.telmero.utils.MainActivity;

/**
 * The launcher: a user stored by PrefRepository.saveUser goes to the home screen, anyone else to
 * the account screens.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean signedIn = new PrefRepository(getApplication()).getUser() != null;
        startActivity(new Intent(this, signedIn ? MainActivity.class : AccountActivity.class));
        finish();
    }
}
