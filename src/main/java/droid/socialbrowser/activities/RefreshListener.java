/*
 * Swipe-to-refresh handler that reloads WebsiteFragment's WebView when a network is available and
 * otherwise shows the fragment's no-internet dialog.
 */
package droid.socialbrowser.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.AppUtils;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WebsiteFragment fragment;

    RefreshListener(WebsiteFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (AppUtils.isNetworkAvailable(fragment.context)) {
            fragment.webView.reload();
        } else {
            fragment.showNoInternetDialog();
        }
    }
}
