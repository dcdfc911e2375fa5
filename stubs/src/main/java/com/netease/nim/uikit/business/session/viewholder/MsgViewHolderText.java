// Stand-in for the NIM UI kit (a source module of the IM demo, not a package):
// the row of a text message, and of a custom message that has no registered view holder.
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class MsgViewHolderText extends MsgViewHolderBase {

    private TextView text;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return 0;
    }

    @Override
    public void inflateContentView() {
        text = new TextView(context);
        int pad = ScreenUtil.dip2px(8);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(15);
        contentContainer.addView(text);
    }

    @Override
    public void bindContentView() {
        text.setText(message.getContent());
    }
}
