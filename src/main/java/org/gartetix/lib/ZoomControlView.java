/*
 * A FrameLayout that inflates two buttons and zooms a Baidu map with them. The view registers
 * itself as the click listener of both buttons. setMapView must be called before clicks have any
 * effect, because onClick returns while no map is set. Each click applies one zoom step through
 * the map's setMapStatus.
 */
package org.gartetix.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;

/**
 * Zoom in / zoom out buttons (layout zoom_controls_layout) that drive the map of a Baidu MapView.
 */
public class ZoomControlView extends FrameLayout implements View.OnClickListener {

    private Button zoomIn;
    private Button zoomOut;
    private MapView mapView;

    public ZoomControlView(Context context) {
        this(context, null);
    }

    public ZoomControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attach true makes the buttons children of this layout, so findViewById on
        // this view finds them; both constructors pass through here.
        LayoutInflater.from(context).inflate(R.layout.zoom_controls_layout, this, true);
        zoomIn = (Button) findViewById(R.id.zoomin);
        zoomOut = (Button) findViewById(R.id.zoomout);
        zoomIn.setOnClickListener(this);
        zoomOut.setOnClickListener(this);
    }

    /** The map these buttons zoom. */
    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onClick(View v) {
        if (mapView == null) {
            return;
        }
        if (v.getId() == R.id.zoomin) {
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomIn());
        } else if (v.getId() == R.id.zoomout) {
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }
}
