/*
 * Dialog button handler that reloads WebsiteFragment's WebView when a network is available and
 * otherwise shows the fragment's no-internet dialog again.
 */
package droid.socialbrowser.activities;

import android.content.DialogInterface;

import app.util.AppUtils;

class ReloadClickListener implements DialogInterface.OnClickListener {
    final WebsiteFragment fragment;

    ReloadClickListener(WebsiteFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppUtils.isNetworkAvailable(fragment.context)) {
            fragment.webView.reload();
        } else {
            fragment.showNoInternetDialog();
        }
    }
}
