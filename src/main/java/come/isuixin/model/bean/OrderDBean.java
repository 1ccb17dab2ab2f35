/*
 * Holds the full detail of one order: amounts, counters, time strings and text, plus nested beans
 * for goods, SKU, user, vendor, payment method, relation data and buyout data. Amounts are stored
 * as long and read back in three ways. The String getters pass the value with 100 and 2 to
 * MathUtils.formatNumber, the getX(boolean) getters return the raw long, and getPrice, getFreight
 * and getTotalPrice widen the long to double without scaling. Setters store values as given, with
 * no validation and no syncing between a top-level id and the matching id inside a nested bean.
 * Every type here implements Serializable.
 */
package come.isuixin.model.bean;

import come.isuixin.util.MathUtils;

import java.io.Serializable;

public class OrderDBean implements Serializable {

    /**
     * Stored and returned as a double with no MathUtils call, unlike the long amounts below.
     */
    private double buyPrice;
    /**
     * deposit has both a String getter and a raw getDeposit(boolean); setDeposit takes the raw
     * long.
     */
    private long deposit;
    /**
     * Held as long here, whereas Order keeps discountPrice as a String; only the formatted getter
     * exists.
     */
    private long discountPrice;
    /**
     * Stored as long but read through getFreight as a double without scaling, so setFreight(800)
     * followed by getFreight() gives 800.0.
     */
    private long freight;
    /**
     * hasPayTimes and toBePaidNumber are independent counters; nothing here checks either one
     * against leaseTerm or against the other.
     */
    private int hasPayTimes;
    private String linkMan;
    private long monthlyRent;
    /**
     * Has both a setter and a getter; nothing here keeps it equal to orderBuyout.orderNo.
     */
    private String orderNo;
    /**
     * orderType, status, auditStatus, planStatus and the other int codes are stored as given;
     * their meanings are not defined in this class.
     */
    private int orderType;
    private int payWayId;
    /**
     * Plain double with a setter and a getter; no MathUtils conversion is applied on either side.
     */
    private double penaltyRate;
    private String phone;
    private long premiumPrice;
    private long price;
    private int status;
    private int toBePaidNumber;
    /**
     * setTotalPrice takes a long and getTotalPrice widens it to double unchanged, so 150000 reads
     * back as 150000.0.
     */
    private long totalPrice;
    /**
     * userId, venderId and payWayId sit beside userInfo, vender and payWay, which carry their own
     * ids; each setter writes only its own field, so the two values can differ.
     */
    private int userId;
    private int venderId;
    private String zipCode;
    /**
     * The nested beans below are held by reference; each setter stores the object it is given,
     * null included.
     */
    private GoodsBean goods;
    private SkuBean sku;
    private UserInfoBean userInfo;
    private VenderBean vender;
    private PayWayBean payWay;
    private int auditStatus;
    /**
     * Public with only a getter; it is written by direct field access and stays null until then.
     */
    public OrderBuyoutBean orderBuyout;

    /**
     * Only a getter exists; it is filled only when the order is parsed from JSON.
     */
    private OrderRelationBean orderRelation;
    private String address ;
    private String created ;
    /**
     * goodsId is also held as GoodsBean.goodsId, and setGoodsId does not touch goods; SkuBean has
     * no id field, so skuId is the only SKU id here.
     */
    private int goodsId ;
    private String modified ;
    private int planStatus ;
    /**
     * policyNo and waybillNo are stored as given; empty or null values are not rejected.
     */
    private String policyNo ;
    private int skuId ;
    private String waybillNo ;
    /**
     * Time fields are kept as plain strings; nothing here parses them or checks their order.
     */
    private String orderTime ;//下单时间
    private String payTime ;//付款时间
    private int isFirstBillIs ;//是否为第一期账单
    private String deliveryTypeName ;//快递公司
    private String closeTime ;//关闭时间
    private int leaseTerm ;//租期
    private long markerPrice ;//市场价
    /**
     * deliveryType and deliveryTypeName are set separately; nothing here derives one from the
     * other.
     */
    private int deliveryType ;//物流类型
    private String pdfUrl ;//pdf的地址
    /**
     * buyoutReturnStatus, phoneReturnStatus and damageType are plain int codes with setters and
     * getters and no checks.
     */
    private int buyoutReturnStatus ;
    private int phoneReturnStatus ;
    private int damageType ;
    /**
     * Has a long setter but only the formatted String getter; there is no raw read.
     */
    private long insurancePrice;
    private long firstPrice;

    public String getAddress() {
        return address;
    }


    public String getCreated() {
        return created;
    }


    public int getGoodsId() {
        return goodsId;
    }



    public String getModified() {
        return modified;
    }


    public int getPlanStatus() {
        return planStatus;
    }

    public String getPolicyNo() {
        return policyNo;
    }


    public int getSkuId() {
        return skuId;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public String getOrderTime() {
        return orderTime;
    }


    public String getPayTime() {
        return payTime;
    }

    public int getIsFirstBillIs() {
        return isFirstBillIs;
    }


    public double getFreight() {
        return freight;
    }


    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }


    public String getCloseTime() {
        return closeTime;
    }


    public int getLeaseTerm() {
        return leaseTerm;
    }


    /**
     * Raw long form of markerPrice; flag is ignored.
     */
    public long getMarkerPrice(boolean flag) {
        return markerPrice;
    }
    /**
     * Display form of markerPrice, passed to MathUtils.formatNumber with 100 and 2; the boolean
     * overload gives the raw long.
     */
    public String getMarkerPrice() {
        return MathUtils.formatNumber(markerPrice,100,2);
    }



    public int getDeliveryType() {
        return deliveryType;
    }


    public double getBuyPrice() {
        return buyPrice;
    }


    public String getPdfUrl() {
        return pdfUrl;
    }


    public int getBuyoutReturnStatus() {
        return buyoutReturnStatus;
    }


    public int getPhoneReturnStatus() {
        return phoneReturnStatus;
    }


    public int getDamageType() {
        return damageType;
    }

    public int getHasPayTimes() {
        return hasPayTimes;
    }

    /**
     * Raw long form; flag is ignored. Use getMonthlyRent() for the MathUtils form.
     */
    public long getMonthlyRent(boolean flag) {
        return monthlyRent;
    }

    public String getMonthlyRent() {
        return MathUtils.formatNumber(monthlyRent,100,2);
    }

    /**
     * Only read path for premiumPrice; unlike deposit or firstPrice there is no boolean overload
     * returning the raw long.
     */
    public String getPremiumPrice() {
        return MathUtils.formatNumber(premiumPrice,100,2);
    }

    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    /**
     * Returns null when no relation data is present, so callers reading getAuthMethod() on the
     * result must check for null first.
     */
    public OrderRelationBean getOrderRelation() {
        return orderRelation;
    }

    /**
     * Widens the long to double with no MathUtils call, so a stored 12345 reads back as 12345.0;
     * Order.getPrice passes the same kind of value to MathUtils.divide with 100.0 and 2 instead.
     */
    public double getPrice() {
        return price ;
    }
    /**
     * Takes the raw long; getPrice() cannot be passed back without a cast to long.
     */
    public void setPrice(long price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getToBePaidNumber() {
        return toBePaidNumber;
    }

    /**
     * Raw long form of deposit; flag is ignored.
     */
    public long getDeposit(boolean flag) {
        return deposit;
    }
    /**
     * Display form; as with getFirstPrice, the boolean overload returns the raw long that this one
     * converts.
     */
    public String getDeposit() {
        return MathUtils.formatNumber(deposit,100,2);
    }


    public String getDiscountPrice() {
        return MathUtils.formatNumber(discountPrice,100,2);
    }


    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPayWayId() {
        return payWayId;
    }

    public double getPenaltyRate() {
        return penaltyRate;
    }


    public String getPhone() {
        return phone;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getZipCode() {
        return zipCode;
    }


    public int getUserId() {
        return userId;
    }


    /**
     * Raw long form of firstPrice; flag is ignored.
     */
    public long getFirstPrice(boolean flag) {
        return firstPrice;
    }

    /**
     * Display form; the raw getFirstPrice(boolean) returns the same stored value before
     * MathUtils.formatNumber sees it.
     */
    public String getFirstPrice() {
        return MathUtils.formatNumber(firstPrice,100,2);
    }

    public String getInsurancePrice() {
        return MathUtils.formatNumber(insurancePrice,100,2);
    }

    public void setInsurancePrice(long insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    public void setPremiumPrice(long premiumPrice) {
        this.premiumPrice = premiumPrice;
    }

    public void setMonthlyRent(long monthlyRent) {
        this.monthlyRent = monthlyRent;
    }

    public void setHasPayTimes(int hasPayTimes) {
        this.hasPayTimes = hasPayTimes;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public SkuBean getSku() {
        return sku;
    }

    public void setSku(SkuBean sku) {
        this.sku = sku;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public VenderBean getVender() {
        return vender;
    }

    public void setVender(VenderBean vender) {
        this.vender = vender;
    }

    public PayWayBean getPayWay() {
        return payWay;
    }

    public void setPayWay(PayWayBean payWay) {
        this.payWay = payWay;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setPlanStatus(int planStatus) {
        this.planStatus = planStatus;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setIsFirstBillIs(int isFirstBillIs) {
        this.isFirstBillIs = isFirstBillIs;
    }

    /**
     * Takes a long while getFreight returns a double, so the stored freight is always a whole
     * number.
     */
    public void setFreight(long freight) {
        this.freight = freight;
    }

    public void setDeliveryTypeName(String deliveryTypeName) {
        this.deliveryTypeName = deliveryTypeName;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setLeaseTerm(int leaseTerm) {
        this.leaseTerm = leaseTerm;
    }

    public void setMarkerPrice(long markerPrice) {
        this.markerPrice = markerPrice;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }


    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setBuyoutReturnStatus(int buyoutReturnStatus) {
        this.buyoutReturnStatus = buyoutReturnStatus;
    }

    public void setPhoneReturnStatus(int phoneReturnStatus) {
        this.phoneReturnStatus = phoneReturnStatus;
    }

    public void setDamageType(int damageType) {
        this.damageType = damageType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * auditStatus sits apart from status and planStatus; setting one leaves the others unchanged.
     */
    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }



    /**
     * Writes the start field declared near the end of the class; limit and start are plain ints
     * with no link to the nested beans' own limit and start.
     */
    public void setStart(int start) {
        this.start = start;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getLimit() {
        return limit;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public OrderBuyoutBean getOrderBuyout() {
        return orderBuyout;
    }

    public int getStart() {
        return start;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getVenderId() {
        return venderId;
    }

    /**
     * Takes the raw long that both deposit getters read.
     */
    public void setDeposit(long deposit) {
        this.deposit = deposit;
    }

    public void setDiscountPrice(long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setFirstPrice(long firstPrice) {
        this.firstPrice = firstPrice;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setPayWayId(int payWayId) {
        this.payWayId = payWayId;
    }

    public void setPenaltyRate(double penaltyRate) {
        this.penaltyRate = penaltyRate;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToBePaidNumber(int toBePaidNumber) {
        this.toBePaidNumber = toBePaidNumber;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    /**
     * limit and start are declared after the methods that use them, which Java allows; both
     * default to 0.
     */
    private int limit;
    private int start;

    /**
     * Goods summary carried inside the order; setGoods stores the reference as given, so later
     * changes made through it show in this order.
     */
    public static class GoodsBean implements Serializable {

        private int goodsId;
        private String goodsName;
        private int limit;
        /**
         * mainImg is an int, while mainImgInfoDto holds the image details; nothing here checks
         * that mainImg equals mainImgInfoDto's imgId.
         */
        private int mainImg;
        private MainImgInfoDtoBean mainImgInfoDto;
        private int start;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getLimit() {
            return limit;
        }

        public int getMainImg() {
            return mainImg;
        }

        /**
         * May return null if no image details were set, and the nested getters cannot be called on
         * null.
         */
        public MainImgInfoDtoBean getMainImgInfoDto() {
            return mainImgInfoDto;
        }

        public int getStart() {
            return start;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setMainImg(int mainImg) {
            this.mainImg = mainImg;
        }

        public void setMainImgInfoDto(MainImgInfoDtoBean mainImgInfoDto) {
            this.mainImgInfoDto = mainImgInfoDto;
        }

        public void setStart(int start) {
            this.start = start;
        }

        /**
         * Same ten fields and accessors as Order.ImgInfoBean; the two are separate types, so
         * values must be copied field by field to move between them.
         */
        public static class MainImgInfoDtoBean implements Serializable {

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

    /**
     * Holds only the sales attribute text plus limit and start; no id or price is carried.
     */
    public static class SkuBean implements Serializable {

        private int limit;
        private String salesAttributes;
        private int start;

        public int getLimit() {
            return limit;
        }

        public String getSalesAttributes() {
            return salesAttributes;
        }

        public int getStart() {
            return start;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setSalesAttributes(String salesAttributes) {
            this.salesAttributes = salesAttributes;
        }

        public void setStart(int start) {
            this.start = start;
        }
    }

    /**
     * Holds a userId that setUserId on the outer order does not update.
     */
    public static class UserInfoBean implements Serializable {

        private int limit;
        private int start;
        private int userId;

        public int getLimit() {
            return limit;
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

        public void setStart(int start) {
            this.start = start;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * venderName is available only here; the outer order keeps just venderId.
     */
    public static class VenderBean implements Serializable {

        private int limit;
        private int start;
        private int venderId;
        private String venderName;

        public int getLimit() {
            return limit;
        }

        public int getStart() {
            return start;
        }

        public int getVenderId() {
            return venderId;
        }

        public String getVenderName() {
            return venderName;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setVenderId(int venderId) {
            this.venderId = venderId;
        }

        public void setVenderName(String venderName) {
            this.venderName = venderName;
        }
    }

    /**
     * payWayName is available only here; the outer order keeps just payWayId.
     */
    public static class PayWayBean implements Serializable {

        private int limit;
        private int payWayId;
        private String payWayName;
        private int start;

        public int getLimit() {
            return limit;
        }

        public int getPayWayId() {
            return payWayId;
        }

        public String getPayWayName() {
            return payWayName;
        }

        public int getStart() {
            return start;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setPayWayId(int payWayId) {
            this.payWayId = payWayId;
        }

        public void setPayWayName(String payWayName) {
            this.payWayName = payWayName;
        }

        public void setStart(int start) {
            this.start = start;
        }
    }
    /**
     * No setters and no constructor; authMethod and orderSource are filled only when the order is
     * parsed from JSON.
     */
    public static class OrderRelationBean implements Serializable {

        /**
         * Defaults are 0 and null, since nothing in this class assigns either field.
         */
        private int authMethod;
        private String orderSource;

        public int getAuthMethod() {
            return authMethod;
        }

        public String getOrderSource() {
            return orderSource;
        }
    }

}
