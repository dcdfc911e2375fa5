/*
 * Shows a two-pane category screen whose types come from getShiCaiClassList called with 2:
 * first-level types on the left and the children of the selected type on the right. initView binds
 * the header controls and calls initData. Each non-null result refills titleList and contentList,
 * checks the first type and builds both adapters over those same lists. myOnClick then edits the
 * lists in place and notifies the adapters, using the stored classifyBean. Header clicks open
 * messages, search or the scanner, and the scan result returns through onActivityResult.
 */
package com.fenvitec.dwxc.commonlibrary.modules.classify;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.modules.classify.adapter.RvCassifyTitleAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.classify.adapter.RvClassifyMessageAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.classify.bean.NewClassBean;
import com.fenvitec.dwxc.commonlibrary.modules.classify.bean.ProductListBean;
import com.fenvitec.dwxc.commonlibrary.modules.classify.vm.ClassifyVm;
import com.fenvitec.dwxc.commonlibrary.util.QrCodeJump;
import com.fenvitec.dwxc.commonlibrary.util.RichScanPassUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

public class ShiCaiHomeClassificationFragment extends BaseMVVMFragment<ClassifyVm> implements RvCassifyTitleAdapter.MyOnClick, View.OnClickListener {



    /**
     * Holds the latest response, which myOnClick reads, so tab clicks depend on a result having
     * arrived.
     */
    private NewClassBean classifyBean;
    private ImageView sao_iv;
    private ImageView msg_iv;
    private EditText et_search;
    private String qrResult;
    private RecyclerView rvOne ;
    private RecyclerView rvTwo ;
    private RvCassifyTitleAdapter rvCassifyTitleAdapter;
    private RvClassifyMessageAdapter rvClassifyMessageAdapter;
    /**
     * The adapters hold these exact list objects, so updates clear and refill them.
     */
    private List<NewClassBean.TypeListBean> titleList = new ArrayList<>();
    private List<NewClassBean.DetailListBean.ChildrenBeanX> contentList = new ArrayList<>();
    private List<ProductListBean> totalList = new ArrayList<>();
    private List<ProductListBean.CommonlyUsedListBean> commonlyUsedList = new ArrayList<>();
    private List<ProductListBean.RecommendListBean> recommendList = new ArrayList<>();

    public ShiCaiHomeClassificationFragment() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classification;
    }

    @Override
    protected void initView(View view) {
        rvOne = view.findViewById(R.id.rvOne);
        rvTwo = view.findViewById(R.id.rvTwo);
        et_search = view.findViewById(R.id.et_searchn);
        et_search.setOnClickListener(this);
        msg_iv = view.findViewById(R.id.msg_iv);
        msg_iv.setOnClickListener(this);
        sao_iv = view.findViewById(R.id.sao_iv);
        sao_iv.setOnClickListener(this);

        // 顶部留出状态栏高度（25dp）
        LinearLayout ll_class = (LinearLayout) findView(R.id.ll_class);
        // 25dp is multiplied by density and rounded up; at density 3.5 that is 87.5, giving 88px,
        // added to the top padding the layout already has.
        double sbar = Math.ceil(25* getResources().getDisplayMetrics().density);
        ll_class.setPadding(ll_class.getPaddingLeft(),(int)(ll_class.getPaddingTop()+sbar),ll_class.getPaddingRight(),ll_class.getPaddingBottom());
        initData();
    }

    private void initData() {
        // The observer is bound to the fragment's own lifecycle. Each non-null result rebuilds
        // both panes.
        mViewModel.getShiCaiClassList(2).observe(this, classBeans -> {
            if (classBeans != null) {
                List<NewClassBean.TypeListBean> typeList = classBeans.getTypeList();
                classifyBean = classBeans;
                titleList.clear();
                contentList.clear();
                // Only the first type starts checked. getTypeList and getDetailList are used
                // without null checks, so both must return lists.
                if (!typeList.isEmpty() && typeList.get(0) != null) {
                    typeList.get(0).setChecked(true);
                }


                // The children of every detail entry whose id equals the first type's id are
                // appended. With type ids [4, 6] and detail ids [6, 4], only the id-4 entry's
                // children appear.
                for (int i = 0; i < classBeans.getDetailList().size(); i++) {
                    if (!typeList.isEmpty() && typeList.get(0).getId()==classBeans.getDetailList().get(i).getId()){
                        if (classBeans.getDetailList().get(i).getChildren() != null) {
                            contentList.addAll(classBeans.getDetailList().get(i).getChildren());
                        }
                    }
                }
                titleList.addAll(typeList);
                // Both adapters are created again per emission, so new data resets the selection
                // to the first type.
                rvCassifyTitleAdapter = new RvCassifyTitleAdapter(getActivity(), titleList,classBeans.getDetailList());
                rvOne.setAdapter(rvCassifyTitleAdapter);

                rvCassifyTitleAdapter.setMyOnClick(this);

                rvClassifyMessageAdapter = new RvClassifyMessageAdapter(getActivity(),contentList );
                rvTwo.setAdapter(rvClassifyMessageAdapter);

            }
        });
    }


    @Override
    public void myOnClick(int pos) {
        for (int i = 0; i < titleList.size(); i++) {
            titleList.get(i).setChecked(false);
        }
        // pos must be a valid titleList index. Clearing all checks first leaves exactly one
        // checked.
        titleList.get(pos).setChecked(true);
        rvCassifyTitleAdapter.notifyDataSetChanged();

        contentList.clear();
        // The same id match runs for the clicked type; in the example above, pos 1 shows the id-6
        // entry's children.
        for (int i = 0; i < classifyBean.getDetailList().size(); i++) {
            if (titleList.get(pos).getId()==classifyBean.getDetailList().get(i).getId()){
                if (classifyBean.getDetailList().get(i).getChildren() != null) {
                    contentList.addAll(classifyBean.getDetailList().get(i).getChildren());
                }
            }
        }
        rvClassifyMessageAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.msg_iv) {
            new DefaultUriRequest(getActivity(), "/msg")
                    .start();
        } else if (id == R.id.et_searchn) {
            new DefaultUriRequest(getActivity(), "/search")
                    .start();
        } else if (id == R.id.sao_iv) {
            QrCodeJump.SweepCode(getActivity());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == QrCodeJump.REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {

                String content = data.getStringExtra("codedContent");
                qrResult = content;
                RichScanPassUtil.passtype(getActivity(), qrResult);

            }
        }
    }

}
