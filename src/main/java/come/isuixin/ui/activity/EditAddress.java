/*
 * Lets the user edit a delivery contact's name, phone and address, and returns them to the caller
 * as a result. The region part comes from a three-level province/city/district picker built from a
 * JSON asset, or from the last location reported by a shared location helper. An incoming address
 * is split back into region and detail fields, so it round-trips with the address this screen
 * returns. Location updates arrive through a listener registered in onStart and removed in onStop.
 * The Locate action reads whatever value that listener last stored.
 */
package come.isuixin.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDAbstractLocationListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;

import come.isuixin.MyApp;
import come.isuixin.R;
import come.isuixin.ui.myview.LoadingDialogFactory;
import come.isuixin.presenter.LocationHelper;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.PhoneUtils;
import come.isuixin.util.ToastUtils;
import come.isuixin.model.bean.JsonBean;
import come.isuixin.model.bean.ShouHuoPerson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EditAddress extends BaseActivity {

  /**
   * The three lists run in parallel. cityNames.get(i) holds the cities of provinceBeans.get(i), and
   * districtNames.get(i).get(j) holds the districts of city j. The picker uses the same three
   * indexes for all of them.
   */
  private ArrayList<JsonBean> provinceBeans = new ArrayList<>();
  private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
  private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
  /**
   * Read from the "bean" intent extra in onCreate before initViews; when null the form starts
   * empty.
   */
  private ShouHuoPerson person;
  private String name;
  private String phone;
  private String address;

  /**
   * Each listed id is routed here by the generated binding; the switch picks the action by the
   * clicked view's id.
   */
  @OnClick({R.id.iv_left, R.id.ll_automatic, R.id.sh_address, R.id.finish}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        finish();
        break;
      case R.id.ll_automatic:
        // 使用百度定位获取地址
        refreshLocation();
        break;
      case R.id.sh_address:
        showCityPicker();
        break;
      case R.id.finish:
        // Checks run in order name, phone, region, detail; the first failure shows its toast and
        // returns without setting a result.
        name = shName.getText().toString().trim();
        phone = shPhonenum.getText().toString().trim();
        // The region text is not trimmed, so its trailing space separates it from the detail:
        // region "P C D " plus detail "Room 5" gives "P C D Room 5", the shape
        // fillAddressFromPerson splits.
        address = shAddress.getText().toString() + shAddress1.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
          ToastUtils.showToast(this, "请填写收货人姓名");
          return;
        }
        if (!PhoneUtils.isValidPhone(this, phone)) {
          ToastUtils.showToast(this, "请正确填写联系电话");
          return;
        }
        if (TextUtils.isEmpty(shAddress.getText().toString())) {
          ToastUtils.showToast(this, "请填写收货地区");
          return;
        }
        if (TextUtils.isEmpty(shAddress1.getText().toString())) {
          ToastUtils.showToast(this, "请填写详细地址");
          return;
        }
        //创建返回的Intent
        Intent returnIntent = new Intent();
        returnIntent.putExtra("name", name);
        returnIntent.putExtra("phone", phone);
        returnIntent.putExtra("addr", address);
        //设置返回的结果码
        setResult(101, returnIntent);
        finish();
        break;
    }
  }

  /**
   * A new picker is built on each click. The three selected indexes address the parallel lists
   * directly, and the region text ends with a space like the located address does.
   */
  private void showCityPicker() {
    OptionsPickerView cityPickerView =
        new OptionsPickerBuilder(EditAddress.this, new OnOptionsSelectListener() {
          @Override public void onOptionsSelect(int options1, int options2, int options3, View v) {
            String region = provinceBeans.get(options1).getPickerViewText()
                + " "
                + cityNames.get(options1).get(options2)
                + " "
                + districtNames.get(options1).get(options2).get(options3)
                + " ";
            shAddress.setText(region);
          }
        }).setTitleText("城市选择")
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK)
            .setContentTextSize(20)
            .build();

    // The lists must already be filled by initCityData, which onCreate runs through initViews
    // before any click can happen.
    cityPickerView.setPicker(provinceBeans, cityNames, districtNames);
    cityPickerView.show();
  }

  /**
   * Parses the BRCity.json asset into provinces, then derives per-province city names and per-city
   * district names in the same order as provinceBeans.
   */
  private void initCityData() {
    String json = JsonUtils.readAssetText(this, "BRCity.json");
    Type listType = new TypeToken<List<JsonBean>>() {
    }.getType();
    ArrayList<JsonBean> provinceList = JsonUtils.fromJsonList(json, listType);
    // provinceBeans is replaced by the parsed list, while cityNames and districtNames are appended
    // to.
    provinceBeans = provinceList;
    /**
     * 添加城市数据
     */
    for (int i = 0; i < provinceList.size(); i++) {
      ArrayList<String> cities = new ArrayList<>();
      ArrayList<ArrayList<String>> districtsByCity = new ArrayList<>();
      for (int j = 0; j < provinceList.get(i).getCityList().size(); j++) {
        cities.add(provinceList.get(i).getCityList().get(j).getName());
        ArrayList<String> districts = new ArrayList<>();
        // A city with a null or empty area list gets a single "" entry, so index 0 always exists
        // for the third picker column; picking it yields "P C  " with two trailing spaces.
        if (provinceList.get(i).getCityList().get(j).getAreaList() == null
            || provinceList.get(i).getCityList().get(j).getAreaList().size() == 0) {
          districts.add("");
        } else {
          List<JsonBean.DistrictBean> districtBeans =
              provinceList.get(i).getCityList().get(j).getAreaList();
          for (int k = 0; k < districtBeans.size(); k++) {
            districts.add(districtBeans.get(k).getName());
          }
        }
        districtsByCity.add(districts);
      }
      cityNames.add(cities);
      districtNames.add(districtsByCity);
    }
  }

  @BindView(R.id.sh_name) EditText shName;
  @BindView(R.id.sh_phonenum) EditText shPhonenum;
  @BindView(R.id.sh_address) TextView shAddress;
  @BindView(R.id.finish) TextView finish;
  @BindView(R.id.iv_left) ImageView ivLeft;
  @BindView(R.id.tv_content) TextView tvContent;
  @BindView(R.id.iv_right) ImageView ivRight;
  @BindView(R.id.ll_automatic) LinearLayout llAutomatic;
  @BindView(R.id.sh_address1) EditText shAddress1;

  private void initViews() {
    // 隐藏 iv_right
    ivRight.setVisibility(View.GONE);
    // 设置标题
    tvContent.setText("编辑地址");
    fillAddressFromPerson();
    // 初始化城市数据
    initCityData();
  }

  private void fillAddressFromPerson() {
    if (person != null) {
      shName.setText(person.getName() + "");
      shPhonenum.setText(person.getPhoneNumber() + "");
      // Expects "province city district detail"; the detail keeps its own spaces. With fewer than
      // three tokens the region stays empty, and with exactly three the detail field stays empty.
      String[] addressParts = person.getAddress().split("\\s+", 4);
      // Example: "P C D Room 5" splits into P, C, D and "Room 5", giving region "P C D " and
      // detail "Room 5".
      if (addressParts.length > 2) {
        String region = addressParts[0] + " " + addressParts[1] + " " + addressParts[2] + " ";
        shAddress.setText(region);
      }
      if (addressParts.length > 3) {
        shAddress1.setText(addressParts[3]);
      }
    }
  }

  private LocationHelper locationHelper;
  private String locatedAddress = "";

  /**
   * Makes no new location request; it only copies the last value stored by locationListener, or
   * clears the field and shows a hint when none is stored.
   */
  private void refreshLocation() {
    // 显示加载弹窗
    Dialog dialog = LoadingDialogFactory.create(this);
    dialog.show();

    if (TextUtils.isEmpty(locatedAddress)) {
      shAddress.setText("");
      shAddress.setHint("获取位置失败，点击编辑");
    } else {
      shAddress.setText(locatedAddress);
    }

    dialog.dismiss();
  }

  /**
   * Updates locatedAddress only for a non-null result that is not a server error; otherwise the
   * previous value is kept. A result missing province, city or district clears it.
   */
  private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
    @Override public void onReceiveLocation(BDLocation location) {
      if (location != null && location.getLocType() != BDLocation.TypeServerError) {
        if (!TextUtils.isEmpty(location.getProvince())
            && !TextUtils.isEmpty(location.getCity())
            && !TextUtils.isEmpty(location.getDistrict())) {
          locatedAddress = location.getProvince()
              + " "
              + location.getCity()
              + " "
              + location.getDistrict()
              + " ";
        } else {
          locatedAddress = "";
        }
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_address);
    ButterKnife.bind(this);
    person = (ShouHuoPerson) getIntent().getSerializableExtra("bean");
    initViews();
  }

  @Override
  public String getPageName() {
    // Guards against tvContent being null, which can only happen before ButterKnife.bind has run.
    return tvContent != null ? tvContent.getText().toString() : "";
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The helper is shared through MyApp. Registering here and unregistering plus stopping in
    // onStop limits location updates to the time the screen is visible.
    locationHelper = ((MyApp) getApplication()).locationHelper;
    locationHelper.registerListener(locationListener);
    locationHelper.setOption(locationHelper.createDefaultOption());
    locationHelper.start();
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (locationHelper != null) {
      locationHelper.unregisterListener(locationListener);
      locationHelper.stop();
    }
  }
}
