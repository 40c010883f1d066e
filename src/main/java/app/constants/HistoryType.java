package app.constants;

/**
 * Type of item in history.
 */
public enum HistoryType {
    SITE,
    SEARCHED_TEXT;

    /**
     * Still returns the plain constant name, so SITE gives "SITE".
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
