package tv.torridex.recruit.bean.city;

import java.util.List;

/**
 * 城市 of province.json, with its districts.
 */
public class City {

    private String name;

    private List<String> area;

    public String getName() {
        return name;
    }

    public List<String> getArea() {
        return area;
    }
}
