/*
 * Exposes the mine module's server operations to the UI as LiveData. Each method forwards its
 * arguments unchanged to the MineModel held in mModel and returns the MutableLiveData that the
 * model call gives back, doing no work of its own and caching nothing. Callers observe the
 * returned LiveData for the outcome. Result types vary: BaseResponse for plain actions, Boolean
 * for several delete and after-sale steps, and typed beans or lists for queries.
 */
package com.fenvitec.dwxc.mine.vm;

import android.app.ProgressDialog;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.CertificationBean;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.KFBean;
import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.RealDataBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InvoiceBean;
import com.fenvitec.dwxc.commonlibrary.bean.UmsInvoiceBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.download.AppDataBean;
import com.fenvitec.dwxc.mine.bean.AddCommentRequestBean;
import com.fenvitec.dwxc.mine.bean.AfterSaleBean;
import com.fenvitec.dwxc.mine.bean.AfterSaleDetailBean;
import com.fenvitec.dwxc.mine.bean.AlreadyCommentList;
import com.fenvitec.dwxc.mine.bean.AnthenticationBean;
import com.fenvitec.dwxc.mine.bean.ApplyMoneybean;
import com.fenvitec.dwxc.mine.bean.ApplySomeRequestBean;
import com.fenvitec.dwxc.mine.bean.DeliveryQueryBean;
import com.fenvitec.dwxc.mine.bean.ExpressProgressBean;
import com.fenvitec.dwxc.mine.bean.ExpressRequestBean;
import com.fenvitec.dwxc.mine.bean.FeedCommitBean;
import com.fenvitec.dwxc.mine.bean.FeedTypeBean;
import com.fenvitec.dwxc.mine.bean.InstallmentPickupCodeListBean;
import com.fenvitec.dwxc.mine.bean.InviteRecordBean;
import com.fenvitec.dwxc.mine.bean.InvoiceDeTailBean;
import com.fenvitec.dwxc.mine.bean.MyProductsList;
import com.fenvitec.dwxc.mine.bean.NewDeliveryQueryBean;
import com.fenvitec.dwxc.mine.bean.NewMyProductsJson;
import com.fenvitec.dwxc.mine.bean.NewMyProductsList;
import com.fenvitec.dwxc.mine.bean.OcrSign;
import com.fenvitec.dwxc.mine.bean.OrderBean;
import com.fenvitec.dwxc.mine.bean.OrderDetailsBean;
import com.fenvitec.dwxc.mine.bean.OrderRequestBean;
import com.fenvitec.dwxc.mine.bean.PickupCodeBean;
import com.fenvitec.dwxc.mine.bean.QueryOneCommentBean;
import com.fenvitec.dwxc.mine.bean.UpdateInstallmentDeliveryTimeBean;
import com.fenvitec.dwxc.mine.bean.WaitCommentBean;
import com.fenvitec.dwxc.mine.model.MineModel;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Parameterised with MineModel, the type whose methods every member here calls through mModel.
 */
public class MineVM  extends BaseViewModel<MineModel>

{

    public MutableLiveData<BaseResponse> bugAgain(long orderID ){
       return mModel.bugAgain(orderID);
    }


    /**
     * The whole map of string keys to byte arrays is forwarded in a single model call, not one
     * call per entry.
     */
    public MutableLiveData<BaseResponse> getFileUrl(Map<String, byte[]> images ){
        return mModel.getFileUrl(images);
    }


    /**
     * Takes a boxed Integer, like getKFBean, getStoreInfoByOrderId, getCancelAfter and
     * confirmReceiptAfterSale, so a null id reaches the model as null; most other id methods here
     * take a primitive long.
     */
    public MutableLiveData<AfterSaleBean> getAfter(Integer orderID ){
        return mModel.getAfter(orderID);
    }

    /**
     * Routes to the model's getKFbean, whose name differs only in letter case.
     */
    public MutableLiveData<KFBean> getKFBean(Integer orderID ){
        return mModel.getKFbean(orderID);
    }


    public MutableLiveData<KFBean> getStoreInfoByOrderId(Integer orderID ){
        return mModel.getStoreInfoByOrderId(orderID);
    }







    public MutableLiveData<BaseResponse> getCancelAfter(Integer orderID ){
        return mModel.getCancelAfter(orderID);
    }


    public MutableLiveData<BaseResponse> confirmReceiptAfterSale(Integer orderDetailId ){
        return mModel.confirmReceiptAfterSale(orderDetailId);
    }




    /**
     * The RequestBody arrives already built; nothing here builds or inspects it, so the caller
     * sets its content.
     */
    public MutableLiveData<BaseResponse> getIdentityUpload(RequestBody body ){
        return mModel.getIdentityUpload(body);
    }


    public MutableLiveData<AppDataBean> getVersion(int type) {
        return mModel.getVersion(type);
    }






    public MutableLiveData<BaseResponse> cancelRefund(long orderId) {
        return mModel.cancelRefund(orderId);
    }
    /**
     * The only method here that hands a UI object to the model; what happens to the ProgressDialog
     * is up to MineModel.newRealData.
     */
    public MutableLiveData<RealDataBean> newRealData(RequestBody body, ProgressDialog progressDialog) {
        return mModel.newRealData(body,progressDialog);
    }
    /**
     * The id list and the type are forwarded together; the outcome comes back only as the Boolean
     * LiveData.
     */
    public MutableLiveData<Boolean> deleteRecord(List<Integer> data, int type) {
        return mModel.deleteRecord(data,type);
    }

    public MutableLiveData<Boolean> deleteAllRecord() {
        return mModel.deleteAllRecord();
    }

    public MutableLiveData<Boolean> deleteComments(AddCommentsbean addCommentsbean) {
        return mModel.deleteComments(addCommentsbean);
    }

    public MutableLiveData<List<OrderBean>> getMyOrderList(OrderRequestBean bean) {
        return mModel.getMyOrderList(bean);
    }

    public MutableLiveData<PickupCodeBean> getPickupCode(int bean) {
        return mModel.getPickupCode(bean);
    }

    public MutableLiveData<List<InstallmentPickupCodeListBean>> getInstallmentPickupCodeList(int bean) {
        return mModel.getInstallmentPickupCodeList(bean);
    }



    public MutableLiveData<List<AddressBean>> getAddress() {
        return mModel.getAddress();
    }

    public MutableLiveData<OrderDetailsBean> orderDetails(long id) {
        return mModel.orderDetails(id);
    }

    public MutableLiveData<BaseResponse> updateInstallmentDeliveryTime(UpdateInstallmentDeliveryTimeBean bean) {
        return mModel.updateInstallmentDeliveryTime(bean);
    }


    public MutableLiveData<BaseResponse> delayInstallmentDeliveryTime(long id) {
        return mModel.delayInstallmentDeliveryTime(id);
    }

    /**
     * Returns a single NewDeliveryQueryBean, while deliveryQuery with the same long id returns a
     * list of DeliveryQueryBean.
     */
    public MutableLiveData<NewDeliveryQueryBean> newDeliveryQuery(long id) {
        return mModel.newDeliveryQuery(id);
    }

    /**
     * Routes to orderDetailsTuiKuan rather than orderDetails; both yield an OrderDetailsBean, so
     * one observer can handle either.
     */
    public MutableLiveData<OrderDetailsBean> orderDetailsyuikuan(long id) {
        return mModel.orderDetailsTuiKuan(id);
    }

    public MutableLiveData<InvoiceDeTailBean> invoiceDetails(long id) {
        return mModel.invoiceDetails(id);
    }

    /**
     * Page arguments come as currentPage then pageSize, the same order as invitationRecord but the
     * reverse of productsList.
     */
    public MutableLiveData<List<AlreadyCommentList>> allComments(int currentPage, int pageSize) {
        return mModel.allComments(currentPage, pageSize);
    }

    public MutableLiveData<InvoiceBean> completeInvoice(InvoiceRequestBean  requestBody) {
        return mModel.completeInvoice(requestBody);
    }

    public MutableLiveData<QueryOneCommentBean> queryOneComment(long id) {
        return mModel.queryOneComment(id);
    }

    public MutableLiveData<BaseResponse> addProductComment(AddCommentRequestBean addCommentsbean) {
        return mModel.addProductComment(addCommentsbean);
    }

    public MutableLiveData<BaseResponse> addCartList(long spuId) {
        return mModel.addCartList(spuId);
    }

    public MutableLiveData<ExpressProgressBean> queryExpress(ExpressRequestBean requestBody) {
        return mModel.queryExpress(requestBody);
    }

    public MutableLiveData<BaseResponse> deleteOrder(long orderId) {
        return mModel.deleteOrder(orderId);
    }

    public MutableLiveData<BaseResponse> cancleOrder(long orderId) {
        return mModel.cancleOrder(orderId);
    }




   //申请退款
    public MutableLiveData<BaseResponse> refundOrder(long orderId) {
        return mModel.refundOrder(orderId);
    }

    public MutableLiveData<BaseResponse> confirmGoods(long orderId) {
        return mModel.confirmGoods(orderId);
    }

    public MutableLiveData<BaseResponse> applySomething(ApplySomeRequestBean requestBody) {
        return mModel.applySomething(requestBody);
    }

    public MutableLiveData<List<NetAddressBean>> getNetList() {
        return mModel.getNetList();
    }

    public MutableLiveData<AfterSaleDetailBean> getAfterSaleDetail(long orderId) {
        return mModel.getAfterSaleDetail(orderId);
    }

    public MutableLiveData<Boolean> getAfterSaleCancle(long orderId) {
        return mModel.getAfterSaleCancle(orderId);
    }

    public MutableLiveData<Boolean> getReturnStatus(RequestBody bean) {
        return mModel.getReturnStatus(bean);
    }

    public MutableLiveData<Boolean> uploadDeliverySn(long id, String deliverySn, String goodsName) {
        return mModel.uploadDeliverySn(id, deliverySn, goodsName);
    }

    /**
     * pageSize comes first here and is an Integer: productsList(10, 1, id) forwards 10 as pageSize
     * and 1 as currentPage, so swapping to the allComments order would change the request.
     */
    public MutableLiveData<List<MyProductsList>> productsList(Integer pageSize, int currentPage, int systemId) {
        return mModel.productsList(pageSize, currentPage, systemId);
    }

    public MutableLiveData<List<NewMyProductsList>> list(NewMyProductsJson newMyProductsJson) {
        return mModel.list(newMyProductsJson);
    }

    /**
     * The String parameter named currentPage is the second argument and the int page the third;
     * all four are forwarded in that same order.
     */
    public MutableLiveData<List<MyProductsList>> productsSearchList(Integer pageSize, String currentPage, int page, int systemId) {
        return mModel.productsSearchList(pageSize,currentPage,page,systemId);
    }

    public MutableLiveData<List<FeedTypeBean>> getFeedType() {
        return mModel.getFeedType();
    }

    public MutableLiveData<BaseResponse> commitFeed(FeedCommitBean commitBean) {
        return mModel.commitFeed(commitBean);
    }

    public MutableLiveData<BaseResponse> updateReceiverMail(long orderId,String phone) {
        return mModel.updateReceiverMail(orderId,phone);
    }

    public MutableLiveData<List<String>> getEquipment() {
        return mModel.getEquipment();
    }

    public MutableLiveData<List<WaitCommentBean>> getWaitCommentList() {
        return mModel.getWaitCommentList();
    }

    public MutableLiveData<BaseResponse> setOrNotPsw() {
        return mModel.setOrNotPsw();
    }

    /**
     * phone and authCode are forwarded in that order; the model receives them as two separate
     * strings.
     */
    public MutableLiveData<BaseResponse> checkAuthCode(String  phone,String authCode) {
        return mModel.checkAuthCode(phone,authCode);
    }

    public MutableLiveData<BaseResponse> setPwd(String newPwd) {
        return mModel.setPwd(newPwd);
    }



    public MutableLiveData<MineInfo> getMineInfo() {
        return mModel.getMineInfo();
    }

    public MutableLiveData<OcrSign> getOcrSign() {
        return mModel.getOcrSign();
    }

    public MutableLiveData<UmsInvoiceBean> updateInvoice(InvoiceRequestBean  requestBody) {
        return mModel.updateInvoice(requestBody);
    }

    public MutableLiveData<InviteRecordBean> invitationRecord(int currentPage, int pageSize) {
        return mModel.invitationRecord(currentPage,pageSize);
    }

    public MutableLiveData<BaseResponse> certification(CertificationBean requestBody) {
        return mModel.certification(requestBody);
    }


    public MutableLiveData<BaseResponse> ocrStatus(int status) {
        return mModel.ocrStatus(status);
    }


    public MutableLiveData<AnthenticationBean> newAppStatus(RequestBody body) {
        return mModel.newAppStatus(body);
    }


    public MutableLiveData<BaseResponse> emailCode(String email) {
        return mModel.emailCode(email);
    }

    public MutableLiveData<BaseResponse> emailSubmit(String email,String code) {
        return mModel.emailSubmit(email,code);
    }

    //注销账号
    public MutableLiveData<BaseResponse> stopApp(int id) {
        // The int id is forwarded to stopApp, and the BaseResponse LiveData is the only outcome
        // reported.
        return mModel.stopApp(id);
    }


    /**
     * Takes the same OrderRequestBean and yields the same List<OrderBean> as getMyOrderList,
     * getCrowdOrderList, getPreviewOrderList and getTrialOrderBeanList, so one request bean and
     * one list observer can serve all five.
     */
    public MutableLiveData<List<OrderBean>> getGroupOrderList(OrderRequestBean bean) {
        return mModel.getGroupOrderList(bean);
    }


    //提现申请
    public MutableLiveData<BaseResponse> applyMoney(ApplyMoneybean moneybean) {
        return mModel.applyMoney(moneybean);
    }

    //众筹订单
    public MutableLiveData<List<OrderBean>> getCrowdOrderList(OrderRequestBean bean) {
        return mModel.getCrowdOrderList(bean);
    }

    //预售订单
    public MutableLiveData<List<OrderBean>> getPreviewOrderList(OrderRequestBean bean) {
        return mModel.getPreviewOrderList(bean);
    }

    //试用订单
    public MutableLiveData<List<OrderBean>> getTrialOrderBeanList(OrderRequestBean bean) {
        return mModel.getTrialOrderBeanList(bean);
    }

    //实时物流
    public MutableLiveData<List<DeliveryQueryBean>> deliveryQuery(long orderId) {
        // Returns a list, unlike newDeliveryQuery, which yields a single bean for the same kind of
        // long id.
        return mModel.deliveryQuery(orderId);
    }

}
