/*
 * Connects a MineFragment to the views of its layout. The constructor looks up each required id in
 * source through the Finder and casts it into the matching field of target. For clickable ids it
 * also attaches a debounced listener that forwards to the single target.onViewClicked(View). Every
 * clicked view is kept in this object, so unbind() can null the target's fields, detach the
 * listeners and then drop target. unbind() may run only once per instance.
 */
package com.example.ersanli.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.CircleImageView;

/**
 * T is bounded by MineFragment, so any MineFragment subclass instance can be passed as target; the
 * fields written below must be reachable from this package.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Holds the fragment being bound; unbind() sets it to null, and that null is how a second
   * unbind() is detected.
   */
  protected T target;

  /**
   * Each *View field keeps the raw view a listener was attached to, apart from target's own field,
   * so unbind() can still reach it after target's fields are nulled.
   */
  private View tvSettingView;

  private View llAddressMineView;

  private View ivHeadView;

  private View tvIsrealView;

  private View tvMingxiView;

  private View tvJifennumberView;

  private View llOrderMineView;

  private View llPayMineView;

  private View llSeandMineView;

  private View llGetMineView;

  private View llTuikuanMineView;

  private View llCarMineView;

  private View llCollctionMineView;

  private View llCardMineView;

  private View llCenterMineView;

  private View llSharemoneyMineView;

  private View llErweimaMineView;

  private View llTruenameMineView;

  private View llAppraiseMineView;

  private View llShareMineView;

  private View llCicleMineView;

  private View llMineMineView;

  /**
   * tvJifenView and the four fields after it are the only references to those views: they get a
   * click listener but have no field on target.
   */
  private View tvJifenView;

  private View llQiandaoView;

  private View llYueView;

  private View llYongjinView;

  private View llZhongziView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than leaving
   * a null field to fail later.
   */
  public MineFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable id: it is assigned, cast into target, stored in its *View field
    // and given a listener before the next lookup overwrites it.
    View view;
    // Lookup and cast in one step for a view that only needs a field; the quoted text names the
    // field in the error thrown when the id is missing or has the wrong type.
    target.tvTt = finder.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
    // Looked up once as a plain View because the same view both fills tvSetting and receives the
    // click listener; the description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws if it is another type, so a
    // change of widget type in the layout fails at bind time.
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been released on a later main-thread pass, so a quick double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view below forwards to this same method with itself as p0, so the target
        // can tell them apart only by the view passed in, such as its id.
        target.onViewClicked(p0);
      }
    });
    // Same find, cast, store and listen sequence as tvSetting, here for a LinearLayout row; each
    // following row repeats it with its own id.
    view = finder.findRequiredView(source, R.id.ll_address_mine, "field 'llAddressMine' and method 'onViewClicked'");
    target.llAddressMine = finder.castView(view, R.id.ll_address_mine, "field 'llAddressMine'", LinearLayout.class);
    llAddressMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The head image is cast to the project's CircleImageView, so the layout must declare that
    // class or a subclass for iv_head.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvIsreal is both a display field and clickable, so it follows the find, cast and listen
    // sequence rather than findRequiredViewAsType.
    view = finder.findRequiredView(source, R.id.tv_isreal, "field 'tvIsreal' and method 'onViewClicked'");
    target.tvIsreal = finder.castView(view, R.id.tv_isreal, "field 'tvIsreal'", TextView.class);
    tvIsrealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four text views are only filled with data, not clicked, so they get a field and no
    // listener, and unbind() only has to null them.
    target.tvNameP = finder.findRequiredViewAsType(source, R.id.tv_name_p, "field 'tvNameP'", TextView.class);
    target.tvYue = finder.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.tvYongjin = finder.findRequiredViewAsType(source, R.id.tv_yongjin, "field 'tvYongjin'", TextView.class);
    target.tvZhongzi = finder.findRequiredViewAsType(source, R.id.tv_zhongzi, "field 'tvZhongzi'", TextView.class);
    // tvMingxi and tvJifennumber are clickable text views; unlike tvYue and its neighbours above,
    // they also get a listener and a *View entry.
    view = finder.findRequiredView(source, R.id.tv_mingxi, "field 'tvMingxi' and method 'onViewClicked'");
    target.tvMingxi = finder.castView(view, R.id.tv_mingxi, "field 'tvMingxi'", TextView.class);
    tvMingxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jifennumber, "field 'tvJifennumber' and method 'onViewClicked'");
    target.tvJifennumber = finder.castView(view, R.id.tv_jifennumber, "field 'tvJifennumber'", TextView.class);
    tvJifennumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_order_mine, "field 'llOrderMine' and method 'onViewClicked'");
    target.llOrderMine = finder.castView(view, R.id.ll_order_mine, "field 'llOrderMine'", LinearLayout.class);
    llOrderMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pay_mine, "field 'llPayMine' and method 'onViewClicked'");
    target.llPayMine = finder.castView(view, R.id.ll_pay_mine, "field 'llPayMine'", LinearLayout.class);
    llPayMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_seand_mine, "field 'llSeandMine' and method 'onViewClicked'");
    target.llSeandMine = finder.castView(view, R.id.ll_seand_mine, "field 'llSeandMine'", LinearLayout.class);
    llSeandMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_get_mine, "field 'llGetMine' and method 'onViewClicked'");
    target.llGetMine = finder.castView(view, R.id.ll_get_mine, "field 'llGetMine'", LinearLayout.class);
    llGetMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tuikuan_mine, "field 'llTuikuanMine' and method 'onViewClicked'");
    target.llTuikuanMine = finder.castView(view, R.id.ll_tuikuan_mine, "field 'llTuikuanMine'", LinearLayout.class);
    llTuikuanMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_car_mine, "field 'llCarMine' and method 'onViewClicked'");
    target.llCarMine = finder.castView(view, R.id.ll_car_mine, "field 'llCarMine'", LinearLayout.class);
    llCarMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collction_mine, "field 'llCollctionMine' and method 'onViewClicked'");
    target.llCollctionMine = finder.castView(view, R.id.ll_collction_mine, "field 'llCollctionMine'", LinearLayout.class);
    llCollctionMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_card_mine, "field 'llCardMine' and method 'onViewClicked'");
    target.llCardMine = finder.castView(view, R.id.ll_card_mine, "field 'llCardMine'", LinearLayout.class);
    llCardMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_center_mine, "field 'llCenterMine' and method 'onViewClicked'");
    target.llCenterMine = finder.castView(view, R.id.ll_center_mine, "field 'llCenterMine'", LinearLayout.class);
    llCenterMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sharemoney_mine, "field 'llSharemoneyMine' and method 'onViewClicked'");
    target.llSharemoneyMine = finder.castView(view, R.id.ll_sharemoney_mine, "field 'llSharemoneyMine'", LinearLayout.class);
    llSharemoneyMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_erweima_mine, "field 'llErweimaMine' and method 'onViewClicked'");
    target.llErweimaMine = finder.castView(view, R.id.ll_erweima_mine, "field 'llErweimaMine'", LinearLayout.class);
    llErweimaMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imageView is bound as a plain ImageView with no listener; unbind() clears it along with the
    // other display-only fields.
    target.imageView = finder.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ll_truename_mine, "field 'llTruenameMine' and method 'onViewClicked'");
    target.llTruenameMine = finder.castView(view, R.id.ll_truename_mine, "field 'llTruenameMine'", LinearLayout.class);
    llTruenameMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_appraise_mine, "field 'llAppraiseMine' and method 'onViewClicked'");
    target.llAppraiseMine = finder.castView(view, R.id.ll_appraise_mine, "field 'llAppraiseMine'", LinearLayout.class);
    llAppraiseMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_mine, "field 'llShareMine' and method 'onViewClicked'");
    target.llShareMine = finder.castView(view, R.id.ll_share_mine, "field 'llShareMine'", LinearLayout.class);
    llShareMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cicle_mine, "field 'llCicleMine' and method 'onViewClicked'");
    target.llCicleMine = finder.castView(view, R.id.ll_cicle_mine, "field 'llCicleMine'", LinearLayout.class);
    llCicleMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_mine, "field 'llMineMine' and method 'onViewClicked'");
    target.llMineMine = finder.castView(view, R.id.ll_mine_mine, "field 'llMineMine'", LinearLayout.class);
    llMineMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the ids have a click listener but no field on target, so the description
    // mentions only the method, and the view is held only in this object's *View field.
    view = finder.findRequiredView(source, R.id.tv_jifen, "method 'onViewClicked'");
    tvJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qiandao, "method 'onViewClicked'");
    llQiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yue, "method 'onViewClicked'");
    llYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yongjin, "method 'onViewClicked'");
    llYongjinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhongzi, "method 'onViewClicked'");
    llZhongziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor: nulls every field written on target, detaches and drops every stored
   * listener view, then drops target itself. A second call throws instead of repeating the work.
   */
  @Override
  public void unbind() {
    // Read into a local so the null check and the field clearing below use one value.
    T target = this.target;
    // this.target is null only after a previous unbind(), so this guard makes the method
    // single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fragment's fields releases its references to the bound views, so they are no
    // longer held through the fragment after this call.
    target.tvTt = null;
    target.tvSetting = null;
    target.llAddressMine = null;
    target.ivHead = null;
    target.tvIsreal = null;
    target.tvNameP = null;
    target.tvYue = null;
    target.tvYongjin = null;
    target.tvZhongzi = null;
    target.tvMingxi = null;
    target.tvJifennumber = null;
    target.llOrderMine = null;
    target.llPayMine = null;
    target.llSeandMine = null;
    target.llGetMine = null;
    target.llTuikuanMine = null;
    target.llCarMine = null;
    target.llCollctionMine = null;
    target.llCardMine = null;
    target.llCenterMine = null;
    target.llSharemoneyMine = null;
    target.llErweimaMine = null;
    target.imageView = null;
    target.llTruenameMine = null;
    target.llAppraiseMine = null;
    target.llShareMine = null;
    target.llCicleMine = null;
    target.llMineMine = null;

    // Detaching removes each anonymous listener, and with it that listener's reference to target,
    // from views that may still be held elsewhere; the stored view reference is dropped right
    // after.
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    llAddressMineView.setOnClickListener(null);
    llAddressMineView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvIsrealView.setOnClickListener(null);
    tvIsrealView = null;
    tvMingxiView.setOnClickListener(null);
    tvMingxiView = null;
    tvJifennumberView.setOnClickListener(null);
    tvJifennumberView = null;
    llOrderMineView.setOnClickListener(null);
    llOrderMineView = null;
    llPayMineView.setOnClickListener(null);
    llPayMineView = null;
    llSeandMineView.setOnClickListener(null);
    llSeandMineView = null;
    llGetMineView.setOnClickListener(null);
    llGetMineView = null;
    llTuikuanMineView.setOnClickListener(null);
    llTuikuanMineView = null;
    llCarMineView.setOnClickListener(null);
    llCarMineView = null;
    llCollctionMineView.setOnClickListener(null);
    llCollctionMineView = null;
    llCardMineView.setOnClickListener(null);
    llCardMineView = null;
    llCenterMineView.setOnClickListener(null);
    llCenterMineView = null;
    llSharemoneyMineView.setOnClickListener(null);
    llSharemoneyMineView = null;
    llErweimaMineView.setOnClickListener(null);
    llErweimaMineView = null;
    llTruenameMineView.setOnClickListener(null);
    llTruenameMineView = null;
    llAppraiseMineView.setOnClickListener(null);
    llAppraiseMineView = null;
    llShareMineView.setOnClickListener(null);
    llShareMineView = null;
    llCicleMineView.setOnClickListener(null);
    llCicleMineView = null;
    llMineMineView.setOnClickListener(null);
    llMineMineView = null;
    // The five click-only views are cleaned up the same way; they had no target field to null
    // above.
    tvJifenView.setOnClickListener(null);
    tvJifenView = null;
    llQiandaoView.setOnClickListener(null);
    llQiandaoView = null;
    llYueView.setOnClickListener(null);
    llYueView = null;
    llYongjinView.setOnClickListener(null);
    llYongjinView = null;
    llZhongziView.setOnClickListener(null);
    llZhongziView = null;

    // Cleared last, so any later unbind() hits the IllegalStateException above.
    this.target = null;
  }
}
