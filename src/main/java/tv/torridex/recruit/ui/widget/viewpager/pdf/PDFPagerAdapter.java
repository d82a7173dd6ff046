/*
 * Feeds a ViewPager one ImageView per page of a PDF file, rendering each page to a bitmap only
 * when the pager asks for it. The constructor opens a read-only file descriptor and a PdfRenderer
 * over it; both stay open until close() and serve every page render. If opening fails, close()
 * frees whatever was opened, getCount() returns zero, and the pager never asks for a page.
 */
package tv.torridex.recruit.ui.widget.viewpager.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * One page of a local PDF file per pager page, rendered with the platform PdfRenderer at the
 * screen's width. A file that cannot be opened gives no pages. close() releases the file.
 */
public class PDFPagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Kept so close() can release it after the renderer; null after close() or a failed open.
     */
    private ParcelFileDescriptor mFileDescriptor;
    private PdfRenderer mRenderer;

    public PDFPagerAdapter(Context context, String path) {
        this.mContext = context;
        try {
            mFileDescriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mFileDescriptor);
        } catch (IOException | SecurityException e) {
            Timber.e(e, "open pdf %s", path);
            // Frees the descriptor when the renderer could not be built on it.
            close();
        }
    }

    @Override
    public int getCount() {
        return mRenderer == null ? 0 : mRenderer.getPageCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.WHITE);
        // PdfRenderer allows only one open page at a time, so each page is closed right after
        // rendering.
        PdfRenderer.Page page = mRenderer.openPage(position);
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Keeps the page's aspect ratio at screen width: a 612 by 792 page on a 1080 px screen
        // gives 1080 * 792 / 612 = 1397 px. The max guards avoid a zero divisor and a zero-height
        // bitmap.
        int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // White fill so any area the page does not paint shows as paper instead of transparent.
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        imageView.setImageBitmap(bitmap);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void close() {
        if (mRenderer != null) {
            // The renderer is closed before the descriptor it reads from, and both fields are
            // nulled so a second close() does nothing.
            mRenderer.close();
            mRenderer = null;
        }
        if (mFileDescriptor != null) {
            try {
                mFileDescriptor.close();
            } catch (IOException ignored) {
            }
            mFileDescriptor = null;
        }
    }
}
