// Stand-in for the Baidu location SDK (com.baidu.location; not served by any registry here):
// one location result, with members named as the app's (obfuscated) callers name them.
package com.baidu.location;

public class BDLocation {

    /** Result code of a located fix. */
    static final int LOCATED = 161;
    /** Result code when no location could be had. */
    static final int NOT_LOCATED = 167;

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
    public int n() {
        return locType;
    }

    /** Full address text. */
    public String r() {
        return addrStr;
    }

    public String s() {
        return province;
    }

    public String t() {
        return city;
    }

    public String u() {
        return district;
    }
}
