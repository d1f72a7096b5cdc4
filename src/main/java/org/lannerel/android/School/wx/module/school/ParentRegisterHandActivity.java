/*
 * Collects a manual registration in steps and sends it in one request. Tapping the school field
 * runs two chained requests: findCommonOrgType fills a picker of types, and the chosen type is
 * passed to toMySchoolList, whose picked class sets mySchoolId and the field text. The date picker
 * sets gotoSchoolDt, and the relationship dialog reports back through onResult, which sets
 * relationShip. register checks these three values and both names, then sends the form and closes
 * the screen only when the reply code is "1000". Every request starts the shared loading dialog
 * and stops it in both success and failure.
 */
package org.lannerel.android.School.wx.module.school;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.Dialog.DialogUtils;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.model.DescModel;
import org.lannerel.android.School.wx.module.school.model.SchoolInfoItemClassModel;
import org.lannerel.android.School.wx.module.school.model.SchoolInfoModel;
import org.lannerel.android.School.wx.module.school.model.SchoolTypeModel;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.util.RelationUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 家长手动注册: the parent picks the organisation type and class, fills in the names, the
 * student's gender and school start date and the relationship, and sends parentManuallyRegister.
 */
public class ParentRegisterHandActivity extends BaseActivity implements View.OnClickListener, DialogUtils.OnResultListener {

    TextView tvSchool;
    EditText etParentName;
    EditText etStudentName;
    RadioButton rbMale;
    TextView tvDate;
    TextView tvRelation;

    /**
     * Form state filled by the pickers rather than typed; each stays null until its picker
     * reports, and register refuses to send while any is empty.
     */
    String mySchoolId;
    String gotoSchoolDt;
    String relationShip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_parent_register_hand);
        ((TextView) findViewById(R.id.tv_app_title)).setText(R.string.school_parent_hand_register);
        tvSchool = (TextView) findViewById(R.id.tv_hand_school);
        etParentName = (EditText) findViewById(R.id.et_hand_parent_name);
        etStudentName = (EditText) findViewById(R.id.et_hand_student_name);
        rbMale = (RadioButton) findViewById(R.id.rb_hand_male);
        tvDate = (TextView) findViewById(R.id.tv_hand_date);
        tvRelation = (TextView) findViewById(R.id.tv_hand_relation);
        findViewById(R.id.iv_app_back).setOnClickListener(this);
        tvSchool.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        tvRelation.setOnClickListener(this);
        findViewById(R.id.tv_hand_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.tv_hand_school:
                chooseOrgType();
                break;
            case R.id.tv_hand_date:
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months are zero-based, so one is added: month 0 with day 5
                        // becomes "-01-05" after the four-digit year. The resulting yyyy-MM-dd
                        // text is both shown and sent; Locale.CHINA keeps the digit format fixed
                        // whatever the device locale.
                        gotoSchoolDt = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
                        tvDate.setText(gotoSchoolDt);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tv_hand_relation:
                // A fresh DialogUtils on each tap; the picked label comes back through onResult,
                // which stores it in relationShip.
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.showRelationShipDialog(this, tvRelation, 0, getResources().getStringArray(R.array.school_parent_relationship));
                dialogUtils.setOnResultListener(this);
                break;
            case R.id.tv_hand_submit:
                register();
                break;
        }
    }

    /**
     * Loads the organisation types and lets the parent pick one; the classes of that type follow.
     */
    private void chooseOrgType() {
        // Started here and stopped first in both callbacks, so the spinner closes whatever the
        // outcome.
        dialogLoading.startLodingDialog();
        service.findCommonOrgType(AuthUtil.getAuth(), new Callback<SchoolTypeModel>() {
            @Override
            public void success(SchoolTypeModel typeModel, Response response) {
                dialogLoading.stopLodingDialog();
                // Code "1000" with a non-null list is the only case that opens the picker; any
                // other non-null reply shows its desc, and a null reply shows nothing.
                if (typeModel != null && "1000".equals(typeModel.getCode()) && typeModel.getList() != null) {
                    final List<String> types = typeModel.getList();
                    new AlertDialog.Builder(ParentRegisterHandActivity.this)
                            .setItems(types.toArray(new String[types.size()]), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The chosen type string, not its index, is passed on to load
                                    // that type's classes.
                                    chooseClass(types.get(which));
                                }
                            }).show();
                } else if (typeModel != null) {
                    Util.toastMsg(typeModel.getDesc());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading.stopLodingDialog();
                NetErrorUtil.tostError(error);
            }
        });
    }

    /**
     * Second step of the school choice: loads the classes for the given organisation type and lets
     * the parent pick one. Picking replaces mySchoolId; dismissing the dialog leaves any earlier
     * choice in place.
     */
    private void chooseClass(String commonOrgType) {
        dialogLoading.startLodingDialog();
        service.toMySchoolList(AuthUtil.getAuth(), commonOrgType, new Callback<SchoolInfoModel>() {
            @Override
            public void success(SchoolInfoModel infoModel, Response response) {
                dialogLoading.stopLodingDialog();
                if (infoModel != null && "1000".equals(infoModel.getCode()) && infoModel.getList() != null) {
                    final List<SchoolInfoItemClassModel> classes = infoModel.getList();
                    // Names are copied into an array in list order, so the dialog's index "which"
                    // maps straight back to the same entry of classes.
                    String[] names = new String[classes.size()];
                    for (int i = 0; i < names.length; i++) {
                        names[i] = classes.get(i).getClassName();
                    }
                    new AlertDialog.Builder(ParentRegisterHandActivity.this)
                            .setItems(names, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The class entry's mySchoolId, not its name, is what register
                                    // sends.
                                    mySchoolId = classes.get(which).getMySchoolId();
                                    tvSchool.setText(classes.get(which).getClassName());
                                }
                            }).show();
                } else if (infoModel != null) {
                    Util.toastMsg(infoModel.getDesc());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading.stopLodingDialog();
                NetErrorUtil.tostError(error);
            }
        });
    }

    /**
     * Names are trimmed first, so input of only spaces counts as empty; if any of the five values
     * is empty a toast asks for complete information and no request is made.
     */
    private void register() {
        String parentName = etParentName.getText().toString().trim();
        String studentName = etStudentName.getText().toString().trim();
        if (Util.isempty(mySchoolId) || Util.isempty(parentName) || Util.isempty(studentName)
                || Util.isempty(gotoSchoolDt) || Util.isempty(relationShip)) {
            Util.toastMsg("请填写完整信息");
            return;
        }
        // Both the gender label and the relationship label are converted by RelationUtils before
        // sending; a checked male button gives "男", anything else gives "女".
        String gender = RelationUtils.changeSex(rbMale.isChecked() ? "男" : "女");
        dialogLoading.startLodingDialog();
        service.parentManuallyRegister(AuthUtil.getAuth(), mySchoolId, parentName, studentName, gender, gotoSchoolDt,
                RelationUtils.changeRelation(relationShip), new Callback<DescModel>() {
                    @Override
                    public void success(DescModel descModel, Response response) {
                        dialogLoading.stopLodingDialog();
                        if (descModel != null) {
                            // The server's desc is shown for every non-null reply; only code
                            // "1000" also closes the screen, so on any other code the form stays
                            // open for correction.
                            Util.toastMsg(descModel.getDesc());
                            if ("1000".equals(descModel.getCode())) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialogLoading.stopLodingDialog();
                        NetErrorUtil.tostError(error);
                    }
                });
    }

    @Override
    public void onResult(View view, int position, String result) {
        // Called by DialogUtils with the chosen label; it is kept as shown and converted only at
        // send time in register.
        relationShip = result;
        tvRelation.setText(result);
    }

    @Override
    public void onModelResult(View view, int position, Object result) {
    }
}
