/*
 * Presenter contract with one call that uploads a recorded voice file given as a File.
 */
package com.midelia.zhwy.modules.morningcall.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

import java.io.File;

public interface IMorningCallMomePresenter extends IBaseActivityPresenter {
    void uploadVoiceFileToOss(File file);
}
