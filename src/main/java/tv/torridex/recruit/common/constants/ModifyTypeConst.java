/*
 * Tokens for the two kinds of edit: base user info or password.
 */
package tv.torridex.recruit.common.constants;

public interface ModifyTypeConst {
    String Type_UserBase = "userBase";
    String Type_EditPwd = "editPwd";
}
