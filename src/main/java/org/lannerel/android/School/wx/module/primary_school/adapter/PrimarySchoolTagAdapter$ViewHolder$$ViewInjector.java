/*
 * Binds the tag adapter's view holder. inject finds the tag text view in the given source, which
 * must contain it, and stores it on the holder; reset clears that field again.
 */
package org.lannerel.android.School.wx.module.primary_school.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class PrimarySchoolTagAdapter$ViewHolder$$ViewInjector<T extends PrimarySchoolTagAdapter.ViewHolder>    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_primary_school_tag_text, "field 'tvPrimarySchoolTagText'");
    target.tvPrimarySchoolTagText = finder.castView(view, R.id.tv_primary_school_tag_text, "field 'tvPrimarySchoolTagText'");
  }

  @Override public void reset(T target) {
    target.tvPrimarySchoolTagText = null;
  }
}
