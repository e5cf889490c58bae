/*
 * Runs the screen for entering a new delivery address: contact name, phone, a region chosen in a
 * three-level province, city and district picker, a street address and a default flag. setup
 * inflates and binds the layout, then starts a background parse of the region JSON stored under
 * the "area" property. The worker builds three index-aligned lists and hands them to the main
 * thread, where setupAreaPicker reads them and stores the chosen province, city and district
 * objects. Saving goes through checkRegister, then createAddress, which passes createSubscriber to
 * AddressPresenter; that subscriber is built in setupSubscriber and must exist before any save.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.IndexBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.AddressPresenter;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.LogUtils;
import com.lornerix.app.utils.ThreadPoolManager;
import com.lornerix.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles every click itself through onClick, and keeps the region selection in fields shared by
 * the picker callback, checkRegister and createAddress.
 */
public class CreateDeliverAddressActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvOption)
    AppCompatTextView tvOption;
    @BindView(R.id.editName)
    AppCompatEditText editName;  // 联系人
    @BindView(R.id.editPhone)
    AppCompatEditText editPhone; // 联系方式
    @BindView(R.id.relativeArea)
    RelativeLayout relativeArea; // 选择地区
    @BindView(R.id.tvArea)
    AppCompatTextView tvArea;
    @BindView(R.id.editAddress)
    AppCompatEditText editAddress; // 详细地址
    @BindView(R.id.switchAddress)
    SwitchCompat switchAddress; // 是否设为默认

    /**
     * One callback object serves every save request made from this screen; onDestroy unsubscribes
     * it.
     */
    private HttpSubscriber<Object> createSubscriber;

    /**
     * optionsCity.get(p) holds the cities of province p, and optionsArea.get(p).get(c) the
     * districts of city c in province p; a city without districts gets a single placeholder entry
     * so the third column is never empty.
     */
    private ArrayList<IndexBean.ProvinceInfo> optionsProvince = new ArrayList<>();
    private ArrayList<ArrayList<IndexBean.CityInfo>> optionsCity = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<IndexBean.AreaInfo>>> optionsArea = new ArrayList<>();

    /**
     * All three stay null until the first confirmed selection in the picker.
     */
    private IndexBean.ProvinceInfo provinceInfo;
    private IndexBean.CityInfo cityInfo;
    private IndexBean.AreaInfo areaInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        // The layout must be set before ButterKnife.bind, because binding looks up each view by id
        // inside it.
        setContentView(R.layout.activity_create_delivery_address);
        ButterKnife.bind(this);

        tvTitle.setText("新增收货地址");

        tvOption.setVisibility(View.VISIBLE);
        tvOption.setText("保存");

        // Returns at once; the lists fill in later from a worker thread.
        initJsonData();
    }

    @Override
    public void setupListener() {
        super.setupListener();
        // All three views route to onClick, which tells them apart by id.
        ivBack.setOnClickListener(this);
        tvOption.setOnClickListener(this);
        relativeArea.setOnClickListener(this);
    }

    /**
     * Builds a new picker on every tap. It reads the three lists as they stand at that moment; they
     * stay empty until the worker thread has parsed the regions and the main thread takes them over.
     */
    private void setupAreaPicker(){
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(CreateDeliverAddressActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (optionsProvince.isEmpty()) return;
                // options1, option2 and options3 are positions in the three lists; picking
                // province 2, city 0, district 3 stores the province at index 2, its first city,
                // and that city's fourth district.
                provinceInfo = optionsProvince.get(options1);
                // Reads the city from the province's own child list, which holds the same objects
                // the worker copied into optionsCity.
                cityInfo = optionsProvince.get(options1).getChildList().get(option2);
                // areaInfo is only set when the chosen city has districts, and is null otherwise.
                // The placeholder entry used in the picker is never stored here.
                areaInfo = null;
                // When the city has no districts, the picker showed only the placeholder, so
                // options3 is ignored.
                if (optionsProvince.get(options1).getChildList().get(option2).getChildList() != null
                        && optionsProvince.get(options1).getChildList().get(option2).getChildList().size() != 0){
                    areaInfo = optionsProvince.get(options1).getChildList().get(option2).getChildList().get(options3);
                }
                // Gives e.g. "Province City District", or "Province City " with a trailing space
                // when there is no district.
                String tx = provinceInfo.getName() + " " + cityInfo.getName() + " " + (areaInfo != null ? areaInfo.getName() : "");
                tvArea.setText(tx);
            }
        })
                .setSubmitText("完成")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                // 取消按钮的颜色
                .setCancelColor(0xfff3f3f3)
                // 点击外面是否可以取消
                .setOutSideCancelable(true)
                .setTitleText("代理所在地选择")
                //标题颜色
                .setTitleColor(ContextCompat.getColor(this, R.color.colorFontPrimary))
                //标题文字大小
                .setTitleSize(16)
                //设置三个选项条的文字大小
                .setContentTextSize(18)
                // 确定按钮颜色
                .setSubmitColor(0xff5793e7)
                // 文字颜色
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorFontPrimary))
                // 间隔
                .setLineSpacingMultiplier(2f)
                // 分割线颜色
                .setDividerColor(ContextCompat.getColor(this, R.color.colorBorderGary))
                .isRestoreItem(true)
                .build();
        //三级联动效果
        pvOptions.setPicker(optionsProvince, optionsCity, optionsArea);
        pvOptions.show();
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        // Created once and reused, so every save request reports to the same success and error
        // handlers.
        createSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(CreateDeliverAddressActivity.this) {
            @Override
            public void onSuccess(Object time) {
                super.onSuccess(time);
                CreateDeliverAddressActivity.this.hideLoadingDialog();
                ToastUtil.showToast(CreateDeliverAddressActivity.this, "添加成功", "success");
                // The event carries only its type constant; its other fields are empty strings and
                // null.
                EventBus.getDefault().post(new MessageEvent(Constants.EVENT_REFRESH_ADDRESS_LIST, "", "" , null));
                // Closes only after the event is posted, so listeners hear of the new address
                // before this screen goes.
                CreateDeliverAddressActivity.this.finish();
            }

            @Override
            public void onError(int code, String errorMessage) {
                super.onError(code, errorMessage);
                CreateDeliverAddressActivity.this.hideLoadingDialog();
                ToastUtil.showToast(CreateDeliverAddressActivity.this, errorMessage, "fail");
            }

        });
    }

    /**
     * Relies on checkRegister having passed, since provinceInfo and cityInfo are dereferenced
     * without a null check.
     */
    private void createAddress() {
        showLoadingDialog();
        // A new presenter is created for each save; only createSubscriber carries over between
        // calls.
        AddressPresenter presenter = new AddressPresenter();
        // Sends the district id as an empty string when the city has no districts, and the default
        // flag as "1" or "0".
        presenter.addAddress(App.getInstance().getUToken(),
                editName.getEditableText().toString(),
                editPhone.getEditableText().toString(),
                provinceInfo.getaId(),
                cityInfo.getaId(),
                areaInfo != null ? areaInfo.getaId() : "",
                editAddress.getEditableText().toString(),
                (switchAddress.isChecked() ? "1" : "0"),
                createSubscriber);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.ivBack:
                //返回
                KeyboardUtil.hideKeyboard(CreateDeliverAddressActivity.this);
                CreateDeliverAddressActivity.this.finish();
                break;

            case R.id.relativeArea:
                // The keyboard is hidden first so it does not cover the picker.
                KeyboardUtil.hideKeyboard(CreateDeliverAddressActivity.this);
                setupAreaPicker();
                break;

            case R.id.tvOption:
                KeyboardUtil.hideKeyboard(CreateDeliverAddressActivity.this);
                // Saving happens only when every field and the region are filled in.
                if (checkRegister()) {
                    createAddress();
                } else {
                    ToastUtil.showNormalToast(CreateDeliverAddressActivity.this, "请填写完整信息~");

                }
                break;
        }
    }

    //解析城市数据
    public void initJsonData(){
        // Parsing runs on a pooled worker thread, off the main thread.
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                // With no stored data, the lists stay empty: the picker shows nothing, and its
                // select callback returns early.
                if (FileUtils.getInstance(CreateDeliverAddressActivity.this).getPropertyValue("area") == null) {
                    runOnUiThread(() -> ToastUtil.showNormalToast(CreateDeliverAddressActivity.this, "地区数据加载失败~"));
                    return;
                }
                Gson gson = new Gson();
                // Each province in the parsed list holds its cities as children, and each city its
                // districts.
                IndexBean.ProvinceList provinceList = gson.fromJson(FileUtils.getInstance(CreateDeliverAddressActivity.this).getPropertyValue("area"), IndexBean.ProvinceList.class);
                List<IndexBean.ProvinceInfo> provinceInfos = provinceList.getList();
                ArrayList<ArrayList<IndexBean.CityInfo>> cityLists = new ArrayList<>();
                ArrayList<ArrayList<ArrayList<IndexBean.AreaInfo>>> areaLists = new ArrayList<>();

                // Each province adds exactly one entry to cityLists and one to areaLists,
                // keeping all three lists index-aligned.
                for (int i = 0; i < provinceInfos.size(); i++) {
                    ArrayList<IndexBean.CityInfo> cities = new ArrayList<>();
                    // Collects one district list per city of this province, in the same order as
                    // cities.
                    ArrayList<ArrayList<IndexBean.AreaInfo>> provinces = new ArrayList<>();
                    LogUtils.e("省---" + provinceInfos.get(i).getName());
                    for (int c = 0; c < provinceInfos.get(i).getChildList().size(); c++) {
                        IndexBean.CityInfo cityInfo = provinceInfos.get(i).getChildList().get(c);
                        cities.add(cityInfo);
                        LogUtils.e("市---" + cityInfo.getName());
                        ArrayList<IndexBean.AreaInfo> areas = new ArrayList<>();
                        //该城市对应地区所有数据
                        if (provinceInfos.get(i).getChildList().get(c).getChildList() == null ||
                                provinceInfos.get(i).getChildList().get(c).getChildList().size() == 0) {
                            // AreaInfo is an inner class, so an enclosing IndexBean is needed; a
                            // throwaway one built from nulls serves. The placeholder with empty
                            // name and id keeps optionsArea.get(p).get(c).size() at 1 for such a
                            // city.
                            IndexBean indexBean = new IndexBean(null, null, null, null);
                            areas.add(indexBean.new AreaInfo("", ""));
                        } else {
                            // The city's real districts are copied as they are, in source order.
                            areas.addAll(provinceInfos.get(i).getChildList().get(c).getChildList());

                            for (IndexBean.AreaInfo areaInfo : provinceInfos.get(i).getChildList().get(c).getChildList()) {

                                LogUtils.e("区---" + areaInfo.getName());
                            }

                        }
                        provinces.add(areas);
                    }
                    cityLists.add(cities);
                    areaLists.add(provinces);
                }
                // The picker reads the lists on the main thread, so they are handed over there, all
                // three at once. This cast relies on Gson building a List field as an ArrayList.
                runOnUiThread(() -> {
                    // These assignments replace the fields, so only pickers built after this point
                    // see the data.
                    optionsProvince = (ArrayList<IndexBean.ProvinceInfo>) provinceInfos;
                    optionsCity = cityLists;
                    optionsArea = areaLists;
                });
            }
        });
    }

    /**
     * All three text fields need at least one character, and whitespace counts. Province and city
     * must be selected, and the district too where the city has districts.
     */
    private boolean checkRegister(){
        // The last clause accepts a null areaInfo only when the chosen city's child list is null
        // or empty, the same rule onOptionsSelect uses to leave it unset.
        return editName.getEditableText().length() >0 && editPhone.getEditableText().length() >0 && editAddress.getEditableText().length() >0 && provinceInfo != null && cityInfo != null
                && (areaInfo != null || cityInfo.getChildList() == null || cityInfo.getChildList().isEmpty());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // createSubscriber is null if setupSubscriber never ran.
        if (createSubscriber != null){
            createSubscriber.unSubscribe();
        }
    }
}
