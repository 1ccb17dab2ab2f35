package come.isuixin.model;

import come.isuixin.util.DateUtils;
import come.isuixin.util.EncryptUtils;
import come.isuixin.util.KeyProvider;

import java.util.Date;

/**
 * Keys and launchTime are evaluated once, when this class is first loaded, so launchTime is that
 * moment, not process start.
 */
public class AppConstants {
    public static final String apiKey = KeyProvider.getApiKey();
    public static final String secretKey = KeyProvider.getSecretKey();
    public static final Object versionKey = "ANDROID_VERSION";
    public static String autoUpdateKey = "auto_update";
    //记录app开启时间
    public static final String launchTime=DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss");

    public static String sign(String content){
        return EncryptUtils.encrypt("<SIGN_PREFIX>"+content+"<SIGN_SALT>");
    }
}
