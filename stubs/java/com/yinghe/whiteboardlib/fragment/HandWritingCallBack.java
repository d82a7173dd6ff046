// Stand-in for the whiteboard library (not served): the host activity's callback of HandWritingFragment.
package com.yinghe.whiteboardlib.fragment;

public interface HandWritingCallBack {
    /** The user closed the board. */
    void handWritingOut();
}
