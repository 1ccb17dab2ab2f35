package come.isuixin.util;

/**
 * Description：获取服务器地址
 */

public class ApiUrls {

    /**
     * The given addresses are the defaults; the system properties isuixin.gateway and
     * isuixin.website override them (e.g. to point a run at 127.0.0.1).
     */
    public static String getGatewayUrl() {
        return System.getProperty("isuixin.gateway", "https://gateway.shop.example/api/gateway");
    }

    public static String getWebsiteUrl() {
        return System.getProperty("isuixin.website", "https://www.shop.example/");
    }
}
