/*
 * Holds logging entry points; the two log methods have empty bodies. logJson still pretty-prints
 * JSON text with an indent of four and splits it into lines between two logSection calls, which
 * output nothing.
 */
package come.isuixin.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 该类用于Log日志管理
 */
public class Logger {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");


    /**
     * 信息输出（当前为空实现）
     *
     * @param title     信息标题
     * @param message 信息内容
     */
    public static void log(String title, String message) {
    }

    /**
     * 信息输出（当前为空实现）
     * @param message 信息内容
     */
    public static void log(String message) {
    }


    /**
     * Json数据的日志
     */
    public static void logJson(String tag, String msg, String headString) {

        String message;

        try {
            // Only text starting with { or [ is parsed; anything else, or text that fails to
            // parse, is kept as it is. A null msg throws inside the try, so message becomes null
            // and is joined as "null".
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(4);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(4);
            } else {
                message = msg;
            }
        } catch (Exception e) {
            message = msg;
        }

        logSection(tag, true);
        message = headString + LINE_SEPARATOR + message;
        String[] lines = message.split(LINE_SEPARATOR);
        for (String line : lines) {
            // 逐行输出已关闭
        }
        logSection(tag, false);
    }

    public static void logSection(String tag, boolean start) {
    }
}
