/*
 * Fills ChildQuestionListActivity's item field when ARouter.getInstance().inject is called on it,
 * by parsing the intent's "question" string extra into a PreachQuestionListItem through the
 * registered SerializationService.
 */
package tv.torridex.recruit.ui.activity.message;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.bean.preach.PreachQuestionListItem;

public class ChildQuestionListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChildQuestionListActivity substitute = (ChildQuestionListActivity)target;
    // The service is looked up again on every inject. Without a registered service, item keeps
    // whatever value it had and only an error is logged.
    if (null != serializationService) {
      substitute.item = serializationService.parseObject(substitute.getIntent().getStringExtra("question"), new TypeWrapper<PreachQuestionListItem>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'item' in class 'ChildQuestionListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
