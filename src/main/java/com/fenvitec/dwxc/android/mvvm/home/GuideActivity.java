/*
 * Shows a first-run guide as a swipeable image banner and then hands off to MainActivity.
 * onBindView asks HomeVM for the guide pages, and the observer fills the banner with one image URL
 * and one caption per page. The banner field set in initView must already exist when that observer
 * runs. Leaving works the same way from the skip view or from a tap on the last image:
 * CacheManager.setFirst(), start MainActivity, then finish(). appGuidePageQuery builds the same
 * banner from a JSON-body RequestClient call, using each page's name as its caption.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.vm.HomeVM;
import com.fenvitec.dwxc.android.ui.activity.MainActivity;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.GuideReqBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.json.homejson.AppGuidePageQueryJson;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.homebean.GuidePageBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GuideActivity extends BaseMVVMActivity<HomeVM> {
    /**
     * Assigned in initView and read inside the data callbacks, which replace its adapter, data and
     * delegates on each delivery.
     */
    private BGABanner banner;
    @Override
    protected void initView() {

        banner = findViewById(R.id.banner_guide_content);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Starts the guide query; the banner stays empty until the LiveData delivers a list.
        appOldGuidePageQuery();
    }

    /**
     * 老接口
     */
    private void appOldGuidePageQuery() {
        // Request codes are fixed literals sent as-is to HomeVM.getGuide.
        GuideReqBean guideReqBean=new GuideReqBean();
        guideReqBean.setDisCode("1");
        guideReqBean.setTypeCode("0");
        // The observer is tied to this activity's lifecycle. Each delivered list rebuilds the
        // banner from scratch, and an empty list yields a banner with no pages.
        mViewModel.getGuide(guideReqBean).observe(this, guideBeans -> {
                List<String> imgs=new ArrayList<>();
                List<String> texts=new ArrayList<>();
                for(int i=0;i<guideBeans.size();i++){
                    imgs.add(guideBeans.get(i).getImg());
                    // setData takes parallel image and caption lists, so one empty caption is
                    // added per image to keep both the same size.
                    texts.add("");
                }
                // Each page's model is its image URL, which Glide loads into the page view with
                // centerCrop and no transition animation.
                banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                        Glide.with(GuideActivity.this)
                                .load(model)
                                .centerCrop()
                                .dontAnimate()
                                .into(itemView);
                    }
                });
                banner.setData(imgs,texts);
                // Passes 0 as the enter view id and tv_guide_skip as the skip view, so the skip
                // view triggers onClickEnterOrSkip.
                banner.setEnterSkipViewIdAndDelegate(0, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {

                    @Override
                    public void onClickEnterOrSkip() {
                        // finish() after startActivity removes the guide from the back stack, so
                        // Back from MainActivity does not return here.
                        CacheManager.setFirst();
                        startActivity(new Intent(GuideActivity.this, MainActivity.class));
                        finish();
                    }
                });
                banner.setDelegate(new BGABanner.Delegate() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                        // Only a tap on the final page exits. With 3 images, size()-1 is 2, so
                        // positions 0 and 1 do nothing. With no images the target is -1, which no
                        // position matches.
                        if(position==imgs.size()-1){
                            CacheManager.setFirst();
                            startActivity(new Intent(GuideActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                });
        });

    }

    //不再使用
    private void appGuidePageQuery() {
        MediaType mediaType = MediaType.parse("application/json");
        // Serializes AppGuidePageQueryJson(0, 999) with Gson and sends it as an application/json
        // request body.
        String str = new Gson().toJson(new AppGuidePageQueryJson(0, 999));
        RequestBody body = RequestBody.create(mediaType, str);

        RequestClient.getInstance(this).appguidePageQuery(body).subscribe(new Observer<HttpResult<List<GuidePageBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<GuidePageBean>> listHttpResult) {
                List<String> imgs=new ArrayList<>();
                List<String> texts=new ArrayList<>();
                // Takes the URL and name from each GuidePageBean, so captions here are real names
                // rather than the empty strings used by appOldGuidePageQuery.
                for(int i=0;i<listHttpResult.getData().size();i++){
                    imgs.add(listHttpResult.getData().get(i).getUrl());
                    texts.add(listHttpResult.getData().get(i).getName());
                }
                banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                        Glide.with(GuideActivity.this)
                                .load(model)
                                .centerCrop()
                                .dontAnimate()
                                .into(itemView);
                    }
                });
                banner.setData(imgs,texts);
                banner.setEnterSkipViewIdAndDelegate(0, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {

                    @Override
                    public void onClickEnterOrSkip() {
                        CacheManager.setFirst();
                        startActivity(new Intent(GuideActivity.this, MainActivity.class));
                        finish();
                    }
                });
                banner.setDelegate(new BGABanner.Delegate() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                        if(position==imgs.size()-1){
                            CacheManager.setFirst();
                            startActivity(new Intent(GuideActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                // A failed request is only logged, so the banner stays empty and the user has no
                // exit from it.
                Log.e("ZJW_LOG",getClass().getName()+"请求异常："+e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain banner_guide_content and tv_guide_skip, which are looked up by
        // id above.
        return R.layout.activity_guide;
    }
}
