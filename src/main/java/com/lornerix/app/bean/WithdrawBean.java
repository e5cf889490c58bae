/*
 * Models withdrawal records: a list of WithdrawInfo rows with name, integral, time and state-name
 * strings, and a detail wrapper typed by IntegralBean.IntegralInfo, the same type RechargeBean's
 * detail uses.
 */
package com.lornerix.app.bean;

import java.util.List;

public class WithdrawBean {
    public class WithdrawList {
        private List<WithdrawInfo> list;

        public List<WithdrawInfo> getList() {
            return list;
        }
    }

    public class WithdrawInfo {
        private String wId;
        private String name;
        private String integral;
        private String createTime;
        private String stateName;

        public String getwId() {
            return wId;
        }

        public String getName() {
            return name;
        }

        /**
         * integral is a string, so parse it before comparing: compared as text, "100" sorts before
         * "99".
         */
        public String getIntegral() {
            return integral;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStateName() {
            return stateName;
        }
    }

    public class WithdrawDetail {
        private IntegralBean.IntegralInfo info;

        public IntegralBean.IntegralInfo getInfo() {
            return info;
        }
    }
}
