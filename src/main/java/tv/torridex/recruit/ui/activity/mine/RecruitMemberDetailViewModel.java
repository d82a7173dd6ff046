/*
 * Shows a member's profile as a set of text fields that start as "未完善" and take a value only when
 * that value is non-empty. The constructor keeps the BriefMember and its userextend data. onCreate
 * copies that data into the fields straight away, then asks the server for the same user's
 * extended data with the argument "teacher". A successful reply replaces mBriefMember and runs the
 * copy again, so a field left empty in the reply keeps its first-pass text rather than going back
 * to the default.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.mine.BriefMember;
import tv.torridex.recruit.bean.mine.BriefMemberDetail;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

public class RecruitMemberDetailViewModel extends ActivityViewModel {

    /**
     * The member as passed in; after construction only its user id is read, in onCreate.
     */
    BriefMember bm;
    /**
     * Current profile data: first the passed member's userextend, then the server reply.
     */
    BriefMemberDetail mBriefMember;//成员信息
    public ObservableField<String> nameField = new ObservableField<>("未完善");//名字
    public ObservableField<String> addressField = new ObservableField<>("未完善");//住址
    public ObservableField<String> schoolField = new ObservableField<>("未完善");//学校
    public ObservableField<String> phoneField = new ObservableField<>("未完善");//电话
    public ObservableField<String> gradeField = new ObservableField<>("未完善");//年级
    public ObservableField<String> gradeSortField = new ObservableField<>("未完善");//班级名次
    public ObservableField<String> awardsField = new ObservableField<>("未完善");//获奖
    public ObservableField<String> speacialField = new ObservableField<>("未完善");//特长
    public ObservableField<String> habitField = new ObservableField<>("未完善");//爱好
    public ObservableField<String> submitRcordField = new ObservableField<>("未完善");//提交记录
    public ObservableField<String> otherContactField = new ObservableField<>("未完善");//其他联系方式
    public ObservableField<String> descriptionField = new ObservableField<>("未完善");//自我描述
    public ObservableField<String> likeField = new ObservableField<>("未完善");//喜欢的专业
    public ObservableField<String> artPhyField = new ObservableField<>("未完善");//文理科意向

    public RecruitMemberDetailViewModel(Context context, AppCallback callback, BriefMember b) {
        super(context, callback);
        bm = b;
        // A null b throws here; a null userextend throws later, when init reads it.
        mBriefMember = b.getUserextend();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // init runs before the request so the passed data is on screen while the reply is pending.
        init();
        getData(bm.getUser().getId());
    }

    /**
     * Each field is overwritten only by a non-empty value. For example, a name of "" leaves
     * nameField as it was, either the default or the earlier value.
     */
    private void init() {
        if (mBriefMember.getName() != null && !TextUtils.isEmpty(mBriefMember.getName()))
            nameField.set(mBriefMember.getName());
        if (mBriefMember.getAddress() != null && !TextUtils.isEmpty(mBriefMember.getAddress()))
            addressField.set(mBriefMember.getAddress());
        if (mBriefMember.getSchool() != null && !TextUtils.isEmpty(mBriefMember.getSchool()))
            schoolField.set(mBriefMember.getSchool());
        if (mBriefMember.getPhone() != null && !TextUtils.isEmpty(mBriefMember.getPhone()))
            phoneField.set(mBriefMember.getPhone());
        if (mBriefMember.getGrade() != null && !TextUtils.isEmpty(mBriefMember.getGrade()))
            gradeField.set(mBriefMember.getGrade());
        if (mBriefMember.getRanking() != null && !TextUtils.isEmpty(mBriefMember.getRanking()))
            gradeSortField.set(mBriefMember.getRanking());
        if (mBriefMember.getHonor() != null && !TextUtils.isEmpty(mBriefMember.getHonor()))
            awardsField.set(mBriefMember.getHonor());
        if (mBriefMember.getHobby() != null && !TextUtils.isEmpty(mBriefMember.getHobby()))
            habitField.set(mBriefMember.getHobby());
        if (mBriefMember.getSkill() != null && !TextUtils.isEmpty(mBriefMember.getSkill()))
            speacialField.set(mBriefMember.getSkill());
        if (mBriefMember.getUpdateAt() != null && !TextUtils.isEmpty(mBriefMember.getUpdateAt()))
            submitRcordField.set(mBriefMember.getUpdateAt());
        if (!TextUtils.isEmpty(mBriefMember.getOthercontact()))
            otherContactField.set(mBriefMember.getOthercontact());
        if (!TextUtils.isEmpty(mBriefMember.getDiscription()))
            descriptionField.set(mBriefMember.getDiscription());
        if (!TextUtils.isEmpty(mBriefMember.getLikemajor()))
            likeField.set(mBriefMember.getLikemajor());
        if(!TextUtils.isEmpty(mBriefMember.getDivision()))
            artPhyField.set(mBriefMember.getDivision());
    }

    /**
     * Loading is dismissed only on the success path; errors go straight to handleError.
     */
    private void getData(String userId){
        showLoading();
        addDispose(ApiEngine.getInstance().user_user_extend_GET(userId,"teacher")
        .compose(SimpleTransformer.create())
        .subscribe(json->{
            dismissLoading();
            SingleResult<BriefMemberDetail> mBriefMemberDetailResult = JsonUtils.parseObject(json,new TypeToken<SingleResult<BriefMemberDetail>>(){}.getType());
            // On a non-zero code the message is shown and the fields keep the values from the
            // first pass.
            if(mBriefMemberDetailResult.getCode() != 0){
                ToastUtils.show(mBriefMemberDetailResult.getMsg());
                return;
            }
            // A reply with code 0 but no data sets mBriefMember to null, and the init call below
            // then throws.
            mBriefMember = mBriefMemberDetailResult.getData();
            init();
        },this::handleError)
        );
    }
}
