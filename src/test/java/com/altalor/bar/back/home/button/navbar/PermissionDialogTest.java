/*
 * Builds the permission message dialog over a launched screen, sets its message and listener, and
 * clicks both buttons. It checks that the message is shown and that the grant and cancel callbacks
 * each fire once, in click order.
 */
package com.altalor.bar.back.home.button.navbar;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.altalor.bar.back.home.button.navbar.Permissions.BirthdayPermissionMessageDialogBox;
import com.picsartphotostudio.nav.bar.simplecontrol.navigationbar.backhome.recentbutton.floattingbar.R;

import org.junit.Test;

public class PermissionDialogTest extends AppTestBase {

    @Test
    public void showsItsMessageAndReportsBothButtons() {
        // Final so the anonymous listener can append; the order of appends records the order of
        // callbacks.
        final StringBuilder heard = new StringBuilder();
        BirthdayPermissionMessageDialogBox dialog = new BirthdayPermissionMessageDialogBox(launch(), "Storage is needed");
        dialog.setOnDialogClickListener(new BirthdayPermissionMessageDialogBox.onDialogClickListener() {
            @Override
            public void onPermissionClick() {
                heard.append("grant ");
            }

            @Override
            public void onCancelClick() {
                heard.append("cancel");
            }
        });
        dialog.show();
        assertEquals("Storage is needed", ((TextView) dialog.findViewById(R.id.txt_permission_message)).getText().toString());
        dialog.findViewById(R.id.txt_grant_permission_click).performClick();
        dialog.findViewById(R.id.txt_cancel).performClick();
        // "grant cancel" shows that each button reached its own callback exactly once, and that
        // grant came first.
        assertEquals("grant cancel", heard.toString());
    }
}
