// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves: a marker's image.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Frees nothing in this stub, unlike the SDK, which releases the image.
     */
    public void recycle() {
    }
}
