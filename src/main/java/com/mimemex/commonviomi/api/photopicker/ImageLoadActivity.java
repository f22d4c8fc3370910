/*
 * Builds its screen in code, a done button above a multi-choice list, and fills mPaths from
 * MediaStore on the main thread before the adapter is set. Row positions equal indexes into
 * mPaths, which both the click limit and the done button rely on. The result is set only from the
 * done button; leaving by back returns no data.
 */
package com.mimemex.commonviomi.api.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Picks images from the device's gallery: lists the images (newest first), the user ticks up to
 * "image_max_count" minus "image_count" of them, and "done" returns their paths as the
 * "image" string list.
 */
public class ImageLoadActivity extends Activity {
    private final ArrayList<String> mPaths = new ArrayList<>();
    private ListView mListView;
    private int mLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int count = getIntent().getIntExtra("image_count", 0);
        int max = getIntent().getIntExtra("image_max_count", 9);
        // Room left: 7 already held of 9 gives 2; more held than the maximum clamps to 0, so every
        // tick is undone.
        mLimit = Math.max(0, max - count);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        root.addView(done);
        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        loadImages();
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mPaths));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has already toggled the row when this runs, so the tick that goes over
                // the limit is taken back: with limit 2, a third tick counts 3 and is cleared.
                if (mListView.getCheckedItemCount() > mLimit) {
                    mListView.setItemChecked(position, false);
                }
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> picked = new ArrayList<>();
                // Collected in list order, newest first, not in the order the user ticked.
                for (int i = 0; i < mPaths.size(); i++) {
                    if (mListView.isItemChecked(i)) {
                        picked.add(mPaths.get(i));
                    }
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("image", picked);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void loadImages() {
        Cursor cursor = null;
        try {
            // The DATA column holds each image's file path; a failed query, for instance without
            // storage permission, leaves the list empty.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                mPaths.add(cursor.getString(0));
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
