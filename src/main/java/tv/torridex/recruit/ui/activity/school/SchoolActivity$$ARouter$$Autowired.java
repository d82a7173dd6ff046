/*
 * Fills SchoolActivity's school and coSchool fields by parsing the JSON strings in the launching
 * intent's "obj" and "coObj" extras. inject looks up ARouter's SerializationService on every call.
 * If none is registered, neither field is set and one error is logged for each field.
 */
package tv.torridex.recruit.ui.activity.school;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.bean.school.CoSchool;
import tv.torridex.recruit.bean.school.School;

public class SchoolActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SchoolActivity substitute = (SchoolActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the School type at runtime, so parseObject builds
      // that class. The coSchool step below does the same for CoSchool.
      substitute.school = serializationService.parseObject(substitute.getIntent().getStringExtra("obj"), new TypeWrapper<School>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'school' in class 'SchoolActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      substitute.coSchool = serializationService.parseObject(substitute.getIntent().getStringExtra("coObj"), new TypeWrapper<CoSchool>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'coSchool' in class 'SchoolActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
