/*
 * Drives a timed progress page for network setup, where a subclass lists its stages with durations
 * and the bar advances by each stage's share of the total time. initContent and onResume turn that
 * list into two matching queues, the pending stages and the percent at which each ends. showStep
 * then skips to the subclass's start stage and animates toward its end percent. All timing runs
 * through handler messages: MSG_ANIMATE moves the bar, MSG_COUNTDOWN fires when a stage's time
 * runs out, and MSG_ADVANCE pops a finished stage. When no stage remains, the page completes with
 * STEP_SUCCESS.
 */
package com.lanvirel.service.connection.wifi.steps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvirel.service.R;
import com.lanvirel.service.common.widget.PieProgressBar;
import com.lanvirel.service.manager.discovery.impl.MiotWanDevice;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 配网进度页基类：按各步骤耗时推进进度条
 */
public abstract class BaseSetupStep extends ConfigSteps {

    /**
     * Fetched from the context in initContent for subclasses to use.
     */
    protected WifiManager wifiManager;
    protected ConnectivityManager connectivityManager;

    protected boolean finishWhenDone;
    protected long timestamp;

    private long totalWeight;// 所有步骤的总权重（总时间）
    private int currentPercent;// 当前百分比(0-100)

    protected View progressView;
    protected PieProgressBar progressBar;
    protected TextView progressText;
    protected TextView progressTitle;
    protected TextView subTitleView;
    protected Button nextButton;

    /**
     * pendingSteps and percentQueue are filled and polled together, so the head of percentQueue is
     * the end percent of the head of pendingSteps.
     */
    private List<ProgressStep> steps;
    private Queue<ProgressStep> pendingSteps;
    private Queue<Integer> percentQueue;

    // 渐变动画状态
    private long animStartTime;
    /**
     * Parameters of the current linear animation, written by startAnimation and read on each
     * MSG_ANIMATE.
     */
    private int animFromPercent;
    private int animToPercent;
    private long animDuration;

    private static final int MSG_COUNTDOWN = 110;
    private static final int MSG_ADVANCE = 111;
    private static final int MSG_DEVICE_FOUND = 118;
    private static final int MSG_ANIMATE = 1000;
    private static final int ANIM_INTERVAL = 100;

    protected BaseSetupStep() {
        steps = new ArrayList<>();
        pendingSteps = new LinkedList<>();
        percentQueue = new LinkedList<>();
        currentPercent = 0;
    }

    @Override
    protected void bindViews(View view) {
        progressView = view.findViewById(R.id.base_ui_progress);
        progressBar = view.findViewById(R.id.base_ui_progress_bar);
        progressText = view.findViewById(R.id.base_ui_progress_bar_text);
        progressTitle = view.findViewById(R.id.base_ui_progress_bar_title);
        subTitleView = view.findViewById(R.id.smart_config_common_main_sub_title);
        nextButton = view.findViewById(R.id.next_btn);
    }

    public void setConnectingText(TextView tvProgressBarTitle) {
        tvProgressBarTitle.setText(R.string.smart_config_device_connecting);
    }

    public void setSubTitleText(TextView tvProgressBarTitle) {
        // 如果有些不同，则需要重写此方法
        tvProgressBarTitle.setText(R.string.smart_config_connecting_sub_title);
    }


    /**
     * Used when the current stage finishes early. It cancels the stage's countdown and moves the
     * bar from its shown percent to the stage's end percent over one second, after which
     * MSG_ADVANCE starts the next stage. With no stage left, it completes at once.
     */
    public void advanceProgress(int fromPercent) {
        if (percentQueue.size() == 0) {
            completeStep(ConfigStep.STEP_SUCCESS);
            return;
        }
        int toPercent = percentQueue.element();
        int fromPercent2 = (int) progressBar.getPercent();
        startAnimation(fromPercent2, toPercent, 1000);
        getHandler().sendEmptyMessageDelayed(MSG_ADVANCE, 1000);
        getHandler().removeMessages(MSG_COUNTDOWN);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_ANIMATE: {
                // A zero duration jumps straight to the target and stops reposting.
                if (animDuration == 0) {
                    progressBar.setPercent(animToPercent);
                    return;
                }
                long elapsed = System.currentTimeMillis() - animStartTime;
                // This is linear in elapsed time. For example, going from 20 to 50 over 3000 ms
                // with 1500 ms elapsed gives 20 + 30 * 1500 / 3000 = 35. Values past the target
                // are clamped to it.
                int newPercent = (int) (animFromPercent + (animToPercent - animFromPercent) * elapsed / animDuration);
                if (newPercent >= animToPercent) {
                    progressBar.setPercent(animToPercent);
                } else {
                    progressBar.setPercent(newPercent);
                }
                // Reposts itself every ANIM_INTERVAL ms while animDuration is non-zero, so the bar
                // follows whatever parameters startAnimation last set.
                getHandler().sendEmptyMessageDelayed(MSG_ANIMATE, ANIM_INTERVAL);
                break;
            }
            case MSG_COUNTDOWN:
                // The stage's time ran out with no advance, so this switches to the page stepFor
                // maps its type to and leaves the queues unchanged.
                switchToStep(stepFor(pendingSteps.element().stepType));
                break;
            case MSG_ADVANCE: {
                if (!percentQueue.isEmpty()) {
                    currentPercent = percentQueue.poll();
                    pendingSteps.poll();
                }
                if (percentQueue.size() == 0 && finishWhenDone) {
                    completeStep(ConfigSteps.ConfigStep.STEP_SUCCESS);
                } else if (percentQueue.size() == 0) {
                    completeStep(ConfigSteps.ConfigStep.STEP_SUCCESS);
                } else {
                    // Animates toward the next stage's end percent over its duration and starts
                    // that stage's countdown, as showStep does for the first stage.
                    startAnimation((int) progressBar.getPercent(), percentQueue.peek(), pendingSteps.peek().durationMs);
                    getHandler().sendEmptyMessageDelayed(MSG_COUNTDOWN, pendingSteps.peek().durationMs);
                    setConnectingText(progressTitle);
                    setSubTitleText(subTitleView);
                }
                break;
            }
            // Success is taken at once, even with stages still queued.
            case MSG_DEVICE_FOUND:
                completeStep(ConfigSteps.ConfigStep.STEP_SUCCESS);
                break;
            default:
                break;
        }
    }


    /**
     * 取消当前步骤的倒计时，立即切换到其对应的步骤
     */
    protected void restartStep() {
        // Removing the countdown first stops a pending MSG_COUNTDOWN from switching a second time.
        // element() throws NoSuchElementException when no stage is pending.
        getHandler().removeMessages(MSG_COUNTDOWN);
        switchToStep(stepFor(pendingSteps.element().stepType));
    }

    @Override
    public void initContent(Context context) {
        setContentLayout(context, R.layout.smart_config_start_config_ui);
        wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // For example, durations of 2000, 3000 and 5000 ms give a totalWeight of 10000 and a
        // percentQueue of 20, 50 and 100. The sum is the divisor, so it must be non-zero.
        steps = buildSteps();
        pendingSteps.addAll(steps);
        for (ProgressStep step : steps) {
            totalWeight += step.durationMs;
        }
        int cumulativeDuration = 0;
        for (ProgressStep step : steps) {
            cumulativeDuration += step.durationMs;
            percentQueue.add((int) (cumulativeDuration * 100 / totalWeight));
        }
        currentPercent = 0;
        showStep();
    }

    @Override
    public void onResume() {
        // Rebuilds both queues from a fresh buildSteps list and restarts at findStartIndex, so a
        // resumed page begins its start stage again. totalWeight is reset because it is summed
        // with +=.
        steps = buildSteps();
        pendingSteps.clear();
        pendingSteps.addAll(steps);
        percentQueue.clear();
        totalWeight = 0;
        for (ProgressStep step : steps) {
            totalWeight += step.durationMs;
        }
        int cumulativeDuration = 0;
        for (ProgressStep step : steps) {
            cumulativeDuration += step.durationMs;
            percentQueue.add((int) (cumulativeDuration * 100 / totalWeight));
        }
        showStep();
    }

    /**
     * 跳到起始步骤并开始其进度动画与倒计时
     */
    private void showStep() {
        currentPercent = 0;
        progressBar.setPercentView(progressText);

        int stepIndex = findStartIndex();
        if (stepIndex != -1) {
            // Each skipped stage leaves its end percent in currentPercent. For example, with ends
            // of 20, 50 and 100 and the second stage as the start stage, the bar animates from 20
            // to 50.
            while (!pendingSteps.isEmpty() && pendingSteps.peek().stepType != stepIndex) {
                pendingSteps.poll();
                currentPercent = percentQueue.poll();
            }

            int fromP = currentPercent;
            int toP = percentQueue.peek();
            long duration = pendingSteps.peek().durationMs;
            // A startPercent other than -1 overrides where the bar starts.
            if (pendingSteps.peek().startPercent != -1) fromP = pendingSteps.peek().startPercent;

            startAnimation(fromP, toP, duration);
            onStepStart(stepIndex);
            if (getHandler() != null) {
                getHandler().sendEmptyMessageDelayed(MSG_COUNTDOWN, pendingSteps.peek().durationMs);
            }
            setConnectingText(progressTitle);
            setSubTitleText(subTitleView);
        }
    }

    public void onStepStart(int step) {
        // 子类可覆盖
    }

    /**
     * Posts one MSG_ANIMATE immediately, and handleMessage keeps the chain going from there.
     */
    private void startAnimation(int fromP, int toP, long durationMs) {
        animStartTime = System.currentTimeMillis();
        animFromPercent = fromP;
        animToPercent = toP;
        animDuration = durationMs;
        getHandler().sendEmptyMessage(MSG_ANIMATE);
    }

    @Override
    public void onPause() {
        // Removes every message this class handles, which halts the countdown and the animation.
        getHandler().removeMessages(MSG_COUNTDOWN);
        getHandler().removeMessages(MSG_ADVANCE);
        getHandler().removeMessages(MSG_DEVICE_FOUND);
        getHandler().removeMessages(MSG_ANIMATE);
    }

    @Override
    public void onDestroy() {
        getHandler().removeMessages(MSG_COUNTDOWN);
        getHandler().removeMessages(MSG_ADVANCE);
        getHandler().removeMessages(MSG_DEVICE_FOUND);
        getHandler().removeMessages(MSG_ANIMATE);
    }

    /**
     * 构建步骤列表（权重=耗时ms，百分比按权重累加）
     */
    public abstract ArrayList<ProgressStep> buildSteps();

    /**
     * 步骤类型 → ConfigStep
     */
    public abstract ConfigStep stepFor(int stepType);

    /**
     * 返回起始步骤类型，-1 表示不开始
     */
    public abstract int findStartIndex();

    /**
     * Describes one stage. stepType is matched against findStartIndex and passed to stepFor, and
     * durationMs is both its weight and its countdown time.
     */
    public static class ProgressStep {
        int stepType;
        long durationMs;
        int startPercent = -1;
    }

    public interface DeviceListener {
        void onSuccess(MiotWanDevice device);
        void onFailure();
    }
}
