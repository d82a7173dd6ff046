/*
 * Fills PreachesActivity's autowired fields when ARouter's inject is called on it: the target is
 * cast to the activity, and the Intent's parcelable extra under the key "preach" is copied into
 * mPreach.
 */
package tv.torridex.recruit.ui.activity.preach;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.bean.preach.Preach;

public class PreachesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreachesActivity substitute = (PreachesActivity)target;
    substitute.mPreach = substitute.getIntent().getParcelableExtra("preach");
  }
}
