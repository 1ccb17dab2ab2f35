/*
 * Models the detail of a return as a tree of Serializable beans. The outer object holds the goods,
 * the sku, the deposit, the order number, a phone return record and a buyout record, and each of
 * these is a static nested class with plain getters and setters. Values go in through setters and
 * come out through getters with no validation, so any field that is never set keeps its Java
 * default (0, false or null). PhoneReturnRecordBean adds string getters that pass its integer
 * amounts to MathUtils.formatNumber with the arguments 100 and 2, while the raw integers stay in
 * the fields. ReturnCheckRecordBean is declared alongside, but no field of the outer bean holds
 * one.
 */
package come.isuixin.model.bean;

import come.isuixin.util.MathUtils;

import java.io.Serializable;

/**
 * 实体类
 */

public class ReturnDetailBean implements Serializable {

    /**
     * Each nested bean type implements Serializable because Java serialization of this object
     * walks every non-transient field, and a field object that is not Serializable makes it throw
     * NotSerializableException.
     */
    private GoodsBean goods;
    /**
     * deposit is a plain int with no formatted counterpart, so it is returned exactly as stored,
     * unlike the amounts in PhoneReturnRecordBean.
     */
    private int deposit;
    private SkuBean sku;
    /**
     * orderNo is an int here, in OrderBuyoutBean and in ReturnCheckBean, but a String in
     * PhoneReturnRecordBean, so comparing them needs a conversion on one side.
     */
    private int orderNo;
    /**
     * phoneReturnRecord and orderBuyout are null until set, so reads that chain through them need
     * a null check.
     */
    private PhoneReturnRecordBean phoneReturnRecord;
    private OrderBuyoutBean orderBuyout;


    public int getDeposit() {
        return deposit;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public OrderBuyoutBean getOrderBuyout() {
        return orderBuyout;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public PhoneReturnRecordBean getPhoneReturnRecord() {
        return phoneReturnRecord;
    }

    public SkuBean getSku() {
        return sku;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public void setOrderBuyout(OrderBuyoutBean orderBuyout) {
        this.orderBuyout = orderBuyout;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setPhoneReturnRecord(PhoneReturnRecordBean phoneReturnRecord) {
        this.phoneReturnRecord = phoneReturnRecord;
    }

    public void setSku(SkuBean sku) {
        this.sku = sku;
    }


    /**
     * Carries only its own int order number, kept apart from the outer orderNo; nothing here keeps
     * the two equal.
     */
    public static class OrderBuyoutBean implements Serializable {

        private int orderNo;

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }
    }

    /**
     * Describes the goods, with an int mainImg beside a full MainImgInfoDtoBean; limit and start
     * are stored as plain ints.
     */
    public static class GoodsBean implements Serializable {

        private int goodsId;
        private String goodsName;
        private int limit;
        private int mainImg;
        private MainImgInfoDtoBean mainImgInfoDto;
        private int start;

        /**
         * The boolean uses the is-prefix getter isBuyLimit, which bean-style tools read as the
         * property buyLimit.
         */
        private boolean buyLimit;

        public boolean isBuyLimit() {
            return buyLimit;
        }

        public void setBuyLimit(boolean buyLimit) {
            this.buyLimit = buyLimit;
        }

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
         * Image metadata in which address, created and updated are strings and the size and
         * dimensions are ints; nothing checks that width or height are positive.
         */
        public static class MainImgInfoDtoBean implements Serializable {

            private String address;
            private String created;
            /**
             * fileSzie keeps this spelling in the field and its accessors, so any mapping that
             * matches by field or property name must use it exactly.
             */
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
     * All sku values are ints except salesAttributes, which keeps its text as given; monthlyRent,
     * returnPrice, underDeposit and underRent are returned raw, with no formatted getters.
     */
    public static class SkuBean implements Serializable {

        private int limit;
        private int monthlyRent;
        private int returnPrice;
        private String salesAttributes;
        private int skuId;
        private int start;
        private int underDeposit;
        private int underRent;
        private int underStatus;

        public int getLimit() {
            return limit;
        }

        public int getMonthlyRent() {
            return monthlyRent;
        }

        public int getReturnPrice() {
            return returnPrice;
        }

        public String getSalesAttributes() {
            return salesAttributes;
        }

        public int getSkuId() {
            return skuId;
        }

        public int getStart() {
            return start;
        }

        public int getUnderDeposit() {
            return underDeposit;
        }

        public int getUnderRent() {
            return underRent;
        }

        public int getUnderStatus() {
            return underStatus;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setMonthlyRent(int monthlyRent) {
            this.monthlyRent = monthlyRent;
        }

        public void setReturnPrice(int returnPrice) {
            this.returnPrice = returnPrice;
        }

        public void setSalesAttributes(String salesAttributes) {
            this.salesAttributes = salesAttributes;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setUnderDeposit(int underDeposit) {
            this.underDeposit = underDeposit;
        }

        public void setUnderRent(int underRent) {
            this.underRent = underRent;
        }

        public void setUnderStatus(int underStatus) {
            this.underStatus = underStatus;
        }
    }

    /**
     * Return record with times stored as strings and amounts as ints. actualPayAmt, additionalAmt,
     * compensationAmt and returnUnfreezeAmount each have two getters: the plain one returns the
     * int, and the one ending in 1 returns MathUtils.formatNumber(value, 100, 2). depositAmt and
     * pentlyAmt have only the string form.
     */
    public static class PhoneReturnRecordBean implements Serializable {

        private int actualPayAmt;
        private int additionalAmt;
        /**
         * additionalPayTime has a getter but no setter in this class, so only code that writes the
         * field directly can fill it; the same holds for returnDes.
         */
        private String additionalPayTime;
        private String applyTime;
        /**
         * checkResult, damageType and status are bare ints, and this class defines no constants
         * for their values.
         */
        private int checkResult;
        private String checkTime;
        private int compensationAmt;
        private String created;
        private int damageType;
        private int depositAmt;
        private String endTime;
        private String expressName;
        private String expressNo;
        private int id;
        private int limit;
        private String orderEndtime;
        /**
         * orderNo is a String here, unlike the int order numbers elsewhere in this file.
         */
        private String orderNo;
        /**
         * overdueDays is stored as given; nothing here derives it from endTime or orderEndtime.
         */
        private int overdueDays;
        private String payTime;
        private int pentlyAmt;
        private String phone;
        private String realName;
        /**
         * returnAmt has only the plain int getter, while returnUnfreezeAmount also has a formatted
         * one.
         */
        private int returnAmt;
        private ReturnCheckBean returnCheck;
        private String returnDes;
        private int returnUnfreezeAmount;
        private int start;
        private int status;
        private int userId;

        public int getActualPayAmt() {
            return actualPayAmt;
        }

        /**
         * Leaves actualPayAmt unchanged and builds a new string on each call, so the text always
         * follows the latest value passed to setActualPayAmt.
         */
        public String getActualPayAmt1() {
            return MathUtils.formatNumber(actualPayAmt, 100, 2);
        }

        public int getAdditionalAmt() {
            return additionalAmt;
        }

        /**
         * Same formatting call as getActualPayAmt1, applied to additionalAmt.
         */
        public String getAdditionalAmt1() {
            return MathUtils.formatNumber(additionalAmt, 100, 2);
        }

        public String getAdditionalPayTime() {
            return additionalPayTime;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public int getCheckResult() {
            return checkResult;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public int getCompensationAmt() {
            return compensationAmt;
        }

        /**
         * Same formatting call as getActualPayAmt1, applied to compensationAmt.
         */
        public String getCompensationAmt1() {
            return MathUtils.formatNumber(compensationAmt, 100, 2);
        }

        public String getCreated() {
            return created;
        }

        public int getDamageType() {
            return damageType;
        }

        /**
         * Named like a plain getter but returns the formatted String, while setDepositAmt takes an
         * int. No getter therefore exposes the raw deposit integer, and code that needs the number
         * must keep it itself.
         */
        public String getDepositAmt() {
            return MathUtils.formatNumber(depositAmt, 100, 2);
        }

        public String getEndTime() {
            return endTime;
        }

        public String getExpressName() {
            return expressName;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public int getId() {
            return id;
        }

        public int getLimit() {
            return limit;
        }

        public String getOrderEndtime() {
            return orderEndtime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOverdueDays() {
            return overdueDays;
        }

        public String getPayTime() {
            return payTime;
        }

        /**
         * Follows the same pattern as getDepositAmt: pentlyAmt can be read only as formatted text.
         */
        public String getPentlyAmt() {
            return MathUtils.formatNumber(pentlyAmt, 100, 2);
        }

        public String getPhone() {
            return phone;
        }

        public String getRealName() {
            return realName;
        }

        public int getReturnAmt() {
            return returnAmt;
        }

        public ReturnCheckBean getReturnCheck() {
            return returnCheck;
        }

        public String getReturnDes() {
            return returnDes;
        }

        public int getReturnUnfreezeAmount() {
            return returnUnfreezeAmount;
        }

        /**
         * Formatted twin of getReturnUnfreezeAmount; both read the same field, so setting it once
         * changes both results.
         */
        public String getReturnUnfreezeAmount1() {
            return MathUtils.formatNumber(returnUnfreezeAmount, 100, 2);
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

        public void setActualPayAmt(int actualPayAmt) {
            this.actualPayAmt = actualPayAmt;
        }

        public void setAdditionalAmt(int additionalAmt) {
            this.additionalAmt = additionalAmt;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setCheckResult(int checkResult) {
            this.checkResult = checkResult;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public void setCompensationAmt(int compensationAmt) {
            this.compensationAmt = compensationAmt;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setDamageType(int damageType) {
            this.damageType = damageType;
        }

        /**
         * Stores the raw int, and the only way to read it back is the formatted getDepositAmt.
         */
        public void setDepositAmt(int depositAmt) {
            this.depositAmt = depositAmt;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setOrderEndtime(String orderEndtime) {
            this.orderEndtime = orderEndtime;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOverdueDays(int overdueDays) {
            this.overdueDays = overdueDays;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPentlyAmt(int pentlyAmt) {
            this.pentlyAmt = pentlyAmt;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setReturnAmt(int returnAmt) {
            this.returnAmt = returnAmt;
        }

        /**
         * Stores the given ReturnCheckBean reference as is, so later changes to that object show
         * through this record.
         */
        public void setReturnCheck(ReturnCheckBean returnCheck) {
            this.returnCheck = returnCheck;
        }

        public void setReturnUnfreezeAmount(int returnUnfreezeAmount) {
            this.returnUnfreezeAmount = returnUnfreezeAmount;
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


        /**
         * Nested inside the return record with its own int id and orderNo; it holds no amounts or
         * check results.
         */
        public static class ReturnCheckBean implements Serializable {

            private int id;
            private int limit;
            private int orderNo;
            private int start;

            public int getId() {
                return id;
            }

            public int getLimit() {
                return limit;
            }

            public int getOrderNo() {
                return orderNo;
            }

            public int getStart() {
                return start;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public void setOrderNo(int orderNo) {
                this.orderNo = orderNo;
            }

            public void setStart(int start) {
                this.start = start;
            }
        }
    }

    /**
     * A check record with an int amt, a description and created/updated strings; amt has no
     * formatted getter and is read as the raw int.
     */
    public static class ReturnCheckRecordBean implements Serializable {

        private int amt;
        private String created;
        private String des;
        private int id;
        private int limit;
        private int orderNo;
        private int start;
        private String updated;

        public int getAmt() {
            return amt;
        }

        public String getCreated() {
            return created;
        }

        public String getDes() {
            return des;
        }

        public int getId() {
            return id;
        }

        public int getLimit() {
            return limit;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public int getStart() {
            return start;
        }

        public String getUpdated() {
            return updated;
        }

        public void setAmt(int amt) {
            this.amt = amt;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }
    }
}
