/*
 * Serializable holder for one user's profile: real-name verification status, ID number, contact
 * address, member level, mobile phone and real name. Each field has a plain getter and setter with
 * no checks, so the int fields read 0 and the String fields read null until they are set.
 */
package come.isuixin.model.bean;

import java.io.Serializable;

/**
 * Description :  用户信息表
 */

public class UserBean implements Serializable {

    private int authStatus;//实名认证状态
    private String certificateNo;// 身份证
    /**
     * No format is enforced here; whatever string the setter receives is returned unchanged.
     */
    private String linkAddress;
    /**
     * 用户级别
     */
    private int memberLevel;
    private String mobilePhone;
    private String realName;

    public int getAuthStatus() {
        return authStatus;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getRealName() {
        return realName;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
