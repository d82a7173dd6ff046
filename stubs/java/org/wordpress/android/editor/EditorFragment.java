// Stand-in for the WordPress editor's EditorFragment (not served): a rich text editor built in code.
// The content is held as text with inline pictures and read back as HTML (<p> per line, <br> for an
// empty line, <img src>). Pictures added through appendMediaFile show their upload progress and
// failure; tapping a failed one asks the host to retry, tapping an uploaded one opens the image
// settings. Declare it in the host layout: <fragment android:name="org.wordpress.android.editor.EditorFragment" .../>.
package org.wordpress.android.editor;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.InputStream;
import java.util.ArrayList;

import org.wordpress.android.util.AppLog;
import org.wordpress.android.util.helpers.MediaFile;

/**
 * In this stub the editor is a pair of EditTexts inside a ScrollView, built in code; the WordPress
 * EditorFragment instead edits inside a WebView driven by JavaScript, so anything done through
 * that page's script has no counterpart here.
 */
public class EditorFragment extends EditorFragmentAbstract implements EditorMediaUploadListener {
    private static final char OBJECT = '\uFFFC';

    private SourceViewEditText mTitle;
    private SourceViewEditText mContent;
    private CharSequence mTitleText = "";
    private CharSequence mTitlePlaceholder;
    private CharSequence mContentPlaceholder;
    /** The HTML of the content, rebuilt on the main thread after each change, read from any thread. */
    private volatile String mHtml = "";
    private Spanned mPendingContent;
    private int mLocalIds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int pad = dp(16);
        ScrollView scroll = new ScrollView(context);
        scroll.setFillViewport(true);
        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setPadding(pad, pad / 2, pad, pad);

        mTitle = new SourceViewEditText(context);
        mTitle.setSingleLine(true);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setBackground(null);
        mTitle.setText(mTitleText);
        mTitle.setHint(mTitlePlaceholder);
        mTitle.addTextChangedListener(new Watcher(() -> mTitleText = mTitle.getText().toString()));
        wrapper.addView(mTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE7E7E7);
        wrapper.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        updateTitleVisibility(divider);

        mContent = new SourceViewEditText(context);
        mContent.setGravity(Gravity.TOP | Gravity.START);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mContent.setBackground(null);
        mContent.setMinLines(6);
        mContent.setHint(mContentPlaceholder);
        mContent.addTextChangedListener(new Watcher(this::updateHtml));
        mContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (mEditorFragmentListener != null) mEditorFragmentListener.onFocusChanged(hasFocus);
        });
        mContent.setOnTouchListener(this::onContentTouch);
        mContent.setOnDragListener(this::onContentDrag);
        wrapper.addView(mContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scroll.addView(wrapper);
        if (mPendingContent != null) {
            mContent.setText(mPendingContent);
            mPendingContent = null;
        }
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ready once attached and laid out, as the host expects the initialised call after its own setup.
        view.post(() -> {
            if (isAdded() && mEditorFragmentListener != null) mEditorFragmentListener.onEditorFragmentInitialized();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps the text for a new view.
        if (mContent != null) mPendingContent = new SpannableStringBuilder(mContent.getText());
        mTitle = null;
        mContent = null;
    }

    // ---------------------------------------------------------------- title and content

    @Override
    public void setTitle(CharSequence text) {
        mTitleText = text == null ? "" : text;
        if (mTitle != null) {
            mTitle.setText(mTitleText);
            updateTitleVisibility(null);
        }
    }

    @Override
    public void setTitlePlaceholder(CharSequence placeholderText) {
        mTitlePlaceholder = placeholderText;
        if (mTitle != null) {
            mTitle.setHint(placeholderText);
            updateTitleVisibility(null);
        }
    }

    /** The title row shows only when there is a title or a title hint. */
    private void updateTitleVisibility(View divider) {
        int visibility = TextUtils.isEmpty(mTitleText) && TextUtils.isEmpty(mTitlePlaceholder) ? View.GONE : View.VISIBLE;
        mTitle.setVisibility(visibility);
        if (divider == null) divider = ((ViewGroup) mTitle.getParent()).getChildAt(1);
        divider.setVisibility(visibility);
    }

    @Override
    public void setContentPlaceholder(CharSequence placeholderText) {
        mContentPlaceholder = placeholderText;
        if (mContent != null) mContent.setHint(placeholderText);
    }

    /** Reads the HTML: paragraphs, line breaks and pictures; other markup keeps only its text. */
    @Override
    public void setContent(CharSequence text) {
        // Only paragraphs, line breaks and pictures survive the round trip through toHtml in this
        // stub, while the library's web editor keeps the post's other markup, such as bold, links
        // and lists, in what getContent returns.
        String html = text == null ? "" : text.toString();
        SpannableStringBuilder content = new SpannableStringBuilder(
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, source -> new MediaDrawable(), null));
        for (ImageSpan span : content.getSpans(0, content.length(), ImageSpan.class)) {
            int start = content.getSpanStart(span), end = content.getSpanEnd(span);
            content.removeSpan(span);
            MediaSpan media = new MediaSpan(String.valueOf(--mLocalIds), span.getSource());
            content.setSpan(media, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            loadPicture(media);
        }
        while (content.length() > 0 && content.charAt(content.length() - 1) == '\n') {
            content.delete(content.length() - 1, content.length());
        }
        if (mContent != null) {
            mContent.setText(content);
        } else {
            mPendingContent = content;
            mHtml = toHtml(content);
        }
    }

    @Override
    public CharSequence getContent() {
        // Returns at once, on any thread, the HTML cached after the last text change; the
        // library's getContent instead asks its web page for the HTML and waits for the script's
        // answer.
        return mHtml;
    }

    private void updateHtml() {
        mHtml = toHtml(mContent.getText());
        if (mDebugModeEnabled) AppLog.d(AppLog.T.EDITOR, "content: " + mHtml);
    }

    private static String toHtml(Spanned text) {
        if (text.length() == 0) return "";
        StringBuilder out = new StringBuilder();
        int start = 0;
        while (start <= text.length()) {
            int end = TextUtils.indexOf(text, '\n', start);
            if (end < 0) end = text.length();
            out.append("<p>");
            if (end == start) out.append("<br>");
            for (int i = start; i < end; i++) {
                char c = text.charAt(i);
                MediaSpan[] media = text.getSpans(i, i + 1, MediaSpan.class);
                if (c == OBJECT) {
                    if (media.length > 0 && media[0].mUrl != null) {
                        out.append("<img src=\"").append(TextUtils.htmlEncode(media[0].mUrl)).append("\">");
                    }
                } else if (c == '<') {
                    out.append("&lt;");
                } else if (c == '>') {
                    out.append("&gt;");
                } else if (c == '&') {
                    out.append("&amp;");
                } else if (c == ' ' && (i == start || text.charAt(i - 1) == ' ')) {
                    // HTML folds runs of spaces; these keep their width.
                    out.append("&nbsp;");
                } else {
                    out.append(c);
                }
            }
            out.append("</p>");
            start = end + 1;
        }
        return out.toString();
    }

    // ---------------------------------------------------------------- media

    @Override
    public void appendMediaFile(MediaFile mediaFile, String imageUrl, Object imageLoader) {
        if (mContent == null) return;
        Editable text = mContent.getText();
        int at = Math.max(0, mContent.getSelectionEnd());
        if (!mContent.hasFocus()) at = text.length();
        // The picture gets its own line.
        String before = at > 0 && text.charAt(at - 1) != '\n' ? "\n" : "";
        MediaSpan span = new MediaSpan(mediaFile.getMediaId(), imageUrl);
        span.mProgress = 0;
        SpannableStringBuilder insert = new SpannableStringBuilder(before + OBJECT + "\n");
        insert.setSpan(span, before.length(), before.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.insert(at, insert);
        mContent.setSelection(Math.min(text.length(), at + insert.length()));
        loadPicture(span);
        if (mEditorFragmentListener != null) mEditorFragmentListener.onTrackableEvent(TrackableEvent.MEDIA_ADDED);
    }

    @Override
    public void onMediaUploadSucceeded(String localId, MediaFile mediaFile) {
        MediaSpan span = find(localId);
        if (span == null) return;
        span.mUrl = mediaFile.getFileURL();
        span.mProgress = -1;
        span.mError = null;
        refresh(span);
        if (mEditorFragmentListener != null) mEditorFragmentListener.saveMediaFile(mediaFile);
    }

    @Override
    public void onMediaUploadProgress(String localId, float progress) {
        MediaSpan span = find(localId);
        if (span == null) return;
        span.mProgress = Math.max(0, Math.min(1, progress));
        refresh(span);
    }

    @Override
    public void onMediaUploadFailed(String localId, String errorMessage) {
        MediaSpan span = find(localId);
        if (span == null) return;
        span.mProgress = -1;
        span.mError = errorMessage == null ? "" : errorMessage;
        refresh(span);
    }

    /** Removes the picture with this local id (from the image settings). */
    void removeMedia(String localId) {
        MediaSpan span = find(localId);
        if (span == null) return;
        Editable text = mContent.getText();
        int start = text.getSpanStart(span), end = text.getSpanEnd(span);
        text.removeSpan(span);
        if (end < text.length() && text.charAt(end) == '\n') end++;
        text.delete(start, end);
        if (mEditorFragmentListener != null) mEditorFragmentListener.onTrackableEvent(TrackableEvent.MEDIA_REMOVED);
    }

    private MediaSpan find(String localId) {
        if (mContent == null || localId == null) return null;
        Editable text = mContent.getText();
        for (MediaSpan span : text.getSpans(0, text.length(), MediaSpan.class)) {
            if (localId.equals(span.mLocalId)) return span;
        }
        return null;
    }

    /** Sets the span again so the text lays it out and draws it anew, then rebuilds the HTML. */
    private void refresh(MediaSpan span) {
        if (mContent == null) return;
        Editable text = mContent.getText();
        int start = text.getSpanStart(span), end = text.getSpanEnd(span);
        if (start < 0) return;
        span.mDrawable.setBounds(bounds(span.mDrawable.mBitmap));
        text.removeSpan(span);
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        updateHtml();
    }

    private boolean onContentTouch(View v, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || mEditorFragmentListener == null) return false;
        int offset = mContent.getOffsetForPosition(event.getX(), event.getY());
        Editable text = mContent.getText();
        for (MediaSpan span : text.getSpans(Math.max(0, offset - 1), Math.min(text.length(), offset + 1), MediaSpan.class)) {
            if (span.mError != null) {
                span.mError = null;
                span.mProgress = 0;
                refresh(span);
                mEditorFragmentListener.onTrackableEvent(TrackableEvent.MEDIA_RETRY_TAPPED);
                mEditorFragmentListener.onMediaRetryClicked(span.mLocalId);
                return true;
            }
            if (span.mProgress < 0 && getFragmentManager() != null) {
                ImageSettingsDialogFragment dialog = ImageSettingsDialogFragment.newInstance(span.mLocalId, span.mUrl);
                dialog.setTargetFragment(this, 0);
                dialog.show(getFragmentManager(), ImageSettingsDialogFragment.TAG);
                return true;
            }
        }
        return false;
    }

    private boolean onContentDrag(View v, DragEvent event) {
        if (event.getAction() != DragEvent.ACTION_DROP || mEditorDragAndDropListener == null) {
            return event.getAction() == DragEvent.ACTION_DRAG_STARTED && mEditorDragAndDropListener != null;
        }
        ClipData clip = event.getClipData();
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
        }
        if (uris.isEmpty()) return false;
        mEditorDragAndDropListener.onRequestDragAndDropPermissions(event);
        mEditorDragAndDropListener.onMediaDropped(uris);
        return true;
    }

    /** Local pictures are decoded here, web ones through Glide (with the host's auth header). */
    private void loadPicture(MediaSpan span) {
        String url = span.mUrl;
        if (url == null || getActivity() == null) return;
        int maxWidth = maxWidth();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            String auth = mEditorFragmentListener == null ? null : mEditorFragmentListener.onAuthHeaderRequested(url);
            GlideUrl glideUrl = TextUtils.isEmpty(auth) ? new GlideUrl(url)
                    : new GlideUrl(url, new LazyHeaders.Builder().addHeader("Authorization", auth).build());
            Glide.with(getActivity().getApplicationContext()).load(glideUrl).asBitmap()
                    .into(new SimpleTarget<Bitmap>(maxWidth, maxWidth) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                            span.mDrawable.mBitmap = resource;
                            refresh(span);
                        }
                    });
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) uri = Uri.fromFile(new java.io.File(url));
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= maxWidth) options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
                span.mDrawable.mBitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            AppLog.e(AppLog.T.MEDIA, "Cannot load " + url, e);
        }
        span.mDrawable.setBounds(bounds(span.mDrawable.mBitmap));
        if (mContent != null) refresh(span);
    }

    private int maxWidth() {
        int width = getResources().getDisplayMetrics().widthPixels - 2 * dp(16);
        return mBlogSettingMaxImageWidth > 0 ? Math.min(width, mBlogSettingMaxImageWidth) : width;
    }

    /** The picture at the display width (never enlarged), or a 16:9 placeholder box. */
    private Rect bounds(Bitmap bitmap) {
        int max = maxWidth();
        if (bitmap == null || bitmap.getWidth() <= 0) return new Rect(0, 0, max, max * 9 / 16);
        int w = Math.min(max, bitmap.getWidth());
        return new Rect(0, 0, w, (int) ((long) w * bitmap.getHeight() / bitmap.getWidth()));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    // ---------------------------------------------------------------- inline picture

    private static final class MediaSpan extends ImageSpan {
        final String mLocalId;
        final MediaDrawable mDrawable;
        String mUrl;
        /** Upload progress 0 to 1, or -1 when no upload is running. */
        float mProgress = -1;
        /** Failure message, null unless the upload failed. */
        String mError;

        MediaSpan(String localId, String url) {
            this(new MediaDrawable(), localId, url);
        }

        private MediaSpan(MediaDrawable drawable, String localId, String url) {
            super(drawable, url == null ? "" : url);
            drawable.mSpan = this;
            mDrawable = drawable;
            mLocalId = localId;
            mUrl = url;
        }

        @Override
        public Drawable getDrawable() {
            return mDrawable;
        }
    }

    /** Draws the picture (grey until loaded), dimmed with a progress bar or a failure message. */
    private static final class MediaDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Bitmap mBitmap;
        MediaSpan mSpan;

        MediaDrawable() {
            setBounds(0, 0, 160, 90);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            mPaint.setColor(0xFFEEEEEE);
            if (mBitmap != null) {
                canvas.drawBitmap(mBitmap, null, b, mPaint);
            } else {
                canvas.drawRect(b, mPaint);
            }
            if (mSpan == null) return;
            if (mSpan.mProgress >= 0) {
                mPaint.setColor(0x66000000);
                canvas.drawRect(b, mPaint);
                mPaint.setColor(Color.WHITE);
                int barHeight = Math.max(4, b.height() / 40);
                canvas.drawRect(b.left, b.bottom - barHeight, b.left + b.width() * mSpan.mProgress, b.bottom, mPaint);
            } else if (mSpan.mError != null) {
                mPaint.setColor(0x99000000);
                canvas.drawRect(b, mPaint);
                mPaint.setColor(Color.WHITE);
                mPaint.setTextSize(Math.max(24, b.height() / 10f));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mSpan.mError, b.exactCenterX(), b.exactCenterY(), mPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    private static final class Watcher implements TextWatcher {
        private final Runnable mAfter;

        Watcher(Runnable after) {
            mAfter = after;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            mAfter.run();
        }
    }
}
