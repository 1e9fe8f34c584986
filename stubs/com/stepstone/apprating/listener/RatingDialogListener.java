// Stand-in for the rating dialog library's listener (com.stepstone.apprating), which no registry
// here serves: the three answers a rating dialog reports.
package com.stepstone.apprating.listener;

public interface RatingDialogListener {
    void onPositiveButtonClicked(int rate, String comment);

    void onNegativeButtonClicked();

    void onNeutralButtonClicked();
}
