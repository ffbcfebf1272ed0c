/*
 * Builds the pages of a tabbed pager. Page 0 is ArrivalFrament, page 1 is DepartureFragment, and
 * every later position is OtherFragment, while the page count comes from the caller.
 */
package com.dalrarix.does.imaapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrarix.does.imaapp.fragment.ArrivalFrament;
import com.dalrarix.does.imaapp.fragment.DepartureFragment;
import com.dalrarix.does.imaapp.fragment.OtherFragment;

/**
 * Gives the speaker detail's tabs their pages: arrival, departure, then the other details.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Set by the caller to the number of tabs. getItem never checks it, so a count of 5 would make
     * positions 2, 3 and 4 all OtherFragment.
     */
    private int tabCount;

    public PagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentStatePagerAdapter saves and restores page
        // state itself.
        switch (position) {
            case 0:
                return new ArrivalFrament();
            case 1:
                return new DepartureFragment();
            default:
                return new OtherFragment();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
