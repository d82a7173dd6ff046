/*
 * Adds spacing given in dp to a text view, converting each value to pixels by screen density.
 * setLineSpacingDP hands its value straight to the platform line spacing. setParagraphSpacingDP
 * stores a pixel amount and reapplies the current text through setMText. setMText optionally
 * parses HTML first and, when a paragraph gap is set, attaches a line-height span to every newline
 * so that lines ending a paragraph grow taller.
 */
package tv.torridex.recruit.ui.widget.textview;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;

/**
 * A TextView with line and paragraph spacing given in dp. Paragraph spacing is added below each
 * line that ends a paragraph ("\n"). setMText is what the layouts bind the text through.
 */
public class MTextView extends AppCompatTextView {

    /**
     * Paragraph gap in pixels, already converted from dp; zero or less makes setMText set the text
     * without spans.
     */
    private int mParagraphSpacing;

    public MTextView(Context context) {
        this(context, null);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5, truncated to 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setLineSpacingDP(int spacing) {
        setLineSpacing(dp(spacing), 1.0f);
    }

    public void setParagraphSpacingDP(int spacing) {
        mParagraphSpacing = dp(spacing);
        // Reapplies the text already shown, without HTML parsing, so the new gap shows at once.
        setMText(this, getText(), false);
    }

    /**
     * @param html whether text is HTML to be parsed first
     */
    public static void setMText(MTextView view, CharSequence text, boolean html) {
        if (text == null) {
            view.setText(null);
            return;
        }
        CharSequence content = html ? Html.fromHtml(text.toString()) : text;
        // With no gap the content is set as is and the span loop is skipped.
        if (view.mParagraphSpacing <= 0) {
            view.setText(content);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        final int extra = view.mParagraphSpacing;
        // Each newline gets its own one-character span; for "a\nb\nc" the spans cover offsets 1
        // and 3.
        for (int i = builder.toString().indexOf('\n'); i >= 0; i = builder.toString().indexOf('\n', i + 1)) {
            builder.setSpan(new LineHeightSpan() {
                @Override
                public void chooseHeight(CharSequence t, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
                    // chooseHeight runs for each line the span touches; only a line whose last
                    // character is the newline gets extra descent and bottom, pushing the
                    // following line down by extra pixels.
                    if (end > 0 && t.charAt(end - 1) == '\n') {
                        fm.descent += extra;
                        fm.bottom += extra;
                    }
                }
            }, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(builder);
    }
}
