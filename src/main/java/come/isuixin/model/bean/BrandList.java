/*
 * Serializable holder for a list of brands. Each BrandBean carries names in two languages, a logo
 * address, ordering and status numbers, creation and update text, and a website. Getters and
 * setters just store and return fields, with no copying or checks, so a list passed to setList
 * stays shared with the caller.
 */
package come.isuixin.model.bean;

import java.io.Serializable;
import java.util.List;

public class BrandList implements Serializable {
    /**
     * Null until setList is called; getList returns it as is.
     */
    private List<BrandBean> list;

    public List<BrandBean> getList() {
        return list;
    }

    public void setList(List<BrandBean> list) {
        this.list = list;
    }

    public static class BrandBean  implements Serializable{

        private String brandId;
        private String chineseName;
        /**
         * created and updated are kept as raw strings; nothing here parses them as dates.
         */
        private String created;
        private String englishName;
        /**
         * Typed as Object, so any value can be stored; Java serialization of the bean throws
         * NotSerializableException if the value placed here is not itself Serializable.
         */
        private Object imgInfo;
        private Object keyword;
        /**
         * int fields default to 0, so an absent limit, logo, start or status reads as 0.
         */
        private int limit;
        private int logo;
        private String logoAddress;
        /**
         * Only stored; no sorting happens in this class.
         */
        private int orderByIndex;
        private String remark;
        private int start;
        private int status;
        private String updated;
        private String website;

        public String getBrandId() {
            return brandId;
        }

        public String getChineseName() {
            return chineseName;
        }

        public String getCreated() {
            return created;
        }

        public String getEnglishName() {
            return englishName;
        }

        /**
         * Returns the stored object without a cast; callers must check its runtime type.
         */
        public Object getImgInfo() {
            return imgInfo;
        }

        public Object getKeyword() {
            return keyword;
        }

        public int getLimit() {
            return limit;
        }

        public int getLogo() {
            return logo;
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

        public String getUpdated() {
            return updated;
        }

        public String getWebsite() {
            return website;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setChineseName(String chineseName) {
            this.chineseName = chineseName;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public void setImgInfo(Object imgInfo) {
            this.imgInfo = imgInfo;
        }

        public void setKeyword(Object keyword) {
            this.keyword = keyword;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setLogo(int logo) {
            this.logo = logo;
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

        public void setUpdated(String updated) {
            this.updated = updated;
        }

        public void setWebsite(String website) {
            this.website = website;
        }
    }
}
