/*
 * Sets the layout and toolbar through BaseActivity, then joins a ViewPager filled by
 * FragmentAdapter to the TabLayout.
 */
package com.allelia.sharon_mtc.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.fragment.adapter.FragmentAdapter;
import com.allelia.sharon_mtc.util.BaseActivity;

/**
 * Birthday and Anniversary calendars as two tabs.
 */
public class SpecialDays extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.special_days;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("Special Days");
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tabs);
        // The tabs take their titles from the pager adapter's page titles, and tab and page
        // selection stay in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
