/*
 * Holds one installment of a lease plan together with its order and user info. Money fields are
 * stored as long or int and can be read in two ways: an overload taking a boolean returns the raw
 * number, and the no-argument getter returns MathUtils.formatNumber(value, 100, 2) as a String.
 * Setters take int, so values reach the long fields by widening. OrdersInfoBean and UserInfoBean
 * are plain nested holders.
 */
package come.isuixin.model.bean;

import come.isuixin.util.MathUtils;

import java.io.Serializable;

/**
 * 实体类
 */

public class StageDetailBean implements Serializable {

    private String created;
    /**
     * derateAmount, discountPrice, price and rentAmount are long, but their setters accept only
     * int, so any value written through a setter lies within the int range.
     */
    private long derateAmount;
    private long discountPrice;
    private int freight;
    private int insurancePrice;
    private int leaseTerm;
    private int limit;
    private int orderNo;
    private OrdersInfoBean ordersInfo;
    private int overdueDays;
    private int periodTime;
    private int planId;
    private long price;
    private long rentAmount;
    private String repaymentDate;
    private int start;
    private int status;
    private int userId;
    /**
     * ordersInfo and userInfo stay null until set, so chained reads such as
     * getUserInfo().getMobilePhone() need a null check.
     */
    private UserInfoBean userInfo;

    public String getCreated() {
        return created;
    }

    /**
     * The flag is never read; because Java cannot overload on return type alone, it is what lets
     * this long getter sit beside the String getter of the same name.
     */
    public long getDerateAmount(boolean flag) {
        return derateAmount;
    }

    /**
     * Formats the stored long on every call, whereas getDerateAmount(true) and
     * getDerateAmount(false) both return the unformatted value.
     */
    public String getDerateAmount() {
        return MathUtils.formatNumber(derateAmount,100,2);
    }

    public long getDiscountPrice(boolean flag) {
        return discountPrice;
    }

    public String getDiscountPrice() {
        return MathUtils.formatNumber(discountPrice,100,2);
    }

    public int getFreight() {
        return freight;
    }

    /**
     * insurancePrice has no raw getter and can be read only as formatted text, while freight is
     * returned only as the raw int.
     */
    public String getInsurancePrice() {
        return MathUtils.formatNumber(insurancePrice,100,2);
    }

    public int getLeaseTerm() {
        return leaseTerm;
    }

    public int getLimit() {
        return limit;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public OrdersInfoBean getOrdersInfo() {
        return ordersInfo;
    }

    public int getOverdueDays() {
        return overdueDays;
    }

    public int getPeriodTime() {
        return periodTime;
    }

    public int getPlanId() {
        return planId;
    }

    public long getPrice(boolean flag) {
        return price;
    }

    public String getPrice() {
        return MathUtils.formatNumber(price,100,2);
    }

    public long getRentAmount(boolean flag) {
        return rentAmount;
    }

    public String getRentAmount() {
        return MathUtils.formatNumber(rentAmount,100,2);
    }

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public int getStart() {
        return start;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * The int argument widens to the long field without loss.
     */
    public void setDerateAmount(int derateAmount) {
        this.derateAmount = derateAmount;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public void setInsurancePrice(int insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    public void setLeaseTerm(int leaseTerm) {
        this.leaseTerm = leaseTerm;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrdersInfo(OrdersInfoBean ordersInfo) {
        this.ordersInfo = ordersInfo;
    }

    public void setOverdueDays(int overdueDays) {
        this.overdueDays = overdueDays;
    }

    public void setPeriodTime(int periodTime) {
        this.periodTime = periodTime;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRentAmount(int rentAmount) {
        this.rentAmount = rentAmount;
    }

    public void setRepaymentDate(String repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Order summary nested in the installment; isFirstBillIs and toBePaidNumber are bare ints
     * whose values this class does not constrain.
     */
    public static class OrdersInfoBean implements Serializable {

        private int isFirstBillIs;
        private int limit;
        private int orderNo;
        private String phone;
        private int start;
        private int toBePaidNumber;

        public int getIsFirstBillIs() {
            return isFirstBillIs;
        }

        public int getLimit() {
            return limit;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public String getPhone() {
            return phone;
        }

        public int getStart() {
            return start;
        }

        public int getToBePaidNumber() {
            return toBePaidNumber;
        }

        public void setIsFirstBillIs(int isFirstBillIs) {
            this.isFirstBillIs = isFirstBillIs;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setToBePaidNumber(int toBePaidNumber) {
            this.toBePaidNumber = toBePaidNumber;
        }
    }

    /**
     * User summary with the mobile phone as a String and its own int userId, separate from the
     * outer userId field; nothing keeps the two equal.
     */
    public static class UserInfoBean implements Serializable {

        private int limit;
        private String mobilePhone;
        private int start;
        private int userId;

        public int getLimit() {
            return limit;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public int getStart() {
            return start;
        }

        public int getUserId() {
            return userId;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
