/*
 * Lets a user file a return or refund request for one order line. The launching intent carries the
 * goods bean and a type. The goods summary and refundable totals are filled from the bean, and the
 * user then picks a reason, a goods status and up to three proof photos. Reasons are fetched from
 * the server and kept in a popup that is reused. Each picked photo is compressed and uploaded at
 * once, and the server's file names gather in imgfiel. Submitting joins those names with commas
 * and posts them with the status, the reason id and the typed message; both network calls need a
 * stored login token and otherwise send the user to the login screen.
 */
package com.example.ersanli.activity.refound;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.ersanli.R;
import com.example.ersanli.activity.LoginActivity;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.OrderDetailBean;
import com.example.ersanli.bean.TuiKuanResonItemBean;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.BitnapUtils;
import com.example.ersanli.utils.LogUtils;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.utils.imgselect.GlideImageLoader;
import com.example.ersanli.view.TranslucentActionBarW;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class TuiKuanActivity extends MyBaseActivity implements ActionBarClickListener{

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
    @BindView(R.id.tv_tuikuanmoney)
    TextView tv_tuikuanmoney;
    @BindView(R.id.tv_tuikuandetal)
    TextView tv_tuikuandetal;
    @BindView(R.id.tv_states)
    TextView tv_states;
    @BindView(R.id.ll_cstates)
    LinearLayout ll_cstates;
    @BindView(R.id.tv_reson)
    TextView tv_reson;
    @BindView(R.id.et_refund_msg)
    EditText et_refund_msg;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Sent as goodsstatus on submit. Only the status popup changes it, so with type 2, where that
     * row is hidden, the default "1" is still posted.
     */
    private String goodsstatus="1";//1：未收到货    2：已收到货
    /**
     * Rebuilt from imgfiel at every submit, so it holds only the uploads present at that moment.
     */
    private String refund_img="";
    private String goodsstatus_c="未收到货";
    /**
     * refundreason is the shown text and is what submit checks for emptiness, while refundreasonid
     * is what gets posted; the reason popup sets both together.
     */
    private String refundreason="";
    private String refundreasonid = "";
    /**
     * Built on the first successful reason fetch and reused after that, so later taps reopen it
     * with its last selection instead of requesting again.
     */
    private PopupWindow tuiKuanResonWindow;
    private PopupWindow tuiKuanStatesWindow;
    /**
     * Request code that onActivityResult matches to recognize picker results.
     */
    private static final int IMAGE_PICKERS = 100;
    private static final String TAG = "TuiKuanActivity";
    /**
     * Computed once when the class loads; compressed copies of picked photos are written here
     * before upload.
     */
    private static final String compressImageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/esl/" + "Compress/";
    private OrderDetailBean.InfoBean.GoodslistBean goodslistBean;
    private BaseRVAdapter adapter;
    /**
     * Tiles for the photo grid: server image URLs followed by the "1" marker that draws the add
     * button. New uploads go in front, so the marker stays last.
     */
    private List<String> imgPaths = new ArrayList<>();
    /**
     * Server file names of uploaded photos, kept in the same front-inserted order as imgPaths but
     * without the marker; these are what submit sends.
     */
    private List<String> imgfiel = new ArrayList<>();
    private int type;//退货类型1.申请退货，2->申请退款

    /**
     * No messages are handled on this screen.
     */
    @Override
    protected void handleMsg(Message msg) {

    }

    /**
     * Reads the extras written by createIntent. A missing type gives 0, and a missing bean leaves
     * goodslistBean null, which initView treats as an error.
     */
    private void paseIntent() {
        goodslistBean= (OrderDetailBean.InfoBean.GoodslistBean) getIntent().getSerializableExtra("goodslistBean");
        type=getIntent().getIntExtra("type",0);
    }

    /**
     * The bean travels as a Serializable extra; type 1 asks for a return and type 2 for a refund.
     */
    public static Intent createIntent(Context context, OrderDetailBean.InfoBean.GoodslistBean goodslistBean, int type) {
        Intent intent=new Intent(context,TuiKuanActivity.class);
        intent.putExtra("goodslistBean",goodslistBean);
        intent.putExtra("type",type);
        return intent;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_kuan);
        ButterKnife.bind(this);
        actionbar.setData("申请退货",R.drawable.ic_left_back,null,0,null,0,this);
        if (Build.VERSION.SDK_INT >= 19) {
            //对顶部状态栏进行着色，空出StatusBar位置
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // Must run before the type check and initView, because both read the extras.
        paseIntent();
        if (type==2){
            //退款不需要选择
            ll_cstates.setVisibility(View.GONE);
        }
        initView();
        initImgSelect();
        // initRecycler creates the adapter that upload callbacks later refresh, so it has to be
        // set up before any photo can be picked.
        initRecycler();
    }

    /**
     * 申请退货：查詢原因
     * 参数：type退货类型1.申请退货，2->申请退款
     */
    private void getReson(int type) {
        // Fetches the reason list for the given type. Result "1" opens the reason popup with that
        // list; any other result shows the server's info text.
        Map<String, Object> map = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        } else {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            //如果用户没有登录跳到登录页面
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        map.put("type", type);
        // Logs each parameter, with the token masked.
        Set<String> keys=map.keySet();
        if (keys!=null){
            for (String key:keys){
                Object value="token".equals(key) ? "***" : map.get(key);
                LogUtil.e("--退货原因参数--"+key+value+"\n");
            }
        }

        // Only a successful result opens the popup. Otherwise tuiKuanResonWindow stays null, so
        // the next tap on the reason row fetches again.
        XUtil.Post("https://api.shop.example/Api/MyOrder/get_reason", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("==退货原因==="+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    //返回值
                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    if ("1".equals(res)) {
                        Gson gson=new Gson();
                        // The whole response is parsed again with Gson; its info list becomes the
                        // popup's backing data and holds each item's checked flag.
                        TuiKuanResonItemBean tuiKuanResonItemBean = gson.fromJson(result, TuiKuanResonItemBean.class);
                        showTuiKuanResonWindow(tuiKuanResonItemBean.getInfo());
                    } else {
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
     * Configures the shared ImagePicker singleton: a camera shortcut, cropping with an 800x800
     * focus box saved at 1000x1000 output, and a limit of three that the grid's add tile later
     * narrows.
     */
    private void initImgSelect() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        //设置图片加载器
        imagePicker.setImageLoader(new GlideImageLoader());
        //设置是否显示拍照按钮
        imagePicker.setShowCamera(true);
        //设置是否裁剪图片
        imagePicker.setCrop(true);
        //设置最多选取的图片数量
        imagePicker.setSelectLimit(3);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    private void initRecycler() {
        // The grid therefore always has at least one tile, and the marker's index equals the
        // number of finished uploads.
        imgPaths.add("1");//添加一个默认图片标识
        // Four columns, so three photos plus the add tile fit in one row.
        recycler.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, imgPaths) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_advice_image;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                ImageView imageView = holder.getImageView(R.id.item_publishTask_image);
                // Any entry other than the "1" marker is taken as an image URL for Glide.
                if ("1".equals(imgPaths.get(position))) {
                    imageView.setImageResource(R.drawable.ic_add_pic);//添加默认图片
                } else {
                    Glide.with(TuiKuanActivity.this).load(imgPaths.get(position)).into(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the last tile, the add marker, opens the picker, and only below
                        // three uploads; the picker may then add only the ones still free. With
                        // three uploads the marker sits at index 3. Tapping an uploaded image also
                        // shows the limit toast.
                        if (position == imgPaths.size() - 1 && position < 3) {
                            // For example, with one upload the marker is at index 1, so the picker
                            // allows two more.
                            ImagePicker.getInstance().setSelectLimit(3 - position);
                            Intent intents = new Intent(TuiKuanActivity.this, ImageGridActivity.class);
                            startActivityForResult(intents, IMAGE_PICKERS);
                        } else {
                            MyToast("最多上传三张");
                        }
                    }
                });
            }
        };
        recycler.setAdapter(adapter);
    }

    /**
     * Shows a full-screen single-choice list of server reasons under the action bar. Picking a row
     * only updates the fields; the confirm button copies the chosen text to tv_reson and closes
     * the popup.
     */
    private void showTuiKuanResonWindow(final List<TuiKuanResonItemBean.InfoBean> infoList) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop_uihuostates, null);
        tuiKuanResonWindow = new PopupWindow(contentView);
        tuiKuanResonWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        tuiKuanResonWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        tuiKuanResonWindow.setOutsideTouchable(true);
        contentView.findViewById(R.id.tv_pay_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_reson.setText(refundreason);
                tuiKuanResonWindow.dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new BaseRVAdapter(this, infoList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_text;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.text, infoList.get(position).getReason());
                CheckBox radioButton = (CheckBox) holder.getView(R.id.rb);
                if (infoList.get(position).isCheck()) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the already-checked row does nothing. Otherwise every row is
                        // cleared first, so only the tapped row stays checked.
                        if (!infoList.get(position).isCheck()) {
                            for (int i = 0; i < infoList.size(); i++) {
                                infoList.get(i).setCheck(false);
                            }
                            infoList.get(position).setCheck(true);
                            refundreason=infoList.get(position).getReason();
                            refundreasonid = infoList.get(position).getId();
                            // Rebinds all rows so the checkboxes match the flags.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        tuiKuanResonWindow.showAsDropDown(actionbar, 0, 0, Gravity.BOTTOM);
    }

    /**
     * Rebuilds the two-option goods status popup on each call, with "未收到货" checked at the start.
     * Position 0 maps to status "1" and position 1 to "2", and the confirm button writes
     * goodsstatus_c to tv_states.
     */
    private void showTuiKuanStatesWindow() {
        final ArrayList<TuiKuanResonItemBean.InfoBean> list = new ArrayList<>();
        TuiKuanResonItemBean.InfoBean tuiKuanResonItemBean = new TuiKuanResonItemBean.InfoBean();
        tuiKuanResonItemBean.setReason("未收到货");
        tuiKuanResonItemBean.setCheck(true);
        list.add(tuiKuanResonItemBean);
        TuiKuanResonItemBean.InfoBean tuiKuanResonItemBean1 = new TuiKuanResonItemBean.InfoBean();
        tuiKuanResonItemBean1.setReason("已收到货");
        tuiKuanResonItemBean1.setCheck(false);
        list.add(tuiKuanResonItemBean1);
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop_uihuostates, null);
        tuiKuanStatesWindow = new PopupWindow(contentView);
        tuiKuanStatesWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        tuiKuanStatesWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        tuiKuanStatesWindow.setOutsideTouchable(true);
        contentView.findViewById(R.id.tv_pay_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_states.setText(goodsstatus_c);
                tuiKuanStatesWindow.dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new BaseRVAdapter(this, list) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_text;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.setTextView(R.id.text, list.get(position).getReason());
                CheckBox radioButton = (CheckBox) holder.getView(R.id.rb);
                if (list.get(position).isCheck()) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
                holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same single-choice handling as the reason list, but the selection sets
                        // the status code and its label instead of a reason.
                        if (!list.get(position).isCheck()) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setCheck(false);
                            }
                            list.get(position).setCheck(true);
                            if (position==0){
                                //未收到货
                                goodsstatus="1";//1：未收到货    2：已收到货
                                goodsstatus_c="未收到货";
                            }else{
                                //已收到货
                                goodsstatus="2";//1：未收到货    2：已收到货
                                goodsstatus_c="已收到货";
                            }
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        tuiKuanStatesWindow.showAsDropDown(actionbar, 0, 0, Gravity.BOTTOM);
    }

    /**
     * A null bean shows an error and finishes the screen. Otherwise the goods summary and amounts
     * are filled from the bean's string fields.
     */
    private void initView() {
        if (goodslistBean==null){
            MyToast("订单状态异常");
            finish();
        }else{
            // The logo loads only when the price text is non-empty; a failed load shows
            // R.drawable.pic.
            if (!TextUtils.isEmpty(goodslistBean.getGoodsPrice())){
                Glide.with(this).load(goodslistBean.getGoodsLogo()).error(R.drawable.pic).into(img_logo);
            }
            tv_goods_name.setText(goodslistBean.getGoodsName());
            tv_sku_des.setText(goodslistBean.getGoodsSkuInfo());
            String goodsPrice = goodslistBean.getGoodsPrice();
            String jiFen = TextUtils.isEmpty(goodslistBean.getGoodsIntegral()) ? "0" : goodslistBean.getGoodsIntegral();
            String goodsNum = goodslistBean.getGoodsNum();
            // An empty integral counts as 0; otherwise parseDouble and parseInt throw on null,
            // empty or non-numeric text. For example,
            // price "10.5", integral "2" and num "3" give a single price of 12.5, a total of 37.5
            // and an integral total of 6.0.
            double singlePrice=(Double.parseDouble(goodsPrice)+Double.parseDouble(jiFen));//单品价格现金+积分
            double totalPrice=singlePrice*Integer.parseInt(goodsNum);//总价
            tv_price.setText(singlePrice+"");//单品
            tv_num.setText("x"+goodslistBean.getGoodsNum());//数量
            tv_tuikuanmoney.setText(""+totalPrice);//总价格：现金+积分
            double tuiKuanJiFen=Double.parseDouble(jiFen)*Integer.parseInt(goodsNum);//积分总额
            // With the example numbers above, this reads 最多退款：￥37.5，包含积分：￥6.0 发货邮费：￥0.00; the
            // postage part is fixed text.
            tv_tuikuandetal.setText("最多退款：￥"+totalPrice+"，包含积分：￥"+tuiKuanJiFen+" 发货邮费：￥0.00");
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

    /**
     * Submit checks the status and reason text, joins the upload names and posts. The status row
     * opens a fresh status popup. The reason row reopens the cached popup or, the first time,
     * fetches reasons.
     */
    @OnClick({R.id.ll_reson, R.id.tv_comit,R.id.ll_states})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comit:
                if (TextUtils.isEmpty(goodsstatus)){
                    MyToast("请选择货物状态");
                    break;
                }
                if (TextUtils.isEmpty(refundreason)){
                    MyToast("请选择退货原因");
                    break;
                }
                // Reset before joining so a second submit does not append to the first. Two
                // uploads "a" and "b" give "a,b," with a trailing comma, and no uploads give an
                // empty string.
                refund_img="";
                if (imgfiel.size()!=0){
                    for (int i=0;i<imgfiel.size();i++){
                        refund_img=refund_img+imgfiel.get(i)+",";
                    }
                }
                tuihuo();
                break;
            case R.id.ll_states:
                showTuiKuanStatesWindow();
                break;
            case R.id.ll_reson:
                if (tuiKuanResonWindow != null) {
                    tuiKuanResonWindow.showAsDropDown(actionbar, 0, 0, Gravity.BOTTOM);
                } else {
                    getReson(type);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only picker results carrying items are handled; any other result code is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                switch (requestCode) {
                    case IMAGE_PICKERS:
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        for (int i = 0; i < images.size(); i++) {
                            // Each picked image is compressed into a file named by its index in
                            // this batch, then uploaded in its own request. The grid grows as each
                            // upload response arrives.
                            String path = BitnapUtils.compressImage(images.get(i).path, compressImageFilePath + "pingjia" + i + ".jpg", 40);
                            getimgdata(path);
                        }
                        break;
                }
            }
        }
    }

   /**
     * 申请退货
     * 参数：
     * token 用户登录令牌
     * ordergoodsid 订单商品表id
     * refund_type 退货类型1.申请退货，2->申请退款
     * goodsstatus 货物状态 1：未收到货    2：已收到货
     * refundreason 退款原因id
     * refund_msg string 退款说明
     * refund_img string 退款凭证图 imgfiel用逗号拼接的字符串
     */
    private void tuihuo() {
        // Posts the request built from the on-screen fields. Result "1" shows the server message
        // and closes the screen; any other result only shows the message.
        Map<String,Object> map=new HashMap<>();
        if (!TextUtils.isEmpty(Prefer.getInstance().getToken())){
            map.put("token",Prefer.getInstance().getToken());
        }else{
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            //如果用户没有登录跳到登录页面
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        map.put("ordergoodsid",goodslistBean.getOrdergoodsid());
        map.put("refund_type",type);
        map.put("goodsstatus",goodsstatus);
        // The reason id is sent, not the reason text.
        map.put("refundreason",refundreasonid);
        map.put("refund_msg",et_refund_msg.getText().toString().trim());
        map.put("refund_img",refund_img);
        Set<String> keys=map.keySet();
        if (keys!=null){
            for (String key:keys){
                // The token is masked in the log, as in getReson.
                Object value="token".equals(key) ? "***" : map.get(key);
                LogUtil.e("--退货参数--"+key+value+"\n");
            }
        }

        XUtil.Post("https://api.shop.example/Api/MyOrder/tuihuo", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("==退货==="+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    //返回值
                    String res = jsonObject.optString("result");
                    String info = jsonObject.optString("info");
                    if ("1".equals(res)) {  //返回成功
                        MyToast(info);
                        finish();
                    } else {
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
     * 图片上传
     * 参数
     * serial 图片文件
     * folder 保存路径
     * type 0 用户1 商家2 配送3 代理商
     */
    private void getimgdata(String path) {
        // Uploads one compressed file. On result "1", the returned file name and URL go to the
        // front of imgfiel and imgPaths, and the grid is refreshed.
        Map<String, Object> map = new HashMap<>();
        File file = new File(path);
        LogUtil.e("===file===" + file.length());
        map.put("serial", file);
        map.put("folder", "tuihuo");
        map.put("type", "0");
        Set<String> set = map.keySet();

        for (String s : set) {
            LogUtils.e("====上传图片====", s + ":" + map.get(s).toString());
        }
        XUtil.Post("https://api.shop.example/Api/Upload/upImgesFie", map, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("===上传图片 result===" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws when result or info is missing, which lands in the catch
                    // and leaves the lists unchanged. On success info is an object, and it is read
                    // again below with optJSONObject.
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    if ("1".equals(status)) {
                        // Inserting at index 0 in both lists keeps them in step and keeps the add
                        // marker last in imgPaths.
                        imgfiel.add(0, jsonObject.optJSONObject("info").optString("imgfiel"));
                        imgPaths.add(0, jsonObject.optJSONObject("info").optString("imgurl"));
                        adapter.notifyDataSetChanged();
                    } else {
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
