/*
 * Wraps Gson to parse and produce JSON, read asset files as text, convert values to maps and check
 * syntax. Every call goes through gson(), which builds a shared GsonBuilder once under a class
 * lock and then creates a new Gson from it on each call. Doubles therefore always pass through the
 * custom serializer registered there.
 */
package tv.torridex.recruit.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtils {

    // Json处理的引擎
    static GsonBuilder mGsonBuilder;

    private JsonUtils() {
    }

    /**
     * 获取Json引擎
     *
     * @return Json引擎
     */
    public static Gson gson() {
        synchronized (JsonUtils.class) {
            if (mGsonBuilder == null) {
                // Double serialization: NaN becomes 0; infinities and values below 0.01, which
                // includes every negative, are written unchanged; all others are rounded half-up
                // to two decimals. For example, 3.14159 becomes 3.14, but 2.675 becomes 2.67,
                // because BigDecimal(double) keeps the exact binary value, which lies just below
                // 2.675.
                mGsonBuilder = new GsonBuilder().registerTypeAdapter(Double.class, (JsonSerializer<Double>) (src, typeOfSrc, context) -> {
                    if (src.isNaN()) {
                        return new JsonPrimitive(0);
                    }
                    if (src.isInfinite() || src < 0.01) {
                        return new JsonPrimitive(src);
                    }
                    return new JsonPrimitive(new BigDecimal(src).setScale(2, BigDecimal.ROUND_HALF_UP));
                });

            }
        }
        // A new Gson is built on every call, so callers should not rely on it being the same
        // instance.
        return mGsonBuilder.create();
    }

    /**
     * 从Json字符串转换为对象实例
     *
     * @param json  Json字符串
     * @param clazz 对象的Class对象
     * @param <T>   对象的类型
     * @return 对象实例，空Json字符串返回null
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        return gson().fromJson(json, clazz);
    }

    public static <T> T parseObject(String json, Type type) {
        return gson().fromJson(json, type);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        List<T> objectList = new ArrayList<>();
        // The input must be a JSON array, otherwise getAsJsonArray throws. Each element is
        // converted to clazz on its own.
        JsonElement jsonElement = new JsonParser().parse(json);
        JsonArray array = jsonElement.getAsJsonArray();
        for (JsonElement e : array) {
            objectList.add(gson().fromJson(e, clazz));
        }
        return objectList;
    }

    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // Lines are joined without their line breaks. On IOException, whatever was read so far
            // is returned.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Json字符串转换成Map
     *
     * @param jsonStr Json字符串
     * @return 解析后的Map
     */
    public static Map<String, Object> strJson2Map(String jsonStr) {
        // With Map<String, Object>, Gson turns JSON numbers into Double by default, so 5 comes
        // back as 5.0.
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        return gson().fromJson(jsonStr, type);
    }

    public static Map<String, Object> strJson2Map(Object objInstance) {
        // Round-trips through JSON, so Double fields are rounded by the custom serializer before
        // becoming map values.
        String json = gson().toJson(objInstance);
        return strJson2Map(json);
    }

    public static String toJson(Object objInstance){
         return  gson().toJson(objInstance);
    }

    public static boolean isJsonValid(String json) {
        boolean valid = false;
        try {
            // valid is set from the emptiness check before parsing, and a syntax error then
            // overrides it with false.
            valid = !TextUtils.isEmpty(json);
            final Gson gson = gson();
            Type type = new TypeToken<Object>() {
            }.getType();
            gson.fromJson(json, type);
        } catch (JsonSyntaxException ignored) { //thrown when either json is invalid or value being cast is not the right type
            valid = false;
        }
        return valid;
    }


}
