package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.ProductAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.session.SessionHelper;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.MyNavigationUtils;
import com.fenvitec.dwxc.commonlibrary.widget.video.LandLayoutVideo;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nim.uikit.my.CommodityBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.socialize.UMShareAPI;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * * Description:商品详情
 */
public class CommodityDetailsActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private TextView tv_step, tv_time, commodity_tv, evaluate_tv, recommend_tv, detail_tv,
            param_tv, pack_tv, introduce_tv;
    private ViewPager vp_banner;
    private View commodity_line, evaluate_line, recommend_line, detail_line,
            introduce_line, param_line, pack_line;
    /**
     * Used as the denominator of the banner counter, so it should equal the banner adapter's page
     * count.
     */
    private int bannerPageSize;
    private int oldPositon;
    private int position;
    private ImageView iv_vedio, close_vedio;
    /**
     * isPlay is set once playback is prepared and cleared on completion or when the user swipes
     * away from the video page.
     */
    private boolean isPlay;
    private boolean isSamll;
    private boolean isPause;
    /**
     * alreadyPlay decides whether returning to page 0 resumes the video or shows its thumbnail
     * again.
     */
    private boolean alreadyPlay;
    private boolean haveVedio;
    private long nowTime;
    private OrientationUtils orientationUtils;
    LandLayoutVideo player_vedio;
    private BottomSheetDialog bottomDialog;
    private String h5_id;
    private CommodityDetailBean commodityDetailBean;
    private CommodityDetailBean.MerchantOfflineShopList merchantOfflineShopList1;

    /**
     * Highlights one of four top tabs (0 to 3) and resets the other three. Any other value leaves
     * the tabs unchanged.
     */
    private void firstLevelChoice(int position) {
        if (position == 0) {
            commodity_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            commodity_line.setVisibility(View.VISIBLE);
            evaluate_tv.setTextColor(getResources().getColor(R.color.font_black));
            evaluate_line.setVisibility(View.GONE);
            recommend_tv.setTextColor(getResources().getColor(R.color.font_black));
            recommend_line.setVisibility(View.GONE);
            detail_tv.setTextColor(getResources().getColor(R.color.font_black));
            detail_line.setVisibility(View.GONE);
        } else if (position == 1) {
            commodity_tv.setTextColor(getResources().getColor(R.color.font_black));
            commodity_line.setVisibility(View.GONE);
            evaluate_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            evaluate_line.setVisibility(View.VISIBLE);
            recommend_tv.setTextColor(getResources().getColor(R.color.font_black));
            recommend_line.setVisibility(View.GONE);
            detail_tv.setTextColor(getResources().getColor(R.color.font_black));
            detail_line.setVisibility(View.GONE);
        } else if (position == 2) {
            commodity_tv.setTextColor(getResources().getColor(R.color.font_black));
            commodity_line.setVisibility(View.GONE);
            evaluate_tv.setTextColor(getResources().getColor(R.color.font_black));
            evaluate_line.setVisibility(View.GONE);
            recommend_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            recommend_line.setVisibility(View.VISIBLE);
            detail_tv.setTextColor(getResources().getColor(R.color.font_black));
            detail_line.setVisibility(View.GONE);
        } else if (position == 3) {
            commodity_tv.setTextColor(getResources().getColor(R.color.font_black));
            commodity_line.setVisibility(View.GONE);
            evaluate_tv.setTextColor(getResources().getColor(R.color.font_black));
            evaluate_line.setVisibility(View.GONE);
            recommend_tv.setTextColor(getResources().getColor(R.color.font_black));
            recommend_line.setVisibility(View.GONE);
            detail_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            detail_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Highlights one of three detail sub-tabs (0 to 2) and resets the others. Any other value
     * changes nothing.
     */
    private void secondLevelChoice(int position) {
        if (position == 0) {
            introduce_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            introduce_line.setVisibility(View.VISIBLE);
            param_tv.setTextColor(getResources().getColor(R.color.font_black));
            param_line.setVisibility(View.GONE);
            pack_tv.setTextColor(getResources().getColor(R.color.font_black));
            pack_line.setVisibility(View.GONE);
        } else if (position == 1) {
            introduce_tv.setTextColor(getResources().getColor(R.color.font_black));
            introduce_line.setVisibility(View.GONE);
            param_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            param_line.setVisibility(View.VISIBLE);
            pack_tv.setTextColor(getResources().getColor(R.color.font_black));
            pack_line.setVisibility(View.GONE);
        } else if (position == 2) {
            introduce_tv.setTextColor(getResources().getColor(R.color.font_black));
            introduce_line.setVisibility(View.GONE);
            param_tv.setTextColor(getResources().getColor(R.color.font_black));
            param_line.setVisibility(View.GONE);
            pack_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            pack_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d("time = %s", Long.valueOf(CountTimeUtil.getDistanceTime(nowTime, System.currentTimeMillis())));
        try {
            // The event is only sent once the detail bean has been loaded. A JSONException from
            // any put skips the whole event but not the cleanup below.
            if (commodityDetailBean != null) {
                JSONObject attributeMap = new JSONObject();
                attributeMap.put("商品名称", commodityDetailBean.getName());
                attributeMap.put("商品编号", commodityDetailBean.getId());
                attributeMap.put("商品价格", commodityDetailBean.getPrice());
                attributeMap.put("商品vip价格", commodityDetailBean.getPrice());
                // The key is labelled in seconds, so the distance is divided by 1000 with integer
                // truncation, e.g. 12,345 becomes 12.
                attributeMap.put("停留时长（s）", CountTimeUtil.getDistanceTime(nowTime, System.currentTimeMillis()) / 1000L);
                ZhugeSDK.getInstance().track(this, "进入商品详情页", attributeMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // getCurPlay picks the full-window player when one exists, so that player is released
        // rather than only the embedded one.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Makes the zero-based page index one-based for the counter, e.g. index 0 of 5 shows
        // "1/5". The index is also stored for onPageScrollStateChanged.
        tv_step.setText((position + 1) + "/" + bannerPageSize);
        this.position = position;
    }

    /**
     * ViewPager reports state 1 when a drag starts and 0 when scrolling settles. The page at drag
     * start is kept so the settled page can be compared with it.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 1) {
            oldPositon = position;
        }
        if (state == 0) {
            if (position == oldPositon) {
                if (position == 0) {
                    Log.e("TAG", "onPageScrollStateChanged===滑动到第一页，继续向右滑");
                } else if (position == vp_banner.getAdapter().getCount() - 1) {
                    Log.e("TAG", "onPageScrollStateChanged===滑动到最后一页，继续向左滑");
                } else {
                    Log.e("TAG", "onPageScrollStateChanged===滑动到一半时停止滑动，当前停留在第position页");
                }
            } else if (position < oldPositon) {
                Log.e("TAG", "onPageScrollStateChanged===从左向右");
                if (position == 0) {
                    // If the video had been started before, playback resumes in place. Otherwise
                    // the thumbnail with its play icon shows again, and the duration label appears
                    // only when the item has a video.
                    if (alreadyPlay) {
                        isPlay = true;
                        player_vedio.onVideoResume();
                        player_vedio.setVisibility(View.VISIBLE);
                        iv_vedio.setVisibility(View.GONE);
                        close_vedio.setVisibility(View.VISIBLE);
                        tv_step.setVisibility(View.GONE);
                        tv_time.setVisibility(View.GONE);
                    } else {
                        player_vedio.onVideoPause();
                        player_vedio.setVisibility(View.GONE);
                        iv_vedio.setVisibility(View.VISIBLE);
                        close_vedio.setVisibility(View.GONE);
                        tv_step.setVisibility(View.VISIBLE);
                        if (haveVedio) {
                            tv_time.setVisibility(View.VISIBLE);
                        } else {
                            tv_time.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // The else branch covers any move to a higher page. A video that was started is
                // paused and hidden behind its thumbnail, so it does not keep playing off screen.
                Log.e("TAG", "onPageScrollStateChanged===从右向左");
                if (alreadyPlay) {
                    isPlay = false;
                    close_vedio.setVisibility(View.GONE);
                    player_vedio.onVideoPause();
                    tv_step.setVisibility(View.VISIBLE);
                    tv_time.setVisibility(View.VISIBLE);
                    player_vedio.setVisibility(View.GONE);
                    iv_vedio.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    protected void onPause() {
        // The current player is paused before super.onPause. isPause then blocks
        // onConfigurationChanged from forcing fullscreen while the activity is not in the
        // foreground.
        if (player_vedio != null) {
            getCurPlay().onVideoPause();
        }
        super.onPause();
        isPause = true;
    }

    private String videoPic;
    private String videoUrl;

    private void initVideo() {
        // 商品轮播视频缩率图展示
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.setGrid(this, videoPic, imageView);
        resolveNormalVideoUI();

        //初始化不打开外部的旋转
        orientationUtils = new OrientationUtils(this, player_vedio);
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();

        gsyVideoOption
                .setThumbImageView(imageView)
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Indexing objects[0] and objects[1] relies on the player passing at least
                        // two extra arguments to this callback.
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        isPlay = false;
                        // The small floating window is hidden after a 50 ms delay on the player's
                        // view, not at once. The player also leaves fullscreen when the video ends
                        // there.
                        if (isSamll) {
                            isSamll = false;
                            orientationUtils.setEnable(true);
                            player_vedio.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    player_vedio.hideSmallVideo();
                                }
                            }, 50L);
                        }
                        if (player_vedio.isIfCurrentIsFullscreen()) {
                            player_vedio.onBackFullscreen();
                        }
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        // While the screen is locked, sensor rotation is switched off, and
                        // unlocking switches it back on.
                        if (orientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
                    }
                })
                .build(player_vedio);
        player_vedio.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                player_vedio.startWindowFullscreen(CommodityDetailsActivity.this, true, true);
            }


        });
        player_vedio.setLinkScroll(true);
    }

    private void resolveNormalVideoUI() {
        //隐藏title
        player_vedio.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        player_vedio.getBackButton().setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //如果旋转了就全屏
        if (isPlay && !isPause) {
            player_vedio.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * The full-window player takes precedence because, while it exists, it is the one actually
     * playing.
     */
    private GSYVideoPlayer getCurPlay() {
        if (player_vedio.getFullWindowPlayer() != null) {
            return player_vedio.getFullWindowPlayer();
        }
        return player_vedio;
    }

    /**
     * Requires commodityDetailBean to be loaded and the SKU picture list to be non-empty; get(0)
     * throws on an empty list.
     */
    private void MsgService() {
        CommodityBean item = new CommodityBean();
        item.setId("" + commodityDetailBean.getId());
        item.setTitle(commodityDetailBean.getName());
        item.setPrice("" + commodityDetailBean.getPrice());
        item.setPic(commodityDetailBean.getPmsSkuStockDto().getPicList().get(0).getPic());
        ProductAttachment attachment = new ProductAttachment();
        attachment.setCommodityBean(item);
        CustomMessageConfig config = new CustomMessageConfig();
        // With history, roaming, self-sync and persistence all off, the product card only lives in
        // the local session and is not kept as a regular message.
        config.enableHistory = false;
        config.enableRoaming = false;
        config.enableSelfSync = false;
        config.enablePersist = false;
        IMMessage message = MessageBuilder.createCustomMessage(Constants.Customer_Service, SessionTypeEnum.P2P, "产品信息", attachment, config);
        // 在本地会话中插入商品消息
        NIMClient.getService(MsgService.class).insertLocalMessage(message, Constants.Customer_Service);
        // 打开聊天界面
        SessionHelper.startP2PSession(this, Constants.Customer_Service, null);
    }

    @Override
    public void onBackPressed() {
        // When h5_id is set, /create_main is also started, with CLEAR_TOP and SINGLE_TOP so an
        // existing instance is reused and screens above it are cleared. Back handling then carries
        // on.
        if (h5_id != null) {
            new DefaultUriRequest(this, "/create_main").setIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).start();
        }
        // The screen returns to portrait before the fullscreen check. If backFromWindowFull
        // consumes the press, the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    private CountDownTimer countDownTimer;

    private void goDiTu() {
        // The dialog and its click handlers are built once and reused. The coordinates are
        // therefore split only on the first call, and later changes to merchantOfflineShopList1
        // are not picked up.
        if (bottomDialog == null) {
            bottomDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            View bottom = LayoutInflater.from(this).inflate(R.layout.dialog_boottom_naviga1, null);
            bottom.findViewById(R.id.tv_close).setOnClickListener(view -> {
                bottomDialog.dismiss();
            });
            // The value must hold two comma-separated numbers. Element 1 is passed before element
            // 0 to every map call. Fewer parts or non-numeric text throw when an option is tapped,
            // not when the dialog opens.
            String[] split = merchantOfflineShopList1.getLongitudeAndLatitude().split(",");
            bottom.findViewById(R.id.tv_gaode).setOnClickListener(v -> {
                MyNavigationUtils.openGaoDeMap(this, Double.parseDouble(split[1]), Double.parseDouble(split[0]), merchantOfflineShopList1.getAddress());
            });
            bottom.findViewById(R.id.tv_baidu).setOnClickListener(v -> {
                MyNavigationUtils.openBaiduMap(this, Double.parseDouble(split[1]), Double.parseDouble(split[0]), merchantOfflineShopList1.getAddress());
            });
            bottom.findViewById(R.id.tv_tengxun).setOnClickListener(v -> {
                MyNavigationUtils.openTencent(this, Double.parseDouble(split[1]), Double.parseDouble(split[0]), merchantOfflineShopList1.getAddress());
            });
            bottomDialog.setContentView(bottom);
        }
        bottomDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so that share flows started through UMShareAPI get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
