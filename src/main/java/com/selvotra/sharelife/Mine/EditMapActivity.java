/*
 * Lets the user pick an address from a map with a marker pinned at the screen centre. Whenever the
 * map stops moving, the centre is reverse-geocoded and the nearby points of interest fill a list,
 * and tapping one returns its city, name, longitude and latitude with result code 1 and finishes.
 * onCreate reads optional TYPE/CITY/LNG/LAT extras, then must call initTitle, initMap and
 * initLocation in that order, because initLocation uses the map and the geocoder that initMap
 * creates. The location client, gated by IsFirstLoc, recentres the map only on the first fix after
 * being armed, and llF, mScreenCenterPoint and mMarkerF are shared between the map callbacks. The
 * search bar opens PoiSearchActivity, and its pick is passed back in the same result format.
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

/**
 * 位置选择页面
 */
public class EditMapActivity extends BaseActivity implements BDLocationListener, BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener {

    /**
     * Filled by ButterKnife.bind in onCreate, so these are null before that call.
     */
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

    private float mCurrentAccracy;
    private MyLocationData locData;
    private BaiduMap mBaiduMap;
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;

    private SuggestionSearch mSuggestionSearch;
    private SuggestionAdapter mAdapter;

    private List<String> mListCitys = new ArrayList<String>();
    private List<String> mListKeys = new ArrayList<String>();
    private List<PoiDetailResult> mListInfos = new ArrayList<PoiDetailResult>();

    /**
     * Map target captured after a load or a recentre, and the position the centre marker is placed
     * at.
     */
    private LatLng llF;
    /**
     * The single centre marker; onMapStatusChangeFinish does nothing at all until it has been
     * created.
     */
    private Marker mMarkerF;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private GeoCoder geoCoder;
    private String city;
    /**
     * When true, the next location fix recentres the map and is then cleared; rePosition and
     * toPosition set it again, and while it is false the repeated fixes are ignored.
     */
    private boolean IsFirstLoc = true;
    private boolean IsFirstCity = true;
    private String currentCity;
    private String type;
    /**
     * Set only when TYPE is "2"; otherwise lng and lat stay null, and the first fix falls back to
     * the device position.
     */
    private String lng;
    private String lat;
    private String district;

    LocationClient mLocClient;
    PoiListAdapter m_PoiListAdapter;

    /**
     * Uses plain startActivity with no extras, so the page opens on the device position and the
     * result set on exit goes to no requesting activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EditMapActivity.class);
        context.startActivity(intent);
    }

    public LocationClient mLocationClient = null;
    /**
     * Icon shared by every marker added here; it is recycled in onDestroy.
     */
    BitmapDescriptor bdF = BitmapDescriptorFactory
            .fromResource(R.mipmap.mineposition);
    /**
     * Pixel position of the map target; the marker is pinned there through fixedScreenPosition,
     * and the bounce animation starts from it.
     */
    private Point mScreenCenterPoint;
    List<PoiInfo> m_poilist = new ArrayList<PoiInfo>();

    /**
     * Never reset once toPosition sets it, so every later armed fix uses the device position
     * instead of the passed-in lat and lng.
     */
    private boolean IsEditRe = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("TYPE");
        // Calling equals on the constant makes a missing TYPE extra simply fail the test.
        if("2".equals(type)){
            city = getIntent().getStringExtra("CITY");
            lng = getIntent().getStringExtra("LNG");
            lat = getIntent().getStringExtra("LAT");
        }

        // Order matters: initLocation needs mBaiduMap and geoCoder, which are created by initMap.
        initTitle();
        initMap();
        initLocation();

    }

    private void initTitle() {
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditMapActivity.this.finish();
            }
        });
        titleTv.setText("确认收货地址");
        TextViewRightTextView.setVisibility(View.GONE);
        // city is null unless TYPE is "2", which leaves the label empty until a device-based fix
        // writes currentCity.
        TextViewCityName.setText(city);
        m_PoiListAdapter = new PoiListAdapter(getApplicationContext());
        RecyclerViewAddress.setLayoutManager(new LinearLayoutManager(EditMapActivity.this)); // 设置管理器
        RecyclerViewAddress.setAdapter(m_PoiListAdapter);
        // Each tap returns result 1 with the same four string extras that onActivityResult
        // forwards, with the coordinates turned into strings through String.valueOf.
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
        // The adapter is told up front that there is no further data, so it never asks for another
        // page.
        m_PoiListAdapter.changeMoreStatus(PoiListAdapter.NO_MORE_DATA);

    }

    private void initMap() {
        // 地图初始化
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        mBaiduMap = mMapView.getMap();
        UiSettings settings = mBaiduMap.getUiSettings();
        // All gestures are turned off first and then only zoom and scroll are re-enabled;
        // reversing these calls would let the blanket call override the two enables.
        settings.setAllGesturesEnabled(false);
        settings.setOverlookingGesturesEnabled(false);
        settings.setZoomGesturesEnabled(true);
        settings.setScrollGesturesEnabled(true);

        // Hides the map view's child at index 1 only when it is an ImageView or ZoomControls, and
        // leaves any other view alone.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // 不显示比例尺
        mMapView.showScaleControl(false);
        // 不显示缩放控件
        mMapView.showZoomControls(false);
        // 设置缩放级别
        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15.0f).build());
        // Starting zoom is 15; the first handled fix zooms to 19.
        mBaiduMap.setMapStatus(mapstatusupdate);
        //设置地图监听
        mBaiduMap.setOnMapStatusChangeListener(this);

        // Once the map has loaded, the marker is placed at the current target, converted to screen
        // pixels; clear() first removes any earlier overlay so only one marker exists.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (mBaiduMap.getMapStatus() != null) {
                    llF = mBaiduMap.getMapStatus().target;
                    mScreenCenterPoint = mBaiduMap.getProjection().toScreenLocation(llF);
                    //  设置marker
                    MarkerOptions overlayOptions = new MarkerOptions().position(llF).icon(bdF).perspective(true).fixedScreenPosition(mScreenCenterPoint);
                    mBaiduMap.clear();
                    mMarkerF = (Marker) mBaiduMap.addOverlay(overlayOptions);
                }
            }
        });


    }

    private void initLocation() {
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // Normal mode, with direction shown and a null custom icon.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                mCurrentMode, true, null));
        // 定位初始化
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(this);
        // Starts the location client with IsFirstLoc armed, so the first fix positions the map.
        rePosition();
    }

    /**
     * Issues no new location request; it only arms the flags, so the next periodic fix, about a
     * second later, recentres on the device position.
     */
    @OnClick(R.id.ImageView_position)
    public void toPosition(View view) {
        IsFirstLoc = true;
        IsEditRe = true ;
    }

    @OnClick(R.id.LinearLayout_search)
    public void toSelectPosition(View view) {
        Intent intent = new Intent(this, PoiSearchActivity.class);
        intent.putExtra("city",TextViewCityName.getText().toString());
        startActivityForResult(intent,2);
    }

    /**
     * 重新定位
     */
    public void rePosition(){

        LocationClientOption option = new LocationClientOption();
        // bd09ll coordinates match those the map uses, so fixes can be passed straight to LatLng.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度模式
        option.setOpenGps(true);
        // A 1000 ms scan span keeps fixes arriving about once a second for as long as the client
        // runs.
        option.setScanSpan(1000);
        mLocationClient.setLocOption(option);
        IsFirstLoc = true;
        mLocationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        if (location == null || mBaiduMap == null) {
            return;
        }

        // Only the first fix after arming does any work; every other fix returns here without
        // action.
        if (IsFirstLoc) {
            IsFirstLoc = false;
            MapStatusUpdate msu;
            LatLng ll;
            // IsEditRe stays false until the position button is tapped. Until then, the first fix
            // centres on the passed-in lat and lng, when given, and ignores where the device is.
            if(!IsEditRe && lat != null && lng != null){//指定位置
                // Parses through float, which keeps about 7 significant digits: near longitude 116
                // the step is 2^-17, about 7.6e-6 degrees, or under a metre. A non-numeric string
                // throws NumberFormatException.
                ll = new LatLng(Float.valueOf(lat),Float.valueOf(lng));
            }else{//定位回来
                ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                // The city label is updated only on this device-based branch, not when a passed-in
                // position is used.
                currentCity  = location.getCity();
                TextViewCityName.setText(currentCity);
            }

             msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(19.0f).build());

            // The marker is rebuilt the same way as in onMapLoaded; if toScreenLocation throws,
            // the previous mScreenCenterPoint is kept, and it can still be null this early.
            mBaiduMap.setMapStatus(msu);
            if (mBaiduMap.getMapStatus() != null) {
                llF = mBaiduMap.getMapStatus().target;
                if (llF != null && mBaiduMap != null) {
                    try {
                        if (mBaiduMap.getProjection().toScreenLocation(llF) != null) {
                            mScreenCenterPoint = mBaiduMap.getProjection().toScreenLocation(llF);
                        }
                    } catch (Exception x) {
                        x.printStackTrace();
                    }

                    //  设置marker
                    MarkerOptions overlayOptions = new MarkerOptions().position(llF).icon(bdF).perspective(true).fixedScreenPosition(mScreenCenterPoint);
                    mBaiduMap.clear();
                    mMarkerF = (Marker) mBaiduMap.addOverlay(overlayOptions);
                }
            }
            // Geocodes the chosen point, not the map target, and the POI list arrives later in
            // onGetReverseGeoCodeResult.
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
            reverseGeoCodeOption.location(ll);
            geoCoder.reverseGeoCode(reverseGeoCodeOption);

        }
    }
    /**
     * These status callbacks are empty because only the finish event drives the marker and the
     * list.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus arg0) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus arg0, int arg1) {

    }

    @Override
    public void onMapStatusChange(MapStatus arg0) {


    }

    /**
     * After every pan or zoom settles, the marker bounces and the new centre is reverse-geocoded,
     * which refreshes the list.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {

        if (mMarkerF == null) {
            return;
        }

        //设置动画效果
        Animation mAnimation = getTransformationPoint();
        mMarkerF.setAnimation(mAnimation);
        mMarkerF.startAnimation();

        //地理位置
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();

        reverseGeoCodeOption.location(mapStatus.target);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    //地图定点强制设置
    public void setPoint(){
        MapStatusUpdate msu;
        LatLng ll;
        ll = new LatLng(Float.valueOf(lat),Float.valueOf(lng));
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(ll).newVersion(1);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
        msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(19.0f).build());

        mBaiduMap.setMapStatus(msu);
        if (mBaiduMap.getMapStatus() != null) {
            llF = mBaiduMap.getMapStatus().target;
            if (llF != null && mBaiduMap != null) {
                try {
                    if (mBaiduMap.getProjection().toScreenLocation(llF) != null) {
                        mScreenCenterPoint = mBaiduMap.getProjection().toScreenLocation(llF);
                    }
                } catch (Exception x) {
                    x.printStackTrace();
                }
                //  设置marker
                MarkerOptions overlayOptions = new MarkerOptions().position(llF).icon(bdF).perspective(true).fixedScreenPosition(mScreenCenterPoint);
                mBaiduMap.clear();
                mMarkerF = (Marker) mBaiduMap.addOverlay(overlayOptions);
            }
        }
        ReverseGeoCodeOption reverseGeoCodeOption2 = new ReverseGeoCodeOption();
        reverseGeoCodeOption2.location(ll);
        geoCoder.reverseGeoCode(reverseGeoCodeOption2);
    }



    // 根据dpi获取px
    @Override
    public int dip2px(float dpValue) {
        final float scale = getApplication().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds to nearest: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // Forward-geocode results are not used; only reverse results fill the list.
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
    }


    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {


        // A failed lookup swaps the list for the no-data view; a success shows the list again.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            RecyclerViewAddress.setVisibility(View.GONE);
            TextViewNodata.setVisibility(View.VISIBLE);
            return;
        }else{
            RecyclerViewAddress.setVisibility(View.VISIBLE);
            TextViewNodata.setVisibility(View.GONE);

        }
        if (result.getPoiList() != null) {
            // An empty POI list leaves the earlier items showing, because the list is only
            // replaced when the new one has entries.
            if (result.getPoiList().size() > 0) {
                m_poilist.clear();
                m_poilist.addAll(result.getPoiList());
                m_PoiListAdapter.setData(m_poilist, false);
            }
        }


    }

    // 添加地图中心点在marker上动画效果
    private Animation getTransformationPoint() {
        // Returns null when no centre point is known yet; otherwise the marker moves from the
        // centre to 100 px above it and back, for example (540, 900) to (540, 800) to (540, 900),
        // over 500 ms and then once more.
        Animation mAnimation = null;
        if (mScreenCenterPoint != null) {
            int y = mScreenCenterPoint.y;
            int x = mScreenCenterPoint.x;
            Point point2 = new Point(x, y - 100);
            mAnimation = new Transformation(mScreenCenterPoint, point2, mScreenCenterPoint);
            // 图文同上向上运动的动画效果
            mAnimation.setDuration(500);
            mAnimation.setRepeatMode(Animation.RepeatMode.RESTART);
            mAnimation.setRepeatCount(1);
            mAnimation.setAnimationListener(new Animation.AnimationListener() {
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

        }

        return mAnimation;
    }


    @Override
    protected void onPause() {
        // Map view lifecycle calls are forwarded so the map pauses and resumes rendering with the
        // activity.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // Teardown order: stop the marker animation, release the geocoder and the icon, and stop
        // location updates so that no fix reaches the map after mMapView.onDestroy.
        if (mMarkerF != null) {
            mMarkerF.cancelAnimation();
        }
        geoCoder.destroy();
        bdF.recycle();
        // 退出时销毁定位
        if (mLocationClient != null) {

            mLocationClient.stop();

        }
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult()---requestCode" + requestCode + ", resultCode : " + resultCode);

        // Only request 2 with result 2 from the search page is handled; its four extras are copied
        // into a new intent with result 1, so the caller gets the same format as a list tap.
        if (requestCode == 2 && resultCode == 2) {
            Bundle resbundle = data.getExtras();
            String city = resbundle.getString("city");
            String address = resbundle.getString("address");
            String lng = resbundle.getString("lng");
            String lat = resbundle.getString("lat");

            Intent intent = new Intent();
            intent.putExtra("city", city);
            intent.putExtra("address", address);
            intent.putExtra("lng", lng);
            intent.putExtra("lat", lat);
            setResult(1, intent);
            finish();

        }

    }
}
