/*
 * Second password-reset screen, with two new-password fields, a visibility toggle for each and a
 * contact-customer-service link. initView binds the views and registers this activity as the click
 * listener for the confirm button (id btn_login). It also registers the activity as the
 * checked-change listener for both toggle checkboxes, and onBindView then builds the link text.
 * Each toggle goes through onCheckedChanged into changeHideOrShow, which swaps that field's
 * transformation method and puts the cursor at the end. start launches the screen with a plain
 * Intent that carries no extras.
 */
package com.fenvitec.dwxc.commonlibrary.modules.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;

public class ForgetPw2Activity extends BaseMVVMActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private CheckBox mIv_hide_pw, mIv_hide_pw2;
    private EditText mEt_new_pw, mEt_new_pw2;
    private Button mBtn_confirm;
    private boolean isShowPw, isShowPw2;
    private ImageView mIv_head;
    private TextView mTv_name;
    private TextView mTv_contact_customer;

    public static void start(Context context) {
        Intent starter = new Intent(context, ForgetPw2Activity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pw2;
    }

    @Override
    protected void initView() {
        mEt_new_pw = findViewById(R.id.et_new_pw);
        mEt_new_pw2 = findViewById(R.id.et_new_pw2);
        mBtn_confirm = findViewById(R.id.btn_login);
        mIv_hide_pw = findViewById(R.id.iv_hide_pw);
        mIv_hide_pw2 = findViewById(R.id.iv_hide_pw2);
        mIv_head = findViewById(R.id.iv_head);
        mTv_name = findViewById(R.id.tv_name);
        mTv_contact_customer = findViewById(R.id.tv_contact_customer);

        mBtn_confirm.setOnClickListener(this);
        mIv_hide_pw.setOnCheckedChangeListener(this);
        mIv_hide_pw2.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        tvCustomerClick();
    }

    private void tvCustomerClick() {

        String text = "遇到问题？你还可以联系客服";
        SpannableString spannableString = new SpannableString(text);
        // The span covers indices 9 to 12 of the 13-character text, which are the last four
        // characters 联系客服, because the end index 13 is exclusive. The colour string has eight hex
        // digits, so it is parsed as ARGB with full alpha.
        spannableString.setSpan(new CustomerClickSpan("#FF6C0024"), 9, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTv_contact_customer.setText(spannableString);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the span's
        // onClick is never dispatched.
        mTv_contact_customer.setMovementMethod(LinkMovementMethod.getInstance());
        // A fully transparent highlight keeps a pressed link from painting a background behind the
        // text.
        mTv_contact_customer.setHighlightColor(Color.parseColor("#00000000"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any checkbox other than iv_hide_pw maps to index 1, so the second field is chosen for
        // every id except the first toggle's.
        changeHideOrShow(buttonView.getId() == R.id.iv_hide_pw ? 0 : 1, isChecked);
    }

    /**
     * A position of 0 selects the first new-password field and any other value selects the second.
     * When isShow is true the characters are shown as plain text.
     */
    public void changeHideOrShow(int position, boolean isShow) {
        EditText et = (position == 0) ? mEt_new_pw : mEt_new_pw2;
        if (isShow) {
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());  //显示密码

        } else {
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码

        }
        et.postInvalidate();
        // After the switch, the cursor is moved to the end of the current text. The instanceof
        // check guards the cast to Spannable.
        Editable edtNewPw = et.getText();
        if (edtNewPw instanceof Spannable) {
            Spannable spanText = (Spannable) edtNewPw;
            Selection.setSelection(spanText, edtNewPw.length());
        }
    }

    private class CustomerClickSpan extends ClickableSpan {
        String color;

        public CustomerClickSpan(String color) {
            this.color = color;
        }

        /**
         * Paints the span underlined, in the colour passed to the constructor. The string is
         * parsed on every draw, so an unparseable colour throws at draw time rather than when the
         * span is built.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor(this.color));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(@NonNull View widget) {

        }
    }
}
