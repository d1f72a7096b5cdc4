/*
 * Loads pending parent identity requests for the teacher's head-teacher school, groups them by the
 * entries of the server response, and lets the teacher approve or ignore each request. onCreate
 * sets the layout and binds the views, then initViews chooses the school id, attaches
 * ValidateAdapter to the shared parents and childs lists, and starts the load. Each loaded entry
 * adds one group to parents and one row list to childs, so the two lists share indexes. A
 * confirmed decision is posted to the server; on success the row is dropped from childs and every
 * group is expanded again.
 */
package org.lannerel.android.School.wx.module.school.validate;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.Dialog.DialogUtils;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.model.DescModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherSchoolItemModel;
import org.lannerel.android.School.wx.module.school.validate.adapter.ValidateAdapter;
import org.lannerel.android.School.wx.module.school.validate.model.ValidateItemModel;
import org.lannerel.android.School.wx.module.school.validate.model.ValidateItemParentModel;
import org.lannerel.android.School.wx.module.school.validate.model.ValidateModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TeacherValidateActivity extends BaseActivity implements ValidateAdapter.OnButtonClickListener {

    @InjectView(R.id.iv_app_back)
    ImageView ivAppBack;
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.elv_validate)
    ExpandableListView elvValidate;
    /**
     * Group entries, filled in place by getValidateParent and given to the adapter at creation;
     * index i here pairs with index i in childs.
     */
    List<ValidateItemModel> parents = new ArrayList<>();
     /**
      * Row lists per group, kept index-aligned with parents; doValidte removes one row from an
      * inner list after a successful decision.
      */
     List<List<ValidateItemParentModel>> childs = new ArrayList<>();

     ValidateAdapter adapter;

     /**
      * School id of the first teaching school flagged as head teacher; stays null when the intent
      * has no model or no school matches, and is then sent as null in the query.
      */
     String mySchoolId;

    DialogUtils dialogUtils;

     /**
      * Teacher record read from the launching intent's "model" extra; may be null.
      */
     SchoolTeacherItemModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_validate);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews(){
        dialogUtils = new DialogUtils();
        model = (SchoolTeacherItemModel) getIntent().getSerializableExtra("model");
        if(model!=null&&model.getMyTeachSchools()!=null&&model.getMyTeachSchools().size()!=0){
            for(SchoolTeacherSchoolItemModel itemModel:model.getMyTeachSchools()){
                // Case-sensitive match against "TRUE"; the loop stops at the first match, so any
                // later head-teacher school is ignored.
                if("TRUE".equals(itemModel.getIsHeadTeacher())){
                    mySchoolId = itemModel.getMySchoolId();
                    break;
                }
            }
        }
        tvAppTitle.setText(getResources().getString(R.string.validate_title));
        adapter = new ValidateAdapter(this,childs,parents);
        elvValidate.setAdapter(adapter);
        // A null indicator hides the default expand arrow on group rows.
        elvValidate.setGroupIndicator(null);
        // Consuming every group click stops groups from collapsing, so rows stay visible once
        // expanded.
        elvValidate.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        adapter.setOnButtonClickListener(this);
        getValidateParent();
    }

    private void getValidateParent(){
        // Both callbacks stop this dialog first, on success and on failure.
        dialogLoading.startLodingDialog();
        service.findParentIdentityApproval(AuthUtil.getAuth(),mySchoolId,new Callback<ValidateModel>() {
            @Override
            public void success(ValidateModel validateModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    // Only code "1000" takes the data path; any other non-null response just shows
                    // its desc as a toast.
                    if(validateModel!=null&& "1000".equals(validateModel.getCode())){
                        if(validateModel.getList()!=null&&validateModel.getList().size()!=0){
                            // Appends rather than replaces; this runs once from initViews, when
                            // both lists are still empty.
                            parents.addAll(validateModel.getList());
                            for(ValidateItemModel model:validateModel.getList()){
                                if(model.getParentList()!=null&&model.getParentList().size()!=0){
                                    childs.add(model.getParentList());
                                }else{
                                    // keeps childs in step with parents: a group without requests has no rows
                                    childs.add(new ArrayList<ValidateItemParentModel>());
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // Expanding after notifyDataSetChanged ensures the new groups exist;
                            // for example three entries expand groups 0, 1 and 2.
                            for(int i=0;i<parents.size();i++){
                                elvValidate.expandGroup(i);
                            }
                        }
                    }else if(validateModel!=null){
                        Util.toastMsg(validateModel.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts one decision for one request: onAgreeClick passes "01" and onIgnoreClick passes "10"
     * as the state. The group and child positions only locate the row to remove locally on
     * success.
     */
    private void doValidte(final int groupPositon,final int childPositon,String parentIdentityId,String parentIdentityIdState){
        dialogLoading.startLodingDialog();
        service.parentIdentityApproval(AuthUtil.getAuth(), parentIdentityId, parentIdentityIdState, new Callback<DescModel>() {
            @Override
            public void success(DescModel descModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if(descModel!=null){
                        if("1000".equals(descModel.getCode())){
                            Util.toastMsg(descModel.getDesc());
                            // Removes by index from the inner list only; the group stays in
                            // parents even when its last row goes, so the indexes of the other
                            // groups do not shift.
                            childs.get(groupPositon).remove(childPositon);
                            adapter.notifyDataSetChanged();
                            // Expansion is reapplied for every group after the change
                            // notification.
                            for(int i=0;i<parents.size();i++){
                                elvValidate.expandGroup(i);
                            }
                        }else{
                            // A non-"1000" reply leaves the row in place and only shows the
                            // server's desc.
                            Util.toastMsg(descModel.getDesc());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.iv_app_back})
    void onClick(View view){
        // Only the back icon is routed here; it closes the screen.
        switch (view.getId()){
            case R.id.iv_app_back:
                finish();
                break;
        }
    }

    @Override
    public void onAgreeClick(final int groupPositon, final int childPosition) {
        // The row is read when the button is pressed, so its identity id is fixed before the
        // dialog appears.
        final ValidateItemParentModel parentModel = childs.get(groupPositon).get(childPosition);
        // Passes true to the dialog here and false for ignore; the listener sends the decision
        // with state "01".
        dialogUtils.showValidteDialog(this, "确认通过？", true, new DialogUtils.OnValidaterListener() {
            @Override
            public void onValidate(boolean isConfirm) {
                doValidte(groupPositon,childPosition,parentModel.getParentIdentityId(),"01");
            }
        });
    }

    @Override
    public void onIgnoreClick(final int groupPositon, final int childPosition) {
        // Same flow as onAgreeClick, but the dialog gets false and the decision is sent with state
        // "10".
        final ValidateItemParentModel parentModel = childs.get(groupPositon).get(childPosition);
        dialogUtils.showValidteDialog(this, "确认忽略？", false, new DialogUtils.OnValidaterListener() {
            @Override
            public void onValidate(boolean isConfirm) {
                doValidte(groupPositon,childPosition,parentModel.getParentIdentityId(),"10");
            }
        });
    }
}
