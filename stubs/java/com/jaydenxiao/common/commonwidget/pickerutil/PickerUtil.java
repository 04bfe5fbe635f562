// Stand-in for the common MVP library's PickerUtil: position of a picked item.
package com.jaydenxiao.common.commonwidget.pickerutil;

import java.util.List;

public class PickerUtil {
    public static int getIndex(List<String> items, String item) {
        return items.indexOf(item);
    }
}
