/*
 * Unit tests for the locale helpers, the store URL builder and RoundShape drawing, each putting
 * the default locale back afterwards.
 */
package com.melraren.news.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NewsUtilsTest {

    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void localeIsTheSupportedLanguageElseEnglish() {
        // Only the language counts: pt-BR maps to pt, while Russian and an unknown code both fall
        // back to English.
        Locale.setDefault(new Locale("pt", "BR"));
        assertEquals("pt", NewsLocale.getLocale());
        assertEquals(NewsLocale.LocaleSupport.PT, NewsLocale.getSupport());
        Locale.setDefault(new Locale("ru", "RU"));
        assertEquals("en", NewsLocale.getLocale());
        assertEquals(NewsLocale.LocaleSupport.EN, NewsLocale.getSupport());
        assertEquals(NewsLocale.LocaleSupport.EN, NewsLocale.LocaleSupport.getLocaleSupport("xx"));
    }

    @Test
    public void storeLanguagesGetTheStorePage() {
        // French gets the store page, unlike Korean, which NewsActivityTest shows going to a
        // language site.
        Locale.setDefault(Locale.FRANCE);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.promoted.app",
                NewsUtils.buildURL());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundShapeWithoutStrokeFillsWithItsOutlineColour() {
        // The native graphics mode set on this test is what makes Canvas write real pixels into
        // the bitmap, so getPixel reads the drawn colour.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        RoundShape shape = new RoundShape(Color.BLUE, Color.WHITE, 0, 4);
        shape.setBounds(0, 0, 40, 40);
        shape.draw(new Canvas(bitmap));
        // With the third argument 0, the centre pixel at (20, 20) takes the first colour, blue,
        // and not the second.
        assertEquals(Color.BLUE, bitmap.getPixel(20, 20));
    }
}
