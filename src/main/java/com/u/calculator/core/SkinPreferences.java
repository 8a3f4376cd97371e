/*
 * Reads and writes single typed values in the private "user_data" shared preferences file, picking
 * the typed getter or setter from the runtime type of the value passed. Writes go through
 * ApplyCompat, which prefers the asynchronous apply and falls back to commit.
 */
package com.u.calculator.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SkinPreferences {

    private static class ApplyCompat {
        /**
         * Resolved once, when ApplyCompat is first used; null when Editor has no apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        public static void applyEditor(Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            }
            // Reached when apply is missing or its reflective call fails, so the write still
            // happens, synchronously.
            editor.commit();
        }

        private static Method findApplyMethod() {
            try {
                return Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
    }

    public static Object getPreference(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // The default's type picks the getter, so callers must pass a default of the stored type,
        // such as "" for a string; a null or other default returns null, and a key stored with
        // another type makes the getter throw ClassCastException.
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    public static void putPreference(Context context, String key, Object value) {
        Editor editor = context.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString text, so it reads back only as a String; a
            // null value fails at this call.
            editor.putString(key, value.toString());
        }
        ApplyCompat.applyEditor(editor);
    }
}
