// Stand-in for the WordPress editor's ImageSettingsDialogFragment (not served): opened by
// EditorFragment (tag "image-settings") when an uploaded picture is tapped; shows its address and
// offers to remove it from the content.
package org.wordpress.android.editor;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows only the picture's address with a cancel button and a remove button, while WordPress's own
 * image settings dialog also edits the picture's caption, alignment, link and width.
 */
public class ImageSettingsDialogFragment extends DialogFragment {
    public static final String TAG = "image-settings";
    static final String ARG_LOCAL_ID = "local_id";
    static final String ARG_URL = "url";

    static ImageSettingsDialogFragment newInstance(String localId, String url) {
        ImageSettingsDialogFragment fragment = new ImageSettingsDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LOCAL_ID, localId);
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle("图片设置");
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView url = new TextView(getActivity());
        url.setText(getArguments().getString(ARG_URL));
        root.addView(url);
        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.setGravity(Gravity.END);
        buttons.addView(button("取消", v -> dismissFragment(), pad));
        buttons.addView(button("删除图片", v -> {
            if (getTargetFragment() instanceof EditorFragment) {
                ((EditorFragment) getTargetFragment()).removeMedia(getArguments().getString(ARG_LOCAL_ID));
            }
            dismissFragment();
        }, pad));
        root.addView(buttons);
        return root;
    }

    private TextView button(String text, View.OnClickListener listener, int pad) {
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        tv.setPadding(pad, pad, 0, 0);
        tv.setOnClickListener(listener);
        return tv;
    }

    public void dismissFragment() {
        dismissAllowingStateLoss();
    }
}
