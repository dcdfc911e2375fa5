/*
 * Shows one module's items in a paged two-column grid, fetched from one of three server lists
 * picked by the "type" extra (1, 2 or 3) together with the "moduleId" extra. initView binds the
 * views, creates the adapter over the shared moduleMoreBeans list and sends the first request.
 * Pull-to-refresh empties the list and resets pageNum to 1, while load-more advances pageNum. Each
 * response handler appends the page, sets the title and banner, and closes the refresh or
 * load-more indicator according to isRefresh. Every subscription goes into compositeDisposable,
 * which onDestroy disposes; any other type value sends no request at all.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.ModuleMoreBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.ModuleMoreAdapter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ModuleMoreActivity extends BaseMVVMActivity {

    private static final String TAG = "ModuleMoreActivity";
    private ImageView ivBigImg;
    private RecyclerView rvHomeType;
    private TextView titleName;
    private ModuleMoreAdapter moduleMoreAdapter;
    /**
     * Same list instance the adapter was built with, so clearing or appending here followed by
     * notifyDataSetChanged is what the grid shows.
     */
    private ArrayList<ModuleMoreBean.ModuleMoreListBean> moduleMoreBeans;
    /**
     * 1-based page index sent to the server; load-more raises it and a failed load-more lowers it
     * again, never below 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Records which gesture started the pending request, so the handlers know whether to call
     * finishRefresh or finishLoadMore and whether to roll back pageNum.
     */
    private Boolean isRefresh = true;
    private SmartRefreshLayout srl;
    /**
     * Collects every request subscription so onDestroy can cancel callbacks that would otherwise
     * update views of a destroyed screen.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Missing extras read back as 0, so a caller that omits "type" gets an empty screen and one
     * that omits "moduleId" sends module 0.
     */
    public static void start(Context context, int type, int moduleId) {
        Intent intent = new Intent(context, ModuleMoreActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("moduleId", moduleId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_module_more;
    }

    @Override
    protected void initView() {
        // Gives the status bar a white background with dark icons and pads the layout so content
        // does not sit under the bar.
        ImmersionBar.with(this).statusBarColor(R.color.color_FFFFFF)
                .fitsSystemWindows(true)
                //设置状态栏字体颜色为暗色
                .statusBarDarkFont(true)
                .init();
        TextView tvLefty = rootView.findViewById(R.id.tv_lefty);
        titleName = rootView.findViewById(R.id.tv_center);
        srl = (SmartRefreshLayout) rootView.findViewById(R.id.srl);
        ivBigImg = rootView.findViewById(R.id.iv_big_img);
        rvHomeType = rootView.findViewById(R.id.rv_home_type);
        tvLefty.setOnClickListener(view -> {
            finish();
        });
        // Must run before the first request, because the handlers append to moduleMoreBeans and
        // notify moduleMoreAdapter, and both are created there.
        initRecyclerView();
        //模块类型
        int type = getIntent().getIntExtra("type", 0);
        // With no default branch, an unknown type sends no request. isRefresh starts as true, so
        // the first response closes the refresh indicator rather than load-more.
        switch (type) {
            case 1:
                //商品
                goodsData();
                break;
            case 2:
                //食品
                foodData();
                break;
            case 3:
                //增值产品
                vasData();
                break;
        }
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        // Two vertical columns whose cells may differ in height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvHomeType.setLayoutManager(staggeredGridLayoutManager);
        moduleMoreBeans = new ArrayList<>();
        moduleMoreAdapter = new ModuleMoreAdapter(R.layout.module_more_item_view, moduleMoreBeans);
        rvHomeType.setAdapter(moduleMoreAdapter);
        // The tapped item is looked up from the adapter's data and its id is sent as
        // "commodity_id" to the "/commodity_details" route.
        moduleMoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            List data = adapter.getData();
            new DefaultUriRequest(this, "/commodity_details")
                    .putExtra("commodity_id", Integer.valueOf(((ModuleMoreBean.ModuleMoreListBean) data.get(position)).getId())).start();

        });
        //刷新
        srl.setOnRefreshListener(refreshlayout -> {
            // Emptied before the request is sent, so the first page that comes back replaces the
            // old content instead of being added after it.
            moduleMoreBeans.clear();
            moduleMoreAdapter.notifyDataSetChanged();
            pageNum = 1;
            isRefresh = true;
            // The type is read again from the intent each time instead of being cached, so refresh
            // and load-more hit the same endpoint as the first load.
            int type = getIntent().getIntExtra("type", 0);
            switch (type) {
                case 1:
                    //商品
                    goodsData();
                    break;
                case 2:
                    //食品
                    foodData();
                    break;
                case 3:
                    //增值产品
                    vasData();
                    break;
            }
        });
        //加载更多
        srl.setOnLoadMoreListener(refreshLayout -> {
            // For example, after page 1 is shown this asks for page 2; if that request fails, the
            // handler lowers pageNum back to 1, so the next pull asks for page 2 again.
            pageNum++;
            isRefresh = false;
            int type = getIntent().getIntExtra("type", 0);
            switch (type) {
                case 1:
                    //商品
                    goodsData();
                    break;
                case 2:
                    //食品
                    foodData();
                    break;
                case 3:
                    //增值产品
                    vasData();
                    break;
            }
        });
    }

    /**
     * 商品数据
     */
    private void goodsData() {
        // Requests page pageNum of pageSize goods items for the module; the observer below updates
        // views directly.
        RequestClient.getInstance(this).goodsModuleMoreList(pageNum, pageSize, getIntent().getIntExtra("moduleId", 0))
                .subscribe(new Observer<HttpResult<ModuleMoreBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered as soon as the request starts, so it can be cancelled even
                        // before any response arrives.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<ModuleMoreBean> httpResult) {
                        Log.d(TAG, "onNext: ");
                        // Only code 200 with non-null data changes the screen; code 200 with null
                        // data leaves the list, title and pageNum as they are.
                        if (httpResult.getCode() == 200) {
                            if (httpResult.getData() != null) {
                                Log.d(TAG, "onNextsss: --");
                                Log.d(TAG, "onNextsss: " + httpResult.getData().getModuleMoreProductList());
                                titleName.setText(httpResult.getData().getModuleTitle());
                                // The banner stays hidden when the module has no big cover
                                // picture, so the grid moves up into its space.
                                if (httpResult.getData().getContentCoverBigPic() != null) {
                                    GlideUtil.setGrid(ModuleMoreActivity.this, httpResult.getData().getContentCoverBigPic(), ivBigImg);
                                    ivBigImg.setVisibility(View.VISIBLE);
                                } else {
                                    ivBigImg.setVisibility(View.GONE);
                                }
                                // Adds after the existing items; after a refresh the list is
                                // empty, so it then holds just page 1.
                                moduleMoreBeans.addAll(httpResult.getData().getModuleMoreProductList());
                                moduleMoreAdapter.notifyDataSetChanged();
                            }
                        } else if (!isRefresh && pageNum > 1) {
                            // Rollback applies only to load-more; the pageNum > 1 guard keeps the
                            // index at 1 or higher.
                            pageNum--;
                        }
                        // Closes whichever indicator the current gesture opened; without this the
                        // spinner would stay visible. It reports success even when the server code
                        // was not 200.
                        if (srl != null) {
                            if (isRefresh) {
                                srl.finishRefresh(true);
                            } else {
                                srl.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure on load-more undoes the earlier increment
                        // in the same way as a non-200 reply.
                        if (!isRefresh && pageNum > 1) {
                            pageNum--;
                        }
                        if (srl != null) {
                            if (isRefresh) {
                                srl.finishRefresh(true);
                            } else {
                                srl.finishLoadMore(true);
                            }
                        }
                        // Logs only the message; the user sees no error, just the indicator
                        // closing.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 食品数据
     */
    private void foodData() {
        // Same flow as goodsData against the food endpoint; here the banner is set before the
        // title, which gives the same result.
        RequestClient.getInstance(this).foodModuleMoreList(pageNum, pageSize, getIntent().getIntExtra("moduleId", 0))
                .subscribe(new Observer<HttpResult<ModuleMoreBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<ModuleMoreBean> httpResult) {
                        if (httpResult.getCode() == 200) {
                            if (httpResult.getData() != null) {
                                if (httpResult.getData().getContentCoverBigPic() != null) {
                                    GlideUtil.setGrid(ModuleMoreActivity.this, httpResult.getData().getContentCoverBigPic(), ivBigImg);
                                    ivBigImg.setVisibility(View.VISIBLE);
                                } else {
                                    ivBigImg.setVisibility(View.GONE);
                                }
                                titleName.setText(httpResult.getData().getModuleTitle());
                                // The page is appended to the shared list under the same rules as
                                // in goodsData.
                                moduleMoreBeans.addAll(httpResult.getData().getModuleMoreProductList());
                                moduleMoreAdapter.notifyDataSetChanged();
                            }
                        } else if (!isRefresh && pageNum > 1) {
                            pageNum--;
                        }
                        if (srl != null) {
                            if (isRefresh) {
                                srl.finishRefresh(true);
                            } else {
                                srl.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure rollback for food requests, same as in goodsData.
                        if (!isRefresh && pageNum > 1) {
                            pageNum--;
                        }
                        if (srl != null) {
                            if (isRefresh) {
                                srl.finishRefresh(true);
                            } else {
                                srl.finishLoadMore(true);
                            }
                        }
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 增值产品数据
     */
    private void vasData() {
        // Same flow against the value-added product endpoint, sharing pageNum, isRefresh and the
        // list with the other two loaders.
        RequestClient.getInstance(this).vasModuleMoreList(pageNum, pageSize, getIntent().getIntExtra("moduleId", 0))
                .subscribe(new Observer<HttpResult<ModuleMoreBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<ModuleMoreBean> httpResult) {
                        if (httpResult.getCode() == 200) {
                            if (httpResult.getData() != null) {
                                if (httpResult.getData().getContentCoverBigPic() != null) {
                                    GlideUtil.setGrid(ModuleMoreActivity.this, httpResult.getData().getContentCoverBigPic(), ivBigImg);
                                    ivBigImg.setVisibility(View.VISIBLE);
                                } else {
                                    ivBigImg.setVisibility(View.GONE);
                                }
                                titleName.setText(httpResult.getData().getModuleTitle());
                                // Adds this page after the items already shown; after a refresh
                                // the list holds only this page.
                                moduleMoreBeans.addAll(httpResult.getData().getModuleMoreProductList());
                                moduleMoreAdapter.notifyDataSetChanged();
                            }
                        } else if (!isRefresh && pageNum > 1) {
                            // A rejected load-more lowers the page index so the same page is
                            // requested next time.
                            pageNum--;
                        }
                        if (srl != null) {
                            if (isRefresh) {
                                srl.finishRefresh(true);
                            } else {
                                srl.finishLoadMore(true);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure rollback for value-added product requests, same as in goodsData.
                        if (!isRefresh && pageNum > 1) {
                            pageNum--;
                        }
                        if (srl != null) {
                            if (isRefresh) {
                                srl.finishRefresh(true);
                            } else {
                                srl.finishLoadMore(true);
                            }
                        }
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Nothing to bind here; all setup happens in initView.
     */
    @Override
    protected void onBindView(Bundle contentView) {
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so pending responses no longer reach the views.
        compositeDisposable.dispose();
        super.onDestroy();
    }

}
