/*
 * Shows the current user's rebate authentication record and lets the user move on to edit it.
 * initData fetches the record from the server, and the response fills the name, phone and identity
 * views and lays any uploaded images out in a three-column grid; tapping an image opens a
 * full-screen preview. The record id from that response is kept in id_2. When the user picks edit
 * in the popup, that id and the incoming "rebateAuth" extra are forwarded to
 * RebateCertificationActivity, and this screen finishes. initListener registers on editPopup, so
 * the popup must already exist from initView.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.dialog.EditPopup;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.RebateAdapter;
import com.fenvitec.dwxc.mine.bean.UpImgBean;
import com.google.gson.Gson;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.minebean.getRebateAuthInfoBean;
import com.zenlezo.experience.net.model.minejosn.getRebateAuthInfoJson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 返利身份认证信息
 */
public class RebateInfoActivity extends BaseActivity {

    /**
     * Created again on each successful response, over informationData.
     */
    private RebateAdapter rebateAdapter;
    private TextView tvRebateName, tvRebatePhone, tvRebateIdentity;
    private RecyclerView rlRebateInformation;
    private EditPopup editPopup;
    /**
     * Preview list kept in the same order as informationData, so grid position i opens image i.
     */
    private ArrayList<LocalMedia> rebatePicList = new ArrayList<>();
    /**
     * Allocated in initData before the request is sent, so onNext can append to it.
     */
    private ArrayList<UpImgBean> informationData;
    private RelativeLayout linear_name;
    /**
     * Record id from the last successful fetch. It stays 0 until that response arrives, so editing
     * before then forwards id 0.
     */
    private int id_2;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_rebate_info;
    }

    @Override
    public void initData() {
        informationData = new ArrayList<>();
        getRebateAuthInfo();
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBarUtil.BarForWhite(this);
        linear_name = findViewById(R.id.linear_name);
        tvRebateName = findViewById(R.id.tv_rebate_name);
        tvRebatePhone = findViewById(R.id.tv_rebate_phone);
        tvRebateIdentity = findViewById(R.id.tv_rebate_Identity);
        rlRebateInformation = findViewById(R.id.rl_rebate_information);
        rlRebateInformation.setLayoutManager(new GridLayoutManager(this, 3));
        // The popup is created only once, even if initView runs again.
        if (editPopup == null) {
            editPopup = new EditPopup(this);
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.tv_left).setOnClickListener(view -> finish());

        // The right-hand edit button only opens the popup; the actual navigation happens in the
        // popup's click listener below.
        findViewById(R.id.tv_right_edit).setOnClickListener(view -> editPopup.showDialog());

        //编辑认证信息
        editPopup.setIEditClckListener(new EditPopup.EditClckListener() {
            @Override
            public void onEditClickListener() {
                Intent intent = new Intent(RebateInfoActivity.this, RebateCertificationActivity.class);
                // Passes through the extra this screen was started with, defaulting to 0 when it
                // is absent.
                intent.putExtra("rebateAuth", getIntent().getIntExtra("rebateAuth", 0));
                intent.putExtra("id",id_2);
                startActivity(intent);
                editPopup.dismiss();
                // Finishing lets the certification screen take this one's place, so going back
                // does not land on the old details.
                finish();
            }
        });
    }

    /**
     * 获取返利申请信息
     */
    private void getRebateAuthInfo() {

        //封装请求体参数
        getRebateAuthInfoJson getRebateAuthInfoJson = new getRebateAuthInfoJson(Integer.valueOf(Preferences.getUserID() == null || " ".equals(Preferences.getUserID()) ? "0" : Preferences.getUserID()));
        // The request above sends the stored user id, mapping a null or single-space id to 0. Any
        // other non-numeric id makes Integer.valueOf throw.
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(getRebateAuthInfoJson));

        RequestClient.getInstance(this)
                .getRebateAuthInfo(body)
                .subscribe(new Observer<HttpResult<getRebateAuthInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<getRebateAuthInfoBean> result) {
                        // Only code 200 updates the screen. Any other code is ignored with no
                        // message.
                        if (result.getCode() == 200) {
                            getRebateAuthInfoBean bean = result.getData();
                            id_2  = result.getData().getId();
                            String restapants = bean.getRealName();
                            // A null or whitespace-only name hides the whole name row, although
                            // its text is still set below.
                            if (restapants == null || restapants.trim().length() <= 0) {
                                linear_name.setVisibility(View.GONE);
                            }
                            tvRebateName.setText(bean.getRealName());
                            tvRebatePhone.setText(bean.getPhone());

                            // Types 0 to 5 map to fixed labels and type 6 shows the
                            // server-supplied name. Any other value leaves the view's existing
                            // text.
                            if (bean.getAuthIdentityType() == 0) {
                                tvRebateIdentity.setText("员工");
                            } else if (bean.getAuthIdentityType() == 1) {
                                tvRebateIdentity.setText("群主");
                            } else if (bean.getAuthIdentityType() == 2) {
                                tvRebateIdentity.setText("达人");
                            } else if (bean.getAuthIdentityType() == 3) {
                                tvRebateIdentity.setText("博主");
                            } else if (bean.getAuthIdentityType() == 4) {
                                tvRebateIdentity.setText("厨师");
                            } else if (bean.getAuthIdentityType() == 5) {
                                tvRebateIdentity.setText("宝妈");
                            } else if (bean.getAuthIdentityType() == 6) {
                                tvRebateIdentity.setText(bean.getAuthIdentityName());
                            }

                            // The image section is revealed only when at least one URL exists.
                            // Each URL is added to both lists in the same pass, which keeps their
                            // positions aligned.
                            if (bean.getUrls() != null && bean.getUrls().size() > 0) {
                                findViewById(R.id.rl_information).setVisibility(View.VISIBLE);
                                for (int i = 0; i < bean.getUrls().size(); i++) {
                                    informationData.add(new UpImgBean(bean.getUrls().get(i), null, null, 0));
                                    LocalMedia localMedia = new LocalMedia();
                                    localMedia.setPath(bean.getUrls().get(i));
                                    rebatePicList.add(localMedia);
                                }
                            }

                            // The adapter is built even when there are no URLs, giving an empty
                            // grid.
                            rebateAdapter = new RebateAdapter(R.layout.adapter_rebate_information, informationData, 2);
                            rlRebateInformation.setAdapter(rebateAdapter);


                            // Preview starts at the tapped position over the whole list, with
                            // downloading turned off.
                            rebateAdapter.setOnItemClickListener((adapter, view, position) ->
                                    PictureSelector.create(RebateInfoActivity.this)
                                            .themeStyle(com.fenvitec.dwxc.commonlibrary.R.style.picture_default_style)//设置样式参数
                                            .isNotPreviewDownload(true)
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .openExternalPreview(position, rebatePicList));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is logged and its message shown as a toast; the views
                        // keep their layout defaults.
                        Log.e("ZJW_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

}
