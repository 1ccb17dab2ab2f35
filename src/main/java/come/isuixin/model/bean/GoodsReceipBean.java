/*
 * Holds one receiver's details: name, mobile and address, a bind code with its message, and the
 * zmFace string and zmGrade flag, each stored and returned unchanged through plain accessors.
 */
package come.isuixin.model.bean;

import java.io.Serializable;

/**
 * 收货人信息类
 */

public class GoodsReceipBean implements Serializable {
    private String userName;
    private String mobile;
    private String address;
    private String bindCode;
    private String bindMsg;
    private String zmFace;
    /**
     * A primitive boolean, so it reads false when never set; its getter is named getZmGrade rather
     * than the is-prefixed form, and code looking the accessor up by name must use that name.
     */
    private boolean zmGrade;

    public String getAddress() {
        return address;
    }

    public String getBindCode() {
        return bindCode;
    }

    public String getBindMsg() {
        return bindMsg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getZmFace() {
        return zmFace;
    }

    public boolean getZmGrade() {
        return zmGrade;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }

    public void setBindMsg(String bindMsg) {
        this.bindMsg = bindMsg;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setZmFace(String zmFace) {
        this.zmFace = zmFace;
    }

    public void setZmGrade(boolean zmGrade) {
        this.zmGrade = zmGrade;
    }
}
