/*
 * Maps push-message action codes to page titles and page types, and pulls a title out of a URL
 * query string. WebTitle and WebType test the action against fixed codes with a chain of separate
 * if statements rather than else-if, so every test runs and the last matching block sets the
 * result. An unknown code yields an empty string. getTitleByUrl works only on the text after the
 * first "title=". All three methods are static and keep no state.
 */
package com.midelia.zhwy.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Action Helper
 *
 */
public class ActionHelper {
    /***
     * 通过action获取对应标题
     * @param action
     * @return
     */
    public static String WebTitle(String action) {
        // Starts empty, so any action not listed below returns "". The action must not be null:
        // each test calls action.equals, and a null action throws NullPointerException at the
        // first comparison.
        String title = "";
        //供应商版块
        //仓库中
        if (action.equals("SUPPLIER_GOOD_PASS")) {
            title = "仓库中";
        }
        //商品管理-问卷调查--问卷要社区员工点发起后才收到消息
        if (action.equals("QUESTIONNAIRE_NEW")) {
            title = "问卷调查";
        }
        //审核中
        if (action.equals("SUPPLIER_GOOD_FAIL")) {
            title = "审核中";
        }
        //出售中
        if (action.equals("SUPPLIER_STOCK_WARN")) {
            title = "出售中";
        }
        //订单管理-待发货订单
        if (action.equals("SUPPLIER_ORDER_DELIVER")) {
            title = "待发货订单";
        }
        //订单管理-待确认订单列表
        if (action.equals("SUPPLIER_ORDER_NEW")) {
            title = "待确认订单列表";
        }
        //订单管理-订单管理列表接收推送消息查看详情
        if (action.equals("SUPPLIER_ORDER_CANCEL")) {
            title = "订单详情";
        }
        //1.车辆管理-车辆出入出入记录-员工
        //车辆管理-车辆出入出入记录-车主
        if (action.equals("CAR_INTO")) {
            title = "出入记录";
        }
        //车辆管理-缴费记录-缴费成功后的推送
        if (action.equals("PARKINGFEE_SECCESS_PAY")) {
            title = "缴费记录";
        }
        //车位管理-车位管理-车位租赁收费失败的信息
        if (action.equals("PARKING_RENTAL_DUE")) {
            // This and the next four parking-rental codes share one title, and all five also
            // appear in WebType, which marks them as noTitle pages.
            title = "车位管理";
        }
        //车位管理-车位管理-提交车位租赁申请后员工的审核信息
        if (action.equals("PARKING_RENTAL_APPLY_SUCCESS")) {
            title = "车位管理";
        }
        //车位管理-车位管理-提交车位租赁申请后允许的审核信息
        if (action.equals("AGREE_PARKINGRENTAL_APPLY")) {
            title = "车位管理";
        }
        //车位管理-车位管理-提交车位租赁申请后拒绝的审核信息
        if (action.equals("REFUSE_PARKINGRENTAL_APPLY")) {
            title = "车位管理";
        }
        //车位管理-车位管理-缴费成功后的推送信息
        if (action.equals("PARKING_RENTAL_SUCCESS")) {
            title = "车位管理";
        }
        //车位管理-预约记录-缴费成功后的推送信息
        if (action.equals("PARKING_BOOK_SUCCESS")) {
            // The four booking codes from here on share one title, so the title alone does not
            // tell their states apart.
            title = "预约记录";
        }
        //车位管理-预约记录---预约成功未缴费的推送信息
        if (action.equals("PARKING_BOOK_DUE")) {
            title = "预约记录";
        }
        //车位管理-预约记录-取消预约后的推送信息
        if (action.equals("CANCEL_PARKING_BOOK")) {
            title = "预约记录";
        }
        //车位管理-预约记录-预约超时的消息
        if (action.equals("PARKING_BOOK_OVERTIME")) {
            title = "预约记录";
        }
        //4.IC卡管理-IC卡申请-申请成功后审核信息
        //IC卡管理-IC卡申请-审核成功后的推送
        if (action.equals("CARD_APPLY_SUCCESS")) {
            title = "磁卡申请";
        }
        //IC卡管理-充值记录-充值成功后的记录推送
        if (action.equals("CARD_RECHARGE_SUCCESS")) {
            title = "充值记录";
        }
        //IC卡管理-IC卡详情-挂失后的状态推送
        if (action.equals("CARD_REPORT_LOSS_SUCCESS")) {
            title = "磁卡详情";
        }
        //IC卡管理-IC卡详情-解挂失的状态推送
        if (action.equals("CARD_SOLVE_SUCCESS")) {
            title = "磁卡详情";
        }
        //5.社区服务：
        //社区服务-工单处理
        if (action.equals("WORK_ORDER_TO_RECALL")) {
            title = "工单处理";
        }
        //社区服务-工单处理-打回
        if (action.equals("WORK_ORDER_TO_BACK")) {
            title = "工单处理";
        }
        //比约-智能标签默认提示-观察-医生建议-用于每周的汇总提示
        if (action.equals("FINGER_DOCTOR_NOTICE")) {
            title = "医生建议";
        }
        //比约-智能标签默认提示-观察-家人关怀-用于每周的汇总提示
        if (action.equals("FINGER_FAMILYCARE_NOTICE")) {
            title = "家人关怀";
        }
        //比约-智能标签物业消息（文章）--文章审核通过的推送
        if (action.equals("PROPERTY_NEW_NOTE")) {
            // PROPERTY_NEW_NOTE is tested again further down with a different title. The chain has
            // no else, so that later block also runs and its title is the one returned; changing
            // this value alone has no effect.
            title = "物业须知";
        }
        //任务管理-任务反馈---审核完成
        if (action.equals("MY_TASK_FEEDBACK_ONE")) {
            // The four MY_TASK_* codes here are matched again in the owner-message section below
            // with the same titles. If a title changes, both blocks must change together, because
            // the later one wins.
            title = "任务审核";
        }
        //任务管理-任务反馈---审核失败
        if (action.equals("MY_TASK_NOT_PASS")) {
            title = "任务反馈";
        }
        //任务管理-任务反馈---已通过，未在app端设置未已完成
        if (action.equals("MY_TASK_PASSED")) {
            title = "已完成";
        }
        //任务管理-任务确认----未开始
        if (action.equals("MY_TASK_TODO_ONE")) {
            title = "任务确认";
        }
        //OA报事
        //比约-报事设置-工单完成后已受理报事的二维码推送-受理报事列表
        if (action.equals("EVENT_REPORT_ACCEPTED_4WORK")) {
            title = "报事列表";
        }
        //OA报事-已受理报事-服务列表
        if (action.equals("EVENT_REPORT_ACCEPTED")) {
            // EVENT_REPORT_ACCEPTED is matched again in the service-desk section below, which sets
            // a different title and runs later, so the title returned for this code comes from
            // there.
            title = "服务列表";
        }
        //OA报事-已受理报事-工单处理列表
        if (action.equals("EVENT_REPORT_UNFINISHED")) {
            title = "工单处理";
        }
        //OA报事-待接单列表
        if (action.equals("EVENT_REPORT_RECEIVE_N")) {
            title = "服务处理";
        }
        //OA报事-待接单列表-处理中
        if (action.equals("EVENT_REPORT_RECEIVE_ONE")) {
            title = "处理详情";
        }
        //比约——报警--添加报警
        if (action.equals("ABNORMAL_REMIND")) {
            // ABNORMAL_REMIND is also one of the codes WebType marks as noTitle.
            title = "设备状态";
        }
        //比约-OA消息-报事咨询-已回复详情
        if (action.equals("OA_EVENT_CONSULT_PUBLISH")) {
            title = "已回复详情";
        }
        //OA消息-咨询-已回复详情
        if (action.equals("OA_EVENT_CONSULT_REVIEW")) {
            title = "已回复详情";
        }
        //比约-比约-OA消息-报事咨询-报事咨询
        if (action.equals("EVENT_CONSULT_REPLY")) {
            title = "报事咨询";
        }
        //比约-OA消息-咨询-待回复详情
        if (action.equals("OA_EVENT_CONSULT_NEW")) {
            title = "待回复详情";
        }
        //APP推送-物业消息-催缴费
        if (action.equals("PROPERTY_FEE_NOTICE_HURRY")) {
            title = "费用查询";
        }
        //APP推送-物业消息-缴费成功之后,缴费以后需要发一个缴费成功之后的消息，已经缴费的不需要转跳
        if (action.equals("PROPERTY_FEE_NOTICE_PAY")) {
            title = "费用查询";
        }
        //APP推送-物业消息-待发布
        if (action.equals("PROPERTY_NEW_NOTE_PUBLISH")) {
            title = "待发布";
        }
        //APP推送-物业消息-待审核
        if (action.equals("PROPERTY_NEW_NOTE_AUDIT")) {
            title = "待审核";
        }
        //比约——物业消息——物业消息列表
        if (action.equals("PROPERTY_NEW_NOTE")) {
            // This test comes after the earlier PROPERTY_NEW_NOTE test, so this assignment is the
            // title returned for that code.
            title = "物业档案";
        }
        //审批
        //用于首页审批的通知
        //app推送-审批消息---用于首页审批的通知
        if (action.equals("APPROVAL_FORGOTTEN")) {
            // All five APPROVAL_* codes map to the same detail title, whatever the approval state.
            title = "审批详情";
        }
        //app推送-审批消息---用于首页审批的通知
        if (action.equals("APPROVAL_TIME_OUT")) {
            title = "审批详情";
        }
        //审批未通过
        //app推送-审批消息--审批未通过
        if (action.equals("APPROVAL_NOT_PASS")) {
            title = "审批详情";
        }
        //app推送-审批消息--审批已通过
        if (action.equals("APPROVAL_FINISHED")) {
            title = "审批详情";
        }
        //app推送-审批消息--新增审批
        if (action.equals("APPROVAL_NEW")) {
            title = "审批详情";
        }
        //社区服务——待签收工单列表——复用
        if (action.equals("WORK_ORDER_TODO")) {
            title = "工单处理";
        }
        //社区服务——退回工单处理
        //比约——工单处理——退回通知
        if (action.equals("WORK_ORDER_SIGN_SUCCESS")) {
            title = "工单详情";
        }
        //比约——抢单——只是抢单之后改变显示效果——通知包含工单详情数据（同列表一致）
        if (action.equals("WORK_ORDER_GRAB_ONE")) {
            title = "抢单详情";
        }
        //工单处理——待签收工单列表——无需跳转——直接签收
        //工单处理——已签收工单列表——无需跳转查看
        //工单处理——已退回工单列表——无需跳转-查看可
        //工单处理——处理中工单列表——无需跳转-签收可
        if (action.equals("WORK_ORDER_TO_COLLECT_ONE")) {
            title = "签收详情";
        }
        //通知功能
        //比约-管理员消息列表
        if (action.equals("NOTICE_RECEIVE_NEW")) {
            title = "发布通知";
        }
        //比约-管理员消息列表
        if (action.equals("NOTICE_RETURNED")) {
            title = "发布通知";
        }
        //比约-管理员消息列表
        if (action.equals("NOTICE_AUDIT_PASS")) {
            title = "发布通知";
        }
        //比约-管理员消息列表-管理员消息
        if (action.equals("NOTICE_TO_AUDIT")) {
            title = "审核通知";
        }
        //比约——业主消息列表
        if (action.equals("MY_TASK_FEEDBACK_ONE")) {
            title = "任务审核";
        }
        //比约——业主消息列表
        if (action.equals("MY_TASK_NOT_PASS")) {
            title = "任务反馈";
        }
        //比约——业主消息列表
        if (action.equals("MY_TASK_PASSED")) {
            title = "已完成";
        }
        //比约——业主消息列表
        if (action.equals("MY_TASK_TODO_ONE")) {
            title = "任务确认";
        }
        //比约——报事服务台——只使用service字段，用于最新服务消息查看详情
        if (action.equals("EVENT_REPORT_ACCEPTED_4WORK")) {
            title = "报事列表";
        }
        //比约——报事服务台——只使用service字段，用于最新服务消息查看详情
        if (action.equals("EVENT_REPORT_ACCEPTED")) {
            title = "报事列表";
        }
        //比约——报事服务台——只使用service字段，用于最新服务消息查看详情
        if (action.equals("EVENT_REPORT_UNFINISHED")) {
            title = "工单处理";
        }
        //比约——报事服务台——工单处理列表跳转——只是抢单之后改变显示效果
        if (action.equals("EVENT_REPORT_RECEIVE_N")) {
            title = "服务处理";
        }
        //比约——报事服务台——待接单列表跳转——该消息通知包含工单详情数据（同列表一致）
        if (action.equals("EVENT_REPORT_RECEIVE_ONE")) {
            title = "处理详情";
        }

        // Logs every lookup, including misses where the title is empty, under a fixed tag.
        Log.d("tag", "=========title" + title);
        return title;
    }

    /***
     * 通过action获取对应页面类型
     * @param action
     * @return
     */
    public static String WebType(String action) {
        // Starts empty, so unlisted codes get "" rather than "noTitle"; only the seven codes below
        // produce "noTitle". As in WebTitle, a null action throws at the first equals call.
        String type = "";
        //车位管理-车位管理-车位租赁收费失败的信息
        if (action.equals("PARKING_RENTAL_DUE")) {
            type = "noTitle";
        }
        //车位管理-车位管理-提交车位租赁申请后员工的审核信息
        if (action.equals("PARKING_RENTAL_APPLY_SUCCESS")) {
            type = "noTitle";
        }
        //车位管理-车位管理-提交车位租赁申请后允许的审核信息
        if (action.equals("AGREE_PARKINGRENTAL_APPLY")) {
            type = "noTitle";
        }
        //车位管理-车位管理-提交车位租赁申请后拒绝的审核信息
        if (action.equals("REFUSE_PARKINGRENTAL_APPLY")) {
            type = "noTitle";
        }
        //车位管理-车位管理-缴费成功后的推送信息
        if (action.equals("PARKING_RENTAL_SUCCESS")) {
            type = "noTitle";
        }
        //比约——报警--添加报警
        if (action.equals("ABNORMAL_REMIND")) {
            type = "noTitle";
        }
        //比约-防拐--防拐事件---App推送的防拐消息，点击页面需要立即跳转到地图
        if (action.equals("ONE_KEY_HELP")) {
            // ONE_KEY_HELP has no entry in WebTitle, so for this code WebTitle returns "" while
            // WebType returns "noTitle".
            type = "noTitle";
        }

        return type;
    }

    /**
     * 通过URL获取标题
     * @param url
     * @return
     */
    public static String getTitleByUrl(String url) {
        // Stays empty unless a "title=" marker is found with text after it. The url must not be
        // null.
        String title = "";

        if (url.contains("title=")) {
            // Only the first occurrence of "title=" is used. The 6 added below is the marker's
            // length, so afterKey starts right after the '='.
            int firstpos = url.indexOf("title=");
            String afterKey = url.substring(firstpos + 6, url.length());
            // Covers a url that ends in "title=": afterKey is then empty and the title stays "".
            if (!TextUtils.isEmpty(afterKey)) {
                // The value runs up to the next '&' or to the end. For
                // "page.html?title=News&id=5", afterKey is "News&id=5", lastpos is 4 and the title
                // is "News". For "page.html?id=5&title=News" there is no later '&', so all of
                // "News" is taken. The value is returned as written, with no URL decoding.
                int lastpos = afterKey.indexOf("&");
                if (lastpos == -1) {
                    title = afterKey.substring(0, afterKey.length());
                } else {
                    title = afterKey.substring(0, lastpos);
                }
            }
        }
        return title;

    }

}
