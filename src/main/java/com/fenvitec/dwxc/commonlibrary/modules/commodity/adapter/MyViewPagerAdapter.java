/*
 * Serves a fixed list of ready-made views as pages of a ViewPager. Each page object is the view
 * itself, so adding, removing and matching pages work on that same instance.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
        private List<View> viewList;

        public MyViewPagerAdapter(List<View> viewList){
            this.viewList=viewList;
        }

        @Override
        public int getCount() {
            // A null list is treated as having no pages.
            return viewList!=null? viewList.size():0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //把view对象添加到container中
            container.addView(viewList.get(position));
            //把view对象返回给框架
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //删除页卡
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object is the page view itself, so a page matches only by identity.
            return view==object;
        }
    }
