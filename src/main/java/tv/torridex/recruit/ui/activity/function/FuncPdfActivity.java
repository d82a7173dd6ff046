/*
 * Full-screen PDF viewer. It hides the system bars, loads the path from the "mPath" extra into a
 * PDFViewPager, and closes the pager's PDFPagerAdapter when destroyed; the back button finishes
 * the activity.
 */
package tv.torridex.recruit.ui.activity.function;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;

import tv.torridex.recruit.R;
import tv.torridex.recruit.ui.widget.viewpager.pdf.PDFPagerAdapter;
import tv.torridex.recruit.ui.widget.viewpager.pdf.PDFViewPager;

/**
 * Activity to show PDF.
 */

@Route(path = "/ui/func/pdf")
public class FuncPdfActivity extends AppCompatActivity {

    private ImageView mBackView;

    PDFViewPager pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUI(getWindow().getDecorView());
        setContentView(R.layout.act_func_pdf);
        String mPath = getIntent().getStringExtra("mPath");
        pdfView = (PDFViewPager) findViewById(R.id.func_pdf_view);
        mBackView = (ImageView) findViewById(R.id.btn_back);
        mBackView.setOnClickListener(v -> finish());
        pdfView.initAdapter(mPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PagerAdapter adapter = pdfView.getAdapter();
        // Only a PDFPagerAdapter is closed; a missing adapter or one of another type is left
        // alone.
        if (adapter == null || !(adapter instanceof PDFPagerAdapter)) {
            return;
        }
        ((PDFPagerAdapter) adapter).close();
    }

    /**
     * hide navigation bar when sdk >= 16
     */
    @TargetApi(16)
    public static void hideSystemUI(View view) {
        // Sticky immersive mode keeps both bars hidden, showing them briefly after an edge swipe.
        // The LAYOUT flags keep content sized as if the bars were absent, so it does not jump when
        // they appear.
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
