/*
 * Runs the school search screen. The text box feeds the view model, and a button whose label
 * switches between "search" and "cancel" either runs a search or closes the page. Past queries are
 * shown as tappable tags. Saved history is read from DBUtils into the histories list, which backs
 * the tag adapter and is written back whole each time a non-empty query is run from the button.
 * Pull-to-refresh and load-more are both turned off, so results appear only through
 * SchoolSearchViewModel.search.
 */
package tv.torridex.recruit.ui.activity.school;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.bean.school.History;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.ActSchoolSearchBinding;

@Route(path = "/ui/SearchSchool")
public class SchoolSearchActivity extends AppActivity<SchoolSearchViewModel, ActSchoolSearchBinding> {
    ArrayList<History> histories;
    TagAdapter<History> tagAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_school_search;
    }

    @Override
    protected SchoolSearchViewModel getViewModel() {
        // mBinding must already exist when this runs, because its refreshLayout is wrapped in the
        // callback given to the view model.
        ARouter.getInstance().inject(this);
        return new SchoolSearchViewModel(mContext, new RefreshCallbackImpl(mBinding.refreshLayout));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        // History tags show first; SchoolSearchViewModel.search hides them by setting this to
        // false.
        mViewModel.isHistoryShow.set(true);
        mBinding.searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so the button reads "cancel"; in both
                // branches the raw, untrimmed text is still copied to searchContent.
                if (s != null && s.toString().trim().length() > 0) {
                    mBinding.streamShare.setText("搜索");
                    mViewModel.searchContent.set(s.toString());
                } else {
                    mBinding.streamShare.setText("取消");
                    mViewModel.searchContent.set(s.toString());
                }
            }
        });
        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayout, mBinding.recyclerView);
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setEnableLoadmore(false);

        mBinding.searchContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mBinding.searchContent.setCursorVisible(true);
                }

            }
        });
        mBinding.streamShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the editor text directly rather than searchContent; search trims it again
                // before querying.
                String key = mBinding.searchContent.getEditableText().toString();
                if (key != null && key.toString().trim().length() > 0) {
                    History history = new History();
                    history.setName(key);
                    // The query is appended to the end of histories, and then the entire list is
                    // persisted.
                    histories.add(history);
                    DBUtils.getInstance().saveSearchHistory(histories);
                    mViewModel.search(key);

                } else {
                    // Empty or blank text means the button is acting as cancel, so the page
                    // closes.
                    mViewModel.finish();
                }
            }
        });
        // Filled after the click listener is registered, but the listener only runs on later user
        // input, so histories is set by then.
        histories = (ArrayList<History>) DBUtils.getInstance().getHistories();
        tagAdapter = new TagAdapter<History>(histories) {

            @Override
            public View getView(FlowLayout parent, int position, History temp) {
                // Inflated with attachToRoot false so the flow layout adds the tag view itself.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_school_search,
                        mBinding.flowLayout, false);
                tv.setText(temp.getName());
                return tv;
            }
        };
        mBinding.flowLayout.setAdapter(tagAdapter);
        mBinding.flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Positions line up with histories because the adapter was built on that same
                // list; returning true marks the tap as handled.
                mViewModel.search(histories.get(position).getName());
                return true;
            }
        });
    }
}
