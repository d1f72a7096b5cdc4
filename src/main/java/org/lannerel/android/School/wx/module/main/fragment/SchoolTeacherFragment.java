/*
 * onCreateView inflates the layout, binds the views, and then calls initViews, which needs those
 * bound views. initViews copies the teacher entries from the arguments into the fragment's own
 * list and wraps that same list in SchoolTeacherAdapter. The click listener reads the same list by
 * position. The fragment owns the list and shares it with the adapter and the listener, so all
 * three see one set of rows. onDestroyView undoes the binding.
 */
package org.lannerel.android.School.wx.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvitia.android.zillacore.libzilla.ui.BounceScrollView;
import com.alvitia.android.zillacore.libzilla.ui.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.adapter.SchoolTeacherAdapter;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;
import org.lannerel.android.School.wx.module.school.MenuActivity;

/**
 * Shows the teacher entries of the SchoolModel passed as the "schoolModel" argument. Tapping one
 * opens MenuActivity for that entry.
 */
public class SchoolTeacherFragment extends Fragment {
    View convertView;
    @InjectView(R.id.school_teacher_listview)
    MyListView schoolTeacherListview;
    SchoolTeacherAdapter adapter;
    @InjectView(R.id.teacger_scro)
    BounceScrollView teacger_scro;
    SchoolModel schoolModel;
    /**
     * This one instance lives as long as the fragment and is refilled on each view creation rather
     * than replaced.
     */
    List<SchoolTeacherItemModel> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.fragment_school_teacher, null);
        ButterKnife.inject(this, convertView);
        // Forces a large minimum height on the scroll container before the list is filled.
        teacger_scro.setMinimumHeight(20000);
        initViews();
        return convertView;
    }

    private void initViews() {
        Bundle bundle = getArguments();
        // Clearing first stops a recreated view (for example, after returning from the back stack)
        // from adding the same teachers twice.
        list.clear();
        if (bundle != null) {
            schoolModel = (SchoolModel) bundle.get("schoolModel");
            // Missing arguments, a null model, or a null or empty teacher list all leave the list
            // empty, so the adapter shows no rows and no click can happen.
            if (schoolModel != null && schoolModel.getTeacherList() != null && schoolModel.getTeacherList().size() != 0)
                list.addAll(schoolModel.getTeacherList());
        }

        adapter = new SchoolTeacherAdapter(getActivity(), list);
        schoolTeacherListview.setAdapter(adapter);
        schoolTeacherListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into the adapter's backing list, which matches because
                // both hold the same list object.
                SchoolTeacherItemModel teacherItemModel = list.get(position);
                Intent intent = new Intent(getActivity(), MenuActivity.class);
                intent.putExtra("teacherModel", teacherItemModel);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views after the framework destroys the view, so a later call to
        // initViews without onCreateView would find no views.
        ButterKnife.reset(this);
    }
}
