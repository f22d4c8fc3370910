/*
 * Loads the live TV channel list from the server and shows it as a grid, where tapping a channel
 * opens TvLiveActivity with that channel's stream. initView binds the views, builds the fade-in
 * animation and sets the click listener. initData then reads the user and token from SpUtils and
 * sends a signed GET request. The reply is parsed inside validateReponse. On success the code
 * stores the Tv bean in the tv field and posts MSG_WHAT0 to mHandler, which builds the adapter.
 * The tv field is shared by the handler, the error callback and the click handler.
 */
package zhwy.midelia.com.lianyalib.LianYaApi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import zhwy.midelia.com.lianyalib.R;
import zhwy.midelia.com.lianyalib.bean.Tv;
import zhwy.midelia.com.lianyalib.util.Beans;
import zhwy.midelia.com.lianyalib.util.SpUtils;
import zhwy.midelia.com.lianyalib.widget.TvLiveGridView;

public class LianYaTvLiveActivity extends AppCompatActivity {

    TvLiveGridView mGridViewFragment;
    ProgressBar mJiazaitupianFragment;
    TextView mJiazaiweiziFragment;
    LinearLayout mJiazhaiFragment;
    ScrollView mViewViewFragment;
    private String user;
    private String token;

    /**
     * Holds the fade-in animation that the handler applies to the grid once channels are loaded.
     */
    public String zhibourl;
    public LayoutAnimationController controller;
    private LianYaTvLiveActivity.MyAdapter madapter;
    /**
     * Holds the last parsed channel list, or null until a successful load.
     */
    public Tv tv;
    public String video_zhibo_msg;
    private static final String TAG = "LianYaTvLiveActivity";
    ImageView mIvBack;
    TextView mTvTitle;
    private ImageView nullView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvlive);
        initView();
        initData();
    }

    private void initData() {

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LianYaTvLiveActivity.this.finish();
            }
        });
        mTvTitle.setText("电视直播");
        // The user and token come from shared preferences and fall back to empty strings if they
        // are missing.
        user = SpUtils.getString(this, "user_user", "");
        token = SpUtils.getString(this, "token_token", "");

        // Builds the query string by hand: path, then sign, timestamp, user and token, in the same
        // parameters the Retrofit getListTv call declares.
        String url_zai = "http://api.example:8088/service_api/" + "index.php?s=/tv/" + "&sign=" + Shijiancuo.getMd50() + "&timestamp=" + Shijiancuo.Shijiancuozai() + "&user=" + user + "&token=" + token;
        // The request is tagged with this activity so the HTTP library can match it to the screen.
        OkHttpUtils.get().url(UrlUtil.server(url_zai)).addHeader("User-Agent", "com.example.app").tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure, the empty-list image is hidden only if an earlier load left
                        // channels in tv.
                        if (tv != null && tv.data.tv_list.size() > 0) {
                            nullView.setVisibility(View.GONE);
                        } else {
                            nullView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }

                    @Override
                    public boolean validateReponse(Response response, int id) {
                        try {
                            // The body is read here, and all handling of this reply happens in
                            // this method.
                            String dataJson = response.body().string();
                            Log.d(TAG, "getResposeData: 直播请求的数据" + dataJson);
                            JSONObject json= null;
                            json = new JSONObject(dataJson);
                            String code = json.getString("code");
                            video_zhibo_msg = json.getString("msg");
                            // Only this exact code counts as success. Any other code sends message
                            // 600, which the handler has no case for, so the screen stays
                            // unchanged.
                            if ("Tv-Successful-Get-Tv-List-Succeed".equals(code)) {
                                tv = Beans.str2Bean(dataJson,Tv.class);
                                try {
                                    // Waits 800 ms on the calling thread before telling the
                                    // handler to show the list.
                                    Thread.sleep(800);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                mHandler.sendEmptyMessage(MSG_WHAT0);
                            }else{
                                mHandler.sendEmptyMessage(600);
                            }
                        } catch (Exception e) {
                            // A failure while reading or parsing is printed and swallowed, so no
                            // message reaches the handler.
                            e.printStackTrace();
                        }

                        // The library's default check decides the result.
                        return super.validateReponse(response, id);
                    }
                });

    }
    /**
     * This is the minimum gap in milliseconds between grid taps that tv_start will act on.
     */
    final int MIN_CLICK_DELAY_TIME = 3000;
    /**
     * This message code means the channel list is loaded and ready to display.
     */
    final int MSG_WHAT0 = 121;
    /**
     * The handler is created while the activity is constructed, so its messages run on that
     * thread. UI updates posted from the network callback therefore land on the activity's thread.
     */
    Handler mHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT0:
                    // Shows the empty-list image when there is no data, or when the list is empty.
                    if(tv!=null &&tv.data.tv_list.size()!= 0){
                        nullView.setVisibility(View.GONE);

                    }else{
                        nullView.setVisibility(View.VISIBLE);
                    }
                    // A new adapter is built for every successful load, over the tv value current
                    // at that moment.
                    madapter = new MyAdapter(LianYaTvLiveActivity.this, tv);

                    mGridViewFragment.setAdapter(madapter);
                    mGridViewFragment.setLayoutAnimation(controller);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void initView() {
        nullView=(ImageView) findViewById(R.id.iv_nullView);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mGridViewFragment = (TvLiveGridView) findViewById(R.id.grid_view_fragment);
        mViewViewFragment = (ScrollView) findViewById(R.id.viewView_fragment);
        mJiazaitupianFragment = (ProgressBar) findViewById(R.id.jiazaitupian_fragment);
        mJiazaiweiziFragment = (TextView) findViewById(R.id.jiazaiweizi_fragment);
        mJiazhaiFragment = (LinearLayout) findViewById(R.id.jiazhai_fragment);

        // Each grid item fades from alpha 0 to 1 over 100 ms. With a delay factor of 1, each child
        // starts one full duration after the one before it, so the third item starts at 200 ms.
        AnimationSet set = new AnimationSet(false);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(100);
        set.addAnimation(animation);
        controller = new LayoutAnimationController(set, 1);

        mGridViewFragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid position is passed straight through as an index into tv.data.tv_list.
                tv_start(i);

            }
        });


    }
    private long lastClickTime=0;
    /**
     * Ignores taps that come within 3000 ms of the last accepted one. Starting from 0, the first
     * tap always passes. If a tap is accepted at time t, a tap at t+2000 is dropped and one at
     * t+3500 is accepted. lastClickTime is updated before the network check, so a tap made with no
     * network still starts a new 3 s window.
     */
    private void tv_start(int i) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            if(NetworkMonitoring.getNetWorkState(LianYaTvLiveActivity.this)==NetworkMonitoring.NETWORK_WIFI||NetworkMonitoring.getNetWorkState(LianYaTvLiveActivity.this)==NetworkMonitoring.NETWORK_MOBILE){
                // Opens the player with the channel's URL and id plus the current timestamp in
                // seconds, using request code 10.
                Intent mpdIntent = new Intent(LianYaTvLiveActivity.this, TvLiveActivity.class);
                mpdIntent.putExtra("tv_url", tv.data.tv_list.get(i).tv_url);
                mpdIntent.putExtra("start_time", Shijiancuo.Shijiancuozai());
                mpdIntent.putExtra("tv_id", tv.data.tv_list.get(i).tv_id);
                startActivityForResult(mpdIntent, 10);
            }else if(NetworkMonitoring.getNetWorkState(LianYaTvLiveActivity.this)==NetworkMonitoring.NETWORK_NONE){
            }

        }
    }

    /**
     * Adapts the channel list for the grid. The item count is the list size, and each cell shows a
     * channel name and logo.
     */
    class MyAdapter extends BaseAdapter {
        Context context;
        Tv tv;

        MyAdapter(Context context, Tv tv) {
            this.context = context;
            this.tv = tv;
        }

        @Override
        public int getCount() {
            return tv.data.tv_list.size();
        }

        @Override
        public Object getItem(int item) {
            // Returns the position itself rather than the channel object.
            return item;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LianYaTvLiveActivity.MyAdapter.ViewHolder holder;
            View v;
            // Inflates a new cell only when there is no recycled view. The holder is stored in the
            // view's tag so a reused cell skips the findViewById lookups.
            if (convertView == null) {
                holder = new LianYaTvLiveActivity.MyAdapter.ViewHolder();
                v = LayoutInflater.from(context).inflate(R.layout.item_tvlive, null);
                holder.mytvHolder = (TextView) v.findViewById(R.id.tv_item);
                holder.ivHolder = (ImageView) v.findViewById(R.id.iv_item);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (LianYaTvLiveActivity.MyAdapter.ViewHolder) v.getTag();
            }
            holder.mytvHolder.setText(tv.data.tv_list.get(position).tv_name);
            // Picasso loads the channel's Android logo URL into the cell's image asynchronously.
            Picasso.with(context).load(tv.data.tv_list.get(position).tv_logo.android).into(holder.ivHolder);
            return v;
        }

        private class ViewHolder {
            private TextView mytvHolder;
            private ImageView ivHolder;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending MSG_WHAT0 so the handler does not touch the grid after the activity is
        // gone.
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
