/*
 * Shows and edits the signed-in member's profile. On create it fetches the member record with the
 * stored token, keeps it in personbean, and fills the sex, level, name and avatar views once the
 * request finishes. Every edit goes through sendchange, which posts avatar path, sex and name in
 * one request. An avatar change first uploads the compressed picked image in setchange and then
 * forwards the returned server path. The isEditName and isEditSex flags are set around each
 * sendchange call and decide how its success callback reacts.
 */
package com.example.ersanli.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.ersanli.MyApplication;
import com.example.ersanli.R;
import com.example.ersanli.activity.mine.SetJYPwd1Activity;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.PersonBean;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.BitnapUtils;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.ToastUtils;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.utils.imgselect.GlideImageLoader;
import com.example.ersanli.view.CircleImageView;
import com.example.ersanli.view.TranslucentActionBarW;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Serves as its own action-bar listener and as the click listener for the items of the sex popup.
 */
public class SettingActivity extends MyBaseActivity implements ActionBarClickListener, View.OnClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.ci_head)
    CircleImageView ciHead;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_bandphone)
    TextView tvBandphone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_bandphone)
    LinearLayout llBandphone;
    @BindView(R.id.ll_loginpwd)
    LinearLayout llLoginpwd;
    @BindView(R.id.ll_forgetpaypwd)
    LinearLayout llForgetpaypwd;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    /**
     * Request code for the image grid picker; onActivityResult only handles results that carry
     * this code.
     */
    private static final int IMAGE_PICKERS = 100;
    private String sex;
    private String imgurl;
    private String level;
    /**
     * Server-side file path returned by the avatar upload, kept apart from imgurl, which holds the
     * display URL from the loaded record.
     */
    private String ImgUrl;
    /**
     * Null until loadData's request returns result 1; the click handlers that read it check for
     * null first.
     */
    private PersonBean personbean;
    private PopupWindow popup;
    private TextView tv_takepoto;
    private TextView tv_choosephoto;
    private TextView tv_cancel;
    private Uri imageUri;
    /**
     * Set by makeflie to a freshly created, timestamp-named file in the ESL folder.
     */
    private File output;
    private final int TAKE_PHOTO = 1;
    private final int CHOOSE_PHOTO = 2;
    private Bitmap bm = null;
    /**
     * Folder where each picked avatar is compressed to the same file name, head.jpg, before
     * upload.
     */
    private static final String compressImageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/esl/Compress/";
    /**
     * Name as last loaded from the server; the exit paths compare the name view against it to
     * decide whether to save.
     */
    private String personname = "";
    /**
     * Read by sendchange's success callback: true makes a successful save finish the activity.
     */
    private boolean isEditName = false;
    /**
     * Read by sendchange's success callback: true makes a successful save update the sex label and
     * personbean.
     */
    private boolean isEditSex = false;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        actionbar.setData("个人设置", R.drawable.ic_left_back, null, 0, null, 0, this);
        // The flags ask for a translucent status bar with dark icons, and the status bar height is
        // handed to the action bar, which now sits under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // The picker is configured before any avatar tap can open it; loadData only starts the
        // request, and the views fill in later.
        initImgSelect();
        loadData();
        makeflie();
    }

    /**
     * Configures the shared ImagePicker instance for one image with a camera tile, cropping to an
     * 800 by 800 focus area and saving the crop at 1000 by 1000 pixels.
     */
    private void initImgSelect() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    /**
     * Uploads the file at path as the multipart field serial into the headimg folder with type 4.
     * On result 1 it forwards the returned imgfiel value to sendchange as the new avatar and shows
     * the returned imgurl in the head view; otherwise it toasts info.
     */
    private void setchange(String path, final String sex) {
        Map<String, Object> map = new HashMap<>();
        File file = new File(path);
        LogUtil.e("===file===" + file.length());
        map.put("serial", file);
        map.put("folder", "headimg");
        map.put("type", "4");
        XUtil.Post("https://api.example/Api/Upload/upImgesFie", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("===result===" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    // On success info is an object, and getString returns its JSON text, so the
                    // info string is only shown as a message in the failure branch.
                    if ("1".equals(status)) {
                        ImgUrl = jsonObject.optJSONObject("info").optString("imgfiel");
                        // Name and sex are passed empty, so sendchange sends an empty name and
                        // falls back to the loaded sex.
                        sendchange(ImgUrl, "", "");
                        Glide.with(SettingActivity.this).load(jsonObject.optJSONObject("info").optString("imgurl")).into(ciHead);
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

    /**
     * Posts one profile update carrying token, personimg, sex and personname together. Empty
     * arguments become empty strings, except sex, which falls back to the loaded member's sex, or
     * to empty if nothing was loaded. Example: choosing the first sex option calls sendchange("",
     * "1", "") and sends personimg "", sex "1" and personname "".
     */
    private void sendchange(String imgurl, final String sex, final String personname) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", Prefer.getInstance().getToken());
        if (!TextUtils.isEmpty(imgurl)) {
            maps.put("personimg", imgurl);
        } else {
            maps.put("personimg", "");
        }
        if (!TextUtils.isEmpty(sex)) {
            maps.put("sex", sex);
        } else {
            maps.put("sex", personbean != null ? personbean.getInfo().getSex() : "");
        }
        if (!TextUtils.isEmpty(personname)) {
            maps.put("personname", personname);
        } else {
            maps.put("personname", "");
        }
        XUtil.Post("https://api.example/Api/Member/editMember", maps, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("===result===" + result);
                try {
                    JSONObject jsonb = new JSONObject(result);
                    String status = jsonb.getString("result");
                    String info = jsonb.getString("info");
                    if ("1".equals(status)) {
                        // Trace for a name save (isEditName true, isEditSex false): the activity
                        // finishes and info is then toasted by the else branch below. For a sex
                        // save the order flips: info is toasted first, then the label is updated.
                        if (isEditName) {
                            finish();
                        } else {
                            MyToast(info);
                        }
                        if (isEditSex) {
                            // Any sex other than 1 or 2, including 0 from the third option, shows
                            // the third label and stores 0 in personbean.
                            if ("2".equals(sex)) {
                                tvSex.setText("女");
                                personbean.getInfo().setSex("2");
                            } else if ("1".equals(sex)) {
                                tvSex.setText("男");
                                personbean.getInfo().setSex("1");
                            } else {
                                tvSex.setText("保密");
                                personbean.getInfo().setSex("0");
                            }
                        } else {
                            MyToast(info);
                        }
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

    /**
     * Fetches the member record for the stored token and, on result 1, parses the whole response
     * into personbean with Gson. The views are filled in onFinished from personbean rather than in
     * onSuccess.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        XUtil.Post("https://api.example/Api/Member/infoMenber", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("===result===" + result);
                try {
                    JSONObject jsonob = new JSONObject(result);
                    String status = jsonob.getString("result");
                    String info = jsonob.getString("info");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        // Parsed only on result 1, so any other status or a JSON error leaves
                        // personbean as it was.
                        personbean = gson.fromJson(result, PersonBean.class);
                    } else {
                        ToastUtils.showToast(SettingActivity.this, info);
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
                // Nothing to show when the request failed
                if (personbean == null) {
                    return;
                }
                // The loaded sex, avatar URL and grade are copied into fields before the views are
                // filled.
                sex = personbean.getInfo().getSex();
                imgurl = personbean.getInfo().getPersonimg();
                level = personbean.getInfo().getGrade();
                // Codes 2 and 1 pick their own labels; anything else, including null, shows the
                // third label.
                if ("2".equals(sex)) {
                    tvSex.setText("女");
                } else if ("1".equals(sex)) {
                    tvSex.setText("男");
                } else {
                    tvSex.setText("保密");
                }
                tvLevel.setText(level);
                // Keeps the loaded name so the exit paths can detect an edit.
                personname=personbean.getInfo().getPersonname();
                tv_name.setText(personname);
                // Falls back to the default portrait drawable when the avatar URL cannot be
                // loaded.
                Glide.with(SettingActivity.this).load(imgurl).error(R.drawable.img_default_portrait).into(ciHead);
            }
        });
    }

    /**
     * If the trimmed name text differs from the loaded name, it saves the name instead of closing.
     * The finish then happens in sendchange's success callback, so a non-1 result only toasts and
     * leaves the screen open.
     */
    @Override
    public void onLeftClick() {
        if (!TextUtils.equals(tv_name.getText().toString().trim(),personname)){
            isEditName=true;
            sendchange("", "", tv_name.getText().toString().trim());
        }else {

             finish();
        }

    }

    /**
     * Applies the same save-before-close rule to the Back key on its key-down event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (!TextUtils.equals(tv_name.getText().toString().trim(),personname)){
                isEditName=true;
                sendchange("", "", tv_name.getText().toString().trim());
            }else {
                finish();
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onEditTextClick() {

    }

    /**
     * Routes taps on the profile rows. Rows that need data from personbean do nothing until the
     * record has loaded.
     */
    @OnClick({R.id.ll_address, R.id.ci_head, R.id.ll_sex, R.id.ll_loginpwd, R.id.ll_forgetpaypwd,
            R.id.ll_about, R.id.tv_logout,R.id.ll_bandphone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                startActivity(new Intent(this, AddressActivity.class));
                break;
            case R.id.ci_head:
                // Opens the picker configured in initImgSelect; the chosen image arrives in
                // onActivityResult under IMAGE_PICKERS.
                Intent intents = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intents, IMAGE_PICKERS);
                break;
            case R.id.ll_sex:
                seepop();
                break;
            case R.id.ll_bandphone:
                    if (personbean == null) {
                        break;
                    }
                    Intent intent=new Intent(SettingActivity.this,BandPhoneNowActivity.class);
                    // Hands the loaded telephone number to the binding screen under the key
                    // mobile.
                    intent.putExtra("mobile",personbean.getInfo().getTelephone());
                    startActivity(intent);
                break;
            case R.id.ll_loginpwd:
                Intent intent1 = new Intent(this, ChangePassWordActivity.class);
                // Passes isLogin as true to the password screen.
                intent1.putExtra("isLogin", true);
                startActivity(intent1);
                break;
            case R.id.ll_forgetpaypwd:
                if (personbean == null) {
                    break;
                }
                // Only a value of 0 opens the trade password setup screen; any other value shows a
                // toast instead.
                if ("0".equals(personbean.getInfo().getIstranspwd())) {
                    startActivity(new Intent(this, SetJYPwd1Activity.class));
                } else {
                    MyToast("您已经设置过交易密码");
                }
                break;
            case R.id.ll_about:
                startActivity(new Intent(WebViewActivity.creatIntent(this, "http://www.company.example/about.aspx", "关于我们")));
                break;
            case R.id.tv_logout:
                // Clears the stored preferences, opens the login screen and then exits through the
                // application object.
                Prefer.getInstance().clearData();
                startActivity(new Intent(this, LoginActivity.class));
                MyApplication.getInstance().exit(this);
                break;
        }
    }

    /**
     * Makes sure an ESL folder exists on external storage and creates an empty file in it named by
     * the current time in milliseconds, stored in output. mkdir creates only that last folder
     * level, and file errors are printed and otherwise ignored.
     */
    private void makeflie() {
        String path = Environment.getExternalStorageDirectory().toString() + "/ESL";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        output = new File(file, System.currentTimeMillis() + ".jpg");
        try {
            // Deletes any file already at that name, so createNewFile starts from an empty file.
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reuses the photo-choice popup layout as a sex chooser. The first two items are relabelled,
     * the tv_baomi item gives the third option, and all four items report to onClick. A new
     * full-size popup is built on every open and shown below the action bar.
     */
    private void seepop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_takephoto, null);
        popup = new PopupWindow(contentView);
        popup.setOutsideTouchable(true);
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.showAsDropDown(actionbar, 0, 0);
        tv_takepoto = (TextView) contentView.findViewById(R.id.tv_takepoto);
        tv_takepoto.setText("男");
        tv_choosephoto = (TextView) contentView.findViewById(R.id.tv_choosepoto);
        tv_choosephoto.setText("女");
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_takepoto.setOnClickListener(this);
        tv_choosephoto.setOnClickListener(this);
        contentView.findViewById(R.id.tv_baomi).setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    /**
     * Each choice sends its sex code (1, 2 or 0) through sendchange. It also sets isEditSex and
     * clears isEditName, so a successful response updates the sex label instead of finishing the
     * activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel only closes the popup and sends nothing.
                popup.dismiss();
                break;
            case R.id.tv_takepoto:
                isEditSex = true;
                isEditName = false;
                sendchange("", "1", "");
                popup.dismiss();
                break;
            case R.id.tv_choosepoto:
                sendchange("", "2", "");
                isEditSex = true;
                isEditName = false;
                popup.dismiss();
                break;
            case R.id.tv_baomi:
                sendchange("", "0", "");
                isEditSex = true;
                isEditName = false;
                popup.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Acts only on picker results that return items with data present. It compresses the first
     * image to head.jpg, passing 40 to compressImage, and clears isEditSex so the later sendchange
     * toasts instead of touching the sex label. It then starts the upload chain of setchange and
     * then sendchange.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                switch (requestCode) {
                    case IMAGE_PICKERS:
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        // The picker is limited to one image, so only index 0 is read.
                        ImageItem imageItem = images.get(0);
                        String path = BitnapUtils.compressImage(imageItem.path, compressImageFilePath + "head.jpg", 40);
                        LogUtil.e("====Path===" + imageItem.path);
                        isEditSex = false;
                        setchange(path, "");
                        break;
                }
            }
        }
    }
}
