/*
 * Bottom input bar for writing a comment or reply. It opens the soft keyboard on the focused field
 * and, when send is tapped, passes the trimmed text to ClickListener.send and closes. The send
 * button starts disabled; a TextWatcher enables and recolours it as soon as the field holds any
 * character, and reverts it when the field is empty.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class EditTextBottomPopup extends BottomPopupView {

    private EditText send_et;
    private TextView send_tv;
    private String repayName;
    private ClickListener listener;

    public EditTextBottomPopup(Context context) {
        super(context);
    }

    /**
     * The keyboard opens automatically, which works with the focus requested in onCreate.
     */
    public void showDialog(){
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_edit_text;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        send_et = findViewById(R.id.send_et);
        send_tv = findViewById(R.id.send_tv);
        send_tv.setEnabled(false);
        send_et.setFocusable(true);
        send_et.setFocusableInTouchMode(true);
        send_et.requestFocus();
        // The reply hint appears only when a non-empty name was set before onCreate.
        if(!TextUtils.isEmpty(repayName)){
            send_et.setHint("回复@ "+repayName);
        }
        send_tv.setOnClickListener(v -> {
            if(listener != null){
                // The text is trimmed here, but the enable check uses the untrimmed length. So
                // input of only spaces enables the button and sends "".
                listener.send(send_et.getText().toString().trim());
                dismiss();
            }
        });
        send_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty field: disabled with grey styling; otherwise enabled with red background
                // and white text.
                if(s.toString().length() == 0){
                    send_tv.setEnabled(false);
                    send_tv.setBackgroundResource(R.drawable.bg_send_commend_grey);
                    send_tv.setTextColor(getResources().getColor(R.color.color_999999));
                }else{
                    send_tv.setEnabled(true);
                    send_tv.setBackgroundResource(R.drawable.bg_send_commend_red);
                    send_tv.setTextColor(getResources().getColor(R.color.white));
                }


            }
        });
    }

    /**
     * Read only in onCreate, so it must be set before showDialog.
     */
    public EditTextBottomPopup setReplyName(String name){
        this.repayName = name;
        return this;
    }

    public interface ClickListener{
        void send(String text);
    }

    public EditTextBottomPopup setClickListener(ClickListener listener){
        this.listener = listener;
        return this;
    }
}
