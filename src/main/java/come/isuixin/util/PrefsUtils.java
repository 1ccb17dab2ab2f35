package come.isuixin.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *Pkg：come.isuixin.util
 *Desction：SharedPreferences轻量级数据存储功能
 */

public class PrefsUtils {

    /**
     * init must run before any other method, or appContext is null and they throw.
     */
    private static Context appContext;

    public static void init(Context context){
        appContext = context;
    }

    /**
     * 删除SharedPreference中的一个字段内容
     *
     */
    public static void remove(String key) {
        // 获取SharedPreferences对象
        // All methods share the "share_date" file in private mode.
        SharedPreferences.Editor editor = appContext.getSharedPreferences("share_date",
                Context.MODE_PRIVATE).edit();
        editor.remove(key);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * @param key
     *            根据key保存对应的值
     * @param value
     *            需要保存的值，支持：String、Int、Boolean、Float、Long
     */
    public static void put(String key, Object value) {
        // 获取类型名
        String classname = value.getClass().getSimpleName();
        // 获取SharedPreferences对象
        SharedPreferences.Editor editor = appContext.getSharedPreferences("share_date",
                Context.MODE_PRIVATE).edit();
        // The type is chosen by simple class name. Other types store nothing, but commit still
        // runs. A null value throws on getClass.
        if ("String".equals(classname)) {// String类型
            editor.putString(key, (String) value);
        } else if ("Integer".equals(classname)) {// int类型
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(classname)) {// boolean类型
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(classname)) {// float类型
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(classname)) {// long类型
            editor.putLong(key, (Long) value);
        }
        // 不要忘记提交
        editor.commit();
    }

    /**
     * 根据key取得对应的值
     *
     * @param key
     *            传入key
     * @param defaultValue
     *            支持：String、Int、Boolean、Float、Long
     * @return 返回对应的值
     */
    public static Object get(String key, Object defaultValue) {
        // 获取类型名
        String classname = defaultValue.getClass().getSimpleName();
        // 获取SharedPreferences对象
        SharedPreferences sp = appContext.getSharedPreferences("share_date",
                Context.MODE_PRIVATE);
        // The default doubles as the type selector: get("k", 0) reads an int. Unsupported default
        // types return null.
        if ("String".equals(classname)) {// String类型
            return sp.getString(key, (String) defaultValue);
        } else if ("Integer".equals(classname)) {// int类型
            return sp.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(classname)) {// boolean类型
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if ("Float".equals(classname)) {// float类型
            // Reading a key stored under another type throws ClassCastException.
            return sp.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(classname)) {// long类型
            return sp.getLong(key, (Long) defaultValue);
        }
        return null;
    }
}
