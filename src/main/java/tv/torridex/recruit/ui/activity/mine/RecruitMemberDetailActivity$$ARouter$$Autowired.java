/*
 * Fills RecruitMemberDetailActivity.briefMember from the launching intent when ARouter.inject is
 * called on that activity. The "Brief" extra is read as a string and turned into a BriefMember by
 * the SerializationService that ARouter finds; if no such service is registered, the field stays
 * null and only an error is logged.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.bean.mine.BriefMember;

public class RecruitMemberDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecruitMemberDetailActivity substitute = (RecruitMemberDetailActivity)target;
    if (null != serializationService) {
      substitute.briefMember = serializationService.parseObject(substitute.getIntent().getStringExtra("Brief"), new TypeWrapper<BriefMember>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'briefMember' in class 'RecruitMemberDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
