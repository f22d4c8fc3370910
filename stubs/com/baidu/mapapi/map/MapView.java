// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves: a view that draws the map's overlays on a plain ground, projected like a web map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Draws its BaiduMap's overlays in zIndex order about the map's target and zoom; every overlay
 * change or view move invalidates it.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean scaleControl = true;
    private boolean zoomControls = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Does nothing here, as onResume, onPause and onSaveInstanceState also do nothing, whereas the
     * SDK's MapView runs its map rendering and saved state through these calls.
     */
    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.clear();
    }

    /**
     * Both control flags are only stored and nothing draws them, unlike the SDK, which shows a
     * scale bar and zoom buttons.
     */
    public void showScaleControl(boolean show) {
        scaleControl = show;
    }

    public void showZoomControls(boolean show) {
        zoomControls = show;
    }

    /** Screen position of a point: spherical mercator at the map's zoom, centred on its target. */
    private PointF project(LatLng point, MapStatus status) {
        double scale = 256 * Math.pow(2, status.zoom) / (2 * Math.PI);
        double x = Math.toRadians(point.longitude - status.target.longitude) * scale;
        double y = (mercatorY(point.latitude) - mercatorY(status.target.latitude)) * scale;
        return new PointF((float) (getWidth() / 2.0 + x), (float) (getHeight() / 2.0 - y));
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xee, 0xea, 0xe0));
        MapStatus status = map.getMapStatus();
        for (Overlay overlay : map.drawOrder()) {
            if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                Path path = new Path();
                List<LatLng> points = line.points();
                for (int i = 0; i < points.size(); i++) {
                    PointF p = project(points.get(i), status);
                    if (i == 0) {
                        path.moveTo(p.x, p.y);
                    } else {
                        path.lineTo(p.x, p.y);
                    }
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(line.width);
                paint.setColor(line.color);
                canvas.drawPath(path, paint);
            } else if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                PointF p = project(marker.position, status);
                Drawable icon = getContext().getResources().getDrawable(marker.icon.resourceId);
                int half = (int) (12 * getResources().getDisplayMetrics().density);
                icon.setBounds((int) p.x - half, (int) p.y - 2 * half, (int) p.x + half, (int) p.y);
                icon.draw(canvas);
            }
        }
    }
}
