/*
 * Holds one key and value pair with its id, all as strings, and each setter returns this so a
 * setting can be filled in by chaining calls.
 */
package tv.torridex.recruit.bean;

public class SystemSetting {
    private String id;
    private String key;
    private String value;

    public String getId() {
        return id;
    }

    public SystemSetting setId(String id) {
        this.id = id;
        return this;
    }

    public String getKey() {
        return key;
    }

    public SystemSetting setKey(String key) {
        this.key = key;
        return this;
    }

    public String getValue() {
        return value;
    }

    public SystemSetting setValue(String value) {
        this.value = value;
        return this;
    }
}
