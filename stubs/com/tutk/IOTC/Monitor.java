// Stand-in for the TUTK IOTC P2P library, which no registry here serves: the view that shows a
// camera channel. It draws nothing; it tells its listeners the size of the stream when a camera is
// attached.
package com.tutk.IOTC;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Monitor extends SurfaceView {
    private final List<MRegisterMonitiorListener> listeners = new CopyOnWriteArrayList<>();
    private Camera camera;
    private int channel;
    private int screenWidth;
    private int screenHeight;
    private float maxZoom = 1f;

    public Monitor(Context context) {
        super(context);
    }

    public Monitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachCamera(Camera camera, int avChannel) {
        this.camera = camera;
        this.channel = avChannel;
        for (MRegisterMonitiorListener listener : listeners) {
            listener.receiveMonitorInfo(0, 360, 640);
        }
    }

    public void deattachCamera() {
        camera = null;
    }

    public void registerMonitor(MRegisterMonitiorListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterMonitor(MRegisterMonitiorListener listener) {
        listeners.remove(listener);
    }

    public void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }
}
