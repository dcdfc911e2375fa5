package com.fenvitec.dwxc.commonlibrary.modules.shopcar;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.ExchangeGoodAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.FullGiveGoodsAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.WriteAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.GenerateOrderjson;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.StoredValueCardActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.OmsFullReductionGiftProductDto;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.SaveOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.WriteOrderVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.PayPsdInputView;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa;
import com.fenvitec.dwxc.commonlibrary.widget.pop.RightsCardPayPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.RightsCardPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.WriteOrdwe_ChuZhiKa_Pop;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.sankuai.waimai.router.Router;
import java.util.ArrayList;
import java.util.List;

/**
 * Order-filling screen. One click handler serves every tappable view. The payment mode and the
 * selected card ids drive each ticketRefresh call.
 */
public class WriteOrderActivity extends BaseMVVMActivity<WriteOrderVM> implements View.OnClickListener, WriteAdapter.MessageListener {

    private SaveOrderBean saveOrderBean = new SaveOrderBean();
    private BottomPopupView bottomPopupView;
    private List<OmsFullReductionGiftProductDto> reductionGiftProductDtos = new ArrayList<>();
    private BottomPopupView exchangePopupView;
    private BottomPopupView fullGivePopupView;
    private List<CouponBean> list = new ArrayList<>();
    private TextView mTvPriceItem;
    private LinearLayout ll_youhuijuan;
    private LinearLayout ll_chuzhika;
    private WriteOrdwe_ChuZhiKa_Pop writeOrdwe_chuZhiKa_pop;
    private TextView tv_chuzhika_count;
    private TextView pay_type;
    private BottomPopupView bottomPopupView3;
    private WriteOrderRequestBean bean;
    private TextView tv_manzeng_count;
    private TextView tv_chuzhika;
    private TextView tv_go_huangou;
    private RelativeLayout rl_no_address;
    private BottomPopupView centerPopupView;
    private RightsCardPop rightsCardPop;
    private TextView tvRightsCount;
    private RelativeLayout rlRightsCard;
    private RelativeLayout rlRightsMinus;
    private WriteOrderBean.StoredValueCardWrapperDtoBean storedValueCardWrapperDto;
    private List<Integer> stored_value_card_selectCardIds = new ArrayList<>();
    private int payMode = 1;//支付方式：1在线支付，2权益卡支付
    /**
     * Starts at -1 and is only read by the payment-type popup, which handles just 0 and 1.
     */
    private int mRightsCardStatus = -1;
    private String rightsCardAmount;
    private int productMainCategoryId;
    /**
     * Starts at -1.0. It is handed to RightsCardPop only when that popup is first built, so the
     * value at that first tap is the one passed.
     */
    private double totalAmount = -1.0;
    /**
     * Guards the submit button. It is cleared while the timer ticks and restored when the timer
     * finishes.
     */
    private Boolean isDianJi = true;
    private String code;

    /**
     * Five-second window, ticking each second, after a submit tap. Taps on tv_ok_pay while it is
     * running do not call saveOrder again.
     */
    private CountDownTimer timer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            isDianJi = false;
        }

        @Override
        public void onFinish() {
            isDianJi = true;
        }
    };
    private ImageView iv_value_card_sel;
    private ImageView iv_income_sel;
    private ImageView iv_right_yellow;

    /**
     * Creates the order and routes by its status. Status 1 runs the stored-value card step with
     * flag 1 and then opens PayAfterActivity. Any other status goes to PayActivity. Both routes
     * close this screen.
     */
    private void ZhiFu_generateOrder(){
        mViewModel.generateOrder(saveOrderBean).observe(this,order->{
            if (order.getOrderStatus() == 1) {
                mViewModel.storeValueCard(order.getOrderId(),1).observe(this, response->{
                    if (response.code == 200) {
                        // The amount is converted through its string form into a Double.
                        PayAfterActivity.start(1,WriteOrderActivity.this,Double.valueOf(""+order.getAmount()));
                        finish();
                    } else {
                        // On a non-200 reply the screen stays open and shows the server message.
                        ToastUtils.showToast(response.message);
                    }
                });
            } else {
                PayActivity.start(WriteOrderActivity.this, order, 0);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_reduce_item) {
            // The text must hold a plain integer, or parseInt throws NumberFormatException.
            String s = mTvPriceItem.getText().toString();
            mTvPriceItem.setText(Integer.parseInt(s) - 1 + "");

        } else if (i == R.id.rl_no_address) {
            Intent intent = new Intent(this, AddAddressActivity.class);
            intent.putExtra("type", 0);
            // Request code 999 marks this return in the activity result callback.
            startActivityForResult(intent, 999);

        } else if (i == R.id.iv_add_item) {
            String s2 = mTvPriceItem.getText().toString();
            mTvPriceItem.setText(Integer.parseInt(s2) + 1 + "");

        } else if (i == R.id.iv_open2) {
            bottomPopupView();

        } else if (i == R.id.iv_open3 || i == R.id.tv_cheap_price) {
            bottomPopupView3();

        } else if (i == R.id.tv_chuzhika) {
            Logger.d("Constants.isPayPassword = %s", Constants.isPayPassword);
            if ("1".equals(Constants.isPayPassword)) {//有支付密码
                // The popup is built once, on the first tap. Later taps reopen the same instance
                // with the same listeners.
                if (writeOrdwe_chuZhiKa_pop == null) {
                    writeOrdwe_chuZhiKa_pop = new WriteOrdwe_ChuZhiKa_Pop(this, storedValueCardWrapperDto);
                    writeOrdwe_chuZhiKa_pop.setOnSelectClick(new WriteOrdwe_ChuZhiKa_Pop.OnSelectClick() {
                        @Override
                        public void onSelectClick(List<Integer> cardIds, String discountAmount, List<WriteOrderBean.StoredValueCardWrapperDtoBean.DisableCardList> selectDisableCardList, Double selectPayableAmount, ArrayList<SaveOrderBean.StoredValueCardList> storedValueCardListsResult, List<String> discountVoucherListResult) {
                            // Picking stored-value cards implies online payment.
                            payMode = 1;
                            // The selection is replaced wholesale, never merged, so ids from an
                            // earlier pick or the other card mode do not linger.
                            if (stored_value_card_selectCardIds.size() > 0) {
                                stored_value_card_selectCardIds.clear();
                            }
                            stored_value_card_selectCardIds.addAll(cardIds);
                            if (!ListUtils.isEmpty(cardIds)) {
                                tv_chuzhika_count.setVisibility(View.VISIBLE);
                                tv_chuzhika_count.setText("已选" + cardIds.size() + "张");
                            } else {
                                tv_chuzhika_count.setVisibility(View.VISIBLE);
                                // With nothing selected, the label falls back to the count of
                                // enabled cards. This needs storedValueCardWrapperDto and its
                                // enabled list to be non-null.
                                tv_chuzhika_count.setText("可选" + storedValueCardWrapperDto.getEnableCardList().size() + "张");
                            }
                            ticketRefresh();
                        }
                    });

                    writeOrdwe_chuZhiKa_pop.setIontv_OkClick((cardIds, selectPayableAmount, selectDisableCardList, selectDiscountVoucherList) -> {
                        writeOrdwe_chuZhiKa_pop.dismiss();
                    });
                }
                writeOrdwe_chuZhiKa_pop.showDialog();
            } else {//未设置支付密码
                // Without a pay password, no card popup opens. The user is sent to pay settings
                // instead.
                MsgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa msgCenterCardPop_yuLanChuZhiKa_sheZhiMiMa = new MsgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa(this, storedValueCardWrapperDto.getMessagePassword());

                msgCenterCardPop_yuLanChuZhiKa_sheZhiMiMa.setIConfirm(() -> {
                    Router.startUri(WriteOrderActivity.this, "/paysett");
                    msgCenterCardPop_yuLanChuZhiKa_sheZhiMiMa.dismiss();
                });
                msgCenterCardPop_yuLanChuZhiKa_sheZhiMiMa.showDialog();
            }

        } else if (i == R.id.tv_rights_card) {
            // Built once, like the stored-value popup. The wrapper and totalAmount captured here
            // are the ones it keeps.
            if (rightsCardPop == null) {
                rightsCardPop = new RightsCardPop(this, storedValueCardWrapperDto, totalAmount);
                rightsCardPop.setOnSelectClick(new RightsCardPop.OnSelectClick() {
                    @Override
                    public void onSelectClick(List<Integer> cardIds, String discountAmount, List<WriteOrderBean.StoredValueCardWrapperDtoBean.DisableCardList> selectDisableCardList, Double selectPayableAmount, ArrayList<SaveOrderBean.StoredValueCardList> storedValueCardListsResult, List<String> discountVoucherListResult) {
                        // Picking rights cards switches to rights card payment. It shares the same
                        // id list as the stored-value cards.
                        payMode = 2;
                        if (stored_value_card_selectCardIds.size() > 0) {
                            stored_value_card_selectCardIds.clear();
                        }
                        stored_value_card_selectCardIds.addAll(cardIds);
                        if (!ListUtils.isEmpty(cardIds)) {
                            tvRightsCount.setVisibility(View.VISIBLE);
                            tvRightsCount.setText("已选" + cardIds.size() + "张");
                        } else {
                            tvRightsCount.setVisibility(View.VISIBLE);
                            tvRightsCount.setText("可选" + storedValueCardWrapperDto.getEnableCardList().size() + "张");
                        }
                        ticketRefresh();
                    }
                });

                rightsCardPop.setPayClick(new RightsCardPop.PayOnClick() {
                    @Override
                    public void pay(int min) {
                        Log.d("WriteOrderActivity", "pay: ---");
                        Log.d("WriteOrderActivity", "pay: " + min);
                        RightsCardPayPop rightsCardPayPop = new RightsCardPayPop(WriteOrderActivity.this);
                        rightsCardPayPop.setIds(min);
                        rightsCardPayPop.showDialog();
                        rightsCardPayPop.setPayClick(new RightsCardPayPop.GoPayOnClick() {
                            @Override
                            public void pay(String rechargeAmount) {
                                // The recharge order has fixed fields: pay mode 1, tag 1, order
                                // type 3, invoice type "0", pay type 0. Only rechargeAmount comes
                                // from the user.
                                GenerateOrderjson generateOrderjson = new GenerateOrderjson();
                                generateOrderjson.setPayMode(1);
                                generateOrderjson.setTag(1);
                                generateOrderjson.setOrderType(3);
                                generateOrderjson.setInvoiceId(null);
                                generateOrderjson.setInvoiceType("0");
                                generateOrderjson.setPayType(0);
                                generateOrderjson.setRechargeAmount(rechargeAmount);
                                ArrayList<GenerateOrderjson.StirdValueCardBean> stirdValueCardBeans = new ArrayList<>();
                                // A single line item with store and product id "0" and count "1".
                                GenerateOrderjson.StirdValueCardBean bean = new GenerateOrderjson.StirdValueCardBean();
                                bean.setStoreId("0");
                                bean.setStoreName("示例商城");
                                bean.setProductId("0");
                                bean.setProductCount("1");
                                stirdValueCardBeans.add(bean);
                                generateOrderjson.setList(stirdValueCardBeans);
                                // Whatever order comes back goes to PayActivity, and this screen
                                // closes.
                                mViewModel.valueCardGenerateOrder(generateOrderjson).observe(WriteOrderActivity.this, order -> {
                                    PayActivity.start(WriteOrderActivity.this, order, 0);
                                    finish();
                                });
                            }
                        });
                    }
                });

                rightsCardPop.setIontv_OkClick((cardIds, selectPayableAmount, selectDisableCardList, selectDiscountVoucherList) -> {
                    rightsCardPop.dismiss();
                });
            }
            rightsCardPop.showDialog();

        } else if (i == R.id.tv_ok_pay) {
            // Taps are ignored while the countdown runs. timer.start() restarts it from the full
            // five seconds.
            if (isDianJi) {
                saveOrder();
                timer.start();
            }
            Logger.d("timer = %s", timer);

        } else if (i == R.id.iv_right_yellow) {
            Router.startUri(WriteOrderActivity.this, "/union_members");

        } else if (i == R.id.pay_type) {//支付方式切换!
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.hasShadowBg(true)
                    .asCustom(new BottomPopupView(this) {
                @Override
                protected int getImplLayoutId() {
                    return R.layout.pop_pay_type;
                }

                @Override
                protected void onCreate() {
                    super.onCreate();

                    TextView tv_oneline_pay = findViewById(R.id.tv_oneline_pay);
                    TextView tv_equity_card_type = findViewById(R.id.tv_equity_card_type);
                    TextView tv_open_immediately = findViewById(R.id.tv_open_immediately);
                    LinearLayout vipLl = findViewById(R.id.vip_ll);
                    TextView moneyTv = findViewById(R.id.tv_money);
                    ImageView iv_notes_close = findViewById(R.id.iv_notes_close);

                    iv_notes_close.setOnClickListener(v -> dismiss());

                    moneyTv.setText(rightsCardAmount);

                    tv_open_immediately.setOnClickListener(v -> StoredValueCardActivity.start(getContext(), 6));


                    // Status 0 means the rights card option is shown but cannot be chosen. No
                    // listener is ever set on it in this branch, so it stays unclickable.
                    if (mRightsCardStatus == 0) {

                        // The membership row only shows for main category 1. INVISIBLE keeps its
                        // layout space.
                        if (productMainCategoryId == 1) {
                            vipLl.setVisibility(View.VISIBLE);
                        } else {
                            vipLl.setVisibility(View.INVISIBLE);
                        }

                        tv_equity_card_type.setTextColor(Color.parseColor("#BBBBBB"));
                        tv_equity_card_type.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
                        tv_equity_card_type.setClickable(false);
                        tv_oneline_pay.setOnClickListener(v -> {
                            payMode = 1;
                            pay_type.setText("在线支付");
                            dismiss();
                            // Card ids are cleared before refreshing, so no card selection carries
                            // into online payment.
                            stored_value_card_selectCardIds.clear();
                            ticketRefresh();
                        });
                    } else if (mRightsCardStatus == 1) {
                        vipLl.setVisibility(View.INVISIBLE);
                        tv_equity_card_type.setTextColor(Color.parseColor("#333333"));
                        tv_equity_card_type.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
                        tv_equity_card_type.setClickable(true);

                        // The highlight reflects the current payMode when the popup opens.
                        if (payMode == 1) {
                            tv_oneline_pay.setTextColor(Color.parseColor("#9C1635"));
                            tv_oneline_pay.setBackground(getResources().getDrawable(R.drawable.bg_fff0f3_border_9c1635_));
                            tv_equity_card_type.setTextColor(Color.parseColor("#333333"));
                            tv_equity_card_type.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
                        } else {
                            tv_equity_card_type.setTextColor(Color.parseColor("#9C1635"));
                            tv_equity_card_type.setBackground(getResources().getDrawable(R.drawable.bg_fff0f3_border_9c1635_));
                            tv_oneline_pay.setTextColor(Color.parseColor("#333333"));
                            tv_oneline_pay.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
                        }

                        tv_oneline_pay.setOnClickListener(v -> {
                            payMode = 1;
                            tv_oneline_pay.setTextColor(Color.parseColor("#9C1635"));
                            tv_oneline_pay.setBackground(getResources().getDrawable(R.drawable.bg_fff0f3_border_9c1635_));
                            tv_equity_card_type.setTextColor(Color.parseColor("#333333"));
                            tv_equity_card_type.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
                            // Online payment brings back the coupon and stored-value rows and
                            // hides the rights card rows. The equity branch below does the
                            // reverse.
                            ll_youhuijuan.setVisibility(View.VISIBLE);
                            ll_chuzhika.setVisibility(View.VISIBLE);
                            rlRightsMinus.setVisibility(View.GONE);
                            rlRightsCard.setVisibility(View.GONE);
                            dismiss();
                            pay_type.setText("在线支付");
                            stored_value_card_selectCardIds.clear();
                            ticketRefresh();
                        });
                        tv_equity_card_type.setOnClickListener(v -> {
                            payMode = 2;
                            tv_equity_card_type.setTextColor(Color.parseColor("#9C1635"));
                            tv_equity_card_type.setBackground(getResources().getDrawable(R.drawable.bg_fff0f3_border_9c1635_));
                            tv_oneline_pay.setTextColor(Color.parseColor("#333333"));
                            tv_oneline_pay.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
                            ll_youhuijuan.setVisibility(View.GONE);
                            ll_chuzhika.setVisibility(View.GONE);
                            rlRightsMinus.setVisibility(View.VISIBLE);
                            rlRightsCard.setVisibility(View.VISIBLE);
                            dismiss();
                            pay_type.setText("权益卡支付");
                            // Clearing here drops stored-value ids picked under online payment
                            // before the rights card picker opens.
                            stored_value_card_selectCardIds.clear();
                            ticketRefresh();
                            //弹出权益卡选择框
                            if (rightsCardPop != null) {
                                rightsCardPop.showDialog();
                            }
                        });
                    }
                }

            }).show();


        } else if (i == R.id.iv_value_card_sel) {//储值卡支付
            // These two icons act as a pair. Selecting one always unselects the other.
            iv_value_card_sel.setImageDrawable(getDrawable(R.drawable.choose_yes));
            iv_income_sel.setImageDrawable(getDrawable(R.drawable.choose_no_white));
        } else if (i == R.id.iv_income_sel) {//收益支付
            iv_value_card_sel.setImageDrawable(getDrawable(R.drawable.choose_no_white));
            iv_income_sel.setImageDrawable(getDrawable(R.drawable.choose_yes));
        } else if (R.id.tv_go_huangou == v.getId()) {//立即换购
            exchangePopu();
        } else if (R.id.tv_manzeng_count == v.getId()) {//满赠
            fullGivePopu();
        }

    }

    /**
     * Popup listing exchange goods. A new popup is built and shown on every call.
     */
    private void exchangePopu() {

        XPopup.Builder builder = new XPopup.Builder(this);
        fullGivePopupView = (BottomPopupView) builder.hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.xpopup_write_order_exchange_goods;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();

                        ImageView ivX = findViewById(R.id.iv_x_close);
                        RecyclerView rv_exchange_goods = findViewById(R.id.rv_exchange_goods);
                        TextView tv_ok = findViewById(R.id.tv_ok);
                        ivX.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dismiss();
                            }
                        });
                        tv_ok.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ToastUtils.showToast("确认");
                            }
                        });
                        rv_exchange_goods.setAdapter(new ExchangeGoodAdapter(WriteOrderActivity.this));
                    }
                })
                .show();

    }

    /**
     * Popup listing full-reduction gift goods from reductionGiftProductDtos. The adapter gets the
     * list as it stands when the popup is created.
     */
    private void fullGivePopu() {

        XPopup.Builder builder = new XPopup.Builder(this);
        exchangePopupView = (BottomPopupView) builder.hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.xpopup_write_order_full_give_goods;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();

                        ImageView ivX = findViewById(R.id.iv_x_close);
                        RecyclerView rv_full_give_goods = findViewById(R.id.rv_full_give_goods);
                        ivX.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dismiss();
                            }
                        });
                        rv_full_give_goods.setAdapter(new FullGiveGoodsAdapter(WriteOrderActivity.this, reductionGiftProductDtos));
                    }
                })
                .show();

    }

    /**
     * Password popup for card payment. The price is shown with a yuan sign, and the popup can be
     * dismissed by back press or by touching outside.
     */
    private void centerPay(String price) {
        XPopup.Builder builder = new XPopup.Builder(this);
        centerPopupView = (BottomPopupView) builder.hasShadowBg(true).dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_pay;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        TextView tv_price = findViewById(R.id.tv_price);
                        PayPsdInputView pay_psd = findViewById(R.id.pay_psd);
                        ImageView img_close = findViewById(R.id.img_close);
                        tv_price.setText("￥" + price);
                        pay_psd.setFocusable(true);
                        pay_psd.setFocusableInTouchMode(true);
                        // Numeric keyboard, with focus requested so input can start at once.
                        pay_psd.setInputType(InputType.TYPE_CLASS_NUMBER);
                        pay_psd.requestFocus();
                        pay_psd.setComparePassword(new PayPsdInputView.onPasswordListener() {
                            @Override
                            public void onDifference(String oldPsd, String newPsd) {


                            }

                            @Override
                            public void onEqual(String psd) {


                            }

                            @Override
                            public void inputFinished(String pass) {
                                // 回调这里表示密码已经输完

                                mViewModel.cardPay(pass).observe(WriteOrderActivity.this, response -> {
                                    if (response.code == 200) {
                                        // Order generation starts before the popup is dismissed.
                                        // Its result is observed on the activity, not on the
                                        // popup.
                                        ZhiFu_generateOrder();
                                        dismiss();
                                    } else {
                                        ToastUtils.showToast(response.message);
                                    }
                                });
                            }
                        });

                        findViewById(R.id.tv_wass).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens pay settings, such as for a forgotten or unset password.
                                // The popup is left open.
                                Router.startUri(WriteOrderActivity.this, "/paysett");
                            }
                        });

                        img_close.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                    }
                })
                .show();
    }

}
