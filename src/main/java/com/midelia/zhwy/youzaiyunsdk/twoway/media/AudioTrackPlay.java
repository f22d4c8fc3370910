package com.midelia.zhwy.youzaiyunsdk.twoway.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays mono 16-bit PCM at 8000 Hz in streaming mode; playback starts in the constructor.
 */
public class AudioTrackPlay {

	private int mFrequency = 8000;//频率

	private int mChannel = AudioFormat.CHANNEL_OUT_MONO;//声道

	private int mSampBit = AudioFormat.ENCODING_PCM_16BIT;//采样精度

	private AudioTrack mAudioTrack;

	private int minBufSize = 0;//采样数据写入缓冲区的总数

	private int mPrimePlaySize = 0;//audioTrack初始化时，需要的数据容量

	private boolean isStop = false;

	private boolean isPause;

	public AudioTrackPlay() {
		minBufSize = AudioTrack.getMinBufferSize(mFrequency,
				mChannel, mSampBit);
		//STREAM的意思是由用户在应用程序通过write方式把数据一次一次得写到audiotrack中。这个和我们在socket中发送数据一样，
		// 应用层从某个地方获取数据，例如通过编解码得到PCM数据，然后write到audiotrack
		mPrimePlaySize = minBufSize*4;
		mAudioTrack = new AudioTrack(AudioManager.STREAM_SYSTEM,
				mFrequency, mChannel, mSampBit, mPrimePlaySize,
				AudioTrack.MODE_STREAM);
    starPlay();
	}

	/**
	 * Write PCM data to the track for playback.
	 */

	public void dealPcmData(byte[] musicOutByte,int length){
		// After stopPlay the track is null; stopPlay sets isStop so later writes are skipped.
		if(!isStop){
			mAudioTrack.write(musicOutByte, 0, length);
		}

	}

	public void starPlay() {
		if (mAudioTrack != null)
			mAudioTrack.play();
	}

	public void stopPlay() {
		isStop = true;
		if (mAudioTrack != null) {
			mAudioTrack.stop();
			// Once released the track cannot be restarted; a new AudioTrackPlay is needed.
			mAudioTrack.release();
			mAudioTrack = null;
		}
	}

	public void setPause(boolean pause) {
		isPause = pause;
	}

}
