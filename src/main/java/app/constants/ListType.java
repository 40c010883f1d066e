/*
 * Selects which of four item kinds a list adapter holds, inflates and binds.
 */
package app.constants;

public enum ListType {
    SEARCHENGINE,
    SHOW_HIDE_SITES,
    TABS_LIST,
    NAVBAR_ITEMS
};
