// Stand-in for com.bigkoo.pickerview.OptionsPickerView (Android-PickerView 3.x Builder API): the options are shown as list dialogs, one level after another.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Asks for each level in its own list dialog and opens the next level only after an item is
 * tapped, unlike the library, whose picker shows linked wheels for all levels at once.
 */
public class OptionsPickerView {

    private Context context;
    private OnOptionsSelectListener listener;
    private int titleBgColor;
    private int titleColor;
    private int cancelColor;
    private List<?> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    private OptionsPickerView(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        titleBgColor = builder.titleBgColor;
        titleColor = builder.titleColor;
        cancelColor = builder.cancelColor;
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void show() {
        choose(options1Items, new OnPick() {
            @Override
            public void onPick(final int i1) {
                if (options2Items == null || options2Items.size() <= i1) {
                    // The view argument is always null here, while the library passes the view
                    // clicked to confirm.
                    listener.onOptionsSelect(i1, 0, 0, null);
                    return;
                }
                choose(options2Items.get(i1), new OnPick() {
                    @Override
                    public void onPick(final int i2) {
                        if (options3Items == null || options3Items.size() <= i1 || options3Items.get(i1).size() <= i2) {
                            listener.onOptionsSelect(i1, i2, 0, null);
                            return;
                        }
                        choose(options3Items.get(i1).get(i2), new OnPick() {
                            @Override
                            public void onPick(int i3) {
                                listener.onOptionsSelect(i1, i2, i3, null);
                            }
                        });
                    }
                });
            }
        });
    }

    private void choose(List<?> items, final OnPick onPick) {
        if (items == null || items.isEmpty()) {
            onPick.onPick(0);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        TextView title = new TextView(context);
        title.setText("请选择");
        title.setPadding(40, 30, 40, 30);
        title.setTextColor(titleColor);
        title.setBackgroundDrawable(new ColorDrawable(titleBgColor));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPick.onPick(which);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
    }

    private interface OnPick {
        void onPick(int index);
    }

    public static class Builder {

        private Context context;
        private OnOptionsSelectListener listener;
        private int titleBgColor = 0xFFF5F5F5;
        private int titleColor = 0xFF000000;
        private int cancelColor = 0xFF057DFF;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        // 单击选项即选中，没有单独的确定按钮
        public Builder setSubmitColor(int submitColor) {
            // The colour is ignored, while the library uses it for its confirm button text.
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    public interface OnOptionsSelectListener {

        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
