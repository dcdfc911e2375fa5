/*
 * Shows one team member's picture, role-prefixed name and profile. initData fills one set of views
 * from intent extras ("img", "name", "info", "type"), and tapping the picture opens
 * BigPictureActivity with that single URL. staffInfoQuery fills a second set of views (tv_name,
 * tv_info, image_pictureUrl) from the staff info request in the same way. The status bar is set up
 * in init, and views are bound in initView before either data path writes to them.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.BigPicBean;
import com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.BigPictureActivity;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.bean.StaffInfoQueryBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 团队信息
 */
public class TeamInfoActivity extends BaseActivity {
    /**
     * This group is written only by staffInfoQuery; the group below is written by initData from
     * intent extras.
     */
    private  TextView tv_name;
    private  TextView tv_info;
    private ImageView image_pictureUrl;
    private TextView tvNames;
    private TextView tvInfos;
    private ImageView ivImg;


    @Override
    public void init() {
        // White status bar with dark icons; fitsSystemWindows keeps content below it.
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_team_info;
    }

    @Override
    public void initView() {
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_info = (TextView) findViewById(R.id.tv_info);
        image_pictureUrl = (ImageView) findViewById(R.id.image_pictureUrl);

        ivImg = findViewById(R.id.iv_img);
        tvNames = findViewById(R.id.tv_names);
        tvInfos = findViewById(R.id.tv_infos);

    }

    @Override
    public void initData() {
        // All four extras are read as strings; getStringExtra returns null when an extra is
        // missing or was stored with another type.
        String img = getIntent().getStringExtra("img");
        String name = getIntent().getStringExtra("name");
        String info = getIntent().getStringExtra("info");
        String type = getIntent().getStringExtra("type");
        //图片
        Glide.with(this)
                .load(img)
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .into(ivImg);
        //名字
        switch (type){
            // Type "1", "2" or "3" selects the role prefix; any other value leaves tvNames
            // unchanged. A null type makes the string switch throw NullPointerException, so
            // callers must always pass "type".
            case"1":
                tvNames.setText("店长"+"-"+name);
                break;
            case"2":
                tvNames.setText("员工"+"-"+name);
                break;
            case"3":
                tvNames.setText("讲师"+"-"+name);
                break;
        }

        //信息
        tvInfos.setText(info);

        // The viewer gets a one-element list holding the same img URL loaded above; setShow(1) is
        // passed as is.
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigPicBean bigPicBean = new BigPicBean();
                ArrayList<String> list_path = new ArrayList<>();
                list_path.add(img);
                bigPicBean.setShow(1);
                bigPicBean.setList_path(list_path);
                Intent intent=new Intent(TeamInfoActivity.this, BigPictureActivity.class);
                intent.putExtra("bigPicBean",bigPicBean);
                startActivity(intent);
            }
        });
    }

    /**
     * The id is turned into a string by concatenation, so 15 is sent as "15".
     */
    private void staffInfoQuery(int staffId) {
        RequestClient.getInstance(this).staffInfoQuery("" + staffId).subscribe(new Observer<HttpResult<StaffInfoQueryBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<StaffInfoQueryBean> httpResult) {
                if (httpResult.getCode() == 200) {
                    // The picture is circle-cropped, with default_square used both while loading
                    // and on failure.
                    Glide.with(TeamInfoActivity.this)
                            .load(httpResult.getData().getPictureUrl())
                            .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                            .into(image_pictureUrl);
                    // The listener reads the URL from httpResult when tapped, so it opens the same
                    // picture that was loaded into image_pictureUrl.
                    image_pictureUrl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BigPicBean bigPicBean = new BigPicBean();
                            ArrayList<String> list_path = new ArrayList<>();
                            list_path.add(httpResult.getData().getPictureUrl());
                            bigPicBean.setShow(1);
                            bigPicBean.setList_path(list_path);
                            Intent intent=new Intent(TeamInfoActivity.this, BigPictureActivity.class);
                            intent.putExtra("bigPicBean",bigPicBean);
                            startActivity(intent);
                        }
                    });
                    // tep stays empty for any type outside 1 to 3, so the name is shown without a
                    // role prefix.
                    String tep="";
                    //类型：1.店长，2.员工，3.讲师
                    if (httpResult.getData().getType() ==1) {
                        tep="店长-";
                    }
                    if (httpResult.getData().getType() ==2) {
                        tep="员工-";
                    }
                    if (httpResult.getData().getType() ==3) {
                        tep="讲师-";
                    }
                    tv_name.setText(tep+ httpResult.getData().getStaffName());
                    tv_info.setText(httpResult.getData().getPersonalProfile());
                } else {
                    // On a non-200 code only the server message is shown and the views keep their
                    // current content.
                    ToastUtils.showToast(httpResult.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Request failures are only logged; no message is shown to the user.
                Log.e("ZJW_LOG",this.getClass().getName()+"请求异常："+e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied; data comes straight from intent extras and RequestClient.
        return null;
    }
}
