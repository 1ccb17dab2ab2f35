package come.isuixin.util;

/**
 * Description：获取服务器地址
 */

public class ApiUrls {

    /**
     * Both addresses are constants, so every build uses the same endpoints.
     */
    public static String getGatewayUrl() {
        return "https://gateway.shop.example/api/gateway";
    }

    public static String getWebsiteUrl() {
        return "https://www.shop.example/";
    }
}
