/*
 * Pages a ViewPager through views that are built before the adapter. Each page's key object is the
 * view itself, so instantiateItem attaches it, isViewFromObject matches it by identity, and
 * destroyItem detaches the view at the same index.
 */
package com.branetor.BraneTor.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomeViewPagerAdapter extends PagerAdapter {

    private List<View> viewLists;

    public HomeViewPagerAdapter(List<View> viewLists) {
        this.viewLists = viewLists;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached, so the same instance is added again when its page returns.
        container.removeView(viewLists.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }


    @Override
    public int getCount() {
        return viewLists != null ? viewLists.size() : 0;
//这个方法用来返回ViewPager中结果的个数
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
