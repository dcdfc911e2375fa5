/*
 * Shows a bottom popup where the user picks one of two withdrawal methods, wx or zfb, fills in a
 * name and account, and confirms. On creation it asks the backend whether a WeChat openid is
 * already bound and shows either the bound nickname or a link that starts WeChat authorisation. An
 * RxBus event carries the authorisation code back, and the popup uses it in order: it exchanges
 * the code for an openid and token, reads the nickname, binds both to the user, then re-queries.
 * The confirm handler is installed only by a successful query, and it validates the choice before
 * passing the result to the onEtUser callback and dismissing.
 */
package com.fenvitec.dwxc.mine.pop;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusWxLoginBean;
import com.fenvitec.dwxc.commonlibrary.manager.UserDataManager;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.WxLoginUtils;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.api.NetUtils;
import com.fenvitec.dwxc.mine.modules.distribution.bean.IncomeDateBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawPop extends BottomPopupView {


    private static final String TAG = "WithdrawPop";
    private Context mContext;
    private TextView tv_confirm;

    private EditText etZfbName;
    private EditText etZfbUser;

    private ImageView ivZfbSelect, ivWxSelect;
    /**
     * Both flags start false, and each tap on either icon leaves exactly one of them true, so
     * "neither selected" can only hold before the first tap.
     */
    private boolean zfbIsSelect = false, wxIsSelect = false;
    private onEtUser onEtUser;
    private TextView tvWxName, tvWxGoBind;
    /**
     * Holds the RxBus subscription to authorisation results; it is disposed when the hosting
     * lifecycle reaches ON_DESTROY.
     */
    private Disposable disposable;
    private LinearLayout rlRoot;

    /**
     * The context must implement LifecycleOwner, because onCreate casts it to one and a plain
     * Context would throw ClassCastException there.
     */
    public WithdrawPop(Context context, onEtUser onEtUser) {
        super(context);
        this.onEtUser = onEtUser;
        this.mContext = context;

    }


    public void showDialog() {
        // XPopup builds and attaches this view, and onCreate runs as part of that, so the fields
        // below stay null until the popup has been shown.
        new XPopup.Builder(mContext)
                .autoOpenSoftInput(true)        //如果是PartView，一打开就弹出键盘
                .moveUpToKeyboard(true)         //是否移动到软键盘上面，默认为true
                .hasShadowBg(true)          //是否有半透明的黑色背景，默认为true
                .dismissOnBackPressed(true)
                .asCustom(this) //设置自定义View
                .show();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_withdraw;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rlRoot = (LinearLayout) findViewById(R.id.rl_root);

        ivZfbSelect = (ImageView) findViewById(R.id.iv_zfb_select);
        ivZfbSelect.setBackgroundResource(R.mipmap.iv_unselect);
        etZfbName = (EditText) findViewById(R.id.et_zfb_name);
        etZfbUser = (EditText) findViewById(R.id.et_zfb_user);
        tvWxName = (TextView) findViewById(R.id.tv_wx_name);
        ivWxSelect = (ImageView) findViewById(R.id.iv_wx_select);
        ivWxSelect.setBackgroundResource(R.mipmap.iv_unselect);
        tvWxGoBind = (TextView) findViewById(R.id.tv_wx_go_bind);

        // The query is asynchronous, and its callback sets which wx row is visible and installs
        // the confirm handler, so confirm does nothing until a response with code 200 arrives.
        isBindWx();

        tvWxGoBind.setOnClickListener((v) -> {
            // Launches WeChat authorisation; the result returns through the RxBus subscription
            // below, not through this call.
            WxLoginUtils wxLoginUtils = new WxLoginUtils.WxLoginBuilder().setAppId("YOUR_WX_APP_ID").build();
            wxLoginUtils.toWxLogin(getContext());
        });
//        监听微信授权登录回调
        disposable = RxBus.get().toObservable(RxBusWxLoginBean.class)
                .subscribe(new Consumer<RxBusWxLoginBean>() {
                    @Override
                    public void accept(RxBusWxLoginBean bean) throws Exception {
                        // Each authorisation event starts the chain getOpenid, then getUserInfo,
                        // then bindWx.
                        String code = bean.getCode();
                        Log.d(TAG, "accept: ----");
                        getOpenid(code);
                    }
                });
        // The subscription ends with the screen that holds the popup, so a closed screen's popup no
        // longer binds on a later authorisation.
        ((LifecycleOwner) mContext).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposable.dispose();
            }
        });
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        // Tapping wx while it is selected hands the selection to zfb; otherwise it selects wx and
        // clears zfb. From both false, one tap on wx gives wx=true and zfb=false, and a second tap
        // gives wx=false and zfb=true.
        ivWxSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wxIsSelect == true) {
                    wxIsSelect = false;
                    ivWxSelect.setBackgroundResource(R.mipmap.iv_unselect);
                    zfbIsSelect = true;
                    ivZfbSelect.setBackgroundResource(R.mipmap.icon_select);
                } else {
                    wxIsSelect = true;
                    ivWxSelect.setBackgroundResource(R.mipmap.icon_select);
                    zfbIsSelect = false;
                    ivZfbSelect.setBackgroundResource(R.mipmap.iv_unselect);
                }

            }
        });

        // Mirror of the wx toggle: tapping a selected zfb moves the selection to wx, otherwise zfb
        // becomes the only selection.
        ivZfbSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zfbIsSelect == true) {
                    zfbIsSelect = false;
                    ivZfbSelect.setBackgroundResource(R.mipmap.iv_unselect);
                    wxIsSelect = true;
                    ivWxSelect.setBackgroundResource(R.mipmap.icon_select);
                } else {
                    zfbIsSelect = true;
                    ivZfbSelect.setBackgroundResource(R.mipmap.icon_select);
                    wxIsSelect = false;
                    ivWxSelect.setBackgroundResource(R.mipmap.iv_unselect);
                }

            }
        });

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
    }

    private void isBindWx() {
        // The Observer reports failures only to the log, so a failed query leaves the confirm
        // button with no handler.
        NetUtils.getInstance().incomeDate(Preferences.getUserID(), "1").subscribe(new Observer<BaseResponse<IncomeDateBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<IncomeDateBean> incomeDateBeanBaseResponse) {
                // Any other code or a null data body leaves the view as laid out and installs no
                // confirm handler.
                if (incomeDateBeanBaseResponse.code == 200 && incomeDateBeanBaseResponse.data != null) {

                    rlRoot.requestLayout();

                    // A null or empty openid is treated as unbound: the wx choice is hidden and
                    // the bind link is shown instead.
                    if (incomeDateBeanBaseResponse.data.getOpenid() == null || incomeDateBeanBaseResponse.data.getOpenid().equals("")) {
                        tvWxName.setVisibility(GONE);
                        ivWxSelect.setVisibility(GONE);
                        tvWxGoBind.setVisibility(VISIBLE);
                    } else {
                        tvWxName.setVisibility(VISIBLE);
                        ivWxSelect.setVisibility(VISIBLE);
                        tvWxGoBind.setVisibility(GONE);
                        tvWxName.setText("( " + incomeDateBeanBaseResponse.data.getWeChatNickName() + " )");
                    }

                    // The handler captures this particular response; after a successful bind,
                    // isBindWx runs again and replaces it with one built from fresh data.
                    tv_confirm.setOnClickListener((v) -> {
                        String openid = incomeDateBeanBaseResponse.data.getOpenid();
                        // When wx is bound, either method is accepted, but zfb additionally needs
                        // non-blank name and account fields; wx needs no field input.
                        if (openid != null && !openid.isEmpty()) {
                            if (!wxIsSelect && !zfbIsSelect) {
                                ToastUtils.showToastOnline("请先选择支付方式");
                                return;
                            }
                            if (zfbIsSelect) {
                                if (etZfbName.getText().toString().trim().isEmpty()) {
                                    ToastUtils.showToastOnline("请先输入姓名");
                                    return;
                                }
                                if (etZfbUser.getText().toString().trim().isEmpty()) {
                                    ToastUtils.showToastOnline("请先输入账号");
                                    return;
                                }
                            }
                        } else {
                            // When wx is unbound only zfb passes, since its wx icon is hidden; a
                            // leftover wxIsSelect with zfbIsSelect false still ends here with the
                            // prompt.
                            if (!zfbIsSelect) {
                                ToastUtils.showToastOnline("请先选择支付方式");
                                return;
                            }else{
                                if (etZfbName.getText().toString().trim().isEmpty()) {
                                    ToastUtils.showToastOnline("请先输入姓名");
                                    return;
                                }
                                if (etZfbUser.getText().toString().trim().isEmpty()) {
                                    ToastUtils.showToastOnline("请先输入账号");
                                    return;
                                }
                            }
                        }
                        // wx wins the branch and sends its label, the name field text (possibly
                        // empty) and the nickname; zfb sends the untrimmed name and account text.
                        if (wxIsSelect || zfbIsSelect) {
                            if (wxIsSelect) {
                                onEtUser.onEtUserBlack("微信", etZfbName.getText().toString(), incomeDateBeanBaseResponse.data.getWeChatNickName());
                            } else {
                                onEtUser.onEtUserBlack("支付宝", etZfbName.getText().toString(), etZfbUser.getText().toString());
                            }
                        }


                        dismiss();
                    });

                }


            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Exchanges the authorisation code at WeChat's OAuth endpoint; OkHttp delivers the reply on
     * its own background thread.
     */
    private void getOpenid(String code) {
        //        通过code获取openID
        Log.d(TAG, "onResponse: 1111");
        String getOpenidUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                + "YOUR_WX_APP_ID"
                + "&secret="
                + "YOUR_WX_APP_SECRET"
                + "&code="
                + code
                + "&grant_type=" + "authorization_code";
        Request request = new Request.Builder().url(getOpenidUrl).build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is copied into a string before parsing.
                String response_data = response.body().string();
                try{
                    JSONObject jsonObject = new JSONObject(response_data);
                    // JSONObject.get throws JSONException when a key is absent, for example on an
                    // error reply without openid; the catch prints it and the chain stops there.
                    String openID = jsonObject.get("openid").toString().trim();
                    String token = jsonObject.get("access_token").toString().trim();
                    // 记录openID
                    UserDataManager.saveUserOpenId(openID);
                    // 通过openID和token获取用户信息
                    getUserInfo(openID, token);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the user's profile with the token and openid from the code exchange, then passes the
     * nickname on to bindWx.
     */
    private void getUserInfo(String openID, String token) {
        String getUserInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token + "&openid=" + openID;
        Request request = new Request.Builder().url(getUserInfoUrl).build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String response_data = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(response_data);
                    // 用户昵称
                    String WxName = jsonObject.getString("nickname");
                    // The stored name is the raw nickname, while the value sent for binding is its
                    // URL-decoded form.
                    String usernick = URLDecoder.decode(WxName,"UTF-8");
                    UserDataManager.saveUserWxName(WxName);
                    bindWx(openID, usernick);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives the confirmed choice: a method label, the name field text, and either the account
     * text or the wx nickname.
     */
    public interface onEtUser {
        void onEtUserBlack(String zhifubao, String name, String user);
    }

    /**
     * Binds the openid and cleaned nickname to the current user on the backend, then refreshes the
     * wx row.
     */
    private void bindWx(String openID,String usernick) {
        String userID = Preferences.getUserID();
        // 去掉昵称中的点号
        if (usernick.contains(".")){
            // Splitting on a literal dot and rejoining removes every dot, so "a.b.c" becomes
            // "abc". Because split drops trailing empty strings, "ab." becomes "ab".
            String[] split = usernick.split("\\.");
            usernick = "";
            for (int i = 0; i < split.length; i++) {
                usernick += split[i];
            }
        }
        RequestClient.getInstance(getContext()).bindWx(userID, openID, usernick).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult httpResult) {
                // Only code 200 counts as success; it re-runs isBindWx so the row switches to the
                // bound nickname. Other codes produce no message.
                if (httpResult.getCode() == 200) {
                    ToastUtils.showToast("绑定成功");
                    isBindWx();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the exception message is shown to the user as well as logged.
                ToastUtils.showToast(e.getMessage());
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Does nothing before onCreate has looked up the views, because the field is still null then.
     */
    public void setEtUser(String usernick) {
        if (etZfbUser!=null){
            etZfbUser.setText(usernick);
        }
    }
}
