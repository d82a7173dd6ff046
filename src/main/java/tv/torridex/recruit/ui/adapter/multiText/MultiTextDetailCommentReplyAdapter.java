/*
 * Lists the replies under one comment. Each row shows the replier's name and a fixed separator in
 * one colour, followed by the reply text in another. A tap on the row hands the reply and this
 * adapter to the shared comment callback, whose handler can then drop the reply through
 * removeData.
 */
package tv.torridex.recruit.ui.adapter.multiText;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.multitext.MultTextComment;
import tv.torridex.recruit.databinding.ItemMultiTextDetailCommentReplyBinding;
import tv.torridex.recruit.ui.adapter.BaseBindingAdapter;

public class MultiTextDetailCommentReplyAdapter extends BaseBindingAdapter<ItemMultiTextDetailCommentReplyBinding, MultTextComment> {
    private LayoutHelper mLayoutHelper;
    protected MultiTextDetailCommentAdapter.ContentItemCallback mCallback;
    private LinearLayoutManager mLayoutManager;


    public MultiTextDetailCommentReplyAdapter(Context context, int viewType, LayoutHelper layoutHelper, MultiTextDetailCommentAdapter.ContentItemCallback callback
    ) {
        super(context, viewType);
        this.mLayoutHelper = layoutHelper;
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mCallback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder<ItemMultiTextDetailCommentReplyBinding> holder, int position) {
        ItemMultiTextDetailCommentReplyBinding binding = holder.binding;
        // getUserInfo() must be non-null for every reply, since the display name is read from it.
        MultTextComment item = items.get(position);
        //设置并显示评论
        String str = item.getUserInfo().getDisplayName() + "回复：";
        String replyContent = str + item.getContent();
        // start and end are character offsets into replyContent. Example: the name Li plus the
        // three-character separator gives start 5. With the content ok, end is 7, so the first
        // span colours 0 to 5 and the second colours 5 to 7.
        int start = str.length();
        int end = replyContent.length();
        Spannable spannable = new SpannableString(replyContent);
        spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.cl_000000)), 0, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.cl_757887)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.itemContent.setText(spannable);
        // This click has no throttle, unlike the outer comment buttons. this is the reply adapter
        // itself.
        RxView.clicks(binding.getRoot()).subscribe(view -> {
            if (mCallback != null) {
                mCallback.onReplyDeleteClick(item, this);
            }
        });
    }

    /**
     * Removal uses equals on the list. A reply that is not present leaves the list unchanged, but
     * every row is still rebound.
     */
    public void removeData(MultTextComment data) {
        if (data != null) {
            items.remove(data);
            notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_multi_text_detail_comment_reply;
    }

}
