/*
 * Runs one side of a TV-to-TV video call. onCreate reads the "content" and "RemoteResponse"
 * extras, and initData turns them into the peer's name, family and customer ids, and a push
 * address. Two tabs (chat and health data) are then built from those ids, and publishing to the
 * address starts two seconds after the push object is initialised. Otto events with status codes
 * end the screen on hang-up or timeout. onDestroy stops the pending start, tears down the push,
 * and reports the call's end through the presenter.
 */
package com.midelia.zhwy.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selrorel.lib.restapi.vo.tvbox.RemoteVideoResponseVo;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.adapter.FragmentAdapter;
import com.midelia.zhwy.event.VideoLiveEvent;
import com.midelia.zhwy.modules.clife.fragment.RemoteVideoChatFragment;
import com.midelia.zhwy.modules.clife.fragment.RemoteVideoHeathFragment;
import com.midelia.zhwy.modules.common.mvp.BaseActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.mvp.contract.ITvRemoteVideoContact;
import com.midelia.zhwy.mvp.dagger.DaggerTvRemoteVideoComponent;
import com.midelia.zhwy.mvp.dagger.TvRemoteVideoModule;
import com.midelia.zhwy.mvp.presenter.ITvRemoteVideoPresenter;
import com.midelia.zhwy.mvp.presenter.impl.AlivcVideoPushUpdateImpl;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.util.Toasts;
import com.midelia.zhwy.vo.TvRemoteVideoBean;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 用于tv与tv之间的远程视频通话
 */
public class TvToTvRemoteVideoActivity extends BaseActivity implements ITvRemoteVideoContact {

    private static final String TAG = "TvToTvRemoteVideoActivi";
    @Bind(R.id.camera_surface)
    SurfaceView mCameraSurface;
    @Bind(R.id.rm)
    RelativeLayout mRm;
    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.iv_remotevideo_back)
    ImageView mIvRemotevideoBack;
    @Bind(R.id.tv_remotevedio_title)
    TextView mTvRemotevedioTitle;
    @Bind(R.id.rl_videoTitle)
    RelativeLayout mRlVideoTitle;
    @Inject
    ITvRemoteVideoPresenter mPresenter;
    /**
     * Raw string from the "content" extra; initData parses it into mBean.
     */
    private String Content = "";
    /**
     * Push address, filled at most once by initData and read by the delayed runnable posted in
     * onCreate.
     */
    private String Address = "";
    private RemoteVideoResponseVo mResponseVo;
    private AlivcVideoPushUpdateImpl mAlivcVideoPushUpdate;
    private String FamilyId = "";
    private String CustGlobalId = "";
    private TvRemoteVideoBean mBean;
    /**
     * Created only when an intent is present, which is why onDestroy checks it for null.
     */
    private Handler mHandler;

    public TvToTvRemoteVideoActivity() {
        // Injection runs in the constructor, so mPresenter is set before any lifecycle callback
        // such as onCreate.
        DaggerTvRemoteVideoComponent.builder()
                .tvRemoteVideoModule(TvRemoteVideoModule.getInstant(this))
                .build()
                .inject(this);
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_remotevideo);
        ButterKnife.bind(this);
        // Created before the intent check so that onResume, onPause and onDestroy can always call
        // it.
        mAlivcVideoPushUpdate = new AlivcVideoPushUpdateImpl(getActivityContext(), this);
        // initView must follow ButterKnife.bind, because it uses the bound surface view.
        initView();
        //接收数据
        Intent intent = getIntent();

        if (intent != null) {
            Content = intent.getStringExtra("content");
            mResponseVo = (RemoteVideoResponseVo) intent.getSerializableExtra("RemoteResponse");
            initData();
            // initViewPager must come after initData: the fragments take FamilyId and
            // CustGlobalId, which stay empty strings until initData fills them.
            initViewPager();
            //阿里推流初始化
            mAlivcVideoPushUpdate.initPush();
            //开启push
            mHandler = new Handler();
            // The delayed start reads Address only when it runs, two seconds after initPush has
            // been called.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "run: " + Address);
                    mAlivcVideoPushUpdate.startPush(Address);
                }
            }, 2000);
        }

    }

    private void initData() {
        // An empty or missing content extra leaves mBean null, so the title, ids and bean address
        // are all skipped.
        if (!TextUtils.isEmpty(Content)) {
            Log.d(TAG, "initData: " + Content);
            mBean = Beans.str2Bean(Content, TvRemoteVideoBean.class);
            mTvRemotevedioTitle.setText("与" + mBean.getName() + "视频通话中");
            // Each id is assigned only while still empty; from the initial "" this means the first
            // call copies both ids from the bean.
            if (TextUtils.isEmpty(FamilyId)) {
                FamilyId = mBean.getFamilyId();
            }
            if (TextUtils.isEmpty(CustGlobalId)) {
                CustGlobalId = mBean.getCustGlobalId();
            }
        }
        // The response address wins over the bean's. For example, with response address "a" and
        // bean address "b", Address ends as "a". With an empty response address, it ends as "b".
        if (mResponseVo != null) {
            if (TextUtils.isEmpty(Address)) {
                Address = mResponseVo.getAddress();
            }
        }
        if (mBean != null) {
            if (TextUtils.isEmpty(Address)) {
                Address = mBean.getAddress();
            }
        }
    }

    private void initView() {
        // setZOrderOnTop places the camera surface above the activity's window so the local
        // preview shows over the other views.
        mCameraSurface.setZOrderOnTop(true);
        mCameraSurface.setZOrderMediaOverlay(true);
    }


    @Override
    public SurfaceView getSurfaceView() {
        return mCameraSurface;
    }


    @Override
    public void initViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add("聊天");
        titles.add("健康数据");
        // Tab order here matches the fragment order below, so tab 0 is chat and tab 1 is health
        // data.
        for (int i = 0; i < titles.size(); i++) {
            mTabs.addTab(mTabs.newTab().setText(titles.get(i)));
        }
        List<Fragment> fragments = new ArrayList<>();
        Log.d(TAG, "initViewPager: " + FamilyId);
        Log.d(TAG, "initViewPager: " + CustGlobalId);
        fragments.add(new RemoteVideoChatFragment(FamilyId, CustGlobalId));
        fragments.add(new RemoteVideoHeathFragment(CustGlobalId));
        FragmentAdapter mFragmentAdapteradapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewpager.setAdapter(mFragmentAdapteradapter);
        // Linking the tabs to the pager keeps the selected tab and the visible page in step.
        mTabs.setupWithViewPager(mViewpager);
        //将TabLayout和ViewPager关联起来
        mTabs.setTabsFromPagerAdapter(mFragmentAdapteradapter);//给Tabs设置适配器

    }

    @Subscribe
    public void onRemoteVideoEevent(VideoLiveEvent event) {
        //1:请求连接 2:退出房间  3:心跳 4:连接超时
        Gson gson = new Gson();
        // Status values: 1 is a connection request, 2 is the peer leaving, 3 is a heartbeat, and 4
        // is a timeout. Each branch compares against a string constant.
        TvRemoteVideoBean bean = gson.fromJson(event.getData(), TvRemoteVideoBean.class);
        if ("1".equals(bean.getStatus())) {
            // A connection request arriving during the call is answered through the presenter with
            // code "4", using the record id and business type from the event.
            mPresenter.rptTvVideoResponse("4", bean.getVideoRecordId(), bean.getBusiType());
        }
        if ("2".equals(bean.getStatus())) {
            Toasts.showShort("对方结束视频...");
            finishActivity();
        }
        if ("3".equals(bean.getStatus())) {

        }
        if ("4".equals(bean.getStatus())) {
            Toasts.showShort("连接超时");
            finishActivity();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        mAlivcVideoPushUpdate.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        mAlivcVideoPushUpdate.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removing all callbacks keeps the delayed startPush from running when the screen
            // closes within two seconds.
            mHandler.removeCallbacksAndMessages(null);
        }
        mAlivcVideoPushUpdate.onDestroy();
        // The end report uses mBean's record id and business type when present, and falls back to
        // the response object. With neither, nothing is reported.
        if (mBean != null) {
            mPresenter.updateEndTvVideo(mBean.getVideoRecordId(), mBean.getBusiType());
        } else if (mResponseVo != null) {
            mPresenter.updateEndTvVideo(mResponseVo.getVideoRecordId(), mResponseVo.getBusiType());
        }

    }

    @OnClick(R.id.iv_remotevideo_back)
    public void onClick() {
        finishActivity();
    }
}
