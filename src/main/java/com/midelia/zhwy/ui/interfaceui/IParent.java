/*
 * Contract for a host that adds fragments, with or without a tag and with a back flag, and
 * finishes itself. It also keeps a YWProfileInfo and a has-contact flag that callers can set and
 * read.
 */
package com.midelia.zhwy.ui.interfaceui;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;

public interface IParent {
    void addFragment(Fragment fragment, boolean back);
    void addFragmentByTag(Fragment fragment, boolean back, String tag);

    void finish(boolean finishWhenMove);

    YWProfileInfo getYWProfileInfo();
    void setYWProfileInfo(YWProfileInfo info);

    void setHasContactAlready(boolean has);
    boolean isHasContactAlready();
}
