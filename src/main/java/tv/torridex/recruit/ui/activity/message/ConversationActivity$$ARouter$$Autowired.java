/*
 * Fills ConversationActivity's messageItem field when ARouter.getInstance().inject is called on
 * it, by parsing the intent's "Conversation" string extra into a MessageItem through the
 * registered SerializationService.
 */
package tv.torridex.recruit.ui.activity.message;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.bean.message.MessageItem;

public class ConversationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConversationActivity substitute = (ConversationActivity)target;
    // Without a registered service, messageItem keeps its previous value and only an error is
    // logged. The view model constructor then reads messageItem.getUserMore() on that value.
    if (null != serializationService) {
      substitute.messageItem = serializationService.parseObject(substitute.getIntent().getStringExtra("Conversation"), new TypeWrapper<MessageItem>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'messageItem' in class 'ConversationActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
