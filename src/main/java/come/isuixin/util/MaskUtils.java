/*
 * Replaces the characters from startPoint through endPoint, zero-based and both inclusive, with
 * '*'. Input that is null, empty, or no longer than endPoint gives "".
 */
package come.isuixin.util;

import android.text.TextUtils;

/**
 * 说明：遮罩手机号码
 */

public class MaskUtils {

    public static String maskRange(String phone, int startPoint, int endPoint) {// startPoint为遮罩的开始位置，endPoint为遮罩的结束位置（包含）
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(phone))
            return sb.toString();
        // For example, maskRange("13812345678", 3, 6) gives "138****5678".
        if (phone.length() > endPoint){
            for (int i = 0; i < phone.length(); i++) {
                char c = phone.charAt(i);
                if (i >= startPoint && i <= endPoint) {
                    c = '*';
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
