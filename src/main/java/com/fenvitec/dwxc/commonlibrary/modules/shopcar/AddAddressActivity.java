/*
 * Collects and submits one delivery address, either as a new entry or as an edit of an existing
 * AddressBean. start() launches it with a mode value and an optional bean, and initView() reads
 * that mode and, in edit mode, fills the fields and sets the tag and default-address styling from
 * the bean. onClick() routes every click by view id and updates shared state: the tag choice, the
 * default-address flags and the picked region names and code. completeAddress() checks the inputs,
 * builds a fresh AddressBean from that state and the text fields, and hands it to the view model
 * to add or update. The screen closes when the LiveData result arrives.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.DeleteAddress;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarView;
import com.fenvitec.dwxc.commonlibrary.widget.address.ASelectAddressPop;
import com.fenvitec.dwxc.commonlibrary.widget.address.AddressDao;
import com.fenvitec.dwxc.commonlibrary.widget.address.StringUtils;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加地址界面
 */
public class AddAddressActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener, TitleBarView.OnTitleBarListener {


    private LinearLayout mLlnn;
    private TextView mT1;
    private View mV1;
    private TextView mT2;
    private EditText mEdName;
    private View mV2;
    private TextView mT3;
    private EditText mEdPhone;
    private View mV3;
    private TextView mT4;
    TextView mTvChooseAddress;
    private View mV4;
    private EditText mEdDetailAddress;
    private View mV5;
    private TextView mT6;
    private TextView mT7;
    private View mV6;
    private Button iv_select_default;
    private RelativeLayout mRl;
    private LinearLayout mLl;
    private Button mBtnTagHome;
    private Button mBtnTagCompany;
    private EditText mEdAddTag;
    private Button mBtnTagJia;
    private Button mBtnComplete;
    private LinearLayout mLlAddTag;
    private BottomPopupView bottomPopupView;
    /**
     * Default-address choice in add mode only. True becomes defaultStatus 0 (default) on submit,
     * and false becomes 1.
     */
    private boolean isNormal = false;
    /**
     * Default-address choice in edit mode. initView() seeds it from the bean's defaultStatus, and
     * completeAddress() maps true to 0 and false to 1.
     */
    private boolean updateDefault = false;
    private LinearLayout mLlAdd;
    private View mVL1;
    /**
     * Region names filled by the address picker callback. They stay null until a region is picked;
     * in edit mode, null name_p or name_c means the bean's original province, city and post code
     * are sent instead.
     */
    String name_p;
    String name_c;
    String name_t;
    /**
     * Code of the picked leaf region, sent as the post code.
     */
    String code;
    /**
     * Mode from the launching intent: 0 adds, 1 edits. A missing extra gives 999, which matches
     * neither branch, so no fields are prefilled and completeAddress() sends no request.
     */
    private int type;
    /**
     * Address being edited; it is read from the intent only when type is 1. The delete action and
     * the edit branch of completeAddress() both read its id.
     */
    private AddressBean bean;
    /**
     * Tag choice: 0 none picked on this screen, 1 home, 2 company, 3 custom text taken from
     * tv_ok_address_tag. Edit mode never sets it from the bean, so 0 there means the bean's own
     * tag is kept on submit; in add mode 0 leaves the tag unset.
     */
    private int tag = 0;
    private LinearLayout mLlEditorOk;
    private TextView tv_ok_address_tag;
    private TextView tv_editor;
    private TextView tv_tag_ok;

    /**
     * Creates the Gloading status holder only once, wrapping this activity. Its retry action calls
     * onLoadRetry().
     */
    @Override
    protected void initLoadingStatusViewIfNeed() {
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(this).withRetry(new Runnable() {
                @Override
                public void run() {
                    // 重新请求数据
                    onLoadRetry();
                }
            });
        }
    }

    /**
     * Deletes the address being edited. The right title text reads "删除" only in edit mode, and
     * this reads bean, which only edit mode sets. A one-element id list is sent, and the screen
     * closes only when the view model emits true.
     */
    @Override
    public void onRightViewClick(TextView rightTextView) {
        super.onRightViewClick(rightTextView);
        DeleteAddress deleteAddress = new DeleteAddress();
        List<Integer> list = new ArrayList<>();
        list.add(bean.getId());
        deleteAddress.setIds(list);
        mViewModel.deleteAddress(deleteAddress).observe(this, aBoolean -> {
            if (aBoolean) {
                ToastUtils.showToast("删除成功");
                finish();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }



    /**
     * Binds every view and registers this activity as the click listener, so all clicks arrive at
     * onClick(). It then configures the title and the form from the launch mode, and finally
     * watches the custom-tag input.
     */
    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        iv_select_default = (Button) findViewById(R.id.iv_select_defaultnnn);
        iv_select_default.setOnClickListener(this);
        mVL1 = findViewById(R.id.v_l1);
        mT1 = (TextView) findViewById(R.id.t1);
        tv_ok_address_tag = (TextView) findViewById(R.id.tv_ok_address_tag);
        tv_editor = findViewById(R.id.tv_editor);
        tv_editor.setOnClickListener(this);
        tv_tag_ok = (TextView) findViewById(R.id.tv_tag_ok);
        tv_tag_ok.setOnClickListener(this);
        mEdName = (EditText) findViewById(R.id.ed_name);
        mV1 = findViewById(R.id.v1);
        mT2 = (TextView) findViewById(R.id.t2);
        mEdPhone = (EditText) findViewById(R.id.ed_phone);
        mV2 = findViewById(R.id.v2);
        mT3 = (TextView) findViewById(R.id.t3);
        mTvChooseAddress = (TextView) findViewById(R.id.tv_choose_address);
        mV3 = findViewById(R.id.v3);
        mT4 = (TextView) findViewById(R.id.t4);
        mEdDetailAddress = (EditText) findViewById(R.id.ed_detail_address);
        mV4 = findViewById(R.id.v4);
        mRl = (RelativeLayout) findViewById(R.id.rl);
        mBtnTagHome = (Button) findViewById(R.id.btn_tag_home);
        mBtnTagHome.setOnClickListener(this);
        mBtnTagCompany = (Button) findViewById(R.id.btn_tag_company);
        mBtnTagCompany.setOnClickListener(this);
        mLl = (LinearLayout) findViewById(R.id.ll);
        mBtnTagJia = (Button) findViewById(R.id.btn_tag_jia);
        mBtnTagJia.setOnClickListener(this);
        mV5 = findViewById(R.id.v_5);
        mT6 = (TextView) findViewById(R.id.t6);
        mT7 = (TextView) findViewById(R.id.t7);
        mV6 = findViewById(R.id.v_6);
        mBtnComplete = (Button) findViewById(R.id.btn_complete);
        mBtnComplete.setOnClickListener(this);
        mTvChooseAddress.setOnClickListener(this);
        mVL1.setOnClickListener(this);
        mT1.setOnClickListener(this);
        mEdName.setOnClickListener(this);
        mV1.setOnClickListener(this);
        mT2.setOnClickListener(this);
        mEdPhone.setOnClickListener(this);
        mV2.setOnClickListener(this);
        mT3.setOnClickListener(this);
        mV3.setOnClickListener(this);
        mT4.setOnClickListener(this);
        mEdDetailAddress.setOnClickListener(this);
        mV4.setOnClickListener(this);
        mRl.setOnClickListener(this);
        mLlnn = (LinearLayout) findViewById(R.id.llnn);
        mEdAddTag = (EditText) findViewById(R.id.ed_add_tag);
        mLlAddTag = (LinearLayout) findViewById(R.id.ll_add_tag);
        mLlEditorOk = (LinearLayout) findViewById(R.id.ll_editor_ok);
        mLlEditorOk.setOnClickListener(this);
        mV5.setOnClickListener(this);
        mLlAdd = (LinearLayout) findViewById(R.id.ll_add);
        mT6.setOnClickListener(this);
        mT7.setOnClickListener(this);
        mV6.setOnClickListener(this);
        // Read before the mode branches below; onClick() and completeAddress() branch on the same
        // value later.
        type = getIntent().getIntExtra("type", 999);
        if (type == 0) {
            mTitleView.getmCenterTV().setText("新增收货地址");
            mTitleView.getmRightTV().setText("");
        } else if (type == 1) {
            bean = (AddressBean) getIntent().getSerializableExtra("bean");
            mTitleView.getmCenterTV().setText("修改收货地址");
            mTitleView.getmRightTV().setText("删除");
            mEdName.setText(bean.getName());
            mEdPhone.setText(bean.getPhoneNumber());
            // Joins the three parts without a separator; for example, province "P", city "C" and
            // region "R" show as "PCR". A non-empty value here also lets the region check in
            // completeAddress() pass without opening the picker.
            mTvChooseAddress.setText(bean.getProvince() + bean.getCity() + bean.getRegion());
            mEdDetailAddress.setText(bean.getDetailAddress());
            //如果是默认标签，就不显示添加标签，同时显示标签选择
            if ("家".equals(bean.getTag())) {
                Drawable drawableYes = getResources().getDrawable(R.drawable.bg_tag_yes, null);
                Drawable drawableNo = getResources().getDrawable(R.drawable.bg_tag_no, null);
                mBtnTagHome.setBackground(drawableYes);
                mBtnTagHome.setTextColor(Color.WHITE);
                mBtnTagCompany.setBackground(drawableNo);
                mBtnTagCompany.setTextColor(Color.BLACK);
            } else if ("公司".equals(bean.getTag())) {
                Drawable drawableYes = getResources().getDrawable(R.drawable.bg_tag_yes, null);
                Drawable drawableNo = getResources().getDrawable(R.drawable.bg_tag_no, null);
                mBtnTagHome.setBackground(drawableNo);
                mBtnTagHome.setTextColor(Color.BLACK);
                mBtnTagCompany.setBackground(drawableYes);
                mBtnTagCompany.setTextColor(Color.WHITE);
            } else {
                //如果不是默认标签，也不是空，就显示自定义标签
                //如果是空就只显示添加标签
                if (!TextUtils.isEmpty(bean.getTag())) {
                    //隐藏添加标签
                    mBtnTagJia.setVisibility(View.GONE);
                    mLlAddTag.setVisibility(View.GONE);

                    //显示编辑，确定标签
                    mLlEditorOk.setVisibility(View.VISIBLE);
                    // Shows the stored custom tag as the selected chip, with the edit and confirm
                    // row visible and both preset buttons unselected.
                    tv_ok_address_tag.setText(bean.getTag());
                    Drawable tag_write_yes = getResources().getDrawable(R.drawable.tag_write_yes, null);
                    tv_ok_address_tag.setBackground(tag_write_yes);
                    tv_ok_address_tag.setTextColor(Color.WHITE);
                    Drawable tagEditor = getResources().getDrawable(R.drawable.tag_editor, null);
                    tv_editor.setBackground(tagEditor);
                    tv_editor.setTextColor(Color.WHITE);
                    Drawable drawableNo = getResources().getDrawable(R.drawable.bg_tag_no, null);

                    mBtnTagHome.setBackground(drawableNo);
                    mBtnTagHome.setTextColor(Color.BLACK);
                    mBtnTagCompany.setBackground(drawableNo);
                    mBtnTagCompany.setTextColor(Color.BLACK);
                } else {
                    // With no stored tag, only the add-tag button shows, and neither preset is
                    // highlighted.
                    mBtnTagJia.setVisibility(View.VISIBLE);
                    mLlAddTag.setVisibility(View.GONE);
                    mLlEditorOk.setVisibility(View.GONE);

                    Drawable drawableNo = getResources().getDrawable(R.drawable.bg_tag_no, null);
                    mBtnTagHome.setBackground(drawableNo);
                    mBtnTagHome.setTextColor(Color.BLACK);
                    mBtnTagCompany.setBackground(drawableNo);
                    mBtnTagCompany.setTextColor(Color.BLACK);
                }

            }

            //默认地址，0 为默认，1 为非默认
            int defaultStatus = bean.getDefaultStatus();
            // 0 means default and 1 means not default. Any other value leaves updateDefault false
            // and keeps the layout's background on the button.
            if (defaultStatus == 0) {
                updateDefault = true;
                Drawable add_default_yes = getResources().getDrawable(R.drawable.add_default_yes, null);
                Drawable add_default_no = getResources().getDrawable(R.drawable.add_default_no, null);
                iv_select_default.setBackground(add_default_yes);
            } else if (defaultStatus == 1) {
                updateDefault = false;
                Drawable add_default_yes = getResources().getDrawable(R.drawable.add_default_yes, null);
                Drawable add_default_no = getResources().getDrawable(R.drawable.add_default_no, null);
                iv_select_default.setBackground(add_default_no);
            }
        }

        //标签输入变化时点亮确定按钮
        mEdAddTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Any change, including deleting all text, switches the confirm button to its active
            // background; nothing here switches it back.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Drawable drawableYes = getResources().getDrawable(R.drawable.tag_ok_yes, null);
                tv_tag_ok.setBackground(drawableYes);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds a bottom popup with a shadow and a custom layout, and stores it in bottomPopupView
     * without showing it.
     */
    public void bottomPopupView() {

        bottomPopupView = (BottomPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.xpopup_shop_car_cheaper_ticket;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                    }

                });
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {


    }


    /**
     * Dispatches on the clicked view's id. Many views registered in initView() have no branch
     * here, so clicks on them do nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Selecting home highlights that button, clears company, and restyles the custom-tag chip
        // and edit button as unselected, without hiding them.
        if (id == R.id.btn_tag_home) {
            //1 代表选中了家
            tag = 1;
            Drawable drawableYes = getResources().getDrawable(R.drawable.bg_tag_yes, null);
            Drawable drawableNo = getResources().getDrawable(R.drawable.bg_tag_no, null);
            mBtnTagHome.setBackground(drawableYes);
            mBtnTagHome.setTextColor(Color.WHITE);
            mBtnTagCompany.setBackground(drawableNo);
            mBtnTagCompany.setTextColor(Color.BLACK);
            Drawable tag_write_no = getResources().getDrawable(R.drawable.tag_write_no, null);
            tv_ok_address_tag.setBackground(tag_write_no);
            tv_ok_address_tag.setTextColor(Color.BLACK);
            Drawable tagEditor_white = getResources().getDrawable(R.drawable.tag_editor_white, null);
            tv_editor.setBackground(tagEditor_white);
            tv_editor.setTextColor(Color.BLACK);

        } else if (id == R.id.btn_tag_company) {
            //2 代表选中了公司
            tag = 2;
            Drawable drawableYes1 = getResources().getDrawable(R.drawable.bg_tag_yes, null);
            Drawable drawableNo1 = getResources().getDrawable(R.drawable.bg_tag_no, null);
            mBtnTagHome.setBackground(drawableNo1);
            mBtnTagHome.setTextColor(Color.BLACK);

            mBtnTagCompany.setBackground(drawableYes1);
            mBtnTagCompany.setTextColor(Color.WHITE);
            Drawable tag_write_no1 = getResources().getDrawable(R.drawable.tag_write_no, null);
            tv_ok_address_tag.setBackground(tag_write_no1);
            tv_ok_address_tag.setTextColor(Color.BLACK);
            Drawable tagEditor_white1 = getResources().getDrawable(R.drawable.tag_editor_white, null);
            tv_editor.setBackground(tagEditor_white1);
            tv_editor.setTextColor(Color.BLACK);
        } else if (id == R.id.btn_tag_jia) {
            // Swaps the add-tag button for the custom-tag input row.
            mBtnTagJia.setVisibility(View.GONE);
            mLlAddTag.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_complete) {
            //完成，发送请求，保存地址
            completeAddress();

        } else if (id == R.id.tv_choose_address) {
            // Shows the loading state, then loads the region tree; each time the LiveData emits, a
            // new picker is built and shown over that list.
            showLoading();
            mViewModel.getNetList().observe(this, list -> {
                showLoadSuccess();
                ASelectAddressPop aPickerview = new ASelectAddressPop(list);
                // The picker reports four indexes, one per level, into the same list it was built
                // from; these indexes drive the lookups below.
                aPickerview.setSelectAddresFinish(new SelectAddresFinish() {
                    @Override
                    public void finish(int pi, int ci, int ai, int ti) {

                        // s is the decimal text of ti, for example ti = 3 gives "3". The else
                        // branch differs only in leaving name_t unchanged.
                        String s = "" + ti;
                        if (StringUtils.isNoEmpty(s)) {
                            String address = AddressDao.findAddress(list, pi, ci, ai, ti);
                            mTvChooseAddress.setText(address);

                            // Names come from successively deeper nodes: name_p from list[pi] →
                            // child ci, name_c one level below at ai, name_t from the leaf at ti.
                            // code is also taken from that leaf.
                            name_p = list.get(pi).getChildren().get(ci).getName();
                            name_c = list.get(pi).getChildren().get(ci).getChildren().get(ai).getName();
                            name_t = list.get(pi).getChildren().get(ci).getChildren().get(ai).getChildren().get(ti).getName();
                            code = list.get(pi).getChildren().get(ci).getChildren().get(ai).getChildren().get(ti).getCode();

                        } else {
                            String address = AddressDao.findAddress(list, pi, ci, ai, ti);
                            mTvChooseAddress.setText(address);
                            name_p = list.get(pi).getChildren().get(ci).getName();
                            name_c = list.get(pi).getChildren().get(ci).getChildren().get(ai).getName();
                            code = list.get(pi).getChildren().get(ci).getChildren().get(ai).getChildren().get(ti).getCode();

                        }


                    }

                });

                // Uses the platform fragment manager, so ASelectAddressPop must be a platform
                // dialog fragment.
                aPickerview.show(getFragmentManager(), "address");
            });

        } else if (id == R.id.tv_tag_ok) {//标签输入的确认按钮
            // Confirms the custom tag: the input text, which may be empty, becomes the chip text
            // and tag 3. The preset buttons are then shown unselected.
            tag = 3;
            mLlAddTag.setVisibility(View.GONE);
            mLlEditorOk.setVisibility(View.VISIBLE);
            String s = mEdAddTag.getText().toString();
            tv_ok_address_tag.setText(s);

            Drawable tag_write_yes = getResources().getDrawable(R.drawable.tag_write_yes, null);
            tv_ok_address_tag.setBackground(tag_write_yes);
            tv_ok_address_tag.setTextColor(Color.WHITE);
            Drawable tagEditor = getResources().getDrawable(R.drawable.tag_editor, null);
            tv_editor.setBackground(tagEditor);
            tv_editor.setTextColor(Color.WHITE);
            Drawable drawableNo1 = getResources().getDrawable(R.drawable.bg_tag_no, null);

            mBtnTagHome.setBackground(drawableNo1);
            mBtnTagHome.setTextColor(Color.BLACK);
            mBtnTagCompany.setBackground(drawableNo1);
            mBtnTagCompany.setTextColor(Color.BLACK);

        } else if (id == R.id.tv_editor) {//点击了编辑
            //显示添加标签
            mLlEditorOk.setVisibility(View.GONE);
            // Reopens the input row, keeping the text typed before, so the tag can be changed and
            // confirmed again.
            mLlAddTag.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_select_defaultnnn) {
            // Toggles the default-address flag that belongs to the current mode, and the button
            // background follows the new value. With type 999 neither flag changes.
            Drawable add_default_yes = getResources().getDrawable(R.drawable.add_default_yes, null);
            Drawable add_default_no = getResources().getDrawable(R.drawable.add_default_no, null);
            if (type == 0) {//新增

                if (isNormal) {
                    iv_select_default.setBackground(add_default_no);
                    isNormal = false;
                } else {
                    iv_select_default.setBackground(add_default_yes);
                    isNormal = true;
                }
            } else if (type == 1) {//修改
                if (updateDefault) {
                    iv_select_default.setBackground(add_default_no);
                    updateDefault = false;
                } else {
                    iv_select_default.setBackground(add_default_yes);
                    updateDefault = true;
                }
            }
        } else if (id == R.id.ll_editor_ok) {//点了确定
            // Re-selects the existing custom chip, keeping its current text, and deselects both
            // preset buttons.
            tag = 3;
            Drawable tag_write_yes1 = getResources().getDrawable(R.drawable.tag_write_yes, null);
            tv_ok_address_tag.setBackground(tag_write_yes1);
            tv_ok_address_tag.setTextColor(Color.WHITE);
            Drawable tagEditor1 = getResources().getDrawable(R.drawable.tag_editor, null);
            tv_editor.setBackground(tagEditor1);
            tv_editor.setTextColor(Color.WHITE);
            Drawable drawableNo2 = getResources().getDrawable(R.drawable.bg_tag_no, null);

            mBtnTagHome.setBackground(drawableNo2);
            mBtnTagHome.setTextColor(Color.BLACK);
            mBtnTagCompany.setBackground(drawableNo2);
            mBtnTagCompany.setTextColor(Color.BLACK);
        }
    }

    /**
     * Checks run in this order: name, region text, detail address, then the phone inside each mode
     * branch, and the first failure shows a toast and returns. A new AddressBean is built each
     * time, so in edit mode fields not set here are not carried over from bean.
     */
    private void completeAddress() {
        String name = mEdName.getText().toString();
        String phone = mEdPhone.getText().toString();

        // Computed before any check but read only in the mode branches below, after the name and
        // address checks have passed.
        boolean mobileNO = PhoneVerifyUtil.isMobileNO(phone);
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入收货人姓名");
            return;
        }
        String detailAddress = mEdDetailAddress.getText().toString();
        String address = mTvChooseAddress.getText().toString();

        // Tests the displayed region text, not the picked values, so a prefilled edit-mode text
        // passes even when name_p is still null.
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast("请输入所在地址");
            return;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.showToast("请输入详细地址，如街道，门牌号等");
            return;
        }

        AddressBean addressBean = new AddressBean();
        if (type == 0) {//新增
            //手机号码判断
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("请输入有效手机号码");
                return;
            }
            if (!mobileNO) {
                ToastUtils.showToast("请输入有效手机号码！");
                return;
            }
            addressBean.setPhoneNumber(phone);
            addressBean.setName(name);
            addressBean.setDetailAddress(detailAddress);
            // Add mode sends the picked values as they are, whatever they hold at this point.
            addressBean.setProvince(name_p);
            addressBean.setCity(name_c);
            addressBean.setRegion(name_t);
            addressBean.setPostCode(code);
            Drawable drawableYes = getResources().getDrawable(R.drawable.bg_tag_yes, null);

            // tag 0 falls through every case, so a new address is sent without a tag.
            if (tag == 1) {
                addressBean.setTag("家");
            } else if (tag == 2) {
                addressBean.setTag("公司");
            } else if (tag == 3) {
                addressBean.setTag(tv_ok_address_tag.getText().toString());
            }

            if (isNormal) {
                addressBean.setDefaultStatus(0);
            } else {
                addressBean.setDefaultStatus(1);
            }


        } else if (type == 1) {//修改
            // The id ties this update to the stored address; the other fields are copied one by
            // one below.
            addressBean.setId(this.bean.getId());
            addressBean.setName(name);
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("请输入有效手机号码");
                return;
            }

            if (!mobileNO) {
                ToastUtils.showToast("请输入有效手机号码");
                return;
            }
            addressBean.setPhoneNumber(phone);

            addressBean.setDetailAddress(detailAddress);

            // Picked values replace the originals only when both name_p and name_c are set. A null
            // name_t leaves the region unset rather than keeping the old one.
            if (name_p != null && name_c != null) {
                addressBean.setProvince(name_p);
                addressBean.setCity(name_c);
                if (name_t != null) {
                    addressBean.setRegion(name_t);
                }
                addressBean.setPostCode(code);
            } else {
                //原来的
                addressBean.setProvince(bean.getProvince());
                // Falls back to the original city and post code; the original region is copied
                // only when it is non-null.
                addressBean.setCity(bean.getCity());
                if (bean.getRegion() != null) {
                    addressBean.setRegion(bean.getRegion());
                }

                addressBean.setPostCode(bean.getPostCode());
            }

            Drawable drawableYes = getResources().getDrawable(R.drawable.bg_tag_yes, null);
            // tag 0 means no tag was chosen here, so the bean's original tag is resent, and it may
            // be null or empty.
            if (tag == 1) {
                addressBean.setTag("家");
            } else if (tag == 2) {
                addressBean.setTag("公司");
            } else if (tag == 3) {
                addressBean.setTag(tv_ok_address_tag.getText().toString());
            } else if (tag == 0) {
                addressBean.setTag(bean.getTag());
            }

            // updateDefault was seeded from the bean, so an untouched toggle resends the original
            // default status.
            if (updateDefault) {
                addressBean.setDefaultStatus(0);
            } else {
                addressBean.setDefaultStatus(1);
            }
        }

        //发送请求
        if (type == 0) {//新增
            // A false result returns silently and leaves the screen open. On true, result code 666
            // is set with the launching intent before finishing, so the caller can tell that an
            // address was added.
            mViewModel.addAddress(addressBean).observe(this, aBoolean -> {
                if (!aBoolean) {
                    return;
                }
                ToastUtils.showToast("添加成功");
                setResult(666, getIntent());
                finish();
            });
        } else if (type == 1) {
            // Shows the success toast and closes whenever the update LiveData emits.
            mViewModel.updateAddress(addressBean).observe(this, aBoolean -> {
                ToastUtils.showToast("修改成功");
                finish();
            });
        }
    }


    /**
     * type 0 adds and type 1 edits, and edit mode needs a non-null addressBean because initView()
     * reads it. The bean goes in as a serializable extra, matching getSerializableExtra() in
     * initView().
     */
    public static void start(Context context, int type, AddressBean addressBean) {//0，是新增，1 是修改
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bean", addressBean);
        context.startActivity(intent);
    }


    /**
     * Callback for ASelectAddressPop, reporting the chosen index at each of four levels of the
     * region list.
     */
    public interface SelectAddresFinish {
        void finish(int pi, int ci, int ai, int ti);
    }
}
