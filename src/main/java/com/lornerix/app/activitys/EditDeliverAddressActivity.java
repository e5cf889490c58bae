/*
 * Loads one saved delivery address into an edit form and sends the changed form back to the
 * server. getIntentData takes the address ID from the intent, and it must be set before
 * getAddressDetail runs in onCreate. detailSubscriber then fills the fields and keeps the
 * province, city and area IDs. The save option first checks that name, phone and address text are
 * filled, then alertAddress sends everything under the same ID. When the save succeeds, the screen
 * closes and posts EVENT_REFRESH_ADDRESS_LIST so the address list reloads.
 */
package com.lornerix.app.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerix.app.App;
import com.lornerix.app.Constants;
import com.lornerix.app.R;
import com.lornerix.app.base.BaseActivity;
import com.lornerix.app.bean.AddressBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.AddressPresenter;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class EditDeliverAddressActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvOption)
    AppCompatTextView tvOption;
    @BindView(R.id.editName)
    AppCompatEditText editName;
    @BindView(R.id.editPhone)
    AppCompatEditText editPhone;
    @BindView(R.id.relativeArea)
    RelativeLayout relativeArea;
    @BindView(R.id.tvArea)
    AppCompatTextView tvArea;
    @BindView(R.id.editAddress)
    AppCompatEditText editAddress;
    @BindView(R.id.switchAddress)
    SwitchCompat switchAddress;


    private HttpSubscriber<AddressBean.AddressDetail> detailSubscriber;
    private HttpSubscriber<Object> editSubscriber;


    /**
     * Empty until getIntentData finds the "aId" extra. It is sent with both the detail and the
     * edit requests.
     */
    private String aId = "";
    /**
     * Filled from the loaded details and sent back on save. Nothing in this class changes them in
     * any other way.
     */
    private String provinceID = "";
    private String cityID = "";
    private String areaID = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses aId, so getIntentData must have run by this point.
        getAddressDetail();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Expects the intent to carry extras. The list screen puts "aId" in the bundle it sends.
        if (getIntent().getExtras().containsKey("aId"))
            aId = getIntent().getExtras().getString("aId", "");
    }

    @Override
    public void setup() {
        super.setup();
        // Reuses the create-address layout. The title and the visible save option set it up for
        // editing.
        setContentView(R.layout.activity_create_delivery_address);
        ButterKnife.bind(this);
        tvTitle.setText("编辑收货地址");
        tvOption.setVisibility(View.VISIBLE);
        tvOption.setText("保存");
    }

    @Override
    public void setupListener() {
        super.setupListener();
        ivBack.setOnClickListener(this);
        tvOption.setOnClickListener(this);
    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        detailSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<AddressBean.AddressDetail>(this) {
            @Override
            public void onSuccess(AddressBean.AddressDetail addressDetail) {
                super.onSuccess(addressDetail);
                hideLoadingDialog();
                AddressBean.AddressDetailInfo addressInfo = addressDetail.getInfo();
                editName.setText(addressInfo.getConsignee());
                editPhone.setText(addressInfo.getTelephone());
                // Province, city and area names are joined with no separator for display.
                tvArea.setText(addressInfo.getProvinceName() + addressInfo.getCityName() + addressInfo.getAreaName());
                editAddress.setText(addressInfo.getAddress());
                // isDefault drives the switch, and alertAddress turns the switch back into "1" or
                // "0".
                switchAddress.setChecked(addressInfo.isDefault());
                provinceID = addressInfo.getProvinceId();
                cityID = addressInfo.getCityId();
                areaID = addressInfo.getAreaId();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showNormalToast(EditDeliverAddressActivity.this, msg);
            }
        });

        editSubscriber = new HttpSubscriber<>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                ToastUtil.showNormalToast(EditDeliverAddressActivity.this, "修改成功");
                finish();
                // DeliveryAddressActivity reloads its list from page 1 when it gets this event.
                EventBus.getDefault().post(new MessageEvent(Constants.EVENT_REFRESH_ADDRESS_LIST, "", "", null));
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showNormalToast(EditDeliverAddressActivity.this, msg);
            }
        });
    }

    private void getAddressDetail() {
        showLoadingDialog();
        AddressPresenter presenter = new AddressPresenter();
        presenter.getAddressDetail(App.getInstance().getUToken(), aId, detailSubscriber);
    }

    private void alertAddress() {
        showLoadingDialog();
        AddressPresenter presenter = new AddressPresenter();
        presenter.editAddress(App.getInstance().getUToken(), aId, editName.getEditableText().toString(), editPhone.getEditableText().toString(),
                provinceID, cityID, areaID, editAddress.getEditableText().toString(), switchAddress.isChecked() ? "1" : "0", editSubscriber);
    }

    private boolean checkRegister() {
        // Only checks that name, phone and street address are non-empty. The area IDs and the
        // phone format are not checked here.
        return editName.getEditableText().length() > 0 && editPhone.getEditableText().length() > 0 && editAddress.getEditableText().length() > 0;
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:// 返回
                KeyboardUtil.hideKeyboard(EditDeliverAddressActivity.this);
                finish();
                break;
            case R.id.tvOption:// 保存
                KeyboardUtil.hideKeyboard(EditDeliverAddressActivity.this);
                if (checkRegister()) {
                    alertAddress();
                } else {
                    ToastUtil.showNormalToast(EditDeliverAddressActivity.this, "请填写完整信息~");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailSubscriber != null) detailSubscriber.unSubscribe();
        if (editSubscriber != null) editSubscriber.unSubscribe();
    }
}
