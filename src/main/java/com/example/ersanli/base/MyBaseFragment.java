/*
 * Base fragment that hands view creation to initView and offers the status bar height. Subclasses
 * must implement initView, whose return value becomes the fragment's root view, and handleMsg.
 */
package com.example.ersanli.base;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MyBaseFragment extends Fragment {

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void handleMsg(Message msg);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    public int getStatusBarHeight() {
        // Must be called while the fragment is attached, because getResources throws otherwise; it
        // returns 0 when the system has no status_bar_height dimension.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
