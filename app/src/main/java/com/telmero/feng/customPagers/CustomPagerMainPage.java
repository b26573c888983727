/*
 * Supplies the fragments for a swipeable main page, mapping each page position to a new fragment
 * instance. The pager calls getCount to learn how many pages exist and getItem to build the
 * fragment for each one. The class is marked @Deprecated.
 */
package com.telmero.feng.customPagers;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telmero.feng.fragments.ClassesFragment;
import com.telmero.feng.fragments.Frag_Dashboard;
import com.telmero.feng.fragments.Frag_Admission;
import com.telmero.feng.fragments.Frag_Colleges;
import com.telmero.feng.fragments.Frag_News;
import com.telmero.feng.fragments.FragmentDateSheet;
import com.telmero.feng.framentsModule.LecturesFragment;
import com.telmero.feng.framentsModule.SubjectListFrag;

/**
 * This class is used to initialize fragments views with respect to their swipe sequence in main activity
 */
@Deprecated
public class CustomPagerMainPage extends FragmentPagerAdapter
{
    /**
     * Passes the fragment manager to the single-argument FragmentPagerAdapter constructor.
     */
    public CustomPagerMainPage(@NonNull FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {

        // Each call builds a fresh fragment, so the adapter itself keeps no fragment state.
        // Position 0 is the dashboard and position 7 is the news page.
        switch(position)
        {
            case 0:
                return new Frag_Dashboard();
            case 1:
                return new LecturesFragment();
            case 2:
                return new ClassesFragment();
            case 3:
                return new SubjectListFrag();
            case 4:
                return new Frag_Colleges();
            case 5:
                return new Frag_Admission();
            case 6:
                return new FragmentDateSheet();
            case 7:
                return new Frag_News();
        }
        // Any position outside 0 to 7 falls through the switch and yields null.
        return null;
    }
    /**
     * The count of 8 must match the case labels 0 through 7 in getItem, or pages will map to null.
     */
    @Override
    public int getCount() {
        // adjust the number of pages present in your app here
        return 8;
    }
}
