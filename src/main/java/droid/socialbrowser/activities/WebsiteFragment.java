/*
 * A tab fragment that newInstance creates with a url and tag stored in its arguments. onCreate
 * reads them back, and onCreateView loads the url into a WebView with JavaScript on. onAttach
 * needs the host context to implement OnFragmentInteractionListener, and several methods cast the
 * activity to WebsiteView, so the fragment only works inside WebsiteView. PageClient reports each
 * finished page to the host and to its history. Long-pressing an image adds a save item, and
 * ImageTask copies an image URL into a file under imageDirectory, then reports the result in a
 * toast.
 */
package droid.socialbrowser.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.s.droid.sbrowser.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One tab of WebsiteView: a web page with pull to refresh and a menu to save a long-pressed image.
 */
public class WebsiteFragment extends Fragment {

    /**
     * What a tab tells its WebsiteView: the title and url of the page it has loaded.
     */
    public interface OnFragmentInteractionListener {
        void updateTabInfo(String tag, String name, String url);
    }

    /**
     * Argument keys: newInstance writes them and onCreate reads them, so both must use the same
     * constants.
     */
    private static final String ARG_URL = "url";
    private static final String ARG_TAG = "tag";

    WebView webView;
    Context context;
    Activity activity;
    File imageDirectory;
    final int storagePermissionRequestCode = 7;
    private String url;
    private String tag;
    private SwipeRefreshLayout swipeRefresh;
    private OnFragmentInteractionListener listener;

    /**
     * The values go into the arguments Bundle and not into fields, so they are still there when
     * the system re-creates the fragment.
     */
    public static WebsiteFragment newInstance(String url, String tag) {
        WebsiteFragment fragment = new WebsiteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The value is taken after super.onAttach, so it is the host; goBack and PageClient later
        // cast it to WebsiteView.
        this.activity = getActivity();
        // The cast throws ClassCastException if the host does not implement the interface.
        this.listener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment was made through newInstance, because getArguments is null
        // otherwise.
        url = getArguments().getString(ARG_URL);
        tag = getArguments().getString(ARG_TAG);
        // A "Social Wing" folder under the public Pictures directory; it is not created here,
        // because createImageFile makes it when the first image is saved.
        imageDirectory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Social Wing");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_website, container, false);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        webView = view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links load inside this WebView and do not start another app,
        // and each finished page reaches PageClient.
        webView.setWebViewClient(new PageClient());
        // Without this, a long press never reaches onCreateContextMenu.
        registerForContextMenu(webView);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        // The load starts only after the client and refresh listener are set, so the first page
        // finish is reported too.
        webView.loadUrl(url);
        return view;
    }

    /**
     * Offers to save an image that was long-pressed in the page.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        WebView.HitTestResult result = webView.getHitTestResult();
        // IMAGE_TYPE is a plain image and SRC_IMAGE_ANCHOR_TYPE is an image inside a link; any
        // other long press gets an empty menu.
        if (result != null && (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            menu.setHeaderTitle("Image");
            menu.add("Save image").setOnMenuItemClickListener(new ImageDownloadListener(this, result));
        }
    }

    /**
     * Walks back in the page's history; with none left, WebsiteView asks to close all tabs.
     */
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            ((WebsiteView) activity).confirmCloseAllTabs();
        }
    }

    public void goForward() {
        // Does nothing when there is no forward history.
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    public void pauseWebView() {
        webView.onPause();
    }

    public void resumeWebView() {
        webView.onResume();
    }

    void showNoInternetDialog() {
        // Stops the spinner first, so a failed pull to refresh does not keep spinning under the
        // dialog.
        swipeRefresh.setRefreshing(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("No Internet connection!");
        builder.setMessage("Seems that you don't have internet connection!");
        builder.setPositiveButton("Reload", new ReloadClickListener(this));
        builder.setNegativeButton("Cancel", new NegativeClickListener(this));
        builder.show();
    }

    boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Explains why the storage permission is needed; StoragePermissionListener then asks for it.
     */
    void requestStoragePermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("Permission needed");
        builder.setMessage("Saving images needs the permission to write to storage.");
        builder.setPositiveButton("OK", new StoragePermissionListener(this));
        builder.setNegativeButton("Cancel", new CancelDialogListener(this));
        builder.show();
    }

    /**
     * A new, empty JPEG file in the given folder, named by the current time.
     */
    File createImageFile(File directory) throws IOException {
        // The exists check comes first, so an existing folder is reused; if mkdirs fails, the
        // IOException reaches ImageTask's catch and ends as false.
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        // Example: a save at 08:00:00 on a day whose digits read 20261216 gives a name like
        // IMG_20261216_080000_<random digits>.jpg, because createTempFile inserts the digits. Two
        // saves in the same second therefore still get different files.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return File.createTempFile("IMG_" + time + "_", ".jpg", directory);
    }

    void showLongToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Downloads the image at a URL into imageDirectory.
     */
    class ImageTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... urls) {
            // Resources open in order, so a URL that fails to open never creates an empty file,
            // and try-with-resources closes both streams.
            try (InputStream in = new URL(urls[0]).openStream();
                 OutputStream out = new FileOutputStream(createImageFile(imageDirectory))) {
                byte[] buffer = new byte[8192];
                // Copies 8 KB at a time until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return true;
            } catch (Exception e) {
                // Every exception, network, file or runtime, becomes false and so shows the error
                // toast.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            // Runs on the main thread after doInBackground, so it can show the toast.
            showLongToast(saved ? "Image Downloaded successfully. Check in Social Wing folder."
                    : "Some error has occurred in downloading image.Try again");
        }
    }

    /**
     * Tells WebsiteView the loaded page's title and url, and records the page in history.
     */
    private class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String pageUrl) {
            super.onPageFinished(view, pageUrl);
            swipeRefresh.setRefreshing(false);
            // Each finished load renames the tab and adds a history entry, so a reload adds
            // another entry.
            listener.updateTabInfo(tag, view.getTitle(), pageUrl);
            ((WebsiteView) activity).addHistory(view.getTitle(), pageUrl);
        }
    }
}
