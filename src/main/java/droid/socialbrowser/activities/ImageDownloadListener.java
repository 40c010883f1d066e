/*
 * Context-menu handler that saves the image under a long-pressed WebView spot. An inline data URI
 * is decoded here and written to a new file as JPEG; any other URL is handed to the fragment's
 * ImageTask. Without storage permission it only requests it.
 */
package droid.socialbrowser.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.MenuItem;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageDownloadListener implements MenuItem.OnMenuItemClickListener {
    final WebsiteFragment fragment;
    final WebView.HitTestResult result;

    ImageDownloadListener(WebsiteFragment fragment,
                          WebView.HitTestResult result){
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if (fragment.hasStoragePermission()) {
            String imageUrl = result.getExtra();
            byte[] imageByteArray;
            String base64Image;
            if (imageUrl != null && imageUrl.startsWith("data")) {
                // The payload follows the first comma, e.g. "data:x,AB" splits into "data:x" and
                // "AB", and index 1 is used.
                String[] dataToImage = imageUrl.split(",");
                // With no comma there is no payload, so nothing is saved and no toast is shown.
                if (dataToImage.length > 1) {
                    try {
                        base64Image = dataToImage[1];
                        // Malformed base64 makes decode throw IllegalArgumentException, which the
                        // catch below turns into the error toast.
                        imageByteArray = Base64.decode(base64Image, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
                        if (bitmap == null) throw new IOException("The data is not an image");
                        File image = fragment.createImageFile(fragment.imageDirectory);
                        FileOutputStream fileOutputStream =
                                new FileOutputStream(image);
                        // Re-encoding at quality 100 stores the image as JPEG whatever its source
                        // format, so any transparency is dropped.
                        bitmap.compress(Bitmap.CompressFormat.JPEG,
                                100, fileOutputStream);
                        fileOutputStream.close();
                        fragment.showLongToast("Image Downloaded successfully. Check in Social Wing folder.");
                    } catch (IOException | IllegalArgumentException e) {
                        e.printStackTrace();
                        fragment.showLongToast("Some error has occurred in downloading image.Try again");
                    }
                }
            } else {
                fragment.new ImageTask().execute(imageUrl);
            }
        } else {
            fragment.requestStoragePermission();
        }
        // Returning false does not consume the click, so the menu's other click handling still
        // runs.
        return false;
    }
}
