/*
 * Feedback form: the user picks a category from a dialog list, may type a title, must type a body,
 * and submits them to the web service. onCreate binds the views, creates the service and fills the
 * four category labels. pw_onclick sends the type row to ShowDialog and the button to
 * PostFeedBack. PostFeedBack checks that the body is not empty, then Http_FeedBackInfo maps the
 * shown label to a type code, shows the loading dialog and posts. A reply with code 1000 shows its
 * message and closes the screen.
 */
package org.lannerel.android.School.wx.module.mine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.mine.adapter.FeedBackTypeAdapt;
import org.lannerel.android.School.wx.module.mine.model.RegionModel;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Desc：意见反馈
 */

public class FeedBackActivity extends BaseActivity {

    protected final Activity context = this;

    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;

    @InjectView(R.id.Rey_feedback_type)
    RelativeLayout Rey_feedback_type;

    @InjectView(R.id.txt_feedback_type)
    TextView txt_feedback_type;

    @InjectView(R.id.et_title)
    EditText et_title;

    @InjectView(R.id.et_feedback)
    EditText et_feedback;

    @InjectView(R.id.btn_ok)
    Button btn_ok;

    /**
     * Category labels passed to the chooser. The field is null until initViews runs in onCreate,
     * and its entries must match the labels that Feedbacktype checks.
     */
    private List<String> list;

    /**
     * Service built once in onCreate and reused by every submit.
     */
    IWebService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_commit);
        ButterKnife.inject(context);
        service = ZillaApi.NormalRestAdapter.create(IWebService.class);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * The title and back icon close the screen, the type row opens the chooser and the button
     * submits. The debouncing listeners bound to these four ids call this method.
     */
    @OnClick({R.id.iv_app_back, R.id.tv_app_title,R.id.Rey_feedback_type,R.id.btn_ok})
    void pw_onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_app_title:
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.Rey_feedback_type:
                        ShowDialog();
                break;
            case R.id.btn_ok:
                        PostFeedBack();
                break;
            default:
                break;
        }
    }

    /**
     * Consumes the back key and finishes without a transition animation; other keys go to the
     * superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            try {
                finish();
                overridePendingTransition(0, 0);
            } catch (Exception e) {
            }
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    private void ShowDialog()
    {
        // Passes this activity both as the dialog's context and as the FeedBackActivity given to
        // the adapter, along with the labels and the dialog heading.
        FeedBackType(this,this,list,"反馈类别");
    }

    private void initViews()
    {
        tvAppTitle.setText("意见反馈");
        // Each of these four labels has its own branch in Feedbacktype; a label added without a
        // branch would be sent as USER_EXPERIENCE.
        list = new ArrayList<>();
        list.add("用户体验");
        list.add("错误数据");
        list.add("其他");
        list.add("BUG");
    }

    /**
     * 判空
     **/
    private boolean isEmpty(String txt) {
        // Returns true when the text has content, so true means go ahead; null or "" shows a toast
        // and returns false.
        boolean result = true;
        if (txt == null || txt.equals("")) {
            Util.toastMsg("反馈内容不能为空");
            result = false;
        }
        return result;
    }

    private void PostFeedBack()
    {
        // Trimming makes whitespace-only input count as empty. The lower-casing affects only this
        // check, because Http_FeedBackInfo reads the body again and only trims it.
        String feedback = et_feedback.getText().toString().trim().toLowerCase();
        if (isEmpty(feedback)) {
            //访问网络
            Http_FeedBackInfo();
        }
    }


    //设置反馈类别
    public void setType(String type)
    {
        // Whatever text is set here is what Feedbacktype later reads back and maps to a code.
        txt_feedback_type.setText(type);
    }

    private String Feedbacktype()
    {
        // Maps the shown label to a type code: for example, "错误数据" gives "DATA_ERROR" and "BUG"
        // gives "BUG". Any other text, including a label never chosen, falls back to
        // "USER_EXPERIENCE".
        String type;
        if ("用户体验".equals(txt_feedback_type.getText().toString().trim())) {
            type = "USER_EXPERIENCE";
        }
        else if ("错误数据".equals(txt_feedback_type.getText().toString().trim()))
        {
            type = "DATA_ERROR";
        }
        else if("其他".equals(txt_feedback_type.getText().toString().trim()))
        {
            type = "OTHER";
        }
        else if("BUG".equals(txt_feedback_type.getText().toString().trim()))
        {
            type = "BUG";
        }
        else
        {
            type = "USER_EXPERIENCE";
        }
        return type;
    }

    /**
     * 反馈接口
     */
    private void Http_FeedBackInfo()
    {
        String txt_title = "";
        // A title that is empty after trimming is replaced by a placeholder, so the request always
        // carries a title.
        if (et_title.getText().toString().trim() != null && !et_title.getText().toString().trim().equals(""))
        {
            txt_title = et_title.getText().toString().trim();
        }
        else
        {
            txt_title = "未命名标题";
        }
        String txt_type = Feedbacktype();
        // The loading dialog is started before the call and stopped in both callbacks, so it
        // closes whichever way the request ends.
        dialogLoading.startLodingDialog();
        // Sends the auth value, the title, the trimmed body, the type code and a fixed client tag.
        service.toFeedback(AuthUtil.getAuth(),txt_title,et_feedback.getText().toString().trim(),txt_type, "ANDROID_WX",new Callback<RegionModel>() {
            @Override
            public void success(RegionModel regionModel, Response response) {
                dialogLoading.stopLodingDialog();
                if (regionModel != null)
                {
                    // Only code "1000" shows the server's desc and closes the screen. A null body
                    // or any other code leaves the form open with no message.
                    if ("1000".equals(regionModel.getCode()))
                    {
                        Util.toastMsg(regionModel.getDesc());
                        finish();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Exceptions thrown while stopping the dialog or reporting the error are caught
                // and printed, so this callback itself cannot throw.
                try{
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(error);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 反馈类别
     * @param context
     * @param feedBackActivity
     */
    public final static void FeedBackType(Activity context,FeedBackActivity feedBackActivity, List<String> m_list,String type) {
        // Builds a centred chooser dialog from the dialog_cho_list layout, and the caller supplies
        // the labels and the heading text.
        final Dialog chooseDialog = new Dialog(context, R.style.dialog_style);
        chooseDialog.setContentView(R.layout.dialog_cho_list);
        chooseDialog.setCanceledOnTouchOutside(true);
        Window win = chooseDialog.getWindow();
        win.setGravity(Gravity.CENTER);
        win.setWindowAnimations(R.style.UpdateTravelAnim);
        // The width matches the parent and the height wraps the content, so the dialog spans the
        // screen.
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        chooseDialog.setCanceledOnTouchOutside(true);
        TextView txt_title = (TextView) chooseDialog.findViewById(R.id.txt_title);
        Button btn_cancel = (Button) chooseDialog.findViewById(R.id.btn_cancel);
        final ListView list = (ListView) chooseDialog.findViewById(R.id.listview);
        // Cancel only dismisses the dialog and leaves the form unchanged.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseDialog.dismiss();
            }
        });
        txt_title.setText(type);
        // No item-click listener is set on the list here, so any response to choosing a row comes
        // from the adapter, which is given the activity and the dialog.
        FeedBackTypeAdapt adapt = new FeedBackTypeAdapt(context, m_list,feedBackActivity,chooseDialog);
        list.setAdapter(adapt);
        chooseDialog.show();
    }
}
