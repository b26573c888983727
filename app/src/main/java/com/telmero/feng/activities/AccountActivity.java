package com.telmero.feng.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telmero.feng.R;
import com.telmero.ui.account.login.LoginFragment;
import com.telmero.ui.account.signup.SignUpFragment;

/**
 * Hosts the LogIn and SignUp pages in a ViewPager, with a TabLayout kept in sync with it. The
 * log-in page opens password recovery on top of both.
 */
public class AccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        ViewPager pager = findViewById(R.id.account_pager);
        TabLayout tabLayout = findViewById(R.id.account_tabs);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new LoginFragment() : new SignUpFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "LogIn" : "SignUp";
            }
        });
        // Tab taps move the pager and swipes move the selected tab.
        tabLayout.setupWithViewPager(pager);
    }
}
