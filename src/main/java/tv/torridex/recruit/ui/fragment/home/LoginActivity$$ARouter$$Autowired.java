/*
 * ARouter injector for LoginActivity: inject copies the "mUsername" string extra of the activity's
 * launching intent into its mUsername field, which is null when the extra is absent.
 */
package tv.torridex.recruit.ui.fragment.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.mUsername = substitute.getIntent().getStringExtra("mUsername");
  }
}
