/*
 * Paging list view model that exposes the RecyclerView layout manager, view pool and adapter as
 * observable fields for binding. Its refresh, load-more and retry commands each turn into a
 * loadData call with a page number.
 */
package tv.torridex.recruit.base;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v7.widget.RecyclerView;

import tv.torridex.recruit.common.command.ReplyCommand;

public abstract class FBaseRefreshViewModel<T extends AppCallback> extends FragmentViewModel<T> {

    public ObservableInt pageState = new ObservableInt();
    protected int mPage = 1;
    protected int mTempPage = 1;
    public ObservableField<RecyclerView.LayoutManager> layoutField = new ObservableField<>();
    public ObservableField<RecyclerView.RecycledViewPool> poolField = new ObservableField<>();
    public ObservableField<RecyclerView.Adapter> adapterField = new ObservableField<>();

    public FBaseRefreshViewModel(Context context, T callback) {
        super(context, callback);
    }

    public ReplyCommand refreshCommand = () -> loadData(1);
    /**
     * Requests mPage + 1, so mPage must hold the last loaded page: with mPage at 3 this loads page
     * 4.
     */
    public ReplyCommand loadmoreCommand = () -> loadData(mPage + 1);
    public ReplyCommand errorCommand = () -> {
        loadData(1);
        pageState.set(2);
    };

    protected abstract void loadData(int page);
}
