/*
 * Shows a paged, pull-to-refresh list of bookable events for one booking type, and opens the
 * detail screen for a tapped item. initView wires the list and refresh layout, then fires the
 * first request. The refresh and load-more listeners set pageNum and isRefresh before calling
 * initData again, and the shared response handler reads both fields. Results are appended to
 * indexBookingBeans, the list the adapter holds, so each change is followed by
 * notifyDataSetChanged. The ULoadView overlay shows the loading and empty states, and only for
 * refresh requests.
 */
package com.zenlezo.experience.ui.fragment.experienceshop;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.view.loadview.ULoadView;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.newexperienceshopadapter.EventAdapter;
import com.zenlezo.experience.bean.IndexBookingBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.ui.activity.EventDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class EventFragment extends BaseMVVMFragment {

    private static final String TAG = "EventFragment";

    //基础控件
    private SmartRefreshLayout smartRl;
    private RecyclerView rvView;
    private ULoadView uLoadView;

    //数据
    private ArrayList<IndexBookingBean> indexBookingBeans;
    private EventAdapter eventAdapter;
    /**
     * The 1-based page sent with each request. Refresh resets it to 1, and load-more increments it
     * before the call.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True for the first load and for pull-to-refresh, false for load-more. It decides which
     * spinner is finished and whether the overlay and empty message are shown.
     */
    private Boolean isRefresh = true;

    /**
     * Sent as the list filter and used to pick the detail screen label. A value of 0 also turns
     * load-more into a no-op.
     */
    private int bookingType = 0;

    public EventFragment(){}

    /**
     * Only affects requests made after it, so it must run before initView to change the first
     * load.
     */
    public void setType(int type){
        bookingType = type;
    }
    public EventFragment(int type){
        bookingType = type;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    protected void initView(View view) {
        smartRl = (SmartRefreshLayout)view.findViewById(R.id.smart_rl);
        rvView = (RecyclerView)view.findViewById(R.id.rv_view);
        // The overlay is built on the refresh layout, so the loading and empty states cover the
        // list area.
        uLoadView = new ULoadView(smartRl);

        initRecyclerView();
        initSmartRl();
        initData();
    }

    private void initRecyclerView() {
        rvView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        indexBookingBeans = new ArrayList<>();
        // The adapter is given indexBookingBeans itself, so later addAll and clear calls on the
        // field change what it shows.
        eventAdapter = new EventAdapter(R.layout.event_view_item,indexBookingBeans);
        rvView.setAdapter(eventAdapter);
        //item 点击监听
        eventAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<IndexBookingBean> indexBookingBeans = (List<IndexBookingBean>) adapter.getData();
            // Each handled booking type passes the item id plus a fixed category label to the
            // detail screen.
            switch (bookingType){
                case 0:
                    EventDetailActivity.start(getContext(),indexBookingBeans.get(position).getId(),"推荐");
                    break;
                case 2:
                    EventDetailActivity.start(getContext(),indexBookingBeans.get(position).getId(),"厨艺培养");
                    break;
                case 3:
                    EventDetailActivity.start(getContext(),indexBookingBeans.get(position).getId(),"技能进修");
                    break;
                case 4:
                    EventDetailActivity.start(getContext(),indexBookingBeans.get(position).getId(),"主题活动");
                    break;
                case 5:
                    EventDetailActivity.start(getContext(),indexBookingBeans.get(position).getId(),"场地服务");
                    break;
                case 6:
                    EventDetailActivity.start(getContext(),indexBookingBeans.get(position).getId(),"亲子活动");
                    break;
                case 7:
                    EventDetailActivity.start(getContext(),indexBookingBeans.get(position).getId(),"厨艺活动");
                    break;
                case 8:
                    EventDetailActivity.start(getContext(),indexBookingBeans.get(position).getId(),"拍摄用场");
                    break;
                case 9:
                    EventDetailActivity.start(getContext(),indexBookingBeans.get(position).getId(),"直播用场");
                    break;
            }
        });
    }

    private void initSmartRl() {
        smartRl.setOnRefreshListener(refreshLayout -> {
            // Clearing and notifying first empties the screen at once. With pageNum back at 1, the
            // response rebuilds the list from the first page.
            indexBookingBeans.clear();
            eventAdapter.notifyDataSetChanged();
            pageNum = 1;
            isRefresh = true;
            initData();
        });
        smartRl.setOnLoadMoreListener(refreshLayout -> {
            // For type 0, load-more only closes the footer and sends no request, so that list
            // stays at its first page.
            if (bookingType==0){
                smartRl.finishLoadMore(true);
            }else {
                pageNum++;
                isRefresh = false;
                initData();
            }

        });
    }

    protected void initData() {
        Log.d(TAG, "initData: "+bookingType);
        // Only full refreshes show the loading overlay, while load-more relies on the footer
        // spinner.
        if (isRefresh) {
            uLoadView.showLoading();
        }
        RequestClient.getInstance(getContext()).eventList(bookingType,pageNum,pageSize)
                .subscribe(new Observer<HttpResult<List<IndexBookingBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<IndexBookingBean>> result) {
                        // A code of 200 is treated as success. Data is always appended, so after a
                        // refresh the emptied list receives the first page.
                        if (result.getCode()== 200){
                            if (!ListUtils.isEmpty(result.getData())){
                                uLoadView.hide();
                                indexBookingBeans.addAll(result.getData());
                                eventAdapter.notifyDataSetChanged();
                            }else {
                                // An empty later page leaves the existing items on screen and just
                                // ends the load.
                                if (isRefresh) {
                                    uLoadView.showEmpty("暂无数据");
                                }
                            }
                        }else {
                            // Rolls back the load-more increment so the next attempt asks for the
                            // same page. For example, a failed page 3 leaves pageNum at 2.
                            if (!isRefresh) {
                                pageNum--;
                            }
                            ToastUtils.showToast(result.getMessage());
                        }
                        // The matching spinner is finished on every response, whatever the result
                        // code.
                        if (smartRl!=null){
                            if (isRefresh) {
                                smartRl.finishRefresh(true);
                            } else {
                                smartRl.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        // Steps the page back so that a retried load-more requests the failed page
                        // again.
                        pageNum--;
                        if (smartRl!=null){
                            if (isRefresh) {
                                uLoadView.showEmpty("数据异常");
                                smartRl.finishRefresh(true);
                            } else {
                                smartRl.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
