/*
 * Reduces the device's preferred locale to one of three language tags: "zh-CN", "zh-TW" or "en".
 * The system locale is read from LocaleList on Android N and later, and from Locale.getDefault()
 * on older versions. Chinese locales are split only on the exact "zh-CN" match.
 */
package com.syvarix.utlis;

import android.os.Build;
import android.os.LocaleList;

import com.blankj.utilcode.util.Utils;

import java.util.Locale;

public class LocalUtlis {

    private static final String CHINESE = "zh";//中文
    private static final String SIMPLIFIED_CHINESE = "zh-CN";//简体中文
    private static final String TRADITIONAL_CHINESE = "zh-TW";//繁体中文

    private LocalUtlis() {
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call.
     */
    private static class LocalHoler {
        private static LocalUtlis local = new LocalUtlis();
    }

    public static LocalUtlis getInstance() {
        return LocalHoler.local;
    }

    /**
     * 获取Locale
     */
    public String getLocale() {
        String language;
        // Any Chinese locale other than exactly zh-CN maps to zh-TW; for example zh-HK, zh-SG, or
        // zh with an empty country (which yields "zh-") all give "zh-TW".
        if (CHINESE.equals(getSystemLocale().getLanguage())) {
            String locale = getSystemLocale().getLanguage() + "-" + getSystemLocale().getCountry();
            if (SIMPLIFIED_CHINESE.equals(locale)) {
                language = SIMPLIFIED_CHINESE;
            } else {
                language = TRADITIONAL_CHINESE;
            }
        } else {
            // Locale.ENGLISH.toString() is "en", returned for every non-Chinese language.
            language = Locale.ENGLISH.toString();
        }
        return language;
    }

    /**
     * 获取系统默认语言
     */
    private Locale getSystemLocale() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = LocaleList.getDefault();
            // The first entry of the default LocaleList is the user's top preference; the app
            // resources' configuration is used only when that list is null or empty.
            locale = localeList != null && localeList.size() > 0 ? localeList.get(0) :
                    Utils.getApp().getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = Locale.getDefault();
        }
        return locale;
    }
}
