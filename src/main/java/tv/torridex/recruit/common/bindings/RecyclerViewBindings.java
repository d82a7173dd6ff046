/*
 * Adapters set up a RecyclerView from layout attributes (layout manager, shared view pool,
 * adapter, nested scrolling, a scroll listener) and pass its scroll events to commands. One more
 * adapter sets the paging flag of a PageDiyViewPager.
 */
package tv.torridex.recruit.common.bindings;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;

import com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;

import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.ui.widget.viewpager.PageDiyViewPager;

/**
 * <pre>
 *     desc   : RecyclerView扩展属性
 * </pre>
 */

public final class RecyclerViewBindings {

    /**
     * Both attributes are optional. scrollEvents carries dx and dy for each scroll, and
     * scrollStateChanges carries the integer scroll state.
     */
    @BindingAdapter(value = {"onScrollChangeCommand", "onScrollStateChangedCommand"}, requireAll = false)
    public static void onScrollChangeCommand(RecyclerView recyclerView, ResponseCommand<? super RecyclerViewScrollEvent> onScrollChangeCommand,
                                             ResponseCommand<Integer> onScrollStateChanged) {
        if (onScrollChangeCommand != null)
            RxRecyclerView.scrollEvents(recyclerView)
                    .subscribe(onScrollChangeCommand);
        if (onScrollStateChanged != null) {
            RxRecyclerView.scrollStateChanges(recyclerView).subscribe(onScrollStateChanged);
        }
    }

    @BindingAdapter("nestedScrollingEnabled")
    public static void onScrollHard(RecyclerView view, boolean nestedScrollingEnabled) {
        // Only false is applied. Binding true leaves the current setting as it is, so this
        // attribute cannot switch nested scrolling back on.
        if (!nestedScrollingEnabled) {
            view.setNestedScrollingEnabled(false);
        }
    }

    /**
     * All three attributes are required. Passing the same RecycledViewPool to several lists lets
     * them reuse one another's item views.
     */
    @BindingAdapter(value = {"LayoutManager", "RecycledViewPool", "Adapter"}, requireAll = true)
    public static void initializeModel(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager,
                                       RecyclerView.RecycledViewPool recycledViewPool, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setAdapter(adapter);
    }

    @BindingAdapter(value = "ScrollListener")
    public static void onScrollListener(RecyclerView recyclerView, RecyclerView.OnScrollListener onScrollListener) {
        // addOnScrollListener adds to the listeners, so each rebind attaches one more listener.
        if (onScrollListener != null) {
            recyclerView.addOnScrollListener(onScrollListener);
        }
    }

    /**
     * The same flag is set by isPagingEnable in ViewPagerBindings.
     */
    @BindingAdapter(value = "pagingable")
    public static void onPaging(PageDiyViewPager pageDiyViewPager, boolean pagingable) {
        pageDiyViewPager.setPagingEnabled(pagingable);
    }

}
