/*
 * Copies the "url microcourse" string extra of an UploadCoursewareActivity's launching intent into
 * its url field when ARouter injects it. The target must be that activity type, or the cast
 * throws.
 */
package tv.torridex.recruit.ui.activity.resource;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UploadCoursewareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UploadCoursewareActivity substitute = (UploadCoursewareActivity)target;
    // A missing extra leaves url null.
    substitute.url = substitute.getIntent().getStringExtra("url microcourse");
  }
}
