package com.melraren.news.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ImageLoader {

    /**
     * Holder idiom: INSTANCE is built the first time getInstance runs, and JVM class
     * initialisation makes that creation happen once even across threads.
     */
    private static final class Holder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }

    public static ImageLoader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * One builder is shared by all calls, and each call builds a fresh options object from its
     * current settings.
     */
    private DisplayImageOptions.Builder mOptionsBuilderCacheAlpha = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .considerExifParams(true)
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheOnDisk(true);

    public void loadImage(ImageView imageView, String pathOfAsset) {
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(ImageLoaderConfiguration
                    .createDefault(imageView.getContext().getApplicationContext()));
        }
        // The fade lasts 1000 ms, and the displayer is set again on every call before building.
        mOptionsBuilderCacheAlpha.displayer(new FadeInBitmapDisplayer(1000));
        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .displayImage("assets://" + pathOfAsset, imageView, mOptionsBuilderCacheAlpha.build());
    }

}
