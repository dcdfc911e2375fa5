/*
 * Shows one page of a course pager: a chef text and class HTML shown in a WebView. initView hands
 * the page's root view to the shared pager, sets the chef text, and rewrites the class HTML so
 * images scale to the view width before loading it.
 */
package com.zenlezo.experience.ui.fragment;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.AutoHeightViewPager;
import com.zenlezo.experience.base.BaseFragment;
import com.zenlezo.experience.base.BasePresenter;

import java.util.ArrayList;

public class CouresListFragment extends BaseFragment {



    private AutoHeightViewPager mViewPager;
    private String mChefData;
    private String mClassData;
    private int postiton ;
    private ArrayList<Integer> isReservationList;
    public CouresListFragment(String chefdata, String classdata, AutoHeightViewPager mviewPager, int i,
                              ArrayList<Integer> isReservationList) {
        this.mChefData = chefdata;
        this.mClassData =classdata;
        this.mViewPager =mviewPager;
        this.postiton = i;
        this.isReservationList = isReservationList;
    }

    @Override
    protected int getViews() {
        return R.layout.fragment_coures_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // Hands this page's root view and its index to the shared pager passed in through the
        // constructor.
        mViewPager.setViewForPosition(view_Parent,postiton);
        TextView chef_content = (TextView)view_Parent.findViewById(R.id.chef_content);
        TextView class_content = (TextView)view_Parent.findViewById(R.id.class_content);

        chef_content.setText(mChefData);


        WebView webView = (WebView)view_Parent.findViewById(R.id.webview_introduce);
        if(!TextUtils.isEmpty(mClassData)){
            // Adds width="100%" to every img tag, e.g. <img src="a.png"> becomes <img
            // width="100%" src="a.png">, so images fill the WebView width.
            String htmlData = mClassData.replace("<img", "<img  width=\"100%\"");
            //去掉 height 属性，图片按宽度自适应
            int start = 0;
            // Each pass either cuts one attribute or moves six characters past a non-matching
            // "height", so the loop ends; after a cut the search restarts at the same index, where
            // the following text now sits.
            while ((start = htmlData.indexOf("height", start)) != -1) {
                // Only height="..." is cut, up to the quote that closes its value; any other
                // "height" is skipped. For height="300" alt, this cuts out height="300".
                int end = htmlData.startsWith("height=\"", start) ? htmlData.indexOf("\"", start + 8) : -1;
                if (end == -1) {
                    start += 6;
                } else {
                    htmlData = htmlData.substring(0, start) + htmlData.substring(end + 1);
                }
            }
            webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);

        }



    }


}
