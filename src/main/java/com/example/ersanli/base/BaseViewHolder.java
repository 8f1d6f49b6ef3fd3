/*
 * Row holder that finds child views by id once, caches them, and offers chainable setters for text
 * and image resources.
 */
package com.example.ersanli.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The first lookup for an id calls findViewById and stores the result; later calls read the
     * SparseArray. For an id missing from the row, null is stored, so the next call searches again
     * and again returns null.
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * The cast is unchecked, so an id that names a view other than a TextView throws
     * ClassCastException; setTextView also throws NullPointerException for an id absent from the
     * row.
     */
    public TextView getTextView(int viewId) {
        return (TextView) getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }

    /**
     * Returns this so calls can be chained, e.g. holder.setTextView(a, "x").setImageResource(b,
     * r).
     */
    public BaseViewHolder setTextView(int viewId, String text) {
        getTextView(viewId).setText(text);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        getImageView(viewId).setImageResource(resId);
        return this;
    }
}
