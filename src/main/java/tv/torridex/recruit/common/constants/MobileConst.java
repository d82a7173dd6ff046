/*
 * Device manufacturer names, each with its own casing. Plain equals comparisons are
 * case-sensitive, so callers that don't ignore case must match each spelling exactly.
 */
package tv.torridex.recruit.common.constants;

public interface MobileConst {

    String MANUFACTURER_XIAOMI = "Xiaomi";
    String MANUFACTURER_HUAWEI = "Huawei";
    String MANUFACTURER_MEIZU = "Meizu";
    String MANUFACTURER_OPPO = "OPPO";
    String MANUFACTURER_LETV = "Letv";
    String MANUFACTURER_VIVO = "vivo";
    String MANUFACTURER_ZTE = "ZTE";

    String MANUFACTURER_YULONG = "YuLong";
    String MANUFACTURER_LG = "LG";
    String MANUFACTURER_SONY = "Sony";
    String MANUFACTURER_LENOVO = "LENOVO";
    String MANUFACTURER_SAMSUNG = "samsung";

}
