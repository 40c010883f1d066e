/*
 * Positive-button handler for HomeAdapter.confirmHide. It turns off the preference for the named
 * section, commits the settings, then removes the row at the position captured when the dialog was
 * built.
 */
package app.home;

import android.content.DialogInterface;

class HideSectionConfirmListener implements DialogInterface.OnClickListener {
    final HomeAdapter adapter;
    final String sectionName;
    final int position;

    HideSectionConfirmListener(HomeAdapter homeAdapter, String sectionName, int position) {
        adapter = homeAdapter;
        this.sectionName = sectionName;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other section name changes no preference, but its row is still removed below.
        if (sectionName.equals("Most used")) {
            adapter.settings.getEditor().putBoolean("enable_mostclicks", false);

        } else if (sectionName.equals("Recent used")) {
            adapter.settings.getEditor().putBoolean("enable_recentclick", false);
        }

        adapter.settings.commit();

        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
    }
}
