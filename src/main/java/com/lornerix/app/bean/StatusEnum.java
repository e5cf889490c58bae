/*
 * Maps status strings to drawable icons, with a fallback for unknown values.
 */
package com.lornerix.app.bean;

import com.lornerix.app.R;

public enum StatusEnum {
    SUCCESS("success",R.mipmap.icon_success_white),
    FAIL("fail",R.mipmap.icon_error_white);

    private String status;
    private int icon;
    StatusEnum(String status,int icon){
        this.status=status;
        this.icon=icon;
    }

    /**
     * Compares case-sensitively with equals on each constant's status, so "fail" gives FAIL's icon
     * but "FAIL", null or any other text falls through to the success icon.
     */
    public static int getStatusIcon(String status){
        for (StatusEnum statusEnum:StatusEnum.values()){
            if(statusEnum.getStatus().equals(status)){
                return statusEnum.icon;
            }
        }
        return R.mipmap.icon_success_white;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
