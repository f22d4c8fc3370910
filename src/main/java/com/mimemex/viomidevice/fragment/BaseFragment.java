package com.mimemex.viomidevice.fragment;

import android.app.Fragment;
import android.os.Handler;
import android.os.Message;

/**
 * Fragment base of the device library: messages to {@link #mHandler} go to {@link #processMsg} on
 * the main thread while the fragment lives; afterwards the handler is null.
 */
public abstract class BaseFragment extends Fragment {
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message that arrives once the fragment is no longer added is dropped, not
            // processed.
            if (isAdded()) {
                processMsg(msg);
            }
        }
    };

    protected abstract void processMsg(Message msg);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending message and callback so none reaches processMsg after destroy.
        // Subclasses must not post to mHandler from here on, since it is null.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }
}
