/*
 * Groups the performance data holders as inner classes of one outer class. The shapes nest:
 * PerformanceList holds PerformanceItem entries, each pairing a week label with PerformanceInfo
 * rows, while MemberList, ReportList and RealAchievement wrap member rows, a single report and a
 * flat row list. Every value, including scores, counts and times, is kept as a String, so parsing
 * and formatting are left to the caller. None of these classes is static, so code outside
 * PerformanceBean needs an enclosing PerformanceBean instance to construct one with new.
 */
package com.lornerix.app.bean;

import java.util.List;

public class PerformanceBean {
    /**
     * Top-level wrapper for the week-grouped shape: its list holds one PerformanceItem per group,
     * and the field keeps the very reference the caller passed, null included.
     */
    public class PerformanceList
    {
        private List<PerformanceItem> list;

        public PerformanceList(List<PerformanceItem> list) {
            this.list = list;
        }

        public List<PerformanceItem> getList() {
            return list;
        }

        public void setList(List<PerformanceItem> list) {
            this.list = list;
        }
    }
    /**
     * Pairs seationNum, kept exactly as given, with a list of MemberInfo rows; neither field is
     * validated or derived from the other.
     */
    public class MemberList
    {
        private String seationNum;
        private List<MemberInfo> list;

        public MemberList(String seationNum, List<MemberInfo> list) {
            this.seationNum = seationNum;
            this.list = list;
        }

        public String getSeationNum() {
            return seationNum;
        }

        public void setSeationNum(String seationNum) {
            this.seationNum = seationNum;
        }

        public List<MemberInfo> getList() {
            return list;
        }

        public void setList(List<MemberInfo> list) {
            this.list = list;
        }
    }

    /**
     * Despite the field name list, this holds one ReportInfo object rather than a collection, so
     * getList returns a single report or null.
     */
    public class ReportList
    {
        private ReportInfo list;

        public ReportList(ReportInfo list) {
            this.list = list;
        }

        public ReportInfo getList() {
            return list;
        }

        public void setList(ReportInfo list) {
            this.list = list;
        }
    }

    /**
     * Unlike its sibling wrappers it has no constructor of its own, so list starts as null and
     * getList returns null until setList is called.
     */
    public class RealAchievement {
        private List<PerformanceInfo> list;

        public List<PerformanceInfo> getList() {
            return list;
        }

        public void setList(List<PerformanceInfo> list) {
            this.list = list;
        }
    }
    /**
     * One group in a PerformanceList: weekName labels the group and itemList carries its
     * PerformanceInfo rows in the order supplied.
     */
    public class PerformanceItem
    {
        private String weekName;
        private List<PerformanceInfo> itemList;
        public PerformanceItem(String weekName, List<PerformanceInfo> itemList) {
            this.weekName = weekName;
            this.itemList = itemList;
        }

        public String getWeekName() {
            return weekName;
        }

        public void setWeekName(String weekName) {
            this.weekName = weekName;
        }

        public List<PerformanceInfo> getItemList() {
            return itemList;
        }

        public void setItemList(List<PerformanceInfo> itemList) {
            this.itemList = itemList;
        }
    }

    /**
     * One member row; every field, including totalIntegral, is stored as the String given, so a
     * value such as 120.5 stays text until a caller parses it.
     */
    public class MemberInfo
    {
        //用户id
        private String uId;
        //积分
        private String totalIntegral;
        //用户名称
        private String userName;
        //用户头像
        private String avatar;
        //消费有效期
        private String createTime;

        /**
         * Arguments are positional and all Strings, so swapping two of them still compiles; the
         * order is uId, totalIntegral, userName, avatar, createTime.
         */
        public MemberInfo(String uId, String totalIntegral, String userName, String avatar, String createTime) {
            this.uId = uId;
            this.totalIntegral = totalIntegral;
            this.userName = userName;
            this.avatar = avatar;
            this.createTime = createTime;
        }

        public String getuId() {
            return uId;
        }

        public void setuId(String uId) {
            this.uId = uId;
        }

        public String getTotalIntegral() {
            return totalIntegral;
        }

        public void setTotalIntegral(String totalIntegral) {
            this.totalIntegral = totalIntegral;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * One performance row carrying iId and uId plus display fields; the same type appears in
     * PerformanceItem.itemList, in RealAchievement and inside YourselfPerformanceDetailBean.
     */
    public class PerformanceInfo
    {
        //业绩id
        private String iId;
        //用户id
        private String uId;
        //用户名称
        private String userName;
        //用户头像
        private String avatar;
        //消费有效期
        private String createTime;
        //此次消费
        private String change;

        public String getuId() {
            return uId;
        }

        public void setuId(String uId) {
            this.uId = uId;
        }

        /**
         * The constructor sits after the uId accessors, but its parameter order follows the
         * fields: iId, uId, userName, avatar, createTime, change. All six are Strings, so a
         * misordered call still compiles.
         */
        public PerformanceInfo(String iId, String uId, String userName, String avatar, String createTime, String change) {
            this.iId = iId;
            this.uId = uId;
            this.userName = userName;
            this.avatar = avatar;
            this.createTime = createTime;
            this.change = change;
        }

        public String getiId() {
            return iId;
        }

        public void setiId(String iId) {
            this.iId = iId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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
    }

    /**
     * Single report wrapped by ReportList, combining display fields with figures for day, week,
     * month and year; the figures are Strings and nothing here sums or compares them, so
     * dayIntegral is not checked against weekIntegral.
     */
    public class ReportInfo
    {
        //加入时间
        private String joinTime;
        //用户头像
        private String avatar;
        //用户名称
        private String userName;
        //团队人数
        private String orderNum;
        //业绩积分
        private String integralAchievement;
        //今日业绩
        private String dayIntegral;
        //本周业绩
        private String weekIntegral;
        //本月业绩
        private String monthIntegral;
        //今年业绩
        private String yearIntegral;

        /**
         * Nine positional String parameters in the order joinTime, avatar, userName, orderNum,
         * integralAchievement, dayIntegral, weekIntegral, monthIntegral, yearIntegral; the getters
         * are declared in a different order, so check call sites against this list when adding a
         * field.
         */
        public ReportInfo(String joinTime, String avatar, String userName, String orderNum, String integralAchievement, String dayIntegral, String weekIntegral, String monthIntegral, String yearIntegral) {
            this.joinTime = joinTime;
            this.avatar = avatar;
            this.userName = userName;
            this.orderNum = orderNum;
            this.integralAchievement = integralAchievement;
            this.dayIntegral = dayIntegral;
            this.weekIntegral = weekIntegral;
            this.monthIntegral = monthIntegral;
            this.yearIntegral = yearIntegral;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getIntegralAchievement() {
            return integralAchievement;
        }

        public void setIntegralAchievement(String integralAchievement) {
            this.integralAchievement = integralAchievement;
        }

        public String getDayIntegral() {
            return dayIntegral;
        }

        public void setDayIntegral(String dayIntegral) {
            this.dayIntegral = dayIntegral;
        }

        public String getWeekIntegral() {
            return weekIntegral;
        }

        public void setWeekIntegral(String weekIntegral) {
            this.weekIntegral = weekIntegral;
        }

        public String getMonthIntegral() {
            return monthIntegral;
        }

        public void setMonthIntegral(String monthIntegral) {
            this.monthIntegral = monthIntegral;
        }

        public String getYearIntegral() {
            return yearIntegral;
        }

        public void setYearIntegral(String yearIntegral) {
            this.yearIntegral = yearIntegral;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
