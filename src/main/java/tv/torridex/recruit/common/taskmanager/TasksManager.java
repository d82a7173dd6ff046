/*
 * Tracks, in one process-wide instance, the files a list offers for download, the tasks currently
 * running, and whether FileDownloader's service is connected. A list calls onCreate to bind the
 * service and gets a redraw callback when the connection changes. Rows register files with addTask
 * and look them up by id. They attach running tasks with addTaskForViewHolder and re-point each
 * task at its current row with updateViewHolder. Status, progress and size queries are passed
 * straight to FileDownloader with the same id.
 */
package tv.torridex.recruit.common.taskmanager;

import android.util.SparseArray;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理: the files a list offers for download (models keyed by FileDownloader's id of url and
 * path), the tasks now running with the row that shows each, and the download service's state.
 */
public class TasksManager {

    /**
     * Holds at most one model per id, since addTask reuses an existing entry; lookups scan the
     * list in order.
     */
    private final List<TasksManagerModel> mModels = new ArrayList<>();
    /**
     * Running tasks keyed by their download id, kept so a recycled row can find its task again.
     */
    private final SparseArray<BaseDownloadTask> mTasks = new SparseArray<>();
    /**
     * Only the latest listener stays registered; onCreate removes the previous one before adding a
     * new one.
     */
    private FileDownloadConnectListener mConnectListener;

    /**
     * The holder class is loaded on the first call to getImpl, which creates the single instance
     * once, lazily and thread-safely, through class initialization.
     */
    private static class HolderClass {
        private static final TasksManager INSTANCE = new TasksManager();
    }

    public static TasksManager getImpl() {
        return HolderClass.INSTANCE;
    }

    /**
     * Binds the download service if needed; the callback (held weakly) is told when it connects
     * or disconnects.
     */
    public void onCreate(WeakReference<TaskManagerCallback> callbackRef) {
        // When the service is already bound, no listener is added, so the callback passed in this
        // time is never told about later changes.
        if (FileDownloader.getImpl().isServiceConnected()) {
            return;
        }
        // Without this removal, each onCreate would add another listener and each connection
        // change would notify an old callback as well.
        if (mConnectListener != null) {
            FileDownloader.getImpl().removeServiceConnectListener(mConnectListener);
        }
        mConnectListener = new FileDownloadConnectListener() {
            @Override
            public void connected() {
                notifyCallback(callbackRef);
            }

            @Override
            public void disconnected() {
                notifyCallback(callbackRef);
            }
        };
        // The listener is added before bindService so the connected event of this bind cannot be
        // missed.
        FileDownloader.getImpl().addServiceConnectListener(mConnectListener);
        FileDownloader.getImpl().bindService();
    }

    private static void notifyCallback(WeakReference<TaskManagerCallback> callbackRef) {
        // The weak reference lets the list be collected; once it is gone, connection events are
        // dropped.
        TaskManagerCallback callback = callbackRef == null ? null : callbackRef.get();
        if (callback != null) {
            callback.postNotifyDataChanged();
        }
    }

    /**
     * Registers a file to offer for download, once per url and path.
     */
    public synchronized TasksManagerModel addTask(String url, String filename, String path) {
        // The id depends only on url and path, so registering the same pair again returns the
        // model that already exists.
        int id = FileDownloadUtils.generateId(url, path);
        TasksManagerModel model = getById(id);
        if (model == null) {
            model = new TasksManagerModel(id, url, filename, path);
            mModels.add(model);
        }
        return model;
    }

    public synchronized TasksManagerModel get(String id) {
        // The id arrives as text, for example from a view tag; "123" finds the model with id 123,
        // while text that is not a number gives null just like an unknown id.
        try {
            return getById(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private TasksManagerModel getById(int id) {
        for (TasksManagerModel model : mModels) {
            if (model.getId() == id) {
                return model;
            }
        }
        return null;
    }

    public void addTaskForViewHolder(BaseDownloadTask task) {
        // A task with the same id replaces the earlier entry.
        mTasks.put(task.getId(), task);
    }

    public void removeTaskForViewHolder(int id) {
        mTasks.remove(id);
    }

    /**
     * Points a running task's callbacks at the row now showing it.
     */
    public void updateViewHolder(int id, Object holder) {
        // Rows are recycled, so a task's tag must follow the holder now showing that id; ids
        // without a running task are ignored.
        BaseDownloadTask task = mTasks.get(id);
        if (task != null) {
            task.setTag(holder);
        }
    }

    public boolean isReady() {
        return FileDownloader.getImpl().isServiceConnected();
    }

    public int getStatus(int id, String path) {
        return FileDownloader.getImpl().getStatus(id, path);
    }

    public boolean isDownloaded(int status) {
        // Only the completed status counts as downloaded; paused, failed or in-progress states all
        // give false.
        return status == FileDownloadStatus.completed;
    }

    public long getSoFar(int id) {
        return FileDownloader.getImpl().getSoFar(id);
    }

    public long getTotal(int id) {
        return FileDownloader.getImpl().getTotal(id);
    }
}
