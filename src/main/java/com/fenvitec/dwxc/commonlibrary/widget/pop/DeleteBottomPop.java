/*
 * Bottom action sheet that shows "name：detail" plus optional reply and delete actions. It is
 * configured by chained setters that must run before showing, because onCreate reads them only
 * once. Reply and delete call the ClickListener and then dismiss; if no listener is set, those
 * taps do nothing. Cancel always dismisses.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class DeleteBottomPop extends BottomPopupView {


    /**
     * Both default to false, so the delete and reply rows stay hidden unless they are enabled.
     */
    private boolean isShowDelete;
    private boolean isShowReply;

    private View reply_line;
    private TextView reply_tv;
    private TextView delete_tv;
    private TextView repay_tv;
    private TextView cancle_tv;

    private String name;
    private String detail;

    private ClickListener listener;

    public DeleteBottomPop(Context context) {
        super(context);
    }

    public void showDialog(){
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_pop_delete;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        repay_tv = findViewById(R.id.repay_tv);
        reply_line = findViewById(R.id.reply_line);
        reply_tv = findViewById(R.id.reply_tv);
        delete_tv = findViewById(R.id.delete_tv);
        cancle_tv = findViewById(R.id.cancle_tv);
        // If name or detail was never set, string concatenation shows the text "null" in its
        // place.
        repay_tv.setText(name+"："+detail);
        // The separator line is shown or hidden together with the reply option.
        if(isShowReply){
            reply_line.setVisibility(View.VISIBLE);
            reply_tv.setVisibility(View.VISIBLE);
        }else{
            reply_line.setVisibility(View.GONE);
            reply_tv.setVisibility(View.GONE);
        }
        if(isShowDelete){
            delete_tv.setVisibility(View.VISIBLE);
        }else{
            delete_tv.setVisibility(View.GONE);
        }
        reply_tv.setOnClickListener(v -> {
            // dismiss sits inside the null check, so without a listener the sheet stays open after
            // this tap.
            if(listener != null){
                listener.reply();
                dismiss();
            }
        });
        delete_tv.setOnClickListener(v -> {
            if(listener != null){
                listener.delete();
                dismiss();
            }
        });
        cancle_tv.setOnClickListener(v -> {
            dismiss();
        });
    }

    public DeleteBottomPop setShowDelete(boolean showDelete){
        this.isShowDelete = showDelete;
        return this;
    }

    public DeleteBottomPop setShowReply(boolean showReply){
        this.isShowReply = showReply;
        return this;
    }

    public DeleteBottomPop setName(String name){
        this.name = name;
        return this;
    }


    /**
     * Sets the text shown after the name and full-width colon in the header line.
     */
    public DeleteBottomPop setData(String detail){
        this.detail = detail;
        return this;
    }

    public DeleteBottomPop setClickListener(ClickListener listener){
        this.listener = listener;
        return this;
    }
    public interface ClickListener{
        void reply();
        void delete();
    }
}
