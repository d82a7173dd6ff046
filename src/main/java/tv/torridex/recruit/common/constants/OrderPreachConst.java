/*
 * Same literals as CourseConst's Type_Single, Type_SerParent and Type_SerChild.
 */
package tv.torridex.recruit.common.constants;

public interface OrderPreachConst {

    String Type_Single = "single";
    String Type_SerParent = "serParent";
    String Type_SerChild = "serChild";

}
