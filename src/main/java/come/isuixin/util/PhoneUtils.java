/*
 * Strips formatting from phone numbers and checks that a number is 11 digits starting with 1.
 */
package come.isuixin.util;

import android.app.Activity;
import android.text.TextUtils;

/**
 * 说明：手机号码处理工具类
 */

public class PhoneUtils {

    public static String normalizePhone(String phoneNumber){
        String phone;
        if(!TextUtils.isEmpty(phoneNumber)) {
            // Removes hyphens, spaces, plus signs and both ASCII and full-width parentheses, then
            // drops a leading 86, so "+86 138-1234-5678" becomes "13812345678".
            phone = phoneNumber.replace("-", "").replace(" ", "").replace("+", "")
                    .replace("(", "").replace(")", "").replace("（", "")
                    .replace("）", "");
            if (phone != null && phone.startsWith("86")) {
                phone = phone.substring(2, phone.length());
            }
        }else {
            phone = "";
        }
        return phone;
    }

    public static boolean isValidPhone(Activity activity, String phone) {
        return matchesPhonePattern(phone);
    }

    private static boolean matchesPhonePattern(String phoneStr) {
        if (TextUtils.isEmpty(phoneStr)) {
            return false;
        }
        // matches needs the whole string to fit: a 1 followed by exactly ten digits.
        String pattern = "[1]\\d{10}";
        return phoneStr.matches(pattern);
    }
}
