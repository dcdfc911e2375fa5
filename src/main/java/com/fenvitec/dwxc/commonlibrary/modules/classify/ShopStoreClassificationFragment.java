/*
 * Shows a store's two-level category screen: a left list of top-level types and a right list of
 * their sub-categories. initView reads the store id, wires the search box, message icon and scan
 * icon to onClick, then calls initData. Each non-null emission from the view model rebuilds both
 * adapters, checks the first type and fills contentList with the children of the matching detail
 * entry. A tap on a type comes back through myOnClick, which moves the check and refills
 * contentList in place.
 */
package com.fenvitec.dwxc.commonlibrary.modules.classify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.modules.classify.adapter.RvCassifyTitleAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.classify.adapter.RvClassifyMessageAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.classify.bean.NewClassBean;
import com.fenvitec.dwxc.commonlibrary.modules.classify.bean.ProductListBean;
import com.fenvitec.dwxc.commonlibrary.modules.classify.vm.ClassifyVm;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.QrCodeJump;
import com.fenvitec.dwxc.commonlibrary.util.RichScanPassUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 小店分类
 */
public class ShopStoreClassificationFragment extends BaseMVVMFragment<ClassifyVm>implements RvCassifyTitleAdapter.MyOnClick, View.OnClickListener {
    private String qrResult;
    private RecyclerView rvOne;
    private RecyclerView rvTwo;
    /**
     * Backing list of the type adapter, which keeps this same instance, so it is cleared and
     * refilled rather than reassigned.
     */
    private List<NewClassBean.TypeListBean>titleList=new ArrayList<>();
    /**
     * Sub-categories of the checked type; this instance is handed to the content adapter, so it is
     * only cleared and refilled, never replaced.
     */
    private List<NewClassBean.DetailListBean.ChildrenBeanX> contentList = new ArrayList<>();
    private List<ProductListBean> totalList = new ArrayList<>();
    private List<ProductListBean.CommonlyUsedListBean> commonlyUsedList = new ArrayList<>();
    private List<ProductListBean.RecommendListBean> recommendList = new ArrayList<>();
    private RvCassifyTitleAdapter rvCassifyTitleAdapter ;
    private RvClassifyMessageAdapter rvClassifyMessageAdapter ;
    private ImageView sao_iv,msg_iv;
    private EditText et_search;
    private NewClassBean classifyBean;
    /**
     * Passed to the content adapter and to the search route; stays null if neither the constructor
     * nor the arguments supplied it.
     */
    private String storeId;

    /**
     * Used when the fragment is restored; initView takes the store id back from the arguments.
     */
    public ShopStoreClassificationFragment() {
    }

    /**
     * Also puts the id in the arguments, because initView overwrites storeId from them whenever
     * arguments exist.
     */
    public ShopStoreClassificationFragment(String storeId) {
        this.storeId = storeId;
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        setArguments(bundle);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding the fragment does not rerun initView, so the red status bar is
        // reapplied each time it becomes visible again.
        if (!hidden) {
            ImmersionBarUtil.BarForRed(getActivity());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopdoorclassification;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            storeId = getArguments().getString("storeId");
        }
        ImmersionBarUtil.BarForRed(getActivity());
        rvOne = view.findViewById(R.id.rvOne);
        rvTwo = view.findViewById(R.id.rvTwo);
        et_search = view.findViewById(R.id.et_searchn);
        et_search.setOnClickListener(this);
        msg_iv= view.findViewById(R.id.msg_iv);
        msg_iv.setOnClickListener(this::onClick);
        sao_iv= view.findViewById(R.id.sao_iv);
        sao_iv.setOnClickListener(this);
        initData();
    }

    private void initData() {
      // Each emission builds new adapters instead of updating the old ones, so the previous check
      // state and listeners are dropped.
      mViewModel. getClassList().observe(this,classifyBean->{
          if (classifyBean!=null){
              this.classifyBean=classifyBean;
              List<NewClassBean.TypeListBean> typeList = classifyBean.getTypeList();
              titleList.clear();
              contentList.clear();
              // The first type starts out selected. An empty typeList leaves both lists empty.
              if (!typeList.isEmpty()&&typeList.get(0)!=null) typeList.get(0).setChecked(true);
              titleList.addAll(typeList);
              // Collects the children of every detail entry whose id equals the first type's id.
              // For example, types [7, 9] and detail ids [9, 7] take the children of the second
              // detail entry; entries with null children are skipped.
              for (int i = 0; i < classifyBean.getDetailList().size(); i++) {
                  if (!typeList.isEmpty()&&typeList.get(0).getId()==classifyBean.getDetailList().get(i).getId()&&classifyBean.getDetailList().get(i).getChildren()!=null){
                      contentList.addAll(classifyBean.getDetailList().get(i).getChildren());
                  }
              }
              // The type adapter also gets the full detail list, read by the same position as
              // titleList, to decide which rows to hide.
              rvCassifyTitleAdapter = new RvCassifyTitleAdapter(getActivity(),titleList,classifyBean.getDetailList());
              rvOne.setAdapter(rvCassifyTitleAdapter);
              rvCassifyTitleAdapter.setMyOnClick(ShopStoreClassificationFragment.this);
              rvClassifyMessageAdapter = new RvClassifyMessageAdapter(getActivity(), contentList,storeId);
              rvTwo.setAdapter(rvClassifyMessageAdapter);
          }
      });

    }

    @Override
    public void myOnClick(int position) {
        // Clears every check first so exactly one type is checked after the tap.
        for (int i = 0; i < titleList.size(); i++) {
            titleList.get(i).setChecked(false);
        }
        titleList.get(position).setChecked(true);
        rvCassifyTitleAdapter.notifyDataSetChanged();
        contentList.clear();
        // Same id match as in initData: tapping position 1 of types [7, 9] gathers the children of
        // every detail entry with id 9.
        for (int i = 0; i < classifyBean.getDetailList().size(); i++) {
            if (titleList.get(position).getId()==classifyBean.getDetailList().get(i).getId()&&classifyBean.getDetailList().get(i).getChildren()!=null){
                contentList.addAll(classifyBean.getDetailList().get(i).getChildren());
            }
        }
        // contentList was refilled in place, so notifying the existing content adapter is enough.
        rvClassifyMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.msg_iv) {
                new DefaultUriRequest(getActivity(), "/msg").start();
            } else if (id == R.id.et_searchn) {
                new DefaultUriRequest(getActivity(), "/search").putExtra("storeId",storeId).start();
            } else if (id == R.id.sao_iv) {
                QrCodeJump.SweepCode(getActivity());
            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == QrCodeJump.REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            // Reached only for an OK result with data under the scan request code; the
            // codedContent extra goes to RichScanPassUtil together with the activity.
            qrResult = data.getStringExtra("codedContent");
            RichScanPassUtil.passtype(getActivity(),qrResult);
        }
    }
}
