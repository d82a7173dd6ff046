/*
 * Copies the intent extras keyed "preach" (a Parcelable) and "thumbUrl" into the matching fields
 * of the PreachActivity passed to inject. Any other target type fails the cast with a
 * ClassCastException.
 */
package tv.torridex.recruit.ui.activity.preach;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.bean.preach.Preach;

public class PreachActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreachActivity substitute = (PreachActivity)target;
    substitute.mPreach = (Preach) substitute.getIntent().getParcelableExtra("preach");
    substitute.thumbUrl = substitute.getIntent().getStringExtra("thumbUrl");
  }
}
