/*
 * Carries five strings and a favorite flag. They are filled either by the empty constructor and
 * later setters, or all at once by the six-argument constructor. Every value is then read and
 * written through a plain getter and setter pair with no validation.
 */
package com.Garbemex.AppObjects;

public class FavoriteObj {
    private String nativeLang;
    private String nLang_text;
    private String eng_trans;
    private String eng_audiolink;
    private String translatration;
    private boolean isFav;

    /**
     * Leaves every string null and isFav false until the setters run.
     */
    public FavoriteObj() {
    }

    /**
     * Argument order differs from field order: translatration is the fourth argument and
     * eng_audiolink the fifth, so callers must pass them in that order and not in the order the
     * fields are declared.
     */
    public FavoriteObj(String nativeLang, String nlang_text, String eng_tran, String translatration, String eng_audiolink, boolean isFav) {
        this.nativeLang = nativeLang;
        this.nLang_text = nlang_text;
        this.eng_trans = eng_tran;
        this.eng_audiolink = eng_audiolink;
        this.translatration = translatration;
        this.isFav = isFav;
    }

    public String getTranslatration() {
        return translatration;
    }

    public void setTranslatration(String translatration) {
        this.translatration = translatration;
    }

    public boolean isFav() {
        return isFav;
    }

    public void setFav(boolean fav) {
        this.isFav = fav;
    }

    public String getNativeLang() {
        return nativeLang;
    }

    public void setNativeLang(String nativeLang) {
        this.nativeLang = nativeLang;
    }

    public String getnLang_text() {
        return nLang_text;
    }

    public void setnLang_text(String nLang_text) {
        this.nLang_text = nLang_text;
    }

    public String getEng_trans() {
        return eng_trans;
    }

    public void setEng_trans(String eng_trans) {
        this.eng_trans = eng_trans;
    }

    public String getEng_audiolink() {
        return eng_audiolink;
    }

    public void setEng_audiolink(String eng_audiolink) {
        this.eng_audiolink = eng_audiolink;
    }
}
