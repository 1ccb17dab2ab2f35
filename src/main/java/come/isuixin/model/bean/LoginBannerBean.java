/*
 * Holds a list of ListBean records, each with a bannerId, an imgId, jump and logo addresses, an
 * order index, start and limit, a status, created and updated text and a useType int, all kept as
 * given through plain accessors.
 */
package come.isuixin.model.bean;

import java.io.Serializable;
import java.util.List;

public class LoginBannerBean implements Serializable {

    /**
     * The outer class is Serializable but ListBean is not, so Java serialization of a
     * LoginBannerBean throws NotSerializableException once list holds a ListBean; a null list, or
     * an empty serializable one, goes through.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Has the same fields as HomeFragmentDataBean.BannerInfoListBean except that useType takes the
     * place of jumpType. The two types are unrelated, so values move between them only by copying
     * each field.
     */
    public static class ListBean {
        private int bannerId;
        private String created;
        private int imgId;
        private String jumpAddress;
        private int limit;
        private String logoAddress;
        /**
         * Not applied to list order here; entries come back in the order they were stored.
         */
        private int orderByIndex;
        private int start;
        private int status;
        private String updated;
        private int useType;

        public int getBannerId() {
            return bannerId;
        }

        public void setBannerId(int bannerId) {
            this.bannerId = bannerId;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public int getImgId() {
            return imgId;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public String getJumpAddress() {
            return jumpAddress;
        }

        public void setJumpAddress(String jumpAddress) {
            this.jumpAddress = jumpAddress;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public String getLogoAddress() {
            return logoAddress;
        }

        public void setLogoAddress(String logoAddress) {
            this.logoAddress = logoAddress;
        }

        public int getOrderByIndex() {
            return orderByIndex;
        }

        public void setOrderByIndex(int orderByIndex) {
            this.orderByIndex = orderByIndex;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUpdated() {
            return updated;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

        public int getUseType() {
            return useType;
        }

        public void setUseType(int useType) {
            this.useType = useType;
        }
    }
}
