/*
 * Binds each attachment model to a recycled row by type: "IMAGE" loads a picture with Picasso,
 * "AUDIO" shows a fixed icon and its length text, and any other type shows a document icon and the
 * name. Views are looked up on every call rather than cached in a holder, and both click listeners
 * are replaced each time so they carry the row's current position.
 */
package org.lannerel.android.School.wx.module.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.file.AddressManager;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.school.model.PublishHwModel;

/**
 * Grid of homework attachments (picture, recording with its length, or file name), each with a
 * delete box unless showDelete is "0"; taps go to the OnClickListener.
 */
public class PublishHwAdapter extends BaseAdapter {
    private Context context;
    private List<PublishHwModel> list;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    public PublishHwAdapter(Context context, List<PublishHwModel> list) {
        this.context = context;
        // The caller's list is held directly, so changes to it show once the adapter is refreshed.
        this.list = list;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_publish_hw, null);
        }
        ImageView ivImg = (ImageView) convertView.findViewById(R.id.iv_publish_hw_img);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_publish_hw_name);
        ImageView ivDelete = (ImageView) convertView.findViewById(R.id.iv_publish_hw_delete);
        PublishHwModel model = list.get(position);
        // Without a name, the label falls back to the file name taken from the path by
        // Util.getPathFileName.
        String name = model.getName() != null ? model.getName() : Util.getPathFileName(model.getPath());
        if ("IMAGE".equals(model.getType())) {
            // A local attachment shows its thumbnail; one from the server is loaded from the image host.
            if (model.getThumbfilePath() != null) {
                Picasso.with(context).load(new File(model.getThumbfilePath())).into(ivImg);
            } else {
                // The server path is appended directly to the image host string, with no separator
                // added.
                Picasso.with(context).load(AddressManager.getImgHost() + model.getPath()).into(ivImg);
            }
            tvName.setText(name);
        } else if ("AUDIO".equals(model.getType())) {
            ivImg.setImageResource(R.drawable.img_hw_audio);
            // Audio rows show the length text instead of a name.
            tvName.setText(model.getLongth());
        } else {
            ivImg.setImageResource(R.drawable.img_hw_doc);
            tvName.setText(name);
        }
        // Only the exact text "0" hides the box; null or any other value shows it.
        ivDelete.setVisibility("0".equals(model.getShowDelete()) ? View.GONE : View.VISIBLE);
        // Set anew on each bind, since a recycled view would otherwise keep the listener and
        // position of its previous row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(position);
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDeleteClick(position);
                }
            }
        });
        return convertView;
    }
}
