/*
 * Lets the user review one purchased order item. The item arrives as a serialized extra through
 * createIntent and is shown with its price; the user enters text, sets a star rating and may
 * attach photos. Each picked photo is compressed and uploaded right away: its server file name
 * goes into imgfiel and its URL into imgPaths, which feeds the image grid. On submit, the file
 * names are joined and posted with the text, rating, order goods id and sorts value, and a
 * successful reply closes the screen.
 */
package com.example.ersanli.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.ersanli.R;
import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.OrderDetailBean;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.BitnapUtils;
import com.example.ersanli.utils.LogUtils;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.utils.imgselect.GlideImageLoader;
import com.example.ersanli.view.TranslucentActionBarW;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.techery.properratingbar.ProperRatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * @描述 ${评价}.
 */
public class PingJiaActivity extends MyBaseActivity implements ActionBarClickListener {

    /**
     * Request code that links the picker launch in the grid to its handling in onActivityResult.
     */
    private static final int IMAGE_PICKERS = 100;
    /**
     * Folder for compressed copies. Each copy is named pingjia plus its index within the current
     * selection.
     */
    private static final String compressImageFilePath =Environment.getExternalStorageDirectory().getAbsolutePath() + "/esl/Compress/";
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
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.lowerRatingBar1)
    ProperRatingBar lowerRatingBar1;
    @BindView(R.id.tv_comit)
    TextView tv_comit;
    /**
     * Item under review, or null if the extra was missing; initView then shows a message and
     * finishes.
     */
    private OrderDetailBean.InfoBean.GoodslistBean goodslistBean;
    /**
     * Defaults to 1 when the extra is absent and is forwarded unchanged as "sorts".
     */
    private int sorts;
    private BaseRVAdapter adapter;//项目图片
    /**
     * Comma-joined upload file names, rebuilt from imgfiel on every submit.
     */
    private String imgstr="";
    /**
     * Grid data: uploaded image URLs first, with the "1" sentinel kept as the last entry to draw
     * the add tile.
     */
    private List<String> imgPaths = new ArrayList<>();
    /**
     * Server file names of the uploaded images, newest first, in the same order as imgPaths
     * without the sentinel.
     */
    private List<String> imgfiel = new ArrayList<>();
    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_jia);
        ButterKnife.bind(this);

        actionbar.setData("订单评价", R.drawable.ic_left_back
                , null, 0, null, 0, this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // status bar的白话模式 api 23 以上才能使用。
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());

        }
        // The intent must be parsed before initView reads goodslistBean, and the picker is
        // configured before the grid can open it.
        paseIntent();
        initView();
        initImgSelect();
        iniRecycle();

        tv_comit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text counts as empty and blocks submission.
                if (TextUtils.isEmpty(et_input.getText().toString().trim())){
                    MyToast("请输入评论内容");
                    return;
                }
                // Reset first so a repeated tap does not append twice. For imgfiel [b.jpg, a.jpg]
                // the result is "b.jpg,a.jpg,", with a trailing comma.
                imgstr = "";
                if (imgfiel.size()!=0){
                    for (int i=0;i<imgfiel.size();i++){
                        imgstr +=imgfiel.get(i)+",";
                    }
                }
                pingjia();
            }
        });
    }
    private void initView() {
        if (goodslistBean==null){
            MyToast("订单状态异常");
            finish();
        }else{
            if (!TextUtils.isEmpty(goodslistBean.getGoodsPrice())){
                Glide.with(this).load(goodslistBean.getGoodsLogo()).error(R.drawable.pic).into(img_logo);
            }
            tv_goods_name.setText(goodslistBean.getGoodsName());
            tv_sku_des.setText(goodslistBean.getGoodsSkuInfo());
            String goodsPrice = goodslistBean.getGoodsPrice();
            String jifen = goodslistBean.getGoodsIntegral();
            // Shows price plus integral rounded to two decimals, with a blank value counted as 0.
            // For example, "0.1" and "0.2" sum to 0.30000000000000004, times 100 rounds to 30,
            // giving 0.3. A non-numeric value makes Double.parseDouble throw
            // NumberFormatException.
            tv_price.setText("" + Math.round(((TextUtils.isEmpty(goodsPrice) ? 0 : Double.parseDouble(goodsPrice))+(TextUtils.isEmpty(jifen) ? 0 : Double.parseDouble(jifen))) * 100) / 100.0);
            tv_num.setText("x"+goodslistBean.getGoodsNum());

        }
    }
    private void initImgSelect() {
        // The picker is a shared singleton, so these settings apply to every launch from this
        // screen. The limit of 3 applies to each single pick.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSelectLimit(3);    //选中数量限制
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    private void iniRecycle() {
        // The sentinel is seeded before the adapter is built, so the grid starts with just the add
        // tile.
        imgPaths.add("1");
        recycler.setLayoutManager(new GridLayoutManager(this,4,LinearLayoutManager.VERTICAL,false));
        adapter = new BaseRVAdapter(this,imgPaths) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_advice_image;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                final ImageView imageView = holder.getImageView(R.id.item_publishTask_image);
                // The sentinel draws the add icon and every other entry is loaded as an image URL.
                if ("1".equals(imgPaths.get(position))){
                    imageView.setImageResource(R.drawable.ic_add_pic);
                } else {
                    Glide.with(PingJiaActivity.this)
                            .load(imgPaths.get(position))
                            .into(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the last cell opens the picker. Uploads insert at index 0, so that
                        // cell is always the sentinel and tapping a photo does nothing.
                        if (position == imgPaths.size()-1){
                            Intent intents = new Intent(PingJiaActivity.this,ImageGridActivity.class);
                            startActivityForResult(intents,IMAGE_PICKERS);
                        }
                    }
                });
            }
        };
        recycler.setAdapter(adapter);

    }

    private void paseIntent() {
        goodslistBean = (OrderDetailBean.InfoBean.GoodslistBean) getIntent().getSerializableExtra("goodslistBean");
        sorts = getIntent().getIntExtra("sorts",1);
    }

    public static Intent createIntent(Context context, OrderDetailBean.InfoBean.GoodslistBean goodslistBean,int sorts) {
        Intent intent = new Intent(context, PingJiaActivity.class);
         intent.putExtra("goodslistBean",goodslistBean);
        intent.putExtra("sorts",sorts);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only picker results that carry data, so a cancelled pick changes nothing.
        if(resultCode == ImagePicker.RESULT_CODE_ITEMS){   //添加图片返回
            if(data != null){
                switch (requestCode){
                    case IMAGE_PICKERS:
                        //                获取选择返回的图片
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        // Each image is compressed into pingjia<i>.jpg and uploaded in its own
                        // request. A later pick reuses the same file names starting from
                        // pingjia0.jpg.
                        for(int i=0;i<images.size();i++){
                            String path = BitnapUtils.compressImage(images.get(i).path,compressImageFilePath+"pingjia"+i+".jpg",40);
                            getimgdata(path);
                        }
                        break;
                }
            }
        }

    }

    /**
     * Sends the review. Without a stored token it opens login and finishes, as loadData does in
     * the friends screen.
     */
    private void pingjia() {
        Map<String,Object> map =new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())){
            map.put("token", Prefer.getInstance().getToken());
        }else{
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(PingJiaActivity.this, LoginActivity.class));
            finish();
            return;
        }
        map.put("ordergoodsid",goodslistBean.getOrdergoodsid());
        map.put("content",et_input.getText().toString().trim());
        // The rating bar's current value is sent as "star".
        map.put("star",lowerRatingBar1.getRating());
        map.put("imgstr",imgstr);
        map.put("sorts",sorts);

        // Logs each parameter, with the token value masked.
        Set<String> keys = map.keySet();
        if (keys!=null){
            for (Iterator<String> iterator =keys.iterator();iterator.hasNext();){
                String key = iterator.next();
                // 不输出 token 明文
                Object value = "token".equals(key) ? "***" : map.get(key);
                LogUtil.e("--评价参数--"+key+value+"\n");
            }
        }

        XUtil.Post("https://api.shop.example/Api/MyOrder/pingjia", map, new MyCallBack<String>(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("==评价==="+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    // On "1" the server's message is shown and the screen closes. Otherwise the
                    // message is shown and the user can edit and resubmit.
                    if ("1".equals(res)){
                        MyToast(info);
                        finish();
                    }else{
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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

    /**
     * Uploads one compressed file under the "serial" key with folder "pingjia" and type "0". The
     * reply supplies the stored file name and its display URL.
     */
    private void getimgdata(String path) {
        Map<String,Object> map =new HashMap<>();
        File file =new File(path);
        LogUtil.e("===file==="+file.length());

        map.put("serial",file);
        map.put("folder","pingjia");
        map.put("type","0");
        Set<String> set =map.keySet();
        for (String s : set) {
            LogUtils.e("====上传图片====",s+":"+map.get(s).toString());
        }
        XUtil.Post("https://api.shop.example/Api/Upload/upImgesFie", map, new MyCallBack<String>(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("===上传图片 result==="+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)){
                        // Inserting at 0 in both lists keeps the sentinel last and keeps imgfiel
                        // and imgPaths aligned index by index. A failed upload leaves both lists
                        // unchanged.
                        imgfiel.add(0,jsonObject.optJSONObject("info").optString("imgfiel"));
                        imgPaths.add(0,jsonObject.optJSONObject("info").optString("imgurl"));
                        adapter.notifyDataSetChanged();
                    }else{
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
