/*
 * Backs the subscriber list for one stream. The list has an empty-state section above a
 * SubscriberAdapter section, and every onResume asks the refresh callback to start a refresh.
 * loadData requests the stream's subscriptions 60 per page and replaces or appends rows depending
 * on the page number. It also sets pageState and load-more from the response and reports
 * completion to the callback. initStreamId must be called before the first load so the stream
 * parameter is not null, and tapping a subscriber opens a conversation with that user.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import tv.torridex.recruit.base.ABaseRefreshViewModel;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.message.MessageItem;
import tv.torridex.recruit.bean.preach.StreamSubscription;
import tv.torridex.recruit.bean.preach.StreamSubscriptionsItem;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.EmptyAdapter;

public class SubscriberViewModel extends ABaseRefreshViewModel<RefreshCallback> implements SubscriberAdapter.ContentItemCallback {

	private SubscriberAdapter mSubscriberAdapter;

	private String mStreamId;

	public SubscriberViewModel(Context context, RefreshCallback callback) {
		super(context, callback);
		initialize(context);
	}

	private void initialize(Context context) {
		VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
		RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
		viewPool.setMaxRecycledViews(2, 20);

		DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager,true);
		List<DelegateAdapter.Adapter> adapters = new LinkedList<>();


		// The empty adapter is added first, so it sits above the subscriber rows.
		EmptyAdapter emptyAdapter =new EmptyAdapter(context,0);
		// vlayout reads 20 here as the divider height in pixels between rows.
		LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(20);
		mSubscriberAdapter = new SubscriberAdapter(context, 2, linearLayoutHelper,this);

		adapters.add(emptyAdapter);
		adapters.add(mSubscriberAdapter);
		delegateAdapter.setAdapters(adapters);

		layoutField.set(layoutManager);
		poolField.set(viewPool);
		adapterField.set(delegateAdapter);
	}

	public void initStreamId(String streamId){
		mStreamId=streamId;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen, so the list refreshes each time it becomes visible,
		// not only the first time.
		mCallback.startFresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void loadData(int page) {
		//加载数据
		mTempPage=page;
		// mTempPage is the requested page; mPage advances only when an items list arrives, so
		// failures keep the last page that loaded.
		Map<String, Object> params = new HashMap<>();
		params.put("type","subscribe");
		params.put("stream",mStreamId);
		// The page size is 60, but load-more follows the server's isNext flag rather than
		// comparing a count with 60.
		params.put("limit",60);
		params.put("page",mTempPage);

		addDispose(ApiEngine.getInstance().stream_subscriptions_GET(params)
				.compose(SimpleTransformer.create())
				.subscribe((responseBody) -> {
					SingleResult<StreamSubscription> streamSubscription = JsonUtils.parseObject(responseBody, new TypeToken<SingleResult<StreamSubscription>>() {
					}.getType());

					StreamSubscription data = streamSubscription.getData();
					// When there is no data, the message is shown and the method returns after
					// refreshComplete, leaving the list as it was.
					if (data==null){
						//请求失败
						ToastUtils.show(streamSubscription.getMsg());
						mCallback.refreshComplete(mTempPage==1?true:false);
						return;
					}

					List<StreamSubscriptionsItem> streamsitems = data.getItems();
					mCallback.enableLoadmore(data.isNext());

					if (streamsitems != null) {
						mPage=mTempPage;
						// pageState becomes 1 once rows are shown, and 0 when page 1 is empty or
						// has no items list. An empty later page leaves both the state and the
						// rows unchanged.
						if (streamsitems.size()>0){
							// Page 1 replaces all rows through setData; later pages append through
							// addData.
							if (mPage==1){
								mSubscriberAdapter.setData(streamsitems);
							}else {
								mSubscriberAdapter.addData(streamsitems);
							}
							pageState.set(1);
						}else if(mPage==1){
							pageState.set(0);
						}
					}else if(mTempPage==1){
						pageState.set(0);
					}
					mCallback.refreshComplete(mTempPage==1?true:false);
				}, (throwable) -> {
					// After a 500 ms pause the list is cleared and pageState is set to 3,
					// only when the first page failed.
					addDispose(Observable.create((ObservableEmitter<Boolean> e) -> {
						SystemClock.sleep(500);
						e.onNext(true);
					}).compose(SimpleTransformer.create()).subscribe((aBoolean) -> {
						mCallback.refreshComplete(mTempPage==1?true:false);
						if (mTempPage==1){
							mSubscriberAdapter.setData(null);
							pageState.set(3);
						}
					}));
					// handleError runs at once, before the delayed completion above fires.
					handleError(throwable);
				}));
	}



	@Override
	public void onItemClick(StreamSubscriptionsItem item) {
		// Builds a MessageItem whose user is the subscriber's id and whose inner userInfo carries
		// the display name and avatar URL. It is then sent under the "Conversation" key to the
		// /ui/Conversation route.
		MessageItem messageItem=new MessageItem();
		// userInfo is an inner class, so it has to be created through the messageItem instance.
		MessageItem.userInfo userInfo = messageItem.new userInfo();
		userInfo.setDisplayName(item.getDisplayName());
		userInfo.setAvatarUrl(item.getAvatarUrl());

		messageItem.setUserMore(userInfo);
		messageItem.setUser(item.getId());


		ARouter.getInstance()
				.build("/ui/Conversation")
				.withObject("Conversation",messageItem)
				.withOptionsCompat(ActivityUtils.enterAnim(mContext))
				.navigation();
	}

}
