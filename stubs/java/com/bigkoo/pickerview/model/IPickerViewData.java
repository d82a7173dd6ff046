// Stand-in for PickerView's IPickerViewData (not served): an option that gives its own wheel text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
