/*
 * Shows a paged, pull-to-refresh list of praise items for a teacher's class. The teacher can
 * switch class, switch between all-school and own-only items, and expand an item's comments.
 * onCreate injects the views, then initViews picks the class id, wires the list to the adapter and
 * fires the first fetch. Every fetch goes through getPraiseByService, which reads searchType and
 * mySchoolId when it is called. Click handlers and onSchoolChoose therefore set those fields first
 * and then reload from page 1. The adapter shares the list field, so results show after
 * notifyDataSetChanged.
 */
package org.lannerel.android.School.wx.module.school.praise.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.WindowsUtil;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherSchoolItemModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.view.TitlePopup;
import org.lannerel.android.School.wx.module.school.praise.teacher.adapter.PraiseAdapter;
import org.lannerel.android.School.wx.module.school.praise.teacher.model.PraiseItemModel;
import org.lannerel.android.School.wx.module.school.praise.teacher.model.PraiseModel;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TeacherPraiseListActivity extends BaseActivity implements TitlePopup.ISchoolChooseCallBack {

    @InjectView(R.id.iv_teacher_praise_back)
    ImageView ivTeacherPraiseBack;
    @InjectView(R.id.tv_teacher_praise_title)
    TextView tvTeacherPraiseTitle;
    @InjectView(R.id.iv_teacher_praise_edit)
    ImageView ivTeacherPraiseEdit;
    @InjectView(R.id.rb_show_self)
    RadioButton rbShowSelf;
    @InjectView(R.id.rb_show_total)
    RadioButton rbShowTotal;
    @InjectView(R.id.ll_teacher_praise_type)
    LinearLayout llTeacherPraiseType;
    @InjectView(R.id.xlv_teacher_praise)
    XListView xlvTeacherPraise;
    @InjectView(R.id.ll_teacher_praise_list)
    LinearLayout llTeacherPraiseList;

    /**
     * Created in initViews before the first fetch; every request goes through it.
     */
    IWebService service;
    /**
     * Read from the intent; if it is null or has no classes, mySchoolId stays empty for every
     * request.
     */
    SchoolTeacherItemModel model;

    String searchType = "ALL";  //ALL 全校互赞，SELF 只看自己
    String mySchoolId = "";
    /**
     * Recomputed on every fetch, so this starting value is always overwritten.
     */
    int currentPage = 1;
    int pageSize = 15;

    /**
     * Mirrors whether llTeacherPraiseType is shown. The edit button flips it, and both radio
     * buttons reset it to false.
     */
    boolean typeVis = false;

    /**
     * Built on the first title tap from the model's class list, then reused with only its width
     * updated.
     */
    TitlePopup titlePopup;

    PraiseAdapter adapter;
    /**
     * The adapter holds this same instance, so the list is changed in place and never reassigned.
     */
    List<PraiseItemModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_praise_list);
        ButterKnife.inject(this);

        initViews();

        tvTeacherPraiseTitle.setMinWidth(500);
    }

    private void initViews() {

        model = (SchoolTeacherItemModel) getIntent().getSerializableExtra("model");

        service = ZillaApi.NormalRestAdapter.create(IWebService.class);

        if (model != null && model.getMyTeachSchools() != null && model.getMyTeachSchools().size() != 0) {

            String title = SharedPreferenceService.getInstance().get("HomeworkTitle","");
            String id = SharedPreferenceService.getInstance().get("mySchoolId","");
            // If either stored value is empty, both are rewritten from the first class so the
            // title and the id stay a matching pair.
            if (Util.isempty(title) || Util.isempty(id)) {
                tvTeacherPraiseTitle.setText(model.getMyTeachSchools().get(0).getClassDisplayName());
                mySchoolId = model.getMyTeachSchools().get(0).getMySchoolId();
                //本地存储教师班级
                SharedPreferenceService.getInstance().put("HomeworkTitle",model.getMyTeachSchools().get(0).getClassDisplayName());
                SharedPreferenceService.getInstance().put("mySchoolId",model.getMyTeachSchools().get(0).getMySchoolId());
            }else{
                tvTeacherPraiseTitle.setText(title);
                mySchoolId = id;
            }

        }

        adapter = new PraiseAdapter(TeacherPraiseListActivity.this,list);
        xlvTeacherPraise.setAdapter(adapter);
        xlvTeacherPraise.setPullRefreshEnable(true);
        // Load-more starts off and is turned on only after a full page arrives.
        xlvTeacherPraise.setPullLoadEnable(false);
        xlvTeacherPraise.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getPraiseByService(false);
            }

            @Override
            public void onLoadMore() {
                getPraiseByService(true);
            }
        });

        getPraiseByService(false);
    }

    private void getPraiseByService(final boolean isMore) {

        // For a load-more, the next page comes from how many items are already held. For example,
        // 30 items with pageSize 15 gives 30/15+1 = 3.
        currentPage = list.size()/pageSize + 1;

        // A refresh always asks for page 1. The list is cleared only on a successful reply, so old
        // rows stay visible while waiting or after a failure.
        if (!isMore)currentPage = 1;

        xlvTeacherPraise.showRefreshProgress();

        service.findSchoolPraiseByTeacher(
                AuthUtil.getAuth(),
                searchType,
                mySchoolId,
                currentPage,
                pageSize, new Callback<PraiseModel>() {
                    @Override
                    public void success(PraiseModel praiseModel, Response response) {

                        try {
                            // Stopped before the payload is checked, so the refresh indicator ends
                            // whatever the reply holds.
                            xlvTeacherPraise.stopRefresh();

                            if (praiseModel != null) {
                                // Only code "1000" changes the list; any other code toasts desc
                                // and leaves the rows as they were.
                                if ("1000".equals(praiseModel.getCode())) {
                                    if (praiseModel.getPraiseList() != null && praiseModel.getPraiseList().size() != 0) {
                                        if (!isMore)list.clear();

                                        int count = praiseModel.getPraiseList().size();

                                        // A short page is taken as the last one. For example, 9
                                        // items with pageSize 15 turns load-more off, while
                                        // exactly 15 turns it on.
                                        if (count<pageSize){
                                            xlvTeacherPraise.setPullLoadEnable(false);
                                        }else{
                                            xlvTeacherPraise.setPullLoadEnable(true);
                                        }

                                        list.addAll(praiseModel.getPraiseList());
                                        adapter.notifyDataSetChanged();
                                    }else{
                                        // An empty reply on a refresh empties the screen, for
                                        // example after switching to a class with no praise. An
                                        // empty load-more reply leaves the rows untouched.
                                        if (!isMore){
                                            list.clear();
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                }else{
                                    Util.toastMsg(praiseModel.getDesc());
                                }

                            }

                        }catch (Exception e){}

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        try {
                            // On network failure the indicator stops and the error is toasted; the
                            // list and currentPage's effect are unchanged.
                            xlvTeacherPraise.stopRefresh();
                            NetErrorUtil.tostError(error);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }

    @OnClick({R.id.iv_teacher_praise_back,R.id.tv_teacher_praise_title,R.id.iv_teacher_praise_edit,R.id.rb_show_self,R.id.rb_show_total})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_teacher_praise_back:
                finish();
                break;
            case R.id.tv_teacher_praise_title:
                //选择班级
                int width = WindowsUtil.getInstance(this).getViewWidth(tvTeacherPraiseTitle);
                if (titlePopup == null) {
                    titlePopup = new TitlePopup(TeacherPraiseListActivity.this, model.getMyTeachSchools(), width);
                } else {
                    titlePopup.setWidth(width);
                }
                // Set on every open; the popup reports the chosen index to onSchoolChoose.
                titlePopup.setChooseCallBack(TeacherPraiseListActivity.this);
                titlePopup.switchMenu(tvTeacherPraiseTitle);
                break;
            case R.id.iv_teacher_praise_edit:
                if (!typeVis) {
                    llTeacherPraiseType.setVisibility(View.VISIBLE);
                    typeVis = true;
                }else{
                    llTeacherPraiseType.setVisibility(View.GONE);
                    typeVis = false;
                }
                break;
            case R.id.rb_show_self:
                // The panel is hidden before reloading page 1 with the new filter. rb_show_total
                // does the same with "ALL".
                searchType = "SELF";

                typeVis = false;
                llTeacherPraiseType.setVisibility(View.GONE);

                getPraiseByService(false);
                break;
            case R.id.rb_show_total:
                searchType = "ALL";

                typeVis = false;
                llTeacherPraiseType.setVisibility(View.GONE);

                getPraiseByService(false);
                break;
        }
    }

    @OnItemClick(R.id.xlv_teacher_praise)
    void onItemClick(AdapterView<?> parent,View view, int position, long id){

        // The row comes from the adapter the list view reports, so the position is resolved by
        // that adapter.
        PraiseItemModel model = (PraiseItemModel) parent.getAdapter().getItem(position);
        // Toggles comment display: "0" becomes "1", and any other value, including null, becomes
        // "0".
        if ("0".equals(model.getShowComment())){
            model.setShowComment("1");
        }else{
            model.setShowComment("0");
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSchoolChoose(int position) {
        // position indexes model.getMyTeachSchools(), the same list the popup was built from. The
        // choice is not written back to shared preferences, so initViews still reads the stored
        // class on the next launch.
        titlePopup.dismissPopup();

        SchoolTeacherSchoolItemModel itemModel = model.getMyTeachSchools().get(position);
        tvTeacherPraiseTitle.setText(itemModel.getClassDisplayName());
        mySchoolId = itemModel.getMySchoolId();

        getPraiseByService(false);
    }
}
