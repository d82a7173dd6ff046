// Stand-in for the RenderScript support library (not served): a context object for the plain-Java
// Allocation and ScriptIntrinsicBlur beside it.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {
    private final Context mContext;

    private RenderScript(Context context) {
        mContext = context;
    }

    public static RenderScript create(Context context) {
        return new RenderScript(context);
    }

    /** Nothing to free: the stand-in holds its data in Java memory. */
    public void destroy() {
    }
}
