/*
 * Shows a balance screen. It reads a title, an amount and a type from the launching Intent and
 * puts the amount and the title into the layout's text views. The user can then go back or open a
 * detail list. The type is not used here except to be passed on, so the next screen gets the same
 * value this one was started with.
 */
package com.example.ersanli.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ersanli.R;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.impl.ActionBarClickListener;

public class YuEActivity extends MyBaseActivity implements ActionBarClickListener {

    @BindView(R.id.tv_tt)
    TextView tvTt;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tv_yue)
    TextView tv_yue;

    /**
     * Kept as fields because onViewClicked reuses title and type after onCreate has returned.
     */
    private String title;
    private String money;
    private int type;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen);
        ButterKnife.bind(this);

        title = getIntent().getStringExtra("title");
        money = getIntent().getStringExtra("money");
        // A missing type extra falls back to 0; title and money come back null when their extras
        // are absent.
        type = getIntent().getIntExtra("type",0);


        tv_yue.setText(money);

        //设置标题
        tv_title.setText(title);
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            // On API 19 and up the status bar is translucent, so tvTt is made visible and sized to
            // the status bar height, which pushes the rest of the content below the bar.
            tvTt.setVisibility(View.VISIBLE);
            int statusHeight = getStatusBarHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTt.getLayoutParams();
            layoutParams.height = statusHeight;
            tvTt.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onEditTextClick() {

    }

    @OnClick({R.id.ll_left, R.id.ll_mingxi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_mingxi:
                    // The detail screen's title is this screen's title with 记录 appended; type is
                    // forwarded unchanged.
                    startActivity(new Intent(YuEActivity.this,JiFenJiLuActivity.class)
                    .putExtra("title",title +"记录")
                    .putExtra("type",type));
                break;
        }
    }
}
