// Stand-in for the colour picker library (com.flask.colorpicker), which no registry here serves.
// Only the wheel type that the app names is kept; the stand-in dialog lists colours instead.
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER
    }
}
