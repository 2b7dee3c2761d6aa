/*
 * Static helpers behind the news and promotion screens. Asset paths, the news URL and promotion
 * availability come from NewsLocale's resolved locale. A private shared-preferences boolean
 * records whether the news should still be shown; it defaults to true and markAsShown sets it to
 * false. openNewsInfo and openSerenity fire ACTION_VIEW intents and drop any exception. roundRect
 * builds the button background around RoundShape.
 */
package com.melraren.news.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;

import com.melraren.news.PromoteActivity;

import java.io.File;

public class NewsUtils {

    /**
     * markAsShown and shouldShow both read this file and key, so renaming either makes shouldShow
     * return its default true for users who already saw the news.
     */
    private static final String NEWS_PREF = "news.preferences";
    private static final String NEWS_KEY = "news.lib.version.key.v.1";


    /**
     * For a German device this gives "logo/LogoDE.png".
     */
    public static String buildLogoPath() {
        StringBuilder sb = new StringBuilder();
        sb.append("logo"); // logo folder
        sb.append(File.separator);
        sb.append("Logo");
        sb.append(NewsLocale.getLocale().toUpperCase());
        sb.append(".png");
        return sb.toString();
    }

    /**
     * For a Korean device this gives "icon/KOnews.png".
     */
    public static String buildIconPath() {
        StringBuilder sb = new StringBuilder();
        sb.append("icon");  // icon folder
        sb.append(File.separator);
        sb.append(NewsLocale.getLocale().toUpperCase());
        sb.append("news.png");
        return sb.toString();
    }

    // Locales without a dedicated site fall back to the Play Store page
    public static String buildURL() {
        String link = null;
        NewsLocale.LocaleSupport support = NewsLocale.getSupport();
        switch (support) {
            case KO:
            case JA:
            case ES:
            case PT:
                link = "https://" + support.getCode() + ".news-site.example";
                break;
        }

        if (link == null) {
            link = "https://play.google.com/store/apps/details?id=com.example.promoted.app";
        }
        return link;
    }

    public static void openNewsInfo(Context context) {
        // Any failure, such as no app handling the URL, is swallowed, and the caller is not told.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(buildURL())));
        } catch (Exception e) {
            return;
        }
    }

    public static void markAsShown(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(NEWS_PREF, Context.MODE_PRIVATE);
        // After this write, shouldShow returns false; apply updates the in-memory value at once
        // and writes to disk in the background.
        sharedPreferences.edit().putBoolean(NEWS_KEY, false).apply();
    }

    public static boolean shouldShow(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(NEWS_PREF, Context.MODE_PRIVATE);
        // True until markAsShown has run for this app's data.
        return sharedPreferences.getBoolean(NEWS_KEY, true);
    }

    public static Drawable roundRect(int color, int stroke, int corner) {
        final RoundShape roundShape = new RoundShape(color, Color.WHITE, stroke, corner);
        final Drawable[] layers = {roundShape};
        LayerDrawable layerDrawable = new LayerDrawable(layers);

        // Paint centres a stroke on the shape's edge, so insetting every side by half the stroke
        // keeps the outer half inside the drawable; stroke 5 gives an inset of 2 by integer
        // division.
        final int halfStroke = stroke / 2;
        layerDrawable.setLayerInset(
                0, halfStroke, halfStroke, halfStroke, halfStroke);

        return layerDrawable;
    }

    public static boolean isPromoteAvailable() {
        // Only these four locales allow promotion; they are the same locales that buildURL sends
        // to the store page.
        switch (NewsLocale.getSupport()) {
            case EN:
            case DE:
            case FR:
            case IT:
                return true;
        }
        return false;
    }

    public static void openSerenity(Context context, PromoteActivity.PromoteType promoteType) {

        String utm = null;

        // The referrer is added as a query parameter with an encoded "=", giving for MEDITATION
        // "...promoted.app&referrer=utm_source%3Dmeditation".
        switch (promoteType) {
            case MEDITATION:
                utm = "referrer=utm_source%3Dmeditation";
                break;
            case RELAXATION:
                utm = "referrer=utm_source%3Drelax";
                break;
        }

        final String link =
                "https://play.google.com/store/apps/details?id=com.example.promoted.app" + "&" + utm;

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(link)));
        } catch (Exception e) {
        }
    }
}
