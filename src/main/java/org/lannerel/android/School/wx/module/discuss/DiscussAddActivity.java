/*
 * Screen for writing a message-board post tied to a school. onCreate binds the views and calls
 * initViews. initViews reads the launch mode from the intent, optionally presets the school,
 * starts loading regions with their schools, and hooks a live remaining-character counter to the
 * input. The loaded lists feed the school-picker dialog, whose callback rewrites the same ids a
 * preset would set. Pressing send trims the text, rejects an empty post and otherwise submits
 * those ids with the content; a successful save closes this screen, and in one mode the detail
 * screen beneath it as well.
 */
package org.lannerel.android.School.wx.module.discuss;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alvitia.android.core.util.AppManager;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.Dialog.DialogUtils;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.model.DescModel;
import org.lannerel.android.School.wx.module.discuss.model.DiscussRegionItemModel;
import org.lannerel.android.School.wx.module.discuss.model.DiscussRegionModel;
import org.lannerel.android.School.wx.module.discuss.model.DiscussSchoolItemModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DiscussAddActivity extends BaseActivity {

    @InjectView(R.id.tv_app_title)            TextView    tvAppTitle;
    @InjectView(R.id.tv_discuss_add_school)   TextView    tvDiscussAddSchool;
    @InjectView(R.id.tv_discuss_add_input_num)TextView    tvDiscussAddInputNum;
    @InjectView(R.id.et_discuss_add_input)    EditText    etDiscussAddInput;
    @InjectView(R.id.tv_discuss_add_send)     TextView    tvDiscussAddSend;

    /**
     * These ids come either from the intent in mode 1 or from the picker callback, whichever
     * happened last.
     */
    private String              regionAddressId;
    private String              typeId;
    private String              messageBoardType;
    private String              cityCode;
    private String              content;
    /**
     * Launch mode read from the intent extra, -1 when absent. 1 means the caller already chose the
     * school, and the value also decides what closes after a successful save.
     */
    private int type;
    /**
     * Parallel lists for the picker: schoolModels at index i holds the schools of regionModels at
     * index i.
     */
    List<DiscussRegionItemModel> regionModels = new ArrayList<DiscussRegionItemModel>();
    List<List<DiscussSchoolItemModel>> schoolModels = new ArrayList<List<DiscussSchoolItemModel>>();
    private String schoolShort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_add);
        // The views must be injected before initViews, which writes to them straight away.
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        tvAppTitle.setText(getResources().getString(R.string.discuss_add_title));
        type = getIntent().getIntExtra("intentType",-1);
        switch (type){
            case 1://school already chosen by the caller
                schoolShort = getIntent().getStringExtra("schoolShortName");
                messageBoardType = getIntent().getStringExtra("schoolType");
                regionAddressId = getIntent().getStringExtra("regionId");
                typeId = getIntent().getStringExtra("schoolId");
                tvDiscussAddSchool.setText(schoolShort);
                break;
        }
        // The fetch runs in every mode, so the picker can still replace a preset school.
        getRegionAndSchools();

        etDiscussAddInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the trimmed text, so leading and trailing spaces are not
                // counted: typing "  hello " shows 300 - 5 = 295.
                String content = etDiscussAddInput.getText().toString().trim();
                tvDiscussAddInputNum.setText(300 - content.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void getRegionAndSchools() {
        dialogLoading.startLodingDialog();
        service.chooseRegionAddrAndSchools(AuthUtil.getAuth(),
                cityCode,new Callback<DiscussRegionModel>() {
            @Override
            public void success(DiscussRegionModel discussRegionModel, Response response) {
                try{
                    dialogLoading.stopLodingDialog();
                    // A null model, a null list or an empty list leaves both picker lists empty;
                    // the loading dialog has already been stopped in each case.
                    if(null!=discussRegionModel &&null!=discussRegionModel.getList()&&discussRegionModel.getList().size()!=0){
                        regionModels.addAll(discussRegionModel.getList());

                        for(DiscussRegionItemModel itemModel:discussRegionModel.getList()){
                            // A region without schools gets an empty list so that schoolModels
                            // stays index-aligned with regionModels: region A with 2 schools and
                            // region B with none give [[2 items], []].
                            if(null != itemModel.getSchools() && itemModel.getSchools().size()!=0){
                                schoolModels.add(itemModel.getSchools());
                            }else{
                                List<DiscussSchoolItemModel> models = new ArrayList<DiscussSchoolItemModel>();
                                schoolModels.add(models);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                try{
                    dialogLoading.stopLodingDialog();
                    // On a network failure the lists stay empty and nothing here retries.
                    NetErrorUtil.tostError(retrofitError);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void addComment() {
        dialogLoading.startLodingDialog();
        service.saveMessageBoard(AuthUtil.getAuth(),
                typeId,
                content,
                regionAddressId,
                messageBoardType,
                cityCode,new Callback<DescModel>() {
                    @Override

                    public void success(DescModel descModel, Response response) {
                        try{
                            dialogLoading.stopLodingDialog();
                            // A null body stops the dialog but shows no message.
                            if(null!=descModel){
                                // Only code "1000" counts as success; any other code just shows
                                // the server's description and keeps the screen open for another
                                // try.
                                if("1000".equals(descModel.getCode())){
                                    switch (type){
                                        // Mode 1 also closes the open DiscussDetailActivity
                                        // through AppManager, together with this screen.
                                        case 1:
                                            finish();
                                            AppManager.getAppManager().finishActivity(DiscussDetailActivity.class);
                                            break;
                                        case 2:
                                            finish();
                                            break;
                                    }
                                    // The description is toasted after finish(); modes other than
                                    // 1 and 2 reach this point without closing anything.
                                    Util.toastMsg(descModel.getDesc());
                                }else{
                                    Util.toastMsg(descModel.getDesc());
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        try{
                            dialogLoading.stopLodingDialog();
                            NetErrorUtil.tostError(retrofitError);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_app_back,R.id.tv_app_title,R.id.tv_discuss_add_school,R.id.tv_discuss_add_send})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_app_back:
                finish();
                break;
            // Tapping the title also closes the screen, the same as the back icon.
            case R.id.tv_app_title:
                finish();
                break;
            case R.id.tv_discuss_add_school:
                DialogUtils dialogUtils = new DialogUtils();
                // The picker gets the lists as loaded so far, which are empty if the fetch has not
                // finished or has failed.
                dialogUtils.showChooseDiscussSchool(this, regionModels, schoolModels, new DialogUtils.OnChooseSchoolListener() {
                    @Override
                    public void onChooseSchool(String regionId,DiscussSchoolItemModel schoolItemModel) {
                        // Choosing a school overwrites any ids set from the intent, so the latest
                        // choice is what addComment sends.
                        tvDiscussAddSchool.setText(schoolItemModel.getShortName());
                        typeId = schoolItemModel.getSchoolId();
                        regionAddressId = regionId;
                        messageBoardType = schoolItemModel.getSchoolType();
                    }
                });
                break;
            case R.id.tv_discuss_add_send:
                // The trimmed text is stored in the field because addComment reads content instead
                // of taking it as an argument. Input made only of whitespace trims to empty and is
                // rejected here.
                content = etDiscussAddInput.getText().toString().trim();
                if("".equals(content)){
                    Util.toastMsg("请输入留言内容");
                    break;
                }else{
                    addComment();
                }
                break;
        }
    }
}
