// Stand-in for the colour picker library (com.flask.colorpicker), which no registry here serves.
// A small working colour dialog: under its title it lists `density` colours around the hue
// circle, plus the initial colour when it is not one of them, with the initial colour selected.
// A choice reports to the OnColorSelectedListener, OK hands the chosen colour to the
// ColorPickerClickListener, and the negative button closes.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an AlertDialog whose single-choice list holds `density` hues evenly spaced around the
 * circle, plus the initial colour. The item and OK handlers read the colour array and selection
 * that build fills in.
 */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private int initialColor;
    private int density = 8;
    private int selectedColor;
    private OnColorSelectedListener onColorSelectedListener;
    private Integer[] colors;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    /**
     * The wheel type is ignored in this stub, unlike the library, where it chooses how the colour
     * wheel is drawn.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(dialog, selectedColor, colors);
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < density; i++) {
            list.add(Color.HSVToColor(new float[]{360f * i / density, 1f, 1f}));
        }
        if (!list.contains(initialColor)) {
            list.add(0, initialColor);
        }
        colors = list.toArray(new Integer[0]);
        selectedColor = initialColor;
        CharSequence[] items = new CharSequence[colors.length];
        for (int i = 0; i < colors.length; i++) {
            SpannableString item = new SpannableString(String.format("\u2588\u2588\u2588\u2588  #%08X", colors[i]));
            item.setSpan(new ForegroundColorSpan(colors[i]), 0, 4, 0);
            items[i] = item;
        }
        builder.setSingleChoiceItems(items, list.indexOf(initialColor), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedColor = colors[which];
                if (onColorSelectedListener != null) {
                    onColorSelectedListener.onColorSelected(selectedColor);
                }
            }
        });
        return builder.create();
    }
}
