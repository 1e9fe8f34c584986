/*
 * Shows a dialog with a caller-supplied permission message and two tappable texts, grant and
 * cancel. The constructor only stores the message, and onCreate inflates the layout, finds the
 * views, sets the text and wires both clicks. Each click reads the listener field when the tap
 * happens, so the listener can be registered before or after the dialog is shown.
 */
package com.altalor.bar.back.home.button.navbar.Permissions;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;

public class BirthdayPermissionMessageDialogBox extends Dialog {



    public TextView txtPermissionMessage, txtGrantPermissionClick, txtCancel;
    public String message;


    /**
     * Stays null until setOnDialogClickListener is called; taps are then ignored.
     */
    public onDialogClickListener mOnDialogClickListener;

    // Interface to be implemented by the class using the custom dialog
    public interface onDialogClickListener {
        void onPermissionClick();

        void onCancelClick();


    }

    // Constructor of custom dialog class
    public BirthdayPermissionMessageDialogBox(Context context, String message) {
        super(context);
        // Kept until onCreate puts it into the message view.
        this.message = message;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthdaypermission_message_dialog);

        txtPermissionMessage = findViewById(R.id.txt_permission_message);
        txtGrantPermissionClick = findViewById(R.id.txt_grant_permission_click);
        txtCancel = findViewById(R.id.txt_cancel);


        txtPermissionMessage.setText(message);

        txtGrantPermissionClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither handler dismisses the dialog, so closing it is left to the listener.
                if (mOnDialogClickListener != null)
                    mOnDialogClickListener.onPermissionClick();
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogClickListener != null)
                    mOnDialogClickListener.onCancelClick();
            }
        });


    }


    // Function to register the listener for dialog
    public void setOnDialogClickListener(onDialogClickListener onDialogClickListener) {
        // Replaces any earlier listener, and passing null turns both buttons off.
        mOnDialogClickListener = onDialogClickListener;
    }


}
