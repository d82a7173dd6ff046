// Stand-in for androidx/android viewbinding (not served): the interface that the served
// data-binding library's ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
