/*
 * Plays a live TV stream full screen with IjkMediaPlayer, optionally preceded by an ad video, a
 * loading-image ad, or both, depending on the plan flag and ad settings in the "config"
 * preferences. onCreate reads the stream address, start time, id and flags from the Intent.
 * onResume then calls playvoidurl, and play() picks the data source. surfaceCreated attaches the
 * display and prepares, and onPrepared starts playback. On the per-view path, the CountDownTimer
 * from sdnis (or timertask, for an image-only ad) later switches to the live stream. A 9-second
 * watchdog shows an error panel if nothing plays. Back or the error button posts a viewing record
 * and finishes with a result code chosen from the flags extra.
 */
package zhwy.midelia.com.lianyalib.LianYaApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import zhwy.midelia.com.exoplayerlib.audio.AudioCapabilitiesReceiver;
import zhwy.midelia.com.lianyalib.R;
import zhwy.midelia.com.lianyalib.util.SpUtils;

/**
 * 电视直播
 */

public class TvLiveActivity extends Activity implements SurfaceHolder.Callback, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener {
    private static final String TAG = "MonitorActivity";
    private SurfaceView surfaceView;
    /**
     * Primary player: it plays the ad video on the per-view path or the live stream on the monthly
     * path, and is set to null after release in onStop, onCompletion, onError or the watchdog.
     */
    private IjkMediaPlayer mediaPlayer;
    /**
     * Created lazily by playVideo when the ad countdown ends, to play tv_url on the same surface
     * holder.
     */
    private IjkMediaPlayer nextMediaPlayer;
    private TextView jiazaiweizi_fragment, textView;
    private SurfaceHolder surfaceHolder;
    private SharedPreferences sp;
    /**
     * Read from "is_wifi_plan"; true takes the monthly path straight to the live stream, false the
     * per-view path with ads.
     */
    private boolean tv_plan;
    private SeekBar sound_tv;
    AudioManager am;
    private RelativeLayout error_relactive, ProgressBar_tvactivity;
    private Button error_buttom;
    private Intent intent;
    private String tv_url;
    private int flages;
    /**
     * Rebuilt by sdnis each time onPrepared starts an ad video on the per-view path.
     */
    private CountDownTimer timer;
    /**
     * Set only in onBufferingUpdate, when is_root holds and the network state is 1; it enables the
     * stall check that compares playback positions.
     */
    private boolean isTv_plan = false;
    /**
     * Player position in milliseconds saved in onStop; sdnis subtracts it from the countdown and
     * onPrepared seeks to it, so a resumed ad continues where it stopped. It is 0 on the first
     * run.
     */
    private long huiquzhi = 0;
    /**
     * Becomes true once the ad phase is over (countdown finished or loading-image countdown below
     * zero); after that, onStop releases mediaPlayer and playvoidurl rebuilds it with the live
     * address.
     */
    private boolean istrue = false;
    private long CurrentTime;
    /**
     * Position seen at the previous buffering callback while playing; if the current position
     * equals it, playback has not advanced and the spinner is shown.
     */
    private long lastBufferTime;
    private Timer timeremme = new Timer();
    /**
     * Guards against scheduling timertask a second time when play() runs again on a later
     * onResume; java.util.Timer throws if a task is scheduled twice or the timer is already
     * cancelled.
     */
    private boolean timertaskScheduled = false;
    private Handler myhandler = new Handler();
    /**
     * When true, the 9-second watchdog does nothing and buffering callbacks may pause playback on
     * network state 0.
     */
    private boolean is_root;
    private String guangao_url;
    private int shipingduration;
    private long old_duration;
    /**
     * Holds seconds after onCreate and milliseconds after sdnis; e.g. 15 s of ad video plus 5 s of
     * loading ad gives 20, then 20000.
     */
    private int zonggongshijian;
    private long tv_zomnhshijian;
    private int tupianduration;
    private int shijianloaing;
    private String androoidLoading;
    private boolean valuses;
    private String android_path;
    private String tv_loadingguanggao;
    /**
     * Seconds the loading-image ad lasts; timertask decrements it once per tick.
     */
    private int tv_loadingguanggaoTime;
    private ImageView zhiboguangaodian;
    private int duration;
    private long start_time;
    private String tv_id;

    private AudioCapabilitiesReceiver audioCapabilitiesReceiver;

    private int currentVolume;
    private int maxVolume;
    private int ii = 0;
    private int typelei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.tvactivity);
        valuses = false;
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView_surfaceView);
        textView = (TextView) findViewById(R.id.shijian);
        zhiboguangaodian = (ImageView) findViewById(R.id.zhiboguangaodian);

        error_relactive = (RelativeLayout) findViewById(R.id.error_relactive);
        ProgressBar_tvactivity = (RelativeLayout) findViewById(R.id.ProgressBar_tvactivity);
        error_buttom = (Button) findViewById(R.id.error_buttom);
        jiazaiweizi_fragment = (TextView) findViewById(R.id.jiazaiweizi_fragment);
        sound_tv = (SeekBar) findViewById(R.id.sound_tv);
        // Read before the watchdog below is posted, which checks it when it fires.
        is_root = SpUtils.getBoolean(TvLiveActivity.this, "is_root", false);
        intent = getIntent();
        // A missing extra yields the text "null" followed by ".m3u8", since Java string
        // concatenation turns null into "null".
        tv_url = intent.getStringExtra("tv_url") + ".m3u8";
        start_time = intent.getLongExtra("start_time", 0);
        tv_id = intent.getStringExtra("tv_id");
        try {
            // Defaults to 0, which maps to result code 10 in back() and erroe_shi().
            flages = intent.getIntExtra("flags", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // The default is the field's initial value, false, so the per-view path is taken unless
        // the preference is set.
        tv_plan = sp.getBoolean("is_wifi_plan", tv_plan);
        // The ad countdown text is shown only on the per-view path.
        if (!tv_plan) {
            textView.setVisibility(View.VISIBLE);
        } else if (tv_plan) {
            textView.setVisibility(View.GONE);
        }
        guangao_url = sp.getString("zhibourl", "");
        shipingduration = sp.getInt("tv_shijianduration", 0);
        tupianduration = sp.getInt("tupianduration", 0);
        shijianloaing = sp.getInt("shijianloaing", shijianloaing);
        androoidLoading = sp.getString("androoidLoading", androoidLoading);
        tv_loadingguanggao = sp.getString("loading_android", "");
        tv_loadingguanggaoTime = sp.getInt("loading_shijianduration", 0);
        typelei = sp.getInt("type", 0);
        android_path = guangao_url + ".m3u8";
        // Counted in seconds here; sdnis recomputes it in milliseconds before building the
        // countdown.
        zonggongshijian = shipingduration + tv_loadingguanggaoTime;
        tv_zomnhshijian = zonggongshijian;
        mediaPlayer = new IjkMediaPlayer();
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested with a null listener, so focus loss is not reacted to.
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);//WIFI开关
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//网络状态
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        AudioManager systemService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Watchdog, run once 9000 ms after onCreate. On the monthly path, if mediaPlayer exists
        // but is not playing, it is stopped, dropped and the error panel shown. A player released
        // earlier (null) is not treated as an error.
        myhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!is_root) {
                    if (tv_plan) {
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            ProgressBar_tvactivity.setVisibility(View.GONE);
                            mediaPlayer.stop();
                            mediaPlayer = null;
                            erroe_shi();
                        }
                    } else {
                        // On the pay-per-view path the error panel is shown when nextMediaPlayer
                        // exists at the deadline but is not playing.
                        if (nextMediaPlayer != null) {
                            if (!nextMediaPlayer.isPlaying()) {
                                ProgressBar_tvactivity.setVisibility(View.GONE);
                                if (mediaPlayer != null) {
                                    mediaPlayer.stop();
                                    mediaPlayer = null;
                                }
                                ProgressBar_tvactivity.setVisibility(View.GONE);
                                erroe_shi();
                            }
                        }
                    }
                }
            }
        }, 9 * 1000);
        sound_tv.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Applies the bar value, then reads back the volume the device actually set and
                // moves the bar to it, so the bar always shows the accepted level.
                am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                sound_tv.setProgress(currentVolume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Shows the error panel and arms its button. A click records viewing time and finishes with
     * the same result mapping as back(): flags 5 gives 36, 8 gives 38, anything else gives 10.
     */
    private void erroe_shi() {
        error_relactive.setVisibility(View.VISIBLE);
        error_buttom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Failures while computing or posting the record are only printed, so the
                    // activity still finishes.
                    long end_time = Shijiancuo.Shijiancuozai() - start_time;
                    tv_Viewing_record(end_time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (flages == 5) {
                    setResult(36, intent);
                } else if (flages == 8) {
                    setResult(38, intent);
                } else {
                    valuses = false;
                    setResult(10, intent);
                }
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    public void sdnis() {
        // Seconds become milliseconds, and the countdown is shortened by the saved position; e.g.
        // 15 + 5 s with huiquzhi 4000 gives a 16000 ms timer ticking each second.
        zonggongshijian = (shipingduration + tv_loadingguanggaoTime) * 1000;
        tv_zomnhshijian = zonggongshijian;
        timer = new CountDownTimer(tv_zomnhshijian - huiquzhi, 1000) {
            public void onTick(long millisUntilFinished) {
                textView.setText("广告剩余时间:" + millisUntilFinished / 1000 + "秒");
                // The image ad appears during the final tv_loadingguanggaoTime seconds; with 5, it
                // shows once 5 or fewer seconds remain. Picasso reloads it on every tick.
                if (!TextUtils.isEmpty(tv_loadingguanggao) && millisUntilFinished / 1000 <= tv_loadingguanggaoTime) {
                    zhiboguangaodian.setVisibility(View.VISIBLE);
                    Picasso.with(TvLiveActivity.this).load(tv_loadingguanggao).into(zhiboguangaodian);
                }
            }

            @Override
            public void onFinish() {
                textView.setVisibility(View.GONE);
                zhiboguangaodian.setVisibility(View.GONE);
                // Marking the ad phase done makes onStop release mediaPlayer and lets playvoidurl
                // rebuild it with the live address.
                istrue = true;
                TvLiveActivity.this.playVideo();
                if (!tv_plan) {
                    timer.cancel();
                }
            }
        };
    }

    /**
     * Called from onResume. While the ad phase is not finished and the player exists, play() picks
     * the source. After onStop has released the player post-ad, a new one is built for tv_url and
     * surfaceCreated prepares it. Any other combination only shows the spinner.
     */
    public void playvoidurl() {
        ProgressBar_tvactivity.setVisibility(View.VISIBLE);
        if (mediaPlayer != null && !istrue) {
            play();
        } else if (mediaPlayer == null && istrue) {
            surfaceHolder = surfaceView.getHolder();
            // The callback must be registered before the surface is created so surfaceCreated
            // attaches the new player to it.
            surfaceHolder.addCallback(this);
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(tv_url);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Re-applies the current music volume on every resume.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        playvoidurl();
    }

    /*********************************视频播放********************************************/
    public void play() {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Reset clears any earlier source, so setDataSource can be called again on a later resume.
        mediaPlayer.reset();
        try {
            if (!tv_plan) {//false为按次 true为包月
                // Loading image but no ad video: no source is set here. timertask sets tv_url
                // later, and surfaceCreated skips prepareAsync for exactly this case.
                if (TextUtils.isEmpty(guangao_url) && !TextUtils.isEmpty(tv_loadingguanggao)) {
                    //有加载等待广告 无广告视频
                    if (!timertaskScheduled) {
                        timeremme.schedule(timertask, 1000, 1000);
                        timertaskScheduled = true;
                    }
                } else {
                    // When an ad video exists, it plays first (with or without an image overlay
                    // added later by sdnis); with neither ad, the live stream plays directly.
                    if (!TextUtils.isEmpty(guangao_url) && TextUtils.isEmpty(tv_loadingguanggao)) {
                        //无加载等待广告 有广告视频
                        mediaPlayer.setDataSource(android_path);
                    } else if (TextUtils.isEmpty(guangao_url) && TextUtils.isEmpty(tv_loadingguanggao)) {
                        //无加载等待广告 无广告视频
                        mediaPlayer.setDataSource(tv_url);
                    } else if (!TextUtils.isEmpty(guangao_url) && !TextUtils.isEmpty(tv_loadingguanggao)) {
                        //有加载等待广告 有广告视频
                        mediaPlayer.setDataSource(android_path);
                    }
                    mediaPlayer.setOnPreparedListener(this);
                    mediaPlayer.setOnCompletionListener(this);
                    mediaPlayer.setOnErrorListener(this);
                    mediaPlayer.setOnBufferingUpdateListener(this);
                }
            } else if (tv_plan) {//按月
                // The monthly path skips ads and goes straight to the live stream.
                setIstrue();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures mediaPlayer for the live stream; preparing is left to surfaceCreated, which
     * prepares on the monthly path.
     */
    public void setIstrue() {
        try {
            mediaPlayer.setDataSource(tv_url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            // Saved before stopping so onPrepared can seek back to it after resume.
            huiquzhi = mediaPlayer.getCurrentPosition();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // The countdown is cancelled on the per-view path so its onFinish cannot start the
            // live stream while the activity is stopped.
            if (!tv_plan) {
                if (timer != null) {
                    timer.cancel();
                }
            }
            // During the ad phase, the player is kept so play() can reuse it on resume; after the
            // ad, it is released and playvoidurl builds a new one.
            if (istrue) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        // nextMediaPlayer is only stopped here, not released; onDestroy releases it.
        if (nextMediaPlayer != null) {
            if (nextMediaPlayer.isPlaying()) {
                nextMediaPlayer.stop();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the tick timer, releases both players, removes the pending watchdog and cancels
        // HTTP requests tagged with this activity.
        super.onDestroy();
        timeremme.cancel();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (nextMediaPlayer != null) {
            nextMediaPlayer.release();
            nextMediaPlayer = null;
        }
        myhandler.removeCallbacksAndMessages(null);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Runs each second on the Timer thread and posts its work to the UI thread because it touches
     * views. Starting at 3, the ticks show 2, 1 and 0, and the fourth tick reaches -1, loads
     * tv_url and starts the live stream.
     */
    TimerTask timertask = new TimerTask() {

        @Override
        public void run() {
            TvLiveActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ProgressBar_tvactivity.setVisibility(View.GONE);
                    tv_loadingguanggaoTime -= 1;
                    textView.setText("广告剩余时间:" + tv_loadingguanggaoTime + "秒");
                    zhiboguangaodian.setVisibility(View.VISIBLE);
                    Picasso.with(TvLiveActivity.this).load(tv_loadingguanggao).into(zhiboguangaodian);
                    if (tv_loadingguanggaoTime < 0) {
                        textView.setVisibility(View.GONE);
                        zhiboguangaodian.setVisibility(View.GONE);
                        try {
                            mediaPlayer.setDataSource(tv_url);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The volume bar's range and position are set only here, once the live
                        // stream starts.
                        maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        sound_tv.setMax(maxVolume);
                        currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                        sound_tv.setProgress(currentVolume);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setDisplay(surfaceHolder);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.start();
                        istrue = true;

                        // Stops further ticks; the Timer cannot be scheduled again after cancel,
                        // which timertaskScheduled already prevents.
                        timeremme.purge();
                        timeremme.cancel();
                    }
                }

            });
        }
    };

    /**
     * Reuses or creates nextMediaPlayer and drives it with the surfaceHolder from play(). It has
     * no prepared or completion listener, so onPrepared and onCompletion never act for it.
     * Exceptions are only printed.
     */
    private void playVideo() {
        try {
            if (nextMediaPlayer == null) {
                nextMediaPlayer = new IjkMediaPlayer();
            }
            nextMediaPlayer.reset();
            nextMediaPlayer.setDataSource(tv_url);
            nextMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            nextMediaPlayer.setOnErrorListener(this);
            nextMediaPlayer.setDisplay(surfaceHolder);
            nextMediaPlayer.prepareAsync();
            nextMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
            // Prepares in every case except per-view, ad phase not done, no ad video and a loading
            // image, where no data source has been set yet.
            if (tv_plan || istrue || !TextUtils.isEmpty(guangao_url) || TextUtils.isEmpty(tv_loadingguanggao)) {
                mediaPlayer.prepareAsync();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        // State -1 is treated as disconnected: a playing player is paused and the spinner shows a
        // network-interrupted message.
        if (NetworkMonitoring.getNetWorkState(TvLiveActivity.this) == -1) {
            if (iMediaPlayer.isPlaying()) {
                if (iMediaPlayer != null) {
                    iMediaPlayer.pause();
                }
                ProgressBar_tvactivity.setVisibility(View.VISIBLE);
                jiazaiweizi_fragment.setText("网络中断，请检查网络");
            }
        } else if (NetworkMonitoring.getNetWorkState(TvLiveActivity.this) == 1 || NetworkMonitoring.getNetWorkState(TvLiveActivity.this) == 0) {
            if (isTv_plan) {
                // Compares the current position with the one saved at the last callback; the saved
                // value is updated only while playing, so a frozen position keeps the spinner
                // visible.
                CurrentTime = mediaPlayer.getCurrentPosition();
                if (lastBufferTime == CurrentTime) {
                    ProgressBar_tvactivity.setVisibility(View.VISIBLE);
                } else {
                    ProgressBar_tvactivity.setVisibility(View.GONE);
                }
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        lastBufferTime = CurrentTime;
                    }
                }
            }
            if (is_root) {
                // On rooted setups, state 0 pauses playback until state 1 has been seen once,
                // after which isTv_plan stays true for the activity's life.
                if (NetworkMonitoring.getNetWorkState(TvLiveActivity.this) == 0) {
                    if (!isTv_plan) {
                        if (iMediaPlayer != null && iMediaPlayer.isPlaying()) {
                            iMediaPlayer.pause();
                        }
                    }
                } else if (NetworkMonitoring.getNetWorkState(TvLiveActivity.this) == 1) {
                    isTv_plan = true;
                }
            }
        }
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Only mediaPlayer registers this listener, so the end of the ad video or stream on it
        // releases and clears mediaPlayer; the null checks elsewhere rely on this.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Hides the spinner and error panel. On the per-view path before the ad has finished, when
        // an ad video exists, it builds and starts the countdown and seeks to huiquzhi (0 on first
        // play). Every other case just starts.
        if (mediaPlayer != null) {
            ProgressBar_tvactivity.setVisibility(View.GONE);
            error_relactive.setVisibility(View.GONE);
            if (!istrue) {//判断是否在播放广告视频
                if (!tv_plan) {//false为按次 true为包月
                    if (!TextUtils.isEmpty(guangao_url) && !TextUtils.isEmpty(tv_loadingguanggao)) {
                        //有加载等待广告 有广告视频
                        sdnis();
                        timer.start();
                        iMediaPlayer.seekTo(huiquzhi);
                    } else if (!TextUtils.isEmpty(guangao_url) && TextUtils.isEmpty(tv_loadingguanggao)) {
                        //无加载等待广告 有广告视频
                        sdnis();
                        timer.start();
                        iMediaPlayer.seekTo(huiquzhi);
                    }
                }
            }
            iMediaPlayer.start();
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Returns false, so no info event is handled here.
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        if (iMediaPlayer != null) {
            ProgressBar_tvactivity.setVisibility(View.GONE);
            // The errored player is released here and the field referencing it is cleared.
            iMediaPlayer.release();
            if (iMediaPlayer == mediaPlayer) {
                mediaPlayer = null;
            } else if (iMediaPlayer == nextMediaPlayer) {
                nextMediaPlayer = null;
            }
            popwindow(1);
        }
        // Returns true, which marks the error as handled by this listener.
        return true;
    }

    private void popwindow(int type) {

    }
/*************************************视频播放结束********************************************/

    //按次记录电视直播
    private void tv_Viewing_record(long end_time) {
        // Posts only when a start time and a tv id were supplied; the address passes through
        // UrlUtil.server, which may rewrite its host.
        if (start_time != 0) {
            if (!TextUtils.isEmpty(tv_id)) {
                OkHttpUtils.post()
                        .url(UrlUtil.server("http://test.api.example:8088/service_api/index.php?s=/tv_log/index"))
                        .tag(this)
                        .addHeader("User-Agent", "com.example.tvapp")
                        .addParams("sign", Shijiancuo.getMd50())
                        .addParams("timestamp", Shijiancuo.Shijiancuozai() + "")
                        .addParams("username", SpUtils.getString(TvLiveActivity.this, "usname", ""))
                        .addParams("start_time", start_time + "")
                        .addParams("type", "tv")
                        .addParams("view_time", end_time + "")
                        .addParams("video_id", tv_id)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public boolean validateReponse(Response response, int id) {
                                try {
                                    // The response body is read and discarded; errors and
                                    // responses are ignored, so the record is fire-and-forget.
                                    response.body().string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return super.validateReponse(response, id);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String s, int id) {
                            }
                        });
            }
        }
    }

    //遥控器或按键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys adjust the music stream with the system volume UI, and back runs back().
        // Every key returns true, so no key reaches the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP://音量加
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN://音量减
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                ProgressBar_tvactivity.setVisibility(View.GONE);
                back();
                break;
            default:
                break;
        }
        return true;
    }

    public void back() {
        // The viewing record is sent only when the network state is 0 or 1.
        if (NetworkMonitoring.getNetWorkState(TvLiveActivity.this) == 0 || NetworkMonitoring.getNetWorkState(TvLiveActivity.this) == 1) {
            long end_time = 0;
            try {
                end_time = Shijiancuo.Shijiancuozai() - start_time;
                tv_Viewing_record(end_time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Result mapping: flags 5 gives 36, 8 gives 38, and anything else (including the default
        // 0) gives 10.
        if (flages == 5) {
            setResult(36, intent);
        } else if (flages == 8) {
            setResult(38, intent);
        } else {
            valuses = false;
            setResult(10, intent);
        }
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
