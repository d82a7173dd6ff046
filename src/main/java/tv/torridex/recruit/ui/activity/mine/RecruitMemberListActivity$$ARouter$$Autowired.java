/*
 * Copies the "preachId" and "preachTitle" string extras from the launching intent into
 * RecruitMemberListActivity's streamId and streamTitle when ARouter.inject runs; a missing extra
 * leaves its field null.
 */
package tv.torridex.recruit.ui.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecruitMemberListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecruitMemberListActivity substitute = (RecruitMemberListActivity)target;
    substitute.streamId = substitute.getIntent().getStringExtra("preachId");
    substitute.streamTitle = substitute.getIntent().getStringExtra("preachTitle");
  }
}
