/*
 * Lists primary schools page by page and filters them by type. initViews sets up the header and
 * the XListView over a list shared with the adapter, then loads page 1. onResume and the two type
 * tabs reload page 1, and load-more appends the next page. getSchools works out the page number
 * from how many rows are already loaded and calls the service. On a "1000" reply it updates that
 * list in place and turns load-more on or off by page size. Item taps open the detail screen, and
 * the icons open search or compare.
 */
package org.lannerel.android.School.wx.module.primary_school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.primary_school.adapter.PrimarySchoolAdapter;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolItemModel;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PrimarySchoolActivity extends BaseActivity {
    @InjectView(R.id.tv_primary_school_title)
    TextView tvPrimarySchoolTitle;
    @InjectView(R.id.iv_primary_school_search)
    ImageView ivPrimarySchoolSearch;
    @InjectView(R.id.iv_primary_school_vs)
    ImageView ivPrimarySchoolVs;
    @InjectView(R.id.tv_primary_school_public)
    TextView tvPrimarySchoolPublic;
    @InjectView(R.id.tv_primary_school_private)
    TextView tvPrimarySchoolPrivate;
    @InjectView(R.id.xlv_primary_school)
    XListView xlvPrimarySchool;
    PrimarySchoolAdapter adapter;
    /**
     * Type filter sent with every request; it starts as "PRIVATE_SCHOOL" and the two tabs switch
     * it.
     */
    String schoolType = "PRIVATE_SCHOOL";
    /**
     * Sent unchanged on every request; nothing in this class assigns it again.
     */
    String cityCode = "";
    /**
     * Overwritten on each fetch from the list size, so the value kept between calls is never read.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    /**
     * The adapter holds this same list, so rows must be changed in place and followed by
     * notifyDataSetChanged, never replaced with a new list.
     */
    List<PrimarySchoolItemModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_school);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        tvPrimarySchoolTitle.setText(getResources().getString(R.string.primary_school_title));
        ivPrimarySchoolSearch.setImageResource(R.drawable.img_search);
        ivPrimarySchoolVs.setImageResource(R.drawable.img_primary_school_vs);
        adapter = new PrimarySchoolAdapter(this, list);
        xlvPrimarySchool.setAdapter(adapter);
        // Pull-to-refresh is off and its callback is empty; only load-more fetches, and it appends
        // through getSchools(true).
        xlvPrimarySchool.setPullRefreshEnable(false);
        xlvPrimarySchool.setPullLoadEnable(true);
        xlvPrimarySchool.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                getSchools(true);
            }
        });
        // First page-1 request; onResume runs after onCreate and sends another, so a fresh launch
        // issues two page-1 requests.
        getSchools(false);

    }

    @OnClick({R.id.iv_primary_school_back, R.id.iv_primary_school_search, R.id.iv_primary_school_vs, R.id.tv_primary_school_public, R.id.tv_primary_school_private, R.id.tv_primary_school_title})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_primary_school_title:
                finish();
                break;
            case R.id.iv_primary_school_back:
                finish();
                break;
            case R.id.iv_primary_school_search:
                startActivity(new Intent(PrimarySchoolActivity.this, PrimarySchoolSearchActivity.class));
                break;
            case R.id.iv_primary_school_vs:
                startActivity(new Intent(PrimarySchoolActivity.this, PrimarySchoolCompareActivity.class));
                break;
            // Selecting a tab restyles both tabs, sets the type and reloads from page 1, replacing
            // the rows of the other type.
            case R.id.tv_primary_school_private:
                tvPrimarySchoolPrivate.setBackgroundResource(R.drawable.green_left_corner);
                tvPrimarySchoolPublic.setBackgroundResource(R.drawable.gray_right_corner);

                tvPrimarySchoolPrivate.setTextColor(getResources().getColor(R.color.white));
                tvPrimarySchoolPublic.setTextColor(getResources().getColor(R.color.text_color_dark));
                schoolType = "PRIVATE_SCHOOL";
                getSchools(false);
                break;
            case R.id.tv_primary_school_public:
                tvPrimarySchoolPublic.setBackgroundResource(R.drawable.green_right_corner);
                tvPrimarySchoolPrivate.setBackgroundResource(R.drawable.gray_left_corner);

                tvPrimarySchoolPublic.setTextColor(getResources().getColor(R.color.white));
                tvPrimarySchoolPrivate.setTextColor(getResources().getColor(R.color.text_color_dark));
                schoolType = "PUBLIC_SCHOOL";
                getSchools(false);
                break;
        }
    }

    /**
     * Fetches one page. When isMore is false it asks for page 1 and replaces the list with what
     * arrives; when true it appends the next page.
     */
    private void getSchools(final boolean isMore) {
        // next page follows from how many items are already loaded
        currentPage = list.size() / pageSize + 1;
        // A reload always restarts at page 1, whatever is loaded. Example: with 23 rows loaded,
        // load-more asks for page 23 / 10 + 1 = 3.
        if (!isMore) {
            currentPage = 1;
        }
        dialogLoading.startLodingDialog();
        dialogLoading.stopLodingDialog();
        // Retrofit delivers this callback on the Android main thread, which is what allows it to
        // touch the list and the adapter directly.
        service.getSchools(AuthUtil.getAuth(), schoolType, cityCode, currentPage, pageSize, new Callback<PrimarySchoolModel>() {
            @Override
            public void success(PrimarySchoolModel primarySchoolModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (null != primarySchoolModel && "1000".equals(primarySchoolModel.getCode())) {
                        if (null != primarySchoolModel.getList() && primarySchoolModel.getList().size() != 0) {
                            // A reload replaces the old rows; an empty first page clears them in
                            // the else branch below.
                            if (!isMore) {
                                list.clear();
                            }
                            int pageListCount = primarySchoolModel.getList().size();
                            // Example: a page of 7 rows (fewer than 10) turns load-more off. A
                            // full page of 10 leaves it on, and if the next page comes back empty,
                            // the else branch turns it off.
                            if (pageListCount < pageSize) {
                                xlvPrimarySchool.setPullLoadEnable(false);
                            } else {
                                xlvPrimarySchool.setPullLoadEnable(true);
                            }
                            list.addAll(primarySchoolModel.getList());
                        } else {
                            // On load-more an empty page keeps the rows already shown; only a
                            // reload clears them.
                            if (!isMore) list.clear();
                            xlvPrimarySchool.setPullLoadEnable(false);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        if (null != primarySchoolModel) {
                            // A non-"1000" reply shows its desc and leaves the list as it was; a
                            // null reply shows nothing.
                            Util.toastMsg(primarySchoolModel.getDesc());
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                }
            }
        });
        dialogLoading.stopLodingDialog();
    }

    @OnItemClick(R.id.xlv_primary_school)
    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {
        // The row comes from the adapter the list view reports, not from list directly, so the
        // adapter resolves the position; its schoolType and schoolId are passed as extras.
        PrimarySchoolItemModel model = (PrimarySchoolItemModel) parent.getAdapter().getItem(position);
        Intent intent = new Intent(PrimarySchoolActivity.this, PrimarySchoolDetailActivity.class);
        intent.putExtra("schoolType", model.getSchoolType());
        intent.putExtra("schoolId", model.getSchoolId());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Returning to this screen, e.g. back from the detail screen, reloads page 1 and drops any
        // appended pages.
        getSchools(false);
        super.onResume();
    }
}
