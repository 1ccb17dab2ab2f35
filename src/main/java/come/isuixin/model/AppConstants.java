package come.isuixin.model;

import come.isuixin.util.DateUtils;
import come.isuixin.util.ApiUrls;
import come.isuixin.util.Md5Utils;

import java.util.Date;

/**
 * The addresses and launchTime are evaluated once, when this class is first loaded, so launchTime
 * is that moment, not process start.
 */
public class AppConstants {
    public static final String gatewayUrl = ApiUrls.getGatewayUrl();
    public static final String websiteUrl = ApiUrls.getWebsiteUrl();
    public static final Object versionKey = "ANDROID_VERSION";
    public static String autoUpdateKey = "auto_update";
    //记录app开启时间
    public static final String launchTime=DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss");

    public static String sign(String content){
        return Md5Utils.md5("<SIGN_PREFIX>"+content+"<SIGN_SALT>");
    }
}
