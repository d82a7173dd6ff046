/*
 * Fills RichEditorActivity.mContent from the launching intent's CONTENT_PARAM string extra when
 * ARouter injection runs; if that extra is missing, mContent is left null.
 */
package tv.torridex.recruit.ui.activity.editor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RichEditorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RichEditorActivity substitute = (RichEditorActivity)target;
    substitute.mContent = substitute.getIntent().getStringExtra("CONTENT_PARAM");
  }
}
