/*
 * Plain mutable record for one promoted app. Each getter returns its field and each setter stores
 * its argument unchanged, with no checks, so null strings and any int values pass through. Both
 * ints default to 0 and the strings to null until set.
 */
package com.Garbemex.AppObjects;

/**
 * Holder for one promoted app: its id, name, store package, image path, priority, type and the
 * store search link for more apps.
 */
public class PromotedApps {
    private int id;
    private String app_name;
    /**
     * Field and accessors keep the pacakge_name spelling, so callers must use getPacakge_name and
     * setPacakge_name exactly as written.
     */
    private String pacakge_name;
    private String image_path;
    /**
     * Stored as given; nothing in this class sorts or compares by it.
     */
    private int app_priority;
    private String app_type;
    private String more_apps_link;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPacakge_name() {
        return pacakge_name;
    }

    public void setPacakge_name(String pacakge_name) {
        this.pacakge_name = pacakge_name;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public int getApp_priority() {
        return app_priority;
    }

    public void setApp_priority(int app_priority) {
        this.app_priority = app_priority;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getMore_apps_link() {
        return more_apps_link;
    }

    public void setMore_apps_link(String more_apps_link) {
        this.more_apps_link = more_apps_link;
    }
}
