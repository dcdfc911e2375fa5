// Stand-in for the NIM UI kit (a source module of the IM demo, not a package):
// the chat screen of one contact: a bar with 返回 and the account, the session's messages (each in the
// view holder the app registered for its attachment, text otherwise) and an input that sends text
// through the local IM.
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class P2PMessageActivity extends UI {

    public static final String EXTRA_ACCOUNT = "account";

    private String account;
    private MsgAdapter adapter;
    private RecyclerView messageList;
    private EditText input;

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> contacts) {
            for (RecentContact contact : contacts) {
                if (TextUtils.equals(contact.getContactId(), account)) {
                    refresh();
                    return;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        int pad = ScreenUtil.dip2px(12);
        title.setPadding(pad, pad, pad, pad);
        title.setTextSize(17);
        // The bar shows the raw account id, where the kit's chat screen shows the user's display
        // name.
        title.setText(account);
        LinearLayout top = new LinearLayout(this);
        TextView back = new TextView(this);
        back.setPadding(pad, pad, pad, pad);
        back.setTextSize(15);
        back.setText("返回");
        back.setOnClickListener(v -> finish());
        top.addView(back);
        top.addView(title);
        root.addView(top);

        messageList = new RecyclerView(this);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter(messageList);
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // Only plain text can be typed and sent here; the kit's input panel also offers emoji and
        // further actions such as sending pictures.
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        input.setHint("请输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        bar.addView(send);
        root.addView(bar);
        setContentView(root);

        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroy();
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        input.setText("");
    }

    private void refresh() {
        adapter.setNewData(NIMClient.getService(MsgService.class).queryMessageListBlock(account, SessionTypeEnum.P2P));
        if (adapter.getItemCount() > 0) {
            messageList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** The message list: one row type per view-holder class. */
    static class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {

        private final List<Class<? extends MsgViewHolderBase>> types = new ArrayList<>();

        MsgAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public int getItemViewType(int position) {
            IMMessage message = data.get(position);
            Class<? extends MsgViewHolderBase> holder = message.getAttachment() == null ? null
                    : NimUIKit.getMsgItemViewHolder(message.getAttachment());
            if (holder == null) {
                holder = MsgViewHolderText.class;
            }
            int type = types.indexOf(holder);
            if (type < 0) {
                types.add(holder);
                type = types.size() - 1;
            }
            return type;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MsgViewHolderBase holder;
            try {
                holder = types.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + types.get(viewType), e);
            }
            BaseViewHolder viewHolder = new BaseViewHolder(holder.createView(parent));
            viewHolder.itemView.setTag(holder);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            ((MsgViewHolderBase) holder.itemView.getTag()).bind(data.get(position));
        }
    }
}
