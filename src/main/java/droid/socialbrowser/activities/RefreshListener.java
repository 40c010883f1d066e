package droid.socialbrowser.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.AppUtils;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WebsiteFragment activity;

    RefreshListener(WebsiteFragment activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Reload only when a network is available; otherwise show the no-internet dialog instead
        // of a failed page.
        if (AppUtils.isNetworkAvailable(activity.context)) {
            activity.webView.reload();
        } else {
            activity.showNoInternetDialog();
        }
    }
}
