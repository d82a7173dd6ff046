// Stand-in for the RenderScript support library (not served): the element type of an Allocation
// (only 8-bit RGBA pixels are handled).
package android.support.v8.renderscript;

public class Element {
    Element() {
    }
}
