/*
 * Builds the app's AlertDialogs and passes each outcome back through a callback interface. There
 * are two kinds of callback: the fields onResultListener and onChooseListener, which are set
 * beforehand and skipped when null, and listeners passed straight into a method, which are called
 * without a null check. Dialogs that must stay open on bad input (message, classes, tag) are
 * created and shown first, and only then have their positive button wired, so that a rejected
 * input does not dismiss them. The region picker opens the school picker from its own item click.
 */
package org.lannerel.android.School.wx.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvitia.android.zillacore.libzilla.file.AddressManager;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.discuss.model.DiscussRegionItemModel;
import org.lannerel.android.School.wx.module.discuss.model.DiscussSchoolItemModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherSchoolItemModel;
import org.lannerel.android.School.wx.module.main.model.HomeVersionDetailModel;
import org.lannerel.android.School.wx.module.primary_school.model.SchoolItemModel;

/**
 * The app's small dialogs (update notice, pickers, text input, confirmations), built as plain
 * AlertDialogs; each reports its result to the listener the caller gives.
 */
public class DialogUtils {

    /**
     * Read only by showRelationShipDialog; while it is null, a pick is dropped.
     */
    private OnResultListener onResultListener;
    /**
     * Shared by showMessageDialog and showSchoolsDialog, so both kinds of result reach the same
     * listener; while it is null, the result is dropped.
     */
    private OnChooseListener onChooseListener;

    /** Told which relationship was picked for the row at position. */
    public interface OnResultListener {
        void onResult(View view, int position, String result);

        void onModelResult(View view, int position, Object result);
    }

    /** Told what was chosen or typed: for the classes dialog the mySchoolIds and class names, for the message dialog the text. */
    public interface OnChooseListener {
        /**
         * The dialog is already dismissed when this runs; the message dialog passes the same text
         * as both result and content.
         */
        void onChoose(Dialog dialog, String result, String content);
    }

    /** Told the region id and the school picked for a message. */
    public interface OnChooseSchoolListener {
        void onChooseSchool(String regionId, DiscussSchoolItemModel schoolItemModel);
    }

    /** Told that a validation was confirmed. */
    public interface OnValidaterListener {
        /**
         * Only ever called with true; cancelling calls nothing.
         */
        void onValidate(boolean isConfirm);
    }

    /** Told the tag typed for a school. */
    public interface OnTagGetListener {
        void onGetTag(String tag);
    }

    /** Told the school picked for comparison slot type. */
    public interface OnChooseCompareSchoolListener {
        void onChooseSchool(SchoolItemModel schoolInfo, int type);
    }

    /** Told the name and phone typed for a sign-up; ok false means they were rejected, toast says why. */
    public interface OnEnterSchoolListener {
        /**
         * name and phone arrive trimmed; on success toast is "".
         */
        void onEnterSchool(String name, String phone, boolean ok, String toast);
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    /**
     * Tells about a newer version; "立即更新" opens its download address (relative addresses are
     * taken from the file host).
     */
    public static void dialog_Getversion(final Activity activity, final HomeVersionDetailModel version) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version.getCurrentVersion())
                .setMessage(version.getDescription())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = version.getDownLoadUrl();
                        // Any address not starting with "http" (this also covers "https") gets the
                        // image host put in front, e.g. "/app/x.apk" becomes getImgHost() +
                        // "/app/x.apk".
                        if (!url.startsWith("http")) {
                            url = AddressManager.getImgHost() + url;
                        }
                        // Opening the address is left to whichever app handles ACTION_VIEW for it;
                        // the "以后再说" button has no listener and only dismisses.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /** Picks a region, then one of its schools. */
    public void showChooseDiscussSchool(final Activity activity, final List<DiscussRegionItemModel> regions,
                                        final List<List<DiscussSchoolItemModel>> schools, final OnChooseSchoolListener listener) {
        // regions and schools are parallel lists: the region at index i owns schools.get(i), so
        // both must have the same order and length.
        String[] names = new String[regions.size()];
        for (int i = 0; i < regions.size(); i++) {
            names[i] = regions.get(i).getRegionName();
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择区域")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String regionId = regions.get(which).getRegionAddressId();
                        final List<DiscussSchoolItemModel> regionSchools = schools.get(which);
                        // An empty region shows a toast instead of an empty second dialog, and the
                        // listener is not called.
                        if (regionSchools.size() == 0) {
                            Toast.makeText(activity, "该区域暂无学校", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String[] schoolNames = new String[regionSchools.size()];
                        for (int i = 0; i < regionSchools.size(); i++) {
                            schoolNames[i] = regionSchools.get(i).getShortName();
                        }
                        new AlertDialog.Builder(activity)
                                .setTitle("选择学校")
                                .setItems(schoolNames, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Here which is the index in the second dialog and is used
                                        // on regionSchools; regionId was captured from the outer
                                        // click.
                                        listener.onChooseSchool(regionId, regionSchools.get(which));
                                    }
                                })
                                .show();
                    }
                })
                .show();
    }

    /** Picks one of relations for the row at position; the result goes to the OnResultListener. */
    public void showRelationShipDialog(Activity activity, final View view, final int position, final String[] relations) {
        new AlertDialog.Builder(activity)
                .setTitle("选择关系")
                .setItems(relations, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The relation string comes from the caller's array at the clicked index,
                        // and position and view are handed back unchanged so the caller can update
                        // the right row.
                        if (onResultListener != null) {
                            onResultListener.onResult(view, position, relations[which]);
                        }
                    }
                })
                .show();
    }

    /**
     * Shows text under title. With action, "拨打电话" offers to dial the text and "打开网页" to open
     * it in the browser.
     */
    public void showText(final Activity activity, final String text, final String title, boolean action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(text);
        // The action buttons depend on the exact title text: only "拨打电话" and "打开网页" with action
        // true get one, and every other case gets a plain "确定".
        if (action && "拨打电话".equals(title)) {
            builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the call itself
                    // is left to the user.
                    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text)));
                }
            }).setNegativeButton("取消", null);
        } else if (action && "打开网页".equals(title)) {
            builder.setPositiveButton("打开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String url = text.startsWith("http") ? text : "http://" + text;
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }).setNegativeButton("取消", null);
        } else {
            builder.setPositiveButton("确定", null);
        }
        builder.show();
    }

    /** Asks for a short message; the typed text goes to the OnChooseListener. */
    public void showMessageDialog(final Activity activity) {
        final EditText editText = new EditText(activity);
        editText.setHint("请输入短信内容");
        // The positive button gets a null listener here and is wired after show(), because
        // getButton returns the button only once the dialog is shown. A listener set on the button
        // itself does not dismiss, so empty input can keep the dialog open.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("发送短信")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty.
                String content = editText.getText().toString().trim();
                if ("".equals(content)) {
                    Toast.makeText(activity, "请输入短信内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                if (onChooseListener != null) {
                    onChooseListener.onChoose(dialog, content, content);
                }
            }
        });
    }

    /**
     * Picks one or more of a teacher's classes; the OnChooseListener gets their mySchoolIds and
     * names, each joined with ",".
     */
    public void showSchoolsDialog(final Activity activity, final List<SchoolTeacherSchoolItemModel> classes) {
        String[] names = new String[classes.size()];
        // Every item starts unchecked; the array holds the dialog's checked state, is updated by
        // the multi-choice listener and is read when the positive button is pressed.
        final boolean[] checked = new boolean[classes.size()];
        for (int i = 0; i < classes.size(); i++) {
            names[i] = classes.get(i).getClassDisplayName();
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("选择班级")
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ids = new ArrayList<String>();
                List<String> chosen = new ArrayList<String>();
                // Walks in list order, so ids and names stay aligned, e.g. picking items 0 and 2
                // gives "id0,id2" and "name0,name2".
                for (int i = 0; i < classes.size(); i++) {
                    if (checked[i]) {
                        ids.add(classes.get(i).getMySchoolId());
                        chosen.add(classes.get(i).getClassDisplayName());
                    }
                }
                // At least one class must be picked; otherwise a toast shows and the dialog stays
                // open.
                if (ids.size() == 0) {
                    Toast.makeText(activity, "请选择班级", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                if (onChooseListener != null) {
                    onChooseListener.onChoose(dialog, join(ids), join(chosen));
                }
            }
        });
    }

    /** Asks to confirm msg; the listener is told only on confirm. */
    public void showValidteDialog(Activity activity, String msg, boolean agree, final OnValidaterListener listener) {
        // agree only changes the title; a confirmation is reported the same way either way.
        new AlertDialog.Builder(activity)
                .setTitle(agree ? "通过验证" : "忽略验证")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onValidate(true);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Asks for a tag for the school named schoolShortName. */
    public void showAddTag(final Activity activity, String schoolShortName, final OnTagGetListener listener) {
        final EditText editText = new EditText(activity);
        editText.setHint("请输入标签");
        editText.setSingleLine(true);
        // Same show-then-wire pattern as showMessageDialog, so an empty tag keeps the dialog open.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("为" + schoolShortName + "添加印象")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = editText.getText().toString().trim();
                if ("".equals(tag)) {
                    Toast.makeText(activity, "请输入标签", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                // Called after dismissing, with the trimmed tag.
                listener.onGetTag(tag);
            }
        });
    }

    /** Picks one of schools for comparison slot type. */
    public void showChooseSchool(Activity activity, final int type, String title, final List<SchoolItemModel> schools,
                                 final OnChooseCompareSchoolListener listener) {
        String[] names = new String[schools.size()];
        for (int i = 0; i < schools.size(); i++) {
            names[i] = schools.get(i).getShortName();
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // type goes back unchanged so the caller knows which comparison slot to
                        // fill.
                        listener.onChooseSchool(schools.get(which), type);
                    }
                })
                .show();
    }

    /** Asks for the name and mobile number of a sign-up and checks them. */
    public void showEnterActivity(Activity activity, final OnEnterSchoolListener listener) {
        // The layout is inflated with a null parent because the AlertDialog supplies the container
        // through setView.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_enter_activity, null);
        final EditText etName = (EditText) view.findViewById(R.id.et_enter_name);
        final EditText etPhone = (EditText) view.findViewById(R.id.et_enter_phone);
        new AlertDialog.Builder(activity)
                .setTitle("报名")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("报名", new DialogInterface.OnClickListener() {
                    // This is a builder button listener, so the dialog closes even when the input
                    // is rejected; the rejection is only reported through ok false and the toast
                    // text.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = etName.getText().toString().trim();
                        String phone = etPhone.getText().toString().trim();
                        // The name is checked before the phone, so when both are wrong only the
                        // name message is reported.
                        if ("".equals(name)) {
                            listener.onEnterSchool(name, phone, false, "请输入姓名");
                        } else if (!phone.matches("^1\\d{10}$")) {
                            listener.onEnterSchool(name, phone, false, "请输入正确的手机号码");
                        } else {
                            listener.onEnterSchool(name, phone, true, "");
                        }
                    }
                })
                .show();
    }

    /**
     * Puts "," between values with no spaces, and an empty list gives ""; showSchoolsDialog only
     * calls it with at least one item.
     */
    private static String join(List<String> values) {
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(value);
        }
        return sb.toString();
    }
}
