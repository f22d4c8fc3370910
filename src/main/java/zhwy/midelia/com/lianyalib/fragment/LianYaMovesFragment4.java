/*
 * Shows a pull-to-refresh grid of video items loaded page by page from a remote list endpoint, and
 * opens a player screen for a tapped item after fetching its details. InitNetData requests the
 * current page and parses the reply off the main thread in validateReponse, storing it in filmone,
 * total_page and now_page. It then posts a code to mHandler, which on the main thread appends the
 * items to mylist and refreshes FilmAdapter. Pull-up advances page while now_page is below
 * total_page, and a tap goes through film_main, which starts DetailPlayerActivity2 with request
 * code 3.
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

public class LianYaMovesFragment4 extends Fragment {
    private static final String TAG ="LianYaMovesFragment";
    /**
     * Recreated in every onCreateView; it reads mylist directly, so it must be notified after each
     * change to that list.
     */
    public FilmAdapter madapter;
	private PullToRefreshGridView mPullRefreshGridView;
	View rootView;
	/**
	 * Last parsed list reply; written on the network thread in validateReponse and read by the
	 * handler's 200 case.
	 */
	public NetFilm filmone;
	public NetFilm filmone_filmone;
	public DetailFilm detailfilm;//节目详情
	private ImageView nullView;
	private GridView mGridView;
	private Parcelable state;
	/**
	 * One-based number of the page to request next; pull-up increments it and a failed request
	 * resets it.
	 */
	public Integer page =1;
	public String str;
	private String url="";
	public int stata;
	private String user;
	private String token;
	/**
	 * Both page counters come from the last successful list reply; pull-up compares them, e.g.
	 * now_page 3 with total_page 3 sends 404 and loads nothing.
	 */
	private int total_page;
	private int now_page;
	private boolean stataZhi;
	private String shuzhi;
	private Intent mpdIntent;
	private String msg_dianbo;
	/**
	 * Items are only appended here and nothing in this class clears it, so pages accumulate in
	 * arrival order.
	 */
	public LinkedList<NetFilm.list> mylist = new LinkedList<NetFilm.list>();

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler(){
		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 200:
					if (stata==0){
						stata=1;
					}
					// Placeholder visibility follows the size of the latest page alone, not of the
					// accumulated list.
					if (filmone.data.vod_list.list.size()>0){
						nullView.setVisibility(View.GONE);
					}else {
						nullView.setVisibility(View.VISIBLE);
					}
					mylist.addAll(filmone.data.vod_list.list);
					madapter.notifyDataSetChanged();
					mPullRefreshGridView.onRefreshComplete();
					break;
				case 404:
					madapter.notifyDataSetChanged();
					mPullRefreshGridView.onRefreshComplete();
					Toast.makeText(getActivity(),"亲!没有更多的数据啦!",Toast.LENGTH_SHORT).show();
					break;
				case 200+1:
					mylist.addAll(filmone_filmone.data.vod_list.list);
					madapter.notifyDataSetChanged();
					mPullRefreshGridView.onRefreshComplete();
					break;
				case 800:
					nullView.setVisibility(View.VISIBLE);
					mPullRefreshGridView.onRefreshComplete();
					Toast.makeText(getActivity(),"亲!数据异常啦!",Toast.LENGTH_SHORT).show();
					break;
				case 999-99:
					madapter.notifyDataSetChanged();
					mPullRefreshGridView.onRefreshComplete();
					Toast.makeText(getActivity(),"节目已经全部加载,更多节目请购买套餐",Toast.LENGTH_SHORT).show();
					break;
				case 500:
					madapter.notifyDataSetChanged();
					mPullRefreshGridView.onRefreshComplete();
					break;
			}
			super.handleMessage(msg);
		}
	};


	@Override
	public @Nullable
	View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		//适配器动画
		AnimationSet set = new AnimationSet(false);
		// 设置一个渐变显示的动画
		Animation animation = new AlphaAnimation(0, 1);
		// With a delay factor of 1 and a 100 ms fade, each grid child starts 100 ms after the
		// previous one, so the third child begins at 200 ms.
		animation.setDuration(100);
		set.addAnimation(animation);
		LayoutAnimationController controller = new LayoutAnimationController(set, 1);


		// When online and a cached root view exists, it is detached from its old parent so it can
		// be returned again without refetching; the first time it is inflated and loading starts.
		if (NetworkUtils.isConnectInternet(getActivity())){
			if (rootView != null) {//避免重复加载
				ViewGroup parent = (ViewGroup) rootView.getParent();
				if (parent != null) {
					parent.removeView(rootView);
				}
			} else if (rootView==null){
				rootView = inflater.inflate(R.layout.fragement_lianya_moves, container, false);
				InitNetData();
			}
		}
		// Offline the layout is still inflated, but no request is made.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragement_lianya_moves, container, false);
		}

		//获得实例引用
		nullView=(ImageView)rootView.findViewById(R.id.iv_nullView);
		mPullRefreshGridView = (PullToRefreshGridView) rootView.findViewById(R.id.grid_view);
		mGridView =mPullRefreshGridView.getRefreshableView();
		mGridView.setLayoutAnimation(controller);
		//保存列表状态
		state = mGridView.onSaveInstanceState();
		//加载及设置监听
		mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				// Pull-down only stamps the update time and ends the refresh; it issues no
				// request.
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
				String label = df.format(System.currentTimeMillis());
				mPullRefreshGridView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				madapter.notifyDataSetChanged();
				mPullRefreshGridView.onRefreshComplete();


			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
				String label = df.format(System.currentTimeMillis());
				mPullRefreshGridView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// For example, with now_page 2 and total_page 5 the next page is requested; once
				// the last page is loaded the 404 case shows the no-more-data toast instead.
				if (now_page<total_page){
					state = mGridView.onSaveInstanceState();
					page++;
					InitNetData();
				}else if (now_page>=total_page){
					mHandler.sendEmptyMessage(404);
				}
			}
		});
		//实例适配器
		madapter=new FilmAdapter();
		//设置适配器
		mGridView.setAdapter(madapter);
		// Scroll state is restored only when this flag is true.
		if (stataZhi == true) {
			mGridView.onRestoreInstanceState(state);
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		// Drops pending handler messages and cancels requests tagged with this fragment; the
		// detail call made through mOkHttpClient carries no tag, so it is not cancelled here.
		mHandler.removeCallbacksAndMessages(null);
		OkHttpUtils.getInstance().cancelTag(this);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Detaching the cached root view lets the next onCreateView attach it to a new container.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		parent.removeView(rootView);
		super.onDestroyView();
	}

	/**
	 * Minimum gap, in milliseconds, between two detail requests started by taps.
	 */
	final int MIN_CLICK_DELAY_TIME = 3000;
	private long lastClickTime = 0;
	private OkHttpClient mOkHttpClient=new OkHttpClient();

	/**
	 * position indexes mylist, the same list the adapter shows.
	 */
	private void film_main(final int position) {
		//三秒内只能点击一次
		long currentTime = Calendar.getInstance().getTimeInMillis();
		// A tap at 10000 ms after one at 8000 ms fails the check (2000 is not above 3000) and only
		// sends 500, which ends any running refresh.
		if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
			lastClickTime = currentTime;

			final String detailurl="http://test.vod-api.example:8088/iehome_api/index.php?s=/vod/detail/&sign="+Shijiancuo.getMd50()+"&timestamp="+Shijiancuo.Shijiancuozai()+"&user="+user+"&token="+token+"&vod_id="+mylist.get(position).vod_id;
			Request request = new Request.Builder()
					.url(UrlUtil.server(detailurl))
					.removeHeader("User-Agent")
					.addHeader("User-Agent","com.example.vodapp")
					.build();
			//异步加载
			mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					// 回调不在主线程，切回主线程更新视图
					nullView.post(new Runnable() {
						@Override
						public void run() {
							if (filmone != null && filmone.data.vod_list.list.size()>0){
								nullView.setVisibility(View.GONE);
							}else {
								nullView.setVisibility(View.VISIBLE);
							}
						}
					});
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					// The body is read before the status check so the error branch can still parse
					// its msg field.
					String string = response.body().string();
					Log.d(TAG, "onResponse: "+string);
					if (response.isSuccessful()){
						detailfilm = Beans.str2Bean(string, DetailFilm.class);
						// getActivity is read once; if the fragment has been detached before the
						// reply arrives it is null and no screen is opened.
						final FragmentActivity activity = getActivity();
						if (detailfilm.data!=null && activity!=null){
							mpdIntent = new Intent(activity, DetailPlayerActivity2.class)
									.setData(Uri.parse(detailfilm.data.vod_video_url))
									.putExtra("content_id", detailfilm.data.vod_name.toLowerCase(Locale.US).replaceAll("\\s",""))
									.putExtra("content_type",2);
							Bundle bundle = new Bundle();
							bundle.putString("vod_url",detailfilm.data.vod_video_url);
							bundle.putString("vod_name",detailfilm.data.vod_name);
							bundle.putString("movie_type",detailfilm.data.vod_movie_type);
							bundle.putString("director",detailfilm.data.vod_definition);
							bundle.putString("actor",detailfilm.data.vod_actor);
							bundle.putString("product_area",detailfilm.data.vod_product_area);
							bundle.putString("description",detailfilm.data.vod_description);
							bundle.putString("vod_id",detailfilm.data.vod_id+"");
							bundle.putString("vod_view",detailfilm.data.vod_view);
							bundle.putString("vod_good",detailfilm.data.vod_good);
							bundle.putString("vod_bad",detailfilm.data.vod_bad);
							bundle.putString("vod_mark",detailfilm.data.vod_mark);
							bundle.putString("vod_isgood",detailfilm.data.vod_isgood);
							bundle.putString("vod_isbad",detailfilm.data.vod_isbad);
							bundle.putString("vod_ismark",detailfilm.data.vod_ismark);
							bundle.putLong("start_time",Shijiancuo.Shijiancuozai());
							mpdIntent.putExtras(bundle);
							// Started through the activity, so the result with code 3 reaches the
							// activity's onActivityResult rather than this fragment's.
							activity.startActivityForResult(mpdIntent,3);
						}
					}else {
						// A failed status stores the server's msg and shows the data error toast;
						// a body that is not JSON is only logged.
						try {
							JSONObject jsonObject = new JSONObject(string);
							msg_dianbo=jsonObject.getString("msg");
							mHandler.sendEmptyMessage(800);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}
			});
		}else  {
			mHandler.sendEmptyMessage(500);

		}
	}
	/**网络获取节目列表*/
	public void InitNetData() {
		// Credentials are reread on each call and default to empty strings when missing.
		user = SpUtils.getString(getActivity(), "user_user", "");
		token = SpUtils.getString(getActivity(), "token_token", "");
		str=page.toString();

		// Requests ten items per page for the current page number.
		url ="http://test.vod-api.example:8088/iehome_api/index.php?s=/vod/&sign="+Shijiancuo.getMd50()+"&timestamp="+Shijiancuo.Shijiancuozai()+"&user="+user+"&token="+token+"&area=4&page="+str+"&num=10";
		OkHttpUtils.get().url(UrlUtil.server(url))
				.addHeader("User-Agent","com.example.vodapp")
				.tag(this)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Rolls page back to the last loaded page, at least 1, so the next pull-up
						// requests the failed page again; e.g. with now_page 2 and page 3, page
						// becomes 2 and pull-up raises it to 3.
						page = Math.max(now_page, 1);
						// The error toast appears only during a visible refresh while the fragment
						// is attached.
						if (mPullRefreshGridView.isRefreshing() && getActivity()!=null){
							mHandler.sendEmptyMessage(800);
						}
					}

					// Left empty because parsing and dispatch happen in validateReponse.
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
						// Runs on the network thread; the list is parsed only when the code field
						// equals the success string, otherwise 800 is sent, and a parse exception
						// is logged with no message sent.
						try {
							String string = response.body().string();
							JSONObject jsonObject = new JSONObject(string);
							String code = jsonObject.getString("code");
							msg_dianbo=jsonObject.getString("msg");
							if (code.equals("Vod-Successful-Get-Vod-List-Succeed")){
								filmone = Beans.str2Bean(string, NetFilm.class);
								total_page=filmone.data.vod_list.total_page;
								now_page=filmone.data.vod_list.now_page;
								mHandler.sendEmptyMessage(200);
							}else {
								mHandler.sendEmptyMessage(800);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						return super.validateReponse(response, id);
					}
				});
	}

	/**ListView 优化*/
	private static class ViewHolder {
		private TextView mytvHolder;
		private ImageView ivHolder;
	}

	/**适配器*/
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
		public long getItemId(int id) {
			// The position itself serves as the item id.
			return id;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A null convertView means there is no recycled cell, so a new one is inflated and its
			// holder stored in the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_film, null);
				holder = new ViewHolder();
				holder.mytvHolder = (TextView) convertView.findViewById(R.id.txt_icon);
				holder.ivHolder=(ImageView)convertView.findViewById(R.id.img_icon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			//点击事件
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
						film_main(position);
				}
			});
			holder.mytvHolder.setText(mylist.get(position).vod_name);
			// Picasso loads the poster asynchronously into the holder's image view.
			Picasso.with(getActivity()).load(mylist.get(position).vod_pic_url).into(holder.ivHolder);
			return convertView;
		}
	}

}
