/*
 * Sets SchoolInvitedActivity.mStreamId from the launching intent's "mStreamId" string extra, or
 * null if it is absent. The serialization service is fetched on each call, though this plain
 * string is read without it.
 */
package tv.torridex.recruit.ui.activity.school;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SchoolInvitedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SchoolInvitedActivity substitute = (SchoolInvitedActivity)target;
    substitute.mStreamId = substitute.getIntent().getStringExtra("mStreamId");
  }
}
