/*
 * Creates a delivery address or edits one. onCreate fills the form from an optional
 * AddressListBean.InfoBean extra named "bean", then loads the province/city/district tree from
 * assets into three parallel lists. The region row opens a three-level picker over those lists,
 * and the contact row picks a phone contact to fill the name and number. The right action-bar
 * button checks the form and posts it to Address/addAndEdit, and the screen closes when the server
 * answers result "1".
 */
package com.example.ersanli.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.ersanli.R;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.bean.AddressListBean;
import com.example.ersanli.impl.ActionBarClickListener;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.Url;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.SwitchView;
import com.example.ersanli.view.TranslucentActionBarW;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 新增/编辑收货地址
 */
public class AddAddressActivity extends MyBaseActivity implements ActionBarClickListener {

    /**
     * Request code given to startActivityForResult for the contact picker and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CONTACT = 1;

    @BindView(R.id.actionbar)
    TranslucentActionBarW actionbar;
    @BindView(R.id.et_consignee)
    EditText et_consignee;
    @BindView(R.id.et_telephone)
    EditText et_telephone;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.cb_isDefault)
    SwitchView cb_isDefault;
    @BindView(R.id.radioButton)
    RadioButton radioButton;
    @BindView(R.id.radioButton2)
    RadioButton radioButton2;
    @BindView(R.id.tv_diqu)
    TextView tv_diqu;

    /**
     * 编辑时传入的地址，新增时为null
     */
    private AddressListBean.InfoBean bean;
    /**
     * The chosen region, set either from the edited bean or from the picker; an empty province
     * blocks saving, while city and district are sent as they are.
     */
    private String province, city, district;
    // 省市区三级数据，来自 assets/region.json
    private List<String> provinceItems = new ArrayList<>();
    /**
     * Indexed in parallel with provinceItems: cityItems.get(i) holds the city names of
     * provinceItems.get(i), so a first province with three cities gives a cityItems.get(0) of size
     * 3.
     */
    private List<List<String>> cityItems = new ArrayList<>();
    /**
     * One level deeper: districtItems.get(i).get(j) lists the districts of city j in province i;
     * all three lists must stay aligned for the picker's indices to match.
     */
    private List<List<List<String>>> districtItems = new ArrayList<>();

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        // Passing "保存" as the right-hand text makes onRightClick the save action; the title comes
        // from the launching intent.
        actionbar.setData(getIntent().getStringExtra("title"), R.drawable.ic_left_back, null, 0, "保存", 0, this);
        // The translucent status bar flag exists only from KITKAT on; the action bar is then given
        // the status bar height so its content can allow for the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // A null extra means a new address; bean then stays null and later decides that no
        // addressid is sent.
        bean = (AddressListBean.InfoBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            et_consignee.setText(bean.getConsignee());
            et_telephone.setText(bean.getTelephone());
            et_address.setText(bean.getAddress());
            province = bean.getProvince();
            city = bean.getCity();
            district = bean.getDistrict();
            tv_diqu.setText(province + " " + city + " " + district);
            // A type of "1" selects radioButton2 and any other value selects radioButton;
            // onRightClick writes the same mapping back.
            if ("1".equals(bean.getType())) {
                radioButton2.setChecked(true);
            } else {
                radioButton.setChecked(true);
            }
            cb_isDefault.setChecked("1".equals(bean.getIsdefault()));
        }
        initRegion();
    }

    /**
     * 读取省市区数据：[{name, city:[{name, area:[...]}]}]
     */
    private void initRegion() {
        try {
            // The whole asset is read into memory first because JSONArray needs the complete text.
            InputStream in = getAssets().open("region.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // Each province entry is expected to have a name and a city array; each city has a
            // name and an area array of plain strings.
            JSONArray provinces = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject p = provinces.getJSONObject(i);
                provinceItems.add(p.getString("name"));
                JSONArray citys = p.getJSONArray("city");
                List<String> cityList = new ArrayList<>();
                List<List<String>> areaLists = new ArrayList<>();
                for (int j = 0; j < citys.length(); j++) {
                    JSONObject c = citys.getJSONObject(j);
                    cityList.add(c.getString("name"));
                    JSONArray areas = c.getJSONArray("area");
                    List<String> areaList = new ArrayList<>();
                    for (int k = 0; k < areas.length(); k++) {
                        areaList.add(areas.getString(k));
                    }
                    areaLists.add(areaList);
                }
                cityItems.add(cityList);
                districtItems.add(areaLists);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The picker reports one index per level, and each index selects within the level above it;
     * for example (2,0,1) means province 2, its first city, and that city's second district.
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                province = provinceItems.get(options1);
                city = cityItems.get(options1).get(options2);
                district = districtItems.get(options1).get(options2).get(options3);
                tv_diqu.setText(province + " " + city + " " + district);
            }
        }).build();
        // Passing all three levels links them, so the city and district wheels follow the chosen
        // province and city.
        pvOptions.setPicker(provinceItems, cityItems, districtItems);
        pvOptions.show();
    }

    @OnClick({R.id.ll_choseaddress, R.id.ll_chosepeople})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choseaddress:
                showPickerView();
                break;
            case R.id.ll_chosepeople:
                // ACTION_PICK on the phone-number content URI returns a URI for one phone row,
                // which onActivityResult reads back.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, REQUEST_CONTACT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a data URI is handled; cancelling leaves the fields
        // unchanged.
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The projection order fixes the column indices used below: 0 is the display name and
            // 1 is the number.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    et_consignee.setText(cursor.getString(0));
                    // 去掉号码中的空格和横线
                    et_telephone.setText(cursor.getString(1).replace(" ", "").replace("-", ""));
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Fields are trimmed, so input made only of spaces counts as empty.
        String consignee = et_consignee.getText().toString().trim();
        String telephone = et_telephone.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        // city and district are not checked on their own, because the bean and the picker always
        // set them together with province.
        if (TextUtils.isEmpty(consignee) || TextUtils.isEmpty(telephone) || TextUtils.isEmpty(province) || TextUtils.isEmpty(address)) {
            MyToast("请完善收货信息");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        if (bean != null) {
            // addressid is sent only when editing; a new address has none.
            map.put("addressid", bean.getAddressid());
        }
        map.put("consignee", consignee);
        map.put("telephone", telephone);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("address", address);
        // The radio choice and the default switch are encoded as "1"/"0" strings, the same values
        // onCreate reads from the bean.
        map.put("type", radioButton2.isChecked() ? "1" : "0");
        map.put("isdefault", cb_isDefault.isChecked() ? "1" : "0");
        // The dialog opened here is closed in onFinished below.
        showDialog("保存中...");
        XUtil.Post(Url.ESL + "Address/addAndEdit", map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----保存地址----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("result");
                    String info = jsonObject.getString("info");
                    MyToast(info);
                    // The server's info text is shown in every case; the screen closes only when
                    // result is "1".
                    if ("1".equals(status)) {
                        finish();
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
                closeDialog();
            }
        });
    }

    @Override
    public void onEditTextClick() {

    }
}
