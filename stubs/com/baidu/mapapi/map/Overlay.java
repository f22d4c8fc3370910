// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves: a shape on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;

    /** The points the overlay covers, in order. */
    abstract List<LatLng> points();

    public int getZIndex() {
        return zIndex;
    }

    public void remove() {
        if (map != null) {
            map.remove(this);
        }
    }
}
