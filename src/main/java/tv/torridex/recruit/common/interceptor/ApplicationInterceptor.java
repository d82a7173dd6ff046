/*
 * A routing interceptor that shuts the app down on devices below API 19 and blocks a second
 * consecutive jump to "/ui/Login". The static loginFlag remembers whether the last routed path was
 * the login page, and any other path resets it.
 */
package tv.torridex.recruit.common.interceptor;

import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import tv.torridex.recruit.common.util.MainLooper;
import tv.torridex.recruit.common.util.ToastUtils;

@Interceptor(priority = 7)
public class ApplicationInterceptor implements IInterceptor {
    private Context mContext;
    private static boolean loginFlag;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        // Neither callback method is called here; the process is killed after the toast is posted.
        if (Build.VERSION.SDK_INT < 19) {

            MainLooper.runOnUiThread(() -> {
                ToastUtils.show("该手机暂不兼容本app");
                Process.killProcess(Process.myPid());
            });
            return;

        }
        // 连续两次跳转登录页时拦截后一次
        if("/ui/Login".equals(postcard.getPath())){

            // For example, with Login then Login, the second is interrupted; with Login, Main,
            // Login, both logins pass.
            if (loginFlag) {
                callback.onInterrupt(null);
                return;
            }
            loginFlag = true;

        }else {
            loginFlag = false;
        }

        callback.onContinue(postcard);

    }

    @Override
    public void init(Context context) {
        mContext = context;
    }


}
