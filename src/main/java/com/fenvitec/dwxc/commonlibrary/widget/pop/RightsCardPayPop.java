/*
 * Shows a bottom sheet for topping up a card: a three-column grid of six preset amounts, a field
 * for typing an amount, and a next-step button. Tapping a preset marks only that preset as
 * selected and copies its amount into the field. The field's watcher then styles the button and
 * makes it clickable only for amounts of at least 5000. Next step passes the field's raw text to
 * the GoPayOnClick set through setPayClick, and the sheet ignores back presses and outside taps,
 * leaving the close icon for the user to leave it.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.RechargeAmountAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.RechargeamountBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class RightsCardPayPop extends BottomPopupView {
    private static final String TAG = "RightsCardPayPop";
    private RecyclerView rvView;
    private EditText etInputMoney;
    private TextView tvNextStep, tvTextConfineMoney;
    private int mId;

    public void setIds(int id) {
        mId = id;
    }

    public RightsCardPayPop(Context context) {
        super(context);
    }

    /**
     * Returning true from onBackPressed consumes the back key, and with
     * dismissOnTouchOutside(false) the sheet stays open until dismiss is called.
     */
    public void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed() {
                        return true;
                    }
                })
                .asCustom(this)
                .show();
    }

    /**
     * Null until setPayClick is called; while it is null, next-step taps do nothing.
     */
    public GoPayOnClick goPayOnClicks;

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_rights_card_pay;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvView = findViewById(R.id.rv_view);

        etInputMoney = findViewById(R.id.et_input_money);
        tvNextStep = findViewById(R.id.tv_next_step);
        ImageView ivClose = findViewById(R.id.iv_close);
        tvTextConfineMoney = findViewById(R.id.tv_text_confine_money);


        initData();
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        // These helpers attach listeners to the views found above, so the lookups must come first.
        initRecyclerView();
        initEtInputMoney();
        nextStep();

    }

    private void nextStep() {
        // Passes the text exactly as typed, without trimming or parsing it.
        tvNextStep.setOnClickListener(v -> {
            if (goPayOnClicks != null)
                goPayOnClicks.pay(etInputMoney.getText().toString());
        });
    }

    private void initRecyclerView() {
        // Preset amounts with ids 1 to 6. The loop marks the first one, 5000, as selected and the
        // rest as not, so the grid opens with one item highlighted.
        List<RechargeamountBean> list = new ArrayList<>();
        list.add(new RechargeamountBean(1, "5000"));
        list.add(new RechargeamountBean(2, "10000"));
        list.add(new RechargeamountBean(3, "20000"));
        list.add(new RechargeamountBean(4, "30000"));
        list.add(new RechargeamountBean(5, "50000"));
        list.add(new RechargeamountBean(6, "100000"));
        for (int i=0; i<list.size(); i++){
            if (i==0){
                list.get(i).setSelect(true);
            }else {
                list.get(i).setSelect(false);
            }
        }
        RechargeAmountAdapter rechargeAmountAdapter = new RechargeAmountAdapter(R.layout.pop_recharge_amount_view_item, list);
        // Three columns give two rows for the six presets, and vertical scrolling is turned off so
        // the grid stays fixed inside the sheet.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvView.setLayoutManager(staggeredGridLayoutManager);
        rvView.setAdapter(rechargeAmountAdapter);
        // Selects only the tapped preset. Setting the field's text fires afterTextChanged, so
        // tapping 20000, for example, enables the button and hides the limit hint.
        rechargeAmountAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<RechargeamountBean> data = (List<RechargeamountBean>) adapter.getData();
            for (int i=0; i<data.size(); i++){
                if (position == i){
                    data.get(i).setSelect(true);
                    etInputMoney.setText(data.get(i).getMoney());
                }else {
                    data.get(i).setSelect(false);
                }
            }
            rechargeAmountAdapter.notifyDataSetChanged();
        });
    }

    private void initEtInputMoney() {
        etInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            //当编辑框内容更改之后回调
            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Empty text disables the button. For example, "4999" disables it and shows the
                // limit hint, while "5000" enables it.
                if (!TextUtils.isEmpty(s)) {
                    int money;
                    try {
                        // Reads the field again, trimmed, rather than using s. Text that is not a
                        // whole int, such as "abc" or "99999999999", parses as 0 and so counts as
                        // below the limit.
                        money = Integer.valueOf(etInputMoney.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        money = 0;
                    }
                    if (money < 5000) {
                        tvNextStep.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
                        tvNextStep.setTextColor(Color.parseColor("#BBBBBB"));
                        tvNextStep.setClickable(false);
                        tvTextConfineMoney.setVisibility(View.VISIBLE);
                    } else {
                        tvNextStep.setBackground(getResources().getDrawable(R.drawable.bg_9c1635_3));
                        tvNextStep.setTextColor(Color.parseColor("#FFFFFF"));
                        tvNextStep.setClickable(true);
                        tvTextConfineMoney.setVisibility(View.GONE);
                    }
                } else {
                    // Empty text greys out the button but leaves the limit hint as it was.
                    tvNextStep.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
                    tvNextStep.setTextColor(Color.parseColor("#BBBBBB"));
                    tvNextStep.setClickable(false);
                }
            }
        });
    }


    public void setPayClick(GoPayOnClick goPayOnClick) {
        this.goPayOnClicks = goPayOnClick;
    }


    private void initData() {
    }


    //支付按钮
    public interface GoPayOnClick {
        /**
         * Receives the amount text exactly as it stood in the field when next step was tapped.
         */
        void pay(String money);
    }
}
