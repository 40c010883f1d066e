package droid.socialbrowser.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.s.droid.sbrowser.R;

/**
 * Settings click handler that collapses or expands a section by toggling a label and a panel
 * together and swapping the arrow icon to match.
 */
class SettingsArrowToggleListener implements View.OnClickListener {

    final Settings settings;
    final TextView label;
    final ImageView arrow;
    final View panel;

    SettingsArrowToggleListener(Settings settings, TextView label, ImageView arrow, View panel)
    {
        this.settings = settings;
        this.label = label;
        this.arrow = arrow;
        this.panel = panel;
    }

    public void onClick(View v)
    {
        // Only the label's visibility decides the state. If the label is visible and the panel is
        // hidden, one click hides both. An INVISIBLE label counts as hidden and is shown on the
        // next click.
        if(label.getVisibility() == View.VISIBLE)
        {
            // The down arrow marks the collapsed state and the up arrow the expanded one.
            arrow.setImageResource(R.drawable.down_arrow_grey);
            label.setVisibility(View.GONE);
            panel.setVisibility(View.GONE);
        }
        else
        {
            arrow.setImageResource(R.drawable.up_arrow_grey);
            label.setVisibility(View.VISIBLE);
            panel.setVisibility(View.VISIBLE);
        }
    }
}
