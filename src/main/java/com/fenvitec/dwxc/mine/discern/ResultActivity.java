/*
 * Shows the ID card fields read by the OCR SDK and submits them, with both card images, as a
 * real-name certification. initView binds the views and then calls init. init takes the SDK's
 * latest result, fills name, number and validity according to its type, and starts uploading the
 * front image. The uploads are chained: the front's success callback stores its URL and starts the
 * back upload, and picUp counts the successes. The finish button builds a CertificationBean only
 * once picUp is 2 and sends it through the view model. A response code of 200 opens the success
 * screen.
 */
package com.fenvitec.dwxc.mine.discern;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.CertificationBean;
import com.fenvitec.dwxc.commonlibrary.oss.OSSManager;
import com.fenvitec.dwxc.commonlibrary.oss.UploadListener;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.ui.AuthenticationManagerActivity;
import com.fenvitec.dwxc.mine.ui.AuthenticationSuccessActivity;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXIDCardResult;
import com.webank.normal.tools.WLogger;

import java.io.File;

public class ResultActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {

    private static final String TAG = "ResultActivity";
    private TextView name, idNo, validDate,tv_upload_again;
    private ImageView return_ocr_iv;
    private Button finishBt;
    /**
     * This is 0 until the front upload succeeds, 1 after that, and 2 once the back upload has
     * also succeeded.
     */
    private int picUp = 0;
    private String frontUrl;
    private String backUrl;
    /**
     * Kept as a field because the back upload starts later, from inside the front upload's success
     * callback.
     */
    private File backSrcFile;
    /**
     * Held so that onClick can read the name, number, validity and sex when the user submits.
     */
    private EXIDCardResult result;

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        name = findViewById(R.id.user_name);
        tv_upload_again = findViewById(R.id.tv_upload_again);
        tv_upload_again.setOnClickListener(this);
        idNo = findViewById(R.id.user_idNo);
        validDate = findViewById(R.id.user_validDate);
        return_ocr_iv = findViewById(R.id.return_ocr_iv);
        return_ocr_iv.setOnClickListener(this);
        finishBt = findViewById(R.id.finish_bt);
        finishBt.setOnClickListener(this);
        // Must run after the findViewById calls, because init writes into those text views.
        init();
    }

    private void init() {
        // The fields of this result are read directly below, so the screen depends on the SDK
        // already holding a finished scan when it opens.
        result = WbCloudOcrSDK.getInstance().getResultReturn();
        WLogger.d(TAG, "TYPE IS" + result.type);
        Log.e("OCR", "反面====" + result.backFullImageSrc);
        Log.e("OCR", "正面===" + result.frontFullImageSrc);
        // Both image files are built before the type is checked, so both image paths are read
        // whatever the scan type is.
        File frontSrcFile = new File(result.frontFullImageSrc);
        backSrcFile = new File(result.backFullImageSrc);
        // Only the front upload starts here; the back upload waits until the front one succeeds.
        picOss(frontSrcFile);
        // A type other than 0, 1 or 2 leaves all three fields as the layout sets them.
        if (result.type == 1) {//正面
            name.setText(result.name);
            idNo.setText(result.cardNum);
        } else if (result.type == 2) {//反面
            validDate.setText(result.validDate);
        } else if (result.type == 0) {//正反面双边
            name.setText(result.name);
            idNo.setText(result.cardNum);
            validDate.setText(result.validDate);
        }
    }


    public void picOss(File file) {
        OSSManager.getInstance().uploadFile(0, file, new UploadListener() {
            @Override
            public void onSuccess(String url, String url1) {
                // The second URL argument, url1, is the value logged and stored as the image
                // address.
                Log.e("SFZ", "onSuccess: " + url1);
                // On the first success the front URL is stored and the back upload starts. On the
                // second success the back URL is stored and picUp moves to 2.
                if (picUp == 0) {
                    picUp++;
                    frontUrl = url1;
                    picOss(backSrcFile);
                } else if (picUp == 1) {
                    picUp++;
                    backUrl = url1;
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failure leaves picUp unchanged, so a failed front or back upload keeps the
                // finish button from submitting. Nothing retries the upload.
                Log.e("TAG", "onFail: " + e.getMessage());
                ToastUtils.showToast("网络异常，请注意连接");
            }

            @Override
            public void onProgress(long progress, long max) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.finish_bt) {
            // Submitting requires both uploads to have succeeded; otherwise the user only sees
            // a network toast.
            if (picUp == 2) {
                CertificationBean ceb = new CertificationBean();
                ceb.setCertificationIdentity(0);
                ceb.setCertificationIdentityName("实名认证");
                CertificationBean.ReqMemberCertificationDetailDtoBean reqMemberCertificationDetailDtoBean = new CertificationBean.ReqMemberCertificationDetailDtoBean();
                reqMemberCertificationDetailDtoBean.setRealName(result.name);
                reqMemberCertificationDetailDtoBean.setIdCarNo(result.cardNum);
                reqMemberCertificationDetailDtoBean.setIdCarDate(result.validDate);
                reqMemberCertificationDetailDtoBean.setIdCarFront(frontUrl);
                reqMemberCertificationDetailDtoBean.setIdCarReverse(backUrl);
                reqMemberCertificationDetailDtoBean.setRealSex(result.sex);
                ceb.setReqMemberCertificationDetailDto(reqMemberCertificationDetailDtoBean);
                // Each press while picUp is 2 sends a new request and registers a new observer
                // tied to this activity's lifecycle.
                mViewModel.certification(ceb).observe(this, baseResponse -> {
                    // On any code other than 200, the server message is shown and the screen stays
                    // open, so the user can press again.
                    if (baseResponse.code == 200) {
                        AuthenticationSuccessActivity.start(ResultActivity.this);
                        finish();
                    } else {
                        ToastUtils.showToast(baseResponse.message);
                    }
                });

            } else {
                ToastUtils.showToast("网络异常");
            }
        }
        // The three checks are independent, but a view has only one id, so at most one branch runs
        // per click.
        if (v.getId() == R.id.return_ocr_iv) {
            // In any mode other than normal, the manager activity is reopened before this screen
            // closes. In normal mode, the screen only finishes and returns to whatever is below
            // it.
            if (WbCloudOcrSDK.getInstance().getModeType() != WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal) {
                startActivity(new Intent(ResultActivity.this, AuthenticationManagerActivity.class));
                finish();
            } else {
                finish();
            }
        }
        // Behaves exactly like the return icon: it leaves this screen without submitting anything.
        if (v.getId() == R.id.tv_upload_again) {
            if (WbCloudOcrSDK.getInstance().getModeType() != WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal) {
                startActivity(new Intent(ResultActivity.this, AuthenticationManagerActivity.class));
                finish();
            } else {
                finish();
            }
        }

    }

    @Override
    public void onLeftViewClick(TextView leftView) {
        super.onLeftViewClick(leftView);
    }

    @Override
    public void onRightViewClick(TextView rightView) {
        super.onRightViewClick(rightView);
        // The toast is shown after the base class has handled the click.
        ToastUtils.showToast("上一步");
    }
}
