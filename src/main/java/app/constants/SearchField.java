/*
 * Four field keys; getLabel returns each constant's declared name, such as URL.
 */
package app.constants;

public enum SearchField {
    TYPE,
    TITLE,
    URL,
    SEARCHED_TEXT;

    public String getLabel() {
        return super.toString();
    }
}
