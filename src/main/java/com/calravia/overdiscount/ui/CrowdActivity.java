/*
 * Shows one crowdfunding project's detail page and lets the user follow it, share it and place an
 * order for one of its grades. start() puts the project id in the Intent; onBindView reads it, and
 * loadData observes the view model's detail LiveData, fills the views and asks for the follow
 * state. The scroll listener fades the header in and moves the tab highlight, while onClick sends
 * every tap to one handler. showSku builds a bottom popup that shares several fields with
 * setDangWei (crowdDetailBean, checkGradeId, the SKU fields and quantity). Its buy button turns
 * them into the beans WriteOrderActivity needs. initView must have looked up the views before
 * onBindView and listener() use them.
 */
package com.calravia.overdiscount.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.adapter.GoodSizeAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.ShareDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SkuBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.reminder.ReminderSettings;
import com.fenvitec.dwxc.commonlibrary.modules.nim.session.SessionHelper;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MenuAttachPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShareBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.progressbar.NumberProgressBar;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.adapter.CrowdGradeAdapter;
import com.calravia.overdiscount.adapter.CrowdMoreAdapter;
import com.calravia.overdiscount.adapter.CrowdServiceAdapter;
import com.calravia.overdiscount.adapter.GradeMoneyAdapter;
import com.calravia.overdiscount.bean.CrowdDetailBean;
import com.calravia.overdiscount.vm.OverVm;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CrowdActivity extends BaseMVVMActivity<OverVm> implements View.OnClickListener
{
    /**
     * Intent extra key written by start() and read back in onBindView; a launch without it yields
     * id 0.
     */
    private static final String CROWD_ID = "crowd_id";
    private LinearLayout head_ll;
    private ImageView iv_left;
    private TextView tv_center;
    private ImageView iv_share;
    private ImageView iv_more;
    private TextView msg_num_tv;
    private LinearLayout crowd_tab;
    private RelativeLayout tab_look_rl;
    private TextView tab_look_tv;
    private View tab_look_line;
    private RelativeLayout tab_story_rl;
    private TextView tab_story_tv;
    private View tab_story_line;
    private RelativeLayout tab_divide_rl;
    private TextView tab_divide_tv;
    private View tab_divide_line;
    private TextView crowd_tv;
    private TextView crowd_msg_tv;
    private TextView crowd_collect_tv;
    private TextView buy_tv;
    private NestedScrollView nsv;
    private ImageView crowd_iv;
    private TextView crowd_title_tv;
    private TextView crowd_get_money_tv;
    private NumberProgressBar crowd_pb;
    private TextView crowd_aim_money_tv;
    private TextView crowd_num_people_tv;
    private TextView crowd_surplus_day_tv;
    private TextView crowd_grade_tv;
    private TextView crowd_range_money_tv;
    private TextView crowd_support_tv;
    private TextView tv_open_vip;
    private TextView crowd_send_time_tv;
    private RecyclerView crowd_service_rv;
    private TextView crowd_story_title_tv;
    private WebView crowd_story_web;
    private TextView crowd_grade_title_tv;
    private RecyclerView crowd_grade_rv;
    private TextView crowd_project_more_tv;
    private RecyclerView crowd_project_rv;
    private CrowdServiceAdapter serviceAdapter;
    /**
     * Header background alpha derived from the scroll offset, from 0 up to 255; see the scroll
     * listener for how it is computed.
     */
    private int mAlpha;
    /**
     * Project id from the Intent; used for the detail request, the follow query and the add/delete
     * follow requests.
     */
    private int productId;
    /**
     * Latest detail delivered by the view model; stays null until the first non-null emission,
     * which is why showSku returns early while it is null.
     */
    private CrowdDetailBean crowdDetailBean;
    private CrowdGradeAdapter crowdGradeAdapter;
    private CrowdMoreAdapter crowdAdapter;
    /**
     * Follow state as last reported by hasCollection; decides whether a tap on the follow button
     * removes or adds the follow.
     */
    private boolean isCollection;

    /**
     * Launcher used by callers and by the related-project list below; the id ends up in productId.
     */
    public static void start(Context context, int id)
    {
        Intent intent = new Intent(context, CrowdActivity.class);
        intent.putExtra(CROWD_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_crowd_detail;
    }

    @Override
    protected void initView()
    {
        // Dark status-bar icons, since the page starts with a transparent header over the project
        // image.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        head_ll = findViewById(R.id.head_ll);
        iv_left = findViewById(R.id.iv_left);
        // Every clickable view is routed to onClick, which tells them apart by view id.
        iv_left.setOnClickListener(this::onClick);
        tv_center = findViewById(R.id.tv_center);
        iv_more = findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this::onClick);
        iv_share = findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this::onClick);
        msg_num_tv = findViewById(R.id.msg_num_tv);
        crowd_tab = findViewById(R.id.crowd_tab);
        tab_look_rl = findViewById(R.id.tab_look_rl);
        tab_look_rl.setOnClickListener(this::onClick);
        tab_look_tv = findViewById(R.id.tab_look_tv);
        tab_look_line = findViewById(R.id.tab_look_line);
        tab_story_rl = findViewById(R.id.tab_story_rl);
        tab_story_rl.setOnClickListener(this::onClick);
        tab_story_tv = findViewById(R.id.tab_story_tv);
        tab_story_line = findViewById(R.id.tab_story_line);
        tab_divide_rl = findViewById(R.id.tab_divide_rl);
        tab_divide_rl.setOnClickListener(this::onClick);
        tab_divide_tv = findViewById(R.id.tab_divide_tv);
        tab_divide_line = findViewById(R.id.tab_divide_line);
        crowd_tv = findViewById(R.id.crowd_tv);
        crowd_tv.setOnClickListener(this::onClick);
        crowd_msg_tv = findViewById(R.id.crowd_msg_tv);
        crowd_msg_tv.setOnClickListener(this::onClick);
        crowd_collect_tv = findViewById(R.id.crowd_collect_tv);
        crowd_collect_tv.setOnClickListener(this::onClick);
        buy_tv = findViewById(R.id.buy_tv);
        buy_tv.setOnClickListener(this::onClick);
        nsv = findViewById(R.id.nsv);
        crowd_iv = findViewById(R.id.crowd_iv);
        crowd_title_tv = findViewById(R.id.crowd_title_tv);
        crowd_get_money_tv = findViewById(R.id.crowd_get_money_tv);
        crowd_pb = findViewById(R.id.crowd_pb);
        crowd_aim_money_tv = findViewById(R.id.crowd_aim_money_tv);
        crowd_num_people_tv = findViewById(R.id.crowd_num_people_tv);
        crowd_surplus_day_tv = findViewById(R.id.crowd_surplus_day_tv);
        crowd_grade_tv = findViewById(R.id.crowd_grade_tv);
        crowd_range_money_tv = findViewById(R.id.crowd_range_money_tv);
        crowd_support_tv = findViewById(R.id.crowd_support_tv);
        crowd_support_tv.setOnClickListener(this::onClick);
        tv_open_vip = findViewById(R.id.tv_open_vip);
        tv_open_vip.setOnClickListener(this::onClick);
        crowd_send_time_tv = findViewById(R.id.crowd_send_time_tv);
        crowd_service_rv = findViewById(R.id.crowd_service_rv);
        crowd_story_title_tv = findViewById(R.id.crowd_story_title_tv);
        crowd_story_web = findViewById(R.id.crowd_story_web);
        crowd_grade_title_tv = findViewById(R.id.crowd_grade_title_tv);
        crowd_grade_rv = findViewById(R.id.crowd_grade_rv);
        crowd_project_more_tv = findViewById(R.id.crowd_project_more_tv);
        crowd_project_rv = findViewById(R.id.crowd_project_rv);
        // Only the service adapter is made here; the grade and related-project adapters are made
        // in onBindView, before listener() attaches item listeners to them.
        serviceAdapter = new CrowdServiceAdapter();
        crowd_service_rv.setAdapter(serviceAdapter);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState)
    {
        // 0 when the extra is missing, and 0 is then sent as the project id.
        productId = getIntent().getIntExtra(CROWD_ID, 0);
        crowdGradeAdapter = new CrowdGradeAdapter();
        crowd_grade_rv.setAdapter(crowdGradeAdapter);
        crowdAdapter = new CrowdMoreAdapter();
        crowd_project_rv.setAdapter(crowdAdapter);
        // listener() must run after both adapters above exist, because it sets item click
        // listeners on them.
        loadData();
        listener();
    }

    @Override
    protected void onResume()
    {
        // Runs on each return to the front, so a login finished in LoginNewActivity is seen here.
        // The unread badge is also refreshed.
        super.onResume();
        updateMsg();
        // A null token means not logged in; the follow and buy handlers then open the login screen
        // instead.
        token = CacheManager.getToken();
    }

    private void updateMsg()
    {
        // Count from the NIM SDK's MsgService. A positive count shows the badge with the text
        // ReminderSettings formats; zero hides it.
        int count = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        msg_num_tv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (count > 0)
        {
            msg_num_tv.setText(String.valueOf(ReminderSettings.unreadMessageShowRule(count)));
        }
    }

    /**
     * 加载数据
     */
    private void loadData()
    {
        // The observer is tied to this activity's lifecycle. Each non-null emission replaces
        // crowdDetailBean and redraws every section, and a null emission leaves the page as it
        // was.
        mViewModel.getCrowdDetail(productId)
                .observe(this, crowdDetailBean ->
                {
                    if (crowdDetailBean != null)
                    {
                        this.crowdDetailBean = crowdDetailBean;
                        // This guard only protects the debug log below. It checks that the grade
                        // at checkGradeId (0 on first load) has a product with at least one SKU.
                        if (!ListUtils.isEmpty(crowdDetailBean.getGradingDtoList()) && crowdDetailBean.getGradingDtoList().size() > checkGradeId
                                && !ListUtils.isEmpty(crowdDetailBean.getGradingDtoList().get(checkGradeId).getProductList())
                                && !ListUtils.isEmpty(crowdDetailBean.getGradingDtoList().get(checkGradeId).getProductList().get(0).getSkuList()))
                        {
                            Log.d("报文", "loadData: " + crowdDetailBean.getGradingDtoList().get(checkGradeId).getProductList().get(0).getSkuList().get(0).toString());
                        }
                        GlideUtil.setGrid(CrowdActivity.this, crowdDetailBean.getPic(), crowd_iv);
                        crowd_title_tv.setText(crowdDetailBean.getName());
                        crowd_get_money_tv.setText("¥" + crowdDetailBean.getReachVolume());
                        // Percent is treated as a fraction, and the int cast truncates: 0.375
                        // becomes 37.
                        crowd_pb.setProgress((int) (crowdDetailBean.getPercent() * 100));
                        crowd_aim_money_tv.setText("¥" + crowdDetailBean.getTargetAmount());
                        crowd_num_people_tv.setText(crowdDetailBean.getMemberCount() + "人");
                        crowd_surplus_day_tv.setText(crowdDetailBean.getRemainingDay() + "天");
                        crowd_grade_tv.setText("共" + crowdDetailBean.getGradingCount() + "档");
                        // The range text puts the max price first, then the min price.
                        crowd_range_money_tv.setText("¥" + crowdDetailBean.getMaxPrice() + "-" + crowdDetailBean.getMinPrice());
                        crowd_send_time_tv.setText("项目结束后" + crowdDetailBean.getDeliveTime() + "个工作日发货");
                        serviceAdapter.setNewData(crowdDetailBean.getServerList());
                        // A null or empty story leaves the WebView as it was.
                        if (!TextUtils.isEmpty(crowdDetailBean.getCrowdStory()))
                        {
                            // Adds a 100% width to every img tag so pictures scale to the WebView
                            // width; the HTML is loaded with a null base URL.
                            String html = crowdDetailBean.getCrowdStory().replace("<img", "<img  width=\"100%\"");
                            crowd_story_web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                        crowdGradeAdapter.setNewData(crowdDetailBean.getGradingDtoList());
                        crowdAdapter.setNewData(crowdDetailBean.getVmsCrowdFundingDtoList());
                    }
                });
        //是否收藏
        hasCollection();
    }

    private void listener()
    {
        // Only the vertical offset (i1) is used; it drives both the header fade and which tab is
        // highlighted.
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3)
            {
                // The measured height is 0 until the image has been laid out, so scroll events
                // before that are ignored.
                if (crowd_iv != null && crowd_iv.getMeasuredHeight() != 0)
                {
                    int height = crowd_iv.getMeasuredHeight();
                    int halfHeight = height / 2;
                    // Example: image height 600 gives finalHalfHeight 300. A height of 1 gives
                    // halfHeight 0, and 255 is then used as the threshold.
                    int finalHalfHeight = (halfHeight == 0) ? 255 : halfHeight;
                    // Up to 50px the header stays transparent. Past half the image height it is
                    // fully opaque. In between it ramps linearly to at most 200: at offset 175
                    // with threshold 300, (125*200)/250 = 100. The middle case needs the threshold
                    // to be above 50, so the divisor is never zero.
                    if (Math.abs(i1) <= 50)
                    {
                        mAlpha = 0;
                    } else if (Math.abs(i1) > finalHalfHeight)
                    {
                        mAlpha = 255;
                    } else
                    {
                        mAlpha = (Math.abs(i1) - 50) * 200 / (finalHalfHeight - 50);
                    }
                    // Only the opaque case switches to the plain icons and shows the title and
                    // tabs. The translucent middle case keeps the transparent-header icons and
                    // hides them, so the tabs appear only once the offset passes the threshold.
                    if (mAlpha <= 0)
                    {
                        head_ll.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        iv_left.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_back_bg);
                        iv_more.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_shortcut_navigation_bg);
                        iv_share.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_share_bg);
                        tv_center.setVisibility(View.GONE);
                        crowd_tab.setVisibility(View.GONE);
                    } else if (mAlpha >= 255)
                    {
                        head_ll.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                        iv_left.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.back);
                        iv_more.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.more_dian);
                        iv_share.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.share);
                        tv_center.setVisibility(View.VISIBLE);
                        crowd_tab.setVisibility(View.VISIBLE);
                    } else
                    {
                        head_ll.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                        iv_left.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_back_bg);
                        iv_more.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_shortcut_navigation_bg);
                        iv_share.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_share_bg);
                        tv_center.setVisibility(View.GONE);
                        crowd_tab.setVisibility(View.GONE);
                    }
                    //二级导航的选中状态
                    if (i1 < crowd_story_title_tv.getTop() - 118)
                    {
                        secondLevelChoice(0);
                    } else if (i1 < crowd_grade_title_tv.getTop() - 118)
                    {
                        secondLevelChoice(1);
                    } else
                    {
                        secondLevelChoice(2);
                    }
                }
            }
        });
        // Grade items have an empty click listener; tapping one does nothing.
        crowdGradeAdapter.setOnItemClickListener((adapter, view, position) ->
        {
        });
        crowdAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            // Opens another instance of this activity for the tapped related project, stacked on
            // top of the current one.
            CrowdActivity.start(CrowdActivity.this, crowdAdapter.getData().get(position).getId());
        });
    }

    @Override
    public void onClick(View v)
    {
        // The branches compare view ids in turn; ids not listed do nothing.
        int i = v.getId();
        if (i == R.id.iv_left)
        {
            finish();
        } else if (i == R.id.iv_share)
        {
            //分享
            sharePopu();
        } else if (i == R.id.iv_more)
        {
            //右上角更多
            new MenuAttachPop(this).showDialog(iv_more);
        } else if (i == R.id.tab_look_rl)
        {
            // Tab taps only move the highlight; they do not scroll the NestedScrollView to the
            // section.
            secondLevelChoice(0);
        } else if (i == R.id.tab_story_rl)
        {
            secondLevelChoice(1);
        } else if (i == R.id.tab_divide_rl)
        {
            secondLevelChoice(2);
        } else if (i == R.id.crowd_support_tv)
        {
            //立即投资
            showSku();
        } else if (i == R.id.tv_open_vip)
        {
            //到会员页面
            new DefaultUriRequest(this, "/bug_vip").start();
        } else if (i == R.id.crowd_tv)
        {
            //首页
            finish();
        } else if (i == R.id.crowd_msg_tv)
        {
            //客服
            SessionHelper.startP2PSession(this, Constants.Customer_Service, null);
        } else if (i == R.id.crowd_collect_tv)
        {
            //收藏
            if (token == null)
            {
                // Not logged in: open login and stop; onResume reloads the token on return.
                LoginNewActivity.start(CrowdActivity.this);
                return;
            }
            // Add or remove follows isCollection, which hasCollection refreshes after each
            // successful change.
            if (isCollection)
            {
                deleteCollection();
            } else
            {
                addCollection();
            }
        } else if (i == R.id.buy_tv)
        {
            // The bottom buy button and the support button open the same popup.
            showSku();
        }
    }

    /**
     * Latest popup built by showSku; its close button dismisses it through this field.
     */
    private BottomPopupView skuPop;
    /**
     * Logged-in token read in onResume; null when there is no login.
     */
    private TokenBean token;

    /**
     * 点击参加的弹窗
     */
    private void showSku()
    {
        // A new popup is built on every tap. Its contents read crowdDetailBean, so it is only
        // built once the detail request has delivered.
        if (crowdDetailBean == null)
        {
            return;
        }
        // The popup's onCreate looks up the views in pop_crowd_sku_layout and wires the grade
        // list, attribute list, quantity editor and buy button. All of them read and write the
        // activity's fields.
        skuPop = (BottomPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(CrowdActivity.this)
                {
                    @Override
                    protected int getImplLayoutId()
                    {
                        return R.layout.pop_crowd_sku_layout;
                    }

                    @Override
                    protected void onCreate()
                    {
                        super.onCreate();
                        ImageView close_iv = findViewById(R.id.close_iv);
                        RecyclerView grade_money_rv = findViewById(R.id.grade_money_rv);
                        ImageView grade_iv = findViewById(R.id.grade_iv);
                        TextView grade_tip_tv = findViewById(R.id.grade_tip_tv);
                        TextView grade_sku_tv = findViewById(R.id.grade_sku_tv);
                        RecyclerView grade_rv = findViewById(R.id.grade_rv);
                        ImageView iv_reduce_item = findViewById(R.id.iv_reduce_item);
                        EditText tv_price_item = findViewById(R.id.tv_price_item);
                        ImageView iv_add_item = findViewById(R.id.iv_add_item);
                        TextView sale_type_tv = findViewById(R.id.sale_type_tv);
                        TextView grade_buy_tv = findViewById(R.id.grade_buy_tv);
                        GradeMoneyAdapter gradeMoneyAdapter = new GradeMoneyAdapter();
                        grade_money_rv.setAdapter(gradeMoneyAdapter);
                        // The grade list is shared by reference, so the check flags set below are
                        // stored on the beans themselves and are still there when the popup is
                        // opened again.
                        gradeMoneyAdapter.setNewData(crowdDetailBean.getGradingDtoList());
                        // checkGradeId is a field that outlives the popup, so reopening shows the
                        // grade chosen last time; it is 0 the first time.
                        if (crowdDetailBean.getGradingDtoList().size() > 0)
                        {
                            crowdDetailBean.getGradingDtoList().get(checkGradeId).setCheck(true);
                            GlideUtil.setGrid(getContext(), crowdDetailBean.getGradingDtoList().get(checkGradeId).getPic(), grade_iv);
                            grade_tip_tv.setText(crowdDetailBean.getGradingDtoList().get(checkGradeId).getName());
                            sale_type_tv.setText("预定/预计" + crowdDetailBean.getGradingDtoList().get(checkGradeId).getDeliverDate() + "发货");
                        }
                        // A fresh list is made for each popup. The adapter holds this list and
                        // chooseList by reference, so setDangWei must change them in place, never
                        // reassign them.
                        list = new ArrayList<>();
                        goodSizeAdapter = new GoodSizeAdapter(list, CrowdActivity.this, chooseList);
                        grade_rv.setAdapter(goodSizeAdapter);
                        //设置档位信息
                        setDangWei(tv_price_item);
                        //选择档位
                        gradeMoneyAdapter.setOnItemClickListener((a, view, position) ->
                                {
                                    // Clears every grade's flag, then sets the tapped one, so
                                    // exactly one grade is checked.
                                    for (int i = 0; i < crowdDetailBean.getGradingDtoList().size(); i++)
                                    {
                                        crowdDetailBean.getGradingDtoList().get(i).setCheck(false);
                                    }
                                    crowdDetailBean.getGradingDtoList().get(position).setCheck(true);
                                    checkGradeId = position;
                                    // Defaults to the first SKU of the grade's first product;
                                    // setDangWei replaces it again when the product has
                                    // attributes.
                                    productSkuId = crowdDetailBean.getGradingDtoList().get(checkGradeId)
                                            .getProductList().get(0).getSkuList().get(0).getSkuId();
                                    //重置档位属性
                                    setDangWei(tv_price_item);
                                    GlideUtil.setGrid(getContext(), crowdDetailBean.getGradingDtoList().get(checkGradeId).getPic(), grade_iv);
                                    grade_tip_tv.setText(crowdDetailBean.getGradingDtoList().get(checkGradeId).getName());
                                    sale_type_tv.setText("预定/预计" + crowdDetailBean.getGradingDtoList().get(checkGradeId).getDeliverDate() + "发货");
                                    gradeMoneyAdapter.notifyDataSetChanged();
                                }
                        );
                        //商品数量增加
                        iv_add_item.setOnClickListener(view ->
                        {
                            // Blank text is ignored. The count stops at the grade's remaining
                            // count: with 5 left, "5" shows a toast instead of becoming 6.
                            String productNum1 = tv_price_item.getText().toString();
                            if (productNum1.equals(""))
                            {
                                return;
                            }
                            if (Integer.valueOf(productNum1) == crowdDetailBean.getGradingDtoList().get(checkGradeId).getRemainingCount())
                            {
                                ToastUtils.showToast("数量超出范围");
                                return;
                            }
                            tv_price_item.setText((Integer.parseInt(productNum1) + 1) + "");

                        });
                        //商品数量减少
                        iv_reduce_item.setOnClickListener(view ->
                        {
                            // "1" and "0" cannot go lower and only show a toast; blank text is
                            // ignored.
                            String productNum = tv_price_item.getText().toString();
                            if (productNum.equals(""))
                            {
                                return;
                            }
                            if (productNum.equals("1") || productNum.equals("0"))
                            {
                                ToastUtils.showToast("商品不能再减少了");
                            } else
                            {
                                tv_price_item.setText((Integer.parseInt(productNum) - 1) + "");
                            }
                        });
                        // quantity changes only through this watcher and the SKU click in
                        // setDangWei. Blank text sets it to 0. A number above the remaining count
                        // is replaced by that count: with 5 left, typing 8 sets "5". That setText
                        // runs this method again with 5, which then takes the else branch.
                        tv_price_item.addTextChangedListener(new TextWatcher()
                        {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after)
                            {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count)
                            {
                                if (!s.toString().equals(""))
                                {
                                    if (Integer.valueOf(s.toString()) > crowdDetailBean.getGradingDtoList().get(checkGradeId).getRemainingCount())
                                    {
                                        tv_price_item.setText(crowdDetailBean.getGradingDtoList().get(checkGradeId).getRemainingCount() + "");
                                        tv_price_item.setSelection(String.valueOf(crowdDetailBean.getGradingDtoList().get(checkGradeId).getRemainingCount()).length());
                                        quantity = crowdDetailBean.getGradingDtoList().get(checkGradeId).getRemainingCount();
                                    } else
                                    {
                                        //把光标定位到最后一行
                                        tv_price_item.setSelection(s.length());
                                        quantity = Integer.valueOf(s.toString());
                                    }
                                } else
                                {
                                    quantity = 0;
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s)
                            {

                            }
                        });
                        // Dismisses through the skuPop field, which points at the popup built
                        // last.
                        close_iv.setOnClickListener(view -> skuPop.dismiss());
                        // Checks run in order: login, then a grade with no stock left, then a
                        // quantity of 0. The popup is dismissed only after all of them pass.
                        grade_buy_tv.setOnClickListener(view ->
                        {
                            if (token == null)
                            {
                                LoginNewActivity.start(CrowdActivity.this);
                                return;
                            }
                            //判断库存
                            if (crowdDetailBean.getGradingDtoList().get(checkGradeId).getRemainingCount() == 0)
                            {
                                ToastUtils.showToast("当前库存为0，请重新选择");
                                return;
                            }
                            if (quantity == 0)
                            {
                                ToastUtils.showToast("请选择购买数量");
                                return;
                            }
                            dismiss();
                            //下单
                            List<ShoppingCarDataBean> b = new ArrayList<>();
                            ShoppingCarDataBean bean = new ShoppingCarDataBean();
                            // storeId is kept as a String and parsed here; storeName is passed
                            // through unchanged.
                            bean.setStoreId(Integer.parseInt(storeId));
                            bean.setStoreName(storeName);
                            List<ShoppingCarDataBean.ListBean> list = new ArrayList<>();
                            ShoppingCarDataBean.ListBean listBean = new ShoppingCarDataBean.ListBean();
                            if (crowdDetailBean != null)
                            {
                                listBean.setProductId(crowdDetailBean.getGradingDtoList().get(checkGradeId).getProductList().get(0).getProductId());
                                listBean.setProductName(crowdDetailBean.getGradingDtoList().get(checkGradeId).getProductList().get(0).getProductName());
                                listBean.setProductPic(crowdDetailBean.getGradingDtoList().get(checkGradeId).getPic());
                                // The same SKU key fills both the spec data and the attribute key
                                // of the cart line.
                                listBean.setSpData(productSkuKey);
                                listBean.setProductAttrKey(productSkuKey);
                                listBean.setQuantity(quantity);
                                // The line price is the grade's amount, not a per-SKU price.
                                listBean.setPrice(crowdDetailBean.getGradingDtoList().get(checkGradeId).getAmount());
                            }
                            list.add(listBean);
                            bean.setList(list);
                            b.add(bean);
                            //下单参数
                            WriteOrderRequestBean writeOrderRequestBean = new WriteOrderRequestBean();
                            List<WriteOrderRequestBean.ListBean> writeOrderRequestBeanBeanList = new ArrayList<>();
                            WriteOrderRequestBean.ListBean listBean1 = new WriteOrderRequestBean.ListBean(
                                    productSkuId, quantity
                            );
                            writeOrderRequestBeanBeanList.add(listBean1);
                            writeOrderRequestBean.setList(writeOrderRequestBeanBeanList);
                            Log.d("打印参数", "onCreate:商品id " + crowdDetailBean.getGradingDtoList().get(checkGradeId).getProductList().get(0).getProductId() + "===商品skuiapid" + productSkuId + "===商品数量" + quantity + "===众筹tag7====众筹id" + crowdDetailBean.getId() + "众筹分档id" + crowdDetailBean.getGradingDtoList().get(checkGradeId).getId());
                            // Passes 0, the one-store cart list, the request, the project id, the
                            // chosen grade's id and 7, in the order WriteOrderActivity.start takes
                            // them; the log above labels 7 as the crowdfunding tag.
                            WriteOrderActivity.start(CrowdActivity.this, 0, b, writeOrderRequestBean, crowdDetailBean.getId(), crowdDetailBean.getGradingDtoList().get(checkGradeId).getId(), 7);
                        });
                    }
                }).show();
    }

    /**
     * Chosen SKU id and purchase quantity, written by setDangWei, the grade tap, the SKU tap and
     * the quantity watcher, and read by the buy button.
     */
    private int productSkuId, quantity;
    /**
     * Key of the chosen SKU; setDangWei and its SKU tap handler set it, and it is sent as the cart
     * line's spec and attribute key.
     */
    private String productSkuKey;
    private GoodSizeAdapter goodSizeAdapter;
    private ArrayList<SkuBean.PmsProductAttributeValueListBean> list;
    private String productSkuAttr;
    private LinkedList<String> skuList;
    private StringBuffer skuStr;
    /**
     * Selected value index per attribute row, shared with GoodSizeAdapter by reference; setDangWei
     * resets every entry to 0.
     */
    private LinkedList<Integer> chooseList = new LinkedList<>();
    private String storeId = "1";
    private String storeName = "test";
    private int stock;
    /**
     * Index into the detail's grade list for the chosen grade; 0 until the user taps another grade
     * in the popup.
     */
    private int checkGradeId;

    /**
     * 获取档位信息
     */
    private void setDangWei(EditText tv_price_item)
    {
        // Empties the attribute rows first, so a grade whose first product has no attributes shows
        // none.
        list.clear();
        goodSizeAdapter.notifyDataSetChanged();
        List<CrowdDetailBean.GradingDtoListBean.ProductListBean> productListBeanList = crowdDetailBean.getGradingDtoList().get(checkGradeId).getProductList();
        if (productListBeanList.size() > 0)
        {
            //设置sku属性
            if (ListUtils.isEmpty(skuList))
            {
                skuList = new LinkedList<>();
                skuStr = new StringBuffer();
            }
            skuList.clear();
            skuStr.setLength(0);
            chooseList.clear();
            // Only the first product of the grade is used for attributes and SKUs.
            CrowdDetailBean.GradingDtoListBean.ProductListBean productListBean = productListBeanList.get(0);
            List<CrowdDetailBean.GradingDtoListBean.ProductListBean.PmsProductAttributeValueListBean> pmsProductAttributeValueListBeanList = productListBean.getPmsProductAttributeValueList();
            // With no attributes the SKU fields are left as they were, for example the first-SKU
            // id the grade tap set.
            if (pmsProductAttributeValueListBeanList != null && pmsProductAttributeValueListBeanList.size() > 0)
            {
                for (CrowdDetailBean.GradingDtoListBean.ProductListBean.PmsProductAttributeValueListBean pmsProductAttributeValueListBean : pmsProductAttributeValueListBeanList)
                {
                    // Each attribute starts on its first value, and the values are joined with no
                    // separator. Colors [red, blue] and sizes [S, M] give "redS", matched later
                    // against each SKU's skuKey.
                    skuList.add(pmsProductAttributeValueListBean.getSubList().get(0));
                    skuStr.append(pmsProductAttributeValueListBean.getSubList().get(0));
                    chooseList.add(0);
                    SkuBean.PmsProductAttributeValueListBean listBean = new SkuBean.PmsProductAttributeValueListBean();
                    listBean.setId(pmsProductAttributeValueListBean.getId());
                    listBean.setProductAttributeId(pmsProductAttributeValueListBean.getProductAttributeId());
                    listBean.setProductAttributeName(pmsProductAttributeValueListBean.getProductAttributeName());
                    listBean.setProductId(pmsProductAttributeValueListBean.getProductId());
                    listBean.setSubList(pmsProductAttributeValueListBean.getSubList());
                    list.add(listBean);
                }
                goodSizeAdapter.notifyDataSetChanged();
                stock = productListBean.getSkuList().get(0).getStock();
                productSkuAttr = productListBean.getSkuList().get(0).getSkuSpData();
                productSkuId = productListBean.getSkuList().get(0).getSkuId();
                productSkuKey = productListBean.getSkuList().get(0).getSkuKey();
            }
            // Replaced on every call, so the handler uses the current grade's product and this
            // popup's quantity editor.
            goodSizeAdapter.setListener(new GoodSizeAdapter.ClickListener()
            {
                @Override
                public void flClick(int parentIndex, String msg, int flIndex)
                {
                    // Changing one attribute rebuilds the whole joined key. Picking blue in row 0
                    // with S still chosen gives "blueS".
                    chooseList.set(parentIndex, flIndex);
                    skuList.set(parentIndex, msg);
                    skuStr.delete(0, skuStr.length());
                    for (int i = 0; i < skuList.size(); i++)
                    {
                        skuStr.append(skuList.get(i));
                    }
                    for (int i = 0; i < productListBean.getSkuList().size(); i++)
                    {
                        // Every SKU is checked and a later match overwrites an earlier one. With
                        // no match the previous SKU stays selected and the quantity is left alone.
                        if (productListBean.getSkuList().get(i).getSkuKey().equals(skuStr.toString()))
                        {
                            stock = productListBean.getSkuList().get(i).getStock();
                            productSkuAttr = productListBean.getSkuList().get(i).getSkuSpData();
                            productSkuId = productListBean.getSkuList().get(i).getSkuId();
                            productSkuKey = productListBean.getSkuList().get(i).getSkuKey();
                            //默认购买数量为1
                            tv_price_item.setText("1");
                            tv_price_item.setSelection(1);
                            quantity = 1;
                        }
                    }
                }
            });
        }
    }

    /**
     * 查询是否收藏
     */
    private void hasCollection()
    {
        // Queried with productId and 0L. A result of 0 means not followed and 1 means followed,
        // and each sets the matching icon and isCollection.
        mViewModel.hasCollection(productId, 0L).observe(this, d ->
        {
            Drawable drawable = null;
            if (d == 0)
            {
                drawable = getResources().getDrawable(com.fenvitec.dwxc.commonlibrary.R.drawable.collection);
                isCollection = false;
            } else if (d == 1)
            {
                drawable = getResources().getDrawable(com.fenvitec.dwxc.commonlibrary.R.drawable.cancel_collection);
                isCollection = true;
            }
            // setCompoundDrawables does not size drawables itself, so the bounds are set to the
            // drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            crowd_collect_tv.setCompoundDrawables(null, drawable, null, null);
        });
    }

    /**
     * 删除收藏
     */
    private void deleteCollection()
    {
        // Sends a one-id list with type 0. On success it asks the server for the follow state
        // again rather than flipping isCollection here; on failure nothing changes.
        List<Integer> list = new ArrayList<>();
        AddCommentsbean bean = new AddCommentsbean();
        list.add(productId);
        bean.setIds(list);
        bean.setType(0);
        mViewModel.deleteComment(bean).observe(this, b ->
        {
            if (b)
            {
                ToastUtils.showToast("取消收藏成功");
                hasCollection();
            }
        });
    }

    /**
     * 添加收藏
     */
    private void addCollection()
    {
        // Same request shape as deleteCollection. Success re-queries the state, which updates the
        // icon and isCollection.
        List<Integer> list = new ArrayList<>();
        AddCommentsbean bean = new AddCommentsbean();
        list.add(productId);
        bean.setIds(list);
        bean.setType(0);
        mViewModel.addComment(bean).observe(this, b ->
        {
            if (b)
            {
                ToastUtils.showToast("收藏成功");
                hasCollection();
            }
        });
    }

    /**
     * Share fields copied into ShareDetailBean by sharePopu; copyUrl also puts webUrl on the
     * clipboard.
     */
    private String webUrl;
    private String webDes = "描述";
    private String webTitle = "标题";
    private String webPic = "http://images.example/picture/share.jpeg";

    /**
     * Of the ShareListener callbacks, only copyUrl does anything here; the other result callbacks
     * are empty.
     */
    private void sharePopu()
    {
        ShareDetailBean detailBean = new ShareDetailBean();
        detailBean.setShareWebUrl(webUrl);
        detailBean.setShareDescription(webDes);
        detailBean.setShareTitle(webTitle);
        detailBean.setShareImgUrl(webPic);
        new ShareBottomPop(this)
                .setContext(this)
                .setData(detailBean)
                .setDialogListener(new ShareListener()
                {
                    @Override
                    public void aliSuccess()
                    {

                    }

                    @Override
                    public void wxSuccess()
                    {

                    }

                    @Override
                    public void wxCircleSuccess()
                    {

                    }

                    @Override
                    public void qqSuccess()
                    {

                    }

                    @Override
                    public void qqRoomSuccess()
                    {

                    }

                    @Override
                    public void wbSuccess()
                    {

                    }

                    @Override
                    public void copyUrl()
                    {
                        // Copies webUrl as plain text under the label "Label", then shows a toast.
                        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", webUrl);
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showToast("复制成功");
                    }

                    @Override
                    public void zxingCreate()
                    {

                    }

                    @Override
                    public void posterImg()
                    {

                    }


                }).showDialog();
    }

    /**
     * 选中二级导航栏
     */
    private void secondLevelChoice(int position)
    {
        // Highlights one of the three tabs with color_6C0024 and shows its underline; the other
        // two get font_black and no underline. Any position other than 0 to 2 leaves the tabs
        // unchanged. It is called both from scrolling and from tab taps.
        if (position == 0)
        {
            tab_look_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024));
            tab_look_line.setVisibility(View.VISIBLE);
            tab_story_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            tab_story_line.setVisibility(View.GONE);
            tab_divide_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            tab_divide_line.setVisibility(View.GONE);
        } else if (position == 1)
        {
            tab_look_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            tab_look_line.setVisibility(View.GONE);
            tab_story_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024));
            tab_story_line.setVisibility(View.VISIBLE);
            tab_divide_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            tab_divide_line.setVisibility(View.GONE);
        } else if (position == 2)
        {
            tab_look_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            tab_look_line.setVisibility(View.GONE);
            tab_story_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            tab_story_line.setVisibility(View.GONE);
            tab_divide_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024));
            tab_divide_line.setVisibility(View.VISIBLE);
        }
    }
}
