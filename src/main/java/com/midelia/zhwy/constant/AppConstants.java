/*
 * Groups app-wide codes into nested classes of one interface. Because they are declared in an
 * interface, each nested class is implicitly public and static, so members are reached as
 * AppConstants.BusiType.Sender without any instance. Most codes are digit strings, so callers
 * compare them with equals rather than as numbers.
 */
package com.midelia.zhwy.constant;

public interface AppConstants {

    class Permission{
        /**
         * The field is not final, so every caller reads whichever array was most recently assigned
         * here.
         */
        public static String[] CAMERA_AUDIO_PERMISSION = {"android.permission.CAMERA","android.permission.RECORD_AUDIO" };

    }

    class IntentKey{
        public static final String RemoteResponse = "RemoteResponse";
        public static final String Content = "content";
    }


    class BusiType{
        public static final String Sender = "1";
        public static final String Recipient = "2";
    }

    class AgreeStatus{
        public static final String Status_Agree = "1";//同意
        public static final String Status_Disagree = "2";//不同意
        public static final String Status_TimeOut = "3";//超时未响应
        public static final String Status_Calling = "4";//被呼叫
    }

    class RemoteVideo{
        public static final String Status_Waiting = "1";//等待发起者取消视频
        public static final String Status_End = "2";//通话结束
        public static final String Status_Connecting = "3";//正在通话
        public static final String Status_NoResponse = "4";//被叫方长时间未响应

    }


    class PublicConstant{
        public static final String Status_One = "1";
        public static final String Status_Two = "2";

    }


    /**
     * Mixes two kinds of value: string command codes, where open is "1" and close is "0", and int
     * levels from 1 to 4 in the last group.
     */
    class CenterAirControlType {
        public static final String Open = "1";
        public static final String Close = "0";
        public static final String AdjustT = "6";
        public static final String AdjustS = "9";

        public static final String Cool = "7";
        public static final String Hot = "8";
        /**
         * Unlike the other commands here, these two are words rather than digit codes.
         */
        public static final String Less = "Less";
        public static final String Add = "Add";

        public static final int Low = 1;
        public static final int Mid = 2;
        public static final int Hight = 3;
        public static final int Auto = 4;

    }

    class LianYaApiResponse {
        public static final String TvSuccessfulGetTvListSucceed = "Tv-Successful-Get-Tv-List-Succeed";
    }

    class DownFileServerKey{
        public static final String DownLoadOffPackge = "downloadoffPackge";
    }

    class AppFlavor{
        public static final String SKD = "skd";
        public static final String GSWL = "gswl";
        public static final String LIANYA = "lianya";
        /**
         * The constant's name and its value differ, so match the flavor against this value, not
         * the name.
         */
        public static final String ZHIDIAN = "yyb";

    }

    class BuildType {
        public static final String RELEASE = "release";
        public static final String DEVELOP = "develop";
        public static final String DEBUG = "debug";
    }
}
