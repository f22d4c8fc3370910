package com.midelia.zhwy.youzaiyunsdk.twoway.bean;

/**
 * One received video frame waiting to be decoded: its bytes, its frame type (1 I frame, 2 P frame)
 * and the time until the next frame, in ms.
 */
public class MediaFrameBean {
    private byte[] pBuf;
    /**
     * Set on its own; nothing here ties it to pBuf.length.
     */
    private int nBuflen;
    private int type;
    private int time;

    public byte[] getpBuf() {
        return pBuf;
    }

    public void setpBuf(byte[] pBuf) {
        // Keeps the array given, not a copy, so later writes to it change this frame.
        this.pBuf = pBuf;
    }

    public int getnBuflen() {
        return nBuflen;
    }

    public void setnBuflen(int nBuflen) {
        this.nBuflen = nBuflen;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
