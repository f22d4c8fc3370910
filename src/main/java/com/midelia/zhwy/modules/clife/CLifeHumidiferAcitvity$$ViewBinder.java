/*
 * Attaches the humidifier screen's views to the activity's fields and routes their clicks, then
 * detaches them again. bind looks up each of twenty views by resource id in source, casts it to
 * the type its field declares and stores it on target, and thirteen of them also get a click
 * listener that forwards to target.onClick, which then dispatches on the view id. unbind clears
 * the same twenty fields, so bind must run before any of them is read and unbind only once the
 * views are no longer used.
 */
package com.midelia.zhwy.modules.clife;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class CLifeHumidiferAcitvity$$ViewBinder<T extends com.midelia.zhwy.modules.clife.CLifeHumidiferAcitvity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Every lookup uses findRequiredView, which fails with an error carrying the quoted description
   * when the id is not in source, so a layout lacking any of these ids stops binding at that view;
   * castView fails the same way when the view is not of the field's type. The description strings
   * serve only those error messages.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // One local is reused for every lookup; each listener below captures target rather than view,
    // so reassigning view later does not change what a listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.ll_openView, "field 'mLlOpenView'");
    target.mLlOpenView = ((LinearLayout)finder.castView(view, R.id.ll_openView, "field 'mLlOpenView'"));
    view = finder.findRequiredView(source, R.id.center_view, "field 'mCenterView'");
    // mCenterView is declared as a plain View, so it is stored without a cast, as is mView further
    // down.
    target.mCenterView = view;
    view = finder.findRequiredView(source, R.id.rl_closeView, "field 'mRlCloseView'");
    target.mRlCloseView = ((RelativeLayout)finder.castView(view, R.id.rl_closeView, "field 'mRlCloseView'"));
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = ((ImageView)finder.castView(view, R.id.iv_close, "field 'mIvClose'"));
    // DebouncingOnClickListener ignores further clicks until the current one has been handed on,
    // and its enabled flag is shared by all such listeners, so a click on any bound view briefly
    // blocks clicks on the others too.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        // Each listener passes the clicked view itself, so onClick has to tell the thirteen
        // clickable views apart by getId.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = ((ImageView)finder.castView(view, R.id.iv_back, "field 'mIvBack'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onClick'");
    target.mIvSetting = ((ImageView)finder.castView(view, R.id.iv_setting, "field 'mIvSetting'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = ((RelativeLayout)finder.castView(view, R.id.rl_title, "field 'mRlTitle'"));
    view = finder.findRequiredView(source, R.id.tv_nowater, "field 'mTvNowater'");
    target.mTvNowater = ((TextView)finder.castView(view, R.id.tv_nowater, "field 'mTvNowater'"));
    view = finder.findRequiredView(source, R.id.iv_dev_icon, "field 'mIvDevIcon'");
    target.mIvDevIcon = ((ImageView)finder.castView(view, R.id.iv_dev_icon, "field 'mIvDevIcon'"));
    view = finder.findRequiredView(source, R.id.iv_open, "field 'mIvOpen' and method 'onClick'");
    target.mIvOpen = ((ImageView)finder.castView(view, R.id.iv_open, "field 'mIvOpen'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = view;
    // The light and mist status texts are clickable as well; each click moves that control to its
    // next mode in the activity.
    view = finder.findRequiredView(source, R.id.tv_lightStaus, "field 'mTvLightStaus' and method 'onClick'");
    target.mTvLightStaus = ((TextView)finder.castView(view, R.id.tv_lightStaus, "field 'mTvLightStaus'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wuhuaStaus, "field 'mTvWuhuaStaus' and method 'onClick'");
    target.mTvWuhuaStaus = ((TextView)finder.castView(view, R.id.tv_wuhuaStaus, "field 'mTvWuhuaStaus'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    // The seven radio buttons use the same forwarding; onClick maps each of their ids to one
    // device icon image.
    view = finder.findRequiredView(source, R.id.rb_red, "field 'mRbRed' and method 'onClick'");
    target.mRbRed = ((RadioButton)finder.castView(view, R.id.rb_red, "field 'mRbRed'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_buff, "field 'mRbBuff' and method 'onClick'");
    target.mRbBuff = ((RadioButton)finder.castView(view, R.id.rb_buff, "field 'mRbBuff'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_yellow, "field 'mRbYellow' and method 'onClick'");
    target.mRbYellow = ((RadioButton)finder.castView(view, R.id.rb_yellow, "field 'mRbYellow'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_green, "field 'mRbGreen' and method 'onClick'");
    target.mRbGreen = ((RadioButton)finder.castView(view, R.id.rb_green, "field 'mRbGreen'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_skyblue, "field 'mRbSkyblue' and method 'onClick'");
    target.mRbSkyblue = ((RadioButton)finder.castView(view, R.id.rb_skyblue, "field 'mRbSkyblue'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_blue, "field 'mRbBlue' and method 'onClick'");
    target.mRbBlue = ((RadioButton)finder.castView(view, R.id.rb_blue, "field 'mRbBlue'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_pink, "field 'mRbPink' and method 'onClick'");
    target.mRbPink = ((RadioButton)finder.castView(view, R.id.rb_pink, "field 'mRbPink'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the references lets the views be collected once the activity is gone; after this call
   * every one of these fields reads as null. The click listeners set in bind are not removed from
   * the views and still hold target.
   */
  public void unbind(T target)
  {
    target.mLlOpenView = null;
    target.mCenterView = null;
    target.mRlCloseView = null;
    target.mIvClose = null;
    target.mIvBack = null;
    target.mIvSetting = null;
    target.mRlTitle = null;
    target.mTvNowater = null;
    target.mIvDevIcon = null;
    target.mIvOpen = null;
    target.mView = null;
    target.mTvLightStaus = null;
    target.mTvWuhuaStaus = null;
    target.mRbRed = null;
    target.mRbBuff = null;
    target.mRbYellow = null;
    target.mRbGreen = null;
    target.mRbSkyblue = null;
    target.mRbBlue = null;
    target.mRbPink = null;
  }
}
