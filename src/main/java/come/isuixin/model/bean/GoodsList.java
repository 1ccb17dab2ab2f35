/*
 * Holds one page of goods: a single goodsTop item, a list of further GoodsBean items and a
 * PageInfoBean with the paging counters. Setters store the given reference and getters hand it
 * back unchanged. The one exception is the monthly rent getter, which returns formatted text
 * instead of the stored number. GoodsList itself does not implement Serializable while both nested
 * types do, so a GoodsBean or PageInfoBean can go through Java serialization on its own but a
 * whole GoodsList cannot.
 */
package come.isuixin.model.bean;

import come.isuixin.util.MathUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 类目商品列表类,分页的bean
 */

public class GoodsList {

    /**
     * Kept apart from list; nothing here checks whether the same goods also appears in list, so
     * code that shows both must handle a repeat itself.
     */
    private GoodsBean goodsTop;
    /**
     * Null until setPageInfo is called, so callers reading the counters need a null check first.
     */
    private PageInfoBean pageInfo;
    /**
     * setList stores the caller's list itself, not a copy, so changes made to that list afterwards
     * also show through getList; it is null, not empty, when never set.
     */
    private List<GoodsBean> list;

    public GoodsBean getGoodsTop() {
        return goodsTop;
    }

    public List<GoodsBean> getList() {
        return list;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setGoodsTop(GoodsBean goodsTop) {
        this.goodsTop = goodsTop;
    }

    public void setList(List<GoodsBean> list) {
        this.list = list;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * One goods record, each field private with its own getter and setter. Primitive fields read 0
     * and reference fields read null when never set. The fields typed Object accept any value, but
     * Java serialization of a GoodsBean throws NotSerializableException if one of them holds an
     * object that is not itself Serializable.
     */
    public static class GoodsBean implements Serializable {

        /**
         * Typed Object, like creator, goodsAdvert, goodsLaction, offlineTime and onlineTime, so
         * readers must cast or check the runtime type before using the value.
         */
        private Object aftService;
        private int brandId;
        private int categoryId;
        /**
         * Kept as plain text; nothing in this class parses or compares created or updated.
         */
        private String created;
        private Object creator;
        private Object goodsAdvert;
        /**
         * A String here, while HomeFragmentDataBean's HotListBean keeps goodsId as an int, so
         * copying between the two needs a conversion that can fail on non-numeric text.
         */
        private String goodsId;
        private Object goodsLaction;
        private String goodsName;
        private String goodsTitle;
        private int itemType;
        private int mainImg;
        private MainImgInfoDtoBean mainImgInfoDto;
        /**
         * Stored as a whole-number long, and no getter returns this raw value; the only read path
         * is the formatted String from getMonthlyRent.
         */
        private long monthlyRent;
        private int newWeight;
        private String notes;
        /**
         * Object here but String in HotListBean, so an onlineTime taken from there fits this
         * field, while one read from here needs a cast before it fits there.
         */
        private Object offlineTime;
        private Object onlineTime;
        private String optionalAttributes;
        /**
         * The packing sizes and both weights are ints here but doubles in HotListBean, so values
         * moved from that type into this one must be cast or rounded and lose any fraction.
         */
        private int packHeight;
        private String packListing;
        private int packLong;
        private int packWide;
        private String packaging;
        private String producter;
        private String provider;
        private String selesAttributes;
        private int spuId;
        /**
         * An int that nothing in this class interprets; it reads 0 when never set, so 0 cannot be
         * told apart from an absent value.
         */
        private int status;
        private String updated;
        private int venderId;
        private int weight;

        public Object getAftService() {
            return aftService;
        }

        public int getBrandId() {
            return brandId;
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

        public Object getGoodsAdvert() {
            return goodsAdvert;
        }

        public String getGoodsId() {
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

        public int getItemType() {
            return itemType;
        }

        public int getMainImg() {
            return mainImg;
        }

        public MainImgInfoDtoBean getMainImgInfoDto() {
            return mainImgInfoDto;
        }

        /**
         * Returns the text MathUtils.formatNumber produces from the stored long with the constants
         * 100 and 2, never the long itself. The String return type differs from setMonthlyRent's
         * long parameter, so tools that pair getters with setters by type will not treat them as
         * one property.
         */
        public String getMonthlyRent() {
            return MathUtils.formatNumber(monthlyRent, 100, 2);
        }

        public int getNewWeight() {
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

        public int getPackHeight() {
            return packHeight;
        }

        public String getPackListing() {
            return packListing;
        }

        public int getPackLong() {
            return packLong;
        }

        public int getPackWide() {
            return packWide;
        }

        public String getPackaging() {
            return packaging;
        }

        public String getProducter() {
            return producter;
        }

        public String getProvider() {
            return provider;
        }

        public String getSelesAttributes() {
            return selesAttributes;
        }

        public int getSpuId() {
            return spuId;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdated() {
            return updated;
        }

        public int getVenderId() {
            return venderId;
        }

        public int getWeight() {
            return weight;
        }

        public void setAftService(Object aftService) {
            this.aftService = aftService;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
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

        public void setGoodsAdvert(Object goodsAdvert) {
            this.goodsAdvert = goodsAdvert;
        }

        public void setGoodsId(String goodsId) {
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

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setMainImg(int mainImg) {
            this.mainImg = mainImg;
        }

        public void setMainImgInfoDto(MainImgInfoDtoBean mainImgInfoDto) {
            this.mainImgInfoDto = mainImgInfoDto;
        }

        /**
         * Takes the raw long that getMonthlyRent later formats; a value set here cannot be read
         * back as a number.
         */
        public void setMonthlyRent(long monthlyRent) {
            this.monthlyRent = monthlyRent;
        }

        public void setNewWeight(int newWeight) {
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

        public void setPackHeight(int packHeight) {
            this.packHeight = packHeight;
        }

        public void setPackListing(String packListing) {
            this.packListing = packListing;
        }

        public void setPackLong(int packLong) {
            this.packLong = packLong;
        }

        public void setPackWide(int packWide) {
            this.packWide = packWide;
        }

        public void setPackaging(String packaging) {
            this.packaging = packaging;
        }

        public void setProducter(String producter) {
            this.producter = producter;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public void setSelesAttributes(String selesAttributes) {
            this.selesAttributes = selesAttributes;
        }

        public void setSpuId(int spuId) {
            this.spuId = spuId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

        public void setVenderId(int venderId) {
            this.venderId = venderId;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        /**
         * Image details attached to a GoodsBean. It is a separate class from
         * HomeFragmentDataBean's nested MainImgInfoDtoBean even though the fields match, so
         * instances of one cannot be assigned to fields of the other and an import must name the
         * right enclosing type.
         */
        public static class MainImgInfoDtoBean implements Serializable {

            private String address;
            private String created;
            /**
             * Spelled fileSzie in the field, getter and setter alike; the three names must be
             * changed together to keep the accessors matching the field.
             */
            private int fileSzie;
            private int height;
            private int imgId;
            /**
             * start and limit sit on the image record itself; nothing here reads or checks them,
             * and both are 0 when unset.
             */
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
     * The three counters are stored exactly as set, with no check for negatives or for consistency
     * between them. All read 0 until set, so a caller dividing totalCount by pageLimit must first
     * rule out a zero pageLimit, which would throw ArithmeticException in int division.
     */
    public static class PageInfoBean implements Serializable {

        private int pageLimit;
        private int pageStart;
        /**
         * If a page count is derived from this, plain int division truncates: with totalCount 45
         * and pageLimit 10, 45 / 10 gives 4, so including the partial last page needs rounding up
         * to 5.
         */
        private int totalCount;

        public int getPageLimit() {
            return pageLimit;
        }

        public int getPageStart() {
            return pageStart;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setPageLimit(int pageLimit) {
            this.pageLimit = pageLimit;
        }

        public void setPageStart(int pageStart) {
            this.pageStart = pageStart;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
