/*
 * Shows a paged grid of video-on-demand titles fetched from a server, and opens a detail player
 * when a title is tapped. InitNetData requests one page using the page counter and the user and
 * token read through SpUtils. It parses the reply inside validateReponse and posts a message code
 * to mHandler, which appends the items to mylist and refreshes FilmAdapter. Pulling up loads the
 * next page while now_page is below total_page, and pulling down only redraws the grid. A tap goes
 * to film_main, which throttles clicks, fetches that title's details and starts
 * DetailPlayerActivity2 with them.
 */
package zhwy.midelia.com.lianyalib.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import zhwy.midelia.com.lianyalib.LianYaApi.DetailPlayerActivity2;
import zhwy.midelia.com.lianyalib.LianYaApi.Shijiancuo;
import zhwy.midelia.com.lianyalib.LianYaApi.UrlUtil;
import zhwy.midelia.com.lianyalib.R;
import zhwy.midelia.com.lianyalib.bean.DetailFilm;
import zhwy.midelia.com.lianyalib.bean.NetFilm;
import zhwy.midelia.com.lianyalib.util.Beans;
import zhwy.midelia.com.lianyalib.util.SpUtils;
import zhwy.midelia.com.pulltorefreshlib.PullToRefreshBase;
import zhwy.midelia.com.pulltorefreshlib.PullToRefreshGridView;

/**
 * @ Describe:  点播
 */
public class LianYaMovesFragment extends Fragment {


    private static final String TAG = "LianYaMovesFragment";

    /**
     * Holds the "msg" field of the latest JSON reply; both the list request and the detail request
     * write it.
     */
    private String msg_dianbo;
    private ImageView nullView;
    View rootView;
    private PullToRefreshGridView mPullRefreshGridView;
    private GridView mGridView;
    public FilmAdapter madapter;
    /**
     * One-based page number sent as the page query parameter; pull-up raises it and a failed load
     * rolls it back.
     */
    public Integer page = 1;
    private String url = "";
    private Intent mpdIntent;
    /**
     * Latest successfully parsed list reply; handler case 200 reads its items, so it must be
     * assigned before message 200 is sent.
     */
    public NetFilm filmone;
    /**
     * Grid scroll state captured before each load; it is restored only when stataZhi is true.
     */
    private Parcelable state;
    public NetFilm filmone_filmone;
    public String str;
    /**
     * total_page and now_page are copied from the last successful list reply and compared in
     * onPullUpToRefresh.
     */
    private int total_page;
    private int now_page;
    private boolean stataZhi;
    /**
     * Accumulates every loaded page in arrival order and backs FilmAdapter, so a grid position is
     * also an index into this list for film_main.
     */
    public LinkedList<NetFilm.list> mylist = new LinkedList<>();
    private String token;
    /**
     * Set from 0 to 1 by the first successful page load.
     */
    public int stata;
    private String user;
    private String shuzhi;
    public DetailFilm detailfilm;
    public SharedPreferences sharedPreferences;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //布局动画
        AnimationSet animationSet = new AnimationSet(false);
        // Each grid cell fades in over 100 ms; a delay of 1 means each child starts one full
        // animation duration after the previous one, so cells appear about 100 ms apart.
        Animation als = new AlphaAnimation(0, 1);
        als.setDuration(100);
        animationSet.addAnimation(als);
        LayoutAnimationController controller = new LayoutAnimationController(animationSet, 1);



        // When online, rootView is inflated once and kept: a kept view is detached from its old
        // parent so it can be returned again, and only the first inflation starts a load. When
        // offline, no request is made and the layout below is inflated empty.
        if (NetworkUtils.isConnectInternet(getActivity())) {
            if (rootView != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
            } else
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragement_lianya_moves, container, false);
                InitNetData();
            }
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragement_lianya_moves, container, false);
        }

        nullView = (ImageView) rootView.findViewById(R.id.iv_nullView);
        mPullRefreshGridView = (PullToRefreshGridView) rootView.findViewById(R.id.grid_view);
        mGridView = mPullRefreshGridView.getRefreshableView();
        mGridView.setLayoutAnimation(controller);
        // Snapshot of the grid state before any data arrives.
        state = mGridView.onSaveInstanceState();

        mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                /*这里写下拉刷新方法*/

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String label = format.format(System.currentTimeMillis());

                mPullRefreshGridView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down does not fetch again; it only redraws the current mylist and closes
                // the refresh indicator.
                madapter.notifyDataSetChanged();
                mPullRefreshGridView.onRefreshComplete();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                /*这里写上拉加载方法*/
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String label = format.format(System.currentTimeMillis());
                mPullRefreshGridView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                /**判断总页数和现在的页数*/
                if (now_page < total_page) {
                    state = mGridView.onSaveInstanceState();
                    page++;
                    InitNetData();
                } else if (now_page >= total_page) {
                    mHandler.sendEmptyMessage(404);
                }

            }

        });


        // A new adapter is created on every onCreateView, but it reads the shared mylist, so a
        // reused rootView still shows the items loaded earlier.
        madapter = new FilmAdapter();
        mGridView.setAdapter(madapter);


        if (stataZhi) {
            mGridView.onRestoreInstanceState(state);
        }


        return rootView;
    }

    /**
     * Receives result codes from the network callbacks and applies them to the views: 200 is a
     * loaded page, 404 is no further page, 500 is a throttled tap, and 800 is a server or data
     * error.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {

        @SuppressLint("HandlerLeak")

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    if (stata == 0) {
                        stata = 1;
                    }


                    // The empty-state image is shown only when the newly loaded page has no items.
                    if (filmone.data.vod_list.list.size() > 0) {
                        nullView.setVisibility(View.GONE);
                    } else {
                        nullView.setVisibility(View.VISIBLE);
                    }
                    // Items are appended, not replaced, so pages accumulate in mylist.
                    mylist.addAll(filmone.data.vod_list.list);
                    madapter.notifyDataSetChanged();
                    mPullRefreshGridView.onRefreshComplete();
                    break;
                case 201:
                    mylist.addAll(filmone_filmone.data.vod_list.list);
                    madapter.notifyDataSetChanged();
                    mPullRefreshGridView.onRefreshComplete();
                    break;
                case 404:
                    madapter.notifyDataSetChanged();
                    mPullRefreshGridView.onRefreshComplete();
                    Toast.makeText(getActivity(), "亲!没有更多的数据啦!", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    madapter.notifyDataSetChanged();
                    mPullRefreshGridView.onRefreshComplete();
                    break;
                case 800:
                    nullView.setVisibility(View.VISIBLE);
                    mPullRefreshGridView.onRefreshComplete();
                    Toast.makeText(getActivity(), "亲!数据异常啦!", Toast.LENGTH_SHORT).show();
                    break;
                case 900:
                    madapter.notifyDataSetChanged();
                    mPullRefreshGridView.onRefreshComplete();
                    Toast.makeText(getActivity(), "节目已经全部加载,更多节目请购买套餐", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Separate client used only for detail requests; list pages go through OkHttpUtils.
     */
    private OkHttpClient mOkHttpClient = new OkHttpClient();
    private long lastClickTime = 0;
    /**
     * Minimum gap in milliseconds between two taps that may open a title.
     */
    final int MIN_CLICK_DELAY_TIME = 3000;


    @Override
    public void onDestroy() {
        // Drops pending messages so the handler does not touch views after destruction, and
        // cancels list requests carrying this fragment's tag.
        mHandler.removeCallbacksAndMessages(null);
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detaches the kept rootView from its container so the next onCreateView can attach it
        // again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        parent.removeView(rootView);
        super.onDestroyView();
    }


    /*进入影片主页*/
    private void film_main(final int position) {
        // The first tap always passes because lastClickTime starts at 0. If lastClickTime is 10000
        // and a tap arrives at 12000, the 2000 ms gap is not over 3000, so only message 500 is
        // sent.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;

              // The detail URL carries a signature and timestamp from Shijiancuo, the stored user
              // and token, and the vod_id of the tapped item.
              String detailurl = "http://vod.example:8088/vod_api/index.php?s=/vod/detail/&sign=" + Shijiancuo.getMd50() + "&timestamp=" + Shijiancuo.Shijiancuozai() + "&user=" + user + "&token=" + token + "&vod_id=" + mylist.get(position).vod_id;
            // Replaces any User-Agent header with a fixed value before the request is routed
            // through UrlUtil.server.
            Request request = new Request.Builder()
                    .url(UrlUtil.server(detailurl)).removeHeader("User-Agent").addHeader("User-Agent", "com.etelecom.iehome")
                    .build();
            Call call = mOkHttpClient.newCall(request);

            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read once, before the status check, so the error branch below
                    // can still parse it.
                    String responses = response.body().string();
                    Log.d(TAG, "onResponse: " + responses);
                    if (response.isSuccessful()) {
                        detailfilm = Beans.str2Bean(responses, DetailFilm.class);
                        // The fragment may have been detached before the reply arrived, so nothing
                        // is launched without an activity.
                        final FragmentActivity activity = getActivity();
                        if (detailfilm.data != null && activity != null) {
                            // The intent's data is the video URL; content_id is the name
                            // lowercased with all whitespace removed, so "My Film 2" becomes
                            // "myfilm2".
                            mpdIntent = new Intent(activity, DetailPlayerActivity2.class)
                                    .setData(Uri.parse(detailfilm.data.vod_video_url))
                                    .putExtra("content_id", detailfilm.data.vod_name.toLowerCase(Locale.US).replaceAll("\\s", ""))
                                    .putExtra("content_type", 2);


                            // Copies the detail fields as strings for the player screen; vod_id is
                            // turned into a string by concatenating it with an empty string.
                            Bundle bundle = new Bundle();

                            bundle.putString("vod_url", detailfilm.data.vod_video_url);
                            bundle.putString("vod_name", detailfilm.data.vod_name);
                            bundle.putString("movie_type", detailfilm.data.vod_movie_type);
                            bundle.putString("director", detailfilm.data.vod_definition);
                            bundle.putString("actor", detailfilm.data.vod_actor);
                            bundle.putString("product_area", detailfilm.data.vod_product_area);
                            bundle.putString("description", detailfilm.data.vod_description);
                            bundle.putString("vod_id", "" + detailfilm.data.vod_id);
                            bundle.putString("vod_view", detailfilm.data.vod_view);
                            bundle.putString("vod_good", detailfilm.data.vod_good);
                            bundle.putString("vod_bad", detailfilm.data.vod_bad);
                            bundle.putString("vod_mark", detailfilm.data.vod_mark);
                            bundle.putString("vod_isgood", detailfilm.data.vod_isgood);
                            bundle.putString("vod_isbad", detailfilm.data.vod_isbad);
                            bundle.putString("vod_ismark", detailfilm.data.vod_ismark);
                            // Records the launch moment using Shijiancuo's timestamp.
                            bundle.putLong("start_time", Shijiancuo.Shijiancuozai());
                            mpdIntent.putExtras(bundle);
                            // Started from the activity with request code 3, so the result is
                            // delivered to the activity's onActivityResult, not to this
                            // fragment's.
                            activity.startActivityForResult(mpdIntent, 3);


                        }

                    } else {
                        // On a non-success status, the reply's msg is stored and message 800 shows
                        // the error toast; if the body is not valid JSON, the error is only
                        // printed.
                        try {
                            JSONObject jsonObject = new JSONObject(responses);
                            msg_dianbo = jsonObject.getString("msg");
                            mHandler.sendEmptyMessage(800);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }
            });

        } else mHandler.sendEmptyMessage(500);

    }

    /**
     * Loads the page named by page and reports the outcome to mHandler; results always reach the
     * views through the handler.
     */
    public void InitNetData() {

        // The user and token default to empty strings when they have not been stored.
        user = SpUtils.getString(getActivity(), "user_user", "");
        token = SpUtils.getString(getActivity(), "token_token", "");
        str = page.toString();
        // Asks for ten items per page with order=1.
        url = "http://vod.example:8088/vod_api/index.php?s=/vod/&sign=" + Shijiancuo.getMd50() + "&timestamp=" + Shijiancuo.Shijiancuozai() + "&user=" + user + "&token=" + token + "&order=1&page=" + str + "&num=10";
        // The request is tagged with this fragment so onDestroy can cancel it.
        OkHttpUtils.get().url(UrlUtil.server(url)).addHeader("User-Agent","com.etelecom.iehome").tag(this)
            .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, the empty-state image stays hidden only if the last
                        // successful reply had items.
                        if (filmone != null && filmone.data.vod_list.list.size() > 0) {
                            nullView.setVisibility(View.GONE);
                        } else {
                            nullView.setVisibility(View.VISIBLE);
                        }
                        // Rolls back a failed pull-up. For example, with now_page 2, page was
                        // raised to 3; the failure sets it to 2, so the next pull-up asks for 3
                        // again. Before any successful load, now_page is 0 and page becomes 1.
                        page = Math.max(now_page, 1);
                        // The error toast is shown only while a pull gesture is in progress and
                        // the fragment is attached.
                        if (mPullRefreshGridView.isRefreshing() && getActivity() != null) {
                            mHandler.sendEmptyMessage(800);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {


                    }
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }
                    @Override
                    public boolean validateReponse(Response response, int id) {

                        // Parsing happens here rather than in onResponse. A success code stores
                        // the reply and its page counters and then sends 200; any other code sends
                        // 800. Parse exceptions are only printed.
                        try {
                            String my = response.body().string();
                            JSONObject jsonObject = new JSONObject(my);
                            String code = jsonObject.getString("code");
                            msg_dianbo = jsonObject.getString("msg");

                            if (code.equals("Vod-Successful-Get-Vod-List-Succeed")) {
                                filmone = Beans.str2Bean(my, NetFilm.class);
                                total_page = filmone.data.vod_list.total_page;
                                now_page = filmone.data.vod_list.now_page;
                                mHandler.sendEmptyMessage(200);

                            } else {
                                mHandler.sendEmptyMessage(800);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // The inherited result decides whether onResponse or onError is called
                        // next.
                        return super.validateReponse(response, id);
                    }
                });

    }

    private class FilmAdapter extends BaseAdapter {

        /**
         * Serves rows straight from mylist, so notifyDataSetChanged after each append is what
         * makes new pages appear.
         */
        @Override
        public int getCount() {
            return mylist.size();
        }

        @Override
        public Object getItem(int position) {
            return mylist.get(position);
        }

        @Override
        public long getItemId(int id) {
            // The row id is simply its position.
            return id;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            // A new row view is inflated only when there is none to recycle; its child views are
            // cached in a ViewHolder tag so recycled rows skip findViewById.
            if (convertView == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_film, null);
                viewHolder = new ViewHolder();
                viewHolder.mytvHolder = (TextView) view.findViewById(R.id.txt_icon);
                viewHolder.ivHolder = (ImageView) view.findViewById(R.id.img_icon);
                view.setTag(viewHolder);

            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }


            // The click listener is set again on every bind so the captured position matches the
            // row's current item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    film_main(position);
                }
            });

            viewHolder.mytvHolder.setText(mylist.get(position).vod_name);
            // Picasso loads the poster asynchronously into the row's image view.
            Picasso.with(getActivity()).load(mylist.get(position).vod_pic_url).into(viewHolder.ivHolder);

            return view;
        }
    }

    /**
     * Caches the title text and poster image of one grid row.
     */
    private static class ViewHolder {
        private TextView mytvHolder;
        private ImageView ivHolder;
    }


}
