/*
 * Offers a promoted app for a feature named by PromoteType. start() launches the screen only when
 * NewsUtils.isPromoteAvailable accepts the current locale, and passes the enum as a serializable
 * extra. onCreate reads the enum back and finishes if it is missing. It then formats the type's
 * string resource into the title and description templates. It wires one button to the store link
 * with a referrer for that type and the other button to close the screen.
 */
package com.melraren.news;

import static com.melraren.news.utils.NewsConstants.BASE_CORNER;
import static com.melraren.news.utils.NewsConstants.BASE_STROKE;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.melraren.news.utils.NewsUtils;

import java.util.Locale;

public class PromoteActivity extends FragmentActivity {

    public static final String PROMOTE_TYPE = "promote.key";

    /**
     * Each constant holds a string resource id, which is formatted as the argument into both the
     * promo_update and promo_no_support templates.
     */
    public enum PromoteType {
        MEDITATION(R.string.promo_med),
        RELAXATION(R.string.promo_rel);

        private int res;

        PromoteType(int res) {
            this.res = res;
        }

        public int getRes() {
            return res;
        }
    }

    public static void start(Context context, PromoteType promoteType) {
        // On other locales the call does nothing, and the caller gets no sign that nothing was
        // shown.
        if (!NewsUtils.isPromoteAvailable()) return;
        Intent intent = new Intent(context, PromoteActivity.class);
        // Enum constants are Serializable, so the extra is stored as a Serializable value and read
        // back with getSerializable in onCreate.
        intent.putExtra(PROMOTE_TYPE, promoteType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promote_activity);

        // Covers launches that did not go through start(), for example an intent with no extras,
        // by closing at once.
        if (getIntent().getExtras() == null
                || !getIntent().getExtras().containsKey(PROMOTE_TYPE)) {
            finish();
            return;
        }

        TextView title = findViewById(R.id.promo_title);
        TextView description = findViewById(R.id.promo_description);

        final PromoteType promoteType = (PromoteType) getIntent().getExtras()
                .getSerializable(PROMOTE_TYPE);
        // The key can be present yet map to null, so this second check is still needed after the
        // containsKey guard.
        if (promoteType == null) {
            finish();
            return;
        }

        title.setText(String.format(Locale.getDefault(), getString(R.string.promo_update),
                getString(promoteType.getRes())));
        description.setText(String.format(Locale.getDefault(), getString(R.string.promo_no_support),
                getString(promoteType.getRes())));

        TextView useButton = findViewById(R.id.promote_use_new);
        // With BASE_STROKE 5 and BASE_CORNER 30 this gives a blue 5-pixel outline with radius-30
        // corners over a white fill.
        useButton.setBackgroundDrawable(NewsUtils.roundRect(Color.BLUE, BASE_STROKE, BASE_CORNER));
        findViewById(R.id.promote_use_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsUtils.openSerenity(PromoteActivity.this, promoteType);
            }
        });
        findViewById(R.id.promote_use_old).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "use old" choice only dismisses the screen and leaves the promotion flags
                // untouched.
                finish();
            }
        });
    }
}
