/*
 * Walks through both screens end to end and prints what each step shows. For the news screen that
 * is the makers text, the logo and icon paths, the shown flag, and the site opened by "find out".
 * For each promote type it is the title, the description and the store link. The default locale is
 * never set, so the output follows the machine's language, and some types may print as skipped.
 */
package com.melraren.news.example;

import static com.melraren.news.utils.NewsConstants.FROM_THE_MAKERS_KEY;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melraren.news.NewsActivity;
import com.melraren.news.PromoteActivity;
import com.melraren.news.R;
import com.melraren.news.utils.NewsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host app's part, with Robolectric as the host: opens the news screen, clicks "find out", then
 * starts the promote screen for each type and clicks "use new". Run by the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        Intent news = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra(FROM_THE_MAKERS_KEY, "From the makers of this app");
        NewsActivity newsScreen = Robolectric.buildActivity(NewsActivity.class, news).setup().get();
        System.out.println("News screen: " + text(newsScreen.findViewById(R.id.news_makers)));
        System.out.println("Logo " + NewsUtils.buildLogoPath() + ", icon " + NewsUtils.buildIconPath());
        // After this click shouldShow reads false, and the next line takes the started site intent
        // off Robolectric's queue.
        newsScreen.findViewById(R.id.news_find_out).performClick();
        System.out.println("Should show the news again: " + NewsUtils.shouldShow(newsScreen));
        System.out.println("Find out opened " + shadowOf(newsScreen).getNextStartedActivity().getDataString());

        for (PromoteActivity.PromoteType type : PromoteActivity.PromoteType.values()) {
            // The news screen acts as the host here; start records nothing when the locale is
            // outside the promote languages, which is why started may be null.
            PromoteActivity.start(newsScreen, type);
            Intent started = shadowOf(newsScreen).getNextStartedActivity();
            if (started == null) {
                System.out.println(type + ": no promote screen in this language");
                continue;
            }
            PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class, started).setup().get();
            System.out.println(type + ": " + text(promote.findViewById(R.id.promo_title)) + " / "
                    + text(promote.findViewById(R.id.promo_description)));
            promote.findViewById(R.id.promote_use_new).performClick();
            // The store intent sits on the promote screen's own shadow, so the news screen's queue
            // stays untouched.
            System.out.println("Use new opened " + shadowOf(promote).getNextStartedActivity().getDataString());
        }
    }

    private static CharSequence text(TextView view) {
        return view.getText();
    }
}
