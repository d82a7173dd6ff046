/*
 * Two string keys, obj and coObj, each equal to its own name.
 */
package tv.torridex.recruit.common.constants;

public interface SchoolConst {

    String obj ="obj";

    String coObj ="coObj";
}
