// Stand-in for com.youth.banner.listener.OnBannerListener (Banner 1.4 click listener, 0-based position).
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
