/*
 * Binds a list of IM profiles to rows that each show a nickname and a head image, which is
 * downloaded in the background from the profile's icon URL. Row views are recycled through a
 * holder stored as the view tag. Each bind writes the current position into the holder. The click
 * listener and the image-load check read that field, so both act on the row's current item. A
 * click hands the chosen profile to the fragment tagged FindContactFragment in the host activity.
 */
package com.midelia.zhwy.modules.im.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.im.FindContactActivity;
import com.midelia.zhwy.modules.im.FindContactFragment;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class FindContactListAdapter extends BaseAdapter {
    private List<YWProfileInfo> arrayList;
    private Activity contextActivity;
    private YWContactHeadLoadHelper mHelper;
    /**
     * contextActivity must be a FindContactActivity, because row clicks cast it to that type.
     */
    public FindContactListAdapter(List<YWProfileInfo> arrayList, Activity contextActivity) {
        this.arrayList = arrayList;
        this.contextActivity = contextActivity;
        mHelper = new YWContactHeadLoadHelper(contextActivity,null);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    /**
     * Returns null for every item and 0 for every id. Rows instead look up their data in arrayList
     * by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HolderContent holderContentlocal;
        // A new view gets its holder and click listener only once. Recycled views reuse both, so
        // the listener reads holder.position at click time rather than a captured position.
        if (convertView == null){
            convertView = contextActivity.getLayoutInflater().inflate(R.layout.item_find_contact_list, parent,false);
            ImageView headImageView = (ImageView) convertView.findViewById(R.id.headImageView);
            TextView nickNameTextView = (TextView) convertView.findViewById(R.id.nickNameTextView);
            holderContentlocal = new HolderContent();
            holderContentlocal.headImageView = headImageView;
            holderContentlocal.nickNameTextView = nickNameTextView;
            convertView.setTag(holderContentlocal);
            // On a click, it finds the fragment by tag and asks it to check whether the tapped
            // profile is already a contact. It then asks the fragment to show that profile as the
            // search result.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FindContactFragment)(((FindContactActivity)contextActivity).getSupportFragmentManager().findFragmentByTag("FindContactFragment"))).checkIfHasContact(arrayList.get(holderContentlocal.position));
                    ((FindContactFragment)(((FindContactActivity)contextActivity).getSupportFragmentManager().findFragmentByTag("FindContactFragment"))).showSearchResult(arrayList.get(holderContentlocal.position));
                }
            });
        }else {
            holderContentlocal = (HolderContent) convertView.getTag();
        }


        // For example, a view inflated for position 0 and recycled for position 12 now reports 12
        // to clicks and to the load check below.
        holderContentlocal.position = position;
        holderContentlocal.nickNameTextView.setText(arrayList.get(position).nick);
        // Loads the head image from the profile's icon URL off the UI thread
        AsyncTask task = new AsyncTask() {
            Drawable thumb_d;
            @Override
            protected void onPostExecute(Object o) {
                // Drops a stale result. If the task for position 0 finishes after the view has
                // been rebound to 12, it returns here without touching the image.
                if (holderContentlocal.position != position) {
                    return;
                }
                // thumb_d stays null when the URL is malformed or the stream fails, so the default
                // head image is shown.
                if(thumb_d == null) {
                    holderContentlocal.headImageView.setImageResource(R.drawable.head_default);
                }else {
                    holderContentlocal.headImageView.setImageDrawable(thumb_d);
                }
                Log.d("Test", "is null:"+thumb_d);
                super.onPostExecute(o);
            }

            @Override
            protected Object doInBackground(Object[] params) {

                URL thumb_u;
                try {
                    // Uses the position captured when this task was created, not the holder's
                    // current position.
                    thumb_u = new URL(arrayList.get(position).icon);
                    thumb_d = Drawable.createFromStream(thumb_u.openStream(), "src");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }
        };
        task.execute();
        return convertView;
    }
    /**
     * Holds a row's views and the list position that the row currently shows.
     */
    private class HolderContent {
        public ImageView headImageView;
        public TextView nickNameTextView;
        public int position;
    }
}
