/*
 * Fills the form from a HomeMineVoModel passed as extra "model". Edits then go out through the
 * inherited service with AuthUtil.getAuth() on three separate paths: region choice, text save and
 * photo upload. Regions are fetched once per screen and cached in regions, and the picked region
 * id stays in regionAddressId until save sends it. A photo picked from the gallery is resolved to
 * a file path and uploaded at once, apart from save. Each network call shows the loading dialog
 * and stops it in both callbacks, and only code "1000" counts as success.
 */
package org.lannerel.android.School.wx.module.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.file.AddressManager;
import com.alvitia.android.zillacore.libzilla.util.GetPathFromUri4kitkat;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.model.DescModel;
import org.lannerel.android.School.wx.module.discuss.model.DiscussRegionItemModel;
import org.lannerel.android.School.wx.module.main.fragment.model.HomeMineVoModel;
import org.lannerel.android.School.wx.module.mine.model.RegionModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Edits the signed-in user's profile (head photo, nickname, region, address); after a change it
 * sets result 4373 so the Mine tab reloads.
 */
public class MineInfoActivity extends BaseActivity implements View.OnClickListener {

    /** Result telling MineFragment that the profile changed. */
    public static final int RESULT_CHANGED = 4373;
    /**
     * Request code that onActivityResult matches to recognise the gallery pick.
     */
    private static final int REQUEST_PICK_PHOTO = 1;
    /** City whose regions are offered, the same city the home screen uses. */
    private static final String CITY_CODE = "320200";

    CircleImageView ivHead;
    EditText etNick;
    TextView tvRegion;
    EditText etAddress;

    /**
     * Starts non-null so save always sends a value, even when the profile had no region. The
     * intent model overwrites it first, then the region dialog does.
     */
    String regionAddressId = "";
    /**
     * Filled by the first successful region load and kept for the life of the screen.
     */
    List<DiscussRegionItemModel> regions = new ArrayList<DiscussRegionItemModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        ivHead = (CircleImageView) findViewById(R.id.iv_mine_info_head);
        etNick = (EditText) findViewById(R.id.et_mine_info_nick);
        tvRegion = (TextView) findViewById(R.id.tv_mine_info_region);
        etAddress = (EditText) findViewById(R.id.et_mine_info_address);
        findViewById(R.id.iv_app_back).setOnClickListener(this);
        findViewById(R.id.ll_mine_info_head).setOnClickListener(this);
        findViewById(R.id.btn_mine_info_save).setOnClickListener(this);
        tvRegion.setOnClickListener(this);

        // Without the extra, the form stays empty and regionAddressId keeps its default.
        HomeMineVoModel model = (HomeMineVoModel) getIntent().getSerializableExtra("model");
        if (model != null) {
            // The image URL is the image host plus headPath; if the load fails, the launcher icon
            // is shown.
            Picasso.with(this).load(AddressManager.getImgHost() + model.getHeadPath())
                    .error(R.drawable.ic_launcher).into(ivHead);
            etNick.setText(model.getNickName());
            tvRegion.setText(model.getRegionName());
            etAddress.setText(model.getAddress());
            if (model.getRegionAddressId() != null) {
                regionAddressId = model.getRegionAddressId();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.ll_mine_info_head:
                // The picked image's content URI comes back to onActivityResult under
                // REQUEST_PICK_PHOTO.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        REQUEST_PICK_PHOTO);
                break;
            case R.id.tv_mine_info_region:
                chooseRegion();
                break;
            case R.id.btn_mine_info_save:
                save();
                break;
        }
    }

    /** Offers the city's regions, loading them the first time. */
    private void chooseRegion() {
        // A cached list skips the request. If the server returned an empty list, each tap asks
        // again.
        if (regions.size() != 0) {
            showRegions();
            return;
        }
        dialogLoading.startLodingDialog();
        service.getRegionAddress(AuthUtil.getAuth(), CITY_CODE, new Callback<RegionModel>() {
            @Override
            public void success(RegionModel regionModel, Response response) {
                dialogLoading.stopLodingDialog();
                // The dialog is shown only for code "1000" with a list. For example, code "1000"
                // with no list falls to the next branch and toasts desc, and a null body does
                // nothing.
                if (regionModel != null && "1000".equals(regionModel.getCode()) && regionModel.getList() != null) {
                    regions.addAll(regionModel.getList());
                    showRegions();
                } else if (regionModel != null) {
                    Util.toastMsg(regionModel.getDesc());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading.stopLodingDialog();
                NetErrorUtil.tostError(error);
            }
        });
    }

    private void showRegions() {
        // names runs parallel to regions, so the dialog's which index picks the matching region.
        String[] names = new String[regions.size()];
        for (int i = 0; i < regions.size(); i++) {
            names[i] = regions.get(i).getRegionName();
        }
        new AlertDialog.Builder(this)
                .setTitle("选择区域")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice stays local until save sends it, so leaving without saving
                        // drops it.
                        regionAddressId = regions.get(which).getRegionAddressId();
                        tvRegion.setText(regions.get(which).getRegionName());
                    }
                })
                .show();
    }

    /** Sends nickname, region and address; on success closes with the changed result. */
    private void save() {
        String nickName = etNick.getText().toString().trim();
        // A blank or all-space nickname stops here, before any request is made.
        if ("".equals(nickName)) {
            Util.toastMsg("请输入昵称");
            return;
        }
        dialogLoading.startLodingDialog();
        // The address is trimmed too but may be empty; only the nickname is required.
        service.doUserEdit(AuthUtil.getAuth(), nickName, regionAddressId, etAddress.getText().toString().trim(),
                new Callback<DescModel>() {
                    @Override
                    public void success(DescModel descModel, Response response) {
                        dialogLoading.stopLodingDialog();
                        if (descModel != null) {
                            Util.toastMsg(descModel.getDesc());
                            // Any other code keeps the screen open so the user can correct the
                            // form and retry.
                            if ("1000".equals(descModel.getCode())) {
                                setResult(RESULT_CHANGED);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker is cancelled it returns RESULT_CANCELED or no data, and nothing happens.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = GetPathFromUri4kitkat.getPath(this, data.getData());
            // A URI that cannot be turned into a file path is ignored without any message.
            if (path != null) {
                uploadHead(new File(path));
            }
        }
    }

    /** Uploads the picked photo as the new head image. */
    private void uploadHead(final File file) {
        dialogLoading.startLodingDialog();
        service.updateUserHeadPhoto(AuthUtil.getAuth(), new TypedString(file.getName()), new TypedFile("image/*", file),
                new Callback<DescModel>() {
                    @Override
                    public void success(DescModel descModel, Response response) {
                        dialogLoading.stopLodingDialog();
                        if (descModel != null) {
                            Util.toastMsg(descModel.getDesc());
                            if ("1000".equals(descModel.getCode())) {
                                // Shows the local file instead of reloading it from the server.
                                // The screen stays open, but the result set here remains, so
                                // backing out later still tells the caller to reload.
                                Picasso.with(MineInfoActivity.this).load(file).into(ivHead);
                                setResult(RESULT_CHANGED);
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
}
