/*
 * Looks up the view with id imageview in the source, casts it to ImageView and stores it in the
 * activity's myPicassoImage field; reset clears that field again.
 */
package org.lannerel.android.School.wx.module;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class MyNewPicassoActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.MyNewPicassoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming the field if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.imageview, "field 'myPicassoImage'");
    target.myPicassoImage = (ImageView) finder.castView(view, R.id.imageview, "field 'myPicassoImage'");
  }

  @Override public void reset(T target) {
    target.myPicassoImage = null;
  }
}
