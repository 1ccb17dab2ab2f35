package come.isuixin.util;

import java.math.BigDecimal;

/**
 * 项目描述：提供精确的除法运算
 */

public class MathUtils {

    /**
     * 除法运算 BigDecimal.ROUND_HALF_EVEN
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位
     * @return 两个参数的商
     */
    public static double divide(double v1, double v2, int scale) {
        // Half-even rounding: divide(1, 8, 2) gives 0.12, because 0.125 rounds to the even digit.
        return divide(v1, v2, scale, BigDecimal.ROUND_HALF_EVEN);
    }

    /**
     * 除法运算
     *
     * @param v1           被除数
     * @param v2           除数
     * @param scale        表示表示需要精确到小数点以后几位
     * @param roundingMode 舍入模式
     * @return 两个参数的商
     */
    public static double divide(double v1, double v2, int scale, int roundingMode) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Going through Double.toString makes 0.1 exactly 0.1, not its binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Throws ArithmeticException when v2 is 0.
        return b1.divide(b2, scale, roundingMode).doubleValue();
    }

    /**
     * 格式化值，将数值除以指定的数后按精度返回
     *
     * @param rawValue  金额实际数值
     * @param divisor   要除的数值
     * @param scale     保留的小数位数
     * @return 格式化后的字符串，出错时返回空串
     */
    public static String formatNumber(Object rawValue, int divisor, int scale) {
        // Unsupported types and null keep value at 0.0. Any exception, including divisor 0, returns
        // "".
        try {
            double value = 0.0;
            if (rawValue instanceof String) {
                value = Double.valueOf((String) rawValue);
            } else if (rawValue instanceof Double) {
                value = (Double) rawValue;
            } else if (rawValue instanceof Float) {
                // The string form keeps 0.1f as 0.1 instead of 0.10000000149.
                value = new BigDecimal(String.valueOf((Float) rawValue)).doubleValue();
            } else if (rawValue instanceof Long) {
                value = ((Long) rawValue).doubleValue();
            } else if (rawValue instanceof Integer) {
                value = Double.valueOf(((Integer) rawValue).toString());
            }
            // Example: 12345 with divisor 100 and scale 2 gives "123.45".
            String format = String.valueOf(divide(value, divisor, scale));
            // Pads with zeros up to scale decimal digits: 1.5 becomes "1.50" with scale 2, and
            // with scale 0, 5.0 becomes "5".
            if (scale == 0 && format.endsWith(".0")) {
                format = format.substring(0, format.length() - 2);
            }
            while (format.length() < format.indexOf(".") + scale + 1) {
                format = format + "0";
            }
            return format;
        } catch (Exception e) {
            Logger.log("MathExtend报错", e.toString());
            return "";
        }
    }
}
