// Stand-in for the colour picker library (com.flask.colorpicker): told of each colour chosen.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
