// Stand-in for the Baidu location SDK (com.baidu.location; not served by any registry here):
// one location result.
package com.baidu.location;

public class BDLocation {

    /** Result code of a located fix. */
    public static final int TypeNetWorkLocation = 161;
    /** Result code when no location could be had. */
    public static final int TypeServerError = 167;

    private final int locType;
    private final String addrStr;
    private final String province;
    private final String city;
    private final String district;

    BDLocation(int locType, String province, String city, String district, String addrStr) {
        this.locType = locType;
        this.province = province;
        this.city = city;
        this.district = district;
        this.addrStr = addrStr;
    }

    /** Result code: 161 when located, 167 when not. */
    public int getLocType() {
        return locType;
    }

    /** Full address text. */
    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
