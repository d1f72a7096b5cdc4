/*
 * Runs the app's main screen: a bottom bar of five tab indicators whose clicks swap fragments into
 * the home_fragment container, plus start-up network work. onCreate binds the views, reads stored
 * credentials, builds the web service and loading dialog, fills the parallel indicator and icon
 * lists, then logs in, checks the version, refreshes cached loading pictures and shows
 * HomeFragment. The school and mine tabs need stored credentials and otherwise open LoginActivity,
 * whose result onActivityResult turns into a tab. Server callbacks set the count badges on tabs 1
 * and 3; back exits after two presses within two seconds.
 */
package org.lannerel.android.School.wx.module.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.alvitia.android.zillacore.libzilla.api.HeaderUtils;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.AddressManager;
import com.alvitia.android.zillacore.libzilla.file.FileHelper;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.ui.TabViewIndicator;
import com.alvitia.android.zillacore.libzilla.util.VersionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.Dialog.DialogLoading;
import org.lannerel.android.School.wx.Dialog.DialogUtils;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.login.LoginActivity;
import org.lannerel.android.School.wx.module.login.model.LoginModel;
import org.lannerel.android.School.wx.module.main.fragment.CommonwealFragment;
import org.lannerel.android.School.wx.module.main.fragment.HomeFragment;
import org.lannerel.android.School.wx.module.main.fragment.MineFragment;
import org.lannerel.android.School.wx.module.main.fragment.SchoolFragment;
import org.lannerel.android.School.wx.module.main.fragment.TeacherFragment;
import org.lannerel.android.School.wx.module.main.model.HomeAgencyNumModel;
import org.lannerel.android.School.wx.module.main.model.HomeLoadItemModel;
import org.lannerel.android.School.wx.module.main.model.HomeLoadModel;
import org.lannerel.android.School.wx.module.main.model.HomeVersionModel;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeActivity extends BaseActivity{

    /**
     * Indicators in bar order: 0 home, 1 school, 2 teacher, 3 commonweal, 4 mine; the rest of the
     * class indexes this list by those positions, so the add order in initIndicator must not
     * change.
     */
    private List<TabViewIndicator> mTabIndicator = new ArrayList<>();
    /**
     * Unselected icon for each tab, parallel to mTabIndicator by index; resetTab reads both lists
     * with the same i, so they must stay the same length and order.
     */
    private List<Integer> mDrawableId = new ArrayList<>();

    @InjectView(R.id.home_tab_home)
    TabViewIndicator homeTabHome;
    @InjectView(R.id.home_tab_school)
    TabViewIndicator homeTabSchool;
    @InjectView(R.id.home_tab_teacher)
    TabViewIndicator homeTabTeacher;
    @InjectView(R.id.home_tab_commonweal)
    TabViewIndicator homeTabCommonweal;
    @InjectView(R.id.home_tab_mine)
    TabViewIndicator homeTabMine;

    private String currentVersion;//当前版本号

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult;
     * LOGIN_COMMONWEAL_CODE is also the result code that onActivityResult requires before it acts.
     */
    public final static int LOGIN_CODE = 120;
    public final static int LOGIN_COMMONWEAL_CODE = 130;
    public final static int LOGIN_MINE_CODE = 140;

    private DialogLoading dialogLoading;

    /**
     * Authorization value built by HeaderUtils from username and password in initLogin; only
     * doLogin sends it.
     */
    String auth;
    /**
     * Read from shared preferences in onCreate, both defaulting to empty when nothing is stored;
     * doLogin writes them back after a successful login.
     */
    String username;
    String password;
    private IWebService service;
    private String versionType = "ANDROID_WX";//请求的版本类型
    private String loginDevice = "ANDROID";//登录设备类型
    String releaseType = "SCHOOL_WX";//发布类型

    /**
     * Cache folder on external storage where initLoadingFile writes downloaded pictures; each
     * saved row keeps this prefix plus the picture's file name as its local path.
     */
    public static String PATH_CACHE = Environment.getExternalStorageDirectory().getAbsolutePath()+"/school/cache/";

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private long exitTime = 0;


    /**
     * The badge is refreshed on every resume, before the superclass runs, so it also fires once
     * right after onCreate in addition to the refresh that follows a successful login.
     */
    @Override
    public void onResume() {
        initAgencyNum();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.inject(this);
        username = SharedPreferenceService.getInstance().get("username", "");
        password = SharedPreferenceService.getInstance().get("password", "");
        service = ZillaApi.NormalRestAdapter.create(IWebService.class);
        dialogLoading = new DialogLoading(this);
        initIndicator();
        initLogin();
        initVersion();
        initLoadingFile();
        setFragment(new HomeFragment());
    }

    /**
     * Fetches the pending count for the school tab (index 1) and writes it as that tab's badge:
     * values above 99 show as "99+", "0" clears the badge, anything else is shown as sent. For
     * example 120 shows "99+" and 7 shows "7". Any exception, such as a non-numeric count, is
     * swallowed and leaves the badge as it was.
     */
    private void initAgencyNum() {

        service.findAgencyNum(AuthUtil.getAuth(), new Callback<HomeAgencyNumModel>() {
            @Override
            public void success(HomeAgencyNumModel homeAgencyNumModel, Response response) {
                try {
                    // Stopped here because the school tab click starts the dialog just before
                    // calling this; stopping an idle dialog on the resume and login calls is
                    // harmless to the flow.
                    dialogLoading.stopLodingDialog();
                    // Only a response whose code equals "1000" changes the badge; other codes are
                    // ignored silently.
                    if (homeAgencyNumModel!=null&&"1000".equals(homeAgencyNumModel.getCode())){
                        if (!"0".equals(homeAgencyNumModel.getAgencyNum())){
                            String number = "";
                            if (Integer.valueOf(homeAgencyNumModel.getAgencyNum())>99){
                                number = "99+";
                            }else {
                                number = ""+homeAgencyNumModel.getAgencyNum();
                            }
                            mTabIndicator.get(1).setAgencyNumber(number);
                        }else {
                            mTabIndicator.get(1).setAgencyNumber("");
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
    }


    /**
     * Same flow as initAgencyNum but for the commonweal tab (index 3): the count is shown without
     * the 99 limit, and a "0" result leaves any earlier badge text in place rather than clearing
     * it.
     */
    private void initCommonwealAgencyNum() {

        service.notReadNumByPublicBenefit(AuthUtil.getAuth(),new Callback<HomeAgencyNumModel>() {
            @Override
            public void success(HomeAgencyNumModel homeAgencyNumModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (homeAgencyNumModel!=null&&"1000".equals(homeAgencyNumModel.getCode())){
                        if (!"0".equals(homeAgencyNumModel.getAgencyNum())){
                            mTabIndicator.get(3).setAgencyNumber(homeAgencyNumModel.getAgencyNum());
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
    }


    /**
     * Builds the authorization from the credentials read in onCreate and then sends the login.
     */
    private void initLogin() {

        auth = HeaderUtils.getAuthorization(username,password);
        doLogin();
    }

    /**
     * Starts the loading dialog, then sends the login with the push registration id and the fixed
     * device and release types. On a "1000" response it stores the credentials again and refreshes
     * the school badge; a network failure only shows an error toast.
     */
    private void doLogin() {
        String id = JPushInterface.getRegistrationID(this);
        dialogLoading.startLodingDialog();
        service.dologin(auth,loginDevice,id,releaseType,new Callback<LoginModel>() {
            @Override
            public void success(LoginModel loginModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (loginModel!=null&&"1000".equals(loginModel.getCode())){
                        SharedPreferenceService.getInstance().put("username", username);
                        SharedPreferenceService.getInstance().put("password", password);
                        initAgencyNum();
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                try {
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(retrofitError);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Sends the installed version name with versionType and shows the update dialog only when the
     * response code is "1000" and isUpdate is exactly the string "TRUE"; any other value, or an
     * exception such as a missing version object, shows nothing.
     */
    private void initVersion() {

        currentVersion = VersionUtils.getInstance(this).getVersionName();
        service.compareVersion(versionType,currentVersion,new Callback<HomeVersionModel>() {
            @Override
            public void success(HomeVersionModel homeVersionModel, Response response) {
                try {

                    if (homeVersionModel!=null&&"1000".equals(homeVersionModel.getCode())){
                        if ("TRUE".equals(homeVersionModel.getVersion().getIsUpdate())){
                            DialogUtils.dialog_Getversion(HomeActivity.this,homeVersionModel.getVersion());
                        }
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Replaces the stored loading pictures, but only when the server returns a non-empty list: all
     * saved HomeLoadItemModel rows are deleted first, then each picture is fetched from the
     * imghost address plus its path. A null or empty list keeps the old rows untouched.
     */
    private void initLoadingFile() {

        service.getLoadingFileList(new Callback<HomeLoadModel>() {
            @Override
            public void success(HomeLoadModel homeLoadModel, Response response) {
                try {
                    if (homeLoadModel!=null&&"1000".equals(homeLoadModel.getCode())){
                        if (homeLoadModel.getList() != null && homeLoadModel.getList().size() != 0) {
                            DBOperator.getInstance().deleteAll(HomeLoadItemModel.class);
                            for (final HomeLoadItemModel model : homeLoadModel.getList()) {
                                // Loads run asynchronously, so rows are saved one at a time as
                                // downloads finish, after the delete above; an item whose download
                                // fails is simply not saved.
                                ImageLoader.getInstance().loadImage(AddressManager.get("imghost","") + model.getPicturePath(), new SimpleImageLoadingListener(){
                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                                        String pathAll = model.getPicturePath();
                                        // File name is the part after the last slash, e.g.
                                        // "a/b/pic.jpg" gives "pic.jpg"; a path without a slash is
                                        // kept whole because lastIndexOf returns -1 and substring
                                        // starts at 0.
                                        String path = pathAll.substring(pathAll.lastIndexOf("/") + 1, pathAll.length());
                                        try {
                                            FileHelper.saveBitmap(loadedImage, path, PATH_CACHE);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            // Returning here skips the database save, so a row is
                                            // stored only after its file has been written.
                                            return;
                                        }
                                        // The row stores the full local path so readers of the
                                        // database can open the cached file without knowing
                                        // PATH_CACHE.
                                        model.setPictureName(PATH_CACHE+path);
                                        DBOperator.getInstance().save(model);

                                    }
                                });
                            }
                        }
                    }


                } catch (Exception e) { }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    NetErrorUtil.tostError(error);
                } catch (Exception e) { }
            }
        });
    }

    /**
     * Must run after ButterKnife.inject; the order here fixes the tab indices used by the badge
     * callbacks, onClick, resetTab and onActivityResult.
     */
    private void initIndicator(){
        mTabIndicator.add(homeTabHome);
        mTabIndicator.add(homeTabSchool);
        mTabIndicator.add(homeTabTeacher);
        mTabIndicator.add(homeTabCommonweal);
        mTabIndicator.add(homeTabMine);

        mDrawableId.add(R.drawable.img_tab_home_normal);
        mDrawableId.add(R.drawable.img_tab_school_normal);
        mDrawableId.add(R.drawable.img_tab_teacher_normal);
        mDrawableId.add(R.drawable.img_tab_commonweal_normal);
        mDrawableId.add(R.drawable.img_tab_mine_normal);
    }

    /**
     * Each branch resets all indicators, replaces the fragment and highlights its own tab's icon
     * and text. The school and mine tabs first check stored credentials and otherwise open
     * LoginActivity with LOGIN_CODE or LOGIN_MINE_CODE, leaving the current tab as it is. Every
     * branch except school resets the stored schoolCount to 0.
     */
    @OnClick({R.id.home_tab_home, R.id.home_tab_school, R.id.home_tab_teacher, R.id.home_tab_commonweal, R.id.home_tab_mine})
    void onClick(View view){
        switch (view.getId()){
            case R.id.home_tab_home:
                resetTab();
                setFragment(new HomeFragment());
                mTabIndicator.get(0).setmTextColor(getResources().getColor(R.color.green_light));
                mTabIndicator.get(0).setmIconView(R.drawable.img_tab_home_press);
                SharedPreferenceService.getInstance().put("schoolCount",0);
                break;
            case R.id.home_tab_school:
                if (isLogined()){
                    resetTab();
                    setFragment(new SchoolFragment());
                    mTabIndicator.get(1).setmTextColor(getResources().getColor(R.color.green_light));
                    mTabIndicator.get(1).setmIconView(R.drawable.img_tab_school_press);
                    mTabIndicator.get(1).setAgencyColor(getResources().getColor(R.color.green_light));
                    // The dialog started here is stopped in initAgencyNum's success or failure
                    // callback.
                    dialogLoading.startLodingDialog();
                    initAgencyNum();
                }else {
                    startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_CODE);
                }
                break;
            case R.id.home_tab_teacher:
                resetTab();
                setFragment(new TeacherFragment());
                mTabIndicator.get(2).setmTextColor(getResources().getColor(R.color.green_light));
                mTabIndicator.get(2).setmIconView(R.drawable.img_tab_teacher_press);
                SharedPreferenceService.getInstance().put("schoolCount",0);
                break;
            case R.id.home_tab_commonweal:
                resetTab();
                setFragment(new CommonwealFragment());
                mTabIndicator.get(3).setmTextColor(getResources().getColor(R.color.green_light));
                mTabIndicator.get(3).setmIconView(R.drawable.img_tab_commonweal_press);
                SharedPreferenceService.getInstance().put("schoolCount",0);
                // The dialog started here is stopped in initCommonwealAgencyNum's callbacks.
                dialogLoading.startLodingDialog();
                initCommonwealAgencyNum();

                break;
            case R.id.home_tab_mine:
                if (isLogined()){
                    resetTab();
                    MineFragment mineFragment = new MineFragment();
                    // On logout the school badge is cleared and the bar returns to the home tab,
                    // highlighted the same way as a home click.
                    mineFragment.setOnLogoutListener(new MineFragment.OnLogoutListener() {
                        @Override
                        public void logout() {
                            mTabIndicator.get(1).setAgencyNumber("");
                            resetTab();
                            setFragment(new HomeFragment());
                            mTabIndicator.get(0).setmTextColor(getResources().getColor(R.color.green_light));
                            mTabIndicator.get(0).setmIconView(R.drawable.img_tab_home_press);
                            mTabIndicator.get(0).setAgencyColor(getResources().getColor(R.color.green_light));
                            SharedPreferenceService.getInstance().put("schoolCount",0);
                        }
                    });
                    setFragment(mineFragment);
                    mTabIndicator.get(4).setmTextColor(getResources().getColor(R.color.green_light));
                    mTabIndicator.get(4).setmIconView(R.drawable.img_tab_mine_press);
                    SharedPreferenceService.getInstance().put("schoolCount",0);
                }else {
                    startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_MINE_CODE);
                }
                break;
            default:
                break;
        }
    }

    //重置底栏状态
    private void resetTab(){
        // Restores every tab to its normal icon and to the plain text and badge colour; the caller
        // then highlights the chosen tab, so it must run before that highlighting.
        for (int i = 0; i < mTabIndicator.size(); i++) {
            TabViewIndicator indicator = mTabIndicator.get(i);
            indicator.setmIconView(mDrawableId.get(i));
            indicator.setmTextColor(getResources().getColor(R.color.text_color));
            indicator.setAgencyColor(getResources().getColor(R.color.text_color));
        }
    }

    /**
     * Logged in means both stored values are non-empty; no server check is made, so credentials
     * the server rejects still count as logged in.
     */
    private boolean isLogined(){
        String username = SharedPreferenceService.getInstance().get("username", "");
        String password = SharedPreferenceService.getInstance().get("password", "");
        if ("".equals(username) || "".equals(password)){
            return false;
        }else {
            return true;
        }
    }

    /**
     * replace removes whatever fragment is in home_fragment and nothing is added to the back
     * stack, so back presses never step through earlier tabs.
     */
    private void setFragment(Fragment fragment){
        getSupportFragmentManager().beginTransaction().replace(R.id.home_fragment, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == LOGIN_COMMONWEAL_CODE){
            switch (requestCode){
                case LOGIN_CODE:
                    if (isLogined()){
                        resetTab();
                        setFragment(new SchoolFragment());
                        mTabIndicator.get(1).setmTextColor(getResources().getColor(R.color.green_light));
                        mTabIndicator.get(1).setmIconView(R.drawable.img_tab_school_press);
                        mTabIndicator.get(1).setAgencyColor(getResources().getColor(R.color.green_light));
                        SharedPreferenceService.getInstance().put("schoolCount",0);
                    }
                    break;
                case LOGIN_COMMONWEAL_CODE:
                    if (isLogined()){
                        resetTab();
                        setFragment(new CommonwealFragment());
                        mTabIndicator.get(2).setmTextColor(getResources().getColor(R.color.green_light));
                        mTabIndicator.get(2).setmIconView(R.drawable.img_tab_school_press);
                        mTabIndicator.get(2).setAgencyColor(getResources().getColor(R.color.green_light));
                        SharedPreferenceService.getInstance().put("schoolCount",0);
                    }
                    break;
                case LOGIN_MINE_CODE:
                    if (isLogined()){
                        resetTab();
                        MineFragment mineFragment = new MineFragment();
                        // The mine fragment opened after login gets isLogin set to "true" in its
                        // arguments, unlike the one opened from onClick.
                        Bundle bundle = new Bundle();
                        bundle.putString("isLogin","true");
                        mineFragment.setArguments(bundle);
                        mineFragment.setOnLogoutListener(new MineFragment.OnLogoutListener() {
                            @Override
                            public void logout() {
                                mTabIndicator.get(1).setAgencyNumber("");
                                resetTab();
                                setFragment(new HomeFragment());
                                mTabIndicator.get(0).setmTextColor(getResources().getColor(R.color.green_light));
                                mTabIndicator.get(0).setmIconView(R.drawable.img_tab_home_press);
                                mTabIndicator.get(0).setAgencyColor(getResources().getColor(R.color.green_light));
                                SharedPreferenceService.getInstance().put("schoolCount",0);
                            }
                        });
                        setFragment(mineFragment);
                        mTabIndicator.get(4).setmTextColor(getResources().getColor(R.color.green_light));
                        mTabIndicator.get(4).setmIconView(R.drawable.img_tab_mine_press);
                        mTabIndicator.get(4).setAgencyColor(getResources().getColor(R.color.green_light));
                        SharedPreferenceService.getInstance().put("schoolCount",0);
                    }
                    break;
                default:break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                exit();
                overridePendingTransition(0,0);
            } catch (Exception e) {
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    public void exit() {
        // A press more than 2000 ms after the last toast shows the toast again and restarts the
        // window. For example presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms
        // only show two toasts.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // After finish, System.exit ends the whole process rather than only this activity.
            System.exit(0);
        }
    }
}
