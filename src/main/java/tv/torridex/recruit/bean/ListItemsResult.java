/*
 * Holds one page of a paged list together with its paging counters, and each setter returns this
 * so a result can be built in one chained expression. Nothing ties the fields together:
 * nextPageAvailable is stored as given and is not worked out from totalItems, pageNumber and
 * resultsPerPage.
 */
package tv.torridex.recruit.bean;

import java.util.List;

public class ListItemsResult<T> {

    private int totalItems;

    private int resultsPerPage;

    private int pageNumber;

    private boolean nextPageAvailable;

    /**
     * Null until setItems is called; getItems hands back this same list, so a caller's changes to
     * it show through.
     */
    private List<T> items;

    public int getTotalItems() {
        return totalItems;
    }

    public ListItemsResult<T> setTotalItems(int totalItems) {
        this.totalItems = totalItems;
        return this;
    }

    public int getResultsPerPage() {
        return resultsPerPage;
    }

    public ListItemsResult<T> setResultsPerPage(int resultsPerPage) {
        this.resultsPerPage = resultsPerPage;
        return this;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public ListItemsResult<T> setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public boolean isNextPageAvailable() {
        return nextPageAvailable;
    }

    public ListItemsResult<T> setNextPageAvailable(boolean nextPageAvailable) {
        this.nextPageAvailable = nextPageAvailable;
        return this;
    }

    public List<T> getItems() {
        return items;
    }

    public ListItemsResult<T> setItems(List<T> items) {
        this.items = items;
        return this;
    }
}
