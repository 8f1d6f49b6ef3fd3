// Stand-in for com.lzy.imagepicker.ui.ImageGridActivity: lists the device's images (MediaStore), lets the user tick up to the select limit, 完成 returns them.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    private static final int CELL_SIZE = 240;

    private ArrayList<ImageItem> images = new ArrayList<>();
    private ArrayList<ImageItem> selected = new ArrayList<>();
    private Button btnOk;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.DKGRAY);
        TextView title = new TextView(this);
        title.setText(images.isEmpty() ? "没有图片" : "图片");
        title.setTextColor(Color.WHITE);
        title.setPadding(30, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btnOk = new Button(this);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected);
                setResult(ImagePicker.RESULT_CODE_ITEMS, intent);
                finish();
            }
        });
        bar.addView(btnOk);
        root.addView(bar);

        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only toggles the tick here; the real ImageGridActivity opens a preview
                // screen when you tap an image in multi-select mode.
                ImageItem item = images.get(position);
                int limit = ImagePicker.getInstance().getSelectLimit();
                if (selected.contains(item)) {
                    selected.remove(item);
                } else if (selected.size() >= limit) {
                    Toast.makeText(ImageGridActivity.this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    selected.add(item);
                }
                showCount();
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        showCount();
    }

    /**
     * Every image goes into one flat list, newest first; the real picker also groups them by
     * folder so the user can switch folders.
     */
    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            ImageItem item = new ImageItem();
            item.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            images.add(item);
        }
        cursor.close();
    }

    private void showCount() {
        btnOk.setText("完成(" + selected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CELL_SIZE));
                ImageView imageView = new ImageView(ImageGridActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                CheckBox checkBox = new CheckBox(ImageGridActivity.this);
                checkBox.setClickable(false);
                checkBox.setFocusable(false);
                cell.addView(checkBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            }
            ImageItem item = images.get(position);
            ImageView imageView = (ImageView) cell.getChildAt(0);
            if (ImagePicker.getInstance().getImageLoader() != null) {
                ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, item.path, imageView, CELL_SIZE, CELL_SIZE);
            }
            ((CheckBox) cell.getChildAt(1)).setChecked(selected.contains(item));
            return cell;
        }
    }
}
