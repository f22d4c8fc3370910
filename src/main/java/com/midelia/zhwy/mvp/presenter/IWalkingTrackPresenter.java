/*
 * Fetches a trail for a date and point, and offers date-string helpers that give today or shift a
 * time by an int.
 */
package com.midelia.zhwy.mvp.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

public interface IWalkingTrackPresenter extends IBaseActivityPresenter {
    void stickGetTrail(String date, String designPoint);

    String getNowDate();

    String getDateStr(String startTime, int minus);

    String getDateStrAdd(String endTime, int add);
}
