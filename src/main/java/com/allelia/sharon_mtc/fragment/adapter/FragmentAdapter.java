/*
 * Feeds a two-page pager. Position 0 yields the birthday fragment and position 1 the anniversary
 * fragment, each built with its one-based page number, while the tab title is read from tabname at
 * the same position.
 */
package com.allelia.sharon_mtc.fragment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allelia.sharon_mtc.fragment.FragmentAnniversary;
import com.allelia.sharon_mtc.fragment.FragmentBirthday;

public class FragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * getPageTitle reads tabname at positions up to this count minus one, so each page needs a
     * matching title in the array.
     */
    private final int pagecount = 2;
    private String[] tabname = {"Birthday", "Anniversary"};

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FragmentBirthday.newInstance(position + 1);
            case 1:
                return FragmentAnniversary.newInstance(position + 1);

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
