/*
 * Fills SystemMessageDetailActivity's systemMessageItem from the launching intent. It looks up a
 * SerializationService through ARouter and, when one exists, parses the intent's "systemMessage"
 * string extra into a SystemMessageItem. Without a service the field is left unset and only an
 * error is logged.
 */
package tv.torridex.recruit.ui.activity.message;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.bean.message.SystemMessageItem;

public class SystemMessageDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SystemMessageDetailActivity substitute = (SystemMessageDetailActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type, so the parser receives
      // SystemMessageItem as its target.
      substitute.systemMessageItem = serializationService.<SystemMessageItem>parseObject(substitute.getIntent().getStringExtra("systemMessage"), new TypeWrapper<SystemMessageItem>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'systemMessageItem' in class 'SystemMessageDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
