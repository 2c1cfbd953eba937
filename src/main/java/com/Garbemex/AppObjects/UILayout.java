/*
 * Holds one string per piece of interface text, twenty-seven in all, each with a getter and setter
 * that store and return the reference unchanged. Nothing is derived, defaulted or validated, so
 * every getter returns null until its setter has run, and whoever fills the object decides which
 * strings are present. Fields are grouped by name prefix, while the accessors follow a different
 * order from the fields.
 */
package com.Garbemex.AppObjects;

public class UILayout {
    /**
     * The first four strings share the Splash and Tab prefixes; TabSearch, declared further down,
     * belongs with them by name but sits among the Search fields.
     */
    private String SplashMsg;
    private String TabLession;
    private String TabFavorite;
    private String TabSettings;

    /**
     * Three strings under the DropDown prefix, read back through the matching getDropDown methods.
     */
    private String DropDownFb;
    private String DropDownRateus;
    private String DropDownMoreApps;

    /**
     * Three Fav strings; code that shows them must set them first or handle a null return, since
     * nothing here supplies a fallback.
     */
    private String FavEmptyMsg;
    private String FavAddedMsg;
    private String FavRmMsg;

    /**
     * Four Dialog strings, kept as separate fields so each can be replaced on its own without
     * touching the others.
     */
    private String DialogTitle;
    private String DialogMsg;
    private String DialogYes;
    private String DialogNo;

    /**
     * From here on the Setting, Search, TabSearch and NetworkErrorMsg strings form one unbroken
     * block; the accessors below are not in declaration order, so find a member by name rather
     * than by position.
     */
    private String SettingTextSetting;
    private String SettingLanguage;
    private String SettingFontSize;
    private String SettingScreenBright;
    private String SettingAutoPlaySound;
    private String SettingOtherSetting;
    private String TabSearch;
    private String SearchHintsWord;
    private String SearchHintsCh;
    private String SearchNoResultfound;
    private String SearchGoforward;
    private String SearchGobackward;
    private String NetworkErrorMsg;

    /**
     * Each accessor pair assigns and returns the field directly, so a setter called with null
     * simply clears that string.
     */
    public String getDropDownMoreApps() {
        return DropDownMoreApps;
    }

    public void setDropDownMoreApps(String dropDownMoreApps) {
        DropDownMoreApps = dropDownMoreApps;
    }

    public String getDialogTitle() {
        return DialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        DialogTitle = dialogTitle;
    }

    public String getSearchGoforward() {
        return SearchGoforward;
    }

    public void setSearchGoforward(String searchGoforward) {
        SearchGoforward = searchGoforward;
    }

    public String getSearchGobackward() {
        return SearchGobackward;
    }

    public void setSearchGobackward(String searchGobackward) {
        SearchGobackward = searchGobackward;
    }

    public String getSearchNoResultfound() {
        return SearchNoResultfound;
    }

    public void setSearchNoResultfound(String searchNoResultfound) {
        SearchNoResultfound = searchNoResultfound;
    }

    public String getTabSearch() {
        return TabSearch;
    }

    public void setTabSearch(String tabSearch) {
        TabSearch = tabSearch;
    }

    public String getSearchHintsWord() {
        return SearchHintsWord;
    }

    public void setSearchHintsWord(String searchHintsWord) {
        SearchHintsWord = searchHintsWord;
    }

    public String getSearchHintsCh() {
        return SearchHintsCh;
    }

    public void setSearchHintsCh(String searchHintsCh) {
        SearchHintsCh = searchHintsCh;
    }

    public String getDialogMsg() {
        return DialogMsg;
    }

    public void setDialogMsg(String dialogMsg) {
        DialogMsg = dialogMsg;
    }

    public String getDialogYes() {
        return DialogYes;
    }

    public void setDialogYes(String dialogYes) {
        DialogYes = dialogYes;
    }

    public String getDialogNo() {
        return DialogNo;
    }

    public void setDialogNo(String dialogNo) {
        DialogNo = dialogNo;
    }

    public String getSplashMsg() {
        return SplashMsg;
    }

    public void setSplashMsg(String splashMsg) {
        SplashMsg = splashMsg;
    }

    /**
     * The field and both accessors use TabLession as spelled, so any code that reads or writes
     * this string has to use that exact spelling.
     */
    public String getTabLession() {
        return TabLession;
    }

    public void setTabLession(String tabLession) {
        TabLession = tabLession;
    }

    public String getTabFavorite() {
        return TabFavorite;
    }

    public void setTabFavorite(String tabFavorite) {
        TabFavorite = tabFavorite;
    }

    public String getTabSettings() {
        return TabSettings;
    }

    public void setTabSettings(String tabSettings) {
        TabSettings = tabSettings;
    }

    public String getDropDownFb() {
        return DropDownFb;
    }

    public void setDropDownFb(String dropDownFb) {
        DropDownFb = dropDownFb;
    }

    public String getDropDownRateus() {
        return DropDownRateus;
    }

    public void setDropDownRateus(String dropDownRateus) {
        DropDownRateus = dropDownRateus;
    }

    public String getFavEmptyMsg() {
        return FavEmptyMsg;
    }

    public void setFavEmptyMsg(String favEmptyMsg) {
        FavEmptyMsg = favEmptyMsg;
    }

    public String getSettingTextSetting() {
        return SettingTextSetting;
    }

    public void setSettingTextSetting(String settingTextSetting) {
        SettingTextSetting = settingTextSetting;
    }

    public String getSettingLanguage() {
        return SettingLanguage;
    }

    public void setSettingLanguage(String settingLanguage) {
        SettingLanguage = settingLanguage;
    }

    public String getSettingFontSize() {
        return SettingFontSize;
    }

    public void setSettingFontSize(String settingFontSize) {
        SettingFontSize = settingFontSize;
    }

    public String getSettingOtherSetting() {
        return SettingOtherSetting;
    }

    public void setSettingOtherSetting(String settingOtherSetting) {
        SettingOtherSetting = settingOtherSetting;
    }

    public String getSettingScreenBright() {
        return SettingScreenBright;
    }

    public void setSettingScreenBright(String settingScreenBright) {
        SettingScreenBright = settingScreenBright;
    }

    public String getSettingAutoPlaySound() {
        return SettingAutoPlaySound;
    }

    public void setSettingAutoPlaySound(String settingAutoPlaySound) {
        SettingAutoPlaySound = settingAutoPlaySound;
    }

    public String getFavAddedMsg() {
        return FavAddedMsg;
    }

    public void setFavAddedMsg(String favAddedMsg) {
        FavAddedMsg = favAddedMsg;
    }

    public String getFavRmMsg() {
        return FavRmMsg;
    }

    public void setFavRmMsg(String favRmMsg) {
        FavRmMsg = favRmMsg;
    }

    public String getNetworkErrorMsg() {
        return NetworkErrorMsg;
    }

    /**
     * Like every setter here it overwrites the earlier value outright, so the last call before the
     * object is read decides the text.
     */
    public void setNetworkErrorMsg(String networkErrorMsg) {
        NetworkErrorMsg = networkErrorMsg;
    }
}
