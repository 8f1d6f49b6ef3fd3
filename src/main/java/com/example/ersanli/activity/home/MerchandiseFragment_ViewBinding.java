/*
 * Looks up the views of a MerchandiseFragment in the given source through a Finder, writes them
 * into the fragment's fields, and sends clicks on eight views to the fragment's onViewClicked. Six
 * of the clicked views are also stored in fragment fields, while tv_addcart and tv_share get only
 * a listener. Every listed id must exist in source or construction throws. unbind clears the
 * fields and listeners, after which the instance is spent and a second call throws.
 */
package com.example.ersanli.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.youth.banner.Banner;

/**
 * T lets a subclass of MerchandiseFragment share these bindings, and the fields assigned below
 * must be reachable from this package.
 */
public class MerchandiseFragment_ViewBinding<T extends MerchandiseFragment> implements Unbinder {
  /**
   * Set for the binding's lifetime; unbind clears it, and a null value marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * These eight fields hold the clicked views. For tv_addcart and tv_share they are the only
   * handles unbind has to remove the listeners, because the fragment has no field for those views.
   */
  private View view2131755334;

  private View view2131755335;

  private View view2131755336;

  private View view2131755338;

  private View view2131755481;

  private View view2131755483;

  private View view2131755337;

  private View view2131755474;

  /**
   * Lookups run in the order written; if one throws, the fields assigned before it stay set and no
   * Unbinder is returned to release them.
   */
  public MerchandiseFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description when the id
    // is absent or the view has another class.
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerSimilar = finder.findRequiredViewAsType(source, R.id.recycler_similar, "field 'recyclerSimilar'", RecyclerView.class);
    target.recycler_pinjia = finder.findRequiredViewAsType(source, R.id.recycler_pinjia, "field 'recycler_pinjia'", RecyclerView.class);
    target.recycler_gtag = finder.findRequiredViewAsType(source, R.id.recycler_gtag, "field 'recycler_gtag'", RecyclerView.class);
    target.recycler_attr = finder.findRequiredViewAsType(source, R.id.recycler_attr, "field 'recycler_attr'", RecyclerView.class);
    target.llLoow = finder.findRequiredViewAsType(source, R.id.ll_loow, "field 'llLoow'", LinearLayout.class);
    // The raw View is fetched first because it is used twice: it is cast into tvKefu and kept in
    // view2131755334 for its listener.
    view = finder.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = finder.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    view2131755334 = view;
    // All eight listeners call the single onViewClicked, which must tell them apart from the View
    // passed in. DebouncingOnClickListener ignores a click that arrives before it re-enables
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shoucang, "field 'tvShoucang' and method 'onViewClicked'");
    target.tvShoucang = finder.castView(view, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    view2131755335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onViewClicked'");
    target.tvCar = finder.castView(view, R.id.tv_car, "field 'tvCar'", TextView.class);
    view2131755336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_duihuan, "field 'tvDuihuan' and method 'onViewClicked'");
    target.tvDuihuan = finder.castView(view, R.id.tv_duihuan, "field 'tvDuihuan'", TextView.class);
    view2131755338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sku_chose, "field 'tv_sku_chose' and method 'onViewClicked'");
    target.tv_sku_chose = finder.castView(view, R.id.tv_sku_chose, "field 'tv_sku_chose'", TextView.class);
    view2131755481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line and lay_xiangshi are bound as TextView, so the views with these ids must be a TextView
    // or a subclass, or the lookup throws.
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_slug = finder.findRequiredViewAsType(source, R.id.tv_slug, "field 'tv_slug'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_kuaidifei = finder.findRequiredViewAsType(source, R.id.tv_kuaidifei, "field 'tv_kuaidifei'", TextView.class);
    target.tv_paynum = finder.findRequiredViewAsType(source, R.id.tv_paynum, "field 'tv_paynum'", TextView.class);
    target.tv_kucun = finder.findRequiredViewAsType(source, R.id.tv_kucun, "field 'tv_kucun'", TextView.class);
    target.tv_jifenrole = finder.findRequiredViewAsType(source, R.id.tv_jifenrole, "field 'tv_jifenrole'", TextView.class);
    target.tv_jifen = finder.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.tv_oldprice = finder.findRequiredViewAsType(source, R.id.tv_oldprice, "field 'tv_oldprice'", TextView.class);
    target.lay_xiangshi = finder.findRequiredViewAsType(source, R.id.lay_xiangshi, "field 'lay_xiangshi'", TextView.class);
    target.tv_pingluncount = finder.findRequiredViewAsType(source, R.id.tv_pingluncount, "field 'tv_pingluncount'", TextView.class);
    target.tv_haopinglv = finder.findRequiredViewAsType(source, R.id.tv_haopinglv, "field 'tv_haopinglv'", TextView.class);
    // The listener sits on the LinearLayout itself, so it gets clicks on the layout that its
    // children do not consume.
    view = finder.findRequiredView(source, R.id.ll_pinglun, "field 'll_pinglun' and method 'onViewClicked'");
    target.ll_pinglun = finder.castView(view, R.id.ll_pinglun, "field 'll_pinglun'", LinearLayout.class);
    view2131755483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_pingjia = finder.findRequiredViewAsType(source, R.id.ll_pingjia, "field 'll_pingjia'", LinearLayout.class);
    // Only the reference is bound here; no WebView settings are applied.
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The description names only the method, so a failed lookup reports that onViewClicked needed
    // this id; there is no fragment field to fill.
    view = finder.findRequiredView(source, R.id.tv_addcart, "method 'onViewClicked'");
    view2131755337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view2131755474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit a NullPointerException on the view
    // fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After these assignments the fragment holds none of the bound views, including the WebView
    // and the banner.
    target.banner = null;
    target.recyclerSimilar = null;
    target.recycler_pinjia = null;
    target.recycler_gtag = null;
    target.recycler_attr = null;
    target.llLoow = null;
    target.tvKefu = null;
    target.tvShoucang = null;
    target.tvCar = null;
    target.tvDuihuan = null;
    target.tv_sku_chose = null;
    target.line = null;
    target.tv_name = null;
    target.tv_slug = null;
    target.tv_price = null;
    target.tv_kuaidifei = null;
    target.tv_paynum = null;
    target.tv_kucun = null;
    target.tv_jifenrole = null;
    target.tv_jifen = null;
    target.tv_oldprice = null;
    target.lay_xiangshi = null;
    target.tv_pingluncount = null;
    target.tv_haopinglv = null;
    target.ll_pinglun = null;
    target.ll_pingjia = null;
    target.webView = null;

    // Each listener holds target, so clearing it breaks the link from view to fragment; the two
    // listener-only views are released here as well.
    view2131755334.setOnClickListener(null);
    view2131755334 = null;
    view2131755335.setOnClickListener(null);
    view2131755335 = null;
    view2131755336.setOnClickListener(null);
    view2131755336 = null;
    view2131755338.setOnClickListener(null);
    view2131755338 = null;
    view2131755481.setOnClickListener(null);
    view2131755481 = null;
    view2131755483.setOnClickListener(null);
    view2131755483 = null;
    view2131755337.setOnClickListener(null);
    view2131755337 = null;
    view2131755474.setOnClickListener(null);
    view2131755474 = null;

    // Cleared last, so any later unbind fails the check at the top.
    this.target = null;
  }
}
