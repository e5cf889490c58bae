/*
 * Shows a form for applying as an agent: name, ID card, bank card, remark, an agent type chosen
 * from a server list, a region chosen in a province/city/district picker, and a protocol checkbox.
 * At start it requests the type list over the network and, on a pool thread, parses region data
 * from a stored JSON property. When an existing application comes in through the intent, both
 * results are used to prefill the type and the region. Choosing a region starts a server check,
 * whose answer sets isApply and annotates the region text. Every input change runs checkApply,
 * which enables submission once all required parts are set; a successful submit posts an event and
 * opens the result screen.
 */
package com.lornerix.app.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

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
import com.lornerix.app.bean.AgentBean;
import com.lornerix.app.bean.IndexBean;
import com.lornerix.app.bean.MessageEvent;
import com.lornerix.app.callback.IAgentTypeCallback;
import com.lornerix.app.callback.ProtocolCallback;
import com.lornerix.app.http.HttpSubscriber;
import com.lornerix.app.http.OnResultCallBackImpl;
import com.lornerix.app.http.presenter.AgentPresenter;
import com.lornerix.app.http.presenter.IndexPresenter;
import com.lornerix.app.utils.DialogUtil;
import com.lornerix.app.utils.FileUtils;
import com.lornerix.app.utils.IntentUtil;
import com.lornerix.app.utils.KeyboardUtil;
import com.lornerix.app.utils.LogUtils;
import com.lornerix.app.utils.ThreadPoolManager;
import com.lornerix.app.utils.ToastUtil;
import com.lornerix.app.widget.TextViewFixTouchConsume;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JiamengApplyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvProtocol)
    AppCompatTextView tvProtocol;
    @BindView(R.id.editRealName)
    AppCompatEditText editRealName;
    @BindView(R.id.tvAgentsType)
    AppCompatTextView tvAgentsType;
    @BindView(R.id.tvAgentsArea)
    AppCompatTextView tvAgentsArea;
    @BindView(R.id.editIDCard)
    AppCompatEditText editIDCard;
    @BindView(R.id.editBankCard)
    AppCompatEditText editBankCard;
    @BindView(R.id.editInfo)
    AppCompatEditText editInfo;
    @BindView(R.id.tvApply)
    AppCompatTextView tvApply;
    @BindView(R.id.checkProtocol)
    AppCompatCheckBox checkProtocol;

    /**
     * Existing application passed as the "agentInfo" intent extra. When it is non-null it prefills
     * the text fields, selects the matching agent type and seeds the region selection; when it is
     * null the form starts empty.
     */
    private AgentBean.AgentApplyInfo agentInfo;
    /**
     * Currently selected agent type. It stays null until the type list arrives with a prefill or
     * the user picks a type, and both checkApply and the region picker require it.
     */
    private AgentBean.AgentTypeInfo mAgentTypeInfo;
    /**
     * Picker data built by initJsonData: provinces, then a city list per province, then a district
     * list per city. The three lists are indexed in parallel, so the picker's option indexes
     * address the same entry in each one.
     */
    private ArrayList<IndexBean.ProvinceInfo> optionsProvince = new ArrayList<>();
    private ArrayList<ArrayList<IndexBean.CityInfo>> optionsCity = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<IndexBean.AreaInfo>>> optionsArea = new ArrayList<>();
    /**
     * Current region selection, set by the picker callback or by prefill. provinceInfo and
     * cityInfo are required to submit; areaInfo may stay null.
     */
    private IndexBean.ProvinceInfo provinceInfo;
    private IndexBean.CityInfo cityInfo;
    private IndexBean.AreaInfo areaInfo;
    /**
     * Result of the last server verification of type and region. It starts false, so submission
     * stays disabled until a verification returns true.
     */
    private boolean isApply = false;
    /**
     * The subscribers are built once in setupSubscriber, reused for every request of their kind,
     * and unsubscribed in onDestroy.
     */
    private HttpSubscriber<IndexBean.Protocol> protocolSubscriber;
    private HttpSubscriber<Object> applySubscriber;
    private HttpSubscriber<AgentBean.AgentTypeList> typeSubscriber;
    private HttpSubscriber<AgentBean.AgentVerification> verifySubscriber;
    /**
     * Latest type list from the server, handed to the type selection popup.
     */
    private AgentBean.AgentTypeList agentTypeList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // checkApply reads the bound views, so it must run after setup has called
        // ButterKnife.bind. Here it gives the submit button its disabled look before any input.
        checkApply();
        // Region parsing and the type request run concurrently and can finish in either order.
        initJsonData();
        getAgentTypeList();
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void setup() {
        super.setup();
        setContentView(R.layout.activity_apply_jiameng);
        ButterKnife.bind(this);
        // Read before intAgentInfo, which needs it to prefill the fields.
        agentInfo = getIntent().getParcelableExtra("agentInfo");
        intAgentInfo();
        tvTitle.setText("申请加盟");

    }

    @Override
    public void setupListener() {
        super.setupListener();
        tvAgentsType.setOnClickListener(this);
        tvAgentsArea.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvApply.setOnClickListener(this);
        checkProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clickability is first set from the box alone. checkApply then recomputes it from
                // every requirement, so checkApply decides the final state.
                tvApply.setClickable(isChecked);
                checkApply();
            }
        });
        // Each of the three required text fields re-runs checkApply after every edit. editInfo has
        // no watcher, and checkApply does not read it.
        editRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkApply();
            }
        });

        editIDCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkApply();
            }
        });

        editBankCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkApply();
            }
        });

    }

    @Override
    public void setupSubscriber() {
        super.setupSubscriber();
        // Protocol text callback: labels the link with the selected type's title, or with a
        // default label when no type is selected yet.
        protocolSubscriber = new HttpSubscriber<IndexBean.Protocol>(new OnResultCallBackImpl<IndexBean.Protocol>(this) {
            @Override
            public void onSuccess(IndexBean.Protocol protocol) {
                super.onSuccess(protocol);
                String typeName = "加盟代理商协议";
                if (mAgentTypeInfo != null)
                    typeName = mAgentTypeInfo.getAgentTitle();
                setProtocolClickText(protocol.getInfo(), typeName);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });

        // On success it posts EVENT_APPLY_SUCCESS on the default EventBus for other subscribers,
        // then opens ApplyResultActivity through IntentUtil.
        applySubscriber = new HttpSubscriber<Object>(new OnResultCallBackImpl<Object>(this) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                hideLoadingDialog();
                EventBus.getDefault().post(new MessageEvent(Constants.EVENT_APPLY_SUCCESS, "", "", null));
                IntentUtil.skipIntent(JiamengApplyActivity.this, null, ApplyResultActivity.class, true);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showNormalToast(JiamengApplyActivity.this, msg);
            }
        });

        // Stores the list for the type popup. When agentInfo exists, it selects the entry whose
        // agent type equals the prefilled one, and index 0 when none matches; e.g. with types
        // "1","2","3" and a prefilled "3", chooseType ends at 2.
        typeSubscriber = new HttpSubscriber<AgentBean.AgentTypeList>(new OnResultCallBackImpl<AgentBean.AgentTypeList>(this) {
            @Override
            public void onSuccess(AgentBean.AgentTypeList agentTypeList) {
                super.onSuccess(agentTypeList);
                hideLoadingDialog();
                JiamengApplyActivity.this.agentTypeList = agentTypeList;
                if (agentInfo != null){
                    int chooseType = 0;
                    for (int i = 0; i < JiamengApplyActivity.this.agentTypeList.getList().size(); i++){
                        if (JiamengApplyActivity.this.agentTypeList.getList().get(i).getAgentType().equals(agentInfo.getAgentType())){
                            chooseType = i;
                            break;
                        }
                    }
                    mAgentTypeInfo = JiamengApplyActivity.this.agentTypeList.getList().get(chooseType);
                    if (mAgentTypeInfo != null)
                        verifyAgent(mAgentTypeInfo.getAgentType(),agentInfo.getProvinceId(),agentInfo.getCityId(),!TextUtils.isEmpty(agentInfo.getAreaId())?agentInfo.getAreaId():"");
                    getProtocol(mAgentTypeInfo.getAgentId());
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showNormalToast(JiamengApplyActivity.this, msg);
            }
        });

        // Verification callback: stores the server's answer in isApply, rewrites the region text
        // from the selected names plus the server message, then re-evaluates the button. A name
        // whose level is unset becomes an empty string, for instance when parsing has not finished
        // yet.
        verifySubscriber = new HttpSubscriber<AgentBean.AgentVerification>(new OnResultCallBackImpl<AgentBean.AgentVerification>(this) {
            @Override
            public void onSuccess(AgentBean.AgentVerification agentVerification) {
                super.onSuccess(agentVerification);
                hideLoadingDialog();
                isApply = agentVerification.getInfo().isApply();
                setTvAgentsAreaText(agentVerification.getInfo().getIsApply(),provinceInfo!=null?provinceInfo.getName():"",cityInfo!=null?cityInfo.getName():"",areaInfo!=null?areaInfo.getName():"",agentVerification.getInfo().getMessage());
                checkApply();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoadingDialog();
                ToastUtil.showNormalToast(JiamengApplyActivity.this, msg);
            }
        });

    }

    /**
     * Joins the three names, appends the message in parentheses, then colours red from the first
     * "(" to the end. E.g. names "A","B","" and message "ok" give "AB(ok)" with "(ok)" in red. If
     * a name itself contained "(", the red part would start at that character instead.
     */
    private void setTvAgentsAreaText(String isApply,String provinceList ,String cityList,String areaList,String info){
        StringBuilder builder = new StringBuilder(provinceList+cityList+areaList);
        builder.append("("+info+")");
        SpannableStringBuilder mBuilder = new SpannableStringBuilder(builder.toString());
        mBuilder.setSpan(new ForegroundColorSpan(Color.RED),builder.toString().indexOf("("), builder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgentsArea.setText(mBuilder);
    }

    /**
     * Copies the prefilled application's name, ID card, type name, bank card and remark into the
     * views.
     */
    private void intAgentInfo(){
        if (agentInfo != null){
            editRealName.setText(agentInfo.getConsignee());
            editIDCard.setText(agentInfo.getCarded());
            tvAgentsType.setText(agentInfo.getAgentTypeName());
            editBankCard.setText(agentInfo.getBankNo());
            editInfo.setText(agentInfo.getRemark());
        }
    }

    /**
     * Both callers pass the type's agent id rather than its type code; the result goes to
     * protocolSubscriber.
     */
    private void getProtocol(String agentType) {
        IndexPresenter presenter = new IndexPresenter();
        presenter.getProtocol(agentType, protocolSubscriber);
    }

    /**
     * Shows the loading dialog that typeSubscriber hides on success and on error.
     */
    private void getAgentTypeList() {
        showLoadingDialog();
        AgentPresenter presenter = new AgentPresenter();
        presenter.getAgentTypeList(typeSubscriber);
    }

    /**
     * The loading dialog is hidden by verifySubscriber on success and on error.
     */
    private void verifyAgent(String agentType, String provinceId, String cityId, String areaId) {
        showLoadingDialog();
        AgentPresenter presenter = new AgentPresenter();
        presenter.verifyAgentExist(agentType, provinceId, cityId, areaId, verifySubscriber);

    }

    /**
     * Sends the form values together with the user token. The district id is empty when areaInfo
     * is null, and a fixed empty string fills the parameter after it. mAgentTypeInfo, provinceInfo
     * and cityInfo must be set; checkApply checks them before enabling the button.
     */
    private void agentApply() {
        showLoadingDialog();

        AgentPresenter presenter = new AgentPresenter();
        presenter.agentApply(App.getInstance().getUToken(), editRealName.getEditableText().toString(),
                editIDCard.getEditableText().toString(), mAgentTypeInfo.getAgentType(), provinceInfo.getaId(), cityInfo.getaId(), areaInfo != null ? areaInfo.getaId() : "",
                "", editBankCard.getEditableText().toString(), editInfo.getEditableText().toString(), applySubscriber);

    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    private void setupAreaPicker() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picker callback. It returns early when region data failed to load, leaving the
                // selection unchanged.
                if (optionsProvince.isEmpty()) return;
                provinceInfo = optionsProvince.get(options1);//选中的省
                cityInfo = optionsProvince.get(options1).getChildList().get(option2);//选中的市

                // Only types other than "1" choose a district: areaInfo is reset, then set only
                // when the chosen city has real districts. A city without districts shows the
                // placeholder in the third wheel, but its own child list is empty, so areaInfo
                // stays null. For type "1", areaInfo keeps whatever value it had before.
                if (mAgentTypeInfo != null) {
                    if (!mAgentTypeInfo.getAgentType().equals("1")) {
                        areaInfo = null;
                        if (optionsProvince.get(options1).getChildList().get(option2).getChildList() != null
                                && !optionsProvince.get(options1).getChildList().get(option2).getChildList().isEmpty()) {
                            areaInfo = optionsProvince.get(options1).getChildList().get(option2).getChildList().get(options3);//选中的区
                        }
                    }
                }

                // Each completed selection starts a new server check for this type and region.
                if (mAgentTypeInfo != null)
                    verifyAgent(mAgentTypeInfo.getAgentType(),provinceInfo.getaId(),cityInfo.getaId(),areaInfo!=null?areaInfo.getaId():"");
            }
        })
                .setSubmitText("完成")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(0xFFF3F3F3)//取消按钮文字颜色
                .setOutSideCancelable(true)
                .setTitleText("代理所在地选择")
                .setTitleColor(ContextCompat.getColor(this, R.color.colorFontPrimary))
                .setTitleSize(16)
                .setContentTextSize(18)//设置滚轮文字大小
                .setSubmitColor(0xFF5793E7)//确定按钮文字颜色
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorFontPrimary))
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(ContextCompat.getColor(this, R.color.colorBorderGary))
                .isRestoreItem(true)
                .build();
        // Type "1" shows two wheels, and types "2" and "3" show three. With no type selected two
        // wheels are used, although onClick already refuses to open the picker without a type.
        if (mAgentTypeInfo != null) {
            if (mAgentTypeInfo.getAgentType().equals("1")) {
                pvOptions.setPicker(optionsProvince, optionsCity);
            } else if (mAgentTypeInfo.getAgentType().equals("2") || mAgentTypeInfo.getAgentType().equals("3")) {
                pvOptions.setPicker(optionsProvince, optionsCity, optionsArea);
            }
        } else {
            pvOptions.setPicker(optionsProvince, optionsCity);
        }
        pvOptions.show();

    }

    private void setProtocolClickText(final IndexBean.ProtocolInfo protocolInfo, String typeName) {
        // The fixed prefix is 12 characters long, so the span set below from 12 to the end covers
        // exactly typeName; e.g. a 6-character typeName gives a span from 12 to 18.
        String text = "勾选即表明您已阅读并同意" + typeName;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        //设置部分文字点击事件
        ClickableSpan protocolClick = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // The dialog's agree callback ticks the checkbox, and the checkbox listener then
                // re-runs checkApply.
                DialogUtil.showProcotol(JiamengApplyActivity.this, protocolInfo, new ProtocolCallback() {
                    @Override
                    public void agree() {
                        checkProtocol.setChecked(true);
                    }
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the link colour, without underline or shadow.
                ds.setUnderlineText(false);    //去除超链接的下划线
                ds.setColor(ContextCompat.getColor(JiamengApplyActivity.this, R.color.colorFontLink));
                ds.clearShadowLayer();
            }
        };

        builder.setSpan(protocolClick, 12, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setClickable(true);
        tvProtocol.setFocusable(true);
        // A link movement method is needed for the ClickableSpan to receive taps.
        tvProtocol.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        tvProtocol.setText(builder);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            // checkApply's clickable flag decides whether this click arrives at all. The keyboard
            // is hidden after the request starts.
            case R.id.tvApply:
                agentApply();
                KeyboardUtil.hideKeyboard(this);
                break;
            case R.id.tvAgentsType:
                // Changing the type invalidates the region. If a region is shown, it is cleared
                // with a toast and the selection is reset; tvAgentsArea is then empty, so the next
                // checkApply disables submission. The protocol is then fetched for the new type.
                PopupWindow popupWindow = DialogUtil.getAgentTypeDialog(JiamengApplyActivity.this, agentTypeList, new IAgentTypeCallback() {
                    @Override
                    public void selectAgentType(AgentBean.AgentTypeInfo data) {
                        mAgentTypeInfo = data;
                        tvAgentsType.setText(data.getAgentName());
                        if (!TextUtils.isEmpty(tvAgentsArea.getText().toString())) {
                            ToastUtil.showNormalToast(JiamengApplyActivity.this, "更换了代理商类型，请重新选择地区！");
                            tvAgentsArea.setText("");
                            provinceInfo = null;
                            cityInfo = null;
                            areaInfo = null;
                        }
                        getProtocol(mAgentTypeInfo.getAgentId());
                    }
                });
                popupWindow.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tvAgentsArea:
                KeyboardUtil.hideKeyboard(this);
                // The picker's wheel count depends on the type, so a type must be selected first.
                if (mAgentTypeInfo == null) {
                    ToastUtil.showToast(this, "请先选择代理商类型", "fail");
                    return;
                }
                setupAreaPicker();
                break;
            default:
                break;
        }
    }

    public void initJsonData() {
        // Parsing runs on a pool thread into local copies. optionsProvince, optionsCity and
        // optionsArea, plus the prefilled provinceInfo, cityInfo and areaInfo, are then set from
        // them on the main thread, all at once.
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {

                FileUtils instance = FileUtils.getInstance(JiamengApplyActivity.this);
                // With no stored "area" property the option lists stay empty, and the picker
                // callback then returns early.
                if (instance.getPropertyValue("area") == null) {
                    runOnUiThread(() -> ToastUtil.showNormalToast(JiamengApplyActivity.this, "地区数据加载失败~"));
                    return;
                }
                Gson gson = new Gson();
                IndexBean.ProvinceList provinceList = gson.fromJson(FileUtils.getInstance(JiamengApplyActivity.this).getPropertyValue("area"), IndexBean.ProvinceList.class);

                List<IndexBean.ProvinceInfo> list = provinceList.getList();
                ArrayList<ArrayList<IndexBean.CityInfo>> cityLists = new ArrayList<>();
                ArrayList<ArrayList<ArrayList<IndexBean.AreaInfo>>> areaLists = new ArrayList<>();
                IndexBean.ProvinceInfo chosenProvince = null;
                IndexBean.CityInfo chosenCity = null;
                IndexBean.AreaInfo chosenArea = null;
                // While copying the lists, the prefill ids from agentInfo are matched at the
                // province and city levels. The loops do not break, so a later match overwrites an
                // earlier one.
                for (int i = 0; i < list.size();i++) {//遍历省份
                    if (agentInfo != null && list.get(i).getaId().equals(agentInfo.getProvinceId()))
                        chosenProvince = list.get(i);
                    ArrayList<IndexBean.CityInfo> CityList = new ArrayList<IndexBean.CityInfo>();//该省的城市列表（第二级）
                    ArrayList<ArrayList<IndexBean.AreaInfo>> area = new ArrayList<ArrayList<IndexBean.AreaInfo>>();//该省的所有地区列表（第三极）
                    LogUtils.e("省---" + list.get(i).getName());
                    for (int j = 0; j < list.get(i).getChildList().size(); j++) {//遍历该省份的所有城市
                        if (agentInfo != null && list.get(i).getChildList().get(j).getaId().equals(agentInfo.getCityId())){
                            chosenCity = list.get(i).getChildList().get(j);
                            if (chosenCity.getChildList() != null && !chosenCity.getChildList().isEmpty()){
                                // Finds the prefilled district inside the matched city; the last
                                // district whose id matches wins.
                                for (int k =0;k<chosenCity.getChildList().size();k++){
                                    if (chosenCity.getChildList().get(k).getaId().equals(agentInfo.getAreaId()))
                                        chosenArea = chosenCity.getChildList().get(k);
                                }

                            }else {
                                // When the prefilled city has no districts, chosenArea gets an empty
                                // placeholder instead of staying null. Later code then sees a
                                // district with an empty id and name.
                                IndexBean bean = new IndexBean(null,null,null,null);
                                chosenArea = bean.new AreaInfo("","");
                            }
                        }

                        IndexBean.CityInfo city = list.get(i).getChildList().get(j);
                        CityList.add(city);
                        LogUtils.e("市---" + city.getName());
                        ArrayList<IndexBean.AreaInfo> city_AreaList = new ArrayList<IndexBean.AreaInfo>();//该城市的所有地区列表
                        // A city with no districts gets one placeholder entry, so the third wheel
                        // has an item at every city index. E.g. a city with zero districts yields
                        // a list of size one.
                        if (list.get(i).getChildList().get(j).getChildList() == null ||
                                list.get(i).getChildList().get(j).getChildList().size() == 0) {
                            IndexBean bean = new IndexBean(null,null,null,null);
                            city_AreaList.add(bean.new AreaInfo("",""));
                        } else {
                            city_AreaList.addAll(list.get(i).getChildList().get(j).getChildList());
                            for (int k = 0; k < list.get(i).getChildList().get(j).getChildList().size(); k++) {
                                IndexBean.AreaInfo area1 = list.get(i).getChildList().get(j).getChildList().get(k);
                                LogUtils.e("区---" + area1.getName());
                            }
                        }
                        area.add(city_AreaList);//添加该省所有地区数据
                    }
                    // cityLists and areaLists are indexed like list. Entry i holds province i's
                    // cities, and areaLists.get(i).get(j) holds the districts of city j.
                    cityLists.add(CityList);
                    areaLists.add(area);
                }
                // Final copies let the lambda hand the results to the main thread.
                final IndexBean.ProvinceInfo province = chosenProvince;
                final IndexBean.CityInfo city = chosenCity;
                final IndexBean.AreaInfo district = chosenArea;
                runOnUiThread(() -> {
                    optionsProvince = (ArrayList<IndexBean.ProvinceInfo>) list;
                    optionsCity = cityLists;
                    optionsArea = areaLists;
                    provinceInfo = province;
                    cityInfo = city;
                    areaInfo = district;
                });
            }
        });
    }


    /**
     * Enables submission only when all of these hold: name, ID card and bank card are non-empty,
     * the region text is shown, a type, province and city are set, the protocol is ticked, and the
     * last verification allowed applying. A district is not required. The returned boolean matches
     * the button state.
     */
    private boolean checkApply() {
        // Logs each condition on its own line, so you can see which one keeps the button disabled.
        LogUtils.e("editBankCard.getEditableText().length() > 0?" + (editBankCard.getEditableText().length() > 0));
        LogUtils.e("editRealName.getEditableText().length() > 0?" + (editRealName.getEditableText().length() > 0));
        LogUtils.e("editIDCard.getEditableText().length() > 0?" + (editIDCard.getEditableText().length() > 0));
        LogUtils.e("mAgentTypeInfo==null?" + (mAgentTypeInfo == null));
        LogUtils.e("provinceInfo==null?" + (provinceInfo == null));
        LogUtils.e("cityInfo==null?" + (cityInfo == null));
        LogUtils.e("areaInfo==null?" + (areaInfo == null));
        LogUtils.e("isApply?" + isApply);
        LogUtils.e("checkProtocol.isChecked()?" + (checkProtocol.isChecked()));
        if (editRealName.getEditableText().length() > 0 && editIDCard.getEditableText().length() > 0
                && editBankCard.getEditableText().length() > 0 && tvAgentsArea.getText().length() > 0
                && mAgentTypeInfo != null && provinceInfo != null && cityInfo != null
                && checkProtocol.isChecked() && isApply) {
            tvApply.setClickable(true);
            tvApply.setBackgroundResource(R.drawable.btn_background_primary);
            return true;
        } else {
            tvApply.setClickable(false);
            tvApply.setBackgroundResource(R.drawable.btn_background_gary2);
            return false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps pending requests from calling back into the destroyed screen.
        if (protocolSubscriber != null)
            protocolSubscriber.unSubscribe();
        if (applySubscriber != null)
            applySubscriber.unSubscribe();
        if (typeSubscriber != null)
            typeSubscriber.unSubscribe();
        if (verifySubscriber != null)
            verifySubscriber.unSubscribe();
    }
}
