/*
 * Shows a door-bell alert dialog with a bell image that swings back and forth and a wave image
 * that fades out and in, for as long as each animation keeps ending. The constructor starts both
 * loops at once. Each animation's end listener posts a message to the shared handler, and the
 * handler's switch loads the next animation and hooks the following message to its end, so left
 * and right swings alternate, and so do the hide and show phases. The two buttons cancel the
 * dialog and then report the choice through the PressCallback stored by setButtonCallback, so that
 * callback has to be set before either button is tapped.
 */
package com.midelia.lib.bell;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class DoorGuardDialog extends AlertDialog {

    /**
     * Kept for the handler, which loads each new animation from it.
     */
    private Context context;
    private ImageView bellWaveImage;
    private ImageView bellImage;

    private PressCallback callback;
    private Animation rotateAnimation;
    private Animation alphaAnimation;

    /**
     * Message codes for the handler's switch. They must stay final with literal values, because
     * case labels need compile-time constants.
     */
    private final int animalOnMoveLeftInt = 1001;
    private final int animalOnMoveRightInt = 1002;
    private final int animalOnHideWavInt = 1003;
    private final int animalOnShowWavInt = 1004;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * dialog. That thread must have one, normally the main thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case replaces the animation field with a freshly loaded one and sets its end
            // listener to post the opposite code, so the bell goes left, right, left and so on,
            // and the wave goes hide, show, hide and so on. Posting the code, rather than starting
            // the next animation directly, defers the start until the current end callback has
            // returned.
            switch (msg.what){
                case animalOnMoveLeftInt:
                    rotateAnimation = AnimationUtils.loadAnimation(context,R.anim.animal_bell_left);
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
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
                    // Keeps the bell at the swing's final angle after the swing ends, so it does
                    // not jump back to rest before the next swing begins.
                    rotateAnimation.setFillAfter(true);
                    bellImage.startAnimation(rotateAnimation);
                    break;
                case animalOnMoveRightInt:
                    rotateAnimation = AnimationUtils.loadAnimation(context,R.anim.animal_bell_right);
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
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
                case animalOnHideWavInt:
                    alphaAnimation = AnimationUtils.loadAnimation(context,R.anim.animal_bell_hide_wave);
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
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
                    // No fill-after is set here, so the wave view returns to its untransformed
                    // look between the hide and show phases.
                    bellWaveImage.startAnimation(alphaAnimation);
                    break;
                case animalOnShowWavInt:
                    alphaAnimation = AnimationUtils.loadAnimation(context,R.anim.animal_bell_show_wave);
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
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
    };

    public DoorGuardDialog(Context context, int themeResId) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_opendoor, null);
        bellWaveImage = (ImageView) view.findViewById(R.id.bellWaveImage);
        bellImage = (ImageView) view.findViewById(R.id.bellImage);
        TextView tv_ignore = (TextView) view.findViewById(R.id.tv_ignore);
        TextView tv_look = (TextView) view.findViewById(R.id.tv_look);
        // An opening swing from the rest position; when it ends it hands over to the left/right
        // loop in the handler.
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.animal_normal_bell_left);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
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

        // The wave starts with the hide phase, the same one the handler's hide case loads.
        alphaAnimation = AnimationUtils.loadAnimation(context,R.anim.animal_bell_hide_wave);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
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


        // Dismisses the dialog first, then reports. There is no null check on callback, so it must
        // already be set through setButtonCallback.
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

        // Installs the inflated layout as the dialog body; the animations above have already been
        // started on its views.
        setView(view);
    }

    public void setButtonCallback(PressCallback buttonCallback){
        this.callback = buttonCallback;
    }

    /**
     * Receives the button choice after the dialog has been cancelled: onPressIgnore for the ignore
     * text, onPressOpen for the look text.
     */
    public interface PressCallback {
        void onPressIgnore();
        void onPressOpen();
    }

}
