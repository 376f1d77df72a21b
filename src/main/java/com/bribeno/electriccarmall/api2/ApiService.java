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

import d.c.e;
import d.c.f;
import d.c.l;
import d.c.o;
import d.c.q;
import d.c.t;
import d.c.u;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Every path below is written without a leading slash, in the same form the agreement URLs append
 * to ApiConfig.getBaseUrl(). Almost every parameter is a String, so page numbers, flags, ids and
 * coordinates reach the server as text the caller formatted. Nothing here checks them, and
 * swapping two same-typed arguments still compiles.
 */
public interface ApiService {

    /**
     * Interface fields are implicitly public static final. This URL and the four below it are
     * computed once, in declaration order, when ApiService is first initialized. A base URL set
     * after that moment is not reflected in any of them. If getBaseUrl() returns null, the
     * concatenation yields a string starting with "null" instead of throwing.
     */
    String yierServiceAgreementUrl = buildYierServiceAgreementUrl();

    /**
     * Private static methods in an interface need Java 9 or later. getInstance() runs before
     * getBaseUrl() is read, but its return value is not used here. getBaseUrl() is called
     * statically.
     */
    private static String buildYierServiceAgreementUrl() {
        ApiConfig.getInstance();
        return ApiConfig.getBaseUrl() + "app/common/agreements/yierServiceAgreement";
    }
    /**
     * Built the same way as yierServiceAgreementUrl and fixed at the same moment.
     */
    String userUsageAgreementUrl = buildUserUsageAgreementUrl();

    private static String buildUserUsageAgreementUrl() {
        ApiConfig.getInstance();
        return ApiConfig.getBaseUrl() + "app/common/agreements/userUsageAgreement";
    }
    /**
     * Built the same way as the URLs above and fixed when the interface initializes.
     */
    String insuranceNotesAgreementUrl = buildInsuranceNotesAgreementUrl();

    private static String buildInsuranceNotesAgreementUrl() {
        ApiConfig.getInstance();
        return ApiConfig.getBaseUrl() + "app/common/agreements/insuranceNotesAgreement";
    }
    /**
     * Same construction and timing as the other agreement URLs.
     */
    String insuranceClausesAgreementUrl = buildInsuranceClausesAgreementUrl();

    private static String buildInsuranceClausesAgreementUrl() {
        ApiConfig.getInstance();
        return ApiConfig.getBaseUrl() + "app/common/agreements/insuranceClausesAgreement";
    }
    /**
     * The field name differs from the path segment disclosureOfSolvencyAgreement, so search by the
     * path string when tracing it on the server.
     */
    String solvencyDisclosureAgreementUrl = buildSolvencyDisclosureAgreementUrl();

    private static String buildSolvencyDisclosureAgreementUrl() {
        ApiConfig.getInstance();
        return ApiConfig.getBaseUrl() + "app/common/agreements/disclosureOfSolvencyAgreement";
    }

    /**
     * Several ids travel in one string. The separator is agreed between the caller and the server
     * and is not fixed here. The same holds for deleteEbikeMaster, deleteContactByIds, soldOut,
     * deleteVehicleByIds and removeInsurance.
     */
    @o(a = "app/custom/oldfornew/deleteOldfornewService")
    @e
    rx.c_2<BaseResponse> deleteOldfornewService(@d.c.c_2(a = "token") String token,
                                                @d.c.c_2(a = "ids") String ids);

    @o(a = "app/custom/register_plate/deleteEbikeMaster")
    @e
    rx.c_2<BaseResponse> deleteEbikeMaster(@d.c.c_2(a = "token") String token,
                                           @d.c.c_2(a = "ids") String ids);

    /**
     * Keyed by registerBrandId, the same id putInsurance4RegisterPlate sends.
     */
    @o(a = "app/custom/register_plate/giveupBuyInsurance")
    @e
    rx.c_2<BaseResponse> giveupBuyInsurance(@d.c.c_2(a = "token") String token,
                                            @d.c.c_2(a = "registerBrandId") String registerBrandId);

    /**
     * Keyed by the service id, not by a coupon id.
     */
    @o(a = "app/custom/oldfornew/deleteCouponByoldfornewServiceId")
    @e
    rx.c_2<BaseResponse> deleteCouponByOldfornewServiceId(@d.c.c_2(a = "token") String token,
                                                          @d.c.c_2(a = "oldfornewServiceId") String oldfornewServiceId);

    /**
     * commonFlag is passed as text, and its meaning is set by the server.
     */
    @f(a = "app/custom/oldfornew/commonCoupon")
    rx.c_2<CouponGetedBean> getCommonCoupon(@t(a = "token") String token,
                                            @t(a = "commonFlag") String commonFlag);

    /**
     * Keyed by couponId, the value getSpecialProducts also accepts.
     */
    @o(a = "app/custom/oldfornew/userGetCoupon")
    @e
    rx.c_2<BaseResponse> userGetCoupon(@d.c.c_2(a = "token") String token,
                                       @d.c.c_2(a = "couponId") String couponId);

    /**
     * Sends no parameters, not even a token.
     */
    @f(a = "app/custom/homePage/getIndexBackgroundAdvertisement")
    rx.c_2<BannerBgBean> getIndexBackgroundAdvertisement();


    /**
     * Takes no token, only the mobile number. phoneLogin then sends that mobile together with a
     * code.
     */
    @f(a = "app/custom/user-login/sendShort")
    rx.c_2<SendShortBean> sendShortMessage(@t(a = "mobile") String mobile);

    /**
     * This is the only method whose page values are int. getMyEvaluateList and every other paged
     * call take them as String.
     */
    @f(a = "app/custom/evaluate/getEvaluateList")
    rx.c_2<EvaluateBean> getEvaluateList(@t(a = "productId") String productId,
                                         @t(a = "pageNum") int pageNum,
                                         @t(a = "pageSize") int pageSize);

    /**
     * token and storeId carry different annotations in this one method.
     */
    @o(a = "app/custom/ebikeStore/updateStarStore")
    @e
    rx.c_2<BaseResponse> updateStarStore(@t(a = "token") String token,
                                         @d.c.c_2(a = "storeId") String storeId);

    /**
     * No token is sent. registrationId can also be changed later through alterRegistrationId.
     */
    @o(a = "app/custom/user-login/phoneLogin")
    @e
    rx.c_2<LoginBean> phoneLogin(@d.c.c_2(a = "mobile") String mobile,
                                 @d.c.c_2(a = "code") String code,
                                 @d.c.c_2(a = "registrationId") String registrationId);


    //获取门店详情
    @o(a = "app/custom/ebikeStore/getEbikeStoreById")
    @e
    rx.c_2<GetEbikeStoreByIdBean> getEbikeStoreById(@d.c.c_2(a = "token") String token,
                                                    @d.c.c_2(a = "storeId") String storeId,
                                                    @d.c.c_2(a = "storeLon1") String storeLon1,
                                                    @d.c.c_2(a = "storeLat1") String storeLat1
    );

    //获取收藏过的门店列表
    @o(a = "app/custom/ebikeStore/getStarStore")
    @e
    rx.c_2<GetStarStoreBean> getStarStore(@t(a = "token") String token,
                                          @d.c.c_2(a = "pageNum") String pageNum,
                                          @d.c.c_2(a = "pageSize") String pageSize,
                                          @d.c.c_2(a = "orderByColumn") String orderByColumn,
                                          @d.c.c_2(a = "isAsc") String isAsc
    );

    /**
     * Latitude comes before longitude here. getEbikeStoreById, selectStoreRecommend,
     * searchStoreByKeyword and getStoreTakeEbikeList take longitude first. Because all of these
     * are Strings, a swapped pair compiles and is sent unchanged.
     */
    @f(a = "app/custom/oldfornew/specialProducts")
    rx.c_2<SpecialProductsBean> getSpecialProducts(@t(a = "token") String token,
                                                   @t(a = "pageNum") String pageNum,
                                                   @t(a = "pageSize") String pageSize,
                                                   @t(a = "couponId") String couponId,
                                                   @t(a = "storeLat1") String storeLat1,
                                                   @t(a = "storeLon1") String storeLon1
    );


    /**
     * isDefualt is text, so the caller chooses how true and false are written.
     */
    @o(a = "app/custom/shippingAddress/addShippingAddress")
    @e
    rx.c_2<BaseResponse> addShippingAddress(@d.c.c_2(a = "token") String token,
                                            @d.c.c_2(a = "consignee") String consignee,
                                            @d.c.c_2(a = "mobile") String mobile,
                                            @d.c.c_2(a = "provice") String provice,
                                            @d.c.c_2(a = "city") String city,
                                            @d.c.c_2(a = "counties") String counties,
                                            @d.c.c_2(a = "adress") String adress,
                                            @d.c.c_2(a = "isDefualt") String isDefualt

    );
    /**
     * Same keys and order as addShippingAddress, with addressId inserted after token.
     */
    @o(a = "app/custom/shippingAddress/getupdateShippingAddresss")
    @e
    rx.c_2<BaseResponse> updateShippingAddress(@d.c.c_2(a = "token") String token,
                                               @d.c.c_2(a = "addressId") String addressId,
                                               @d.c.c_2(a = "consignee") String consignee,
                                               @d.c.c_2(a = "mobile") String mobile,
                                               @d.c.c_2(a = "provice") String provice,
                                               @d.c.c_2(a = "city") String city,
                                               @d.c.c_2(a = "counties") String counties,
                                               @d.c.c_2(a = "adress") String adress,
                                               @d.c.c_2(a = "isDefualt") String isDefualt

    );


    /**
     * token, batteryVoltage and province carry a different annotation from the remaining
     * parameters. updateOldfornewService splits its parameters the same way, and a key moved
     * between the two annotations in one method should be moved in the other too.
     */
    @o(a = "app/custom/oldfornew/addOldfornewService")
    @e
    rx.c_2<BaseResponse> addOldfornewService(@t(a = "token") String token,
                                             @d.c.c_2(a = "batteryType") String batteryType,
                                             @d.c.c_2(a = "batteryCapacity") String batteryCapacity,
                                             @t(a = "batteryVoltage") String batteryVoltage,
                                             @d.c.c_2(a = "ebikeImage") String ebikeImage,
                                             @d.c.c_2(a = "chargerImage") String chargerImage,
                                             @t(a = "province") String province,
                                             @d.c.c_2(a = "city") String city,
                                             @d.c.c_2(a = "area") String area,
                                             @d.c.c_2(a = "address") String address);

    /**
     * The keys run alphabetically from address to title, then brandId and price are appended.
     * price is text, so its number format is set by the caller.
     */
    @o(a = "app/custom/usedElectricVehicle/addVehicle")
    @e
    rx.c_2<AddVehicleBean> addVehicle(@d.c.c_2(a = "token") String token,
                                      @d.c.c_2(a = "address") String address,
                                      @d.c.c_2(a = "area") String area,
                                      @d.c.c_2(a = "city") String city,
                                      @d.c.c_2(a = "content") String content,
                                      @d.c.c_2(a = "electricVehicleImage") String electricVehicleImage,
                                      @d.c.c_2(a = "mobile") String mobile,
                                      @d.c.c_2(a = "province") String province,
                                      @d.c.c_2(a = "title") String title,
                                      @d.c.c_2(a = "brandId") String brandId,
                                      @d.c.c_2(a = "price") String price);

    /**
     * Like addSingerUser, this ends with orderNo and orderItemId. The image fields are Strings,
     * not multipart parts, so any upload has to happen before this call.
     */
    @o(a = "app/custom/register_plate/add_public_user")
    @e
    rx.c_2<BaseResponse> addPublicUser(@d.c.c_2(a = "token") String token,
                                       @d.c.c_2(a = "agencyCode") String agencyCode,
                                       @d.c.c_2(a = "agencyName") String agencyName,
                                       @d.c.c_2(a = "agencyAddress") String agencyAddress,
                                       @d.c.c_2(a = "charteredImage") String charteredImage,
                                       @d.c.c_2(a = "signatureImage") String signatureImage,
                                       @d.c.c_2(a = "agencyPhone") String agencyPhone,
                                       @d.c.c_2(a = "otherImg") String otherImg,
                                       @d.c.c_2(a = "businessVoucher") String businessVoucher,
                                       @d.c.c_2(a = "liveAddress") String liveAddress,
                                       @d.c.c_2(a = "orderNo") String orderNo,
                                       @d.c.c_2(a = "orderItemId") String orderItemId);

    /**
     * The parameter motor_no is annotated "motorNo", and codeAndBasicCode is annotated "baseCode".
     * Only the annotation strings appear in the request, so either Java name can be renamed
     * freely. putInsuranceWithPlate posts to this same path with a different field set, so a path
     * change has to be made in both places.
     */
    @o(a = "app/custom/register_plate/put_insurance")
    @e
    rx.c_2<PutInsuranceBean> putInsurance(@d.c.c_2(a = "token") String token,
                                          @d.c.c_2(a = "sexCode") String sexCode,
                                          @d.c.c_2(a = "birthday") String birthday,
                                          @d.c.c_2(a = "certificateNo") String certificateNo,
                                          @d.c.c_2(a = "name") String name,
                                          @d.c.c_2(a = "certificateType") String certificateType,
                                          @d.c.c_2(a = "motorNo") String motor_no,
                                          @d.c.c_2(a = "brandModel") String brandModel,
                                          @d.c.c_2(a = "vehicleFrameNo") String vehicleFrameNo,
                                          @d.c.c_2(a = "vehicleLicenceCode") String vehicleLicenceCode,
                                          @d.c.c_2(a = "baseCode") String codeAndBasicCode,
                                          @d.c.c_2(a = "mobileTelephone") String mobileTelephone,
                                          @d.c.c_2(a = "registerBarandId") String registerBarandId);

    /**
     * Shares the person fields with addEbikeMaster but adds signatureImage, orderNo, orderItemId
     * and registerBrandNo. Fifteen String parameters in a row are easy to misalign, and the
     * compiler will not catch it.
     */
    @o(a = "app/custom/register_plate/add_singer_user")
    @e
    rx.c_2<BaseResponse> addSingerUser(@d.c.c_2(a = "token") String token,
                                       @d.c.c_2(a = "fullname") String fullname,
                                       @d.c.c_2(a = "certType") String certType,
                                       @d.c.c_2(a = "certNo") String certNo,
                                       @d.c.c_2(a = "certName") String certName,
                                       @d.c.c_2(a = "mobile") String mobile,
                                       @d.c.c_2(a = "certAddress") String certAddress,
                                       @d.c.c_2(a = "signatureImage") String signatureImage,
                                       @d.c.c_2(a = "certPhoto") String certPhoto,
                                       @d.c.c_2(a = "sideCertPhoto") String sideCertPhoto,
                                       @d.c.c_2(a = "orderNo") String orderNo,
                                       @d.c.c_2(a = "orderItemId") String orderItemId,
                                       @d.c.c_2(a = "registerBrandNo") String registerBrandNo,
                                       @d.c.c_2(a = "handCardImage") String handCardImage,
                                       @d.c.c_2(a = "liveImage") String liveImage
    );

    /**
     * Only the token travels outside the multipart body. Every other review field has to be inside
     * the parts the caller builds. An empty list still sends a request.
     */
    @o(a = "app/custom/evaluate/addBatchEvaluate")
    @l
    rx.c_2<BaseResponse> addBatchEvaluate(@t(a = "token") String token,
                                          @q List<MultipartBody.Part> photos);

    /**
     * Takes exactly one part. updateUserHeadImage has the same shape but parses the reply as
     * LoginBean.
     */
    @o(a = "app/common/file/upload")
    @l
    rx.c_2<UploadImgBean> uploadFile(@t(a = "token") String token, @q MultipartBody.Part photo);


    //根据关键字获取商品
    @f(a = "app/custom/product/getProductListByKeyword")
    rx.c_2<ProductListByKeywordList> getProductListByKeyword(@u Map<String, String> map);


    //获取中间广告
    @f(a = "app/custom/homePage/selectMiddleAdvertisement")
    rx.c_2<CenterAdBean> getMiddleAdvertisement();


    //退出登录
    @o(a = "app/custom/user-login/logout")
    @e
    rx.c_2<BaseResponse> logout(@d.c.c_2(a = "token") String token
    );

    //获取商品详情
    @f(a = "app/custom/product/getProductById")
    rx.c_2<GetProductByIdBean> getProductById(@t(a = "token") String token,
                                              @t(a = "productId") String productId
    );


    //获取保险单列表
    @f(a = "app/custom/register_plate/sel_insurance_list")
    rx.c_2<NewInsureRecordBean> selectInsuranceList(@t(a = "token") String token,
                                                    @t(a = "pageNum") String pageNum,
                                                    @t(a = "pageSize") String pageSize
    );

    //获取推荐商品列表
    @f(a = "app/custom/product/getRecommandProductList")
    rx.c_2<GetRecommandProductListBean> getRecommendProductList(@t(a = "pageNum") String pageNum,
                                                                @t(a = "pageSize") String pageSize,
                                                                @t(a = "customLat") String customLat,
                                                                @t(a = "customLon") String customLon
    );

    // 获取二手车列表
    @f(a = "app/custom/usedElectricVehicle/getVehicleList")
    rx.c_2<OldCarBean> getVehicleList(@t(a = "token") String token,
                                      @t(a = "pageNum") String pageNum,
                                      @t(a = "pageSize") String pageSize,
                                      @t(a = "flag") String flag,
                                      @t(a = "city") String city
    );


    /**
     * storeId is last, after the paging, sort and coordinate values. Longitude precedes latitude.
     */
    @o(a = "app/custom/ebikeStore/getStoreTakeEbikeList")
    @e
    rx.c_2<ZitiBean> getStoreTakeEbikeList(@d.c.c_2(a = "token") String token,
                                           @d.c.c_2(a = "pageNum") String pageNum,
                                           @d.c.c_2(a = "pageSize") String pageSize,
                                           @d.c.c_2(a = "orderByColumn") String orderByColumn,
                                           @d.c.c_2(a = "isAsc") String isAsc,
                                           @d.c.c_2(a = "customLon") String customLon,
                                           @d.c.c_2(a = "customLat") String customLat,
                                           @d.c.c_2(a = "storeId") String storeId);


    //根据搜索词搜索门店
    @o(a = "app/custom/homePage/selectSearchKeyword")
    @e
    rx.c_2<SelectSearchKeywordShopBean> searchStoreByKeyword(@d.c.c_2(a = "token") String token,
                                                             @d.c.c_2(a = "pageNum") String pageNum,
                                                             @d.c.c_2(a = "pageSize") String pageSize,
                                                             @d.c.c_2(a = "keyword") String keyword,
                                                             @d.c.c_2(a = "storeLon1") String storeLon1,
                                                             @d.c.c_2(a = "storeLat1") String storeLat1,
                                                             @d.c.c_2(a = "deliverMode") String deliverMode,
                                                             @d.c.c_2(a = "isAsc") String isAsc,
                                                             @d.c.c_2(a = "orderByColumn") String orderByColumn
    );

    /**
     * Same parameter list and annotation split as addOldfornewService, with oldfornewServiceId
     * added last to name the record being changed.
     */
    @o(a = "app/custom/oldfornew/updateOldfornewService")
    @e
    rx.c_2<BaseResponse> updateOldfornewService(@t(a = "token") String token,
                                                @d.c.c_2(a = "batteryType") String batteryType,
                                                @d.c.c_2(a = "batteryCapacity") String batteryCapacity,
                                                @t(a = "batteryVoltage") String batteryVoltage,
                                                @d.c.c_2(a = "ebikeImage") String ebikeImage,
                                                @d.c.c_2(a = "chargerImage") String chargerImage,
                                                @t(a = "province") String province,
                                                @d.c.c_2(a = "city") String city,
                                                @d.c.c_2(a = "area") String area,
                                                @d.c.c_2(a = "address") String address,
                                                @d.c.c_2(a = "oldfornewServiceId") String oldfornewServiceId);

    /**
     * Same fields as addEbikeMaster, with ebikeMasterId inserted between cardAfter and
     * handCardImage. Positional callers shifting from add to update must account for that slot.
     */
    @o(a = "app/custom/register_plate/updateEbikeMaster")
    @e
    rx.c_2<BaseResponse> updateEbikeMaster(@d.c.c_2(a = "token") String token,
                                           @d.c.c_2(a = "fullname") String fullname,
                                           @d.c.c_2(a = "certType") String certType,
                                           @d.c.c_2(a = "certNo") String certNo,
                                           @d.c.c_2(a = "certName") String certName,
                                           @d.c.c_2(a = "mobile") String mobile,
                                           @d.c.c_2(a = "certAddress") String certAddress,
                                           @d.c.c_2(a = "cardBefore") String cardBefore,
                                           @d.c.c_2(a = "cardAfter") String cardAfter,
                                           @d.c.c_2(a = "ebikeMasterId") String ebikeMasterId,
                                           @d.c.c_2(a = "handCardImage") String handCardImage,
                                           @d.c.c_2(a = "liveImage") String liveImage
    );

    /**
     * Returns LoginBean, the same type phoneLogin, updatePhone and alterNickname return, so the
     * reply can replace the stored user data.
     */
    @o(a = "app/custom/biz_user/updateUserHeadImage")
    @l
    rx.c_2<LoginBean> updateUserHeadImage(@t(a = "token") String token, @q MultipartBody.Part photo);

    /**
     * Sends no parameters.
     */
    @f(a = "app/custom/oldfornew/getBatteryData")
    rx.c_2<BatteryBean> getBatteryData();


    //获取用户搜索过的关键字列表
    @o(a = "app/custom/homePage/selectHistoryWordList")
    @e
    rx.c_2<HistoryWordList> selectHistoryWordList(@d.c.c_2(a = "token") String token);


    //根据关键字查询扩展词
    @f(a = "app/custom/product/getExtendWordByKeyword")
    rx.c_2<ProductBean> getExtendWordByKeyword(@t(a = "token") String token,
                                               @t(a = "keyword") String keyword
    );


    //添加商品到购物车
    @o(a = "app/custom/shoppingCart/addShoppingCart")
    @e
    rx.c_2<BaseResponse> addShoppingCart(@d.c.c_2(a = "token") String token,
                                         @d.c.c_2(a = "productSkuId") String productSkuId,
                                         @d.c.c_2(a = "cartNumber") String cartNumber
    );


    /**
     * Same path as getRecommendProductList, with the same four parameters. The reply is parsed as
     * ProductListByKeywordList instead of GetRecommandProductListBean, so the two beans must both
     * match what this one endpoint returns.
     */
    @f(a = "app/custom/product/getRecommandProductList")
    rx.c_2<ProductListByKeywordList> getRecommendKeywordProductList(@t(a = "pageNum") String pageNum,
                                                                    @t(a = "pageSize") String pageSize,
                                                                    @t(a = "customLat") String customLat,
                                                                    @t(a = "customLon") String customLon
    );
    /**
     * Coordinates come latitude first, and deliverMode sits before them, unlike
     * selectStoreRecommend where it follows the paging values.
     */
    @o(a = "app/custom/ebikeStore/getEbikeStore")
    @e
    rx.c_2<NearbyBean> getEbikeStore(@d.c.c_2(a = "token") String token,
                                     @d.c.c_2(a = "deliverMode") String deliverMode,
                                     @d.c.c_2(a = "storeLat1") String storeLat1,
                                     @d.c.c_2(a = "storeLon1") String storeLon1,
                                     @d.c.c_2(a = "pageNum") String pageNum,
                                     @d.c.c_2(a = "pageSize") String pageSize,
                                     @d.c.c_2(a = "orderByColumn") String orderByColumn,
                                     @d.c.c_2(a = "isAsc") String isAsc
    );




    /**
     * Same keys as searchStoreByKeyword, but in a different positional order: keyword comes right
     * after token, and pageNum and pageSize come after the coordinates.
     */
    @o(a = "app/custom/homePage/selectStoreRecommend")
    @e
    rx.c_2<RecommendStoreBean> selectStoreRecommend(@d.c.c_2(a = "token") String token,
                                                    @d.c.c_2(a = "keyword") String keyword,
                                                    @d.c.c_2(a = "storeLon1") String storeLon1,
                                                    @d.c.c_2(a = "storeLat1") String storeLat1,
                                                    @d.c.c_2(a = "pageNum") String pageNum,
                                                    @d.c.c_2(a = "pageSize") String pageSize,
                                                    @d.c.c_2(a = "deliverMode") String deliverMode,
                                                    @d.c.c_2(a = "isAsc") String isAsc,
                                                    @d.c.c_2(a = "orderByColumn") String orderByColumn
    );

    /**
     * addEbikeMaster and updateEbikeMaster send cardBefore and cardAfter. addSingerUser uses
     * certPhoto and sideCertPhoto for its card images instead.
     */
    @o(a = "app/custom/register_plate/addEbikeMaser")
    @e
    rx.c_2<BaseResponse> addEbikeMaster(@d.c.c_2(a = "token") String token,
                                        @d.c.c_2(a = "fullname") String fullname,
                                        @d.c.c_2(a = "certType") String certType,
                                        @d.c.c_2(a = "certNo") String certNo,
                                        @d.c.c_2(a = "certName") String certName,
                                        @d.c.c_2(a = "mobile") String mobile,
                                        @d.c.c_2(a = "certAddress") String certAddress,
                                        @d.c.c_2(a = "cardBefore") String cardBefore,
                                        @d.c.c_2(a = "cardAfter") String cardAfter,
                                        @d.c.c_2(a = "handCardImage") String handCardImage,
                                        @d.c.c_2(a = "liveImage") String liveImage
    );

    /**
     * Same path as getInsuranceOrderTypeForUser. This variant sends no token and parses into
     * NewInsuranceKindBean; the other sends a token and parses into InsuranceBean.
     */
    @f(a = "app/custom/register_plate/get_order_insurance_type")
    rx.c_2<NewInsuranceKindBean> getOrderInsuranceType();


    //删除搜索历史关键字
    @o(a = "app/custom/homePage/removeHistoryWord")
    @e
    rx.c_2<BaseResponse> removeHistoryWord(@d.c.c_2(a = "token") String token
    );


    @o(a = "app/custom/shippingAddress/getdelShippingAddresss")
    @e
    rx.c_2<BaseResponse> deleteShippingAddress(@d.c.c_2(a = "token") String token,
                                               @d.c.c_2(a = "addressId") String addressId
    );

    //获取购物车列表
    @f(a = "app/custom/shoppingCart/getshoppingCartList")
    rx.c_2<ShoppingCartList> getShoppingCartList(@t(a = "token") String token,
                                                 @t(a = "pageNum") String pageNum,
                                                 @t(a = "pageSize") String pageSize
    );

    //获取资讯
    @o(a = "app/custom/homePage/selectContent")
    @e
    rx.c_2<InformationBean> selectContent(@d.c.c_2(a = "pageNum") String pageNum,
                                          @d.c.c_2(a = "pageSize") String pageSize,
                                          @d.c.c_2(a = "orderByColumn") String orderByColumn,
                                          @d.c.c_2(a = "isAsc") String isAsc
    );


    /**
     * Sends no parameters.
     */
    @f(a = "app/common/jpush/getAndroidInsuranceFlag")
    rx.c_2<AndroidInsuranceBean> getAndroidInsuranceFlag();

    @o(a = "app/custom/homePage/selectBrand")
    @e
    rx.c_2<BrandBean> selectBrand(@d.c.c_2(a = "token") String token
    );

    /**
     * Removes by a single cartId.
     */
    @o(a = "app/custom/shoppingCart/removeShoppingCart")
    @e
    rx.c_2<BaseResponse> removeShoppingCart(@d.c.c_2(a = "token") String token,
                                            @d.c.c_2(a = "cartId") String cartId
    );


    @f(a = "app/custom/evaluate/getMyEvaluateList")
    rx.c_2<EvaluateBean> getMyEvaluateList(@t(a = "token") String token,
                                           @t(a = "pageNum") String pageNum,
                                           @t(a = "pageSize") String pageSize);


    /**
     * Paged and sorted, with every value passed as text. No token is sent.
     */
    @f(a = "app/custom/homePage/selectAdvertisement")
    rx.c_2<AdvertisementNBean> selectAdvertisement(
            @t(a = "pageNum") String pageNum,
            @t(a = "pageSize") String pageSize,
            @t(a = "orderByColumn") String orderByColumn,
            @t(a = "isAsc") String isAsc

    );

    @o(a = "app/custom/shippingAddress/getShippingAddress")
    @e
    rx.c_2<AddressBean> getShippingAddress(@d.c.c_2(a = "token") String token
    );

    /**
     * The whole order is one JSON string that the caller serializes. The payment calls
     * createWxpayOrder and createAlipayOrder take an orderNo, not this JSON.
     */
    @o(a = "app/custom/order/createOrder")
    @e
    rx.c_2<CreateOrderBean> createOrder(@d.c.c_2(a = "token") String token,
                                        @d.c.c_2(a = "orderJson") String orderJson
    );


    @f(a = "app/custom/order/selectUserRefundOrderList")
    rx.c_2<RefundOrderListBean> selectUserRefundOrderList(@t(a = "token") String token,
                                                          @t(a = "pageNum") String pageNum,
                                                          @t(a = "pageSize") String pageSize
    );


    /**
     * Sends both cartId and productSkuId, so the caller must hold both for the item being changed.
     * cartNumber is text.
     */
    @o(a = "app/custom/shoppingCart/updateShoppingCartNum")
    @e
    rx.c_2<BaseResponse> updateShoppingCartNum(@d.c.c_2(a = "token") String token,
                                               @d.c.c_2(a = "cartId") String cartId,
                                               @d.c.c_2(a = "cartNumber") String cartNumber,
                                               @d.c.c_2(a = "productSkuId") String productSkuId
    );


    /**
     * Shares its path with getOrderInsuranceType; only this variant sends a token.
     */
    @f(a = "app/custom/register_plate/get_order_insurance_type")
    rx.c_2<InsuranceBean> getInsuranceOrderTypeForUser(@t(a = "token") String token
    );


    /**
     * Like confirmReceive, deleteOrder and the refund calls, this is keyed only by orderNo.
     */
    @o(a = "app/custom/order/cancelOrder")
    @e
    rx.c_2<BaseResponse> cancelOrder(@d.c.c_2(a = "token") String token,
                                     @d.c.c_2(a = "orderNo") String orderNo);


    /**
     * refundReason is free text. revokeRefundApply takes the same orderNo to undo the request.
     */
    @o(a = "app/custom/order/refundApply")
    @e
    rx.c_2<BaseResponse> refundApply(@d.c.c_2(a = "token") String token,
                                     @d.c.c_2(a = "orderNo") String orderNo,
                                     @d.c.c_2(a = "refundReason") String refundReason);


    /**
     * Longitude is passed before latitude, the reverse of getRecommendProductList's customLat and
     * customLon order.
     */
    @o(a = "app/custom/order/validReceiveAddress")
    @e
    rx.c_2<ValidAddressBean> validReceiveAddress(@d.c.c_2(a = "token") String token,
                                                 @d.c.c_2(a = "storeId") String storeId,
                                                 @d.c.c_2(a = "customLon") String customLon,
                                                 @d.c.c_2(a = "customLat") String customLat
    );


    @f(a = "app/custom/product/getComplexFilterValueList")
    rx.c_2<ComplexFilterValueList> getComplexFilterValueList(@t(a = "token") String token);


    @f(a = "app/custom/order/getOrderInfoByOrderNo")
    rx.c_2<OrderDetailBean> getOrderInfoByOrderNo(@t(a = "token") String token,
                                                  @t(a = "orderNo") String orderNo
    );

    @f(a = "app/custom/usedElectricVehicle/getContactElectricVehicle")
    rx.c_2<ContactElectricVehicleBean> getContactElectricVehicle(@t(a = "token") String token,
                                                                 @t(a = "pageNum") String pageNum,
                                                                 @t(a = "pageSize") String pageSize
    );


    /**
     * orderStatus is passed as text. Its allowed values are set by the server, not here.
     */
    @f(a = "app/custom/order/selectUserOrderList")
    rx.c_2<OrderListBean> selectUserOrderList(@t(a = "token") String token,
                                              @t(a = "orderStatus") String orderStatus,
                                              @t(a = "pageNum") String pageNum,
                                              @t(a = "pageSize") String pageSize
    );


    @f(a = "app/custom/brand/selectRecommandBrandList")
    rx.c_2<RecommandBrandList> selectRecommandBrandList(@t(a = "token") String token);


    //删除订单
    @o(a = "app/custom/order/deleteOrder")
    @e
    rx.c_2<BaseResponse> deleteOrder(@d.c.c_2(a = "token") String token,
                                     @d.c.c_2(a = "orderNo") String orderNo);


    /**
     * Paging values are sent as form fields, not query values.
     */
    @o(a = "app/custom/register_plate/registerViewList")
    @e
    rx.c_2<RegisterViewListBean> registerViewList(@d.c.c_2(a = "token") String token,
                                                  @d.c.c_2(a = "pageNum") String pageNum,
                                                  @d.c.c_2(a = "pageSize") String pageSize);


    /**
     * No token is sent. Unlike selectAdvertisement, there is no isAsc value, only orderByColumn.
     */
    @f(a = "app/custom/product/getProductListByAd")
    rx.c_2<ProductListByAdBean> getProductListByAd(@t(a = "pageNum") String pageNum,
                                                   @t(a = "pageSize") String pageSize,
                                                   @t(a = "orderByColumn") String orderByColumn,
                                                   @t(a = "advertisementId") String advertisementId
    );


    @f(a = "app/custom/homePage/getBrandBackgroundAdvertisement")
    rx.c_2<BrandBackgroundAdvertisementBean> getBrandBackgroundAdvertisement(@t(a = "token") String token
    );

    /**
     * Keyed only by orderNo.
     */
    @o(a = "app/custom/order/confirmReceive")
    @e
    rx.c_2<BaseResponse> confirmReceive(@d.c.c_2(a = "token") String token,
                                        @d.c.c_2(a = "orderNo") String orderNo);



    /**
     * Same three parameters as checkUsedPhone but a different path, and the reply is parsed into
     * LoginBean instead of BaseResponse.
     */
    @f(a = "app/custom/biz_user/updatePhone")
    rx.c_2<LoginBean>  updatePhone(@t(a = "token") String token,
                                   @t(a = "mobile") String mobile,
                                   @t(a = "code") String code
    );

    /**
     * Paged within one old-for-new service, named by oldfornewServiceId.
     */
    @o(a = "app/custom/oldfornew/getBiddingDetail")
    @e
    rx.c_2<BiddingBean> getBiddingDetail(@d.c.c_2(a = "token") String token,
                                         @d.c.c_2(a = "oldfornewServiceId") String oldfornewServiceId,
                                         @d.c.c_2(a = "pageNum") String pageNum,
                                         @d.c.c_2(a = "pageSize") String pageSize
    );


    @f(a = "app/custom/usedElectricVehicle/getCity")
    rx.c_2<CityBean> getCity(@t(a = "token") String token
    );



    /**
     * Needs the orderNo used in refundApply.
     */
    @o(a = "app/custom/order/revokeRefundApply")
    @e
    rx.c_2<BaseResponse> revokeRefundApply(@d.c.c_2(a = "token") String token,
                                           @d.c.c_2(a = "orderNo") String orderNo);


    /**
     * Mirrors updatePhone's parameters. Only BaseResponse is parsed from the reply.
     */
    @f(a = "app/custom/biz_user/usedPhone")
    rx.c_2<BaseResponse> checkUsedPhone(@t(a = "token") String token,
                                        @t(a = "mobile") String mobile,
                                        @t(a = "code") String code
    );



    /**
     * isChoose is text, so the caller decides how the choice is encoded.
     */
    @o(a = "app/custom/oldfornew/userChooseMerchant")
    @e
    rx.c_2<BaseResponse> userChooseMerchant(@d.c.c_2(a = "token") String token,
                                            @d.c.c_2(a = "isChoose") String isChoose,
                                            @d.c.c_2(a = "oldfornewMerchantId") String oldfornewMerchantId,
                                            @d.c.c_2(a = "oldfornewServiceId") String oldfornewServiceId
    );


    @f(a = "app/custom/homePage/getMerchantEntryImage")
    rx.c_2<RecruitmentBean> getMerchantEntryImage(@t(a = "token") String token
    );


    @o(a = "app/custom/usedElectricVehicle/addContact")
    @e
    rx.c_2<BaseResponse> addContact(@d.c.c_2(a = "token") String token,
                                    @d.c.c_2(a = "usedElectricVehicleId") String usedElectricVehicleId
    );


    /**
     * flag and id are read together; what id refers to depends on flag.
     */
    @f(a = "app/custom/homePage/selectShareByUserId")
    rx.c_2<ShareBean> selectShareByUserId(@t(a = "token") String token,
                                          @t(a = "flag") String flag,
                                          @t(a = "id") String id
    );


    /**
     * Same path as putInsurance, but only an identification number, a plate number and baseCode
     * are sent. Both methods parse the reply as PutInsuranceBean.
     */
    @o(a = "app/custom/register_plate/put_insurance")
    @e
    rx.c_2<PutInsuranceBean> putInsuranceWithPlate(@d.c.c_2(a = "token") String token,
                                                   @d.c.c_2(a = "identification_no") String identification_no,
                                                   @d.c.c_2(a = "plate_no") String plate_no,
                                                   @d.c.c_2(a = "baseCode") String baseCode
    );

    @f(a = "app/custom/homePage/selectEbikeCount")
    rx.c_2<AllCountBean> selectEbikeCount(@t(a = "token") String token
    );


    @o(a = "app/custom/usedElectricVehicle/deleteContactByIds")
    @e
    rx.c_2<BaseResponse> deleteContactByIds(@d.c.c_2(a = "token") String token,
                                            @d.c.c_2(a = "ids") String ids);


    /**
     * Both the group id and the single order id are sent, so the caller needs both from the
     * earlier insurance reply.
     */
    @f(a = "app/custom/register_plate/pay_again_insurance")
    rx.c_2<PutInsuranceBean> payAgainInsurance(@t(a = "token") String token,
                                               @t(a = "orderGroupId") String orderGroupId,
                                               @t(a = "orderId") String orderId
    );


    /**
     * No token is sent; only productId.
     */
    @f(a = "app/custom/product/getSkuByProduct")
    rx.c_2<SkuByProductBean> getSkuByProduct(@t(a = "productId") String productId
    );

    @o(a = "app/custom/usedElectricVehicle/soldOut")
    @e
    rx.c_2<BaseResponse> soldOut(@d.c.c_2(a = "token") String token,
                                 @d.c.c_2(a = "ids") String ids);


    @f(a = "app/custom/oldfornew/getCouponList")
    rx.c_2<DiscountBean> getCouponList(@t(a = "token") String token,
                                       @t(a = "pageNum") String pageNum,
                                       @t(a = "pageSize") String pageSize
    );


    @f(a = "app/custom/register_plate/getEbikeMasterList")
    rx.c_2<EbikeMasterList> getEbikeMasterList(@t(a = "token") String token
    );


    @o(a = "app/custom/usedElectricVehicle/deleteVehicleByIds")
    @e
    rx.c_2<BaseResponse> deleteVehicleByIds(@d.c.c_2(a = "token") String token,
                                            @d.c.c_2(a = "ids") String ids);


    @f(a = "app/custom/oldfornew/getOldfornewServiceList")
    rx.c_2<ReleaseRecordBean> getOldfornewServiceList(@t(a = "token") String token,
                                                      @t(a = "pageNum") String pageNum,
                                                      @t(a = "pageSize") String pageSize
    );

    /**
     * Filtered by orderNo instead of paged.
     */
    @f(a = "app/custom/register_plate/get_done_order_list")
    rx.c_2<DoneOrderListBean> getDoneOrderList(@t(a = "token") String token,
                                               @t(a = "orderNo") String orderNo
    );


    /**
     * selectWaitBuyInsuranceList and selectWaitPayInsuranceList have the same parameters. Only the
     * wait-pay list shares NewInsureRecordBean with selectInsuranceList.
     */
    @f(a = "app/custom/register_plate/selectWaitBuyInsuranceList")
    rx.c_2<WaitBuyBean> selectWaitBuyInsuranceList(@t(a = "token") String token,
                                                   @t(a = "pageNum") String pageNum,
                                                   @t(a = "pageSize") String pageSize
    );


    /**
     * Keyed only by orderNo. createAlipayOrder takes the same input and parses into
     * AlipayResponse.
     */
    @o(a = "app/custom/order/wxpayCreateOrder")
    @e
    rx.c_2<WeixinResponse> createWxpayOrder(@d.c.c_2(a = "token") String token,
                                            @d.c.c_2(a = "orderNo") String orderNo);


    /**
     * Sends registerBrandId and baseCode. putInsurance sends its base code under the same
     * "baseCode" key.
     */
    @o(a = "app/custom/register_plate/putInsurance4RegisterPlate")
    @e
    rx.c_2<PutInsuranceBean> putInsurance4RegisterPlate(@d.c.c_2(a = "token") String token,
                                                        @d.c.c_2(a = "registerBrandId") String registerBrandId,
                                                        @d.c.c_2(a = "baseCode") String baseCode);



    /**
     * Same input as createWxpayOrder, with a different reply type.
     */
    @o(a = "app/custom/order/alipayCreateOrder")
    @e
    rx.c_2<AlipayResponse> createAlipayOrder(@d.c.c_2(a = "token") String token,
                                             @d.c.c_2(a = "orderNo") String orderNo);


    /**
     * Parsed into NewInsureRecordBean, the same type selectInsuranceList uses.
     */
    @f(a = "app/custom/register_plate/selectWaitPayInsuranceList")
    rx.c_2<NewInsureRecordBean> selectWaitPayInsuranceList(@t(a = "token") String token,
                                                           @t(a = "pageNum") String pageNum,
                                                           @t(a = "pageSize") String pageSize);

    /**
     * dictType selects which dictionary is returned. The reply is always parsed into
     * BaseCertificateBean.
     */
    @f(a = "app/common/dict/getType")
    rx.c_2<BaseCertificateBean> getDictType(@t(a = "token") String token,
                                            @t(a = "dictType") String dictType
    );

    @f(a = "app/custom/usedElectricVehicle/getVehicleById")
    rx.c_2<GetVehicleByIdBean> getVehicleById(@t(a = "token") String token,
                                              @t(a = "usedElectricVehicleId") String usedElectricVehicleId
    );

    /**
     * No token is sent, so this can run before login. versionCode is passed as text.
     */
    @f(a = "app/common/appVUpdate/validUpdate")
    rx.c_2<VersionUpdateBean> validUpdate(@t(a = "versionCode") String versionCode,
                                          @t(a = "appType") String appType
    );


    /**
     * Sends registrationId as a query-style value. phoneLogin sends the same key as a form field.
     */
    @f(a = "app/custom/biz_user/alterRegistrationId")
    rx.c_2<BaseResponse> alterRegistrationId(@t(a = "token") String token,
                                             @t(a = "registrationId") String registrationId
    );


    /**
     * The new name is sent under the key "name", and the updated user comes back as LoginBean.
     */
    @f(a = "app/custom/biz_user/alterNickname")
    rx.c_2<LoginBean> alterNickname(@t(a = "token") String token,
                                    @t(a = "name") String name
    );


    /**
     * One insurance per call, keyed by insuranceId.
     */
    @o(a = "app/custom/register_plate/cancel_insurance")
    @e
    rx.c_2<BaseResponse> cancelInsurance(@d.c.c_2(a = "token") String token,
                                         @d.c.c_2(a = "insuranceId") String insuranceId);



    /**
     * Takes a string of ids, while cancelInsurance takes a single insuranceId.
     */
    @o(a = "app/custom/register_plate/remove_insurance")
    @e
    rx.c_2<BaseResponse> removeInsurance(@d.c.c_2(a = "token") String token,
                                         @d.c.c_2(a = "ids") String ids);


    /**
     * Fetches one record by oldfornewServiceId, the id that updateOldfornewService and
     * deleteCouponByOldfornewServiceId also take.
     */
    @f(a = "app/custom/oldfornew/getOldfornewServicebyId")
    rx.c_2<ForNewDetailBean> getOldfornewServiceById(@t(a = "token") String token,
                                                     @t(a = "oldfornewServiceId") String oldfornewServiceId
    );



}
