/*
 * Models repurchase records: RepurchaseList wraps RepurchaseInfo rows, each holding name,
 * createTime and toMoney as unparsed strings.
 */
package com.lornerix.app.bean;

import java.util.List;

public class RepurchaseBean {
    public class RepurchaseList {
        private List<RepurchaseInfo> list;

        public List<RepurchaseInfo> getList() {
            return list;
        }
    }

    public class RepurchaseInfo {
        private String name;
        private String createTime;
        /**
         * toMoney stays text, so parse it before any arithmetic.
         */
        private String toMoney;

        public String getName() {
            return name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getToMoney() {
            return toMoney;
        }
    }

    public class RepurchaseDetail {
    }
}
