/*
 * Connects HomeFragment's view fields to the views in its layout and later disconnects them. The
 * constructor looks up each view by resource id in source through the Finder, checks its type, and
 * assigns it straight to a field on target, so those fields must not be private. unbind() nulls
 * the same fields and then drops target. Call unbind() only once per binding, after the
 * constructor has finished.
 */
package com.example.ersanli.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.MyRecyclerView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * The fragment whose fields this binding fills; null after unbind, and the guard in unbind
   * relies on that.
   */
  protected T target;

  public HomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view has another type,
    // and the quoted description names the field in that error, so one missing view stops the
    // whole binding.
    target.tvTt = finder.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
    target.ivActionbarLeft = finder.findRequiredViewAsType(source, R.id.iv_actionbar_left, "field 'ivActionbarLeft'", ImageView.class);
    target.tvPlace = finder.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.layActionbarLeft = finder.findRequiredViewAsType(source, R.id.lay_actionbar_left, "field 'layActionbarLeft'", LinearLayout.class);
    // Bound as a TextView despite the field's name, so ivScanningF must be declared as TextView or
    // a supertype, and the layout view with this id must be one.
    target.ivScanningF = finder.findRequiredViewAsType(source, R.id.iv_scanning_f, "field 'ivScanningF'", TextView.class);
    // Typed as the custom MyRecyclerView, so the layout must use that class for recycler_home or
    // the type check fails.
    target.recyclerHome = finder.findRequiredViewAsType(source, R.id.recycler_home, "field 'recyclerHome'", MyRecyclerView.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvDaynews = finder.findRequiredViewAsType(source, R.id.tv_daynews, "field 'tvDaynews'", TextView.class);
    target.tv_daynews1 = finder.findRequiredViewAsType(source, R.id.tv_daynews1, "field 'tv_daynews1'", TextView.class);
    target.ll_news = finder.findRequiredViewAsType(source, R.id.ll_news, "field 'll_news'", LinearLayout.class);
    target.ll_shopcar = finder.findRequiredViewAsType(source, R.id.ll_shopcar, "field 'll_shopcar'", LinearLayout.class);
    target.llJifen = finder.findRequiredViewAsType(source, R.id.ll_jifen, "field 'llJifen'", LinearLayout.class);
    target.llChongzhi = finder.findRequiredViewAsType(source, R.id.ll_chongzhi, "field 'llChongzhi'", LinearLayout.class);
    target.llDidi = finder.findRequiredViewAsType(source, R.id.ll_didi, "field 'llDidi'", LinearLayout.class);
    target.llJingdong = finder.findRequiredViewAsType(source, R.id.ll_jingdong, "field 'llJingdong'", LinearLayout.class);
    target.llWeipinhui = finder.findRequiredViewAsType(source, R.id.ll_weipinhui, "field 'llWeipinhui'", LinearLayout.class);
    target.llSuning = finder.findRequiredViewAsType(source, R.id.ll_suning, "field 'llSuning'", LinearLayout.class);
    target.llGuomei = finder.findRequiredViewAsType(source, R.id.ll_guomei, "field 'llGuomei'", LinearLayout.class);
    target.llAll = finder.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.ll_mynews = finder.findRequiredViewAsType(source, R.id.ll_mynews, "field 'll_mynews'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind, or one after target was cleared, fails here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field set in the constructor drops the fragment's references to the views; any
    // field added to the constructor needs a matching line here.
    target.tvTt = null;
    target.ivActionbarLeft = null;
    target.tvPlace = null;
    target.layActionbarLeft = null;
    target.ivScanningF = null;
    target.recyclerHome = null;
    target.banner = null;
    target.tvDaynews = null;
    target.tv_daynews1 = null;
    target.ll_news = null;
    target.ll_shopcar = null;
    target.llJifen = null;
    target.llChongzhi = null;
    target.llDidi = null;
    target.llJingdong = null;
    target.llWeipinhui = null;
    target.llSuning = null;
    target.llGuomei = null;
    target.llAll = null;
    target.ll_mynews = null;

    // Clearing target releases the fragment and arms the guard above against a repeated unbind.
    this.target = null;
  }
}
