/*
 * Describes one search row with a heading text, a row text, two int indexes and an isHeading flag,
 * each set and read through its own accessor; the class keeps no link between the flag and the
 * other fields.
 */
package com.Garbemex.AppObjects;

public class SearchWord {
    private String HeadingText;
    private String rowText;
    /**
     * Both indexes start at 0, so an index that was never set cannot be told apart from a real
     * first position.
     */
    private int headingindex;
    private int subindex;
    private boolean isHeading;

    public String getHeadingText() {
        return HeadingText;
    }

    public void setHeadingText(String headingText) {
        HeadingText = headingText;
    }

    public int getHeadingindex() {
        return headingindex;
    }

    public void setHeadingindex(int headingindex) {
        this.headingindex = headingindex;
    }

    public int getSubindex() {
        return subindex;
    }

    public void setSubindex(int subindex) {
        this.subindex = subindex;
    }

    public String getRowText() {
        return rowText;
    }

    public void setRowText(String rowText) {
        this.rowText = rowText;
    }

    public boolean isHeading() {
        return isHeading;
    }

    public void setHeading(boolean heading) {
        isHeading = heading;
    }
}
