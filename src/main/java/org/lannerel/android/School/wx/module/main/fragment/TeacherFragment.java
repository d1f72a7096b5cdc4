/*
 * Shows a single WebView that loads a page from the configured host. onCreateView inflates the
 * layout and binds wvTeacher before initViews runs, because initViews would otherwise call loadUrl
 * on null. initViews appends a fixed path to AddressManager.getHost() and loads the result.
 * onDestroyView releases the binding.
 */
package org.lannerel.android.School.wx.module.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvitia.android.zillacore.libzilla.file.AddressManager;

import org.lannerel.android.School.wx.R;

/**
 * 名师页面
 */
public class TeacherFragment extends Fragment {
    View convertView;
    @InjectView(R.id.wv_teacher)
    WebView wvTeacher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.fragment_teacher, null);
        ButterKnife.inject(this, convertView);
        initViews();
        return convertView;
    }

    private void initViews() {
        // If the host already ends in a slash, the URL gets a double slash, because the path is
        // joined by plain concatenation.
        String url = AddressManager.getHost() + "/schoolwap/famousTeacher/toIndex";
        wvTeacher.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
