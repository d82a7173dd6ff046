// Stand-in for the WordPress editor's EditorWebView (not served): the web view of the editor
// layout; this stand-in's EditorFragment edits in a SourceViewEditText instead.
package org.wordpress.android.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class EditorWebView extends WebView {

    public EditorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
