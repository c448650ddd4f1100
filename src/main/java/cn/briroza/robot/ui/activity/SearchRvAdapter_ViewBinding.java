/*
 * Attaches a debounced click listener to the shanchu view found in a source view and forwards each
 * click to the adapter's no-argument onClick. unbind removes that listener and drops the target,
 * and a second unbind throws because the target is already null.
 */
package cn.briroza.robot.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.briroza.robot.R;

public class SearchRvAdapter_ViewBinding<T extends SearchRvAdapter> implements Unbinder {
  protected T target;

  private View view2131298037;

  @UiThread
  public SearchRvAdapter_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Only a method is bound to this id, so the view is neither cast nor stored on the target.
    view = Utils.findRequiredView(source, R.id.shanchu, "method 'onClick'");
    view2131298037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131298037.setOnClickListener(null);
    view2131298037 = null;

    this.target = null;
  }
}
