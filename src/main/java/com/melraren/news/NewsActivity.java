/*
 * Shows a news screen: it displays a string taken from the launching intent, loads a logo and an
 * icon picked by locale from the app's assets through ImageLoader, and on a tap of the find-out
 * view records in shared preferences that the news was seen before opening a web page chosen by
 * locale.
 */
package com.melraren.news;

import static com.melraren.news.utils.NewsConstants.FROM_THE_MAKERS_KEY;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melraren.news.image.ImageLoader;
import com.melraren.news.utils.NewsUtils;

public class NewsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity);

        // If the intent lacks the extra, the text view shows an empty string.
        final String makers = getIntent().hasExtra(FROM_THE_MAKERS_KEY)
                ? getIntent().getStringExtra(FROM_THE_MAKERS_KEY) : "";

        TextView makersTv = findViewById(R.id.news_makers);
        makersTv.setText(makers);

        ImageView logo = findViewById(R.id.news_logo);
        ImageLoader.getInstance().loadImage(logo, NewsUtils.buildLogoPath());
        ImageView icon = findViewById(R.id.news_icon);
        ImageLoader.getInstance().loadImage(icon, NewsUtils.buildIconPath());

        View findOut = findViewById(R.id.news_find_out);
        findOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the link is opened, so it is cleared even when no app
                // can open the URL, because openNewsInfo swallows that failure.
                NewsUtils.markAsShown(NewsActivity.this);
                NewsUtils.openNewsInfo(NewsActivity.this);
            }
        });
    }


}
