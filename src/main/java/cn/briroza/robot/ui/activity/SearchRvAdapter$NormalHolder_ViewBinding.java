/*
 * Sets the holder's three view fields from the row view in the constructor and clears them in
 * unbind. findRequiredViewAsType looks each id up under source and fails when the view is missing
 * or of another class. The row layout must therefore contain shanchu, tv_songname and his_item
 * with the classes named here.
 */
package cn.briroza.robot.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.briroza.robot.R;

/**
 * Binds NormalHolder's views; ButterKnife.bind(holder, itemView) finds this class by its name.
 */
public class SearchRvAdapter$NormalHolder_ViewBinding<T extends SearchRvAdapter.NormalHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchRvAdapter$NormalHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.shanchu = Utils.findRequiredViewAsType(source, R.id.shanchu, "field 'shanchu'", RelativeLayout.class);
    target.tv_songname = Utils.findRequiredViewAsType(source, R.id.tv_songname, "field 'tv_songname'", TextView.class);
    target.his_item = Utils.findRequiredViewAsType(source, R.id.his_item, "field 'his_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.shanchu = null;
    target.tv_songname = null;
    target.his_item = null;

    this.target = null;
  }
}
