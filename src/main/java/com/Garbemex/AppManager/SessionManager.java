/*
 * Saves the app's language, lesson, favorite, settings and interface-text objects into Android
 * SharedPreferences files and rebuilds them on request. Each store method opens an editor on one
 * named file, clears it, writes each field under a key ending in the item's index plus a size key,
 * and commits. The matching get method reads that size key and rebuilds that many objects, using
 * defaults for any missing key. The two preference fields are set at the start of a call and
 * nulled before most calls return, and every call needs the Context given to the second
 * constructor.
 */
package com.Garbemex.AppManager;

import android.content.Context;
import android.content.SharedPreferences;

import com.Garbemex.AppObjects.CategoryData;
import com.Garbemex.AppObjects.FavoriteObj;
import com.Garbemex.AppObjects.Language;
import com.Garbemex.AppObjects.LanguageData;
import com.Garbemex.AppObjects.Setting;
import com.Garbemex.AppObjects.UILayout;

import java.util.ArrayList;

public class SessionManager {
	/**
	 * Reader for the file a get method is working on; assigned at the start of the call and set
	 * back to null before most get methods return.
	 */
	private SharedPreferences mpref;
	/**
	 * Editor for the file a store method is writing; it lives only from getPreEditor until commit
	 * within one call.
	 */
	private SharedPreferences.Editor mprefEditor;
	/**
	 * Supplies getSharedPreferences to getPref and getPreEditor, which makes it the only route to
	 * storage for every method here.
	 */
	private Context mContext;
	
	/**
	 * Leaves mContext unset, so an instance built this way has no Context for getPref or
	 * getPreEditor to use.
	 */
	public SessionManager(){
		
	}
	
	public SessionManager(Context context){
		mContext = context;
	}
	
	/**
	 * Clearing first keeps exactly one native language in Lang_pref, replacing whatever was saved
	 * before.
	 */
	public void setNativeLanguage(Language lang){
		mprefEditor = getPreEditor("Lang_pref");
		mprefEditor.clear();
		mprefEditor.putInt("native_lang_id_key", lang.getLang_ID());
		mprefEditor.putString("native_lang_name_key", lang.getLang_Name());
		mprefEditor.putString("native_lang_sampletext_key", lang.getSmapleText());
		// commit writes to storage before returning, so a get call made right afterwards sees the
		// new values.
		mprefEditor.commit();
		mprefEditor = null;
		
	}
	
	/**
	 * With nothing stored, the returned Language has ID -1 and an empty name and sample text,
	 * which lets callers tell that no native language was chosen.
	 */
	public Language GetNativeLanguage(){
		Language lang = new Language();
		mpref = getPref("Lang_pref");
		lang.setLang_ID(mpref.getInt("native_lang_id_key", -1));
		lang.setLang_Name(mpref.getString("native_lang_name_key", ""));
		lang.setSmapleText(mpref.getString("native_lang_sampletext_key", ""));
		mpref = null;
		return lang;
	}
	
	/**
	 * Language i is flattened into keys ending in i; for example, the second entry goes to
	 * lang_id_key1 and lang_name_key1. The clear removes keys left from a longer earlier list, so
	 * storing 3 languages after 5 deletes entries 3 and 4.
	 */
	public void storeLanguageList(ArrayList<Language> list){
		mprefEditor = getPreEditor("LangList_pref");
		mprefEditor.clear();
		for(int i=0;i<list.size();i++){
			mprefEditor.putInt("lang_id_key"+i, list.get(i).getLang_ID());
			mprefEditor.putString("lang_name_key"+i, list.get(i).getLang_Name());
			mprefEditor.putInt("lang_update_key"+i, list.get(i).getLang_update());
			mprefEditor.putString("lang_smapletext_key"+i, list.get(i).getSmapleText());
		}
		// getLanguageList reads only this many indexes, so this value bounds the read.
		mprefEditor.putInt("lang_list_size_key", list.size());
		mprefEditor.commit();
		mprefEditor = null;
	}
	
	/**
	 * Reads indexes 0 to size-1 as storeLanguageList wrote them; when the file is empty, size
	 * defaults to 0 and an empty list comes back.
	 */
	public ArrayList<Language> getLanguageList(){
		ArrayList<Language> templist = new ArrayList<Language>();
		mpref = getPref("LangList_pref");
		int size = mpref.getInt("lang_list_size_key", 0);
		
		for(int i=0;i<size;i++){
			Language lang = new Language();
			lang.setLang_ID(mpref.getInt("lang_id_key"+i, 0));
			lang.setLang_Name(mpref.getString("lang_name_key"+i, ""));
			lang.setLang_update(mpref.getInt("lang_update_key"+i, 0));
			lang.setSmapleText(mpref.getString("lang_smapletext_key"+i, ""));
			templist.add(lang);
		}
		mpref = null;
		return templist;
	}
	
	/**
	 * Uses a two-level layout: category fields take suffix i, each category's items take suffix
	 * x_i, and cate_data_list_size_key plus i records how many items category i has. getCat_data
	 * must return a list for every entry, since its size is read.
	 */
	public void storeLanguageDataList(ArrayList<LanguageData> list){
		mprefEditor = getPreEditor("lang_data_pref");
		mprefEditor.clear();
		ArrayList<CategoryData> data ;
		for(int i=0;i<list.size();i++){
			mprefEditor.putInt("lang_id_key"+i, list.get(i).getLang_ID());
			mprefEditor.putInt("cate_id_key"+i, list.get(i).getCategory_ID());
			mprefEditor.putInt("cate_update_key"+i, list.get(i).getCategory_update());
			mprefEditor.putString("cate_name_key"+i, list.get(i).getCategory_name());
			data = list.get(i).getCat_data();
			for(int x=0;x<data.size();x++){
				// Item index x comes before category index i in the key, with "_" between them so
				// that x=1, i=11 ("data_id_key1_11") and x=11, i=1 ("data_id_key11_1") stay apart.
				// getLanguageDataList must build keys in this same order or it reads defaults.
				mprefEditor.putInt("data_id_key"+x+"_"+i, data.get(x).getData_ID());
				mprefEditor.putString("lang_text_key"+x+"_"+i, data.get(x).getLang_Text());
				mprefEditor.putString("lang_trans_key"+x+"_"+i, data.get(x).getLang_Trans());
				mprefEditor.putString("data_audio_key"+x+"_"+i, data.get(x).getLang_audio());
			}
			// getLanguageDataList uses this per-category count as its inner loop bound; for
			// example, 4 items in category 2 gives cate_data_list_size_key2 = 4.
			mprefEditor.putInt("cate_data_list_size_key"+i, data.size());
		}
		
		mprefEditor.putInt("lang_data_list_size_key", list.size());
		mprefEditor.commit();
		mprefEditor = null;
	}
	
	/**
	 * Mirrors storeLanguageDataList key by key. A category whose item count is missing gets an
	 * empty item list instead of stopping the read.
	 */
	public ArrayList<LanguageData> getLanguageDataList(){
		ArrayList<LanguageData> templist = new ArrayList<LanguageData>();
		mpref = getPref("lang_data_pref");
		int size = mpref.getInt("lang_data_list_size_key", 0);
		
		for(int i=0;i<size;i++){
			LanguageData langdata = new LanguageData();
			langdata.setLang_ID(mpref.getInt("lang_id_key"+i, 0));
			langdata.setCategory_ID(mpref.getInt("cate_id_key"+i, 0));
			langdata.setCategory_update(mpref.getInt("cate_update_key"+i, 0));
			langdata.setCategory_name(mpref.getString("cate_name_key"+i, ""));
			int subsize = mpref.getInt("cate_data_list_size_key"+i, 0);
			ArrayList<CategoryData> catedatalist = new ArrayList<CategoryData>();
			for(int x=0;x<subsize;x++){
				CategoryData catedata = new CategoryData();
				catedata.setData_ID(mpref.getInt("data_id_key"+x+"_"+i, 0));
				catedata.setLang_Text(mpref.getString("lang_text_key"+x+"_"+i, ""));
				catedata.setLang_Trans(mpref.getString("lang_trans_key"+x+"_"+i, ""));
				catedata.setLang_audio(mpref.getString("data_audio_key"+x+"_"+i, ""));
				catedatalist.add(catedata);
			}
			langdata.setCat_data(catedatalist);
			templist.add(langdata);
		}
		mpref = null;
		return templist;
	}
	
	/**
	 * Uses the same key layout as storeLanguageDataList but writes to english_lang_pref. The
	 * English list and the other language's list therefore sit side by side, even though their key
	 * names are identical.
	 */
	public void storeEnglishLang(ArrayList<LanguageData> list){
		mprefEditor = getPreEditor("english_lang_pref");
		mprefEditor.clear();
		ArrayList<CategoryData> data ;
		for(int i=0;i<list.size();i++){
			mprefEditor.putInt("lang_id_key"+i, list.get(i).getLang_ID());
			mprefEditor.putInt("cate_id_key"+i, list.get(i).getCategory_ID());
			mprefEditor.putInt("cate_update_key"+i, list.get(i).getCategory_update());
			mprefEditor.putString("cate_name_key"+i, list.get(i).getCategory_name());
			data = list.get(i).getCat_data();
			for(int x=0;x<data.size();x++){
				mprefEditor.putInt("data_id_key"+x+"_"+i, data.get(x).getData_ID());
				mprefEditor.putString("lang_text_key"+x+"_"+i, data.get(x).getLang_Text());
				mprefEditor.putString("lang_trans_key"+x+"_"+i, data.get(x).getLang_Trans());
				mprefEditor.putString("data_audio_key"+x+"_"+i, data.get(x).getLang_audio());
			}
			mprefEditor.putInt("cate_data_list_size_key"+i, data.size());
		}
		
		mprefEditor.putInt("lang_data_list_size_key", list.size());
		mprefEditor.commit();
		mprefEditor = null;

	}
	
	/**
	 * Must read english_lang_pref with the key names storeEnglishLang uses; reading lang_data_pref
	 * instead would return the other language's list.
	 */
	public ArrayList<LanguageData> getEnglishLangList(){
		ArrayList<LanguageData> templist = new ArrayList<LanguageData>();
		mpref = getPref("english_lang_pref");
		int size = mpref.getInt("lang_data_list_size_key", 0);
		
		for(int i=0;i<size;i++){
			LanguageData langdata = new LanguageData();
			langdata.setLang_ID(mpref.getInt("lang_id_key"+i, 0));
			langdata.setCategory_ID(mpref.getInt("cate_id_key"+i, 0));
			langdata.setCategory_update(mpref.getInt("cate_update_key"+i, 0));
			langdata.setCategory_name(mpref.getString("cate_name_key"+i, ""));
			int subsize = mpref.getInt("cate_data_list_size_key"+i, 0);
			ArrayList<CategoryData> catedatalist = new ArrayList<CategoryData>();
			for(int x=0;x<subsize;x++){
				CategoryData catedata = new CategoryData();
				catedata.setData_ID(mpref.getInt("data_id_key"+x+"_"+i, 0));
				catedata.setLang_Text(mpref.getString("lang_text_key"+x+"_"+i, ""));
				catedata.setLang_Trans(mpref.getString("lang_trans_key"+x+"_"+i, ""));
				catedata.setLang_audio(mpref.getString("data_audio_key"+x+"_"+i, ""));
				catedatalist.add(catedata);
			}
			langdata.setCat_data(catedatalist);
			templist.add(langdata);
		}
		mpref = null;
		return templist;
	}
	
	/**
	 * Writes one set of keys per favorite, keyed by index. Because of the clear, the stored
	 * favorites always equal the last list passed, so removing an item means storing the shortened
	 * list.
	 */
	public void storeFavoritelist(ArrayList<FavoriteObj> list){
		mprefEditor = getPreEditor("fav_list_pref");
		mprefEditor.clear();
		FavoriteObj obj;
		for(int i=0;i<list.size();i++){
			obj = list.get(i);
			mprefEditor.putString("Fav_nativeLang_key"+i,obj.getNativeLang());
			mprefEditor.putString("nLang_text_key"+i, obj.getnLang_text());
			mprefEditor.putString("eng_lang_text_key"+i, obj.getEng_trans());
			mprefEditor.putString("eng_langaudio_link_key"+i, obj.getEng_audiolink());
			mprefEditor.putString("lang_trans_key"+i, obj.getTranslatration());
			mprefEditor.putBoolean("fav_isfav_key"+i,obj.isFav());
		}
		mprefEditor.putInt("fav_list_size_key", list.size());
		mprefEditor.commit();
		mprefEditor = null;
	}
	
	/**
	 * Reads the fields in a different order than storeFavoritelist writes them, but under the same
	 * keys, so the order has no effect. A missing flag defaults to true, so an entry with no
	 * stored flag counts as a favorite.
	 */
	public ArrayList<FavoriteObj> getFavoriteList(){
		ArrayList<FavoriteObj> templist = new ArrayList<FavoriteObj>();
		mpref = getPref("fav_list_pref");
		int size = mpref.getInt("fav_list_size_key", 0);
		
		for(int i=0;i<size;i++){
			FavoriteObj obj = new FavoriteObj();
			obj.setNativeLang(mpref.getString("Fav_nativeLang_key"+i,""));
			obj.setnLang_text(mpref.getString("nLang_text_key"+i,""));
			obj.setEng_trans(mpref.getString("eng_lang_text_key"+i,""));
			obj.setTranslatration(mpref.getString("lang_trans_key"+i,""));
			obj.setEng_audiolink(mpref.getString("eng_langaudio_link_key"+i,""));
			obj.setFav(mpref.getBoolean("fav_isfav_key"+i, true));
			templist.add(obj);
		}
		mpref = null;
		return templist;
	}
	
	/**
	 * Font size, brightness and autoplay replace the previous settings as a whole, because the
	 * file is cleared first.
	 */
	public void storesetting(Setting setting){
		mprefEditor = getPreEditor("setting_pref");
		mprefEditor.clear();
		mprefEditor.putInt("font_size_key", setting.getFontsize());
		mprefEditor.putInt("brightness_key", setting.getScreenbrightness());
		mprefEditor.putBoolean("autoplay_key", setting.isAutoplay());
		mprefEditor.commit();
		mprefEditor = null;
	}
	
	/**
	 * Falls back to font size 18, brightness 50 and autoplay on for any value not stored. For
	 * example, a first launch with an empty file returns Setting(18, 50, true).
	 */
	public Setting getSettings(){
		mpref = getPref("setting_pref");
		Setting setting = new Setting(mpref.getInt("font_size_key", 18),
								mpref.getInt("brightness_key", 50),
								mpref.getBoolean("autoplay_key", true));
		return setting;
	}
	
	/**
	 * Stores each interface label string under its own key in uilayout_pref. font_size_key also
	 * appears in setting_pref as an int, but the two files are separate, so the values never
	 * collide.
	 */
	public void storeLayoutText(UILayout layoutText){
		mprefEditor = getPreEditor("uilayout_pref");
		mprefEditor.clear();
		mprefEditor.putString("splashtab_msg_key", layoutText.getSplashMsg());
		mprefEditor.putString("tab_lesson_key", layoutText.getTabLession());
		mprefEditor.putString("tab_fav_key", layoutText.getTabFavorite());
		mprefEditor.putString("tab_setting_key", layoutText.getTabSettings());
		mprefEditor.putString("tab_search_key", layoutText.getTabSearch());
		mprefEditor.putString("drop_fb_key", layoutText.getDropDownFb());
		mprefEditor.putString("drop_moreapp_key", layoutText.getDropDownMoreApps());
		mprefEditor.putString("drop_rateus_key", layoutText.getDropDownRateus());
		mprefEditor.putString("text_setting_key", layoutText.getSettingTextSetting());
		mprefEditor.putString("language_key", layoutText.getSettingLanguage());
		mprefEditor.putString("font_size_key", layoutText.getSettingFontSize());
		mprefEditor.putString("othersetting_key", layoutText.getSettingOtherSetting());
		mprefEditor.putString("screen_brightness", layoutText.getSettingScreenBright());
		mprefEditor.putString("autoplaysound_key", layoutText.getSettingAutoPlaySound());
		mprefEditor.putString("network_error_msg_key", layoutText.getNetworkErrorMsg());
		mprefEditor.putString("fav_added_msg_key", layoutText.getFavAddedMsg());
		mprefEditor.putString("fav_empty_msg_key", layoutText.getFavEmptyMsg());
		mprefEditor.putString("fav_rm_msg_key", layoutText.getFavRmMsg());
		mprefEditor.putString("dialog_title_key", layoutText.getDialogTitle());
		mprefEditor.putString("dialog_msg_key", layoutText.getDialogMsg());
		mprefEditor.putString("dialog_yes_key", layoutText.getDialogYes());
		mprefEditor.putString("dialog_no_key", layoutText.getDialogNo());
		mprefEditor.putString("searchword_key", layoutText.getSearchHintsWord());
		mprefEditor.putString("searchchapter_key", layoutText.getSearchHintsCh());
		mprefEditor.putString("gobackward_key", layoutText.getSearchGobackward());
		mprefEditor.putString("goforward_key", layoutText.getSearchGoforward());
		mprefEditor.putString("no_result_key", layoutText.getSearchNoResultfound());
		mprefEditor.commit();
		mprefEditor = null;
	}
	
	/**
	 * Each label comes back as an empty string when its key is absent, for example before
	 * storeLayoutText has ever run.
	 */
	public UILayout getLayoutText(){
		UILayout uilayout = new UILayout();
		mpref = getPref("uilayout_pref");
		uilayout.setSplashMsg(mpref.getString("splashtab_msg_key", ""));
		uilayout.setTabLession(mpref.getString("tab_lesson_key", ""));
		uilayout.setTabFavorite(mpref.getString("tab_fav_key", ""));
		uilayout.setTabSettings(mpref.getString("tab_setting_key", ""));
		uilayout.setTabSearch(mpref.getString("tab_search_key", ""));
		uilayout.setDropDownFb(mpref.getString("drop_fb_key", ""));
		uilayout.setDropDownMoreApps(mpref.getString("drop_moreapp_key", ""));
		uilayout.setDropDownRateus(mpref.getString("drop_rateus_key", ""));
		uilayout.setSettingTextSetting(mpref.getString("text_setting_key", ""));
		uilayout.setSettingLanguage(mpref.getString("language_key", ""));
		uilayout.setSettingFontSize(mpref.getString("font_size_key", ""));
		uilayout.setSettingOtherSetting(mpref.getString("othersetting_key", ""));
		uilayout.setSettingScreenBright(mpref.getString("screen_brightness", ""));
		uilayout.setSettingAutoPlaySound(mpref.getString("autoplaysound_key", ""));
		uilayout.setNetworkErrorMsg(mpref.getString("network_error_msg_key" , ""));
		uilayout.setFavAddedMsg(mpref.getString("fav_added_msg_key", ""));
		uilayout.setFavEmptyMsg(mpref.getString("fav_empty_msg_key", ""));
		uilayout.setFavRmMsg(mpref.getString("fav_rm_msg_key", ""));
		uilayout.setDialogTitle(mpref.getString("dialog_title_key", ""));
		uilayout.setDialogMsg(mpref.getString("dialog_msg_key" , ""));
		uilayout.setDialogYes(mpref.getString("dialog_yes_key", ""));
		uilayout.setDialogNo(mpref.getString("dialog_no_key", ""));
		uilayout.setSearchHintsWord(mpref.getString("searchword_key", ""));
		uilayout.setSearchHintsCh(mpref.getString("searchchapter_key", ""));
		uilayout.setSearchGobackward(mpref.getString("gobackward_key", ""));
		uilayout.setSearchGoforward(mpref.getString("goforward_key", ""));
		uilayout.setSearchNoResultfound(mpref.getString("no_result_key", ""));
		mpref = null;
		return uilayout;
	}
	
	/**
	 * Each prefName names its own private file, so clearing one editor leaves every other file
	 * untouched.
	 */
	private SharedPreferences.Editor getPreEditor(String prefName){
		return mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
	}
	
	/**
	 * Returns the same file that getPreEditor writes for that name, which is what pairs each get
	 * method with its store method.
	 */
	private SharedPreferences getPref(String prefName){
		return mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
	}
	
	

}
