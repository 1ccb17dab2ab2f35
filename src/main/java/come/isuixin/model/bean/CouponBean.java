/*
 * Sorts coupons into three lists of FutureBean entries, future, list and now, and formats each
 * entry's stored text when it is read. The amount getters pass the stored strings to
 * MathUtils.formatNumber with 100 and 2. The term getters return only the text before the first
 * space.
 */
package come.isuixin.model.bean;

import come.isuixin.util.MathUtils;

import java.io.Serializable;
import java.util.List;

public class CouponBean implements Serializable{

    /**
     * All three lists are null until set and share one element type; each setter keeps the
     * caller's list itself.
     */
    private List<FutureBean> future;
    private List<FutureBean> list;
    private List<FutureBean> now;


    public List<FutureBean> getFuture() {
        return future;
    }

    public List<FutureBean> getList() {
        return list;
    }

    public List<FutureBean> getNow() {
        return now;
    }

    public void setFuture(List<FutureBean> future) {
        this.future = future;
    }

    public void setList(List<FutureBean> list) {
        this.list = list;
    }

    public void setNow(List<FutureBean> now) {
        this.now = now;
    }

    public static class FutureBean implements Serializable {

        private String couponId;
        private String couponName;
        private int days;
        private String discountValue;
        private String endTerm;
        private int isHasStartPrice;
        private String isSuperposition;
        private String startPrice;
        private String startTerm;
        private int useableStatus;

        public String getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public int getDays() {
            return days;
        }

        public String getDiscountValue() {
            // formatNumber here takes the String field, while BusinessDetailBean passes longs;
            // getDiscountValue(boolean) returns the raw text.
            return MathUtils.formatNumber(discountValue,100,2);
        }

        /**
         * Returns the stored text without formatNumber; the boolean only distinguishes this
         * overload from getDiscountValue().
         */
        public String getDiscountValue(boolean flag){
            return discountValue;
        }

        public String getEndTerm() {
            // endTerm must be set first, since split on null throws NullPointerException. Text
            // without a space comes back whole, and "a b c" yields "a".
            String[] s = endTerm.split(" ");
            if (s!=null){
                return s[0];
            }
            return "";
        }

        public int getIsHasStartPrice() {
            return isHasStartPrice;
        }

        public String getIsSuperposition() {
            return isSuperposition;
        }

        public String getStartPrice() {
            // Formats the same way as getDiscountValue, but has no raw-text overload.
            return MathUtils.formatNumber(startPrice,100,2);
        }

        public String getStartTerm() {
            // Same rule as getEndTerm: startTerm must not be null, and only the part before the
            // first space is returned.
            String[] s = startTerm.split(" ");
            if (s!=null){
                return s[0];
            }
            return "";
        }

        public int getUseableStatus() {
            return useableStatus;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setDiscountValue(String discountValue) {
            this.discountValue = discountValue;
        }

        public void setEndTerm(String endTerm) {
            this.endTerm = endTerm;
        }

        public void setIsHasStartPrice(int isHasStartPrice) {
            this.isHasStartPrice = isHasStartPrice;
        }

        public void setIsSuperposition(String isSuperposition) {
            this.isSuperposition = isSuperposition;
        }

        public void setStartPrice(String startPrice) {
            this.startPrice = startPrice;
        }

        public void setStartTerm(String startTerm) {
            this.startTerm = startTerm;
        }

        public void setUseableStatus(int useableStatus) {
            this.useableStatus = useableStatus;
        }
    }
}
