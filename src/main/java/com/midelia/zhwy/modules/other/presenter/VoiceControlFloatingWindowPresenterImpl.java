/*
 * Runs the voice-control window as a sequence of steps. onCreate looks up the family id, and
 * seachDevice broadcasts a query for that family, waiting if the look-up has not finished. Box
 * replies pass through onUdpRecive into a list with no repeated address. connectDev points the
 * shared UdpHelper at the chosen box. sendVoice starts Android speech recognition, whose first
 * result is sent as text, and onVoiceControlRecive shows the answer. The state shared across calls
 * is the family id, the found list, three flags and at most one recognizer.
 */
package com.midelia.zhwy.modules.other.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.Log;

import com.midelia.zhwy.data.IVoiceControlFloatingWindowProvider;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.control.utils.UdpHelper;
import com.midelia.zhwy.modules.other.contract.IVoiceControlFloatingWindowContract;
import com.midelia.zhwy.mvp.presenter.IVoiceControlFloatingWindowPresenter;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.vo.SearchDev;
import com.midelia.zhwy.vo.VoiceControlBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the family's TV box on the Wi-Fi by UDP broadcast, connects to the one picked, turns
 * what the user says into text and sends it to the box; the box's answer is shown as the other
 * side of the dialogue.
 */
public class VoiceControlFloatingWindowPresenterImpl extends BasePresenterImpl implements IVoiceControlFloatingWindowPresenter {
    private static final String TAG = "VoiceControlPresenter";
    /** Asks the boxes of a family for their address. */
    static final String QUERY_IP = "qip";
    /** Carries recognised speech to the box; the box answers with {@link UdpHelper#RXTXT}. */
    static final String SEND_TEXT = "xftxt_";

    /**
     * The view this presenter drives; every screen change goes through it.
     */
    private final IVoiceControlFloatingWindowContract mContract;
    private final IVoiceControlFloatingWindowProvider mProvider;
    /**
     * Posts UDP listener callbacks onto the main thread before they touch the view.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Boxes found since the last seachDevice; onUdpRecive keeps them unique by address.
     */
    private final List<SearchDev> mDevs = new ArrayList<>();
    /**
     * Kept as "NULL" when the look-up fails or returns no id, and the query is then sent with that
     * value.
     */
    private String mFamilyId = "NULL";
    /** The family is known (or its look-up failed); a search asked for before waits for this. */
    private boolean mFamilyLoaded;
    /**
     * Set when a search is asked for before the family is known; familyLoaded clears it and sends
     * the query.
     */
    private boolean mSearchPending;
    /**
     * Makes showPop fire once per search, on the first box found.
     */
    private boolean mPopShown;
    /**
     * At most one live recognizer; stopRecognizer releases it before a new one is made.
     */
    private SpeechRecognizer mRecognizer;

    public VoiceControlFloatingWindowPresenterImpl(IVoiceControlFloatingWindowContract contract, IVoiceControlFloatingWindowProvider provider) {
        this.mContract = contract;
        this.mProvider = provider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Success and failure both end in familyLoaded, so a pending search is never left waiting.
        addSubscription(mProvider.loadFamily(mProvider.getHouseNum(), mProvider.getProjectId()).subscribe(value -> {
            // The id is taken only from a successful reply with a non-empty id; otherwise the
            // default stays.
            if (value.isSuccess() && value.getData() != null && !TextUtils.isEmpty(value.getData().getId())) {
                mFamilyId = value.getData().getId();
            }
            familyLoaded();
        }, err -> {
            Log.e(TAG, "loadFamily", err);
            familyLoaded();
        }));
    }

    private void familyLoaded() {
        mFamilyLoaded = true;
        // A search requested during the look-up is sent now, and only once, because the flag is
        // cleared first.
        if (mSearchPending) {
            mSearchPending = false;
            sendQuery();
        }
    }

    @Override
    public void seachDevice() {
        // Each search starts from an empty list, so boxes found earlier are listed again when they
        // reply.
        mDevs.clear();
        mPopShown = false;
        mContract.startSearch();
        if (mFamilyLoaded) {
            sendQuery();
        } else {
            mSearchPending = true;
        }
    }

    /** Asks the boxes of the family for their address; a box that answers is listed. */
    private void sendQuery() {
        UdpHelper udpHelper = UdpHelper.getInstance();
        // Clears the address of any previously connected box before the new query goes out.
        udpHelper.setControlIp("");
        udpHelper.setBoxIdRequirtListener((code, ip) -> {
            // Only a report of "1" with "1" ends the search; the no-device pop appears when
            // nothing has been added by then.
            if ("1".equals(code) && "1".equals(ip)) {
                mMainHandler.post(() -> {
                    mContract.stopSearch();
                    if (mDevs.isEmpty()) {
                        mContract.showNoDevPop();
                    }
                });
            }
        });
        // The query carries the family id with QUERY_IP, so the request is tied to that family.
        udpHelper.sendThread(mFamilyId, QUERY_IP);
    }

    @Override
    public void onUdpRecive(String message) {
        SearchDev dev = Beans.str2Bean(message, SearchDev.class);
        // Replies that cannot be parsed, or that have no address, are dropped.
        if (dev == null || TextUtils.isEmpty(dev.getIp())) {
            return;
        }
        // A second reply from the same address is ignored, so each box appears only once.
        for (SearchDev known : mDevs) {
            if (dev.getIp().equals(known.getIp())) {
                return;
            }
        }
        mDevs.add(dev);
        mContract.stopSearch();
        if (!mPopShown) {
            mPopShown = true;
            mContract.showPop();
        }
        // The view gets a copy, so later changes to mDevs do not alter the list it holds.
        mContract.addDev(new ArrayList<>(mDevs));
    }

    @Override
    public void connectDev(String deviceGlobalUniqueId) {
        UdpHelper.getInstance().setControlIp(deviceGlobalUniqueId);
    }

    @Override
    public void sendVoice() {
        // When recognition is unavailable, a toast is shown and no recognizer is made.
        if (!SpeechRecognizer.isRecognitionAvailable(mContract.getContext())) {
            mContract.showToast("语音识别不可用");
            return;
        }
        // Releases any earlier recognizer so that only one listens at a time.
        stopRecognizer();
        mRecognizer = SpeechRecognizer.createSpeechRecognizer(mContract.getContext());
        mRecognizer.setRecognitionListener(new Listener());
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        mRecognizer.startListening(intent);
        // The view shows listening until onSpoken, onError or stopVice ends it.
        mContract.startLisener();
    }

    @Override
    public void stopVice() {
        stopRecognizer();
        mContract.endLisener();
    }

    @Override
    public void onVoiceControlRecive(String result) {
        // The answer is the text after the RXTXT marker; a message without the marker is used
        // whole.
        int start = result.indexOf(UdpHelper.RXTXT);
        String answer = start < 0 ? result : result.substring(start + UdpHelper.RXTXT.length());
        // Strips every leading "_" and ":", e.g. marker + "_:ok" gives "ok".
        while (answer.startsWith("_") || answer.startsWith(":")) {
            answer = answer.substring(1);
        }
        // Empty answers are not shown; box answers use type 2, while the user's words use type 1.
        if (!TextUtils.isEmpty(answer)) {
            mContract.printTextVoice(new VoiceControlBean(2, answer));
        }
    }

    private void onSpoken(String text) {
        // Listening ends on every result, including an empty one.
        mContract.endLisener();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mContract.printTextVoice(new VoiceControlBean(1, text));
        // The text goes to the connected box with a prefix, e.g. "hello" is sent as "xftxt_hello".
        UdpHelper.getInstance().sendThread(SEND_TEXT + text);
    }

    private void stopRecognizer() {
        // Cancel stops listening and destroy frees the recognizer; clearing the field makes a
        // second call do nothing.
        if (mRecognizer != null) {
            mRecognizer.cancel();
            mRecognizer.destroy();
            mRecognizer = null;
        }
    }

    @Override
    public void onDestroy() {
        stopRecognizer();
        // Removes this presenter's listener from the shared helper so no search result reaches a
        // destroyed window.
        UdpHelper.getInstance().setBoxIdRequirtListener(null);
        super.onDestroy();
    }

    private class Listener implements RecognitionListener {
        @Override
        public void onResults(Bundle results) {
            // Only the first hypothesis is used; a null or empty list reaches onSpoken as null,
            // which just ends listening.
            ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            onSpoken(texts == null || texts.isEmpty() ? null : texts.get(0));
        }

        @Override
        public void onError(int error) {
            // On an error only the listening display is ended; the recognizer stays until the next
            // sendVoice or stopVice.
            Log.e(TAG, "recognition error " + error);
            mContract.endLisener();
        }

        /**
         * The remaining callbacks are required by RecognitionListener and are not used.
         */
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
