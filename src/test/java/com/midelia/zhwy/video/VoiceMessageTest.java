/*
 * Exercises the leave-message screen against the fixture's stub server, addressed to a second
 * account of the same house. open puts the family id, that account's global id and a name into the
 * LeaveMessage extra, and click performs a click and then drains the main looper. The text tests
 * switch to text mode and check the toasts and the server's stored messages and pushes. The voice
 * test records twice by holding the button, plays the first take through shadow media players, and
 * checks that each sent file is uploaded and removed from the recording directory.
 */
package com.midelia.zhwy.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.mvp.VoiceMessageActivity;
import com.midelia.zhwy.util.FileUtils;
import com.midelia.zhwy.util.MediaManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Messages left for a family member: a held recording is played back, sent and its file deleted; a text is sent and kept for the family. */
@RunWith(RobolectricTestRunner.class)
public class VoiceMessageTest {
    private VideoFixture fixture;
    private String grandma;

    @Before
    public void setUp() throws Exception {
        fixture = new VideoFixture();
        // A second account of the fixture's house, logged in under token-g; it receives the
        // messages, and its pushes are checked.
        grandma = fixture.customer("13900000009", "token-g");
    }

    @After
    public void tearDown() throws Exception {
        // The shared player is released and the static create listener cleared before the fixture
        // stops, so no later test collects players into this test's list.
        MediaManager.release();
        ShadowMediaPlayer.setCreateListener(null);
        fixture.stop();
        ShadowLooper.idleMainLooper();
    }

    private VoiceMessageActivity open(String familyId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceMessageActivity.class);
        // The extra is JSON built by concatenation, so the ids must contain no quote characters.
        intent.putExtra("LeaveMessage", "{\"familyId\":\"" + familyId + "\",\"custGlobalId\":\"" + grandma + "\",\"name\":\"奶奶\"}");
        return fixture.open(VoiceMessageActivity.class, intent);
    }

    private static void click(VoiceMessageActivity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTextMessageIsSentToTheFamily() throws Exception {
        VoiceMessageActivity screen = open(fixture.familyId);
        assertEquals("奶奶", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        click(screen, R.id.tv_switch);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scrollView).getVisibility());
        // Sending with an empty text field only shows this toast.
        click(screen, R.id.btn_send);
        assertEquals("请编辑留言！", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.edt_text)).setText("晚上回家吃饭");
        click(screen, R.id.btn_send);
        // The send reaches the stub server off the main thread, so the test waits for the success
        // toast instead of checking at once.
        VideoFixture.until(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> left = fixture.server.data.familyMessages.get(fixture.familyId);
        assertEquals("晚上回家吃饭", left.get(0).get("content"));
        // The sender is the logged-in fixture customer, not the recipient.
        assertEquals(fixture.globalId, left.get(0).get("senderId"));
        // The recipient gets a push carrying VOICE_MESSAGE even for a text message.
        assertTrue(fixture.server.data.pushes.get(grandma).get(0).contains("VOICE_MESSAGE"));
        // After sending, the screen is back in voice mode.
        assertEquals(View.GONE, screen.findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void aMessageForAnUnknownFamilyFailsAndTheScreenWaitsForARecording() throws Exception {
        // No family on the stub server has this id, so the send fails.
        VoiceMessageActivity screen = open("no-such-family");
        click(screen, R.id.tv_switch);
        ((EditText) screen.findViewById(R.id.edt_text)).setText("你好");
        click(screen, R.id.btn_send);
        VideoFixture.until(() -> "发送失败！".equals(ShadowToast.getTextOfLatestToast()));
        // Back in voice mode there is nothing recorded, so there is nothing to send.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_send).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_voice).getVisibility());
    }

    /** Holds the record button for 2.6 s; the microphone's take is coded sound, every byte value ('%' among them). */
    private static File record(VoiceMessageActivity screen) throws Exception {
        View record = screen.findViewById(R.id.btn_audioBtn);
        // The down event is at time 0, the looper's clock is then advanced 2600 ms, and the up
        // event carries the current uptime, so the hold lasts 2.6 s.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(2600, java.util.concurrent.TimeUnit.MILLISECONDS);
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        // The recording directory must hold exactly one file after a hold, so it has to be empty
        // beforehand; the second record call relies on the first send having deleted its file.
        File[] recorded = new File(FileUtils.VoiceRecordDir).listFiles();
        assertEquals(1, recorded.length);
        // Writes 2048 bytes of i*37 mod 256; since 37 is odd, each run of 256 goes through all 256
        // byte values.
        byte[] sound = new byte[2048];
        for (int i = 0; i < sound.length; i++) {
            sound[i] = (byte) (i * 37);
        }
        try (FileOutputStream out = new FileOutputStream(recorded[0])) {
            out.write(sound);
        }
        return recorded[0];
    }

    @Test
    public void heldRecordingsArePlayedBackSentAndTheirFilesDeleted() throws Exception {
        VoiceMessageActivity screen = open(fixture.familyId);
        File recorded = record(screen);
        // After a hold, the play button shows and the record area hides.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_voicePlay).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_voice).getVisibility());

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Robolectric's player needs media info registered for a data source before it can play
        // it; here it is a 2600 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorded.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(2600, 0));
        // Every player created from now on is collected, so the first one is the playback that the
        // click starts.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        click(screen, R.id.tv_voicePlay);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(DataSource.toDataSource(recorded.getAbsolutePath()), players.get(0).getDataSource());

        click(screen, R.id.btn_send);
        VideoFixture.until(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Sending deletes the recording's file, and the screen goes back to waiting for a
        // recording.
        assertEquals(0, new File(FileUtils.VoiceRecordDir).listFiles().length);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_voice).getVisibility());

        // A second message from the same screen.
        ShadowToast.reset();
        record(screen);
        click(screen, R.id.btn_send);
        // The toasts were reset before this second recording, so this wait cannot be satisfied by
        // the first send's toast.
        VideoFixture.until(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> left = fixture.server.data.familyMessages.get(fixture.familyId);
        assertEquals(2, left.size());
        for (Map<String, Object> message : left) {
            // A 2.6 s hold is stored with a length of 2.
            assertEquals(2, message.get("msgLength"));
            // Each uploaded file is larger than the 2048-byte take written to disk.
            assertTrue(fixture.server.data.ossFiles.get(message.get("messageFile")) > 2048);
        }
        assertEquals(0, new File(FileUtils.VoiceRecordDir).listFiles().length);
    }
}
