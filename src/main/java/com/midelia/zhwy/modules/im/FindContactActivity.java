package com.midelia.zhwy.modules.im;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.ui.interfaceui.IParent;

/**
 * Hosts the contact search; keeps the profile picked from the results and whether it is a
 * contact already.
 */
public class FindContactActivity extends BaseActivity implements IParent {
    private YWProfileInfo mProfileInfo;
    private boolean mHasContactAlready;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_contact);
        setTitle(R.string.im_find_contact);
        if (savedInstanceState == null) {
            addFragmentByTag(new FindContactFragment(), false, "FindContactFragment");
        }
    }

    @Override
    public void addFragment(Fragment fragment, boolean back) {
        addFragmentByTag(fragment, back, null);
    }

    @Override
    public void addFragmentByTag(Fragment fragment, boolean back, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.find_contact_container, fragment, tag);
        if (back) {
            transaction.addToBackStack(tag);
            transaction.commit();
        } else {
            transaction.commitNow();
        }
    }

    @Override
    public void finish(boolean finishWhenMove) {
        finish();
    }

    @Override
    public YWProfileInfo getYWProfileInfo() {
        return mProfileInfo;
    }

    @Override
    public void setYWProfileInfo(YWProfileInfo info) {
        mProfileInfo = info;
    }

    @Override
    public void setHasContactAlready(boolean has) {
        mHasContactAlready = has;
    }

    @Override
    public boolean isHasContactAlready() {
        return mHasContactAlready;
    }
}
