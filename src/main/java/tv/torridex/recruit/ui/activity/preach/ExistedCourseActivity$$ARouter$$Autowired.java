/*
 * Fills ExistedCourseActivity's mSeriesPack from the intent's "preach" parcelable extra when
 * ARouter injects that activity; it also looks up ARouter's serialization service.
 */
package tv.torridex.recruit.ui.activity.preach;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.bean.preach.Preach;

public class ExistedCourseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExistedCourseActivity substitute = (ExistedCourseActivity)target;
    substitute.mSeriesPack = substitute.getIntent().getParcelableExtra("preach");
  }
}
