/*
 * Lists the device's videos from the MediaStore in a four-column grid and opens the preview page
 * for the one tapped. onCreate builds the view pool and adapter, publishes them with a grid
 * manager through the base class's observable fields, shows loading and starts getVideo after one
 * second. getVideo runs the MediaStore queries on an IO thread, collecting one string map per
 * video into listImage, then gives the list to the adapter on the main thread. A tap passes that
 * row's map to the preview page and closes this one.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.content.Context;
import android.database.Cursor;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import tv.torridex.recruit.base.ABaseRefreshViewModel;
import tv.torridex.recruit.bean.resource.ResourceItem;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.callback.ResourceCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.KeyBoardUtil;
import tv.torridex.recruit.ui.adapter.EmptyAdapter;
import tv.torridex.recruit.ui.adapter.preach.SelectVideoAdapter;

public class SelectVideoViewModel extends ABaseRefreshViewModel<RefreshCallback> implements SelectVideoAdapter.ContentItemCallback {

    public ObservableList<ResourceItem> mResourceItemsList = new ObservableArrayList<>();
    public SelectVideoAdapter mContentNewAdapter;
    public ObservableBoolean enable = new ObservableBoolean();
    /**
     * Written on the IO thread by getContentProvider and read on the main thread only after the
     * chain switches back. Each map holds the four queried columns keyed by column name, plus a
     * thumb entry when a thumbnail exists.
     */
    List<HashMap<String,String>>listImage = new ArrayList<HashMap<String, String>>();
    private AddViewCallBack mResourceCallback;

    public SelectVideoViewModel(Context context, RefreshCallback callback, AddViewCallBack addViewCallBack) {
        super(context, callback);
        mResourceCallback = addViewCallBack;
    }

    public ReplyCommand backCommand = () -> {

        KeyBoardUtil.KeyBoardCancel(getActivity());
        finishPage();
    };

    @Override
    public void onDestroy() {
        if (null != mContentNewAdapter) {
            mContentNewAdapter.setStop(true);
        }

        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 spare views for view type 2.
        recycledViewPool.setMaxRecycledViews(2, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);

        //List用来存放很多个Adapter
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(new EmptyAdapter(mContext, 0));
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(20);
        mContentNewAdapter = new SelectVideoAdapter(mContext, 2, linearLayoutHelper, this);
        adapters.add(mContentNewAdapter);
        // The layout that gets published is this four-column grid, and the adapter published is
        // mContentNewAdapter itself.
        GridLayoutManager virtualLayoutManager1 = new GridLayoutManager(mContext, 4);

        delegateAdapter.setAdapters(adapters);
        layoutField.set(virtualLayoutManager1);
        poolField.set(recycledViewPool);
        adapterField.set(mContentNewAdapter);
        pageState.set(1);

        enable.set(false);
        showLoading();
        // Handler() binds to the looper of the thread running onCreate, so getVideo is called on
        // that thread one second later.
        new Handler().postDelayed(() -> {
            getVideo();
        }, 1000);

    }
    private void getVideo(){
        // Flowable.just(1) carries a placeholder value so that the query can run inside map.
        // Because observeOn(Schedulers.io()) comes before map, the query runs off the main thread.
        // On error the loading state is dismissed and no adapter data is set.
        addDispose(Flowable.just(1)
                .observeOn(Schedulers.io())
                .map(num -> {
                    String[] mediaColumns = { MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.DISPLAY_NAME,
                            MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.DURATION };
                    getContentProvider(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaColumns, MediaStore.Video.Media.DISPLAY_NAME);
                    return num;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(num ->{
                    mContentNewAdapter.setData(listImage);
                    dismissLoading();
                }, throwable -> dismissLoading()));
    }
    /**
     * Queries storage for the given columns, sorted by the order column, and appends one map per
     * row to listImage. For each row, a second query finds thumbnails whose VIDEO_ID equals the
     * row's _ID. A null cursor returns with nothing added, and repeated calls append rather than
     * replace.
     */
    public void getContentProvider(Uri storage, String[] mediaColum, String order) {
        Cursor cursor = mContext.getContentResolver().query(storage, mediaColum, null, null, order);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String[] cc = new String[]  { MediaStore.Video.Thumbnails.DATA,
                    MediaStore.Video.Thumbnails.VIDEO_ID };
            //获取视频的信息
            int videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            Cursor thumbCursor = mContext.getContentResolver().query(
                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, cc,
                    MediaStore.Video.Thumbnails.VIDEO_ID + "=" + videoId, null,
                    null);
            HashMap<String, String> map = new HashMap<>();
            //获取视频缩列图
            if (thumbCursor.moveToFirst()) {
                // Images.Media.DATA and Thumbnails.DATA both name the _data column, so this reads
                // the thumbnail file path.
                map.put("thumb", thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                System.out.println("_data:"+thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Images.Media.DATA)));
            }
            thumbCursor.close();
            //下面根据上面查询到的Cursor 对其他信息进行保存
            for(int i=0; i<mediaColum.length; i++){
                map.put(mediaColum[i], cursor.getString(i));
                System.out.println(mediaColum[i]+":"+cursor.getString(i));
            }
            listImage.add(map);
        }
        cursor.close();

    }
    @Override
    protected void loadData(int page) {
    }

    @Override
    public void onClick(HashMap<String,String> map) {
        // The map is sent as an ARouter object under key obj, which matches the field
        // PreviewVideoActivity injects. finishPage then closes this picker.
        ARouter.getInstance().build("/ui/PreviewVideo")
                .withObject("obj", map)
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation();
        finishPage();
    }

    /**
     * Adds openFile to ResourceCallback; SelectVideoActivity implements it with the system
     * chooser.
     */
    public interface AddViewCallBack extends ResourceCallback {

        void openFile();
    }
}
