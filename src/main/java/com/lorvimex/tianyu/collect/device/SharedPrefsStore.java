/*
 * Static helpers over one private SharedPreferences file named by PREFS_NAME. Each call fetches
 * the file from the given Context. Writes go through EditorCompat.applyOrCommit, and reads pick a
 * getter from the Java type of the supplied default.
 */
package com.lorvimex.tianyu.collect.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPrefsStore {
    public static final String PREFS_NAME = "ty_uni_data";

    /**
     * 保存数据
     *
     * @param ctx    上下文
     * @param key    键
     * @param object 值
     */
    public static void put(Context ctx, String key, Object object) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The runtime type picks the typed setter. Anything else, such as a Double, is stored as
        // its toString text, so 2.5 is saved as the string 2.5 and must be read back with a String
        // default. A null object reaches the last branch and throws NullPointerException.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * 得到保存数据的方法
     *
     * @param ctx    上下文
     * @param key    键
     * @param defalt 默认值
     * @return 返回对应键或默认值
     */
    public static Object get(Context ctx, String key, Object defalt) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // The default's type decides which typed getter runs, so it must match the type stored
        // under key; SharedPreferences throws ClassCastException on a mismatch.
        if (defalt instanceof String)
            return sp.getString(key, (String) defalt);
        if (defalt instanceof Integer)
            return sp.getInt(key, (Integer) defalt);
        if (defalt instanceof Boolean)
            return sp.getBoolean(key, (Boolean) defalt);
        if (defalt instanceof Float)
            return sp.getFloat(key, (Float) defalt);
        if (defalt instanceof Long)
            return sp.getLong(key, (Long) defalt);
        // A null default, or one of any other type, returns null without reading the file.
        return null;
    }

    /**
     * 删除指定值
     *
     * @param ctx 上下文
     * @param key 键
     */
    public static void remove(Context ctx, String key) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removing a key that is not present changes nothing.
        editor.remove(key);
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * 清除所有数据
     *
     * @param ctx 上下文
     */
    public static void clear(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // clear removes every key in this preferences file only, not in other files.
        editor.clear();
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * 查询是否包含该条数据
     *
     * @param ctx 上下文
     * @param key 键名
     * @return 是否存在
     */
    public static boolean contains(Context ctx, String key) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 得到所有的数据
     *
     * @param ctx 上下文
     * @return 所有数据
     */
    public static Map<String, ?> getAll(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return sp.getAll();
    }
}
