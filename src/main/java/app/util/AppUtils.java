/*
 * Static helpers shared by the app's screens: hiding or toggling the soft keyboard, reading a
 * version label, checking whether the device's country is in a fixed European list, checking
 * connectivity, launching store, share, email and feedback screens, showing several alert dialogs,
 * and sorting site records. Every method keeps no state and acts on the Context or Activity the
 * caller passes in. The dialogs wire their buttons to the small listener classes in this package.
 * sortRecords picks one of the four record comparators by an integer code. showWhatsNew builds its
 * top entry from getVersionName.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.s.droid.sbrowser.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.constants.HistoryType;
import app.constants.SearchField;
import com.dorvivia.socialbrowser.db.SiteWithClicks;
import droid.socialbrowser.activities.HomepageActivity;
import droid.socialbrowser.activities.WebsiteView;

public class AppUtils {

    /**
     * Does nothing for a null activity, and any exception from the input service is swallowed, so
     * a failure here never reaches the caller.
     */
    public static void hideKeyboard(Activity context) {
        try {
            if (context != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = context.getCurrentFocus();
                // With nothing focused, a new View that is not attached to any window is used only
                // to supply a token to the hide call.
                if (view == null) {
                    view = new View(context);
                }
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Unlike hideKeyboard, this needs a non-null activity. SHOW_FORCED makes the toggle open the
     * keyboard even when no field asked for it, and a second call closes it.
     */
    public static void toggleKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Returns the package's versionName cut at its first hyphen, with "V " in front, so "3.2-beta"
     * becomes "V 3.2". Returns null if the package lookup throws NameNotFoundException.
     */
    public static String getVersionName(final Context context) {
        String versionName = null;
        try {
            versionName = "V " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName.split("-")[0];
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The country comes from the SIM, then the network, then the default locale. Each later source
     * is used only when the earlier one returned null or an empty code.
     */
    public static boolean isEuUser(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCodeValue = null;
        if (tm != null) {
            countryCodeValue = tm.getSimCountryIso();
        }
        if (TextUtils.isEmpty(countryCodeValue)) {
            if (tm != null) {
                countryCodeValue = tm.getNetworkCountryIso();
            }
            if (TextUtils.isEmpty(countryCodeValue)) {
                countryCodeValue = Locale.getDefault().getCountry();
            }
        }
        // Thirty-two upper-case ISO codes. Besides EU members the list also holds GB, CH, NO, IS
        // and LI, so true means any of these.
        final List<String> eUCountryList = Arrays.asList("BE", "GR","LT","PT","BG","ES","LU","RO","CZ","FR","HU","SI","DK","HR","MT","SK","DE","IT","NL","FI","EE","CY","AT","SE","IE","LV","PL","GB","CH","NO","IS","LI");
        // Telephony sources give lower-case codes such as "de", so the code is upper-cased before
        // the lookup. An empty locale country matches nothing and yields false.
        return eUCountryList.contains(countryCodeValue.toUpperCase());
    }

    /**
     * Returns true only when a context, a connectivity service and an active network all exist and
     * that network reports it is connected. Any missing piece gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isConnectedToNetwork = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    isConnectedToNetwork = true;
                }
            }
        }
        return isConnectedToNetwork;
    }

    /**
     * Tries the store app's market scheme first. If no activity handles it, falls back to the
     * store web page for the same package id.
     */
    public static void openPlayStore(Context context) {
        String appPackageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Offers a fixed promotional text, ending in the store web link for this package, through the
     * system chooser.
     */
    public static void shareApp(Context application) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Surf across all social networking apps without installing their app, with this ultra lite social media app which is less than 1.5 MB in size and completely ad free now. Check this out here: \nhttps://play.google.com/store/apps/details?id=" + application.getPackageName());

        application.startActivity(Intent.createChooser(share, "Share App via"));
    }

    /**
     * The layout is inflated with no parent because the dialog supplies its own container. The OK
     * button cancels the dialog.
     */
    public static void showAppInfoDialog(Context context) {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.z_app_information, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);

        alertDialogBuilder.setTitle("App Information");

        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder
                .setPositiveButton("OK", new CancelDialogAltListener());

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    public static void showErrorToast(Context context) {
        Toast.makeText(context, "Something went wrong. Please try again later after restarting the app", Toast.LENGTH_LONG).show();
    }

    /**
     * The same title and form URL reach the page either way. On the home screen they go straight
     * to openSite; otherwise they travel as four string extras to a new WebsiteView, so both
     * branches must change together.
     */
    public static void openFeedback(Context context) {
        if (context instanceof HomepageActivity) {
            ((HomepageActivity)context).openSite(String.valueOf(HistoryType.SITE), "Social Wing - Feedback", "https://feedback.example/form", "");
        } else {
            Intent intent = new Intent(context, WebsiteView.class);
            intent.putExtra(String.valueOf(SearchField.TYPE), String.valueOf(HistoryType.SITE));
            intent.putExtra(String.valueOf(SearchField.TITLE), "Social Wing - Feedback");
            intent.putExtra(String.valueOf(SearchField.URL), "https://feedback.example/form");
            intent.putExtra(String.valueOf(SearchField.SEARCHED_TEXT), "");
            context.startActivity(intent);
        }
    }

    /**
     * The first entry shows the running version from getVersionName and the next two use fixed
     * labels. Each details text comes from string resources, and builder.show() both creates and
     * displays the dialog.
     */
    public static void showWhatsNew(Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle("What's New ?");

        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.z_whats_new, null);

        TextView versionName1 = promptsView.findViewById(R.id.versionName1);
        TextView versionDetails1 = promptsView.findViewById(R.id.versionDetails1);
        TextView versionName2 = promptsView.findViewById(R.id.versionName2);
        TextView versionDetails2 = promptsView.findViewById(R.id.versionDetails2);
        TextView versionName3 = promptsView.findViewById(R.id.versionName3);
        TextView versionDetails3 = promptsView.findViewById(R.id.versionDetails3);

        versionName1.setText(getVersionName(context));
        versionDetails1.setText(context.getResources().getString(R.string.versionDetails1));
        versionName2.setText("V 3.1");
        versionDetails2.setText(context.getResources().getString(R.string.versionDetails2));
        versionName3.setText("V 3.0");
        versionDetails3.setText(context.getResources().getString(R.string.versionDetails3));

        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder
                .setPositiveButton("OK", new DismissDialogAltListener());

        alertDialogBuilder.show();
    }

    public static void sendEmail(Context context) {
        // SENDTO with a mailto URI limits handlers to mail apps. If none is installed,
        // resolveActivity returns null and the method silently does nothing.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto: contact@mail.example")); // only email apps should handle this
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Social Wing - Enquiry");
        if (emailIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(emailIntent);
        }
    }

    /**
     * Retry performs a click on the given view, so that view's own click handler reruns whatever
     * failed; the view must be non-null when Retry is pressed. Because the dialog cannot be
     * cancelled, only one of its two buttons closes it.
     */
    public static void showNoInternetDialog(Context context, Activity activity, View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);

        alertDialogBuilder.setTitle("No Internet connection!");

        alertDialogBuilder.setMessage("Seems that you don't have internet connection!");
        alertDialogBuilder
                .setPositiveButton("Retry", new ViewClickListener(view));
        alertDialogBuilder.setNegativeButton("No need", new CancelDialogListener());

        alertDialogBuilder.setCancelable(false);

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    public static void showProDialog(Context context) {

        AlertDialog.Builder proDialogBuilder = new AlertDialog.Builder(context);
        proDialogBuilder.setMessage("You are already a Pro user. You won't see any Ads in this app for lifetime!");

        proDialogBuilder.setPositiveButton("OK", new DismissDialogListener());

        proDialogBuilder.show();
    }

    /**
     * Sorts the list in place and returns the same list. Code 0 sorts by clicks, most first; 1 by
     * name in String order; 2 by updatedOn, newest first; 3 by priority, highest first. Any other
     * code leaves the order unchanged.
     */
    public static List<SiteWithClicks> sortRecords(int sortBy, List<SiteWithClicks> listToSort) {
        switch (sortBy) {
            case 0:
                Collections.sort(listToSort, new RecordCountComparator());
                break;
            case 1:
                Collections.sort(listToSort, new RecordNameComparator());
                break;
            case 2:
                Collections.sort(listToSort, new RecordTimeComparator());
                break;
            case 3:
                Collections.sort(listToSort, new RecordRankComparator());
                break;
        }
        return listToSort;
    }

    /**
     * Uses the same market-then-web fallback as openPlayStore, but for any package id the caller
     * passes.
     */
    public static void openPlayStoreApp(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
