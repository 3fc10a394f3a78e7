/*
 * The signed-in user's profile, read-only. The two helper methods turn the int flags into
 * booleans, and each treats only the value 1 as yes.
 */
package com.bramerel.model;

/**
 * 登录用户
 */
public class UserInfo {
    private String userId;
    private String mobile;
    /**
     * 0 个人用户，10 企业用户
     */
    private int userType;
    private String invitationCode;
    /**
     * 是否实名认证，0：否，1：是
     */
    private int isRealName;
    /**
     * 是否设置资金密码，0：否，1：是
     */
    private int isSetFundPwd;

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public int getUserType() {
        return userType;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public int getIsRealName() {
        return isRealName;
    }

    /**
     * Any value other than 1, including an unset 0, counts as no fund password set.
     */
    public boolean hasSetFundPwd() {
        return isSetFundPwd == 1;
    }

    public boolean isPassRealNameVerify() {
        return isRealName == 1;
    }
}
