/*
 * Copies OrderPreachActivity's routed fields from its launching Intent when ARouter.inject(this)
 * runs in initData: the Parcelable "preach" goes into mPerach and the int "mFromPage" into
 * pageFrom.
 */
package tv.torridex.recruit.ui.activity.preach;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.bean.preach.Preach;

public class OrderPreachActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderPreachActivity substitute = (OrderPreachActivity)target;
    substitute.mPerach = substitute.getIntent().getParcelableExtra("preach");
    // An absent extra keeps pageFrom's current value.
    substitute.pageFrom = substitute.getIntent().getIntExtra("mFromPage", substitute.pageFrom);
  }
}
