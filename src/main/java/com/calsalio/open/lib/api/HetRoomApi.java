/*
 * Room management calls (list, add, rename, delete), each handing its callback and room names to
 * RoomRequests. The result arrives through the IHetCallback, not a return value. These methods are
 * static, so callers need no instance from getInstance.
 */
package com.calsalio.open.lib.api;

import com.calsalio.open.lib.api.facade.RoomRequests;
import com.calsalio.open.lib.callback.IHetCallback;

public class HetRoomApi {
    private HetRoomApi() {
    }

    private static HetRoomApi mInstance;

    public static HetRoomApi getInstance() {
        if (mInstance == null) {
            synchronized (HetRoomApi.class) {
                mInstance = new HetRoomApi();
            }
        }
        return mInstance;
    }

    /**
     * 获取房间列表
     *
     * @param callback 回调函数
     */
    public static void getRoomList(IHetCallback callback) {
        RoomRequests.getRoomList(callback);
    }

    /**
     * 添加房间
     */
    public static void addRoom(IHetCallback callback, String roomName) {
        RoomRequests.addRoom(callback, roomName);
    }

    /*
     * 修改房间
     */
    public static void updateRoom(IHetCallback callback, String oldRoomName, String newRoomName) {
        // Renaming needs both names: the old one to find the room and the new one to set.
        RoomRequests.updateRoom(callback, oldRoomName, newRoomName);
    }

    /*
     * 删除房间
     */
    public static void delRoom(IHetCallback callback, String roomName) {
        // The room to delete is named by roomName, the same key addRoom takes.
        RoomRequests.delRoom(callback, roomName);
    }
}
