/*
 * Holds a nested PushStateInfo whose pushState string is kept unparsed; the nested class is
 * static, so it can be created without a PushState instance.
 */
package com.lornerix.app.bean;

public class PushState {
    private PushStateInfo info;

    public PushStateInfo getInfo() {
        return info;
    }

    public void setInfo(PushStateInfo info) {
        this.info = info;
    }

    public static class PushStateInfo {
        private String pushState;

        public String getPushState() {
            return pushState;
        }

        public void setPushState(String pushState) {
            this.pushState = pushState;
        }
    }
}
