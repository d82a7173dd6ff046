/*
 * Static helpers that show, hide, toggle and query the soft keyboard through the
 * InputMethodManager, which each method fetches from the application context on every call. The
 * show methods focus the given view first. The hide methods take a window token from a view, from
 * the activity's focused view, or from a dialog's or activity's decor view. Several methods also
 * write the static imm field, but each one refetches the manager before using it, so no call order
 * is needed.
 */
package tv.torridex.recruit.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import tv.torridex.recruit.AppApplication;

@SuppressWarnings({"unused", "WeakerAccess", "JavadocReference", "SpellCheckingInspection"})
public class KeyBoardUtil {

    // Shared static slot that several methods overwrite just before reading it, so a value left by
    // an earlier call never affects a later one.
    private static InputMethodManager imm;  //获取软件盘管理器

    /**
     * 打开键盘
     */
    public static void openKeybord(View view) {
        // A null view returns at once, without changing focus or calling the manager.
        if(view == null){
            return;
        }
        // showSoftInput is tied to the given view, so that view is focused first.
        view.requestFocus();  //获取焦点
        InputMethodManager imm = (InputMethodManager) AppApplication.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; in that case nothing is shown.
        if(imm != null){
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);  //点击EditText，显示软键盘
        }
    }

    /**
     * 打开键盘
     */
    public static void openKeybordNormal(View view) {
        if(view == null){
            return;
        }
        view.requestFocus();  //获取焦点
        InputMethodManager imm = (InputMethodManager) AppApplication.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null){
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);  //点击EditText，显示软键盘
            // The toggle's hide flag, HIDE_IMPLICIT_ONLY, does not hide a keyboard shown with
            // SHOW_FORCED, so after a forced show this call leaves the keyboard up; if the show
            // did not take, the toggle shows it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 关闭键盘(普通)
     */
    public static void closeKeybordNormal(View view) {
        if(view == null){
            return;
        }
        // Unlike closeKeybord(View), this keeps the view focused and hides using the application
        // window token.
        view.requestFocus();  //获取焦点
        /*获取软件盘管理器*/
        imm = (InputMethodManager) AppApplication.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        /*输入框退出软件盘*/
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    /**
     * 关闭键盘(失去焦点)
     */
    public static void closeKeybord(View view) {
        if(view == null){
            return;
        }
        // Focus is cleared before hiding so the view stops taking input. The token comes from the
        // view's own window, which can be a dialog's window.
        view.clearFocus();  //失去焦点
        /*获取软件盘管理器*/
        imm = (InputMethodManager) AppApplication.getAppContext()
                .getSystemService( Context.INPUT_METHOD_SERVICE);
        /*输入框退出软件盘*/
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }

    /**
     * 快速打开和关闭键盘
     */
    public static void toggleKeybord(){
        InputMethodManager imm = (InputMethodManager) AppApplication.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null ){
            // Without a target view, this shows the keyboard implicitly if it is hidden, or hides
            // it if it is up and was not shown with SHOW_FORCED.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 键盘激活状态
     */
    public static boolean isKeyboardActive(){
        imm = (InputMethodManager) AppApplication.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no arguments reports whether any view is active in the input method.
        // That is not the same as the keyboard being on screen.
        return ((imm != null) && (imm.isActive()));
    }

    /**
     * 关闭键盘
     */
    public static void closeKeybord(Activity act){
        // The activity's currently focused view supplies the token; with no focused view, nothing
        // is hidden.
        View view = act.getCurrentFocus();
        if(view == null){
            return;
        }
        /*获取软件盘管理器*/
        imm = (InputMethodManager) AppApplication.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        /*输入框退出软件盘*/
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    /**
     * 关闭键盘
     */
    public static void closeKeybord(View... views ){
        // A null array returns early. An empty array still fetches the manager, but the loop does
        // nothing.
        if(views == null){
            return;
        }
        /*获取软件盘管理器*/
        imm = (InputMethodManager) AppApplication.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view: views) {
            // Each view's application window token is hidden in turn.
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(),
                    0);
        }
    }

    /**
     * 隐藏输入法对话框
     */
    public static void KeyBoardCancel(Dialog dialog){
        if (dialog != null){
            Window w = dialog.getWindow();
            if (w != null){
                // peekDecorView returns null until the window's decor exists, and in that case
                // there is no window to hide the keyboard from.
                View v = w.peekDecorView();
                if (v != null){
                    InputMethodManager inputManager =
                            (InputMethodManager)AppApplication.getAppContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null){
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        }
    }

    /**
     * 隐藏输入法对话框
     */
    public static void KeyBoardCancel(Activity activity){
        if (activity != null){
            Window w = activity.getWindow();
            if (w != null){
                View v = w.peekDecorView();
                if (v != null){
                    InputMethodManager inputManager =
                            (InputMethodManager) AppApplication.getAppContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null){
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        }
    }
}
