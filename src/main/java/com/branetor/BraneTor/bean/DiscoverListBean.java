/*
 * Pairs a total count with a list of discover entries, each entry carrying a brand, name, poster
 * and id as Strings. The count is stored separately from the list and nothing ties the two
 * together, so totalNum need not equal the list size.
 */
package com.branetor.BraneTor.bean;

import java.io.Serializable;
import java.util.List;

public class DiscoverListBean {

    private int totalNum;
    private List<DiscoverList> discoverList;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<DiscoverList> getDiscoverList() {
        return discoverList;
    }

    public void setDiscoverList(List<DiscoverList> discoverList) {
        this.discoverList = discoverList;
    }

    /**
     * DiscoverList is an inner class, not static, so creating one with new needs an enclosing
     * DiscoverListBean instance, as in outer.new DiscoverList().
     */
    public class DiscoverList implements Serializable {

        private String discoverBrand;
        private String discoverName;
        private String discoverPoster;
        /**
         * The id is held as a String here, not as an int.
         */
        private String discoverId;

        public String getDiscoverBrand() {
            return discoverBrand;
        }

        public void setDiscoverBrand(String discoverBrand) {
            this.discoverBrand = discoverBrand;
        }

        public String getDiscoverName() {
            return discoverName;
        }

        public void setDiscoverName(String discoverName) {
            this.discoverName = discoverName;
        }

        public String getDiscoverPoster() {
            return discoverPoster;
        }

        public void setDiscoverPoster(String discoverPoster) {
            this.discoverPoster = discoverPoster;
        }

        public String getDiscoverId() {
            return discoverId;
        }

        public void setDiscoverId(String discoverId) {
            this.discoverId = discoverId;
        }
    }
}
