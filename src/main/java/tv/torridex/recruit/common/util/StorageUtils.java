/*
 * Tells whether external storage is mounted by comparing the platform's reported storage state
 * with the mounted constant; the class only holds static helpers.
 */
package tv.torridex.recruit.common.util;

import android.os.Environment;

/**
 * 外部存储卡的相关工具类
 */
public class StorageUtils {

    private StorageUtils() {
    }

    /**
     * 获取外部存储卡是否可用
     *
     * @return true --- 可用  false --- 不可用
     */
    public static boolean isMounted() {
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        return sdCardExist;
    }

}
