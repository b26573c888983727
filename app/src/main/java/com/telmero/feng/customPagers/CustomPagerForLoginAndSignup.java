/*
 * Supplies the two pages of a login and sign-up ViewPager, creating a new fragment each time
 * getItem is called.
 */
package com.telmero.feng.customPagers;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telmero.feng.fragments.Frag_Login;
import com.telmero.feng.fragments.frag_SignUp;

/**
 * Pages of LogInActivity, in the order of its tabs: 0 LogIn, 1 SignUp.
 */
public class CustomPagerForLoginAndSignup extends FragmentPagerAdapter {

    public CustomPagerForLoginAndSignup(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 is the login page; every other position gives the sign-up page.
        if (position == 0)
            return new Frag_Login();
        return new frag_SignUp();
    }

    @Override
    public int getCount() {
        // Must stay 2 to match the two pages returned by getItem.
        return 2;
    }
}
