// Stand-in for the NIM UI kit (a source module of the IM demo, not a package):
// one message row of the chat screen. The row holds an optional head image and the content
// container with the subclass's layout; received messages sit left, sent ones right, middle items
// centred.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected FrameLayout contentContainer;
    protected IMMessage message;

    private LinearLayout row;
    private ImageView headLeft;
    private ImageView headRight;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    public void onItemClick() {
    }

    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean isReceivedMessage() {
        // A message counts as received when its sender differs from the logged-in account, unlike
        // the kit, which reads the message's direction; so a message inserted with another account
        // as sender shows as received.
        return message != null && !TextUtils.equals(message.getFromAccount(), LocalIm.get().getAccount());
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    public BaseMultiItemFetchLoadAdapter getMsgAdapter() {
        return adapter;
    }

    /** Builds the row and the subclass's content view. */
    public View createView(ViewGroup parent) {
        context = parent.getContext();
        int pad = ScreenUtil.dip2px(8);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headLeft = head();
        headRight = head();
        contentContainer = new FrameLayout(context);
        row.addView(headLeft);
        row.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(headRight);
        view = row;
        if (getContentResId() != 0) {
            LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        }
        inflateContentView();
        row.setOnClickListener(v -> onItemClick());
        return row;
    }

    private ImageView head() {
        ImageView head = new ImageView(context);
        head.setBackgroundColor(Color.LTGRAY);
        int size = ScreenUtil.dip2px(40);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(ScreenUtil.dip2px(4), 0, ScreenUtil.dip2px(4), 0);
        head.setLayoutParams(lp);
        return head;
    }

    /** Shows the message in this row. */
    public void bind(IMMessage msg) {
        message = msg;
        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        row.setGravity(middle ? Gravity.CENTER_HORIZONTAL : (received ? Gravity.START : Gravity.END));
        headLeft.setVisibility(!middle && isShowHeadImage() && received ? View.VISIBLE : View.GONE);
        headRight.setVisibility(!middle && isShowHeadImage() && !received ? View.VISIBLE : View.GONE);
        if (isShowBubble()) {
            // The bubble is a flat colour here, where the kit draws image backgrounds for received
            // and sent messages.
            contentContainer.setBackgroundColor(received ? Color.WHITE : Color.rgb(0xC8, 0xE6, 0xC9));
        } else {
            contentContainer.setBackground(null);
        }
        bindContentView();
    }
}
