package tv.torridex.recruit.common.constants;

/**
 * Page display states 0 to 5; zero is the empty page.
 */
public interface PageState {

    int PAGE_EMPTY = 0;//空页面

    int PAGE_CONTENT = 1;//内容页面

    int PAGE_LOADING = 2;//加载中

    int PAGE_ERROR = 3;//加载错误

    int PAGE_NO_ORGANIZATION = 4;//未入驻机构

    int PAGE_NO_ANCHOR = 5;//未开播
}
