/*
 * Declares a public class with no fields, constructors or methods.
 */
package tv.torridex.recruit.ui.activity.record;

public class SrtcServerUtil {

}
