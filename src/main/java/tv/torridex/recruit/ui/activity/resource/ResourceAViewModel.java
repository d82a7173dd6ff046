/*
 * Sets a drawable on foregroundColor for the layout to bind, but only when the screen is paused
 * after a "Token_BlackScreen" message arrived while it was shown. Resuming clears both the
 * drawable and the flag, so each resume-to-pause span is judged on its own. Handling back pauses
 * every FileDownloader task, then defers to the base class.
 */
package tv.torridex.recruit.ui.activity.resource;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.disposables.Disposable;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.common.messager.Messager;

public class ResourceAViewModel extends ActivityViewModel<AppCallback> {

    /**
     * 字段编辑：前景色
     */
    public ObservableField<Drawable> foregroundColor = new ObservableField<>();
    /**
     * 是否需要显示黑屏
     */
    private boolean isBlackScreen = false;
    int messageCount = 0;
    Disposable messageCountDisposable;

    public ResourceAViewModel(Context context, AppCallback appCallback) {
        super(context, appCallback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 注册事件
        Messager.getDefault().register(this, "Token_BlackScreen", () -> {
            isBlackScreen = true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        foregroundColor.set(null);
        isBlackScreen = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isBlackScreen) {
            foregroundColor.set(mContext.getResources().getDrawable(R.color.cl_000000));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null or already disposed subscription is skipped, so onDestroy works whether or not
        // one was ever stored.
        if (messageCountDisposable != null && !messageCountDisposable.isDisposed()) {
            messageCountDisposable.dispose();
        }
    }

    @Override
    public boolean handleBack() {
        // Downloads are paused before super.handleBack runs, so they stop whether or not the base
        // class then consumes the back press.
        FileDownloader.getImpl().pauseAll();
        return super.handleBack();
    }

}
