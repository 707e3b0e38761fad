/*
 * Saves SharedPreferences edits through apply when it exists and through commit otherwise, looking
 * up apply once by reflection when the class loads.
 */
package com.lorvimex.tianyu.collect.device;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class EditorCompat {

    private static final Method applyMethod = findApplyMethod();

    private EditorCompat() {
    }

    private static Method findApplyMethod() {
        try {
            return SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException unused) {
            // fall through
        }
        return null;
    }

    /**
     * Any reflective failure, including an exception thrown inside apply, falls through to commit,
     * which writes synchronously, so the edit is still attempted.
     */
    public static void applyOrCommit(SharedPreferences.Editor editor) {
        if (applyMethod != null) {
            try {
                applyMethod.invoke(editor);
                return;
            } catch (IllegalArgumentException e) {
                // fall through
            } catch (IllegalAccessException e) {
                // fall through
            } catch (InvocationTargetException e) {
                // fall through
            }
        }
        editor.commit();
    }

}
