/*
 * Lets the user confirm a delivery address by moving a map under a pin fixed at the screen centre.
 * The order in onCreate matters: initTitle builds the list adapter, initMap sets up mBaiduMap and
 * the reverse geocoder, and initLocation starts location updates once a second. Only the first fix
 * after IsFirstLoc is armed centres the map and pins it. Each time a camera move ends, the new
 * centre is reverse-geocoded and onGetReverseGeoCodeResult fills the list. Tapping a list entry,
 * or a result relayed back from PoiSearchActivity, returns result code 1 with city, address, lng
 * and lat extras.
 */
package com.selvotra.sharelife.Mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.selvotra.sharelife.Mine.adapter.PoiListAdapter;
import com.selvotra.sharelife.Mine.adapter.SuggestionAdapter;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;
import com.selvotra.sharelife.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity implements BDLocationListener, BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.TextView_right_textView)
    TextView TextViewRightTextView;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.TextView_city_name)
    TextView TextViewCityName;
    @Bind(R.id.EditText_search)
    TextView EditTextSearch;
    @Bind(R.id.LinearLayout_search)
    LinearLayout LinearLayoutSearch;
    @Bind(R.id.bmapView)
    MapView mMapView;
    @Bind(R.id.ImageView_position)
    ImageView ImageViewPosition;
    @Bind(R.id.RecyclerView_address)
    RecyclerView RecyclerViewAddress;
    @Bind(R.id.TextView_nodata)
    TextView TextViewNodata;
    /**
     * One geocoder serves every reverse-geocode request, and each result arrives in
     * onGetReverseGeoCodeResult. It is destroyed in onDestroy.
     */
    private GeoCoder geoCoder;
    /**
     * A type of "2" means the caller passed CITY, LNG and LAT, and the first fix centres on those
     * coordinates instead of the device.
     */
    private String type;
    private String city;
    private String lng;
    private String lat;
    private String district;
    /**
     * The latest camera target, which is where the pin is placed.
     */
    private LatLng llF;
    /**
     * The centre pin. It stays null until onMapLoaded or the first fix adds it, and
     * onMapStatusChangeFinish checks for that.
     */
    private Marker mMarkerF;
    /**
     * The pixel position of llF. It pins the marker to the screen and is the base point of the
     * bounce animation.
     */
    private Point mScreenCenterPoint;

    /**
     * No extras are set, so type stays null and the map follows the device location.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MapActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        // In type "2" mode, lat and lng stay strings here and are parsed only when the first
        // location fix arrives.
        type = getIntent().getStringExtra("TYPE");
        if ("2".equals(type)) {
            city = getIntent().getStringExtra("CITY");
            lng = getIntent().getStringExtra("LNG");
            lat = getIntent().getStringExtra("LAT");
        }
        // initLocation reads mBaiduMap, which initMap assigns, so initMap must run first.
        initTitle();
        initMap();
        initLocation();
    }

    private String currentCity;
    private void initTitle() {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTv.setText("确认收货地址");
        TextViewRightTextView.setVisibility(View.GONE);
        // The adapter is created before location starts, so it already exists when the first
        // reverse-geocode result arrives.
        m_PoiListAdapter = new PoiListAdapter(getApplicationContext());
        RecyclerViewAddress.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewAddress.setAdapter(m_PoiListAdapter);
        // Picking a nearby place returns the place's name as address and its coordinates as
        // strings under result code 1. These are the same keys onActivityResult relays.
        m_PoiListAdapter.setOnItemClickListener(new PoiListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, PoiInfo data) {
                Intent intent = new Intent();
                intent.putExtra("city", data.city);
                intent.putExtra("address", data.name);
                intent.putExtra("lng", String.valueOf(data.location.longitude));
                intent.putExtra("lat", String.valueOf(data.location.latitude));
                setResult(1, intent);
                finish();
            }
        });
        // Each reverse-geocode result replaces the whole list rather than adding a page, so the
        // adapter is marked as having no more data.
        m_PoiListAdapter.changeMoreStatus(PoiListAdapter.NO_MORE_DATA);
    }

    private void initMap() {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        mBaiduMap = mMapView.getMap();
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        // Every gesture is switched off first, then only zoom and scroll are switched back on, so
        // rotation stays off.
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);//俯视
        uiSettings.setZoomGesturesEnabled(true);//设置地图手势
        uiSettings.setScrollGesturesEnabled(true);//手势的滑动
        // 隐藏百度的LOGO
        View child = mMapView.getChildAt(1);
        // The type check keeps this from hiding an unrelated view if index 1 holds something else.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        /*******************是否显示比例尺控件和缩放控件*************************/
//隐藏地图标尺
        mMapView.showScaleControl(false);
        //隐藏缩放控件
        mMapView.showZoomControls(false);
//设置比例尺
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build());
        // This is the starting zoom only; the first location fix zooms in to 19.
        mBaiduMap.setMapStatus(msu);
        mBaiduMap.setOnMapStatusChangeListener(this);
        // Places the pin at the camera target as soon as the map loads. A pin therefore exists,
        // and can bounce, even before a location fix arrives.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (mBaiduMap.getMapStatus() != null) {
                    llF = mBaiduMap.getMapStatus().target;
                    mScreenCenterPoint = mBaiduMap.getProjection().toScreenLocation(llF);
                    // fixedScreenPosition holds the pin at that pixel while the map pans, so it
                    // always marks whatever lies under the centre.
                    MarkerOptions oF = new MarkerOptions().position(llF).icon(bdF).perspective(true).fixedScreenPosition(mScreenCenterPoint);
                    mBaiduMap.clear();//清除地图上的所有子蒙层
                    mMarkerF = (Marker)mBaiduMap.addOverlay(oF);
                }
            }
        });
    }
    /**
     * 定位相关
     */
    LocationClient mLocClient;
    /**
     * Created in initLocation and stopped in onDestroy, which ends the once-a-second callbacks.
     */
    public LocationClient mLocationClient = null;
    private MyLocationData locData;
    private float mCurrentAccracy;
    private BaiduMap mBaiduMap;
    private MyLocationConfiguration.LocationMode mCurrentMode;

    private void initLocation() {
        mBaiduMap.setMyLocationEnabled(true);// 开启定位图层
        // 定位初始化
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(this);
        rePosition();

    }
    /**
     * IsFirstLoc lets only one fix out of the continuous stream move the map. IsEditRe is set only
     * in type "2" mode and is never cleared here.
     */
    private boolean IsFirstLoc = true;
    private boolean IsFirstCity = true;
    private boolean IsEditRe = false;
    @OnClick(R.id.ImageView_position)
    public void toPosition(View view) {
        // Nothing moves right away. The next fix, at most about a second later given the 1000 ms
        // scan span, sees the flag and recentres the map.
        IsFirstLoc = true;
        if ("2".equals(type)) {
            IsEditRe = true;
        }
    }

    @OnClick(R.id.LinearLayout_search)
    public void toSelectPosition(View view) {
        Intent intent = new Intent(this, PoiSearchActivity.class);
        intent.putExtra("city", TextViewCityName.getText().toString());
        // Request code 2 is the case that onActivityResult handles.
        startActivityForResult(intent, 2);
    }

    public void rePosition() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
        option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
        option.setIsNeedLocationDescribe(true);// 可选，设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);// 可选，设置是否需要周边的兴趣点
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 可选，设置定位模式，默认高精度
        // LocationMode.Hight_Accuracy：高精度；
        // LocationMode. Battery_Saving：低功耗；
        // LocationMode. Device_Sensors：仅使用设备；
        option.setOpenGps(true);
        option.setScanSpan(1000);// 可选，设置发起定位请求的间隔，单位ms
        mLocationClient.setLocOption(option);
        // Re-arms the flag so the first fix after start recentres the map.
        IsFirstLoc = true;
        mLocationClient.start();
    }

    /**
     * 定位SDK监听函数
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null || mBaiduMap == null)
            return;
        // For example, with type "2", LAT "31.2" and LNG "121.4", the first fix centres on (31.2,
        // 121.4). After the locate button is tapped, IsEditRe is true and later recentres use the
        // device position.
        if (IsFirstLoc) {
            IsFirstLoc = false;
            LatLng ll;
            if ("2".equals(type)) {
                if (IsEditRe) {
                    ll = new LatLng(location.getLatitude(), location.getLongitude());
                }else{
                    ll = new LatLng(Float.valueOf(lat), Float.valueOf(lng));
                }
            }else {
                ll = new LatLng(location.getLatitude(), location.getLongitude());
            }

            // The city label always comes from the device fix, even when the map centres on the
            // passed coordinates. It is also the city handed to the search screen.
            currentCity = location.getCity();
            TextViewCityName.setText(currentCity);
            MapStatusUpdate u1 = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(19).build());
            mBaiduMap.setMapStatus(u1);
            if (mBaiduMap.getMapStatus() != null) {
                llF = mBaiduMap.getMapStatus().target;
                if (llF != null && mBaiduMap != null) {
                    try {
                        // If the projection returns null or throws, the previous
                        // mScreenCenterPoint is kept. That value is null if onMapLoaded never set
                        // it.
                        if (mBaiduMap.getProjection().toScreenLocation(llF) != null) {
                            mScreenCenterPoint = mBaiduMap.getProjection().toScreenLocation(llF);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MarkerOptions oF = new MarkerOptions().position(llF).icon(bdF).perspective(true).fixedScreenPosition(mScreenCenterPoint);
                    // Clearing first leaves exactly one pin on the map.
                    mBaiduMap.clear();//清除地图上的所有子蒙层
                    mMarkerF = (Marker)mBaiduMap.addOverlay(oF);
                }
            }
            // This geocodes ll, the requested point, rather than the camera's reported target.
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
            reverseGeoCodeOption.location(ll);
            geoCoder.reverseGeoCode(reverseGeoCodeOption);
        }
    }

    /**
     * One icon is shared by every pin. It is recycled in onDestroy, after which no pin can be
     * built from it.
     */
    BitmapDescriptor bdF = BitmapDescriptorFactory.fromResource(R.mipmap.mineposition);

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }


    /**
     * mapStatus.target is the new centre under the fixed pin, so the address list follows wherever
     * the pin ends up.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (mMarkerF == null) return;
        // 标记跳动一次，再按新的地图中心反查周边地址
        mMarkerF.setAnimation(getTransformationPoint());
        mMarkerF.startAnimation();
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(mapStatus.target);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * Centres on the lat and lng fields the same way the type "2" first fix does. It sends two
     * reverse-geocode requests for the same point: one with newVersion(1) before the move and a
     * plain one after.
     */
    public void setPoint() {
        LatLng ll = new LatLng(Float.valueOf(lat), Float.valueOf(lng));
        ReverseGeoCodeOption newVersion = new ReverseGeoCodeOption().location(ll).newVersion(1);
        geoCoder.reverseGeoCode(newVersion);
        MapStatusUpdate u1 = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(19).build());
        mBaiduMap.setMapStatus(u1);
        if (mBaiduMap.getMapStatus() != null) {
            llF = mBaiduMap.getMapStatus().target;
            if (llF != null && mBaiduMap != null) {
                try {
                    if (mBaiduMap.getProjection().toScreenLocation(llF) != null) {
                        mScreenCenterPoint = mBaiduMap.getProjection().toScreenLocation(llF);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MarkerOptions oF = new MarkerOptions().position(llF).icon(bdF).perspective(true).fixedScreenPosition(mScreenCenterPoint);
                mBaiduMap.clear();//清除地图上的所有子蒙层
                mMarkerF = (Marker)mBaiduMap.addOverlay(oF);
            }
        }
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(ll);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * Builds the pin's bounce. The pin rises 100 px and returns, and with a repeat count of 1 in
     * RESTART mode the pass plays twice. For example, a centre of (540, 960) goes to (540, 860)
     * and back, then repeats.
     */
    private Animation getTransformationPoint() {
        if (mScreenCenterPoint == null) {
            return null;
        }
        Point fromPoint = mScreenCenterPoint;
        // Screen y grows downward, so subtracting 100 lifts the pin.
        Point mideFromPoint = new Point(mScreenCenterPoint.x, mScreenCenterPoint.y - 100);
        Animation animation = new Transformation(fromPoint, mideFromPoint, mScreenCenterPoint);
        animation.setDuration(500);
        animation.setRepeatMode(Animation.RepeatMode.RESTART);
        animation.setRepeatCount(1);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationRepeat() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onAnimationCancel() {
            }
        });
        return animation;
    }

    /**
     * 手机dp转px工具类
     */
    @Override
    public int dip2px(float dpValue) {
        final float scale = this.getApplication().getResources()
                .getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel for positive input. For
        // example, 10 dp at density 3.0 gives 30.5, which becomes 30.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {

        }
    }

    PoiListAdapter m_PoiListAdapter;


    /**
     * A single list is cleared and refilled for each result, then handed to the adapter.
     */
    List<PoiInfo> m_poilist = new ArrayList<>();

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // On error, the list is hidden and the no-data text shown. A successful result with no
        // POIs leaves the previous entries visible.
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            RecyclerViewAddress.setVisibility(View.VISIBLE);
            TextViewNodata.setVisibility(View.GONE);
            if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0) {
                m_poilist.clear();
                m_poilist.addAll(reverseGeoCodeResult.getPoiList());
                m_PoiListAdapter.setData(m_poilist, false);
            }
        } else {
            RecyclerViewAddress.setVisibility(View.GONE);
            TextViewNodata.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (mMarkerF != null) {
            // The pin animation is cancelled before the map and its overlays are destroyed.
            mMarkerF.cancelAnimation();
        }
        bdF.recycle();
        if (mLocationClient != null) {
            // Stopping the client ends onReceiveLocation calls before the map they touch is torn
            // down.
            mLocationClient.stop();
        }
        geoCoder.destroy();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // MapView teardown comes after the location layer is switched off, and the field is then
        // dropped.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }
    private SuggestionSearch mSuggestionSearch;
    private SuggestionAdapter mAdapter;
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private List<String> mListCitys = new ArrayList<>();
    private List<String> mListKeys = new ArrayList<>();
    private List<PoiDetailResult> mListInfos = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult()---requestCode" + requestCode + ", resultCode : " + resultCode);
        switch (requestCode) {
            case 2:
                // Passes the search screen's chosen place back to this activity's caller. It uses
                // result code 1 and the same four keys as a list tap, so the caller gets one
                // format either way.
                if (resultCode == 2) {
                    Bundle bundle = data.getExtras();
                    String getCity = bundle.getString("city");
                    String address = bundle.getString("address");
                    String lng = bundle.getString("lng");
                    String lat = bundle.getString("lat");
                    Intent intent = new Intent();
                    intent.putExtra("city", getCity);
                    intent.putExtra("address", address);
                    intent.putExtra("lng", lng);
                    intent.putExtra("lat", lat);
                    setResult(1, intent);
                    finish();
                }
                break;
        }
    }
}
