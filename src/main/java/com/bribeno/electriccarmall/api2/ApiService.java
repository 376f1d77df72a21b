/*
 * Declares the Retrofit contract for the app's backend: each abstract method binds one relative
 * server path and its parameters to an rx.Observable of a response model, and Retrofit builds and
 * sends the HTTP request when that Observable is subscribed. Parameters marked @Query go into the
 * URL query string, @Field into a form-encoded body that @FormUrlEncoded enables, and @Part into a
 * multipart body that @Multipart enables. Five agreement-page URL constants are built once, when
 * the interface is initialized, by joining ApiConfig's base URL with fixed paths. The interface
 * keeps no state between calls, and most methods take the token string from the caller on every
 * call.
 */
package com.bribeno.electriccarmall.api2;

import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.ApiConfig;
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
import com.bribeno.electriccarmall.model.NewInsuranceKindBean;
import com.bribeno.electriccarmall.model.NewInsureRecordBean;
import com.bribeno.electriccarmall.model.OldCarBean;
import com.bribeno.electriccarmall.model.OrderDetailBean;
import com.bribeno.electriccarmall.model.OrderListBean;
import com.bribeno.electriccarmall.model.ProductBean;
import com.bribeno.electriccarmall.model.ProductListByAdBean;
import com.bribeno.electriccarmall.model.ProductListByKeywordList;
import com.bribeno.electriccarmall.model.PutInsuranceBean;
import com.bribeno.electriccarmall.model.RecommandBrandList;
import com.bribeno.electriccarmall.model.RecommendStoreBean;
import com.bribeno.electriccarmall.model.RecruitmentBean;
import com.bribeno.electriccarmall.model.RefundOrderListBean;
import com.bribeno.electriccarmall.model.RegisterViewListBean;
import com.bribeno.electriccarmall.model.ReleaseRecordBean;
import com.bribeno.electriccarmall.model.SelectSearchKeywordShopBean;
import com.bribeno.electriccarmall.model.SendShortBean;
import com.bribeno.electriccarmall.model.ShareBean;
import com.bribeno.electriccarmall.model.ShoppingCartList;
import com.bribeno.electriccarmall.model.SkuByProductBean;
import com.bribeno.electriccarmall.model.SpecialProductsBean;
import com.bribeno.electriccarmall.model.UploadImgBean;
import com.bribeno.electriccarmall.model.ValidAddressBean;
import com.bribeno.electriccarmall.model.VersionUpdateBean;
import com.bribeno.electriccarmall.model.WaitBuyBean;
import com.bribeno.electriccarmall.model.WeixinResponse;
import com.bribeno.electriccarmall.model.ZitiBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * The private static helpers need Java 9 or later, and the rx.Observable return types need an
 * RxJava 1 call adapter on the Retrofit instance. Every path here is relative, so Retrofit
 * resolves it against the base URL that instance is built with.
 */
public interface ApiService {

    /**
     * Interface fields are implicitly public static final, so this value is computed once, during
     * interface initialization, and never changes afterwards. It can call a helper declared below
     * it because that helper reads only ApiConfig and no other field of this interface.
     */
    String yierServiceAgreementUrl = buildYierServiceAgreementUrl();

    /**
     * The result of getInstance() is discarded, but the call still runs before getBaseUrl() is
     * read. The path is joined with a plain +, with no separator, so a base URL "X/" gives
     * "X/app/common/agreements/yierServiceAgreement". A base URL without a trailing slash would
     * run straight into "app".
     */
    private static String buildYierServiceAgreementUrl() {
        ApiConfig.getInstance();
        return ApiConfig.getBaseUrl() + "app/common/agreements/yierServiceAgreement";
    }
    /**
     * This constant is built the same way as the one above and is also fixed at interface
     * initialization. A base URL changed later in ApiConfig does not reach it.
     */
    String userUsageAgreementUrl = buildUserUsageAgreementUrl();

    private static String buildUserUsageAgreementUrl() {
        ApiConfig.getInstance();
        return ApiConfig.getBaseUrl() + "app/common/agreements/userUsageAgreement";
    }
    /**
     * This constant follows the same get-instance-then-concatenate pattern, with the
     * insurance-notes agreement path appended.
     */
    String insuranceNotesAgreementUrl = buildInsuranceNotesAgreementUrl();

    private static String buildInsuranceNotesAgreementUrl() {
        ApiConfig.getInstance();
        return ApiConfig.getBaseUrl() + "app/common/agreements/insuranceNotesAgreement";
    }
    /**
     * This constant follows the same pattern, with the insurance-clauses agreement path appended.
     */
    String insuranceClausesAgreementUrl = buildInsuranceClausesAgreementUrl();

    private static String buildInsuranceClausesAgreementUrl() {
        ApiConfig.getInstance();
        return ApiConfig.getBaseUrl() + "app/common/agreements/insuranceClausesAgreement";
    }
    /**
     * The constant's name and the server path differ. The URL ends in
     * "disclosureOfSolvencyAgreement", as the helper below shows.
     */
    String solvencyDisclosureAgreementUrl = buildSolvencyDisclosureAgreementUrl();

    private static String buildSolvencyDisclosureAgreementUrl() {
        ApiConfig.getInstance();
        return ApiConfig.getBaseUrl() + "app/common/agreements/disclosureOfSolvencyAgreement";
    }

    /**
     * Both values are form fields, so Retrofit URL-encodes them into the request body. Whatever
     * separator the caller puts inside ids is sent as one encoded string.
     */
    @POST("app/custom/oldfornew/deleteOldfornewService")
    @FormUrlEncoded
    rx.Observable<BaseResponse> deleteOldfornewService(@Field("token") String token,
                                                @Field("ids") String ids);

    /**
     * This request has the same two-field shape as deleteOldfornewService but targets the
     * register_plate path. The reply is parsed into the shared BaseResponse model.
     */
    @POST("app/custom/register_plate/deleteEbikeMaster")
    @FormUrlEncoded
    rx.Observable<BaseResponse> deleteEbikeMaster(@Field("token") String token,
                                           @Field("ids") String ids);

    /**
     * This request sends only the token and one registerBrandId. The server's result comes back as
     * a BaseResponse.
     */
    @POST("app/custom/register_plate/giveupBuyInsurance")
    @FormUrlEncoded
    rx.Observable<BaseResponse> giveupBuyInsurance(@Field("token") String token,
                                            @Field("registerBrandId") String registerBrandId);

    /**
     * The route keeps "Byoldfornew" in lower case, while the Java method name capitalises it. Only
     * the annotation string reaches the server.
     */
    @POST("app/custom/oldfornew/deleteCouponByoldfornewServiceId")
    @FormUrlEncoded
    rx.Observable<BaseResponse> deleteCouponByOldfornewServiceId(@Field("token") String token,
                                                          @Field("oldfornewServiceId") String oldfornewServiceId);

    /**
     * This is a GET request, so token and commonFlag travel in the URL query. Retrofit leaves out
     * any query parameter passed as null.
     */
    @GET("app/custom/oldfornew/commonCoupon")
    rx.Observable<CouponGetedBean> getCommonCoupon(@Query("token") String token,
                                            @Query("commonFlag") String commonFlag);

    @POST("app/custom/oldfornew/userGetCoupon")
    @FormUrlEncoded
    rx.Observable<BaseResponse> userGetCoupon(@Field("token") String token,
                                       @Field("couponId") String couponId);

    /**
     * This request takes no parameters, not even a token, so it can be called before login.
     */
    @GET("app/custom/homePage/getIndexBackgroundAdvertisement")
    rx.Observable<BannerBgBean> getIndexBackgroundAdvertisement();


    /**
     * The mobile number is sent as a URL query parameter of a GET request. The code later passed
     * to phoneLogin or updatePhone is sent the same way in updatePhone.
     */
    @GET("app/custom/user-login/sendShort")
    rx.Observable<SendShortBean> sendShortMessage(@Query("mobile") String mobile);

    /**
     * pageNum and pageSize are primitive ints here, so they are always sent and cannot be left
     * out. Most other paged calls take Strings, and there a null makes Retrofit drop the
     * parameter.
     */
    @GET("app/custom/evaluate/getEvaluateList")
    rx.Observable<EvaluateBean> getEvaluateList(@Query("productId") String productId,
                                         @Query("pageNum") int pageNum,
                                         @Query("pageSize") int pageSize);

    @POST("app/custom/ebikeStore/updateStarStore")
    @FormUrlEncoded
    rx.Observable<BaseResponse> updateStarStore(@Query("token") String token,
                                         @Field("storeId") String storeId);

    /**
     * All three values go in the form body. A null registrationId is dropped from the body rather
     * than sent as the text "null".
     */
    @POST("app/custom/user-login/phoneLogin")
    @FormUrlEncoded
    rx.Observable<LoginBean> phoneLogin(@Field("mobile") String mobile,
                                 @Field("code") String code,
                                 @Field("registrationId") String registrationId);


    //获取门店详情
    @POST("app/custom/ebikeStore/getEbikeStoreById")
    @FormUrlEncoded
    rx.Observable<GetEbikeStoreByIdBean> getEbikeStoreById(@Field("token") String token,
                                                    @Field("storeId") String storeId,
                                                    @Field("storeLon1") String storeLon1,
                                                    @Field("storeLat1") String storeLat1
    );

    //获取收藏过的门店列表
    @POST("app/custom/ebikeStore/getStarStore")
    @FormUrlEncoded
    rx.Observable<GetStarStoreBean> getStarStore(@Query("token") String token,
                                          @Field("pageNum") String pageNum,
                                          @Field("pageSize") String pageSize,
                                          @Field("orderByColumn") String orderByColumn,
                                          @Field("isAsc") String isAsc
    );

    /**
     * The latitude parameter comes before longitude in this signature, which is the reverse of
     * getEbikeStoreById. Callers must match the order of each method, because swapped arguments
     * still produce a valid request.
     */
    @GET("app/custom/oldfornew/specialProducts")
    rx.Observable<SpecialProductsBean> getSpecialProducts(@Query("token") String token,
                                                   @Query("pageNum") String pageNum,
                                                   @Query("pageSize") String pageSize,
                                                   @Query("couponId") String couponId,
                                                   @Query("storeLat1") String storeLat1,
                                                   @Query("storeLon1") String storeLon1
    );


    /**
     * Retrofit uses the annotation strings "provice", "adress" and "isDefualt" exactly as written
     * for the field names. Renaming Java parameters has no effect on the request, but editing
     * these strings changes what the server receives.
     */
    @POST("app/custom/shippingAddress/addShippingAddress")
    @FormUrlEncoded
    rx.Observable<BaseResponse> addShippingAddress(@Field("token") String token,
                                            @Field("consignee") String consignee,
                                            @Field("mobile") String mobile,
                                            @Field("provice") String provice,
                                            @Field("city") String city,
                                            @Field("counties") String counties,
                                            @Field("adress") String adress,
                                            @Field("isDefualt") String isDefualt

    );
    /**
     * This request takes the same fields as addShippingAddress, plus addressId to select the
     * record. It is a POST to a path that begins with "getupdate" and ends with three s.
     */
    @POST("app/custom/shippingAddress/getupdateShippingAddresss")
    @FormUrlEncoded
    rx.Observable<BaseResponse> updateShippingAddress(@Field("token") String token,
                                               @Field("addressId") String addressId,
                                               @Field("consignee") String consignee,
                                               @Field("mobile") String mobile,
                                               @Field("provice") String provice,
                                               @Field("city") String city,
                                               @Field("counties") String counties,
                                               @Field("adress") String adress,
                                               @Field("isDefualt") String isDefualt

    );


    /**
     * Only token, batteryVoltage and province travel in the URL query. The other seven values go
     * in the form body, so the annotation on each parameter decides where it is sent, not its
     * position.
     */
    @POST("app/custom/oldfornew/addOldfornewService")
    @FormUrlEncoded
    rx.Observable<BaseResponse> addOldfornewService(@Query("token") String token,
                                             @Field("batteryType") String batteryType,
                                             @Field("batteryCapacity") String batteryCapacity,
                                             @Query("batteryVoltage") String batteryVoltage,
                                             @Field("ebikeImage") String ebikeImage,
                                             @Field("chargerImage") String chargerImage,
                                             @Query("province") String province,
                                             @Field("city") String city,
                                             @Field("area") String area,
                                             @Field("address") String address);

    /**
     * This is the only used-vehicle write call in the interface that returns a model other than
     * BaseResponse. The reply is parsed into AddVehicleBean.
     */
    @POST("app/custom/usedElectricVehicle/addVehicle")
    @FormUrlEncoded
    rx.Observable<AddVehicleBean> addVehicle(@Field("token") String token,
                                      @Field("address") String address,
                                      @Field("area") String area,
                                      @Field("city") String city,
                                      @Field("content") String content,
                                      @Field("electricVehicleImage") String electricVehicleImage,
                                      @Field("mobile") String mobile,
                                      @Field("province") String province,
                                      @Field("title") String title,
                                      @Field("brandId") String brandId,
                                      @Field("price") String price);

    /**
     * The image parameters are plain strings sent as form fields, not multipart parts. Any file
     * must already be uploaded, for example through uploadFile, with its resulting string passed
     * here.
     */
    @POST("app/custom/register_plate/add_public_user")
    @FormUrlEncoded
    rx.Observable<BaseResponse> addPublicUser(@Field("token") String token,
                                       @Field("agencyCode") String agencyCode,
                                       @Field("agencyName") String agencyName,
                                       @Field("agencyAddress") String agencyAddress,
                                       @Field("charteredImage") String charteredImage,
                                       @Field("signatureImage") String signatureImage,
                                       @Field("agencyPhone") String agencyPhone,
                                       @Field("otherImg") String otherImg,
                                       @Field("businessVoucher") String businessVoucher,
                                       @Field("liveAddress") String liveAddress,
                                       @Field("orderNo") String orderNo,
                                       @Field("orderItemId") String orderItemId);

    /**
     * Wire names come from the annotations, so the Java parameter motor_no is sent as "motorNo"
     * and codeAndBasicCode as "baseCode". "registerBarandId" is the spelling on the wire.
     */
    @POST("app/custom/register_plate/put_insurance")
    @FormUrlEncoded
    rx.Observable<PutInsuranceBean> putInsurance(@Field("token") String token,
                                          @Field("sexCode") String sexCode,
                                          @Field("birthday") String birthday,
                                          @Field("certificateNo") String certificateNo,
                                          @Field("name") String name,
                                          @Field("certificateType") String certificateType,
                                          @Field("motorNo") String motor_no,
                                          @Field("brandModel") String brandModel,
                                          @Field("vehicleFrameNo") String vehicleFrameNo,
                                          @Field("vehicleLicenceCode") String vehicleLicenceCode,
                                          @Field("baseCode") String codeAndBasicCode,
                                          @Field("mobileTelephone") String mobileTelephone,
                                          @Field("registerBarandId") String registerBarandId);

    /**
     * This request is form-encoded with fifteen string fields, including the image strings. The
     * path segment reads "add_singer_user".
     */
    @POST("app/custom/register_plate/add_singer_user")
    @FormUrlEncoded
    rx.Observable<BaseResponse> addSingerUser(@Field("token") String token,
                                       @Field("fullname") String fullname,
                                       @Field("certType") String certType,
                                       @Field("certNo") String certNo,
                                       @Field("certName") String certName,
                                       @Field("mobile") String mobile,
                                       @Field("certAddress") String certAddress,
                                       @Field("signatureImage") String signatureImage,
                                       @Field("certPhoto") String certPhoto,
                                       @Field("sideCertPhoto") String sideCertPhoto,
                                       @Field("orderNo") String orderNo,
                                       @Field("orderItemId") String orderItemId,
                                       @Field("registerBrandNo") String registerBrandNo,
                                       @Field("handCardImage") String handCardImage,
                                       @Field("liveImage") String liveImage
    );

    /**
     * Each MultipartBody.Part in the list becomes its own part in one multipart request, and each
     * part carries its own name and headers. The token is sent in the URL query, not as a part.
     */
    @POST("app/custom/evaluate/addBatchEvaluate")
    @Multipart
    rx.Observable<BaseResponse> addBatchEvaluate(@Query("token") String token,
                                          @Part List<MultipartBody.Part> photos);

    @POST("app/common/file/upload")
    @Multipart
    rx.Observable<UploadImgBean> uploadFile(@Query("token") String token, @Part MultipartBody.Part photo);


    //根据关键字获取商品
    @GET("app/custom/product/getProductListByKeyword")
    rx.Observable<ProductListByKeywordList> getProductListByKeyword(@QueryMap Map<String, String> map);


    //获取中间广告
    @GET("app/custom/homePage/selectMiddleAdvertisement")
    rx.Observable<CenterAdBean> getMiddleAdvertisement();


    //退出登录
    @POST("app/custom/user-login/logout")
    @FormUrlEncoded
    rx.Observable<BaseResponse> logout(@Field("token") String token
    );

    //获取商品详情
    @GET("app/custom/product/getProductById")
    rx.Observable<GetProductByIdBean> getProductById(@Query("token") String token,
                                              @Query("productId") String productId
    );


    //获取保险单列表
    @GET("app/custom/register_plate/sel_insurance_list")
    rx.Observable<NewInsureRecordBean> selectInsuranceList(@Query("token") String token,
                                                    @Query("pageNum") String pageNum,
                                                    @Query("pageSize") String pageSize
    );

    //获取推荐商品列表
    @GET("app/custom/product/getRecommandProductList")
    rx.Observable<GetRecommandProductListBean> getRecommendProductList(@Query("pageNum") String pageNum,
                                                                @Query("pageSize") String pageSize,
                                                                @Query("customLat") String customLat,
                                                                @Query("customLon") String customLon
    );

    // 获取二手车列表
    @GET("app/custom/usedElectricVehicle/getVehicleList")
    rx.Observable<OldCarBean> getVehicleList(@Query("token") String token,
                                      @Query("pageNum") String pageNum,
                                      @Query("pageSize") String pageSize,
                                      @Query("flag") String flag,
                                      @Query("city") String city
    );


    /**
     * The longitude parameter comes before latitude here, and both use the names customLon and
     * customLat. Other store calls use storeLon1 and storeLat1.
     */
    @POST("app/custom/ebikeStore/getStoreTakeEbikeList")
    @FormUrlEncoded
    rx.Observable<ZitiBean> getStoreTakeEbikeList(@Field("token") String token,
                                           @Field("pageNum") String pageNum,
                                           @Field("pageSize") String pageSize,
                                           @Field("orderByColumn") String orderByColumn,
                                           @Field("isAsc") String isAsc,
                                           @Field("customLon") String customLon,
                                           @Field("customLat") String customLat,
                                           @Field("storeId") String storeId);


    //根据搜索词搜索门店
    @POST("app/custom/homePage/selectSearchKeyword")
    @FormUrlEncoded
    rx.Observable<SelectSearchKeywordShopBean> searchStoreByKeyword(@Field("token") String token,
                                                             @Field("pageNum") String pageNum,
                                                             @Field("pageSize") String pageSize,
                                                             @Field("keyword") String keyword,
                                                             @Field("storeLon1") String storeLon1,
                                                             @Field("storeLat1") String storeLat1,
                                                             @Field("deliverMode") String deliverMode,
                                                             @Field("isAsc") String isAsc,
                                                             @Field("orderByColumn") String orderByColumn
    );

    /**
     * This request mirrors addOldfornewService, with the same split of query and form values, plus
     * oldfornewServiceId to pick the record to update.
     */
    @POST("app/custom/oldfornew/updateOldfornewService")
    @FormUrlEncoded
    rx.Observable<BaseResponse> updateOldfornewService(@Query("token") String token,
                                                @Field("batteryType") String batteryType,
                                                @Field("batteryCapacity") String batteryCapacity,
                                                @Query("batteryVoltage") String batteryVoltage,
                                                @Field("ebikeImage") String ebikeImage,
                                                @Field("chargerImage") String chargerImage,
                                                @Query("province") String province,
                                                @Field("city") String city,
                                                @Field("area") String area,
                                                @Field("address") String address,
                                                @Field("oldfornewServiceId") String oldfornewServiceId);

    /**
     * The field set is that of addEbikeMaster plus ebikeMasterId. This request uses cardBefore and
     * cardAfter, while addSingerUser uses certPhoto and sideCertPhoto.
     */
    @POST("app/custom/register_plate/updateEbikeMaster")
    @FormUrlEncoded
    rx.Observable<BaseResponse> updateEbikeMaster(@Field("token") String token,
                                           @Field("fullname") String fullname,
                                           @Field("certType") String certType,
                                           @Field("certNo") String certNo,
                                           @Field("certName") String certName,
                                           @Field("mobile") String mobile,
                                           @Field("certAddress") String certAddress,
                                           @Field("cardBefore") String cardBefore,
                                           @Field("cardAfter") String cardAfter,
                                           @Field("ebikeMasterId") String ebikeMasterId,
                                           @Field("handCardImage") String handCardImage,
                                           @Field("liveImage") String liveImage
    );

    /**
     * The head image goes as one multipart part, with the token in the query. The reply is parsed
     * into the same LoginBean used by phoneLogin.
     */
    @POST("app/custom/biz_user/updateUserHeadImage")
    @Multipart
    rx.Observable<LoginBean> updateUserHeadImage(@Query("token") String token, @Part MultipartBody.Part photo);

    /**
     * This request takes no parameters and no token.
     */
    @GET("app/custom/oldfornew/getBatteryData")
    rx.Observable<BatteryBean> getBatteryData();


    //获取用户搜索过的关键字列表
    @POST("app/custom/homePage/selectHistoryWordList")
    @FormUrlEncoded
    rx.Observable<HistoryWordList> selectHistoryWordList(@Field("token") String token);


    //根据关键字查询扩展词
    @GET("app/custom/product/getExtendWordByKeyword")
    rx.Observable<ProductBean> getExtendWordByKeyword(@Query("token") String token,
                                               @Query("keyword") String keyword
    );


    //添加商品到购物车
    @POST("app/custom/shoppingCart/addShoppingCart")
    @FormUrlEncoded
    rx.Observable<BaseResponse> addShoppingCart(@Field("token") String token,
                                         @Field("productSkuId") String productSkuId,
                                         @Field("cartNumber") String cartNumber
    );


    /**
     * The path is the same as getRecommendProductList, but the reply is parsed into
     * ProductListByKeywordList. Changing the server reply affects both methods differently.
     */
    @GET("app/custom/product/getRecommandProductList")
    rx.Observable<ProductListByKeywordList> getRecommendKeywordProductList(@Query("pageNum") String pageNum,
                                                                    @Query("pageSize") String pageSize,
                                                                    @Query("customLat") String customLat,
                                                                    @Query("customLon") String customLon
    );
    /**
     * The latitude parameter comes before longitude here, unlike selectStoreRecommend and
     * searchStoreByKeyword. Swapping them still builds a valid request with the wrong coordinates.
     */
    @POST("app/custom/ebikeStore/getEbikeStore")
    @FormUrlEncoded
    rx.Observable<NearbyBean> getEbikeStore(@Field("token") String token,
                                     @Field("deliverMode") String deliverMode,
                                     @Field("storeLat1") String storeLat1,
                                     @Field("storeLon1") String storeLon1,
                                     @Field("pageNum") String pageNum,
                                     @Field("pageSize") String pageSize,
                                     @Field("orderByColumn") String orderByColumn,
                                     @Field("isAsc") String isAsc
    );




    /**
     * The parameter order is keyword, then longitude, latitude, paging, deliverMode, isAsc, and
     * orderByColumn last.
     */
    @POST("app/custom/homePage/selectStoreRecommend")
    @FormUrlEncoded
    rx.Observable<RecommendStoreBean> selectStoreRecommend(@Field("token") String token,
                                                    @Field("keyword") String keyword,
                                                    @Field("storeLon1") String storeLon1,
                                                    @Field("storeLat1") String storeLat1,
                                                    @Field("pageNum") String pageNum,
                                                    @Field("pageSize") String pageSize,
                                                    @Field("deliverMode") String deliverMode,
                                                    @Field("isAsc") String isAsc,
                                                    @Field("orderByColumn") String orderByColumn
    );

    /**
     * "addEbikeMaser" is the path string as written. Retrofit sends the request there no matter
     * what the method is called.
     */
    @POST("app/custom/register_plate/addEbikeMaser")
    @FormUrlEncoded
    rx.Observable<BaseResponse> addEbikeMaster(@Field("token") String token,
                                        @Field("fullname") String fullname,
                                        @Field("certType") String certType,
                                        @Field("certNo") String certNo,
                                        @Field("certName") String certName,
                                        @Field("mobile") String mobile,
                                        @Field("certAddress") String certAddress,
                                        @Field("cardBefore") String cardBefore,
                                        @Field("cardAfter") String cardAfter,
                                        @Field("handCardImage") String handCardImage,
                                        @Field("liveImage") String liveImage
    );

    /**
     * This binds the same path as getInsuranceOrderTypeForUser, but it sends no token and parses
     * the reply into NewInsuranceKindBean.
     */
    @GET("app/custom/register_plate/get_order_insurance_type")
    rx.Observable<NewInsuranceKindBean> getOrderInsuranceType();


    //删除搜索历史关键字
    @POST("app/custom/homePage/removeHistoryWord")
    @FormUrlEncoded
    rx.Observable<BaseResponse> removeHistoryWord(@Field("token") String token
    );


    /**
     * The path segment is "getdelShippingAddresss" and the request is a POST with the addressId
     * field.
     */
    @POST("app/custom/shippingAddress/getdelShippingAddresss")
    @FormUrlEncoded
    rx.Observable<BaseResponse> deleteShippingAddress(@Field("token") String token,
                                               @Field("addressId") String addressId
    );

    //获取购物车列表
    @GET("app/custom/shoppingCart/getshoppingCartList")
    rx.Observable<ShoppingCartList> getShoppingCartList(@Query("token") String token,
                                                 @Query("pageNum") String pageNum,
                                                 @Query("pageSize") String pageSize
    );

    //获取资讯
    @POST("app/custom/homePage/selectContent")
    @FormUrlEncoded
    rx.Observable<InformationBean> selectContent(@Field("pageNum") String pageNum,
                                          @Field("pageSize") String pageSize,
                                          @Field("orderByColumn") String orderByColumn,
                                          @Field("isAsc") String isAsc
    );


    /**
     * This request takes no parameters. It uses the common jpush path rather than a custom one.
     */
    @GET("app/common/jpush/getAndroidInsuranceFlag")
    rx.Observable<AndroidInsuranceBean> getAndroidInsuranceFlag();

    /**
     * Only the token is sent, in the form body.
     */
    @POST("app/custom/homePage/selectBrand")
    @FormUrlEncoded
    rx.Observable<BrandBean> selectBrand(@Field("token") String token
    );

    /**
     * One cartId is sent per call.
     */
    @POST("app/custom/shoppingCart/removeShoppingCart")
    @FormUrlEncoded
    rx.Observable<BaseResponse> removeShoppingCart(@Field("token") String token,
                                            @Field("cartId") String cartId
    );


    /**
     * Paging values are Strings here, while getEvaluateList uses ints. Both methods parse into
     * EvaluateBean.
     */
    @GET("app/custom/evaluate/getMyEvaluateList")
    rx.Observable<EvaluateBean> getMyEvaluateList(@Query("token") String token,
                                           @Query("pageNum") String pageNum,
                                           @Query("pageSize") String pageSize);


    /**
     * This request sends no token, only paging and sort values in the query.
     */
    @GET("app/custom/homePage/selectAdvertisement")
    rx.Observable<AdvertisementNBean> selectAdvertisement(
            @Query("pageNum") String pageNum,
            @Query("pageSize") String pageSize,
            @Query("orderByColumn") String orderByColumn,
            @Query("isAsc") String isAsc

    );

    /**
     * Only the token is sent, and the reply is parsed into AddressBean.
     */
    @POST("app/custom/shippingAddress/getShippingAddress")
    @FormUrlEncoded
    rx.Observable<AddressBean> getShippingAddress(@Field("token") String token
    );

    /**
     * The whole order goes as one orderJson form field. The caller serialises it, and Retrofit
     * URL-encodes the text into the body.
     */
    @POST("app/custom/order/createOrder")
    @FormUrlEncoded
    rx.Observable<CreateOrderBean> createOrder(@Field("token") String token,
                                        @Field("orderJson") String orderJson
    );


    /**
     * This is a paged GET with the token in the query.
     */
    @GET("app/custom/order/selectUserRefundOrderList")
    rx.Observable<RefundOrderListBean> selectUserRefundOrderList(@Query("token") String token,
                                                          @Query("pageNum") String pageNum,
                                                          @Query("pageSize") String pageSize
    );


    /**
     * This request sends cartId together with productSkuId and the new cartNumber, all as strings.
     */
    @POST("app/custom/shoppingCart/updateShoppingCartNum")
    @FormUrlEncoded
    rx.Observable<BaseResponse> updateShoppingCartNum(@Field("token") String token,
                                               @Field("cartId") String cartId,
                                               @Field("cartNumber") String cartNumber,
                                               @Field("productSkuId") String productSkuId
    );


    /**
     * This binds the same path as getOrderInsuranceType, adds the token, and parses the reply into
     * InsuranceBean instead.
     */
    @GET("app/custom/register_plate/get_order_insurance_type")
    rx.Observable<InsuranceBean> getInsuranceOrderTypeForUser(@Query("token") String token
    );


    /**
     * Order actions in this interface identify the order by orderNo alone, sent as a form field
     * next to the token.
     */
    @POST("app/custom/order/cancelOrder")
    @FormUrlEncoded
    rx.Observable<BaseResponse> cancelOrder(@Field("token") String token,
                                     @Field("orderNo") String orderNo);


    /**
     * refundReason is free text sent in the form body and URL-encoded by Retrofit.
     */
    @POST("app/custom/order/refundApply")
    @FormUrlEncoded
    rx.Observable<BaseResponse> refundApply(@Field("token") String token,
                                     @Field("orderNo") String orderNo,
                                     @Field("refundReason") String refundReason);


    /**
     * The coordinates use customLon and customLat names, with longitude first. The reply is parsed
     * into ValidAddressBean.
     */
    @POST("app/custom/order/validReceiveAddress")
    @FormUrlEncoded
    rx.Observable<ValidAddressBean> validReceiveAddress(@Field("token") String token,
                                                 @Field("storeId") String storeId,
                                                 @Field("customLon") String customLon,
                                                 @Field("customLat") String customLat
    );


    /**
     * Only the token is sent, in the query of a GET request.
     */
    @GET("app/custom/product/getComplexFilterValueList")
    rx.Observable<ComplexFilterValueList> getComplexFilterValueList(@Query("token") String token);


    /**
     * orderNo is sent in the query string of a GET request.
     */
    @GET("app/custom/order/getOrderInfoByOrderNo")
    rx.Observable<OrderDetailBean> getOrderInfoByOrderNo(@Query("token") String token,
                                                  @Query("orderNo") String orderNo
    );

    /**
     * This is a paged GET for used-vehicle contacts, parsed into ContactElectricVehicleBean.
     */
    @GET("app/custom/usedElectricVehicle/getContactElectricVehicle")
    rx.Observable<ContactElectricVehicleBean> getContactElectricVehicle(@Query("token") String token,
                                                                 @Query("pageNum") String pageNum,
                                                                 @Query("pageSize") String pageSize
    );


    /**
     * orderStatus is a String query value, and a null leaves it out of the request.
     */
    @GET("app/custom/order/selectUserOrderList")
    rx.Observable<OrderListBean> selectUserOrderList(@Query("token") String token,
                                              @Query("orderStatus") String orderStatus,
                                              @Query("pageNum") String pageNum,
                                              @Query("pageSize") String pageSize
    );


    /**
     * Only the token is sent, in the query of a GET request.
     */
    @GET("app/custom/brand/selectRecommandBrandList")
    rx.Observable<RecommandBrandList> selectRecommandBrandList(@Query("token") String token);


    //删除订单
    @POST("app/custom/order/deleteOrder")
    @FormUrlEncoded
    rx.Observable<BaseResponse> deleteOrder(@Field("token") String token,
                                     @Field("orderNo") String orderNo);


    /**
     * The paging values go in the form body of a POST, not in the query.
     */
    @POST("app/custom/register_plate/registerViewList")
    @FormUrlEncoded
    rx.Observable<RegisterViewListBean> registerViewList(@Field("token") String token,
                                                  @Field("pageNum") String pageNum,
                                                  @Field("pageSize") String pageSize);


    /**
     * This request carries no token. advertisementId selects the advertisement, and paging and
     * sort values go in the query.
     */
    @GET("app/custom/product/getProductListByAd")
    rx.Observable<ProductListByAdBean> getProductListByAd(@Query("pageNum") String pageNum,
                                                   @Query("pageSize") String pageSize,
                                                   @Query("orderByColumn") String orderByColumn,
                                                   @Query("advertisementId") String advertisementId
    );


    /**
     * Only the token is sent, in the query of a GET request.
     */
    @GET("app/custom/homePage/getBrandBackgroundAdvertisement")
    rx.Observable<BrandBackgroundAdvertisementBean> getBrandBackgroundAdvertisement(@Query("token") String token
    );

    /**
     * This request has the same token and orderNo body as cancelOrder, sent to a different path.
     */
    @POST("app/custom/order/confirmReceive")
    @FormUrlEncoded
    rx.Observable<BaseResponse> confirmReceive(@Field("token") String token,
                                        @Field("orderNo") String orderNo);



    /**
     * This is a GET request, so the mobile number and code appear in the URL query. The reply is
     * parsed into LoginBean, like phoneLogin.
     */
    @GET("app/custom/biz_user/updatePhone")
    rx.Observable<LoginBean>  updatePhone(@Query("token") String token,
                                   @Query("mobile") String mobile,
                                   @Query("code") String code
    );

    /**
     * This request combines a service id with paging, all as form fields in one POST.
     */
    @POST("app/custom/oldfornew/getBiddingDetail")
    @FormUrlEncoded
    rx.Observable<BiddingBean> getBiddingDetail(@Field("token") String token,
                                         @Field("oldfornewServiceId") String oldfornewServiceId,
                                         @Field("pageNum") String pageNum,
                                         @Field("pageSize") String pageSize
    );


    /**
     * Only the token is sent, and the reply is parsed into CityBean.
     */
    @GET("app/custom/usedElectricVehicle/getCity")
    rx.Observable<CityBean> getCity(@Query("token") String token
    );



    /**
     * This request has the same token and orderNo body as refundApply, sent to the revoke path.
     */
    @POST("app/custom/order/revokeRefundApply")
    @FormUrlEncoded
    rx.Observable<BaseResponse> revokeRefundApply(@Field("token") String token,
                                           @Field("orderNo") String orderNo);


    /**
     * It takes the same query parameters as updatePhone but is parsed into BaseResponse.
     */
    @GET("app/custom/biz_user/usedPhone")
    rx.Observable<BaseResponse> checkUsedPhone(@Query("token") String token,
                                        @Query("mobile") String mobile,
                                        @Query("code") String code
    );



    /**
     * isChoose is sent as a String form field, so the caller decides its textual value.
     */
    @POST("app/custom/oldfornew/userChooseMerchant")
    @FormUrlEncoded
    rx.Observable<BaseResponse> userChooseMerchant(@Field("token") String token,
                                            @Field("isChoose") String isChoose,
                                            @Field("oldfornewMerchantId") String oldfornewMerchantId,
                                            @Field("oldfornewServiceId") String oldfornewServiceId
    );


    /**
     * Only the token is sent, in the query of a GET request.
     */
    @GET("app/custom/homePage/getMerchantEntryImage")
    rx.Observable<RecruitmentBean> getMerchantEntryImage(@Query("token") String token
    );


    /**
     * This request sends one usedElectricVehicleId per call.
     */
    @POST("app/custom/usedElectricVehicle/addContact")
    @FormUrlEncoded
    rx.Observable<BaseResponse> addContact(@Field("token") String token,
                                    @Field("usedElectricVehicleId") String usedElectricVehicleId
    );


    /**
     * flag and id are passed through unchanged as query strings.
     */
    @GET("app/custom/homePage/selectShareByUserId")
    rx.Observable<ShareBean> selectShareByUserId(@Query("token") String token,
                                          @Query("flag") String flag,
                                          @Query("id") String id
    );


    /**
     * This binds the same path as putInsurance, but sends only identification_no, plate_no and
     * baseCode. The snake_case names are the wire names as written.
     */
    @POST("app/custom/register_plate/put_insurance")
    @FormUrlEncoded
    rx.Observable<PutInsuranceBean> putInsuranceWithPlate(@Field("token") String token,
                                                   @Field("identification_no") String identification_no,
                                                   @Field("plate_no") String plate_no,
                                                   @Field("baseCode") String baseCode
    );

    /**
     * Only the token is sent, in the query of a GET request.
     */
    @GET("app/custom/homePage/selectEbikeCount")
    rx.Observable<AllCountBean> selectEbikeCount(@Query("token") String token
    );


    /**
     * ids is sent as a single form field, URL-encoded by Retrofit.
     */
    @POST("app/custom/usedElectricVehicle/deleteContactByIds")
    @FormUrlEncoded
    rx.Observable<BaseResponse> deleteContactByIds(@Field("token") String token,
                                            @Field("ids") String ids);


    /**
     * This is a GET request with both order ids in the query. The reply is parsed into the same
     * PutInsuranceBean as putInsurance.
     */
    @GET("app/custom/register_plate/pay_again_insurance")
    rx.Observable<PutInsuranceBean> payAgainInsurance(@Query("token") String token,
                                               @Query("orderGroupId") String orderGroupId,
                                               @Query("orderId") String orderId
    );


    /**
     * This request sends no token, only productId.
     */
    @GET("app/custom/product/getSkuByProduct")
    rx.Observable<SkuByProductBean> getSkuByProduct(@Query("productId") String productId
    );

    /**
     * soldOut takes an ids string in the same form as the delete calls.
     */
    @POST("app/custom/usedElectricVehicle/soldOut")
    @FormUrlEncoded
    rx.Observable<BaseResponse> soldOut(@Field("token") String token,
                                 @Field("ids") String ids);


    /**
     * This is a paged GET with the token, parsed into DiscountBean.
     */
    @GET("app/custom/oldfornew/getCouponList")
    rx.Observable<DiscountBean> getCouponList(@Query("token") String token,
                                       @Query("pageNum") String pageNum,
                                       @Query("pageSize") String pageSize
    );


    /**
     * Only the token is sent, so the call takes no paging parameters.
     */
    @GET("app/custom/register_plate/getEbikeMasterList")
    rx.Observable<EbikeMasterList> getEbikeMasterList(@Query("token") String token
    );


    /**
     * This request sends an ids string as a form field, like deleteContactByIds.
     */
    @POST("app/custom/usedElectricVehicle/deleteVehicleByIds")
    @FormUrlEncoded
    rx.Observable<BaseResponse> deleteVehicleByIds(@Field("token") String token,
                                            @Field("ids") String ids);


    /**
     * This is a paged GET, and the reply is parsed into ReleaseRecordBean.
     */
    @GET("app/custom/oldfornew/getOldfornewServiceList")
    rx.Observable<ReleaseRecordBean> getOldfornewServiceList(@Query("token") String token,
                                                      @Query("pageNum") String pageNum,
                                                      @Query("pageSize") String pageSize
    );

    /**
     * The lookup is by orderNo, in the query string, with no paging.
     */
    @GET("app/custom/register_plate/get_done_order_list")
    rx.Observable<DoneOrderListBean> getDoneOrderList(@Query("token") String token,
                                               @Query("orderNo") String orderNo
    );


    /**
     * This is a paged GET, parsed into WaitBuyBean.
     */
    @GET("app/custom/register_plate/selectWaitBuyInsuranceList")
    rx.Observable<WaitBuyBean> selectWaitBuyInsuranceList(@Query("token") String token,
                                                   @Query("pageNum") String pageNum,
                                                   @Query("pageSize") String pageSize
    );


    /**
     * Only the token and orderNo are sent. The reply is parsed into WeixinResponse, while
     * createAlipayOrder uses AlipayResponse for the same inputs.
     */
    @POST("app/custom/order/wxpayCreateOrder")
    @FormUrlEncoded
    rx.Observable<WeixinResponse> createWxpayOrder(@Field("token") String token,
                                            @Field("orderNo") String orderNo);


    /**
     * The digit 4 is part of the path as written. The reply shares PutInsuranceBean with the other
     * insurance submit calls.
     */
    @POST("app/custom/register_plate/putInsurance4RegisterPlate")
    @FormUrlEncoded
    rx.Observable<PutInsuranceBean> putInsurance4RegisterPlate(@Field("token") String token,
                                                        @Field("registerBrandId") String registerBrandId,
                                                        @Field("baseCode") String baseCode);



    /**
     * This request has the same form fields as createWxpayOrder but a different path and response
     * model.
     */
    @POST("app/custom/order/alipayCreateOrder")
    @FormUrlEncoded
    rx.Observable<AlipayResponse> createAlipayOrder(@Field("token") String token,
                                             @Field("orderNo") String orderNo);


    /**
     * The reply shares NewInsureRecordBean with selectInsuranceList, so a change to that model
     * affects both lists.
     */
    @GET("app/custom/register_plate/selectWaitPayInsuranceList")
    rx.Observable<NewInsureRecordBean> selectWaitPayInsuranceList(@Query("token") String token,
                                                           @Query("pageNum") String pageNum,
                                                           @Query("pageSize") String pageSize);

    /**
     * dictType selects the dictionary, and the reply is parsed into BaseCertificateBean.
     */
    @GET("app/common/dict/getType")
    rx.Observable<BaseCertificateBean> getDictType(@Query("token") String token,
                                            @Query("dictType") String dictType
    );

    /**
     * This is a GET request with usedElectricVehicleId in the query.
     */
    @GET("app/custom/usedElectricVehicle/getVehicleById")
    rx.Observable<GetVehicleByIdBean> getVehicleById(@Query("token") String token,
                                              @Query("usedElectricVehicleId") String usedElectricVehicleId
    );

    /**
     * This request sends no token. versionCode is a String, so the caller converts the numeric
     * version code.
     */
    @GET("app/common/appVUpdate/validUpdate")
    rx.Observable<VersionUpdateBean> validUpdate(@Query("versionCode") String versionCode,
                                          @Query("appType") String appType
    );


    /**
     * This is a GET request. A null registrationId is omitted from the query rather than sent
     * empty.
     */
    @GET("app/custom/biz_user/alterRegistrationId")
    rx.Observable<BaseResponse> alterRegistrationId(@Query("token") String token,
                                             @Query("registrationId") String registrationId
    );


    /**
     * The new name travels in the URL query, and the reply is parsed into LoginBean.
     */
    @GET("app/custom/biz_user/alterNickname")
    rx.Observable<LoginBean> alterNickname(@Query("token") String token,
                                    @Query("name") String name
    );


    /**
     * This request removes one record by insuranceId, while removeInsurance takes an ids string.
     */
    @POST("app/custom/register_plate/cancel_insurance")
    @FormUrlEncoded
    rx.Observable<BaseResponse> cancelInsurance(@Field("token") String token,
                                         @Field("insuranceId") String insuranceId);



    /**
     * Only the token and ids are sent, as form fields.
     */
    @POST("app/custom/register_plate/remove_insurance")
    @FormUrlEncoded
    rx.Observable<BaseResponse> removeInsurance(@Field("token") String token,
                                         @Field("ids") String ids);


    /**
     * oldfornewServiceId is sent as a query parameter, and the path ends in "ServicebyId" as
     * written.
     */
    @GET("app/custom/oldfornew/getOldfornewServicebyId")
    rx.Observable<ForNewDetailBean> getOldfornewServiceById(@Query("token") String token,
                                                     @Query("oldfornewServiceId") String oldfornewServiceId
    );



}
