// Stand-in for the RenderScript support library (not served): a pixel buffer copied from a bitmap
// and copied back to one, held as ARGB ints in Java memory.
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation {
    final int mWidth;
    final int mHeight;
    final int[] mPixels;
    private final Element mElement;

    private Allocation(RenderScript rs, int width, int height) {
        mWidth = width;
        mHeight = height;
        mPixels = new int[width * height];
        mElement = new Element();
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        Allocation allocation = new Allocation(rs, bitmap.getWidth(), bitmap.getHeight());
        allocation.copyFrom(bitmap);
        return allocation;
    }

    public Element getElement() {
        return mElement;
    }

    public void copyFrom(Bitmap bitmap) {
        bitmap.getPixels(mPixels, 0, mWidth, 0, 0, mWidth, mHeight);
    }

    /**
     * The bitmap must be mutable and of the allocation's size.
     */
    public void copyTo(Bitmap bitmap) {
        bitmap.setPixels(mPixels, 0, mWidth, 0, 0, mWidth, mHeight);
    }

    /** Nothing to free: the stand-in holds its data in Java memory. */
    public void destroy() {
    }
}
