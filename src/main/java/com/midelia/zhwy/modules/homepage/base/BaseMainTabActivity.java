/*
 * Ties the shared BaseActivity behaviour to the tab view callbacks declared by IMainTabContract.
 */
package com.midelia.zhwy.modules.homepage.base;

import com.midelia.zhwy.modules.common.mvp.BaseActivity;
import com.midelia.zhwy.modules.homepage.base.contract.IMainTabContract;

public abstract class BaseMainTabActivity extends BaseActivity implements IMainTabContract{
}
