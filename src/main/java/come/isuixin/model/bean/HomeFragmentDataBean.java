/*
 * Groups the data for the home screen's sections: a HotPhonesBean page, two lists of
 * BannerInfoListBean and a list of SubjectInfoListBean. Every class here implements Serializable
 * and holds only Strings, primitives, Lists and other nested beans of this file. An instance can
 * therefore go through Java serialization as long as the List objects put into it are serializable
 * too. Setters keep the caller's references without copying. Monthly rent is the one derived
 * value: HotListBean stores a double and its getter returns formatted text.
 */
package come.isuixin.model.bean;

import come.isuixin.util.MathUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 首页展示界面的各个模块的数据
 */

public class HomeFragmentDataBean implements Serializable {

    /**
     * One object bundling the hot-phone top item, its list and its paging info; null until set, so
     * callers reach into it only after a null check.
     */
    private HotPhonesBean hotPhones;
    /**
     * Uses the same element type as bannerInfoList, so code written for a BannerInfoListBean works
     * on entries of either list; the two lists are still held and set independently.
     */
    private List<BannerInfoListBean> advertisementInfoList;
    private List<BannerInfoListBean> bannerInfoList;
    /**
     * Null when never set, which differs from an empty list; setSubjectInfoList keeps the caller's
     * list without copying.
     */
    private List<SubjectInfoListBean> subjectInfoList;

    public List<BannerInfoListBean> getAdvertisementInfoList() {
        return advertisementInfoList;
    }

    public List<BannerInfoListBean> getBannerInfoList() {
        return bannerInfoList;
    }

    public HotPhonesBean getHotPhones() {
        return hotPhones;
    }

    public List<SubjectInfoListBean> getSubjectInfoList() {
        return subjectInfoList;
    }

    public void setAdvertisementInfoList(List<BannerInfoListBean> advertisementInfoList) {
        this.advertisementInfoList = advertisementInfoList;
    }

    public void setBannerInfoList(List<BannerInfoListBean> bannerInfoList) {
        this.bannerInfoList = bannerInfoList;
    }

    public void setHotPhones(HotPhonesBean hotPhones) {
        this.hotPhones = hotPhones;
    }

    public void setSubjectInfoList(List<SubjectInfoListBean> subjectInfoList) {
        this.subjectInfoList = subjectInfoList;
    }

    /**
     * Has the same shape as GoodsList, with a top item, a list and a PageInfoBean, but uses its
     * own nested types. Parts of a GoodsList therefore cannot be stored here without copying them
     * field by field.
     */
    public static class HotPhonesBean implements Serializable {

        /**
         * Held apart from hotList; nothing here checks for the same goods appearing in both.
         */
        private HotListBean hotPhoneTop;
        private PageInfoBean pageInfo;
        /**
         * The caller's list itself is kept, so later changes to it show through getHotList.
         */
        private List<HotListBean> hotList;

        public List<HotListBean> getHotList() {
            return hotList;
        }

        public HotListBean getHotPhoneTop() {
            return hotPhoneTop;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setHotList(List<HotListBean> hotList) {
            this.hotList = hotList;
        }

        public void setHotPhoneTop(HotListBean hotPhoneTop) {
            this.hotPhoneTop = hotPhoneTop;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        /**
         * One goods entry in the hot list. Compared with GoodsList.GoodsBean it has no
         * Object-typed fields and no aftService, creator, goodsAdvert, goodsLaction, itemType or
         * offlineTime. It also keeps goodsId as an int and the rent, weights and packing sizes as
         * doubles. Values therefore do not carry over between the two types without conversion.
         */
        public static class HotListBean implements Serializable {

            private int brandId;
            private int categoryId;
            private String created;
            /**
             * An int here, so an id that is not numeric or lies outside int range cannot be held,
             * unlike the String goodsId of GoodsList.GoodsBean.
             */
            private int goodsId;
            private String goodsName;
            private String goodsTitle;
            private int mainImg;
            /**
             * Stored as a double; only getMonthlyRent reads it and returns formatted text, so the
             * number itself is never handed out.
             */
            private double monthlyRent;
            private double newWeight;
            private String notes;
            /**
             * A String here, whereas GoodsList.GoodsBean types the same-named field as Object.
             */
            private String onlineTime;
            /**
             * The packing sizes and the two weights are doubles, so they can carry fractions that
             * GoodsList.GoodsBean's int fields cannot.
             */
            private double packHeight;
            private double packLong;
            private double packWide;
            private String packaging;
            private String provider;
            private int spuId;
            /**
             * Not interpreted anywhere in this class; it reads 0 when never set.
             */
            private int status;
            private String updated;
            private int venderId;
            private double weight;
            private MainImgInfoDtoBean mainImgInfoDto;
            private String optionalAttributes;
            private String packListing;
            private String producter;
            private String selesAttributes;

            public int getBrandId() {
                return brandId;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public String getCreated() {
                return created;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsTitle() {
                return goodsTitle;
            }

            public int getMainImg() {
                return mainImg;
            }

            /**
             * Calls MathUtils.formatNumber with the stored double and the constants 100 and 2, the
             * same constants GoodsBean passes with its long. The String return type does not match
             * setMonthlyRent's double parameter, so tools pairing getter and setter by type will
             * not see one property.
             */
            public String getMonthlyRent() {
                return MathUtils.formatNumber(monthlyRent, 100, 2);
            }

            public double getNewWeight() {
                return newWeight;
            }

            public String getNotes() {
                return notes;
            }

            public String getOnlineTime() {
                return onlineTime;
            }

            public double getPackHeight() {
                return packHeight;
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

            public String getProvider() {
                return provider;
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

            public double getWeight() {
                return weight;
            }

            public MainImgInfoDtoBean getMainImgInfoDto() {
                return mainImgInfoDto;
            }

            public String getOptionalAttributes() {
                return optionalAttributes;
            }

            public String getPackListing() {
                return packListing;
            }

            public String getProducter() {
                return producter;
            }

            public String getSelesAttributes() {
                return selesAttributes;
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

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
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
             * Takes the raw double that getMonthlyRent formats; it cannot be read back as a number
             * afterwards.
             */
            public void setMonthlyRent(double monthlyRent) {
                this.monthlyRent = monthlyRent;
            }

            public void setNewWeight(double newWeight) {
                this.newWeight = newWeight;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public void setOnlineTime(String onlineTime) {
                this.onlineTime = onlineTime;
            }

            public void setPackHeight(double packHeight) {
                this.packHeight = packHeight;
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

            public void setProvider(String provider) {
                this.provider = provider;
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

            public void setWeight(double weight) {
                this.weight = weight;
            }

            public void setMainImgInfoDto(MainImgInfoDtoBean mainImgInfoDto) {
                this.mainImgInfoDto = mainImgInfoDto;
            }

            public void setOptionalAttributes(String optionalAttributes) {
                this.optionalAttributes = optionalAttributes;
            }

            public void setPackListing(String packListing) {
                this.packListing = packListing;
            }

            public void setProducter(String producter) {
                this.producter = producter;
            }

            public void setSelesAttributes(String selesAttributes) {
                this.selesAttributes = selesAttributes;
            }

            /**
             * A separate class from GoodsList's nested MainImgInfoDtoBean with the same fields. A
             * value of one type cannot be assigned where the other is expected, so an import must
             * name the enclosing type it means.
             */
            public static class MainImgInfoDtoBean implements Serializable {

                private String address;
                private String created;
                /**
                 * Spelled fileSzie in the field and both accessors; all three names must change
                 * together.
                 */
                private int fileSzie;
                private int height;
                private int imgId;
                /**
                 * start and limit are stored on the image record but nothing here reads or checks
                 * them; both are 0 when unset.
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
         * A separate type from GoodsList.PageInfoBean with the same three counters. All read 0
         * until set and none is checked, so a caller dividing by pageLimit must first rule out
         * zero to avoid an ArithmeticException.
         */
        public static class PageInfoBean implements Serializable {

            private int pageLimit;
            private int pageStart;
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

    /**
     * Element type of both advertisementInfoList and bannerInfoList. jumpType and jumpAddress are
     * stored side by side, and nothing in this class validates either or ties one to the other.
     */
    public static class BannerInfoListBean implements Serializable {

        private int bannerId;
        private String created;
        private int imgId;
        private String jumpAddress;
        /**
         * An int with no meaning assigned in this class; it reads 0 when never set, so an unset
         * value looks the same as a stored 0.
         */
        private int jumpType;
        /**
         * start and limit are kept per entry and are not used here; both read 0 when never set.
         */
        private int limit;
        private String logoAddress;
        /**
         * Only stored; nothing here sorts the lists by it, so entries come back in the order the
         * list was given and a caller wanting this order must sort them itself.
         */
        private int orderByIndex;
        private int start;
        private int status;
        private String updated;

        public int getBannerId() {
            return bannerId;
        }

        public String getCreated() {
            return created;
        }

        public int getImgId() {
            return imgId;
        }

        public String getJumpAddress() {
            return jumpAddress;
        }

        public int getJumpType() {
            return jumpType;
        }

        public int getLimit() {
            return limit;
        }

        public String getLogoAddress() {
            return logoAddress;
        }

        public int getOrderByIndex() {
            return orderByIndex;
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

        public void setBannerId(int bannerId) {
            this.bannerId = bannerId;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public void setJumpAddress(String jumpAddress) {
            this.jumpAddress = jumpAddress;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setLogoAddress(String logoAddress) {
            this.logoAddress = logoAddress;
        }

        public void setOrderByIndex(int orderByIndex) {
            this.orderByIndex = orderByIndex;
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
    }

    /**
     * Shares created, imgId, jumpAddress, jumpType, limit, logoAddress, orderByIndex, start,
     * status and updated with BannerInfoListBean. It adds remark, subjectId and titile and has no
     * bannerId. The two classes share no supertype, so common handling needs separate code or
     * copying between them.
     */
    public static class SubjectInfoListBean implements Serializable {

        private String created;
        private int imgId;
        private String jumpAddress;
        private int jumpType;
        private int limit;
        private String logoAddress;
        /**
         * Like the banner entries, the list is not ordered by this value here; sorting is up to
         * the caller.
         */
        private int orderByIndex;
        private String remark;
        private int start;
        private int status;
        private int subjectId;
        /**
         * Spelled titile in the field and in getTitile and setTitile; the three names must change
         * together.
         */
        private String titile;
        private String updated;

        public String getCreated() {
            return created;
        }

        public int getImgId() {
            return imgId;
        }

        public String getJumpAddress() {
            return jumpAddress;
        }

        public int getJumpType() {
            return jumpType;
        }

        public int getLimit() {
            return limit;
        }

        public String getLogoAddress() {
            return logoAddress;
        }

        public int getOrderByIndex() {
            return orderByIndex;
        }

        public String getRemark() {
            return remark;
        }

        public int getStart() {
            return start;
        }

        public int getStatus() {
            return status;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public String getTitile() {
            return titile;
        }

        public String getUpdated() {
            return updated;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public void setJumpAddress(String jumpAddress) {
            this.jumpAddress = jumpAddress;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setLogoAddress(String logoAddress) {
            this.logoAddress = logoAddress;
        }

        public void setOrderByIndex(int orderByIndex) {
            this.orderByIndex = orderByIndex;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public void setTitile(String titile) {
            this.titile = titile;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }
    }
}
