package com.branetor.BraneTor.bean;

import java.util.List;

/**
 * One page of shops.
 */
public class BusinessListBean {

    private List<BusinessList> businessList;

    public List<BusinessList> getBusinessList() {
        return businessList;
    }

    /**
     * One shop; also the body of the shop-info request. businessId is an int, as the
     * "BusinessId" extra and requestBusinessInfo(int) expect.
     */
    public static class BusinessList {

        private int businessId;
        private String businessName;
        private String businessAddress;
        private String businessLogo;

        public int getBusinessId() {
            return businessId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getBusinessAddress() {
            return businessAddress;
        }

        public String getBusinessLogo() {
            return businessLogo;
        }
    }
}
