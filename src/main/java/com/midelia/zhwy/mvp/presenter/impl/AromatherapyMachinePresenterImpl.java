/*
 * Extends BasePresenterImpl and implements IAromatherapyMachinePresenter, adding only a
 * constructor that keeps the given provider and contract in fields; no other member is declared.
 */
package com.midelia.zhwy.mvp.presenter.impl;

import com.midelia.zhwy.data.IAromatherapyMachineProvider;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.mvp.contract.IAromatherapyMachineContract;
import com.midelia.zhwy.mvp.presenter.IAromatherapyMachinePresenter;

public class AromatherapyMachinePresenterImpl extends BasePresenterImpl implements IAromatherapyMachinePresenter {
    private IAromatherapyMachineProvider mProvider;
    private IAromatherapyMachineContract mContract;

    /**
     * Both arguments are stored as given, with no null check.
     */
    public AromatherapyMachinePresenterImpl(IAromatherapyMachineProvider provider, IAromatherapyMachineContract contract) {
        this.mContract = contract;
        this.mProvider = provider;

    }
}
