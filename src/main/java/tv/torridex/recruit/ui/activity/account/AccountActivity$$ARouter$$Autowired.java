/*
 * Fills AccountActivity's mAccountType field from the "mAccountType" string extra of the
 * activity's own launching Intent. The target is cast to AccountActivity, so inject accepts only
 * that class.
 */
package tv.torridex.recruit.ui.activity.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AccountActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AccountActivity substitute = (AccountActivity)target;
    substitute.mAccountType = substitute.getIntent().getStringExtra("mAccountType");
  }
}
