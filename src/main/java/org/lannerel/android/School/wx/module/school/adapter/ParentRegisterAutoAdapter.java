/*
 * Lists matched students and collects, for each row, the missing part of the name the parent
 * types, keeping those inputs in a map keyed by the row's model so they survive view recycling.
 * Each recycled row view has one holder whose position field is updated on every getView, and the
 * text watcher and click listeners, attached once at inflation, read that field to know which row
 * they act on. Confirm hands the shown prefix, the typed middle and the shown suffix, with the
 * position, to the listener; removeData drops a row and its stored input.
 */
package org.lannerel.android.School.wx.module.school.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentRegisterItemModel;

/**
 * Rows of students matched to a parent: the name with its hidden part ("*") to fill in, the
 * relationship to choose and a confirm button.
 */
public class ParentRegisterAutoAdapter extends BaseAdapter {

    /**
     * Callbacks of a row's relationship choice and confirm button.
     */
    public interface OnParentClickListener {
        void onClickRelationshipChoose(int position);

        void onClickConfirm(String firstName, String middleName, String lastName, int position);
    }

    private Context context;
    private List<SchoolParentRegisterItemModel> list;
    /**
     * Typed middle parts by row model; read back in getView to refill a recycled EditText.
     */
    private Map<SchoolParentRegisterItemModel, String> inputs = new HashMap<SchoolParentRegisterItemModel, String>();
    private OnParentClickListener onParentClickListener;

    public ParentRegisterAutoAdapter(Context context, List<SchoolParentRegisterItemModel> list) {
        this.context = context;
        // A copy: the activity removes a confirmed row from its own list and then calls removeData.
        this.list = new ArrayList<SchoolParentRegisterItemModel>(list);
    }

    public void setOnParentClickListener(OnParentClickListener onParentClickListener) {
        this.onParentClickListener = onParentClickListener;
    }

    public void removeData(int position) {
        // list.remove returns the removed model, which is also the key of its typed input, so both
        // are dropped in one step.
        inputs.remove(list.remove(position));
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_parent_register_auto, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Listeners are added only when the view is new; adding them on each reuse would stack
            // several watchers on one EditText.
            holder.etMiddle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires on every change, including the setText in getView, so the holder's
                    // position must already point at the new row when that runs.
                    inputs.put(list.get(holder.position), s.toString());
                }
            });
            holder.tvRelation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onParentClickListener != null) {
                        onParentClickListener.onClickRelationshipChoose(holder.position);
                    }
                }
            });
            holder.tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onParentClickListener != null) {
                        // The first and last parts come from the row's TextViews and the middle is
                        // trimmed; the position lets the caller find the row again.
                        onParentClickListener.onClickConfirm(holder.tvFirst.getText().toString(),
                                holder.etMiddle.getText().toString().trim(),
                                holder.tvLast.getText().toString(), holder.position);
                    }
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set before the EditText is refilled below, so the watcher's write triggered by that
        // setText lands on this row's model and not on the one the view showed before.
        holder.position = position;
        SchoolParentRegisterItemModel model = list.get(position);
        holder.tvSchool.setText(model.getSchoolName());
        // The hidden part of fillName is marked with "*", e.g. "张*明": "张" and "明" are shown
        // around the box where the parent types the missing part.
        String fillName = model.getFillName() == null ? "" : model.getFillName();
        // With several marks, e.g. "张**", start is the first and lastIndexOf finds the last, so
        // prefix "张" and an empty suffix remain; with no mark the whole name becomes the prefix
        // and the suffix is empty.
        int start = fillName.indexOf('*');
        if (start < 0) {
            holder.tvFirst.setText(fillName);
            holder.tvLast.setText("");
        } else {
            holder.tvFirst.setText(fillName.substring(0, start));
            holder.tvLast.setText(fillName.substring(fillName.lastIndexOf('*') + 1));
        }
        String input = inputs.get(model);
        // An empty string rather than null clears text left by the row this view showed earlier.
        holder.etMiddle.setText(input == null ? "" : input);
        // A null or empty relationship shows the choose prompt instead.
        if (model.getRelationShip() == null || "".equals(model.getRelationShip())) {
            holder.tvRelation.setText(R.string.school_parent_choose_relationship);
        } else {
            holder.tvRelation.setText(model.getRelationShip());
        }
        return convertView;
    }

    static class ViewHolder {
        int position;
        TextView tvSchool;
        TextView tvFirst;
        EditText etMiddle;
        TextView tvLast;
        TextView tvRelation;
        TextView tvConfirm;

        ViewHolder(View view) {
            tvSchool = (TextView) view.findViewById(R.id.tv_item_register_school);
            tvFirst = (TextView) view.findViewById(R.id.tv_item_register_first);
            etMiddle = (EditText) view.findViewById(R.id.et_item_register_middle);
            tvLast = (TextView) view.findViewById(R.id.tv_item_register_last);
            tvRelation = (TextView) view.findViewById(R.id.tv_item_register_relation);
            tvConfirm = (TextView) view.findViewById(R.id.tv_item_register_confirm);
        }
    }
}
