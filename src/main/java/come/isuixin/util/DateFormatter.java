/*
 * All four layout switches share inZqPeriod, so one system property turns every themed layout on
 * or off together; formatDate only trims the time part.
 */
package come.isuixin.util;

import java.util.Date;

/**
 * 说明：专题（_zq布局）时段开关，订单日期显示
 */

public class DateFormatter {

    /**
     * 是否在专题时段，四个开关都按这一条规则。代码里没有给出专题时段，所以默认不在；
     * 系统属性 isuixin.zq.period 可以给出时段 "yyyy-MM-dd,yyyy-MM-dd"（首尾两天都算在内）。
     */
    private static boolean inZqPeriod() {
        // With the property unset, "" splits into a single element and the result is false.
        String[] days = System.getProperty("isuixin.zq.period", "").split(",");
        if (days.length != 2) {
            return false;
        }
        String today = DateUtils.format(new Date(), "yyyy-MM-dd");
        // Zero-padded yyyy-MM-dd text sorts in date order, so two string comparisons bound the
        // day, both ends included.
        return today.compareTo(days[0].trim()) >= 0 && today.compareTo(days[1].trim()) <= 0;
    }

    //首页（MainActivity）是否用专题布局
    public static boolean isZqEdition() {
        return inZqPeriod();
    }

    //首页、分类页是否用专题布局
    public static boolean isThemePeriod() {
        return inZqPeriod();
    }

    //品牌列表是否用专题样式
    public static boolean isZqStyle() {
        return inZqPeriod();
    }

    //我的页面是否用专题布局
    public static boolean isZqLayout() {
        return inZqPeriod();
    }

    /**
     * 只取日期部分："2019-01-31 23:59:59" 为 "2019-01-31"
     */
    public static String formatDate(String dateTime) {
        // Text without a space comes back whole.
        return dateTime.split(" ")[0];
    }
}
