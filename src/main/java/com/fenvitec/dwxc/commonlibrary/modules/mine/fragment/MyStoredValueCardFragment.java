/*
 * Shows a paged, pull-to-refresh list of stored-value or course cards and wires each card's
 * actions: paying through a recharge order, giving it to a phone number, showing a CDK pop and
 * showing its usage records. Arguments set by newInstance are read in initView, then initRvView
 * builds the views and listeners and initData loads page 1. The list stirdValueCasrBeans is shared
 * by the adapter and every loader: refresh, load-more and a finished give clear it or append to
 * it, while pageNum and isRefreshs decide which page is fetched and which loading or finish call
 * follows.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.GenerateOrderjson;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.StoredValueCardActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.modules.search.adapter.MyStoredValueCardAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.GiveBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.MyStirdValueCasrBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.view.loadview.ULoadView;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterCardPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterCardPopCDK;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterCardPopXiaoFeiJiLu;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterCardPop_CiYongHuZanWeiZhuCe;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterCardPop_share;
import com.fenvitec.dwxc.commonlibrary.widget.pop.RightsCardPayPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的储值卡 / 课程卡
 */
public class MyStoredValueCardFragment extends BaseMVVMFragment<MineVM> {

    /**
     * Bundle keys written by newInstance and read by initView; changing one side alone makes the
     * value read back as 0.
     */
    private static final String FRAGMENT_TYPE = "type";
    private static final String CARD_TYPE = "cardType";

    /**
     * Sent as the type argument of newStoredValueCardMemberList; stays 0 when no arguments were
     * set.
     */
    private int type;
    /**
     * 6 switches the header and empty text to the course-card wording, any other value uses the
     * stored-value wording; it is also sent with each list request.
     */
    private int cardType;
    private MyStoredValueCardAdapter myStoredValueCardAdapter;
    private ArrayList<MyStirdValueCasrBean> stirdValueCasrBeans;
    private ULoadView uLoadView;
    private SmartRefreshLayout sml;

    /**
     * Instantiates a new instance fragment.
     */
    public static MyStoredValueCardFragment newInstance(int applyType,int cardType) {
        // Values go into the arguments Bundle, not only fields, so they survive the system
        // recreating the fragment through its no-argument constructor.
        MyStoredValueCardFragment fragment = new MyStoredValueCardFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_TYPE, applyType);
        bundle.putInt(CARD_TYPE, cardType);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_stored_value_card;
    }

    @Override
    protected void initView(View view) {
        // Arguments must be read before initRvView, which picks the header text from cardType, and
        // before initData, which sends type and cardType.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt(FRAGMENT_TYPE);
            cardType = arguments.getInt(CARD_TYPE);
        }
        initRvView(view);
        initData(false);
    }


    /**
     * Paging state: isRefreshs is true for the first load and pull-to-refresh and false for
     * load-more; pageNum counts from 1, one page of pageSize items at a time.
     */
    private Boolean isRefreshs = true;
    private int pageNum =1;
    private int pageSize =10;
    private void initRvView(View view) {
        TextView tv_buy = view.findViewById(R.id.tv_buy);
        TextView tv_card_type = view.findViewById(R.id.tv_card_type);
        if (cardType == 6) {
            tv_card_type.setText("课程卡");
        } else {
            tv_card_type.setText("储值卡");
        }
        sml = view.findViewById(R.id.sml);
        // The load view is attached to the refresh layout, so its loading and empty states cover
        // the list area.
        uLoadView = new ULoadView(sml);

        tv_buy.setOnClickListener(v -> {
            // Opens the card purchase screen with 0 as its second argument.
            StoredValueCardActivity.start(getContext(),0);
        });
        // Pull-to-refresh clears the rows and notifies the adapter before reloading page 1, so old
        // rows never mix with the new first page.
        sml.setOnRefreshListener(refreshLayout -> {
            stirdValueCasrBeans.clear();
            myStoredValueCardAdapter.notifyDataSetChanged();
            pageNum = 1;
            isRefreshs = true;
            initData(false);
        });
        // Load-more asks for the next page; after pages 1 and 2, pageNum becomes 3 and its rows
        // are appended.
        sml.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            isRefreshs = false;
            initData(true);
        });

        RecyclerView recyclerView = view.findViewById(R.id.my_stird_value_casr_rv);
        // Created after the listeners are set, which works because they only run on user action;
        // the adapter holds this same list, so every clear or addAll on it is followed by a
        // notify.
        stirdValueCasrBeans = new ArrayList<>();
        myStoredValueCardAdapter = new MyStoredValueCardAdapter(R.layout.adapter_my_stird_value_casr, stirdValueCasrBeans );
        // Paying opens the rights-card pop for the tapped item; the amount it reports back becomes
        // the recharge amount of a new order.
        myStoredValueCardAdapter.setPayClick(position -> {
            RightsCardPayPop rightsCardPayPop = new RightsCardPayPop(getActivity());
            rightsCardPayPop.setIds(position);
            rightsCardPayPop.showDialog();
            rightsCardPayPop.setPayClick(origin -> {
                //生成订单
                GenerateOrderjson generateOrderjson = new GenerateOrderjson();
                // Apart from the amount, the order fields and its single list entry are fixed
                // values, so every recharge here builds the same order shape with one item of
                // count 1.
                generateOrderjson.setPayMode(1);
                generateOrderjson.setTag(1);
                generateOrderjson.setOrderType(3);
                generateOrderjson.setInvoiceId(null);
                generateOrderjson.setInvoiceType("0");
                generateOrderjson.setPayType(0);
                generateOrderjson.setRechargeAmount(origin);         //充值时订单金额
                ArrayList<GenerateOrderjson.StirdValueCardBean> stirdValueCardBeanList = new ArrayList<>();
                GenerateOrderjson.StirdValueCardBean stirdValueCardBean = new GenerateOrderjson.StirdValueCardBean();
                stirdValueCardBean.setStoreId("0");                 //商户Id
                stirdValueCardBean.setStoreName("示例商城");         //商户名称
                stirdValueCardBean.setProductId("0");               //产品id
                stirdValueCardBean.setProductCount("1");
                stirdValueCardBeanList.add(stirdValueCardBean);
                generateOrderjson.setList(stirdValueCardBeanList);
                mViewModel.generateOrder(generateOrderjson).observe(MyStoredValueCardFragment.this, new Observer<GenerateOrder>() {
                    @Override
                    public void onChanged(GenerateOrder generateOrder) {
                        // Once the order is created, PayActivity takes over and the host activity
                        // is finished, so the user does not come back to this list.
                        PayActivity.start(getActivity(), generateOrder, 0);
                        getActivity().finish();
                    }
                });
            });
        });
        // Giving a card: the phone number is checked first and only a valid one triggers a member
        // lookup; on an invalid number a toast is shown and the input pop stays open.
        myStoredValueCardAdapter.setiZengKa(position -> {

            MsgCenterCardPop msgCenterCardPop = new MsgCenterCardPop(getContext());
            msgCenterCardPop.setIConfirm(phone -> {
                if (!PhoneVerifyUtil.isMobileNO(phone)) {
                    ToastUtils.showToastOnline("请输入正确的手机号码");
                    return;
                }
                // The card is read when the number is confirmed, before the asynchronous lookup,
                // and that same bean is used by whichever give path follows.
                MyStirdValueCasrBean myStirdValueCasrBean = myStoredValueCardAdapter.getData().get(position);
                mViewModel.getMemberByPhone(phone).observe(MyStoredValueCardFragment.this, response -> {
                    // response.data is turned into text, so only a value printing as 1.0, such as
                    // a Double 1.0, takes the direct give; an Integer 1 prints as 1 and takes the
                    // other branch.
                    if("1.0".equals(response.data+"")) {
                        initMsgCenterCardPop_share_User_Exists(myStirdValueCasrBean.getId()+"",phone);
                    }else {
                        // For any other answer a notice pop is shown, and the card is given only
                        // if the user confirms there, after which the share pop appears.
                        MsgCenterCardPop_CiYongHuZanWeiZhuCe msgCenterCardPop_ciYongHuZanWeiZhuCe = new MsgCenterCardPop_CiYongHuZanWeiZhuCe(getContext());
                        msgCenterCardPop_ciYongHuZanWeiZhuCe.setIConfirm(() -> {
                            msgCenterCardPop_ciYongHuZanWeiZhuCe.dismiss();
                            initMsgCenterCardPop_share(myStirdValueCasrBean,myStirdValueCasrBean.getId()+"",phone);
                        });
                        msgCenterCardPop_ciYongHuZanWeiZhuCe.showDialog();
                    }
                    // The phone-input pop is closed in both branches once the lookup answers.
                    msgCenterCardPop.dismiss();
                });
            });
            msgCenterCardPop.showDialog();
        });

        myStoredValueCardAdapter.setiCDK(position -> {
            // Shows the CDK pop for the tapped card's bean.
            MyStirdValueCasrBean myStirdValueCasrBean = myStoredValueCardAdapter.getData().get(position);
            MsgCenterCardPopCDK msgCenterCardPopCDK = new MsgCenterCardPopCDK(getContext(),myStirdValueCasrBean);
            msgCenterCardPopCDK.showDialog();
        });
        myStoredValueCardAdapter.setIxiaoFeiJiLu(new MyStoredValueCardAdapter.xiaoFeiJiLu() {
            @Override
            public void xiaofeijilu(int position) {
                MyStirdValueCasrBean myStirdValueCasrBean = myStoredValueCardAdapter.getData().get(position);
                xiaoFeiJiLuData(myStirdValueCasrBean);
            }
        });

        recyclerView.setAdapter(myStoredValueCardAdapter);
    }

    /**
     * Loads the usage records of one card by its id and shows them in a pop once they arrive; each
     * tap makes a new request.
     */
    private void xiaoFeiJiLuData(MyStirdValueCasrBean myStirdValueCasrBean) {
        mViewModel.getUseHistoryListByCardId(myStirdValueCasrBean.getId()+"").observe(this, records -> {
            MsgCenterCardPopXiaoFeiJiLu byId = new MsgCenterCardPopXiaoFeiJiLu(getContext(),records,myStirdValueCasrBean);
            byId.showDialog();
        });
    }

    /**
     * Gives the card to an existing member, then clears the rows and reloads from page 1 before
     * showing a success toast.
     */
    private void initMsgCenterCardPop_share_User_Exists(String id, String phone) {
        mViewModel.give(id,phone).observe(MyStoredValueCardFragment.this, new Observer<GiveBean>() {
            @Override
            public void onChanged(GiveBean giveBean) {
                stirdValueCasrBeans.clear();
                myStoredValueCardAdapter.notifyDataSetChanged();
                pageNum = 1;
                initData(true);
                ToastUtils.showToast("赠送成功");
            }
        });
    }

    //赠送成功弹窗
    private void initMsgCenterCardPop_share(MyStirdValueCasrBean myStirdValueCasrBean, String id, String phone) {
        // Same give call as for an existing member, but the result is handed to the share pop
        // together with the card, and no toast is shown.
        mViewModel.give(id,phone).observe(MyStoredValueCardFragment.this, new Observer<GiveBean>() {
            @Override
            public void onChanged(GiveBean giveBean) {
                MsgCenterCardPop_share msgCenterCardPop_share  = new MsgCenterCardPop_share(getContext(), myStirdValueCasrBean, giveBean);
                msgCenterCardPop_share.showDialog();
                stirdValueCasrBeans.clear();
                myStoredValueCardAdapter.notifyDataSetChanged();
                pageNum = 1;
                initData(true);
            }
        });
    }

    /**
     * Loads page pageNum and appends it; the loading view is shown only when isRefreshs is true,
     * so load-more keeps the current rows visible.
     */
    private void initData(Boolean loadMore) {
        if (isRefreshs) {
            uLoadView.showLoading();
        }
        Logger.d("pageNum = %s , pageSize = %s ,type = %s ",pageNum,pageSize,type);
        mViewModel.newStoredValueCardMemberList(pageNum,pageSize,type,cardType).observe(this, new Observer<List<MyStirdValueCasrBean>>() {
            @Override
            public void onChanged(List<MyStirdValueCasrBean> myStirdValueCasrBeans) {
                // An empty or missing page shows the empty message only on a refresh; on
                // load-more, e.g. page 3 returning nothing, the rows of pages 1 and 2 stay.
                if(!ListUtils.isEmpty(myStirdValueCasrBeans)) {
                    uLoadView.hide();
                    stirdValueCasrBeans.addAll(myStirdValueCasrBeans);
                    myStoredValueCardAdapter.notifyDataSetChanged();
                }else if (isRefreshs) {
                    uLoadView.showEmpty(cardType == 6 ? "无课程卡" : "无储值卡");
                }
                // The finish call must match how the load began, or the refresh header or
                // load-more footer keeps spinning; isRefreshs tells the two apart.
                if (sml != null) {
                    if (isRefreshs) {
                        sml.finishRefresh(true);
                    } else {
                        sml.finishLoadMore(true);
                    }
                }
            }
        });
    }

}
