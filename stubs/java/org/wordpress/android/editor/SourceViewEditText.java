// Stand-in for the WordPress editor's SourceViewEditText (not served): the editor's text field.
package org.wordpress.android.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SourceViewEditText extends EditText {

    public SourceViewEditText(Context context) {
        super(context);
    }

    public SourceViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
