/*
 * Defines the shared string constants used as store names (ending PREF) and entry keys (ending
 * KEY), grouped by area: settings, the chosen native language, downloaded language and category
 * data, favourites and server-supplied UI text. It also defines two list-type tags and one integer
 * language id. A stored value is only found again when the code that writes it and the code that
 * reads it use the same constant.
 */
package com.Garbemex.AppManager;

public class AppContstans {

	/**
	 * Changing any string below makes values already saved under the old text unreachable, because
	 * lookups match the exact text.
	 */
	public static final String SETTING_PREF = "setting_pref";
	public static final String NATIVE_LANGUAGE_PREF = "Lang_pref";
	
	/**
	 * This holds the same text as UI_SETTING_FONTSIZE_KEY further down, so the two name one entry
	 * whenever they are used in the same store.
	 */
	public static final String SETTING_FONT_SIZE_KEY="font_size_key";
	public static final String SETTING_AUTOPLAY_KEY="autoplay_key";
	public static final String SETTING_BRIGHTNESS_KEY="brightness_key";
	
	/**
	 * These keys sit alongside the store names above and describe the single native language that
	 * has been picked.
	 */
	public static final String NATIVE_LANGUGAE_NAME_KEY="native_lang_name_key";
	public static final String NATIVE_LANGUAGE_ID_KEY="native_lang_id_key";
	public static final String NATIVE_LANG_SAMPLETEXT_KEY="native_lang_sampletext_key";
	
	
	/**
	 * These two store names are kept apart from NATIVE_LANGUAGE_PREF, so language lists and the
	 * picked language do not share entries.
	 */
	public static final String LANGUAGE_LIST_PREF="LangList_pref";
	public static final String LANG_DATA_LIST_PREF="lang_data_pref";
	
	public static final String LANG_ID_KEY="lang_id_key";
	public static final String LANG_NAME_KEY="lang_name_key";
	public static final String LANG_UPDATE_KEY="lang_update_key";
	public static final String LANG_SAMPLETEXT_KEY="lang_smapletext_key";
	public static final String LANG_LIST_SIZE_KEY="lang_list_size_key";
	public static final String LANG_DATA_LIST_SIZE_KEY="lang_data_list_size_key";
	
	public static final String DATA_ID_KEY="data_id_key";
	/**
	 * This has the same text as LANG_ID_KEY, so in one store both constants address the same
	 * entry.
	 */
	public static final String DATA_LANG_ID_KEY="lang_id_key";
	public static final String DATA_CATE_ID_KEY="cate_id_key";
	public static final String DATA_CATE_NAME_KEY="cate_name_key";
	public static final String DATA_CATE_UPDATE_KEY="cate_update_key";
	public static final String DATA_LANG_TEXT_KEY="lang_text_key";
	public static final String DATA_LANG_TRANS_KEY="lang_trans_key";
	public static final String DATA_AUDIO_KEY="data_audio_key";
	public static final String CATE_DATA_LIST_SIZE_KEY="cate_data_list_size_key";
	
	
	/**
	 * Both tags are declared in one statement and are compared as plain strings, so their text
	 * must stay distinct.
	 */
	public static final String TYPE_LANG_LIST="lang_list",TYPE_LANG_DATA_LIST="lang_data_list";
	
	/**
	 * This is an integer id rather than a key, unlike its neighbours.
	 */
	public static final int ENGLISH_LANG_ID=3;
	public static final String ENGLISH_LANG_PRF="english_lang_pref";
	
	public static final String FAVORITE_LIST_PREF="fav_list_pref";
	public static final String FAV_LIST_SIZE_KEY="fav_list_size_key";
	
	/**
	 * These keys name the fields of one favourite entry; the size key above sits beside them in
	 * the favourites store.
	 */
	public static final String FAV_NATIVE_LANG_KEY="Fav_nativeLang_key";
	public static final String FAV_NLANG_TEXT_KEY="nLang_text_key";
	public static final String FAV_ENGLANG_TEXT_KEY="eng_lang_text_key";
	public static final String FAV_ISFAV_KEY="fav_isfav_key";
	public static final String FAV_ENGAUDIOLINK_KEY="eng_langaudio_link_key";
	
	
	/**
	 * Each UI_ key names one piece of translated interface text, matching the UILayout fields that
	 * DataManager fills from the server JSON.
	 */
	public static final String UILAYOUT_PREF="uilayout_pref";
	public static final String UI_SPLASHTAB_MSG_KEY="splashtab_msg_key";
	public static final String UI_TABLESSON_KEY="tab_lesson_key";
	public static final String UI_TABFAV_KEY="tab_fav_key";
	public static final String UI_TABSETTNG_KEY="tab_setting_key";
	public static final String UI_TABSEARCH_KEY="tab_search_key";
	public static final String UI_DROP_FB_KEY="drop_fb_key";
	public static final String UI_DROP_MOREAPP_KEY="drop_moreapp_key";
	public static final String UI_DROP_SETTING_KEY="drop_setting_key";
	public static final String UI_DROP_RATEUS_KEY="drop_rateus_key";
	public static final String UI_SETTING_TEXT_SETTING_KEY="text_setting_key";
	public static final String UI_SETTING_LANGUAGE_KEY="language_key";
	public static final String UI_SETTING_FONTSIZE_KEY="font_size_key";
	public static final String UI_SETTING_OTHER_SETTING="othersetting_key";
	/**
	 * Unlike most neighbours, this text has no _key suffix, so any code matching on the suffix
	 * would miss it.
	 */
	public static final String UI_SETTING_SCREENBRIGHT_KEY="screen_brightness";
	public static final String UI_SETTING_AUTOPLAYSOUND_KEY="autoplaysound_key";
	public static final String UI_NETWORK_ERROR_MSG_KEY="network_error_msg_key";
	public static final String UI_FAV_ADDED_MSG_KEY="fav_added_msg_key";
	public static final String UI_FAV_EMPTY_MSG_KEY="fav_empty_msg_key";
	public static final String UI_FAV_RM_MSG_KEY="fav_rm_msg_key";
	public static final String UI_DIALOG_TITLE_KEY="dialog_title_key";
	public static final String UI_DIALOG_MSG_KEY="dialog_msg_key";
	public static final String UI_DIALOG_YES_KEY="dialog_yes_key";
	public static final String UI_DIALOG_NO_KEY="dialog_no_key";
	public static final String UI_SEARCHWORK_KEY="searchword_key";
	public static final String UI_SEARCHCHAPTER_KEY="searchchapter_key";
	public static final String UI_GOFORWARD_KEY="goforward_key";
	public static final String UI_GOBACKWARD_KEY="gobackward_key";
	public static final String UI_NO_RESULT_ERROR_KEY="no_result_key";

}
