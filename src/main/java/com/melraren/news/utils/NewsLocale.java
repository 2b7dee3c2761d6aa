/*
 * Maps the device's default language to one of eight supported two-letter codes, falling back to
 * "en". It also gives the matching LocaleSupport constant, which NewsUtils uses to pick asset
 * names, the news URL and whether promotion is available. getLocale checks the language against
 * LOCALE_SET, and getSupport turns that code back into its enum.
 */
package com.melraren.news.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class NewsLocale {

    public enum LocaleSupport {
        EN("en", Locale.ENGLISH),
        DE("de", Locale.GERMAN),
        ES("es", null),
        FR("fr", Locale.FRANCE),
        IT("it", Locale.ITALY),
        JA("ja", Locale.JAPAN),
        KO("ko", Locale.KOREA),
        PT("pt", null);

        private String charCode;

        LocaleSupport(String charCode, Locale locale) {
            this.charCode = charCode;
        }

        public String getCode() {
            return charCode;
        }

        /**
         * Linear scan by exact, case-sensitive match; null or unknown codes fall through to EN.
         */
        public static LocaleSupport getLocaleSupport(String locale) {
            for (LocaleSupport localeSupport : LocaleSupport.values()) {
                if (localeSupport.getCode().equals(locale)) return localeSupport;
            }
            // return default
            return LocaleSupport.EN;
        }

    }

    /**
     * Holds the code of every enum constant, so any value getLocale returns resolves in
     * getLocaleSupport.
     */
    private static List<String> LOCALE_SET = Arrays.asList(
            LocaleSupport.EN.getCode(),
            LocaleSupport.DE.getCode(),
            LocaleSupport.ES.getCode(),
            LocaleSupport.FR.getCode(),
            LocaleSupport.IT.getCode(),
            LocaleSupport.JA.getCode(),
            LocaleSupport.KO.getCode(),
            LocaleSupport.PT.getCode()
    );

    public static String getLocale() {
        // getLanguage gives a lowercase language code, for example "de" for German in Germany; a
        // Swedish device gives "sv", which is not in the list, so "en" is returned.
        String lang = Locale.getDefault().getLanguage();
        // unsupported languages fall back to English
        if (!LOCALE_SET.contains(lang)) {
            return LocaleSupport.EN.getCode();
        }
        return lang;
    }

    /**
     * @return current locale support
     */
    public static LocaleSupport getSupport() {
        return LocaleSupport.getLocaleSupport(getLocale());
    }

}
