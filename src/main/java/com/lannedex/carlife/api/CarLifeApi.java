/*
 * Wraps the app's backend calls as OkGo POST requests with a JSON body. Most endpoint methods put
 * their own fields in a map and pass it to buildPostRequest, which nests that map under "data"
 * beside the shared device fields and the session token. They return an RxJava Observable that
 * parses the reply into the named bean type, and the caller subscribes and picks threads.
 * checkUpdate, bindClient and unbindClient instead subscribe on the io_main transformer themselves
 * and handle the result inside. Every request is tagged with the passed Context, so OkGo requests
 * can be found or cancelled by that tag.
 */
package com.lannedex.carlife.api;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.DeviceUtils;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.PhoneUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.RxAdapter;
import com.lannedex.carlife.app.AppUrls;
import com.lannedex.carlife.app.CLApplication;
import com.lannedex.carlife.marker.ApkInstaller;
import com.lannedex.carlife.marker.BeanType;
import com.lannedex.carlife.marker.NetworkUtil;
import com.lannedex.carlife.marker.SessionManager;
import com.lannedex.carlife.bean.gbean.BaseBean;
import com.lannedex.carlife.bean.gbean.CheckUpdateBean;
import com.lannedex.carlife.bean.gbean.CountBean;
import com.lannedex.carlife.bean.gbean.DayPointsBean;
import com.lannedex.carlife.bean.gbean.LoginBean;
import com.lannedex.carlife.bean.gbean.QueryCarBean;
import com.lannedex.carlife.bean.gbean.QueryEqptListBean;
import com.lannedex.carlife.bean.gbean.QueryEqptsByCarIdBean;
import com.lannedex.carlife.bean.gbean.ScanBean;
import com.lannedex.carlife.bean.nbean.PlayBackParamsBean;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class CarLifeApi {
    /**
     * The one shared instance, created on the first getInstance call; the class holds no other
     * state.
     */
    private static volatile CarLifeApi instance;

    private CarLifeApi() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static CarLifeApi getInstance() {
        if (instance == null)
            instance = new CarLifeApi();
        return instance;
    }

    /**
     * Writes the fields every request carries into the given map and returns that same map, so
     * callers may reassign or chain. Values are read afresh on each call, so timestamp is the
     * build time in milliseconds since the epoch, and keys already present with these names are
     * overwritten.
     */
    public HashMap<String, Object> addCommonParams(HashMap<String, Object> map) {
        map.put("platform", "android");
        map.put("app_version", AppUtils.getAppVersionName(CLApplication.getAppContext()));
        map.put("os_version", DeviceUtils.getSDKVersion());
        map.put("phone_model", DeviceUtils.getModel());
        map.put("service_provider", NetworkUtil.getServiceProvider(CLApplication.getAppContext()));
        map.put("network_type", NetworkUtil.getNetworkType(CLApplication.getAppContext()));
        map.put("channel", null);
        map.put("client_ip", NetworkUtils.getIPAddress(true));
        map.put("imei", PhoneUtils.getIMEI());
        map.put("mac_Address", DeviceUtils.getMacAddress());
        map.put("width", ScreenUtils.getScreenWidth());
        map.put("height", ScreenUtils.getScreenHeight());
        map.put("timestamp", System.currentTimeMillis());
        return map;
    }

    /**
     * Builds the request envelope without sending it; nothing goes out until the call returned by
     * getCall is subscribed. Example: queryEqptList(ctx, 2) sends the common fields, session_token
     * and "data": {"page": 2, "size": 10} as one JSON object made by Gson.
     */
    private PostRequest buildPostRequest(Context context, String url, HashMap<String, Object> data) {
        HashMap<String, Object> parameters = new HashMap<>();
        // addCommonParams fills and returns the same map, so this reassignment keeps the object
        // created just above.
        parameters = addCommonParams(parameters);
        parameters.put("session_token", SessionManager.getInstance().getSessionToken());
        // The endpoint map becomes a nested JSON object, so its keys never clash with the
        // top-level common keys such as imei.
        parameters.put("data", data);
        return OkGo.post(url)
                .tag(context)
                .upJson(new Gson().toJson(parameters));
    }

    /**
     * Sends an empty data object; only the common fields and the session token go with this query.
     */
    public Observable<QueryCarBean> queryCar(Context context) {
        // The empty anonymous BeanType subclass fixes the generic argument in a class, the usual
        // way to keep it available at runtime for parsing the reply.
        return buildPostRequest(context, AppUrls.queryCarUrl, new HashMap<String, Object>())
                .getCall(new BeanType<QueryCarBean>() {
                }, RxAdapter.<QueryCarBean>create());
    }

    /**
     * Page size is fixed at 10; page is sent as given, with no range check here.
     */
    public Observable<QueryEqptListBean> queryEqptList(Context context, int page) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("page", page);
        data.put("size", 10);
        return buildPostRequest(context, AppUrls.queryEqptListUrl, data)
                .getCall(new BeanType<QueryEqptListBean>() {
                }, RxAdapter.<QueryEqptListBean>create());
    }

    public Observable<CountBean> queryCount(Context context, PlayBackParamsBean pb) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("carId", pb.getCarId());
        data.put("imei", pb.getImei());
        // Appends seconds to times given without them, e.g. "08:30" is sent as "08:30:00"; a time
        // that already has seconds would gain a second ":00".
        data.put("startTime", pb.getStartTime() + ":00");
        data.put("endTime", pb.getEndTime() + ":00");
        return buildPostRequest(context, AppUrls.countUrl, data)
                .getCall(new BeanType<CountBean>() {
                }, RxAdapter.<CountBean>create());
    }

    /**
     * Differs from sendRegisterSms and sendRelateSmsCode only in the URL it posts to; all three
     * send just the phone.
     */
    public Observable<BaseBean> sendSmsCode(Context context, String phone) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        return buildPostRequest(context, AppUrls.sendSmsCodeUrl, data)
                .getCall(new BeanType<BaseBean>() {
                }, RxAdapter.<BaseBean>create());
    }

    public Observable<LoginBean> login(Context context, String phone, String smsCode) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        data.put("smsCode", smsCode);
        return buildPostRequest(context, AppUrls.loginUrl, data)
                .getCall(new BeanType<LoginBean>() {
                }, RxAdapter.<LoginBean>create());
    }

    /**
     * Parses its reply as the same LoginBean type that login uses.
     */
    public Observable<LoginBean> registerUser(Context context, String userName, String phone, String smsCode) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("userName", userName);
        data.put("phone", phone);
        data.put("smsCode", smsCode);
        return buildPostRequest(context, AppUrls.registerUserUrl, data)
                .getCall(new BeanType<LoginBean>() {
                }, RxAdapter.<LoginBean>create());
    }

    public Observable<BaseBean> relateEquipment(Context context, String licenseNum, String phone, String imei, String smsCode) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("licenseNum", licenseNum);
        data.put("phone", phone);
        // This imei is the equipment's and sits under "data", separate from the phone's imei in
        // the common fields.
        data.put("imei", imei);
        data.put("smsCode", smsCode);
        return buildPostRequest(context, AppUrls.relateUrl, data)
                .getCall(new BeanType<BaseBean>() {
                }, RxAdapter.<BaseBean>create());
    }

    /**
     * Builds an Observable that emits nothing and fails on subscription: the exception thrown
     * inside call reaches the subscriber's onError carrying the given message. It goes through the
     * same io_main transformer as the self-subscribing methods.
     */
    public Observable<String> errorCall(final String message) {
        return Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                throw new IllegalStateException(message);
                            }
                        }
        ).compose(RxSchedulers.<String>io_main());
    }

    /**
     * A plain GET with neither common fields nor session token; OkGo reports progress and the
     * result only through the given callback.
     */
    public void downloadFile(Context context, String url, FileCallback callback) {
        OkGo.get(url).tag(context).execute(callback);
    }

    public Observable<DayPointsBean> queryDayPoints(Context context, PlayBackParamsBean pb) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("carId", pb.getCarId());
        data.put("imei", pb.getImei());
        data.put("startTime", pb.getStartTime() + ":00");
        data.put("endTime", pb.getEndTime() + ":00");
        // nowTime is passed through unchanged, without the ":00" suffix added to the start and end
        // times.
        data.put("nowTime", pb.getNowTime());
        return buildPostRequest(context, AppUrls.dayPointsUrl, data)
                .getCall(new BeanType<DayPointsBean>() {
                }, RxAdapter.<DayPointsBean>create());
    }

    public Observable<BaseBean> sendRegisterSms(Context context, String phone) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        return buildPostRequest(context, AppUrls.registerSendMsgUrl, data)
                .getCall(new BeanType<BaseBean>() {
                }, RxAdapter.<BaseBean>create());
    }

    /**
     * Posts to the config server without the usual envelope: common fields at top level plus
     * app_name, no session token and no "data" wrapper. It subscribes here and returns nothing, so
     * the caller only triggers the check.
     */
    public void checkUpdate(final Context context) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters = addCommonParams(parameters);
        parameters.put("app_name", "carlife_android");
        OkGo.post(AppUrls.checkUpdateUrl)
                .tag(context)
                .upJson(new Gson().toJson(parameters))
                .getCall(new BeanType<CheckUpdateBean>() {
                }, RxAdapter.<CheckUpdateBean>create())
                .map(new Func1<CheckUpdateBean, CheckUpdateBean.DataBean>() {
                    // Unwraps the payload so the subscriber sees only the data part of the reply.
                    @Override
                    public CheckUpdateBean.DataBean call(CheckUpdateBean checkUpdateBean) {
                        return checkUpdateBean.getData();
                    }
                })
                .compose(RxSchedulers.<CheckUpdateBean.DataBean>io_main())
                .subscribe(new RxSubscriber<CheckUpdateBean.DataBean>(context, false) {
                    @Override
                    protected void _onNext(CheckUpdateBean.DataBean dataBean) {
                        handleUpdate(dataBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failures are only logged, so a failed check leaves the app running
                        // without any prompt.
                        Log.i("CheckAppUpdateInfo", "error: " + message);
                    }

                    protected void handleUpdate(CheckUpdateBean.DataBean data) {
                        // Installs only when the server reports an update is needed; the version
                        // code arrives as a string and a non-numeric value throws
                        // NumberFormatException from Integer.valueOf inside onNext.
                        if (data.isNeedUpdate()) {
                            ApkInstaller.install(context, Integer.valueOf(data.getNewestVersion().getVersionCode()), data.getNewestVersion().getUpgradeUrl(), data.isForceUpdate());
                        }
                    }
                });
    }

    public Observable<BaseBean> sendSuggestion(Context context, String suggestion) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("suggestion", suggestion);
        return buildPostRequest(context, AppUrls.suggestUrl, data)
                .getCall(new BeanType<BaseBean>() {
                }, RxAdapter.<BaseBean>create());
    }


    /**
     * Reads the push client id at call time and posts it; both success and error are only logged,
     * and nothing is returned to the caller.
     */
    public void bindClient(final Context context) {
        String clientId = PushManager.getInstance().getClientid(context);
        HashMap<String, Object> data = new HashMap<>();
        data.put("clientId", clientId);
        buildPostRequest(context, AppUrls.bindClientUrl, data)
                .getCall(new BeanType<BaseBean>() {
                }, RxAdapter.<BaseBean>create())
                .compose(RxSchedulers.<BaseBean>io_main())
                .subscribe(new RxSubscriber<BaseBean>(context, false) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        handleResult(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.i("bindClient", "_onError: " + message);
                    }

                    protected void handleResult(BaseBean data) {
                        // Runs for any reply that reaches onNext; the BaseBean contents are not
                        // inspected before logging.
                        Log.i("bindClient", "onCallBackString: 个推绑定成功");
                    }
                });
    }

    public Observable<BaseBean> sendRelateSmsCode(Context context, String phone) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        return buildPostRequest(context, AppUrls.sendRelateSmsCodeUrl, data)
                .getCall(new BeanType<BaseBean>() {
                }, RxAdapter.<BaseBean>create());
    }

    /**
     * Mirrors bindClient against the unbind URL and logs under the same "bindClient" tag.
     */
    public void unbindClient(final Context context) {
        String clientId = PushManager.getInstance().getClientid(context);
        HashMap<String, Object> data = new HashMap<>();
        data.put("clientId", clientId);
        buildPostRequest(context, AppUrls.unbindClientUrl, data)
                .getCall(new BeanType<BaseBean>() {
                }, RxAdapter.<BaseBean>create())
                .compose(RxSchedulers.<BaseBean>io_main())
                .subscribe(new RxSubscriber<BaseBean>(context, false) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        handleResult(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.i("bindClient", "_onError: " + message);
                    }

                    protected void handleResult(BaseBean data) {
                        Log.i("bindClient", "onCallBackString: 个推解绑成功");
                    }
                });
    }

    public Observable<ScanBean> scanCode(Context context, String image64) {
        HashMap<String, Object> data = new HashMap<>();
        // The image string is sent as given inside the JSON body; any encoding is left to the
        // caller.
        data.put("image64", image64);
        return buildPostRequest(context, AppUrls.scanUrl, data)
                .getCall(new BeanType<ScanBean>() {
                }, RxAdapter.<ScanBean>create());
    }

    /**
     * Takes carId as a plain string argument, where the playback queries read it from
     * PlayBackParamsBean.
     */
    public Observable<QueryEqptsByCarIdBean> queryEqptsByCarId(Context context, String carId) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("carId", carId);
        return buildPostRequest(context, AppUrls.queryEqptsByCarIdUrl, data)
                .getCall(new BeanType<QueryEqptsByCarIdBean>() {
                }, RxAdapter.<QueryEqptsByCarIdBean>create());
    }
}
