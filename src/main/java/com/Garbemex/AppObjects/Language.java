/*
 * Stores two ints and two strings for one entry, each read and written through its own getter and
 * setter with no checks or derived values.
 */
package com.Garbemex.AppObjects;

public class Language {
    /**
     * Both int fields read as 0 and both string fields as null until their setters are called.
     */
    private int Lang_ID;
    private int Lang_update;
    private String smapleText;
    private String Lang_Name;

    public String getSmapleText() {
        return smapleText;
    }

    public void setSmapleText(String smapleText) {
        this.smapleText = smapleText;
    }

    public int getLang_ID() {
        return Lang_ID;
    }

    public void setLang_ID(int lang_ID) {
        Lang_ID = lang_ID;
    }

    public int getLang_update() {
        return Lang_update;
    }

    public void setLang_update(int lang_update) {
        Lang_update = lang_update;
    }

    public String getLang_Name() {
        return Lang_Name;
    }

    public void setLang_Name(String lang_Name) {
        Lang_Name = lang_Name;
    }
}
