package com.calsalio.open.lib.api;

import com.calsalio.open.lib.api.facade.MessageRequestHelper;
import com.calsalio.open.lib.callback.IHetCallback;

/**
 * Facade over MessageRequestHelper; paging values are passed as strings and are not checked here.
 */
public class HetMessageApi {
    private HetMessageApi() {
    }

    private static HetMessageApi mInstance;

    public static HetMessageApi getInstance() {
        if (mInstance == null) {
            synchronized (HetMessageApi.class) {
                mInstance = new HetMessageApi();
            }
        }
        return mInstance;
    }

    /**
     * 刷新
     * @param callback
     * @param pageIndex
     * @param pageSize
     * @param familyName
     */
    public void refreshList(IHetCallback callback, String pageIndex, String pageSize, String familyName) {
        // refreshList and loadList take the same arguments and differ only in which helper method
        // they call.
        MessageRequestHelper.refreshList(callback, pageIndex, pageSize, familyName);
    }
    /**
     * 加载
     * @param callback
     * @param pageIndex
     * @param pageSize
     * @param familyName
     */
    public void loadList(IHetCallback callback, String pageIndex, String pageSize, String familyName) {
        MessageRequestHelper.loadList(callback, pageIndex, pageSize, familyName);

    }
    /**
     * 删除历史消息
     * @param callback
     * @param messages
     */
    public void deleteMessage(IHetCallback callback,String messages){
        // The messages string is passed through unchanged; its format is set by
        // MessageRequestHelper.
        MessageRequestHelper.deleteMessage(callback, messages);
    }
    /**
     * 消息已读
     * @param callback
     * @param messages
     */
    public void readMessage(IHetCallback callback,String messages){
        MessageRequestHelper.readMessage(callback, messages);
    }
    /**
     * 通过设备id获取设备详情信息
     * @param callback
     * @param messages
     */
    public void getBydeviceId(IHetCallback callback,String messages){
        // Despite the parameter name, the string passed here is the device id used for the detail
        // lookup.
        MessageRequestHelper.getDeviceDetail(callback, messages);
    }


    /**
     * 更新消息
     *
     * @param callback
     * @param messageId
     */
    public void updateMsg(IHetCallback callback, String messageId) {
        // updateMsg calls markAsRead, which is a separate helper method from the one readMessage
        // uses.
        MessageRequestHelper.markAsRead(callback, messageId);

    }

}
