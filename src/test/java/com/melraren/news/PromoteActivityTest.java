/*
 * Robolectric tests for the promote screen as a host app uses it. Through start,
 * PromoteActivity.start launches from a plain host activity, and the screen is then built from the
 * intent Robolectric recorded. The tests cover the language gate in start, finishing when the type
 * extra is absent or null, the title and description built from the type's feature name, the
 * button background, and both buttons. Each test sets the default locale, and restoreLocale puts
 * it back afterwards.
 */
package com.melraren.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.widget.TextView;

import com.melraren.news.PromoteActivity.PromoteType;
import com.melraren.news.utils.RoundShape;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PromoteActivityTest {

    private final Locale defaultLocale = Locale.getDefault();
    /** The host app's screen that starts the promote screen. */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    /** Starts the screen as a host app does and opens what it asked for. */
    private PromoteActivity start(PromoteType type) {
        // Germany lies inside the promote languages, so start always records an intent here; the
        // assertion confirms that intent targets PromoteActivity.
        Locale.setDefault(Locale.GERMANY);
        PromoteActivity.start(host, type);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PromoteActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PromoteActivity.class, intent).setup().get();
    }

    private String text(PromoteActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startDoesNothingOutsideThePromoteLanguages() {
        // Japanese is outside the promote languages, so start launches nothing and the queue of
        // started intents stays empty.
        Locale.setDefault(Locale.JAPAN);
        PromoteActivity.start(host, PromoteType.MEDITATION);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void finishesWithoutItsTypeOrWithANullType() {
        // The same intent is built twice, first with no extra and then with the key present but
        // holding null; both times the screen must already be finishing after setup.
        Intent intent = new Intent(host, PromoteActivity.class);
        assertTrue(Robolectric.buildActivity(PromoteActivity.class, intent).setup().get().isFinishing());
        intent.putExtra(PromoteActivity.PROMOTE_TYPE, (PromoteType) null);
        assertTrue(Robolectric.buildActivity(PromoteActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void showsTheTypesFeatureAndARoundRectButton() {
        PromoteActivity activity = start(PromoteType.RELAXATION);
        assertFalse(activity.isFinishing());
        String feature = activity.getString(R.string.promo_rel);
        // Both strings are format resources that take the feature name as their argument, so for
        // RELAXATION the title is promo_update filled in with promo_rel.
        assertEquals(activity.getString(R.string.promo_update, feature), text(activity, R.id.promo_title));
        assertEquals(activity.getString(R.string.promo_no_support, feature),
                text(activity, R.id.promo_description));
        LayerDrawable background = (LayerDrawable) activity.findViewById(R.id.promote_use_new).getBackground();
        assertTrue(background.getDrawable(0) instanceof RoundShape);
        // Half of the 5 px stroke, on every side.
        assertEquals(2, background.getLayerInsetLeft(0));
        // Layer insets are whole pixels, so half of the stroke comes out as 2; only the left and
        // bottom insets are checked.
        assertEquals(2, background.getLayerInsetBottom(0));
    }

    @Test
    public void useNewOpensTheStoreWithTheTypesReferrer() {
        PromoteActivity meditation = start(PromoteType.MEDITATION);
        meditation.findViewById(R.id.promote_use_new).performClick();
        Intent opened = shadowOf(meditation).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The referrer value is URL-encoded, with %3D standing for '=', and each type supplies its
        // own source: meditation for MEDITATION and relax for RELAXATION.
        assertTrue(opened.getDataString().endsWith("&referrer=utm_source%3Dmeditation"));

        // The second screen is started from the same host, which works because
        // getNextStartedActivity removes what it returns, so the first intent has already been
        // consumed.
        PromoteActivity relaxation = start(PromoteType.RELAXATION);
        relaxation.findViewById(R.id.promote_use_new).performClick();
        assertTrue(shadowOf(relaxation).getNextStartedActivity().getDataString()
                .endsWith("&referrer=utm_source%3Drelax"));
    }

    @Test
    public void useOldCloses() {
        PromoteActivity activity = start(PromoteType.MEDITATION);
        activity.findViewById(R.id.promote_use_old).performClick();
        assertTrue(activity.isFinishing());
    }
}
