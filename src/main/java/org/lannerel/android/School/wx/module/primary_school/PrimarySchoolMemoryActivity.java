/*
 * Shows the memory tags of one school and keeps the list current. A logged-in user can add a new
 * tag of up to eight characters or agree with an existing one. onCreate binds the views, reads the
 * school from the "model" intent extra, puts the adapter over the shared list and starts the first
 * getTags request under the loading dialog. addTag and agreeTag each send a request; when the
 * response code is "1000" they clear the input and call getTags, which refills list and closes the
 * dialog. A send or item tap without a login opens LoginActivity instead.
 */
package org.lannerel.android.School.wx.module.primary_school;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.util.LoginUtils;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.model.DescModel;
import org.lannerel.android.School.wx.module.login.LoginActivity;
import org.lannerel.android.School.wx.module.main.view.MyGridView;
import org.lannerel.android.School.wx.module.primary_school.adapter.PrimarySchoolTagAdapter;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolDetailVoModel;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolTagItemModel;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolTagModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PrimarySchoolMemoryActivity extends BaseActivity {

    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.tv_primary_school_memory_school)
    TextView tvPrimarySchoolMemorySchool;
    @InjectView(R.id.mgv_memory_list)
    MyGridView mgvMemoryList;
    @InjectView(R.id.ll_memory_list)
    LinearLayout llMemoryList;
    @InjectView(R.id.tv_primary_school_memory_input_num)
    TextView tvPrimarySchoolMemoryInputNum;
    @InjectView(R.id.et_primary_school_memory_input)
    EditText etPrimarySchoolMemoryInput;
    @InjectView(R.id.tv_primary_school_memory_send)
    TextView tvPrimarySchoolMemorySend;

    /**
     * Comes in through the intent extra and supplies schoolId and schoolType. If the extra is
     * absent, both stay null and are sent as null in every school request.
     */
    PrimarySchoolDetailVoModel voModel;
    PrimarySchoolTagAdapter adapter;
    /**
     * Backing list shared with adapter. getTags replaces its contents in place and calls
     * notifyDataSetChanged, so the adapter keeps seeing the same instance.
     */
    List<PrimarySchoolTagItemModel> list = new ArrayList<>();

    private String schoolId;
    private String schoolType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_school_memory);
        // Must follow setContentView so the ids resolve, and must come before initViews, which
        // uses the bound fields.
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        tvAppTitle.setText(getResources().getString(R.string.primary_school_memory_title));

        // Read before getTags at the end of this method, because that request needs schoolType and
        // schoolId.
        voModel = (PrimarySchoolDetailVoModel) getIntent().getSerializableExtra("model");
        if (voModel != null) {
            schoolId = voModel.getSchoolId();
            schoolType = voModel.getSchoolType();
            tvPrimarySchoolMemorySchool.setText(voModel.getShortName());
        }
        setEditTextTextWatch();
        adapter = new PrimarySchoolTagAdapter(this, list);
        mgvMemoryList.setAdapter(adapter);
        // Whichever getTags callback runs closes the dialog opened here.
        dialogLoading.startLodingDialog();
        getTags();
    }

    /**
     * 字数限制
     */
    private void setEditTextTextWatch() {
        etPrimarySchoolMemoryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so leading and trailing spaces do not use up the
                // allowance; typing "abc" shows 8 - 3 = 5.
                String content = etPrimarySchoolMemoryInput.getText().toString().trim();
                tvPrimarySchoolMemoryInputNum.setText((8 - content.length()) + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                etPrimarySchoolMemoryInput.getText().toString().trim();
            }
        });
    }

    private void getTags() {
        // Serves both the first load and the refresh after an add or agree. Both callbacks close
        // the loading dialog, and this is what ends the dialog that addTag or agreeTag leave open
        // on success.
        service.getTags(AuthUtil.getAuth(), schoolType, schoolId, new Callback<PrimarySchoolTagModel>() {
            @Override
            public void success(PrimarySchoolTagModel primarySchoolTagModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (primarySchoolTagModel != null) {
                        // A code of "1000" is handled as success. Any other code only shows the
                        // server's desc and leaves the current list in place.
                        if ("1000".equals(primarySchoolTagModel.getCode())) {
                            // An empty or null list hides the container without clearing list, so
                            // earlier entries stay in the adapter but out of view.
                            if (primarySchoolTagModel.getList() != null && primarySchoolTagModel.getList().size() != 0) {
                                llMemoryList.setVisibility(View.VISIBLE);
                                list.clear();
                                list.addAll(primarySchoolTagModel.getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                llMemoryList.setVisibility(View.GONE);
                            }
                        } else {
                            Util.toastMsg(primarySchoolTagModel.getDesc());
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
     * Sets the counter back to the full allowance of 8 as the field is cleared. setText("") also
     * fires the watcher, which writes the same value.
     */
    private void resetViews() {
        etPrimarySchoolMemoryInput.setText("");
        tvPrimarySchoolMemoryInputNum.setText("8");
    }

    private void addTag() {
        final String content = etPrimarySchoolMemoryInput.getText().toString().trim();
        // Blank or whitespace-only input only shows a toast; no request is sent and the dialog is
        // not opened.
        if ("".equals(content)) {
            Util.toastMsg("请输入评价信息");
        } else {
            dialogLoading.startLodingDialog();
            service.addTag(AuthUtil.getAuth(), schoolType, schoolId, content, new Callback<DescModel>() {
                @Override
                public void success(DescModel descModel, Response response) {
                    try {
                        if (descModel != null) {
                            // On success the dialog is not closed here. getTags closes it when its
                            // own request finishes, so the spinner covers both calls.
                            if ("1000".equals(descModel.getCode())) {
                                Util.toastMsg(descModel.getDesc());
                                resetViews();
                                getTags();
                            } else {
                                Util.toastMsg(descModel.getDesc());
                                dialogLoading.stopLodingDialog();
                            }
                        } else {
                            // A null body still closes the dialog, so it does not stay on screen.
                            dialogLoading.stopLodingDialog();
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
    }

    /**
     * Sends only the tag id, with no school fields. A successful agree also empties the input box
     * through resetViews before reloading.
     */
    private void agreeTag(PrimarySchoolTagItemModel model) {
        dialogLoading.startLodingDialog();
        service.agreeTag(AuthUtil.getAuth(), model.getTagId(), new Callback<DescModel>() {
            @Override
            public void success(DescModel descModel, Response response) {
                try {
                    if (descModel != null) {
                        if ("1000".equals(descModel.getCode())) {
                            Util.toastMsg(descModel.getDesc());
                            resetViews();
                            getTags();
                        } else {
                            Util.toastMsg(descModel.getDesc());
                            dialogLoading.stopLodingDialog();
                        }
                    } else {
                        dialogLoading.stopLodingDialog();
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
     * The title and the back icon both close the screen; send posts the typed tag only for a
     * logged-in user.
     */
    @OnClick({R.id.iv_app_back, R.id.tv_app_title, R.id.tv_primary_school_memory_send})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_app_title:
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.tv_primary_school_memory_send:
                if (LoginUtils.isLogined()) {
                    addTag();
                } else {
                    startActivity(new Intent(PrimarySchoolMemoryActivity.this, LoginActivity.class));
                }
                break;
        }
    }

    @OnItemClick(R.id.mgv_memory_list)
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if (LoginUtils.isLogined()) {
            // Takes the item at the tapped position from the grid's adapter; it must be a
            // PrimarySchoolTagItemModel, as held in list.
            PrimarySchoolTagItemModel model = (PrimarySchoolTagItemModel) parent.getAdapter().getItem(position);
            agreeTag(model);
        } else {
            startActivity(new Intent(PrimarySchoolMemoryActivity.this, LoginActivity.class));
        }
    }
}
