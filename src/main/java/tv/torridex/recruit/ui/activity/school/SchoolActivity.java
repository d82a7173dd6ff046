/*
 * Shows one school's name, address, phone and HTML brief. The school comes from the "obj" extra
 * or, when only a cooperating record arrives in "coObj", from the local database by its high
 * school id. getViewModel settles this before initData reads it. formatPostContentForWebView wraps
 * the brief, turning blank-line paragraphs into p elements through addPTags, and the result is
 * loaded into the WebView.
 */
package tv.torridex.recruit.ui.activity.school;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.bean.school.CoSchool;
import tv.torridex.recruit.bean.school.School;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.PostEditorUtils;
import tv.torridex.recruit.databinding.ActSchoolBinding;

/**
 * 高校详情
 */
@Route(path = "/ui/SchoolActivity")
public class SchoolActivity extends AppActivity<SchoolViewModel, ActSchoolBinding> {

    @Autowired(name = "obj")
    School school;
    @Autowired(name = "coObj")
    CoSchool coSchool;

    @Override
    protected int getLayoutId() {
        return R.layout.act_school;
    }

    @Override
    protected SchoolViewModel getViewModel() {
        // Both fields start null, so injection must come before the fallback lookup and before the
        // view model, which is built with the resolved school.
        ARouter.getInstance().inject(this);
        if (null == school) {
            // Only the first stored match is kept. With no match, school stays null.
            List<School> schools = DBUtils.getInstance().selectSchoolBySchoolId(coSchool.getHigh_school_id());
            if (schools.size() > 0) school = schools.get(0);
        }
        return new SchoolViewModel(mContext, school, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        // A cooperating school that the stored library lacks has nothing to show.
        if (null == school) {
            finish();
            return;
        }


        // Opened with only a CoSchool (looked up in getViewModel), the invite button is hidden.
        if (null != coSchool) {
            mBinding.btnInvite.setVisibility(View.GONE);
        }


        // A cooperating record stored under this school's id also hides the button, even when the
        // school came from "obj".
        if (DBUtils.getInstance().selectCoSchoolBySchoolId(school.getId()).size() > 0) {
            mBinding.btnInvite.setVisibility(View.GONE);
        }

        mBinding.name.setText(school.getSchool_name());
        mBinding.location.setText(school.getAddress());
        mBinding.phone.setText(school.getPhone());


        // Show post content in WebView
        String content = formatPostContentForWebView(mContext, school.getBrief());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.webview.setLayoutParams(layoutParams);
        // The asset base URL lets the page's relative editor.css link load from the app's assets.
        mBinding.webview.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", "");
    }

    /**
     * A null context or null content gives null. Otherwise shortcodes are collapsed before
     * paragraphs are wrapped, and the result becomes the body of a UTF-8 page with a device-width
     * viewport and the editor stylesheet.
     */
    protected String formatPostContentForWebView(Context context, String content) {
        if (context == null || content == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html>")
                .append("<html>")
                .append("<head>")
                .append("<meta charset='UTF-8' />")
                .append("<meta name='viewport' content='width=device-width, initial-scale=1'>")
                .append("<link rel='stylesheet' href='editor.css'>")
                .append("</head>")
                .append("<body>");

        content = PostEditorUtils.collapseShortcodes(content);

        sb.append(addPTags(content));

        sb.append("</body>").append("</html>");
        return sb.toString();
    }

    protected String addPTags(String content) {
        // Paragraphs are split at blank lines. For example, "a\nb\n\nc" gives "<p>ab</p><p>c</p>",
        // and "" gives one empty segment, so the result is "".
        String[] segments = content.split("\n\n");
        if (segments.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < segments.length; i++) {
                String segment = segments[i];
                segment = segment.trim();
                if (segment.length() > 0) {
                    segment = segment.replace("<br />", "");
                    segment = segment.replace("<br/>", "");
                    // Only a "<br>" directly followed by a newline is removed. A lone "<br>" stays
                    // in the paragraph.
                    segment = segment.replace("<br>\n", "");
                    segment = segment.replace("\n", "");
                    sb.append("<p>");
                    sb.append(segment);
                    sb.append("</p>");
                }
            }
            return sb.toString();
        } else {
            // Reached only for text made of "\n\n" runs alone, which split turns into no segments.
            return content;
        }
    }
}
