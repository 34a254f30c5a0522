/*
 * Collects string and numeric constants for HTTP requests in one holder. The nested RequestKey
 * interface names form parameter keys, each constant being a key string rather than a value, for
 * example "nowPage" and "pageNum" for paging, "token", and the payment, bank-card, cash-out and
 * profile fields. The outer class adds request names such as "app_register" and
 * "app_face_to_face_pay", plus counts of 20 items per request, 3 videos shown and 0 preloaded.
 * Every value is a compile-time constant, so referencing classes inline the literal and keep the
 * old one until they are recompiled.
 */
package com.branetor.BraneTor.constants;

/**
 * Holds only static members and no instance state; fields declared in the nested interface are
 * implicitly public, static and final even though no modifier is written on them.
 */
public class BranetorHttpConfig {
    /**
     * 请求参数键值对
     */
    public interface RequestKey {
        /**
         * 学币打赏类型表单
         */
        String FORM_KEY_INTEGRALTYPE = "integralType";
        /**
         * 打赏数量表单Key
         */
        String FORM_KEY_AMOUNT = "amount";
        /**
         * 打赏方式表单Key
         */
        String FORM_KEY_REWARDTYPE = "rewardType";
        /**
         * 笔记表单key
         */
        String FORM_KEY_NOTE = "note";
        /**
         * 短视频打赏短视频id
         */
        String FORM_KEY_SHORTVIDEOID = "shortVideoId";
        /**
         * 短视频打赏类型
         */
        String FORM_KEY_TYPE = "type";
        /**
         * 红包领取Id
         */
        String FORM_KEY_FLOWPACKETID = "flowpacketId";
        /**
         * 页面Key
         */
        String FORM_KEY_PAGE_INDEX = "nowPage";

        /**
         * 每一页的数量Key
         */
        String FORM_KEY_PAGE_SIZE = "pageNum";


        /**
         * 需要的消息key
         */
        String FORM_KEY_MESSAGE_ID = "messageId";

        /**
         * 纬度key
         */
        String FORM_KEY_LATITUDE = "discoverLatitude";

        /**
         * 经度key
         */
        String FORM_KEY_LONGITUDE = "discoverLongitude";

        /**
         * 商家Id key
         */
        String FORM_KEY_BUSINESS_ID = "businessId";
        /**
         * 商家用户名表单
         */
        String FORM_KEY_BUSINESSNAME = "businessName";
        /**
         * 时间类型key
         */
        String FORM_KEY_TIMETYPE = "timeType";

        /**
         * 时间戳key
         */
        String FORM_KEY_TIMESTAMP = "stamp";
        /**
         * token
         */
        String FORM_KEY_TOKEN = "token";

        /**
         * 商品ID
         */
        String FORM_KEY_DISCOVERID = "discoverId";

        /**
         * 支付方式
         */
        String FORM_KEY_PAYTYPE = "payType";

        /**
         * 支付密码
         */
        String FORM_KEY_PAYPASSWORD = "payPassword";

        /**
         * 总金额
         */
        String FORM_KEY_TOTALPRICE = "totalPrice";

        /**
         * 地址
         */
        String FORM_KEY_USERADDRESS = "userAddress";

        /**
         * 用户电话
         */
        String FORM_KEY_USERTEL = "userTel";

        /**
         * 用户姓名
         */
        String FORM_KEY_USERTRUENAME = "userTrueName";

        /**
         * 用户id
         */
        String FORM_KEY_USER_ID = "userId";

        /**
         * 返回状态码表单
         */
        String FORM_KEY_CODE = "code";

        /**
         * 开始时间
         */
        String FORM_KEY_STARTTIME = "startTime";

        /**
         * 结束时间
         */
        String FORM_KEY_ENDTIME = "endTime";
        /**
         * 状态值
         */
        String FORM_KEY_STATUS = "status";
        /**
         * 出票单号
         */
        String FORM_KEY_OUTTRADENO = "outTradeNo";
        /**
         * 结果状态
         */
        String FORM_KEY_RESULTSTATUS = "resultStatus";
        /**
         * 提现金额
         */
        String FORM_KEY_CASHOUTAMOUNT = "cashoutAmount";

        /**
         *优惠码
         */
        String FORM_KEY_YZCODE= "yzCode";

        /**
         *提现短信验证值
         */
        String FORM_KEY_SMSCODE= "smsCode";

        /**
         *要修改的用户昵称
         */
        String FORM_KEY_USERNICKNAME= "userNickName";
        /**
         *要修改的用户签名
         */
        String FORM_KEY_USERSIGN= "userSign";

        /**
         *要修改的用户身份证
         */
        String FORM_KEY_USERIDCARD= "userIdCard";

        /**
         *要修改的用户头像
         */
        String FORM_KEY_USERPORTAITE= "userPortrait";
        /**
         *要修改的用户性别
         */
        String FORM_KEY_USERSEX= "userSex";

        /**
         *银行卡ID
         */
        String FORM_KEY_BANKID= "bankId";
        /**
         *银行卡户主
         */
        String FORM_KEY_BANKPUBNAME= "bankPubname";
        /**
         *银行卡卡号
         */
        String FORM_KEY_BANKNUM= "bankNum";
        /**
         *开户支行
         */
        String FORM_KEY_SUBBRANCH= "subBranch";
        /**
         *银行卡办理地址
         */
        String FORM_KEY_AGENTYPEADDTESS= "agentAddress";
        /**
         *银行卡办理方式
         */
        String FORM_KEY_AGENTYPE= "agentType";
        /**
         *银行卡类型 借记卡
         */
        String FORM_KEY_BANKTYPE= "bankType";
        /**
         *银行卡名称
         */
        String FORM_KEY_BANKNAME= "bankName";
        /**
         *剩余时间
         */
        String FORM_KEY_REMAIN_TIME= "remainTime";
    }

    /**
     * 快速注册接口
     */
    public final static String APP_REGISTE = "app_register";


    /**
     * 显示短视频的总数量
     */
    public final static int DEFAULT_VIDEO_NUMBER = 3;
    /**
     * 每次预加载的数量
     */
    public final static int DEFAULT_PRELOAD_NUMBER = 0;
    /**
     * 每次请求的数量
     */
    public final static int DEFAULT_PAGE_SIZE = 20;

    /**
     * Because it is a static final String initialized from a literal, the compiler copies this
     * value into each class that reads APP_ID, and changing it here without rebuilding those
     * classes leaves them with the previous text.
     */
    public final static String APP_ID="YOUR_WECHAT_APP_ID";

    /**
     * Declared like APP_ID, so its literal is likewise inlined wherever it is read, and nothing in
     * this class lets the value be changed at runtime.
     */
    public final static String APP_KEY="YOUR_APP_KEY";

    /**
     * 面对面二维码支付
     */
    public final static String APP_FACETOFACEPAY="app_face_to_face_pay";

}
