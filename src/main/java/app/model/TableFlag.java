/*
 * Immutable pair of a tag and an int visibility value; toString prints them under the labels tag
 * and isShown for debugging.
 */
package app.model;

public class TableFlag {
    private String tag;
    private int visible;

    public TableFlag(String tag, int visible){
        this.tag = tag;
        this.visible = visible;
    }

    public int getVisible() {
        return visible;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "TableIsShownTag{" +
                "tag='" + tag + '\'' +
                ", isShown=" + visible +
                '}';
    }
}
