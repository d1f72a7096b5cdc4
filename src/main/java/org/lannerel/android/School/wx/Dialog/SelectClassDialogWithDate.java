/*
 * Builds a dialog in which a teacher ticks classes in a grid and chooses either "now" or a time
 * from a picker. The Builder keeps the settings and, after create, the user's choices: checked
 * boxes add or remove school ids in selectclass, and the time picker writes selectH and selectM.
 * Callers read these through getSelectclass, getSelectH and getSelectM, usually from the button
 * listeners. Call setCurrentH and setCurrentM before the user can tap the time option, because
 * that tap parses them.
 */
package org.lannerel.android.School.wx.Dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;
import org.lannerel.android.School.wx.module.main.view.MyGridView;

public class SelectClassDialogWithDate extends Dialog {

    public SelectClassDialogWithDate(Context context) {
        super(context);
    }

    public SelectClassDialogWithDate(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;

        /**
         * Holds one display name per school, in the same order as getMyTeachSchools, so a grid
         * position is also an index into that list.
         */
        private List<String>  topList;
        /**
         * Must be numeric strings such as "9" and "30"; they are parsed as the picker's starting
         * hour and minute, and a null or non-numeric value throws when the user taps the time
         * option.
         */
        private String currentH;  //原始时间
        private String currentM;

        /**
         * Hour picked in the picker as an unpadded decimal string, or null while "now" is chosen.
         */
        private String selectH;

        private String selectM;

        /**
         * School ids of the currently checked rows; the adapter's checkbox listeners edit this
         * list and getSelectclass returns the same instance.
         */
        private List<String> selectclass = new ArrayList<>();

        private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;
        private Button positiveButton, negativeButton;
        private SchoolTeacherItemModel identityTeacherInfo;
        private MyGridView gridView;
        private RadioButton rbtb_now , rbtb_select;
        private RadioGroup radiogroup;

        /**
         * identityTeacherInfo must not be null, because create and every checkbox listener read
         * it.
         */
        public Builder(Context context,SchoolTeacherItemModel identityTeacherInfo) {
            this.context = context;
            this.identityTeacherInfo = identityTeacherInfo;
        }

        /**
         * Set the custom content view of the dialog
         *
         * @param v
         * @return
         */

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public List<String> getSelectclass() {
            return selectclass;
        }

        public void setCurrentH(String h) {
            this.currentH = h;
        }

        public void setCurrentM(String m) {
            this.currentM = m;
        }

        public String getSelectH() {
            return selectH;
        }

        public String getSelectM() {
            return selectM;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeButtonText
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Inflates the layout, fills the class grid, wires the radio buttons, time picker and the
         * two buttons, and swaps in a custom body view if one was set.
         */
        public SelectClassDialogWithDate create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final SelectClassDialogWithDate dialog = new SelectClassDialogWithDate(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_select_classwithdate, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            rbtb_now = (RadioButton) layout.findViewById(R.id.rbtb_now);
            rbtb_select = (RadioButton) layout.findViewById(R.id.rbtb_select);
            radiogroup = (RadioGroup) layout.findViewById(R.id.radiogroup);
            gridView = (MyGridView) layout.findViewById(R.id.grid_classes);
            // Must run before the adapter is attached, because getCount and getView read topList.
            initOrgRelateList();
            MyAdapter adapter = new MyAdapter(context);
            gridView.setAdapter(adapter);
            // A time kept from an earlier create on the same Builder preselects the time option;
            // for example, after picking 14:30, selectH is "14" and the next dialog opens with
            // rbtb_select checked.
            if ( (selectH!=null) && !(selectH.equals("")) ) {
                rbtb_select.setChecked(true);

            } else {
                rbtb_now.setChecked(true);
            }

            // Choosing "now" again drops a time picked before, so callers read no time.
            rbtb_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectH = null;
                    selectM = null;
                }
            });
            rbtb_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyTimePickerDialog listener = new MyTimePickerDialog();
                    // Opens a 24-hour picker at currentH:currentM; its listener writes the result
                    // back into this Builder, not into the local dialog named here.
                    TimePickerDialog dialog = new TimePickerDialog(context, listener, Integer.parseInt(currentH), Integer.parseInt(currentM), true);
                    dialog.show();
                }
            });

            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveButtonText);
                // With text but no listener the button is shown yet has no click handler set here.
                if (positiveButtonClickListener != null) {
                    positiveButton = ((Button) layout.findViewById(R.id.positiveButton));
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The built dialog is handed to the listener, so the listener can
                            // dismiss it.
                            positiveButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    negativeButton = ((Button) layout.findViewById(R.id.negativeButton));
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }
            // A custom view replaces everything in the content container.
            if (contentView != null) {
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(layout);
            return dialog;
        }

        private void initOrgRelateList(){
            topList = new ArrayList<>();
            // A null school list leaves topList empty, so the grid shows no rows.
            if (identityTeacherInfo.getMyTeachSchools() != null)
            for( int i=0;i<identityTeacherInfo.getMyTeachSchools().size();i++){
                topList.add(identityTeacherInfo.getMyTeachSchools().get(i).getClassDisplayName());
            }
        }


        /**
         * Adapter for the class grid; rows are read by position from topList and the teacher's
         * school list.
         */
        public class MyAdapter extends BaseAdapter {
            private LayoutInflater mInflater;
            public MyAdapter(Context context){
                this.mInflater = LayoutInflater.from(context);
            }
            @Override
            public int getCount() {
                return topList.size();
            }

            @Override
            public Object getItem(int position) {
                // Nothing looks rows up through getItem or getItemId; getView reads both lists by
                // position directly.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }
            private class Holder {
                private TextView name;
                private CheckBox check_box;
            }
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A new row is inflated on every call and convertView is not used, so the checkbox
                // starts unchecked each time getView runs; selectclass is not consulted to restore
                // it.
                View view = mInflater.inflate(R.layout.item_select_class, null);
                Holder holder=new Holder();
                holder.name = (TextView) view.findViewById(R.id.text_name);
                holder.check_box = (CheckBox) view.findViewById(R.id.check_box);
                holder.check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking adds the row's school id; unchecking removes the first equal id
                        // by value, so if two rows share an id, unchecking one removes a single
                        // copy.
                        if (isChecked){
                            selectclass.add(identityTeacherInfo.getMyTeachSchools().get(position).getMySchoolId());
                        } else {
                            selectclass.remove(identityTeacherInfo.getMyTeachSchools().get(position).getMySchoolId());
                        }

                    }
                });
                holder.check_box.setText(topList.get(position));
                view.setTag(holder);
                return view;
            }
        }

        /**
         * Receives the time chosen in the picker and stores it as strings for the caller.
         */
        public class MyTimePickerDialog implements TimePickerDialog.OnTimeSetListener {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                selectH = hourOfDay + "";
                selectM = minute + "";
                // Values are not zero-padded, so 9:05 is stored as "9" and "5" and the label reads
                // "9:5".
                rbtb_select.setText(selectH+":"+selectM);
            }
        }
    }
}
