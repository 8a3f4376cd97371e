/*
 * Keeps one private SharedPreferences file behind a lazily created, process-wide singleton,
 * offering generic string reads and writes plus a fixed key holding the memorandum list as one
 * JSON string. getInstance must be called before any other method, because prefs is static and is
 * assigned only inside it.
 */
package com.u.calculator.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class MemorandumPrefs {
    private static volatile MemorandumPrefs instance;
    private static SharedPreferences prefs;
    private static final Object lock = new Object();

    /**
     * 获取单例
     * @return instance
     */
    public static MemorandumPrefs getInstance(Context context){
        if (instance == null) {// 先检查实例是否存在，如果不存在才进入下面的同步块
            synchronized (lock) { // 同步块，线程安全的创建实例
                if (instance == null) { // 再次检查实例是否存在，如果不存在才真的创建实例
                    // The application context keeps the singleton from holding the caller's
                    // Activity. prefs is assigned before the volatile write to instance, so any
                    // thread that sees a non-null instance also sees prefs.
                    prefs = context.getApplicationContext().getSharedPreferences("record_expense_memorandum", Context.MODE_PRIVATE);
                    instance = new MemorandumPrefs();
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue){
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value but a failed disk write is not reported.
        editor.apply();
    }

    public String getMemorandumJson(){
        // Returns the default given here, not null, when nothing has been saved yet.
        return prefs.getString("memorandumList", "");

    }

    public void saveMemorandumJson(String memorandumList){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("memorandumList", memorandumList);
        editor.apply();
    }
}
