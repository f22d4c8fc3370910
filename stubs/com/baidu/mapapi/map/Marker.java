// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves: a point marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;

public class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    boolean draggable;

    @Override
    List<LatLng> points() {
        return Collections.singletonList(position);
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
