/*
 * Shows the detail page for one school, identified by the schoolType and schoolId extras of the
 * launching intent. onCreate inflates the layout, injects the views and loads two string arrays of
 * labels, then calls the service asynchronously. When the reply carries code "1000" and a vo, the
 * callback fills the header texts. getContent then builds a grid of action tiles and getSummary a
 * list of labelled info rows, both from that single PrimarySchoolDetailVoModel. Tile taps open a
 * map, a phone dialog, a discussion screen or a memory screen, or download and show a district
 * image. Row taps show long text in PrimarySchoolDetailInfoActivity and short text in a dialog.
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

import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.file.AddressManager;
import com.alvitia.android.zillacore.libzilla.file.FileHelper;
import com.alvitia.android.zillacore.libzilla.ui.MyListView;
import com.alvitia.android.zillacore.libzilla.util.DownFileUtils;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.Dialog.DialogUtils;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.MyNewPicassoActivity;
import org.lannerel.android.School.wx.module.discuss.DiscussActivity;
import org.lannerel.android.School.wx.module.main.view.MyGridView;
import org.lannerel.android.School.wx.module.primary_school.adapter.PrimarySchoolDetailContentAdapter;
import org.lannerel.android.School.wx.module.primary_school.adapter.PrimarySchoolDetailSummaryAdapter;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolDetailModel;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolDetailVoModel;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolItemModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PrimarySchoolDetailActivity extends BaseActivity {

    /**
     * Tile background colors, indexed in step with content and imgRes. getContent reads colors[i]
     * for every label, so the content array may hold at most six entries.
     */
    int[] colors = new int[]{R.color.primary_one, R.color.primary_two, R.color.primary_three, R.color.primary_four, R.color.primary_five, R.color.primary_six};

    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.iv_app_edit)
    ImageView ivAppEdit;
    @InjectView(R.id.iv_primary_detail_header)
    ImageView ivPrimaryDetailHeader;
    @InjectView(R.id.tv_primary_school_detail_name)
    TextView tvPrimarySchoolDetailName;
    @InjectView(R.id.tv_primary_school_detail_num)
    TextView tvPrimarySchoolDetailNum;
    @InjectView(R.id.tv_primary_detail_address)
    TextView tvPrimaryDetailAddress;
    @InjectView(R.id.mgv_primary_school)
    MyGridView mgvPrimarySchool;
    @InjectView(R.id.mlv_primary_school_detail)
    MyListView mlvPrimarySchoolDetail;

    /**
     * Tile icons, read at the same index as the content label and color.
     */
    int[] imgRes = new int[]{
            R.drawable.img_primary_map,
            R.drawable.img_primay_phone,
            R.drawable.img_primary_discuss,
            R.drawable.img_primary_memory,
            R.drawable.img_primary_draw,
            R.drawable.img_primary_test
    };

    /**
     * Read from the intent extras and passed unchanged to the detail request.
     */
    String schoolId;
    String schoolType;

    /**
     * Label arrays loaded from resources in initViews. content also identifies which action a
     * tapped tile triggers, and summary supplies the row titles.
     */
    String[] content;
    String[] summary;

    /**
     * Filled by getContent and getSummary on a successful reply. Neither method clears them first.
     */
    List<PrimarySchoolDetailVoModel> contentList = new ArrayList<>();
    List<PrimarySchoolDetailVoModel> summaryList = new ArrayList<>();

    PrimarySchoolDetailContentAdapter contentAdapter;
    PrimarySchoolDetailSummaryAdapter summaryAdapter;

    PrimarySchoolItemModel model;

    /**
     * Injection has to follow setContentView, because the injector looks up views in the inflated
     * layout. initViews uses the injected fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_school_detail);
        ButterKnife.inject(PrimarySchoolDetailActivity.this);
        initViews();
    }

    /**
     * The label arrays are loaded before getSchoolDetail, because the asynchronous success
     * callback reads content and summary.
     */
    private void initViews() {
        tvAppTitle.setText(getResources().getString(R.string.primary_school_detail_title));
        ivAppEdit.setImageResource(R.drawable.img_primary_school_vs);
        schoolType = getIntent().getStringExtra("schoolType");
        schoolId = getIntent().getStringExtra("schoolId");
        content = getResources().getStringArray(R.array.primary_school_detail_content);
        summary = getResources().getStringArray(R.array.primary_school_detail_summary);
        getSchoolDetail();
    }

    /**
     * Shows the loading dialog, then requests the detail with the current auth value. Both
     * callback paths stop the dialog before doing anything else.
     */
    private void getSchoolDetail() {
        dialogLoading.startLodingDialog();
        service.getSchoolDetail(AuthUtil.getAuth(), schoolType, schoolId, new Callback<PrimarySchoolDetailModel>() {
            @Override
            public void success(PrimarySchoolDetailModel primarySchoolDetailModel, Response response) {
                try{
                    dialogLoading.stopLodingDialog();
                    // A null reply shows nothing. A code other than "1000" shows the reply's desc
                    // as a toast. Code "1000" with a null vo leaves the page empty.
                    if (primarySchoolDetailModel != null){
                        if("1000".equals(primarySchoolDetailModel.getCode())){
                            //获取数据成功
                            if(primarySchoolDetailModel.getVo() != null){
                                PrimarySchoolDetailVoModel voModel = primarySchoolDetailModel.getVo();

                                tvPrimarySchoolDetailName.setText(voModel.getShortName());

                                // The click count is placed between fixed text, e.g. clickNum 12
                                // gives "浏览12次".
                                tvPrimarySchoolDetailNum.setText("浏览"+voModel.getClickNum()+"次");
                                tvPrimaryDetailAddress.setText(voModel.getAddress());

                                getContent(voModel);
                                getSummary(voModel);
                            }
                        }else{
                            Util.toastMsg(primarySchoolDetailModel.getDesc());
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // On a network or HTTP failure, the dialog is closed and NetErrorUtil reports the
                // error.
                try {
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(error);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds one tile per content label, each carrying its icon, color and a copy of the school
     * fields that the tap handlers need. The last two labels are conditional. For example, with
     * six labels, tiles 0–3 are always added. Tile 4 is added unless schoolDistrictPath is exactly
     * the empty string; a null path still counts as present. Tile 5 is added unless paperCount is
     * "0".
     */
    private void getContent(PrimarySchoolDetailVoModel model) {

        for(int i =0;i<content.length;i++){
            PrimarySchoolDetailVoModel voModel = new PrimarySchoolDetailVoModel();
            voModel.setImgRes(imgRes[i]);
            voModel.setSchoolContent(content[i]);
            voModel.setColorRes(colors[i]);

            voModel.setTel(model.getTel());
            voModel.setSchoolId(model.getSchoolId());
            voModel.setSchoolType(model.getSchoolType());
            voModel.setSchoolDistrictPath(model.getSchoolDistrictPath());
            voModel.setShortName(model.getShortName());
            voModel.setSchoolName(model.getSchoolName());
            voModel.setLat(model.getLat());
            voModel.setLng(model.getLng());
            voModel.setAddress(model.getAddress());
            voModel.setRegionAddressName(model.getRegionAddressName());

            if(i==(content.length-2)){
                if(!"".equals(model.getSchoolDistrictPath())){
                    contentList.add(voModel);
                }
            }else if(i == content.length-1){
                if(!"0".equals(model.getPaperCount())){
                    contentList.add(voModel);
                }

                break;
            }else{
                contentList.add(voModel);
            }
        }

        // The adapter is created only after the list is complete, so the grid shows the filtered
        // tiles.
        contentAdapter = new PrimarySchoolDetailContentAdapter(PrimarySchoolDetailActivity.this,contentList);
        mgvPrimarySchool.setAdapter(contentAdapter);

        // The grid's tap handler is set here rather than through an annotation, because it depends
        // on the content tiles just built.
        mgvPrimarySchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are routed by the tile's index in the content array, since skipped tiles
                // shift the grid positions; the model is taken from the adapter item.
                PrimarySchoolDetailVoModel voModel = (PrimarySchoolDetailVoModel) parent.getAdapter().getItem(position);
                DialogUtils dialogUtils = new DialogUtils();
                Intent intent = new Intent();
                // indexOf returns -1 for a label not found in content, which matches no case and
                // does nothing. For example, if tile 4 is skipped, the fifth grid item holds label
                // 5, so indexOf still yields 5.
                switch (java.util.Arrays.asList(content).indexOf(voModel.getSchoolContent())){
                    case 0:
                        // The map screen receives the coordinates, the address and both school
                        // names.
                        intent .setClass(PrimarySchoolDetailActivity.this,PrimarySchoolMapActivity.class);
                        intent.putExtra("lat",voModel.getLat());
                        intent.putExtra("lng",voModel.getLng());
                        intent.putExtra("address",voModel.getAddress());
                        intent.putExtra("shortName",voModel.getShortName());
                        intent.putExtra("name",voModel.getSchoolName());
                        startActivity(intent);
                        break;
                    case 1:
                        // Shows the school's phone number in a dialog with a fixed title.
                        dialogUtils.showText(PrimarySchoolDetailActivity.this, voModel.getTel(), "拨打电话", true);
                        break;
                    case 2:
                        intent.setClass(PrimarySchoolDetailActivity.this,DiscussActivity.class);
                        // The whole tile model travels as an extra, along with an intentType of 1.
                        intent.putExtra("intentType",1);
                        intent.putExtra("model",voModel);
                        startActivity(intent);

                        break;
                    case 3:
                        intent.setClass(PrimarySchoolDetailActivity.this,PrimarySchoolMemoryActivity.class);
                        intent.putExtra("model",voModel);
                        startActivity(intent);
                        break;
                    case 4:
                        // Downloads the district image from the image host plus schoolDistrictPath
                        // into the "primary_school/img/" folder, named after the path's file name.
                        // Either way the image opens in MyNewPicassoActivity.
                        DownFileUtils.getInstance(PrimarySchoolDetailActivity.this).downFile(AddressManager.getImgHost()+voModel.getSchoolDistrictPath(), "primary_school/img/", Util.getPathFileName(voModel.getSchoolDistrictPath()), new DownFileUtils.DownLoadFileGet() {
                            @Override
                            public void fileExist() {
                                // On the already-cached path, the local path is rebuilt from
                                // FileHelper.PATH_CACHE with the same folder and file name passed
                                // to downFile, so those three parts must stay in step.
                                Intent intent = new Intent(PrimarySchoolDetailActivity.this,MyNewPicassoActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("imgLocalPath", FileHelper.PATH_CACHE+"primary_school/img/"+Util.getPathFileName(voModel.getSchoolDistrictPath()));
                                intent.putExtras(bundle);
                                startActivity(intent);

                            }

                            @Override
                            public void getFile(File file) {
                                // After a fresh download, the viewer gets the downloaded file's
                                // absolute path.
                                Intent intent = new Intent(PrimarySchoolDetailActivity.this,MyNewPicassoActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("imgLocalPath", file.getAbsolutePath());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });

                        break;
                    // The last tile has no action on tap.
                    case 5:
                        break;
                }
            }
        });
    }

    /**
     * Builds one row per summary label, always adding every row, so a row's list position equals
     * its label index, which onItemClick relies on. Rows 0, 1, 5 and 6 show their value inline.
     * Rows 2, 3, 4, 7 and 8 are flagged with setCaseRight, show an empty value, and keep their
     * text in a dedicated field for the tap handler. Labels past index 8 get only a name.
     */
    private void getSummary(PrimarySchoolDetailVoModel model) {
        for(int i=0;i<summary.length;i++){
            PrimarySchoolDetailVoModel voModel = new PrimarySchoolDetailVoModel();
            voModel.setSummaryName(summary[i]);
            switch (i){
                case 0:
                    voModel.setSummaryValue(model.getSchoolName());
                    break;
                case 1:
                    voModel.setSummaryValue(model.getMiddleSchool());
                    break;
                case 2:
                    voModel.setCaseRight(true);
                    voModel.setSummaryValue("");
                    voModel.setDistrictPositionsDesc(model.getDistrictPositionsDesc());
                    break;
                case 3:
                    voModel.setCaseRight(true);
                    voModel.setSummaryValue("");
                    voModel.setBriefIntroduction(model.getBriefIntroduction());
                    break;
                case 4:
                    voModel.setCaseRight(true);
                    voModel.setSummaryValue("");
                    voModel.setTeachingIdea(model.getTeachingIdea());
                    break;
                case 5:
                    voModel.setSummaryValue(model.getRegionAddressName());
                    break;
                case 6:
                    voModel.setSummaryValue(model.getBuildDt());
                    break;
                case 7:
                    voModel.setCaseRight(true);
                    voModel.setSummaryValue("");
                    voModel.setWebsite(model.getWebsite());
                    break;
                case 8:
                    voModel.setCaseRight(true);
                    voModel.setSummaryValue("");
                    voModel.setRemark(model.getRemark());
                    break;
            }

            summaryList.add(voModel);
        }
        // Like the grid, the list adapter is set after every row has been added.
        summaryAdapter = new PrimarySchoolDetailSummaryAdapter(PrimarySchoolDetailActivity.this,summaryList);
        mlvPrimarySchoolDetail.setAdapter(summaryAdapter);
    }

    /**
     * Handles taps on summary rows by position. For rows 2, 3, 4, 7 and 8, the stored text must be
     * non-null because its length is read. Text over 150 characters opens the info screen with the
     * row's label as title. Shorter text shows in a dialog. For example, a 200-character brief
     * introduction opens the screen, and an 80-character one shows a dialog.
     */
    @OnItemClick({R.id.mlv_primary_school_detail})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PrimarySchoolDetailVoModel voModel = (PrimarySchoolDetailVoModel) parent.getAdapter().getItem(position);
        DialogUtils dialogUtils = new DialogUtils();
        Intent intent = new Intent(PrimarySchoolDetailActivity.this,PrimarySchoolDetailInfoActivity.class);
        // Rows 0, 1, 5 and 6 show their value inline and do nothing on tap.
        switch (position){
            case 0:
                break;
            case 1:

                break;
            case 2:
                if(voModel.getDistrictPositionsDesc().length()>150){
                    intent.putExtra("title", summary[position]);
                    intent.putExtra("content", voModel.getDistrictPositionsDesc());
                    startActivity(intent);
                }else{
                    dialogUtils.showText(PrimarySchoolDetailActivity.this, voModel.getDistrictPositionsDesc(), summary[position], false);
                }

                break;
            case 3:
                if(voModel.getBriefIntroduction().length()>150){
                    intent.putExtra("title", summary[position]);
                    intent.putExtra("content", voModel.getBriefIntroduction());
                    startActivity(intent);
                }else{
                    dialogUtils.showText(PrimarySchoolDetailActivity.this, voModel.getBriefIntroduction(), summary[position], false);
                }

                break;
            case 4:
                if(voModel.getTeachingIdea().length()>150){
                    intent.putExtra("title", summary[position]);
                    intent.putExtra("content", voModel.getTeachingIdea());
                    startActivity(intent);
                }else{
                    dialogUtils.showText(PrimarySchoolDetailActivity.this, voModel.getTeachingIdea(), summary[position], false);
                }
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                if(voModel.getWebsite().length() > 150){
                    intent.putExtra("title", summary[position]);
                    intent.putExtra("content", voModel.getWebsite());
                    startActivity(intent);
                }else{
                    // A short website shows in a dialog with a fixed title and the same true flag
                    // as the phone dialog, not with the row's label.
                    dialogUtils.showText(PrimarySchoolDetailActivity.this, voModel.getWebsite(), "打开网页", true);
                }
                break;
            case 8:
                if(voModel.getRemark().length() > 150){
                    intent.putExtra("title", summary[position]);
                    intent.putExtra("content", voModel.getRemark());
                    startActivity(intent);
                }else{
                    dialogUtils.showText(PrimarySchoolDetailActivity.this, voModel.getRemark(), summary[position], false);
                }
                break;
        }

    }

    /**
     * Handles the header buttons. Back sets result code 30 before finishing. Tapping the title
     * finishes without setting a result. The edit icon opens the compare screen with no extras.
     */
    @OnClick({R.id.iv_app_back, R.id.tv_app_title, R.id.iv_app_edit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_app_back:
                setResult(30);
                finish();
                break;
            case R.id.tv_app_title:
                 finish();
                break;
            case R.id.iv_app_edit:
                startActivity(new Intent(PrimarySchoolDetailActivity.this,PrimarySchoolCompareActivity.class));
                break;
        }
    }

}
