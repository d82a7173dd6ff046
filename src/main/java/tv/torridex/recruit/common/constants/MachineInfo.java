package tv.torridex.recruit.common.constants;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

import tv.torridex.recruit.common.util.JsonUtils;

/**
 * 设备信息, sent with the start of a live push so the server knows what streams.
 */
public class MachineInfo {

    /**
     * JSON of the maker, model, Android release and app version.
     */
    public static String getMachineInfo(Context context) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("brand", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("os", "Android " + Build.VERSION.RELEASE);
        info.put("sdk", Build.VERSION.SDK_INT);
        try {
            info.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return JsonUtils.toJson(info);
    }
}
