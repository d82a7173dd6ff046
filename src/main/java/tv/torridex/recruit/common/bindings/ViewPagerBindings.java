/*
 * Adapters set a ViewPager's adapter and paging flag and pass its page-change callbacks to
 * optional commands. Each call adds one listener that feeds up to three commands. The listener
 * remembers the latest scroll state, so each scrolled event is packed into a ViewPagerDataWrapper
 * together with the state it happened in. An exception thrown by a command is printed and
 * swallowed, so it does not reach the pager.
 */
package tv.torridex.recruit.common.bindings;

import android.databinding.BindingAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.ui.widget.viewpager.PageDiyViewPager;

/**
 * <pre>
 *     desc   : ViewPager扩展属性
 * </pre>
 */
public class ViewPagerBindings {
    @BindingAdapter(value = {"onPageScrolledCommand", "onPageSelectedCommand", "onPageScrollStateChangedCommand"}, requireAll = false)
    public static void onScrollChangeCommand(ViewPager viewPager, ResponseCommand<? super ViewPagerDataWrapper> onPageScrolledCommand,
                                             ResponseCommand<Integer> onPageSelectedCommand,
                                             ResponseCommand<Integer> onPageScrollStateChangedCommand) {
        // addOnPageChangeListener adds to the listeners, so each rebind attaches one more
        // listener.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0, the idle scroll state, until the first state change arrives.
            private int state;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageScrolledCommand != null) {
                    try {
                        // Example: dragging halfway from page 2 toward page 3 gives position 2 and
                        // positionOffset 0.5. The int position is widened to float.
                        onPageScrolledCommand.accept(new ViewPagerDataWrapper(position, positionOffset, positionOffsetPixels, state));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageSelectedCommand != null) {
                    try {
                        onPageSelectedCommand.accept(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The state is stored before the command runs, so later scrolled events carry the new
            // state.
            @Override
            public void onPageScrollStateChanged(int state) {
                //保存上次的 scrollState 状态
                this.state = state;
                if (onPageScrollStateChangedCommand != null) {
                    try {
                        onPageScrollStateChangedCommand.accept(state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * position is a float, although the pager reports it as an int.
     */
    public static class ViewPagerDataWrapper {
        public float positionOffset;
        public float position;
        public int positionOffsetPixels;
        public int state;

        /**
         * The parameter order, position then offset, differs from the field order above.
         */
        public ViewPagerDataWrapper(float position, float positionOffset, int positionOffsetPixels, int state) {
            this.positionOffset = positionOffset;
            this.position = position;
            this.positionOffsetPixels = positionOffsetPixels;
            this.state = state;
        }
    }

    @BindingAdapter(value = "isPagingEnable")
    public static void loadPage(PageDiyViewPager pageDiyViewPager,boolean isPagingEnable){
        pageDiyViewPager.setPagingEnabled(isPagingEnable);
    }

    @BindingAdapter(value = "adapter")
    public static void initAdapter(ViewPager viewPager, PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }
}
