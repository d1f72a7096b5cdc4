/*
 * Backs a list inside a dialog that offers feedback types as plain strings. getView inflates or
 * recycles a row, shows the string and attaches a click handler to it. Tapping a row with a
 * non-empty string hands that string to FeedBackActivity.setType and dismisses the dialog. The
 * list, activity and dialog are passed in once through the constructor and shared by every row's
 * handler.
 */
package org.lannerel.android.School.wx.module.mine.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.mine.FeedBackActivity;

public class FeedBackTypeAdapt extends BaseAdapter {

    private final String TAG = "TerritoryAdapt";
    private LayoutInflater m_layInflater = null;
    private int m_nSelectItem = -1;
    private List<String> m_list = null;
    private Context thiscontext;
    private FeedBackActivity thisfeedBackActivity;
    private Dialog thisdialog;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear once the
     * list view redraws.
     */
    public FeedBackTypeAdapt(Context context, List<String> list, FeedBackActivity feedBackActivity,
                             Dialog dialog) {
        try {
            this.thiscontext = context;
            this.thisfeedBackActivity = feedBackActivity;
            this.thisdialog = dialog;
            m_list = list;
            m_layInflater = LayoutInflater.from(context);
        } catch (Exception e) {

        }
    }

    public void setSelectItem(int nSelectItem) {
        this.m_nSelectItem = nSelectItem;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the view to pick up
     * the new list.
     */
    public void setList(List<String> list) {
        this.m_list = list;
    }

    @Override
    public int getCount() {
        try {
            if (m_list != null) {
                return m_list.size();
            }
        } catch (Exception e) {

        }
        // A null list, or any exception while sizing it, yields 0 rows.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position throws inside the try and is caught, so the method then returns
        // null.
        try {
            if (m_list != null) {
                return m_list.get(position);
            }
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Rows are recycled: a reused convertView carries its ItemHolder as tag, so the
            // findViewById lookups run only once per inflated row.
            ItemHolder holder = null;
            if (convertView != null) {
                holder = (ItemHolder) convertView.getTag();
            } else {
                convertView = m_layInflater.inflate(R.layout.item_string_cent, null);
                holder = new ItemHolder();
                holder.setTxtName(((TextView) convertView.findViewById(R.id.dialog_txtName)));
                holder.setLayItem(((LinearLayout) convertView.findViewById(R.id.layItem)));
                convertView.setTag(holder);
            }
            String str_name = m_list.get(position);
            holder.getTxtName().setText(str_name);

            // A fresh listener is attached on every bind, so a recycled row never keeps the string
            // of the item it showed before.
            holder.getLayItem().setOnClickListener(new ItemClick(thisfeedBackActivity, str_name, thisdialog));
        } catch (Exception e) {

        }
        return convertView;
    }

    private class ItemClick implements View.OnClickListener {
        private String m_title;
        private FeedBackActivity m_feedBackActivity;
        private Dialog m_dialog;

        public ItemClick(FeedBackActivity context, String str_title, Dialog dialog) {
            this.m_title = str_title;
            this.m_feedBackActivity = context;
            this.m_dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // A null or empty title does nothing and leaves the dialog open.
            if (m_title != null && !m_title.equals("")) {
                m_feedBackActivity.setType(m_title);
                m_dialog.dismiss();
            }
        }
    }

    private class ItemHolder {
        private TextView m_txtName = null;
        private LinearLayout m_layItem = null;

        public TextView getTxtName() {
            return m_txtName;
        }

        public void setTxtName(TextView m_txtName) {
            this.m_txtName = m_txtName;
        }

        public LinearLayout getLayItem() {
            return m_layItem;
        }

        public void setLayItem(LinearLayout m_layItem) {
            this.m_layItem = m_layItem;
        }
    }

}
