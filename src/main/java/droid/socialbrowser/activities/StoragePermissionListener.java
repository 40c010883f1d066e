/*
 * Dialog button handler that closes the dialog and then asks the system for write-external-storage
 * permission on behalf of the fragment's activity.
 */
package droid.socialbrowser.activities;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class StoragePermissionListener implements DialogInterface.OnClickListener {
    final WebsiteFragment fragment;

    StoragePermissionListener(WebsiteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The answer reaches the activity's permission-result callback under
        // storagePermissionRequestCode.
        ActivityCompat.requestPermissions(fragment.activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                fragment.storagePermissionRequestCode);
    }
}
