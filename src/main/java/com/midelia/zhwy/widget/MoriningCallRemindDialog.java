/*
 * Shows a morning-call reminder dialog for a MorningCallVo, with one cancel button reporting
 * through PressCallback. When the memo is empty it uses a no-data layout in which a bell image
 * swings and a wave image fades, driven by a chain of handler messages. Otherwise it uses a remind
 * layout that shows the memo text. Each animation's end listener posts the message for the next
 * animation, so the bell alternates left and right and the wave alternates hide and show, all on
 * the handler's thread.
 */
package com.midelia.zhwy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrorel.lib.restapi.vo.basiccommon.MorningCallVo;
import com.midelia.zhwy.R;

public class MoriningCallRemindDialog extends AlertDialog {

    private PressCallback callback;
    private String mome = "";
    private boolean isNodate = false;
    /**
     * Message codes for the handler: the first two form the bell swing pair and the last two the
     * wave fade pair.
     */
    private final int animalOnMoveLeftInt = 1001;
    private final int animalOnMoveRightInt = 1002;
    private final int animalOnHideWavInt = 1003;
    private final int animalOnShowWavInt = 1004;
    /**
     * Reloaded on each step, so this field holds the bell animation most recently started.
     */
    private Animation rotateAnimation;
    private ImageView bellImage;
    private ImageView bellWaveImage;
    private Animation alphaAnimation;
    private MorningCallVo vo;
    private Context context;

    public void setButtonCallback(PressCallback buttonCallback) {
        this.callback = buttonCallback;
    }

    public interface PressCallback {
        void onPressCancel();

        void onPressDelay();
    }

    /**
     * Created with the no-argument constructor during field initialization, so it is bound to the
     * looper of the thread that constructs the dialog, which must have one.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case animalOnMoveLeftInt: {
                    // Left swing; when it ends it posts 1002, whose right swing posts 1001 again,
                    // giving an alternating loop.
                    rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.animal_bell_left);
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener(){

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            handler.sendEmptyMessage(animalOnMoveRightInt);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    // Keeps the bell at the end position of the swing until the next step starts.
                    rotateAnimation.setFillAfter(true);
                    bellImage.startAnimation(rotateAnimation);
                    break;
                }
                case animalOnMoveRightInt: {
                    rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.animal_bell_right);
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener(){

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            handler.sendEmptyMessage(animalOnMoveLeftInt);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    rotateAnimation.setFillAfter(true);
                    bellImage.startAnimation(rotateAnimation);
                    break;
                }
                // Same alternation for the wave: the hide step ends by posting 1004, and the show
                // step ends by posting 1003.
                case animalOnHideWavInt: {
                    alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.animal_bell_hide_wave);
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener(){

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            handler.sendEmptyMessage(animalOnShowWavInt);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    bellWaveImage.startAnimation(alphaAnimation);
                    break;
                }
                case animalOnShowWavInt: {
                    alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.animal_bell_show_wave);
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener(){

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            handler.sendEmptyMessage(animalOnHideWavInt);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    bellWaveImage.startAnimation(alphaAnimation);
                    break;
                }
            }
        }

    };

    public MoriningCallRemindDialog(Context context, int theme, MorningCallVo vo) {
        super(context);
        this.vo = vo;
        this.context = context;
        // A null or empty memo selects the no-data layout; any non-empty memo, even whitespace
        // only, selects the remind layout. vo itself must not be null.
        if (TextUtils.isEmpty(vo.getMemo())){
            isNodate = true;
        }
        View view = null;
        if (isNodate) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.view_moringcall_nodata, null);
            Button btnCacel = (Button) view.findViewById(R.id.btn_cancel);
            btnCacel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Notifies before cancelling; setButtonCallback must already have been called,
                    // since the callback is used without a null check.
                    callback.onPressCancel();
                    cancel();
                }
            });

            /* add animation */
            bellWaveImage = (ImageView) view.findViewById(R.id.bellWaveImage);
            bellImage = (ImageView) view.findViewById(R.id.bellImage);
            // The opening swing uses the normal_bell_left animation once; its end hands over to
            // the handler loop at 1001.
            rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.animal_normal_bell_left);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener(){

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    handler.sendEmptyMessage(animalOnMoveLeftInt);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            bellImage.startAnimation(rotateAnimation);
            // The wave starts directly with the hide animation, and its end enters the loop at
            // 1004, the show step.
            alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.animal_bell_hide_wave);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener(){

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    handler.sendEmptyMessage(animalOnShowWavInt);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            bellWaveImage.startAnimation(alphaAnimation);

        }
        else{
            view = LayoutInflater.from(getContext()).inflate(R.layout.view_moringcall_remind, null);
            Button btnCacel = (Button) view.findViewById(R.id.btn_cancel);
            TextView tvMome = (TextView) view.findViewById(R.id.tv_remindContent);
            // The memo is shown as given, and this branch starts no animations.
            tvMome.setText(vo.getMemo());
            btnCacel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onPressCancel();
                    cancel();
                }
            });
        }

        if (view == null ){
            view = LayoutInflater.from(getContext()).inflate(R.layout.view_moringcall_nodata, null);
        }

        // The chosen layout becomes the dialog content; the dialog is not shown here, so the
        // caller must show it.
        setView(view);
    }
}
