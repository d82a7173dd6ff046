/*
 * Hosts the file list screen and the Wi-Fi transfer server controls. initData starts ServerService
 * and registers a ServerStatusReceiver that calls the server* methods. It then sets up the refresh
 * list and, last of all, calls the view model's onCreate, which needs mRxPermissions to be already
 * set. Server status callbacks update both the view model's text and the toggle button. File
 * clicks, photo picking and dismissal go to the host activity, which must implement
 * FileListCallback.
 */
package tv.torridex.recruit.ui.fragment.filelist;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.tbruyelle.rxpermissions2.RxPermissions;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.bean.preach.CoursewareItem;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.bindings.ToggleButtonBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.server.ServerCallback;
import tv.torridex.recruit.common.server.receiver.ServerStatusReceiver;
import tv.torridex.recruit.common.server.service.ServerService;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.common.util.PermSettingUtils;
import tv.torridex.recruit.common.util.decoration.SpaceItemDecoration;
import tv.torridex.recruit.databinding.FragFileListBinding;

public class FilelistFragment extends AppFragment<FileListViewModel,
        FragFileListBinding> implements FileCallback, ServerCallback,
        View.OnClickListener {

    private Intent mServerService;
    private RxPermissions mRxPermissions;
    private ServerStatusReceiver mServerReceiver;

    @Override
    protected FileListViewModel getViewModel() {
        return new FileListViewModel(mContext, new
                RefreshCallbackImpl(mBinding.refreshLayout), this);
    }

    public static FilelistFragment newInstance() {
        return new FilelistFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);

        mRxPermissions = new RxPermissions(getActivity());
        // The intent and receiver are created only once, so a repeated initData does not register
        // the receiver twice.
        if (mServerService == null) {
            mServerService = new Intent(mContext, ServerService.class);
        }
        if (mServerReceiver == null) {
            mServerReceiver = new ServerStatusReceiver(this);
            mServerReceiver.register();
        }
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // The service is started on every initData; its status comes back through the receiver's
        // callbacks.
        mContext.startService(mServerService);

        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayout,
                mBinding.recyclerView);
        mBinding.refreshLayout.setEnableLoadmore(false);

        mBinding.recyclerView.addItemDecoration(new SpaceItemDecoration(R
                .dimen.dp_4));
        mBinding.refreshLayout.startRefresh();
        // the view model exists only now (AppFragment's onCreate forward came before it)
        mViewModel.onCreate();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(this);
        view.findViewById(R.id.top).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the view model drops its message subscriptions.
        if (mServerReceiver != null) {
            mServerReceiver.unRegister();
        }
        mViewModel.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_file_list;
    }

    /**
     * 开启关闭服务
     */
    @Override
    public void toggleStatus(boolean checkStatus) {
        // With the service already running, only the view model's labels are updated; otherwise
        // the service is started.
        if (checkStatus) {
            if (ActivityUtils.isServiceRunning(ServerService.class.getName()))
                mViewModel.serverStart();
            else
                mContext.startService(mServerService);
        } else {
            // Turning off stops the service; the label and toggle change only when serverStop is
            // called.
            mContext.stopService(mServerService);
        }
    }

    @Override
    public void requestStoragePermission(ReplyCommand next) {
        // RxPermissions emits true only when both permissions are granted, and then next runs;
        // otherwise PermSettingUtils.checkMobile is called.
        mRxPermissions.
                request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).
                subscribe(grant -> {
                    if (grant) {
                        next.run();
                    } else {
                        PermSettingUtils.checkMobile(mContext);
                    }
                });
    }


    /**
     * Casts the host activity to FileListCallback; a host that does not implement it throws
     * ClassCastException.
     */
    @Override
    public void fileClick(CoursewareItem item) {
        ((FileListCallback)mActivity).fileClick(item);
    }

    @Override
    public void showPhotoPicker() {
        ((FileListCallback)mActivity).showPhotoPicker();
    }

    @Override
    public void serverStart() {
        mViewModel.serverStart();
        // Keeps the toggle in step with the server's state, however the server was started.
        ToggleButtonBindings.toggle(mBinding.wifitransToggle, true);
    }

    @Override
    public void serverHasStarted() {
        mViewModel.serverHasStarted();
        ToggleButtonBindings.toggle(mBinding.wifitransToggle, true);
    }

    @Override
    public void serverStop() {
        mViewModel.serverStop();
        ToggleButtonBindings.toggle(mBinding.wifitransToggle, false);
    }

    @Override
    public void serverError(Exception exception) {
        mViewModel.serverError(exception);
    }

    /**
     * The top view has its own listener, so taps on it stop there; any other click that reaches
     * the root dismisses the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.top) {
            ((FileListCallback)mActivity).dismiss();
        }
    }
}
