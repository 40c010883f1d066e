/*
 * A TextWatcher on WebsiteView's search field that ignores the before and during callbacks and
 * shows the clear button after every edit.
 */
package droid.socialbrowser.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of WebsiteView's search bar once its text is edited.
 */
class WebsiteSearchTextWatcher implements TextWatcher {

    final WebsiteView view;

    WebsiteSearchTextWatcher(WebsiteView websiteView)
    {
        this.view = websiteView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Runs after any change, even one that empties the field; nothing here hides the button
        // again.
        view.clearEditTextButton.setVisibility(View.VISIBLE);
    }
}
