// Stand-in for XUI's TimePickerType: which fields the time picker asks for.
package com.xuexiang.xui.widget.picker.widget.configure;

public enum TimePickerType {
    /** Year, month, day (the picker's default). */
    DEFAULT,
    /** Year, month, day, hour, minute. */
    DATE
}
