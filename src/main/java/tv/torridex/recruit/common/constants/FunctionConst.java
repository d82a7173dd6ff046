/*
 * Media kind codes: image 1, video 2, PDF 3.
 */
package tv.torridex.recruit.common.constants;

public interface FunctionConst {

    int Image = 1;
    int Video = 2;
    int PDF = 3;
}
