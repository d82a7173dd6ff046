/*
 * Base view model for paged lists. It exposes the RecyclerView layout manager, view pool, adapter
 * and page state as observable fields for binding, and sends refresh, load-more and error-retry
 * commands to the subclass's loadData(page).
 */
package tv.torridex.recruit.base;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v7.widget.RecyclerView;

import tv.torridex.recruit.common.command.ReplyCommand;

public abstract class ABaseRefreshViewModel<T extends AppCallback> extends ActivityViewModel<T> {

    /**页面状态*/
    public ObservableInt pageState = new ObservableInt();

    /**分页*/
    protected int mPage = 1;

    protected int mTempPage = 1;

    /**布局管理器*/
    public ObservableField<RecyclerView.LayoutManager> layoutField = new ObservableField<>();

    public ObservableField<RecyclerView.RecycledViewPool> poolField = new ObservableField<>();

    /**数据适配器*/
    public ObservableField<RecyclerView.Adapter> adapterField = new ObservableField<>();

    public ABaseRefreshViewModel(Context context, T t) {
        super(context, t);
    }

    /**
     * Refresh and error retry always request page 1, and load-more requests mPage + 1; nothing
     * here advances mPage, so loadData must update it or every load-more asks for page 2 again.
     */
    public ReplyCommand refreshCommand = () -> {
        loadData(1);
    };

    public ReplyCommand loadmoreCommand = () -> {
        loadData(mPage + 1);
    };

    public ReplyCommand errorCommand = () -> {
        loadData(1);
        // Set after loadData starts, so this value replaces any state a synchronous loadData had
        // already set.
        pageState.set(2);
    };

    protected abstract void loadData(int page);


}
