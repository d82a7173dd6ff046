/*
 * Fills NetSpeedCheckActivity's mPreach from the intent that launched it when ARouter injection
 * runs on that activity. The target passed in must be that activity, or the cast fails.
 */
package tv.torridex.recruit.ui.activity.record;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.bean.preach.Preach;

public class NetSpeedCheckActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NetSpeedCheckActivity substitute = (NetSpeedCheckActivity)target;
    // Reads the Parcelable extra under the key "preach"; if the intent lacks it, mPreach becomes
    // null.
    substitute.mPreach = (Preach) substitute.getIntent().getParcelableExtra("preach");
  }
}
