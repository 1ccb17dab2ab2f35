/*
 * Mutable holder for a receiver's name, phone number and address, each null until its setter runs.
 * Being Serializable lets the whole object travel as one Intent extra between screens, so any
 * field added later must be serializable too.
 */
package come.isuixin.model.bean;

import java.io.Serializable;

/**
 * 收货人：姓名、电话、地址（确认订单页传给编辑地址页）
 */

public class ShouHuoPerson implements Serializable {

    private String name;
    private String phoneNumber;
    private String address;

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
