/*
 * Publishes an article with a title, cover URL and body text from a preview screen. The
 * constructor fixes all of these values, and doneCommand chooses the request by pageFrom: 0 sends
 * the whole item to the create endpoint, and any other value sends an edit request carrying the
 * stored article id. Both requests post JSON and parse the reply as a MessageInfo. On code 0 they
 * show a success toast, broadcast "MultiTextFinish" through Messager and close the page; a
 * non-zero code shows the server message and leaves the page open.
 */
package tv.torridex.recruit.ui.activity.multiText;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.bean.multitext.MultiTextCreateItem;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

public class PreviewMultiTextViewModel extends ActivityViewModel<AppCallback> {
    private String mTitle;
    private String mCoverUploadUrl;
    private String mContent;
    /**
     * Only the draft path reads this; the create path never sends it.
     */
    private String mArticleId;

    private int pageFrom = 0; //来源 0 ， 新建发布，1 ， 草稿发布

    public PreviewMultiTextViewModel(Context context,
                                     String title,
                                     String coverUploadUrl,
                                     String content,
                                     int pageFrom,
                                     String articleId,
                                     AppCallback appCallback) {
        super(context, appCallback);
        this.mTitle = title;
        this.mCoverUploadUrl = coverUploadUrl;
        this.mContent = content;
        this.pageFrom = pageFrom;
        this.mArticleId = articleId;
    }

    /**
     * Serializes the whole item, status included, as the JSON body. The success handler dismisses
     * the loading indicator before it checks the reply, so the indicator goes away for both
     * accepted and rejected replies. Transport errors go to handleError instead.
     */
    public void createMultiText(MultiTextCreateItem createItem) {
        showLoading();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(createItem));
        addDispose(ApiEngine.getInstance()
                .multitext_create_POST(body)
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    dismissLoading();
                    MessageInfo info = JsonUtils.parseObject(response, MessageInfo.class);
                    if (info.getCode() != 0) {
                        ToastUtils.show(info.getMsg());
                        return;
                    }
                    ToastUtils.show("图文发布成功");
                    // Other subscribers to "MultiTextFinish" are notified before this page
                    // finishes.
                    Messager.getDefault().sendNoMsg("MultiTextFinish");
                    finishPage();
                }, throwable -> {
                    handleError(throwable);
                }));
    }

    /**
     * Builds the body by hand rather than from the item: it adds articleId from the constructor
     * and fixes status to "commit", and it never reads the item's own status field.
     */
    public void publishDraftMultiText(MultiTextCreateItem createItem) {
        Map<String,Object> param = new HashMap<>();
        param.put("articleId",mArticleId);
        param.put("title",createItem.getTitle());
        param.put("coverUrl",createItem.getCoverUrl());
        param.put("content", createItem.getContent());
        param.put("status","commit");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(param));
        showLoading();
        addDispose(ApiEngine.getInstance()
                .multitext_edit_POST(body)
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    dismissLoading();
                    MessageInfo info = JsonUtils.parseObject(response, MessageInfo.class);
                    if (info.getCode() != 0) {
                        ToastUtils.show(info.getMsg());
                        return;
                    }
                    ToastUtils.show("图文发布成功");
                    Messager.getDefault().sendNoMsg("MultiTextFinish");
                    finishPage();
                }, throwable -> {
                    handleError(throwable);
                }));
    }

    //发表
    public ReplyCommand doneCommand = () -> {
        // The values come from the constructor, so repeated taps resend the same content. pageFrom
        // 1, or any value other than 0, takes the draft edit path.
        MultiTextCreateItem createItem = new MultiTextCreateItem();
        createItem.setTitle(mTitle)
                .setCoverUrl(mCoverUploadUrl)
                .setContent(mContent)
                .setStatus("commit");
        if (pageFrom == 0){
            createMultiText(createItem);
        } else {
            publishDraftMultiText(createItem);
        }
    };
}
