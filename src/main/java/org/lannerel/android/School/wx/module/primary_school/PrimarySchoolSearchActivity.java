/*
 * Lets the user search schools by name and open one in a detail screen. Tapping the search button
 * runs validation. Only when the name field passes its Required rule does onValidationSucceeded
 * store the trimmed text and call searchSchool. searchSchool replaces list with the results and
 * refreshes the adapter bound to it. Picking a row starts PrimarySchoolDetailActivity for a
 * result, and a matching result code repeats the search through validate.
 */
package org.lannerel.android.School.wx.module.primary_school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.ValidatorControllor;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.primary_school.adapter.PrimarySchoolAdapter;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolItemModel;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class  PrimarySchoolSearchActivity extends BaseActivity implements Validator.ValidationListener{
    PrimarySchoolAdapter adapter;
    String cityCode = "";       //城市编码
    /**
     * Set only in onValidationSucceeded, so every searchSchool call follows a passed validation.
     */
    String searchName;
    /**
     * Created in initViews with this activity as its listener. Each validate() call reports back
     * through onValidationSucceeded or onValidationFailed.
     */
    Validator validator;
    
    List<PrimarySchoolItemModel> list = new ArrayList<PrimarySchoolItemModel>();
    /**
     * The validator checks this Required rule, and a failure is shown through ValidatorControllor
     * with the given message.
     */
    @InjectView(R.id.et_primary_school_search)
    @Required(message="请输入学校名称",order=1)
    EditText etPrimarySchoolSearch;
    @InjectView(R.id.tv_primary_school_search)
    TextView tvPrimarySchoolSearch;
    @InjectView(R.id.xlv_primary_school_search)
    XListView xlvPrimarySchoolSearch;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_school_search);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews(){
        validator = ValidatorControllor.initValidator(this);
        adapter = new PrimarySchoolAdapter(this, list);
        xlvPrimarySchoolSearch.setAdapter(adapter);
        xlvPrimarySchoolSearch.setPullRefreshEnable(false);
        // Both pull gestures are off, because a search request sends no page parameters and
        // returns its results in one reply.
        xlvPrimarySchoolSearch.setPullLoadEnable(false);
    }

    /**
     * Sends searchName and cityCode. Any successful HTTP reply clears list first, even one with a
     * null body or a code other than "1000", so earlier results disappear. Rows are added only for
     * "1000".
     */
    private void searchSchool(boolean isMore){
        dialogLoading.startLodingDialog();
        service.getSchoolsBySearch(AuthUtil.getAuth(), searchName, cityCode, new retrofit.Callback<PrimarySchoolModel>() {

            @Override
            public void success(PrimarySchoolModel primarySchoolModel, Response response) {
                try{
                    dialogLoading.stopLodingDialog();
                    list.clear();
                    if(primarySchoolModel!=null){
                        if("1000".equals(primarySchoolModel.getCode())){
                            if(primarySchoolModel.getList() == null || primarySchoolModel.getList().size() == 0){
                                Util.toastMsg("查询无结果");
                            }else{
                                for(int i=0;i<primarySchoolModel.getList().size();i++){
                                    PrimarySchoolItemModel primarySchoolItemModel = primarySchoolModel.getList().get(i);
                                    // Each row's schoolName is overwritten with its short name, so
                                    // anything reading schoolName sees the short form.
                                    primarySchoolItemModel.setSchoolName(primarySchoolItemModel.getShortName());
                                    list.add(primarySchoolItemModel);
                                }
                            }
                            
                        }else{
                            Util.toastMsg(primarySchoolModel.getDesc());
                        }
                    }
                    // Called on every success path, because list was cleared above even when
                    // nothing was added.
                    adapter.notifyDataSetChanged();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            
            @Override
            public void failure(RetrofitError error) {
                try{
                    // On failure, list and the adapter are not touched, so the previous results
                    // stay on screen.
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(error);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    
    @OnClick({R.id.iv_primary_school_search_back,R.id.tv_primary_school_search})
    void onClick(View v){
        switch(v.getId()){
        case R.id.tv_primary_school_search:
            validator.validate();
            break;
        case R.id.iv_primary_school_search_back:
            finish();
            break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20 is the request code that onItemClick uses. A result code of 30 from that screen
        // triggers validation again, which re-reads the field, so any edit made to the text is
        // searched.
        if(requestCode == 20 && resultCode == 30){
            validator.validate();
        }
    }
    
    @OnItemClick(R.id.xlv_primary_school_search)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through parent.getAdapter() rather than list, so the list view's own
        // adapter maps the clicked position.
        PrimarySchoolItemModel primarySchoolItemModel = (PrimarySchoolItemModel) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this,PrimarySchoolDetailActivity.class);
        intent.putExtra("schoolType", primarySchoolItemModel.getSchoolType());
        intent.putExtra("schoolId", primarySchoolItemModel.getSchoolId());
        // The detail screen receives the school's type and id as extras. Starting it for a result
        // lets onActivityResult rerun the search when it returns.
        startActivityForResult(intent,20);
    }

    @Override
    public void onValidationSucceeded() {
        // Trimmed before it is stored, so surrounding spaces are never sent to the search.
        searchName = etPrimarySchoolSearch.getText().toString().trim();
        searchSchool(false);
    }

    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        ValidatorControllor.onValidationFailed(failedView, failedRule);
    }

}
