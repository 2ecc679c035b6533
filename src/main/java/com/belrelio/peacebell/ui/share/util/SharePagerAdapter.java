/*
 * Pager adapter that shows share platforms as pages of grids. ShareGridBuilder splits the platform
 * list into pages, each a two-dimensional SnsPlatform array. The builder then inflates one page
 * view per position. The page view itself serves as the pager's key object, which is why
 * isViewFromObject compares identities.
 */
package com.belrelio.peacebell.ui.share.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.belrelio.peacebell.ui.share.info.SnsPlatform;

import java.util.ArrayList;
import java.util.List;

public class SharePagerAdapter extends PagerAdapter {
    private Context context;
    private ShareGridBuilder pageBuilder;
    private List<SnsPlatform[][]> pages = new ArrayList<>();

    /**
     * With no platform list the adapter starts with zero pages until setPlatforms is called.
     */
    public SharePagerAdapter(Context context, ShareOptions options) {
        this(context, options, null);
    }

    public SharePagerAdapter(Context context, ShareOptions options, List<SnsPlatform> platforms) {
        this.context = context;
        this.pageBuilder = new ShareGridBuilder(options);
        setPlatforms(platforms);
    }

    /**
     * Replaces all pages at once: old pages are cleared, and a null list leaves the pager empty
     * rather than keeping the previous grid. notifyDataSetChanged must follow so the ViewPager
     * asks for the new count.
     */
    public void setPlatforms(List<SnsPlatform> platforms) {
        this.pages.clear();
        if (platforms != null) {
            this.pages.addAll(this.pageBuilder.buildPages(platforms));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        List<SnsPlatform[][]> list = this.pages;
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so a view matches only its own key object.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        // A new view is built for every instantiation, and destroyItem removes it again, so
        // nothing is cached between positions.
        View page = this.pageBuilder.createPageView(this.context, this.pages.get(position));
        parent.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object object) {
        parent.removeView((View) object);
    }
}
