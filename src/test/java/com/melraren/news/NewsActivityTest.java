/*
 * Robolectric tests for the news screen, each launching NewsActivity through open under a chosen
 * default language with an optional makers text. They check the makers label, the logo and icon
 * picked for that language, and what the "find out" button does. Image checks pass through shown,
 * which waits for the bitmap that arrives asynchronously, and then through assertAsset, which
 * compares it with the bundled asset. Every test changes the process-wide default locale, so
 * restoreLocale must run after each one.
 */
package com.melraren.news;

import static com.melraren.news.utils.NewsConstants.FROM_THE_MAKERS_KEY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.melraren.news.utils.NewsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    /**
     * Captured when JUnit creates the instance, which happens once per test, so it holds the
     * locale that was in force before that test changed it.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    /**
     * The language is set before the activity is built because the screen reads it while starting.
     * A null makers leaves the extra out entirely, and setup() runs create, start and resume, so
     * the views are ready on return.
     */
    private NewsActivity open(String language, String makers) {
        Locale.setDefault(new Locale(language));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class);
        if (makers != null) intent.putExtra(FROM_THE_MAKERS_KEY, makers);
        return Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
    }

    /** Waits for the image loader's threads to hand the bitmap to the main looper. */
    private Bitmap shown(ImageView view) throws Exception {
        // Polls at most 200 times at 25 ms each, giving up after about 5 seconds; idling the main
        // looper on each pass runs whatever callback was posted to set the drawable.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private void assertAsset(String path, Bitmap bitmap) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            Bitmap expected = BitmapFactory.decodeStream(in);
            // Only width and height are compared, so any image of the asset's size passes.
            assertEquals(expected.getWidth(), bitmap.getWidth());
            assertEquals(expected.getHeight(), bitmap.getHeight());
        }
    }

    @Test
    public void showsMakersAndTheLanguagesLogoAndIcon() throws Exception {
        NewsActivity activity = open("de", "Made by us");
        assertEquals("Made by us", ((TextView) activity.findViewById(R.id.news_makers)).getText().toString());
        assertAsset("logo/LogoDE.png", shown((ImageView) activity.findViewById(R.id.news_logo)));
        assertAsset("icon/DEnews.png", shown((ImageView) activity.findViewById(R.id.news_icon)));
    }

    @Test
    public void unsupportedLanguageWithoutMakersShowsEnglishAndNoText() throws Exception {
        // Russian falls back to the English assets, and with no makers extra the label is empty.
        NewsActivity activity = open("ru", null);
        assertEquals("", ((TextView) activity.findViewById(R.id.news_makers)).getText().toString());
        assertAsset("logo/LogoEN.png", shown((ImageView) activity.findViewById(R.id.news_logo)));
        assertAsset("icon/ENnews.png", shown((ImageView) activity.findViewById(R.id.news_icon)));
    }

    @Test
    public void findOutMarksShownAndOpensTheLanguagesSite() {
        NewsActivity activity = open("ko", "x");
        // shouldShow starts true and turns false after the click, so one click both records the
        // screen as seen and launches a view intent for the Korean site.
        assertTrue(NewsUtils.shouldShow(activity));
        activity.findViewById(R.id.news_find_out).performClick();
        assertFalse(NewsUtils.shouldShow(activity));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://ko.news-site.example", opened.getDataString());
    }

    @Test
    public void findOutSwallowsAFailedLaunchAndStillMarksShown() {
        NewsActivity activity = open("en", "x");
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that nothing resolves; the test passes only if the click absorbs that, still clears
        // shouldShow and leaves no started activity recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.news_find_out).performClick();
        assertFalse(NewsUtils.shouldShow(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
