/*
 * Shadows PdfRenderer by scanning the file as text for page objects and recording each page's
 * width and height in points; the Page shadow then reads those sizes by index. The constructor
 * must run first, since it alone fills the page list. openPage builds a real Page through its
 * constructor, which Robolectric routes to Page's __constructor__, and that pulls the size from
 * the renderer's shadow. Closing, finalizing and rendering do nothing.
 */
package tv.torridex.recruit.host;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Android's PdfRenderer draws with the native pdfium library, which Robolectric does not carry. This
 * stand-in reads the document's pages (each "/Type /Page" object with its /MediaBox, else the page
 * tree's) and gives each page its size in points; a page renders as a blank sheet (its content is
 * not drawn). A file without pages is refused with an IOException, as the platform's is. Use with
 * {@code @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.Page.class})}.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    /**
     * The lazy match ends each object body at its own endobj rather than at the last one in the
     * file.
     */
    private static final Pattern OBJECT = Pattern.compile("obj(.*?)endobj", Pattern.DOTALL);
    /**
     * The negative lookahead keeps "/Type /Pages", the page tree node, from counting as a page.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    /**
     * The four groups are left, bottom, right and top.
     */
    private static final Pattern BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    @RealObject
    private PdfRenderer real;
    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
            in.transferTo(bytes);
        }
        // ISO-8859-1 maps every byte to one char, so binary streams cannot fail decoding.
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        // The first /MediaBox anywhere in the file becomes the default for pages without their own
        // box; with none at all, pages get 612 by 792.
        Matcher tree = BOX.matcher(text);
        int[] inherited = tree.find() ? size(tree) : new int[]{612, 792};
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            String body = object.group(1);
            if (PAGE.matcher(body).find()) {
                Matcher box = BOX.matcher(body);
                // Pages that fall back share the same inherited array.
                pages.add(box.find() ? size(box) : inherited);
            }
        }
        if (pages.isEmpty()) {
            throw new IOException("file not in PDF format or corrupted");
        }
    }

    /**
     * Width is right minus left and height is top minus bottom, each rounded; for example [0 0
     * 595.3 841.9] gives 595 by 842.
     */
    private static int[] size(Matcher box) {
        return new int[]{
                Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))};
    }

    @Implementation
    protected int getPageCount() {
        return pages.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index < 0 || index >= pages.size()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ReflectionHelpers.ClassParameter.from(PdfRenderer.class, real),
                ReflectionHelpers.ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void finalize() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class Page {
        private int index;
        private int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // Shadow.extract gives the renderer's shadow, so the page reads the list its
            // constructor filled.
            ShadowPdfRenderer document = Shadow.extract(renderer);
            this.index = index;
            this.size = document.pages.get(index);
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        /**
         * The destination bitmap is left untouched and keeps whatever pixels it already had.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected void finalize() {
        }
    }
}
