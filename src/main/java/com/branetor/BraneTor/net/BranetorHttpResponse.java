/*
 * Collects the typed envelopes that BranetorHttpManager callbacks receive. Each nested class has a
 * public int status and, except NoneDateResponse, a data field typed to the bean its endpoint
 * returns. Callers shown treat status 0 as success and read data only after that check, as
 * MainFragment does. Gson skips JSON keys with no matching field, so msg and any unused keys are
 * dropped here.
 */
package com.branetor.BraneTor.net;

import com.branetor.BraneTor.bean.APPVersionBean;
import com.branetor.BraneTor.bean.AddPackageIntegralVideoBean;
import com.branetor.BraneTor.bean.AdvertIntegralDetailBean;
import com.branetor.BraneTor.bean.BankcardListBean;
import com.branetor.BraneTor.bean.BjIntegralTypeBean;
import com.branetor.BraneTor.bean.BjUserInfoBean;
import com.branetor.BraneTor.bean.BusinessListBean;
import com.branetor.BraneTor.bean.CertificationTokenBean;
import com.branetor.BraneTor.bean.CountDownVideoBean;
import com.branetor.BraneTor.bean.DiscoverListBean;
import com.branetor.BraneTor.bean.DiscoverViewAddIntegralBean;
import com.branetor.BraneTor.bean.FinishflowpacketBean;
import com.branetor.BraneTor.bean.FlowPacketListBean;
import com.branetor.BraneTor.bean.FrozenIntegralDetailBean;
import com.branetor.BraneTor.bean.GetmyinfobyuseridBean;
import com.branetor.BraneTor.bean.GetusercertificationamountBean;
import com.branetor.BraneTor.bean.IntegralDetailListBean;
import com.branetor.BraneTor.bean.ListapppromotionBean;
import com.branetor.BraneTor.bean.ListrewarddataBean;
import com.branetor.BraneTor.bean.LoginInfoBean;
import com.branetor.BraneTor.bean.MessageListBean;
import com.branetor.BraneTor.bean.MyTeamBean;
import com.branetor.BraneTor.bean.MyTeamDirectPushListBean;
import com.branetor.BraneTor.bean.MyflowpacketBean;
import com.branetor.BraneTor.bean.MyfrozenintegralBean;
import com.branetor.BraneTor.bean.PayOrderBean;
import com.branetor.BraneTor.bean.PictureBean;
import com.branetor.BraneTor.bean.PromotionPosterBean;
import com.branetor.BraneTor.bean.SSEXBean;
import com.branetor.BraneTor.bean.ShortVideoListBean;

import java.util.List;

/**
 * Response types of BranetorHttpManager, filled by HttpEngine with plain Gson from
 * {"status":int,"msg":String,"data":...}. The message reaches callers as the callback argument.
 */
public class BranetorHttpResponse {

    /**
     * For requests whose data is ignored. Only status is read, and any data key is skipped.
     */
    public static class NoneDateResponse {
        public int status;
    }

    public static class BranetorUserInfoResponse {
        public int status;
        /**
         * The token and user returned by login and register.
         */
        public LoginInfoBean data;
    }

    public static class PaycertificationsResponse {
        public int status;
        /**
         * An order carrying both Alipay and WeChat pay fields.
         */
        public PayOrderBean data;
    }

    public static class UserInfoResponse {
        public int status;
        /**
         * Same data type as GetappuserinfoResponse.
         */
        public BjUserInfoBean data;
    }

    public static class MessageListResponse {
        public int status;
        public MessageListBean data;
    }

    public static class MessageResponse {
        public int status;
        /**
         * A single message, read into the list's row type.
         */
        public MessageListBean.MessageList data;
    }

    public static class APPVersionResponse {
        public int status;
        public APPVersionBean data;
    }

    public static class ShortVideoListResponse {
        public int status;
        /**
         * MainFragment reads getShortVideoList after a status 0 check and treats a null list as
         * empty.
         */
        public ShortVideoListBean data;
    }

    public static class addPackageIntegralVideoResponse {
        public int status;
        /**
         * The reward for a finished countdown. MainFragment shows its getbJNum.
         */
        public AddPackageIntegralVideoBean data;
    }

    public static class countDownVideoResponse {
        public int status;
        /**
         * The seconds left to watch, read by getCountDown.
         */
        public CountDownVideoBean data;
    }

    public static class discoverViewAddIntegralResponse {
        public int status;
        public DiscoverViewAddIntegralBean data;
    }

    public static class discoverInfoResponse {
        public int status;
        /**
         * A single discover item, using the list's row type.
         */
        public DiscoverListBean.DiscoverList data;
    }

    public static class discoverListResponse {
        public int status;
        public DiscoverListBean data;
    }

    public static class bannerListResponse {
        public int status;
        /**
         * Banner data uses the same bean as the discover list.
         */
        public DiscoverListBean data;
    }

    public static class businessListResponse {
        public int status;
        public BusinessListBean data;
    }

    public static class businessInfoResponse {
        public int status;
        /**
         * One shop, the same type as a shop list row.
         */
        public BusinessListBean.BusinessList data;
    }

    public static class flowpacketListResponse {
        public int status;
        public FlowPacketListBean data;
    }

    public static class myflowpacketResponse {
        public int status;
        public MyflowpacketBean data;
    }

    public static class finishflowpacketResponse {
        public int status;
        public FinishflowpacketBean data;
    }

    public static class myfrozenintegralResponse {
        public int status;
        public MyfrozenintegralBean data;
    }

    public static class FrozenintegraldetailResponse {
        public int status;
        /**
         * Frozen-points rows arrive under the frozenIntegralDetail key.
         */
        public FrozenIntegralDetailBean data;
    }

    public static class ListapppromotionResponse {
        public int status;
        public ListapppromotionBean data;
    }

    public static class ListapppromotionPosterResponse {
        public int status;
        public PromotionPosterBean data;
    }

    public static class BankcardListResponse {
        public int status;
        public BankcardListBean data;
    }

    public static class AdvertintegralListResponse {
        public int status;
        /**
         * Rows arrive under advertIntegralDetail.
         */
        public AdvertIntegralDetailBean data;
    }

    public static class BalancedetailListResponse {
        public int status;
        /**
         * Balance records share FrozenIntegralDetailBean, so their rows must also arrive under
         * frozenIntegralDetail.
         */
        public FrozenIntegralDetailBean data;
    }

    public static class GetappuserinfoResponse {
        public int status;
        public BjUserInfoBean data;
    }

    public static class GetusercertificationamountResponse {
        public int status;
        public GetusercertificationamountBean data;
    }

    public static class CertificationTokenResponse {
        public int status;
        public CertificationTokenBean data;
    }

    public static class GetmyinfobyuseridResponse {
        public int status;
        public GetmyinfobyuseridBean data;
    }

    public static class IntegralDetailListResponse {
        public int status;
        public IntegralDetailListBean data;
    }

    public static class BjIntegralListResponse {
        public int status;
        /**
         * Here data is a bare JSON array rather than an object. Each element gives a record type
         * name and its number.
         */
        public List<BjIntegralTypeBean> data;
    }

    public static class MyTeamDirectPushListResponse {
        public int status;
        /**
         * Holds the rows that TeamListAdapter shows.
         */
        public MyTeamDirectPushListBean data;
    }

    public static class ListrewarddataResponse {
        public int status;
        public ListrewarddataBean data;
    }

    public static class MyTeamResponse {
        public int status;
        public MyTeamBean data;
    }

    public static class SSEXResponse {
        public int status;
        public SSEXBean data;
    }

    public static class uploadotherPictureResponse {
        public int status;
        /**
         * The address of the uploaded picture.
         */
        public PictureBean data;
    }
}
