/*
 * Holds the state and actions of the profile screen: observable avatar, name and organization
 * fields, and the updateable flag, which switches the name editor on and off. Each onResume
 * reloads the user from the server and stores the result locally. Changing the avatar is a chain
 * of calls: the action sheet asks MineCallback for a cropped picture; the crop result fetches
 * upload credentials; the file is posted as a multipart form; and the resulting URL is saved to
 * the user profile. The name is saved with the same profile PUT endpoint, and each successful
 * update is also written to the stored UserInfo.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import tv.torridex.iosdialog.ActionSheetDialog;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.FragmentViewModel;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.oss.OSS;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.callback.MineCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.common.util.ResourceUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

/**
 * "我的"
 *
 */
public class MineViewModel extends FragmentViewModel<MineCallback> {
    /**
     * These fields are bound to the layout. avatarField, displaynameField and descField are filled
     * from the server; updateable is true while the name is being edited.
     */
    public ObservableField<String> avatarField = new ObservableField();
    public ObservableField<String> displaynameField = new ObservableField();
    public ObservableField<String> descField = new ObservableField();
    public ObservableField<String> identificateField = new ObservableField();
    public ObservableField<String> identificateTextField = new ObservableField();
    public ObservableField<String> orgName = new ObservableField();
    public ObservableBoolean updateable = new ObservableBoolean();

    /**
     * Called with the cropped image URI. It turns the URI into a File, fetches the upload
     * credentials as SingleResult<OSS>, and passes both to finalUploadAvatar.
     */
    private final ResponseCommand<String> cropResultCommand = data -> {//更新用户头像
        File file = ResourceUtils.uri2File(data);
        addDispose(ApiEngine.getInstance().api_upload_GET()
                .compose(SimpleTransformer.create())
                .subscribe(rs -> {
                    Type ossChallengeType = new TypeToken<SingleResult<OSS>>() {
                    }.getType();
                    SingleResult<OSS> ossSingleResult = JsonUtils.parseObject(rs, ossChallengeType);
                    OSS oss = ossSingleResult.getData();
                    finalUploadAvatar(file,oss);
                },this::handleError));
    };

    /**
     * Shows a two-item action sheet. The first item requests a camera picture and the second a
     * gallery picture, both with a 1:1 crop, and both return through cropResultCommand. Nothing
     * happens if no callback is attached.
     */
    public ReplyCommand avatarCommand = () -> {
        new ActionSheetDialog(mContext)
                .builder()
                .addSheetItem(mContext.getString(R.string.str_label_crop_camera), ActionSheetDialog.SheetItemColor.Blue,
                        (which)->{
                            if (mCallback != null) {
                                mCallback.requestCropPic(true, 1, 1, cropResultCommand);
                            }
                        })
                .addSheetItem(mContext.getString(R.string.str_label_crop_gallery), ActionSheetDialog.SheetItemColor.Blue,
                        (which) -> {
                            if (mCallback != null) {
                                mCallback.requestCropPic(false, 1, 1, cropResultCommand);
                            }
                        })
                .show();
    };

    /**
     * Enters name edit mode. The edit ends through submitData on success, through hideEditText, or
     * when the fragment is hidden.
     */
    public ReplyCommand nickUpdateCommand = () -> {
        updateable.set(true);
    };

    public ResponseCommand<String> pageCommand = route -> {
        goPage(route);
    };

    public MineViewModel(Context context, MineCallback callback) {
        super(context, callback);
    }

    @Override
    public void onViewCreated() {
        updateable.set(false);
    }

    /**
     * The profile is reloaded on every resume, so changes made on other screens show up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Builds a multipart form from the credential fields and sends it to oss.host. The object key
     * is startsWith followed by saveName. success_action_status is sent as the string "200".
     */
    private void finalUploadAvatar(File file,OSS oss){
        RequestBody body = RequestBody.create(MediaType.parse("image/png"),file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId",oss.OSSAccessKeyId)
                .addFormDataPart("policy",oss.policy)
                .addFormDataPart("signature",oss.signature)
                .addFormDataPart("key",oss.startsWith+oss.saveName)
                .addFormDataPart("success_action_status",String.valueOf(200))
                .addFormDataPart("file",oss.saveName,body)
                .build();
        addDispose(ApiEngine.getInstance().oss_POST(oss.host,multipartBody).compose(SimpleTransformer.create()).subscribe((rs) -> {
            // The public URL is host, a slash, then the key. For example, host "h", startsWith
            // "a/" and saveName "x.png" give "h/a/x.png".
            String url = oss.host + "/" + oss.startsWith + oss.saveName;
            if(TextUtils.isEmpty(url)){
                ToastUtils.show("上传头像失败");
                return;
            }
            ToastUtils.show("上传头像完成");
            updateUserInfoWithAvatar(url);
        },this::handleError));
    }

    /**
     * Sends {"avatarUrl": url} as JSON to the userBase profile endpoint. On success it updates the
     * bound avatar and writes the URL into the locally stored UserInfo.
     */
    private void updateUserInfoWithAvatar(String avatarUrl) {
        Map<String,Object> params = new HashMap<>();
        if(avatarUrl!=null){
            params.put("avatarUrl",avatarUrl);
        }
        String json = JsonUtils.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),json);
        addDispose(ApiEngine.getInstance().user_upload_avatar_PUT("userBase",body)
                .compose(SimpleTransformer.create())
                .subscribe((rs) -> {
                    avatarField.set(avatarUrl);
                    UserInfo userInfo = DBUtils.getInstance().getUserInfo();
                    userInfo.setAvatarUrl(avatarUrl);
                    Pclass.saveInfo(userInfo);
                }, this::handleError));
    }

    /**
     * The trimmed name must be 2 to 11 characters long, inclusive. For example, "A" is rejected
     * with a toast and "Ab" is sent. On success the trimmed value replaces the field, edit mode
     * ends, and the stored UserInfo is updated.
     */
    private void submitData() {
        String displayname = displaynameField.get().trim();
        if (TextUtils.isEmpty(displayname) || displayname.length() < 2 || displayname.length() > 11) {
            ToastUtils.show("昵称2-11字内");
            return;
        }
        showLoading();
        Map<String,Object> params = new HashMap<>();
        if(displayname!=null){
            params.put("displayName",displayname);
        }
        String json = JsonUtils.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),json);
        addDispose(ApiEngine.getInstance().user_upload_avatar_PUT("userBase",body)
                .compose(SimpleTransformer.create())
                .subscribe((rs) -> {
                    dismissLoading();
                    displaynameField.set(displayname);
                    updateable.set(false);
                    UserInfo userInfo = DBUtils.getInstance().getUserInfo();
                    userInfo.setDisplayName(displayname);
                    Pclass.saveInfo(userInfo);
                }, this::handleError));
    }

    private void initData() {
       refreshUserInfo();
    }

    /**
     * Loads the user with the loading indicator shown. A response without data shows a toast and
     * changes nothing. Otherwise the user is saved locally and the avatar, name and organization
     * name are copied into the bound fields; descField holds the organization name.
     */
    private void refreshUserInfo() {
        showLoading();
        addDispose(ApiEngine.getInstance().user_info_GET()
                .compose(SimpleTransformer.create())
                .subscribe((rs) -> {
                    dismissLoading();
                    Type userInfoType = new TypeToken<SingleResult<UserInfo>>() {
                    }.getType();
                    SingleResult<UserInfo> data = JsonUtils.parseObject(rs, userInfoType);
                    UserInfo result = data.getData();
                    if(result == null){
                        ToastUtils.show("用户信息获取失败");
                        return;
                    }
                    Pclass.saveInfo(result);
                    //刷新头像、昵称、公司信息
                    avatarField.set(result.getAvatarUrl());
                    displaynameField.set(result.getDisplayName());
                    descField.set(result.getOrg_name());
                }, this::handleError));
    }

    public void updateDisplyName(){
        submitData();
    }

    /**
     * Restores displaynameField from the UserInfo saved in the local database, which drops any
     * unsaved edit.
     */
    public void keep(){
        UserInfo userInfo = DBUtils.getInstance().getUserInfo();
        displaynameField.set(userInfo.getDisplayName());
    }

}
