package com.mimemex.viomidevice.react.device.manager;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.mimemex.viomidevice.react.device.view.WaterWaveView;

/**
 * Exposes WaterWaveView to JS with a "data" prop for wave shape and an "enablewave" prop to start
 * or stop animation.
 */
public class WaterWaveViewManager extends SimpleViewManager<WaterWaveView> {

    public static final String REACT_CLASS = "RCTWaterWaveView";

    /**
     * @return the name of this view manager. This will be the name used to
     * reference this view manager from
     * JavaScript.
     */
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * Return a new copy of the view.  You can do the basic inflation of the
     * view here or in {@code onAfterUpdateTransaction}.
     *
     * @param reactContext
     */
    @Override
    protected WaterWaveView createViewInstance(ThemedReactContext reactContext) {
        return new WaterWaveView(reactContext);
    }

    @ReactProp(name = "data")
    public void setData(WaterWaveView view, ReadableMap data) {
        float paramFloat;
        long speed;
        float amplitued;
        float alpha;
        paramFloat = (float) data.getDouble("paramFloat");
        // getInt is used for a long parameter, so speed is limited to the int range on the JS
        // side.
        speed = data.getInt("speed");
        amplitued = (float) data.getDouble("amplitued");
        alpha = (float) data.getDouble("alpha");
        // All four values are required keys; a missing one throws before setWave is reached.
        view.setWave(paramFloat, speed, amplitued, alpha);
    }

    /**
     * True starts the wave; false calls stop, so toggling the prop drives the animation directly.
     */
    @ReactProp(name = "enablewave")
    public void setWaveAnimation(WaterWaveView view,boolean enablewave) {
        if(enablewave){
            view.startWave();
        }else {
            view.stop();
        }
    }
}
