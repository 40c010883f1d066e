package droid.socialbrowser.activities;

import android.content.DialogInterface;

import app.util.AppUtils;

class ReloadClickListener implements DialogInterface.OnClickListener {
    final WebsiteFragment activity;

    ReloadClickListener(WebsiteFragment activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Same check as RefreshListener: reload only when online, otherwise reopen the no-internet
        // dialog.
        if (AppUtils.isNetworkAvailable(activity.context)) {
            activity.webView.reload();
        } else {
            activity.showNoInternetDialog();
        }
    }
}
