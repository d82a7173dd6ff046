/*
 * Fills QuestionDetailActivity's questionListItem from the launching intent. It looks up a
 * SerializationService through ARouter and, when one exists, parses the intent's "question" string
 * extra into a PreachQuestionListItem. Without a service the field is left unset and only an error
 * is logged.
 */
package tv.torridex.recruit.ui.activity.message;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.bean.preach.PreachQuestionListItem;

public class QuestionDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuestionDetailActivity substitute = (QuestionDetailActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type, so the parser receives
      // PreachQuestionListItem as its target.
      substitute.questionListItem = serializationService.<PreachQuestionListItem>parseObject(substitute.getIntent().getStringExtra("question"), new TypeWrapper<PreachQuestionListItem>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'questionListItem' in class 'QuestionDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
