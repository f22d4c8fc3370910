/*
 * Shows the walking track for one id on one day on a Baidu map. onCreate reads the id from the
 * intent, starts the map, puts today's date in the date label and asks the presenter for that
 * day's trail. The two buttons change the label's date, and the trail is then re-requested for the
 * label's new text. The presenter answers through the contract methods: drawline replaces all
 * overlays with the track, moveToposition adds start and end markers and zooms, reverseGeoCode
 * fills the location label, and the no-data methods toggle a placeholder. Map lifecycle events are
 * forwarded to the MapView.
 */
package com.midelia.zhwy.mvp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.mvp.contract.IWalkingTrackContract;
import com.midelia.zhwy.mvp.presenter.impl.WalkingTrackPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class WalkingTrackActivity extends ToolbarActivity  implements IWalkingTrackContract {
    @Bind(R.id.mapView)
    MapView mMapView;
    @Bind(R.id.v_barpadding)
    TextView mVBarpadding;
    @Bind(R.id.btn_Less)
    Button mBtnLess;
    @Bind(R.id.tv_showDate)
    TextView mTvShowDate;
    @Bind(R.id.btn_Add)
    Button mBtnAdd;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.rl_nodata)
    RelativeLayout mRlNodata;
    @Bind(R.id.tv_title)
    TextSwitcher mTvTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.iv_nodata)
    ImageView mIvNodata;

    private Polyline mVirtureRoad;

    /**
     * getStringExtra returns null when the intent carries no "id" extra, so this empty default is
     * replaced by null in that case.
     */
    private String id = "";
    private BaiduMap mBaiduMap;
    /**
     * This is a separate instance from the one providePresenter returns, and every call in this
     * class goes through this field.
     */
    private WalkingTrackPresenterImpl mWalkingTrackPresenter;

    @Override
    protected int provideContentViewId() {
        return R.layout.lay_movements;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return  new WalkingTrackPresenterImpl(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which reads mMapView and mTvShowDate.
        ButterKnife.bind(this);
        setTitle("行走轨迹");
        mWalkingTrackPresenter = new WalkingTrackPresenterImpl(this);
        id= getIntent().getStringExtra("id");
        // The MapView gets onCreate before initView calls getMap on it.
        mMapView.onCreate(this, savedInstanceState);
        initView();
    }

    private void initView() {
        mBaiduMap = mMapView.getMap();
        // Hides the map view's second child only when it is an ImageView or ZoomControls. Any
        // other child type stays visible.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        mTvShowDate.setText(mWalkingTrackPresenter.getNowDate() + "");
        mWalkingTrackPresenter.stickGetTrail(id,mWalkingTrackPresenter.getNowDate());

    }

    @Override
    public boolean canBack() {
        return true;
    }
    @OnClick({R.id.btn_Less, R.id.btn_Add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_Less:
                // The label is rewritten first, and getShowDate is then read again, so the trail
                // request uses the new date and not the old one.
                mTvShowDate.setText(mWalkingTrackPresenter.getDateStr(getShowDate(), 1) + "");
                mWalkingTrackPresenter.stickGetTrail(id,getShowDate());
                break;
            case R.id.btn_Add:
                mTvShowDate.setText(mWalkingTrackPresenter.getDateStrAdd(getShowDate(), 1) + "");
                mWalkingTrackPresenter.stickGetTrail(id,getShowDate());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle hook checks the view for null before forwarding to it.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mBaiduMap != null) {
            // Removes any overlays still drawn after the map view has been destroyed.
            mBaiduMap.clear();
        }
    }

    @Override
    public void showNoDataUi() {
        mRlNodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoDataUi() {
        mRlNodata.setVisibility(View.GONE);
    }

    @Override
    public String getShowDate() {
        // The trimmed label text serves as the current date for every trail request made by the
        // buttons.
        return mTvShowDate.getText().toString().trim();
    }

    @Override
    public void reverseGeoCode(LatLng latLng) {
        // A new GeoCoder is created on each call. The address arrives later in the listener's
        // callback, not as a return value.
        GeoCoder geoCoder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详细地址获取失败
                }
            }
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详细地址获取失败
                }
                if (result == null) {
                    return;
                }
                // This runs even when result reports an error; a null result is skipped above.
                mTvLocation.setText(result.getAddress() + "");
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    @Override
    public void drawline(List<LatLng> list) {
        // clear removes every overlay, including markers added by moveToposition. The presenter
        // must therefore call drawline before moveToposition, or the markers vanish.
        mBaiduMap.clear();
        // The line is 10 wide and fully opaque.
        OverlayOptions polylineOptions = new PolylineOptions().points(list).width(10).color(Color.argb(255, 62,180,218));
        // addOverlay returns a generic Overlay, so the result is cast to Polyline.
        mVirtureRoad = (Polyline) (mBaiduMap.addOverlay(polylineOptions));
    }

    @Override
    public void moveToposition(LatLng fristPosion, LatLng endPosion) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.start_poin);
        // Both markers share zIndex 8 and can be dragged.
        OverlayOptions option1 = new MarkerOptions().position(fristPosion).icon(bitmap).zIndex(8).draggable(true);
        BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromResource(R.drawable.end_poin);
        OverlayOptions option2 = new MarkerOptions().position(endPosion).icon(bitmap2).zIndex(8).draggable(true);

        //根据两点间的距离 设置地图缩放级别
        int[] scaleLevelsList = new int[]{2000000, 1000000, 500000, 200000, 100000, 50000, 25000, 20000, 10000, 5000, 2000, 1000, 500, 100, 50, 20, 0};//地图级别
        int scaleLevel;//地图级别
        int distance = 0;
        distance  = (int) DistanceUtil.getDistance(fristPosion, endPosion);
        // Picks the first index whose value is below the start-to-end distance. For example, 1500
        // passes 2000 at index 10 and stops at 1000, index 11, which gives zoom 15. A distance of
        // 0 matches no entry, so the loop ends at 17 and the zoom is 21. Anything above 2000000
        // stops at index 0, which gives zoom 4.
        for (scaleLevel = 0; scaleLevel < 17; scaleLevel++) {
            if (scaleLevelsList[scaleLevel] < distance) {
                break;
            }
        }
        float zoomLevel = scaleLevel+ 4;

        List<OverlayOptions> ooList = new ArrayList<>();
        ooList.add(option1);
        ooList.add(option2);
        mBaiduMap.getMaxZoomLevel();
        // The camera centres on the end point, not the midpoint, at the zoom worked out from the
        // distance.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(endPosion, zoomLevel);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        // Markers are added after the camera animation starts.
        mBaiduMap.addOverlays(ooList);
    }
}
