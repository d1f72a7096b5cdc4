/*
 * Binds the discussion screen's views to the fields of a DiscussActivity and routes its clicks to
 * that activity's onClick. For each view id, inject looks up the required view in the source,
 * casts it to the field's type and stores it on the target. Clickable views also get a
 * DebouncingOnClickListener that forwards to target.onClick, so rapid repeat taps are dropped.
 * reset later clears the same fields, and inject must run before the activity touches any of them.
 */
package org.lannerel.android.School.wx.module.discuss;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvitia.android.ui.xlistview.XListView;

import org.lannerel.android.School.wx.R;

/**
 * T is bound to DiscussActivity so inject and reset can write its package-visible fields and call
 * its onClick directly.
 */
public class DiscussActivity$$ViewInjector<T extends DiscussActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * findRequiredView throws an exception naming the field or method in the description string when
   * an id is absent from the layout, so a missing view fails here rather than later as a null
   * field.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // The same found view serves both the field and the click binding, so it is looked up once and
    // reused.
    Object view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
    target.tvAppTitle = ((TextView)finder.castView((View)view, R.id.tv_app_title, "field 'tvAppTitle'"));
    ((View)view).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_app_edit, "field 'ivAppEdit' and method 'onClick'");
    target.ivAppEdit = ((ImageView)finder.castView((View)view, R.id.iv_app_edit, "field 'ivAppEdit'"));
    ((View)view).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    // The list view and the filter bar below it are only stored; no click listener is attached to
    // them.
    target.xlvDiscuss = ((XListView)finder.castView(finder.findRequiredView(source, R.id.xlv_discuss, "field 'xlvDiscuss'"), R.id.xlv_discuss, "field 'xlvDiscuss'"));
    view = finder.findRequiredView(source, R.id.tv_discuss_choose_region, "field 'tvDiscussChooseRegion' and method 'onClick'");
    target.tvDiscussChooseRegion = ((TextView)finder.castView((View)view, R.id.tv_discuss_choose_region, "field 'tvDiscussChooseRegion'"));
    ((View)view).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discuss_choose_school, "field 'tvDiscussChooseSchool' and method 'onClick'");
    target.tvDiscussChooseSchool = ((TextView)finder.castView((View)view, R.id.tv_discuss_choose_school, "field 'tvDiscussChooseSchool'"));
    ((View)view).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discuss_choose_smart, "field 'tvDiscussChooseSmart' and method 'onClick'");
    target.tvDiscussChooseSmart = ((TextView)finder.castView((View)view, R.id.tv_discuss_choose_smart, "field 'tvDiscussChooseSmart'"));
    ((View)view).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    // After the filter bar, the back icon is bound for clicks only: it has no field on the target,
    // so reset has nothing to clear for it.
    target.llDiscussChoose = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.ll_discuss_choose, "field 'llDiscussChoose'"), R.id.ll_discuss_choose, "field 'llDiscussChoose'"));
    ((View) finder.findRequiredView(source, R.id.iv_app_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
  }
  
  /**
   * Nulls the seven fields set by inject; the click listeners stay attached to the views
   * themselves.
   */
  public void reset(T target)
  {
    target.tvAppTitle = null;
    target.ivAppEdit = null;
    target.xlvDiscuss = null;
    target.tvDiscussChooseRegion = null;
    target.tvDiscussChooseSchool = null;
    target.tvDiscussChooseSmart = null;
    target.llDiscussChoose = null;
  }
}
