/*
 * Shows one school on a map. The name, address, short name and coordinates arrive as intent
 * extras, the texts fill the header and info views, and initBitMap sets up the map. The map starts
 * at zoom level 19 with the location layer on and with the built-in zoom buttons swapped for a
 * custom zoom control. When the coordinates parse, the camera moves to the school and a marker is
 * placed there.
 */
package org.lannerel.android.School.wx.module.primary_school;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import org.gartetix.lib.ZoomControlView;
import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;

public class PrimarySchoolMapActivity extends BaseActivity {

    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.mv_primary_school)
    MapView mvPrimarySchool;
    @InjectView(R.id.tv_school_name)
    TextView tvSchoolName;
    @InjectView(R.id.tv_school_address)
    TextView tvSchoolAddress;
    @InjectView(R.id.zv_primary_school_map)
    ZoomControlView zvPrimarySchoolMap;

    private String name;
    private String address;
    private String latStr;
    private String lonStr;
    private double lat;
    private double lon;
    private String shortName;

    private BaiduMap mBaiduMap = null;
    private MyLocationConfiguration.LocationMode locationMode;
    /**
     * Set only when both coordinates parse; otherwise it stays null, and that decides whether a
     * marker is added.
     */
    private LatLng point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_school_map);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        // Coordinates arrive as strings under the keys lat and lng and are parsed later in
        // initBitMap.
        latStr=getIntent().getStringExtra("lat");
        lonStr=getIntent().getStringExtra("lng");
        name=getIntent().getStringExtra("name");
        address=getIntent().getStringExtra("address");
        shortName=getIntent().getStringExtra("shortName");

        // The title shows the short name, while the info panel shows the full name and address.
        tvAppTitle.setText(shortName);
        tvSchoolName.setText(name);
        tvSchoolAddress.setText(address);

        initBitMap();
    }

    private void initBitMap() {
        mBaiduMap = mvPrimarySchool.getMap();
        // 地图初始化
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(19.0f));
        // The map's own zoom buttons are hidden, and the custom control is given the map view to
        // drive instead.
        mvPrimarySchool.showZoomControls(false);
        zvPrimarySchoolMap.setMapView(mvPrimarySchool);
        BitmapDescriptor locationMarker = BitmapDescriptorFactory.fromResource(R.drawable.img_map_location);
        // The location layer is switched on in FOLLOWING mode and drawn with the same image that
        // marks the school.
        locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, locationMarker));
        // 地图初始化结束
        try {
            if (!"".equals(latStr) && !"".equals(lonStr)) {
                // An empty coordinate skips this block; a missing or malformed one throws here and
                // is caught below. Either way the camera is not moved.
                lat = Double.parseDouble(latStr);
                lon = Double.parseDouble(lonStr);
                // 定义Maker坐标点
                point = new LatLng(lat, lon);
                if (mvPrimarySchool != null && mBaiduMap != null) {
                    // Pans to the school first, then zooms to level 19 again, the same level set
                    // at the start.
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newLatLng(point));
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                            .zoomTo(19.0f));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.img_map_location);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point).icon(
				bitmap);
        // Without a parsed point there is no marker to place.
        if (point != null) {
            mBaiduMap.addOverlay(option);
        }
    }

    @OnClick({R.id.iv_app_back, R.id.tv_app_title})
    void onClick(View view){
        // The back icon and the title both close the screen.
        switch (view.getId()) {
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.tv_app_title:
                finish();
                break;
        }
    }
}
