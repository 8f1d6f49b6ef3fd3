/*
 * Assigns WebViewActivity's action bar and WebView from the source, failing if either is missing
 * or has the wrong type. unbind nulls both fields and throws if it is called a second time.
 */
package com.example.ersanli.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.ersanli.R;
import com.example.ersanli.view.TranslucentActionBarW;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  public WebViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.actionbar = finder.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", TranslucentActionBarW.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.actionbar = null;
    target.webView = null;

    this.target = null;
  }
}
