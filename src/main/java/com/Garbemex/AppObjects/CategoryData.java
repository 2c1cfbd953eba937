/*
 * Holds one record of an int id and three strings, each with a getter and setter; nothing is
 * checked or derived, so every getter returns what its setter last stored.
 */
package com.Garbemex.AppObjects;

public class CategoryData {
    /**
     * Reads as 0 until setData_ID is called, and the strings read as null until set.
     */
    private int data_ID;
   private String Lang_Text;
    private String Lang_Trans;
    private String Lang_audio;

    public int getData_ID() {
        return data_ID;
    }

    public void setData_ID(int data_ID) {
        this.data_ID = data_ID;
    }

    public String getLang_Text() {
        return Lang_Text;
    }

    public void setLang_Text(String lang_Text) {
        Lang_Text = lang_Text;
    }

    public String getLang_Trans() {
        return Lang_Trans;
    }

    public void setLang_Trans(String lang_Trans) {
        Lang_Trans = lang_Trans;
    }

    public String getLang_audio() {
        return Lang_audio;
    }

    public void setLang_audio(String lang_audio) {
        Lang_audio = lang_audio;
    }
}
