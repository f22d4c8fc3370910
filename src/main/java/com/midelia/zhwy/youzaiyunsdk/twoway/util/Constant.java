/*
 * Constants for the cloud link code: the login account, the server host, port and protocol lists,
 * login status codes, session read and write actions, G.711 law flags, resource types, message
 * type codes and frame type codes. Every field is public static, and all but the account and
 * password are non-final, so any code can reassign them at runtime.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.util;

/**
 * 用来装载Yzy中所需要的用到的全局变量
 */
public class Constant {

    //登陆并设置相关监听的时候必须用到的账户密码
    public static final String mYzyAccount="YOUR_YZY_ACCOUNT";
    public static final String mYzyPass="YOUR_YZY_PASSWORD";

    /**
     * XLinkHelper.initXLink pairs each host with every port and every protocol entry. Passing
     * these three arrays together gives 10 × 8 × 2 = 160 AddXCloudHost calls. The trailing comma
     * after the last host is legal and adds no element.
     */
    public static String[] array = new String[]{
            "box1.xcloudlink.com",
            "box2.xcloudlink.com",
            "box3.xcloudlink.com",
            "box4.xcloudlink.com",
            "box5.xcloudlink.com",
            "box6.xcloudlink.com",
            "box7.xcloudlink.com",
            "box8.xcloudlink.com",
            "box9.xcloudlink.com",
            "box10.xcloudlink.com",

    };

    /**
     * The eight entries hold only two distinct ports, in alternating order. The nested loop in
     * initXLink adds duplicates as they are, so each distinct host, port and protocol combination
     * is added 4 times.
     */
    public static int[] port = new int[]{8080, 81, 8080, 81, 8080, 81, 8080, 81};
    public static int[] poto = new int[]{11, 12};


    public static int LOGINSTATUS_CONERR = 0; //连接服务器错误

    public static int LOGINSTATUS_UNKNOWERR = 1;  //未定义错误

    public static int LOGINSTATUS_DBERR = 2;  //服务器数据库操作错误

    public static int LOGINSTATUS_PSSWDERR = 3; //密码错误


    /**
     * Passed as the action argument of OpenSession. startRecord uses the write action with AUDIO
     * to open the voice-call sending session.
     */
    public static int _XLOUDRES_OPT_READ = 0;  //数据传输（读）


    public static int _XLOUDRES_OPT_WRITE = 1;  //数据传输（写）

    /**
     * playVideo always passes alaw as the flag to G711XDecode. encodeVideo forwards whichever of
     * the two flags it is given to G711XEncode.
     */
    public static int alaw = 0x00;
    public static int ulaw = 0x01;

    public static int HIDEOVIDEO = 20;
    public static int MIDDLEVIDEO = 21;

    /**
     * Resource type that startRecord passes to OpenSession when it opens the outgoing audio
     * session.
     */
    public static int AUDIO = 12;

    public static int _XCLOUDRES_FILE_VODVIDEO = 59;

    /**
     * These are the message type names that XlinkCallBack's documentation uses for its
     * nMessageType argument.
     */
    public static int XCLOUDMSG_LOGINFAIL = 111;       //登录失败
    public static int XCLOUDMSG_LOGINSUCCESS = 112;      //登录成功
    public static int XCLOUDMSG_MANOFFLINE = 113;       //用户不在线
    public static int XCLOUDMSG_MANONLINE = 114;      //用户在线
    public static int XCLOUDMSG_SESSIONFAIL = 115;     //会话失败
    public static int XCLOUDMSG_SESSIONSUCCESS = 116;    //会话启动
    public static int XCLOUDMSG_OPENSESSION = 117;     //启动会话
    public static int XCLOUDMSG_CLOSESESSION = 118;  //关闭会话
    public static int XCLOUDMSG_TRANSALT = 119;       //透传信息

    public static int XCLOUDMSG_ALARM = 120;       //报警信息
    public static int XCLOUDMSG_ALLDEVICE = 110;  //信息统计
    public static int XCLOUDMSG_CONTROL = 121;   //控制信息

    public static int XCLOUDMSG_SESSION_WRITE_START = 122; //有主叫发起会话,发送终端请求会话

    public static int XCLOUDMSG_SESSION_WRITE_STOP = 123;//主叫终止会话

    public static int XCLOUDMSG_SESSION_READ_START = 124;//被叫请求打开会话，请求终端发送数据


    public static int XCLOUDMSG_SESSION_READ_STOP = 125;//被叫请求终止会话


    public static int XCLOUDMSG_SUBSCRIBEFAIL = 126; // 订阅失败

    public static int XCLOUDMSG_SUBSCRIBESUCCESS = 127; //订阅成功

    public static int XCLOUDMSG_TRANSALT_BIN = 128; //透传信息传二进制数据
    public static int XCLOUDMSG_TRANSALT_COMB = 131;


    public static int XCLOUDEFRM_IMP = 0x00;  //重要帧

    public static int XCLOUDEFRM_FRAMEI = 0x01;  //I祯

    public static int XCLOUDEFRM_FRAMEP = 0x02;  //P祯

    public static int XCLOUDEFRM_YLOST = 0x03;  //预览画面不清晰时丢帧


}
