/*
 * Each execute call starts one fresh request and reports its result only through the AppHandler
 * given to the constructor. Nothing is returned and nothing is kept between calls.
 */
package com.fenvitec.dwxc.mine.discern;

import com.fenvitec.dwxc.commonlibrary.network.NetWorkManager;
import com.fenvitec.dwxc.mine.api.MineApi;
import com.fenvitec.dwxc.mine.bean.OcrSign;

import io.reactivex.schedulers.Schedulers;

/**
 * 向后台请求 OCR 签名（/ocr/sign），结果经 AppHandler 回到主线程：成功 sendSignSuccess，失败 sendSignError
 */
public class SignUseCase {

    /**
     * The only state; every outcome of every request goes to this handler.
     */
    private final AppHandler appHandler;

    public SignUseCase(AppHandler appHandler) {
        this.appHandler = appHandler;
    }

    /**
     * appId、userId、nonce 由后台按当前登录用户生成签名，这里只带上模式
     */
    public void execute(String mode, String appId, String userId, String nonce) {
        // subscribeOn is used without observeOn, so both callbacks run off the main thread; a
        // failed call reports ERROR_DATA with the throwable's message, which may be null.
        NetWorkManager.getInstance().create(MineApi.class).getOcrSign()
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    OcrSign data = response.data;
                    // Success needs all three checks; for example, code 200 with null data or a
                    // null sign still goes to sendSignError(200, message).
                    if (response.code == 200 && data != null && data.getSign() != null) {
                        appHandler.sendSignSuccess(mode, data.getSign());
                    } else {
                        appHandler.sendSignError(response.code, response.message);
                    }
                }, throwable -> appHandler.sendSignError(AppHandler.ERROR_DATA, throwable.getMessage()));
    }
}
