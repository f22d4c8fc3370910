/*
 * Hosts a doorbell fragment inside an inflated layout; the constructor casts its context to
 * FragmentActivity, so any other kind of context makes it throw.
 */
package com.midelia.lib.bell;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BellView extends FrameLayout{

    private Context context;
    private View mainView;

    public BellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates without attaching so that addView below adds the layout exactly once; the
        // fragment commit is carried out later, after the layout is in place.
        mainView = ((FragmentActivity)context).getLayoutInflater().inflate(R.layout.view_doorbell,
                this, false);
        ((FragmentActivity)context).getSupportFragmentManager().beginTransaction().replace(R.id.BellDoorLinearyLayout,new DoorBellFragment(),"doorbell").commit();
        addView(mainView);
    }


}
