// Stand-in for the maker's streaming library tv.torridex.recorder (not served): a camera filter
// made of filter ids (16 = beauty); an empty list means no filter. The stand-in preview keeps it
// but draws no effect.
package tv.torridex.recorder.video.filter;

import java.util.ArrayList;

public class BaseFilter {
    private final ArrayList<Integer> mFilters;

    public BaseFilter(ArrayList<Integer> filters) {
        mFilters = filters;
    }

    public ArrayList<Integer> getFilters() {
        return mFilters;
    }
}
