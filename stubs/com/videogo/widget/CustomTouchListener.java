// Stand-in for the EZVIZ open SDK, which no registry here serves: the touch listener type of its
// play view.
package com.videogo.widget;

import android.view.View;

public abstract class CustomTouchListener implements View.OnTouchListener {
}
