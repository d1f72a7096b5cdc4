/*
 * Shows one image full screen from intent extras, preferring a local file over a remote path, then
 * attaches pinch-zoom handling to the bound ImageView. A locally decoded bitmap is kept so
 * onDestroy can recycle it.
 */
package org.lannerel.android.School.wx.module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import org.lannerel.android.School.wx.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class MyNewPicassoActivity extends Activity {

    @InjectView(R.id.imageview)
    ImageView myPicassoImage;
    PhotoViewAttacher mAttacher;
    String imgPath = "";
    String imgLocalPath = "";
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_new_picasso);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        // getExtras() must be non-null, so the launching intent has to carry extras; a missing key
        // just yields null.
        imgPath = intent.getExtras().getString("imgPath");
        imgLocalPath = intent.getExtras().getString("imgLocalPath");

        // "".endsWith(s) is true only when s is empty, so each branch runs only for a non-empty
        // path; with neither set the view stays blank.
        if (imgLocalPath != null && !"".endsWith(imgLocalPath)) {
            bitmap =  BitmapFactory.decodeFile(imgLocalPath);
            myPicassoImage.setImageBitmap(bitmap);
        } else if (imgPath != null && !"".endsWith(imgPath)) {
            Picasso.with(this).load(imgPath).into(myPicassoImage);
        }

        mAttacher = new PhotoViewAttacher(myPicassoImage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a locally decoded bitmap is held here; Picasso-loaded images leave this field null.
        if (bitmap != null && bitmap.isRecycled() == false) {
            bitmap.recycle();
            bitmap = null;
        }
        System.gc();
    }
}
