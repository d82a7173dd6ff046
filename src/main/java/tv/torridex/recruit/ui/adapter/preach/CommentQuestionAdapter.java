/*
 * Shows a chat stream that mixes questions and mute notices in one vlayout section. Items are held
 * as plain Objects: getItemViewType maps a Comment to type 2, and a PreachQuestion to 3 when its
 * author id matches the user stored in DBUtils, otherwise to 1. onCreateViewHolder inflates the
 * mute, comment or reply layout for that type, and each holder keeps only the binding it was built
 * with. onBindViewHolder checks which binding is set and casts the item to match, so an item's
 * class and its view type must stay in step. Clicks on question rows go to the
 * CommentItemCallback.
 */
package tv.torridex.recruit.ui.adapter.preach;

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
import tv.torridex.recruit.databinding.ItemCommentBinding;
import tv.torridex.recruit.databinding.ItemCommentReplyBinding;
import tv.torridex.recruit.databinding.ItemForbidBinding;

public class CommentQuestionAdapter extends DelegateAdapter.Adapter<CommentQuestionAdapter.ContentViewHolder> {

    private Context mContext;

    private int itemType;

    private LayoutHelper mLayoutHelper;

    /**
     * Holds Comment and PreachQuestion instances; any other type fails the PreachQuestion cast in
     * getItemViewType.
     */
    private final List<Object> items = new ArrayList<>();

    /**
     * Exactly one of the three bindings is non-null, set by whichever constructor the view type
     * selected.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        public ItemCommentBinding binding;

        public ItemForbidBinding itemForbidBinding;

        public ItemCommentReplyBinding commentReplyBinding;

        public ContentViewHolder(ItemCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            createdTimes++;
            addExisting(1);
        }

        public ContentViewHolder(ItemForbidBinding binding) {
            super(binding.getRoot());
            this.itemForbidBinding = binding;
            createdTimes++;
            addExisting(1);
        }

        public ContentViewHolder(ItemCommentReplyBinding binding) {
            super(binding.getRoot());
            this.commentReplyBinding = binding;
            createdTimes++;
            addExisting(1);
        }

        public static int createdTimes = 0;
        public static volatile int existing = 0;

        /**
         * Synchronized on the class, so the constructors' increments and finalize's decrement of
         * existing do not lose updates to each other.
         */
        private static synchronized void addExisting(int delta) {
            existing += delta;
        }

        @Override
        protected void finalize() throws Throwable {
            addExisting(-1);
            super.finalize();
        }
    }

    ForegroundColorSpan span = new ForegroundColorSpan(0xFFFFB90F);

    /**
     * Called on every question row click without a null check, so it must be non-null whenever
     * question rows are bound.
     */
    protected CommentItemCallback mCallback;

    /**
     * 当前页面
     */
    private int mFramPage =6;

    public interface CommentItemCallback {
        void onItemClick(PreachQuestion preachMessage);
    }

    /**
     * framPage sets the page code. The unread badge can appear only when it is 7.
     */
    public CommentQuestionAdapter(Context context, int itemType, LayoutHelper layoutHelper, CommentItemCallback callback, int framPage) {
        this.mContext = context;
        this.itemType = itemType;
        this.mLayoutHelper = layoutHelper;
        this.mCallback = callback;
        this.mFramPage = framPage;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 is a mute notice and 1 another user's question; every other type, including 3 for
        // the user's own questions, gets the reply layout.
        if (viewType == 2) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            final ItemForbidBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_forbid, parent, false);
            return new ContentViewHolder(binding);
        } else if (viewType == 1){
            LayoutInflater inflater = LayoutInflater.from(mContext);
            final ItemCommentBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_comment, parent, false);
            return new ContentViewHolder(binding);
        } else {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            final ItemCommentReplyBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_comment_reply, parent, false);
            return new ContentViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
            // Only one of the three branches below runs, because the holder carries a single
            // binding.
            if (holder.binding != null) {
                ItemCommentBinding binding = holder.binding;
                final PreachQuestion item = (PreachQuestion) items.get(position);

                binding.setIsQuestion(false);

                // Resets the height to wrap content on every bind, so a recycled view does not
                // keep an earlier fixed height.
                ViewGroup.LayoutParams params = binding.itemContent.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.itemContent.setLayoutParams(params);

                ForegroundColorSpan span = new ForegroundColorSpan(0xFFFFB90F);
                String displayName = item.getUserInfo().getDisplayName();
                String avatarUrl = item.getUserInfo().getAvatarUrl();

                StringBuilder builder = new StringBuilder();
                String content = item.getContent();
                // A question that replies to another shows the author name, a fixed connector and
                // the replied-to name, plus both its own and the quoted content. Otherwise only
                // the author name is shown, with the content taken from PreachChatQuestion.unwrap.
                if (item.getReplyQuestion() != null) {
                    builder.append(displayName).append("回复").append(item.getReplyQuestion().getUserInfo().getDisplayName());
                    binding.setIsReply(true);
                    binding.setMComment(item.getContent());
                    binding.setMReply(item.getReplyQuestion().getContent());
                    binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_app));

                } else {
                    content = PreachChatQuestion.unwrap(item);
                    builder.append(displayName);
                    binding.setIsReply(false);
                    binding.setMComment(content);
                    binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_9b9b9b));
                }

                // The badge is visible only on page code 7, for a reply id equal to "A1" with
                // status 0. Every other case, including a null reply id, hides it while keeping
                // its layout space.
                if (item.getReplyId() != null) {
                    if (mFramPage == 7 && item.getReplyId().equals("A1") && item.getStatus() == 0) {
                        binding.badge.setVisibility(View.VISIBLE);
                    } else {
                        binding.badge.setVisibility(View.INVISIBLE);
                    }

                } else {
                    binding.badge.setVisibility(View.INVISIBLE);
                }

                // Drops the last three characters of createdAt; for example, a 19-character value
                // keeps its first 16. A value shorter than three characters throws.
                binding.setTime(item.getCreatedAt().substring(0, item.getCreatedAt().length() - 3));
                binding.setMUser(builder);
                // isQuestion is set false at the start of the bind and true here, after the other
                // fields are filled.
                binding.setIsQuestion(true);
                binding.setAvatarUrl(avatarUrl);

                //详情回调
                RxView.clicks(binding.getRoot()).subscribe(o ->
                        mCallback.onItemClick(item)
                );

            }

            if (holder.itemForbidBinding != null) {
                ItemForbidBinding binding = holder.itemForbidBinding;
                // A mute notice keeps its payload as JSON in getResult. It is parsed into a
                // StreamMqttMessage only to read the muted user's display name, which is followed
                // by a fixed suffix.
                Comment comment = (Comment) items.get(position);
                StreamMqttMessage invite = JsonUtils.parseObject(comment.getResult(), StreamMqttMessage.class);
                binding.itemContent.setText(invite.getDisplayName() + " 被禁言10分钟");
            }

            // Same steps as the comment branch above, applied to the reply layout used for the
            // user's own questions.
            if (holder.commentReplyBinding != null) {
                ItemCommentReplyBinding binding = holder.commentReplyBinding;
                final PreachQuestion item = (PreachQuestion) items.get(position);

                binding.setIsQuestion(false);

                ViewGroup.LayoutParams params = binding.itemContent.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.itemContent.setLayoutParams(params);

                ForegroundColorSpan span = new ForegroundColorSpan(0xFFFFB90F);
                String displayName = item.getUserInfo().getDisplayName();
                String avatarUrl = item.getUserInfo().getAvatarUrl();

                StringBuilder builder = new StringBuilder();
                String content = item.getContent();
                if (item.getReplyQuestion() != null) {
                    builder.append(displayName).append("回复").append(item.getReplyQuestion().getUserInfo().getDisplayName());
                    binding.setIsReply(true);
                    binding.setMComment(item.getContent());
                    binding.setMReply(item.getReplyQuestion().getContent());
                    binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_app));

                } else {
                    content = PreachChatQuestion.unwrap(item);
                    builder.append(displayName);
                    binding.setIsReply(false);
                    binding.setMComment(content);
                    binding.itemContent.setTextColor(mContext.getResources().getColor(R.color.cl_9b9b9b));
                }

                if (item.getReplyId() != null) {
                    if (mFramPage == 7 && item.getReplyId().equals("A1") && item.getStatus() == 0) {
                        binding.badge.setVisibility(View.VISIBLE);
                    } else {
                        binding.badge.setVisibility(View.INVISIBLE);
                    }

                } else {
                    binding.badge.setVisibility(View.INVISIBLE);
                }

                binding.setTime(item.getCreatedAt().substring(0, item.getCreatedAt().length() - 3));
                binding.setMUser(builder);
                binding.setIsQuestion(true);
                binding.setAvatarUrl(avatarUrl);

                //详情回调
                RxView.clicks(binding.getRoot()).subscribe(o ->
                        mCallback.onItemClick(item)
                );
            }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Also stores the computed type in the itemType field, so that field holds whatever the last
     * queried position produced. The user lookup runs on every call and needs a stored user whose
     * uid can be compared.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof Comment) {
            itemType = 2;
        } else {
            PreachQuestion bindBean = (PreachQuestion) items.get(position);
            //判断用户是否自己
            UserInfo userInfo = DBUtils.getInstance().getUserInfo();
            String userId = bindBean.getUserInfo().getUserId();
            // Compares the author's user id with the local uid; a match marks the row as the
            // user's own.
            if (userId.equals(userInfo.getUid())){
                itemType = 3;//自己
            }else {
                itemType = 1;//别人
            }
        }
        return itemType;
    }


    /**
     * Replaces all items and forces a full refresh; a null list leaves the adapter empty.
     */
    public void setData(List<Object> ques) {
        items.clear();
        if (ques != null) {
            items.addAll(ques);
        }
        notifyDataSetChanged();
    }

    public void addData(Object question) {
        if (question != null) {
            items.add(question);
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * Appends a batch and reports one range insert starting at the old size; for example, 5
     * existing items plus 3 new ones gives positions 5 to 7.
     */
    public void addDatas(List<Object> questions) {
        if (questions != null) {
            int start = items.size();
            items.addAll(questions);
            notifyItemRangeInserted(start, questions.size());
        }
    }

    public void clearData() {
        if (items.size() > 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first PreachQuestion whose id equals questionId and reports that index, skipping
     * Comment items. It returns straight after removing, so the for-each loop never continues over
     * the changed list. An unknown id changes nothing.
     */
    public void delete(String questionId) {
        if (questionId == null) return;
        for(Object item : items){
            if(item instanceof PreachQuestion){
                PreachQuestion q = (PreachQuestion)item;
                if (q.getId().equals(questionId)){
                    int index = items.indexOf(item);
                    items.remove(item);
                    notifyItemRemoved(index);
                    return;
                }
            }
        }

    }
}
