/*
 * Turns server JSON into the app's language, category and UI-text objects, and hands their storage
 * and retrieval to a SessionManager built for the same context. The favourite helpers reload the
 * whole stored list each time and match entries by native-language text, ignoring case. The
 * remaining helpers drive the UI: a custom toast, the dropdown show and hide animations, clamped
 * window brightness and a text share chooser. setWindowBrightness casts the context to Activity,
 * so it needs an Activity context.
 */
package com.Garbemex.AppManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Garbemex.AppObjects.CategoryData;
import com.Garbemex.AppObjects.FavoriteObj;
import com.Garbemex.AppObjects.Language;
import com.Garbemex.AppObjects.LanguageData;
import com.Garbemex.AppObjects.Setting;
import com.Garbemex.AppObjects.UILayout;
import com.Garbemex.HttpHandlers.UrlSetting;
import com.Garbemex.SpeakRussian.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataManager {

	
	/**
	 * Used for inflating views, building toasts, looking up the audio base URL and starting the
	 * share chooser.
	 */
	private Context mContext;
	private SessionManager sessionManager;
	public DataManager(Context context) {
		mContext=context;
		sessionManager=new SessionManager(mContext);
	}
	
	
	
	/**
	 * Each array element needs L_Id, Language, LangUpdate and SampleLangText; a missing key or
	 * malformed text returns null rather than a partial list, while "[]" returns an empty list.
	 */
	public ArrayList<Language> getLanguageList(String jsonString)
	{
		ArrayList<Language> templist=new ArrayList<Language>();
		
		try{
			JSONArray jarry=new JSONArray(jsonString);
			for(int i=0;i<jarry.length();i++)
			{
				JSONObject jobj=jarry.getJSONObject(i);
				Language lang_obj=new Language();
				lang_obj.setLang_ID(jobj.getInt("L_Id"));
				lang_obj.setLang_Name(jobj.getString("Language"));
				lang_obj.setLang_update(jobj.getInt("LangUpdate"));
				lang_obj.setSmapleText(jobj.getString("SampleLangText"));
				templist.add(lang_obj);
			}
			return templist;
		}catch (Exception e) {
			// Throws away anything parsed before the failure, so callers see either a complete
			// list or null.
			templist=null;
		}
		
		return templist;
	}
	
	/**
	 * Parses an array of categories, each holding a nested Data array of phrases; any missing key
	 * at either level makes the whole result null.
	 */
	public ArrayList<LanguageData> getSubHeadingList(String jsonString)
	{
		
		ArrayList<LanguageData> templist=new ArrayList<LanguageData>();
		// Fetched once before the loop and put in front of every phrase's audio name by plain
		// concatenation, for example a base ending in "/audio/" plus "hi.mp3" gives
		// ".../audio/hi.mp3".
		String audio_base_link=UrlSetting.getUrl(mContext, UrlSetting.AUDIO_BASE_LINK);
		try{
			JSONArray jarry=new JSONArray(jsonString);
			for(int i=0;i<jarry.length();i++)
			{
				JSONObject jobj=jarry.getJSONObject(i);
				LanguageData l_data=new LanguageData();
				l_data.setLang_ID(jobj.getInt("L_Id"));
				l_data.setCategory_ID(jobj.getInt("C_Id"));
				l_data.setCategory_update(jobj.getInt("Cate_Update"));
				l_data.setCategory_name(jobj.getString("Category"));
				ArrayList<CategoryData> catedata=new ArrayList<CategoryData>();
				// getString returns a nested array as its JSON text, so re-parsing it here works
				// whether Data arrives as an array or as a quoted JSON string.
				String subData=jobj.getString("Data");
				JSONArray subarray=new JSONArray(subData);
				for(int x=0;x<subarray.length();x++)
				{
					JSONObject subObj=subarray.getJSONObject(x);
					CategoryData subdata=new CategoryData();
					subdata.setData_ID(subObj.getInt("D_Id"));
					subdata.setLang_Text(subObj.getString("LangText"));
					subdata.setLang_Trans(subObj.getString("LangTrans"));
					subdata.setLang_audio(audio_base_link+subObj.getString("LangAudio"));
					catedata.add(subdata);
				}
				l_data.setCat_data(catedata);
				templist.add(l_data);
			}
			return templist;
		}catch (Exception  e) {
			templist=null;
		}
		return templist;
	}
	
	/**
	 * All keys read below are required; if any one is missing, the method returns null instead of
	 * a partly filled UILayout.
	 */
	public UILayout getUitextFromJson(String json)
	{

		UILayout layoutText= new UILayout();
		
		try{
			
			JSONObject jobj=new JSONObject(json);
			//splash
			layoutText.setSplashMsg(jobj.getString("splash_text"));
			
			//Tabs
			layoutText.setTabLession(jobj.getString("tab_lesson"));
			layoutText.setTabFavorite(jobj.getString("tab_fav"));
			layoutText.setTabSettings(jobj.getString("tab_setting"));
			layoutText.setTabSearch(jobj.getString("tab_search"));
			
			//Dropdown
			layoutText.setDropDownFb(jobj.getString("fb"));
			layoutText.setDropDownMoreApps(jobj.getString("more_apps"));
			layoutText.setDropDownRateus(jobj.getString("rating"));
			
			//Setting
			//text setting
			layoutText.setSettingTextSetting(jobj.getString("text_setting"));
			layoutText.setSettingLanguage(jobj.getString("lng"));
			layoutText.setSettingFontSize(jobj.getString("fntsz"));
			//other setting
			layoutText.setSettingOtherSetting(jobj.getString("other_setting"));
			layoutText.setSettingScreenBright(jobj.getString("screenb"));
			layoutText.setSettingAutoPlaySound(jobj.getString("aps"));
			
			//Error & msg
			layoutText.setNetworkErrorMsg(jobj.getString("n_error"));
			//Favorite list messages
			layoutText.setFavAddedMsg(jobj.getString("f_add_msg"));
			layoutText.setFavEmptyMsg(jobj.getString("f_empty_msg"));
			layoutText.setFavRmMsg(jobj.getString("f_rm_msg"));
			//Dailog messages
			layoutText.setDialogTitle(jobj.getString("dg_exit"));
			layoutText.setDialogMsg(jobj.getString("dg_msg"));
			layoutText.setDialogNo(jobj.getString("dg_no"));
			layoutText.setDialogYes(jobj.getString("dg_yes"));
			//searchhints 
			layoutText.setSearchHintsWord(jobj.getString("search_word"));
			layoutText.setSearchHintsCh(jobj.getString("search_ch"));
			
			layoutText.setSearchGobackward(jobj.getString("dg_backward"));
			layoutText.setSearchGoforward(jobj.getString("dg_forward"));
		
			layoutText.setSearchNoResultfound(jobj.getString("search_error"));
			
		}catch(Exception e)
		{
			// Clearing the object lets callers test for null rather than check each field.
			layoutText=null;
		}
		
		return layoutText;
	}
	
	public void setNativeLanguage(Language lang)
	{
		
		sessionManager.setNativeLanguage(lang);
	}
	public Language getNativeLanguage()
	{
		return sessionManager.GetNativeLanguage();
	}
	
	public void storeLanguageList(ArrayList<Language>list)
	{
		//store locally
		sessionManager.storeLanguageList(list);
	}
	public ArrayList<Language> getLanguagelist()
	{
		return sessionManager.getLanguageList();
	}
	
	public void storeLanguageDatalist(ArrayList<LanguageData> datalist)
	{
		sessionManager.storeLanguageDataList(datalist);
	}
	
	public ArrayList<LanguageData> getNativelang()
	{
		return sessionManager.getLanguageDataList();
	}
	
	public void setEngLangList(ArrayList<LanguageData> list)
	{
		sessionManager.storeEnglishLang(list);
	}
	public ArrayList<LanguageData> getEnglishLang()
	{
		return sessionManager.getEnglishLangList();
	}
	
	public void StoreFavList(ArrayList<FavoriteObj> flist)
	{
		sessionManager.storeFavoritelist(flist);
	}
	public ArrayList<FavoriteObj> getFavList()
	{
		return sessionManager.getFavoriteList();
	}
	
	/**
	 * A linear scan over a fresh copy of the stored favourites; only the native-language text is
	 * compared, so entries that differ in case or translation still count as the same.
	 */
	public boolean isFavlistContain(FavoriteObj fobj)
	{
		ArrayList<FavoriteObj> favlist=getFavList();
		boolean isFound=false;
		for(FavoriteObj obj:favlist)
		{
			if(obj.getnLang_text().equalsIgnoreCase(fobj.getnLang_text()))
			{
				isFound=true;
				break;
			}
		}
		return isFound;
		
	}
	/**
	 * Removes only the first case-insensitive match and stores the shortened list; if nothing
	 * matches, nothing is written back.
	 */
	public void rmFavObj(FavoriteObj fobj)
	{
		ArrayList<FavoriteObj> favlist=getFavList();
		for(int x=0;x<favlist.size();x++)
		{
			if(favlist.get(x).getnLang_text().equalsIgnoreCase(fobj.getnLang_text()))
			{
				// Breaking right after the removal keeps the index shift from skipping or
				// re-reading entries.
				favlist.remove(x);
				StoreFavList(favlist);
				break;
			}
		}
	}
	
	/**
	 * Inflates the toasterscreen layout into a long-duration toast pinned to the top of the
	 * screen, 60 pixels down.
	 */
	public void ShowToast(String msg)
	{
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View layout = inflater.inflate(R.layout.toasterscreen, null);

		TextView text = (TextView) layout.findViewById(R.id.toaster_text);
		text.setText(msg);

		Toast toast = new Toast(mContext);
		toast.setGravity(Gravity.TOP, 0, 60);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
		
	}
	
	public void storeSetting(Setting setting)
	{
		sessionManager.storesetting(setting);
	}
	public Setting getSetting()
	{
		return sessionManager.getSettings();
	}
	
	public void storeLayoutText(UILayout layoutText)
	{
		sessionManager.storeLayoutText(layoutText);
	}
	
	public UILayout getLayoutText()
	{
		return sessionManager.getLayoutText();
	}
	/**
	 * Toggles only between VISIBLE and GONE; a frame that is INVISIBLE falls to the default case
	 * and is left untouched.
	 */
	public void showHidedropdown(FrameLayout dropdownFram)
	{
		switch(dropdownFram.getVisibility())
		{
		case FrameLayout.VISIBLE:
			// Visibility changes first and the animation then plays on top of it; a GONE view does
			// not draw, so the collapse may not show.
			dropdownFram.setVisibility(FrameLayout.GONE);
			dropdownFram.startAnimation(MenuUpAnim());
			break;
			
		case FrameLayout.GONE:
			dropdownFram.setVisibility(FrameLayout.VISIBLE);
			dropdownFram.startAnimation(MenuDownAnim());
			break;
			default:break;
		}
	}
	public void hidedropdwon(FrameLayout dropdownFram)
	{
		
			if(dropdownFram.getVisibility()==FrameLayout.VISIBLE)
			{
				dropdownFram.setVisibility(FrameLayout.GONE);
				dropdownFram.startAnimation(MenuUpAnim());
			}
	
	}
	/**
	 * Scales height from 0 to 1 with width fixed over 500 ms; with the default pivot at the
	 * top-left corner, the menu grows downward from its top edge.
	 */
	public ScaleAnimation MenuDownAnim()
	{
		
		ScaleAnimation anim = new ScaleAnimation(
				1f,1f,
				0,1);
			anim.setDuration(500);

			return anim;
	}
	/**
	 * The reverse of MenuDownAnim: height shrinks from 1 to 0 toward the top edge over the same
	 * 500 ms.
	 */
	public ScaleAnimation MenuUpAnim()
	{
		
		ScaleAnimation anim = new ScaleAnimation(
				1f,1f, 
				1f,0);
			anim.setDuration(500);

			return anim;
	}
	
	/**
	 * Clamps the percentage into 10..100 before turning it into a window fraction, so 5 becomes
	 * 0.1f, 55 becomes 0.55f and 150 becomes 1.0f; the lower bound keeps the screen from going
	 * fully dark.
	 */
	public void setWindowBrightness(int value)
	{
		int brightness_value=0;
		int min_brightness_value=10;
		int max_brughtness_value=100;
		if(value<min_brightness_value)
			brightness_value=min_brightness_value;
		else if(value>max_brughtness_value)
			brightness_value=max_brughtness_value;
		else
			brightness_value=value;
		
		WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
		// Dividing by 100.0f forces float division; integer division would yield only 0 or 1.
		lp.screenBrightness = brightness_value / 100.0f; // 0.0f to 1.0f
		((Activity)mContext).getWindow().setAttributes(lp);
	}
	
	/**
	 * Sends plain text through the system chooser with an empty subject, adding the app's store
	 * page link built from the package name below the message.
	 */
	public void shareMsg(String smsBody)
	{
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, smsBody+"\n\nSend from:\nhttps://play.google.com/store/apps/details?id="+mContext.getPackageName());
		mContext.startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
	
}
