/*
 * Builds the SDKOptions used to initialize the NIM instant messaging SDK. getSDKOptions assembles
 * them in order: it merges status-bar notification settings with the user's saved preferences and
 * writes the result back, points SDK storage at a nim folder under the app cache directory,
 * applies server and app-key overrides from NimPrivatizationConfig when present, and attaches
 * vendor push settings and a notifier customization. Several steps read NimCache.getContext()
 * rather than the passed context, so NimCache must hold a context before getSDKOptions is called.
 */
package com.fenvitec.dwxc.commonlibrary;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.fenvitec.dwxc.commonlibrary.modules.nim.MsgListActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.NimCache;
import com.fenvitec.dwxc.commonlibrary.modules.nim.NimPrivatizationConfig;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.UserPreferences;
import com.netease.nim.uikit.api.wrapper.MessageRevokeTip;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nimlib.sdk.NosTokenSceneConfig;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;

/**
 * @Description: 云信SDK配置类
 */
public class NimSDKOptionConfig {
  /**
   * 配置 APP 保存图片/语音/文件/log等数据的目录 注意：需要开发者保证该目录有读、写、创建文件权限
   */
  public static String getAppCacheDir(Context context) {
    // Uses the canonical external cache path. If that directory is null, or getCanonicalPath
    // throws IOException, the path stays null and the fixed folder under the external storage root
    // is used instead.
    String storageRootPath = null;
    try {
      // 优先使用外部缓存目录
      if (context.getExternalCacheDir() != null) {
        storageRootPath = context.getExternalCacheDir().getCanonicalPath();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    // 如果获取为空，就用外部存储根目录下的应用目录代替。
    if (TextUtils.isEmpty(storageRootPath)) {
      storageRootPath = Environment.getExternalStorageDirectory() + "/com.fenvitec.dwxc.android";
    }
    return storageRootPath;
  }

  public static SDKOptions getSDKOptions(Context context) {
    SDKOptions options = new SDKOptions();

    // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。
    initStatusBarNotificationConfig(options);

    // 配置 APP 保存图片/语音/文件/log等数据的目录
    options.sdkStorageRootPath = NimSDKOptionConfig.getAppCacheDir(context) + "/nim";

    // 配置是否需要预下载附件缩略图
    options.preloadAttach = true;

    // 用户信息提供者。目前主要用于提供通知栏消息和最近联系列表中的用户头像和昵称信息。
    options.userInfoProvider = new NimUserInfoProvider(NimCache.getContext());

    // 定制通知栏提醒文案
    options.messageNotifierCustomization = messageNotifierCustomization;

    // 在线多端同步未读数
    options.sessionReadAck = true;

    // 是否降低Gif等IM动图的缩略图的加载高宽
    options.animatedImageThumbnailEnabled = true;

    // 开启异步初始化功能
    options.asyncInitSDK = true;
    // 是否简洁风格 多端登录
    options.reducedIM = false;
    options.checkManifestConfig = true;

    options.enableTeamMsgAck = true; //是否开启支持群消息已读模式

    options.shouldConsiderRevokedMessageUnreadCount = true; //是否将撤回的消息考虑到未读计数中

    // 配置私有化服务器地址
    configServerAddress(options, context);

    // 配置小米、华为、魅族、FCM、vivo、OPPO 离线推送证书信息
    options.mixPushConfig = buildMixPushConfig();

    // 登录自定义字段，在调用登录接口时传入。
    options.loginCustomTag = "登录自定义字段";

    // 是否使用xlog，将日志落成文件
    options.useXLog = false;

    return options;
  }

  public static final String TEST_NOS_SCENE_KEY = "test_nos_scene_key";
  /**
   * Expiry times are counted in days: 1 for IM uploads, 2 for profile uploads, and 4 for the
   * custom scene keyed by TEST_NOS_SCENE_KEY.
   */
  private static NosTokenSceneConfig createNosTokenScene() {
    NosTokenSceneConfig config = new NosTokenSceneConfig();
    // 配置IM消息默认上传场景的文件有效时间，单位为天
    config.updateDefaultIMSceneExpireTime(1);
    // 设置个人资料默认上传场景的文件有效时间
    config.updateDefaultProfileSceneExpireTime(2);
    // 添加自定义场景和过期时间
    config.appendCustomScene(TEST_NOS_SCENE_KEY, 4);
    return config;
  }

  /**
   * 配置私有化服务器地址
   */
  private static void configServerAddress(final SDKOptions options, Context context) {
    // 私有化部署方案管理类
    ServerAddresses serverAddresses = NimPrivatizationConfig.getServerAddresses(context);
    // Each override applies only when a value is present, so a null address set or an empty app
    // key leaves the SDKOptions default in place.
    if (serverAddresses != null) {
      options.serverConfig = serverAddresses;
    }
    String appKey = NimPrivatizationConfig.getAppKey(context);
    if (!TextUtils.isEmpty(appKey)) {
      options.appKey = appKey;
    }
  }

  /**
   * 通知栏消息定制
   */
  private static MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {

    @Override
    public String makeNotifyContent(String nick, IMMessage message) {
      return null; // 采用SDK默认文案
    }

    @Override
    public String makeTicker(String nick, IMMessage message) {
      return null; // 采用SDK默认文案
    }

    @Override
    public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
      // Revoke tips are delegated to the UI kit helper, while the two methods above fall back to
      // SDK text.
      return MessageRevokeTip.getRevokeTipContent(item, revokeAccount);
    }
  };

  // 合并用户保存的通知配置与默认配置，并设置到SDK选项中
  private static void initStatusBarNotificationConfig(SDKOptions options) {
    // 创建默认通知配置
    StatusBarNotificationConfig config = loadStatusBarNotificationConfig();
    // 更新配置项
    final StatusBarNotificationConfig userConfig = UserPreferences.getStatusConfig();
    // 这里展示用户的个性化配置
    if (userConfig != null) {
      // Saved user settings are kept, but the entrance activity, folding, fold style and color are
      // always overwritten with the defaults, so the user cannot change those four.
      userConfig.notificationEntrance = config.notificationEntrance;
      userConfig.notificationFolded = config.notificationFolded;
      userConfig.notificationFoldStyle = config.notificationFoldStyle;
      userConfig.notificationColor = config.notificationColor;
      config = userConfig;
    }
    // The merged config is saved back, so the next call starts from it.
    UserPreferences.setStatusConfig(config);
    options.statusBarNotificationConfig = config;
  }

  private static StatusBarNotificationConfig loadStatusBarNotificationConfig() {
    // Besides returning the defaults, this stores the default object in NimCache. NimCache
    // therefore holds it even when initStatusBarNotificationConfig ends up using the user's
    // config.
    StatusBarNotificationConfig config = new StatusBarNotificationConfig();
    config.notificationEntrance = MsgListActivity.class;
    config.notificationSmallIconId = R.drawable.ic_launcher;
    // Reads resources through NimCache.getContext(), which must already be set.
    config.notificationColor = NimCache.getContext().getResources().getColor(R.color.white);
    config.notificationFolded = true;
    config.notificationFoldStyle = NotificationFoldStyle.ALL;
    config.downTimeEnableNotification = true; //免打扰时通知栏是否显示
    config.ledARGB = Color.GREEN; //呼吸灯的颜色
    // The LED stays on for 1000 ms and off for 1500 ms, a 2.5 s cycle.
    config.ledOnMs = 1000;//呼吸灯亮起时持续的时间
    config.ledOffMs = 1500; //呼吸灯熄灭时持续的时间
    config.showBadge = true; //是否显示桌面图标上的Badge数字
    NimCache.setNotificationConfig(config);
    return config;
  }

  private static MixPushConfig buildMixPushConfig() {
    // 第三方推送配置
    MixPushConfig config = new MixPushConfig();

    // 小米推送
    config.xmAppId = "YOUR_XM_APP_ID";
    config.xmAppKey = "YOUR_XM_APP_KEY";
    config.xmCertificateName = "DEMO_MI_PUSH";

    // 华为推送
    config.hwAppId = "YOUR_HW_APP_ID";
    config.hwCertificateName = "DEMO_HW_PUSH";

    // 魅族推送
    config.mzAppId = "YOUR_MZ_APP_ID";
    config.mzAppKey = "YOUR_MZ_APP_KEY";
    config.mzCertificateName = "DEMO_MZ_PUSH";

    // FCM推送
    config.fcmCertificateName = "DEMO_FCM_PUSH";

    // vivo推送
    config.vivoCertificateName = "DEMO_VIVO_PUSH";

    // OPPO推送
    config.oppoAppId = "YOUR_OPPO_APP_ID";
    config.oppoAppKey = "YOUR_OPPO_APP_KEY";
    config.oppoAppSercet = "YOUR_OPPO_APP_SECRET";
    config.oppoCertificateName = "DEMO_OPPO_PUSH";

    // FCM and vivo get only a certificate name here, while the other vendors also get IDs and
    // keys.
    return config;
  }
}
