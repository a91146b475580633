/*
 * Declares the Retrofit service for the app's HTTP backend. A Retrofit instance turns each
 * abstract method into a request, and the annotations fix the verb, the path and how the arguments
 * are encoded. Most business calls post a form-encoded map, or send a query map, to one shared
 * relative path, so the server can tell these actions apart only by the keys and values the caller
 * puts in the map. Responses are parsed into a BaseEntity wrapper around a bean chosen per method.
 * Most methods return RxJava 2 Observables, so no request is sent until someone subscribes.
 */
package com.selvotra.sharelife.Interface;

import com.selvotra.sharelife.alipay.alipay.AliPayInfo1;
import com.selvotra.sharelife.alipay.wechat.WxPayInfo1;
import com.selvotra.sharelife.bean.ActivityDataBean;
import com.selvotra.sharelife.bean.AddressList;
import com.selvotra.sharelife.bean.BuyCarListBean;
import com.selvotra.sharelife.bean.BuyCarStatus;
import com.selvotra.sharelife.bean.CaGoodsListBean;
import com.selvotra.sharelife.bean.CatagoryListBean;
import com.selvotra.sharelife.bean.CityList;
import com.selvotra.sharelife.bean.CollectFwBean;
import com.selvotra.sharelife.bean.CollectGoodsBean;
import com.selvotra.sharelife.bean.CollectStatus;
import com.selvotra.sharelife.bean.DianpuGoodsBean;
import com.selvotra.sharelife.bean.FoodListDataBean;
import com.selvotra.sharelife.bean.FoodOrderDetialBean;
import com.selvotra.sharelife.bean.FoodOrderListBean;
import com.selvotra.sharelife.bean.FoodSureOrderBean;
import com.selvotra.sharelife.bean.FwSureOrderBean;
import com.selvotra.sharelife.bean.GoodsDetialBean;
import com.selvotra.sharelife.bean.GoodsDetialDataBean;
import com.selvotra.sharelife.bean.GoodsKey;
import com.selvotra.sharelife.bean.GoodsList;
import com.selvotra.sharelife.bean.GoodsOrderDetialBean;
import com.selvotra.sharelife.bean.GoodsOrderListBean;
import com.selvotra.sharelife.bean.HdGoodsListBean;
import com.selvotra.sharelife.bean.JfgoodsListBean;
import com.selvotra.sharelife.bean.MainData;
import com.selvotra.sharelife.bean.MemDataList;
import com.selvotra.sharelife.bean.MrsxDataBean;
import com.selvotra.sharelife.bean.MsgListBean;
import com.selvotra.sharelife.bean.NewMainData;
import com.selvotra.sharelife.bean.PayBean;
import com.selvotra.sharelife.bean.PayResultBean;
import com.selvotra.sharelife.bean.PersonInfo;
import com.selvotra.sharelife.bean.PersonInfo1;
import com.selvotra.sharelife.bean.PostGoodsOrderBean;
import com.selvotra.sharelife.bean.ServiceCatagooryListBean;
import com.selvotra.sharelife.bean.ServiceListBean;
import com.selvotra.sharelife.bean.ServiceOrderDetialBean;
import com.selvotra.sharelife.bean.ServiceOrderListBean;
import com.selvotra.sharelife.bean.ShouhuoStatus;
import com.selvotra.sharelife.bean.SignBean;
import com.selvotra.sharelife.bean.SqshBean;
import com.selvotra.sharelife.bean.Status;
import com.selvotra.sharelife.bean.Stock;
import com.selvotra.sharelife.bean.SureGoodsOrderBean;
import com.selvotra.sharelife.bean.SureJifenGoodsOrderBean;
import com.selvotra.sharelife.bean.Tmp;
import com.selvotra.sharelife.bean.TmpStatus;
import com.selvotra.sharelife.bean.VerificationCode;
import com.selvotra.sharelife.bean.Version;
import com.selvotra.sharelife.model.BaseEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface APIFunction {

    /**
     * 图片上传
     */
    @Multipart
    @POST
    Observable<Object> imageUpload(@Url String url, @Part MultipartBody.Part file, @Part("description") RequestBody description);

    /**
     * 根据ip查找
     */
    @POST
    Observable<Object> imageUpload(@Url String url, @Body Ip ip);

    /**
     * Generic form post: the caller picks the endpoint through url and supplies every field in
     * mapData. Retrofit form-encodes each entry as key=value and throws IllegalArgumentException
     * if a key or value is null, so callers must drop or fill empty values before the call.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<Tmp>> postCommit(@Url String url, @FieldMap Map<String, String> mapData);

    /**
     * 快捷登录获取token
     */
    @POST("http://www.share-life.example/")
    Call<String> loginByToken(@Query("mobile") String mobile, @Query("token") String token);

    @Multipart
    @POST  // 上传的接口
    Observable<BaseEntity<Tmp>> imagesUpload(@Url String url, @Part List<MultipartBody.Part> images);


    /**
     * Parts are written in parameter order: every params entry becomes a part named by its key,
     * then the description part, then the file part, whose name must be set when the caller builds
     * it.
     */
    @Multipart
    @POST
    Observable<Object> imagesUpload2(@Url String url, @PartMap Map<String, RequestBody> params,
                                     @Part("description") RequestBody description, @Part MultipartBody.Part file);

    // 表单提交
    @Multipart
    @POST("users/image")
    Observable<BaseEntity<Tmp>> uploadFilesWithParts(@Part List<MultipartBody.Part> partList);

    @POST("users/image")
    Observable<BaseEntity<Tmp>> uploadFileWithRequestBody(@Body MultipartBody multipartBody);

    @GET
    @Streaming
    rx.Observable<ResponseBody> download(@Url String url);


    /**
     * Each map entry becomes a query parameter. Because all these actions share one path, the
     * map's contents are what select the server action, and a null key or value makes Retrofit
     * throw.
     */
    @GET("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Version>> getVersion(@QueryMap Map<String, String> map);

    /*
     * 注册登录部分
     * */
    //手机注册
    @GET("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<PersonInfo>> getRegister(@QueryMap Map<String, String> map);

    /**
     * Unlike the GET calls around it, this sends the map as a form-encoded POST body, yet targets
     * the same path. The reply is parsed as a CityList inside BaseEntity.
     */
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<CityList>> postGetCityList(@FieldMap Map<String, String> map);
    //密码登陆
    @GET("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<PersonInfo>> getLogin(@QueryMap Map<String, String> map);

    //首页数据
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<MainData>> postGetMainData1(@FieldMap Map<String, String> map1);

    //首页数据
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<NewMainData>> postGetMainData(@FieldMap Map<String, String> map1);

    @GET("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<PersonInfo>> getBaidu(@Query("wd") String wd);

    //验证码登陆
    @GET("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<PersonInfo>> login(@QueryMap Map<String, String> map);

    //获取验证码
    @GET("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<VerificationCode>> getYzm(@QueryMap Map<String, String> map);

    /**
     * Query-map GET whose reply is parsed into a Tmp bean, the same response type getEditPayPsw
     * uses.
     */
    @GET("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Tmp>> getForgetPsw(@QueryMap Map<String, String> map);

    /**
     * Same path and encoding as getForgetPsw, but the reply is parsed into PersonInfo1. The
     * server's answer for this action must match that bean's shape, or conversion fails.
     */
    @GET("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<PersonInfo1>> getEditPsw(@QueryMap Map<String, String> map);

    /**
     * Same shared path and query-map encoding as the password calls above, with the reply parsed
     * into Tmp.
     */
    @GET("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Tmp>> getEditPayPsw(@QueryMap Map<String, String> map);

    /**
     * The only fixed path outside interface.php: a single form field ip is posted to getIpInfo.php
     * relative to the base URL, and the reply is parsed as PersonInfo.
     */
    @FormUrlEncoded
    @POST("getIpInfo.php")
    Observable<BaseEntity<PersonInfo>> postIpMsg(@Field("ip") String ip);

    //办理会员卡
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Status>> transactVipCard(@FieldMap Map<String, String> map);

    //首页获取新品热销
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<MrsxDataBean>> getNewProduct(@FieldMap Map<String, String> map);

    //商品分类
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<CatagoryListBean>> postGoodsCategory(@FieldMap Map<String, String> map);

    //商品详情列表
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<GoodsDetialDataBean>> getGoodsDetial1(@FieldMap Map<String, String> map);

    //获取搜索历史
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<GoodsKey>> postGetSearchLog(@FieldMap Map<String, String> map);

    //清除搜索历史
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<TmpStatus>> postDeleteSearchLog(@FieldMap Map<String, String> map);

    //按关键字搜索商品
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<GoodsList>> postGetGoodsKeyList(@FieldMap Map<String, String> map);

    //分类商品列表
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<CaGoodsListBean>> getCatagoryGoods(@FieldMap Map<String, String> map);

    //首页活动
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<ActivityDataBean>> postGetactivityList(@FieldMap Map<String, String> map);

    //商品详情
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<GoodsDetialBean>> getGoodsDetial(@FieldMap Map<String, String> map);

    //获取积分商品列表
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<JfgoodsListBean>> getIntegralGoodsList(@FieldMap Map<String, String> map);

    //获取商户
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<DianpuGoodsBean>> getMerchants(@FieldMap Map<String, String> map);

    //获取食品列表
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<FoodListDataBean>> getfoodList(@FieldMap Map<String, String> map);

    //获取活动商品列表
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<HdGoodsListBean>> getactivityGoods(@FieldMap Map<String, String> map);

    //获取收藏列表
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<CollectGoodsBean>> getCollectGoodsList(@FieldMap Map<String, String> map);

    //收藏和取消收藏商品
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<CollectStatus>> postCollectGoods(@FieldMap Map<String, String> map);

    //删除收藏
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Status>> delCollect(@FieldMap Map<String, String> map);

    //购物车添加商品
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Stock>> addGoodsCart(@FieldMap Map<String, String> map);

    //获取购物车商品
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<BuyCarListBean>> getGoodsCart(@FieldMap Map<String, String> map);

    //编辑购物车数量
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Status>> editGoodsCartNum(@FieldMap Map<String, String> map);

    //编辑购物车
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<BuyCarStatus>> editGoodsCart(@FieldMap Map<String, String> map);

    //删除购物车
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Tmp>> deleteGoodsCart(@FieldMap Map<String, String> map);

    //确认商品订单
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<SureGoodsOrderBean>> sureGoodsOrder(@FieldMap Map<String, String> map);

    //实物商品微信支付
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<WxPayInfo1>> weiXinPayAction(@FieldMap Map<String, String> map);

    //实物商品支付宝支付
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<AliPayInfo1>> zfbPayAction(@FieldMap Map<String, String> map);

    //根据会员ID获取收货地址列表
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<AddressList>> postGetAddress(@FieldMap Map<String, String> map);

    //地址添加
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Tmp>> postAddAddress(@FieldMap Map<String, String> map);

    //地址编辑
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Tmp>> postEditAddress(@FieldMap Map<String, String> map);

    //地址删除
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Tmp>> postDelAddress(@FieldMap Map<String, String> map);

    //确认实物订单生成订单
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<PostGoodsOrderBean>> postGoodsOrder(@FieldMap Map<String, String> map);

    //查询支付结果
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<PayResultBean>> payResult(@FieldMap Map<String, String> map);

    //积分兑换商品
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Status>> addIntegralGoodsOrder(@FieldMap Map<String, String> map);

    //确认积分兑换的商品
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<SureJifenGoodsOrderBean>> sureIntegralGoodsOrder(@FieldMap Map<String, String> map);

    //确认收货
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<ShouhuoStatus>> sureOrder(@FieldMap Map<String, String> map);

    //取消订单
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Status>> cancelOrder(@FieldMap Map<String, String> map);

    //退款、售后
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<SqshBean>> afterSale(@FieldMap Map<String, String> map);

    //支付
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<PayBean>> payAction(@FieldMap Map<String, String> map);

    //获取商品订单列表
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<GoodsOrderListBean>> myGoodsOrder(@FieldMap Map<String, String> map);

    //获取商品订单详情
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<GoodsOrderDetialBean>> myGoodsOrderDetail(@FieldMap Map<String, String> map);

    //申请售后
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Status>> applyAfterSale(@FieldMap Map<String, String> map);

    //获取食品订单列表
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<FoodOrderListBean>> myFoodOrder(@FieldMap Map<String, String> map);

    //获取食品订单详情
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<FoodOrderDetialBean>> myFoodOrderDetail(@FieldMap Map<String, String> map);

    //获取服务订单列表
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<ServiceOrderListBean>> myServiceOrder(@FieldMap Map<String, String> map);

    //获取服务订单详情
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<ServiceOrderDetialBean>> myServiceOrderDetail(@FieldMap Map<String, String> map);

    //确认食品订单
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<FoodSureOrderBean>> sureFoodOrder(@FieldMap Map<String, String> map);

    //确认服务订单
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<FwSureOrderBean>> sureServiceOrder(@FieldMap Map<String, String> map);

    //服务分类
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<ServiceCatagooryListBean>> postServiceCategory(@FieldMap Map<String, String> map);

    //获取签到记录
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<SignBean>> getSignLog(@FieldMap Map<String, String> map);

    //根据分类获取服务列表
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<ServiceListBean>> getServiceListByCategoryId(@FieldMap Map<String, String> map);

    //签到
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Tmp>> addSignLog(@FieldMap Map<String, String> map);

    //食品购物车添加
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Status>> addFoodCart(@FieldMap Map<String, String> map);

    //提交食品订单
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Status>> addFoodOrder(@FieldMap Map<String, String> map);

    //我的消息列表
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<MsgListBean>> myMessageList(@FieldMap Map<String, String> map);

    //删除消息
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Status>> deleteMessage(@FieldMap Map<String, String> map);

    //获取收藏服务列表
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<CollectFwBean>> getCollectServiceList(@FieldMap Map<String, String> map);

    //收藏服务
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<CollectStatus>> postCollectFuwu(@FieldMap Map<String, String> map);

    //服务收藏状态
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Status>> collectServiceStatus(@FieldMap Map<String, String> map);

    //添加服务订单
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Status>> addServiceOrder(@FieldMap Map<String, String> map);

    //修改会员信息
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<MemDataList>> postDealMem(@FieldMap Map<String, String> map);

    //商品收藏状态
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Status>> postCollectGoodsStatus(@FieldMap Map<String, String> map);

    //删除食品购物车
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Tmp>> deleteFoodCart(@FieldMap Map<String, String> map);

    //服务评价
    @FormUrlEncoded
    @POST("interface.php/wh/1/version/new_version?")
    Observable<BaseEntity<Status>> serviceComment(@FieldMap Map<String, String> map);

    /**
     * Builds one multipart body from these parts in order: every partMap entry, the file part,
     * every entry of map, then a part named data. The String values in map and description are not
     * raw text parts; they pass through the Retrofit instance's registered converter, so their
     * exact bytes depend on that converter.
     */
    @Multipart
    @POST  // 上传的接口
    Observable<BaseEntity<PersonInfo>> uploadFileWithPartMap(@Url String url, @PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part file,
                                                             @PartMap Map<String, String> map, @Part("data") String description);

    /**
     * Request body for the imageUpload overload that takes an Ip. As a member of an interface it
     * is implicitly public and static, so it can be created without an APIFunction instance. Its
     * only state is the private ip field, which a converter must read by reflection because there
     * is no getter.
     */
    class Ip {
        private String ip;

        /**
         * The constructor is the only place ip is assigned, and there is no setter, so each
         * address needs a new Ip.
         */
        public Ip(String ip) {
            this.ip = ip;
        }
    }
}
