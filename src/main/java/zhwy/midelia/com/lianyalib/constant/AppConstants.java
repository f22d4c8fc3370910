/*
 * Groups string and int codes into nested holder classes. Members of an interface are implicitly
 * public and static, so each holder is reached as AppConstants.RemoteVideo and so on, and its
 * fields need no instance. The same literal recurs across groups: "1" is Status_One,
 * Status_Waiting, Status_Agree, Sender and Open, so a value only has meaning next to the group it
 * came from.
 */
package zhwy.midelia.com.lianyalib.constant;

public interface AppConstants {

    class PublicConstant {
        public static final String Status_One = "1"; //是否是好友列表
        public static final String Status_Two = "2"; //是否此群成员
    }

    /**
     * 客户端视频请求---状态
     */
    class RemoteVideo {
        public static final String Status_Waiting = "1"; //等待
        public static final String Status_End = "2"; //结束
        public static final String Status_Connecting = "3"; //通话中
        public static final String Status_NoResponse = "4"; //未响应
    }

    /**
     * 接受or拒绝 状态
     */
    class AgreeStatus {
        public static final String Status_Agree = "1";  //接受
        public static final String Status_Disagree = "2"; //拒绝
        public static final String Status_TimeOut = "3"; //超时
        public static final String Status_Calling = "4"; //正在呼叫
    }

    /**
     * 业务类型
     */
    class BusiType {
        public static final String Sender = "1";    //发送者
        public static final String Recipient = "2";    //接受者
    }

    class IntentKey {
        public static final String Content = "content";
        public static final String RemoteResponse = "RemoteResponse";
    }

    /**
     * 摄像头 空调 类
     */
    class CenterAirControlType {
        /**
         * Less and Add hold words while Open and Close hold digit strings, and the mode codes run
         * from 6 to 9 with AdjustT at 6.
         */
        public static final String Less = "Less";       //减
        public static final String Add = "Add";         //加
        public static final String Open = "1";        //开启
        public static final String Close = "0";       //关闭

        public static final String Cool = "7";        //制冷
        public static final String Hot = "8";         //制热
        public static final String AdjustT = "6";     //调温
        public static final String AdjustS = "9";     //调速

        /**
         * Fan speeds are ints from 1 to 4, unlike the string codes above, so they compare with ==
         * rather than equals.
         */
        public static final int Low = 1;              //低风
        public static final int Mid = 2;              //中风
        public static final int Hight = 3;            //高风
        public static final int Auto = 4;             //自动
    }

    /**
     * 联雅响应码
     */
    class LianYaApiResponse {
        public static final String TvSuccessfulGetTvListSucceed = "Tv-Successful-Get-Tv-List-Succeed"; //获取电视频道列表
    }
}
