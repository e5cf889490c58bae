/*
 * Models points records. IntegralInfo is one change record, IntegralDetail wraps a single record
 * and IntegralList wraps a list of records. All three are non-static inner classes, so instances
 * are made through an enclosing IntegralBean. Only IntegralBean and IntegralInfo implement
 * Serializable. An IntegralInfo can therefore be serialized on its own, while the two wrappers
 * cannot.
 */
package com.lornerix.app.bean;

import java.io.Serializable;
import java.util.List;

public class IntegralBean implements Serializable{

    //积分记录信息
    public class IntegralInfo implements Serializable{
        private String iId;
        private String name;//数据类型名称
        private String dataType;//数据类型
        private String dataId;//数据ID
        private String createTime;//记录时间
        /**
         * change and beginIntegral hold numbers as strings; parse them before computing.
         */
        private String change;//积分变化
        private String beginIntegral;//当前积分
        private String state;//状态ID
        private String stateName;//状态名称
        private String dataSn;
        private String rejectCause;//审核拒绝理由

        /**
         * Takes all eleven strings in field order. Swapped arguments still compile, so callers
         * must match this order exactly.
         */
        public IntegralInfo(String iId, String name, String dataType, String dataId, String createTime, String change, String beginIntegral, String state, String stateName, String dataSn, String rejectCause) {
            this.iId = iId;
            this.name = name;
            this.dataType = dataType;
            this.dataId = dataId;
            this.createTime = createTime;
            this.change= change;
            this.beginIntegral = beginIntegral;
            this.state = state;
            this.stateName = stateName;
            this.dataSn = dataSn;
            this.rejectCause = rejectCause;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getChange() {
            return change;
        }

        public void setChange(String change) {
            this.change = change;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public String getiId() {
            return iId;
        }

        public void setiId(String iId) {
            this.iId = iId;
        }

        public String getDataId() {
            return dataId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public String getBeginIntegral() {
            return beginIntegral;
        }

        public void setBeginIntegral(String beginIntegral) {
            this.beginIntegral = beginIntegral;
        }

        public String getDataSn() {
            return dataSn;
        }

        public void setDataSn(String dataSn) {
            this.dataSn = dataSn;
        }

        public String getRejectCause() {
            return rejectCause;
        }

        public void setRejectCause(String rejectCause) {
            this.rejectCause = rejectCause;
        }
    }
    //积分详情
    public class IntegralDetail{
        private IntegralInfo info;

        public IntegralDetail(IntegralInfo info) {
            this.info = info;
        }

        public IntegralInfo getInfo() {
            return info;
        }

        public void setInfo(IntegralInfo info) {
            this.info = info;
        }
    }

    //积分列表
    public class IntegralList{
        /**
         * Stores the given reference unchanged, including an empty or null list.
         */
        private List<IntegralInfo> list;

        public IntegralList(List<IntegralInfo> list) {
            this.list = list;
        }

        public List<IntegralInfo> getList() {
            return list;
        }

        public void setList(List<IntegralInfo> list) {
            this.list = list;
        }
    }

}
