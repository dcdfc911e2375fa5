/*
 * Shows the installed version name, checks the server for a newer release and, when the user
 * confirms, downloads the package once storage permissions are granted. onBindView prints the
 * local version and calls getVersion. getVersion stores the server's AppDataBean and builds a
 * CommonSimpleWindow when the server edition is ahead. The window's listener is this activity, so
 * its buttons land in onConfirm and onCancel. onConfirm creates the DownloadAPKManager from the
 * stored bean, and onActivityResult later asks that same manager to install.
 */
package com.fenvitec.dwxc.mine.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.Version;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.download.AppDataBean;
import com.fenvitec.dwxc.commonlibrary.util.download.DownloadAPKManager;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class AboutUsActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener, IPupClickListener {
    private TitleBar2View mTb;
    private TextView version_tv;
    private ImageView mIvDwxc, mIvZxingDwxc,mIvZ1, mIvZ2, mIvZ3, mIvZ4;
    private RelativeLayout mRlZ3, mRlZ4;
    private DownloadAPKManager downloadAPKManager;
    /**
     * Last bean delivered by getVersion; onConfirm hands it to DownloadAPKManager, so the version
     * check must have answered before the user confirms.
     */
    private AppDataBean appDataBean;
    private CommonSimpleWindow mCommonSimpleWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        version_tv = findViewById(R.id.version_tv);
        mTb = findViewById(R.id.tb);
        mIvDwxc = findViewById(R.id.iv_dwxc);
        mIvZxingDwxc = findViewById(R.id.iv_zxing_dwxc);
        mIvZ1 = findViewById(R.id.iv_z1);
        mIvZ1.setOnClickListener(this);
        mIvZ2 = findViewById(R.id.iv_z2);
        mIvZ2.setOnClickListener(this);
        mIvZ3 = findViewById(R.id.iv_z3);
        mIvZ4 = findViewById(R.id.iv_z4);
        mRlZ3 = findViewById(R.id.rl_z3);
        // this::onClick behaves the same as passing this, since the activity is itself the click
        // listener.
        mRlZ3.setOnClickListener(this::onClick);
        mRlZ4 = findViewById(R.id.rl_z4);
        mRlZ4.setOnClickListener(this::onClick);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        String version = Version.getVersionName(this);
        version_tv.setText("当前版本v" + version);
        getVersion();
    }


    private void getVersion() {
        mViewModel.getVersion(0).observe(this, appDataBean -> {
            this.appDataBean = appDataBean;
            String editionNum = appDataBean.getEditionNum();
            // Every dot is removed so the edition string can be compared as an integer with the
            // local versionCode. For example, "1.3" becomes 13, which against a versionCode of 12
            // triggers the dialog. A string that still holds non-digits makes parseInt throw
            // NumberFormatException.
            if (editionNum.contains(".")) {
                editionNum = editionNum.replace(".", "");
            }
            int versionCode = Version.getVersionCode(AboutUsActivity.this);
            if (versionCode < Integer.parseInt(editionNum)) {
                // Both branches build the same dialog. Status 0 also sets a negative toast warning
                // that the app will not work normally without updating; any other status omits it.
                if (appDataBean.getForceUpgradeStatus() == 0) {
                    mCommonSimpleWindow = new CommonSimpleWindow.Builder(this)
                            .setTitle("发现新版本")
                            .setMessage(appDataBean.getUpDescribe())
                            .negativeContent("取消")
                            .positiveContent("更新")
                            .negativeToast("不更新版本将无法正常使用")
                            .setBackgroundDarkEnable(true)
                            .setBackgroundAlpha(0.4f)
                            .setFocusable(true)
                            .cancelOutside(false)
                            .setListener(this)
                            .build();
                } else {
                    mCommonSimpleWindow = new CommonSimpleWindow.Builder(this)
                            .setTitle("发现新版本")
                            .setMessage(appDataBean.getUpDescribe())
                            .negativeContent("取消")
                            .positiveContent("更新")
                            .setBackgroundDarkEnable(true)
                            .setBackgroundAlpha(0.4f)
                            .setFocusable(true)
                            .cancelOutside(false)
                            .setListener(this)
                            .build();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // iv_z1 and iv_z2 are registered but do nothing. rl_z3 and rl_z4 open
        // Constants.Privacy_Url and Constants.Register_Url in H5Activity with a fixed title.
        int id = v.getId();
        if (id == R.id.iv_z1 || id == R.id.iv_z2) {
            // nothing to do for these views
        } else if (id == R.id.rl_z3) {
            H5Activity.startActivity(this, Constants.Privacy_Url, "隐私政策");
        } else if (id == R.id.rl_z4) {
            H5Activity.startActivity(this, Constants.Register_Url, "用户协议");
        }
    }


    @Override
    public boolean onConfirm() {
        // Read and write storage permissions are requested together, and RxPermissions emits one
        // boolean that is true only if both are granted. io_main delivers it on the main thread,
        // so the toast and the download start run there.
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).compose(RxSchedulers.io_main()).doOnNext(aBoolean -> {
            if (aBoolean) {
                downloadAPKManager = new DownloadAPKManager(this, appDataBean);
                downloadAPKManager.startDownLoad();
            } else {
                ToastUtils.showToast("拒绝将无法正常使用app,建议打开读写权限");
            }
        }).subscribe();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 11111 installs. It uses the manager that
        // onConfirm created, so a download must have been started from this activity first.
        if (resultCode == RESULT_OK && requestCode == 11111) {
            downloadAPKManager.installAPK();
        }
    }

    @Override
    public boolean onCancel() {
        return false;
    }
}
