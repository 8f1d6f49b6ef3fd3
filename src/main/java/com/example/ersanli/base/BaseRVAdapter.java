/*
 * Base adapter for RecyclerView lists. Subclasses choose a layout for each view type and fill each
 * row; this class inflates rows into BaseViewHolder and reports the list size.
 */
package com.example.ersanli.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    /**
     * The caller's list is held by reference, so later changes to it appear on the next bind,
     * though the adapter must still be notified to redraw.
     */
    private List<T> list;

    public BaseRVAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void onBind(BaseViewHolder holder, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView without adding it early, which RecyclerView requires.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBind(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return list == null ? 0 : list.size();
    }
}
