/*
 * Gathers the backend endpoint URLs as string constants, grouped into nested classes by host. Each
 * group builds a private base URL from "http", the Head suffix, a host prefix and the ROOT domain,
 * then appends a path to it for each endpoint. Every value is a compile-time constant, so the
 * concatenation is folded when compiling and the results are inlined into the classes that read
 * them. Changing ROOT or Head therefore only takes effect in callers that are recompiled.
 * USERLOGIN stands apart as a full literal URL.
 */
package com.branetor.vodplayerview.constants;

public class RootConstants {
  /**
   * Holds no state: every member is static and is read through the class name, so no instance is
   * needed.
   */
  public RootConstants(){}
  /**
   * Domain placed after each group's host prefix; for example "userapi." plus this gives
   * "userapi.sampleapp.example". USERLOGIN writes its domain out literally and does not follow a
   * change here.
   */
  public static final String ROOT = "sampleapp.example";

  /**
   * Appended directly to "http" to form the scheme of all four base URLs, so "s" yields "https".
   */
  public static final String Head = "s";

  public class UserServerApiConstants {
    private static final String BASE_URL = "http" + Head + "://userapi." + ROOT;
    /** 根据验证码登录、注册 () */
    public static final String URL_POST_SMSLOGINANDREGISTER = BASE_URL + "/user/smsloginandregister";
    /** 发送登录验证码 () */
    public static final String URL_POST_SENDLOGINSMS = BASE_URL + "/user/sendloginsms";
    /** 发送支付密码验证码 () */
    public static final String URL_POST_SENDPAYPASSWORDSMS = BASE_URL + "/user/sendpaypasswordsms";
    /** 修改支付密码 () */
    public static final String URL_POST_UPDATEPAYPASSWORD = BASE_URL + "/admin/user/updatepaypassword";

    /** 获取用户信息 () */
    public static final String URL_POST_GETUSERINFO = BASE_URL + "/admin/user/getuserinfo";
    /** 获取账户详情 () */
    public static final String URL_POST_BALANCEDETAIL = BASE_URL + "/admin/user/balancedetail";
    /** 获取冻结积分详情 () */
    public static final String URL_POST_FROZENINTEGRALDETAIL = BASE_URL + "/admin/integral/frozenintegraldetail";
    /** 我的冻结积分 () */
    public static final String URL_POST_MYFROZENINTEGAL = BASE_URL + "/admin/integral/myfrozenintegral";
    /** 验证支付密码 () */
    public static final String URL_POST_CHECKPASSWORD = BASE_URL + "/admin/user/checkpassword";

    /** 获取积分记录 () */
    public static final String URL_POST_INTEGTALDETAIL = BASE_URL + "/admin/user/integraldetail";
    /** 获取角标积分记录 () */
    public static final String URL_POST_ADVERTINTEGRALDETAIL = BASE_URL + "/admin/user/advertintegraldetail";
    /** 提交实名认证信息 () */
    public static final String URL_POST_USERCERTIFICATION = BASE_URL + "/admin/user/usercertification";
    /** 获取实名认证信息 () */
    public static final String URL_POST_GETPAYCERTIFICATIONS = BASE_URL + "/admin/user/getPaycertifications";
    /** 是否已实名认证 () */
    public static final String URL_POST_GETISPAYCERTIFICATIONS = BASE_URL + "/admin/user/getIsPaycertification";

    /** 获取个人token () */
    public static final String URL_POST_GETUSERCERTIFICATIONTOKEN = BASE_URL + "/admin/user/getUserCertificationToken";

    /** 实名认证的时候，获取当前认证的金额 () */
    public static final String URL_POST_GETUSERCERTIFICATIONAMOUNT = BASE_URL + "/admin/user/getusercertificationamount";

    /** 修改个人资料 () */
    public static final String URL_POST_UPDATEAPPUSER = BASE_URL + "/admin/user/updateappuser";
    /** 验证支付密码验证码  () */
    public static final String URL_POST_CHECKPAYPASSWORDSMSCODE = BASE_URL + "/admin/user/checkpaypasswordsmscode";
    /** 我的信息 () */
    public static final String URL_POST_GETAPPUSERINFO = BASE_URL + "/admin/user/getappuserinfo";
    /** 获取积分明细 () */
    public static final String URL_POST_LISTBJDETAIL = BASE_URL + "/admin/user/listBjIntegral";
    /** 申请代理 () */
    public static final String URL_POST_APPLYAGENT = BASE_URL + "/admin/agent/applyagent";
    /** 平台转入到ssex () */
    public static final String URL_POST_PLATTOSSEX = BASE_URL + "/admin/transfer/plattossex";
    /** ssex转出到平台 () */
    public static final String URL_POST_SSEXTOPLAT = BASE_URL + "/admin/transfer/ssextoplat";
    /** 获取ssex账户余额 () */
    public static final String URL_POST_GETSSEXUSERINTEGRAL = BASE_URL + "/admin/transfer/getssexuserintegral";

    /** 增加银行卡 () */
    public static final String URL_POST_ADDBANK = BASE_URL + "/admin/bank/addbank";
    /** 获取银行卡列表 () */
    public static final String URL_POST_LISTBANKCARD = BASE_URL + "/admin/bank/listbankcard";

    /** 解绑银行卡 () */
    public static final String URL_POST_UNBOUNDBANKCARD = BASE_URL + "/admin/bank/unboundbankcard";
    /** 提现 () */
    public static final String URL_POST_CASHOUTTOBANK = BASE_URL + "/admin/bank/cashouttobank";
    /** 获取APP礼包 () */
    public static final String URL_POST_LISTAPPPROMOTION = BASE_URL + "/admin/promotion/listapppromotion";

    /** 获取APP礼包海报 () */
    public static final String URL_POST_LISTAPPPROMOTIONPOSTER = BASE_URL + "/admin/promotion/listapppromotionposter";
    /** 获取APP消息 () */
    public static final String URL_POST_LISTAPPMESSAGE = BASE_URL + "/admin/message/listappmessage";
    /** 获取APP消息详情 () */
    public static final String URL_POST_GETAPPMESSAGEINFO = BASE_URL + "/admin/message/getappmessageinfo";
    /** 获取APP最新版本 () */
    public static final String URL_GET_APPVERSION = BASE_URL + "/promotion/getappversion";
    /** 获取我的流量包列表 () */
    public static final String URL_POST_MYFLOWPACKET = BASE_URL + "/admin/flowpacket/myflowpacket";
    /** 获取流量包列表 () */
    public static final String URL_POST_LISTFLOWPACKET = BASE_URL + "/admin/flowpacket/listflowpacket";

    /** 积分兑换流量包 () */
    public static final String URL_POST_EXCHANGEPACKET = BASE_URL + "/admin/flowpacket/exchangepacketbyintegral";
    /** 根据用户ID获取用户信息 () */
    public static final String URL_POST_GETMYINFOBYUSERID = BASE_URL + "/admin/user/getmyinfobyuserid";

    /** 人脸实名认证 () */
    public static final String URL_POST_USERCERTIFICATIONFACE = BASE_URL + "/admin/user/usercertificationface";

    /** 激活流量包 () */
    public static final String URL_POST_FINISHFLOWPACKET = BASE_URL + "/admin/flowpacket/finishflowpacketdetail";

    /** 关注  () */
    public static final String URL_POST_USERFOUS = BASE_URL + "/admin/user/userfocus";

    /** 获取个人的关注  () */
    public static final String URL_POST_LISTFOCUSDATA = BASE_URL + "/admin/user/listfocusdata";
    /** 获取个人的点赞  () */
    public static final String URL_POST_LISTFABULOUSDATA = BASE_URL + "/admin/user/listfabulousdata";
    /** 获取个人的打赏  () */
    public static final String URL_POST_LISTREWARDDATA = BASE_URL + "/admin/user/listrewarddata";
    /** 获取其他人的个人中心  () */
    public static final String URL_POST_MYINFO = BASE_URL + "/admin/user/myinfo";
    /** 获取用户的短视频  () */
    public static final String URL_POST_LISTSHORTVIDEOBYUSERID = BASE_URL + "/admin/user/listshortvideobyuserid";
    /** 获取用户喜欢的短视频  () */
    public static final String URL_POST_LISTLIKESHORTVIDEOBYUSERID = BASE_URL + "/admin/user/listlikeshortvideobyuserid";
    /** 获取我的团队  () */
    public static final String URL_POST_MYTEAMINFO = BASE_URL + "/admin/user/myteaminfo";
    /** 获取直推团队() */
    public static final String URL_POST_LISTMYTEAMDIRECTPUSH = BASE_URL + "/admin/user/listmyteamdirectpush";

    /** 退出登陆() */
    public static final String URL_POST_LOGINOUT = BASE_URL + "/admin/user/loginout";

  }
  /**
   * Endpoints on the shop host, for listing businesses, reading business details and face-to-face
   * payment orders. The same constant-only rule for static fields of an inner class applies here.
   */
  public class ShopServerApiConstants {
    private static final String BASE_URL = "http" + Head + "://shop." + ROOT;

    /** 获取商户列表 () */
    public static final String URL_POST_LISTAPPBUSINESS = BASE_URL + "/business/listappbusiness";
    /** 获取商户详情 () */
    public static final String URL_POST_GETAPPBUSINESSINFO = BASE_URL + "/business/getappbusinessinfo";
    /** 一键扫码付 () */
    public static final String URL_POST_GETPAYFACETOFACE = BASE_URL + "/admin/shop/getPayfacetoface";
    /** 创建面对面收款订单  () */
    public static final String URL_POST_CREATEFACETOFACEORDER = BASE_URL + "/admin/order/createfacetofaceorder";
  }

  /**
   * Endpoints on the find host, covering discover articles and banners plus short-video listing,
   * view records, likes, follows and rewards. One path, listUnloadShortvideo, keeps mixed case,
   * and the server may treat case as significant.
   */
  public class VideoAndFindServerApiConstants {
    private static final String BASE_URL = "http" + Head + "://find." + ROOT;

    /** 获取发现数据 () */
    public static final String URL_POST_LISTDISCOVER = BASE_URL + "/admin/discover/listdiscover";
    /** 获取发现轮播图 () */
    public static final String URL_POST_LISTDISCOVERBANNER = BASE_URL + "/admin/discover/listdiscoverbanner";
    /** 获取关注的短视频 () */
    public static final String URL_POST_LISTFOCUSSHORTVIDEO = BASE_URL + "/admin/shortvideo/listfocusshortvideo";
    /** 获取短视频列表 () */
    public static final String URL_POST_LISTSHORTVIDEO = BASE_URL + "/admin/shortvideo/listshortvideo";
    /** 获取数据 () */
    public static final String URL_POST_LISTUNLOADSHORTVIDEO = BASE_URL + "/shortvideo/listUnloadShortvideo";
    /** 获取发现文章详情 () */
    public static final String URL_POST_GETDISCOVERINFO = BASE_URL + "/admin/discover/getdiscoverinfo";
    /** 文章浏览量 () */
    public static final String URL_POST_DISCOVERVIEWADDINTEGRAL = BASE_URL + "/admin/discover/discoverviewaddintegral";
    /** 广告释放时间() */
    public static final String URL_POST_GERSHORTVIDEOCOUNTDOWN = BASE_URL + "/admin/shortvideo/getshortvideocountdown";
    /** 视频观看增加积分 () */
    public static final String URL_POST_VIDEOVIEWRECORD = BASE_URL + "/admin/shortvideo/videoviewrecord";
    /** 短视频广告观看完记录() */
    public static final String URL_POST_VIDEOVIEWPEOPLERECORD = BASE_URL + "/admin/shortvideo/videoviewpeoplerecord";
    /** 短视频点赞() */
    public static final String URL_POST_SHORTVIDEOCLICKFABULOUS = BASE_URL + "/admin/shortvideo/shortvideoclickfabulous";
    /** 短视频关注() */
    public static final String URL_POST_SHORTVIDEOFOCUS = BASE_URL + "/admin/shortvideo/shortvideofocus";

    /** 短视频打赏() */
    public static final String URL_POST_SHORTVIDEOREWARD = BASE_URL + "/admin/shortvideo/shortvideoreward";

    /** 观看激励视频后增加积分() */
    public static final String URL_POST_SHORTVIDEOADDPACKAGEINTERGRAL = BASE_URL + "/admin/shortvideo/shortvideoaddpackageintegral";
  }

  /**
   * Endpoint on the picture host; the group holds a single upload URL.
   */
  public class WebServerApiConstants {
    private static final String BASE_URL = "http" + Head + "://picture." + ROOT;

    /** 上传图片() */
    public static final String URL_POST_UPLOADOTHERPICTUREFILE = BASE_URL + "/file/uploadotherpicturefile";
  }

  /**
   * A complete literal that ends in a "#/login" fragment. It is built from neither ROOT nor Head,
   * so changing the domain or scheme above leaves this address unchanged.
   */
  public static final String USERLOGIN = "https://web.sampleapp.example/userMkt/#/login";


}
