/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or null if MD5 is not
 * available.
 */
package come.isuixin.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Description：MD5加密算法工具类
 */

public class Md5Utils {

    public static String md5(String string) {
        byte[] hash;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text is hashed as its bytes
            // in that charset.
            md5.update(string.getBytes());
            hash = md5.digest();
            StringBuffer buf = new StringBuffer("");
            int value = 0;
            for (int i = 0; i < hash.length; i++) {
                value = hash[i];
                // Bytes are signed, so -1 becomes 255 first; values under 16 get a leading zero,
                // so 10 gives "0a" and every byte yields two characters.
                if (value < 0) {
                    value += 256;
                }
                if (value < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(value));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
