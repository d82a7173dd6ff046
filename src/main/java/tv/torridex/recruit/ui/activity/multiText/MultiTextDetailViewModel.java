/*
 * Loads one article and its comments, and handles deleting comments and replying to them for the
 * detail screen. The constructor builds the comment adapter first, then requests the article
 * detail and page 1 of the comments. The detail result reaches the activity through
 * MultInterface.onDataLoad. All comments are fetched in one call and split into top-level comments
 * and replies. They are grouped into MultiTextReplyComment packages sorted by creation time and
 * handed to the adapter 20 packages per page. Deletions and replies change the shown list only
 * after the server answers with code 0.
 */
package tv.torridex.recruit.ui.activity.multiText;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tv.torridex.iosdialog.ActionSheetDialog;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ABaseRefreshViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.ListItemsResult;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.multitext.MultTextComment;
import tv.torridex.recruit.bean.multitext.MultiTextItem;
import tv.torridex.recruit.bean.multitext.MultiTextReplyComment;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.KeyBoardUtil;
import tv.torridex.recruit.common.util.TimeUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.multiText.MultiTextDetailCommentAdapter;
import tv.torridex.recruit.ui.adapter.multiText.MultiTextDetailCommentReplyAdapter;

public class MultiTextDetailViewModel extends ABaseRefreshViewModel<MultiTextDetailViewModel.MultInterface> implements MultiTextDetailCommentAdapter.ContentItemCallback {

    public MultiTextDetailCommentAdapter mCommentAdapter;

    public ObservableField<String> titleField = new ObservableField<>();
    public ObservableField<String> contentField = new ObservableField<>();
    public ObservableField<String> timeField = new ObservableField<>();

    /**
     * Set to true when a reply is started, and to false when it is sent or when the activity
     * closes the editor.
     */
    public ObservableField<Boolean> replyShowField = new ObservableField<>();
    public ObservableField<String> replyField = new ObservableField<>();
    public ObservableField<String> replyHintField = new ObservableField<>();

    /**
     * questionComments holds the comments whose reply id is exactly "A1", and replyComments holds
     * all the others. Both are cleared and refilled on each full load.
     */
    public ArrayList<MultTextComment> questionComments = new ArrayList<>();
    public ArrayList<MultTextComment> replyComments = new ArrayList<>();

    /**
     * Holds one package per top-level comment, with its replies attached. This is the cache that
     * loadCommentList pages through.
     */
    public ArrayList<MultiTextReplyComment> packageComments = new ArrayList<>();

    private MultiTextItem mMultiText;
    /**
     * Set by onReplyClick and read by replyCommand to pick the id of the comment being answered. A
     * reply cannot be sent before it is set.
     */
    public MultiTextReplyComment curentComment;

    DelegateAdapter delegateAdapter;


    public MultiTextDetailViewModel(Context context, MultiTextItem item, MultInterface callback) {
        super(context, callback);
        mMultiText = item;

        // initialize must run first, because it creates mCommentAdapter, which loadData(1) clears.
        initialize(context);
        requestDetail();
        loadData(1);
    }

    //请求接口
    @Override
    protected void loadData(int page) {
        // mTempPage keeps the requested page. mPage takes that value only once loadCommentList has
        // added the slice.
        mTempPage = page;
        // Page 1 clears the adapter and refetches everything. Later pages only slice the cached
        // packages and send no request.
        if (mTempPage == 1) {
            mCommentAdapter.removeAll();
            loadAllComments();
        } else {
            loadCommentList(mTempPage);
        }
    }

    // Shows the given page (20 comments per page) from the locally grouped comments
    public void loadCommentList(int pageIndex) {
        // With nothing cached, the page state becomes 0 and nothing is added.
        if (packageComments.size() == 0) {
            pageState.set(0);
            return;
        }
        showLoading();
        if (mCallback != null) {
            // With 45 packages, page 1 takes 0..20 and page 2 takes 20..40. Page 3 falls to the
            // else branch and takes 40..45, and page 4 clamps its start to 45, which adds an empty
            // slice.
            if (packageComments.size() > pageIndex * 20) {
                mCommentAdapter.addDatas(packageComments.subList((pageIndex - 1) * 20, pageIndex * 20));
            } else {
                mCommentAdapter.addDatas(packageComments.subList(Math.min((pageIndex - 1) * 20, packageComments.size()), packageComments.size()));
            }
            mPage = mTempPage;
        }
        // The page state follows whether any top-level comment exists, not whether this slice had
        // items.
        if (questionComments.size() > 0) {
            pageState.set(1);
        } else {
            pageState.set(0);
        }

        dismissLoading();
    }

    public void loadAllComments() {
        // Fetches all of the article's comments in one call, and paging is then done locally. On
        // success the result ends by showing page 1.
        addDispose(ApiEngine.getInstance().multitext_comment_list_GET(mMultiText.getId(), 100000, 1)
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    SingleResult<ListItemsResult<MultTextComment>> temp = JsonUtils.parseObject(json, new TypeToken<SingleResult<ListItemsResult<MultTextComment>>>() {
                    }.getType());
                    // On a non-zero code the message is shown and the cached lists keep their
                    // previous contents.
                    if (temp.getCode() != 0) {
                        ToastUtils.show(temp.getMsg());
                        return;
                    }
                    ListItemsResult<MultTextComment> result = temp.getData();
                    if (result == null) {
                        pageState.set(0);
                        return;
                    }

                    List<MultTextComment> comments = result.getItems();
                    // The caches are cleared only after a valid result arrives, just before
                    // regrouping.
                    questionComments.clear();
                    replyComments.clear();
                    packageComments.clear();

                    if (comments.size() == 0) {
                        pageState.set(0);
                        return;
                    }

                    for (MultTextComment comment : comments) {
                        if ("A1".contentEquals(comment.getReplyId())) {
                            questionComments.add(comment);
                        } else {
                            replyComments.add(comment);
                        }
                    }

                    // Each top-level comment collects the replies whose reply id equals its own
                    // id. Each match is inserted at index 0, so a package lists its replies in
                    // reverse server order. A reply whose reply id matches no top-level comment is
                    // attached nowhere and is not shown.
                    for (MultTextComment c : questionComments) {
                        MultiTextReplyComment packgeComment = new MultiTextReplyComment(c);
                        for (MultTextComment cc : replyComments) {
                            if (cc.getReplyId().contentEquals(c.getId())) {
                                //添加到前面
                                packgeComment.addReply(0, cc);
                            }
                        }
                        packageComments.add(packgeComment);
                    }
                    // The packages are ordered with compareByCreateTime before the first page is
                    // taken.
                    Collections.sort(packageComments, MultiTextReplyComment::compareByCreateTime);

                    loadCommentList(1);
                }, this::handleError));
    }

    //加载文章详情
    public void requestDetail() {
        // The loading shown here is dismissed at the start of the success callback. Failures go to
        // handleError.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", mMultiText.getId());

        addDispose(ApiEngine.getInstance().multitext_list_GET(params)
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    dismissLoading();
                    SingleResult<MultiTextItem> temp = JsonUtils.parseObject(json, new TypeToken<SingleResult<MultiTextItem>>() {
                    }.getType());
                    if (temp.getCode() != 0) {
                        ToastUtils.show(temp.getMsg());
                        return;
                    }
                    // Replaces the item supplied by the router with the server copy, so later
                    // replies read their article id from this object.
                    mMultiText = temp.getData();
                    pageState.set(1);
                    timeField.set(TimeUtils.formatChinaTime(mMultiText.getSrcTime()));
                    titleField.set(mMultiText.getTitle());
                    contentField.set(mMultiText.getContent());
                    // Hands the raw content to the activity, which builds and loads the WebView
                    // page.
                    mCallback.onDataLoad(mMultiText.getContent());
                }, this::handleError));
    }

    private void initialize(Context context) {
        //初始化recyclerview
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // The shared pool keeps up to 20 recycled views of type 2. The comment adapter is also
        // constructed with 2.
        viewPool.setMaxRecycledViews(2, 20);

        delegateAdapter = new DelegateAdapter(layoutManager);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // The linear helper spaces the comment rows by the dp_1 dimension.
        LinearLayoutHelper helper = new LinearLayoutHelper(context.getResources().getDimensionPixelSize(R.dimen.dp_1));
        mCommentAdapter = new MultiTextDetailCommentAdapter(context, 2, helper, this);
        adapters.add(mCommentAdapter);

        delegateAdapter.setAdapters(adapters);

        // The bound layout reads the manager, pool and adapter from these fields. Page state 1
        // shows the content area from the start.
        layoutField.set(layoutManager);
        poolField.set(viewPool);
        adapterField.set(delegateAdapter);
        pageState.set(1);
    }

    @Override
    public void onReplyClick(MultiTextReplyComment comment) {
        // Clears any earlier reply text, sets the hint to the author's display name and remembers
        // the comment before asking the activity to focus the edit text.
        KeyBoardUtil.toggleKeybord();
        replyShowField.set(true);
        replyField.set("");
        replyHintField.set("回复:" + comment.getComment().getUserInfo().getDisplayName());
        curentComment = comment;
        mCallback.showKeyBoardAndEdit();
    }

    @Override
    public void onDeleteClick(MultiTextReplyComment comment) {
        // The request starts only after the user picks the red delete item. Touching outside does
        // not dismiss the sheet.
        new ActionSheetDialog(mContext).builder()
                .setCanceledOnTouchOutside(false)
                .addSheetItem(mContext.getString(R.string.str_label_delete), ActionSheetDialog.SheetItemColor.Red, which -> {
                    removeComment(comment);
                }).show();
    }

    @Override
    public void onReplyDeleteClick(MultTextComment data, MultiTextDetailCommentReplyAdapter replyAdapter) {
        new ActionSheetDialog(mContext).builder()
                .setCanceledOnTouchOutside(false)
                .addSheetItem(mContext.getString(R.string.str_label_delete), ActionSheetDialog.SheetItemColor.Red, which -> {
                    removeCommentReply(data, replyAdapter);
                }).show();
    }

    /**
     * On success the reply leaves its reply adapter and also the first package whose top-level id
     * equals the reply's reply id, so later pages and re-renders stay consistent.
     */
    public void removeCommentReply(MultTextComment data, MultiTextDetailCommentReplyAdapter replyAdapter) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", data.getId());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(params));
        addDispose(ApiEngine.getInstance().multiText_comment_delete_DELETE(body)
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    SingleResult<String> result = JsonUtils.parseObject(json, new TypeToken<SingleResult<String>>() {
                    }.getType());
                    if (result.getCode() == 0) {
                        //已经删除
                        replyAdapter.removeData(data);
                        for (MultiTextReplyComment comment : packageComments) {
                            if (comment.getComment().getId().contentEquals(data.getReplyId())) {
                                comment.removeReplyById(data.getId());
                                break;
                            }
                        }
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }, this::handleError));
    }

    public void removeComment(MultiTextReplyComment comment) {
        String appId = comment.getComment().getId();
        // With an empty id the method returns without any request or loading indicator.
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("commentId", appId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(params));
        showLoading();
        addDispose(ApiEngine.getInstance().multiText_comment_delete_DELETE(body)
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    SingleResult<String> result = JsonUtils.parseObject(json, new TypeToken<SingleResult<String>>() {
                    }.getType());
                    if (result.getCode() == 0) {
                        //已经删除
                        removeAllReplys(comment);
                        dismissLoading();
                        mCommentAdapter.removeData(comment);
                        ToastUtils.show("删除成功");
                    } else {
                        dismissLoading();
                        ToastUtils.show(result.getMsg());
                    }
                }, this::handleError));
    }

    public void removeAllReplys(MultiTextReplyComment comment){
        // One independent request is sent per reply. Their results are not collected.
        for (MultTextComment reply:comment.getReplys()) {
            removeReply(reply.getId());
        }
    }

    public void removeReply(String replyId){
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", replyId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(params));
        addDispose(ApiEngine.getInstance().multiText_comment_delete_DELETE(body)
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    SingleResult<String> result = JsonUtils.parseObject(json, new TypeToken<SingleResult<String>>() {
                    }.getType());
                    // Only failures are reported, and a successful reply deletion shows nothing.
                    if (result.getCode() != 0) {
                        ToastUtils.show(result.getMsg());
                    }
                }, this::handleError));
    }

    public void replyComment(ReplyCreateItem replyCreateItem) {
        showLoading();
        // The body is serialized here, before replyCommand clears replyField, so clearing the
        // field after the call does not change the sent text.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(replyCreateItem));
        addDispose(ApiEngine.getInstance().multiText_comment_reply_POST(body)
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    dismissLoading();
                    SingleResult<MultTextComment> result = JsonUtils.parseObject(json, new TypeToken<SingleResult<MultTextComment>>() {
                    }.getType());
                    if (result.getCode() != 0) {
                        ToastUtils.show(result.getMsg());
                    } else {
                        MultTextComment comment = result.getData();
                        // The new reply is added to each package whose top-level id matches, and
                        // the adapter refreshes that package. The success toast appears even when
                        // the data is null.
                        if (comment != null) {
                            for (MultiTextReplyComment compageComment : packageComments) {
                                if (compageComment.getComment().getId().contentEquals(replyCreateItem.commentId)) {
                                    compageComment.addReply(comment);
                                    mCommentAdapter.setData(compageComment);
                                }
                            }
                        }
                        ToastUtils.show("回复成功");
                    }
                }, this::handleError));
    }

    /**
     * onDataLoad is called once the article detail loads successfully. showKeyBoardAndEdit is
     * called after a reply button is tapped.
     */
    public interface MultInterface extends AppCallback {
        void onDataLoad(String content);

        void showKeyBoardAndEdit();
    }

    /**
     * An empty reply shows a toast and leaves the reply box open. Otherwise the box closes, the
     * request is sent, and the text and hint are reset.
     */
    public ReplyCommand replyCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        if (TextUtils.isEmpty(replyField.get())) {
            ToastUtils.show("评论不能为空");
            return;
        }

        replyShowField.set(false);

        ReplyCreateItem replyCreateItem = new ReplyCreateItem();
        // After the detail has loaded, this is the server copy's id, and before that it is the
        // routed item's id.
        replyCreateItem.articleId = mMultiText.getId();
        replyCreateItem.commentId = curentComment.getComment().getId();
        replyCreateItem.content = replyField.get();

        replyComment(replyCreateItem);
        replyField.set("");
        replyHintField.set("");
    };
}
