/*
 * Builds a new SimpleDateFormat on each call, so it uses the default locale and time zone.
 */
package come.isuixin.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *Pkg：come.isuixin.util
 *Desction：日期工具
 */

public class DateUtils {

    public static String format(Date date, String pattern) {
       return new SimpleDateFormat(pattern).format(date);
    }
}
