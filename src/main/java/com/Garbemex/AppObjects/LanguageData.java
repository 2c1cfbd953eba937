/*
 * Pairs three int fields and a name string with a list of CategoryData records, so one object
 * carries both its own values and the rows under it; every member is a plain accessor.
 */
package com.Garbemex.AppObjects;

import java.util.ArrayList;

public class LanguageData {
    private int Lang_ID;
    private int Category_ID;
    private int Category_update;
    private String Category_name;

    /**
     * Stays null until setCat_data runs; the setter keeps the caller's list itself and the getter
     * returns that same list, so a change made through either reference shows up in the other.
     */
    private ArrayList<CategoryData> cat_data;

    public ArrayList<CategoryData> getCat_data() {
        return cat_data;
    }

    public void setCat_data(ArrayList<CategoryData> cat_data) {
        this.cat_data = cat_data;
    }

    public int getLang_ID() {
        return Lang_ID;
    }

    public void setLang_ID(int lang_ID) {
        Lang_ID = lang_ID;
    }

    public int getCategory_ID() {
        return Category_ID;
    }

    public void setCategory_ID(int category_ID) {
        Category_ID = category_ID;
    }

    public int getCategory_update() {
        return Category_update;
    }

    public void setCategory_update(int category_update) {
        Category_update = category_update;
    }

    public String getCategory_name() {
        return Category_name;
    }

    public void setCategory_name(String category_name) {
        Category_name = category_name;
    }
}
