/*
 * Lists children auto-matched for parent registration, read from the serialized
 * SchoolParentRegisterModel in the starting Intent. Each row lets the user pick a relationship and
 * enter a name. The relationship dialog reports back through onResult, which writes the choice
 * into that row's model. Confirming sends the student id, the joined name and the converted
 * relationship to parentAutomaticMatching, with a loading dialog shown during the request. On code
 * "1000" the row is removed from the activity's list and from the adapter.
 */
package org.lannerel.android.School.wx.module.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.ui.MyListView;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.Dialog.DialogLoading;
import org.lannerel.android.School.wx.Dialog.DialogUtils;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.model.DescModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentRegisterItemModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentRegisterModel;
import org.lannerel.android.School.wx.module.school.adapter.ParentRegisterAutoAdapter;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.util.RelationUtils;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 家长注册（自动匹配中注册）
 */
public class ParentRegisterAutoActivity extends BaseActivity implements ParentRegisterAutoAdapter.OnParentClickListener, DialogUtils.OnResultListener {
    public static int HAND_REGISTER = 0X111;

    @InjectView(R.id.iv_app_back)
    ImageView ivAppBack;
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.ll_parent_register_top)
    LinearLayout llParentRegisterTop;
    @InjectView(R.id.tv_parent_register_hand)
    TextView tvParentRegisterHand;//选择手动注册的textView
    @InjectView(R.id.lv_parent_register)
    MyListView lvParentRegister;

    ParentRegisterAutoAdapter autoAdapter;//适配器
    SchoolParentRegisterModel registerModel;//接收过来的数据
    /**
     * Passed to the adapter's constructor; positions reported by the adapter are used to index
     * this list.
     */
    List<SchoolParentRegisterItemModel> registerItemModelList = new ArrayList<SchoolParentRegisterItemModel>();//存放列表数据
    IWebService service;
    /**
     * Relationship labels from resources, offered as the choices in the relationship dialog.
     */
    private String[] ships;
    DialogLoading dialogLoading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_register_auto);
        // Must run before initViews, which uses the bound fields right away.
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews(){
        dialogLoading=new DialogLoading(this);
        ships = getResources().getStringArray(R.array.school_parent_relationship);
        service= ZillaApi.NormalRestAdapter.create(IWebService.class);
        tvAppTitle.setText(getResources().getString(R.string.school_parent_self_register));
        // Gives the header layout focus in touch mode, so the initial focus lands on it and not on
        // a list row.
        llParentRegisterTop.setFocusable(true);
        llParentRegisterTop.setFocusableInTouchMode(true);
        llParentRegisterTop.requestFocus();

        // The extra is required: if it is absent, registerModel is null and the next line throws.
        registerModel= (SchoolParentRegisterModel) getIntent().getSerializableExtra("schoolParentRegisterModel");//获取数据

        registerItemModelList.addAll(registerModel.getList());//存放数据

        autoAdapter=new ParentRegisterAutoAdapter(this,registerItemModelList);

        lvParentRegister.setAdapter(autoAdapter);

        autoAdapter.setOnParentClickListener(this);
    }

    @OnClick({R.id.iv_app_back,R.id.tv_app_title,R.id.tv_parent_register_hand})
    void onClick(View v){
        switch (v.getId()){
            // The back icon and the title both close the screen.
            case R.id.iv_app_back:
            case R.id.tv_app_title:
                finish();
                break;
            case R.id.tv_parent_register_hand:
                // Opens manual registration without finishing this screen, so back returns here.
                startActivity(new Intent(ParentRegisterAutoActivity.this,ParentRegisterHandActivity.class));
                break;
        }
    }

    /***
     * 选择关系的点击事件
     * @param position  children position
     */
    @Override
    public void onClickRelationshipChoose(int position) {
        DialogUtils dialogUtils=new DialogUtils();//创建dialogUtils对象
        dialogUtils.showRelationShipDialog(this, lvParentRegister, position, ships);
        // The listener is set after the dialog is shown. The choice arrives later through
        // onResult, carrying the same row position.
        dialogUtils.setOnResultListener(this);//接收选择的结果
    }

    /***
     * 点击检查信息元素里面的确定的点击事件
     * @param firstName  名
     * @param middleName 中间名
     * @param lastName 姓
     * @param position  item位置
     */
    @Override
    public void onClickConfirm(String firstName, String middleName, String lastName, final int position) {
        SchoolParentRegisterItemModel model=registerItemModelList.get(position);
        // The stored relationship is converted to the value sent to the server. A null or empty
        // result means no relationship is usable yet.
        String ship=RelationUtils.changeRelation(model.getRelationShip());
        // The parts are joined without separators: "A", "B" and "C" become "ABC".
        String name=firstName+middleName+lastName;
        // The request goes out only if middleName is non-empty and the converted relationship is
        // non-empty; otherwise a toast names what is missing.
        if(middleName!=null&&!"".equals(middleName)){
            if(ship!=null&&!"".equals(ship)){
                //如果条件符合开始请求后台接口
                dialogLoading.startLodingDialog();

                // The position captured at tap time is the one removed when the success callback
                // runs.
                service.parentAutomaticMatching(AuthUtil.getAuth(),
                        model.getStudentIdentityId(),
                       name,
                        ship, new Callback<DescModel>() {
                    @Override
                    public void success(DescModel descModel, Response response) {
                      try{
                          dialogLoading.stopLodingDialog();
                          // If the response or its desc is null, only the loading dialog is
                          // dismissed and no message is shown.
                          if(descModel!=null&&descModel.getDesc()!=null){
                              // Only "1000" removes the row. Any other code leaves the list
                              // unchanged but still shows the server's desc.
                              if("1000".equals(descModel.getCode())){
                                  //成功的代码
                                  registerItemModelList.remove(position);//删除数据源
                                  autoAdapter.removeData(position);//删除数据
                                  autoAdapter.notifyDataSetChanged();
                              }
                              Util.toastMsg(descModel.getDesc());
                          }
                      }catch (Exception e){
                          e.printStackTrace();
                      }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                       try{
                           dialogLoading.stopLodingDialog();
                           // The loading dialog is dismissed first, then the network error is
                           // shown to the user.
                           NetErrorUtil.tostError(error);
                       }catch (Exception e){
                           e.printStackTrace();
                       }
                    }
                });
            }else{
                Util.toastMsg("请先选择关系");
            }
        }else{
            Util.toastMsg("请输入需填写的姓名");
        }
    }

    @Override
    public void onResult(View view, int position, String result) {
        //接收选择的结果(关系)
        registerItemModelList.get(position).setRelationShip(result);
        autoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onModelResult(View view, int position, Object result) {

    }
}
