/*
 * Holds one lazily created instance that wraps the default shared preferences and a single editor
 * opened once in init. init must run before getPrefs, getEditor or commit; until then the prefs
 * and editor fields are null. Callers stage changes on the shared editor and then call commit,
 * which writes them synchronously.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsManager {

    private  SharedPreferences.Editor editor;
    private  Context context;
    private static PrefsManager instance;
    private SharedPreferences prefs;

    private PrefsManager() { }

    public static PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public  void commit()
    {
      editor.commit();
    }

    public  SharedPreferences.Editor getEditor() {
        return editor;
    }
}
