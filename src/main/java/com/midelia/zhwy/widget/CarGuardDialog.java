/*
 * Alert dialog that shows a number in the view_opencar layout and offers an ignore action and an
 * open action. Each action cancels the dialog and then calls the matching PressCallback method.
 * The callback is supplied separately through setButtonCallback, which has to happen before either
 * action is tapped.
 */
package com.midelia.zhwy.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.midelia.zhwy.R;

public class CarGuardDialog extends AlertDialog {
    private Context context;
    private PressCallback callback;

    public interface PressCallback {
        void onPressIgnore();

        void onPressOpen();
    }

    public CarGuardDialog(Context context, String num, int style) {
        super(context);
        this.context = context;

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_opencar, null);

        TextView tv_ignore = (TextView) view.findViewById(R.id.tv_ignore);
        TextView tv_look = (TextView) view.findViewById(R.id.tv_look);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        // Concatenating with an empty string turns num into text, so a null num shows as "null"
        // instead of being passed to setText as null.
        tv_num.setText("" + num);

        tv_ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                callback.onPressIgnore();
            }
        });
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                callback.onPressOpen();
            }
        });

        setView(view);
    }

    /**
     * Replaces any earlier callback. The click listeners read this field only when clicked, so
     * setting it after construction still takes effect.
     */
    public void setButtonCallback(PressCallback buttonCallback) {
        this.callback = buttonCallback;
    }

}
