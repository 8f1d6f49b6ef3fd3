/*
 * Binds the fragment's webView field to its layout view on construction and clears it in unbind.
 * There are no click handlers, and a second unbind throws because target is already null.
 */
package com.example.ersanli.activity.home;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.ersanli.R;

public class ParticularsFragment_ViewBinding<T extends ParticularsFragment> implements Unbinder {
  protected T target;

  public ParticularsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.webView = null;

    this.target = null;
  }
}
