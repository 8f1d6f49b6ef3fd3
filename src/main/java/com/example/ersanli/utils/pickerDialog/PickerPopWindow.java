/*
 * Shows a string list on a WheelView inside a bottom popup and reports the chosen entry. The
 * constructor seeds pickValue with the first item, inflates and sizes the window, then registers
 * listeners and the ListWheelAdapter. As the wheel turns, onChanged keeps pickValue on the current
 * entry. The confirm button hands pickValue to the optional PickListener before dismissing, while
 * the close button only dismisses.
 */
package com.example.ersanli.utils.pickerDialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.example.ersanli.R;
import com.example.ersanli.utils.pickerDialog.adapter.ListWheelAdapter;

import java.util.List;

/**
 * 带滚轮选择器的PopupWindow
 */
public class PickerPopWindow extends PopupWindow implements OnWheelChangedListener{
    /** TAG */
    static final String TAG = "PickerPopWindow";

    /** PopupWindowContentView */
    public final View pickerView;

    /** LayoutInflater */
    public LayoutInflater inflater;

    /** Display */
    public Display display;

    /** WindowManager */
    public WindowManager windowManager;

    /** WheelView */
    public WheelView mView;

    public String DEFAULT_PICKVALUE = "请选择";
    /**
     * The constructor overwrites this through initProvinceDatas, so after construction pickValue
     * starts at the first list entry, not DEFAULT_PICKVALUE.
     */
    public String pickValue = DEFAULT_PICKVALUE;

    /** 当前的item名字 */
    public String mCurrentName;

    /** Button */
    public Button closePopWindow;
    public Button showValue;

    public List<String> mDatas;
    public Context mContext;

    /**
     * mDatas must hold at least one entry, because initProvinceDatas reads index 0 first: an empty
     * list throws IndexOutOfBoundsException and a null list throws NullPointerException.
     */
    public PickerPopWindow(Activity context, List<String> mDatas) {
        super(context);
        mContext = context;
        this.mDatas = mDatas;
        // 初始化WheelView的数据
        initProvinceDatas();

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pickerView = inflater.inflate(R.layout.item_popwindow, null);
        closePopWindow = (Button)pickerView.findViewById(R.id.btn_closePop);
        showValue = (Button)pickerView.findViewById(R.id.btn_showValue);

        // 滚动选择物品的控件
        mView = (WheelView)pickerView.findViewById(R.id.id_wheel);

        setContentView(pickerView);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display height sets the window height to 40 percent of the screen, truncated to int;
        // for example, 1920 pixels gives 768.
        display = windowManager.getDefaultDisplay();

        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight((int) (display.getHeight() * 0.4));

        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);

        this.setTouchable(true);

        this.setAnimationStyle(R.style.AnimBottom);

        // ARGB colour with alpha 0x90 (144 of 255) over black, giving a semi-transparent dark
        // backdrop behind the picker.
        ColorDrawable dw = new ColorDrawable(0x90000000);

        this.setBackgroundDrawable(dw);

        setOutsideTouchable(true);


        // 添加监听事件
        setUpListener();

        // 添加滚动数据
        setUpData();
    }

    /**
     * Toggles the popup: calling this while it is showing dismisses it instead of showing it
     * again.
     */
    public void showPopupWindow(View parent){
        if(!this.isShowing()){
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        }else{
            dismiss();
        }
    }

    /**
     * 滚动添加监听事件
     */
    public void setUpListener() {
        // Registering this window makes wheel movements arrive in onChanged below.
        mView.addChangingListener(this);

        // 显示所选中的值
        showValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pickListner stays null until setPickListener is called; without a listener the
                // choice is dropped, but the popup still closes.
                if (pickListner != null) {
                    pickListner.pickValue(pickValue);
                }
                dismiss();
            }
        });

        // 取消选择
        closePopWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

    }

    /**
     * 添加数据
     */
    public void setUpData() {
        ListWheelAdapter<String> stringArrayWheelAdapter = new ListWheelAdapter<String>(mContext,
                mDatas);
        mView.setViewAdapter(stringArrayWheelAdapter);
        // Starts at index 0, matching the first entry that initProvinceDatas already stored in
        // pickValue.
        mView.setCurrentItem(0);
        mView.setVisibleItems(6);
    }

    public PickListener pickListner;

    /**
     * 初始化当前选中的名字为第一项
     */
    public void initProvinceDatas() {
        mCurrentName = mDatas.get(0);
        pickValue = mCurrentName;
    }

    // 当前滚动到的新的item
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mView) {
            // Wheel indices equal list indices because the adapter wraps the same mDatas;
            // scrolling from 0 to 2 makes the third string the pick value.
            mCurrentName = this.mDatas.get(newValue);
        } else {
            mCurrentName = this.mDatas.get(oldValue);
        }
        pickValue = mCurrentName;

    }

    public void setPickListener(PickListener pickListner) {
        this.pickListner = pickListner;
    }

    public interface PickListener {
        public void pickValue(String value);
    }

}
