/*
 * Wires the ChongZhiChosePayActivity screen's views to the activity and later undoes that wiring.
 * The constructor stores seven views in the activity's fields. It routes clicks from five views
 * (ll_card, ll_zhifubao, ll_weixin, ll_bank and tv_pay_pop) to one onViewClicked method, keeping
 * its own reference to each. unbind runs once: it nulls the fields, removes the listeners and
 * drops the target; calling it again throws.
 */
package com.example.ersanli.activity.chongzhi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

public class ChongZhiChosePayActivity_ViewBinding<T extends ChongZhiChosePayActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View llCardView;

  private View llZhifubaoView;

  private View llWeixinView;

  private View llBankView;

  private View tvPayPopView;

  public ChongZhiChosePayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.ll_body = finder.findRequiredViewAsType(source, R.id.ll_body, "field 'll_body'", LinearLayout.class);
    // ll_card is needed both as a field and as a click source, so it is looked up once and cast,
    // keeping one instance for both.
    view = finder.findRequiredView(source, R.id.ll_card, "field 'll_card' and method 'onViewClicked'");
    target.ll_card = finder.castView(view, R.id.ll_card, "field 'll_card'", LinearLayout.class);
    llCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_cardname = finder.findRequiredViewAsType(source, R.id.tv_cardname, "field 'tv_cardname'", TextView.class);
    // The three iv_ images are bound as fields only; their ll_ counterparts below take the clicks
    // and have no activity field.
    target.iv_zhifubao = finder.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'iv_zhifubao'", ImageView.class);
    target.iv_weixin = finder.findRequiredViewAsType(source, R.id.iv_weixin, "field 'iv_weixin'", ImageView.class);
    target.iv_bank = finder.findRequiredViewAsType(source, R.id.iv_bank, "field 'iv_bank'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ll_zhifubao, "method 'onViewClicked'");
    llZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weixin, "method 'onViewClicked'");
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bank, "method 'onViewClicked'");
    llBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_pay_pop joins the same handler, so onViewClicked must tell all five clickable views apart
    // by id; the debouncing listener drops repeated taps that arrive before the prior click is
    // processed.
    view = finder.findRequiredView(source, R.id.tv_pay_pop, "method 'onViewClicked'");
    tvPayPopView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.actionbar = null;
    target.ll_body = null;
    target.ll_card = null;
    target.tv_cardname = null;
    target.iv_zhifubao = null;
    target.iv_weixin = null;
    target.iv_bank = null;

    // Detaching each listener breaks the reference it holds to the target, so views that survive
    // unbind no longer keep the activity reachable.
    llCardView.setOnClickListener(null);
    llCardView = null;
    llZhifubaoView.setOnClickListener(null);
    llZhifubaoView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
    llBankView.setOnClickListener(null);
    llBankView = null;
    tvPayPopView.setOnClickListener(null);
    tvPayPopView = null;

    this.target = null;
  }
}
