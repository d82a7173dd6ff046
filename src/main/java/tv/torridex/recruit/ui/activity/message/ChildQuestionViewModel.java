/*
 * View model for the sub-question list. It takes the question item handed over by the activity,
 * shows its stream title and lists the item's ext-info entries in a single-column vlayout list.
 * The layout manager, view pool and delegate adapter are published through layoutField, poolField
 * and adapterField so the layout's binding can attach them to the RecyclerView. Tapping an entry
 * builds a new question item from that entry and routes to /ui/Question with it.
 */
package tv.torridex.recruit.ui.activity.message;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.LinkedList;
import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ABaseRefreshViewModel;
import tv.torridex.recruit.bean.preach.PreachQuestionListItem;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.ui.adapter.message.ChildQuestionAdapter;

public class ChildQuestionViewModel extends ABaseRefreshViewModel<RefreshCallback> implements ChildQuestionAdapter.ContentItemCallback {
    public PreachQuestionListItem mSeriesPack;
    public ObservableField<String> title = new ObservableField<>();

    private ChildQuestionAdapter questionAdapter;

    /**
     * mSeriesPack must be non-null and carry a stream info, since both initialize and the title
     * line dereference it. It is stored before initialize runs because initialize passes its ext
     * info to the adapter.
     */
    public ChildQuestionViewModel(Context context, RefreshCallback callback, PreachQuestionListItem mSeriesPack) {
        super(context, callback);
        this.mSeriesPack = mSeriesPack;
        initialize(mContext);
        title.set(this.mSeriesPack.getStreamInfo().getTitle());
        loadData(1);
    }

    private void initialize(final Context context) {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        final RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Caps recycled views of type 2 at 20; 2 is also the number given to ChildQuestionAdapter
        // below.
        pool.setMaxRecycledViews(2, 20);

        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        // Content
        final List<DelegateAdapter.Adapter> adapters = new LinkedList();
        // Items in the linear list are spaced by the dp_1 dimension, converted to pixels.
        LinearLayoutHelper LayoutHelper = new LinearLayoutHelper(context.getResources().getDimensionPixelSize(R.dimen.dp_1));
        questionAdapter = new ChildQuestionAdapter(context, 2, LayoutHelper,this);
        // The list content is set only once here, from the item's ext info; nothing else in this
        // class reloads it.
        questionAdapter.setDatas(mSeriesPack.getStreamInfo().getExtInfo());
        adapters.add(questionAdapter);

        delegateAdapter.setAdapters(adapters);
        layoutField.set(layoutManager);
        poolField.set(pool);
        adapterField.set(delegateAdapter);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void loadData(int tempPage) {

    }

    @Override
    public void onClick(PreachQuestionListItem.ExtInfo extInfo) {
        // Copies the title, stream id and creation time into a new StreamInfo, and the total and
        // unread count onto a new item. The target screen therefore receives the same shape of
        // object this screen was opened with.
        PreachQuestionListItem item = new PreachQuestionListItem();
        PreachQuestionListItem.StreamInfo streamInfo = item.new StreamInfo();
        streamInfo.setTitle(extInfo.getTitle())
                .setStreamId(extInfo.getStreamId())
                .setCreatedAt(extInfo.getCreatedAt());
        item.setStreamInfo(streamInfo)
                .setTotal(extInfo.getTotal())
                .setUnreadCount(extInfo.getUnreadCount());
        ARouter.getInstance()
                .build("/ui/Question")
                .withObject("question", item)
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation();
    }
}
