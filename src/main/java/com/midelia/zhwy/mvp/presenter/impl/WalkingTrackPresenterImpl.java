/*
 * Fetches a tracker's positions for one calendar day off the main thread. It turns the usable ones
 * into map points and, back on the main thread, draws them only if the screen still shows that
 * day. The date helpers format today and shift a day string forward or back, counting from today
 * when the string cannot be parsed. The view contract is the only state kept. Each request
 * captures its own day, so a late answer for another date is dropped.
 */
package com.midelia.zhwy.mvp.presenter.impl;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.selrorel.lib.restapi.vo.basiccommon.PositionVo;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.mvp.contract.IWalkingTrackContract;
import com.midelia.zhwy.mvp.presenter.IWalkingTrackPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one day's positions of a tracker and hands them to the view as a line with its start and end, and the
 * end's address; a day without positions shows the no-data view. Days are "yyyy-MM-dd".
 */
public class WalkingTrackPresenterImpl extends BasePresenterImpl implements IWalkingTrackPresenter {
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    private final IWalkingTrackContract mContract;

    public WalkingTrackPresenterImpl(IWalkingTrackContract contract) {
        mContract = contract;
    }

    /**
     * Asks for the tracker's positions from the day's first to its last second.
     */
    @Override
    public void stickGetTrail(String id, String day) {
        // The request goes through addSubscription. The network call runs on the io scheduler and
        // the result arrives on the main thread, where the view may be touched.
        addSubscription(SelrorelFactory.getBasicCommonApiSingleton().stickGetTrail(id, day + " 00:00:00", day + " 23:59:59")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    List<LatLng> points = new ArrayList<>();
                    // A failed answer or a null list leaves points empty, which later shows the
                    // no-data view rather than an error.
                    if (value.isSuccess() && value.getDataList() != null) {
                        for (PositionVo position : value.getDataList()) {
                            LatLng point = toLatLng(position);
                            if (point != null) {
                                points.add(point);
                            }
                        }
                    }
                    // The user may have moved to another date before this answer arrived; the old
                    // day's line is then discarded instead of replacing the one now on screen.
                    if (!day.equals(mContract.getShowDate())) {
                        return;
                    }
                    showTrail(points);
                }, err -> {
                    // Errors show the no-data view without checking which date is on screen.
                    err.printStackTrace();
                    mContract.showNoDataUi();
                }));
    }

    private void showTrail(List<LatLng> points) {
        if (points.isEmpty()) {
            mContract.showNoDataUi();
            return;
        }
        mContract.hideNoDataUi();
        LatLng first = points.get(0);
        LatLng last = points.get(points.size() - 1);
        // A line needs at least two points; a single position only moves the map, with first and
        // last being the same point.
        if (points.size() > 1) {
            mContract.drawline(points);
        }
        mContract.moveToposition(first, last);
        mContract.reverseGeoCode(last);
    }

    private static LatLng toLatLng(PositionVo position) {
        // A position with a missing or unparsable coordinate is skipped instead of being placed at
        // zero.
        if (TextUtils.isEmpty(position.getLatitude()) || TextUtils.isEmpty(position.getLongitude())) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(position.getLatitude()), Double.parseDouble(position.getLongitude()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String getNowDate() {
        // Locale.US keeps the digits ASCII in any device language, so shift can parse the result
        // back.
        return new SimpleDateFormat(DAY_FORMAT, Locale.US).format(Calendar.getInstance().getTime());
    }

    @Override
    public String getDateStr(String startTime, int minus) {
        // Going back is a shift by the negated count, so a minus of 7 gives the day one week
        // earlier.
        return shift(startTime, -minus);
    }

    @Override
    public String getDateStrAdd(String endTime, int add) {
        return shift(endTime, add);
    }

    /**
     * The day {@code days} after {@code day}; a day that cannot be read counts from today.
     */
    private static String shift(String day, int days) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(day));
        } catch (ParseException | NullPointerException e) {
            // counts from today
        }
        // Adding to DAY_OF_MONTH rolls over month and year ends, so shifting the last day of a
        // month by one gives the first of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }
}
