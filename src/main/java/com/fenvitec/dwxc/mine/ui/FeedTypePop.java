/*
 * Bottom popup that lists feedback types through FeedTypeAdapter. Picking a type dismisses the
 * popup, then passes the name and code to the ClickListener, if one is set. The cancel text only
 * dismisses the popup. The list is stored at construction and bound to the adapter when the
 * popup's onCreate runs.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.FeedTypeAdapter;
import com.fenvitec.dwxc.mine.bean.FeedTypeBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class FeedTypePop extends BottomPopupView  implements FeedTypeAdapter.OnFeedTypeSelectListener  {

    private RecyclerView rv_feed_type;
    private TextView tv_cancle;
    private Context context;

    /**
     * Keeps the list reference; onCreate binds it, so the adapter shows whatever that list holds
     * at that time.
     */
    public  FeedTypePop(Context context, List<FeedTypeBean> list) {
        super(context);
        this.list=list;
        this.context=context;
    }
    private List<FeedTypeBean> list;
    /**
     * Each call makes a new XPopup builder with a shadow background around this same view.
     */
    public  void showDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_feed_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rv_feed_type = findViewById(R.id.rv_feed_type);
        tv_cancle = findViewById(R.id.tv_cancle);

        FeedTypeAdapter adapter = new FeedTypeAdapter(list, context);
        rv_feed_type.setAdapter(adapter);
        adapter.setListener(this);
        tv_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    @Override
    public void onFeedTypeSelected(String name, String code) {
        // Dismisses first; with no listener set, a selection only closes the popup.
        dismiss();
        if (clickListener != null) {
            clickListener.type(name, code);
        }

    }

    public interface ClickListener {
        void type(String name, String code);
    }

    private ClickListener clickListener;
    /**
     * Replaces any earlier listener and returns this so calls can be chained.
     */
    public FeedTypePop setClickListener(ClickListener listener) {
        clickListener = listener;
        return this;
    }
}
