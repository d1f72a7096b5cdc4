/*
 * Binds the primary-school list screen's views onto the target activity's fields and wires their
 * events. Taps on the title, search icon, compare icon, both type tabs and the back icon all go to
 * target.onClick, and list item taps go to target.onItemClick. inject must run after the layout is
 * set, since each findRequiredView throws if its id is missing; the quoted text only names the
 * field or method in that error. reset clears the six view fields, but the listeners remain on the
 * views.
 */
package org.lannerel.android.School.wx.module.primary_school;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class PrimarySchoolActivity$$ViewInjector<T extends PrimarySchoolActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view serves as both a field and a click source, so it is looked up once and then
    // used for both the cast and the listener.
    view = finder.findRequiredView(source, R.id.tv_primary_school_title, "field 'tvPrimarySchoolTitle' and method 'onClick'");
    target.tvPrimarySchoolTitle = finder.castView(view, R.id.tv_primary_school_title, "field 'tvPrimarySchoolTitle'");
    // A debouncing listener drops a repeat click that comes before the first is handled, so a
    // double tap on a tab does not start two reloads.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_primary_school_search, "field 'ivPrimarySchoolSearch' and method 'onClick'");
    target.ivPrimarySchoolSearch = finder.castView(view, R.id.iv_primary_school_search, "field 'ivPrimarySchoolSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_primary_school_vs, "field 'ivPrimarySchoolVs' and method 'onClick'");
    target.ivPrimarySchoolVs = finder.castView(view, R.id.iv_primary_school_vs, "field 'ivPrimarySchoolVs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_primary_school_public, "field 'tvPrimarySchoolPublic' and method 'onClick'");
    target.tvPrimarySchoolPublic = finder.castView(view, R.id.tv_primary_school_public, "field 'tvPrimarySchoolPublic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_primary_school_private, "field 'tvPrimarySchoolPrivate' and method 'onClick'");
    target.tvPrimarySchoolPrivate = finder.castView(view, R.id.tv_primary_school_private, "field 'tvPrimarySchoolPrivate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The cast to AdapterView assumes the view with this id is a list-type view; the item listener
    // is a plain one, so item taps are not debounced like the clicks above.
    view = finder.findRequiredView(source, R.id.xlv_primary_school, "field 'xlvPrimarySchool' and method 'onItemClick'");
    target.xlvPrimarySchool = finder.castView(view, R.id.xlv_primary_school, "field 'xlvPrimarySchool'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          // Forwards all four values unchanged; onItemClick uses the parent and the position to
          // find the tapped row.
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    // The back icon gets only a listener and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_primary_school_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled here; the click and item listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.tvPrimarySchoolTitle = null;
    target.ivPrimarySchoolSearch = null;
    target.ivPrimarySchoolVs = null;
    target.tvPrimarySchoolPublic = null;
    target.tvPrimarySchoolPrivate = null;
    target.xlvPrimarySchool = null;
  }
}
