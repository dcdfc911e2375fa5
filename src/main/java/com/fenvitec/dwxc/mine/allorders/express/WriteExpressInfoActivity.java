/*
 * Collects return details for an order: whether the item is sent back by the user or returned to a
 * store, yes/no checks for packaging, accessories and appearance, text inputs and a grid of chosen
 * photos or videos. initView binds the views and sends taps to onClick, which opens lazily built
 * yes/no popups, the return-type list or the success screen. The media grid is filled by
 * ImgOrVideoSelectUtil through onAddPicClick and previewed through PictureSelector when an item is
 * tapped. A broadcast receiver registered in initView and unregistered in onDestroy keeps the grid
 * in step with deletions made on the preview screen.
 */
package com.fenvitec.dwxc.mine.allorders.express;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.ApplyReasonBean;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GridImageAdapter;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ApplyReasonBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ChooseBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.utils.ImgOrVideoSelectUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class WriteExpressInfoActivity extends BaseMVVMActivity implements View.OnClickListener {

    private TitleBar2View mTb;
    private TextView mTvReturnType;
    private EditText mEdChooseExpress;
    private EditText mEdExpressId;
    private EditText mEdSendName;
    private EditText mEdSendTell;
    private TextView mTvDeliveryAddress;
    private TextView mTvDeliveryPerson;
    private TextView mTvDeliveryPhone;
    private TextView mPackTv;
    private RelativeLayout mPackRl;
    private TextView mPartsTv;
    private RelativeLayout mPartsRl;
    private TextView mLookTv;
    private RelativeLayout mLookRl;
    private TextInputEditText mTextlayoutInOr;
    private TextInputLayout mTextlayoutOr;
    private LinearLayout mLlSomeChoose;
    private TextInputEditText mTextlayoutIn;
    private TextInputLayout mTextlayout;
    private RecyclerView mPhotoRv;
    private LinearLayout mLlSendBack;
    private TextView mTvStore;
    private LinearLayout mLlStore;
    private RelativeLayout rl_return_type;
    private RelativeLayout rl_express;
    private TextView mTvReturnMoney;
    private TextView mTvCommit;

    private GridImageAdapter mAdapter;
    /**
     * Name of the option chosen in bottomPop; it stays null until one is picked.
     */
    private String returnType;
    /**
     * Answers from the check popups: -1 until answered, 0 for yes and 1 for no, with the same
     * coding for isFittings and isPackaging.
     */
    private int isAspect = -1;
    private int isFittings = -1;
    private int isPackaging = -1;
    /**
     * Each popup is built on its first tap and reused afterwards, so its listener is attached
     * once.
     */
    private ChooseBottomPop lookPop;
    private ChooseBottomPop partsPop;
    private ChooseBottomPop packPop;
    //视频和图片的url数组
    private ArrayList<String> imgOrVideos = new ArrayList<>();
    //已存在的视频和图片数据
    private List<LocalMedia> nnList = new ArrayList<>();

    /**
     * Started without extras, so the form always opens empty.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WriteExpressInfoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_express_info;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = (TitleBar2View) findViewById(R.id.tb);
        mTvReturnType = (TextView) findViewById(R.id.tv_return_type);
        mTvReturnType.setOnClickListener(this);
        mEdChooseExpress = (EditText) findViewById(R.id.ed_choose_express);
        mEdChooseExpress.setOnClickListener(this);
        mEdExpressId = (EditText) findViewById(R.id.ed_express_id);
        mEdSendName = (EditText) findViewById(R.id.ed_send_name);
        mEdSendTell = (EditText) findViewById(R.id.ed_send_tell);
        mTvDeliveryAddress = (TextView) findViewById(R.id.tv_delivery_address);
        mTvDeliveryPerson = (TextView) findViewById(R.id.tv_delivery_person);
        mTvDeliveryPhone = (TextView) findViewById(R.id.tv_delivery_phone);
        mPackTv = (TextView) findViewById(R.id.pack_tv);
        mPackTv.setOnClickListener(this);
        mPackRl = (RelativeLayout) findViewById(R.id.pack_rl);
        mPackRl.setOnClickListener(this);
        mPartsTv = (TextView) findViewById(R.id.parts_tv);
        mPartsTv.setOnClickListener(this);
        mPartsRl = (RelativeLayout) findViewById(R.id.parts_rl);
        mPartsRl.setOnClickListener(this);
        mLookTv = (TextView) findViewById(R.id.look_tv);
        mLookTv.setOnClickListener(this);
        mLookRl = (RelativeLayout) findViewById(R.id.look_rl);
        mLookRl.setOnClickListener(this);
        mTextlayoutInOr = findViewById(R.id.textlayout_in_or);
        // Both text inputs get the same hint text and hint colour.
        mTextlayoutInOr.setHint(getResources().getString(R.string.text_input_edit_text_hint_please));
        mTextlayoutInOr.setHintTextColor(getResources().getColor(R.color.edittext_hint_fankui));
        mTextlayoutOr = findViewById(R.id.textlayout_or);
        mLlSomeChoose = (LinearLayout) findViewById(R.id.ll_some_choose);
        mTextlayoutIn = findViewById(R.id.textlayout_in);
        mTextlayoutIn.setHint(getResources().getString(R.string.text_input_edit_text_hint_please));
        mTextlayoutIn.setHintTextColor(getResources().getColor(R.color.edittext_hint_fankui));
        mTextlayout = findViewById(R.id.textlayout);

        mPhotoRv = (RecyclerView) findViewById(R.id.photo_rv);
        mLlSendBack = (LinearLayout) findViewById(R.id.ll_send_back);
        mTvStore = (TextView) findViewById(R.id.tv_store);
        mLlStore = (LinearLayout) findViewById(R.id.ll_store);
        rl_return_type = (RelativeLayout) findViewById(R.id.rl_return_type);
        rl_return_type.setOnClickListener(this);
        rl_express = (RelativeLayout) findViewById(R.id.rl_express);
        rl_express.setOnClickListener(this);
        mTvReturnMoney = (TextView) findViewById(R.id.tv_return_money);
        mTvCommit = (TextView) findViewById(R.id.tv_commit);
        mTvCommit.setOnClickListener(this);

        // The adapter calls onAddPicClick when the user asks to add media, and the selection is
        // capped at ImgOrVideoSelectUtil.maxSelectNum.
        mAdapter = new GridImageAdapter(this, this::onAddPicClick);
        mAdapter.setSelectMax(ImgOrVideoSelectUtil.maxSelectNum);
        mPhotoRv.addItemDecoration(new SpaceItemDecoration(10, 10));
        mPhotoRv.setAdapter(mAdapter);
        // Keeps the grid in sync when an item is deleted from the preview screen
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        listener();
    }
    private void listener() {
        // Tapping a cell picks a player from the media kind derived from its MIME type, with any
        // kind other than video or audio opening the image preview.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            // Guards against an empty grid before indexing by position.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case 2: // video
                        // Uses the Android Q copy path when one is set, otherwise the original
                        // path.
                        PictureSelector.create(this).themeStyle(R.style.picture_default_style)
                                .setPictureStyle(ImgOrVideoSelectUtil.mPictureParameterStyle)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    case 3: // audio
                        // A content-scheme path is swapped for the Android Q path, while any other
                        // path is played as it stands.
                        PictureSelector.create(this).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // The whole list goes to the preview together with the tapped position so
                        // the user can page through every item; download from the preview is
                        // turned off.
                        PictureSelector.create(this).themeStyle(R.style.picture_default_style)
                                .setPictureStyle(ImgOrVideoSelectUtil.mPictureParameterStyle)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }
    private void onAddPicClick() {
        // The helper gets the current grid data and calls back with the new full selection plus a
        // second list, which is kept in nnList.
        ImgOrVideoSelectUtil.doSomething(this, mAdapter.getData(), new ImgOrVideoSelectUtil.SendList() {
            @Override
            public void sendList(List<LocalMedia> list, List<LocalMedia> nnMediaList) {
                // Stored urls in imgOrVideos are dropped whenever the selection is replaced.
                imgOrVideos.clear();
                nnList.clear();
                nnList.addAll(nnMediaList);
                // The new selection replaces the grid's data outright, and the full refresh
                // redraws every cell.
                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Receives the preview screen's delete action, which carries the removed index under the
     * position extra.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                case "com.luck.picture.lib.action.delete_preview_position":
                    int position = intent.getExtras().getInt("position");
                    // Ignores positions past the end of the grid, e.g. a position of 5 when only 3
                    // items remain.
                    if (position < mAdapter.getData().size()) {
                        mAdapter.remove(position);
                        // Notifying just the removed item lets the grid update that single cell
                        // instead of redrawing the whole list.
                        mAdapter.notifyItemRemoved(position);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A row and its label share one branch, so tapping either opens the same popup.
        if (id == R.id.pack_rl || id == R.id.pack_tv) {
            if (packPop == null) {
                packPop = new ChooseBottomPop(this);
                packPop.setTitle("包装是否完好").setClickListener(new ChooseBottomPop.ClickListener() {
                    @Override
                    public void yes() {
                        // Yes is stored as 0 and shown as the yes text on the row.
                        isPackaging = 0;
                        mPackTv.setText("是");
                    }

                    @Override
                    public void no() {
                        isPackaging = 1;
                        mPackTv.setText("否");
                    }
                });
            }
            packPop.showDialog();
        } else if (id == R.id.parts_rl || id == R.id.parts_tv) {
            if (partsPop == null) {
                partsPop = new ChooseBottomPop(this);
                partsPop.setTitle("配件是否齐全").setClickListener(new ChooseBottomPop.ClickListener() {
                    @Override
                    public void yes() {
                        isFittings = 0;
                        mPartsTv.setText("是");
                    }

                    @Override
                    public void no() {
                        isFittings = 1;
                        mPartsTv.setText("否");
                    }
                });
            }
            partsPop.showDialog();
        } else if (id == R.id.look_rl || id == R.id.look_tv) {
            if (lookPop == null) {
                lookPop = new ChooseBottomPop(this);
                lookPop.setTitle("外观是否完好").setClickListener(new ChooseBottomPop.ClickListener() {
                    @Override
                    public void yes() {
                        isAspect = 0;
                        mLookTv.setText("是");
                    }

                    @Override
                    public void no() {
                        isAspect = 1;
                        mLookTv.setText("否");
                    }
                });
            }
            lookPop.showDialog();
        } else if (id == R.id.tv_commit) {
            // Commit goes straight to the success screen; this form is not finished, so it stays
            // underneath in the back stack.
            CommitSuccessActivity.start(this);
        } else if (id == R.id.rl_return_type || id == R.id.tv_return_type) {
            bottomPop();
        } else if (id == R.id.rl_express || id == R.id.ed_choose_express) {
            expressPop();
        }
    }

    private void bottomPop() {
        // The list is rebuilt on each call so both options start unchecked in the popup.
        List<ApplyReasonBean> reasonList = new ArrayList<>();
        reasonList.clear();
        reasonList.add(new ApplyReasonBean("自主寄回", false));
        reasonList.add(new ApplyReasonBean("返还门店", false));
        new ApplyReasonBottomPop(this)
                .setData(reasonList)
                .setListener(new ApplyReasonBottomPop.ClickListener() {
                    @Override
                    public void check(int position) {
                        // The chosen name is both shown and stored, and it decides which block is
                        // visible: the first option shows the send-back section and hides the
                        // store section, and the second does the reverse.
                        mTvReturnType.setText(reasonList.get(position).getName());
                        returnType = reasonList.get(position).getName();
                        if ("自主寄回".equals(reasonList.get(position).getName())) {//自主寄回的时候需要填写物流信息
                            mLlSendBack.setVisibility(View.VISIBLE);
                            mLlStore.setVisibility(View.GONE);
                        } else if ("返还门店".equals(reasonList.get(position).getName())) {//返还门店只需要收货地址
                            mLlSendBack.setVisibility(View.GONE);
                            mLlStore.setVisibility(View.VISIBLE);
                        }
                    }

                }).showDialog();
    }

    private void expressPop() {
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver added in initView before the base teardown, so delete
        // broadcasts no longer reach this destroyed screen.
        BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        super.onDestroy();
    }
}
