/*
 * Holds the server endpoint paths as string constants, grouped by prefixes such as /video, /live,
 * /comment, /account, /login, /clinic and /goverment. Each value is a path with no host that
 * begins with a slash, so it must be joined to a base address before use. These are static final
 * String compile-time constants, so their values are copied into the classes that read them, and a
 * changed path takes effect only after those classes are recompiled.
 */
package org.dravirix.dolphin.tv.ahntv.cn.http;

public class ServiceCode {
    /**
     * The video list, detail and first-screen info paths share the /video prefix.
     */
    public final static String firstInfo = "/video/firstInfo";
    public final static String videoList = "/video/videoList";
    public final static String videoDetail = "/video/videoDetail";
    /**
     * Share paths sit under /index/share, one each for news, interact, video and live. LIVE_SHARE
     * uses /live/live instead.
     */
    public final static String newsShare = "/index/share/newsShare";
    public final static String interactShare = "/index/share/interactShare";
    public final static String videoShare = "/index/share/videoShare";
    public final static String liveShare = "/index/share/liveShare";
    /**
     * The interact index, list, detail and addPost paths share /interact, while activeIndex and
     * activeList below use a separate /active prefix.
     */
    public final static String interactIndex = "/interact/index";
    public final static String interactList = "/interact/getList";
    public final static String interactDetail = "/interact/interactDetail";
    public final static String addPost = "/interact/addPost";
    /**
     * The Live-named constants spread over several prefixes: /live/live, /index/collection,
     * /vod/comment, /comment and /account/my.
     */
    public final static String Live_ShowList = "/live/live/liveList";
    public final static String Live_New_Detail = "/live/live/liveDetail";
    public final static String LIVE_SHARE = "/live/live/liveShare";
    /**
     * These two use /index/collection, unlike cancelCollection and collection further down, which
     * use /account/action, so the pairs are distinct endpoints.
     */
    public final static String Live_Cancel_Collect = "/index/collection/cancelCollection";
    public final static String Live_Collect = "/index/collection/collection";
    public final static String Live_ThumbsUp = "/live/live/likeVideo";
    /**
     * Holds the same path as likeComment, so both names reach one endpoint, and editing only one
     * of them makes callers diverge.
     */
    public final static String Comment_ThumbsUp = "/comment/likeComment";
    public final static String Live_Channel_Comment = "/vod/comment/addLiveChannelComment";
    /**
     * Same value as commentList.
     */
    public final static String Live_Read_Comments = "/comment/commentList";
    /**
     * Same value as addComment.
     */
    public final static String Live_Add_NewComment = "/comment/addComment";
    public final static String Live_Cancel_ThumbsUp = "/live/live/unlikeVideo";
    /**
     * Same value as dislikeComment.
     */
    public final static String Comment_Cancel_ThumbsUp = "/comment/dislikeComment";
    public final static String baohe_radio = "/live/live/radio";
    //看电视列表
    public final static String WatchTV_List = "/live/live/channelList";
    public final static String Channel_Comment_List = "/live/live/channelCommentList";
    public final static String Live_YuYue = "/live/live/appointment";
    public final static String Live_Cancel_YuYue = "/live/live/cancelAppointment";
    /**
     * The appointment, interaction and system notice paths and removeNotice share /account/my with
     * Message_List and isRead.
     */
    public final static String Live_Message_Live = "/account/my/appointmentNotice";
    public final static String HuDong_Message = "/account/my/interactNotice";
    public final static String System_Message = "/account/my/systemNotice";
    public final static String Clear_All_Message = "/account/my/removeNotice";
    /**
     * The only constant under /index/version.
     */
    public final static String VERSION = "/index/version/index";
    /**
     * The /broke group covers list, navigation, submit and detail. Its submit path ends in tipoff
     * like advice_feedback, yet the two differ in prefix.
     */
    public final static String baoliao_list = "/broke/brokelist";
    public final static String baoliao_navigation = "/broke/index";
    public final static String baoliao_submit = "/broke/tipoff";
    public final static String baoliao_detail = "/broke/brokeDetail";
    public final static String tuwen_comment = "/news/getComment";

    /**
     * Initial binding goes through /login/login, whereas rebindPhone, checkCode and unbind sit
     * under /account/my.
     */
    public final static String bindPhone = "/login/login/bindPhone";
    public final static String change_user_information = "/account/my/changeMemberInfo";

    public final static String cancelCollection = "/account/action/cancelCollection";

    public final static String collection = "/account/action/collection";
    public final static String commentList = "/comment/commentList";
    public final static String addComment = "/comment/addComment";
    public final static String dislikeComment = "/comment/dislikeComment";
    public final static String likeComment = "/comment/likeComment";

    public final static String dislike = "/account/action/dislike";
    public final static String getList = "/search/getList";

    /**
     * The only constant under /account/cos.
     */
    public final static String GET_COS_SIGN = "/account/cos/getSign";
    public final static String like = "/account/action/like";
    public final static String my_collection = "/account/action/collectionList";

    public final static String phoneStatus = "/account/my/phoneStatus";

    public final static String searchHistory = "/search/searchHistory";
    public final static String deleteSearchHistory = "/search/deleteSearchHistory";
    /**
     * The list, firstInfo and detail paths share /news with tuwen_comment above, while
     * homeNewsList sits under /index/index.
     */
    public final static String tuwen_list = "/news/newsList";
    public final static String tuwen_and_lunshan = "/news/firstInfo";
    public final static String tuwen_detail = "/news/newsDetail";
    public final static String baohe_toutiao = "/index/index/homeNewsList";
    public final static String Message_List = "/account/my/notice";
    public final static String add_news_view_history = "/index/index/viewHistory";
    public final static String rebindPhone = "/account/my/rebindPhone";
    /**
     * The sendMessage, codeLogin, thirdLogin and thirdBind paths share /login/login.
     */
    public final static String receive_yanzhengma = "/login/login/sendMessage";
    public final static String sms_login = "/login/login/codeLogin";
    public final static String thirdLogin = "/login/login/thirdLogin";
    public final static String thirdBind = "/login/login/thirdBind";
    public final static String checkCode = "/account/my/checkCode";
    public final static String unbind = "/account/my/unbind";
    public final static String homeVideoList = "/index/index/homeVideoList";
    public final static String HOME = "/index/index/index";
    /**
     * The only path under /app.
     */
    public final static String advert = "/app/advert";
    public final static String homepage = "/account/my/homepage";
    public final static String offComplain = "/index/other/offComplain";
    public final static String advice_feedback = "/account/feedback/tipoff";
    public final static String Message_Setting_ALLRead = "/account/my/isRead";
    public final static String my_liulan_lishi = "/account/my/getHistoryList";
    public final static String delete_history = "/account/my/deleteHistory";
    /**
     * Every constant from here through yuyue_mengzhen_appointment shares the /clinic prefix.
     */
    public final static String get_qr_code_content = "/clinic/QRcode";
    public final static String yuyue_date_list   = "/clinic/dateList";                              //预约日期
    public final static String yuyue_mengzheng_list = "/clinic/getList";                            //预约门诊列表
    public final static String yuyue_mengzhen_detail = "/clinic/getDetail";                         //门诊详情
    public final static String yuyue_list   = "/clinic/appointmentList";                            //预约列表
    public final static String yuyue_xiangqing   = "/clinic/appointmentDetail";                     //预约详情
    public final static String yuyue_qrcode_status   = "/clinic/appointmentStatus";                 //预约详情---二维码点击是否已签到
    public final static String yuyue_history_list   = "/clinic/appointmentHistory";                 //预约历史列表
    public final static String yuyue_cancel_appointment   = "/clinic/cancelAppointment";            //取消挂号
    public final static String yuyue_mengzhen_appointment = "/clinic/makeAppointment";              //预约门诊
    //互动
    public final static String activeIndex = "/active/index";
    public final static String activeList = "/active/activeList";

    //问政
    public final static String getComplainList = "/index/other/getComplainList";

    //配置
    public final static String userMenu = "/account/my/userMenu";
    public final static String lifeIndex = "/life/index";
    public final static String agreementUrl = "/index/index/agreementUrl";

    //政务
    public final static String govermentIndex = "/goverment/unit/index";
    public final static String govermentUnitList = "/goverment/unit/unitList";
    public final static String zhengwu_nav = "/goverment/unit/getNav";

}
