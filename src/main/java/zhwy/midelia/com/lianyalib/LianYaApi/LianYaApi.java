/*
 * Declares the Retrofit service for the backend, where each of the five calls returns an RxJava
 * Observable of a parsed response bean. Every call carries a sign string and a timestamp. Login
 * posts form fields, and the other calls send GET query parameters. The TV and VOD calls also pass
 * the user and token values, which login does not take.
 */
package zhwy.midelia.com.lianyalib.LianYaApi;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import zhwy.midelia.com.lianyalib.bean.FilmListVo;
import zhwy.midelia.com.lianyalib.bean.LoginVo;
import zhwy.midelia.com.lianyalib.bean.TvListDataVo;
import zhwy.midelia.com.lianyalib.bean.WifiInfoVo;

/**
 * The two VOD methods hit the same path and differ in one filter. The parameter named hot is sent
 * as order, and the one named type is sent as area. Paging comes from page and num in both.
 */
public interface LianYaApi {
    //终端登录验证
    @FormUrlEncoded
    @POST("index.php?s=/public/login/")
    Observable<LoginVo> login(@Field("sign") String sign,
                              @Field("username") String username,
                              @Field("password") String password,
                              @Field("timestamp") Long timestamp);
    //获取WIFI账号
    @GET("index.php?s=/get_ssid/index")
    Observable<WifiInfoVo> getSSid(@Query("sign") String sign, @Query("timestamp") Long timestamp,
                               @Query("unit") String unit);
    //查询电视直播
    @GET("index.php?s=/tv/")
    Observable<TvListDataVo> getListTv(@Query("sign") String sign, @Query("timestamp") Long timestamp,
                                       @Query("user") String user, @Query("token") String token);
    // 获取电影点播热门排行榜
    @GET("index.php?s=/vod/")
    Observable<FilmListVo> getFilmRankingList(@Query("sign") String sign, @Query("timestamp") Long timestamp,
                                              @Query("user") String user, @Query("token") String token,
                                              @Query("order") String hot,
                                              @Query("page") String page,
                                              @Query("num") String num);
    //获取点播分类数据
    @GET("index.php?s=/vod/")
    Observable<FilmListVo> getFilmByTypeList(@Query("sign") String sign, @Query("timestamp") Long timestamp,
                                              @Query("user") String user, @Query("token") String token,
                                              @Query("area") String type,
                                              @Query("page") String page,
                                              @Query("num") String num);
}
