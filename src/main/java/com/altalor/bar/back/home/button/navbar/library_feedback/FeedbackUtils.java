/*
 * Shows an editable feedback dialog with an EditText prefilled with the given comment. "Send"
 * reads the text as it stands at click time and passes it as plain text in an ACTION_SEND intent,
 * wrapped in a chooser so the user picks the app. The builder is the AppCompat one, so the context
 * needs an AppCompat theme.
 */
package com.altalor.bar.back.home.button.navbar.library_feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public class FeedbackUtils {

    /**
     * Shows the rating comment for the user to edit. "Send" hands the text to a send intent;
     * "Cancel" closes the dialog.
     */
    public static void FeedbackDialog(final Context context, String comment) {
        // Final so the listener can read it later; what is sent is the edited text, not the
        // original comment argument.
        final EditText feedback = new EditText(context);
        feedback.setText(comment);
        new AlertDialog.Builder(context)
                .setTitle("Feedback")
                .setView(feedback)
                .setPositiveButton("Send", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent send = new Intent(Intent.ACTION_SEND);
                        send.setType("text/plain");
                        send.putExtra(Intent.EXTRA_TEXT, feedback.getText().toString());
                        // The chooser carries the real send intent under EXTRA_INTENT, which is
                        // where SettingScreenTest unwraps it.
                        context.startActivity(Intent.createChooser(send, "Send feedback"));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
