/*
 * Holds one order's amounts, counters, image details and optional buyout data as a mutable
 * Serializable record. Amounts are stored raw, mostly as long, and each getter decides the form
 * returned. The String getters pass the stored value with 100 and 2 to MathUtils.formatNumber,
 * getPrice uses MathUtils.divide, and the boolean-taking getters hand back the stored long.
 * Setters store what they are given without checks or conversion, so every conversion happens on
 * read. The nested ImgInfoBean is held by reference and reached through getImgInfo and setImgInfo.
 */
package come.isuixin.model.bean;

import come.isuixin.util.MathUtils;

import java.io.Serializable;

public class Order implements Serializable {
    /**
     * discountPrice : 折扣价格
     * firstPrice : 入网费
     * freight : 运费
     * goodsName : 商品名称
     * insurancePrice : 保险费
     * leaseTerm : 租期
     * monthlyRent : 月租
     * price : 订单总金额
     * status : 订单状态
     * totalPrice : 累计应得总额
     */

    private double buyPrice;
    /**
     * Kept as text, unlike the other amounts, so setDiscountPrice stores the string unparsed and
     * any parsing is left to the MathUtils.formatNumber overload that getDiscountPrice calls.
     */
    private String discountPrice;
    private long firstPrice;
    /**
     * buyPrice, freight and totalPrice are doubles returned exactly as stored, with no MathUtils
     * call on either side.
     */
    private double freight;
    private String goodsName;
    private long insurancePrice;
    private int leaseTerm;
    private long monthlyRent;
    private long price;
    private int status;
    private double totalPrice;
    /**
     * Public and without a setter, so it is assigned by direct field access or left null;
     * getOrderBuyout returns whatever is there, null included.
     */
    public OrderBuyoutBean orderBuyout;//买断订单相关对象
    private String orderNo;
    private ImgInfoBean imgInfo;
    /**
     * Like insurancePrice, this has only the formatted String getter; there is no raw long form to
     * read back.
     */
    private long premiumPrice;
    private String salesAttributes;
    /**
     * These int codes and counters carry no range checks, and nothing here ties hasPayTimes or
     * toBePaidNumber to leaseTerm.
     */
    private int planStatus;
    private int authMethod;
    private int hasPayTimes;
    private int isFirstBillIs;
    private int toBePaidNumber;

    /**
     * authMethod has no setter; it is filled only when the order is parsed from JSON.
     */
    public int getAuthMethod() {
        return authMethod;
    }

    public double getBuyPrice() {
        return buyPrice;
    }

    public String getDiscountPrice() {
        return MathUtils.formatNumber(discountPrice,100,2);
    }

    /**
     * flag is never read. The parameter only gives this raw-long getter a signature distinct
     * from getFirstPrice(), since Java cannot overload on return type alone.
     */
    public long getFirstPrice(boolean flag) {
        return firstPrice;
    }
    /**
     * Display form of firstPrice; callers doing arithmetic need getFirstPrice(true) or
     * getFirstPrice(false), and either call gives the same result.
     */
    public String  getFirstPrice() {
        return MathUtils.formatNumber(firstPrice,100,2);
    }

    public double getFreight() {
        return freight;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getHasPayTimes() {
        return hasPayTimes;
    }

    public ImgInfoBean getImgInfo() {
        return imgInfo;
    }

    public String getInsurancePrice() {
        return MathUtils.formatNumber(insurancePrice,100,2);
    }

    public int getIsFirstBillIs() {
        return isFirstBillIs;
    }

    public int getLeaseTerm() {
        return leaseTerm;
    }

    /**
     * Returns the stored rent unconverted for arithmetic; the boolean is never read and only
     * separates this overload from getMonthlyRent().
     */
    public long getMonthlyRent(boolean flag) {
        return monthlyRent;
    }
    public String getMonthlyRent() {
        return MathUtils.formatNumber(monthlyRent,100,2);
    }

    public OrderBuyoutBean getOrderBuyout() {
        return orderBuyout;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPlanStatus() {
        return planStatus;
    }

    public String getPremiumPrice() {
        return MathUtils.formatNumber(premiumPrice,100,2);
    }

    /**
     * Returns double while setPrice takes long, so the value read back is the MathUtils.divide
     * result with 100.0 and 2, not the long that was set.
     */
    public double getPrice() {
        // Unlike the String amount getters, this yields a double, so callers can compare or sum
        // prices without parsing text.
        return  MathUtils.divide(price,100.0,2);
    }

    public String getSalesAttributes() {
        return salesAttributes;
    }

    public int getStatus() {
        return status;
    }

    public int getToBePaidNumber() {
        return toBePaidNumber;
    }

    public double getTotalPrice() {
        // Returned as stored; unlike getPrice, no MathUtils call is applied to it.
        return totalPrice;
    }

    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setFirstPrice(long firstPrice) {
        this.firstPrice = firstPrice;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setHasPayTimes(int hasPayTimes) {
        this.hasPayTimes = hasPayTimes;
    }

    public void setImgInfo(ImgInfoBean imgInfo) {
        this.imgInfo = imgInfo;
    }

    public void setInsurancePrice(long insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    public void setIsFirstBillIs(int isFirstBillIs) {
        this.isFirstBillIs = isFirstBillIs;
    }

    public void setLeaseTerm(int leaseTerm) {
        this.leaseTerm = leaseTerm;
    }

    public void setMonthlyRent(long monthlyRent) {
        this.monthlyRent = monthlyRent;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPlanStatus(int planStatus) {
        this.planStatus = planStatus;
    }

    public void setPremiumPrice(long premiumPrice) {
        this.premiumPrice = premiumPrice;
    }

    /**
     * Takes the raw long that getPrice later converts; copying getPrice() back in would need a
     * cast and would store the converted value instead.
     */
    public void setPrice(long price) {
        this.price = price;
    }

    public void setSalesAttributes(String salesAttributes) {
        this.salesAttributes = salesAttributes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToBePaidNumber(int toBePaidNumber) {
        this.toBePaidNumber = toBePaidNumber;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }


    /**
     * Plain image record with no behaviour.
     */
    public static class ImgInfoBean {

        /**
         * Same ten fields and accessors as OrderDBean.GoodsBean.MainImgInfoDtoBean; the two are
         * separate types and not interchangeable.
         */
        private String address;
        private String created;
        private int fileSzie;
        private int height;
        private int imgId;
        private int limit;
        private int start;
        private int status;
        private String updated;
        private int width;

        public String getAddress() {
            return address;
        }

        public String getCreated() {
            return created;
        }

        public int getFileSzie() {
            return fileSzie;
        }

        public int getHeight() {
            return height;
        }

        public int getImgId() {
            return imgId;
        }

        public int getLimit() {
            return limit;
        }

        public int getStart() {
            return start;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdated() {
            return updated;
        }

        public int getWidth() {
            return width;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setFileSzie(int fileSzie) {
            this.fileSzie = fileSzie;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
