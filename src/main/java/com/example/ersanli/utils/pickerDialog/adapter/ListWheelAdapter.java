/*
 * Gives WheelView an item count and per-index text from a list, and treats a null list as empty.
 */
package com.example.ersanli.utils.pickerDialog.adapter;

import android.content.Context;

import java.util.List;

/**
 * 滚轮的列表数据适配器，条目文字为 toString()
 */
public class ListWheelAdapter<T> {

    private Context context;
    private List<T> items;

    public ListWheelAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            // null, not "", signals out of range; WheelView skips such rows, while a null element
            // shows as blank.
            return null;
        }
        T item = items.get(index);
        return item == null ? "" : item.toString();
    }
}
