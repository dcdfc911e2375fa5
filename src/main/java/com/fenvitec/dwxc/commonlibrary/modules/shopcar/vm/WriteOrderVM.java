/*
 * Backs the order-writing flow by handing each request to the inherited WriteOrderModel: order
 * details, addresses, self-take points and time slots, coupons and their counts, invoices,
 * stored-value cards, instalment plans, order creation and card payment. Each method forwards its
 * arguments unchanged and returns the model's LiveData, keeping no state between calls, so any
 * ordering between calls is left to the caller. Order creation has three paths, generateOrder,
 * valueCardGenerateOrder and addPromotionGoodsOrder, of which the first two share the
 * GenerateOrder result type.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.NewRequestOrderTicket;
import com.fenvitec.dwxc.commonlibrary.bean.NewSmsCouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.OrderTicketCount;
import com.fenvitec.dwxc.commonlibrary.bean.QuerySelfTakeListBean;
import com.fenvitec.dwxc.commonlibrary.bean.QuerySelfTakeTimeSlotListBean;
import com.fenvitec.dwxc.commonlibrary.bean.RequestOrderTicket;
import com.fenvitec.dwxc.commonlibrary.bean.RequestUpdateOrderTicket;
import com.fenvitec.dwxc.commonlibrary.bean.ShopCouponBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.GenerateOrderjson;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.NewStoredValueCardTemplateInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddPromotionGoodsOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddPromotionGoodsOrderJson;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GetInstallmentBuyOrderPlanJson;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GetOrderInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GetOrderStoredValueCardJson;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InstallmentBuyOrderPlanBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.InvoiceBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.NewPreviewPromotionGoodsOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.PreviewPromotionGoodsOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.QuerySelfTakeList;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.SaveOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.model.WriteOrderModel;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;

import java.util.List;

public class WriteOrderVM extends BaseViewModel<WriteOrderModel> {
    public MutableLiveData<WriteOrderBean> writeOrder(GetOrderInfoBean mGetOrderInfoBean) {
        // Returns the whole WriteOrderBean; getOrderStoredValueCard further down yields only its
        // nested StoredValueCardWrapperDtoBean, which lets the card part be refreshed without
        // reloading this.
        return mModel.writeOrder(mGetOrderInfoBean);
    }

    public MutableLiveData<NewStoredValueCardTemplateInfoBean> newStoredValueCardTemplateInfo(Integer cardId) {
        // cardId is a boxed Integer passed on as is, so a null id is not rejected here and reaches
        // the model.
        return mModel.newStoredValueCardTemplateInfo(cardId);
    }

    public MutableLiveData<GenerateOrder> valueCardGenerateOrder(GenerateOrderjson generateOrderjson) {
        // Shares the GenerateOrder result with generateOrder, so one result handler can serve
        // both, but the request is a GenerateOrderjson rather than a SaveOrderBean.
        return mModel.valueCardGenerateOrder(generateOrderjson);
    }

    public MutableLiveData<BaseResponse> storeValueCard(int goodsId, int quantity) {
        // goodsId and quantity are plain ints here, whereas goodsCount below takes a long count
        // and an int id.
        return mModel.storeValueCard(goodsId, quantity);
    }

    public MutableLiveData<BaseResponse> getInstallmentBuyTimeSlotList(String startDate, String endDate, int shopId) {
        // The dates are Strings with no parsing or range check in this class, so their format and
        // order are whatever the model expects.
        return mModel.getInstallmentBuyTimeSlotList(startDate, endDate, shopId);
    }

    public MutableLiveData<InstallmentBuyOrderPlanBean> getInstallmentBuyOrderPlan(GetInstallmentBuyOrderPlanJson mGetInstallmentBuyOrderPlanJson) {
        return mModel.getInstallmentBuyOrderPlan(mGetInstallmentBuyOrderPlanJson);
    }

    public MutableLiveData<GenerateOrder> generateOrder(SaveOrderBean bean) {
        return mModel.generateOrder(bean);
    }

    public MutableLiveData<NewPreviewPromotionGoodsOrderBean> previewPromotionGoodsOrder(PreviewPromotionGoodsOrderBean mPreviewPromotionGoodsOrderBean) {
        // Preview and addPromotionGoodsOrder take separate request types, so nothing from the
        // preview result is carried into the add call unless the caller copies it over.
        return mModel.previewPromotionGoodsOrder(mPreviewPromotionGoodsOrderBean);
    }

    public MutableLiveData<AddPromotionGoodsOrderBean> addPromotionGoodsOrder(AddPromotionGoodsOrderJson addPromotionGoodsOrderJson) {
        return mModel.addPromotionGoodsOrder(addPromotionGoodsOrderJson);
    }

    public MutableLiveData<BaseResponse> goodsCount(long number, int goodsId) {
        // Same long count and int id as ShopCarVM.goodsCount, but served by WriteOrderModel, so
        // the two view models do not share one model instance.
        return mModel.goodsCount(number, goodsId);
    }

    public MutableLiveData<InvoiceBean> completeInvoice(InvoiceRequestBean completeInvoiceGJson) {
        // The request is an InvoiceRequestBean from the common bean package, while the result
        // InvoiceBean comes from the shopcar bean package.
        return mModel.completeInvoice(completeInvoiceGJson);
    }

    public MutableLiveData<List<NetAddressBean>> getNetList() {
        return mModel.getNetList();
    }

    public MutableLiveData<BaseResponse> getMemberLevel() {
        return mModel.getMemberLevel();
    }

    public MutableLiveData<List<AddressBean>> getAddress() {
        return mModel.getAddress();
    }

    //查询自提时间段
    public MutableLiveData<List<QuerySelfTakeTimeSlotListBean>> querySelfTakeTimeSlotList(int shopId) {
        // Takes only a shop id, whereas getInstallmentBuyTimeSlotList also needs a start and end
        // date.
        return mModel.querySelfTakeTimeSlotList(shopId);
    }

    //查询用户可用选中的优惠券
    public MutableLiveData<List<CouponBean>> updateOrderTicket(RequestUpdateOrderTicket requestOrderTicket) {
        // Returns a flat CouponBean list, whereas orderTicket below wraps its result in a
        // ShopCouponBean, so the two observers handle different shapes.
        return mModel.updateOrderTicket(requestOrderTicket);
    }

    //查询用户可用的优惠券
    public MutableLiveData<ShopCouponBean> orderTicket(RequestOrderTicket requestOrderTicket) {
        return mModel.orderTicket(requestOrderTicket);
    }

    public MutableLiveData<NewSmsCouponBean> newOrderTicket(NewRequestOrderTicket requestOrderTicket) {
        // A separate coupon query with its own request and result types; it shares nothing with
        // orderTicket or getOrderCouponCount in this class.
        return mModel.newOrderTicket(requestOrderTicket);
    }

    // 查询优惠券数量
    public MutableLiveData<OrderTicketCount> getOrderCouponCount(RequestOrderTicket ticket) {
        // Reuses the RequestOrderTicket type of orderTicket, so one request object can drive both
        // the coupon list and its count.
        return mModel.getOrderCouponCount(ticket);
    }

    // 查询用户自提信息
    public MutableLiveData<List<QuerySelfTakeList>> querySelfTakeList(QuerySelfTakeListBean querySelfTakeListBean) {
        return mModel.querySelfTakeList(querySelfTakeListBean);
    }

    public MutableLiveData<WriteOrderBean.StoredValueCardWrapperDtoBean> getOrderStoredValueCard(GetOrderStoredValueCardJson getOrderStoredValueCardJson) {
        // Result is the nested wrapper type from WriteOrderBean, not a full order bean.
        return mModel.getOrderStoredValueCard(getOrderStoredValueCardJson);
    }

    //储值卡支付
    public MutableLiveData<BaseResponse> cardPay(String orderNo) {
        // orderNo is forwarded as a String with no check here, so an empty or null number reaches
        // the model unchanged.
        return mModel.cardPay(orderNo);
    }

}
