/*
 * Only image loading and the page animation are defined here; paging, the dot bar and timing come
 * from BaseBanner, which hands showImage each page's ImageView and URL.
 */
package com.belrelio.peacebell.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.belrelio.peacebell.ui.widget.BaseBanner;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The home banner: one page per image URL, in the given order, loaded with the image loader, with
 * a dot per page at the bottom. Once started, the pages advance every five seconds.
 */
public class MallBanner extends BaseBanner<String, MallBanner> {

    public MallBanner(Context context) {
        // Passes null attributes, so code-built banners take the same path and padding as inflated
        // ones.
        this(context, null);
    }

    public MallBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(8);
        indicatorBar.setPadding(pad, pad, pad, pad);
    }

    @Override
    protected void showImage(ImageView image, String url) {
        ImageLoader.getInstance().displayImage(url, image);
    }

    /**
     * newInstance needs a public no-argument constructor, and any reflection failure becomes an
     * IllegalStateException. The true argument makes ViewPager draw pages in reverse order.
     * Returns the banner so set-up calls can chain.
     */
    public MallBanner setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        try {
            pager.setPageTransformer(true, transformerClass.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }
}
