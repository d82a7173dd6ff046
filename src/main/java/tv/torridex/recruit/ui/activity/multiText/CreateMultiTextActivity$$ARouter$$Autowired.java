/*
 * Copies launch-Intent extras into the activity's injected fields: the content string, the
 * MultiTextItem parsed from the "MultiText" string extra by ARouter's SerializationService, and
 * the page-origin int.
 */
package tv.torridex.recruit.ui.activity.multiText;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CreateMultiTextActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CreateMultiTextActivity substitute = (CreateMultiTextActivity)target;
    substitute.mContent = substitute.getIntent().getStringExtra("CONTENT_PARAM");
    // Without a registered SerializationService, multiTextItem keeps its prior value and only an
    // error is logged.
    if (null != serializationService) {
      substitute.multiTextItem = (tv.torridex.recruit.bean.multitext.MultiTextItem) serializationService.parseObject(substitute.getIntent().getStringExtra("MultiText"), new com.alibaba.android.arouter.facade.model.TypeWrapper<tv.torridex.recruit.bean.multitext.MultiTextItem>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'multiTextItem' in class 'CreateMultiTextActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // Passing the current pageFrom as default leaves it unchanged when the "mFromPage" extra is
    // absent.
    substitute.pageFrom = substitute.getIntent().getIntExtra("mFromPage", substitute.pageFrom);
  }
}
