/*
 * Wraps a single CDK object behind a lazily created shared instance, covering LAN broadcast, cloud
 * init, login, subscribe, messaging, sessions, G.711 and AAC coding, and MP4 recording. Video
 * playback is a producer/consumer loop: media callbacks push frames into a static concurrent queue
 * through addToMediaQueue. initMediaPlayer starts a HandlerThread whose handler repeatedly runs
 * mediaPlay, which decodes into a shared buffer, hands it to MediaCallBack and re-posts itself
 * with a delay paced by frame time and backlog. Session and file closes are posted to the same
 * thread. destoryWork only sets a flag that the loop checks before releasing the decoder and audio
 * player. initMediaPlayer must run before recording, closing sessions through the handler, or
 * pacing.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.util;

import Studio.Core.XLinkService.CDK;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.midelia.zhwy.youzaiyunsdk.twoway.bean.MediaFrameBean;
import com.midelia.zhwy.youzaiyunsdk.twoway.media.AudioRecordPlay;
import com.midelia.zhwy.youzaiyunsdk.twoway.media.AudioTrackPlay;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * CDK的帮助类
 *
 */
public class XLinkHelper {
    private CDK cdk;
    /**
     * Created on the first getIntance call and returned on every later call; the private
     * constructor builds the one CDK instance.
     */
    private static XLinkHelper xlinkHelper;
    private AudioTrackPlay player;
    private AudioRecordPlay recorder;
    private boolean canRecord=false;
    /**
     * Stays 0 until initMediaPlayer creates the decoder. mediaPlay, the width and height getters
     * and releaseResources all use the handle stored here.
     */
    private int decodeHandler = 0;  //视频解码器句柄
    /**
     * Set by startRecord from OpenSession. sendMediaDataXLink passes it as the session argument of
     * SendMediaData, so audio can only be sent after startRecord has run.
     */
    private int recordResult=0; //语音通话获的数据通道，很重要
    /**
     * Fixed 1000-byte output for G711XDecode in playVideo. Only the decoded length it returns is
     * handed to the player.
     */
    private byte[] musicOutByte = new byte[1000];//音频解码后的PCM数据
    /**
     * Static, so the buffer survives across initMediaPlayer calls and is reused when it is large
     * enough.
     */
    private static byte[] mideaOutByte;
    private static ByteBuffer mideaBuffer;

    private HandlerThread mHandlerThread;

    private MyHandler mMyHandler;

    private ResolutionType type= ResolutionType.high; //视频清晰度类型

    /**
     * Static and concurrent: producers may call addToMediaQueue from any thread while only the
     * handler thread polls it in mediaPlay.
     */
    private static ConcurrentLinkedQueue<MediaFrameBean> queue=new ConcurrentLinkedQueue<MediaFrameBean>();

    private MediaFrameBean bean;
    /**
     * initMediaPlayer sets this to false and destoryWork sets it to true. mediaPlay checks it at
     * several points so that release happens on the handler thread.
     */
    private boolean isQuitVideo; //退出视频播放视频

    private MediaCallBack mediaCallBack;

    public enum ResolutionType{
        high,qualize,fluent
    }

    public boolean isEmpty(){
        return queue.isEmpty();
    }

    private XLinkHelper() {
        cdk = new CDK();
    }

    /**
     * 获得私有属性实体
     *
     * @return
     */
    public static XLinkHelper getIntance() {
        if (xlinkHelper == null) {
            xlinkHelper = new XLinkHelper();
        }
        return xlinkHelper;
    }

    /**
     * 开启广播身份
     *
     * @param nRecePort 接收广播的端口号
     * @param nSndPort  主动发送广播的端口
     * @return 正常返回数字
     */
    public int broadcastOpenXLink(int nRecePort, int nSndPort) {
        return cdk.XBroadcastOpen(nRecePort, nSndPort);
    }

    /**
     * 发起广播，向设备发起广播指定设备会返回广播信息
     *
     * @param jsBcastAddr 广播地址
     * @param jsContent   内容
     */
    public int broadcastXLink(String jsBcastAddr, String jsContent) {
        // The length passed is the string's character count from length(), not a byte count.
        return cdk.XBroadcast(jsBcastAddr, jsContent, jsContent.length());
    }

    /**
     * 关闭广播
     */
    public int broadcastCloseXLink() {
        return cdk.XBroadcastClose();
    }

    public void setCdkOrderCallBack(XlinkCallBack orderBack) {
        cdk.setOrderBack(orderBack);
    }

    /**
     * 数据回调监听
     *
     * @param callback
     */
    public void setCdkMediaCallBack(XlinkMediaCallBack callback) {
        cdk.setCallback(callback);
    }

    /**
     * 初始化云，成功后为每个地址、端口、协议组合添加服务器
     *
     * @param adress 服务器地址
     * @param port   端口
     * @param poto   协议
     */
    public void initXLink(String[] adress, int[] port, int[] poto) {
        // Hosts are added only when InitXCloudLink returns 1. Any other result returns silently,
        // and the caller gets no result back.
        int result = cdk.InitXCloudLink(0);
        if (result == 1) {
            for (int i = 0; i < adress.length; i++) {
                for (int j = 0; j < port.length; j++) {
                    for (int k = 0; k < poto.length; k++) {
                        cdk.AddXCloudHost(adress[i], port[j], poto[k]);
                    }
                }
            }
        }
    }

    /**
     * 登录请先初始化
     *
     * @param username 用户
     * @param password password
     */
    public int loginXLink(String username, String password) {
        return cdk.LogIn(username, password);
    }

    /**
     * 注册，想使用谁就要注册谁
     *
     * @param deviceId 设备标记好
     * @param password 密码
     */
    public int subscribeXLink(String deviceId, String password) {
        // The third argument to Subscribe is always 1.
        return cdk.Subscribe(deviceId, password, 1);
    }

    /**
     * 打招呼和字面意思一样
     *
     * @param deviceId deviceid
     */
    public int helloXLink(String deviceId) {
        return cdk.HelloXMan(deviceId);
    }

    /**
     * 透传文本消息
     *
     * @param deviceId   deviceid
     * @param jsContent 消息内容
     */
    public int postXLinkMessage(String deviceId, String jsContent) {
        // The message type passed to PostXMessage is always 0 for text messages.
        return cdk.PostXMessage(deviceId, 0, jsContent);
    }

    /**
     * 透传消息，这个透传的是二进制的byte
     *
     * @param jsDstID      deviceid
     * @param nMessage     消息类型
     * @param jBuffer      字节数组发送的信息用在语音通话里边是一个二进制数据流
     * @param nBufferSize  二进制数据流的长度
     */
    public int postXLinkBMessage(String jsDstID, int nMessage, byte[] jBuffer, int nBufferSize) {
        return cdk.PostBMessage(jsDstID, nMessage, jBuffer, jBuffer.length);
    }

    /**
     * 发送媒体数据，语音通话（媒体数据）时使用的，这边发送的是采集后转码的数据
     * 处理步骤，1、获取采集数据byte[]
     * 2、调用CDK的G711XEncode(inData,inLen,outData,nflag); 对获取到的数据进行进一步处理，
     * 需要把数据重写赋值给一个新的byte[]数组
     * 3、调用CDK的SendMediaData(hDstID,nResType,iFreamType,lparam,jMediaBuffer,nMediaBufferSize);
     * 发送重新赋值后的数据流，其中的参数nResType,语音通话时固定为12
     * @param nResType            媒体资源类型
     * @param iFreamType          帧类型
     * @param lparam              媒体帧时间间隔，单位为ms
     * @param jMediaBuffer        字节数组 音频数据内容
     * @param nMediaBufferSize    音频数据长度
     * @return                    发送成功返回1
     */
    public int sendMediaDataXLink(int nResType, int iFreamType,int lparam, byte[] jMediaBuffer, int nMediaBufferSize) {
        // The destination is recordResult from the most recent startRecord, not a value the caller
        // supplies.
        return cdk.SendMediaData(recordResult,nResType,iFreamType,lparam,jMediaBuffer,nMediaBufferSize);
    }

    /**
     * 为某个设备打开一个自己的会话
     *
     * @param deviceId 设备id
     * @param type     视频类型大于非常清晰 ，小于声音    10----14
     * @param action   _XLOUDRES_OPT_READ 与 _XLOUDRES_OPT_WRITE  12为对讲（语音通话）
     *                 读类型是监视，写类型是发声音
     * @return 通道
     */
    public int openMediaSession(String deviceId, int type, int action) {
        return cdk.OpenSession(deviceId, type, action);
    }

    /**
     * 操作完去关闭自己打开的会话的
     *
     * @param result 通道
     * @param type   类型
     */
    public void closedMediaSession(int result, int type) {
        // The close is posted as message 1, so it runs on the playback thread after any frame work
        // already queued there. If initMediaPlayer has never run, mMyHandler is null and the
        // request is dropped.
        if (mMyHandler != null) {
            Message msg = new Message();
            msg.arg1 = result;
            msg.arg2 = type;
            msg.what = 1;
            mMyHandler.sendMessage(msg);
        }
    }

    /**
     * 打开设备上的文件会话
     */
    public int openMediaSessionByFile(String deviceId, String Filename, int type, int action) {
        return cdk.OpenXCloudFile(deviceId, Filename, type, action);
    }

    /**
     * 关闭文件
     *
     * @param resId
     * @param iType
     */
    public void closedMediaSessionByFile(int resId, int iType) {
        // Posted as message 2 and handled with CloseXCloudFile on the playback thread. It is
        // dropped when no handler exists yet.
        if (mMyHandler != null) {
            Message msg = new Message();
            msg.arg1 = resId;
            msg.arg2 = iType;
            msg.what = 2;
            mMyHandler.sendMessage(msg);
        }
    }


    /**
     * 释放初始化信息
     */
    public int unInitXLink() {
        return cdk.UNInitXCloudLink();
    }


    public void initMediaPlayer(int nWidth, int nHeight) {
        // This must be false before initThread posts the first message 0, otherwise the loop would
        // release resources at once.
        isQuitVideo = false;
        //初始化与handler相关的信息
        initThread();
        // The decode buffer is static and is allocated at width*height*3 bytes. For
        // example, 640x480 gives 921600 bytes. Later calls allocate it again when a larger size is
        // needed, and otherwise only reset the buffer's position.
        if (mideaOutByte == null || mideaBuffer == null || mideaOutByte.length < nWidth * nHeight * 3) {
            mideaOutByte = new byte[nWidth * nHeight * 3];
            // wrap shares the array, so frames decoded into mideaOutByte show up in the buffer
            // given to playMedia without a copy.
            mideaBuffer = ByteBuffer.wrap(mideaOutByte);
        }else{
            mideaBuffer.clear();
        }
        // Frames left over from an earlier session are discarded so the new decoder does not
        // receive them.
        queue.clear();
        //初始化视频解码器，与播放质量相关，贼关键
        decodeHandler = cdk.CreateVideoDecoder(1, nWidth, nHeight);
        //初始化语音播放器
        player = new AudioTrackPlay();
        //开始播放语音，没有这句就什么声音也没有
        player.starPlay();

        // The recorder is created here but not started; startRecord starts it with the session id.
        recorder = new AudioRecordPlay();
    }


    /**
     * 播放器声音，这个是数据回调
     * @param pBuf       字节数组 音频数据内容
     * @param nBuflen    音频数据长度
     */
    public void playVideo(byte[] pBuf, int nBuflen) {
        // Null or empty input is ignored, as are calls made before initMediaPlayer has created the
        // player.
        if (player != null && pBuf != null && pBuf.length != 0) {
            //G711解码
            int length = cdk.G711XDecode(pBuf,nBuflen,musicOutByte, Constant.alaw);
            // Only the first length bytes of the 1000-byte buffer are valid output of this decode.
            player.dealPcmData(musicOutByte,length);
        }
    }

    /**
     * @param firstByte 第一次传入就是录音后数据
     * @param flength
     * @param secondByte 第二次传入就是采集后的数据
     * @param videpType 只有alaw与ulaw两种类型
     * @return
     */
    public int encodeVideo(byte[] firstByte, int flength, byte[] secondByte, int videpType) {
        //这里默认为G711
        return cdk.G711XEncode(firstByte,firstByte.length,secondByte,videpType);
    }

    /**
     * 视频解码
     * @param nHandle  解码句柄，这个是通过 int nHandle=cdk.CreateVideoDecoder(int nVideoCodec, int nWidth, int nHeight); 获得的，是个整形数值
     * @param inData   输入数据
     * @param inLen    输入数据长度
     * @param outData  输出数据
     * @return -1为解码失败，1为解码成功，2代表视频像素改变
     */
    public int videoDecode(int nHandle, byte[] inData, int inLen, byte[] outData){
        // Unlike mediaPlay, the caller chooses the handle and the output array here.
        return cdk.VideoDecode(nHandle,inData,inLen,outData);
    }

    /**
     * 做一些销毁操作
     */
    public void destoryWork() {
        // Nothing is freed here. The playback thread calls releaseResources the next time
        // mediaPlay runs and sees the flag.
        isQuitVideo = true;
    }

    /**
     * 退登录
     */
    public int xCloudLogout() {
        return cdk.LogOut();
    }

    public boolean isRecord(){
        // This requires initMediaPlayer to have created the recorder first.
        return recorder.isRecord();
    }

    /**
     * 开始录音，这个是跟着语音通话走的
     * 准备数据，准备好后并发送，(录音生生数据的主要地方)
     */
    public synchronized void startRecord(String deviceId){
        //发送声音必须启动这个,12对应AUDIO ，写类型
        recordResult= cdk.OpenSession(deviceId,Constant.AUDIO,Constant._XLOUDRES_OPT_WRITE);
        //设置为录音状态
        recorder.setRecord(true);
        //开始录音
        try {
            // The recorder receives the new session id. A failure to start is only logged, and the
            // player is paused either way.
            recorder.startRecord(recordResult);
        }catch (Exception e){
            Log.e("com.beini","e=="+e.getLocalizedMessage());
        }
        //暂停播放
        player.setPause(true);
    }

    /**
     * 结束录音并恢复播放
     */
    public void stopRecord(){
        // The audio session opened by startRecord stays open here; clossSession closes it by its
        // id.
        recorder.setRecord(false);
        recorder.stopRecord();
        player.setPause(false);

    }

    /**
     * 主动关闭会话   这个与本地打开会话是一个对应的。
     * @param nSessionID 这个是打开会话时返回 的数字
     * @param nResType 这个与打开会话时是相同的
     */
    public void clossSession(int nSessionID, int nResType){
        // Runs on the caller's thread, unlike closedMediaSession, which posts the close to the
        // playback thread.
        cdk.CloseSession(nSessionID,nResType);
    }

    private class MyHandler extends Handler {

        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 plays the next frame, message 1 closes a media session and message 2
            // closes a file; arg1 and arg2 carry the id and type.
            if (msg.what == 0) {
                mediaPlay();
            } else if (msg.what == 1) {
                int result = msg.arg1;
                int type = msg.arg2;
                cdk.CloseSession(result, type);
            } else if (msg.what == 2) {
                int resId = msg.arg1;
                int type = msg.arg2;
                cdk.CloseXCloudFile(resId, type);
            }
        }
    }

    /**
     * 初始化与handler相关的信息
     */
    private void initThread() {
        // Every call builds a new thread and handler, replacing mMyHandler, and posts message 0 to
        // start the mediaPlay loop.
        mHandlerThread = new HandlerThread("handler_thread");
        mHandlerThread.start();
        mMyHandler = new MyHandler(mHandlerThread.getLooper());
        mMyHandler.sendEmptyMessage(0);
    }


    /**
     * Cycles high → qualize → fluent → high and returns the name of the newly selected type.
     */
    public String changeResolution(){
        String resolutionStr="high";
        if(this.type== ResolutionType.high){
            this.type= ResolutionType.qualize;
            resolutionStr="qualize";
        }else if(type== ResolutionType.qualize){
            this.type= ResolutionType.fluent;
            resolutionStr="fluent";
        }else{
            this.type= ResolutionType.high;
            resolutionStr="high";
        }
        return resolutionStr;
    }

    /**
     * 获取视频的宽
     * @return
     */
    public int getVideoWidth(){
        // The result is only meaningful after initMediaPlayer has created the decoder.
        return cdk.GetVideoWidth(decodeHandler);
    }

    /**
     * 获取视频的高
     * @return
     */
    public int GetVideoHeight(){
        return cdk.GetVideoHeight(decodeHandler);
    }

    /**
     * 往视频队列中添加数据
     * @param hParam 帧类型，1为I帧，2为P帧
     * @param lParam 播放间隔，单位是MS
     * @param pBuf 视频数据
     * @param nBuflen 视频数据长度
     */
    public void addToMediaQueue(int hParam,int lParam,byte[] pBuf,int nBuflen){
        bean=new MediaFrameBean();
        bean.setpBuf(pBuf);
        bean.setType(hParam);
        bean.setnBuflen(nBuflen);
        bean.setTime(lParam);
        // Frames join at the tail; mediaPlay consumes them from the head in arrival order.
        queue.add(bean);
    }

    /**
     * 根据距离上次展示时与当前时的时间差，丢帧处理,减少延时
     * 只有屏幕展示线程访问该方法
     */
    private synchronized void mediaPlay(){
        // Each path that does not release resources posts exactly one further message 0, and that
        // single message keeps the loop alive.
        try{
            if (isQuitVideo) {
                releaseResources();
                return;
            }
            if(queue.isEmpty()){
                mMyHandler.sendEmptyMessageDelayed(0, 300);
                return;
            }
            long startime = System.currentTimeMillis();
            MediaFrameBean bean=queue.peek();
            if(bean==null){
                mMyHandler.sendEmptyMessageDelayed(0, 300);
                return;
            }
            if(bean.getType()==1) {
                queue.poll();
            }else{
                if(queue.size()>100){//表示全部舍前面的一部分数据
                    //如果当前队列中多余数据超过100，先找出第一个I帧，然后再走数据播放
                    while (true) {
                        bean=queue.peek();
                        if (bean != null && bean.getType() == 2) {
                            queue.poll();
                        } else{
                            break;
                        }
                    }
                    bean=queue.poll();
                    if(bean==null){
                        mMyHandler.sendEmptyMessageDelayed(0, 300);
                        return;
                    }
                }else {
                    bean=queue.poll();//从队列头部取出的第一条数据
                }
            }
            // A result of 2 means the picture size changed, and a result of 0 or below means
            // decoding failed.
            int code = cdk.VideoDecode(decodeHandler, bean.getpBuf(), bean.getnBuflen(), mideaOutByte);
            if(code == 2){
                // A larger picture gets a larger decode buffer before the next frame is decoded.
                int size = cdk.GetVideoWidth(decodeHandler) * cdk.GetVideoHeight(decodeHandler) * 3;
                if (mideaOutByte.length < size) {
                    mideaOutByte = new byte[size];
                    mideaBuffer = ByteBuffer.wrap(mideaOutByte);
                }
                if(mediaCallBack!=null){
                    mediaCallBack.changeReso(cdk.GetVideoWidth(decodeHandler),cdk.GetVideoHeight(decodeHandler));
                }
            }else if(code<=0){//解码出错，则直接处理下一帧
                // On a failed decode the next frame is tried at once with no pacing delay, unless
                // playback is quitting.
                if (isQuitVideo) {
                    releaseResources();
                    return;
                }
                mMyHandler.sendEmptyMessage(0);
                return;
            }
            if(mediaCallBack!=null){
                mediaCallBack.playMedia(mideaBuffer);
            }
            if (isQuitVideo) {
                releaseResources();
                return;
            }
            // Schedules the next frame from this frame's interval and the time already spent on
            // it.
            dealMediaDelay(bean, startime);
        }catch (Exception e){
            // Exceptions are swallowed and the loop restarts immediately. When quitting, nothing
            // is posted, so the loop simply stops.
            if (!isQuitVideo) {
                mMyHandler.sendEmptyMessage(0);
            }
        }

    }

    private void releaseResources() {
        // Nothing posts message 0 after this, so the playback loop ends, although the thread
        // itself is not stopped here.
        player.stopPlay();
        queue.clear();
        System.gc();
        cdk.DestoryVideoDecoder(decodeHandler);
    }

    public void dealMediaDelay(MediaFrameBean bean, long startime){
        // sp is the time in milliseconds spent on this frame. The remaining part of the frame's
        // interval is scaled down as the queue grows. For example, with an interval of 40 and sp
        // of 10, offSize is 30: 3 queued frames wait 15 ms, 30 wait 6 ms, and 50 or more run at
        // once.
        int sp= (int) (System.currentTimeMillis()-startime);
        if(sp<bean.getTime()){
            int offSize=bean.getTime()-sp;
            int size=queue.size();
            if(size<5){
                // The cast truncates, so an offSize of 31 gives 31 × 0.5 = 15.5, which becomes 15
                // ms.
                mMyHandler.sendEmptyMessageDelayed(0, (long) (offSize*0.5));
            }else if(size<10){
                mMyHandler.sendEmptyMessageDelayed(0, (long) (offSize*0.4));
            }else if(size<25){
                mMyHandler.sendEmptyMessageDelayed(0, (long) (offSize*0.3));
            }else if(size<50){
                mMyHandler.sendEmptyMessageDelayed(0, (long) (offSize*0.2));
            }else{
                mMyHandler.sendEmptyMessage(0);
            }
        }else{
            mMyHandler.sendEmptyMessage(0);
        }
    }


    /**
     * This flag is only stored and returned; nothing shown here checks it before recording.
     */
    public boolean isCanRecord() {
        return canRecord;
    }

    public void setCanRecord(boolean canRecord) {
        this.canRecord = canRecord;
    }

    public void setMediaCallBack(MediaCallBack mediaCallBack) {
        this.mediaCallBack = mediaCallBack;
    }

    /**
     * Both methods are called on the playback thread. changeReso comes before playMedia for the
     * frame that changed size, and the buffer's contents are overwritten by the next decode.
     */
    public interface MediaCallBack{
        void playMedia(ByteBuffer buffer);
        void changeReso(int width,int height);
    }

    /**
     * The MP4 and AAC methods below pass their arguments straight to CDK; only AACEncoderEncode
     * returns CDK's result.
     */
    public void XMP4Open(String jsFileName,int nReocrdDuration)
    {
        cdk.XMP4Open(jsFileName, nReocrdDuration);
    }

    public void XMP4RECClose()
    {
        cdk.XMP4RECClose();
    }

    public void XMP4RECSetVideoParam(int nWidth,int nHeight,int nFPS)
    {
        cdk.XMP4RECSetVideoParam(nWidth, nHeight, nFPS);
    }

    public void XMP4RECWriteData(int nResType,byte[] pBuffer,int nBufferSize)
    {
        cdk.XMP4RECWriteData(nResType, pBuffer, nBufferSize);
    }

    public void AACEncoderInit(int nAudioCodec,int nAudioChannel,int nAudioSamplerate,int nAudioBit)
    {
        cdk.AACEncoderInit(nAudioCodec, nAudioChannel, nAudioSamplerate, nAudioBit);
    }

    public void AACEncoderDestroy()
    {
        cdk.AACEncoderDestroy();
    }

    public int AACEncoderEncode(byte[] pInBuffer,int InbufferSize,byte[] pOutBuffer)
    {
        return cdk.AACEncoderEncode(pInBuffer, InbufferSize, pOutBuffer);
    }
}
