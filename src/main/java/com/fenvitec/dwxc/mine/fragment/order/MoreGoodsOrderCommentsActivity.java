/*
 * Lists the order items whose commentStatus is 1, taken from a serialized list passed in the
 * intent, and hands a tapped comment to CommentEditorActivity before this screen closes.
 */
package com.fenvitec.dwxc.mine.fragment.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.MoreGoodsOrderCommentsAdapter;
import com.fenvitec.dwxc.mine.bean.CommentMoreBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreGoodsOrderCommentsActivity extends BaseMVVMActivity implements MoreGoodsOrderCommentsAdapter.CommentClick {

    private TitleBar2View mTb;
    private RecyclerView mRv;

    private MoreGoodsOrderCommentsAdapter moreGoodsOrderCommentsAdapter;
    private List<CommentMoreBean> list1 = new ArrayList<>();

    /**
     * The list is cast to Serializable when it is put in the bundle, so the List implementation
     * passed in must be serializable at runtime.
     */
    public static void start(Context context, List<CommentMoreBean> list) {
        Intent intent = new Intent(context, MoreGoodsOrderCommentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list1", (Serializable) list);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_goods_order_comments;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = findViewById(R.id.tb);
        mRv = findViewById(R.id.rv);
        // Reads the same "list1" key that start writes, replacing the empty default list.
        list1 = (List<CommentMoreBean>) getIntent().getSerializableExtra("list1");
        // If the extra is null or empty, no adapter is set and the list stays blank.
        if (list1 != null && list1.size() > 0) {
            List<CommentMoreBean> list2 = new ArrayList<>();
            for (int i = 0; i < list1.size(); i++) {
                // Keeps only entries with commentStatus 1; for example, statuses 1, 0 and 1 leave
                // two rows.
                if (list1.get(i).getCommentStatus() == 1) {
                    list2.add(list1.get(i));
                }
            }
            moreGoodsOrderCommentsAdapter = new MoreGoodsOrderCommentsAdapter(this, list2);
            mRv.setAdapter(moreGoodsOrderCommentsAdapter);

            moreGoodsOrderCommentsAdapter.setCommentClick(this);

        }


    }

    @Override
    public void onCommentClick(int itemPosition, int position, CommentMoreBean commentMoreBean) {
        // Opens the editor with both positions, the bean and the value 1, then finishes so that
        // this screen is not left on the back stack.
        CommentEditorActivity.start(this, itemPosition, position, commentMoreBean, 1);
        finish();
    }
}
