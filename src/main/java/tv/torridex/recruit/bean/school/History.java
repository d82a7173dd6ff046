/*
 * Holds one name string, read and written through a getter and setter.
 */
package tv.torridex.recruit.bean.school;

public class History {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
