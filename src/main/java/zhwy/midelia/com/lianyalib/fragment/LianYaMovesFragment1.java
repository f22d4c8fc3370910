/*
 * Shows a paged grid of video items loaded from a remote list service and opens a detail player
 * when an item is tapped. InitNetData requests the current page with the user and token kept in
 * SharedPreferences, and validateReponse parses the reply into filmone and the page counters. The
 * parser then posts a code to mHandler, which appends the items to mylist, refreshes FilmAdapter
 * and stops the pull-to-refresh animation on the main thread. A pull-up raises page and loads
 * again while now_page is below total_page. A tap goes through film_main, which throttles clicks,
 * fetches the item's detail with its own OkHttpClient and starts DetailPlayerActivity2 with the
 * detail fields as extras.
 */
package zhwy.midelia.com.lianyalib.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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

public class LianYaMovesFragment1 extends Fragment {
    /**
     * Last parsed detail response, written from the OkHttp background callback in film_main.
     */
    public DetailFilm detailfilm;
    /**
     * Moved from 0 to 1 the first time a list page reaches the handler.
     */
    public int stata;
    /**
     * filmone holds the most recent list page parsed in validateReponse, including its item list
     * and page counters.
     */
    public NetFilm filmone, filmone_filmone;
    public String str;
    /**
     * One-based page number sent with the list request; a pull-up raises it and a failed request
     * resets it to max(now_page, 1).
     */
    public Integer page = 1;
    /**
     * All items loaded so far, across pages; FilmAdapter reads it, and only the handler appends to
     * it, on the main thread.
     */
    public LinkedList<NetFilm.list> mylist = new LinkedList<>();
    public FilmAdapter madapter;
    /**
     * user and token are read from preferences in InitNetData and reused by film_main; msg_dianbo
     * keeps the "msg" field of the last reply.
     */
    private String shuzhi, user, token, msg_dianbo;
    private Intent mpdIntent;
    private static final String TAG = "LianYaMovesFragment";
    /**
     * When true, onCreateView restores the grid's saved scroll state from state.
     */
    private boolean stataZhi;
    /**
     * 当前的页数
     */
    private int now_page;
    /**
     * 总页数
     */
    private int total_page;

    private PullToRefreshGridView mPullRefreshGridView;
    private GridView mGridView;

    private String url = "";
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                // Code 200: a new list page is in filmone. The empty image depends only on this
                // page's size, so a second page with 0 items shows it even though earlier items
                // stay in the grid.
                case 200:
                    if (stata == 0) {
                        stata = 1;

                    }
                    if (filmone.data.vod_list.list.size() > 0) {
                        nullView.setVisibility(View.GONE);
                    } else {
                        nullView.setVisibility(View.VISIBLE);
                    }
                    // Appends rather than replaces, so pages build up: after two pages of 10
                    // items, mylist holds 20.
                    mylist.addAll(filmone.data.vod_list.list);
                    madapter.notifyDataSetChanged();
                    // Ends the header or footer animation that the pull started.
                    mPullRefreshGridView.onRefreshComplete();
                    break;
                case 201:

                    mylist.addAll(filmone_filmone.data.vod_list.list);
                    madapter.notifyDataSetChanged();
                    mPullRefreshGridView.onRefreshComplete();
                    break;
                case 900:
                    madapter.notifyDataSetChanged();
                    mPullRefreshGridView.onRefreshComplete();
                    Toast.makeText(getActivity(), "节目已经全部加载,更多节目请购买套餐", Toast.LENGTH_SHORT).show();
                    break;
                // Code 800 comes from a list reply whose code is not the success code, from a
                // failed detail reply, or from a list error while a refresh is running.
                case 800:
                    nullView.setVisibility(View.VISIBLE);
                    mPullRefreshGridView.onRefreshComplete();
                    Toast.makeText(getActivity(), "亲!数据异常啦!", Toast.LENGTH_SHORT).show();
                    break;
                // Code 404 is sent on pull-up once now_page has reached total_page.
                case 404:
                    madapter.notifyDataSetChanged();
                    mPullRefreshGridView.onRefreshComplete();
                    Toast.makeText(getActivity(), "亲!没有更多的数据啦!", Toast.LENGTH_SHORT).show();
                    break;
                // Code 500 is sent by film_main when a tap falls inside the click-throttle window.
                case 500:
                    madapter.notifyDataSetChanged();
                    mPullRefreshGridView.onRefreshComplete();
                    break;
            }
            ;
            super.handleMessage(msg);
        }
    };

    /**
     * Grid scroll state, captured when the view is created and again before each next-page load.
     */
    private Parcelable state;

    /**
     * Used only for detail requests in film_main; list requests go through OkHttpUtils.
     */
    private OkHttpClient mOkHttpClient = new OkHttpClient();
    View rootView;
    /**
     * Throttle window in milliseconds; lastClickTime starts at 0, so the first tap always passes.
     */
    final int MIN_CLICK_DELAY_TIME = 3000;
    private long lastClickTime = 0;
    private ImageView nullView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A 100 ms fade-in for the grid's children; a delay of 1 staggers each child by one
        // animation duration, which is 100 ms.
        AnimationSet set = new AnimationSet(false);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(100);
        set.addAnimation(animation);
        LayoutAnimationController controller = new LayoutAnimationController(set, 1);
        // The first page is loaded only when the device is online and the view is being inflated
        // for the first time. A kept rootView is reused without reloading.
        if (NetworkUtils.isConnectInternet(getActivity())) {
            if (rootView != null) {
                // A view can have only one parent, so the kept rootView is detached before it is
                // returned for a new container.
                ViewGroup parent = (ViewGroup) rootView.getParent();

                if (parent != null) {
                    parent.removeView(rootView);
                }
            } else if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragement_lianya_moves, container, false);
                InitNetData();
            }
        }
        // Offline first creation: the layout is inflated but no data is requested.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragement_lianya_moves, container, false);
        }
        nullView = (ImageView) rootView.findViewById(R.id.iv_nullView);
        mPullRefreshGridView = (PullToRefreshGridView) rootView.findViewById(R.id.grid_view);
        mGridView = mPullRefreshGridView.getRefreshableView();
        mGridView.setLayoutAnimation(controller);
        state = mGridView.onSaveInstanceState();
        mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<GridView> refreshView) {
                String label = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                mPullRefreshGridView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                madapter.notifyDataSetChanged();
                mPullRefreshGridView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(
                    final PullToRefreshBase<GridView> refreshView) {
                String label = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                mPullRefreshGridView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Before any reply, both counters are 0, so 0 < 0 fails and 404 is sent. With
                // now_page 2 and total_page 5, page becomes 3 and page 3 is requested.
                if (now_page < total_page) {
                    state = mGridView.onSaveInstanceState();

                    page++;
                    InitNetData();

                } else if (now_page >= total_page) {
                    mHandler.sendEmptyMessage(404);
                }
            }
        });
        // The list callback reaches the handler as a later main-thread message, after onCreateView
        // returns, so madapter is set by then.
        madapter = new FilmAdapter();
        mGridView.setAdapter(madapter);
        if (stataZhi) {
            mGridView.onRestoreInstanceState(state);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Drops queued handler codes so they cannot touch views after destroy; cancelTag cancels
        // list requests tagged in InitNetData, but not detail requests made with mOkHttpClient.
        mHandler.removeCallbacksAndMessages(null);
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // rootView outlives the fragment's view, so it is detached here to let onCreateView attach
        // it again later.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        parent.removeView(rootView);
        super.onDestroyView();
    }

    /**
     * Caches the row's title and image lookups so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        private TextView mytvHolder;
        private ImageView ivHolder;
    }

    private class FilmAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mylist.size();
        }

        @Override
        public Object getItem(int position) {
            return mylist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids follow list order.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder viewholder;

            // convertView is a recycled row that already carries its ViewHolder in its tag; a new
            // row is inflated only when none is offered.
            if (convertView == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_film, null);
                viewholder = new ViewHolder();
                viewholder.mytvHolder = (TextView) view
                        .findViewById(R.id.txt_icon);
                viewholder.ivHolder = (ImageView) view.findViewById(R.id.img_icon);
                view.setTag(viewholder);
            } else {
                view = convertView;
                viewholder = (ViewHolder) view.getTag();
            }
            // The listener is set again on every bind so a recycled row opens its current
            // position, not the one it first showed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    film_main(position);
                }
            });
            viewholder.mytvHolder.setText(mylist.get(position).vod_name);
            // Picasso loads the poster asynchronously into the row's image view.
            Picasso
                    .with(getActivity())
                    .load(mylist.get(position).vod_pic_url)
                    .into(viewholder.ivHolder);

            return view;
        }
    }

    private void film_main(int i) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // ignore repeated clicks within MIN_CLICK_DELAY_TIME milliseconds
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            // Only accepted taps move lastClickTime. Taps at 10000 and 12000 ms differ by 2000,
            // which is not over 3000, so the second sends 500; a tap at 13001 ms passes.
            lastClickTime = currentTime;

            // Uses the user and token that InitNetData loaded, plus the tapped item's vod_id.
            String detailurl = "http://test.vodservice.example:8088/vod_api/index.php?" + "s=/vod/detail/&sign=" + Shijiancuo.getMd50() + "&timestamp=" + Shijiancuo.Shijiancuozai() + "&user=" + user + "&token=" + token + "&vod_id=" + mylist.get(i).vod_id;
            // Any default User-Agent is replaced with a fixed value.
            final Request request = new Request.Builder()
                    .url(UrlUtil.server(detailurl))
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", "com.example.vodapp")
                    .build();
            // enqueue runs these callbacks on an OkHttp background thread, so view changes go
            // through mHandler.
            mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On failure, only the empty image is updated, based on the list page already
                    // held in filmone.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (filmone != null && filmone.data.vod_list.list.size() > 0)
                                nullView.setVisibility(View.GONE);
                            else {
                                nullView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read only once, so it is read before the success check and
                    // reused on both branches.
                    String string = response.body().string();
                    Log.d(TAG, "onResponse: " + string);
                    if (response.isSuccessful()) {
                        detailfilm = Beans.str2Bean(string, DetailFilm.class);
                        // The fragment may be detached by the time the reply arrives; without an
                        // activity, nothing is started.
                        final FragmentActivity activity = getActivity();
                        if (detailfilm.data != null && activity != null) {
                            // content_id is the lowercase name with all whitespace removed; "The
                            // Movie" becomes "themovie".
                            mpdIntent = new Intent(activity, DetailPlayerActivity2.class).setData(Uri.parse(detailfilm.data.vod_video_url)).putExtra("content_id", detailfilm.data.vod_name.toLowerCase(Locale.US).replaceAll("\\s", "")).putExtra("content_type", 2);
                            Bundle bundle = new Bundle();
                            bundle.putString("vod_url", detailfilm.data.vod_video_url);
                            bundle.putString("vod_name", detailfilm.data.vod_name);
                            bundle.putString("movie_type", detailfilm.data.vod_movie_type);
                            bundle.putString("director", detailfilm.data.vod_definition);
                            bundle.putString("actor", detailfilm.data.vod_actor);
                            bundle.putString("product_area", detailfilm.data.vod_product_area);
                            bundle.putString("description", detailfilm.data.vod_description);
                            // Concatenating "" turns vod_id into a string for the bundle.
                            bundle.putString("vod_id", detailfilm.data.vod_id + "");
                            bundle.putString("vod_view", detailfilm.data.vod_view);
                            bundle.putString("vod_good", detailfilm.data.vod_good);
                            bundle.putString("vod_bad", detailfilm.data.vod_bad);
                            bundle.putString("vod_mark", detailfilm.data.vod_mark);
                            bundle.putString("vod_isgood", detailfilm.data.vod_isgood);
                            bundle.putString("vod_isbad", detailfilm.data.vod_isbad);
                            bundle.putString("vod_ismark", detailfilm.data.vod_ismark);
                            bundle.putLong("start_time", Shijiancuo.Shijiancuozai());
                            mpdIntent.putExtras(bundle);
                            // Started from the host activity with request code 3, so the result is
                            // delivered to the activity's onActivityResult.
                            activity.startActivityForResult(mpdIntent, 3);
                        }
                    } else {
                        try {
                            // A non-success reply has its msg read and code 800 sent; if its body
                            // is not JSON, the error is only printed.
                            JSONObject jsonObject = new JSONObject(string);
                            msg_dianbo = jsonObject.getString("msg");
                            mHandler.sendEmptyMessage(800);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            mHandler.sendEmptyMessage(500);
        }
    }

    /**
     * Loads the list page named by page, 10 items per page for area 1, and refreshes user and
     * token from preferences each time.
     */
    public void InitNetData() {
        user = SpUtils.getString(getActivity(), "user_user", "");
        token = SpUtils.getString(getActivity(), "token_token", "");
        str = page + "";
        // With page 3, the query ends in "&page=3&num=10".
        url = "http://test.vodservice.example:8088/vod_api/index.php?" + "s=/vod/&sign=" + Shijiancuo.getMd50() + "&timestamp=" + Shijiancuo.Shijiancuozai() + "&user=" + user + "&token=" + token + "&" + "area=" + 1 + "&page=" + str + "&num=10";
        OkHttpUtils
                .get()
                .url(UrlUtil.server(url))
                .addHeader("User-Agent", "com.example.vodapp")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    // the response is parsed here; onResponse itself does nothing
                    @Override
                    public boolean validateReponse(Response response, int id) {
                        // Only the code "Vod-Successful-Get-Vod-List-Succeed" counts as success.
                        // filmone and both counters are written here on a background thread before
                        // 200 is posted. Any exception is printed, and no code is sent.
                        try {
                            String string = response.body().string();
                            JSONObject jsonObject = new JSONObject(string);
                            String codes = jsonObject.getString("code");
                            msg_dianbo = jsonObject.getString("msg");
                            if (codes.equals("Vod-Successful-Get-Vod-List-Succeed")) {
                                filmone = Beans.str2Bean(string, NetFilm.class);
                                total_page = filmone.data.vod_list.total_page;
                                now_page = filmone.data.vod_list.now_page;
                                mHandler.sendEmptyMessage(200);
                            } else {
                                mHandler.sendEmptyMessage(800);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return super.validateReponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Rolls page back to the last confirmed page, at least 1. With now_page 2,
                        // a pull-up sets page to 3; if that fails, page returns to 2 and the next
                        // pull-up asks for 3 again.
                        page = Math.max(now_page, 1);
                        // Code 800 is sent only when a pull is running and the fragment is still
                        // attached.
                        if (mPullRefreshGridView.isRefreshing() && getActivity() != null) {
                            mHandler.sendEmptyMessage(800);
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                    }
                });

    }
}
