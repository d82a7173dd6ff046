/*
 * Fills the three routed fields of CreateSubcourseActivity from its launching intent: two
 * Parcelable Preach extras under "preach" and "serChild", and an int under "mFromPage".
 */
package tv.torridex.recruit.ui.activity.preach;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.bean.preach.Preach;

public class CreateSubcourseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CreateSubcourseActivity substitute = (CreateSubcourseActivity)target;
    substitute.mSeriesPack = substitute.getIntent().getParcelableExtra("preach");
    substitute.mChildPreach = substitute.getIntent().getParcelableExtra("serChild");
    // A missing int extra leaves the field's current value in place, which is 0 unless it was set
    // earlier.
    substitute.pageFrom = substitute.getIntent().getIntExtra("mFromPage", substitute.pageFrom);
  }
}
