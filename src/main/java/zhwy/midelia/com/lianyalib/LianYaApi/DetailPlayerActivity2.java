/*
 * Fills the labels from the intent extras, then creates an IJK player and prepares it before any
 * surface exists. The surface callback later attaches or detaches the display, and the player's
 * prepared and error callbacks drive the state label. The two vote labels post a signed digg
 * request tagged with the activity and overwrite their own count with the server's reply.
 * onDestroy releases the player and cancels any request still tagged with the activity.
 */
package zhwy.midelia.com.lianyalib.LianYaApi;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import zhwy.midelia.com.lianyalib.R;
import zhwy.midelia.com.lianyalib.bean.Digg;
import zhwy.midelia.com.lianyalib.util.Beans;
import zhwy.midelia.com.lianyalib.util.SpUtils;

/**
 * A film's page: its details as the film list hands them over (vod_name, movie_type, actor,
 * product_area, description, the view / good / bad counts) and its video (the intent's data)
 * playing above them. "Good" and "bad" vote on the film (Digg) and show the new count; leaving
 * reports the viewing time with the result.
 */
public class DetailPlayerActivity2 extends Activity implements SurfaceHolder.Callback, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener {
    private static final String DIGG_URL = "http://vod.example:8088/vod_api/index.php?s=/vod/digg/";

    private IjkMediaPlayer mediaPlayer;
    private TextView tvState;
    private TextView tvGood;
    private TextView tvBad;
    private String vodId;
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_player);
        // Falling back to an empty Bundle means every getString below returns null or its default
        // instead of throwing when the activity starts without extras.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        vodId = extras.getString("vod_id");
        // getLong yields 0 when start_time is missing, so view_time then becomes the full
        // Shijiancuozai value.
        startTime = extras.getLong("start_time");
        ((TextView) findViewById(R.id.tv_title)).setText(extras.getString("vod_name"));
        ((TextView) findViewById(R.id.tv_vod_info)).setText(extras.getString("movie_type", "") + "  "
                + extras.getString("product_area", "") + "\n" + extras.getString("actor", ""));
        ((TextView) findViewById(R.id.tv_vod_description)).setText(extras.getString("description"));
        ((TextView) findViewById(R.id.tv_vod_view)).setText("播放 " + extras.getString("vod_view", "0"));
        tvGood = (TextView) findViewById(R.id.tv_vod_good);
        tvBad = (TextView) findViewById(R.id.tv_vod_bad);
        tvGood.setText("赞 " + extras.getString("vod_good", "0"));
        tvBad.setText("踩 " + extras.getString("vod_bad", "0"));
        tvState = (TextView) findViewById(R.id.tv_play_state);
        tvGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 is the good vote, and onResponse sends a reply whose data.type is 1 back to
                // tvGood.
                digg(1);
            }
        });
        tvBad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2 is the bad vote; every reply whose type is not 1 updates tvBad.
                digg(2);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The player is prepared before the surface is ready. surfaceCreated attaches the display
        // later, once the holder callback registered at the end of onCreate fires.
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        Uri video = getIntent().getData();
        try {
            // The intent's data URI takes precedence; the vod_url extra is used only when no data
            // is set.
            mediaPlayer.setDataSource(video == null ? extras.getString("vod_url") : video.toString());
            // prepareAsync returns at once. onPrepared starts playback when preparation finishes,
            // and onError reports a failure instead.
            mediaPlayer.prepareAsync();
            tvState.setText("正在加载");
        } catch (IOException e) {
            // If setDataSource throws, the player is never prepared, and the label is the only
            // sign of the failure.
            tvState.setText("无法播放");
        }
        ((SurfaceView) findViewById(R.id.surfaceView_vod)).getHolder().addCallback(this);
    }

    private void digg(final int type) {
        // Without a film id no request is sent, so the click does nothing.
        if (TextUtils.isEmpty(vodId)) {
            return;
        }
        // The tag lets onDestroy cancel this request. user and token come from the saved
        // preferences and default to empty strings when missing.
        OkHttpUtils.post().url(UrlUtil.server(DIGG_URL)).tag(this)
                .addHeader("User-Agent", "com.etelecom.iehome")
                .addParams("sign", Shijiancuo.getMd50())
                .addParams("timestamp", Shijiancuo.Shijiancuozai() + "")
                .addParams("user", SpUtils.getString(this, "user_user", ""))
                .addParams("token", SpUtils.getString(this, "token_token", ""))
                .addParams("vod_id", vodId)
                .addParams("type", type + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tvState.setText("操作失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Digg digg = Beans.str2Bean(response, Digg.class);
                        // A reply without data is a refusal, and its msg goes to the state label.
                        // Otherwise data.type picks the label, which shows the server's count
                        // rather than a local increment.
                        if (digg.data == null) {
                            tvState.setText(digg.msg);
                        } else if (digg.data.type == 1) {
                            tvGood.setText("赞 " + digg.data.count);
                        } else {
                            tvBad.setText("踩 " + digg.data.count);
                        }
                    }
                });
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        mp.start();
        tvState.setText("正在播放");
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        tvState.setText("无法播放");
        // Returning true tells the player the error was handled here.
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching when the surface goes away keeps the player from holding a destroyed surface;
        // playback itself is not paused.
        mediaPlayer.setDisplay(null);
    }

    @Override
    public void onBackPressed() {
        // The elapsed time is measured in whatever unit Shijiancuozai returns. It is put on the
        // launching intent, which goes back to the caller with result code 3 before super finishes
        // the activity.
        getIntent().putExtra("view_time", Shijiancuo.Shijiancuozai() - startTime);
        setResult(3, getIntent());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
        // Cancelling by tag drops any digg request still in flight, so its callback will not write
        // to this activity's labels.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
