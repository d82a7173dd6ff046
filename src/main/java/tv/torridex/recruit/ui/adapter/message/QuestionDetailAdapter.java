/*
 * Renders a question detail thread in one vlayout section, mixing Comment entries and
 * PreachQuestion entries. getItemViewType sorts them into three kinds: a Comment becomes 2 and
 * shows a mute notice through item_forbid. A PreachQuestion posted by the logged-in user, matched
 * against the uid from DBUtils, becomes 3 and uses the right-hand layout, and any other question
 * becomes 1. onBindViewHolder casts each entry to the type its holder's binding expects, so every
 * entry must be a Comment or a PreachQuestion despite the generic T. The adapter owns its list:
 * setData copies entries in, and addData and addDatas append and notify only the inserted range.
 */
package tv.torridex.recruit.ui.adapter.message;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.mqtt.StreamMqttMessage;
import tv.torridex.recruit.bean.preach.Comment;
import tv.torridex.recruit.bean.preach.PreachChatQuestion;
import tv.torridex.recruit.bean.preach.PreachQuestion;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.TimeUtils;
import tv.torridex.recruit.databinding.ItemForbidBinding;
import tv.torridex.recruit.databinding.ItemQuestionDetailBinding;
import tv.torridex.recruit.databinding.ItemQuestionDetailRightBinding;

public class QuestionDetailAdapter<T> extends DelegateAdapter.Adapter<QuestionDetailAdapter.ContentViewHolder> {
    private Context mContext;
    /**
     * Rewritten by every getItemViewType call; the constructor value only lasts until the first
     * lookup.
     */
    private int itemType;
    /**
     * Owned by the adapter and filled by copying, so later changes to a caller's list do not reach
     * it.
     */
    private final List<T> items = new ArrayList<>();
    private LayoutHelper mLayoutHelper;
    ForegroundColorSpan span = new ForegroundColorSpan(0xFFFFB90F);
    private int mFramPage=6;

    public interface CommentItemCallback {
        void onItemClick(PreachQuestion data);
    }

    protected CommentItemCallback mCallback;

    public QuestionDetailAdapter(Context context, int itemType, LayoutHelper helper, CommentItemCallback callback, int mFramPage) {
        this.mContext = context;
        this.itemType = itemType;
        this.mLayoutHelper = helper;
        this.mCallback = callback;
        this.mFramPage=mFramPage;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 2 inflates the mute notice, 1 inflates the left layout, and any other value, in practice
        // 3, inflates the right layout.
        if (viewType == 2) {
            ItemForbidBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_forbid, parent, false);
            return new ContentViewHolder(binding);
        } else if (viewType == 1) {
            ItemQuestionDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_question_detail, parent, false);
            return new ContentViewHolder(binding);
        } else {
            ItemQuestionDetailRightBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_question_detail_right, parent, false);
            return new ContentViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // Each holder constructor sets just one of the three bindings, so only one block below
        // runs per holder.
        if (holder.binding != null) {
            ItemQuestionDetailBinding binding = holder.binding;
            final PreachQuestion item = (PreachQuestion) items.get(position);
            binding.setIsQuestion(false);
            // Height is reset to WRAP_CONTENT on every bind so that a recycled row resizes to its
            // new text.
            ViewGroup.LayoutParams lp = binding.itemContent.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.itemContent.setLayoutParams(lp);
            new ForegroundColorSpan(0xFFFFB90F);
            String name = item.getUserInfo().getDisplayName();
            String url = item.getUserInfo().getAvatarUrl();
            StringBuilder sb = new StringBuilder();
            String content = item.getContent();
            // For a reply, the header joins the poster's name, the reply marker and the replied-to
            // user's name. The comment slot gets this item's content, the reply slot gets the
            // quoted question's content, and the text uses the app color.
            if (item.getReplyQuestion() != null) {
                sb.append(name);
                sb.append("回复");
                sb.append(item.getReplyQuestion().getUserInfo().getDisplayName());
                binding.setIsReply(true);
                binding.setMComment(item.getContent());
                binding.setMReply(item.getReplyQuestion().getContent());
                binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_app));
            } else {
                // 内容为 JSON 时取出其中的内容和问题 id
                content = PreachChatQuestion.unwrap(item);
                // A plain question shows only the unwrapped content, in the grey color, under the
                // poster's name.
                binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_9b9b9b));

                sb.append(name);
                binding.setIsReply(false);
                binding.setMReply(content);
            }

            // The badge is VISIBLE only when the reply id equals "A1" and status is 0. A null
            // reply id, or any other combination, gives INVISIBLE, which keeps the badge's space.
            if (item.getReplyId() != null) {
                if (item.getReplyId().equals("A1") && item.getStatus() == 0) {
                    binding.badge.setVisibility(View.VISIBLE);
                } else
                    binding.badge.setVisibility(View.INVISIBLE);
            } else {
                binding.badge.setVisibility(View.INVISIBLE);
            }
            binding.setTime(TimeUtils.formatMDHMChinaTime(item.getCreatedAt()));
            binding.setMUser(sb);
            binding.setIsQuestion(true);
            binding.setAvatarUrl(url);
            // The callback is called without a null check, so a non-null callback must be passed
            // to the constructor.
            RxView.clicks(binding.getRoot())
                    .subscribe(o -> mCallback.onItemClick(item));
        }
        if (holder.itemForbidBinding != null) {
            ItemForbidBinding forbidBinding = holder.itemForbidBinding;
            Comment mItem = (Comment) items.get(position);
            // The Comment's result is parsed from JSON into a StreamMqttMessage, and its display
            // name is followed by fixed text saying the user was muted for 10 minutes.
            StreamMqttMessage streamMqttMessage = JsonUtils.parseObject(mItem.getResult(), StreamMqttMessage.class);
            forbidBinding.itemContent.setText(streamMqttMessage.getDisplayName() + " 被禁言10分钟");
        }
        if (holder.itmRightBinding != null) {
            ItemQuestionDetailRightBinding binding = holder.itmRightBinding;
            final PreachQuestion item = (PreachQuestion) items.get(position);
            binding.setIsQuestion(false);
            ViewGroup.LayoutParams lp = binding.itemContent.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.itemContent.setLayoutParams(lp);
            new ForegroundColorSpan(0xFFFFB90F);
            String name = item.getUserInfo().getDisplayName();
            String url = item.getUserInfo().getAvatarUrl();
            StringBuilder sb = new StringBuilder();
            String content = item.getContent();
            if (item.getReplyQuestion() != null) {
                // The right-hand header starts with a fixed "我" instead of the poster's name. The
                // slots are also swapped compared with the left layout: the comment slot shows the
                // quoted content and the reply slot shows this item's content.
                sb.append("我");
                sb.append("回复");
                sb.append(item.getReplyQuestion().getUserInfo().getDisplayName());
                binding.setIsReply(true);
                binding.setMComment(item.getReplyQuestion().getContent());
                binding.setMReply(item.getContent());
                binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_app));
            } else {
                // 内容为 JSON 时取出其中的内容和问题 id
                content = PreachChatQuestion.unwrap(item);
                binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_9b9b9b));
                // Without a reply, the header still uses the poster's display name, even in the
                // right-hand layout.
                sb.append(name);
                binding.setIsReply(false);
                binding.setMReply(content);
            }
            if (item.getReplyId() != null) {
                if (item.getReplyId().equals("A1") && item.getStatus() == 0) {
                    binding.badge.setVisibility(View.VISIBLE);
                } else
                    binding.badge.setVisibility(View.INVISIBLE);
            } else {
                binding.badge.setVisibility(View.INVISIBLE);
            }
            binding.setTime(TimeUtils.formatMDHMChinaTime(item.getCreatedAt()));
            binding.setMUser(sb);
            binding.setIsQuestion(true);
            binding.setAvatarUrl(url);
            RxView.clicks(binding.getRoot())
                    .subscribe(o -> mCallback.onItemClick(item));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof Comment) {
            itemType = 2;
        } else {
            PreachQuestion question = (PreachQuestion) items.get(position);
            // The current user is read from DBUtils on every lookup. The question's user id must
            // be non-null for equals; for example, ids "u1" and "u1" give 3.
            UserInfo info = DBUtils.getInstance().getUserInfo();
            if (question.getUserInfo().getUserId().equals(info.getUid())) {
                itemType = 3;
            } else
                itemType = 1;
        }
        return itemType;
    }

    /**
     * Clears and then copies the entries, so passing null simply empties the list before the full
     * refresh.
     */
    public void setData(List<T> items) {
        this.items.clear();
        if (items != null)
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addData(T item) {
        if (item != null) {
            this.items.add(item);
            // The new item sits at size - 1 after adding; with 4 entries already present, position
            // 4 is reported.
            notifyItemInserted(items.size() - 1);
        }
    }

    @SuppressWarnings("unchecked")
    public void addDatas(List<Object> item) {
        if (item != null) {
            int start = items.size();
            items.addAll((List<T>) (List<?>) item);
            notifyItemRangeInserted(start, item.size());
        }
    }

    public void clearData() {
        // Skips the refresh when the list is already empty.
        if (items.size() > 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Carries exactly one of three bindings, chosen by the constructor used, plus static counters
     * of holders created and not yet finalized.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        public static int createdTimes = 0;
        public static volatile int existing = 0;
        public ItemQuestionDetailBinding binding;
        public ItemForbidBinding itemForbidBinding;
        public ItemQuestionDetailRightBinding itmRightBinding;

        public ContentViewHolder(ItemQuestionDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            createdTimes++;
            synchronized (ContentViewHolder.class) { existing++; }
        }

        public ContentViewHolder(ItemForbidBinding binding) {
            super(binding.getRoot());
            this.itemForbidBinding = binding;
            createdTimes++;
            synchronized (ContentViewHolder.class) { existing++; }
        }

        public ContentViewHolder(ItemQuestionDetailRightBinding binding) {
            super(binding.getRoot());
            this.itmRightBinding = binding;
            createdTimes++;
            synchronized (ContentViewHolder.class) { existing++; }
        }

        @Override
        protected void finalize() throws Throwable {
            synchronized (ContentViewHolder.class) { existing--; }
            super.finalize();
        }
    }
}
