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
        // Hands this page's root view to the shared pager under the index given at construction.
        mViewPager.setViewForPosition(view_Parent,postiton);
        TextView chef_content = (TextView)view_Parent.findViewById(R.id.chef_content);
        TextView class_content = (TextView)view_Parent.findViewById(R.id.class_content);

        chef_content.setText(mChefData);


        WebView webView = (WebView)view_Parent.findViewById(R.id.webview_introduce);
        // Null or empty class data leaves the WebView with nothing loaded.
        if(!TextUtils.isEmpty(mClassData)){
            // Each <img> tag gets width="100%" so images fill the WebView width.
            String htmlData = mClassData.replace("<img", "<img  width=\"100%\"");
            //去掉 height 属性，图片按宽度自适应
            while (htmlData.contains("height")) {
                int start = htmlData.indexOf("height");
                // end is the first quote after the value's opening quote. For
                // height="300" alt, this cuts out height="300".
                int quote = htmlData.indexOf("\"",start);
                int end = quote == -1 ? -1 : htmlData.indexOf("\"", quote + 1);
                if (end == -1) break;
                String info = htmlData.substring(start, end+1);
                htmlData = htmlData.replace(info,"");
            }
            // The HTML is loaded as UTF-8 text with no base URL, so relative links have nothing to
            // resolve against.
            webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);

        }



    }


}
