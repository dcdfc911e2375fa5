/*
 * Renders the home page as a list of modules, each row holding a nested RecyclerView whose content
 * depends on the module's type. convert picks an init method by module type. Every init method
 * builds a fresh vertical LinearLayoutManager, wraps the single module in a one-element list and
 * installs a section adapter with its own group layout. The nested adapter therefore receives the
 * whole module as its only item and expands its contents itself.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.ModuleInfoBean;

import java.util.ArrayList;
import java.util.List;

public class HomeSortAdapter extends BaseQuickAdapter<ModuleInfoBean, BaseViewHolder> {


    public HomeSortAdapter( @Nullable List<ModuleInfoBean> data) {
        super(R.layout.adapter_home_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleInfoBean item) {
        // Only the five listed module types get a nested adapter; any other type sets no adapter
        // on this bind.
        switch (item.getModuleType()){
            case 431:initTopRanking(helper,item);break;
            case 6:initAdvertisingSpace(helper,item);break;
            case 441:initTopic(helper,item);break;
            case 481:initRecommendedToday(helper,item);break;
            case 461:initFixedRecommendation(helper,item);break;

        }
    }

    private void initTopRanking(BaseViewHolder helper, ModuleInfoBean item) {
        RecyclerView rv = helper.getView(R.id.rv_home_sort);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The module goes into a one-element list because the section adapters take a list; each
        // bind builds a new list and adapter rather than reusing the previous ones.
        List<ModuleInfoBean> datas=new ArrayList<>();
        datas.add(item);
        rv.setAdapter(new SortTopRankingAdapter(R.layout.group_topranking,datas));
    }

    private void initFixedRecommendation(BaseViewHolder helper, ModuleInfoBean item) {
        RecyclerView rv = helper.getView(R.id.rv_home_sort);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        List<ModuleInfoBean> datas=new ArrayList<>();
        datas.add(item);
        rv.setAdapter(new FixedRecommendationAdapter(R.layout.group_shijodistrict,datas));
    }

    private void initRecommendedToday(BaseViewHolder helper, ModuleInfoBean item) {
        RecyclerView rv = helper.getView(R.id.rv_home_sort);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        List<ModuleInfoBean> datas=new ArrayList<>();
        datas.add(item);
        rv.setAdapter(new SortRecommendedTodayAdapter(R.layout.group_recommendedtoday,datas));
    }

    private void initAdvertisingSpace(BaseViewHolder helper, ModuleInfoBean item) {
        RecyclerView rv = helper.getView(R.id.rv_home_sort);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        List<ModuleInfoBean> datas=new ArrayList<>();
        datas.add(item);
        rv.setAdapter(new SortAdvertisingSpaceAdapter(R.layout.group_advertisingspace,datas));
    }

    private void initTopic(BaseViewHolder helper, ModuleInfoBean item) {
        RecyclerView rv = helper.getView(R.id.rv_home_sort);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        List<ModuleInfoBean> datas=new ArrayList<>();
        datas.add(item);
        // Topic modules use the categorie layout rather than a group_ layout like the other
        // sections.
        rv.setAdapter(new SortTopicAdapter(R.layout.categorie,datas));
    }

    /**
     * Uses the same wrapping as the other init methods, but with SortLikeAdapter on the
     * top-ranking group layout.
     */
    private void initLike(BaseViewHolder helper, ModuleInfoBean item) {
        RecyclerView rv = helper.getView(R.id.rv_home_sort);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        List<ModuleInfoBean> datas=new ArrayList<>();
        datas.add(item);
        rv.setAdapter(new SortLikeAdapter(R.layout.group_topranking,datas));
    }

}
