/*
 * Connects a SearchActivity's view fields to views found by resource id inside a source view, and
 * routes clicks on six of them to the activity's onClick(View). The constructor looks up each
 * required view, casts it to the field's declared type and stores it on the target. For the
 * clickable ones it also keeps the view in a private field, so that unbind can later detach the
 * listener. unbind reverses all of this: it nulls every target field, clears the six listeners and
 * drops the target, so a second call throws.
 */
package cn.briroza.robot.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.briroza.robot.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of unbind, where a null value is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener on the edit view. The other five
   * private View fields do the same for sousuo, historyclear, oneday, oneweek and onmouth.
   */
  private View view2131296667;

  private View view2131298067;

  private View view2131297026;

  private View view2131297703;

  private View view2131297704;

  private View view2131297708;

  /**
   * Must run on the UI thread. Utils.findRequiredView fails when the id is absent from source, and
   * its description string names the field in that error. castView and findRequiredViewAsType
   * likewise fail when the view is not of the expected class.
   */
  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The edit view has both a field binding and a click binding, so it is found untyped first,
    // then cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onClick'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", EditText.class);
    view2131296667 = view;
    // DebouncingOnClickListener drops a click that arrives before its reset has run on the main
    // thread, so a burst of taps reaches target.onClick once. All six clickable views share that
    // single onClick(View), which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are fetched already cast and are not kept locally, because
    // unbind only has to null their target field.
    target.includeTop = Utils.findRequiredViewAsType(source, R.id.includeTop, "field 'includeTop'", LinearLayout.class);
    target.activitySearch = Utils.findRequiredViewAsType(source, R.id.activity_search, "field 'activitySearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sousuo, "field 'sousuo' and method 'onClick'");
    target.sousuo = Utils.castView(view, R.id.sousuo, "field 'sousuo'", TextView.class);
    view2131298067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.historylist = Utils.findRequiredViewAsType(source, R.id.historylist, "field 'historylist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.historyclear, "field 'historyclear' and method 'onClick'");
    target.historyclear = Utils.castView(view, R.id.historyclear, "field 'historyclear'", RelativeLayout.class);
    view2131297026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.xianshi = Utils.findRequiredViewAsType(source, R.id.xianshi, "field 'xianshi'", LinearLayout.class);
    target.his = Utils.findRequiredViewAsType(source, R.id.his, "field 'his'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The three RadioButtons oneday, oneweek and onmouth each pass their own view to the shared
    // onClick, just like edit, sousuo and historyclear.
    view = Utils.findRequiredView(source, R.id.oneday, "field 'oneday' and method 'onClick'");
    target.oneday = Utils.castView(view, R.id.oneday, "field 'oneday'", RadioButton.class);
    view2131297703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dayIv = Utils.findRequiredViewAsType(source, R.id.day_iv, "field 'dayIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.oneweek, "field 'oneweek' and method 'onClick'");
    target.oneweek = Utils.castView(view, R.id.oneweek, "field 'oneweek'", RadioButton.class);
    view2131297704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.weekIv = Utils.findRequiredViewAsType(source, R.id.week_iv, "field 'weekIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.onmouth, "field 'onmouth' and method 'onClick'");
    target.onmouth = Utils.castView(view, R.id.onmouth, "field 'onmouth'", RadioButton.class);
    view2131297708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mounthIv = Utils.findRequiredViewAsType(source, R.id.mounth_iv, "field 'mounthIv'", ImageView.class);
    target.rvalbum = Utils.findRequiredViewAsType(source, R.id.rvalbum, "field 'rvalbum'", RecyclerView.class);
    target.rvsong = Utils.findRequiredViewAsType(source, R.id.rvsong, "field 'rvsong'", RecyclerView.class);
    target.rvalbumlayout = Utils.findRequiredViewAsType(source, R.id.rvalbumlayout, "field 'rvalbumlayout'", LinearLayout.class);
    target.rvsonglayout = Utils.findRequiredViewAsType(source, R.id.rvsonglayout, "field 'rvsonglayout'", LinearLayout.class);
    target.albumnum = Utils.findRequiredViewAsType(source, R.id.albumnum, "field 'albumnum'", TextView.class);
    target.songnum = Utils.findRequiredViewAsType(source, R.id.songnum, "field 'songnum'", TextView.class);
    // albumswp and songswp must be SmartRefreshLayout instances in the layout, or this lookup
    // fails.
    target.albumswp = Utils.findRequiredViewAsType(source, R.id.albumswp, "field 'albumswp'", SmartRefreshLayout.class);
    target.songswp = Utils.findRequiredViewAsType(source, R.id.songswp, "field 'songswp'", SmartRefreshLayout.class);
  }

  /**
   * CallSuper means an overriding subclass has to call this version. A second call throws
   * IllegalStateException because target is already null after the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.edit = null;
    target.includeTop = null;
    target.activitySearch = null;
    target.sousuo = null;
    target.historylist = null;
    target.historyclear = null;
    target.xianshi = null;
    target.his = null;
    target.rv = null;
    target.oneday = null;
    target.dayIv = null;
    target.oneweek = null;
    target.weekIv = null;
    target.onmouth = null;
    target.mounthIv = null;
    target.rvalbum = null;
    target.rvsong = null;
    target.rvalbumlayout = null;
    target.rvsonglayout = null;
    target.albumnum = null;
    target.songnum = null;
    target.albumswp = null;
    target.songswp = null;

    // Setting a null listener breaks the link from the view back to the anonymous listener, which
    // captures target. Nulling the field then releases the view itself.
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131298067.setOnClickListener(null);
    view2131298067 = null;
    view2131297026.setOnClickListener(null);
    view2131297026 = null;
    view2131297703.setOnClickListener(null);
    view2131297703 = null;
    view2131297704.setOnClickListener(null);
    view2131297704 = null;
    view2131297708.setOnClickListener(null);
    view2131297708 = null;

    this.target = null;
  }
}
