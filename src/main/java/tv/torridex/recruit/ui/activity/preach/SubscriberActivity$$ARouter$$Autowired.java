/*
 * Injects route arguments into SubscriberActivity: inject casts the target and copies the
 * "mStreamId" string extra from its intent into the field, leaving null when that extra is absent.
 */
package tv.torridex.recruit.ui.activity.preach;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubscriberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubscriberActivity substitute = (SubscriberActivity)target;
    substitute.mStreamId = substitute.getIntent().getStringExtra("mStreamId");
  }
}
