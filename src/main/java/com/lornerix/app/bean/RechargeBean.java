/*
 * Models recharge records: a list of RechargeInfo rows with name, time, integral and state-name
 * strings, and a detail wrapper typed by IntegralBean.IntegralInfo rather than RechargeInfo.
 */
package com.lornerix.app.bean;

import java.util.List;

public class RechargeBean {
    public class RechargeList {
        private List<RechargeInfo> list;

        public List<RechargeInfo> getList() {
            return list;
        }
    }

    public class RechargeInfo {
        private String rId;
        private String name;
        private String createTime;
        private String integral;
        private String stateName;

        public String getrId() {
            return rId;
        }

        public String getName() {
            return name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIntegral() {
            return integral;
        }

        public String getStateName() {
            return stateName;
        }
    }

    /**
     * The detail is typed by IntegralBean.IntegralInfo, so changing that class changes what this
     * detail exposes.
     */
    public class RechargeDetail {
        private IntegralBean.IntegralInfo info;

        public IntegralBean.IntegralInfo getInfo() {
            return info;
        }
    }
}
