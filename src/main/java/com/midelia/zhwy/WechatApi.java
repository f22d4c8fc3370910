package com.midelia.zhwy;

import com.midelia.zhwy.vo.WxUserInfo;
import com.midelia.zhwy.vo.WxaccessBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 微信登录接口
 */

public interface WechatApi {



    /**
     * 通过code获取access_token
     * @param appid 应用唯一标识
     * @param secret  应用的appsecret
     * @param code  授权获取的code参数
     * @param grant_type  授权类型
     */
    @GET("sns/oauth2/access_token")
    Observable<WxaccessBean> getAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);



    /**
     * 拉取用户信息
     * @param access_token 网页授权接口调用凭证
     * @param openid  用户的唯一标识
     */
    @GET("sns/userinfo")
    Observable<WxUserInfo> getUserInfo(@Query("access_token") String access_token, @Query("openid") String openid);

}
