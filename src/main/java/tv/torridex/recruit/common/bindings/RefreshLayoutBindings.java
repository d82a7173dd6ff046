/*
 * Connects a TwinklingRefreshLayout's refresh, load-more and pull-release callbacks to optional
 * ReplyCommands through one listener. A release callback runs its command only at fraction 0, and
 * only if at least three seconds have passed since the last release command that ran. That time is
 * kept in one static timestamp, shared by both directions and by every layout bound here.
 */
package tv.torridex.recruit.common.bindings;

import android.databinding.BindingAdapter;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import tv.torridex.recruit.common.command.ReplyCommand;

/**
 * <pre>
 *     desc   : TkRefreshLayout 扩展属性
 * </pre>
 */
public final class RefreshLayoutBindings {

    /**
     * Being static, the three-second window is global. At 0, the first qualifying release always
     * passes, because the current time is far above 3000 ms.
     */
    private static long pullTime = 0;

    @BindingAdapter(value = {"onRefreshCommand", "onLoadmoreCommand", "onPullDownReleasingCommand", "onPullUpReleasingCommand"}, requireAll = false)
    public static void initRefresh(TwinklingRefreshLayout twinklingRefreshLayout, ReplyCommand onRefreshCommand,
                                   ReplyCommand onLoadmoreCommand, ReplyCommand onPullDownReleasingCommand, ReplyCommand onPullUpReleasingCommand) {

        // Setting the listener replaces any earlier one, so the latest binding's commands are
        // used.
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (onRefreshCommand != null) {
                    onRefreshCommand.run();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (onLoadmoreCommand != null) {
                    onLoadmoreCommand.run();
                }
            }

            @Override
            public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullDownReleasing(refreshLayout, fraction);

                // Any non-zero fraction returns early; only a call with a fraction of exactly 0
                // goes on.
                if (fraction != 0) {
                    return;
                }

                // The null check comes before the timestamp, so a missing command does not use up
                // the window.
                if (null == onPullDownReleasingCommand) {
                    return;
                }

                long cur = System.currentTimeMillis();

                // Example: with pullTime 10000, a release at 12500 gives 2500 < 3000 and is
                // skipped. A release at 13000 gives 3000, so it runs and pullTime becomes 13000.
                if (cur - pullTime < 3 * 1000) {
                    return;
                } else {
                    pullTime = cur;
                }
                onPullDownReleasingCommand.run();
            }

            @Override
            public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullUpReleasing(refreshLayout, fraction);
                if (fraction != 0) {
                    return;
                }
                if (null == onPullUpReleasingCommand) {
                    return;
                }
                long cur = System.currentTimeMillis();

                // pullTime is the one shared with pull-down, so a pull-up within three seconds of
                // a pull-down command is skipped.
                if (cur - pullTime < 3 * 1000) {
                    return;
                } else {
                    pullTime = cur;
                }

                onPullUpReleasingCommand.run();
            }
        });

    }
}
