/*
 * Each method builds a TreeMap of parameters, with keys kept sorted, and passes it with a fixed
 * path and the caller's callback to MapRequestHelper.getMap; every change names the room by its
 * name.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.open.lib.callback.IHetCallback;

import java.util.TreeMap;

/**
 * The user's rooms, which devices are placed in, through the signed map requests.
 */
public class RoomRequests {

    public static void getRoomList(IHetCallback callback) {
        // An empty map is still passed, since listing sends no parameter of its own.
        MapRequestHelper.getMap("/v1/room/list", new TreeMap<String, String>(), callback);
    }

    public static void addRoom(IHetCallback callback, String roomName) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomName", roomName);
        MapRequestHelper.getMap("/v1/room/add", params, callback);
    }

    public static void updateRoom(IHetCallback callback, String oldRoomName, String newRoomName) {
        TreeMap<String, String> params = new TreeMap<>();
        // The room is found by its old name, and the new name is sent under roomName, the same key
        // addRoom uses.
        params.put("oldRoomName", oldRoomName);
        params.put("roomName", newRoomName);
        MapRequestHelper.getMap("/v1/room/update", params, callback);
    }

    public static void delRoom(IHetCallback callback, String roomName) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("roomName", roomName);
        MapRequestHelper.getMap("/v1/room/del", params, callback);
    }
}
