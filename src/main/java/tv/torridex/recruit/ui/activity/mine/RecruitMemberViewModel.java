/*
 * Lists the members tied to one stream id and lets the user export that list as a CSV file. The
 * constructor builds the vlayout adapter chain, stores the stream id and title, and starts
 * loadData(1). loadData fetches up to 20 members, updates orgMembers, pageState and mHasMembers,
 * and ends the refresh through the callback. pushCommand downloads the export, and writeFile saves
 * it under ServerConfig.ExcelPath and then opens it. Tapping a member routes to the detail screen
 * with the member as the "Brief" object.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.content.Context;
import android.databinding.ObservableField;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ABaseRefreshViewModel;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.mine.BriefMember;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.OpenFileUtil;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.mine.RecruitMemberAdapter;

public class RecruitMemberViewModel extends ABaseRefreshViewModel<RefreshCallback> implements RecruitMemberAdapter.ContentItemCallback {
    public ObservableField<String> title = new ObservableField<>();
    private ArrayList<BriefMember> orgMembers = new ArrayList<>();
    private RecruitMemberAdapter orgMemberAdapter;
    /**
     * False until a load returns at least one member; nothing in this class sets it back to false.
     */
    public ObservableField<Boolean> mHasMembers = new ObservableField<>();
    String mStreamId;
    String mstreamTitle;

    public RecruitMemberViewModel(Context context, RefreshCallback callback, String streamId,String title) {
        super(context, callback);
        // The adapter must exist and mStreamId must be set before loadData(1), since the request
        // reads the id and the handlers use the adapter.
        initialize(mContext);
        mStreamId = streamId;
        mstreamTitle = title;
        this.title.set("自荐同学");
        mHasMembers.set(false);
        loadData(1);
    }

    /**
     * The body is saved as the title followed by "成员列表.csv", for example "Open Day成员列表.csv"; a
     * null title gives "null成员列表.csv". Loading is dismissed either by writeFile, on both of its
     * paths, or by the error handler.
     */
    public ReplyCommand pushCommand = () -> {
        showLoading();
        addDispose(ApiEngine.getInstance().api_exportUserExtendFile_GET(mStreamId)
                .compose(SimpleTransformer.create())
                .subscribe(ResponseBody ->
                        writeFile(ResponseBody.byteStream(),mstreamTitle+"成员列表.csv"), throwable -> {
                    dismissLoading();
                    handleError(throwable);
                }));
    };

    private void initialize(Context context) {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // The pool keeps up to 20 recycled views of view type 2, the same number passed to
        // RecruitMemberAdapter below.
        viewPool.setMaxRecycledViews(2, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(context.getResources().getDimensionPixelSize(R.dimen.dp_1));
        orgMemberAdapter = new RecruitMemberAdapter(context, 2, layoutHelper, this);
        adapters.add(orgMemberAdapter);
        delegateAdapter.setAdapters(adapters);

        layoutField.set(layoutManager);
        poolField.set(viewPool);
        adapterField.set(delegateAdapter);
    }
    /**
     * @param body
     * @description 将文件写入到磁盘中
     */
    private void writeFile(InputStream body,String title) {
        File pdfFile;
        File file = ServerConfig.ExcelPath;
        // The result of mkdirs is not checked; if the folder is still missing, FileOutputStream
        // throws FileNotFoundException, which the catch below handles.
        if (!file.exists()) {
            file.mkdirs();
        }
        pdfFile = new File(file, title);
        // An older export with the same name is deleted first, so each export replaces the
        // previous one.
        if (pdfFile.exists()) {
            pdfFile.delete();
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(pdfFile);
            byte[] buffer = new byte[1024];
            int write;//写入到文件的大小
            while ((write = body.read(buffer)) != -1) {
                outputStream.write(buffer, 0, write);
            }
            // Both streams are closed before the file is opened, so the data is fully written
            // before another app reads it.
            body.close();
            outputStream.close();
            dismissLoading();
            OpenFileUtil.getInstant(mContext).openFile(pdfFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            dismissLoading();
            pdfFile.delete();
            ToastUtils.show("文件保存失败");
        } finally {
            try {
                body.close();
            } catch (IOException ignored) {
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();


    }

    @Override
    protected void loadData(int temp) {
        // The request always asks for page 1 with 20 rows, whatever temp is; temp only steers the
        // first-page handling below.
        mTempPage = temp;
        addDispose(ApiEngine.getInstance().user_getUserExtendList_GET(1, 20, mStreamId)
                .compose(SimpleTransformer.create())
                .subscribe(result -> {
                    SingleResult<ArrayList<BriefMember>> memberResult = JsonUtils.parseObject(result, new TypeToken<SingleResult<ArrayList<BriefMember>>>() {
                    }.getType());
                    if (memberResult.getCode() != 0) {
                        ToastUtils.show(memberResult.getMsg());
                        if (mCallback != null) mCallback.refreshComplete(mTempPage == 1);
                        return;
                    }
                    List<BriefMember> data = memberResult.getData();
                    if (mTempPage == 1) {
                        orgMembers.clear();
                    }
                    if (data != null) {
                        // A non-empty reply records the page, sets mHasMembers, puts the rows at
                        // index 0 and sets pageState 1; an empty one sets pageState 0 only when
                        // mPage is 1.
                        if (data.size() > 0) {
                            mPage = mTempPage;
                            mHasMembers.set(true);
                            orgMembers.addAll(0, data);
                            pageState.set(1);
                        } else {
                            if (mPage == 1) {
                                pageState.set(0);
                            }
                        }
                    } else {
                        if (mTempPage == 1) {
                            pageState.set(0);
                        }
                    }
                    // setDatas runs only for page 1; otherwise the adapter keeps its list, and
                    // notifyDataSetChanged, which runs only when a callback exists, redraws it.
                    if (mPage == 1) {
                        orgMemberAdapter.setDatas(orgMembers);
                    }
                    if (mCallback != null) {
                        orgMemberAdapter.notifyDataSetChanged();
                        mCallback.refreshComplete(mTempPage == 1 ? true : false);
                    }
                }, throwable -> {
                    // After a 500 ms delay, this ends the refresh; a failed first page also clears
                    // the rows and sets page state 3. handleError below runs straight away.
                    addDispose(Observable.create((ObservableOnSubscribe<Boolean>) e -> {
                        SystemClock.sleep(500);
                        e.onNext(true);
                    }).compose(SimpleTransformer.create())
                            .subscribe(finished -> {
                                if (mCallback != null) {
                                    mCallback.refreshComplete(mTempPage == 1 ? true : false);
                                    if (mTempPage == 1) {
                                        orgMembers.clear();
                                        orgMemberAdapter.setDatas(orgMembers);
                                    }
                                }
                                if (mTempPage == 1)
                                    pageState.set(3);
                            }));
                    handleError(throwable);
                })
        );
    }

    @Override
    public void onClick(BriefMember member) {
        ARouter.getInstance().build("/ui/RecruitMemberDetail")
                .withObject("Brief", member)
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation();

    }
}
