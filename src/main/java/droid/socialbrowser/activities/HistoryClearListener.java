/*
 * Dialog button handler that sends HISTORY_DELETE_ALL, with a null site, to the History screen's
 * view model. It does not dismiss the dialog itself.
 */
package droid.socialbrowser.activities;

import android.content.DialogInterface;

import app.constants.SiteDbAction;

class HistoryClearListener implements DialogInterface.OnClickListener
{
    final History history;

    HistoryClearListener(History history)
    {
        this.history = history;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        history.viewModel.dispatchSiteAction(null, SiteDbAction.HISTORY_DELETE_ALL);
    }
}
