/*
 * Collects an after-sales request (exchange, return or repair) for one order item and sends it
 * through MineVM.applySomething. initView reads the launch extras from start, fills the item card,
 * and picks the request kind and the default service method. Click handlers write shared state
 * fields: reason, changeType, the four yes/no flags and the count in tv_num. sure_tv checks those
 * fields and then takes one of two paths. With media queued in nnList, imgSave uploads the files
 * one at a time through OSSManager, collects PicBean entries in picLists and submits when the last
 * upload completes; otherwise the text-only request goes out at once. A broadcast from the preview
 * screen keeps the grid and the upload queue in step; it is registered in initView and
 * unregistered in onDestroy.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.ApplyReasonBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.oss.OSSManager;
import com.fenvitec.dwxc.commonlibrary.oss.UploadListener;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.MapDistance;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GridImageAdapter;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ApplyReasonBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ChooseBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.ApplySomeRequestBean;
import com.fenvitec.dwxc.mine.bean.CommentMoreBean;
import com.fenvitec.dwxc.mine.bean.OrderDetailsBean;
import com.fenvitec.dwxc.mine.bean.PicBean;
import com.fenvitec.dwxc.mine.utils.ImgOrVideoSelectUtil;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sankuai.waimai.router.Router;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 申请售后（换货，退货，维修）
 */
public class CustomerServiceActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener, GridImageAdapter.onAddPicClickListener {

    private static final String TAG = CustomerServiceActivity.class.getSimpleName();

    private TextInputEditText feedback_edit;
    private TextInputLayout feedbackLayout;
    private TextView service_type_tv, self_mail_tv, store_replace_tv, reason_tv, pack_tv, parts_tv, look_tv, bill_tv, sure_tv;
    private RelativeLayout pack_rl, parts_rl, look_rl, bill_rl, reason_rl;
    private LinearLayout ll_some_choose;
    /**
     * Grid adapter holding the media list shown on screen; onAddPicClick and broadcastReceiver
     * change it together with nnList.
     */
    private GridImageAdapter mAdapter;
    private RecyclerView photoRv;

    /**
     * Request kind from the launch intent: 1 exchange, 2 return, 3 repair. initView reads 999 when
     * the extra is missing, which matches no branch there and leaves isApply at -1, so sure_tv
     * then stops with a toast.
     */
    private int type;

    /**
     * 服务方式：0->自行寄件，1->门店换货
     */
    private int changeType = -1;

    /**
     *  申请类型 0->退货，1->换货,  2->维修
     */
    private int isApply = -1;

    /**
     * 外观是否完好
     * 0->是，1->否
     */
    private int isAspect = -1;
    /**
     * 票据是否齐全
     * 0->是，1->否
     */
    private int isBill = -1;
    /**
     * 配件是否齐全
     * 0->是，1->否
     */
    private int isFittings = -1;
    /**
     * 包装是否完好
     * 0->是，1->否
     */
    private int isPackaging = -1;

    /**
     * The four yes/no dialogs are built on the first tap of their row and reused afterwards, each
     * bound to one flag field.
     */
    private ChooseBottomPop packPop;
    private ChooseBottomPop partsPop;
    private ChooseBottomPop lookPop;
    private ChooseBottomPop billPop;
    private ImageView tv_add, tv_reduce;
    /**
     * Shows the after-sales count; its text is parsed back as an int when the request is built,
     * and only the plus and minus handlers change it after initView.
     */
    private TextView tv_num;

    private RelativeLayout rl_address;
    /**
     * Bottom list dialogs for the reason and the service method, each created once on first use.
     */
    private ApplyReasonBottomPop reasonBottomPop, reasonBottomPop2;

    /**
     * reason is set only by the reason dialog and must be non-empty to submit; description is read
     * from feedback_edit again at submit time.
     */
    private String description, reason;

    /**
     * Launch extras; initView reads each one with 999 as the default.
     */
    private int orderId;
    private int productCount;
    private int productId;
    private int skuid;
    /**
     * Item shown at the top; it supplies itemId, storeId and the purchased quantity that caps the
     * count.
     */
    private CommentMoreBean commentMoreBean;
    /**
     * Order details; their delivery type and offline shop decide the default service method and
     * the shop card.
     */
    private OrderDetailsBean myBean;

    /**
     * Upload queue of picked files not yet sent. imgSave always takes index 0, and an empty queue
     * is what lets an upload's onComplete send the request.
     */
    private List<LocalMedia> nnList = new ArrayList<>();
    /**
     * Every uploaded URL followed by a comma, e.g. "u1,u2,"; it is only logged.
     */
    private StringBuffer uploadedUrls = new StringBuffer();
    /**
     * Upload results built in onNext and sent as the request's pic list; cleared whenever the
     * selection changes.
     */
    private List<PicBean> picLists = new ArrayList<>();
    /**
     * Items for the reason dialog, added the first time it opens.
     */
    private ArrayList<ApplyReasonBean> reasonList = new ArrayList<>();
    private TextView tv_service, tv_address, address_tv1, tv_juli, tv_phone;
    private TextView address_tv;
    private double distance;
    private boolean isSelf = true, isStore = false;
    private String address;

    /**
     * @param context        上下文
     * @param type           1 申请换货
     *                       2 申请退货
     *                       3 申请维修
     * @param orderId        订单id
     * @param productCount   售后数量
     * @param productId      商品id
     */
    public static void start(Context context, int type, String address, int orderId, int productCount,
                             int productId, int skuid, CommentMoreBean commentMoreBean) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("address", address);
        intent.putExtra("orderId", orderId);
        intent.putExtra("productCount", productCount);
        intent.putExtra("productId", productId);
        intent.putExtra("skuid", skuid);
        // CommentMoreBean travels as a Serializable extra; initView reads it back with
        // getSerializableExtra.
        intent.putExtra("commentMoreBean", commentMoreBean);
        context.startActivity(intent);
    }

    /**
     * Same extras as the other start, plus the order details under "myBean", which initView reads
     * for the delivery type and shop info.
     */
    public static void start(Context context, int type, String address, int orderId, int productCount,
                             int productId, int skuid, CommentMoreBean commentMoreBean, OrderDetailsBean orderBean) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("address", address);
        intent.putExtra("orderId", orderId);
        intent.putExtra("productCount", productCount);
        intent.putExtra("productId", productId);
        intent.putExtra("skuid", skuid);
        intent.putExtra("commentMoreBean", commentMoreBean);
        intent.putExtra("myBean", orderBean);
        context.startActivity(intent);
    }

    @Override
    protected void initLoadingStatusViewIfNeed() {
        // Wraps the activity in a Gloading status holder only once; its retry action calls
        // onLoadRetry.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(this).withRetry(() -> {
                onLoadRetry();
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    /**
     * Reads the extras and binds the views. It then sets the default service method from the
     * delivery type before the request-kind branch runs. Because of that order, a return (type 2)
     * ends with changeType 0 whatever the delivery type is.
     */
    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        myBean = (OrderDetailsBean) getIntent().getSerializableExtra("myBean");
        commentMoreBean = (CommentMoreBean) getIntent().getSerializableExtra("commentMoreBean");
        type = getIntent().getIntExtra("type", 999);
        orderId = getIntent().getIntExtra("orderId", 999);
        productCount = getIntent().getIntExtra("productCount", 999);
        productId = getIntent().getIntExtra("productId", 999);
        skuid = getIntent().getIntExtra("skuid", 999);
        address = getIntent().getStringExtra("address");

        feedbackLayout = findViewById(R.id.nnnn);
        tv_address = findViewById(R.id.tv_address);
        address_tv1 = findViewById(R.id.tv_address1);
        tv_juli = findViewById(R.id.tv_juli);
        tv_phone = findViewById(R.id.tv_phone);
        service_type_tv = findViewById(R.id.service_type_tv);
        ll_some_choose = findViewById(R.id.ll_some_choose);
        feedback_edit = findViewById(R.id.feedback_edit);
        self_mail_tv = findViewById(R.id.self_mail_tv);
        store_replace_tv = findViewById(R.id.store_replace_tv);
        reason_rl = findViewById(R.id.reason_rl);
        reason_tv = findViewById(R.id.reason_tv);
        pack_rl = findViewById(R.id.pack_rl);
        pack_tv = findViewById(R.id.pack_tv);
        parts_rl = findViewById(R.id.parts_rl);
        parts_tv = findViewById(R.id.parts_tv);
        look_rl = findViewById(R.id.look_rl);
        look_tv = findViewById(R.id.look_tv);
        bill_rl = findViewById(R.id.bill_rl);
        bill_tv = findViewById(R.id.bill_tv);
        photoRv = findViewById(R.id.photo_rv);
        sure_tv = findViewById(R.id.sure_tv);
        final ImageView iv = findViewById(R.id.iv);
        final TextView tvName = findViewById(R.id.tv_name);
        final TextView tvPrice = findViewById(R.id.tv_price);
        final TextView tvCount = findViewById(R.id.tv_buy_count);
        tv_service = findViewById(R.id.tv_service);
        RelativeLayout rl_service = findViewById(R.id.rl_service);
        tv_num = findViewById(R.id.tv_num);
        tv_add = findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
        tv_reduce = findViewById(R.id.tv_reduce);
        tv_reduce.setOnClickListener(this);
        rl_address = findViewById(R.id.rl_add);

        // The count starts at the productCount extra.
        tv_num.setText("" + productCount);

        // Delivery type "1" preselects the store option (changeType 1) and fills the shop card.
        // Any other value, null included, falls to self-mailing with changeType 0.
        if ("1".equals(myBean.getOrderDeliveryType())) {
            if (type == 1) {
                tv_service.setText("门店换货");
            } else {
                tv_service.setText("门店退货");
            }
            changeType = 1;
            rl_address.setVisibility(View.VISIBLE);
            tv_address.setText(myBean.getMerchantOfflineShop().getName());
            address_tv1.setText(myBean.getMerchantOfflineShop().getAddress());
            tv_phone.setText(myBean.getMerchantOfflineShop().getPhone());
            // The shop's coordinates come as one "a,b" string, e.g. "120.1,30.2" splits into
            // "120.1" and "30.2". Both parts go to MapDistance along with the current location
            // from Constants, and the result is shown with a "km" suffix. Without coordinates, the
            // distance text and its icon are hidden.
            if (myBean.getMerchantOfflineShop().getLongitudeAndLatitude() != null) {
                String latitudeAndLongitude = myBean.getMerchantOfflineShop().getLongitudeAndLatitude();
                String[] split = latitudeAndLongitude.split(",");
                tv_juli.setText(MapDistance.getDistance(Constants.longitude, Constants.latitude, Double.valueOf(split[0]), Double.valueOf(split[1])) + "km");
            } else {
                tv_juli.setVisibility(View.GONE);
                findViewById(R.id.iv_address).setVisibility(View.GONE);

            }
        } else {
            changeType = 0;
            tv_service.setText("自行寄件");
        }

        // Item card from commentMoreBean: rounded image, name, price prefixed with "¥" and
        // quantity prefixed with "x".
        GlideUtil.setRoundGrid(this, commentMoreBean.getProductPic(), iv, 3);
        tvName.setText(commentMoreBean.getProductName());
        tvPrice.setText("¥" + commentMoreBean.getProductPrice());
        tvCount.setText("x" + commentMoreBean.getProductQuantity());

        // Styles the plus and minus icons for a count of 1.
        setJiaJian(1);

        feedback_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the whole field rather than s, and writes it back only when something
                // was removed. That write fires this watcher again, but the filtered text then
                // equals itself, so it stops after one extra pass. The cursor is put at the end
                // because setText resets it; e.g. typing "ok!" leaves "ok" with the cursor after
                // "k".
                String content = feedback_edit.getText().toString();
                String replace = stringFilter(content.toString());
                if (!content.equals(replace)) {
                    feedback_edit.setText(replace);
                    feedback_edit.setSelection(replace.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Maps the launch type to isApply and shows only the rows each kind needs. Repair hides
        // the service-method row and the condition rows, which matches sure_tv skipping those
        // checks when isApply is 2.
        if (type == 1) {
            //申请换货
            isApply = 1;
            service_type_tv.setText("申请换货");
            mTitleView2.getmCenterTV().setText("申请换货");
            store_replace_tv.setVisibility(View.VISIBLE);
            rl_service.setVisibility(View.VISIBLE);
            ll_some_choose.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            //申请退货
            isApply = 0;
            service_type_tv.setText("申请退货");
            mTitleView2.getmCenterTV().setText("申请退货");
            // A return is always self-mailed: the store option is hidden and self-mail is drawn as
            // selected.
            changeType = 0;
            self_mail_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            self_mail_tv.setBackground(getResources().getDrawable(R.drawable.service_type_select));
            store_replace_tv.setVisibility(View.GONE);
            ll_some_choose.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            //申请原因 2->维修
            isApply = 2;
            service_type_tv.setText("申请原因");
            mTitleView2.getmCenterTV().setText("申请维修");
            store_replace_tv.setVisibility(View.VISIBLE);
            rl_service.setVisibility(View.GONE);
            ll_some_choose.setVisibility(View.GONE);
        }

        // Grid capped at ImgOrVideoSelectUtil.maxSelectNumSix items with 10 and 10 spacing; its
        // add cell calls onAddPicClick.
        mAdapter = new GridImageAdapter(this, this::onAddPicClick);
        mAdapter.setSelectMax(ImgOrVideoSelectUtil.maxSelectNumSix);
        photoRv.addItemDecoration(new SpaceItemDecoration(10, 10));
        photoRv.setAdapter(mAdapter);
        //注册广播
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");

        // Runs after mAdapter exists, since listener() sets the adapter's item click handler.
        listener();
    }

    //过滤特殊字符
    public static String stringFilter(String str) throws PatternSyntaxException {
        // Keeps only ASCII letters, digits and the CJK ideographs U+4E00 to U+9FA5 and deletes
        // everything else, spaces and punctuation included. For example, "a b,1好!" becomes "ab1好".
        // The pattern is compiled again on every call.
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Routes every row and the submit button to onClick; the plus and minus buttons are bound in
     * initView.
     */
    private void listener() {
        self_mail_tv.setOnClickListener(this::onClick);
        store_replace_tv.setOnClickListener(this::onClick);
        reason_rl.setOnClickListener(this::onClick);
        pack_rl.setOnClickListener(this::onClick);
        parts_rl.setOnClickListener(this::onClick);
        look_rl.setOnClickListener(this::onClick);
        bill_rl.setOnClickListener(this::onClick);
        sure_tv.setOnClickListener(this::onClick);
        // Tapping a grid item previews it by mime type: video and audio open the library's
        // external players, and anything else opens the image preview at the tapped position.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_VIDEO:
                        // Video plays androidQToPath when it is set and path otherwise; audio uses
                        // androidQToPath only when path is a content Uri.
                        PictureSelector.create(CustomerServiceActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setPictureStyle(ImgOrVideoSelectUtil.mPictureParameterStyle)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;

                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(CustomerServiceActivity.this).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // The image preview hides the download option; deleting an item there
                        // triggers the broadcast handled by broadcastReceiver.
                        PictureSelector.create(CustomerServiceActivity.this).themeStyle(R.style.picture_default_style)
                                .setPictureStyle(ImgOrVideoSelectUtil.mPictureParameterStyle)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    //上传图片或者视频（一张一张的上传）
    private void imgSave() {
        // Uploads the head of nnList, and on success starts the next upload from inside the
        // callback, so files go one at a time in list order. Each call makes its own Observable
        // and Observer, and each observer gets at most one URL. Only the observer whose onComplete
        // finds an empty queue builds and sends the request.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String path1;
                // A path starting with "content" is treated as a content Uri and resolved to a
                // file path through MediaStore; anything else is used as a file path as it is. The
                // check reads the first seven characters, so the path must be at least that long.
                if ("content".equals(nnList.get(0).getPath().substring(0, 7))) {
                    path1 = getRealPathFromUri(CustomerServiceActivity.this, Uri.parse(nnList.get(0).getPath()));
                } else {
                    path1 = nnList.get(0).getPath();
                }
                File file = new File(path1);
                //此字段判断是否为视频，视频1，图片0
                int isVideo = path1.substring(path1.length() - 4, path1.length()).equals(".mp4") ? 1 : 0;
                OSSManager.getInstance().uploadFile(isVideo, file, new UploadListener() {
                    @Override
                    public void onSuccess(String objectKey, String url) {
                        // The head is removed, and the next upload started, before onNext and
                        // onComplete fire for this file. So when the last file's onComplete runs,
                        // nnList is already empty and the submission below goes ahead. onFailure
                        // ends the chain with an error, so no request is sent.
                        if (nnList.size() > 0) {
                            if (nnList.size() == 1) {
                                nnList.remove(0); //最后一张，移除后不再上传
                            } else {
                                nnList.remove(0);
                                imgSave();
                            }
                        } else {
                            Log.e("TAG", "==============没有了");
                        }
                        emitter.onNext(url);
                        emitter.onComplete();
                    }
                    @Override
                    public void onFailure(Exception e) {
                        // onError below clears the loading view. The failed file stays at the head
                        // of nnList, so pressing submit again starts from that file; files
                        // uploaded before it have already left the queue.
                        Log.e("TAG", "onFail: " + e.getMessage());
                        ToastUtils.showToast("网络异常，请注意连接");
                        emitter.onError(e);
                    }
                    @Override
                    public void onProgress(long progress, long total) {
                    }
                });
            }
        }).subscribe(new Observer<String>() {
            // Suffix of the URL this observer received; each upload has its own observer, so it
            // starts as null.
            private String type;

            @Override
            public void onSubscribe(Disposable d) {
                Log.e("TAG", "开始采用subscribe连接");
            }

            @Override
            public void onNext(String s) {
                Log.e("TAG", "onNext，返回的图片或视频的地址" + s);
                // Each URL is appended with a trailing comma.
                uploadedUrls.append(s + ",");
                PicBean bean = new PicBean();
                String[] s1 = s.split("[?]");
                Log.e("TAG", "分割好的网址---------------------" + s1[0]);
                if (s1[0] != null) {
                    if (s1[0].length() >= 4) {
                        type = s1[0].substring(s1[0].length() - 3, s1[0].length());
                    }
                }
                bean.setUrl(s1[0]);
                bean.setLength(0);
                Log.e("TAG", "是mp4还是jpg---------------------" + type);
                // An "mp4" URL becomes a type 2 entry with no cover. A URL containing "VXYIDEO" is
                // not added itself; it becomes the cover of every type 2 entry already listed.
                // Anything else becomes a type 1 image whose pic is its own URL. Order matters: a
                // cover reaches only videos uploaded before it.
                if ("mp4".equals(type)) {
                    bean.setType(2);
                    picLists.add(bean);
                } else if (s1[0].contains("VXYIDEO")) {
                    for (int i = 0; i < picLists.size(); i++) {
                        if (picLists.get(i).getType() == 2) {
                            picLists.get(i).setPic(s1[0]);
                        }
                    }
                } else {
                    bean.setType(1);
                    bean.setPic(s1[0]);
                    picLists.add(bean);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "对Error事件作出响应" + e.getMessage());
                // Clears the loading view; no request is sent.
                showLoadSuccess();
            }

            @Override
            public void onComplete() {
                //全部上传完成后提交到后台
                if (nnList.size() == 0) {
                    Log.e("TAG", "对Complete事件作出响应======" + uploadedUrls);
                    ApplySomeRequestBean applySomeBean = new ApplySomeRequestBean();
                    description = feedback_edit.getText().toString();
                    // Here the description is optional, unlike the text-only path, which refuses
                    // an empty one. reason was checked before the upload. changeType and the four
                    // flags are sent as they stand, so a repair sends -1 for each flag.
                    if (!TextUtils.isEmpty(description)) {
                        applySomeBean.setDescription(description);
                    }
                    applySomeBean.setPic(picLists);
                    applySomeBean.setOrderId(orderId);
                    // Count parsed from tv_num, where the plus and minus buttons write only whole
                    // numbers.
                    applySomeBean.setProductCount(Integer.valueOf(tv_num.getText().toString()));
                    applySomeBean.setProductId(productId);
                    applySomeBean.setSkuid(skuid);
                    applySomeBean.setIsApply(isApply);
                    applySomeBean.setChangeType(changeType);
                    applySomeBean.setReason(reason);
                    applySomeBean.setIsPackaging(isPackaging);
                    applySomeBean.setIsFittings(isFittings);
                    applySomeBean.setIsAspect(isAspect);
                    applySomeBean.setIsBill(isBill);
                    // itemId and storeId are sent as strings built from commentMoreBean's values.
                    applySomeBean.setItemId(commentMoreBean.getId() + "");
                    applySomeBean.setStoreId(commentMoreBean.getStoreId() + "");

                    Logger.d(" 订单id orderId = %s , 图片集合  pic = %s  , 订单详情id itemId = %s ," +
                                    " skuId skuid = %s,  0->退货，1->换货，2->维修  isApply = %s , " +
                                    " 商品id productId = %s  ,  售后数量  productCount = %s, " +
                                    "退换货原因 reason = %s  , 描述 description = %s , " +
                                    "换货类型：0->自行寄件，1->门店换货  changeType = %s ," +
                                    " 包装是否完好：0->是；1->否 isPackaging = %s , " +
                                    "配件是否齐全：0->是；1->否 isFittings = %s , " +
                                    " 外观是否完好：0->是；1->否 isAspect = %s , " +
                                    "票据是否齐全：0->是；1->否  isBill = %s  , 店铺id storeId = %s"

                            , applySomeBean.getOrderId()
                            , applySomeBean.getPic()
                            , applySomeBean.getItemId()
                            , applySomeBean.getSkuid()
                            , applySomeBean.getIsApply()
                            , applySomeBean.getProductId()
                            , applySomeBean.getProductCount()
                            , applySomeBean.getReason()
                            , applySomeBean.getDescription()
                            , applySomeBean.getChangeType()
                            , applySomeBean.getIsPackaging()
                            , applySomeBean.getIsFittings()
                            , applySomeBean.getIsAspect()
                            , applySomeBean.getIsBill()
                            , applySomeBean.getStoreId()
                    );

                    // Observed with the activity as owner. Code 200 shows a toast, opens
                    // "/mine_product" through the router and finishes; any other code shows the
                    // server's message.
                    mViewModel.applySomething(applySomeBean).observe(CustomerServiceActivity.this, response -> {
                        showLoadSuccess();
                        if (response.code == 200) {
                            ToastUtils.showToast("申请成功");
                            Router.startUri(CustomerServiceActivity.this, "/mine_product");
                            finish();
                        } else {
                            ToastUtils.showToast(response.message + "");
                        }
                    });
                }
            }
        });
    }

    /**
     * 根据Uri获取文件绝对路径
     */
    public static String getRealPathFromUri(Context context, Uri imageUri) {
        Cursor cursor = null;
        try {
            // Asks the resolver only for MediaStore.Images.Media.DATA, the column holding a file
            // path, and reads it from the first row.
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(imageUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            //将光标移至开头 ，这个很重要，不小心很容易引起越界
            cursor.moveToFirst();
            //最后根据索引值获取图片路径
            String path = cursor.getString(column_index);
            return path;
        } finally {
            // The finally block closes the cursor whether the read returns or throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * One handler for all clicks, chosen by view id. sure_tv checks the fields and submits. The
     * condition and reason rows open dialogs that write the state fields. The two service buttons
     * set changeType, and the plus and minus buttons change the count.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.sure_tv) {
            // With files queued, all checks run before anything is uploaded, so a failed check
            // sends nothing. description and changeType are not checked on this path.
            if (nnList != null && nnList.size() > 0) {
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showToast("请选择申请原因");
                    return;
                }

                // Repair requests (isApply 2) skip the four condition checks, matching the rows
                // initView hid.
                if (isApply != 2) {
                    if (isApply == -1) {
                        ToastUtils.showToast("出问题了~");
                        return;
                    }
                    if (isApply != 2) {
                        if (isPackaging == -1) {
                            ToastUtils.showToast("请选择包装是否完好");
                            return;
                        }
                        if (isFittings == -1) {
                            ToastUtils.showToast("请选择配件是否齐全");
                            return;
                        }
                        if (isAspect == -1) {
                            ToastUtils.showToast("请选择外观是否完好");
                            return;
                        }
                        if (isBill == -1) {
                            ToastUtils.showToast("请选择票据是否齐全");
                            return;
                        }
                    }
                }

                // The loading view shown here is cleared by onError or by the response callback.
                showLoading();
                //先上传图片或视频，全部完成后再提交
                imgSave();

            } else {
                // Text-only path: the request is filled field by field as each check passes. The
                // first failing check shows a toast and returns before anything is sent. pic is
                // never set on this path.
                ApplySomeRequestBean applySomeBean = new ApplySomeRequestBean();
                applySomeBean.setOrderId(orderId);
                applySomeBean.setProductCount(Integer.valueOf(tv_num.getText().toString()));
                applySomeBean.setProductId(productId);
                applySomeBean.setSkuid(skuid);
                //普通的文本信息（非图片或视频）
                description = feedback_edit.getText().toString();

                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showToast("请选择申请原因");
                    return;
                }
                applySomeBean.setReason(reason);

                // On this path a description is required.
                if (TextUtils.isEmpty(description)) {
                    ToastUtils.showToast("请输入问题描述");
                    return;
                }
                applySomeBean.setDescription(description);

                // changeType is checked and sent only for exchanges and returns; a repair sends
                // none.
                if (isApply != 2) {
                    if (changeType == -1) {
                        ToastUtils.showToast("请选择服务方式");
                        return;
                    }
                    applySomeBean.setChangeType(changeType);
                }

                if (isApply == -1) {
                    ToastUtils.showToast("出问题了~");
                    return;
                }
                applySomeBean.setIsApply(isApply);

                if (isApply != 2) {
                    if (isPackaging == -1) {
                        ToastUtils.showToast("请选择包装是否完好");
                        return;
                    }
                    applySomeBean.setIsPackaging(isPackaging);

                    if (isFittings == -1) {
                        ToastUtils.showToast("请选择配件是否齐全");
                        return;
                    }
                    applySomeBean.setIsFittings(isFittings);
                    if (isAspect == -1) {
                        ToastUtils.showToast("请选择外观是否完好");
                        return;
                    }
                    applySomeBean.setIsAspect(isAspect);
                    if (isBill == -1) {
                        ToastUtils.showToast("请选择票据是否齐全");
                        return;
                    }
                    applySomeBean.setIsBill(isBill);
                }
                // itemId and storeId come from commentMoreBean as strings, as on the upload path.
                applySomeBean.setItemId(commentMoreBean.getId() + "");
                applySomeBean.setStoreId(commentMoreBean.getStoreId() + "");

                Logger.d(" 订单id orderId = %s , 图片集合  pic = %s  , 订单详情id itemId = %s ," +
                                " skuId skuid = %s,  0->退货，1->换货，2->维修  isApply = %s , " +
                                " 商品id productId = %s  ,  售后数量  productCount = %s, " +
                                "退换货原因 reason = %s  , 描述 description = %s , " +
                                "换货类型：0->自行寄件，1->门店换货  changeType = %s ," +
                                " 包装是否完好：0->是；1->否 isPackaging = %s , " +
                                "配件是否齐全：0->是；1->否 isFittings = %s , " +
                                " 外观是否完好：0->是；1->否 isAspect = %s , " +
                                "票据是否齐全：0->是；1->否  isBill = %s  , 店铺id storeId = %s"

                        , applySomeBean.getOrderId()
                        , applySomeBean.getPic()
                        , applySomeBean.getItemId()
                        , applySomeBean.getSkuid()
                        , applySomeBean.getIsApply()
                        , applySomeBean.getProductId()
                        , applySomeBean.getProductCount()
                        , applySomeBean.getReason()
                        , applySomeBean.getDescription()
                        , applySomeBean.getChangeType()
                        , applySomeBean.getIsPackaging()
                        , applySomeBean.getIsFittings()
                        , applySomeBean.getIsAspect()
                        , applySomeBean.getIsBill()
                        , applySomeBean.getStoreId()
                );

                // Same response handling as the upload path: code 200 opens "/mine_product" and
                // finishes, anything else shows the server message.
                mViewModel.applySomething(applySomeBean).observe(this, response -> {
                    showLoadSuccess();
                    if (response.code == 200) {
                        ToastUtils.showToast("申请成功");
                        Router.startUri(CustomerServiceActivity.this, "/mine_product");
                        finish();
                    } else {
                        ToastUtils.showToast(response.message + "");
                    }
                });

            }

        } else if (view.getId() == R.id.pack_rl) {
            // Built on the first tap and reused. Yes stores 0 and no stores 1, and the row shows 是
            // or 否; the other three condition rows follow the same rule.
            if (packPop == null) {
                packPop = new ChooseBottomPop(this);
                packPop.setTitle("包装是否完好").setClickListener(new ChooseBottomPop.ClickListener() {
                    @Override
                    public void yes() {
                        isPackaging = 0;
                        pack_tv.setText("是");
                    }
                    @Override
                    public void no() {
                        isPackaging = 1;
                        pack_tv.setText("否");
                    }
                });
            }
            packPop.showDialog();

        } else if (view.getId() == R.id.parts_rl) {
            // Accessories row: isFittings 0 for yes, 1 for no.
            if (partsPop == null) {
                partsPop = new ChooseBottomPop(this);
                partsPop.setTitle("配件是否齐全").setClickListener(new ChooseBottomPop.ClickListener() {
                    @Override
                    public void yes() {
                        isFittings = 0;
                        parts_tv.setText("是");
                    }
                    @Override
                    public void no() {
                        isFittings = 1;
                        parts_tv.setText("否");
                    }
                });

            }
            partsPop.showDialog();
        } else if (view.getId() == R.id.look_rl) {
            // Appearance row: isAspect 0 for yes, 1 for no.
            if (lookPop == null) {
                lookPop = new ChooseBottomPop(this);
                lookPop.setTitle("外观是否完好").setClickListener(new ChooseBottomPop.ClickListener() {
                    @Override
                    public void yes() {
                        isAspect = 0;
                        look_tv.setText("是");
                    }

                    @Override
                    public void no() {
                        isAspect = 1;
                        look_tv.setText("否");
                    }
                });
            }
            lookPop.showDialog();
        } else if (view.getId() == R.id.bill_rl) {
            // Receipt row: isBill 0 for yes, 1 for no.
            if (billPop == null) {
                billPop = new ChooseBottomPop(this);
                billPop.setTitle("票据是否齐全").setClickListener(new ChooseBottomPop.ClickListener() {
                    @Override
                    public void yes() {
                        isBill = 0;
                        bill_tv.setText("是");
                    }

                    @Override
                    public void no() {
                        isBill = 1;
                        bill_tv.setText("否");
                    }
                });
            }
            billPop.showDialog();
        } else if (view.getId() == R.id.reason_rl) {
            // Reasons are added once, in this order. The chosen item's name is both shown and
            // stored as reason, so the server gets the text, not the index.
            if (reasonBottomPop == null) {
                reasonList.clear();
                reasonList.add(new ApplyReasonBean("商品质量问题", false));
                reasonList.add(new ApplyReasonBean("商品与描述不一样", false));
                reasonList.add(new ApplyReasonBean("发货/物流问题", false));
                reasonList.add(new ApplyReasonBean("拍错/多拍/不喜欢", false));
                reasonList.add(new ApplyReasonBean("图片/产地/批号/规格等描述不符", false));
                reasonList.add(new ApplyReasonBean("卖家发错货", false));
                reasonList.add(new ApplyReasonBean("收到商品少件或破损", false));
                reasonList.add(new ApplyReasonBean("其他", false));
                reasonBottomPop = new ApplyReasonBottomPop(this);
                reasonBottomPop.setName("申请原因");
                reasonBottomPop.setData(reasonList).setListener(new ApplyReasonBottomPop.ClickListener() {
                    @Override
                    public void check(int position) {
                        reason_tv.setText(reasonList.get(position).getName());
                        reason = reasonList.get(position).getName();
                    }
                });
            }
            reasonBottomPop.showDialog();

        } else if (view.getId() == R.id.rl_service) {
            if (reasonBottomPop2 == null) {
                reasonList.clear();
                reasonList.add(new ApplyReasonBean("自行寄件", false));
                if ("1".equals(myBean.getOrderDeliveryType())) {
                    reasonList.add(new ApplyReasonBean("门店换货", false));
                    tv_address.setText(myBean.getMerchantOfflineShop().getName());
                    address_tv1.setText(myBean.getMerchantOfflineShop().getAddress());
                    tv_phone.setText(myBean.getMerchantOfflineShop().getPhone());
                    if (myBean.getMerchantOfflineShop().getLongitudeAndLatitude() != null) {
                        String latitudeAndLongitude = myBean.getMerchantOfflineShop().getLongitudeAndLatitude();
                        String[] split = latitudeAndLongitude.split(",");
                        tv_juli.setText(MapDistance.getDistance(Constants.longitude, Constants.latitude, Double.valueOf(split[0]), Double.valueOf(split[1])) + "km");
                    } else {
                        tv_juli.setVisibility(View.GONE);
                        findViewById(R.id.iv_address).setVisibility(View.GONE);
                    }
                }
                reasonBottomPop2 = new ApplyReasonBottomPop(this);
                reasonBottomPop2.setName("服务方式");
                reasonBottomPop2.setData(reasonList).setListener(new ApplyReasonBottomPop.ClickListener() {
                    @Override
                    public void check(int position) {
                        tv_service.setText(reasonList.get(position).getName());
                        changeType = position;
                        if (position == 1) {
                            rl_address.setVisibility(View.VISIBLE);
                        } else {
                            rl_address.setVisibility(View.GONE);
                        }

                    }
                });
            }
            reasonBottomPop2.showDialog();

        } else if (view.getId() == R.id.self_mail_tv) {
            // Self-mail sets changeType 0, draws itself as selected and the store option as
            // unselected; store_replace_tv does the reverse with changeType 1. The last tap wins.
            changeType = 0;
            self_mail_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            self_mail_tv.setBackground(getResources().getDrawable(R.drawable.service_type_select));
            store_replace_tv.setTextColor(getResources().getColor(R.color.font_black));
            store_replace_tv.setBackground(getResources().getDrawable(R.drawable.service_type_unselect));

        } else if (view.getId() == R.id.store_replace_tv) {
            changeType = 1;
            store_replace_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            store_replace_tv.setBackground(getResources().getDrawable(R.drawable.service_type_select));
            self_mail_tv.setTextColor(getResources().getColor(R.color.font_black));
            self_mail_tv.setBackground(getResources().getDrawable(R.drawable.service_type_unselect));

        } else if (view.getId() == R.id.tv_add) {
            // The count goes up by one only while it is below the purchased quantity. For example,
            // with 3 bought and 3 shown, a tap gives a toast instead of 4. setJiaJian then
            // restyles the icons for the resulting count.
            Integer integer = Integer.parseInt(tv_num.getText().toString());
            Log.e("TAG", "onClick: " + integer);
            if (integer < commentMoreBean.getProductQuantity()) {
                integer++;
                tv_num.setText(integer + "");
            } else {
                ToastUtils.showToast("申请数量，不能超过购买数量");
            }
            setJiaJian(integer);

        } else if (view.getId() == R.id.tv_reduce) {
            // The count goes down by one only while it is above 1, so its lowest value is 1.
            Integer inte = Integer.parseInt(tv_num.getText().toString());
            if (inte > 1) {
                inte--;
                tv_num.setText(inte + "");
            } else {
                ToastUtils.showToast("不能再减少了");
            }
            setJiaJian(inte);
        }
    }

    /**
     * 设置商品加减按钮样式和控制
     */
    public void setJiaJian(int i) {
        // The plus icon depends on whether the purchased quantity is at least i. The minus icon is
        // after_jian for i ≤ 1 and after_jian_huo above that. For example, with 3 bought and i =
        // 2, plus shows after_jia_no and minus shows after_jian_huo.
        if (commentMoreBean.getProductQuantity() >= i) {
            tv_add.setImageDrawable(getResources().getDrawable(R.mipmap.after_jia_no));
        } else {
            tv_add.setImageDrawable(getResources().getDrawable(R.mipmap.after_jia));
        }
        if (i <= 1) {
            tv_reduce.setImageDrawable(getResources().getDrawable(R.mipmap.after_jian));
        } else {
            tv_reduce.setImageDrawable(getResources().getDrawable(R.mipmap.after_jian_huo));
        }
    }

    @Override
    public void onAddPicClick() {
        // Opens the picker with the current grid items. The callback's mList replaces the grid and
        // its nList replaces the upload queue. picLists is cleared, so results from an earlier
        // upload are not sent with the new selection.
        ImgOrVideoSelectUtil.doSomething(CustomerServiceActivity.this, mAdapter.getData(), new ImgOrVideoSelectUtil.SendList() {
            @Override
            public void sendList(List<LocalMedia> mList,List<LocalMedia> nList) {
                picLists.clear();
                nnList.clear();
                nnList.addAll(nList);
                mAdapter.setList(mList);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }

    /**
     * Handles the preview screen's delete action; initView registers it and onDestroy unregisters
     * it with the same action string.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.luck.picture.lib.action.delete_preview_position": {
                    //预览中删除了图片，同步更新列表
                    int position = intent.getExtras().getInt("position");
                    // The position comes from the preview screen and is ignored when it no longer
                    // fits the adapter's list. The file leaves the upload queue with the grid.
                    if (position < mAdapter.getData().size()) {
                        nnList.remove(mAdapter.getData().get(position));
                        mAdapter.remove(position);
                        mAdapter.notifyItemRemoved(position);
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is assigned where it is declared and never set again, so this unregister runs
        // on every destroy.
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(this)
                    .unregisterReceiver(broadcastReceiver,
                            "com.luck.picture.lib.action.delete_preview_position");
        }
    }

    /**
     * 截取视频缩略图(宽高固定)
     * @param videoPath 视频的路径
     * @param width 指定输出视频缩略图的宽度
     * @param height 指定输出视频缩略图的高度
     * @param fileName 输出缩略图的文件名
     * @return 指定大小的视频缩略图
     */
    public static File getVideoThumbnail(String videoPath, int width, int height,
                                         String fileName) {
        Bitmap bitmap = null;
        File file = null;

        // MINI_KIND gives a frame at the platform's small thumbnail size. extractThumbnail then
        // scales and center-crops it to exactly width by height, e.g. 200 by 200, and
        // OPTIONS_RECYCLE_INPUT frees the first bitmap. If no frame can be read, the method
        // returns null and writes no file.
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        Log.e("TAG", "获取缩略图Bitmap");
        if (bitmap != null) {
            Log.e("TAG", "获取缩略图Bitmap不为空");
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            file = bitmap2File(bitmap, fileName);
        }
        return file;
    }

    public static File bitmap2File(Bitmap bitmap, String fileName) {
        // Writes into a "dwxc" folder under external storage, creating it if needed. For example,
        // fileName "abc" gives dwxc/abc.jpg there, replacing any earlier file of that name.
        File path = new File(Environment.getExternalStorageDirectory(), "dwxc");
        if (!path.exists()) {
            path.mkdirs();
        }
        File file = new File(Environment.getExternalStorageDirectory(), "dwxc/"+fileName + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // Compressed as JPEG at quality 100; an IOException makes the method return null
            // instead of the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Log.e("TAG", "当前文件路径：" + file.getPath());
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
