/*
 * Returns the text before the first dot, so "12.50" gives "12" and ".5" gives "". Null or empty
 * input gives "".
 */
package come.isuixin.util;

import android.text.TextUtils;

/**
 * Description：获取第一个点号之前的字符串
 */

public class DotSplitUtils {

    public static String firstSegment(String str) {
        String string = "";
        if (!TextUtils.isEmpty(str)) {
            String[] stringArr = str.split("\\.");
            if (stringArr != null && stringArr.length > 0) {
                string = stringArr[0];
            }
        }
        return string;
    }
}
