/*
 * Screen shown after a comment is submitted: a button opens the list of already-submitted
 * comments, and a list shows orders still waiting for a comment. initView binds the views, gives
 * the adapter this activity's own list, then asks MineVM for the waiting orders. The observer
 * copies them into that same list and notifies the adapter. The heading text and the v_no view are
 * shown only when at least one waiting order arrives.
 */
package com.fenvitec.dwxc.mine.fragment.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.order.WaitCommentListAdapter;
import com.fenvitec.dwxc.mine.bean.WaitCommentBean;
import com.fenvitec.dwxc.mine.vm.MineVM;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>评价成功</p>
 */
public class CommentSuccessActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {

    private TitleBar2View mTbCpmment;
    private TextView mTvReceiveCode;
    private Button mBtnLookMyComment;
    private RecyclerView mRvCommentSuccess;
    private WaitCommentListAdapter waitCommentListAdapter;
    /**
     * Backing list shared with WaitCommentListAdapter; rows appear only once initData appends to
     * it and notifies the adapter.
     */
    private ArrayList<WaitCommentBean> list = new ArrayList<>();
    private View v_no;
    private TextView tv_content;

    public static void start(Context context) {
        Intent intent = new Intent(context, CommentSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_success;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        v_no = findViewById(R.id.v_no);
        mTbCpmment = findViewById(R.id.tb_cpmment);
        mTbCpmment.setOnTitleBarListener(this);
        mTvReceiveCode = findViewById(R.id.tv_receive_code);
        tv_content = findViewById(R.id.tv_content);
        mBtnLookMyComment = findViewById(R.id.btn_look_my_comment);
        mBtnLookMyComment.setOnClickListener(this);
        mRvCommentSuccess = findViewById(R.id.rv_comment_success);
        waitCommentListAdapter = new WaitCommentListAdapter(list, this);
        mRvCommentSuccess.setAdapter(waitCommentListAdapter);
        initData();

    }

    /**
     * 获取可评价的订单
     */
    private void initData() {
        mViewModel.getWaitCommentList().observe(this, new Observer<List<WaitCommentBean>>() {
            @Override
            public void onChanged(List<WaitCommentBean> list1) {
                // The result is used without a null check, so it must be a list, possibly empty.
                // It is appended rather than swapped in, so another emission adds its rows after
                // the earlier ones.
                if (list1.size() > 0) {
                    tv_content.setVisibility(View.VISIBLE);
                    v_no.setVisibility(View.VISIBLE);
                    list.addAll(list1);
                    waitCommentListAdapter.notifyDataSetChanged();
                } else {

                    // With nothing waiting, the heading and v_no are hidden and the list stays
                    // empty.
                    tv_content.setVisibility(View.GONE);
                    v_no.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }


    @Override
    public void onClick(View v) {
        // Only the look-my-comment button is registered with this listener, and it opens
        // AlreadyCommentActivity.
        if (v.getId() == R.id.btn_look_my_comment) {
            AlreadyCommentActivity.start(this);
        }

    }
}
