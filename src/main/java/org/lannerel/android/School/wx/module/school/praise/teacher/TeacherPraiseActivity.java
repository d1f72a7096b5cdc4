/*
 * Lets a teacher compose a praise, a gift or a comment and then go on to pick students. Three tab
 * fragments live in a fixed array whose index is also checkFragment; showFragment swaps them in
 * and clears the state of the tab shown. The gift and comment fragments report their choice
 * through callbacks into giftId and content, while the "show in class" flag is the static
 * isChecked. getGifts loads the class gifts into the gift tab's arguments after onCreate, and
 * chooseStudent checks the current tab's value before passing everything on in intent extras.
 */
package org.lannerel.android.School.wx.module.school.praise.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.Util;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;
import org.lannerel.android.School.wx.module.school.praise.teacher.fragment.PraiseCommentFragment;
import org.lannerel.android.School.wx.module.school.praise.teacher.fragment.PraiseGiftFragment;
import org.lannerel.android.School.wx.module.school.praise.teacher.fragment.PraiseGoodFragment;
import org.lannerel.android.School.wx.module.school.praise.teacher.model.GiftModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Teacher's praise composer: a praise, gift or comment tab, then on to choosing the students; it
 * also opens the praise history.
 */
public class TeacherPraiseActivity extends BaseActivity {
    /**
     * "Show in class", shared by the three tabs, which flip it on each tap.
     */
    public static boolean isChecked = false;

    /**
     * Comes from the "model" extra and is passed on to both the history and the student choice
     * screens.
     */
    SchoolTeacherItemModel model;
    Fragment[] fragments;
    /**
     * Given to the gift fragment before any gifts exist; getGifts puts the GiftModel into it later
     * under "model".
     */
    Bundle giftArguments = new Bundle();
    int checkFragment = 0;//0 表扬 1 礼物 2 评语
    /**
     * Both start empty, and chooseStudent refuses to go on while the current tab's value is still
     * empty.
     */
    String giftId = "";
    String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_praise);
        // A static field outlives this activity, so it is reset here or a new composer would start
        // with the last one's flag.
        isChecked = false;
        model = (SchoolTeacherItemModel) getIntent().getSerializableExtra("model");
        ((TextView) findViewById(R.id.tv_app_title)).setText(getResources().getString(R.string.teacher_praise_title));

        PraiseGiftFragment giftFragment = new PraiseGiftFragment();
        giftFragment.setArguments(giftArguments);
        // Only the gift id is kept; the flag passed in is ignored, since chooseStudent reads the
        // static isChecked.
        giftFragment.setOnGetGiftValues(new PraiseGiftFragment.OnGetGiftValues() {
            @Override
            public void getGiftValue(boolean isChecked, String id) {
                giftId = id;
            }
        });
        PraiseCommentFragment commentFragment = new PraiseCommentFragment();
        commentFragment.setOnGetCommentValues(new PraiseCommentFragment.OnGetCommentValues() {
            @Override
            public void getCommentValue(boolean isChecked, String text) {
                content = text;
            }
        });
        // The array order must match the tab indices: 0 praise, 1 gift, 2 comment.
        fragments = new Fragment[]{new PraiseGoodFragment(), giftFragment, commentFragment};

        ((RadioGroup) findViewById(R.id.rg_teacher_praise)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the gift and comment buttons falls back to the praise
                // tab.
                if (checkedId == R.id.rb_praise_gift) {
                    showFragment(1);
                } else if (checkedId == R.id.rb_praise_comment) {
                    showFragment(2);
                } else {
                    showFragment(0);
                }
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_app_back:
                        finish();
                        break;
                    case R.id.tv_teacher_praise_history:
                        Intent intent = new Intent(TeacherPraiseActivity.this, TeacherPraiseListActivity.class);
                        intent.putExtra("model", model);
                        startActivity(intent);
                        break;
                    case R.id.tv_teacher_praise_next:
                        chooseStudent();
                        break;
                }
            }
        };
        findViewById(R.id.iv_app_back).setOnClickListener(onClickListener);
        findViewById(R.id.tv_teacher_praise_history).setOnClickListener(onClickListener);
        findViewById(R.id.tv_teacher_praise_next).setOnClickListener(onClickListener);

        // The praise tab shows first, so checkFragment is 0 unless the teacher switches tabs
        // before the gifts arrive.
        showFragment(0);
        getGifts();
    }

    /**
     * Shows one tab; a tab shown again starts empty, so its gift or comment is cleared too.
     */
    private void showFragment(int index) {
        checkFragment = index;
        if (index == 1) {
            giftId = "";
        } else if (index == 2) {
            content = "";
        }
        // replace drops the fragment that was shown, and the chosen one is rebuilt from its
        // arguments.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_teacher_praise_content, fragments[index]).commit();
    }

    /**
     * Loads the gifts of the current class into the gift tab's "model" argument.
     */
    private void getGifts() {
        // The saved school id comes first; only when it is empty does the first school in the
        // model's teaching list stand in.
        String mySchoolId = SharedPreferenceService.getInstance().get("mySchoolId", "");
        // For example, an empty saved id with teaching schools [S1, S2] uses S1's id; with no
        // model or no schools the id stays empty.
        if (Util.isempty(mySchoolId) && model != null && model.getMyTeachSchools() != null && model.getMyTeachSchools().size() != 0) {
            mySchoolId = model.getMyTeachSchools().get(0).getMySchoolId();
        }
        service.findSchoolGiftByMySchool(AuthUtil.getAuth(), mySchoolId, new Callback<GiftModel>() {
            @Override
            public void success(GiftModel giftModel, Response response) {
                if (giftModel == null) {
                    return;
                }
                if (!"1000".equals(giftModel.getCode())) {
                    Util.toastMsg(giftModel.getDesc());
                    return;
                }
                // The bundle is the one already given to the gift fragment, so the gifts reach it
                // the next time that fragment is created.
                giftArguments.putSerializable("model", giftModel);
                // A gift tab already on screen is built again with the gifts.
                if (checkFragment == 1) {
                    getSupportFragmentManager().beginTransaction().detach(fragments[1]).attach(fragments[1]).commit();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                NetErrorUtil.tostError(error);
            }
        });
    }

    private void chooseStudent() {
        // For example, on the gift tab with no gift chosen this shows a toast and nothing opens.
        if (checkFragment == 1 && Util.isempty(giftId)) {
            Util.toastMsg("请选择礼物");
            return;
        }
        if (checkFragment == 2 && Util.isempty(content)) {
            Util.toastMsg("请输入评语");
            return;
        }
        // The one shared flag is sent under all three keys, whichever tab is in use.
        String isShow = isChecked ? "TRUE" : "FALSE";
        Intent intent = new Intent(this, TeacherChooseStudentActivity.class);
        intent.putExtra("model", model);
        // The tab index tells the next screen whether it is sending a praise, a gift or a comment.
        intent.putExtra("checkFragment", checkFragment);
        intent.putExtra("isGoodChecked", isShow);
        intent.putExtra("isGiftChecked", isShow);
        intent.putExtra("isCommentChecked", isShow);
        intent.putExtra("giftId", giftId);
        intent.putExtra("content", content);
        startActivity(intent);
    }
}
