/*
 * Builds a home-page section that stacks up to five inflated content blocks vertically, in the
 * order a server reply gives. The constructor inflates every block, wires the recommended and
 * category blocks, then requests module info. On a 200 reply each module type 1–5 maps to one
 * block; blocks whose content flag is 0 are hidden and left out, and the rest are added as
 * children sorted by their server sort value. Only after that is ranking data requested to fill
 * the ranking block. The module-info subscription is disposed on detach and requested again on the
 * next attach if it was cut off, while onMeasure and onLayout stack the children top to bottom.
 */
package com.fenvitec.dwxc.newmenushare.menushare.home.recommendlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.ItemTopRanKingAdapter;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.RecommendedTodayAdapter;
import com.bumptech.glide.Glide;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.menubean.HeatModuleBean;
import com.zenlezo.experience.net.model.menubean.ModuleInfoBean;
import com.sankuai.waimai.router.Router;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZoneFiveGroup extends ViewGroup {
    private Context mContext;
    /**
     * The five blocks are inflated with a null parent, so they carry no layout params until
     * addView in onNext supplies them.
     */
    private View topRanking, recommendedToday, advertisingspace, categorie, shijoDistrict;
    private int sortTopRanking = -1;
    /**
     * Held only while the module-info request is in flight; it is cleared on error, on complete,
     * or when detach disposes it.
     */
    private Disposable mModuleInfoDisposable;
    /**
     * Set only when detach cancels an unfinished module-info request; the next onAttachedToWindow
     * clears it and calls initViewSort again.
     */
    private boolean mModuleInfoInterrupted;

    public ZoneFiveGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setWillNotDraw(false);
        // initView runs inside the constructor, so the module-info request starts as soon as the
        // view is created, before it is attached to a window.
        initView();

    }


    private void initView() {
        topRanking = LayoutInflater.from(mContext).inflate(R.layout.group_topranking, null);
        shijoDistrict = LayoutInflater.from(mContext).inflate(R.layout.group_shijodistrict, null);
        recommendedToday = LayoutInflater.from(mContext).inflate(R.layout.group_recommendedtoday, null);
        initRecommendedToday(recommendedToday);
        advertisingspace = LayoutInflater.from(mContext).inflate(R.layout.group_advertisingspace, null);

        categorie = LayoutInflater.from(mContext).inflate(R.layout.categorie, null);
        initcategorie(categorie);
        // The request is made last so that all five block views already exist when its callback
        // puts them in order and adds them.
        initViewSort();

    }


    private void initViewSort() {
        RequestClient.getInstance(mContext).moduleInfo().subscribe(new Observer<HttpResult<List<ModuleInfoBean>>>() {
            // Filled from the type 1 module whether or not that block is shown, and written to the
            // ranking title only after the children are added.
            private String moduleTitle;

            @Override
            public void onSubscribe(Disposable d) {
                mModuleInfoDisposable = d;
            }

            @Override
            public void onNext(HttpResult<List<ModuleInfoBean>> moduleInfoBeanHttpResult) {
                if (moduleInfoBeanHttpResult.getCode() == 200) {
                    List<ModuleInfoBean> moduleInfoBeans = moduleInfoBeanHttpResult.getData();
                    HashMap<Integer, View> sortList = new HashMap<>();

                    for (int i = 0; i < moduleInfoBeans.size(); i++) {
                        ModuleInfoBean moduleInfoBean = moduleInfoBeans.get(i);
                        // Module types outside 1–5 match no case, so they are ignored and add no
                        // view.
                        switch (moduleInfoBean.getModuleType()) {
                            case 1:
                                if (setViewVisibility(moduleInfoBean.getIsExistContent(), topRanking)) {
                                    // The server sort value is 1-based and becomes a 0-based key.
                                    // If two modules share a sort value, the later one replaces
                                    // the earlier in the map and only it is shown.
                                    sortList.put(moduleInfoBean.getSort() - 1, topRanking);
                                }
                                moduleTitle = moduleInfoBean.getModuleTitle();
                                break;
                            case 2:
                                if (setViewVisibility(moduleInfoBean.getIsExistContent(), shijoDistrict)) {
                                    sortList.put(moduleInfoBean.getSort() - 1, shijoDistrict);
                                }
                                break;
                            case 3:
                                if (setViewVisibility(moduleInfoBean.getIsExistContent(), recommendedToday)) {
                                    sortList.put(moduleInfoBean.getSort() - 1, recommendedToday);
                                }
                                break;
                            case 4:
                                if (setViewVisibility(moduleInfoBean.getIsExistContent(), advertisingspace)) {
                                    sortList.put(moduleInfoBean.getSort() - 1, advertisingspace);
                                }
                                break;
                            case 5:
                                if (setViewVisibility(moduleInfoBean.getIsExistContent(), categorie)) {
                                    sortList.put(moduleInfoBean.getSort() - 1, categorie);
                                }
                                break;

                        }
                    }
                    //sortList获取值,遵循map的顺序排序,需要再次排序
                    List<Map.Entry<Integer, View>> list = new ArrayList<Map.Entry<Integer, View>>(sortList.entrySet());
                    // Sorting by key gives the display order. For example, sort values 3, 1, 5
                    // become keys 2, 0, 4, and the views come out in key order 0, 2, 4; gaps in
                    // the keys do not matter because only relative order is used.
                    Collections.sort(list, new Comparator<Map.Entry<Integer, View>>() {
                        @Override
                        public int compare(Map.Entry<Integer, View> o1, Map.Entry<Integer, View> o2) {
                            return o1.getKey().compareTo(o2.getKey());
                        }
                    });

                    List<View> viewList = new ArrayList<>();
                    for (Map.Entry<Integer, View> entry : list) {
                        viewList.add(entry.getValue());
                    }
                    // One LayoutParams instance is shared by every added child; its MATCH_PARENT
                    // width and WRAP_CONTENT height are what measureChild uses in onMeasure.
                    LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // The index equals the position in the sorted list, so child order matches
                    // sort order.
                    for (int index = 0; index < viewList.size(); index++) {
                        //添加View使ViewGroup有准确的大小
                        addView(viewList.get(index), index, childLayoutParams);
                    }

                    // Ranking data is requested only after the sections are added; on 200 it fills
                    // the ranking section, otherwise its message is toasted.
                    initDateTopRanking();
                    TextView tv_hot = (TextView) topRanking.findViewById(R.id.tv_hot);
                    // This title can be replaced later: initTopRanking sets the same TextView from
                    // the heat-module reply when that request succeeds.
                    tv_hot.setText(moduleTitle);
                } else {
                    // On a non-200 reply no block is added, so the group has no children and its
                    // height is 0 unless the height spec is EXACTLY.
                    ToastUtils.showToastOnline(moduleInfoBeanHttpResult.getMessage());
                }
            }

            // Returns true only for a nonzero flag. A block with flag 0 is set GONE and, because
            // this returns false, it is also never added as a child.
            private Boolean setViewVisibility(int isExistContent, View view) {
                if (isExistContent == 0) {
                    view.setVisibility(View.GONE);
                    return false;
                } else {
                    view.setVisibility(View.VISIBLE);
                    return true;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Clearing the field here means a later detach does not flag the request as
                // interrupted, so a failed request is not repeated on reattach.
                mModuleInfoDisposable = null;
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
                mModuleInfoDisposable = null;
            }
        });
    }

    private void initDateTopRanking() {
        // This subscription is not stored, so detaching neither disposes it nor schedules a retry
        // the way the module-info request does.
        RequestClient.getInstance(mContext).heatModule().subscribe(new Observer<HttpResult<HeatModuleBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<HeatModuleBean> heatModuleBeanHttpResult) {
                // On a non-200 reply only the message is toasted; the ranking grid keeps no
                // adapter and the title set from module info stays.
                if (heatModuleBeanHttpResult.getCode() != 200) {
                    ToastUtils.showToastOnline(heatModuleBeanHttpResult.getMessage());
                } else {
                    initTopRanking(heatModuleBeanHttpResult.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initTopRanking(HeatModuleBean heatModuleBean) {
        RelativeLayout ll_topranking_top = topRanking.findViewById(R.id.ll_topranking_top);
        ImageView iv_hot = topRanking.findViewById(R.id.iv_hot);
        TextView tv_hot = (TextView) topRanking.findViewById(R.id.tv_hot);
        tv_hot.setText(heatModuleBean.getModule().getModuleTitle());
        // Tapping the ranking header row routes to the ranking page.
        ll_topranking_top.setOnClickListener(view -> Router.startUri(mContext, "/menu_topranking"));
        RecyclerView rv_topranking = (RecyclerView) topRanking.findViewById(R.id.rv_topranking);
        // The recipes list goes straight to the adapter and is shown three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_topranking.setLayoutManager(gridLayoutManager);
        List<HeatModuleBean.RmsRecipesBean> rmsRecipes = heatModuleBean.getRmsRecipes();
        rv_topranking.setAdapter(new ItemTopRanKingAdapter(R.layout.adapter_zone_itemtopranking, rmsRecipes));

    }

    private void initShijoDistrict() {
        ImageView iv_one_class = (ImageView) shijoDistrict.findViewById(R.id.iv_one_class);
        GlideUtil.setGrid(mContext, "http://images.example/pic/placeholder.png", iv_one_class);
        Glide.with(mContext).load(mContext.getDrawable(R.drawable.account_bg)).into(iv_one_class);

    }

    private void initRecommendedToday(View recommendedToday) {
        RecyclerView rv_recommend = (RecyclerView) recommendedToday.findViewById(R.id.rv_recommend);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rv_recommend.setLayoutManager(gridLayoutManager);
        // Four empty strings give the adapter four items, shown as two rows in the two-column
        // grid.
        List<String> strings = new ArrayList<>();
        strings.add("");
        strings.add("");
        strings.add("");
        strings.add("");
        RecommendedTodayAdapter recommendedTodayAdapter = new RecommendedTodayAdapter(R.layout.adapter_commendedtoday, strings, 2);
        rv_recommend.setAdapter(recommendedTodayAdapter);


    }

    private void initcategorie(View categorie) {
        LinearLayout ll_classastars = (LinearLayout) categorie.findViewById(R.id.ll_zonefive_four);
        // Tapping the ll_zonefive_four block routes to the category page through Router.
        ll_classastars.setOnClickListener(view -> {
            Router.startUri(mContext, "/menu_ categorie");
        });

    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        // 每次布局都从顶部重新开始排列
        top = 0;
        bottom = 0;
        int childCount = getChildCount();//获取到所有子的数量
        // Each child is placed at x = 0 across its measured width, with its top at the running sum
        // of earlier heights; the l, t, r, b arguments are not used. For example, heights 300 and
        // 200 place child 0 at 0–300 and child 1 at 300–500.
        for (int x = 0; x < childCount; x++) {
            View view = getChildAt(x);//拿到所有子
            int measuredWidth = view.getMeasuredWidth();//获取到所有子的测量宽度
            int measuredHeight = view.getMeasuredHeight();//获取到所有子的测量高度
            right = measuredWidth;
            bottom += measuredHeight;
            view.layout(left, top, measuredWidth, bottom);
            top += view.getMeasuredHeight();
        }

    }

    /**
     * Scratch values for onLayout; top and bottom are reset at the start of every pass.
     */
    private int right;
    private int left = 0;
    private int bottom;
    private int top;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size that super.onMeasure sets is replaced by setMeasuredDimension at the end of
        // this method.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 宽 和高 的测量值
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 宽 和 高 的测量的模式
        int modeW = MeasureSpec.getMode(widthMeasureSpec);//测量模式
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        //自定义viewGroup总长度计算
        int totalWidth = 0, totalHeight = 0, w = 0;
        int childCount = getChildCount();//获取到所有子的数量
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);//获取到每一个子
            // Each child is measured against this group's own specs, less padding, and its own
            // layout params. Heights are summed and the widest child gives the width: children of
            // 1080×300 and 1080×200 under AT_MOST give 1080×500.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);//测量子
            //获取到子的宽高
            totalHeight += child.getMeasuredHeight();
            w = child.getMeasuredWidth();
            totalWidth = Math.max(totalWidth, w);
        }

        //设置自定义控件测量的大小
        setMeasuredDimension(modeW == MeasureSpec.EXACTLY ? width : totalWidth,
                modeH == MeasureSpec.EXACTLY ? height : totalHeight);
    }

    @Override
    protected void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
        // This only delegates; onMeasure measures each child through measureChild and does not
        // call this method.
        super.measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is true only if detach disposed an unfinished request; a request that had
        // already finished or failed is not repeated.
        if (mModuleInfoInterrupted) {
            mModuleInfoInterrupted = false;
            initViewSort();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a live subscription is disposed and flagged, so detaching after the request has
        // ended leaves mModuleInfoInterrupted false.
        if (mModuleInfoDisposable != null && !mModuleInfoDisposable.isDisposed()) {
            mModuleInfoDisposable.dispose();
            mModuleInfoDisposable = null;
            mModuleInfoInterrupted = true;
        }
    }
}
