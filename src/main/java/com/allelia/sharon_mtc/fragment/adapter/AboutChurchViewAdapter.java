/*
 * Supplies a three-page pager with its pages and tab titles. Positions 0, 1 and 2 map to the
 * contact, history and worship-time fragments, and each is built fresh with its one-based page
 * number. The title for a page comes from tabname at the same position.
 */
package com.allelia.sharon_mtc.fragment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allelia.sharon_mtc.fragment.FragmentContact;
import com.allelia.sharon_mtc.fragment.FragmentHistory;
import com.allelia.sharon_mtc.fragment.FragmentWorshipTime;

public class AboutChurchViewAdapter extends FragmentStatePagerAdapter {
    /**
     * getPageTitle indexes tabname by position up to this count minus one, so the count cannot
     * exceed the three titles in the array.
     */
    private final int pagecount = 3;
    private String[] tabname = {"About Church","History", "Worship Timings"};

    public AboutChurchViewAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Each fragment gets position + 1, so page 0 passes 1 and page 2 passes 3.
                return FragmentContact.newInstance(position + 1);
            case 1:
                return FragmentHistory.newInstance(position + 1);
            case 2:
                return FragmentWorshipTime.newInstance(position + 1);

        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabname[position];
    }

    @Override
    public int getCount() {
        return pagecount;
    }
}
