/*
 * Carries the data of one goods detail as plain serializable beans: outer fields for the goods
 * itself, one SKU in skuInfoDto, one main image, three image lists and a list of sales-group
 * pairs. Nearly every accessor stores or returns a field unchanged. The exceptions are the SKU
 * amount getters, which turn stored long values into display text through MathUtils, and the
 * total-rent getter, which scales monthlyRent by twelve first. Nested objects are reached only
 * through the outer fields. No call order is needed beyond setting a field before reading it,
 * since unset fields read as null, 0, 0.0 or false.
 */
package come.isuixin.model.bean;

import come.isuixin.util.MathUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情页
 */
public class BusinessDetailBean implements Serializable{

    /**
     * Typed as Object, like creator, goodsAdvert, goodsLaction, offlineTime and onlineTime, so any
     * value fits, and nothing here casts or reads it. When the bean is written with java.io
     * serialization, whatever these fields hold must itself be Serializable, or writing throws
     * NotSerializableException.
     */
    private Object aftService;
    private int brandId;
    /**
     * No code ties these two counts to each other or to isBuyLimit; the setters accept any int,
     * negative ones included, and an unset count reads as 0.
     */
    private int buyLimitSurplus;
    private int buyLimitTodayCount;
    private int categoryId;
    /**
     * Kept as raw text, like updated; nothing here parses or checks it, unlike
     * CouponBean.FutureBean, whose term getters cut their text at the first space.
     */
    private String created;
    private Object creator;
    private Object goodsAdvert;
    /**
     * The SKU in skuInfoDto carries its own goodsId and venderId, and nothing keeps those equal to
     * this field and venderId.
     */
    private int goodsId;
    private Object goodsLaction;
    private String goodsName;
    private String goodsTitle;
    /**
     * The accessors for this flag are getIsBuyLimit and setBuyLimit, so code that pairs getters
     * with setters by JavaBeans naming sees two separate properties, isBuyLimit and buyLimit,
     * rather than one read-write property.
     */
    private boolean isBuyLimit;
    /**
     * Held separately from mainImgInfoDto; nothing keeps this int equal to
     * mainImgInfoDto.getImgId().
     */
    private int mainImg;
    /**
     * Independent of weight; setting one never changes the other.
     */
    private double newWeight;
    private String notes;
    private Object offlineTime;
    private Object onlineTime;
    private String optionalAttributes;
    /**
     * The pack sizes are stored and returned as given, with no unit conversion or range check, and
     * 0.0 is also what an unset size reads as.
     */
    private double packHeight;
    private String packListing;
    private double packLong;
    private double packWide;
    private String packaging;
    private String producter;
    private String provider;
    /**
     * A single SKU rather than a list; it is null until setSkuInfoDto is called, so callers must
     * check it before reaching its price getters.
     */
    private SkuInfoDtoBean skuInfoDto;
    private int spuId;
    private int status;
    /**
     * Stock total is held as text, not a number; a caller doing arithmetic must parse it and
     * handle null or non-numeric text itself.
     */
    private String totalStockNum;
    private String updated;
    private int venderId;
    private double weight;
    /**
     * Has the same field set as the list element image types but is a distinct class, so it cannot
     * be put into carouselFigureDtos or the other image lists without copying.
     */
    private MainImgInfoDtoBean mainImgInfoDto;

    /**
     * Like the other lists below, null until set. The setter stores the caller's list itself, not
     * a copy, so later changes to that list show through the getter. java.io serialization needs
     * the list and its elements to be serializable.
     */
    private List<CarouselFigureDtosBean> carouselFigureDtos;

    private List<FileselectImgInfoDtosBean> fileselectImgInfoDtos;

    private List<ParameterImgFileDtosBean> parameterImgFileDtos;

    /**
     * Each element is a SalesGroupListBean holding two strings, and nothing stops null entries or
     * repeated keys.
     */
    private List<SalesGroupListBean> salesGroupList;


    public Object getAftService() {
        return aftService;
    }

    public int getBrandId() {
        return brandId;
    }

    public int getBuyLimitSurplus() {
        return buyLimitSurplus;
    }

    public int getBuyLimitTodayCount() {
        return buyLimitTodayCount;
    }

    /**
     * Returns the stored reference, so adding to or clearing the returned list changes this bean's
     * data.
     */
    public List<CarouselFigureDtosBean> getCarouselFigureDtos() {
        return carouselFigureDtos;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCreated() {
        return created;
    }

    public Object getCreator() {
        return creator;
    }

    public List<FileselectImgInfoDtosBean> getFileselectImgInfoDtos() {
        return fileselectImgInfoDtos;
    }

    public Object getGoodsAdvert() {
        return goodsAdvert;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public Object getGoodsLaction() {
        return goodsLaction;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    /**
     * Reads the field written by setBuyLimit, and stays false until that setter is called.
     */
    public boolean getIsBuyLimit() {
        return isBuyLimit;
    }

    public int getMainImg() {
        return mainImg;
    }

    public MainImgInfoDtoBean getMainImgInfoDto() {
        return mainImgInfoDto;
    }

    public double getNewWeight() {
        return newWeight;
    }

    public String getNotes() {
        return notes;
    }

    public Object getOfflineTime() {
        return offlineTime;
    }

    public Object getOnlineTime() {
        return onlineTime;
    }

    public String getOptionalAttributes() {
        return optionalAttributes;
    }

    public double getPackHeight() {
        return packHeight;
    }

    public String getPackListing() {
        return packListing;
    }

    public double getPackLong() {
        return packLong;
    }

    public double getPackWide() {
        return packWide;
    }

    public String getPackaging() {
        return packaging;
    }

    public List<ParameterImgFileDtosBean> getParameterImgFileDtos() {
        return parameterImgFileDtos;
    }

    public String getProducter() {
        return producter;
    }

    public String getProvider() {
        return provider;
    }

    public List<SalesGroupListBean> getSalesGroupList() {
        return salesGroupList;
    }

    public SkuInfoDtoBean getSkuInfoDto() {
        return skuInfoDto;
    }

    public int getSpuId() {
        return spuId;
    }

    public int getStatus() {
        return status;
    }

    public String getTotalStockNum() {
        return totalStockNum;
    }

    public String getUpdated() {
        return updated;
    }

    public int getVenderId() {
        return venderId;
    }

    public double getWeight() {
        return weight;
    }

    public void setAftService(Object aftService) {
        this.aftService = aftService;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    /**
     * Assigns isBuyLimit without "this.", which works because the parameter is named buyLimit and
     * so does not shadow the field.
     */
    public void setBuyLimit(boolean buyLimit) {
        isBuyLimit = buyLimit;
    }

    public void setBuyLimitSurplus(int buyLimitSurplus) {
        this.buyLimitSurplus = buyLimitSurplus;
    }

    public void setBuyLimitTodayCount(int buyLimitTodayCount) {
        this.buyLimitTodayCount = buyLimitTodayCount;
    }

    /**
     * Accepts null, which makes getCarouselFigureDtos return null again.
     */
    public void setCarouselFigureDtos(List<CarouselFigureDtosBean> carouselFigureDtos) {
        this.carouselFigureDtos = carouselFigureDtos;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreator(Object creator) {
        this.creator = creator;
    }

    public void setFileselectImgInfoDtos(List<FileselectImgInfoDtosBean> fileselectImgInfoDtos) {
        this.fileselectImgInfoDtos = fileselectImgInfoDtos;
    }

    public void setGoodsAdvert(Object goodsAdvert) {
        this.goodsAdvert = goodsAdvert;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsLaction(Object goodsLaction) {
        this.goodsLaction = goodsLaction;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setMainImg(int mainImg) {
        this.mainImg = mainImg;
    }

    /**
     * Replaces the whole nested object; no fields are merged from a previous one.
     */
    public void setMainImgInfoDto(MainImgInfoDtoBean mainImgInfoDto) {
        this.mainImgInfoDto = mainImgInfoDto;
    }

    public void setNewWeight(double newWeight) {
        this.newWeight = newWeight;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOfflineTime(Object offlineTime) {
        this.offlineTime = offlineTime;
    }

    public void setOnlineTime(Object onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setOptionalAttributes(String optionalAttributes) {
        this.optionalAttributes = optionalAttributes;
    }

    public void setPackHeight(double packHeight) {
        this.packHeight = packHeight;
    }

    public void setPackListing(String packListing) {
        this.packListing = packListing;
    }

    public void setPackLong(double packLong) {
        this.packLong = packLong;
    }

    public void setPackWide(double packWide) {
        this.packWide = packWide;
    }

    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    public void setParameterImgFileDtos(List<ParameterImgFileDtosBean> parameterImgFileDtos) {
        this.parameterImgFileDtos = parameterImgFileDtos;
    }

    public void setProducter(String producter) {
        this.producter = producter;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setSalesGroupList(List<SalesGroupListBean> salesGroupList) {
        this.salesGroupList = salesGroupList;
    }

    /**
     * Stores the given SKU object itself, so later setter calls on that object are seen through
     * getSkuInfoDto.
     */
    public void setSkuInfoDto(SkuInfoDtoBean skuInfoDto) {
        this.skuInfoDto = skuInfoDto;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Accepts any string, including an empty or non-numeric one, since no parsing happens on
     * write.
     */
    public void setTotalStockNum(String totalStockNum) {
        this.totalStockNum = totalStockNum;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * One image record with ten fields. CarouselFigureDtosBean, FileselectImgInfoDtosBean and
     * ParameterImgFileDtosBean declare the same ten, but the four types share no parent, so moving
     * an image from one to another means copying each field.
     */
    public static class MainImgInfoDtoBean implements Serializable {

        private String address;
        private String created;
        private int fileSzie;
        /**
         * Height and width are plain ints; nothing checks them against each other or for being
         * positive.
         */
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

    /**
     * Amounts are stored as long and converted only when read, each getter in its own way.
     * buyPrice and markerPrice go through MathUtils.formatNumber(value, 100, 2). insurancePrice,
     * monthlyRent, premiumPrice and the rent total go through MathUtils.divide(value, 100.0, 2)
     * followed by two-decimal padding. deposit is returned as a double with no MathUtils step.
     */
    public static class SkuInfoDtoBean implements Serializable {

        /**
         * Its setter takes a long, but getBuyPrice returns a String, so the getter and setter do
         * not form one typed property.
         */
        private long buyPrice;
        private String created;
        private long deposit;
        private int goodsId;
        private long insurancePrice;
        private String itemNo;
        private int leaseTerm;
        private int limit;
        private long markerPrice;
        private long monthlyRent;
        private long premiumPrice;
        private String salesAttributes;
        private int skuId;
        private String skuSign;
        private int start;
        private int status;
        private String upcNo;
        private String updated;
        private int venderId;

        /**
         * Passes the long with 100 and 2 to formatNumber; getMarkerPrice() and CouponBean's amount
         * getters use the same call shape.
         */
        public String getBuyPrice() {
            return MathUtils.formatNumber(buyPrice, 100, 2);
        }

        public String getCreated() {
            return created;
        }

        /**
         * The long is widened to double without MathUtils, so a stored 1999 comes back as 1999.0;
         * the widening is exact for magnitudes up to 2^53.
         */
        public double getDeposit() {
            return deposit;
        }

        public int getGoodsId() {
            return goodsId;
        }

        /**
         * divide is called with 100.0 and 2, and its result is turned into text; the check below
         * pads that text to two decimals.
         */
        public String getInsurancePrice() {
            String text = String.valueOf(MathUtils.divide(insurancePrice, 100.0, 2));
            // Example: text "12.5" has its point at index 2, and 2 + 3 = 5 is more than its length
            // 4, so "12.50" comes back. "12.55" has length 5 and is returned as is. Only one "0"
            // is ever added.
            if (text.length() < text.indexOf(".") + 3) {
                return text + "0";
            }
            return text;
        }

        public String getItemNo() {
            return itemNo;
        }

        public int getLeaseTerm() {
            return leaseTerm;
        }

        public int getLimit() {
            return limit;
        }

        /**
         * 从服务器 获取的价格  不用除100
         */
        public long getMarkerPrice(boolean flag) {
            // Returns the raw stored long with no formatNumber step; the boolean only
            // distinguishes this overload from getMarkerPrice().
            return markerPrice;
        }

        /**
         * Reads the same field as getMarkerPrice(boolean) and passes it to formatNumber with 100
         * and 2, like getBuyPrice.
         */
        public String getMarkerPrice() {
            return MathUtils.formatNumber(markerPrice, 100, 2);
        }

        public String getMonthlyRent() {
            // Same divide-and-pad steps as getInsurancePrice, applied to monthlyRent; getTotalRent
            // repeats them on twelve times this amount.
            String text = String.valueOf(MathUtils.divide(monthlyRent, 100.0, 2));
            if (text.length() < text.indexOf(".") + 3) {
                return text + "0";
            }
            return text;
        }

        public String getPremiumPrice() {
            // Same divide-and-pad steps as getInsurancePrice, applied to premiumPrice.
            String text = String.valueOf(MathUtils.divide(premiumPrice, 100.0, 2));
            if (text.length() < text.indexOf(".") + 3) {
                return text + "0";
            }
            return text;
        }

        public String getSalesAttributes() {
            return salesAttributes;
        }

        public int getSkuId() {
            return skuId;
        }

        public String getSkuSign() {
            return skuSign;
        }

        public int getStart() {
            return start;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Always twelve times the monthly figure; leaseTerm is not used here. The cents are
         * multiplied before divide, so the total keeps two decimals.
         */
        public String getTotalRent() {
            // Example: monthlyRent 1999 gives 23988 before divide with 100.0 and 2; the long
            // product stays exact while monthlyRent is at most Long.MAX_VALUE / 12.
            String text = String.valueOf(MathUtils.divide(monthlyRent * 12, 100.0, 2));
            if (text.length() < text.indexOf(".") + 3) {
                return text + "0";
            }
            return text;
        }

        public String getUpcNo() {
            return upcNo;
        }

        public String getUpdated() {
            return updated;
        }

        public int getVenderId() {
            return venderId;
        }

        /**
         * Each amount setter, here and below, stores the long unchanged; every conversion happens
         * in the matching getter on each read.
         */
        public void setBuyPrice(long buyPrice) {
            this.buyPrice = buyPrice;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setDeposit(long deposit) {
            this.deposit = deposit;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setInsurancePrice(long insurancePrice) {
            this.insurancePrice = insurancePrice;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        /**
         * Stored only; no getter in this class uses it in a calculation.
         */
        public void setLeaseTerm(int leaseTerm) {
            this.leaseTerm = leaseTerm;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setMarkerPrice(long markerPrice) {
            this.markerPrice = markerPrice;
        }

        public void setMonthlyRent(long monthlyRent) {
            this.monthlyRent = monthlyRent;
        }

        public void setPremiumPrice(long premiumPrice) {
            this.premiumPrice = premiumPrice;
        }

        public void setSalesAttributes(String salesAttributes) {
            this.salesAttributes = salesAttributes;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public void setSkuSign(String skuSign) {
            this.skuSign = skuSign;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpcNo(String upcNo) {
            this.upcNo = upcNo;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

        public void setVenderId(int venderId) {
            this.venderId = venderId;
        }
    }

    /**
     * A field-for-field match of MainImgInfoDtoBean declared as a separate type; it is the element
     * type of carouselFigureDtos.
     */
    public static class CarouselFigureDtosBean implements Serializable {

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

    /**
     * Declares the same ten image fields again and is the element type of fileselectImgInfoDtos.
     */
    public static class FileselectImgInfoDtosBean implements Serializable {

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

    /**
     * Declares the same ten image fields again and is the element type of parameterImgFileDtos.
     */
    public static class ParameterImgFileDtosBean implements Serializable {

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

    /**
     * Element type of salesGroupList: two strings stored and returned unchanged, with no null or
     * format checks.
     */
    public static class SalesGroupListBean implements Serializable {

        private String k;
        private String v;

        public String getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(String k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }
}
