// Stand-in for the whiteboard library's HandWritingFragment (not served): a drawing board built in
// code, a tool row (pen colours, eraser, undo, clear, close) over a DrawingView. Close calls the
// host's HandWritingCallBack.handWritingOut().
package com.yinghe.whiteboardlib.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yinghe.whiteboardlib.view.DrawingView;

public class HandWritingFragment extends Fragment {
    private HandWritingCallBack mCallBack;
    private DrawingView mDrawingView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HandWritingCallBack) mCallBack = (HandWritingCallBack) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Consumes touches so nothing under the board reacts.
        root.setClickable(true);

        LinearLayout tools = new LinearLayout(context);
        tools.setOrientation(LinearLayout.HORIZONTAL);
        tools.setBackgroundColor(0xFFEEEEEE);
        mDrawingView = new DrawingView(context);
        addTool(tools, "黑笔", v -> mDrawingView.setPen(Color.BLACK));
        addTool(tools, "红笔", v -> mDrawingView.setPen(Color.RED));
        addTool(tools, "蓝笔", v -> mDrawingView.setPen(Color.BLUE));
        addTool(tools, "橡皮", v -> mDrawingView.setEraser());
        addTool(tools, "撤销", v -> mDrawingView.undo());
        addTool(tools, "清空", v -> mDrawingView.clear());
        addTool(tools, "退出", v -> {
            if (mCallBack != null) mCallBack.handWritingOut();
        });
        root.addView(tools, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mDrawingView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private void addTool(LinearLayout tools, String label, View.OnClickListener listener) {
        TextView tv = new TextView(tools.getContext());
        tv.setText(label);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (10 * tools.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(listener);
        tools.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallBack = null;
    }
}
