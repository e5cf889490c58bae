/*
 * Groups the account data holders as inner classes: UserDetail pairs a UserInfo profile with
 * UserOrderInfo order-state fields, UserLevel wraps a UserLevelInfo whose content arrives Base64
 * encoded, and VerifyBean reuses UserInfo for login data. Fields are Strings, flags included, and
 * only two members do any work: isSetPayPwd turns its flag into a boolean and getDecodeContent
 * decodes the level content. Because the classes are not static, constructing one with new outside
 * UserBean requires an enclosing UserBean instance.
 */
package com.lornerix.app.bean;

import android.util.Base64;

public class UserBean{
    /**
     * Combines profile and order state in one object; either part is null if the caller passes
     * null, since nothing is checked.
     */
    public class UserDetail
    {
        private UserInfo userInfo;
        private UserOrderInfo orderInfo;

        /**
         * Stores both references as passed with no copy, so later changes to either object show
         * through this one.
         */
        public UserDetail(UserInfo userInfo, UserOrderInfo orderInfo) {
            this.userInfo = userInfo;
            this.orderInfo = orderInfo;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public UserOrderInfo getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(UserOrderInfo orderInfo) {
            this.orderInfo = orderInfo;
        }
    }

    /**
     * Full profile as received, including utoken and payment account fields; flag fields hold the
     * string codes noted beside them rather than booleans, and only isSetPayPwd has a boolean
     * helper.
     */
    public class UserInfo
    {
        //头像
        private String avatar;
        //昵称
        private String nikename;
        //用户名
        private String username;
        //电话
        private String mobile;
        //性别1 男，2 女
        private String sex;
        //性别（男/女）
        private String sexName;
        //登录凭证
        private String utoken;
        //支付宝账号
        private String alipay_name;
        //用户银行名
        private String bank_name;
        //用户银行卡号
        private String bank_no;
        //用户等级
        private String level;
        //等级名
        private String levelName;
        //等级图标
        private String levelThumb;
        //是否设置支付密码0 否，1 是
        private String isSetPayPwd;
        //用户可用积分
        private String integral;
        //股权
        private String stockRight;
        //注册业绩
        private String achievement;
        //冻结积分
        private String frozenIntegral;
        //用户分享二维码
        private String qrcode;
        //是否申请代理人0 否，1 是
        private String isApplyAgent;
        //是否满发通
        private String isMft;
        //是否代理人0 否，1 是
        private String agentId;

        /**
         * Takes all 22 fields positionally as Strings in declaration order, from avatar to
         * agentId; isMft comes before agentId here while its accessors sit at the end of the
         * class, so a swapped argument compiles and only shows up as wrong data.
         */
        public UserInfo(String avatar, String nikename, String username, String mobile, String sex, String sexName, String utoken, String alipay_name, String bank_name, String bank_no, String level, String levelName, String levelThumb, String isSetPayPwd, String integral, String stockRight, String achievement, String frozenIntegral, String qrcode, String isApplyAgent, String isMft, String agentId) {
            this.avatar = avatar;
            this.nikename = nikename;
            this.username = username;
            this.mobile = mobile;
            this.sex = sex;
            this.sexName = sexName;
            this.utoken = utoken;
            this.alipay_name = alipay_name;
            this.bank_name = bank_name;
            this.bank_no = bank_no;
            this.level = level;
            this.levelName = levelName;
            this.levelThumb = levelThumb;
            this.isSetPayPwd = isSetPayPwd;
            this.integral = integral;
            this.stockRight = stockRight;
            this.achievement = achievement;
            this.frozenIntegral = frozenIntegral;
            this.qrcode = qrcode;
            this.isApplyAgent = isApplyAgent;
            this.isMft = isMft;
            this.agentId = agentId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNikename() {
            return nikename;
        }

        public void setNikename(String nikename) {
            this.nikename = nikename;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Returns the code as text; sexName holds the readable form and the two are set
         * independently, so they can disagree.
         */
        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSexName() {
            return sexName;
        }

        public void setSexName(String sexName) {
            this.sexName = sexName;
        }

        public String getUtoken() {
            return utoken;
        }

        public void setUtoken(String utoken) {
            this.utoken = utoken;
        }

        public String getAlipay_name() {
            return alipay_name;
        }

        public void setAlipay_name(String alipay_name) {
            this.alipay_name = alipay_name;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_no() {
            return bank_no;
        }

        public void setBank_no(String bank_no) {
            this.bank_no = bank_no;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getLevelThumb() {
            return levelThumb;
        }

        public void setLevelThumb(String levelThumb) {
            this.levelThumb = levelThumb;
        }

        public String getIsSetPayPwd() {
            return isSetPayPwd;
        }

        public void setIsSetPayPwd(String isSetPayPwd) {
            this.isSetPayPwd = isSetPayPwd;
        }

        /**
         * Returned as stored; callers must parse before arithmetic, and frozenIntegral is a
         * separate field that is not subtracted here.
         */
        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getStockRight() {
            return stockRight;
        }

        public void setStockRight(String stockRight) {
            this.stockRight = stockRight;
        }

        public String getAchievement() {
            return achievement;
        }

        public void setAchievement(String achievement) {
            this.achievement = achievement;
        }

        public String getFrozenIntegral() {
            return frozenIntegral;
        }

        public void setFrozenIntegral(String frozenIntegral) {
            this.frozenIntegral = frozenIntegral;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getIsApplyAgent() {
            return isApplyAgent;
        }

        public void setIsApplyAgent(String isApplyAgent) {
            this.isApplyAgent = isApplyAgent;
        }

        public String getAgentId() {
            return agentId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        /**
         * True only when the stored flag is exactly "1"; "0", null, " 1" or any other text gives
         * false. Calling equals on the literal keeps a null flag from throwing.
         */
        public boolean isSetPayPwd()
        {
            return "1".equals(getIsSetPayPwd());
        }

        public String getIsMft() {
            return isMft;
        }

        public void setIsMft(String isMft) {
            this.isMft = isMft;
        }
    }

    /**
     * Order-state fields kept as Strings; the values are not parsed, so an empty string and "0"
     * stay distinct here.
     */
    public class UserOrderInfo
    {
        //待付款
        private String noPay;
        //代发货
        private String noSend;
        //代收货
        private String noTake;

        /**
         * Positional order is noPay, noSend, noTake, all Strings.
         */
        public UserOrderInfo(String noPay, String noSend, String noTake) {
            this.noPay = noPay;
            this.noSend = noSend;
            this.noTake = noTake;
        }

        public String getNoPay() {
            return noPay;
        }

        public void setNoPay(String noPay) {
            this.noPay = noPay;
        }

        public String getNoSend() {
            return noSend;
        }

        public void setNoSend(String noSend) {
            this.noSend = noSend;
        }

        public String getNoTake() {
            return noTake;
        }

        public void setNoTake(String noTake) {
            this.noTake = noTake;
        }
    }

    /**
     * Has only the default constructor, so info is null until setInfo is called.
     */
    public class UserLevel
    {
        private UserLevelInfo info;

        public UserLevelInfo getInfo() {
            return info;
        }

        public void setInfo(UserLevelInfo info) {
            this.info = info;
        }

    }

    /**
     * Level entry whose content is stored encoded; read it through getDecodeContent when the text
     * is needed and through getContent when the raw form must be passed on.
     */
    public class UserLevelInfo
    {
        private String type;
        private String name;
        // Base64 encoded content
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the still-encoded form; use getDecodeContent for the readable text.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Decodes content with Android's Base64 using DEFAULT flags, then builds a String with the
         * platform default charset, UTF-8 on Android. For example content aGk= yields hi.
         * Malformed Base64 makes decode throw IllegalArgumentException, and the work repeats on
         * every call, so keep the result if it is read often.
         */
        public String getDecodeContent()
        {
            return new String(Base64.decode(getContent(), Base64.DEFAULT));
        }
    }


}
