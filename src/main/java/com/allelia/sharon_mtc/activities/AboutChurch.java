/*
 * Shows the church information screen: a tab strip bound to a pager whose pages come from
 * AboutChurchViewAdapter.
 */
package com.allelia.sharon_mtc.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.fragment.adapter.AboutChurchViewAdapter;
import com.allelia.sharon_mtc.util.BaseActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * About the church: Contact, History and Worship Timings tabs.
 */
public class AboutChurch extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.about_church;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("About Church");
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new AboutChurchViewAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager makes one tab per adapter page, titled with the page titles, and
        // keeps tab and page selection in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
