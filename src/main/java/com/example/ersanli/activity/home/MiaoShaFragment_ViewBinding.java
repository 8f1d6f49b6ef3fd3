/*
 * Wires the fragment's annotated view fields to views found in a source and clears them again. The
 * constructor fills all thirteen fields from their layout ids and keeps the fragment as target;
 * unbind sets those same fields and then target to null, so it must follow the constructor and can
 * succeed only once.
 */
package com.example.ersanli.activity.home;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.ScrollRecyclerView;
import com.example.ersanli.view.timedown.TimeViewComm;

public class MiaoShaFragment_ViewBinding<T extends MiaoShaFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails if its id is absent from source or the view found is not the requested
   * class, so the layout must hold every one of these views with matching types.
   */
  public MiaoShaFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fields are assigned directly, which needs them visible from this package in MiaoShaFragment.
    target.recycler_store = finder.findRequiredViewAsType(source, R.id.recycler_store, "field 'recycler_store'", ScrollRecyclerView.class);
    target.recycler_miaosha = finder.findRequiredViewAsType(source, R.id.recycler_miaosha, "field 'recycler_miaosha'", ScrollRecyclerView.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.timeViewComm = finder.findRequiredViewAsType(source, R.id.timeViewComm, "field 'timeViewComm'", TimeViewComm.class);
    target.ll_miaosha1 = finder.findRequiredViewAsType(source, R.id.ll_miaosha1, "field 'll_miaosha1'", LinearLayout.class);
    target.ll_miaosha2 = finder.findRequiredViewAsType(source, R.id.ll_miaosha2, "field 'll_miaosha2'", LinearLayout.class);
    target.ll_miaosha3 = finder.findRequiredViewAsType(source, R.id.ll_miaosha3, "field 'll_miaosha3'", LinearLayout.class);
    target.ll_title = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.recycler_temai = finder.findRequiredViewAsType(source, R.id.recycler_temai, "field 'recycler_temai'", ScrollRecyclerView.class);
    target.recycler_baokuan = finder.findRequiredViewAsType(source, R.id.recycler_baokuan, "field 'recycler_baokuan'", ScrollRecyclerView.class);
    target.recycler_baokuan2 = finder.findRequiredViewAsType(source, R.id.recycler_baokuan2, "field 'recycler_baokuan2'", ScrollRecyclerView.class);
    target.recycler_faxian = finder.findRequiredViewAsType(source, R.id.recycler_faxian, "field 'recycler_faxian'", ScrollRecyclerView.class);
    target.recycler_faxian_point = finder.findRequiredViewAsType(source, R.id.recycler_faxian_point, "field 'recycler_faxian_point'", ScrollRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the old view tree once its view is
    // destroyed.
    target.recycler_store = null;
    target.recycler_miaosha = null;
    target.viewpager = null;
    target.timeViewComm = null;
    target.ll_miaosha1 = null;
    target.ll_miaosha2 = null;
    target.ll_miaosha3 = null;
    target.ll_title = null;
    target.recycler_temai = null;
    target.recycler_baokuan = null;
    target.recycler_baokuan2 = null;
    target.recycler_faxian = null;
    target.recycler_faxian_point = null;

    // Clearing target makes any later unbind call hit the check above.
    this.target = null;
  }
}
