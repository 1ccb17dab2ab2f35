/*
 * Models a three-level tree for a picker: each JsonBean has a name and a list of CityBean, each
 * CityBean has a name and a list of DistrictBean, and each DistrictBean carries a name and a code.
 * Only the top level implements IPickerViewData, and its picker text is its name.
 */
package come.isuixin.model.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省市三级联动的Bean
 */

public class JsonBean implements IPickerViewData {


    private String name;
    /**
     * The field is spelled citylist while its accessors say CityList, so anything keyed on field
     * names sees citylist and anything using the bean accessors sees cityList.
     */
    private List<CityBean> citylist;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return citylist;
    }

    public void setCityList(List<CityBean> cityList) {
        this.citylist = cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<DistrictBean> arealist;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DistrictBean> getAreaList() {
            return arealist;
        }

        public void setAreaList(List<DistrictBean> areaList) {
            this.arealist = areaList;
        }
    }

    public static class DistrictBean {
        private String name;
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
