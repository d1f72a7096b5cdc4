/*
 * A LinearLayout that inflates a page layout into itself and shows a given bitmap in that layout's
 * image view. Only the (Context, Bitmap) constructor runs initViews; the other two constructors
 * leave every field null and add no children.
 */
package org.lannerel.android.School.wx.module.welcome;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.lannerel.android.School.wx.R;

public class ImagePage extends LinearLayout{

    private Context context;
    private LayoutInflater layoutInflater;
    private View view;
    private ImageView imageView;

    public ImagePage(Context context){
        super(context);
    }

    public ImagePage(Context context,Bitmap bitmap) {
        super(context);
        initViews(context);
        imageView.setImageBitmap(bitmap);
    }

    public ImagePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private void initViews(Context  context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's children here, and the returned
        // view is this layout itself.
        view = layoutInflater.inflate(R.layout.guide_page,this);
        imageView = (ImageView) view.findViewById(R.id.iv_guide_img);
    }
}
