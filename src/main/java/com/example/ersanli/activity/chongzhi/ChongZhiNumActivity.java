/*
 * Asks for a recharge amount and hands it on to ChongZhiChosePayActivity. onCreate sets up the
 * action bar and starts getNum, which replaces the default minimum with the server's value and
 * updates the input hint. Pressing tv_next checks the typed text against whatever minimum is
 * current at that moment.
 */
package com.example.ersanli.activity.chongzhi;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ersanli.R;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.TranslucentActionBarW;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class ChongZhiNumActivity extends MyBaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.et_input) EditText et_input;

    /**
     * Starts at 1.00 and stays in use until getNum's reply arrives, so a tap made before then is
     * checked against 1.00.
     */
    private double moneyNum  = 1.00; //最低充值金额


    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi_num);
        ButterKnife.bind(this);
        //actionbar
        actionbar.setData("输入充值金额", R.drawable.ic_left_back, null, 0, null, 0, this);
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }

        getNum();
    }


    public static Intent creatInten(Context context){
        Intent intent = new Intent(context,ChongZhiNumActivity.class);
        return intent;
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

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                 // The trimmed text is checked in order: empty text asks for an amount, and
                 // anything below moneyNum is refused, e.g. "0.5" against 1.0. Text that is not a
                 // number throws NumberFormatException and gets the same prompt as empty input. An
                 // amount equal to the minimum passes because the check is strictly less-than.
                 String num = et_input.getText().toString().trim();
                 try {
                     if (TextUtils.isEmpty(num)){
                         MyToast("请输入充值金额");
                     }else if (Double.parseDouble(num)<moneyNum){
                         MyToast("充值金额至少"+moneyNum);
                     }else {
                         // The trimmed text itself, not the parsed double, becomes the money
                         // extra, so "10.00" arrives exactly as typed.
                         startActivity(ChongZhiChosePayActivity.creatInten(ChongZhiNumActivity.this,et_input.getText().toString().trim()));
                     }
                 } catch (NumberFormatException e) {
                     MyToast("请输入充值金额");
                 }
                break;
        }
    }


    /**
     * 最低充值金额
     */
    private void getNum(){
        XUtil.Post("https://api.example/Api/Index/rechargeSet", new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("==充值金额===" +result);

                try {
                    JSONObject jObj = new JSONObject(result);
                    String state = jObj.optString("result");
                    String info = jObj.optString("info");

                    // On result "1" the info field is the minimum itself, e.g. "5" makes moneyNum
                    // 5.0 and the hint ends in 5.0.
                    if ("1".equals(state)) {
                        LogUtil.e("==充值金额===" +info);
                        moneyNum = Double.parseDouble(jObj.optString("info"));
                        et_input.setHint("请输入充值的金额大于"+moneyNum);
                    } else {
                        MyToast(info);
                    }
                        LogUtil.d("===onSuccess: "+ info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try/catch, so it also runs after a JSON parse failure.
                closeDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
