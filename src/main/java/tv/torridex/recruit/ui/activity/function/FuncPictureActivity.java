/*
 * Full-screen viewer for a local image file. It reads the path from the "mPath" extra and loads it
 * into a zoomable PhotoView with Glide. The system bars are hidden at creation and hidden again
 * whenever the device returns to portrait. The back button finishes the activity, and the start,
 * stop and destroy overrides only call through to super.
 */
package tv.torridex.recruit.ui.activity.function;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

import tv.torridex.recruit.R;

/**
 * Activity to show image.
 */

@Route(path = "/ui/func/picture")
public class FuncPictureActivity extends AppCompatActivity {

    private ImageView mBackView;

    PhotoView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUI(getWindow().getDecorView());
        setContentView(R.layout.act_func_picture);
        String mPath = getIntent().getStringExtra("mPath");
        photoView = (PhotoView) findViewById(R.id.func_photo_view);
        // Without the extra, the view stays empty but the back button still works.
        if (mPath != null) {
            // The ".gif" check is case-sensitive. Matching files load as animations with source
            // data cached on disk; any other file is forced to a still bitmap, so an animated file
            // without that exact suffix shows a single frame.
            if (mPath.endsWith(".gif")) {
                Glide.with(this).load(Uri.fromFile(new File(mPath)))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(photoView);
            } else {
                Glide.with(this).load(Uri.fromFile(new File(mPath)))
                        .asBitmap()
                        .into(photoView);
            }
        }
        mBackView = (ImageView) findViewById(R.id.btn_back);
        mBackView.setOnClickListener(v -> finish());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change to portrait reapplies the flags; landscape keeps whatever visibility the
        // system left.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            hideSystemUI(getWindow().getDecorView());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * hide navigation bar when sdk >= 16
     */
    @TargetApi(16)
    public static void hideSystemUI(View view) {
        // Same flag set as the PDF viewer: the bars are hidden stickily while the layout stays
        // stable and full-screen.
        view.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
