// Stand-in for HiPraise (not served): told when a praise item has finished its flight.
package org.limlee.hipraiseanimationlib;

public interface OnDrawCallback {
    void onFinish();
}
