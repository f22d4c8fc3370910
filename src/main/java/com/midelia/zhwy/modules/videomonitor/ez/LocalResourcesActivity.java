/*
 * Shows two tabs, a PhotoFragment page and a VideoFragment page, in a ViewPager tied to a
 * TabLayout, with a back button that closes the screen. open starts it from any Context.
 */
package com.midelia.zhwy.modules.videomonitor.ez;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.remotevideo.fragment.PhotoFragment;
import com.midelia.zhwy.modules.remotevideo.fragment.VideoFragment;

/**
 * The cameras' history on the phone: the snapshots and the recordings that the camera screens
 * saved under SelrorelCamaras, one tab each.
 */
public class LocalResourcesActivity extends AppCompatActivity {

    public static void open(Context context) {
        Intent intent = new Intent(context, LocalResourcesActivity.class);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws. An Activity context needs no flag, so
        // the screen opens in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_resources);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes this screen; the tab pages hold nothing that needs saving.
                finish();
            }
        });
        // titles[i] labels pages[i], so both arrays must keep the same length and order; getCount
        // uses pages.length.
        final Fragment[] pages = {new PhotoFragment(), new VideoFragment()};
        final String[] titles = {getString(R.string.video_photos), getString(R.string.video_videos)};
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // FragmentPagerAdapter keeps the fragments it added in the FragmentManager, so when the
        // activity is recreated getItem may be skipped for pages that were restored.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
