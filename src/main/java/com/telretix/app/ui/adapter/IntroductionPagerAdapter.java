/*
 * Pages through a fixed array of layout resources in a ViewPager, inflating one page per layout id
 * and taking it out of the container when the pager destroys it.
 */
package com.telretix.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class IntroductionPagerAdapter extends PagerAdapter {

    private int[] layouts;
    private Context mContext;
    private LayoutInflater layoutInflater;

    public IntroductionPagerAdapter(Context context, int[] layouts) {
        this.mContext = context;
        this.layouts = layouts;

        // Fetched once here and reused for every page that is inflated.
        layoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Inflated without attaching so it can be added explicitly, and the view itself is
        // returned as the page's key object, which is why isViewFromObject compares by identity.
        View view = layoutInflater.inflate(layouts[position], container, false);
        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        return layouts.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
