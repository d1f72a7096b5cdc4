/*
 * Binds the views of PrimarySchoolMapActivity. inject looks up the title, the map view, the school
 * name and address texts and the custom zoom control by id, and stores each one in the matching
 * field. It also routes debounced clicks on the title and the back icon to the activity's onClick.
 * reset sets those five fields back to null. Each lookup requires its view to exist in the source,
 * so inject must follow setting the layout.
 */
package org.lannerel.android.School.wx.module.primary_school;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;

import org.gartetix.lib.ZoomControlView;
import org.lannerel.android.School.wx.R;

public class PrimarySchoolMapActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.primary_school.PrimarySchoolMapActivity> implements ButterKnife.Injector<T> {
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view = (View) finder.findRequiredView(source,
				R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
		target.tvAppTitle = (TextView) finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		View view2 = (View) finder.findRequiredView(source,
				R.id.mv_primary_school, "field 'mvPrimarySchool'");
		target.mvPrimarySchool = (MapView) finder.castView(view2, R.id.mv_primary_school, "field 'mvPrimarySchool'");

		View view3 = (View) finder.findRequiredView(source,
				R.id.tv_school_name, "field 'tvSchoolName'");
		target.tvSchoolName = (TextView) finder.castView(view3, R.id.tv_school_name, "field 'tvSchoolName'");

		View view4 = (View) finder.findRequiredView(source,
				R.id.tv_school_address, "field 'tvSchoolAddress'");
		target.tvSchoolAddress = (TextView) finder.castView(view4, R.id.tv_school_address, "field 'tvSchoolAddress'");

		View view5 = (View) finder.findRequiredView(source,
				R.id.zv_primary_school_map, "field 'zvPrimarySchoolMap'");
		target.zvPrimarySchoolMap = (ZoomControlView) finder.castView(view5, R.id.zv_primary_school_map, "field 'zvPrimarySchoolMap'");

		// The back icon has no field; it is looked up only so the click handler can be attached.
		View view6 = (View) finder.findRequiredView(source, R.id.iv_app_back,
				"method 'onClick'");
		view6.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Only the field references are cleared; the listeners stay attached to the views.
	 */
	public void reset(T target) {
		target.tvAppTitle = null;
		target.mvPrimarySchool = null;
		target.tvSchoolName = null;
		target.tvSchoolAddress = null;
		target.zvPrimarySchoolMap = null;
	}
}
