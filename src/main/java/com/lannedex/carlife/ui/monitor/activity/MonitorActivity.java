/*
 * Shows a live map of the user's cars, with a bottom sheet that describes the car the user taps.
 * initView sets up the map, location client and nearby search, moves the camera to the session's
 * last location, and then asks the presenter for cars. The presenter answers through showMarkers,
 * showEquipments and showTimerText. A marker tap queries the car's devices, a device is picked
 * when there are several, and showEquipment fills the sheet and resolves the address. Lifecycle
 * calls are forwarded to the MapView, and the location client is stopped on pause and destroy.
 */
package com.lannedex.carlife.ui.monitor.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.jaydenxiao.common.commonwidget.pickerutil.PickerUtil;
import com.jaydenxiao.common.commonwidget.pickerutil.picker.PickerDialog;
import com.lannedex.carlife.R;
import com.lannedex.carlife.app.CLApplication;
import com.lannedex.carlife.marker.MapHelper;
import com.lannedex.carlife.marker.SessionManager;
import com.lannedex.carlife.base.BaseAppActivity;
import com.lannedex.carlife.bean.gbean.QueryEqptsByCarIdBean;
import com.lannedex.carlife.bean.nbean.MarkerBean;
import com.lannedex.carlife.ui.monitor.contract.MonitorContract;
import com.lannedex.carlife.ui.monitor.model.MonitorAModelImpl;
import com.lannedex.carlife.ui.monitor.presenter.MonitorAPresenterImpl;
import com.lannedex.carlife.widget.LocationService;
import com.lannedex.carlife.widget.MyBDLocationListener;
import com.lannedex.carlife.widget.ZoomControl;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter and model types given to the base class supply the inherited mPresenter and mModel
 * used below.
 */
public class MonitorActivity extends BaseAppActivity<MonitorAPresenterImpl, MonitorAModelImpl> implements MonitorContract.MonitorView {

    /**
     * These view fields are filled by MonitorActivity$$ViewBinder.bind and nulled by its unbind.
     */
    @Bind(R.id.head)
    TextView titleView;
    @Bind(R.id.mapview)
    MapView mapView;
    @Bind(R.id.zoomctrl)
    ZoomControl zoomControl;
    @Bind(R.id.tv_licenseNum)
    TextView licenseNumText;
    @Bind(R.id.tv_electricity)
    TextView electricityText;
    @Bind(R.id.tv_currentStatus)
    TextView currentStatusText;
    @Bind(R.id.tv_stopTime)
    TextView stopTimeText;
    @Bind(R.id.tv_address)
    TextView addressText;
    @Bind(R.id.fm_carinfo_menu)
    FrameLayout carInfoMenu;
    @Bind(R.id.tv_timer)
    TextView timerText;
    @Bind(R.id.quanjing)
    CheckBox panoramaCheck;
    @Bind(R.id.ding_center)
    ImageView centerImage;
    @Bind(R.id.fm_quanjing)
    FrameLayout panoramaLayout;

    /**
     * Assigned in initMap. Every later setup step and listener relies on it, so initMap must run
     * first.
     */
    private BaiduMap baiduMap;
    private LocationService locationService;
    private MyBDLocationListener locationListener;
    private PoiSearch poiSearch;
    private OnGetPoiSearchResultListener poiListener;
    /**
     * Starts true, so the first map-type toggle switches to satellite. It is flipped after each
     * toggle.
     */
    private boolean isSatellite = true;

    /**
     * Filled by showMarkers. The marker click listener reads it to map a tapped Marker back to its
     * car id.
     */
    private List<MarkerBean> markers = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, MonitorActivity.class);
        context.startActivity(starter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_monitor;
    }

    @Override
    public void initPresenter() {
        // Links the view and model to the presenter before its query methods can call back into
        // this activity.
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {
        titleView.setText("实时监控");
        timerText.setVisibility(View.VISIBLE);

        // Order matters: initLocation configures the location layer on baiduMap, and the marker
        // listener below also needs it.
        initMap();
        initLocation();
        initPoiSearch();

        // The centre image, and with it the nearby search it triggers, is shown only while the
        // panorama box is checked.
        panoramaCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                centerImage.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });


        // Markers are matched by reference. Every bean holding the tapped marker sends a device
        // query, and returning true consumes the tap so the map does not handle it further.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (markers != null) {
                    for (MarkerBean markerBean : markers) {
                        if (marker == markerBean.getMarker()) {
                            mPresenter.queryEqptsByCarId("" + markerBean.getCarId());
                        }
                    }
                } else {
                    showErrorTip("获取信息失败");
                    return true;
                }
                return true;
            }
        });

        // The camera starts at the location stored in SessionManager, at zoom 17. Cars are then
        // requested with the dialog flag set to true.
        BDLocation location = SessionManager.getInstance().getLocation();
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MapHelper.moveCamera(baiduMap, latLng, 17.0F);
        mPresenter.queryCar(baiduMap, true);
    }


    @Override
    protected void onDestroy() {
        // Location updates are stopped and the listener removed before the map is destroyed.
        // mapView is nulled so that a late fix fails the listener's mapView check and is skipped.
        locationService.stop();
        locationService.unregisterListener(locationListener);
        baiduMap.setMyLocationEnabled(false);
        poiSearch.destroy();
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        // Location is not restarted in onResume; it runs again only when the locate button is
        // pressed.
        locationService.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @OnClick({ R.id.getloc, R.id.qiehuan, R.id.ding_center, R.id.iv_close, R.id.tv_address, R.id.btn_back})
    public void onViewClicked(View view) {
        // The ids here match the six listeners set up in the binder.
        switch (view.getId()) {
            case R.id.getloc:
                locationService.start();
                break;
            case R.id.qiehuan:
                // Example: isSatellite is true, so the type becomes satellite and the flag becomes
                // false; the next tap sets normal and the flag back to true.
                baiduMap.setMapType(isSatellite ? BaiduMap.MAP_TYPE_SATELLITE : BaiduMap.MAP_TYPE_NORMAL);
                isSatellite = !isSatellite;
                break;
            case R.id.ding_center:
                // The search is centred on the current camera target, not on the user. It asks for
                // page 1 of places matching the keyword within 500 m, nearest first. The reply
                // arrives in poiListener.
                LatLng center = baiduMap.getMapStatus().target;
                PoiNearbySearchOption option = new PoiNearbySearchOption()
                        .keyword("公交站")
                        .sortType(PoiSortType.distance_from_near_to_far)
                        .location(center)
                        .radius(500)
                        .pageNum(1);
                poiSearch.searchNearby(option);
                break;
            case R.id.iv_close:
                setSheetExpanded(false);
                break;
            case R.id.tv_address:
                // The tag is the car's LatLng set in showEquipment, or null for the fixed
                // placeholder position. A route is opened only when both ends are known.
                LatLng endNode = (LatLng) view.getTag();
                BDLocation location = SessionManager.getInstance().getLocation();
                if (endNode != null && location != null) {
                    LatLng startNode = new LatLng(location.getLatitude(), location.getLongitude());
                    MapHelper.openRoute(this, startNode, endNode);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * BottomSheetBehavior.from needs carInfoMenu to carry a bottom-sheet behavior inside a
     * CoordinatorLayout; otherwise it throws.
     */
    private void setSheetExpanded(boolean expand) {
        BottomSheetBehavior behavior = BottomSheetBehavior.from(carInfoMenu);
        behavior.setState(expand ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        zoomControl.setMapView(baiduMap);
        panoramaLayout.setVisibility(View.VISIBLE);
        mapView.setLogoPosition(LogoPosition.logoPostionleftBottom);
        // The built-in zoom buttons are hidden because the separate ZoomControl drives zooming
        // through baiduMap.
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        // The my-location layer must be enabled for MapHelper.showMyLocation to draw the user's
        // position.
        baiduMap.setMyLocationEnabled(true);
    }

    //定位相关
    private void initLocation() {
        // This uses normal mode with direction shown; null keeps the map's default location icon.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfigeration(config);
        locationService = CLApplication.getInstance().getLocationService();
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        // The listener stops the client after the first usable fix, so each locate tap recentres
        // the map once rather than following the user.
        locationListener = new MyBDLocationListener() {
            @Override
            public void _onReceiveLocation(BDLocation location) {
                if (location != null && mapView != null) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    MapHelper.moveCamera(baiduMap, latLng, 17.0F);
                    MapHelper.showMyLocation(baiduMap, location);
                    locationService.stop();
                }
            }
        };
        locationService.registerListener(locationListener);
    }

    //poi搜索相关
    private void initPoiSearch() {
        poiListener = new OnGetPoiSearchResultListener() {

            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A null result or "not found" gives a toast. On success the first place's detail
                // page opens. Any other error code is ignored.
                if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    showLongToast("未找到结果");
                } else if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    String uid = poiResult.getAllPoi().get(0).uid;
                    MapHelper.openPoiDetail(MonitorActivity.this, uid);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiListener);
    }

    @Override
    public void showTimerText(CharSequence text) {
        timerText.setText(text);
    }

    @Override
    public void showMarkers(List<MarkerBean> list) {
        markers.clear();
        markers.addAll(list);

        List<LatLng> centerPoints = new ArrayList<>();

        for (MarkerBean bean : list) {
            if (bean.getMarker() != null){
                centerPoints.add(bean.getMarker().getPosition());
            }
        }

        MapHelper.drawMarkers(baiduMap, centerPoints);
    }

    /**
     * Shared with the picker callback, which maps a picked IMEI back to its index in beans. It is
     * cleared on each call so the indexes line up.
     */
    List<String> imeiList = new ArrayList<>();

    @Override
    public void showEquipments(final List<QueryEqptsByCarIdBean.DataBean.ListBean> beans) {
        imeiList.clear();
        if (beans.size() > 1) {
            for (QueryEqptsByCarIdBean.DataBean.ListBean bean : beans) {
                imeiList.add(bean.getImei());
            }
            PickerDialog pickerDialog = new PickerDialog(this, "请选择该车设备", imeiList, new PickerDialog.onPickedListener() {
                @Override
                public void onPicked(String imei) {
                    int index = PickerUtil.getIndex(imeiList, imei);
                    QueryEqptsByCarIdBean.DataBean.ListBean bean = beans.get(index);
                    showEquipment(bean);
                }
            });
            pickerDialog.show();
        } else {
            QueryEqptsByCarIdBean.DataBean.ListBean bean = beans.get(0);
            showEquipment(bean);
        }
    }

    /**
     * A device with no current status leaves the sheet untouched and only shows a tip.
     */
    private void showEquipment(QueryEqptsByCarIdBean.DataBean.ListBean bean) {

        if (bean.getCurrentStatus() == null){
            showShortTip("百度地图没有上传定位信息");
            return;
        }

        setSheetExpanded(true);
        licenseNumText.setText(bean.getLicenseNum());
        // Example: an electricity value of 85 shows as "85%". A null value hides the text.
        electricityText.setVisibility(bean.getElectricity() == null ? View.GONE : View.VISIBLE);
        electricityText.setText(bean.getElectricity() == null ? "" : bean.getElectricity() + "%");
        currentStatusText.setText("当前状态：" + bean.getCurrentStatus());
        // The stop-time line is shown only when the status text contains the parking word.
        stopTimeText.setVisibility(bean.getCurrentStatus().contains("停车") ? View.VISIBLE : View.GONE);
        stopTimeText.setText("停车时长：" + bean.getCurrentStatusStr());
        // contains is a substring test, so a longer string that starts with these digits also
        // matches. For this pair the address tap is disabled by clearing the tag.
        if (bean.getLatitude().contains("22.537582") && bean.getLongitude().contains("114.028873")) {
            addressText.setText("定位正常，等待设备上传最新定位数据");
            addressText.setTag(null);
        } else {
            // Latitude and longitude must parse as decimal strings here, or parseDouble throws.
            final LatLng latLng = new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()));
            // The tag is set before the request, so a later call that replaces it makes this
            // request's reply fail the reference check below.
            addressText.setTag(latLng);
            MapHelper.reverseGeocode(latLng, new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // A reply for a car other than the one shown now, or no reply, leaves the text.
                    if (reverseGeoCodeResult != null && addressText.getTag() == latLng) {
                        addressText.setText(reverseGeoCodeResult.getAddress());
                    }
                }
            });
        }
    }
}
