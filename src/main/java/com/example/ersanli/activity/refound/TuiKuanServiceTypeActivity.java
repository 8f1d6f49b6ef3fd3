/*
 * Shows the ordered item passed in the intent and lets the user choose between refund only and
 * return. The chosen type code and the same item are forwarded to TuiKuanActivity. onCreate reads
 * the item with paseIntent, then initView fills the product rows, or closes the screen when the
 * item is missing. The choice itself is handled in onViewClicked.
 */
package com.example.ersanli.activity.refound;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.ersanli.R;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.OrderDetailBean;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.view.TranslucentActionBarW;

public class TuiKuanServiceTypeActivity extends MyBaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_sku_des)
    TextView tv_sku_des;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_num)
    TextView tv_num;

    /**
     * Item from the intent extra, shown here and passed on unchanged.
     */
    private OrderDetailBean.InfoBean.GoodslistBean goodslistBean;

    /**
     * No messages are handled here.
     */
    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_kuan_service_type);
        ButterKnife.bind(this);
        // The title has only a back icon, which leads to onLeftClick.
        actionbar.setData("选择服务类型", R.drawable.ic_left_back, null, 0, null, 0, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//设置透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // The item must be read before initView uses it.
        paseIntent();
        initView();
    }

    private void initView() {
        if (goodslistBean == null) {
            MyToast("订单状态异常");
            finish();
            return;
        }
        // The logo is loaded only when a logo address is present; a failed load shows the pic
        // drawable.
        if (!TextUtils.isEmpty(goodslistBean.getGoodsLogo())) {
            Glide.with(this)
                    .load(goodslistBean.getGoodsLogo())
                    .error(R.drawable.pic)
                    .into(img_logo);
        }
        tv_goods_name.setText(goodslistBean.getGoodsName());
        tv_sku_des.setText(goodslistBean.getGoodsSkuInfo());
        String goodsPrice = goodslistBean.getGoodsPrice();
        String jifen = goodslistBean.getGoodsIntegral();
        // Shows cash plus points as one unit price, rounded to cents; empty points count as 0 and the
        // price must parse as a number.
        tv_price.setText("" + Math.round((Double.parseDouble(goodsPrice) + (TextUtils.isEmpty(jifen) ? 0 : Double.parseDouble(jifen))) * 100) / 100.0);
        // The count is shown as given with an x in front, for example x3.
        tv_num.setText("x" + goodslistBean.getGoodsNum());
    }

    /**
     * Reads the extra under the key createIntent writes; the field is null if the extra is absent.
     */
    private void paseIntent() {
        goodslistBean = (OrderDetailBean.InfoBean.GoodslistBean) getIntent().getSerializableExtra("goodslistBean");
    }

    /**
     * Callers pass the item to show; TuiKuanInfoActivity uses this for its change button.
     */
    public static Intent createIntent(Context context, OrderDetailBean.InfoBean.GoodslistBean goodslistBean) {
        Intent intent = new Intent(context, TuiKuanServiceTypeActivity.class);
        intent.putExtra("goodslistBean", goodslistBean);
        return intent;
    }

    @Override
    public void onLeftClick() {
        // The back icon closes the picker without choosing a type.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onEditTextClick() {

    }

    /**
     * ButterKnife routes clicks on both rows here, and the view id decides which type code is
     * sent.
     */
    @OnClick({R.id.ll_tuikuan, R.id.ll_tuihuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tuikuan:
                // Type 2 opens the form for refund only and type 1 for a return, as TuiKuanActivity
                // reads them. This screen then finishes, so back skips the picker.
                startActivity(TuiKuanActivity.createIntent(this, goodslistBean, 2));
                finish();
                break;
            case R.id.ll_tuihuo:
                startActivity(TuiKuanActivity.createIntent(this, goodslistBean, 1));
                finish();
                break;
        }
    }
}
