/*
 * Lets ARouter turn objects into JSON and back by registering a SerializationService at
 * "/service/json". Every conversion, Class-based or Type-based, is delegated to JsonUtils.
 */
package tv.torridex.recruit.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;

import java.lang.reflect.Type;

import tv.torridex.recruit.common.util.JsonUtils;

@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {

    public JsonServiceImpl() {
    }

    @Override
    public <T> T json2Object(String text, Class<T> clazz) {
        return JsonUtils.parseObject(text, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JsonUtils.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return JsonUtils.parseObject(input, clazz);
    }

    /**
     * Nothing needs setting up, because JsonUtils does all the work.
     */
    @Override
    public void init(Context context) {

    }

}
