/*
 * Shows a teacher one notice and who has read it. onCreate wires the title bar, binds the read
 * grid and unread list to two lists owned by the activity, and takes the notice id from the
 * "model" extra. getDetail then fetches the notice for the TEACHER role and, on a "1000" code,
 * fills the text views and refills both lists in place before notifying their adapters. Any other
 * code shows the reply's desc, and a network failure shows the error; both callbacks close the
 * loading dialog.
 */
package org.lannerel.android.School.wx.module.school.notice.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.ui.MyListView;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.view.MyGridView;
import org.lannerel.android.School.wx.module.school.homework.teacher.adapter.HomeworkReadAdapter;
import org.lannerel.android.School.wx.module.school.homework.teacher.adapter.HomeworkUnreadAdapter;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkDetailNoReadModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkDetailReadModel;
import org.lannerel.android.School.wx.module.school.notice.teacher.model.TeacherNoticeDetailModel;
import org.lannerel.android.School.wx.module.school.notice.teacher.model.TeacherNoticeItemModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Teacher's view of one notice: its text, and which students' families have read it and which
 * have not.
 */
public class TeacherNoticeDetailActivity extends BaseActivity {
    TextView tvDate;
    TextView tvTeacher;
    TextView tvContent;
    TextView tvReadNum;
    TextView tvUnreadNum;
    /**
     * The adapters get these same list objects, so getDetail must clear and refill them rather
     * than assign new ones.
     */
    List<HomeworkDetailReadModel> readList = new ArrayList<>();
    List<HomeworkDetailNoReadModel> unreadList = new ArrayList<>();
    HomeworkReadAdapter readAdapter;
    HomeworkUnreadAdapter unreadAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_notice_detail);
        ((TextView) findViewById(R.id.tv_app_title)).setText(getResources().getString(R.string.teacher_notice_detail_title));
        findViewById(R.id.iv_app_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDate = (TextView) findViewById(R.id.tv_teacher_notice_detail_date);
        tvTeacher = (TextView) findViewById(R.id.tv_teacher_notice_detail_teacher);
        tvContent = (TextView) findViewById(R.id.tv_teacher_notice_detail_content);
        tvReadNum = (TextView) findViewById(R.id.tv_teacher_notice_read_num);
        tvUnreadNum = (TextView) findViewById(R.id.tv_teacher_notice_unread_num);
        readAdapter = new HomeworkReadAdapter(this, readList);
        ((MyGridView) findViewById(R.id.mgv_teacher_notice_read)).setAdapter(readAdapter);
        unreadAdapter = new HomeworkUnreadAdapter(this, unreadList);
        ((MyListView) findViewById(R.id.mlv_teacher_notice_unread)).setAdapter(unreadAdapter);

        // Without the extra the title stays as laid out, and getDetail still runs with a null
        // notice id.
        TeacherNoticeItemModel itemModel = (TeacherNoticeItemModel) getIntent().getSerializableExtra("model");
        String schoolNoticeId = null;
        if (itemModel != null) {
            ((TextView) findViewById(R.id.tv_teacher_notice_detail_title)).setText(itemModel.getTitle());
            schoolNoticeId = itemModel.getSchoolNoticeId();
        }
        getDetail(schoolNoticeId);
    }

    private void getDetail(String schoolNoticeId) {
        // Each callback below closes this dialog before anything else, so it closes even on an
        // early return.
        dialogLoading.startLodingDialog();
        service.findSchoolNoticeDetail(AuthUtil.getAuth(), schoolNoticeId, "TEACHER", "", new Callback<TeacherNoticeDetailModel>() {
            @Override
            public void success(TeacherNoticeDetailModel model, Response response) {
                dialogLoading.stopLodingDialog();
                // A null body leaves the screen unchanged.
                if (model == null) {
                    return;
                }
                // Only "1000" counts as success; for example, any other code shows model.getDesc()
                // as a toast and leaves the views untouched.
                if (!"1000".equals(model.getCode())) {
                    Util.toastMsg(model.getDesc());
                    return;
                }
                // Only an empty string hides the content view; any other value, including null,
                // goes to setText.
                if ("".equals(model.getContent())) {
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setText(model.getContent());
                }
                tvDate.setText(model.getPublishDt());
                tvTeacher.setText("来自:" + model.getTeacherName());
                // Clearing first keeps a repeated load from showing students twice, and a null
                // list from the reply leaves the section empty.
                readList.clear();
                if (model.getReadStudentList() != null) {
                    readList.addAll(model.getReadStudentList());
                }
                unreadList.clear();
                if (model.getNotReadStudentList() != null) {
                    unreadList.addAll(model.getNotReadStudentList());
                }
                // The counts come from the refilled lists; with three read entries the label reads
                // 已读(3).
                tvReadNum.setText("已读(" + readList.size() + ")");
                tvUnreadNum.setText("未读(" + unreadList.size() + ")");
                // The adapters only redraw after these calls, so they must follow the refills.
                readAdapter.notifyDataSetChanged();
                unreadAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading.stopLodingDialog();
                NetErrorUtil.tostError(error);
            }
        });
    }
}
