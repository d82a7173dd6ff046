// Stand-in for MagicIndicator's IPagerTitleView (not served): a tab title, implemented by a View.
// percent runs from 0 to 1 while the pager scrolls from one page to the next.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The page of this title is scrolling away. */
    void onLeave(int index, int totalCount, float percent);

    /** The page of this title is scrolling in. */
    void onEnter(int index, int totalCount, float percent);
}
