/*
 * Wraps a list of installments together with a count of paid ones. The fields are public and also
 * have getters and setters, so they can be read or written either way. StageBean mirrors the
 * installment money fields of StageDetailBean: each has a boolean-flag overload that returns the
 * raw long and a no-argument getter that returns MathUtils.formatNumber(value, 100, 2).
 */
package come.isuixin.model.bean;

import come.isuixin.util.MathUtils;

import java.io.Serializable;
import java.util.List;

public class StageListBean implements Serializable {

    /**
     * hasPayTimes is not computed from list and holds whatever was set; list may be null until
     * setList runs.
     */
    public int hasPayTimes;
    public List<StageBean> list;

    public int getHasPayTimes() {
        return hasPayTimes;
    }

    public List<StageBean> getList() {
        return list;
    }

    public void setHasPayTimes(int hasPayTimes) {
        this.hasPayTimes = hasPayTimes;
    }

    public void setList(List<StageBean> list) {
        this.list = list;
    }

    /**
     * StageBean is an inner, not static, class, so each instance holds a hidden reference to its
     * enclosing StageListBean, and Java code must create it through an outer instance. Serializing
     * a StageBean also serializes that enclosing object.
     */
    public class StageBean implements Serializable {

        public String created;
        public long derateAmount;
        public long discountPrice;
        public long freight;
        public long insurancePrice;
        public int leaseTerm;
        public String orderNo;
        public String payTime;
        public int periodTime;
        /**
         * planId is a double here but an int in StageDetailBean, so comparing the two needs a
         * conversion.
         */
        public double planId;
        public long price;
        public long rentAmount;
        public String repaymentDate;
        public int status;
        public String updated;
        public String userName;

        public String getCreated() {
            return created;
        }

        /**
         * The flag is ignored; the parameter only separates this long getter from the String
         * getter of the same name.
         */
        public long getDerateAmount(boolean flag) {
            return derateAmount;
        }

        public String getDerateAmount() {
            return MathUtils.formatNumber(derateAmount,100,2);
        }

        public long getDiscountPrice(boolean flag) {
            return discountPrice;
        }

        public String getDiscountPrice() {
            return MathUtils.formatNumber(discountPrice,100,2);
        }

        /**
         * Returns the long freight widened to double, which is exact only for magnitudes up to
         * 2^53.
         */
        public double getFreight() {
            return freight;
        }

        /**
         * Only the formatted form of insurancePrice has a getter; the raw long is still reachable
         * through the public field.
         */
        public String getInsurancePrice() {
            return MathUtils.formatNumber(insurancePrice,100,2);
        }

        public int getLeaseTerm() {
            return leaseTerm;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getPeriodTime() {
            return periodTime;
        }

        public double getPlanId() {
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

        public int getStatus() {
            return status;
        }

        public String getUpdated() {
            return updated;
        }

        public String getUserName() {
            return userName;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setDerateAmount(long derateAmount) {
            this.derateAmount = derateAmount;
        }

        public void setDiscountPrice(long discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setFreight(long freight) {
            this.freight = freight;
        }

        public void setInsurancePrice(long insurancePrice) {
            this.insurancePrice = insurancePrice;
        }

        public void setLeaseTerm(int leaseTerm) {
            this.leaseTerm = leaseTerm;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPeriodTime(int periodTime) {
            this.periodTime = periodTime;
        }

        public void setPlanId(double planId) {
            this.planId = planId;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public void setRentAmount(long rentAmount) {
            this.rentAmount = rentAmount;
        }

        public void setRepaymentDate(String repaymentDate) {
            this.repaymentDate = repaymentDate;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
