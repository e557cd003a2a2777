/*
 * Builds its screen in code: a ViewPager with a generated id becomes the whole content view, and
 * then it gets a TabPagerAdapter over the activity's support fragment manager. Ads are turned on
 * only when the launching intent has an "isaddshow" extra; the extra's value is never read.
 */
package com.fenvolin.cartoonphoto.TEMP_model;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.TabPagerAdapter;

/**
 * "My creation" screen: pages of TabPagerAdapter, whose first page lists the saved images.
 */
public class TEMP_CreationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses hasExtra, so only the key's presence counts and a launch without it turns ads off.
        AdManager.setAdEnabled(getIntent().hasExtra("isaddshow"));
        ViewPager pager = new ViewPager(this);
        // FragmentPagerAdapter adds its pages into the container by id.
        pager.setId(View.generateViewId());
        setContentView(pager);
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), 1));
    }
}
