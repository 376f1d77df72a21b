/*
 * Wraps the mall's backend endpoints as static methods on an HttpClient subclass that holds no
 * fields of its own. Each method gets an ApiService proxy from getRetrofit(), calls one endpoint
 * and passes the resulting Observable through applySchedulers. Most methods return that Observable
 * for the caller to subscribe to. The methods that take a PageLoader subscribe at once with a
 * BaseSubscriber built from the activity, always ask for pages of ten, and report either the page
 * data or the error to the loader together with the caller's position. Several methods read the
 * token or the cached latitude and longitude from the activity's application at call time instead
 * of taking them as arguments, so they send whatever those hold at that moment.
 */
package com.bribeno.electriccarmall.api;

import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.ObjectUtil;

import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseApplication;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.base2.HttpClient;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.api2.ApiService;
import com.bribeno.electriccarmall.model.AddVehicleBean;
import com.bribeno.electriccarmall.model.AddressBean;
import com.bribeno.electriccarmall.model.AdvertisementNBean;
import com.bribeno.electriccarmall.model.AlipayResponse;
import com.bribeno.electriccarmall.model.AllCountBean;
import com.bribeno.electriccarmall.model.AndroidInsuranceBean;
import com.bribeno.electriccarmall.model.BannerBgBean;
import com.bribeno.electriccarmall.model.BaseCertificateBean;
import com.bribeno.electriccarmall.model.BatteryBean;
import com.bribeno.electriccarmall.model.BiddingBean;
import com.bribeno.electriccarmall.model.BrandBackgroundAdvertisementBean;
import com.bribeno.electriccarmall.model.BrandBean;
import com.bribeno.electriccarmall.model.CenterAdBean;
import com.bribeno.electriccarmall.model.CityBean;
import com.bribeno.electriccarmall.model.ComplexFilterValueList;
import com.bribeno.electriccarmall.model.ContactElectricVehicleBean;
import com.bribeno.electriccarmall.model.CouponGetedBean;
import com.bribeno.electriccarmall.model.CreateOrderBean;
import com.bribeno.electriccarmall.model.DiscountBean;
import com.bribeno.electriccarmall.model.DoneOrderListBean;
import com.bribeno.electriccarmall.model.EbikeMasterList;
import com.bribeno.electriccarmall.model.EvaluateBean;
import com.bribeno.electriccarmall.model.ForNewDetailBean;
import com.bribeno.electriccarmall.model.GetEbikeStoreByIdBean;
import com.bribeno.electriccarmall.model.GetProductByIdBean;
import com.bribeno.electriccarmall.model.GetRecommandProductListBean;
import com.bribeno.electriccarmall.model.GetStarStoreBean;
import com.bribeno.electriccarmall.model.GetVehicleByIdBean;
import com.bribeno.electriccarmall.model.HistoryWordList;
import com.bribeno.electriccarmall.model.InformationBean;
import com.bribeno.electriccarmall.model.InsuranceBean;
import com.bribeno.electriccarmall.model.LoginBean;
import com.bribeno.electriccarmall.model.NearbyBean;
import com.bribeno.electriccarmall.model.NewDiscountBean;
import com.bribeno.electriccarmall.model.NewInsuranceKindBean;
import com.bribeno.electriccarmall.model.NewInsureRecordBean;
import com.bribeno.electriccarmall.model.OldCarBean;
import com.bribeno.electriccarmall.model.OrderDetailBean;
import com.bribeno.electriccarmall.model.OrderEvaluateParams;
import com.bribeno.electriccarmall.model.OrderListBean;
import com.bribeno.electriccarmall.model.ProductBean;
import com.bribeno.electriccarmall.model.ProductListByAdBean;
import com.bribeno.electriccarmall.model.ProductListByKeywordList;
import com.bribeno.electriccarmall.model.PublishOldCarParams;
import com.bribeno.electriccarmall.model.PutInsuranceBean;
import com.bribeno.electriccarmall.model.RecommandBrandList;
import com.bribeno.electriccarmall.model.RecommendStoreBean;
import com.bribeno.electriccarmall.model.RecruitmentBean;
import com.bribeno.electriccarmall.model.RefundOrderListBean;
import com.bribeno.electriccarmall.model.RegisterParamsCBean;
import com.bribeno.electriccarmall.model.RegisterParamsPBean;
import com.bribeno.electriccarmall.model.RegisterViewListBean;
import com.bribeno.electriccarmall.model.ReleaseRecordBean;
import com.bribeno.electriccarmall.model.SearchGoodsParamsBean;
import com.bribeno.electriccarmall.model.SearchShopParamsBean;
import com.bribeno.electriccarmall.model.SelectSearchKeywordShopBean;
import com.bribeno.electriccarmall.model.SendShortBean;
import com.bribeno.electriccarmall.model.ShareBean;
import com.bribeno.electriccarmall.model.ShopSection;
import com.bribeno.electriccarmall.model.ShoppingCartList;
import com.bribeno.electriccarmall.model.SkuByProductBean;
import com.bribeno.electriccarmall.model.SpecialProductsBean;
import com.bribeno.electriccarmall.model.UploadImgBean;
import com.bribeno.electriccarmall.model.ValidAddressBean;
import com.bribeno.electriccarmall.model.VersionUpdateBean;
import com.bribeno.electriccarmall.model.WaitBuyBean;
import com.bribeno.electriccarmall.model.WeixinResponse;
import com.bribeno.electriccarmall.model.ZitiBean;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;

/**
 * 电动车商城接口
 */

public class ElectricCarMallApi extends HttpClient {

    //上传图片,文件参数名固定为file
    public static Observable<UploadImgBean> uploadImage(String token, File fileImg) {
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), fileImg);
        // MultipartBody.Part 的表单字段名为file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileImg.getName(), requestFile);
        // The form part is named file and carries the local file name. OkHttp reads a file-backed
        // RequestBody when the request body is written, not when it is created, so the file must
        // still exist when the request actually runs.
        return applySchedulers(getRetrofit().create(ApiService.class).uploadFile(token, body));
    }

    //发送短信验证码
    public static Observable<SendShortBean> sendSmsCode(String phoneNumber) {
        // Sends only the phone number and no token, so it can run before any login. login,
        // updatePhone and checkUsedPhone each take a code together with a phone number.
        return applySchedulers(getRetrofit().create(ApiService.class).sendShortMessage(phoneNumber));
    }

    //验证用户是否注册或注册登录
    public static Observable<LoginBean> login(String smsCode, String phoneNumber, String rid) {
        // Arguments reach phoneLogin in the same order this method declares them: code, then phone
        // number, then rid. No token is involved.
        return applySchedulers(getRetrofit().create(ApiService.class).phoneLogin(smsCode, phoneNumber, rid));
    }

    /**
     * Coordinates arrive here as ready-made strings, so the caller formats them. Other helpers in
     * this class instead read them from the application cache and convert them with
     * String.valueOf.
     */
    public static Observable<GetEbikeStoreByIdBean> getEbikeStoreById(String token, String storeId, String customLat, String customLon) {
        return applySchedulers(getRetrofit().create(ApiService.class).getEbikeStoreById(token, storeId, customLat, customLon));
    }

    /**
     * Subscribes immediately instead of returning the Observable, so the result reaches the caller
     * only through loader. Both paging numbers go out as strings; page 3 becomes "3", and the page
     * size is always "10".
     */
    public static void getStarStores(BaseActivity activity, String token, final int position, int currentPage, String keyword, String type, final PageLoader loader) {
        applySchedulers(getRetrofit().create(ApiService.class).getStarStore(token, String.valueOf(currentPage), String.valueOf(10), keyword, type))
                .subscribe(new BaseSubscriber(activity) {
                    // Casts the generic BaseResponse to GetStarStoreBean. A response of any other
                    // type would throw ClassCastException at this cast.
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        handleResponse((GetStarStoreBean) value);
                    }

                    // Not an override. It lives only inside this subscriber and just gives the
                    // cast response a typed parameter.
                    protected void handleResponse(GetStarStoreBean rsp) {
                        // Passes the response data on unchanged, with the same position the caller
                        // supplied, so the loader can match the result to the request that asked
                        // for it.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    // Overrides onError so the failure goes to the loader with the same position,
                    // instead of being left to BaseSubscriber alone.
                    @Override
                    public void onError(Throwable e) {
                        loader.onLoadError(position, e);
                    }
                });
    }

    //关注或取消关注店铺
    public static Observable<BaseResponse> updateStarStore(String token, String storeId) {
        // Only the token and storeId are sent, with no follow or unfollow flag. The one call
        // serves both directions and returns only the base response fields.
        return applySchedulers(getRetrofit().create(ApiService.class).updateStarStore(token, storeId));
    }


    //根据商品id获取商品信息，首次打开商品详情时调用
    public static Observable<GetProductByIdBean> getProductById(String token, String productId) {
        // Product data and SKU data come from separate calls: this one sends a token, while
        // getSkuByProduct sends only the product id.
        return applySchedulers(getRetrofit().create(ApiService.class).getProductById(token, productId));
    }

    //获取商品推荐列表
    public static Observable<GetRecommandProductListBean> getRecommendProducts(int currentPage, int pageSize, String customLat, String customLon) {
        // Unlike the PageLoader methods, the caller chooses the page size here. Both ints are
        // turned into strings; page 1 with size 20 becomes "1" and "20".
        return applySchedulers(getRetrofit().create(ApiService.class).getRecommendProductList(String.valueOf(currentPage), String.valueOf(pageSize), customLat, customLon));
    }

    //搜索联想词
    public static Observable<ProductBean> getExtendWordByKeyword(String token, String keyword) {
        // The keyword is forwarded exactly as given, even when empty. searchGoods instead leaves
        // empty values out of its query map.
        return applySchedulers(getRetrofit().create(ApiService.class).getExtendWordByKeyword(token, keyword));
    }

    //获取搜索记录
    public static Observable<HistoryWordList> getSearchHistory(String token) {
        // Fetches the history tied to the token's user. clearSearchHistory below removes it using
        // the same token.
        return applySchedulers(getRetrofit().create(ApiService.class).selectHistoryWordList(token));
    }

    //清空搜索记录
    public static Observable<BaseResponse> clearSearchHistory(String token) {
        // Only the token is sent, so the whole history is removed at once. No single word is
        // named.
        return applySchedulers(getRetrofit().create(ApiService.class).removeHistoryWord(token));
    }

    /**
     * Takes no arguments and no token. getInsuranceSwitch near the end of the class calls the same
     * endpoint.
     */
    public static Observable<AndroidInsuranceBean> getAndroidInsurance() {
        return applySchedulers(getRetrofit().create(ApiService.class).getAndroidInsuranceFlag());
    }

    /**
     * Looks up one brand by id without a token.
     */
    public static Observable<BrandBean> getBrandDetail(String brandId) {
        return applySchedulers(getRetrofit().create(ApiService.class).selectBrand(brandId));
    }

    /**
     * Same endpoint as getCenterAds further down; either name gives the same Observable type.
     */
    public static Observable<CenterAdBean> getCenterAd() {
        return applySchedulers(getRetrofit().create(ApiService.class).getMiddleAdvertisement());
    }

    //根据关键词获取爱购资讯列表
    public static void getInformationList(BaseActivity activity, final int position, int pageNum, String keyword, String type, final PageLoader loader) {
        // Only pageNum is converted to a string, and the page size is fixed at "10". keyword and
        // type are passed through unchanged.
        applySchedulers(getRetrofit().create(ApiService.class).selectContent(String.valueOf(pageNum), String.valueOf(10), keyword, type))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to InformationBean; a differently typed response would throw
                        // ClassCastException here.
                        handleResponse((InformationBean) value);
                    }

                    protected void handleResponse(InformationBean rsp) {
                        // Hands the article data to the loader with the caller's position.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to the loader under the same position as a success would.
                        loader.onLoadError(position, e);
                    }
                });
    }

    /**
     * currentPage is converted with String.valueOf. The coordinate strings are passed through
     * exactly as the caller formatted them.
     */
    public static Observable<AdvertisementNBean> getAdvertisements(int currentPage, int pageSize, String customLat, String customLon) {
        return applySchedulers(getRetrofit().create(ApiService.class).selectAdvertisement(String.valueOf(currentPage), String.valueOf(10), customLat, customLon));
    }

    public static Observable<BannerBgBean> getBannerBackground() {
        // No arguments. The result type is BannerBgBean.
        return applySchedulers(getRetrofit().create(ApiService.class).getIndexBackgroundAdvertisement());
    }

    //个人注册入网
    public static Observable<BaseResponse> submitPersonalRegister(String token, RegisterParamsPBean paramsPBean) {
        // Logs the bean's toString output through LogUtil before anything is sent.
        LogUtil.log("", "", "paramsPBean=" + paramsPBean);
        // Unpacks fourteen getters into positional arguments of addSingerUser. Their order must
        // match that ApiService method, because swapping two values of the same type would still
        // compile.
        return applySchedulers(getRetrofit().create(ApiService.class).addSingerUser(token, paramsPBean.getFullname(), paramsPBean.getCertType(),
                paramsPBean.getCertNo(), paramsPBean.getCertName(), paramsPBean.getMobile(), paramsPBean.getCertAddress(),
                paramsPBean.getSignatureImage(), paramsPBean.getCertPhoto(), paramsPBean.getSideCertPhoto(),
                paramsPBean.getOrderNo(), paramsPBean.getOrderItemId(), paramsPBean.getRegisterBrandNo(), paramsPBean.getIdcardholder(),
                paramsPBean.getResidence()));
    }

    //商户注册入网
    public static Observable<BaseResponse> submitAgencyRegister(String token, RegisterParamsCBean paramsCBean) {
        // Logs the company bean the same way the personal path logs its bean.
        LogUtil.log("", "", "paramsCBean=" + paramsCBean);
        // Passes eleven getters from the company bean, ending with order number and order item id.
        // Unlike the personal path it sends no brand number, ID-holder photo or residence.
        return applySchedulers(getRetrofit().create(ApiService.class).addPublicUser(token, paramsCBean.getAgencyCode(), paramsCBean.getAgencyName()
                , paramsCBean.getAgencyAddress(), paramsCBean.getCharteredImage(), paramsCBean.getSignatureImage(), paramsCBean.getAgencyPhone(),
                paramsCBean.getOtherImg(), paramsCBean.getBusinessVoucher(), paramsCBean.getLiveAddress(), paramsCBean.getOrderNo(),
                paramsCBean.getOrderItemId()));
    }
    //获取配送地址列表
    public static Observable<AddressBean> getAddressList(String token) {
        // Returns the whole list for the token in one response, with no paging.
        return applySchedulers(getRetrofit().create(ApiService.class).getShippingAddress(token));
    }

    //添加配送地址
    public static Observable<BaseResponse> addAddress(String token, String contact, String mobile, String provinceCode, String cityCode, String areaCode, String detailAddress, String label) {
        // Order is token, contact, mobile, the three region codes from province down to area, the
        // street line, then the label, all forwarded unchanged.
        return applySchedulers(getRetrofit().create(ApiService.class).addShippingAddress(token, contact, mobile, provinceCode, cityCode, areaCode, detailAddress, label));
    }

    //删除配送地址
    public static Observable<BaseResponse> deleteAddress(String token, String id) {
        // Removes one address, identified by the id string.
        return applySchedulers(getRetrofit().create(ApiService.class).deleteShippingAddress(token, id));
    }

    //退出登录
    public static Observable<BaseResponse> logout(String token) {
        // Sends the token to the server. Nothing here touches any token stored on the device.
        return applySchedulers(getRetrofit().create(ApiService.class).logout(token));
    }

    //修改收货地址
    public static Observable<BaseResponse> updateShippingAddress(String token, String addressId, String consignee, String mobile, String provice, String city, String counties, String adress, String isDefualt) {
        // All nine strings map in order onto updateShippingAddress, including isDefualt, which is
        // sent as a string rather than a boolean.
        return applySchedulers(getRetrofit().create(ApiService.class).updateShippingAddress(token, addressId, consignee, mobile, provice, city, counties, adress, isDefualt));
    }

    //获取承保记录列表
    public static void getInsureRecords(BaseActivity activity, String token, final int position, int currentPage, final PageLoader loader) {
        // Sends the token, the page as a string and the fixed size "10".
        applySchedulers(getRetrofit().create(ApiService.class).selectInsuranceList(token, String.valueOf(currentPage), String.valueOf(10)))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to NewInsureRecordBean; getInsureRecordsByType further down casts
                        // to the same type.
                        handleResponse((NewInsureRecordBean) value);
                    }

                    protected void handleResponse(NewInsureRecordBean rsp) {
                        // Passes the records to the loader under the caller's position.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page is reported to the loader under the same position.
                        loader.onLoadError(position, e);
                    }
                });
    }

    /**
     * Thirteen String arguments are forwarded in declaration order. Neighbouring fields, such as
     * certificateNo and name, cannot be told apart by the compiler if swapped.
     */
    public static Observable<PutInsuranceBean> putInsurance(String token, String sexCode, String birthday, String certificateNo, String name, String certificateType, String motorNo, String brandModel, String vehicleFrameNo, String vehicleLicenceCode, String baseCode, String mobileTelephone, String registerBarandId) {
        // All thirteen values reach ApiService.putInsurance unchanged. The response type
        // PutInsuranceBean is shared with renewInsurance and the plate-based insurance calls.
        return applySchedulers(getRetrofit().create(ApiService.class).putInsurance(token, sexCode, birthday, certificateNo, name, certificateType, motorNo, brandModel, vehicleFrameNo, vehicleLicenceCode, baseCode, mobileTelephone, registerBarandId));
    }

    //获取用户可投保的险种
    public static Observable<InsuranceBean> getInsuranceOrderTypeForUser(String token) {
        // Returns the insurance kinds available for the token's user. getInsuranceKinds below
        // sends no token at all.
        return applySchedulers(getRetrofit().create(ApiService.class).getInsuranceOrderTypeForUser(token));
    }

    //加入购物车
    public static Observable<BaseResponse> addToCart(String token, String productId, String quantity) {
        // quantity is a string, so the caller formats the count; two units go out as "2".
        return applySchedulers(getRetrofit().create(ApiService.class).addShoppingCart(token, productId, quantity));
    }

    //获取购物车列表
    public static void getShoppingCart(BaseActivity activity, String token, final int position, int currentPage, final PageLoader loader) {
        // Pages the cart ten rows at a time, with the page number sent as a string.
        applySchedulers(getRetrofit().create(ApiService.class).getShoppingCartList(token, String.valueOf(currentPage), String.valueOf(10)))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to ShoppingCartList before it is regrouped.
                        handleResponse((ShoppingCartList) value);
                    }

                    protected void handleResponse(ShoppingCartList rsp) {
                        // Unlike most loaders here, passes the whole response to
                        // ShopSection.getShopSectionList, and the loader receives the list that
                        // method builds rather than rsp.getData().
                        loader.onLoadSuccess(position, ShopSection.getShopSectionList(rsp));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loader receives the error and no section list.
                        loader.onLoadError(position, e);
                    }
                });
    }

    //修改购物车中商品
    public static Observable<BaseResponse> modifyCartItem(String token, String cartIds, String quantity, String typeOfService) {
        // cartIds, quantity and typeOfService are forwarded as single strings in that order.
        return applySchedulers(getRetrofit().create(ApiService.class).updateShoppingCartNum(token, cartIds, quantity, typeOfService));
    }

    //删除购物车商品
    public static Observable<BaseResponse> removeShoppingCart(String token, String cartId) {
        // Takes one cartId string and returns only the base response.
        return applySchedulers(getRetrofit().create(ApiService.class).removeShoppingCart(token, cartId));
    }

    //获取商品评价列表
    public static Observable<EvaluateBean> getEvaluateList(String token, int pageNum, int pageSize) {
        // Returns the Observable with caller-chosen paging. Here the ints are passed to the
        // service as ints, not converted to strings as in the PageLoader methods.
        return applySchedulers(getRetrofit().create(ApiService.class).getEvaluateList(token, pageNum, pageSize));
    }

    //获取自提门店信息
    public static void getZitiList(BaseActivity activity, String token, final int position, int currentPage, String customLon, String customLat, String goodsNumber, String keyword, String lightPark, final PageLoader loader) {
        // Longitude is sent before latitude, matching getStoreTakeEbikeList's parameter order.
        // goodsNumber, keyword and lightPark follow unchanged.
        applySchedulers(getRetrofit().create(ApiService.class).getStoreTakeEbikeList(token, String.valueOf(currentPage), String.valueOf(10), customLon, customLat, goodsNumber, keyword, lightPark))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to ZitiBean before the data is handed on.
                        handleResponse((ZitiBean) value);
                    }

                    protected void handleResponse(ZitiBean rsp) {
                        // Passes the pickup-store data to the loader with the caller's position.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the loader under the same position.
                        loader.onLoadError(position, e);
                    }
                });
    }

    //获取用户订单评价列表
    public static void getOrderEvaluates(BaseActivity activity, String token, final int position, int currentPage, final PageLoader loader) {
        // Sends only the token and paging; the result type EvaluateBean is the same one
        // getEvaluateList returns.
        applySchedulers(getRetrofit().create(ApiService.class).getMyEvaluateList(token, String.valueOf(currentPage), String.valueOf(10)))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to EvaluateBean.
                        handleResponse((EvaluateBean) value);
                    }

                    protected void handleResponse(EvaluateBean rsp) {
                        // Hands the evaluation data to the loader with the caller's position.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports the error to the loader under the same position.
                        loader.onLoadError(position, e);
                    }
                });
    }

    //获取复杂过滤值列表
    public static Observable<ComplexFilterValueList> getFilterValues(String c) {
        // Forwards its single argument unchanged and returns the filter value list.
        return applySchedulers(getRetrofit().create(ApiService.class).getComplexFilterValueList(c));
    }

    //根据关键词或者类型获取商品列表
    public static void searchGoods(BaseActivity activity, final int position, int pageNum, SearchGoodsParamsBean paramsBean, final PageLoader loader) {
        // The brand is read into a local first so placeholder labels can be cleared before the map
        // is built.
        String brand = paramsBean.getBrand();
        // 品牌占位文字不作为筛选条件
        if (ObjectUtil.isEmpty(brand) || "品牌".equals(brand) || "不限品牌".equals(brand) || "全部品牌".equals(brand)) {
            // A null brand is skipped by putIfNotEmpty. Choosing a label such as 品牌 or 全部品牌
            // therefore sends no brand key, instead of searching for a brand literally named that.
            brand = null;
        }
        // Building a map lets empty criteria be left out entirely. The finished map is handed
        // whole to getProductListByKeyword.
        Map<String, String> requestMap = new HashMap<>();
        // The token comes from the application, not from a parameter. An empty token means the
        // token key is not sent at all.
        putIfNotEmpty(requestMap, "token", activity.getApp().getToken());
        // pageNum and pageSize are always non-empty strings such as "1" and "10", so these two
        // keys are always present.
        putIfNotEmpty(requestMap, "pageNum", String.valueOf(pageNum));
        putIfNotEmpty(requestMap, "pageSize", String.valueOf(10));
        putIfNotEmpty(requestMap, "keyword", paramsBean.getKeyword());
        putIfNotEmpty(requestMap, "orderByColumn", paramsBean.getOrderByColumn());
        putIfNotEmpty(requestMap, "isAsc", paramsBean.getIsAsc());
        putIfNotEmpty(requestMap, "brand", brand);
        putIfNotEmpty(requestMap, "customLat", paramsBean.getCustomLat());
        putIfNotEmpty(requestMap, "customLon", paramsBean.getCustomLon());
        putIfNotEmpty(requestMap, "storeId", paramsBean.getStoreId());
        // Filters are added after the fixed keys. A filter whose key equals one of them, for
        // example brand with value X, replaces the earlier value; an empty filter value leaves the
        // earlier one untouched.
        for (Map.Entry<String, SearchGoodsParamsBean.FilterBean> entry : paramsBean.getFilterMap().entrySet()) {
            // A null FilterBean in the map throws NullPointerException on this line. A null or
            // empty value inside a FilterBean is simply skipped.
            putIfNotEmpty(requestMap, entry.getKey(), entry.getValue().getValue());
        }
        // Subscribes at once, and results reach the loader the same way as in the other paged
        // searches.
        applySchedulers(getRetrofit().create(ApiService.class).getProductListByKeyword(requestMap))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to ProductListByKeywordList; another response type would throw
                        // here.
                        handleResponse((ProductListByKeywordList) value);
                    }

                    protected void handleResponse(ProductListByKeywordList rsp) {
                        // Passes the matching products to the loader under the caller's position.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to the loader with the same position.
                        loader.onLoadError(position, e);
                    }
                });
    }

    /**
     * The key and value are checked together in a single array by ObjectUtil.hasEmpty. The map is left untouched
     * when that returns true, so an earlier value for the same key stays in place.
     */
    private static void putIfNotEmpty(Map<String, String> requestMap, String key, String value) {
        if (!ObjectUtil.hasEmpty(new Object[]{key, value})) {
            // put replaces any existing mapping, so when a key is added twice with non-empty
            // values, the later one wins.
            requestMap.put(key, value);
        }
    }

    //为单个或多个商品评价
    public static Observable<BaseResponse> submitEvaluate(String token, List<OrderEvaluateParams> paramsList) {
        // Image parts from every item are gathered into one flat list. Which item an image belongs
        // to is not marked in the request beyond the order of the parts.
        List<MultipartBody.Part> imgList = new ArrayList<>();
        List<Object> postList = new ArrayList<>();
        // Walks the items in order, so postList holds one text bean per item in the same order as
        // paramsList.
        for (int i = 0; i < paramsList.size(); i++) {
            postList.add(paramsList.get(i).getTxtBean());
            imgList.addAll(paramsList.get(i).getImgList());
        }
        // A fresh Gson turns all text beans into one JSON array; two items give [{...},{...}], and
        // an empty paramsList gives [].
        String json = new Gson().toJson(postList);
        // The JSON part is appended after every image. Items with two and one images produce three
        // file parts followed by evaluateJson.
        imgList.add(MultipartBody.Part.createFormData("evaluateJson", json));
        // Logs the serialised JSON before sending.
        LogUtil.log("", "", "json=" + json);
        // All images and the JSON travel as multipart parts in a single addBatchEvaluate request.
        return applySchedulers(getRetrofit().create(ApiService.class).addBatchEvaluate(token, imgList));
    }

    //获取推荐品牌
    public static Observable<RecommandBrandList> getRecommendBrands(String token) {
        // Returns the recommended brands for the token's user.
        return applySchedulers(getRetrofit().create(ApiService.class).selectRecommandBrandList(token));
    }

    //获取品牌背景广告图片
    public static Observable<BrandBackgroundAdvertisementBean> getBrandBackgroundAd(String token) {
        // Fetches the brand-page background ad; the token is its only input.
        return applySchedulers(getRetrofit().create(ApiService.class).getBrandBackgroundAdvertisement(token));
    }

    //核对收货信息
    public static Observable<ValidAddressBean> checkAddress(String token, String province, String city, String area) {
        // Checks only province, city and area; the street line is not part of this request.
        return applySchedulers(getRetrofit().create(ApiService.class).validReceiveAddress(token, province, city, area));
    }

    //下单
    public static Observable<CreateOrderBean> createOrder(String token, String shopCode) {
        // Apart from the token, shopCode is the only input the order is created from.
        return applySchedulers(getRetrofit().create(ApiService.class).createOrder(token, shopCode));
    }

    //定位后获取限时抢购商品列表
    public static Observable<ProductListByKeywordList> getLocalProducts(BaseActivity activity, int currentPage) {
        // The application cache is read at call time, so the request uses whatever location it
        // holds at that moment.
        BaseApplication app = activity.getApp();
        // String.valueOf on a double gives text such as "31.2", or "0.0" for zero.
        String customLat = String.valueOf(app.getCache().getLatitude());
        String customLon = String.valueOf(app.getCache().getLongitude());
        // Latitude is passed before longitude here, while searchShops and
        // getRecommendStoresByLocation pass longitude first to their endpoints.
        return applySchedulers(getRetrofit().create(ApiService.class).getRecommendKeywordProductList(String.valueOf(currentPage), String.valueOf(10), customLat, customLon));
    }

    //搜索商铺
    public static void searchShops(BaseActivity activity, final int position, int pageNum, SearchShopParamsBean paramsBean, final PageLoader loader) {
        // Token and coordinates come from the application rather than from parameters.
        BaseApplication app = activity.getApp();
        String token = app.getToken();
        String customLat = String.valueOf(app.getCache().getLatitude());
        String customLon = String.valueOf(app.getCache().getLongitude());
        // The deliver mode is sent as its enum ordinal, so the third constant goes out as "2".
        // Reordering that enum's constants changes what the server receives.
        applySchedulers(getRetrofit().create(ApiService.class).searchStoreByKeyword(token, String.valueOf(pageNum), String.valueOf(10), paramsBean.getKeyword(),
                customLon, customLat, String.valueOf(paramsBean.getDeliverMode().ordinal()), paramsBean.getIsAsc(), paramsBean.getOrderByColumn()))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to SelectSearchKeywordShopBean.
                        handleResponse((SelectSearchKeywordShopBean) value);
                    }

                    protected void handleResponse(SelectSearchKeywordShopBean rsp) {
                        // Hands the matching shops to the loader with the caller's position.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the loader under the same position.
                        loader.onLoadError(position, e);
                    }
                });
    }

    //取消订单
    public static Observable<BaseResponse> cancelOrder(String token, String orderNo) {
        // cancelOrder, deleteOrder, confirmReceive, refundApply and revokeRefundApply all identify
        // the order by the same kind of order number string.
        return applySchedulers(getRetrofit().create(ApiService.class).cancelOrder(token, orderNo));
    }

    //获取订单详情
    public static Observable<OrderDetailBean> getOrderDetail(String token, String orderNumber) {
        // Fetches the detail for one order number, passed here as orderNumber.
        return applySchedulers(getRetrofit().create(ApiService.class).getOrderInfoByOrderNo(token, orderNumber));
    }

    //删除订单
    public static Observable<BaseResponse> deleteOrder(String token, String orderNo) {
        // Sends only the token and order number.
        return applySchedulers(getRetrofit().create(ApiService.class).deleteOrder(token, orderNo));
    }

    //确认收货
    public static Observable<BaseResponse> confirmReceive(String token, String orderNo) {
        // Sends only the token and order number, and returns the base response.
        return applySchedulers(getRetrofit().create(ApiService.class).confirmReceive(token, orderNo));
    }

    //申请退款
    public static Observable<BaseResponse> refundApply(String token, String orderNo, String refundReason) {
        // The refund reason is free text, forwarded as given after the order number.
        return applySchedulers(getRetrofit().create(ApiService.class).refundApply(token, orderNo, refundReason));
    }

    //取消申请退款
    public static Observable<BaseResponse> revokeRefundApply(String token, String orderNo) {
        // Withdraws a refund request; the only inputs are the token and order number.
        return applySchedulers(getRetrofit().create(ApiService.class).revokeRefundApply(token, orderNo));
    }

    //获取订单列表
    public static void getOrderList(BaseActivity activity, String token, String status, final int position, int currentPage, final PageLoader loader) {
        // status comes before the paging strings, matching selectUserOrderList's order.
        applySchedulers(getRetrofit().create(ApiService.class).selectUserOrderList(token, status, String.valueOf(currentPage), String.valueOf(10)))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to OrderListBean.
                        handleResponse((OrderListBean) value);
                    }

                    protected void handleResponse(OrderListBean rsp) {
                        // Passes the orders to the loader with the caller's position.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports the error under the same position.
                        loader.onLoadError(position, e);
                    }
                });
    }

    //获取退款订单列表
    public static void getRefundOrders(BaseActivity activity, String token, int position, int currentPage, final PageLoader loader) {
        // position is not declared final, yet the anonymous subscriber can capture it because it
        // is effectively final under Java 8 and later. Assigning to it anywhere in this method
        // would stop the code compiling.
        applySchedulers(getRetrofit().create(ApiService.class).selectUserRefundOrderList(token, String.valueOf(currentPage), String.valueOf(10)))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to RefundOrderListBean.
                        handleResponse((RefundOrderListBean) value);
                    }

                    protected void handleResponse(RefundOrderListBean rsp) {
                        // Passes the refund orders to the loader with the captured position.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the loader under the same position.
                        loader.onLoadError(position, e);
                    }
                });
    }

    //根据用户地址及类型获取周边商铺
    public static void getNearbyStores(BaseActivity activity, String token, String type, double lon, double lat, final int position, int currentPage, String name, String sortWay, final PageLoader loader) {
        // The doubles are turned into strings, longitude first. Coordinates 120.1 and 30.2 go out
        // as "120.1" and "30.2", and name and sortWay are forwarded unchanged.
        applySchedulers(getRetrofit().create(ApiService.class).getEbikeStore(token, type, String.valueOf(lon), String.valueOf(lat), String.valueOf(currentPage),
                String.valueOf(10), name, sortWay))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to NearbyBean.
                        handleResponse((NearbyBean) value);
                    }

                    protected void handleResponse(NearbyBean rsp) {
                        // Hands the stores to the loader with the caller's position.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach the loader under the same position.
                        loader.onLoadError(position, e);
                    }
                });
    }

    //根据用户地址及类型获取周边商铺
    public static Subscription getRecommendStores(BaseActivity activity, String type, double lon, double lat, final int position, int currentPage, String name, String brand, String note, final PageLoader loader) {
        // Returns the Subscription, so the caller can unsubscribe and the loader is then no longer
        // called for this request. The token is read from the application, not passed in.
        return applySchedulers(getRetrofit().create(ApiService.class).selectStoreRecommend(activity.getApp().getToken(), type, String.valueOf(lon), String.valueOf(lat), String.valueOf(currentPage),
                String.valueOf(10), name, brand, note))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to RecommendStoreBean; getRecommendStoresByLocation returns the
                        // same type.
                        handleResponse((RecommendStoreBean) value);
                    }

                    protected void handleResponse(RecommendStoreBean rsp) {
                        // Passes the recommended stores to the loader under the caller's position.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the loader with the same position.
                        loader.onLoadError(position, e);
                    }
                });
    }

    //首次定位之后获取商铺列表
    public static Observable<RecommendStoreBean> getRecommendStoresByLocation(BaseActivity activity, int currentPage) {
        // Uses the cached location, read at call time, instead of parameters.
        BaseApplication app = activity.getApp();
        String customLat = String.valueOf(app.getCache().getLatitude());
        String customLon = String.valueOf(app.getCache().getLongitude());
        // Same endpoint as getRecommendStores, but type, name, brand and note are all null.
        // Coordinates go longitude first, matching that method.
        return applySchedulers(getRetrofit().create(ApiService.class).selectStoreRecommend(activity.getApp().getToken(), null, customLon, customLat, String.valueOf(currentPage),
                String.valueOf(10), null, null, null));
    }

    public static Observable<AddVehicleBean> addVehicle(String token, PublishOldCarParams paramsBean) {
        // Ten getters are passed in the order addVehicle declares them, starting with the address
        // fields and ending with brand id and price.
        return applySchedulers(getRetrofit().create(ApiService.class).addVehicle(token, paramsBean.getAddress(), paramsBean.getArea(), paramsBean.getCity(),
                paramsBean.getContent(), paramsBean.getElectricVehicleImage(), paramsBean.getMobile(), paramsBean.getProvince(), paramsBean.getTitle(),
                paramsBean.getBrandId(), paramsBean.getPrice()));
    }

    //查询自己发布的中古车列表
    public static void getOldCarList(BaseActivity activity, String token, final int position, int currentPage, String deadline, String status, final PageLoader loader) {
        // deadline and status follow the paging strings and are forwarded unchanged.
        applySchedulers(getRetrofit().create(ApiService.class).getVehicleList(token, String.valueOf(currentPage), String.valueOf(10), deadline, status))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to OldCarBean.
                        handleResponse((OldCarBean) value);
                    }

                    protected void handleResponse(OldCarBean rsp) {
                        // Hands the vehicle list to the loader with the caller's position.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports the error under the same position.
                        loader.onLoadError(position, e);
                    }
                });
    }

    //查看车主联系方式后添加联系信息
    public static Observable<BaseResponse> addContact(String token, String electricVehicleId) {
        // Records a contact for one vehicle id; getContactVehicles below lists the vehicles
        // recorded this way for the token's user.
        return applySchedulers(getRetrofit().create(ApiService.class).addContact(token, electricVehicleId));
    }

    //根据当前用户的id查询其联系的中古车
    public static void getContactVehicles(BaseActivity activity, String token, final int position, int currentPage, final PageLoader loader) {
        // Pages through the contacted vehicles ten at a time.
        applySchedulers(getRetrofit().create(ApiService.class).getContactElectricVehicle(token, String.valueOf(currentPage), String.valueOf(10)))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to ContactElectricVehicleBean.
                        handleResponse((ContactElectricVehicleBean) value);
                    }

                    protected void handleResponse(ContactElectricVehicleBean rsp) {
                        // Passes the contacted vehicles to the loader with the caller's position.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the loader under the same position.
                        loader.onLoadError(position, e);
                    }
                });
    }

    //根据Id删除添加记录
    public static Observable<BaseResponse> deleteContactByIds(String token, String ids) {
        // ids is a single string forwarded unchanged; its format is whatever deleteContactByIds
        // expects.
        return applySchedulers(getRetrofit().create(ApiService.class).deleteContactByIds(token, ids));
    }

    //中古车下架
    public static Observable<BaseResponse> soldOut(String token, String electricVehicleId) {
        // Takes one vehicle id and returns only the base response.
        return applySchedulers(getRetrofit().create(ApiService.class).soldOut(token, electricVehicleId));
    }

    //删除中古车信息
    public static Observable<BaseResponse> deleteVehicleByIds(String token, String ids) {
        // Like deleteContactByIds, takes the ids as one string.
        return applySchedulers(getRetrofit().create(ApiService.class).deleteVehicleByIds(token, ids));
    }

    //获取城市列表
    public static Observable<CityBean> getCityList(String token) {
        // Returns the city list for the token with no paging.
        return applySchedulers(getRetrofit().create(ApiService.class).getCity(token));
    }

    //输入token获取微信支付信息
    public static Observable<WeixinResponse> payByWeixin(String token, String orderNum) {
        // Same endpoint as weixinPay further down.
        return applySchedulers(getRetrofit().create(ApiService.class).createWxpayOrder(token, orderNum));
    }

    //输入token获取支付宝支付信息
    public static Observable<AlipayResponse> payByAlipay(String token, String orderNum) {
        // Same endpoint as aliPay further down.
        return applySchedulers(getRetrofit().create(ApiService.class).createAlipayOrder(token, orderNum));
    }

    //输入token获取已完成订单列表
    public static Observable<DoneOrderListBean> getDoneOrders(String token, String property) {
        // property is forwarded unchanged beside the token.
        return applySchedulers(getRetrofit().create(ApiService.class).getDoneOrderList(token, property));
    }

    //获取证件类型列表
    public static Observable<BaseCertificateBean> getCertificateTypes(String token) {
        // Uses the fixed dictionary key pingan_certificate_type. getCertificateType below lets the
        // caller name any key.
        return applySchedulers(getRetrofit().create(ApiService.class).getDictType(token, "pingan_certificate_type"));
    }

    //获取字典列表
    public static Observable<BaseCertificateBean> getCertificateType(String token, String property) {
        // Same endpoint as getCertificateTypes, with the dictionary key chosen by the caller.
        return applySchedulers(getRetrofit().create(ApiService.class).getDictType(token, property));
    }

    //获取入网中的骑友列表
    public static void getRegisterViews(BaseActivity activity, String token, final int position, int currentPage, String pageSize, final PageLoader loader) {
        // The page number is converted to a string and the page size sent is "10".
        applySchedulers(getRetrofit().create(ApiService.class).registerViewList(token, String.valueOf(currentPage), String.valueOf(10)))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to RegisterViewListBean.
                        handleResponse((RegisterViewListBean) value);
                    }

                    protected void handleResponse(RegisterViewListBean rsp) {
                        // Unwraps one level deeper than most loaders, to getRows(), so getData()
                        // must not be null or this throws NullPointerException.
                        loader.onLoadSuccess(position, rsp.getData().getRows());
                    }

                    @Override
                    public void onError(Throwable e) {
                        loader.onLoadError(position, e);
                    }
                });
    }

    //上传头像,文件参数名固定为file
    public static Observable<LoginBean> uploadAvatar(String token, File fileImg) {
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), fileImg);
        // MultipartBody.Part 的表单字段名为file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileImg.getName(), requestFile);
        // Builds the same file part as uploadImage but calls updateUserHeadImage, and the response
        // is a LoginBean rather than an UploadImgBean.
        return applySchedulers(getRetrofit().create(ApiService.class).updateUserHeadImage(token, body));
    }

    public static Observable<GetVehicleByIdBean> getVehicleById(String token, String electricVehicleId) {
        // Fetches one vehicle by id for the token's user.
        return applySchedulers(getRetrofit().create(ApiService.class).getVehicleById(token, electricVehicleId));
    }

    //更换手机号
    public static Observable<LoginBean> updatePhone(String token, String mobile, String code) {
        // Returns a LoginBean like login does; mobile and code are sent together.
        return applySchedulers(getRetrofit().create(ApiService.class).updatePhone(token, mobile, code));
    }

    //校验原手机号
    public static Observable<BaseResponse> checkUsedPhone(String token, String mobile, String code) {
        // Takes the same mobile-and-code pair as updatePhone but returns only the base response.
        return applySchedulers(getRetrofit().create(ApiService.class).checkUsedPhone(token, mobile, code));
    }

    //检查版本更新
    public static Observable<VersionUpdateBean> checkVersionUpdate(String versonCode, String id) {
        // The caller passes the app's version name; it is sent as versionCode.
        return applySchedulers(getRetrofit().create(ApiService.class).validUpdate("" + versonCode, id));
    }

    //修改注册id
    public static Observable<BaseResponse> alterRegistrationId(String token, String registrationId) {
        // Sends the registration id as given beside the token.
        return applySchedulers(getRetrofit().create(ApiService.class).alterRegistrationId(token, registrationId));
    }

    //获取可加盟的品牌列表
    public static Observable<RecruitmentBean> getRecruitments(String token) {
        // Returns the list of brands open for joining; the token is the only input.
        return applySchedulers(getRetrofit().create(ApiService.class).getMerchantEntryImage(token));
    }

    //修改昵称
    public static Observable<LoginBean> alterNickname(String token, String name) {
        // Returns a LoginBean; the new name is forwarded unchanged.
        return applySchedulers(getRetrofit().create(ApiService.class).alterNickname(token, name));
    }

    //获取未支付、未发货、已发货的订单数量
    public static Observable<AllCountBean> getOrderCounts(String token) {
        // One request returns the counts, and the result is an AllCountBean.
        return applySchedulers(getRetrofit().create(ApiService.class).selectEbikeCount(token));
    }

    //获取分享信息(赠与好友,加盟)
    public static Observable<ShareBean> getShareInfo(String token, String type, String ptype) {
        // type and ptype are forwarded unchanged after the token.
        return applySchedulers(getRetrofit().create(ApiService.class).selectShareByUserId(token, type, ptype));
    }

    public static void getProductsByAd(BaseActivity activity, final int position, int currentPage, String adId, String flag, final PageLoader loader) {
        // Sends no token; adId and flag follow the paging strings.
        applySchedulers(getRetrofit().create(ApiService.class).getProductListByAd(String.valueOf(currentPage), String.valueOf(10), adId, flag))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to ProductListByAdBean.
                        handleResponse((ProductListByAdBean) value);
                    }

                    protected void handleResponse(ProductListByAdBean rsp) {
                        // Passes the ad's products to the loader with the caller's position.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the loader under the same position.
                        loader.onLoadError(position, e);
                    }
                });
    }

    //失效保单续保
    public static Observable<PutInsuranceBean> renewInsurance(String token, String guaranteedNo, String isOonverts) {
        // Returns a PutInsuranceBean, the same type putInsurance returns; isOonverts is forwarded
        // as a string.
        return applySchedulers(getRetrofit().create(ApiService.class).payAgainInsurance(token, guaranteedNo, isOonverts));
    }

    //取消保单
    public static Observable<BaseResponse> cancelInsurance(String token, String insuranceId) {
        // Cancels by a single insurance id.
        return applySchedulers(getRetrofit().create(ApiService.class).cancelInsurance(token, insuranceId));
    }

    //删除保单
    public static Observable<BaseResponse> removeInsurance(String token, String ids) {
        // Like the other remove calls, takes the ids as one string.
        return applySchedulers(getRetrofit().create(ApiService.class).removeInsurance(token, ids));
    }

    //发布以旧换新
    public static Observable<BaseResponse> addOldfornewService(String token, String batteryType, String batteryCapacity, String batteryVoltage, String ebikeImage, String chargerImage, String province, String city, String area, String address) {
        // Ten strings are forwarded in order, from the battery fields through the two images to
        // the address parts.
        return applySchedulers(getRetrofit().create(ApiService.class).addOldfornewService(token, batteryType, batteryCapacity, batteryVoltage, ebikeImage, chargerImage, province, city, area, address));
    }

    //修改以旧换新
    public static Observable<BaseResponse> updateOldfornewService(String token, String batteryType, String batteryCapacity, String batteryVoltage, String ebikeImage, String chargerImage, String province, String city, String area, String address, String oldfornewServiceId) {
        // Same nine fields as addOldfornewService, with the service id appended last so the server
        // knows which record to change.
        return applySchedulers(getRetrofit().create(ApiService.class).updateOldfornewService(token, batteryType, batteryCapacity, batteryVoltage, ebikeImage, chargerImage, province, city, area, address, oldfornewServiceId));
    }


    //获取电池信息
    public static Observable<BatteryBean> getBatteryInfo() {
        // Takes no arguments and no token.
        return applySchedulers(getRetrofit().create(ApiService.class).getBatteryData());
    }

    //获取以旧换新服务详细
    public static Observable<ForNewDetailBean> getNewDetail(String token, String id) {
        // Fetches one trade-in service by id for the token's user.
        return applySchedulers(getRetrofit().create(ApiService.class).getOldfornewServiceById(token, id));
    }

    //删除以旧换新服务信息
    public static Observable<BaseResponse> deleteOldfornewService(String token, String ids) {
        // Takes the ids as one string.
        return applySchedulers(getRetrofit().create(ApiService.class).deleteOldfornewService(token, ids));
    }

    //选择或忽略商家报价
    public static Observable<BaseResponse> userChooseMerchant(String token, String isChoose, String oldfornewMerchantId, String oldfornewServiceId) {
        // isChoose is a string sent first, followed by the merchant id and then the service id.
        return applySchedulers(getRetrofit().create(ApiService.class).userChooseMerchant(token, isChoose, oldfornewMerchantId, oldfornewServiceId));
    }

    //获取优惠券列表
    public static void getCouponList(BaseActivity activity, final int position, int currentPage, String type, final PageLoader loader) {
        // Sends type first, then page and size, and no token.
        applySchedulers(getRetrofit().create(ApiService.class).getCouponList(type, String.valueOf(currentPage), String.valueOf(10)))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to DiscountBean.
                        handleResponse((DiscountBean) value);
                    }

                    protected void handleResponse(DiscountBean rsp) {
                        // The coupon data is reshaped by NewDiscountBean.getDataList before the
                        // loader receives it, so the loader gets that list rather than
                        // rsp.getData() itself.
                        loader.onLoadSuccess(position, NewDiscountBean.getDataList(rsp.getData()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the error text before reporting it. The loader call follows the
                        // log, so it runs even though the log comes first.
                        LogUtil.log("tag", "---onError,e=" + e.toString());
                        loader.onLoadError(position, e);
                    }
                });
    }

    //竞拍
    public static void getBiddingList(BaseActivity activity, final int position, int currentPage, String keyword, String type, final PageLoader loader) {
        // type comes before keyword in the service call, the reverse of this method's parameter
        // order.
        applySchedulers(getRetrofit().create(ApiService.class).getBiddingDetail(type, keyword, String.valueOf(currentPage), String.valueOf(10)))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to BiddingBean.
                        handleResponse((BiddingBean) value);
                    }

                    protected void handleResponse(BiddingBean rsp) {
                        // Hands the bidding data to the loader with the caller's position.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach the loader under the same position.
                        loader.onLoadError(position, e);
                    }
                });
    }

    //获取发售记录
    public static void getReleaseRecords(BaseActivity activity, int position, int currentPage, String type, final PageLoader loader) {
        // position is captured without final; this compiles only because it is effectively final,
        // so it must not be reassigned in this method.
        applySchedulers(getRetrofit().create(ApiService.class).getOldfornewServiceList(type, String.valueOf(currentPage), String.valueOf(10)))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to ReleaseRecordBean.
                        handleResponse((ReleaseRecordBean) value);
                    }

                    protected void handleResponse(ReleaseRecordBean rsp) {
                        // Passes the records to the loader with the captured position.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the loader under the same position.
                        loader.onLoadError(position, e);
                    }
                });
    }

    public static Observable<SkuByProductBean> getSkuByProduct(String productId) {
        // Sends only the product id, with no token.
        return applySchedulers(getRetrofit().create(ApiService.class).getSkuByProduct(productId));
    }

    public static Observable<EbikeMasterList> getEbikeMasters(String token) {
        // Returns the list for the token; addEbikeMaster, updateEbikeMaster and deleteEbikeMaster
        // below change it.
        return applySchedulers(getRetrofit().create(ApiService.class).getEbikeMasterList(token));
    }

    //获取保险种类
    public static Observable<NewInsuranceKindBean> getInsuranceKinds() {
        // No arguments and no token.
        return applySchedulers(getRetrofit().create(ApiService.class).getOrderInsuranceType());
    }

    //删除入网人
    public static Observable<BaseResponse> deleteEbikeMaster(String token, String ids) {
        // Takes the ids as one string.
        return applySchedulers(getRetrofit().create(ApiService.class).deleteEbikeMaster(token, ids));
    }

    public static Observable<PutInsuranceBean> submitInsuranceInfoWithPlate(String plate, String existType, String policyId, String idCard) {
        // Sends no token; plate, existType, policyId and idCard are forwarded in that order.
        return applySchedulers(getRetrofit().create(ApiService.class).putInsuranceWithPlate(plate, existType, policyId, idCard));
    }

    public static Observable<PutInsuranceBean> putInsurance4RegisterPlate(String idCard, String controlPlate, String existType) {
        // Sends no token; the ID number is first, then the plate and existType.
        return applySchedulers(getRetrofit().create(ApiService.class).putInsurance4RegisterPlate(idCard, controlPlate, existType));
    }

    //放弃购买保险
    public static Observable<BaseResponse> giveupBuyInsurance(String token, String registerBrandId) {
        // Identifies the record by registerBrandId beside the token.
        return applySchedulers(getRetrofit().create(ApiService.class).giveupBuyInsurance(token, registerBrandId));
    }

    //删除以旧换新服务的优惠券
    public static Observable<BaseResponse> deleteCouponByOldfornewServiceId(String token, String oldfornewServiceId) {
        // Targets coupons by the trade-in service id.
        return applySchedulers(getRetrofit().create(ApiService.class).deleteCouponByOldfornewServiceId(token, oldfornewServiceId));
    }

    //获取优惠券详情
    public static Observable<CouponGetedBean> getCommonCoupon(String token, String couponId) {
        // Fetches one coupon's detail by id.
        return applySchedulers(getRetrofit().create(ApiService.class).getCommonCoupon(token, couponId));
    }

    //用户领取优惠券
    public static Observable<BaseResponse> userGetCoupon(String token, String couponId) {
        // Claims the coupon with the given id for the token's user.
        return applySchedulers(getRetrofit().create(ApiService.class).userGetCoupon(token, couponId));
    }

    //保存入网人信息
    public static Observable<BaseResponse> addEbikeMaster(String token, RegisterParamsPBean paramsPBean) {
        // Uses ten of the personal bean's getters, leaving out the signature, order and
        // brand-number fields that submitPersonalRegister also sends.
        return applySchedulers(getRetrofit().create(ApiService.class).addEbikeMaster(token, paramsPBean.getFullname(), paramsPBean.getCertType(),
                paramsPBean.getCertNo(), paramsPBean.getCertName(), paramsPBean.getMobile(), paramsPBean.getCertAddress(),
                paramsPBean.getCertPhoto(), paramsPBean.getSideCertPhoto(), paramsPBean.getIdcardholder(), paramsPBean.getResidence()));
    }

    //修改入网人信息
    public static Observable<BaseResponse> updateEbikeMaster(String token, RegisterParamsPBean paramsPBean, String ebikeMasterId) {
        // ebikeMasterId goes between the side certificate photo and idcardholder, where the
        // ApiService method declares it.
        return applySchedulers(getRetrofit().create(ApiService.class).updateEbikeMaster(token, paramsPBean.getFullname(), paramsPBean.getCertType(),
                paramsPBean.getCertNo(), paramsPBean.getCertName(), paramsPBean.getMobile(), paramsPBean.getCertAddress(),
                paramsPBean.getCertPhoto(), paramsPBean.getSideCertPhoto(), ebikeMasterId, paramsPBean.getIdcardholder(), paramsPBean.getResidence()));
    }

    //获取待买配件列表
    public static void getWaitBuyList(BaseActivity activity, final int position, int currentPage, String type, final PageLoader loader) {
        // Sends type first, then the paging strings, and no token.
        applySchedulers(getRetrofit().create(ApiService.class).selectWaitBuyInsuranceList(type, String.valueOf(currentPage), String.valueOf(10)))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to WaitBuyBean.
                        handleResponse((WaitBuyBean) value);
                    }

                    protected void handleResponse(WaitBuyBean rsp) {
                        // Hands the list to the loader with the caller's position.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports the error under the same position.
                        loader.onLoadError(position, e);
                    }
                });
    }

    //用户获取车险记录
    public static void getInsureRecordsByType(BaseActivity activity, String type, final int position, int currentPage, final PageLoader loader) {
        // Sends no token; type comes before the paging strings.
        applySchedulers(getRetrofit().create(ApiService.class).selectWaitPayInsuranceList(type, String.valueOf(currentPage), String.valueOf(10)))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to NewInsureRecordBean, the same type getInsureRecords uses.
                        handleResponse((NewInsureRecordBean) value);
                    }

                    protected void handleResponse(NewInsureRecordBean rsp) {
                        // Passes the records to the loader with the caller's position.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the loader under the same position.
                        loader.onLoadError(position, e);
                    }
                });
    }

    /**
     * position is captured below without final and must stay unassigned.
     */
    public static void getSpecialProducts(BaseActivity activity, int position, int currentPage, String keyword, final PageLoader loader) {
        BaseApplication app = activity.getApp();
        // Token and location come from the application. The coordinates are turned into text with
        // "" + on the double, latitude first, which gives the same text as String.valueOf.
        applySchedulers(getRetrofit().create(ApiService.class).getSpecialProducts(app.getToken(), String.valueOf(currentPage), String.valueOf(10), keyword, "" + app.getCache().getLatitude(), "" + app.getCache().getLongitude()))
                .subscribe(new BaseSubscriber(activity) {
                    @Override
                    protected void onSuccess(BaseResponse value) {
                        // Casts to SpecialProductsBean.
                        handleResponse((SpecialProductsBean) value);
                    }

                    protected void handleResponse(SpecialProductsBean rsp) {
                        // Hands the products to the loader with the caller's position.
                        loader.onLoadSuccess(position, rsp.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach the loader under the same position.
                        loader.onLoadError(position, e);
                    }
                });
    }

    // The wrappers below are the names the screens call; each reaches the ApiService method it stands for.

    public static Observable<AlipayResponse> aliPay(String token, String orderNo) {
        // Same endpoint and result as payByAlipay.
        return applySchedulers(getRetrofit().create(ApiService.class).createAlipayOrder(token, orderNo));
    }

    public static Observable<WeixinResponse> weixinPay(String token, String orderNo) {
        // Same endpoint and result as payByWeixin.
        return applySchedulers(getRetrofit().create(ApiService.class).createWxpayOrder(token, orderNo));
    }

    public static void getDiscounts(BaseActivity activity, final int position, int currentPage, String token, final PageLoader loader) {
        // Forwards its arguments by position to getCouponList and adds no behaviour of its own.
        getCouponList(activity, position, currentPage, token, loader);
    }

    public static void getMyEvaluationList(BaseActivity activity, String token, final int position, int currentPage, final PageLoader loader) {
        // Delegates to getOrderEvaluates with the same arguments in the same order.
        getOrderEvaluates(activity, token, position, currentPage, loader);
    }

    public static void getStarStoreList(BaseActivity activity, String token, final int position, int currentPage, String orderByColumn, String isAsc, final PageLoader loader) {
        // Forwards by position to getStarStores, so the fifth and sixth arguments land in that
        // method's keyword and type slots.
        getStarStores(activity, token, position, currentPage, orderByColumn, isAsc, loader);
    }

    //发布中古车
    public static Observable<AddVehicleBean> submitPublish(String token, PublishOldCarParams paramsBean) {
        // Delegates to addVehicle, so both names build the same ten-field request.
        return addVehicle(token, paramsBean);
    }

    public static Observable<CouponGetedBean> getReceivedCoupon(String token, String commonFlag) {
        // Calls the same endpoint as getCommonCoupon, passing commonFlag in the second position.
        return applySchedulers(getRetrofit().create(ApiService.class).getCommonCoupon(token, commonFlag));
    }

    public static Observable<CenterAdBean> getCenterAds() {
        // Same endpoint as getCenterAd.
        return applySchedulers(getRetrofit().create(ApiService.class).getMiddleAdvertisement());
    }

    public static Observable<AndroidInsuranceBean> getInsuranceSwitch() {
        // Same endpoint as getAndroidInsurance.
        return applySchedulers(getRetrofit().create(ApiService.class).getAndroidInsuranceFlag());
    }

}
