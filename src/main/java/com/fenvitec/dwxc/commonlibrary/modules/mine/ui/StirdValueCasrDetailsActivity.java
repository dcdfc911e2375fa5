/*
 * Shows one card template passed in through start, lets the user choose a purchase count and fill
 * in an invoice form, then places an order and hands off to PayActivity. initView first finds the
 * views and wires the listeners, and initData then asks MineVM for the template. From that
 * response and from the intent bean it fills the main card, the membership strip, the coupons, the
 * member levels and an optional attached card. The count controls rescale the total in tv_price,
 * and the submit handler reads the count text back. The invoice popup keeps its choices in type1,
 * type2 and contentType, posts either invoiceDzBean or beannn, and stores the returned id in
 * invoideId for the order.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.UmsInvoiceBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.ChuZhiKaCouponAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.GenerateOrderjson;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.UserTypeAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.NewStoredValueCardTemplateInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.StirdValueCasrBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.UserTypeBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.address.ASelectAddressPop;
import com.fenvitec.dwxc.commonlibrary.widget.address.AddressDao;
import com.fenvitec.dwxc.commonlibrary.widget.address.StringUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Card purchase screen built on BaseMVVMActivity with MineVM as the type of mViewModel. All three
 * network calls here go through it: the template lookup, the invoice save and the order.
 */
public class StirdValueCasrDetailsActivity extends BaseMVVMActivity<MineVM> {

    /**
     * Intent extra key shared by start, which writes the bean, and initView, which reads it back.
     * Both sides must use the same key, or the bean arrives as null.
     */
    private static String STIRDVALUECASRBEAN = "stirdValueCasrBean";

    /**
     * Packs the chosen card bean into the intent through the Serializable overload, which matches
     * getSerializableExtra in initView. Null is not checked here, but initData calls getId on the
     * bean, so callers must pass a real bean.
     */
    public static void start(Context context, StirdValueCasrBean stirdValueCasrBean) {
        Intent starter = new Intent(context, StirdValueCasrDetailsActivity.class);
        starter.putExtra(STIRDVALUECASRBEAN, stirdValueCasrBean);
        context.startActivity(starter);
    }

    private ConstraintLayout cl;
    private ImageView iv_bg;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_valid_period;
    private TextView tv_amount;
    private TextView tv_selling_price;
    private RelativeLayout rlNumber;
    private View viewNotesStart;
    private View viewNotesEnd;
    private LinearLayout llNotes;
    private TextView tvNotes;
    /**
     * Backing list for the member-level grid. The adapter is built over this list, so initData
     * appends to it and calls notifyDataSetChanged instead of creating a new adapter.
     */
    private ArrayList<UserTypeBean> userTypeBeans;
    private UserTypeAdapter userTypeAdapter;
    /**
     * Bean received through the intent. initData takes validity, price, card type, member levels
     * and attached-card values from it. Names, pictures and the store come from the network
     * response.
     */
    private StirdValueCasrBean stirdValueCasrBean;
    private CenterPopupView knowCenterPopupView;
    private ConstraintLayout cl_zeng;
    private ImageView iv_bg_zeng;
    private TextView tv_name_zeng;
    private TextView tv_address_zeng;
    private TextView tv_valid_period_zeng;
    private TextView tv_amount_zeng;
    private TextView tv_edit_buy_number;
    private TextView tv_price;
    /**
     * Invoice summary text. The submit handler compares it with the no-invoice label to set the
     * order's invoiceType flag, and each successful invoice save rewrites it.
     */
    TextView mTvInvoice;
    private LinearLayout ll_zengka;
    private RelativeLayout rl_huiyuan;
    private TextView tv_huiyuan_name;
    private TextView tv_huiyuan_type;
    private RecyclerView rv_youhuijuan;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stirdvaluecasrdetails;
    }

    @Override
    protected void onBindView(Bundle bindView) {
    }

    /**
     * Order matters: the bean is read first, every view lookup and listener comes next, and
     * initData runs last because its observer writes into views found by the init methods.
     * Handlers that use views found later, such as tv_price from initBottonView, read them only
     * when clicked, after initView has finished.
     */
    @Override
    protected void initView() {
        // getSerializableExtra gives null when the extra is absent. This screen expects to be
        // opened through start with a bean, since initData calls getId on it straight away.
        stirdValueCasrBean = (StirdValueCasrBean) getIntent().getSerializableExtra(STIRDVALUECASRBEAN);
        ImmersionBarUtil.BarForWhite(this);
        initCardView();
        initUserTypeView();
        initZengCardView();
        initAddDelete();
        initBill();
        initBottonView();
        initClcikListener();
        initHuiYuan();
        initYouHuiJuan();
        initData();
    }

    /**
     * Looks up the membership strip views; initData later colours them or hides the whole strip.
     */
    private void initHuiYuan() {
        rl_huiyuan = findViewById(R.id.rl_huiyuan);
        tv_huiyuan_name = findViewById(R.id.tv_huiyuan_name);
        tv_huiyuan_type = findViewById(R.id.tv_huiyuan_type);
    }

    /**
     * Coupon list view; it gets an adapter only when the template response carries coupons.
     */
    private void initYouHuiJuan() {
        rv_youhuijuan = findViewById(R.id.rv_youhuijuan);
    }

    /**
     * Store and product ids copied from the template response and read by the submit handler.
     * Until the response arrives they hold their defaults, 0, null and 0, and these are what an
     * early submit would put into the order line.
     */
    private int storeId;
    private String storeName;
    private int id_2;
    /**
     * Fetches the template for the intent bean's id and fills the screen. Inside the lambda, bean
     * is the network response and stirdValueCasrBean is the intent bean; each on-screen value
     * comes from one or the other as written below.
     */
    private void initData() {
        // The observer is bound to this activity's lifecycle and runs for each value the returned
        // LiveData delivers.
        mViewModel.newStoredValueCardTemplateInfo(stirdValueCasrBean.getId()).observe(this, bean -> {
            NewStoredValueCardTemplateInfoBean.UmsMemberShipCardTemplateBean umsMemberShipCardTemplate = bean.getUmsMemberShipCardTemplate();
            // A null membership template hides the strip. Otherwise its levelId picks the text
            // colour and background.
            if (umsMemberShipCardTemplate!=null){
                // Only levelId 1 to 4 have a case. Any other value keeps the layout's colours and
                // background, but the two names below are still set.
                switch (umsMemberShipCardTemplate.getLevelId()) {
                    case 1:
                        tv_huiyuan_name.setTextColor(Color.parseColor("#ff59371e"));
                        tv_huiyuan_type.setTextColor(Color.parseColor("#ff59371e"));
                        rl_huiyuan.setBackground(getResources().getDrawable(R.mipmap.bg_pukabeijing));
                        break;
                    case 2:
                        tv_huiyuan_name.setTextColor(Color.parseColor("#ff4e5358"));
                        tv_huiyuan_type.setTextColor(Color.parseColor("#ff4e5358"));
                        rl_huiyuan.setBackground(getResources().getDrawable(R.mipmap.bg_yinkabeijing));
                        break;
                    case 3:
                        tv_huiyuan_name.setTextColor(Color.parseColor("#ff745e24"));
                        tv_huiyuan_type.setTextColor(Color.parseColor("#ff745e24"));
                        rl_huiyuan.setBackground(getResources().getDrawable(R.mipmap.bg_jinkabeijing));
                        break;
                    case 4:
                        tv_huiyuan_name.setTextColor(Color.parseColor("#ff2e425f"));
                        tv_huiyuan_type.setTextColor(Color.parseColor("#ff2e425f"));
                        rl_huiyuan.setBackground(getResources().getDrawable(R.mipmap.bg_zuankabeijing));
                        break;
                }
                // Level and type names are set whenever a membership template exists, whatever its
                // levelId.
                tv_huiyuan_name.setText(umsMemberShipCardTemplate.getLevelName());
                tv_huiyuan_type.setText(umsMemberShipCardTemplate.getTypeName());
            }else {
                // The strip is removed from layout, and its texts are left as they are.
                rl_huiyuan.setVisibility(View.GONE);
            }

            // The coupon adapter is attached only for a non-empty list. For an empty list the
            // recycler is left without an adapter and shows nothing.
            List<NewStoredValueCardTemplateInfoBean.SmsCouponListBean> smsCouponList = bean.getSmsCouponList();
            if (!ListUtils.isEmpty(smsCouponList)){
                ChuZhiKaCouponAdapter couponAdapter = new ChuZhiKaCouponAdapter(smsCouponList);
                rv_youhuijuan.setAdapter(couponAdapter);
            }
            // Kept for the order line. storeId and storeName identify the store, and id_2, the
            // response's own id, becomes productId.
            storeId = bean.getStoreId();
            storeName = bean.getStoreName();
            id_2 = bean.getId();

            // Glide loads the card picture into iv_bg, bound to this activity, without blocking
            // this callback.
            Glide.with(this).load(bean.getPicBright()).into(iv_bg);
            tv_name.setText(bean.getCardName());
            tv_address.setText(bean.getStoreName());

            // Validity text has three cases. cardType 6 gets a fixed text. Otherwise a non-empty
            // day count from the intent bean is placed inside a fixed sentence, for example 30
            // becomes a thirty-day text. Otherwise the start and end timestamps are cut and joined
            // as a range.
            if (stirdValueCasrBean.getCardType() == 6) {
                tv_valid_period.setText("有效期：长期有效");
            } else {
                if (stirdValueCasrBean.getGetInvalidDays() != null && !"".equals(stirdValueCasrBean.getGetInvalidDays())) {
                    tv_valid_period.setText("有效期：购买后" + stirdValueCasrBean.getGetInvalidDays() + "天有效");
                } else {
                    // substring(0, 11) keeps the first 11 characters of each timestamp, so each
                    // one must be at least that long. A null timestamp becomes an empty string,
                    // and that side of the range shows blank.
                    String startValidDate = stirdValueCasrBean.getEffectiveStartTime() != null ? stirdValueCasrBean.getEffectiveStartTime().substring(0, 11) : "";
                    String endValidDate = stirdValueCasrBean.getEffectiveEndTime() != null ? stirdValueCasrBean.getEffectiveEndTime().substring(0, 11) : "";
                    tv_valid_period.setText("有效期：" + startValidDate + "至 " + endValidDate);
                }
            }
            // The notes text is set for every card type, but llNotes is visible only for types 5,
            // 6 and 7, through the switch below.
            tvNotes.setText(stirdValueCasrBean.getDescription());
            // The selling price is the intent bean's payAmount appended to a fixed prefix.
            // TextUtil.setText also receives the currency sign and the sizes 12 and 17 for
            // styling.
            tv_selling_price.setText(TextUtil.setText("售价：¥" + stirdValueCasrBean.getPayAmount(), "¥", 12, 17));
            // cardType decides visibility and text colour. Types 5, 6 and 7 hide the count row
            // rlNumber and show the notes block; any other type does the reverse. Hiding the row
            // only hides the controls: the count text is still sent with the order.
            switch (stirdValueCasrBean.getCardType()) {
                case 6:
                    rlNumber.setVisibility(View.GONE);
                    viewNotesStart.setVisibility(View.VISIBLE);
                    viewNotesEnd.setVisibility(View.VISIBLE);
                    llNotes.setVisibility(View.VISIBLE);
                    tv_name.setTextColor(Color.parseColor("#A79379"));
                    tv_address.setTextColor(Color.parseColor("#A79379"));
                    tv_valid_period.setTextColor(Color.parseColor("#A79379"));
                    tv_amount.setTextColor(Color.parseColor("#A79379"));
                    tv_selling_price.setTextColor(Color.parseColor("#A79379"));
                    // Type 6 shows the intent bean's card money with a currency sign, like the
                    // default case, but in its own text colour.
                    tv_amount.setText(TextUtil.setText￥("¥" + stirdValueCasrBean.getCardMoney(), 15, 25));
                    break;
                case 5:
                    rlNumber.setVisibility(View.GONE);
                    viewNotesStart.setVisibility(View.VISIBLE);
                    viewNotesEnd.setVisibility(View.VISIBLE);
                    llNotes.setVisibility(View.VISIBLE);
                    tv_name.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_address.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_valid_period.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_amount.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_selling_price.setTextColor(Color.parseColor("#FFFFFF"));
                    // For type 5 the response's cardUseType decides the amount. A value of 1 shows
                    // the card money with a currency sign. Any other value shows the response's
                    // use count followed by a suffix character, for example 10 with that suffix.
                    if (bean.getCardUseType()==1){
                        tv_amount.setText(TextUtil.setText￥("¥" + stirdValueCasrBean.getCardMoney(), 15, 25));
                    }else {
                        tv_amount.setText(TextUtil.setText￥(bean.getCardUseNum() + "次", 15, 25));
                    }
                    break;
                case 7:
                    rlNumber.setVisibility(View.GONE);
                    viewNotesStart.setVisibility(View.VISIBLE);
                    viewNotesEnd.setVisibility(View.VISIBLE);
                    llNotes.setVisibility(View.VISIBLE);
                    tv_name.setTextColor(Color.parseColor("#A79379"));
                    tv_address.setTextColor(Color.parseColor("#A79379"));
                    tv_valid_period.setTextColor(Color.parseColor("#A79379"));
                    tv_amount.setTextColor(Color.parseColor("#A79379"));
                    tv_selling_price.setTextColor(Color.parseColor("#A79379"));
                    // Type 7 shows a fixed text in place of an amount.
                    tv_amount.setText(TextUtil.setText￥("无限次", 15, 25));
                    break;
                default:
                    // Any other card type shows the count row and hides the notes block, with
                    // white text and the card money as the amount.
                    rlNumber.setVisibility(View.VISIBLE);
                    viewNotesStart.setVisibility(View.GONE);
                    viewNotesEnd.setVisibility(View.GONE);
                    llNotes.setVisibility(View.GONE);
                    tv_name.setTextColor(Color.parseColor("#ffffff"));
                    tv_address.setTextColor(Color.parseColor("#ffffff"));
                    tv_valid_period.setTextColor(Color.parseColor("#ffffff"));
                    tv_amount.setTextColor(Color.parseColor("#ffffff"));
                    tv_selling_price.setTextColor(Color.parseColor("#ffffff"));
                    tv_amount.setText(TextUtil.setText￥("¥" + stirdValueCasrBean.getCardMoney(), 15, 25));
                    break;
            }

            // cardMemberLevel is a comma-separated list of level codes, and each code maps to one
            // icon and label entry in order. For example "0,2" adds two entries, and codes outside
            // 0 to 4 add nothing. split is called on the value directly, so it must not be null.
            String[] cardMemberLevel = stirdValueCasrBean.getCardMemberLevel().split(",");
            for (int i = 0; i < cardMemberLevel.length; i++) {
                switch (cardMemberLevel[i]) {
                    case "0":
                        userTypeBeans.add(new UserTypeBean(R.mipmap.icon_putong, "普通用户"));
                        break;
                    case "1":
                        userTypeBeans.add(new UserTypeBean(R.mipmap.icon_puka, "普卡会员"));
                        break;
                    case "2":
                        userTypeBeans.add(new UserTypeBean(R.mipmap.icon_yinka, "银卡会员"));
                        break;
                    case "3":
                        userTypeBeans.add(new UserTypeBean(R.mipmap.icon_putonghuiyuan, "金卡会员"));
                        break;
                    case "4":
                        userTypeBeans.add(new UserTypeBean(R.mipmap.icon_zuanka, "钻石会员"));
                        break;
                }
            }
            // One full refresh after the loop covers every entry added.
            userTypeAdapter.notifyDataSetChanged();
            // attachStaus 1 shows the attached-card block filled from the response and the intent
            // bean; any other value hides it.
            if (bean.getAttachStaus() == 1) {//如果有赠卡
                cl_zeng.setVisibility(View.VISIBLE);

                Glide.with(this).load(bean.getAttachCardPicBright()).into(iv_bg_zeng);
                tv_name_zeng.setText(bean.getAttachCardName());
                tv_address_zeng.setText(bean.getStoreName());
                // The attached card's amount comes from the intent bean, like the main card money,
                // while its name and picture come from the response.
                tv_amount_zeng.setText(TextUtil.setText￥("¥" + stirdValueCasrBean.getAttachCardMoney(), 15, 25));

                // The attached card reuses the main card's day count from the intent bean. Only
                // when that is empty does it fall back to its own start and end timestamps, cut to
                // 11 characters as for the main card.
                if (stirdValueCasrBean.getGetInvalidDays() != null && !"".equals(stirdValueCasrBean.getGetInvalidDays())) {
                    tv_valid_period_zeng.setText("有效期：购买后" + stirdValueCasrBean.getGetInvalidDays() + "天有效");
                } else {
                    String zeng_startValidDate = stirdValueCasrBean.getAttachCardEffectiveStartTime() != null ? stirdValueCasrBean.getAttachCardEffectiveStartTime().substring(0, 11) : "";
                    String zeng_endValidDate = stirdValueCasrBean.getAttachCardEffectiveEndTime() != null ? stirdValueCasrBean.getAttachCardEffectiveEndTime().substring(0, 11) : "";
                    tv_valid_period_zeng.setText("有效期：" + zeng_startValidDate + "至 " + zeng_endValidDate);

                }

                tv_name_zeng.setTextColor(Color.parseColor("#ffffff"));
                tv_address_zeng.setTextColor(Color.parseColor("#ffffff"));
                tv_valid_period_zeng.setTextColor(Color.parseColor("#ffffff"));
                tv_amount_zeng.setTextColor(Color.parseColor("#ffffff"));
            } else {
                cl_zeng.setVisibility(View.GONE);
            }

            // The first total is one unit's payAmount. The count handlers treat this text as count
            // times unit price and recover the unit price from it, so the value set here is the
            // base for every later rescale.
            tv_price.setText(TextUtil.setText￥("¥" + stirdValueCasrBean.getPayAmount(), 15, 18));//支付

        });


    }

    /**
     * Finds the main card views that initData fills; this must run before the template response is
     * handled.
     */
    private void initCardView() {
        cl = findViewById(R.id.cl);
        iv_bg = findViewById(R.id.iv_bg);
        tv_name = findViewById(R.id.tv_name);
        tv_address = findViewById(R.id.tv_address);
        tv_valid_period = findViewById(R.id.tv_valid_period);
        tv_amount = findViewById(R.id.tv_amount);
        tv_selling_price = findViewById(R.id.tv_selling_price);
        rlNumber = findViewById(R.id.rl_number);
        viewNotesStart = findViewById(R.id.view_notes_start);
        viewNotesEnd = findViewById(R.id.view_notes_end);
        llNotes = findViewById(R.id.ll_notes);
        tvNotes = findViewById(R.id.tv_notes);

    }

    /**
     * Two-column grid of member-level entries. The list starts empty here and is filled when the
     * template arrives.
     */
    private void initUserTypeView() {
        RecyclerView userTyperecyclerView = findViewById(R.id.rv_user_type);
        userTyperecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        userTypeBeans = new ArrayList<>();
        userTypeAdapter = new UserTypeAdapter(R.layout.adapter_user_type, userTypeBeans);
        userTyperecyclerView.setAdapter(userTypeAdapter);
    }

    /**
     * Finds the attached-card views; initData shows or hides cl_zeng according to attachStaus.
     */
    private void initZengCardView() {
        ll_zengka = findViewById(R.id.ll_zengka);
        cl_zeng = findViewById(R.id.cl_zeng);
        iv_bg_zeng = findViewById(R.id.iv_bg_zeng);
        tv_name_zeng = findViewById(R.id.tv_name_zeng);
        tv_address_zeng = findViewById(R.id.tv_address_zeng);
        tv_valid_period_zeng = findViewById(R.id.tv_valid_period_zeng);
        tv_amount_zeng = findViewById(R.id.tv_amount_zeng);

    }

    /**
     * Wires the minus and plus controls around tv_edit_buy_number. The count exists only as that
     * TextView's text: each handler parses it, writes the new value back and rescales tv_price,
     * and the submit handler later sends the same text as productCount.
     */
    private void initAddDelete() {
        tv_edit_buy_number = findViewById(R.id.tv_edit_buy_number);

        ImageView iv_edit_subtract = findViewById(R.id.iv_edit_subtract);
        iv_edit_subtract.setOnClickListener(v -> {
            // The floor is 1. At count 1 a toast is shown and neither the count nor the total
            // changes. The text must parse as an integer, since Integer.valueOf throws otherwise.
            if (Integer.valueOf(tv_edit_buy_number.getText().toString()) == 1) {//当不多于一件时，减少不能继续减了
                ToastUtils.showToast("数量不能再减少了");
            } else {
                // The old count is saved before the text changes, because the rescale below
                // divides by the old count and multiplies by the new count read back from the
                // view.
                String num = tv_edit_buy_number.getText().toString();
                tv_edit_buy_number.setText("" + (Integer.valueOf(tv_edit_buy_number.getText().toString()) - 1));
                // substring(1) drops the leading "¥". The count text is updated first and then
                // read back as the new count, and the total is scaled by new count over old count.
                // Example: ¥100.0 at count 2 becomes 100.0 / 2 * 1 = ¥50.00 on subtract.
                double price = Double.valueOf(tv_price.getText().toString().substring(1, tv_price.getText().toString().length()));
                tv_price.setText(TextUtil.setText￥("¥" + BigDecimal.valueOf(price / Integer.valueOf(num) * Double.valueOf(tv_edit_buy_number.getText().toString())).setScale(2, RoundingMode.HALF_UP).toPlainString(), 15, 18));
            }

            // Runs after either branch so the minus icon matches the count, including after a
            // refused decrement at 1.
            isJianColor(tv_edit_buy_number, iv_edit_subtract);

        });
        ImageView iv_edit_add = findViewById(R.id.iv_edit_add);
        // No upper bound is checked; each click adds one to the shown count.
        iv_edit_add.setOnClickListener(v -> {

            // As in the minus handler, the old count is taken before the text changes, so that the
            // total divided by it gives the unit price.
            String num = tv_edit_buy_number.getText().toString();
            tv_edit_buy_number.setText("" + (Integer.valueOf(tv_edit_buy_number.getText().toString()) + 1));
            // Same scaling upward: ¥100.0 at count 2 becomes 100.0 / 2 * 3 = ¥150.00. The number is
            // rounded half up to two places and written as a plain decimal.
            double price = Double.valueOf(tv_price.getText().toString().substring(1, tv_price.getText().toString().length()));
            tv_price.setText(TextUtil.setText￥("¥" + BigDecimal.valueOf(price / Integer.valueOf(num) * Double.valueOf(tv_edit_buy_number.getText().toString())).setScale(2, RoundingMode.HALF_UP).toPlainString(), 15, 18));

            // After an increment from 1 the count is 2, so this call switches the minus icon to
            // its second background.
            isJianColor(tv_edit_buy_number, iv_edit_subtract);

        });
    }

    /**
     * The parameters shadow the fields of the same names, so the method acts on what it is given.
     * Count 1 sets after_jian and any other count sets after_jian_huo; for example, going from 2
     * down to 1 switches back to after_jian.
     */
    private void isJianColor(TextView tv_edit_buy_number, ImageView iv_edit_subtract) {
        if (Integer.valueOf(tv_edit_buy_number.getText().toString()) == 1) {//当不多于一件时，变灰复原
            iv_edit_subtract.setBackground(getResources().getDrawable(R.mipmap.after_jian));

        } else {
            iv_edit_subtract.setBackground(getResources().getDrawable(R.mipmap.after_jian_huo));//当大于一件时，变可用恢复
        }
    }

    /**
     * Cached invoice popup. It is built on the first call to bottomPopupView, and later calls show
     * this same instance again.
     */
    private BottomPopupView bottomPopupView;
    /**
     * Last saved invoice data. The popup reads it to prefill the form, and each successful save
     * copies the sent values back into it. Most copies are guarded by an emptiness check, so a
     * field sent empty keeps its earlier value.
     */
    UmsInvoiceBean invoiceBean = new UmsInvoiceBean();//已保存的发票信息
    /**
     * Gates the invoice kinds. Restoring type 1 needs invoiceLimit 1 or 2, restoring type 2 needs
     * 2, and only 2 leaves the second kind option enabled. At its starting value of 0, neither
     * restore branch runs and that option is disabled.
     */
    private int invoiceLimit = 0;//发票限制，为2时才允许增值税专票
    /**
     * Set to 1 when the first kind is checked in the popup's kind group.
     */
    private int invoiceType = -1;
    /**
     * These three belong to each instance of this activity, so a new screen starts with the
     * defaults rather than the last selection made elsewhere.
     */
    private int contentType;//发票内容类型
    /**
     * Chooses which request the confirm button builds: 1 validates and sends invoiceDzBean, and 2
     * sends beannn. It is set by the restore, by the enablement block and by the kind radio group.
     */
    private int type1 = 1;//发票种类：1电子，2专票
    /**
     * Title choice within type1 1: 0 reads the personal fields and 1 reads the unit fields. It
     * starts at 0.
     */
    private int type2;//发票抬头：0个人，1单位

    /**
     * Finds the invoice summary text and makes rl_open open the invoice popup.
     */
    private void initBill() {
        mTvInvoice = findViewById(R.id.tv_invoice);

        RelativeLayout rl_open = findViewById(R.id.rl_open);
        rl_open.setOnClickListener(mView -> bottomPopupView());
    }

    /**
     * Builds the invoice bottom sheet on first use and shows it on every call. Form state lives in
     * activity fields and in the cached view, so reopening shows whatever the user left there.
     */
    public void bottomPopupView() {

        if (bottomPopupView == null) {
            bottomPopupView = (BottomPopupView) new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .autoFocusEditText(true)
                    .asCustom(new BottomPopupView(this) {

                        // Layout of the invoice form; every lookup in onCreate below searches this
                        // layout.
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout._xpopup_shop_car_invoice;
                        }

                        // Unqualified findViewById and getResources inside this anonymous class
                        // resolve to the popup view's own methods, so the lookups search the
                        // popup's layout and not the activity's.
                        @Override
                        protected void onCreate() {
                            super.onCreate();
                            // Closing only dismisses the popup. Nothing is sent and invoiceBean is
                            // left unchanged.
                            ImageView iv_x_close = findViewById(R.id.iv_x_close);
                            iv_x_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomPopupView.dismiss();
                                }
                            });

                            RadioGroup rg_invoice2 = findViewById(R.id.rg_invoice2);

                            RadioGroup rg_invoice = findViewById(R.id.rg_invoice);

                            RadioGroup rg_invoice3 = findViewById(R.id.rg_invoice3);

                            RadioButton rb_invoice_person = findViewById(R.id.rb_invoice_person);
                            RadioButton rb_invoice_erp = findViewById(R.id.rb_invoice_erp);
                            RadioButton rb_invoice_else = findViewById(R.id.rb_invoice_else);
                            RadioButton rb_invoice_unit = findViewById(R.id.rb_invoice_unit);
                            RadioButton rb_invoice_goods_information = findViewById(R.id.rb_invoice_goods_information);
                            RadioButton rb_invoice_goods_content = findViewById(R.id.rb_invoice_goods_content);
                            TextView tip_tv = findViewById(R.id.tv_n9);

                            RelativeLayout rl_person = findViewById(R.id.rl_person);
                            RelativeLayout rl_unit = findViewById(R.id.rl_unit);
                            RelativeLayout rl_unit_open = findViewById(R.id.rl_unit_open);

                            TextView tv_unfold = findViewById(R.id.tv_unfold);
                            TextView tv_name4 = findViewById(R.id.tv_name4);
                            ImageView iv_down2 = findViewById(R.id.iv_down2);
                            TextView tv_pack_up = findViewById(R.id.tv_pack_up);
                            TextView tv_n3 = findViewById(R.id.tv_n3);

                            ImageView iv_up2 = findViewById(R.id.iv_up2);

                            Button btn_ok_xpopu = findViewById(R.id.btn_ok_xpopu);

                            //个人
                            EditText et_cell = findViewById(R.id.et_cell);//手机号
                            //单位
                            EditText et_cell_unit = findViewById(R.id.et_cell_unit);//手机号
                            EditText et_email = findViewById(R.id.et_email);//邮箱
                            EditText et_email_unit = findViewById(R.id.et_email_unit);//邮箱
                            EditText et_unit_name = findViewById(R.id.et_unit_name);//单位名称
                            EditText et_code = findViewById(R.id.et_code);//纳税人识别码
                            EditText et_login_address = findViewById(R.id.et_login_address);//注册地址
                            EditText et_login_tell = findViewById(R.id.et_login_tell);//注册电话
                            EditText et_bank_name = findViewById(R.id.et_bank_name);//开户银行
                            EditText et_bank_number = findViewById(R.id.et_bank_number);//银行账号

                            TextView tv_n4 = findViewById(R.id.tv_n4);
                            TextView tv_zz_describe = findViewById(R.id.tv_zz_describe);
                            LinearLayout ll_dianzi = findViewById(R.id.ll_dianzi);
                            LinearLayout ll_zengzhi = findViewById(R.id.ll_zengzhi);
                            RelativeLayout rl_zengzhi = findViewById(R.id.rl_zengzhi);

                            //增值税专票
                            EditText et_unit_name_zz = findViewById(R.id.et_unit_name_zz);//单位名称
                            EditText et_code_zz = findViewById(R.id.et_code_zz);//纳税人识别码
                            EditText et_login_address_zz = findViewById(R.id.et_login_address_zz);//注册地址
                            EditText et_login_tell_zz = findViewById(R.id.et_login_tell_zz);//注册电话
                            EditText et_bank_name_zz = findViewById(R.id.et_bank_name_zz);//开户银行
                            EditText et_bank_number_zz = findViewById(R.id.et_bank_number_zz);//银行账号
                            RadioButton rb_invoice_goods_information_zz = findViewById(R.id.rb_invoice_goods_information_zz);
                            EditText et_name_zz = findViewById(R.id.et_name_zz);
                            EditText et_cell_zz = findViewById(R.id.et_cell_zz);
                            EditText et_address_detail_zz = findViewById(R.id.et_address_detail_zz);
                            TextView tv_address_zz = findViewById(R.id.tv_address_zz);
                            ImageView iv_invoice_address = findViewById(R.id.iv_invoice_address);
                            // Prefill from invoiceBean. Content type 0 or 1 checks the matching
                            // content radio and sets its tip, and then the saved type picks which
                            // kind's form is restored. The radio listeners are attached only after
                            // this block, so setChecked here does not run them; the restore sets
                            // type1, type2 and contentType itself and copies each value into that
                            // kind's request bean.
                            if (invoiceBean != null) {  //回显已保存的发票信息
                                //首先回显的是发票内容
                                if (invoiceBean.getContentType() == 0) {
                                    contentType = 0;  //显示商品明细时
                                    invoiceDzBean.setContentType(contentType);
                                    rb_invoice_goods_information.setChecked(true);
                                    rb_invoice_goods_content.setChecked(false);
                                    tip_tv.setText("发票内容将显示详细商品名称与价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额。");
                                } else if (invoiceBean.getContentType() == 1) {
                                    contentType = 1;  //显示商品类别时
                                    invoiceDzBean.setContentType(contentType);
                                    rb_invoice_goods_information.setChecked(false);
                                    rb_invoice_goods_content.setChecked(true);
                                    tip_tv.setText("发票内容将显示本单商品所属类别（厨具及厨具配件）及价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额");
                                }

                                //然后回显发票种类，默认选中第一个选项
                                rb_invoice_erp.setChecked(true);
                                // The first kind is checked before the type test, so a saved type
                                // that matches no branch still leaves one kind checked.
                                rb_invoice_else.setChecked(false);
                                //判断发票类型  type1
                                if (invoiceBean.getType() == 1 && (invoiceLimit == 1 || invoiceLimit == 2)) {  //表示发票种类选择的是电子
                                    // The first kind needs invoiceLimit 1 or 2. This branch shows
                                    // ll_dianzi and hides both parts of the ll_zengzhi form.
                                    type1 = 1;  //显示电子发票信息
                                    invoiceDzBean.setType1(type1);
                                    tv_zz_describe.setVisibility(View.GONE);
                                    tv_n4.setVisibility(View.VISIBLE);
                                    ll_dianzi.setVisibility(View.VISIBLE);
                                    ll_zengzhi.setVisibility(View.GONE);
                                    rl_zengzhi.setVisibility(View.GONE);

                                    rb_invoice_erp.setChecked(true);
                                    rb_invoice_else.setChecked(false);


                                    //判断抬头是个人还是单位
                                    if (invoiceBean.getTitle() == 0) {  //普通个人发票
                                        //不显示单位抬头
                                        rl_person.setVisibility(View.VISIBLE);
                                        // Personal title: the unit panel is hidden, and the saved
                                        // phone and email are copied into invoiceDzBean and the
                                        // text fields, each only when non-empty.
                                        rl_unit.setVisibility(View.GONE);
                                        type2 = 0;
                                        invoiceDzBean.setType2(type2);

                                        rb_invoice_person.setChecked(true);
                                        rb_invoice_unit.setChecked(false);
                                        //显示手机号和邮箱
                                        String userPhone = invoiceBean.getPersonPhone();
                                        String userEmail = invoiceBean.getReceiverMail();
                                        if (!TextUtils.isEmpty(userPhone)) {
                                            invoiceDzBean.setPersonPhone(userPhone);
                                            et_cell.setText(userPhone);
                                        }
                                        if (!TextUtils.isEmpty(userEmail)) {
                                            invoiceDzBean.setReceiverMail(userEmail);
                                            et_email.setText(userEmail);
                                        }

                                    } else if (invoiceBean.getTitle() == 1) { //普通公司发票

                                        // Unit title: each saved company field goes into
                                        // invoiceDzBean and its EditText only when non-empty, so
                                        // an empty saved field leaves the view's current text in
                                        // place.
                                        rl_person.setVisibility(View.GONE);
                                        rl_unit.setVisibility(View.VISIBLE);

                                        type2 = 1;
                                        invoiceDzBean.setType2(type2);
                                        rb_invoice_person.setChecked(false);
                                        rb_invoice_unit.setChecked(true);
                                        //显示单位信息：单位名称，纳税人识别码，手机号，邮箱，注册地址，注册电话，银行名称，银行账号
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessName())) {
                                            invoiceDzBean.setBusinessName(invoiceBean.getBusinessName());
                                            et_unit_name.setText(invoiceBean.getBusinessName());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessCode())) {
                                            invoiceDzBean.setBusinessCode(invoiceBean.getBusinessCode());
                                            et_code.setText(invoiceBean.getBusinessCode());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getPersonPhone())) {
                                            invoiceDzBean.setPersonPhone(invoiceBean.getPersonPhone());
                                            et_cell_unit.setText(invoiceBean.getPersonPhone());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getReceiverMail())) {
                                            invoiceDzBean.setReceiverMail(invoiceBean.getReceiverMail());
                                            et_email_unit.setText(invoiceBean.getReceiverMail());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistAddress())) {
                                            invoiceDzBean.setBusinessRegistAddress(invoiceBean.getBusinessRegistAddress());
                                            et_login_address.setText(invoiceBean.getBusinessRegistAddress());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistPhone())) {
                                            invoiceDzBean.setBusinessRegistPhone(invoiceBean.getBusinessRegistPhone());
                                            et_login_tell.setText(invoiceBean.getBusinessRegistPhone());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessBank())) {
                                            invoiceDzBean.setBusinessBank(invoiceBean.getBusinessBank());
                                            et_bank_name.setText(invoiceBean.getBusinessBank());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessAccount())) {
                                            invoiceDzBean.setBusinessAccount(invoiceBean.getBusinessAccount());
                                            et_bank_number.setText(invoiceBean.getBusinessAccount());
                                        }


                                    }


                                } else if (invoiceBean.getType() == 2 && invoiceLimit == 2) {//只有当选择了双模式时，才会显示增值税

                                    // Second kind: values go into beannn instead of invoiceDzBean,
                                    // and the ll_zengzhi form is shown in place of ll_dianzi.
                                    type1 = 2;//表示发票种类选择了专票
                                    beannn.setType1(2);
                                    tv_zz_describe.setVisibility(View.VISIBLE);
                                    tv_n4.setVisibility(View.GONE);
                                    ll_dianzi.setVisibility(View.GONE);
                                    ll_zengzhi.setVisibility(View.VISIBLE);
                                    rl_zengzhi.setVisibility(View.VISIBLE);

                                    rb_invoice_erp.setChecked(false);
                                    rb_invoice_else.setChecked(true);

                                    //显示单位信息：单位名称，纳税人识别码，注册地址，注册电话，银行名称，银行账号，姓名，手机号，所在地区，详细地址，商品明细内容
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessName())) {
                                        beannn.setBusinessName(invoiceBean.getBusinessName());
                                        et_unit_name_zz.setText(invoiceBean.getBusinessName());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessCode())) {
                                        beannn.setBusinessCode(invoiceBean.getBusinessCode());
                                        et_code_zz.setText(invoiceBean.getBusinessCode());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistAddress())) {
                                        beannn.setBusinessRegistAddress(invoiceBean.getBusinessRegistAddress());
                                        et_login_address_zz.setText(invoiceBean.getBusinessRegistAddress());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistPhone())) {
                                        beannn.setBusinessRegistPhone(invoiceBean.getBusinessRegistPhone());
                                        et_login_tell_zz.setText(invoiceBean.getBusinessRegistPhone());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessBank())) {
                                        beannn.setBusinessBank(invoiceBean.getBusinessBank());
                                        et_bank_name_zz.setText(invoiceBean.getBusinessBank());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessAccount())) {
                                        beannn.setBusinessAccount(invoiceBean.getBusinessAccount());
                                        et_bank_number_zz.setText(invoiceBean.getBusinessAccount());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverName())) {
                                        beannn.setReceiverName(invoiceBean.getReceiverName());
                                        et_name_zz.setText(invoiceBean.getReceiverName());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverPhone())) {
                                        beannn.setReceiverPhone(invoiceBean.getReceiverPhone());
                                        et_cell_zz.setText(invoiceBean.getReceiverPhone());
                                    }

                                    // The region text needs at least province and city. With a
                                    // district as well, all three are restored and their names are
                                    // joined without separators. With only the district missing,
                                    // two are restored; otherwise none.
                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverProvince()) && (!TextUtils.isEmpty(invoiceBean.getReceiverCity())) && !TextUtils.isEmpty(invoiceBean.getReceiverRegin())) {
                                        beannn.setReceiverProvince(invoiceBean.getReceiverProvince());
                                        beannn.setReceiverCity(invoiceBean.getReceiverCity());
                                        beannn.setReceiverRegin(invoiceBean.getReceiverRegin());
                                        tv_address_zz.setText(invoiceBean.getReceiverProvince() + invoiceBean.getReceiverCity() + invoiceBean.getReceiverRegin());
                                    } else if (!TextUtils.isEmpty(invoiceBean.getReceiverProvince()) && !TextUtils.isEmpty(invoiceBean.getReceiverCity())) {
                                        beannn.setReceiverProvince(invoiceBean.getReceiverProvince());
                                        beannn.setReceiverCity(invoiceBean.getReceiverCity());
                                        tv_address_zz.setText(invoiceBean.getReceiverProvince() + invoiceBean.getReceiverCity());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverDetailAddress())) {
                                        beannn.setReceiverDetailAddress(invoiceBean.getReceiverDetailAddress());
                                        et_address_detail_zz.setText(invoiceBean.getReceiverDetailAddress());

                                    }
                                    // Only content type 2 checks this form's content radio. Values
                                    // 0 and 1 were already handled above for the other content
                                    // group.
                                    if (invoiceBean.getContentType() == 2) {
                                        contentType = 2;  //显示商品明细信息
                                        beannn.setContentType(contentType);
                                        rb_invoice_goods_information_zz.setChecked(true);
                                    }


                                }


                            }

                            //控制发票限制：invoiceLimit为2时才允许选择增值税专票，否则只能选电子发票
                            if (invoiceLimit == 2) {
                                // getChildAt(1) relies on the second kind option being the second
                                // child of rg_invoice in the layout.
                                rg_invoice.getChildAt(1).setEnabled(true);//可用
                            } else {
                                // Runs after the restore so it has the last word. Unless the limit
                                // is 2, the special option is greyed out and disabled, and
                                // type1 is reset to electronic.
                                rb_invoice_else.setTextColor(getResources().getColor(R.color.color_FF999999));
                                rg_invoice.getChildAt(1).setEnabled(false);//不可用
                                rb_invoice_else.setChecked(false);
                                rb_invoice_erp.setChecked(true);
                                type1 = 1;  //默认选中电子发票

                            }


                            // Opens the notice dialog, which only its own button can close.
                            tv_n3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    centerPopup();
                                }
                            });

                            iv_invoice_address.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A new address picker is built on each tap and given addList;
                                    // its finish callback receives the indices p, c, t and street
                                    // into addList's tree.
                                    ASelectAddressPop aSelectAddressPop = new ASelectAddressPop(addList);
                                    aSelectAddressPop.setSelectAddresFinish(new AddAddressActivity.SelectAddresFinish() {
                                        @Override
                                        public void finish(int p, int c, int t, int street) {
                                            // Both branches walk addList with those indices.
                                            // name_p is the name of child c of entry p, name_c is
                                            // one level deeper at t, and in the first branch
                                            // name_t is one more level down at street. The label
                                            // joins the names found, and confirm later sends these
                                            // same fields as the region.
                                            if (StringUtils.isNoEmpty(street + "")) {
                                                AddressDao.findAddress(addList, p, c, t, street);
                                                name_p = addList.get(p).getChildren().get(c).getName();
                                                name_c = addList.get(p).getChildren().get(c).getChildren().get(t).getName();
                                                name_t = addList.get(p).getChildren().get(c).getChildren().get(t).getChildren().get(street).getName();
                                                code = addList.get(p).getChildren().get(c).getChildren().get(t).getChildren().get(street).getCode();
                                                tv_address_zz.setText(name_p + name_c + name_t);
                                            } else {
                                                AddressDao.findAddress(addList, p, c, t, street);
                                                name_p = addList.get(p).getChildren().get(c).getName();
                                                name_c = addList.get(p).getChildren().get(c).getChildren().get(t).getName();
                                                code = addList.get(p).getChildren().get(c).getChildren().get(t).getChildren().get(street).getCode();
                                                tv_address_zz.setText(name_p + name_c);
                                            }
                                        }
                                    });
                                    aSelectAddressPop.show(getFragmentManager(), "address");
                                }
                            });


                            //个人单位按钮的切换
                            rg_invoice2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    // Switches the visible title panel and type2. Choosing unit
                                    // also copies the saved personal phone into the unit phone
                                    // field when there is one.
                                    if (checkedId == R.id.rb_invoice_person) {//个人的选择
                                        rl_person.setVisibility(View.VISIBLE);
                                        rl_unit.setVisibility(View.GONE);
                                        type2 = 0;   //表示选择了个人的方式
                                    } else if (checkedId == R.id.rb_invoice_unit) {//单位的选择
                                        rl_person.setVisibility(View.GONE);
                                        rl_unit.setVisibility(View.VISIBLE);
                                        type2 = 1;//表示选择了单位的方式
                                        //直接将个人的手机号显示到单位那里
                                        if (!TextUtils.isEmpty(invoiceBean.getPersonPhone())) {
                                            et_cell_unit.setText(invoiceBean.getPersonPhone());
                                        }
                                    }
                                }
                            });
                            //发票的种类：电子发票（erp那个是电子，这个else是增值税专票）
                            rg_invoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    // Switches type1 and which form is visible. The user can pick
                                    // the second option only when the invoiceLimit block above
                                    // left it enabled.
                                    if (checkedId == R.id.rb_invoice_erp) {  //电子发票
                                        invoiceType = 1;//表示电子的方式
                                        type1 = 1;


                                        tv_zz_describe.setVisibility(View.GONE);
                                        tv_n4.setVisibility(View.VISIBLE);
                                        ll_dianzi.setVisibility(View.VISIBLE);
                                        ll_zengzhi.setVisibility(View.GONE);
                                        rl_zengzhi.setVisibility(View.GONE);
                                    } else if (checkedId == R.id.rb_invoice_else) {
                                        type1 = 2;//表示增值税专票
                                        tv_zz_describe.setVisibility(View.VISIBLE);
                                        tv_n4.setVisibility(View.GONE);
                                        ll_dianzi.setVisibility(View.GONE);
                                        ll_zengzhi.setVisibility(View.VISIBLE);
                                        rl_zengzhi.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                            //发票内容的种类
                            rg_invoice3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    // Updates contentType and the tip for the two content options
                                    // of the first kind. The second kind's content radio is
                                    // outside this group, and its type is set to 2 on confirm.
                                    if (checkedId == R.id.rb_invoice_goods_information) {  //商品明细
                                        contentType = 0;
                                        tip_tv.setText("发票内容将显示详细商品名称与价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额。");
                                    } else if (checkedId == R.id.rb_invoice_goods_content) {//商品类别
                                        contentType = 1;
                                        tip_tv.setText("发票内容将显示本单商品所属类别（厨具及厨具配件）及价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额");
                                    }
                                }
                            });


                            //单位开户的展开与收起
                            iv_down2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Expands the optional bank details of the unit form and swaps
                                    // the expand controls for the collapse ones; the iv_up2
                                    // handler below reverses each of these six visibility changes.
                                    tv_unfold.setVisibility(View.GONE);
                                    iv_down2.setVisibility(View.GONE);
                                    tv_pack_up.setVisibility(View.VISIBLE);
                                    iv_up2.setVisibility(View.VISIBLE);
                                    tv_name4.setVisibility(View.GONE);
                                    rl_unit_open.setVisibility(View.VISIBLE);
                                }
                            });
                            iv_up2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tv_unfold.setVisibility(View.VISIBLE);
                                    iv_down2.setVisibility(View.VISIBLE);
                                    tv_pack_up.setVisibility(View.GONE);
                                    iv_up2.setVisibility(View.GONE);
                                    tv_name4.setVisibility(View.VISIBLE);
                                    rl_unit_open.setVisibility(View.GONE);
                                }
                            });

                            //确定

                            btn_ok_xpopu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View mView) {
                                    // Confirm validates the visible form for the current type1 and
                                    // returns with a toast at the first failing check, so nothing
                                    // is sent until every check passes. On success the response
                                    // callback updates invoiceBean, the summary text and
                                    // invoideId, then dismisses the popup.
                                    if (type1 == 1) {//电子
                                        invoiceDzBean.setContentType(contentType);
                                        invoiceDzBean.setType1(1);
                                        // Personal: a phone is required and must pass isMobileNO;
                                        // an email is optional, but a non-empty one must pass
                                        // isEmail.
                                        if (type2 == 0) {//个人
                                            invoiceDzBean.setType2(0);
                                            String phoneTest = et_cell.getText().toString();
                                            boolean mobileNO = PhoneVerifyUtil.isMobileNO(phoneTest);
                                            // The empty test comes before the validity test, even
                                            // though isMobileNO was already computed, so an empty
                                            // field gets the empty-field message.
                                            if (TextUtils.isEmpty(phoneTest)) {
                                                ToastUtils.showToastOnline("请输入11位正确手机号码");
                                                return;
                                            }
                                            if (!mobileNO) {
                                                ToastUtils.showToastOnline("请输入有效的手机号码！");
                                                return;
                                            }
                                            invoiceDzBean.setPersonPhone(et_cell.getText().toString());
                                            if (!TextUtils.isEmpty(et_email.getText().toString())) {
                                                if (!PhoneVerifyUtil.isEmail(et_email.getText().toString())) {
                                                    ToastUtils.showToastOnline("邮箱格式不正确");
                                                    return;
                                                }
                                                invoiceDzBean.setReceiverMail(et_email.getText().toString());
                                            }
                                        } else if (type2 == 1) {//单位
                                            // Unit: name required, tax code required and exactly
                                            // 18 characters, phone required and valid, email
                                            // optional but checked. For example, a 17-character
                                            // code is refused with a toast.
                                            invoiceDzBean.setType2(1);
                                            String unitName = et_unit_name.getText().toString();
                                            if (TextUtils.isEmpty(unitName)) {
                                                ToastUtils.showToastOnline("请填写单位名称");
                                                Log.e("TAG", "请填写单位名称");
                                                return;
                                            }
                                            invoiceDzBean.setBusinessName(et_unit_name.getText().toString());
                                            String unitCode = et_code.getText().toString();
                                            if (TextUtils.isEmpty(unitCode)) {
                                                ToastUtils.showToastOnline("请填写纳税人识别码");
                                                return;
                                            }
                                            if (et_code.getText().toString().length() != 18) {
                                                ToastUtils.showToastOnline("税号应必填18位");
                                                return;
                                            }
                                            invoiceDzBean.setBusinessCode(et_code.getText().toString());
                                            String phoneTest2 = et_cell_unit.getText().toString();
                                            boolean mobileNO = PhoneVerifyUtil.isMobileNO(phoneTest2);
                                            if (TextUtils.isEmpty(et_cell_unit.getText().toString())) {
                                                ToastUtils.showToastOnline("请输入11位正确手机号码");
                                                return;
                                            }
                                            if (!mobileNO) {
                                                ToastUtils.showToastOnline("请输入有效的手机号码！");
                                                return;
                                            }
                                            invoiceDzBean.setPersonPhone(et_cell_unit.getText().toString());
                                            if (!TextUtils.isEmpty(et_email_unit.getText().toString())) {
                                                if (!PhoneVerifyUtil.isEmail(et_email_unit.getText().toString())) {
                                                    ToastUtils.showToastOnline("邮箱格式不正确");
                                                    return;
                                                }
                                                invoiceDzBean.setReceiverMail(et_email_unit.getText().toString());
                                            }

                                            // Bank and registration fields are optional and are
                                            // copied as typed, empty strings included.
                                            invoiceDzBean.setBusinessBank(et_bank_name.getText().toString());
                                            invoiceDzBean.setBusinessRegistAddress(et_login_address.getText().toString());
                                            invoiceDzBean.setBusinessRegistPhone(et_login_tell.getText().toString());
                                            invoiceDzBean.setBusinessAccount(et_bank_number.getText().toString());
                                        }

                                        // The receiver phone is the personal or unit phone
                                        // validated in the branch above.
                                        invoiceDzBean.setReceiverPhone(invoiceDzBean.getPersonPhone());
                                        // completeInvoice posts invoiceDzBean. The lambda runs
                                        // when the LiveData delivers, and its bean is the
                                        // response, which is used only for its id.
                                        mViewModel.completeInvoice(invoiceDzBean).observe(StirdValueCasrDetailsActivity.this, bean -> {
                                            // Kind, title and content type are saved without
                                            // checks; the other fields are saved only when
                                            // non-empty, so the next restore sees this submission.
                                            invoiceBean.setType(invoiceDzBean.getType1());
                                            invoiceBean.setTitle(invoiceDzBean.getType2());
                                            invoiceBean.setContentType(invoiceDzBean.getContentType());

                                            if (invoiceDzBean.getType2() == 0) {//电子－个人
                                                invoiceBean.setPersonPhone((invoiceDzBean.getPersonPhone()));
                                                if (!TextUtils.isEmpty(invoiceDzBean.getReceiverMail())) {
                                                    invoiceBean.setReceiverMail(invoiceDzBean.getReceiverMail());
                                                }
                                            } else if (invoiceDzBean.getType2() == 1) {//电子－单位
                                                if (!TextUtils.isEmpty(invoiceDzBean.getBusinessName())) {
                                                    invoiceBean.setBusinessName(invoiceDzBean.getBusinessName());
                                                }
                                                if (!TextUtils.isEmpty(invoiceDzBean.getBusinessCode())) {
                                                    invoiceBean.setBusinessCode(invoiceDzBean.getBusinessCode());
                                                }
                                                if (!TextUtils.isEmpty(invoiceDzBean.getReceiverMail())) {
                                                    invoiceBean.setReceiverMail(invoiceDzBean.getReceiverMail());
                                                }
                                                if (!TextUtils.isEmpty(invoiceDzBean.getBusinessRegistAddress())) {
                                                    invoiceBean.setBusinessRegistAddress(invoiceDzBean.getBusinessRegistAddress());
                                                }
                                                if (!TextUtils.isEmpty(invoiceDzBean.getBusinessRegistPhone())) {
                                                    invoiceBean.setBusinessRegistPhone(invoiceDzBean.getBusinessRegistPhone());
                                                }
                                                if (!TextUtils.isEmpty(invoiceDzBean.getBusinessBank())) {
                                                    invoiceBean.setBusinessBank(invoiceDzBean.getBusinessBank());
                                                }
                                                if (!TextUtils.isEmpty(invoiceDzBean.getBusinessAccount())) {
                                                    invoiceBean.setBusinessAccount(invoiceDzBean.getBusinessAccount());
                                                }
                                            }

                                            ToastUtils.showToast("电子发票状态保存成功");
                                            // The summary text depends on type2, and the unit case
                                            // embeds the unit name exactly as typed.
                                            if (type2 == 0) {//显示电子-个人
                                                mTvInvoice.setText("普票(商品明细-个人)");
                                            } else if (type2 == 1) {
                                                mTvInvoice.setText("普票(商品明细-" + et_unit_name.getText().toString() + ")");
                                            }

                                            // The returned id is what the order later carries as
                                            // invoiceId.
                                            invoideId = bean.getId();
                                            bottomPopupView.dismiss();

                                        });


                                    } else if (type1 == 2) { //专票
                                        // contentType is set and then overwritten, so this request
                                        // carries content type 2 whatever the other content group
                                        // shows.
                                        beannn.setContentType(contentType);
                                        beannn.setType1(2);
                                        beannn.setContentType(2);
                                        String unitNameZz = et_unit_name_zz.getText().toString();
                                        String unitCodeZz = et_code_zz.getText().toString();
                                        String unitAddressZz = et_login_address_zz.getText().toString();
                                        String unitPhoneZz = et_login_tell_zz.getText().toString();
                                        String unitBankZz = et_bank_name_zz.getText().toString();
                                        String unitNumberZz = et_bank_number_zz.getText().toString();
                                        rb_invoice_goods_information_zz.getText().toString();
                                        String nameZz = et_name_zz.getText().toString();
                                        String cellZz = et_cell_zz.getText().toString();
                                        String detailAddress = et_address_detail_zz.getText().toString();
                                        String area = tv_address_zz.getText().toString();

                                        // The receiver phone is checked before the other fields:
                                        // empty first, then isMobileNO.
                                        boolean mobileNO = PhoneVerifyUtil.isMobileNO(cellZz);
                                        if (TextUtils.isEmpty(cellZz)) {
                                            Toast.makeText(StirdValueCasrDetailsActivity.this, "请填写收票人手机", Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        if (!mobileNO) {
                                            Toast.makeText(StirdValueCasrDetailsActivity.this, "请输入有效的手机号码", Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        beannn.setReceiverPhone(cellZz);

                                        // All nine text values must be non-empty before anything
                                        // is sent. area is the region label filled by the picker
                                        // or by the restore.
                                        if (!TextUtils.isEmpty(unitNameZz) && !TextUtils.isEmpty(unitCodeZz) && !TextUtils.isEmpty(unitAddressZz) && !TextUtils.isEmpty(unitPhoneZz) && !TextUtils.isEmpty(unitBankZz) && !TextUtils.isEmpty(unitNumberZz) && !TextUtils.isEmpty(nameZz) && !TextUtils.isEmpty(detailAddress) && !TextUtils.isEmpty(area)) {
                                            // The 18-character rule is checked only after the
                                            // empty test; for example, a 15-character code passes
                                            // that test but is refused here.
                                            if (unitCodeZz.length() != 18) {
                                                ToastUtils.showToastOnline("税号应必填18位");
                                                return;
                                            }

                                            // The typed values overwrite whatever beannn held from
                                            // the restore or from an earlier attempt.
                                            beannn.setBusinessCode(unitCodeZz);
                                            beannn.setBusinessName(unitNameZz);
                                            beannn.setBusinessRegistAddress(unitAddressZz);
                                            beannn.setBusinessRegistPhone(unitPhoneZz);
                                            beannn.setBusinessBank(unitBankZz);
                                            beannn.setBusinessAccount(unitNumberZz);
                                            beannn.setReceiverName(nameZz);
                                            beannn.setReceiverDetailAddress(detailAddress);
                                            // A district is sent only when one was picked.
                                            // Otherwise only province and city are sent, when
                                            // picked; with no pick the prefilled region is kept.
                                            if (!TextUtils.isEmpty(name_t)) {
                                                beannn.setReceiverProvince(name_p);
                                                beannn.setReceiverCity(name_c);
                                                beannn.setReceiverRegin(name_t);
                                            } else if (!TextUtils.isEmpty(name_p)) {
                                                beannn.setReceiverProvince(name_p);
                                                beannn.setReceiverCity(name_c);
                                            }
                                            // Posts beannn. On the response, sent values are
                                            // copied into invoiceBean with the same emptiness
                                            // guards, and the region follows the same province,
                                            // city and district rule as the restore.
                                            mViewModel.completeInvoice(beannn).observe(StirdValueCasrDetailsActivity.this, bean -> {

                                                invoiceBean.setType(beannn.getType1());
                                                invoiceBean.setContentType(beannn.getContentType());
                                                if (!TextUtils.isEmpty(beannn.getBusinessName())) {
                                                    invoiceBean.setBusinessName(beannn.getBusinessName());
                                                }
                                                if (!TextUtils.isEmpty(beannn.getBusinessCode())) {
                                                    invoiceBean.setBusinessCode(beannn.getBusinessCode());
                                                }
                                                if (!TextUtils.isEmpty(beannn.getBusinessRegistAddress())) {
                                                    invoiceBean.setBusinessRegistAddress(beannn.getBusinessRegistAddress());
                                                }
                                                if (!TextUtils.isEmpty(beannn.getBusinessRegistPhone())) {
                                                    invoiceBean.setBusinessRegistPhone(beannn.getBusinessRegistPhone());
                                                }
                                                if (!TextUtils.isEmpty(beannn.getBusinessBank())) {
                                                    invoiceBean.setBusinessBank(beannn.getBusinessBank());
                                                }
                                                if (!TextUtils.isEmpty(beannn.getBusinessAccount())) {
                                                    invoiceBean.setBusinessAccount(beannn.getBusinessAccount());
                                                }
                                                if (!TextUtils.isEmpty(beannn.getReceiverName())) {
                                                    invoiceBean.setReceiverName(beannn.getReceiverName());
                                                }
                                                if (!TextUtils.isEmpty(beannn.getReceiverPhone())) {
                                                    invoiceBean.setReceiverPhone(beannn.getReceiverPhone());
                                                }
                                                if (!TextUtils.isEmpty(beannn.getReceiverProvince()) && !TextUtils.isEmpty(beannn.getReceiverCity()) && !TextUtils.isEmpty(beannn.getReceiverRegin())) {
                                                    invoiceBean.setReceiverProvince(beannn.getReceiverProvince());
                                                    invoiceBean.setReceiverCity(beannn.getReceiverCity());
                                                    invoiceBean.setReceiverRegin(beannn.getReceiverRegin());
                                                } else if (!TextUtils.isEmpty(beannn.getReceiverProvince()) && !TextUtils.isEmpty(beannn.getReceiverCity())) {
                                                    invoiceBean.setReceiverProvince(beannn.getReceiverProvince());
                                                    invoiceBean.setReceiverCity(beannn.getReceiverCity());
                                                }
                                                if (!TextUtils.isEmpty(beannn.getReceiverDetailAddress())) {
                                                    invoiceBean.setReceiverDetailAddress(beannn.getReceiverDetailAddress());
                                                }

                                                // The summary shows the unit name typed in this
                                                // form.
                                                mTvInvoice.setText("专票(商品明细-" + et_unit_name_zz.getText().toString() + ")");

                                                Toast.makeText(StirdValueCasrDetailsActivity.this, "增值税发票状态保存成功", Toast.LENGTH_LONG).show();
                                                // Stores the response id for the order, as in the
                                                // first-kind path.
                                                invoideId = bean.getId();
                                                bottomPopupView.dismiss();

                                            });


                                        } else {//专票非空的提示
                                            // With any empty field, a general toast appears first
                                            // and then one for the first empty field, in this
                                            // order: name, tax code, registered address,
                                            // registered phone, bank, account, receiver name,
                                            // area, detail address.
                                            Toast.makeText(StirdValueCasrDetailsActivity.this, "增值税发票信息必须全部填写！", Toast.LENGTH_LONG).show();
                                            if (TextUtils.isEmpty(unitNameZz)) {
                                                Toast.makeText(StirdValueCasrDetailsActivity.this, "请填写单位名称", Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                            if (TextUtils.isEmpty(unitCodeZz)) {
                                                Toast.makeText(StirdValueCasrDetailsActivity.this, "请填写纳税人识别码", Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                            if (TextUtils.isEmpty(unitAddressZz)) {
                                                Toast.makeText(StirdValueCasrDetailsActivity.this, "请填写注册地址", Toast.LENGTH_LONG).show();
                                                return;
                                            }

                                            if (TextUtils.isEmpty(unitPhoneZz)) {
                                                Toast.makeText(StirdValueCasrDetailsActivity.this, "请填写注册电话", Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                            if (TextUtils.isEmpty(unitBankZz)) {
                                                Toast.makeText(StirdValueCasrDetailsActivity.this, "请填写单位开户银行", Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                            if (TextUtils.isEmpty(unitNumberZz)) {
                                                Toast.makeText(StirdValueCasrDetailsActivity.this, "请填写银行账号", Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                            if (TextUtils.isEmpty(nameZz)) {
                                                Toast.makeText(StirdValueCasrDetailsActivity.this, "请填写收票人姓名", Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                            if (TextUtils.isEmpty(area)) {
                                                Toast.makeText(StirdValueCasrDetailsActivity.this, "请选择所在地区", Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                            if (TextUtils.isEmpty(detailAddress)) {
                                                Toast.makeText(StirdValueCasrDetailsActivity.this, "请填写详细地址", Toast.LENGTH_LONG).show();
                                                return;
                                            }

                                        }
                                    }

                                }
                            });


                        }

                    });
            // Applied once, right after the popup is built.
            bottomPopupView.setFocusable(true);

        }

        // Shows the cached popup on every call, including the first.
        bottomPopupView.show();
    }

    /**
     * Request for the second invoice kind. It lives as long as the activity, so values from
     * earlier attempts stay until they are overwritten.
     */
    InvoiceRequestBean beannn = new InvoiceRequestBean();

    /**
     * Builds a new modal notice popup on each call. Touching outside or pressing back does not
     * close it; only btn_ok does. knowCenterPopupView is reassigned each time, and btn_ok
     * dismisses whatever it holds at that moment.
     */
    private void centerPopup() {
        knowCenterPopupView = (CenterPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new CenterPopupView(this) {

                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_invoice_know;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        Button btn_ok = findViewById(R.id.btn_ok);
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                knowCenterPopupView.dismiss();
                            }
                        });
                    }
                });
        knowCenterPopupView.show();
    }

    /**
     * Request for the first invoice kind. Like beannn it is reused across confirms and reopenings,
     * so fields set under the other title stay in it.
     */
    InvoiceRequestBean invoiceDzBean = new InvoiceRequestBean();//电子发票
    /**
     * Address tree passed to the picker and indexed by its callback's indices; it starts as an
     * empty list.
     */
    private List<NetAddressBean> addList = new ArrayList<>();
    /**
     * Code of the picked address node, set by the picker callback.
     */
    private String code;

    /**
     * Region names set by the picker callback and read on confirm of the second kind; name_t stays
     * null until the first callback branch runs.
     */
    private String name_p;//省
    private String name_c;//市
    private String name_t;//区
    /**
     * -1 means no invoice was saved, and the order then sends a null invoiceId.
     */
    private int invoideId = -1;//发票信息id


    /**
     * Finds the total text and wires order submission.
     */
    private void initBottonView() {
        tv_price = findViewById(R.id.tv_price);
        TextView tv_submit_orders = findViewById(R.id.tv_submit_orders);
        // Builds the order from the current screen: fixed payMode 1, tag 3, orderType 3 and
        // payType 0, the saved invoice id, and one line with the template's store, product id and
        // shown count.
        tv_submit_orders.setOnClickListener(mView -> {
            GenerateOrderjson generateOrderjson = new GenerateOrderjson();//申领提交订单的json
            generateOrderjson.setPayMode(1);
            generateOrderjson.setTag(3);
            generateOrderjson.setOrderType(3);
            // For example, invoideId 25 becomes "25", and -1 becomes null.
            generateOrderjson.setInvoiceId(invoideId==-1?null:invoideId+"");//开发票的id
            // The invoice flag comes from the summary text: exactly the no-invoice label gives
            // "0", and any other text gives "1".
            generateOrderjson.setInvoiceType(mTvInvoice.getText().toString().equals("不开发票") ? "0" : "1");//开发票类型 0是不开 1是开
            generateOrderjson.setPayType(0);

            ArrayList<GenerateOrderjson.StirdValueCardBean> stirdValueCardBeans = new ArrayList<>();

            GenerateOrderjson.StirdValueCardBean stirdValueCardsBean = new GenerateOrderjson.StirdValueCardBean();
            // storeId becomes its decimal text, so it becomes "0" if the template has not arrived
            // yet.
            stirdValueCardsBean.setStoreId(storeId + "");
            stirdValueCardsBean.setStoreName(storeName);
            stirdValueCardsBean.setProductId(id_2 + "");
            // The count is sent as the shown text, for example "3" after two plus clicks from 1.
            stirdValueCardsBean.setProductCount(tv_edit_buy_number.getText().toString());
            stirdValueCardBeans.add(stirdValueCardsBean);

            generateOrderjson.setList(stirdValueCardBeans);

            // When the order response arrives, PayActivity starts with it and 0, and this screen
            // finishes so back does not return here.
            mViewModel.generateOrder(generateOrderjson).observe(this, it -> {//申领提交订单接口

                PayActivity.start(this, it,0);
                finish();
            });

        });
    }

    /**
     * The back arrow closes the screen without sending anything.
     */
    private void initClcikListener() {
        View image_back = findViewById(R.id.image_back);
        image_back.setOnClickListener(mView -> {
            finish();
        });
    }
}
