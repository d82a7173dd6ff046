/*
 * Shows the top-level comments on a multi-text post, each row holding its own nested list of
 * replies. Binding sets the comment, wires the reply and delete taps to the callback, and builds a
 * MultiTextDetailCommentReplyAdapter for the item's replies with the same callback. Reply taps
 * inside that nested list therefore reach onReplyDeleteClick. New comments are placed at the top,
 * and setData replaces an existing comment that has the same id.
 */
package tv.torridex.recruit.ui.adapter.multiText;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.multitext.MultTextComment;
import tv.torridex.recruit.bean.multitext.MultiTextReplyComment;
import tv.torridex.recruit.databinding.ItemMultiTextDetailCommentBinding;
import tv.torridex.recruit.ui.adapter.BaseBindingAdapter;

public class MultiTextDetailCommentAdapter extends BaseBindingAdapter<ItemMultiTextDetailCommentBinding, MultiTextReplyComment> {
    private LayoutHelper mLayoutHelper;
    protected ContentItemCallback mCallback;

    public MultiTextDetailCommentAdapter(Context context, int viewType, LayoutHelper layoutHelper, ContentItemCallback callback
    ) {
        super(context, viewType);
        this.mLayoutHelper = layoutHelper;
        this.mCallback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder<ItemMultiTextDetailCommentBinding> holder, int position) {
        ItemMultiTextDetailCommentBinding binding = holder.binding;
        MultiTextReplyComment item = items.get(position);
        // Both buttons pass at most one click per 1000 ms, and each handler receives the whole
        // reply-comment wrapper rather than only the inner comment.
        RxView.clicks(binding.itemReply).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(view -> {
            if (mCallback != null) {
                mCallback.onReplyClick(item);
            }
        });
        RxView.clicks(binding.itemDelete).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(view -> {
            if (mCallback != null) {
                mCallback.onDeleteClick(item);
            }
        });
        binding.setComment(item.getComment());
        // A new layout manager and reply adapter are built on every bind, so a recycled row never
        // keeps the previous item's replies.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The inner adapter gets viewType 2 and no layout helper. Its rows are arranged by the
        // LinearLayoutManager set just above.
        MultiTextDetailCommentReplyAdapter adapter = new MultiTextDetailCommentReplyAdapter(mContext, 2, null, mCallback);
        adapter.setDatas(item.getReplys());
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void addData(MultiTextReplyComment data) {
        // Inserting at index 0 puts the newest comment first. notifyItemInserted refreshes only
        // that slot and shifts the other rows down. A null argument is ignored.
        if (data != null) {
            items.add(0, data);
            notifyItemInserted(0);
        }
    }

    @Override
    public void setData(MultiTextReplyComment data) {
        if (data != null) {
            for (MultiTextReplyComment comment : items
            ) {
                if (comment.getComment().getId().contentEquals(data.getComment().getId())) {
                    removeData(comment);
                    break;
                }
            }
            addData(data);
        }

    }

    public void removeData(MultiTextReplyComment data) {
        if (data != null) {
            items.remove(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the list without any notify call, so the caller must refresh the view itself, for
     * example through addDatas.
     */
    public void removeAll() {
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public void addDatas(List<MultiTextReplyComment> datas) {
        // Appends at the end, unlike addData, which prepends. A null list is ignored.
        if (datas != null) {
            items.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_multi_text_detail_comment;
    }

    public interface ContentItemCallback extends AppCallback {
        void onReplyClick(MultiTextReplyComment item);

        void onDeleteClick(MultiTextReplyComment item);

        /**
         * The handler also receives the nested reply adapter, so it can call removeData on the
         * exact list that holds the reply.
         */
        void onReplyDeleteClick(MultTextComment item, MultiTextDetailCommentReplyAdapter adapter);

    }

}
