/*
 * Groups small holders named for login, registration, version and forgotten-password data as inner
 * classes. LoginInfo reuses UserBean.UserInfo, so login data has the same profile shape as the
 * user classes, while RegisterInfo and ForgetPwInfo1 each carry a single token string. Version
 * wraps one VersionInfo, and all values stay unparsed Strings.
 */
package com.lornerix.app.bean;

public class VerifyBean {
    /**
     * Holds only the reference passed in; the UserInfo is not copied, so edits through getInfo
     * change the same object.
     */
    public class LoginInfo
    {
        private UserBean.UserInfo info;

        public LoginInfo(UserBean.UserInfo info) {
            this.info = info;
        }

        public UserBean.UserInfo getInfo() {
            return info;
        }

        public void setInfo(UserBean.UserInfo info) {
            this.info = info;
        }
    }

    /**
     * Carries just utoken, the same field name UserInfo uses, so a caller can copy it across with
     * setUtoken.
     */
    public class RegisterInfo
    {
        private String utoken;

        public RegisterInfo(String utoken) {
            this.utoken = utoken;
        }

        public String getUtoken() {
            return utoken;
        }

        public void setUtoken(String utoken) {
            this.utoken = utoken;
        }
    }

    /**
     * Despite the field name list, this wraps one VersionInfo, not a collection.
     */
    public class Version
    {
        private VersionInfo list;

        public Version(VersionInfo list) {
            this.list = list;
        }

        public VersionInfo getList() {
            return list;
        }

        public void setList(VersionInfo list) {
            this.list = list;
        }
    }

    /**
     * Version data for both platforms: android_version, url and desc sit beside ios_desc and
     * iosurl. update and forceUpdate are kept as Strings, so any comparison of version numbers or
     * flags is left to the caller.
     */
    public class VersionInfo
    {
        private String base_version;
        private String android_version;
        private String version;
        private String update;
        private String forceUpdate;
        private String desc;
        private String ios_desc;
        private String url;
        private String iosurl;


        /**
         * Nine positional Strings in the order base_version, android_version, version, update,
         * forceUpdate, desc, ios_desc, url, iosurl; the getters are declared in a different order,
         * so match call sites against this list.
         */
        public VersionInfo(String base_version, String android_version, String version, String update, String forceUpdate, String desc, String ios_desc, String url, String iosurl) {
            this.base_version = base_version;
            this.android_version = android_version;
            this.version = version;
            this.update = update;
            this.forceUpdate = forceUpdate;
            this.desc = desc;
            this.ios_desc = ios_desc;
            this.url = url;
            this.iosurl = iosurl;
        }

        public String getBase_version() {
            return base_version;
        }

        public void setBase_version(String base_version) {
            this.base_version = base_version;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUpdate() {
            return update;
        }

        public void setUpdate(String update) {
            this.update = update;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIos_desc() {
            return ios_desc;
        }

        public void setIos_desc(String ios_desc) {
            this.ios_desc = ios_desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIosurl() {
            return iosurl;
        }

        public void setIosurl(String iosurl) {
            this.iosurl = iosurl;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(String forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getAndroid_version() {
            return android_version;
        }

        public void setAndroid_version(String android_version) {
            this.android_version = android_version;
        }
    }

    /**
     * Holds only forgetPwdToken, stored as passed, with no check for null or empty.
     */
    public class ForgetPwInfo1
    {
        private String forgetPwdToken;

        public ForgetPwInfo1(String forgetPwdToken) {
            this.forgetPwdToken = forgetPwdToken;
        }

        public String getForgetPwdToken() {
            return forgetPwdToken;
        }

        public void setForgetPwdToken(String forgetPwdToken) {
            this.forgetPwdToken = forgetPwdToken;
        }
    }
}
