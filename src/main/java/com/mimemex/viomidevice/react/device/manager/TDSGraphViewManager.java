package com.mimemex.viomidevice.react.device.manager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.mimemex.viomidevice.model.bean.UMHisTdsDayDataDetail;
import com.mimemex.viomidevice.react.device.view.TDSGraphView;

/**
 * Bridges a JS "data" object into a UMHisTdsDayDataDetail and hands it to TDSGraphView, which
 * animates the curve from it.
 */
public class TDSGraphViewManager extends SimpleViewManager<TDSGraphView> {



    public static final String REACT_CLASS = "RCTGraphView";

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
    protected TDSGraphView createViewInstance(ThemedReactContext reactContext) {
        return new TDSGraphView(reactContext);
    }

    /**
     * Every key read below must be present in the JS map; a missing key makes the typed getter
     * throw instead of yielding a default.
     */
    @ReactProp(name = "data")
    public void setData(TDSGraphView view, ReadableMap data) {
        UMHisTdsDayDataDetail mdata = new UMHisTdsDayDataDetail();
        mdata.date = data.getString("date");
        mdata.timestamp = data.getInt("timestamp");
        mdata.usageCount = (float) data.getDouble("usageCount");
        mdata.timeCount = data.getInt("timeCount");
        mdata.timeString = data.getString("timeString");
        mdata.pertime_out = (float) data.getDouble("pertime_out");
        mdata.pertime_in = (float) data.getDouble("pertime_in");
        mdata.i_tds = data.getInt("i_tds");
        mdata.o_tds = data.getInt("o_tds");
        mdata.showTds = data.getBoolean("showTds");
        // Samples arrive as strings; the view later parses each one with Integer.parseInt, so JS
        // must send integer text.
        ReadableArray samplesArray = data.getArray("samples");
        String[] arr = new String[samplesArray.size()];
        for (int m = 0; m < samplesArray.size(); m++) {
            arr[m] = samplesArray.getString(m);
        }
        mdata.samples = arr;
        mdata.samplesMax = (float) data.getDouble("samplesMax");
        mdata.status = data.getString("status");
        mdata.complete = data.getBoolean("complete");
        // refreshData starts the growing-line animation (state 1) from scratch on each prop
        // update.
        view.refreshData(mdata);
    }

}
