package app.constants;

/**
 * Defines order in which items will show.
 */
public enum SortMode {
    /**
     * Declaration order fixes ordinal(), so reordering changes any ordinal-based value.
     */
    MOST_USED,
    RECENT_USED
}
