/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit builds an implementation in
 * which each method turns its annotations and arguments into one request, wrapped in an RxJava 2
 * Observable that sends the call on each subscription. Every method except the user-extend export
 * returns the response body as a String for the caller to parse. The export returns the raw
 * ResponseBody so the caller can read the file stream itself. Request failures arrive on the
 * Observable's error path as Throwables, which FactoryException can turn into display text.
 */
package tv.torridex.recruit.data.http.engine;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    /***
     * App广告入口
     */
    @GET("/adv/entrance")
    io.reactivex.Observable<String> app_ads_GET();

    /***
     * 校验应用版本号
     */
    @GET("/api/config/versionCheck")
    io.reactivex.Observable<String> app_checkVersion_GET(@Query("version") String version, @Query("source") String master);

    /********************************************************************
     * APP内系统消息
     ********************************************************************/
    /**
     * 获取未读消息总数
     */
    @GET("/api/message/unreadcount")
    io.reactivex.Observable<String> app_message_system_count_GET();

    /**
     * 获取消息列表
     */
    @GET("/api/message/list")
    io.reactivex.Observable<String> app_message_system_GET(@Query("type") String type, @Query("page") int page, @Query("limit") int limit);

    /**
     * 标记消息已读
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @PUT("/api/message/{msgId}/mark")
    io.reactivex.Observable<String> app_message_status_PUT(@Path("msgId") String msgId);

    /********************************************************************
     * 账号管理
     ********************************************************************/
    /***
     * 退出登录
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @POST("/api/user/logout")
    io.reactivex.Observable<String> user_logout_POST();

    /***
     * 获取当前用户信息
     */
    @GET("/api-gkb/user/GetUser_zsb")
    Observable<String> user_info_GET();

    /***
     * 上传用户头像
     */
    @Headers({"Content-Type: application/json"})
    @PUT("/api/user/info")
    io.reactivex.Observable<String> user_upload_avatar_PUT(@Query("type") String type, @Body RequestBody body);

    /**
     * 登录
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/user/login")
    io.reactivex.Observable<String> user_login_POST(@Query("type") @NonNull String type, @Body RequestBody requestBody);

    /***
     * 修改密码
     */
    @Headers({"Content-Type: application/json"})
    @PUT("/api/user/forgotPwd")
    io.reactivex.Observable<String> user_password_forget_POST(@Body RequestBody body);

    /***
     * 获取短信验证码
     */
    @GET("/api/message/smscode")
    io.reactivex.Observable<String> user_sms_getCode_GET(@Query("phone") @NonNull String phone, @Query("type") String type);

    /********************************************************************
     * 直播相关api /api/xxx
     ********************************************************************/
    /**
     * 获取播道会视频直播列表
     */
    @GET("/api/stream")
    io.reactivex.Observable<String> preach_list_GET(@QueryMap Map<String, Object> params);

    /**
     * 获取播道会视频直播列表
     */
    @GET("/api/stream/gkbHome")
    io.reactivex.Observable<String> preach_home_GET(@QueryMap Map<String, Object> params);

    /**
     * 获取播道会视频直播详情
     */
    @GET("/api/stream/{stream}/info")
    io.reactivex.Observable<String> preach_detail_GET(@Path("stream") String stream);

    /***
     * 创建播道会
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/stream/zsb")
    io.reactivex.Observable<String> preach_create_POST(@Body RequestBody body);

    /***
     * 编辑播道会
     */
    @Headers({"Content-Type: application/json"})
    @PUT("/api/stream/zsb/{streamId}/info")
    io.reactivex.Observable<String> preach_edit_PUT(@Path("streamId") String streamId, @Query("type") String type, @Body RequestBody requestBody);

    /***
     * 删除视频直播
     */
    @DELETE("/api/stream/{streamId}")
    io.reactivex.Observable<String> preach_delete_DELETE(@Path("streamId") String streamId);

    /***
     * 学员提问
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/question/add")
    Observable<String> preach_question_POST(@Body RequestBody body);

    //stream_question_GET
    @GET("/api/message/chatmsg")
    io.reactivex.Observable<String> stream_question_GET(@QueryMap Map<String, Object> params);

    /***
     * 删除消息
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/question/delete")
    io.reactivex.Observable<String> preach_delete_message_POST(@Body RequestBody body);

    /***
     * 禁言
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/question/forbid")
    io.reactivex.Observable<String> preach_forbidchart_POST(@Body RequestBody body);

    /***
     * 回复提问
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/question/answer")
    io.reactivex.Observable<String> preach_question_reply_POST(@Body RequestBody body);

    /***
     * 设置问题为忽略状态
     */
    @GET("/api/question/ignore")
    io.reactivex.Observable<String> preach_question_ignore_GET(@Query("id") String id);

    /***
     * 提问列表
     */
    @GET("/api/question/list")
    io.reactivex.Observable<String> preach_comment_question_list_GET(@QueryMap Map<String, Object> params);

    /********************************************************************
     * 多文档相关
     ********************************************************************/
    /**
     * 获取文章列表
     */
    @GET("/api/article/listo")
    Observable<String> multitext_list_GET(@QueryMap Map<String, Object> params);

    /***
     * 创建文章
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/article/create")
    Observable<String> multitext_create_POST(@Body RequestBody body);

    /***
     * 编辑文章
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/article/update")
    Observable<String> multitext_edit_POST(@Body RequestBody body);

    /***
     * 删除文章
     */
    @HTTP(method = "DELETE", path = "/api/article/article", hasBody = true)
    @Headers({"Content-Type: application/json"})
    Observable<String> multitext_delete_DELETE(@Body RequestBody body);

    /***
     * 发布文章评论
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/article/replycomment")
    Observable<String> multiText_comment_reply_POST(@Body RequestBody body);

    /***
     * 删除文章评论
     */
    @HTTP(method = "DELETE", path = "/api/article/comment", hasBody = true)
    @Headers({"Content-Type: application/json"})
    Observable<String> multiText_comment_delete_DELETE(@Body RequestBody body);

    /***
     * 获取文章评论列表
     */
    @GET("/api/article/commentlist")
    Observable<String> multitext_comment_list_GET(@Query("articleId") String articleId, @Query("limit") int limit, @Query("page") int page);

    /********************************************************************
     * 学习资源相关
     ********************************************************************/
    /**
     * 获取文件列表
     */
    @GET("/api/file/list")
    Observable<String> resource_list_GET(@QueryMap Map<String, Object> params);

    /***
     * 删除文件
     */
    @DELETE("/api/file/{fid}/{type}")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Observable<String> resource_file_DELETE(@Path("fid") String fid, @Path("type") String type);

    /**
     * 获取系统设置
     */
    @GET("/api/config")
    io.reactivex.Observable<String> api_sysSets_GET(@Query("type") String type);

    /***
     * 文件确认上传
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @POST("/api/file")
    Observable<String> api_file_POST(@Field("filename") String filename, @Field("url") String url, @Field("size") String size);

    /***
     * 播出OSS策略获取
     */
    @GET("/api/file/bfPolice")
    io.reactivex.Observable<String> api_file_bfPolice_GET();

    /***
     * 文件上传OSS策略获取
     */
    @GET("/api/file/police")
    io.reactivex.Observable<String> api_upload_GET();

    /********************************************************************
     * 我的订阅
     ********************************************************************/
    //user_subscriptions
    @GET("/api/user")
    io.reactivex.Observable<String> stream_subscriptions_GET(@QueryMap Map<String, Object> params);

    /******************************************************************
     * 消息(订阅)管理
     ******************************************************************/
    /***
     * 订阅/取消订阅
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/subscribe")
    io.reactivex.Observable<String> stream_subscribe_POST(@Body RequestBody requestBody);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("/api/feedback")
    io.reactivex.Observable<String> stream_feedback_POST(@Field("content") String content, @Field("contact") String contact);

    /******************************************************************
     * 视频直播
     ******************************************************************/

    /***
     * 播放统计
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @POST("/api/stream/startWatch")
    io.reactivex.Observable<String> stream_startPlay_POST(@Query("stream") String stream);

    /***
     * 取消播放统计
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @POST("/api/stream/stopWatch")
    io.reactivex.Observable<String> stream_stopPlay_POST(@Query("stream") String stream);

    /***
     * 获取流地址推送状态
     */
    @GET("/api/stream/watchCheck")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    io.reactivex.Observable<String> stream_playStateCheck_GET(@Query("stream") String stream);

    /***
     * 获取主播推流状态
     */
    @GET("/api/stream/liveCheck")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    io.reactivex.Observable<String> stream_liveCheck_GET(@Query("stream") String stream);

    /***
     * 直播推流开始
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @POST("/api/stream/startLive")
    io.reactivex.Observable<String> stream_startLive_POST(@Query("stream") String stream, @Query("machInfo") String machInfo);

    /***
     * 直播推流停止
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @POST("/api/stream/stopLive")
    io.reactivex.Observable<String> stream_stoptLive_POST(@Query("stream") String stream);

    /***
     * 直播停止
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @POST("/api/stream/pauseLive")
    Observable<String> stream_livePause_POST(@Query("stream") String stream);

    //org member list
    @GET("/api-gkb/org/GetOrgUser")
    io.reactivex.Observable<String> org_member_list_GET(@Query("orgid") String orgid);

    /********************************************************************
     * 下载用户详细资料
     ********************************************************************/
    //启动用户下载
    @GET("/api-gkb/briefUser/ExportUserExtendFile")
    io.reactivex.Observable<ResponseBody> api_exportUserExtendFile_GET(@Query("streamid") String streamid);

    //查看用户详细资料
    @GET("/api-gkb/briefUser/GetUserListByStreamId")
    io.reactivex.Observable<String> user_getUserExtendList_GET(@Query("page") int page, @Query("limit") int limit, @Query("streamid") String streamid);

    /********************************************************************
     * 用户详细资料
     ********************************************************************/
    //user_user_extend_GET
    @GET("/api-gkb/briefUser/GetUserExtend")
    io.reactivex.Observable<String> user_user_extend_GET(@Query("uid") String uid, @Query("types") String types);

    /********************************************************************
     * 会长私信
     ********************************************************************/
    //org privateMsg
    @Headers({"Content-Type: application/json"})
    @POST("/api/privateMsg")
    io.reactivex.Observable<String> privateMsg_POST(@Body RequestBody body);

    //org privateMsg list
    @GET("/api/privateMsg/list")
    io.reactivex.Observable<String> private_msg_list_GET(@QueryMap Map<String, Object> params);

    //org privateMsg detail list
    @GET("/api/privateMsg/detailList")
    io.reactivex.Observable<String> privateMsg_list_GET(@QueryMap Map<String, Object> params);

    //私信消息已读状态覆盖
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @PUT("/api/privateMsg/overlook")
    io.reactivex.Observable<String> private_msg_read_PUT(@Query("type") int type, @Query("org") String org, @Query("user") String userSelf);

    //获得所属机构未读私信数
    @GET("/api/privateMsg/unReadNum")
    io.reactivex.Observable<String> api_privateMsg_unReadNum_GET(@Query("type") String type);

    /********************************************************************
     * 用户详细资料
     ********************************************************************/
    //用户详情高级用户和全局用户拓展数据
    @GET("/api/userAdvance/getUserExtend")
    io.reactivex.Observable<String> api_userAdvance_getUserExtend_GET(@Query("uid") String uid, @Query("types") String types, @Query("streamid") String streamid);

    /********************************************************************
     * 视频协作（线上）
     ********************************************************************/
    //拉取学校合作状态列表
    @GET("/api/cooperation/hslib")
    io.reactivex.Observable<String> api_school_list_get(@Query("vs") String vs);

    //拉取已合作学校列表
    @GET("/api/cooperation/cooperated")
    io.reactivex.Observable<String> api_school_co_list_get(@Query("cType") String vs, @Query("groupId") String groupId);

    //邀请学校
    @GET("/api/cooperation/invite")
    io.reactivex.Observable<String> api_cooperation_invite_get(@Query("hsId") String hsId);

    //删除合作
    @DELETE("/api/cooperation/cooperated")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    io.reactivex.Observable<String> api_cooperation_off_DELETE(@Query("hsId") String hsId);

    /********************************************************************
     * 视频协作（线下）
     ********************************************************************/
    //获取播道会参与者列表
    @GET("/api/inviteHighSchoolWatch")
    io.reactivex.Observable<String> api_invite_list_POST(@Query("type") String type, @Query("source") String source, @Query("relate") String relate);

    //邀请学校观看
    @Headers({"Content-Type: application/json"})
    @POST("/api/inviteHighSchoolWatch")
    io.reactivex.Observable<String> api_cooperation_watch_POST(@Body RequestBody requestBody);

    //标记为已看
    @Headers({"Content-Type: application/json"})
    @POST("/api/cooperation/mark")
    io.reactivex.Observable<String> api_cooperation_mark_POST(@Body RequestBody requestBody);

    /********************************************************************
     * 播道会标签集合
     ********************************************************************/
    //视频直播标签集合
    @GET("/api/stream/tags")
    io.reactivex.Observable<String> api_tag_list_GET();

    /********************************************************************
     * 存量资源导入
     ********************************************************************/
    //存量资源导入
    @Headers({"Content-Type: application/json"})
    @POST("api/stream/zsb")
    io.reactivex.Observable<String> existed_subpreach_create_POST(@Query("type") String type, @Body RequestBody body);

    /********************************************************************
     * 播道会
     ********************************************************************/
    //发布
    @Headers({"Content-Type: application/json"})
    @PUT("/api/stream/zsb/{streamId}/info")
    Observable<String> preachseries_publish_PUT(@Path("streamId") String streamId, @Query("type") String type);

    //存草稿
    @Headers({"Content-Type: application/json"})
    @PUT("/api/stream/zsb/{streamId}/info")
    Observable<String> preachseries_draft_PUT(@Path("streamId") String streamId, @Query("type") String type);

    /********************************************************************
     * 机构直接上传接口
     ********************************************************************/
    //直接上传
    @POST
    Observable<String> oss_POST(@Url String url, @Body RequestBody body);

    //查询用户加入的所有学习资料夹
    @GET("/api-gkb/briefUser/GetStreams")
    Observable<String> api_briefUser_streams_GET(@Query("page") int page, @Query("limit") int limit);
}
