package com.midelia.zhwy.youzaiyunsdk.twoway.util;

/**
 * Cdk的相关回调方法
 * 
 */
public interface XlinkCallBack {
	/**
	 * XCLOUDMSG_LOGINFAIL :登录失败
	 * XCLOUDMSG_LOGINSUCCESS：登录成功
	 * XCLOUDMSG_MANOFFLINE ：管理者掉线
	 *
	 * @param nMessageType  意思在上面
	 * @param jsSrcID 设备id
	 * @param jsDstID 另外的设备id
	 * @param jsContents
	 * @param jsLength
	 */
	public void xcloudMsgCallBack(int nMessageType, int jsSrcID, int jsDstID, String jsContents, int jsLength);
}
