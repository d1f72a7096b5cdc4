/*
 * Lets the user compare two schools side by side. The user types a name in one of two header
 * inputs and taps its icon. getSchools searches the server, and the chooser dialog stores the
 * picked school's id and type for that slot. Editing an input afterwards drops its id, so the send
 * button only proceeds once both slots hold a fresh pick. startCompare sends both ids and types to
 * the server, and initListValues turns the two returned schools into one labelled row per compared
 * property in the shared list behind the adapter.
 */
package org.lannerel.android.School.wx.module.primary_school;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import org.lannerel.android.School.wx.module.primary_school.adapter.PrimarySchoolCompareResultAdapter;
import org.lannerel.android.School.wx.module.primary_school.model.CompareResultItemModel;
import org.lannerel.android.School.wx.module.primary_school.model.CompareResultModel;
import org.lannerel.android.School.wx.module.primary_school.model.CompareResultShowModel;
import org.lannerel.android.School.wx.module.primary_school.model.SchoolCompareModel;
import org.lannerel.android.School.wx.module.primary_school.model.SchoolItemModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PrimarySchoolCompareActivity extends BaseActivity {

    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.mlv_school_compare)
    ListView mlvSchoolCompare;
    TextView tvSchoolCompareSend;
    /**
     * Never assigned in this class, so every name search is sent with an empty city filter.
     */
    private String cityCode = "";
    @InjectView(R.id.ll_school_compare_result)
    LinearLayout llSchoolCompareResult;
    EditText tvPrimarySchoolCompareFirst;
    EditText tvPrimarySchoolCompareTwo;
    ImageView ivPrimarySchoolOne;
    ImageView ivPrimarySchoolTwo;
    View headerView;
    DialogUtils dialogUtils;
    /**
     * An empty string means no school is chosen for that slot. The chooser callback sets these
     * ids, and the input watchers clear them on any edit.
     */
    String idOne = "";
    String idTwo = "";
    /**
     * Kept in step with idOne and idTwo and sent alongside them in startCompare.
     */
    String schoolTypeOne = "";
    String schoolTypeTwo = "";


    PrimarySchoolCompareResultAdapter adapter;

    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and then
     * signalled with notifyDataSetChanged rather than replaced.
     */
    List<CompareResultShowModel> list = new ArrayList<>();
    /**
     * Row labels for the comparison. Their count sets how many rows initListValues builds.
     */
    String[] types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_school_compare);
        // Must run before initViews, which reads the injected title and list views.
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        dialogUtils = new DialogUtils();
        //初始化 比较数据
        types = getResources().getStringArray(R.array.primary_school_compare_result);
        tvAppTitle.setText(getResources().getString(R.string.primary_school_compare_title));
        // Creates headerView and must run before addHeaderView, which would otherwise receive
        // null.
        initTop();
        // The header is added before setAdapter, which older Android versions require for a
        // ListView.
        mlvSchoolCompare.addHeaderView(headerView);
        adapter = new PrimarySchoolCompareResultAdapter(this, list);
        mlvSchoolCompare.setAdapter(adapter);
    }

    private void initTop() {
        // Inflated without a parent because the ListView attaches it as a header afterwards.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_primary_school_compare_top, null);
        tvPrimarySchoolCompareFirst = (EditText) headerView.findViewById(R.id.tv_primary_school_compare_first);
        ivPrimarySchoolOne = (ImageView) headerView.findViewById(R.id.iv_primary_school_one);
        tvPrimarySchoolCompareTwo = (EditText) headerView.findViewById(R.id.tv_primary_school_compare_two);
        ivPrimarySchoolTwo = (ImageView) headerView.findViewById(R.id.iv_primary_school_two);
        tvSchoolCompareSend = (TextView) headerView.findViewById(R.id.tv_school_compare_send);
        tvPrimarySchoolCompareFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, even retyping the same name, clears the chosen id, so sending requires
                // picking from the dialog again.
                idOne = "";
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvPrimarySchoolCompareTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                idTwo = "";
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivPrimarySchoolOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String schoolOne = tvPrimarySchoolCompareFirst.getText().toString().trim();
                // The name is trimmed first, so input of only spaces counts as empty.
                if ("".equals(schoolOne)) {
                    Util.toastMsg("请输入学校名称");
                } else {
                    // The slot number 1 travels through the dialog and comes back to
                    // onChooseSchool to select which input to fill.
                    getSchools(schoolOne, 1);
                }


            }
        });
        ivPrimarySchoolTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String schoolTwo = tvPrimarySchoolCompareTwo.getText().toString().trim();
                if ("".equals(schoolTwo)) {
                    Util.toastMsg("请输入学校名称");
                } else {
                    getSchools(schoolTwo, 2);
                }

            }
        });
        tvSchoolCompareSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查参数
                String schoolOne = tvPrimarySchoolCompareFirst.getText().toString().trim();
                String schoolTwo = tvPrimarySchoolCompareTwo.getText().toString().trim();
                // Names are checked before ids. Each failed check also clears the displayed rows
                // so old results are not left beside changed inputs.
                if ("".equals(schoolOne)) {
                    Util.toastMsg("请输入第一所学校名称");
                    list.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                if ("".equals(schoolTwo)) {
                    Util.toastMsg("请输入第二所学校名称");
                    list.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                if ("".equals(idOne)) {
                    Util.toastMsg("请选择第一所学校");
                    list.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                if ("".equals(idTwo)) {
                    Util.toastMsg("请选择第二所学校");
                    list.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                //开始比较
                startCompare();
            }
        });
    }

    @OnClick({R.id.iv_app_back, R.id.tv_app_title})
    void onClick(View view) {
        // The back icon and the title both close the screen.
        switch (view.getId()) {
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.tv_app_title:
                finish();
                break;
        }
    }

    /**
     * 获取小学列表
     */
    private void getSchools(String schoolName, final int type) {
        // Every path through either callback closes this loading dialog again.
        dialogLoading.startLodingDialog();
        service.toComparisonBySchoolName(AuthUtil.getAuth(), schoolName,
                cityCode, new Callback<SchoolCompareModel>() {
                    @Override
                    public void success(SchoolCompareModel schoolCompareModel, Response response) {
                        try {
                            dialogLoading.stopLodingDialog();
                            dialogLoading.stopLodingDialog();
                            if (schoolCompareModel != null) {
                                // Only response code "1000" is handled. Any other code or a null
                                // body just closes the loader without a message.
                                if ("1000".equals(schoolCompareModel.getCode())) {
                                    if (schoolCompareModel.getList() == null || schoolCompareModel.getList().size() == 0) {
                                        Util.toastMsg("搜索不到含有该关键字的学校，请检查");
                                    } else {
                                        showChooseDialog(schoolCompareModel.getList(), type);
                                    }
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
                            // Network and HTTP failures are reported to the user through the
                            // shared error toast helper.
                            NetErrorUtil.tostError(error);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 显示选择dialog
     */
    private void showChooseDialog(List<SchoolItemModel> schoolItemModels, int type) {
        dialogUtils.showChooseSchool(PrimarySchoolCompareActivity.this, type,
                "选择学校", schoolItemModels, new DialogUtils.OnChooseCompareSchoolListener() {
                    @Override
                    public void onChooseSchool(SchoolItemModel schoolInfo, int type) {
                        // A type other than 1 or 2 changes nothing.
                        switch (type) {
                            case 1:
                                // setText fires the watcher, which blanks idOne, so the id has to
                                // be assigned after this line or the pick would be lost.
                                tvPrimarySchoolCompareFirst.setText(schoolInfo.getShortName());
                                idOne = schoolInfo.getSchoolId();
                                schoolTypeOne = schoolInfo.getSchoolType();
                                break;
                            case 2:
                                // The same ordering applies here: setText clears idTwo through the
                                // watcher before the new id is stored.
                                tvPrimarySchoolCompareTwo.setText(schoolInfo.getShortName());
                                idTwo = schoolInfo.getSchoolId();
                                schoolTypeTwo = schoolInfo.getSchoolType();
                                break;
                        }
                    }
                });


    }

    /**
     * 开始比较
     */

    private void startCompare() {
        dialogLoading.startLodingDialog();
        // Ids and types are each joined with a comma in slot order. For example, ids 12 and 34
        // with types A and B are sent as "12,34" and "A,B".
        service.toSchoolComparison(AuthUtil.getAuth(), idOne + "," + idTwo, schoolTypeOne + "," + schoolTypeTwo, new Callback<CompareResultModel>() {
            @Override
            public void success(CompareResultModel compareResultModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (compareResultModel != null) {
                        if ("1000".equals(compareResultModel.getCode())) {
                            if (compareResultModel.getList() != null) {
                                // A list without both schools leaves the result area unchanged
                                // and shows nothing.
                                if (compareResultModel.getList().size() > 1) {
                                    //按列表中的顺序显示
                                    llSchoolCompareResult.setVisibility(View.VISIBLE);
                                    // Relies on entries 0 and 1 of the returned list being the two
                                    // schools in column order.
                                    initListValues(compareResultModel);
                                }
                            }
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

    /**
     * Rebuilds the comparison rows. Column one takes entry 0 of the response list and column two
     * takes entry 1, with one property per label index.
     */
    private void initListValues(CompareResultModel compareResultModel) {
        //先清空列表
        list.clear();
        // Label indices 0 to 6 each map to one property. With seven labels, seven rows result.
        // Extra labels get no row because the switch has no default, and fewer labels give fewer
        // rows.
        for (int i = 0; i < types.length; i++) {
            CompareResultShowModel model = new CompareResultShowModel();
            //设置类型名称
            model.setTypeName(types[i]);
            switch (i) {
                case 0:
                    // Row 0 compares the schools' short names.
                    model.setOneValue(compareResultModel.getList().get(0).getShortName());
                    model.setTwoValue(compareResultModel.getList().get(1).getShortName());
                    list.add(model);
                    break;
                case 1:
                    // Row 1 holds the click counts.
                    model.setOneValue(compareResultModel.getList().get(0).getClickNum());
                    model.setTwoValue(compareResultModel.getList().get(1).getClickNum());
                    list.add(model);
                    break;
                case 2:
                    // Row 2 holds the fee values.
                    model.setOneValue(compareResultModel.getList().get(0).getFee());
                    model.setTwoValue(compareResultModel.getList().get(1).getFee());
                    list.add(model);
                    break;
                case 3:
                    // Row 3 holds the faculty values.
                    model.setOneValue(compareResultModel.getList().get(0).getFaculty());
                    model.setTwoValue(compareResultModel.getList().get(1).getFaculty());
                    list.add(model);
                    break;
                case 4:
                    // Row 4 holds the tag values.
                    model.setOneValue(compareResultModel.getList().get(0).getTags());
                    model.setTwoValue(compareResultModel.getList().get(1).getTags());
                    list.add(model);
                    break;
                case 5:
                    // Row 5 holds the middle-school values.
                    model.setOneValue(compareResultModel.getList().get(0).getMiddleSchool());
                    model.setTwoValue(compareResultModel.getList().get(1).getMiddleSchool());
                    list.add(model);
                    break;
                case 6:
                    // Row 6 holds the build values.
                    model.setOneValue(compareResultModel.getList().get(0).getBuildDt());
                    model.setTwoValue(compareResultModel.getList().get(1).getBuildDt());
                    list.add(model);
                    break;

            }

        }
        // Called once after the whole list is rebuilt, so the ListView redraws the new rows
        // together.
        adapter.notifyDataSetChanged();
    }
}
