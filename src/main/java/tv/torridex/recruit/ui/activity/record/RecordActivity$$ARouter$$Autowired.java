/*
 * Runs when ARouter injects a RecordActivity. It looks up the router's SerializationService, then
 * copies the "preach" Parcelable extra from the launching intent into mPreach, which stays null if
 * the extra is absent.
 */
package tv.torridex.recruit.ui.activity.record;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.bean.preach.Preach;

public class RecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    RecordActivity substitute = (RecordActivity)target;
    substitute.mPreach = (Preach) substitute.getIntent().getParcelableExtra("preach");

  }
}
