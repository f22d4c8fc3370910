/*
 * Reads one path and one title from the intent lists at the given position and starts playing that
 * video with standard media controls.
 */
package com.midelia.lib.bell;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;

/** Plays the stored video at "position" of "urllist"; the title is its name from "titlelist". */
public class VideoViewerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_viewer);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("urllist");
        ArrayList<String> titles = getIntent().getStringArrayListExtra("titlelist");
        int position = getIntent().getIntExtra("position", 0);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each list is checked on its own, so a missing title still lets the video play, and a
        // missing path still shows the title.
        if (titles != null && position < titles.size()) {
            ((TextView) findViewById(R.id.tv_title)).setText(titles.get(position));
        }
        if (urls != null && position < urls.size()) {
            VideoView video = (VideoView) findViewById(R.id.video_viewer);
            video.setMediaController(new MediaController(this));
            // With no valid path, the player stays empty and only the back button acts.
            video.setVideoPath(urls.get(position));
            video.start();
        }
    }
}
