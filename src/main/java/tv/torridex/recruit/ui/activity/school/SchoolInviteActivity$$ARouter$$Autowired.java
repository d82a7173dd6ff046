/*
 * Copies the "mStreamId" string extra of the launching intent onto SchoolInviteActivity.mStreamId,
 * which is null when the extra is absent. The serialization service is looked up, but the plain
 * string is read without it.
 */
package tv.torridex.recruit.ui.activity.school;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SchoolInviteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SchoolInviteActivity substitute = (SchoolInviteActivity)target;
    substitute.mStreamId = substitute.getIntent().getStringExtra("mStreamId");
  }
}
