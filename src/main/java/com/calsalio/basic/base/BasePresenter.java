package com.calsalio.basic.base;

/**
 * A presenter of the MVP screens: its model, its view, and the subscriptions it holds until
 * onDestroy.
 */
public abstract class BasePresenter<M, V> {
    public M mModel;
    public V mView;
    public RxManage mRxManage = new RxManage();

    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }

    /**
     * This presenter's own RxManage, not the shared instance. Only its subscriptions and tags end.
     */
    public void onDestroy() {
        mRxManage.clear();
    }
}
