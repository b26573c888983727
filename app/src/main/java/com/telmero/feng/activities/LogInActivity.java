/*
 * Hosts the login and signup screens as two swipeable pages with matching tabs. onCreate adds the
 * two tabs and attaches CustomPagerForLoginAndSignup as the pager's adapter. It links both
 * directions: page swipes move the tab indicator through TabLayoutOnPageChangeListener, and tab
 * taps move the pager through the listener below.
 */
package com.telmero.feng.activities;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telmero.feng.R;
import com.telmero.feng.customPagers.CustomPagerForLoginAndSignup;

public class LogInActivity extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager myViewPage;
    CustomPagerForLoginAndSignup customPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.frontpage_login_signup);

        myViewPage = findViewById(R.id.activity_InfoCollegesPager);
        tabLayout = findViewById(R.id.activity_InfoCollegesTab_layout);

        // In onTabSelected the tab position becomes the page index, so the order of these tabs
        // must match the page order of CustomPagerForLoginAndSignup.
        tabLayout.addTab(tabLayout.newTab().setText("LogIn"));
        tabLayout.addTab(tabLayout.newTab().setText("SignUp"));
        // The colour string is read as ARGB, so the leading FF makes the indicator fully opaque.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FFDFFF40"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        customPager = new CustomPagerForLoginAndSignup(getSupportFragmentManager());
        myViewPage.setAdapter(customPager);


        myViewPage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                myViewPage.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
