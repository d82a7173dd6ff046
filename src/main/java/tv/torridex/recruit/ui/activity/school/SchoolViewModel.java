/*
 * Serves the detail screen for one School passed to the constructor. The call command opens the
 * phone dialer with the school's number, and the invite command sends a cooperation invite for the
 * school's id and reports the outcome as a toast.
 */
package tv.torridex.recruit.ui.activity.school;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;

import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.school.School;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

public class SchoolViewModel extends ActivityViewModel {

    private School mSchool;

    public ReplyCommand invite = () -> {
        inviteCo();
    };

    public ReplyCommand call = () -> {
        // mSchool is read when the command runs, not when it is created.
        callPhone(mSchool.getPhone());
    };

    public SchoolViewModel(Context context, School school, AppCallback callback) {
        super(context, callback);
        mSchool = school;
    }

    public void callPhone(String phone) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user still
        // has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        mContext.startActivity(intent);
    }

    public void inviteCo() {
        showLoading();
        addDispose(ApiEngine.getInstance().api_cooperation_invite_get(mSchool.getId())
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    dismissLoading();
                    SingleResult result = JsonUtils.parseObject(json, new TypeToken<SingleResult>() {
                    }.getType());
                    // A code of 0 is treated as sent and anything else shows the server's msg;
                    // network or transformer failures go to handleError instead.
                    if(result.getCode()==0){
                        ToastUtils.show("邀请信息已发送");
                    }else ToastUtils.show(result.getMsg());

                }, this::handleError));
    }
}
