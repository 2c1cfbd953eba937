/*
 * Holds two int settings and a boolean, filled either one by one through setters or all at once by
 * the three-argument constructor; no range is enforced on any value.
 */
package com.Garbemex.AppObjects;

public class Setting {

    private int fontsize;
    private int screenbrightness;
    private boolean autoplay;

    public Setting() {
    }

    /**
     * The brightness parameter is stored in the screenbrightness field.
     */
    public Setting(int fontsize, int brightness, boolean autoplay) {
        this.fontsize = fontsize;
        this.screenbrightness = brightness;
        this.autoplay = autoplay;
    }


    public int getFontsize() {
        return fontsize;
    }

    public void setFontsize(int fontsize) {
        this.fontsize = fontsize;
    }

    public int getScreenbrightness() {
        return screenbrightness;
    }

    public void setScreenbrightness(int screenbrightness) {
        this.screenbrightness = screenbrightness;
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

}
