/*
 * A popup attached below an anchor view that lists three fixed sort options, with the first marked
 * selected when the popup is built. showDialog hands this instance to XPopup, which then calls
 * getImplLayoutId and onCreate to inflate and fill the list. Tapping an entry makes it the only
 * selected one, refreshes the list, closes the popup and reports the entry's title and sort code
 * to the optional listener.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.ZongHeAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.ZongHeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;

public class SearchZongHePop extends AttachPopupView {

    private IItemClickLictener iItemClickLictener;
    private Context context;
    public SearchZongHePop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Places the popup under v, aligned with the anchor instead of centred on it, raised 5 units
     * by the negative Y offset and shown without a dimmed background.
     */
    public void showDialog(View v) {
        new XPopup.Builder(getContext())
                .offsetY(-5)
                .isCenterHorizontal(false)
                .popupPosition(PopupPosition.Bottom)
                .hasShadowBg(false)
                .atView(v)
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_search_zonghe;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout layout = findViewById(R.id.pop_ll);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // Forces the root layout to the full display width, so the list spans the screen whatever
        // the anchor's width.
        layoutParams.width = ScreenUtil.getDisplayWidth();
        layout.setLayoutParams(layoutParams);
        RecyclerView rv = findViewById(R.id.pop_rv);
        // The entries and their selection flags exist only inside this method, so selection resets
        // to the first entry whenever onCreate runs again.
        ArrayList<ZongHeBean> stringList = new ArrayList<>();
        stringList.add(new ZongHeBean("综合", true, "1"));
        stringList.add(new ZongHeBean("新品优选", false, "2"));
        stringList.add(new ZongHeBean("会员专享", false, "3"));
        final ZongHeAdapter zongHeAdapter = new ZongHeAdapter(R.layout.adapter_zonghe, stringList);
        rv.setAdapter(zongHeAdapter);
        zongHeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first leaves exactly one selected entry after the tapped one
                // is set.
                for (ZongHeBean s : stringList) {
                    s.setSelect(false);
                }
                if (!stringList.get(position).getSelect()) {
                    stringList.get(position).setSelect(true);
                }
                zongHeAdapter.notifyDataSetChanged();
                // Dismisses before calling back, so a listener that opens new UI does so after
                // this popup starts closing; for example, tapping position 1 reports the second
                // entry's title with code "2".
                dismiss();
                if (iItemClickLictener != null) {
                    iItemClickLictener.onClick(stringList.get(position).getTitle(), stringList.get(position).getCombinedSort());
                }
            }
        });
    }

    /**
     * Read at tap time, so it may be set before or after showDialog; with no listener a tap only
     * updates the list and closes.
     */
    public void setiItemClickLictener(IItemClickLictener iItemClickLictener) {
        this.iItemClickLictener = iItemClickLictener;
    }

    public interface IItemClickLictener {
        void onClick(String text, String combinedSort);
    }

}
