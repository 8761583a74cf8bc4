/*
 * Lazily created singleton wrapping one private SharedPreferences file with typed put and get
 * calls. Each put opens its own editor, so separate puts are not batched together. The flag
 * chooses commit, a synchronous write on the calling thread whose success result is ignored, or
 * apply, which queues the disk write and returns at once. Getters without a default return "", 0
 * or false for a missing key.
 */
package com.syvarix.utlis;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class SharedPreferencesUtlis {

    /**
     * Renaming this file makes the app read a new, empty store, and values saved under the old
     * name are no longer reachable.
     */
    private static final String FILE_NAME = "wdh_date";
    private final SharedPreferences sp;
    /**
     * Created on first use and then shared by every caller.
     */
    private static SharedPreferencesUtlis spUtlis;

    private SharedPreferencesUtlis() {
        this.sp = Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }


    public static SharedPreferencesUtlis getInstance() {
        if (null == spUtlis) {
            synchronized (SharedPreferencesUtlis.class) {
                if (null == spUtlis) {
                    spUtlis = new SharedPreferencesUtlis();
                }
            }
        }
        return spUtlis;
    }

    /**
     * String
     */
    public void putString(String key, String val) {
        // The short form always uses apply.
        putString(key, val, false);
    }

    /**
     * String
     */
    public void putString(String key, String val, boolean commit) {
        if (commit) {
            // commit blocks until the write finishes, so it suits values that must be on disk
            // before the next step; apply does not wait.
            sp.edit().putString(key, val).commit();
        } else {
            sp.edit().putString(key, val).apply();
        }
    }

    /**
     * int
     */
    public void putInt(String key, int val) {
        putInt(key, val, false);
    }

    /**
     * int
     */
    public void putInt(String key, int val, boolean commit) {
        if (commit) {
            sp.edit().putInt(key, val).commit();
        } else {
            sp.edit().putInt(key, val).apply();
        }
    }

    /**
     * float
     */
    public void putFloat(String key, float val) {
        putFloat(key, val, false);
    }


    /**
     * float
     */
    public void putFloat(String key, float val, boolean commit) {
        if (commit) {
            sp.edit().putFloat(key, val).commit();
        } else {
            sp.edit().putFloat(key, val).apply();
        }
    }

    /**
     * long
     */
    public void putLong(String key, long val) {
        putLong(key, val, false);
    }

    /**
     * long
     */
    public void putLong(String key, long val, boolean commit) {
        if (commit) {
            sp.edit().putLong(key, val).commit();
        } else {
            sp.edit().putLong(key, val).apply();
        }
    }

    /**
     * boolean
     */
    public void putBoolean(String key, boolean val) {
        putBoolean(key, val, false);
    }

    /**
     * boolean
     */
    public void putBoolean(String key, boolean val, boolean commit) {
        if (commit) {
            sp.edit().putBoolean(key, val).commit();
        } else {
            sp.edit().putBoolean(key, val).apply();
        }
    }

    /**
     * String
     */
    public String getString(String key) {
        // A missing key returns "" rather than null.
        return sp.getString(key, "");
    }

    /**
     * String
     */
    public String getString(String key, String defultVal) {
        return sp.getString(key, defultVal);
    }

    /**
     * int
     */
    public int getInt(String key) {
        // As with all typed getters, SharedPreferences throws ClassCastException if the key holds
        // a value of a different type.
        return sp.getInt(key, 0);
    }

    /**
     * int
     */
    public int getInt(String key, int defultVal) {
        return sp.getInt(key, defultVal);
    }

    /**
     * boolean
     */
    public Boolean getBoolean(String key) {
        // The primitive result is autoboxed, so this Boolean is never null.
        return sp.getBoolean(key, false);
    }

    /**
     * boolean
     */
    public Boolean getBoolean(String key, boolean defultVal) {
        return sp.getBoolean(key, defultVal);
    }

    /**
     * float
     */
    public Float getFloat(String key) {
        // The default of 0 is returned as a boxed Float for a missing key.
        return sp.getFloat(key, 0);
    }

    /**
     * float
     */
    public Float getFloat(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    /**
     * long
     */
    public Long getLong(String key) {
        return sp.getLong(key, 0);
    }

    /**
     * long
     */
    public Long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    /**
     * clear
     */
    public void clear() {
        clear(false);
    }

    /**
     * clear
     */
    public void clear(boolean commit) {
        // Removes every key in this preferences file, not only ones written through this class.
        if (commit) {
            sp.edit().clear().commit();
        } else {
            sp.edit().clear().apply();
        }
    }

    /**
     * remove
     */
    public void remove(String key) {
        remove(key, false);
    }

    /**
     * remove
     */
    public void remove(String key, boolean commit) {
        // A single editor removes the key and then saves it with commit or apply, according to the
        // flag.
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

}
