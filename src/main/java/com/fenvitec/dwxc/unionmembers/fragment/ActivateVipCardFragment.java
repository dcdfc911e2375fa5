/*
 * Shows one page of VIP cards, either activated (type 0) or not yet activated (type 1), by loading
 * the list through UnionVM and filling the matching adapter. Rows of the not-activated adapter
 * call back into onClick. That callback opens a bottom popup either to give a card to another
 * phone number or, after fetching the account's phone, to activate the card with a code. Each
 * successful give or activation reloads the list for the fragment's own type and fires the
 * optional PassAddCount listener so a host can react. The list kind travels from newInstance
 * through the arguments bundle and is read back in initView.
 */
package com.fenvitec.dwxc.unionmembers.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.adapter.AlreadyActivateAdapter;
import com.fenvitec.dwxc.unionmembers.adapter.NoActivateAdapter;
import com.fenvitec.dwxc.unionmembers.bean.GetArticleCode;
import com.fenvitec.dwxc.unionmembers.vm.UnionVM;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 未激活/已激活
 */
public class ActivateVipCardFragment extends BaseMVVMFragment<UnionVM> implements NoActivateAdapter.GiveOrActivateClick {

    /**
     * List kind: 0 for activated, 1 for not activated. It stays 0 when the fragment has no
     * arguments, so the activated list is shown then.
     */
    private int type;
    private RecyclerView rv;
    /**
     * Both adapters are always created, but only the one matching type is attached to rv and
     * receives data.
     */
    private NoActivateAdapter noActivateAdapter;
    private AlreadyActivateAdapter alreadyActivateAdapter;
    /**
     * Hold the last popup built by givePopup and activatePopup; each new call replaces the
     * reference.
     */
    private BottomPopupView givePopup,activatePopup;

    /**
     * Stores the list kind under the "type" key, which initView reads back; building the fragment
     * without this leaves type at 0.
     */
    public static ActivateVipCardFragment newInstance(int type) {
        ActivateVipCardFragment fragment = new ActivateVipCardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activate_vip_card;
    }

    @Override
    protected void initView(View view) {
        rv = view.findViewById(R.id.rv);
        if (getArguments() != null){
            type = getArguments().getInt("type");
        }
        // Registering this fragment lets rows of the not-activated list call onClick with an
        // action code and a card id.
        alreadyActivateAdapter = new AlreadyActivateAdapter(getActivity());
        noActivateAdapter = new NoActivateAdapter(getActivity());
        noActivateAdapter.setGiveOrActivateClick(this);
        // A type other than 0 or 1 leaves rv without an adapter, though initData still requests
        // the list.
        if (type == 0){
            rv.setAdapter(alreadyActivateAdapter);
        }else if (type == 1){
            rv.setAdapter(noActivateAdapter);
        }
        initData(type);
    }

    /**
     * Asks the view model for the list of the given kind and hands each non-null emission to the
     * adapter of that kind; null lists are ignored. It runs again after every successful give or
     * activation to refresh the page.
     */
    private void initData(int type) {
        mViewModel.vipActivateList(type).observe(this,list -> {
            if (list != null){
                if (type == 0){
                    alreadyActivateAdapter.add(list);
                }else if (type == 1){
                    noActivateAdapter.add(list);
                }
            }
        });
    }

    /**
     * Here type is the action code from the adapter, not the list kind. Code 1 opens the give
     * popup. Code 2 first fetches a GetArticleCode, whose phone is shown in the activation popup,
     * and opens that popup once a non-null value arrives. Other codes do nothing.
     */
    @Override
    public void onClick(int type, int id) {
        if (type == 1){
            givePopup(id);
        }else if (type == 2){
            mViewModel.getArticleCode().observe(this,bean -> {
                if (bean != null){
                    activatePopup(id,bean);
                }
            });
        }
    }

    /**
     * Builds a bottom popup with a dimmed background for activating card id: it shows the masked
     * phone from getArticleCode, reads a code, and sends both to activateVip.
     */
    private void activatePopup(int id, GetArticleCode getArticleCode) {
        activatePopup = (BottomPopupView) new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(getActivity()) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_activate_card;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        TextView tv_cancle = findViewById(R.id.tv_cancle);
                        TextView tv_ok = findViewById(R.id.tv_ok);
                        TextView tv_phone_send = findViewById(R.id.tv_phone_send);
                        EditText ed_code = findViewById(R.id.ed_code);
                        if (!TextUtils.isEmpty(getArticleCode.getPhone())){
                            String phone = getArticleCode.getPhone();
                            // mask the middle four digits of the phone number
                            if (phone.length() >= 7){
                                // For an 11-digit number such as 13812345678, indexes 0–2 and
                                // everything from index 7 are kept, giving 138****5678. A number
                                // shorter than 7 characters leaves the layout's own text in place.
                                tv_phone_send.setText(phone.substring(0,3) + "****" + phone.substring(7));
                            }
                        }
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String code = ed_code.getText().toString();
                                // An empty code stops here with a toast and sends no request.
                                if (!TextUtils.isEmpty(code)){
                                    mViewModel.activateVip(id,code).observe(ActivateVipCardFragment.this.getActivity(),response -> {
                                        // Only code 200 counts as success; any other code shows
                                        // the server's message and leaves the popup open for
                                        // another try.
                                        if (response.code == 200){
                                            ToastUtils.showToast("激活成功");
                                            // Reloads with the fragment's list kind, qualified
                                            // explicitly so it is not confused with the action
                                            // code that onClick received.
                                            initData(ActivateVipCardFragment.this.type);
                                            if (passAddCount!=null){
                                                passAddCount.passAddCount();
                                            }
                                            dismiss();
                                        }else {
                                            ToastUtils.showToast(response.message);
                                        }
                                    });
                                }else {
                                    ToastUtils.showToast("激活码不能为空");
                                }
                            }
                        });
                    }
                }).show();
    }

    /**
     * Builds a bottom popup for giving card id to another user: it reads a phone number, asks for
     * confirmation in a CommonSimpleWindow, and calls sendVip only after the user confirms.
     */
    private void givePopup(int id) {
        givePopup = (BottomPopupView) new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(getActivity()) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_give_card;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        TextView tv_cancle = findViewById(R.id.tv_cancle);
                        TextView tv_ok = findViewById(R.id.tv_ok);
                        EditText ed_code = findViewById(R.id.ed_code);
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The field reuses the ed_code id but holds the recipient's phone
                                // number. An empty value shows a toast and sends nothing; no other
                                // check is made on the number.
                                String phone = ed_code.getText().toString();
                                if (!TextUtils.isEmpty(phone)){
                                    new CommonSimpleWindow.Builder(ActivateVipCardFragment.this.getActivity())
                                            .setMessage("确认转赠到" + phone +"?")
                                            .negativeContent("取消")
                                            .positiveContent("确定")
                                            .setBackgroundDarkEnable(true)
                                            .setBackgroundAlpha(0.4f)
                                            .setFocusable(true)
                                            .cancelOutside(false)
                                            .setListener(new IPupClickListener() {
                                                @Override
                                                public boolean onConfirm() {
                                                    // Handles the reply the same way as activation: 200
                                                    // shows success, reloads the list, notifies
                                                    // passAddCount and dismisses, while other codes show
                                                    // the server's message.
                                                    mViewModel.sendVip(id,phone).observe(ActivateVipCardFragment.this.getActivity(),response -> {
                                                        if (response.code == 200){
                                                            ToastUtils.showToast("转赠成功");
                                                            initData(ActivateVipCardFragment.this.type);
                                                            if (passAddCount!=null){
                                                                passAddCount.passAddCount();
                                                            }
                                                            dismiss();
                                                        }else {
                                                            ToastUtils.showToast(response.message);
                                                        }
                                                    });
                                                    return false;
                                                }

                                                @Override
                                                public boolean onCancel() {
                                                    return false;
                                                }
                                            }).build();
                                }else {
                                    ToastUtils.showToast("转赠手机号不能为空");
                                }
                            }
                        });
                    }
                }).show();
    }

    /**
     * Optional host callback, null until setPassAddCount is called, and checked for null before
     * each use.
     */
    PassAddCount passAddCount;
    public interface PassAddCount {
        /**
         * Invoked after each successful activation or give, after the list reload has been
         * requested.
         */
        void passAddCount();
    }
    public void setPassAddCount(PassAddCount passAddCount){
        this.passAddCount = passAddCount;
    }
}
