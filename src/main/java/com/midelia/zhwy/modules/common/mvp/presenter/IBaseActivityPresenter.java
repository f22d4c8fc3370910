package com.midelia.zhwy.modules.common.mvp.presenter;

import android.os.Bundle;

/**
 * A screen's presenter, told of each step of its activity's life.
 */
public interface IBaseActivityPresenter {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
