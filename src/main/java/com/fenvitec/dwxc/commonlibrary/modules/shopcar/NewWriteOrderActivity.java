/*
 * Drives the order-filling screen for a promotion item. On bind it loads the user's addresses,
 * shows one, and posts a price preview. The preview response fills the goods list, the price
 * labels, the delivery type and the sku code. The first preview response also builds the
 * delivery-method pop, which offers saved addresses and self-pickup points and switches
 * orderDeliveryType between 0 and 1. An invoice bottom popup validates its fields, saves them
 * through completeInvoice and keeps the returned id in invoideId. Submitting merges that id, the
 * delivery mode and the address or pickup point into one order request, then opens payment and
 * closes this screen.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.WriteAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.QuerySelfTakeListBean;
import com.fenvitec.dwxc.commonlibrary.bean.UmsInvoiceBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.RvWriteAdatter;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddPromotionGoodsOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddPromotionGoodsOrderJson;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GoodsInfoQueryBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InvoiceBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.NewPreviewPromotionGoodsOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.PreviewPromotionGoodsOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.QuerySelfTakeList;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.WriteOrderVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.address.ASelectAddressPop;
import com.fenvitec.dwxc.commonlibrary.widget.address.AddressDao;
import com.fenvitec.dwxc.commonlibrary.widget.address.StringUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.NewWriteMothedBottomPop;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 订单填写
 */
public class NewWriteOrderActivity extends BaseMVVMActivity<WriteOrderVM> implements View.OnClickListener, WriteAdapter.MessageListener {

    /**
     * contentType, type1 and type2 belong to each instance of this screen, so a new screen starts
     * with the defaults rather than the last selection made on an earlier one. type1 picks the invoice
     * kind (1 electronic ordinary, 2 VAT special, per the popup's
     * own comment). type2 picks the header (0 personal, 1 unit). contentType is 0 for item
     * details, 1 for category, and 2 for the special invoice.
     */
    private int contentType;
    private int type1 = 1;
    private int type2;

    /**
     * View references are bound once in initView. The LiveData callbacks and popups below write
     * into them directly, so they expect the views to be bound before any response arrives.
     */
    private RelativeLayout write_method;
    private RelativeLayout rl_yes_address;
    private TextView tvTag;
    private TextView tv_address_write_order;
    private TextView tv_detail_address_write_order;
    private TextView tv_call_write_order;
    private RelativeLayout rl_yes_write_mothed;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_phone;
    private RelativeLayout rl_no_address;
    /**
     * rv_write shows the latest preview response. Its adapter wraps
     * newPreviewPromotionGoodsOrderBeans and also supplies the order note through getEtMessage(),
     * which the order request reads.
     */
    private RecyclerView rv_write;
    private RvWriteAdatter rvWriteAdatter;
    private RelativeLayout rlOpen;
    private TextView mTvInvoice;
    private TextView tv_goods_price;
    private TextView tv_freight_price;
    private TextView tv_cheap_price;
    private TextView tv_total_price;
    private TextView tv_ok_pay;

    /**
     * Both popup fields point at the most recently shown instance. Each popup's own close button
     * or save callback dismisses through these fields, so opening a new popup replaces the
     * reference the handlers use.
     */
    private CenterPopupView knowCenterPopupView;
    private BottomPopupView bottomPopupView;
    /**
     * The pop is built with the deliveryType of the first preview response and kept for the
     * screen's whole life. Later previews that change deliveryType update the field but do not
     * rebuild the pop.
     */
    private NewWriteMothedBottomPop newWriteMothedBottomPop;

    /**
     * Holds the address used for the receiver fields at submit. It is set only by address() with a
     * non-null bean, and address(null) leaves the earlier value in place. Submit stops with a
     * toast while it is null, in either delivery mode.
     */
    private AddressBean addressBean;
    private GoodsInfoQueryBean goodsInfoQueryBean;
    /**
     * Holds the pickup points from the last self-pickup response that arrived while the pop
     * existed. The pickup callbacks index it with mDeliveryDeful, so it must be non-null and long
     * enough for that index whenever deliveryType is 1 or the user picks a point.
     */
    private List<QuerySelfTakeList> querySelfTakeLists;
    /**
     * Holds at most one entry, the latest preview response. The same instance is handed to the
     * adapter in initView, so it is cleared and refilled rather than reassigned.
     */
    private ArrayList<NewPreviewPromotionGoodsOrderBean> newPreviewPromotionGoodsOrderBeans;

    /**
     * Set in address() from the bean's post code string, with a null string read as 0. The order
     * request sends it as text, while previews receive it as an int parameter instead.
     */
    private Integer postCode;//邮编
    /**
     * Sku from the latest preview response. The self-pickup query sends it as its only sku, with a
     * purchase quantity of "1".
     */
    private String skuCode;
    private String note;//备注信息
    /**
     * Id of the chosen pickup point. It is sent only when orderDeliveryType is 1; express orders
     * send 0 in its place.
     */
    private int offlineShipId;
    /**
     * Delivery type from the latest preview. The value 1 makes each self-pickup response switch
     * the screen to pickup mode and fill in a point; the pop constructor also receives the value
     * current at its first build.
     */
    private int deliveryType;
    /**
     * Flips to true on the first preview response and is never reset. xuanZeDiZhi builds the pop
     * only after it is set, so taps on the delivery rows do nothing before then.
     */
    private boolean previewReceived;
    /**
     * 0 means express delivery to addressBean, and 1 means self-pickup at offlineShipId. Submit
     * sends this value and chooses the receiver fields by it.
     */
    public int orderDeliveryType = 0;
    /**
     * Index into querySelfTakeLists of the pickup point on screen, starting at 0. The pickup
     * callback stores the index the pop reports, so later self-pickup responses keep showing the
     * same point.
     */
    public int mDeliveryDeful = 0;

    /**
     * Bill receiver contact sent with the order. It is written only in the invoice confirm
     * handler, before that handler's save request, and submit ignores it while invoideId is -1.
     */
    private String billReceiverEmail;
    private String billReceiverPhone;
    /**
     * Region names from the invoice address selector. name_p comes from child c of entry p, name_c
     * from child r below it, and name_t from child t below that. The special-invoice save sends
     * them, and a non-empty name_t decides whether a region is sent as well.
     */
    private String name_c;
    private String name_p;
    private String name_t;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_neworder;
    }

    /**
     * Binds every view and registers this activity as the click listener on six views, the pay
     * button among them. No request starts here; the first one is made from onBindView through
     * initData.
     */
    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);

        // Null when the launching Intent carries no "bean" extra; an extra of another type would
        // fail the cast.
        goodsInfoQueryBean = (GoodsInfoQueryBean) getIntent().getSerializableExtra("bean");

        write_method = findViewById(R.id.write_method);
        write_method.setOnClickListener(this);
        rl_yes_address = findViewById(R.id.rl_yes_address);
        rl_yes_address.setOnClickListener(this);
        tvTag = findViewById(R.id.tv_tag);
        tv_address_write_order = findViewById(R.id.tv_address_write_order);
        tv_detail_address_write_order = findViewById(R.id.tv_detail_address_write_order);
        tv_call_write_order = findViewById(R.id.tv_call_write_order);
        rl_yes_write_mothed = findViewById(R.id.rl_yes_write_mothed);
        rl_yes_write_mothed.setOnClickListener(this);
        tv_name = findViewById(R.id.tv_name);
        tv_address = findViewById(R.id.tv_address);
        tv_phone = findViewById(R.id.tv_phone);
        rl_no_address = findViewById(R.id.rl_no_address);
        rl_no_address.setOnClickListener(this);
        rv_write = findViewById(R.id.rv_write);
        rv_write.setLayoutManager(new LinearLayoutManager(this));
        // Created before the adapter so that both share this list. Later previews mutate it in
        // place and then notify the adapter; assigning a new list here later would leave the
        // adapter showing the old one.
        newPreviewPromotionGoodsOrderBeans = new ArrayList<>();
        rvWriteAdatter = new RvWriteAdatter(R.layout.item_write_type2, newPreviewPromotionGoodsOrderBeans);
        rv_write.setAdapter(rvWriteAdatter);
        rlOpen = findViewById(R.id.rl_open);
        rlOpen.setOnClickListener(this);
        mTvInvoice = findViewById(R.id.tv_invoice);
        tv_goods_price = findViewById(R.id.tv_goods_price);
        tv_freight_price = findViewById(R.id.tv_freight_price);
        tv_cheap_price = findViewById(R.id.tv_cheap_price);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_ok_pay = findViewById(R.id.tv_ok_pay);
        tv_ok_pay.setOnClickListener(this);

    }

    /**
     * Starts the load chain: addresses first, then the chosen address, then a preview for its post
     * code, and finally the delivery pop once that preview answers.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {


        getAddress();

    }


    /**
     * Adapter callback for the remark row. It keeps the latest text in note, while the order
     * request reads its note from rvWriteAdatter.getEtMessage() instead. The position argument is
     * not used.
     */
    @Override
    public void remark(int position, String remark) {
        note = remark;
    }

    /**
     * Routes taps by view id. Three of the rows behave alike: they try to build the
     * delivery-method pop and then show it. Before the first preview response arrives the pop is
     * still null, so such a tap does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_yes_address) {//点击确认地址
            xuanZeDiZhi();
            if (newWriteMothedBottomPop != null) {
                newWriteMothedBottomPop.showDialog();
            }
        } else if (v.getId() == R.id.rl_no_address) {
            // Opens address entry with type 0 under request code 999. onActivityResult reloads the
            // address list only when that screen returns result code 666.
            Intent intent = new Intent(this, AddAddressActivity.class);
            intent.putExtra("type", 0);
            startActivityForResult(intent, 999);
        } else if (v.getId() == R.id.rl_open) {//发票
            bottomPopupView();
        } else if (v.getId() == R.id.tv_ok_pay) {
            // The address check holds in pickup mode too, even though a pickup order then sends
            // null receiver fields.
            if (addressBean == null) {
                ToastUtils.showToastOnline("地址不能为空");
                return;
            }
            addPromotionGoodsOrder();
        } else if (v.getId() == R.id.write_method) {
            xuanZeDiZhi();
            if (newWriteMothedBottomPop != null) {
                newWriteMothedBottomPop.showDialog();
            }
        } else if (v.getId() == R.id.rl_yes_write_mothed) {
            xuanZeDiZhi();
            if (newWriteMothedBottomPop != null) {
                newWriteMothedBottomPop.showDialog();
            }
        }
    }

    /**
     * Builds the delivery-method pop once and reuses it. Both data loads and both callbacks are
     * registered only on that first call. The pop is built only once a preview response has
     * arrived, so the field stays null until then and click handlers check it before showDialog.
     */
    private void xuanZeDiZhi() {
        if (newWriteMothedBottomPop == null && previewReceived) {
            // Constructed with deliveryType as it is read now. The two loaders registered next
            // feed this pop the express address list and the pickup points.
            newWriteMothedBottomPop = new NewWriteMothedBottomPop(this, deliveryType);
            writeMethodKDData();
            newWriteMothedBottomPop.setIListInterface(new NewWriteMothedBottomPop.IListInterface() {
                @Override
                public void onMention(AddressBean item) {
                    // Picking an express address shows it through address(), which also runs a new
                    // preview with its post code. The order then switches back to express and the
                    // pickup row is hidden.
                    address(item);
                    orderDeliveryType = 0;
                    rl_yes_write_mothed.setVisibility(View.GONE);
                }
            });
            writeMethodZTData();
            newWriteMothedBottomPop.setIMentionListInterface(new NewWriteMothedBottomPop.MentionListInterface() {
                @Override
                public void onMention(QuerySelfTakeList item, int mDeliveryDeful) {
                    // Picking a pickup point hides both address rows and shows the pickup row. The
                    // point is read from querySelfTakeLists at the reported index, not from the
                    // item argument; the pop receives that same list in writeMethodZTData, so
                    // index and list agree. Example: index 2 shows the third point and stores its
                    // id as offlineShipId.
                    rl_no_address.setVisibility(View.GONE);
                    rl_yes_address.setVisibility(View.GONE);
                    rl_yes_write_mothed.setVisibility(View.VISIBLE);
                    NewWriteOrderActivity.this.mDeliveryDeful = mDeliveryDeful;
                    orderDeliveryType = 1;
                    tv_name.setText(querySelfTakeLists.get(mDeliveryDeful).getName());
                    tv_address.setText(querySelfTakeLists.get(mDeliveryDeful).getAddress());
                    offlineShipId = querySelfTakeLists.get(mDeliveryDeful).getId();
                }
            });
        }
    }

    /**
     * 物流
     */
    private void writeMethodKDData() {
        // Feeds each emission of the address list into the express tab of the pop. The cast needs
        // the LiveData to deliver an ArrayList, since setKuaiDiList takes that type.
        mViewModel.getAddress().observe(this, new Observer<List<AddressBean>>() {
            @Override
            public void onChanged(List<AddressBean> incomeBeans) {
                if (newWriteMothedBottomPop != null) {
                    newWriteMothedBottomPop.setKuaiDiList((ArrayList<AddressBean>) incomeBeans);
                }
            }
        });

    }

    /**
     * 自提
     */
    public void writeMethodZTData() {
        // Asks for pickup points that can serve one unit of the current sku. The preview callback
        // assigns skuCode before it calls xuanZeDiZhi, so this request carries the sku of that
        // same response.
        QuerySelfTakeListBean bean = new QuerySelfTakeListBean();
        ArrayList<String> list = new ArrayList<>();
        list.add(skuCode);
        bean.setSkuCodes(list);
        HashMap<String, String> map = new HashMap<>();
        map.put(skuCode, "1");
        bean.setPurchaseQuantity(map);
        Logger.d("beanA = %s", bean.toString());
        mViewModel.querySelfTakeList(bean).observe(this, new Observer<List<QuerySelfTakeList>>() {
            @Override
            public void onChanged(List<QuerySelfTakeList> querySelfTakeLists) {
                // The response is stored and passed to the pop only while the pop exists. With
                // deliveryType 1 the first point fills the pickup row at once.
                if (newWriteMothedBottomPop != null) {
                    NewWriteOrderActivity.this.querySelfTakeLists = querySelfTakeLists;
                    newWriteMothedBottomPop.setMentionList((ArrayList<QuerySelfTakeList>) querySelfTakeLists);
                    if (deliveryType == 1) {
                        tv_name.setText(NewWriteOrderActivity.this.querySelfTakeLists.get(0).getName());
                        tv_address.setText(NewWriteOrderActivity.this.querySelfTakeLists.get(0).getAddress());
                        offlineShipId = NewWriteOrderActivity.this.querySelfTakeLists.get(0).getId();
                    }
                }
                // This block runs whether or not the pop exists, and it rereads the stored list at
                // mDeliveryDeful, so it overrides the index-0 fill above. Example: after the user
                // picked index 2, a new response shows the third point again. It expects a stored
                // list in which that index is present.
                if (deliveryType == 1) {
                    orderDeliveryType = 1;
                    rl_no_address.setVisibility(View.GONE);
                    rl_yes_address.setVisibility(View.GONE);
                    rl_yes_write_mothed.setVisibility(View.VISIBLE);
                    tv_name.setText(NewWriteOrderActivity.this.querySelfTakeLists.get(mDeliveryDeful).getName());
                    tv_address.setText(NewWriteOrderActivity.this.querySelfTakeLists.get(mDeliveryDeful).getAddress());
                    offlineShipId = NewWriteOrderActivity.this.querySelfTakeLists.get(mDeliveryDeful).getId();
                }
            }
        });
    }

    /**
     * 提交订单
     */
    private void addPromotionGoodsOrder() {
        AddPromotionGoodsOrderJson addPromotionGoodsOrderJson = new AddPromotionGoodsOrderJson();
        // The stored user id is parsed as a number, and a missing id becomes 0. A non-numeric id
        // makes Integer.valueOf throw NumberFormatException.
        addPromotionGoodsOrderJson.setUserId(Integer.valueOf(Preferences.getUserID() == null ? "0" : Preferences.getUserID()));
        addPromotionGoodsOrderJson.setPromotionUserId(getIntent().getIntExtra("promotionUserId", 0));
        addPromotionGoodsOrderJson.setPromotionGoodsId(getIntent().getIntExtra("promotionGoodsId", 0));
        // Maps the incoming promotionGoodsType extra to the request's code: 1 becomes 2, 2 becomes
        // 3, 3 becomes 1, and 4 stays 4 with newPeopleType set to 1. Any other value, including a
        // missing extra read as 0, leaves the type unset. previewPromotionGoodsOrder repeats this
        // mapping, so the two must change together.
        if (1 == getIntent().getIntExtra("promotionGoodsType", 0)) {
            addPromotionGoodsOrderJson.setPromotionGoodsType(2);
        } else if (2 == getIntent().getIntExtra("promotionGoodsType", 0)) {
            addPromotionGoodsOrderJson.setPromotionGoodsType(3);
        } else if (3 == getIntent().getIntExtra("promotionGoodsType", 0)) {
            addPromotionGoodsOrderJson.setPromotionGoodsType(1);
        } else if (4 == getIntent().getIntExtra("promotionGoodsType", 0)) {
            addPromotionGoodsOrderJson.setPromotionGoodsType(4);
            addPromotionGoodsOrderJson.setNewPeopleType(1);
        }
        addPromotionGoodsOrderJson.setSourceType(getIntent().getIntExtra("sourceType", 0));
        // The post code and the type extra are sent as text here; for example, 12345 becomes
        // "12345". The preview request sends both as ints.
        addPromotionGoodsOrderJson.setReceiverPostCode(postCode + "");
        addPromotionGoodsOrderJson.setType(getIntent().getIntExtra("type", 0) + "");
        addPromotionGoodsOrderJson.setNote(rvWriteAdatter.getEtMessage());
        // invoideId stays -1 until an invoice save succeeds on this screen. At -1 the order
        // carries bill type 0, an empty header, content and contacts, and status 0. After a save,
        // the type comes from invoiceBean, which the save callback updated, and the header text
        // follows type2: 0 gives personal, any other value gives unit. The content text is the
        // same for every contentType.
        addPromotionGoodsOrderJson.setBillType(invoideId == -1 ? 0 : invoiceBean.getType());
        addPromotionGoodsOrderJson.setBillHeader(invoideId == -1 ? "" : type2 == 0 ? "个人" : "单位");
        addPromotionGoodsOrderJson.setBillContent(invoideId == -1 ? "" : "类别");
        // billReceiverPhone and billReceiverEmail are assigned in every branch of the popup's
        // confirm handler before the save request.
        addPromotionGoodsOrderJson.setBillReceiverPhone(invoideId == -1 ? "" : billReceiverPhone);
        addPromotionGoodsOrderJson.setBillReceiverEmail(invoideId == -1 ? "" : billReceiverEmail);
        addPromotionGoodsOrderJson.setBillStatus(invoideId == -1 ? 0 : 1);
        // Pickup orders send null receiver fields and the chosen point's id. Express orders copy
        // the receiver from addressBean and send point id 0.
        addPromotionGoodsOrderJson.setOrderDeliveryType(orderDeliveryType);
        if (orderDeliveryType == 1) {
            addPromotionGoodsOrderJson.setReceiverName(null);
            addPromotionGoodsOrderJson.setReceiverPhone(null);
            addPromotionGoodsOrderJson.setReceiverProvince(null);
            addPromotionGoodsOrderJson.setReceiverCity(null);
            addPromotionGoodsOrderJson.setReceiverRegion(null);
            addPromotionGoodsOrderJson.setReceiverDetailAddress(null);
            addPromotionGoodsOrderJson.setOfflineShipId(offlineShipId);
        } else {
            addPromotionGoodsOrderJson.setReceiverName(addressBean.getName());
            addPromotionGoodsOrderJson.setReceiverPhone(addressBean.getPhoneNumber());
            addPromotionGoodsOrderJson.setReceiverProvince(addressBean.getProvince());
            addPromotionGoodsOrderJson.setReceiverCity(addressBean.getCity());
            addPromotionGoodsOrderJson.setReceiverRegion(addressBean.getRegion());
            addPromotionGoodsOrderJson.setReceiverDetailAddress(addressBean.getDetailAddress());
            addPromotionGoodsOrderJson.setOfflineShipId(0);
        }

        Logger.d("addPromotionGoodsOrderJson = %s", addPromotionGoodsOrderJson.toString());

        // When the order is created, the payment input is built from the response, with the order
        // number used as both number and sn. Payment then opens, and this screen finishes so that
        // back does not return to the filled form.
        mViewModel.addPromotionGoodsOrder(addPromotionGoodsOrderJson).observe(this, new Observer<AddPromotionGoodsOrderBean>() {
            @Override
            public void onChanged(AddPromotionGoodsOrderBean bean) {
                GenerateOrder generateOrder = new GenerateOrder();
                generateOrder.setAmount(bean.getPayAmount());
                generateOrder.setDeadtime(bean.getCancelTime());
                generateOrder.setOrderId(bean.getOrderId());
                generateOrder.setOrderNumber(bean.getOrderNumber());
                generateOrder.setOrderSn(bean.getOrderNumber());
                PayActivity.start(NewWriteOrderActivity.this, generateOrder, 0);
                finish();
            }
        });
    }

    /**
     * 地址计算费用用
     */
    private void previewPromotionGoodsOrder(int postCode) {
        // The postCode parameter is sent, not the field. Callers pass 0 when no address exists, so
        // prices and the delivery pop still load in that case.
        PreviewPromotionGoodsOrderBean previewPromotionGoodsOrderBean = new PreviewPromotionGoodsOrderBean();
        previewPromotionGoodsOrderBean.setUserId(Integer.valueOf(Preferences.getUserID() == null ? "0" : Preferences.getUserID()));
        previewPromotionGoodsOrderBean.setSourceType(getIntent().getIntExtra("sourceType", 0));
        previewPromotionGoodsOrderBean.setPromotionGoodsId(getIntent().getIntExtra("promotionGoodsId", 0));
        Logger.d("promotionGoodsType = %s  , type = %s", getIntent().getIntExtra("promotionGoodsType", 0), getIntent().getIntExtra("type", 0));
        // Uses the same promotionGoodsType mapping as addPromotionGoodsOrder; the two must stay in
        // step.
        if (1 == getIntent().getIntExtra("promotionGoodsType", 0)) {
            previewPromotionGoodsOrderBean.setPromotionGoodsType(2);
        } else if (2 == getIntent().getIntExtra("promotionGoodsType", 0)) {
            previewPromotionGoodsOrderBean.setPromotionGoodsType(3);
        } else if (3 == getIntent().getIntExtra("promotionGoodsType", 0)) {
            previewPromotionGoodsOrderBean.setPromotionGoodsType(1);
        } else if (4 == getIntent().getIntExtra("promotionGoodsType", 0)) {
            previewPromotionGoodsOrderBean.setPromotionGoodsType(4);
            previewPromotionGoodsOrderBean.setNewPeopleType(1);
        }
        previewPromotionGoodsOrderBean.setPromotionUserId(getIntent().getIntExtra("promotionUserId", 0));
        previewPromotionGoodsOrderBean.setReceiverPostCode(postCode);
        previewPromotionGoodsOrderBean.setType(getIntent().getIntExtra("type", 0));
        mViewModel.previewPromotionGoodsOrder(previewPromotionGoodsOrderBean).observe(this, new Observer<NewPreviewPromotionGoodsOrderBean>() {
            @Override
            public void onChanged(NewPreviewPromotionGoodsOrderBean bean) {
                // deliveryType and skuCode are set before xuanZeDiZhi because its first call
                // builds the pop from deliveryType and queries pickup points with skuCode. On
                // later responses the pop already exists, so only these fields, the list and the
                // labels update.
                deliveryType = bean.getDeliveryType();
                skuCode = bean.getSkuCode();
                previewReceived = true;
                xuanZeDiZhi();
                // Each response replaces the previous one before the adapter is refreshed.
                newPreviewPromotionGoodsOrderBeans.clear();
                newPreviewPromotionGoodsOrderBeans.add(bean);
                rvWriteAdatter.notifyDataSetChanged();
                // Price values are shown exactly as returned, with no formatting or arithmetic
                // applied here.
                tv_goods_price.setText(bean.getAmount());
                tv_freight_price.setText(bean.getFreight());
                tv_cheap_price.setText(bean.getCouponAmount());
                tv_total_price.setText(bean.getPayAmount());
            }
        });
    }

    /**
     * 地址回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result code 291 with data show the returned "myBean" address. Code 291
        // without data falls back to the add-address row and a preview with post code 0.
        // getExtras() returns null for an Intent without extras, so data must carry the bundle.
        if (requestCode == 291 && resultCode == 291) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                AddressBean bean = (AddressBean) bundle.getSerializable("myBean");
                address(bean);
            } else {
                rl_no_address.setVisibility(View.VISIBLE);
                rl_yes_address.setVisibility(View.GONE);
                previewPromotionGoodsOrder(0);
            }
        } else if (requestCode == 999 && resultCode == 666) {
            getAddress();
        }
    }

    /**
     * 获取地址
     */
    private void getAddress() {
        // The AtomicInteger serves as a mutable flag that the anonymous observer can change, since
        // captured locals must be effectively final. It starts at 1 and drops to 0 once an entry
        // with defaultStatus 0 is found.
        AtomicInteger i = new AtomicInteger(1);
        mViewModel.getAddress().observe(this, new Observer<List<AddressBean>>() {
            @Override
            public void onChanged(List<AddressBean> bean) {
                if (bean != null && bean.size() > 0) {
                    // Each entry with defaultStatus 0 goes to address(), and each such call starts
                    // its own preview; with several, the last one stays on screen. Example:
                    // statuses [1, 0, 1] show the second entry, while [1, 1] find none and the
                    // fallback shows the first.
                    for (int m = 0; m < bean.size(); m++) {
                        if (bean.get(m).getDefaultStatus() == 0) {
                           i.set(0);
                            address(bean.get(m));
                        }
                    }
                    if (i.get() == 1) {
                        address(bean.get(0));
                    }
                } else {
                    // A null or empty list shows the add-address row and still runs a preview with
                    // post code 0, so prices and the delivery pop become available without an
                    // address.
                    rl_no_address.setVisibility(View.VISIBLE);
                    rl_yes_address.setVisibility(View.GONE);
                    previewPromotionGoodsOrder(0);
                }
            }
        });
    }


    /**
     * 展示地址
     */
    private void address(AddressBean data) {
        // A null bean only shows the add-address row and returns. It starts no preview and does
        // not clear addressBean.
        if (data != null) {
            addressBean = data;
        } else {
            rl_no_address.setVisibility(View.VISIBLE);
            rl_yes_address.setVisibility(View.GONE);
            return;
        }
        rl_no_address.setVisibility(View.GONE);
        rl_yes_address.setVisibility(View.VISIBLE);
        tvTag.setText(data.getTag());
        // The region line is province, city and region joined with no separator.
        tv_address_write_order.setText(data.getProvince() + data.getCity() + data.getRegion());
        tv_detail_address_write_order.setText(data.getDetailAddress());
        tv_call_write_order.setText(data.getName() + "  " + data.getPhoneNumber());
        // A null post code is read as 0, and any non-numeric text makes Integer.valueOf throw. The
        // preview for this post code then refreshes prices and, the first time, builds the
        // delivery pop.
        postCode = Integer.valueOf(data.getPostCode() == null ? "0" : data.getPostCode());
        previewPromotionGoodsOrder(postCode);
    }

    /**
     * Code of the fourth-level entry picked in the invoice address selector; only that selector's
     * callback writes it.
     */
    private String code;
    /**
     * Last saved invoice state. Each successful save copies the request values into it, and each
     * popup opening pre-fills from it. It starts as a fresh bean, so the first opening takes that
     * bean's defaults.
     */
    UmsInvoiceBean invoiceBean = new UmsInvoiceBean();
    /**
     * 0 enables the special-invoice option and lets the popup restore a saved special invoice. Any
     * other value greys out that option and forces electronic.
     */
    private int invoiceLimit = 0;
    /**
     * Region tree handed to the invoice address selector; the callback reads names and the code
     * from it by the picked indices. It starts empty.
     */
    private List<NetAddressBean> addList = new ArrayList<>();
    /**
     * Last text in the personal and unit email fields that passed PhoneVerifyUtil.isEmail. The
     * confirm handler reads the fields again rather than these.
     */
    String email_ed = null;
    String email_dw = null;
    /**
     * Request beans for the special and the electronic invoice. They are kept across popup
     * openings, so values from an earlier opening stay set until overwritten.
     */
    InvoiceRequestBean beannn = new InvoiceRequestBean();
    InvoiceRequestBean invoiceDzBean = new InvoiceRequestBean();
    private int invoiceType = -1;
    /**
     * -1 means no invoice has been saved on this screen. A successful save stores the id from the
     * response, and submit then marks the order as billed.
     */
    private int invoideId = -1;

    /**
     * 发票类型
     */
    public void bottomPopupView() {
        // Builds and shows a new invoice popup on each call and replaces bottomPopupView with it,
        // so the close button and the save callbacks dismiss the latest popup. Views are fresh per
        // opening, but type1, type2, contentType and the request beans are activity fields, so an
        // earlier opening's choices carry over until the pre-fill below overwrites them.
        bottomPopupView = (BottomPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .moveUpToKeyboard(false)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout._xpopup_shop_car_invoice;
                    }

                    private TextView tip_tv;
                    private EditText et_cell;
                    private EditText et_email;
                    private EditText et_unit_name;
                    private EditText et_code;
                    private EditText et_cell_unit;
                    private EditText et_email_unit;

                    private RelativeLayout rl_unit_open;
                    private TextView tv_unfold;
                    private TextView tv_pack_up;
                    private ImageView iv_down2;
                    private ImageView iv_up2;
                    private TextView tv_name4;
                    private EditText et_login_address;
                    private EditText et_login_tell;
                    private EditText et_bank_name;
                    private EditText et_bank_number;

                    private RadioGroup rg_invoice2;
                    private RadioGroup rg_invoice;
                    private RadioGroup rg_invoice3;

                    private RadioButton rb_invoice_erp;
                    private RadioButton rb_invoice_else;
                    private RadioButton rb_invoice_person;
                    private RadioButton rb_invoice_unit;
                    private RadioButton rb_invoice_goods_information;
                    private RadioButton rb_invoice_goods_content;

                    private Button btn_ok_xpopup;
                    private ImageView iv_x_close;

                    @Override
                    protected void onCreate() {
                        super.onCreate();

                        iv_x_close = findViewById(R.id.iv_x_close);
                        iv_x_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomPopupView.dismiss();
                            }
                        });

                        rg_invoice2 = findViewById(R.id.rg_invoice2);
                        rg_invoice = findViewById(R.id.rg_invoice);
                        rg_invoice3 = findViewById(R.id.rg_invoice3);

                        rb_invoice_person = findViewById(R.id.rb_invoice_person);
                        rb_invoice_erp = findViewById(R.id.rb_invoice_erp);
                        rb_invoice_else = findViewById(R.id.rb_invoice_else);
                        rb_invoice_unit = findViewById(R.id.rb_invoice_unit);
                        rb_invoice_goods_information = findViewById(R.id.rb_invoice_goods_information);
                        rb_invoice_goods_content = findViewById(R.id.rb_invoice_goods_content);
                        tip_tv = findViewById(R.id.tv_n9);

                        RelativeLayout rl_person = findViewById(R.id.rl_person);
                        RelativeLayout rl_unit = findViewById(R.id.rl_unit);
                        rl_unit_open = findViewById(R.id.rl_unit_open);
                        tv_unfold = findViewById(R.id.tv_unfold);
                        tv_name4 = findViewById(R.id.tv_name4);
                        iv_down2 = findViewById(R.id.iv_down2);
                        tv_pack_up = findViewById(R.id.tv_pack_up);

                        TextView tv_more = findViewById(R.id.tv_n3);
                        iv_up2 = findViewById(R.id.iv_up2);

                        btn_ok_xpopup = findViewById(R.id.btn_ok_xpopu);

                        et_cell = findViewById(R.id.et_cell);
                        et_cell_unit = findViewById(R.id.et_cell_unit);
                        et_email = findViewById(R.id.et_email);
                        et_email_unit = findViewById(R.id.et_email_unit);
                        et_unit_name = findViewById(R.id.et_unit_name);
                        et_code = findViewById(R.id.et_code);
                        et_login_address = findViewById(R.id.et_login_address);
                        et_login_tell = findViewById(R.id.et_login_tell);
                        et_bank_name = findViewById(R.id.et_bank_name);
                        et_bank_number = findViewById(R.id.et_bank_number);

                        // Runs after every edit, so a partly typed address shows the format toast
                        // on each keystroke until it becomes valid. setText during the pre-fill
                        // triggers it as well.
                        et_email.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                String trim = s.toString();
                                if (PhoneVerifyUtil.isEmail(trim)) {
                                    email_ed = trim;
                                } else {
                                    ToastUtils.showToast("邮箱格式不正确");
                                }
                            }
                        });

                        // Applies the same check to the unit email field and keeps the latest
                        // valid value in email_dw.
                        et_email_unit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                String trim = s.toString();
                                if (PhoneVerifyUtil.isEmail(trim)) {
                                    email_dw = trim;
                                } else {
                                    ToastUtils.showToast("邮箱格式不正确");
                                }
                            }
                        });


                        TextView tv_n4 = findViewById(R.id.tv_n4);
                        TextView tv_zz_describe = findViewById(R.id.tv_zz_describe);

                        LinearLayout ll_dianzi = findViewById(R.id.ll_dianzi);
                        LinearLayout ll_zengzhi = findViewById(R.id.ll_zengzhi);
                        RelativeLayout rl_zengzhi = findViewById(R.id.rl_zengzhi);

                        EditText et_unit_name_zz = findViewById(R.id.et_unit_name_zz);
                        EditText et_code_zz = findViewById(R.id.et_code_zz);
                        EditText et_login_address_zz = findViewById(R.id.et_login_address_zz);
                        EditText et_login_tell_zz = findViewById(R.id.et_login_tell_zz);
                        EditText et_bank_name_zz = findViewById(R.id.et_bank_name_zz);
                        EditText et_bank_number_zz = findViewById(R.id.et_bank_number_zz);

                        RadioButton rb_invoice_goods_information_zz = findViewById(R.id.rb_invoice_goods_information_zz);

                        EditText et_name_zz = findViewById(R.id.et_name_zz);
                        EditText et_cell_zz = findViewById(R.id.et_cell_zz);
                        EditText et_address_detail_zz = findViewById(R.id.et_address_detail_zz);
                        TextView tv_address_zz = findViewById(R.id.tv_address_zz);
                        ImageView iv_invoice_address = findViewById(R.id.iv_invoice_address);

                        /*
                        类型：1 电子普通发票，2 增值税专用发票
                         */
                        if (invoiceBean != null) {


                            // Restores the content choice for an electronic invoice. Other values
                            // leave the radios and the tip text as the layout sets them.
                            if (invoiceBean.getContentType() == 0) {
                                contentType = 0;
                                invoiceDzBean.setContentType(contentType);
                                rb_invoice_goods_information.setChecked(true);
                                rb_invoice_goods_content.setChecked(false);
                                tip_tv.setText("发票内容将显示详细商品名称与价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额。");
                            } else if (invoiceBean.getContentType() == 1) {
                                contentType = 1;
                                invoiceDzBean.setContentType(contentType);
                                rb_invoice_goods_information.setChecked(false);
                                rb_invoice_goods_content.setChecked(true);
                                tip_tv.setText("发票内容将显示本单商品所属类别（厨具及厨具配件）及价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额");
                            }

                            // Electronic is checked first and switched only when the saved type is
                            // 2 with invoiceLimit 0. For type 1, the electronic section is shown
                            // and the header is restored.
                            rb_invoice_erp.setChecked(true);
                            rb_invoice_else.setChecked(false);
                            type1 = 1;
                            int i = invoiceBean.getType();
                            if (i == 1) {
                                type1 = 1;
                                invoiceDzBean.setType1(type1);
                                tv_zz_describe.setVisibility(View.GONE);
                                tv_n4.setVisibility(View.VISIBLE);
                                ll_dianzi.setVisibility(View.VISIBLE);
                                ll_zengzhi.setVisibility(View.GONE);
                                rl_zengzhi.setVisibility(View.GONE);
                                rb_invoice_erp.setChecked(true);
                                rb_invoice_else.setChecked(false);

                                int i2 = invoiceBean.getTitle();

                                // Title 0 restores the personal phone and email, and title 1
                                // restores the unit fields. Each non-empty saved value goes into
                                // both invoiceDzBean and its EditText, so confirming unchanged
                                // fields sends them again.
                                if (i2 == 0) {
                                    rl_person.setVisibility(View.VISIBLE);
                                    rl_unit.setVisibility(View.GONE);
                                    type2 = 0;
                                    invoiceDzBean.setType2(type2);

                                    rb_invoice_person.setChecked(true);
                                    rb_invoice_unit.setChecked(false);
                                    String phone = invoiceBean.getPersonPhone();
                                    String email = invoiceBean.getReceiverMail();
                                    if (!TextUtils.isEmpty(phone)) {
                                        invoiceDzBean.setPersonPhone(phone);
                                        et_cell.setText(phone);
                                    }
                                    if (!TextUtils.isEmpty(email)) {
                                        invoiceDzBean.setReceiverMail(email);
                                        et_email.setText(email);
                                    }

                                } else if (i2 == 1) {
                                    rl_person.setVisibility(View.GONE);
                                    rl_unit.setVisibility(View.VISIBLE);
                                    type2 = 1;
                                    invoiceDzBean.setType2(type2);
                                    rb_invoice_person.setChecked(false);
                                    rb_invoice_unit.setChecked(true);

                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessName())) {
                                        invoiceDzBean.setBusinessName(invoiceBean.getBusinessName());
                                        et_unit_name.setText(invoiceBean.getBusinessName());
                                    }

                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessCode())) {
                                        invoiceDzBean.setBusinessCode(invoiceBean.getBusinessCode());
                                        et_code.setText(invoiceBean.getBusinessCode());
                                    }

                                    if (!TextUtils.isEmpty(invoiceBean.getPersonPhone())) {
                                        invoiceDzBean.setPersonPhone(invoiceBean.getPersonPhone());
                                        et_cell_unit.setText(invoiceBean.getPersonPhone());
                                    }

                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverMail())) {
                                        invoiceDzBean.setReceiverMail(invoiceBean.getReceiverMail());
                                        et_email_unit.setText(invoiceBean.getReceiverMail());
                                    }

                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistAddress())) {
                                        invoiceDzBean.setBusinessRegistAddress(invoiceBean.getBusinessRegistAddress());
                                        et_login_address.setText(invoiceBean.getBusinessRegistAddress());
                                    }

                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistPhone())) {
                                        invoiceDzBean.setBusinessRegistPhone(invoiceBean.getBusinessRegistPhone());
                                        et_login_tell.setText(invoiceBean.getBusinessRegistPhone());
                                    }

                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessBank())) {
                                        invoiceDzBean.setBusinessBank(invoiceBean.getBusinessBank());
                                        et_bank_name.setText(invoiceBean.getBusinessBank());
                                    }

                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessAccount())) {
                                        invoiceDzBean.setBusinessAccount(invoiceBean.getBusinessAccount());
                                        et_bank_number.setText(invoiceBean.getBusinessAccount());
                                    }
                                }

                            } else if (i == 2) {
                                // Saved special invoices are restored only while invoiceLimit is
                                // 0. The saved values go into beannn and into the special-invoice
                                // fields.
                                if (invoiceLimit == 0) {
                                    type1 = 2;
                                    beannn.setType1(type1);
                                    tv_zz_describe.setVisibility(View.VISIBLE);
                                    tv_n4.setVisibility(View.GONE);
                                    ll_dianzi.setVisibility(View.GONE);
                                    ll_zengzhi.setVisibility(View.VISIBLE);
                                    rl_zengzhi.setVisibility(View.VISIBLE);
                                    rb_invoice_erp.setChecked(false);
                                    rb_invoice_else.setChecked(true);

                                    //增值税发票管理
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessName())) {
                                        beannn.setBusinessName(invoiceBean.getBusinessName());
                                        et_unit_name_zz.setText(invoiceBean.getBusinessName());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessCode())) {
                                        beannn.setBusinessCode(invoiceBean.getBusinessCode());
                                        et_code_zz.setText(invoiceBean.getBusinessCode());
                                    }

                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistAddress())) {
                                        beannn.setBusinessRegistAddress(invoiceBean.getBusinessRegistAddress());
                                        et_login_address_zz.setText(invoiceBean.getBusinessRegistAddress());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistPhone())) {
                                        beannn.setBusinessRegistPhone(invoiceBean.getBusinessRegistPhone());
                                        et_login_tell_zz.setText(invoiceBean.getBusinessRegistPhone());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessBank())) {
                                        beannn.setBusinessBank(invoiceBean.getBusinessBank());
                                        et_bank_name_zz.setText(invoiceBean.getBusinessBank());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessAccount())) {
                                        beannn.setBusinessAccount(invoiceBean.getBusinessAccount());
                                        et_bank_number_zz.setText(invoiceBean.getBusinessAccount());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverName())) {
                                        beannn.setReceiverName(invoiceBean.getReceiverName());
                                        et_name_zz.setText(invoiceBean.getReceiverName());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverPhone())) {
                                        beannn.setReceiverPhone(invoiceBean.getReceiverPhone());
                                        et_cell_zz.setText(invoiceBean.getReceiverPhone());
                                    }
                                    // The region line shows province, city and region when all
                                    // three are saved, or province and city when only those two
                                    // are. In the same cases the values are copied into beannn.
                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverProvince()) && !TextUtils.isEmpty(invoiceBean.getReceiverCity()) && !TextUtils.isEmpty(invoiceBean.getReceiverRegin())) {
                                        beannn.setReceiverProvince(invoiceBean.getReceiverProvince());
                                        beannn.setReceiverCity(invoiceBean.getReceiverCity());
                                        beannn.setReceiverRegin(invoiceBean.getReceiverRegin());
                                        tv_address_zz.setText(invoiceBean.getReceiverProvince() + invoiceBean.getReceiverCity() + invoiceBean.getReceiverRegin());
                                    } else if (!TextUtils.isEmpty(invoiceBean.getReceiverProvince()) && !TextUtils.isEmpty(invoiceBean.getReceiverCity())) {
                                        beannn.setReceiverProvince(invoiceBean.getReceiverProvince());
                                        beannn.setReceiverCity(invoiceBean.getReceiverCity());
                                        tv_address_zz.setText(invoiceBean.getReceiverProvince() + invoiceBean.getReceiverCity());
                                    }

                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverDetailAddress())) {
                                        beannn.setReceiverDetailAddress(invoiceBean.getReceiverDetailAddress());
                                        et_address_detail_zz.setText(invoiceBean.getReceiverDetailAddress());
                                    }

                                    // Content type 2 checks the special-invoice content radio and
                                    // records 2 for this request.
                                    if (invoiceBean.getContentType() == 2) {
                                        contentType = 2;
                                        beannn.setContentType(contentType);
                                        rb_invoice_goods_information_zz.setChecked(true);


                                    }


                                }
                            }
                        }

                        // getChildAt(1) addresses the special-invoice radio by its position inside
                        // rg_invoice, so reordering the layout's children changes which option is
                        // disabled. With a nonzero invoiceLimit, the popup is forced back to
                        // electronic (type1 = 1) whatever the saved invoice said.
                        if (invoiceLimit == 0) {
                            rg_invoice.getChildAt(1).setEnabled(true);
                        } else {
                            rb_invoice_else.setTextColor(getResources().getColor(R.color.color_FF999999));
                            rg_invoice.getChildAt(1).setEnabled(false);
                            rb_invoice_else.setChecked(false);
                            rb_invoice_erp.setChecked(true);
                            type1 = 1;
                        }

                        // The more-info text opens the invoice notice popup.
                        tv_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                centerPopup();
                            }
                        });

                        // Opens the region selector on the shared addList. Its callback receives
                        // the picked index at each of four levels.
                        iv_invoice_address.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ASelectAddressPop aSelectAddressPop = new ASelectAddressPop(addList);
                                aSelectAddressPop.setSelectAddresFinish(new AddAddressActivity.SelectAddresFinish() {
                                    @Override
                                    public void finish(int p, int c, int r, int t) {
                                        // Both branches read the code of the t-th fourth-level
                                        // entry. The first branch takes three names; the second
                                        // leaves name_t unchanged and shows only two.
                                        if (StringUtils.isNoEmpty(t + "")) {
                                            AddressDao.findAddress(addList, p, c, r, t);
                                            name_p = addList.get(p).getChildren().get(c).getName();
                                            name_c = addList.get(p).getChildren().get(c).getChildren().get(r).getName();
                                            name_t = addList.get(p).getChildren().get(c).getChildren().get(r).getChildren().get(t).getName();
                                            code = addList.get(p).getChildren().get(c).getChildren().get(r).getChildren().get(t).getCode();
                                            tv_address_zz.setText(name_p + name_c + name_t);
                                        } else {
                                            AddressDao.findAddress(addList, p, c, r, t);
                                            name_p = addList.get(p).getChildren().get(c).getName();
                                            name_c = addList.get(p).getChildren().get(c).getChildren().get(r).getName();
                                            code = addList.get(p).getChildren().get(c).getChildren().get(r).getChildren().get(t).getCode();
                                            tv_address_zz.setText(name_p + name_c);
                                        }
                                    }
                                });
                                aSelectAddressPop.show(getFragmentManager(), "address");
                            }
                        });

                        // Switching the header toggles the personal and unit sections and sets
                        // type2. Choosing unit also copies a saved personal phone into the unit
                        // phone field when one exists.
                        rg_invoice2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                if (checkedId == R.id.rb_invoice_person) {
                                    rl_person.setVisibility(View.VISIBLE);
                                    rl_unit.setVisibility(View.GONE);
                                    type2 = 0;
                                } else if (checkedId == R.id.rb_invoice_unit) {
                                    rl_person.setVisibility(View.GONE);
                                    rl_unit.setVisibility(View.VISIBLE);
                                    type2 = 1;
                                    if (!TextUtils.isEmpty(invoiceBean.getPersonPhone())) {
                                        et_cell_unit.setText(invoiceBean.getPersonPhone());
                                    }
                                }
                            }
                        });

                        // Switching the invoice kind toggles the electronic and special sections
                        // and sets type1, which the confirm button branches on.
                        rg_invoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                if (checkedId == R.id.rb_invoice_erp) {
                                    invoiceType = 1;
                                    type1 = 1;
                                    tv_zz_describe.setVisibility(View.GONE);
                                    tv_n4.setVisibility(View.VISIBLE);
                                    ll_dianzi.setVisibility(View.VISIBLE);
                                    ll_zengzhi.setVisibility(View.GONE);
                                    rl_zengzhi.setVisibility(View.GONE);

                                } else if (checkedId == R.id.rb_invoice_else) {
                                    type1 = 2;
                                    tv_zz_describe.setVisibility(View.VISIBLE);
                                    tv_n4.setVisibility(View.GONE);
                                    ll_dianzi.setVisibility(View.GONE);
                                    ll_zengzhi.setVisibility(View.VISIBLE);
                                    rl_zengzhi.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        // Content choice for the electronic invoice; it updates contentType and
                        // the explanatory tip text.
                        rg_invoice3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                if (checkedId == R.id.rb_invoice_goods_information) {
                                    contentType = 0;
                                    tip_tv.setText("发票内容将显示详细商品名称与价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额。");
                                } else if (checkedId == R.id.rb_invoice_goods_content) {
                                    contentType = 1;
                                    tip_tv.setText("发票内容将显示本单商品所属类别（厨具及厨具配件）及价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额");
                                }
                            }
                        });

                        // Expand and collapse the optional unit fields. The two handlers mirror
                        // each other, swapping which arrow and label are visible.
                        iv_down2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_unfold.setVisibility(View.GONE);
                                iv_down2.setVisibility(View.GONE);
                                tv_pack_up.setVisibility(View.VISIBLE);
                                iv_up2.setVisibility(View.VISIBLE);
                                tv_name4.setVisibility(View.GONE);
                                rl_unit_open.setVisibility(View.VISIBLE);
                            }
                        });

                        iv_up2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_unfold.setVisibility(View.VISIBLE);
                                iv_down2.setVisibility(View.VISIBLE);
                                tv_pack_up.setVisibility(View.GONE);
                                iv_up2.setVisibility(View.GONE);
                                tv_name4.setVisibility(View.VISIBLE);
                                rl_unit_open.setVisibility(View.GONE);
                            }
                        });

                        btn_ok_xpopup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm branches on type1, then on type2. Each branch stops at
                                // the first failed check with a toast and keeps the popup open.
                                // Only a save response sets invoideId, updates the invoice label
                                // and dismisses the popup.
                                if (type1 == 1) {
                                    invoiceDzBean.setContentType(contentType);
                                    invoiceDzBean.setType1(1);
                                    if (type2 == 0) {
                                        invoiceDzBean.setType2(0);
                                        // Personal electronic invoice: the phone must be non-empty
                                        // and pass isMobileNO. The email is optional, but a
                                        // non-empty one must pass isEmail.
                                        boolean flag = PhoneVerifyUtil.isMobileNO(et_cell.getText().toString());
                                        if (TextUtils.isEmpty(et_cell.getText().toString())) {
                                            ToastUtils.showToastOnline("请输入11位正确手机号码");
                                        } else if (!flag) {
                                            ToastUtils.showToastOnline("请输入有效的手机号码！");
                                        } else {
                                            billReceiverPhone = et_cell.getText().toString();
                                            invoiceDzBean.setPersonPhone(et_cell.getText().toString());

                                            if (!TextUtils.isEmpty(et_email.getText().toString())) {
                                                if (!PhoneVerifyUtil.isEmail(et_email.getText().toString())) {
                                                    ToastUtils.showToastOnline("邮箱格式不正确");
                                                    return;
                                                } else {
                                                    invoiceDzBean.setReceiverMail(et_email.getText().toString());
                                                }
                                            }
                                            // Assigned even when the email is empty. An empty
                                            // email leaves invoiceDzBean's mail untouched, so a
                                            // value from an earlier confirm stays in the request.
                                            billReceiverEmail = et_email.getText().toString();
                                            mViewModel.completeInvoice(invoiceDzBean).observe(NewWriteOrderActivity.this, new Observer<InvoiceBean>() {
                                                @Override
                                                public void onChanged(InvoiceBean bean) {

                                                    // Copies the sent values into invoiceBean so the
                                                    // next popup opening restores them. The personal
                                                    // phone is always copied; other fields are copied
                                                    // only when non-empty.
                                                    invoiceBean.setType(invoiceDzBean.getType1());
                                                    invoiceBean.setTitle(invoiceDzBean.getType2());
                                                    invoiceBean.setContentType(invoiceDzBean.getContentType());

                                                    if (invoiceDzBean.getType2() == 0) {
                                                        invoiceBean.setPersonPhone(invoiceDzBean.getPersonPhone());
                                                        if (!TextUtils.isEmpty(invoiceDzBean.getReceiverMail())) {
                                                            invoiceBean.setReceiverMail(invoiceDzBean.getReceiverMail());
                                                        }
                                                    } else if (invoiceDzBean.getType2() == 1) {
                                                        if (!TextUtils.isEmpty(invoiceDzBean.getBusinessName())) {
                                                            invoiceBean.setBusinessName(invoiceDzBean.getBusinessName());
                                                        }
                                                        if (!TextUtils.isEmpty(invoiceDzBean.getBusinessCode())) {
                                                            invoiceBean.setBusinessCode(invoiceDzBean.getBusinessCode());
                                                        }
                                                        if (!TextUtils.isEmpty(invoiceDzBean.getReceiverMail())) {
                                                            invoiceBean.setReceiverMail(invoiceDzBean.getReceiverMail());
                                                        }
                                                        if (!TextUtils.isEmpty(invoiceDzBean.getBusinessRegistAddress())) {
                                                            invoiceBean.setBusinessRegistAddress(invoiceDzBean.getBusinessRegistAddress());
                                                        }
                                                        if (!TextUtils.isEmpty(invoiceDzBean.getBusinessRegistPhone())) {
                                                            invoiceBean.setBusinessRegistPhone(invoiceDzBean.getBusinessRegistPhone());
                                                        }
                                                        if (!TextUtils.isEmpty(invoiceDzBean.getBusinessBank())) {
                                                            invoiceBean.setBusinessBank(invoiceDzBean.getBusinessBank());
                                                        }
                                                        if (!TextUtils.isEmpty(invoiceDzBean.getBusinessAccount())) {
                                                            invoiceBean.setBusinessAccount(invoiceDzBean.getBusinessAccount());
                                                        }
                                                    }
                                                    ToastUtils.showToast("电子发票状态保存成功");
                                                    // The label and invoideId use type2 and the unit
                                                    // name field as they are when the response arrives.
                                                    if (type2 == 0) {
                                                        mTvInvoice.setText("普票(商品明细-个人)");
                                                    } else if (type2 == 1) {
                                                        mTvInvoice.setText("普票(商品明细-" + et_unit_name.getText().toString() + ")");
                                                    }
                                                    // Stores the server's invoice id; from here on,
                                                    // submit sends the billing data.
                                                    invoideId = bean.getId();
                                                    bottomPopupView.dismiss();
                                                }
                                            });

                                        }
                                    } else if (type2 == 1) {
                                        // Unit electronic invoice checks, in order: a name, then a
                                        // tax code of exactly 18 characters, then a valid phone,
                                        // then an optional valid email. Example: a 17-character
                                        // code stops with the 18-digit toast.
                                        invoiceDzBean.setType2(1);
                                        if (TextUtils.isEmpty(et_unit_name.getText().toString())) {
                                            ToastUtils.showToastOnline("请填写单位名称");
                                            Log.e("TAG", "请填写单位名称");
                                        } else {
                                            invoiceDzBean.setBusinessName(et_unit_name.getText().toString());
                                            if (TextUtils.isEmpty(et_code.getText().toString())) {
                                                ToastUtils.showToastOnline("请填写纳税人识别码");
                                            } else if (et_code.getText().toString().length() != 18) {
                                                ToastUtils.showToastOnline("税号应必填18位");
                                            } else {
                                                invoiceDzBean.setBusinessCode(et_code.getText().toString());
                                                boolean flag = PhoneVerifyUtil.isMobileNO(et_cell_unit.getText().toString());
                                                if (TextUtils.isEmpty(et_cell_unit.getText().toString())) {
                                                    ToastUtils.showToastOnline("请输入11位正确手机号码");
                                                } else if (!flag) {
                                                    ToastUtils.showToastOnline("请输入有效的手机号码！");
                                                } else {
                                                    invoiceDzBean.setPersonPhone(et_cell_unit.getText().toString());

                                                    if (!TextUtils.isEmpty(et_email_unit.getText().toString())) {
                                                        boolean email = PhoneVerifyUtil.isEmail(et_email_unit.getText().toString());
                                                        if (!email) {
                                                            ToastUtils.showToastOnline("邮箱格式不正确");
                                                            return;
                                                        } else {
                                                            invoiceDzBean.setReceiverMail(et_email_unit.getText().toString());
                                                        }
                                                    }
                                                    billReceiverPhone = et_cell_unit.getText().toString();
                                                    billReceiverEmail = et_email_unit.getText().toString();
                                                    // Bank and registration fields are optional and
                                                    // copied as typed, empty strings included.
                                                    invoiceDzBean.setBusinessBank(et_bank_name.getText().toString());
                                                    invoiceDzBean.setBusinessRegistAddress(et_login_address.getText().toString());
                                                    invoiceDzBean.setBusinessRegistPhone(et_login_tell.getText().toString());
                                                    invoiceDzBean.setBusinessAccount(et_bank_number.getText().toString());

                                                    mViewModel.completeInvoice(invoiceDzBean).observe(NewWriteOrderActivity.this, new Observer<InvoiceBean>() {
                                                        @Override
                                                        public void onChanged(InvoiceBean bean) {
                                                            invoiceBean.setType(invoiceDzBean.getType1());
                                                            invoiceBean.setTitle(invoiceDzBean.getType2());
                                                            invoiceBean.setContentType(invoiceDzBean.getContentType());

                                                            if (invoiceDzBean.getType2() == 0) {
                                                                invoiceBean.setPersonPhone(invoiceDzBean.getPersonPhone());
                                                                if (!TextUtils.isEmpty(invoiceDzBean.getReceiverMail())) {
                                                                    invoiceBean.setReceiverMail(invoiceDzBean.getReceiverMail());
                                                                }
                                                            } else if (invoiceDzBean.getType2() == 1) {
                                                                if (!TextUtils.isEmpty(invoiceDzBean.getBusinessName())) {
                                                                    invoiceBean.setBusinessName(invoiceDzBean.getBusinessName());
                                                                }
                                                                if (!TextUtils.isEmpty(invoiceDzBean.getBusinessCode())) {
                                                                    invoiceBean.setBusinessCode(invoiceDzBean.getBusinessCode());
                                                                }
                                                                if (!TextUtils.isEmpty(invoiceDzBean.getReceiverMail())) {
                                                                    invoiceBean.setReceiverMail(invoiceDzBean.getReceiverMail());
                                                                }
                                                                if (!TextUtils.isEmpty(invoiceDzBean.getBusinessRegistAddress())) {
                                                                    invoiceBean.setBusinessRegistAddress(invoiceDzBean.getBusinessRegistAddress());
                                                                }
                                                                if (!TextUtils.isEmpty(invoiceDzBean.getBusinessRegistPhone())) {
                                                                    invoiceBean.setBusinessRegistPhone(invoiceDzBean.getBusinessRegistPhone());
                                                                }
                                                                if (!TextUtils.isEmpty(invoiceDzBean.getBusinessBank())) {
                                                                    invoiceBean.setBusinessBank(invoiceDzBean.getBusinessBank());
                                                                }
                                                                if (!TextUtils.isEmpty(invoiceDzBean.getBusinessAccount())) {
                                                                    invoiceBean.setBusinessAccount(invoiceDzBean.getBusinessAccount());
                                                                }
                                                            }
                                                            ToastUtils.showToast("电子发票状态保存成功");
                                                            if (type2 == 0) {
                                                                mTvInvoice.setText("普票(商品明细-个人)");
                                                            } else if (type2 == 1) {
                                                                mTvInvoice.setText("普票(商品明细-" + et_unit_name.getText().toString() + ")");
                                                            }
                                                            invoideId = bean.getId();
                                                            bottomPopupView.dismiss();
                                                        }
                                                    });

                                                }
                                            }
                                        }
                                    }
                                } else if (type1 == 2) {
                                    // contentType is overwritten with 2 two lines later, so a
                                    // special invoice always goes out with content type 2.
                                    beannn.setContentType(contentType);
                                    beannn.setType1(2);
                                    beannn.setContentType(2);
                                    String et_unit_name_zz_txt = et_unit_name_zz.getText().toString();
                                    String et_code_zz_txt = et_code_zz.getText().toString();
                                    String et_login_address_zz_txt = et_login_address_zz.getText().toString();
                                    String et_login_tell_zz_txt = et_login_tell_zz.getText().toString();
                                    String et_bank_name_zz_txt = et_bank_name_zz.getText().toString();
                                    String et_bank_number_zz_txt = et_bank_number_zz.getText().toString();
                                    rb_invoice_goods_information_zz.getText().toString();
                                    String et_name_zz_txt = et_name_zz.getText().toString();
                                    String et_cell_zz_txt = et_cell_zz.getText().toString();
                                    String et_address_detail_zz_txt = et_address_detail_zz.getText().toString();
                                    String tv_address_zz_txt = tv_address_zz.getText().toString();

                                    // The special invoice checks the receiver phone first, then
                                    // requires all nine text fields, then a tax code of exactly 18
                                    // characters.
                                    boolean flag = PhoneVerifyUtil.isMobileNO(et_cell_zz_txt);

                                    if (TextUtils.isEmpty(et_cell_zz_txt)) {
                                        Toast.makeText(NewWriteOrderActivity.this, "请填写收票人手机", Toast.LENGTH_LONG).show();
                                    } else if (!flag) {
                                        Toast.makeText(NewWriteOrderActivity.this, "请输入有效的手机号码", Toast.LENGTH_LONG).show();
                                    } else {
                                        beannn.setReceiverPhone(et_cell_zz_txt);

                                        if (!TextUtils.isEmpty(et_unit_name_zz_txt) && !TextUtils.isEmpty(et_code_zz_txt) && !TextUtils.isEmpty(et_login_address_zz_txt) && !TextUtils.isEmpty(et_login_tell_zz_txt) && !TextUtils.isEmpty(et_bank_name_zz_txt) && !TextUtils.isEmpty(et_bank_number_zz_txt) && !TextUtils.isEmpty(et_name_zz_txt) && !TextUtils.isEmpty(et_address_detail_zz_txt) && !TextUtils.isEmpty(tv_address_zz_txt)) {
                                            if (et_code_zz_txt.length() != 18) {
                                                ToastUtils.showToastOnline("税号应必填18位");
                                            } else {
                                                beannn.setBusinessCode(et_code_zz_txt);
                                                beannn.setBusinessName(et_unit_name_zz_txt);
                                                beannn.setBusinessRegistAddress(et_login_address_zz_txt);
                                                beannn.setBusinessRegistPhone(et_login_tell_zz_txt);
                                                beannn.setBusinessBank(et_bank_name_zz_txt);
                                                beannn.setBusinessAccount(et_bank_number_zz_txt);
                                                beannn.setReceiverName(et_name_zz_txt);
                                                beannn.setReceiverDetailAddress(et_address_detail_zz_txt);
                                                billReceiverPhone = et_cell_zz_txt;
                                                // A special invoice carries no email, so the bill
                                                // email is cleared and the order sends an empty one.
                                                billReceiverEmail = "";

                                                // The region is sent only when a third-level name
                                                // was picked in the address selector; otherwise just
                                                // province and city go out, when picked.
                                                if (!TextUtils.isEmpty(name_t)) {
                                                    beannn.setReceiverProvince(name_p);
                                                    beannn.setReceiverCity(name_c);
                                                    beannn.setReceiverRegin(name_t);
                                                } else if (!TextUtils.isEmpty(name_p)) {
                                                    beannn.setReceiverProvince(name_p);
                                                    beannn.setReceiverCity(name_c);
                                                }

                                                // On success the sent values are copied into
                                                // invoiceBean for the next opening, skipping empty
                                                // ones. The region follows the same three-or-two
                                                // rule as the pre-fill, and the title is left as it
                                                // was.
                                                mViewModel.completeInvoice(beannn).observe(NewWriteOrderActivity.this, new Observer<InvoiceBean>() {
                                                    @Override
                                                    public void onChanged(InvoiceBean bean) {
                                                        invoiceBean.setType(beannn.getType1());
                                                        invoiceBean.setContentType(beannn.getContentType());
                                                        if (!TextUtils.isEmpty(beannn.getBusinessName())) {
                                                            invoiceBean.setBusinessName(beannn.getBusinessName());
                                                        }
                                                        if (!TextUtils.isEmpty(beannn.getBusinessCode())) {
                                                            invoiceBean.setBusinessCode(beannn.getBusinessCode());
                                                        }
                                                        if (!TextUtils.isEmpty(beannn.getBusinessRegistAddress())) {
                                                            invoiceBean.setBusinessRegistAddress(beannn.getBusinessRegistAddress());
                                                        }
                                                        if (!TextUtils.isEmpty(beannn.getBusinessRegistPhone())) {
                                                            invoiceBean.setBusinessRegistPhone(beannn.getBusinessRegistPhone());
                                                        }
                                                        if (!TextUtils.isEmpty(beannn.getBusinessBank())) {
                                                            invoiceBean.setBusinessBank(beannn.getBusinessBank());
                                                        }
                                                        if (!TextUtils.isEmpty(beannn.getBusinessAccount())) {
                                                            invoiceBean.setBusinessAccount(beannn.getBusinessAccount());
                                                        }
                                                        if (!TextUtils.isEmpty(beannn.getReceiverName())) {
                                                            invoiceBean.setReceiverName(beannn.getReceiverName());
                                                        }
                                                        if (!TextUtils.isEmpty(beannn.getReceiverPhone())) {
                                                            invoiceBean.setReceiverPhone(beannn.getReceiverPhone());
                                                        }
                                                        if (!TextUtils.isEmpty(beannn.getReceiverProvince()) && !TextUtils.isEmpty(beannn.getReceiverCity()) && !TextUtils.isEmpty(beannn.getReceiverRegin())) {
                                                            invoiceBean.setReceiverProvince(beannn.getReceiverProvince());
                                                            invoiceBean.setReceiverCity(beannn.getReceiverCity());
                                                            invoiceBean.setReceiverRegin(beannn.getReceiverRegin());
                                                        } else if (!TextUtils.isEmpty(beannn.getReceiverProvince()) && !TextUtils.isEmpty(beannn.getReceiverCity())) {
                                                            invoiceBean.setReceiverProvince(beannn.getReceiverProvince());
                                                            invoiceBean.setReceiverCity(beannn.getReceiverCity());
                                                        }
                                                        if (!TextUtils.isEmpty(beannn.getReceiverDetailAddress())) {
                                                            invoiceBean.setReceiverDetailAddress(beannn.getReceiverDetailAddress());
                                                        }
                                                        // The label shows the special invoice with the unit
                                                        // name as typed when the response arrives.
                                                        mTvInvoice.setText("专票(商品明细-" + et_unit_name_zz.getText().toString() + ")");
                                                        Toast.makeText(NewWriteOrderActivity.this, "增值税发票状态保存成功", Toast.LENGTH_LONG).show();
                                                        invoideId = bean.getId();
                                                        bottomPopupView.dismiss();
                                                    }
                                                });
                                            }
                                        } else {
                                            // A general toast appears first, then one naming the
                                            // first empty field. This order checks the region
                                            // before the detail address.
                                            Toast.makeText(NewWriteOrderActivity.this, "增值税发票信息必须全部填写！", Toast.LENGTH_LONG).show();
                                            if (TextUtils.isEmpty(et_unit_name_zz_txt)) {
                                                Toast.makeText(NewWriteOrderActivity.this, "请填写单位名称", Toast.LENGTH_LONG).show();

                                            } else if (TextUtils.isEmpty(et_code_zz_txt)) {
                                                Toast.makeText(NewWriteOrderActivity.this, "请填写纳税人识别码", Toast.LENGTH_LONG).show();

                                            } else if (TextUtils.isEmpty(et_login_address_zz_txt)) {
                                                Toast.makeText(NewWriteOrderActivity.this, "请填写注册地址", Toast.LENGTH_LONG).show();
                                            } else if (TextUtils.isEmpty(et_login_tell_zz_txt)) {
                                                Toast.makeText(NewWriteOrderActivity.this, "请填写注册电话", Toast.LENGTH_LONG).show();
                                            } else if (TextUtils.isEmpty(et_bank_name_zz_txt)) {
                                                Toast.makeText(NewWriteOrderActivity.this, "请填写单位开户银行", Toast.LENGTH_LONG).show();
                                            } else if (TextUtils.isEmpty(et_bank_number_zz_txt)) {
                                                Toast.makeText(NewWriteOrderActivity.this, "请填写银行账号", Toast.LENGTH_LONG).show();
                                            } else if (TextUtils.isEmpty(et_name_zz_txt)) {
                                                Toast.makeText(NewWriteOrderActivity.this, "请填写收票人姓名", Toast.LENGTH_LONG).show();
                                            } else if (TextUtils.isEmpty(tv_address_zz_txt)) {
                                                Toast.makeText(NewWriteOrderActivity.this, "请选择所在地区", Toast.LENGTH_LONG).show();
                                            } else if (TextUtils.isEmpty(et_address_detail_zz_txt)) {
                                                Toast.makeText(NewWriteOrderActivity.this, "请填写详细地址", Toast.LENGTH_LONG).show();
                                            }

                                        }
                                    }
                                }
                            }
                        });

                    }
                }).show();
    }

    /**
     * 发票须知提示框
     */
    private void centerPopup() {
        // 点击空白处、返回键均不可关闭
        Boolean isDismiss = false;
        // Builds a fresh notice popup on each tap. Its only button dismisses it through
        // knowCenterPopupView, which points at the latest instance.
        knowCenterPopupView = (CenterPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(isDismiss)
                .dismissOnBackPressed(isDismiss)
                .asCustom(new CenterPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_invoice_know;
                    }

                    private Button btn_ok;

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        btn_ok = findViewById(R.id.btn_ok);
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                knowCenterPopupView.dismiss();
                            }
                        });
                    }
                }).show();
    }


}
