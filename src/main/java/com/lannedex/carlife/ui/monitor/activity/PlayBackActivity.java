/*
 * Track playback screen driven by a presenter and model pair. It centres on the stored location
 * and asks the presenter for car markers; tapping a marker queries that car's equipment, a picker
 * chooses among several devices, and a range dialog requests a point count per day. Only days with
 * points are then fetched, their point lists gathered until every answer is in, drawn as a line
 * with a car marker, and the marker is stepped one point per timer tick until the last.
 */
package com.lannedex.carlife.ui.monitor.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jaydenxiao.common.commonwidget.pickerutil.PickerUtil;
import com.jaydenxiao.common.commonwidget.pickerutil.picker.PickerDialog;
import com.lannedex.carlife.R;
import com.lannedex.carlife.base.BaseAppActivity;
import com.lannedex.carlife.bean.gbean.DayPointsBean;
import com.lannedex.carlife.bean.gbean.QueryEqptsByCarIdBean;
import com.lannedex.carlife.bean.nbean.InfoWindowViewHolder;
import com.lannedex.carlife.bean.nbean.MarkerBean;
import com.lannedex.carlife.bean.nbean.PlayBackParamsBean;
import com.lannedex.carlife.bean.nbean.TimePickerViewHolder;
import com.lannedex.carlife.marker.MapHelper;
import com.lannedex.carlife.marker.SessionManager;
import com.lannedex.carlife.ui.monitor.contract.PlayBackContract;
import com.lannedex.carlife.ui.monitor.model.PlayBackAModelImpl;
import com.lannedex.carlife.ui.monitor.presenter.PlayBackAPresenterImpl;
import com.lannedex.carlife.widget.ZoomControl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Track playback: a car tap, its equipment and a time range load the track day by day; the car
 * marker then steps along it with an info window.
 */
public class PlayBackActivity extends BaseAppActivity<PlayBackAPresenterImpl, PlayBackAModelImpl> implements PlayBackContract.PlayBackView {

    /**
     * Minute precision for the range dialog's text; DAY_FORMAT names the single day of each
     * per-day query.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    @Bind(R.id.head)
    TextView titleView;
    @Bind(R.id.mapview)
    MapView mapView;
    @Bind(R.id.zoomctrl)
    ZoomControl zoomControl;
    @Bind(R.id.iv_play)
    ImageView playView;
    @Bind(R.id.sb_speed)
    SeekBar speedBar;

    private BaiduMap baiduMap;
    /**
     * Car markers from the last showMarkers, matched against taps.
     */
    private List<MarkerBean> markers = new ArrayList<>();
    /**
     * IMEIs in the same order as the equipment list, so a picked IMEI's index selects its bean.
     */
    private List<String> imeiList = new ArrayList<>();
    /**
     * Equipment chosen for the range dialog; its car id and IMEI go into the query and its licence
     * labels the track.
     */
    private QueryEqptsByCarIdBean.DataBean.ListBean equipment;
    private AlertDialog timeDialog;
    private TimePickerViewHolder timePicker;
    /**
     * Range being edited; both are replaced each time the range dialog opens.
     */
    private Calendar startCal;
    private Calendar endCal;
    /**
     * Last confirmed range; its car, IMEI and times are copied into every per-day query.
     */
    private PlayBackParamsBean range;
    /**
     * Day queries sent and answers received; the track is drawn when the two meet.
     */
    private int expectedDays;
    private int receivedDays;
    /**
     * Points of all days, appended in the order the answers arrive.
     */
    private List<DayPointsBean.DataBean> points = new ArrayList<>();
    private Overlay trackLine;
    private Marker carMarker;
    /** The car whose track is shown; a tap on its marker opens that car's equipment again. */
    private String trackCarId;
    private View infoView;
    private InfoWindowViewHolder infoHolder;
    /** Index of the point the car marker stands on; play resumes from here. */
    private int index;
    private boolean playing;
    /** The step the playback timer runs at; 0 until its first tick. */
    private long step;

    public static void start(Context context) {
        Intent starter = new Intent(context, PlayBackActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_playback;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        titleView.setText("轨迹回放");
        baiduMap = mapView.getMap();
        zoomControl.setMapView(baiduMap);
        mapView.setLogoPosition(LogoPosition.logoPostionleftBottom);
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker == carMarker) {
                    mPresenter.queryEqptsByCarId(trackCarId);
                }
                // Matching is by reference; a car without a marker holds null and never matches a
                // real tap.
                for (MarkerBean markerBean : markers) {
                    if (marker == markerBean.getMarker()) {
                        mPresenter.queryEqptsByCarId("" + markerBean.getCarId());
                    }
                }
                // true consumes every marker tap, including ones that match no car.
                return true;
            }
        });
        speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, by the user or not, goes to the presenter; showDuration
                // notices a changed value at the next tick.
                mPresenter.setDuration(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        BDLocation location = SessionManager.getInstance().getLocation();
        // Without a stored location the map keeps its default camera.
        if (location != null) {
            MapHelper.moveCamera(baiduMap, new LatLng(location.getLatitude(), location.getLongitude()), 17.0F);
        }
        mPresenter.queryCar(baiduMap);
    }

    @Override
    protected void onDestroy() {
        // The map view's native resources are released before the base activity tears down.
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Serves the bound back and play buttons and, through the listener given to
     * TimePickerViewHolder, the range dialog's rows and buttons.
     */
    @OnClick({R.id.btn_back, R.id.iv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_play:
                // Play needs a drawn track of at least two points; otherwise the tap does nothing.
                if (carMarker == null || points.size() < 2) {
                    break;
                }
                playing = !playing;
                // With step reset to 0, the first tick's duration differs from it, so the timer
                // restarts once at the current speed.
                step = 0;
                // Play at the last point rewinds: e.g. with 5 points index 4 goes back to 0 and
                // the marker jumps there before the timer starts.
                if (playing && index == points.size() - 1) {
                    index = 0;
                    showPoint();
                }
                playView.setImageResource(playing ? R.drawable.icon_pause : R.drawable.icon_play);
                mPresenter.playBack(playing);
                break;
            case R.id.lin_starttime:
                pickTime(startCal);
                break;
            case R.id.lin_endtime:
                pickTime(endCal);
                break;
            case R.id.tv_cancle:
                timeDialog.dismiss();
                break;
            case R.id.tv_ensure:
                // TIME_FORMAT's fixed-width fields make string order follow time order, so a
                // negative result means the end is before the start.
                if (timePicker.getEndTime().compareTo(timePicker.getStartTime()) < 0) {
                    showShortTip("结束时间不能早于开始时间");
                    break;
                }
                timeDialog.dismiss();
                // The day field stays null: this is the whole-range count query.
                range = new PlayBackParamsBean(equipment.getCarId(), equipment.getImei(),
                        timePicker.getStartTime(), timePicker.getEndTime(), null);
                mPresenter.count(range);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMarkers(List<MarkerBean> list) {
        // Replaced as a whole, so taps match only the latest set.
        markers.clear();
        markers.addAll(list);
    }

    @Override
    public void showEquipments(final List<QueryEqptsByCarIdBean.DataBean.ListBean> beans) {
        imeiList.clear();
        // With several devices the user picks one by IMEI; a single device skips the picker.
        if (beans.size() > 1) {
            for (QueryEqptsByCarIdBean.DataBean.ListBean bean : beans) {
                imeiList.add(bean.getImei());
            }
            new PickerDialog(this, "请选择该车设备", imeiList, new PickerDialog.onPickedListener() {
                @Override
                public void onPicked(String imei) {
                    // The picked IMEI maps back to its index in imeiList, which lines up with
                    // beans.
                    showTimeDialog(beans.get(PickerUtil.getIndex(imeiList, imei)));
                }
            }).show();
        } else {
            showTimeDialog(beans.get(0));
        }
    }

    /** Opens the range dialog on today 00:00 to now. */
    private void showTimeDialog(QueryEqptsByCarIdBean.DataBean.ListBean bean) {
        equipment = bean;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_timepicker, null);
        timePicker = new TimePickerViewHolder(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        // End is now and start is 00:00 of the same day, e.g. at 15:42 the range is 00:00 to
        // 15:42; seconds stay on the calendars but the minute format hides them.
        endCal = Calendar.getInstance();
        startCal = (Calendar) endCal.clone();
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        showRange();
        // A new dialog for each opening; dismiss in onViewClicked acts on the latest one.
        timeDialog = new AlertDialog.Builder(this).setView(view).create();
        timeDialog.show();
    }

    private void showRange() {
        timePicker.setStartTime(TIME_FORMAT.format(startCal.getTime()));
        timePicker.setEndTime(TIME_FORMAT.format(endCal.getTime()));
    }

    private void pickTime(final Calendar cal) {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Calendar months are zero-based as DatePicker reports them, so the month passes
                // through unchanged. The new date is shown before the time dialog opens, so
                // cancelling that dialog keeps the new date with the old time.
                cal.set(year, month, day);
                showRange();
                new TimePickerDialog(PlayBackActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        cal.set(Calendar.HOUR_OF_DAY, hour);
                        cal.set(Calendar.MINUTE, minute);
                        showRange();
                    }
                }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show();
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** One count per day of the range, the first for the start day. */
    @Override
    public void showCounts(List<Integer> counts) {
        List<PlayBackParamsBean> days = new ArrayList<>();
        // Steps one day per count from the start day, e.g. counts [3, 0, 5] give queries for the
        // first and third days only.
        Calendar day = (Calendar) startCal.clone();
        for (Integer count : counts) {
            if (count > 0) {
                // Each day query repeats the whole range's times plus that day's date text.
                days.add(new PlayBackParamsBean(range.getCarId(), range.getImei(), range.getStartTime(),
                        range.getEndTime(), DAY_FORMAT.format(day.getTime())));
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // No points on any day: nothing is fetched and the current track stays.
        if (days.isEmpty()) {
            showShortTip("该时间段内没有轨迹");
            return;
        }
        // Reset before the day queries go out, so each answer to showDayPoints counts toward this
        // range.
        points.clear();
        expectedDays = days.size();
        receivedDays = 0;
        mPresenter.queryAllPoints(days);
    }

    @Override
    public void showDayPoints(List<DayPointsBean.DataBean> pointsList) {
        points.addAll(pointsList);
        // The pre-increment draws on the answer that completes the set, e.g. the third of 3 days.
        if (++receivedDays == expectedDays) {
            drawTrack();
        }
    }

    private void drawTrack() {
        // A new track replaces the previous one; the car markers stay.
        if (trackLine != null) {
            trackLine.remove();
        }
        if (carMarker != null) {
            carMarker.remove();
        }
        List<LatLng> track = new ArrayList<>();
        for (DayPointsBean.DataBean point : points) {
            track.add(point.getll());
        }
        // A line needs two points; a single-point track gets only the car marker.
        if (track.size() >= 2) {
            trackLine = baiduMap.addOverlay(new PolylineOptions().points(track).color(0xFF3385FF).width(8));
        }
        // Anchored at the icon's centre so rotation turns it about the point it marks.
        carMarker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(track.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car)).anchor(0.5F, 0.5F));
        trackCarId = equipment.getCarId();
        // A fresh info view for each track; showPoint reuses it at every step.
        infoView = LayoutInflater.from(this).inflate(R.layout.layout_infowindow, null);
        infoHolder = new InfoWindowViewHolder(infoView);
        infoHolder.tvLicense.setText(equipment.getLicenseNum());
        index = 0;
        showPoint();
        // The camera is fitted only after the marker stands on the first point.
        MapHelper.drawMarkers(baiduMap, track);
    }

    /** Puts the car marker and the info window on the point at index. */
    private void showPoint() {
        final DayPointsBean.DataBean point = points.get(index);
        carMarker.setPosition(point.getll());
        // The point's ds text is parsed as the marker's rotation.
        carMarker.setRotate(Float.parseFloat(point.getDs()));
        infoHolder.tvStopTime.setText(point.getEt());
        // Reverse geocoding answers later, so the previous point's address stays shown until the
        // reply.
        MapHelper.reverseGeocode(point.getll(), new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Only the reply for the point shown now sets the address.
                if (reverseGeoCodeResult != null && points.indexOf(point) == index) {
                    infoHolder.tvAddress.setText(reverseGeoCodeResult.getAddress());
                }
            }
        });
        // The -60 y offset lifts the window above the point so it clears the car icon.
        baiduMap.showInfoWindow(new InfoWindow(infoView, point.getll(), -60));
    }

    @Override
    public void showDuration(long duration) {
        // Each tick advances one point, e.g. with 5 points the ticks move index to 1, 2, 3, 4 and
        // the fourth stops playback.
        index++;
        showPoint();
        // At the last point playback ends and the button shows play again, so the next tap
        // rewinds.
        if (index == points.size() - 1) {
            playing = false;
            playView.setImageResource(R.drawable.icon_play);
            mPresenter.playBack(false);
        } else if (duration != step) {
            // The timer keeps the step it started with: restart it so a new speed applies at the next step.
            step = duration;
            mPresenter.playBack(false);
            mPresenter.playBack(true);
        }
    }
}
