/*
 * Runs one private conversation. It loads message pages from the private-message list API into
 * conversationDetailItems, which ConversationAdapter displays, sends new messages and polls for
 * incoming ones. The constructor builds the list plumbing, loads page 1, marks the conversation
 * read and starts a poll every 10 seconds. loadData() fetches older history and prepends it; the
 * poll walks pages from 1 until it meets the last message already shown, then appends what is
 * newer. Results reach the screen only through RefreshCallback.
 */
package tv.torridex.recruit.ui.activity.message;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.ListItemsResult;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.message.ConversationDetailItem;
import tv.torridex.recruit.bean.message.MessageItem;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.KeyBoardUtil;
import tv.torridex.recruit.common.util.NetWorkUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.message.ConversationAdapter;

public class ConversationViewModel extends ActivityViewModel<ConversationViewModel.RefreshCallback> implements ConversationAdapter.ChooseCourseItemCallback {
    private ConversationAdapter conversationAdapter;
    public ObservableField<String> commentField = new ObservableField<>();
    public ObservableField<String> nameField = new ObservableField<>();
    private Disposable mPrivateMsgRequestObservable;
    /**
     * The list given to the adapter. Loads, polls and error resets all mutate it and then notify
     * the adapter, and the poll treats its last element as the newest message.
     */
    private List<ConversationDetailItem> conversationDetailItems = new ArrayList<>();
    /**
     * Newer messages collected by the poll, possibly across several pages, in display order,
     * waiting to be appended.
     */
    private List<ConversationDetailItem> updateConversationItems = new ArrayList<>();
    public ObservableInt pageState = new ObservableInt();
    /**
     * mTempPage is the page being requested now; mPage only advances to it once that page returns
     * items.
     */
    protected int mPage = 1;
    protected int mTempPage = 1;

    public ObservableField<RecyclerView.LayoutManager> layoutField = new ObservableField<>();
    public ObservableField<RecyclerView.RecycledViewPool> poolField = new ObservableField<>();
    public ObservableField<RecyclerView.Adapter> adapterField = new ObservableField<>();

    /**
     * The poll locks this before each request, and every exit of its response handler unlocks it,
     * including before it recurses to the next page.
     */
    private Lock mLock = new ReentrantLock();

    /**
     * Retries from the first page and sets pageState to 2.
     */
    public ReplyCommand errorCommand = () -> {
        loadData(1);
        pageState.set(2);
    };
    public ReplyCommand applyCommand = () -> {
        // Blank or whitespace-only input is ignored before any network check.
        if (commentField.get() == null || TextUtils.isEmpty(commentField.get().trim())) return;

        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            ToastUtils.show("网络异常,请检查网络连接");
            return;
        }
            sendMessage(commentField.get());
    };
    private MessageItem messageItem;
    private UserInfo userInfo;

    public ConversationViewModel(Context context, RefreshCallback callback,MessageItem messageItem) {
        super(context, callback);
        this.messageItem = messageItem;
        userInfo = DBUtils.getInstance().getUserInfo();
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        final RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(2, 20);

        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager,true );

        // Content
        final List<DelegateAdapter.Adapter> adapters = new LinkedList();
        LinearLayoutHelper LayoutHelper = new LinearLayoutHelper(context.getResources().getDimensionPixelSize(R.dimen.dp_1));
        conversationAdapter = new ConversationAdapter(context, 2, LayoutHelper,this);
        adapters.add(conversationAdapter);
        conversationAdapter.setDatas(conversationDetailItems);

        delegateAdapter.setAdapters(adapters);
        layoutField.set(layoutManager);
        poolField.set(pool);
        adapterField.set(delegateAdapter);

        // messageItem must be non-null, with user details present.
        nameField.set(this.messageItem.getUserMore().getDisplayName());
        loadData(1);

        markMsgRead();

        privateMsgUpdate();

    }

    private void markMsgRead(){

        // Marks the conversation read for type 1, the user's org and the other user. The response
        // body is ignored and only errors are handled.
        Disposable tempSubscribe = ApiEngine.getInstance().private_msg_read_PUT(1,userInfo.getOrg_id(),this.messageItem.getUser())
                .compose(SimpleTransformer.create())
                .subscribe(s -> {}, this::handleError);
        addDispose(tempSubscribe);
    }

    public void privateMsgUpdate(){
        // The first tick fires 10 seconds after start, then every 10 seconds. Each tick polls from
        // page 1, and the subscription is registered with addDispose like the other requests.
        mPrivateMsgRequestObservable =   Observable.interval(10, 10, TimeUnit.SECONDS)
                .compose(SimpleTransformer.create())
                .subscribe(aLong -> updatePrivateMsg(1));
        addDispose(mPrivateMsgRequestObservable);
    }

    /**
     * Finds messages newer than the last shown one by walking pages of 6 from page 1 until it
     * reaches the last message already shown.
     */
    public void updatePrivateMsg(int page){
        mLock.lock();
        Map<String,Object> params = new HashMap<>();
        params.put("type",1);
        params.put("org",userInfo.getOrg_id());
        params.put("user",messageItem.getUser());
        params.put("limit",6);
        params.put("page", page);
        Disposable disposable = ApiEngine.getInstance().privateMsg_list_GET(params)
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    SingleResult<ListItemsResult<ConversationDetailItem>> result = JsonUtils.parseObject(s, new TypeToken<SingleResult<ListItemsResult<ConversationDetailItem>>>() {
                    }.getType());
                    // On an error code, the lock is released before returning so the next poll can
                    // run.
                    if (result.getCode() != 0) {
                        mLock.unlock();
                        ToastUtils.show(result.getMsg());

                        return;
                    }
                    ListItemsResult<ConversationDetailItem> data = result.getData();
                    List<ConversationDetailItem> items = data.getItems();
                    if (items == null) items = new ArrayList<>();

                    // With an empty list, the page itself is taken as the current state. Its last
                    // item then matches at once, so nothing is collected.
                    if (conversationDetailItems.size() == 0){
                        conversationDetailItems.addAll(items);
                    }

                    //处理返回的历史消息列表
                    Collections.reverse(items);

                    boolean isFind = false;
                    // Example: the shown list ends with id c and the page, once reversed, reads e,
                    // d, c. Then e is collected, then d is inserted before it, and the walk stops
                    // at c, so d and e are appended in that order.
                    for (ConversationDetailItem conversationDetailItem : items){
                        if(conversationDetailItem.getId().contentEquals(conversationDetailItems.get(conversationDetailItems.size() -1).getId())){
                            isFind =true;
                            break;
                        }
                        updateConversationItems.add(0,conversationDetailItem);
                    }

                    // An empty collection, such as from an empty page, also ends the walk, so
                    // paging stops instead of running on.
                    if (updateConversationItems.size() == 0){
                        isFind = true ;
                    }

                    // The last shown message is not on this page, so the next page is fetched.
                    // updateConversationItems is kept, so older finds are inserted ahead of the
                    // earlier ones.
                    if (!isFind){
                        mLock.unlock();
                        updatePrivateMsg(page+1);
                        return;

                    }

                    if (updateConversationItems.size() >0){
                        conversationDetailItems.addAll(updateConversationItems);
                    }

                    if(conversationDetailItems.size() > 0){
                        pageState.set(1);
                    }
                        if (mCallback != null) {
                        conversationAdapter.notifyDataSetChanged();
                        // Clearing the batch readies it for the next poll.
                        updateConversationItems.clear();
                        mCallback.refreshComplete(mTempPage ==1);
                    }
                    // Passes the list size to scroll to the bottom after a first-page load.
                    if (mTempPage == 1)
                    mCallback.scrollto(conversationDetailItems.size());
                    mLock.unlock();
                }, throwable -> {
                    mLock.unlock();
                    handleError(throwable);
                });
        addDispose(disposable);
    }

    /**
     * Hides the keyboard and posts the message as JSON with type 1, the org and the other user. On
     * success it runs a page-1 poll to pull the new message in and clears the input; otherwise it
     * shows the server's message.
     */
    private void sendMessage(String msg) {
        KeyBoardUtil.KeyBoardCancel(this.getActivity());
        Map<String,Object> params = new HashMap<>();
        params.put("msg",msg);
        params.put("type",1);
        params.put("org",userInfo.getOrg_id());
        params.put("user",messageItem.getUser());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(params));

        Disposable disposable = ApiEngine.getInstance().privateMsg_POST(body)
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    dismissLoading();

                    MessageInfo messageInfo = JsonUtils.parseObject(s, MessageInfo.class);
                    if (messageInfo.getCode() == 0) {
                        updatePrivateMsg(1);
                        commentField.set("");
                    } else {
                        ToastUtils.show(messageInfo.getMsg());
                    }
                }, this::handleError);
        addDispose(disposable);

    }

    private ConversationDetailItem createMsg(String msg) {
        ConversationDetailItem item = new ConversationDetailItem();
        //自己发送类型为1
        item.setType(1);
        item.setMsg(msg);
        ConversationDetailItem.OrgUserMoreBean orgUserMoreBean = new ConversationDetailItem.OrgUserMoreBean();
        orgUserMoreBean.setAvatarUrl(userInfo.getAvatarUrl());
        orgUserMoreBean.setDisplayName(userInfo.getDisplayName());
        item.setOrgUserMore(orgUserMoreBean);
        return item;
    }

    /**
     * Records the requested page so the response handler can tell a first load (1) from an
     * older-history load.
     */
    protected void loadData(int tempPage) {
        mTempPage = tempPage;
        requestPrivateMsg(tempPage);
    }

    public void loadData() {
        //加载更早的消息
        loadData(mPage + 1);
    }

    /**
     * Requests one page of history. Page 1 asks for 6 items and replaces the list; later pages ask
     * for 5 and are prepended ahead of what is shown.
     */
    public void requestPrivateMsg(int page) {

        Map<String,Object> params = new HashMap<>();
        params.put("type",1);
        params.put("org",userInfo.getOrg_id());
        params.put("user",messageItem.getUser());
        if (mTempPage ==1){
            params.put("limit",6);
        }else {
            params.put("limit",5);
        }
        params.put("page", page);
        Disposable disposable = ApiEngine.getInstance().privateMsg_list_GET(params)
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    SingleResult<ListItemsResult<ConversationDetailItem>> result = JsonUtils.parseObject(s, new TypeToken<SingleResult<ListItemsResult<ConversationDetailItem>>>() {
                    }.getType());
                    if (result.getCode() != 0) {
                        ToastUtils.show(result.getMsg());
                        if (mCallback != null) mCallback.refreshComplete(mTempPage == 1);
                        return;
                    }
                    ListItemsResult<ConversationDetailItem> data = result.getData();
                    List<ConversationDetailItem> temp = data.getItems();
                    if (mTempPage == 1) {
                        conversationDetailItems.clear();
                    }
                    if (temp != null) {
                        if (temp.size() > 0) {
                            // Only a non-empty page advances mPage, so a later pull-to-refresh
                            // retries the page after the last one that returned items.
                            mPage = mTempPage;
                            // Drops any fetched message whose id is already in the list, such as
                            // one the poll has already added, before prepending the rest.
                            Iterator<ConversationDetailItem> iterator = temp.iterator();
                            while (iterator.hasNext()){
                                ConversationDetailItem item = iterator.next();
                                for (ConversationDetailItem conversationDetailItem :conversationDetailItems){
                                    if (item.getId().contentEquals(conversationDetailItem.getId())){
                                        iterator.remove();
                                        break;
                                    }
                                }
                            }
                            conversationDetailItems.addAll(0, temp);
                            pageState.set(1);
                        } else if (mPage == 1 && mTempPage == 1) {
                            pageState.set(0);
                        }
                    } else if (mTempPage == 1) {
                        pageState.set(0);
                    }
                    // Scrolls to the bottom while mPage is still 1.
                    if (mPage == 1)
                        mCallback.scrollto(conversationDetailItems.size());
                    if (mCallback != null) {
                        conversationAdapter.notifyDataSetChanged();
                        mCallback.refreshComplete(mTempPage ==1);
                    }
                }, e -> {
                    //为了延时  让顶部刷新框消失
                    Disposable tempSubscribe = Observable.create(emitter -> {
                        // Sleeps 500 ms before reporting completion, so on failure the spinner
                        // reset and, for page 1, the list clear and pageState 3 come only after
                        // that delay.
                        SystemClock.sleep(500);
                        emitter.onNext(true);
                    })
                            .compose(SimpleTransformer.create())
                            .subscribe(o -> {
                                if (mCallback != null) {
                                    mCallback.refreshComplete(mTempPage ==1);
                                    if (mTempPage == 1) {
                                        conversationDetailItems.clear();
                                        conversationAdapter.setDatas(conversationDetailItems);
                                    }
                                }
                                if (mTempPage == 1)
                                    pageState.set(3);
                            });
                    addDispose(tempSubscribe);
                    handleError(e);
                });
        addDispose(disposable);
    }

    /**
     * Lets the screen hide its refresh spinner once a load ends and scroll the list to the
     * position the view model picks.
     */
    public interface RefreshCallback extends AppCallback {
        void refreshComplete(boolean isShowRefresh);
        void scrollto(int position);
    }

}
