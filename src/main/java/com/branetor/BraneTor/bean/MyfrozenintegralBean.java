/*
 * Holds a total integral number as a String and a list of entries. Each entry names an item with a
 * name and subname and gives its integral number, release ratio and an int type. The outer class
 * only stores and returns references, so it does not compute the total from the list.
 */
package com.branetor.BraneTor.bean;

import java.io.Serializable;
import java.util.List;

public class MyfrozenintegralBean {

    private String totalIntegralNum;
    private List<MyfrozenintegralList> integralInfo;

    public List<MyfrozenintegralList> getIntegralInfo() {
        return integralInfo;
    }

    public void setIntegralInfo(List<MyfrozenintegralList> integralInfo) {
        this.integralInfo = integralInfo;
    }

    public String getTotalIntegralNum() {
        return totalIntegralNum;
    }

    public void setTotalIntegralNum(String totalIntegralNum) {
        this.totalIntegralNum = totalIntegralNum;
    }

    /**
     * Inner and non-static, so each instance is created through an enclosing MyfrozenintegralBean.
     */
    public class MyfrozenintegralList implements Serializable {

        private String subname;
        private String name;
        private String integralNum;
        /**
         * The ratio is kept as a String, and type is an int that reads 0 until set.
         */
        private String releaseRatio;
        private int type;

        public String getIntegralNum() {
            return integralNum;
        }

        public void setIntegralNum(String integralNum) {
            this.integralNum = integralNum;
        }

        public String getSubname() {
            return subname;
        }

        public void setSubname(String subname) {
            this.subname = subname;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReleaseRatio() {
            return releaseRatio;
        }

        public void setReleaseRatio(String releaseRatio) {
            this.releaseRatio = releaseRatio;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
