/*
 * Feeds an ExpandableListView with one group row per entry of parents, showing its grade, and one
 * child row per pending request in the inner list of childs at the same index. The two lists are
 * parallel by index: group i's children are childs.get(i), so callers must keep them aligned when
 * they add or remove entries. Agree and ignore taps are not handled here; they are passed on as
 * group and child positions to the listener set with setOnButtonClickListener, which must map them
 * back to the same lists.
 */
package org.lannerel.android.School.wx.module.school.validate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.school.validate.model.ValidateItemModel;
import org.lannerel.android.School.wx.module.school.validate.model.ValidateItemParentModel;

/**
 * Pending parent requests grouped by grade; each request row has an agree and an ignore button.
 */
public class ValidateAdapter extends BaseExpandableListAdapter {

    /**
     * Callbacks of a request row's agree and ignore buttons.
     */
    public interface OnButtonClickListener {
        /**
         * Both positions are indices into the adapter's lists as they were when the row was last
         * bound.
         */
        void onAgreeClick(int groupPosition, int childPosition);

        void onIgnoreClick(int groupPosition, int childPosition);
    }

    private Context context;
    /**
     * Inner list i holds the requests for group i; the outer list may be shorter than parents.
     */
    private List<List<ValidateItemParentModel>> childs;
    private List<ValidateItemModel> parents;
    /**
     * Null until set; while it is null, taps on the buttons do nothing.
     */
    private OnButtonClickListener onButtonClickListener;

    public ValidateAdapter(Context context, List<List<ValidateItemParentModel>> childs, List<ValidateItemModel> parents) {
        this.context = context;
        this.childs = childs;
        this.parents = parents;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public int getGroupCount() {
        return parents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no matching inner list reports zero children instead of failing, e.g. three
        // grades with two inner lists gives group 2 no rows.
        return groupPosition < childs.size() ? childs.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childs.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list view cannot keep
        // expansion or selection tied to one request once entries move.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Group rows are recycled; only the grade text is rebound on each call.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_validate_group, null);
        }
        TextView tvGrade = (TextView) convertView.findViewById(R.id.tv_item_validate_grade);
        tvGrade.setText(parents.get(groupPosition).getGrade());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_validate_child, null);
            holder = new ViewHolder();
            holder.tvParent = (TextView) convertView.findViewById(R.id.tv_item_validate_parent);
            holder.tvStudent = (TextView) convertView.findViewById(R.id.tv_item_validate_student);
            holder.tvAgree = (TextView) convertView.findViewById(R.id.tv_item_validate_agree);
            holder.tvIgnore = (TextView) convertView.findViewById(R.id.tv_item_validate_ignore);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The parent line is built as name followed by the relation in full-width parentheses.
        ValidateItemParentModel model = childs.get(groupPosition).get(childPosition);
        holder.tvParent.setText(model.getParentName() + "（" + model.getRelationShip() + "）");
        holder.tvStudent.setText(model.getStudentName());
        // Listeners are set again on every bind because a recycled row may have shown another
        // request; the final positions captured here tie each tap to the row being bound now.
        holder.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onAgreeClick(groupPosition, childPosition);
                }
            }
        });
        holder.tvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onIgnoreClick(groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows cannot be selected; the two buttons are the only way to act on a request.
        return false;
    }

    /**
     * Caches the four text views in the row's tag so a recycled child row skips findViewById.
     */
    static class ViewHolder {
        TextView tvParent;
        TextView tvStudent;
        TextView tvAgree;
        TextView tvIgnore;
    }
}
