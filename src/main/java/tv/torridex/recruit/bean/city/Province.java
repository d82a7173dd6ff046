/*
 * Holds one province's name and its list of cities, each city with its own districts.
 */
package tv.torridex.recruit.bean.city;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省份 of province.json (assets), shown by its name in the pickers.
 */
public class Province implements IPickerViewData {

    private String name;

    private List<City> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCity() {
        return city;
    }

    public void setCity(List<City> city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        // The picker library calls this to label each row.
        return name;
    }
}
