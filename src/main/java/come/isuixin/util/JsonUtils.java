/*
 * Wraps Gson to turn JSON into objects or lists and objects into JSON, and reads a text asset into
 * one string. A new Gson is made on each call. On any exception the converters log or print it and
 * return null instead of throwing, so callers must check for null.
 */
package come.isuixin.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 该类用于Gson方面的工具类
 */
public class JsonUtils {

    /**
     * 将Json集合转换成伪Java对象集合
     *
     * @param json      Json数据
     * @param typeToken 集合类型
     * @return 伪Java对象集合
     */
    public static <T extends List<?>> T fromJsonList(String json, Type typeToken) {
        T beans = null;
        Gson gson = new Gson();
        //反射机制读取该泛类
        try {
            // typeToken gives both the list type and the element type.
            beans = gson.fromJson(json, typeToken);
        } catch (Exception e) {
            Logger.log("解析异常", e.toString());
        }
        return beans;
    }

    /**
     * 将Json转换伪成Java对象
     *
     * @param json      Json数据
     * @param classType Java对象
     * @return 泛类
     */
    public static <T> T fromJson(String json, Class<T> classType) {
        T bean = null;
        Gson gson = new Gson();
        //反射机制读取该泛类
        try {
            bean = gson.fromJson(json, classType);
        } catch (Exception e) {
            Logger.log("解析异常", e.toString());
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 获取assets中的Json文件数据
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @return 文件数据
     */
    public static String readAssetText(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        // InputStreamReader without a charset decodes with the platform default.
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(assetManager.open(fileName)));
            String line;
            try {
                // readLine drops line breaks, so the lines are joined with no separator, for
                // example "a\nb" becomes "ab".
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
            } finally {
                bufferedReader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    public static String toJson(Object bean) {
        // Stays null if serialization throws.
        String json = null;
        Gson gson = new Gson();
        //反射机制读取该泛类
        try {
            json = gson.toJson(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
