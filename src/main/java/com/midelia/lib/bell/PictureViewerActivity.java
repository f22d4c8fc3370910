/*
 * Reads the photo paths and titles from the intent, shows one full-screen image per path in a
 * ViewPager, and keeps the title in step with the selected page.
 */
package com.midelia.lib.bell;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/** Shows the stored photos ("urllist") full screen, starting at "position"; the title is the photo's name ("titlelist"). */
public class PictureViewerActivity extends AppCompatActivity {
    private ArrayList<String> urls;
    private ArrayList<String> titles;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_viewer);
        urls = getIntent().getStringArrayListExtra("urllist");
        titles = getIntent().getStringArrayListExtra("titlelist");
        // A missing list becomes empty, so the pager shows no pages; titles may stay null and are
        // checked in showTitle.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        tvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager pager = (ViewPager) findViewById(R.id.vp_viewer);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is its own ImageView, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // Each path is decoded as a file at full size when its page is created; a file
                // that fails to decode leaves the image blank.
                image.setImageBitmap(BitmapFactory.decodeFile(urls.get(position)));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view lets the pager drop pages that move out of its range.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position);
        // Selecting the page the pager already shows reports no change, so with position 0 the
        // listener never fires; the title is set here directly.
        showTitle(position);
    }

    private void showTitle(int position) {
        // The title list may be missing or shorter than the path list; an out-of-range position
        // keeps the previous title.
        if (titles != null && position >= 0 && position < titles.size()) {
            tvTitle.setText(titles.get(position));
        }
    }
}
