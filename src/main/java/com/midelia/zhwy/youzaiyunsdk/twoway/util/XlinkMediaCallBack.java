package com.midelia.zhwy.youzaiyunsdk.twoway.util;

/**
 * 关于数据的回调
 */
public interface XlinkMediaCallBack {

	// nResType 就是一些类似语音、视频的标示
	// iFreamType 帧类型
	//lparam 配置的参数码
	//byte[] pBuf 数据流，就是视频码和音乐码
	//int nBuflen 数据码的长度
	public void xcloudMediaCallBack(int hDstID,int nResType,int iFreamType,int lparam,byte[] pBuf,int nBuflen);
}
