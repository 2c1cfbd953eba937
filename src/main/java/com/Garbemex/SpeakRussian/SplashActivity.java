/*
 * Runs the startup screen by requesting the language list. When no native language has been chosen
 * yet (ID -1), it asks for one in a dialog and then requests that language's data, the English
 * list and the layout text. Once data is in place, it shows the splash message, enables tapping
 * the screen and schedules changeActivity to open MainActivity. Every successful language-list
 * response also starts a background fetch of promoted apps, which replaces the stored apps in
 * SQLite and sets the link used by the more-apps button. A request error shows a network-error
 * panel whose Retry button starts again from the language list.
 */
package com.Garbemex.SpeakRussian;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.Garbemex.AppManager.AppContstans;
import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.Language;
import com.Garbemex.AppObjects.LanguageData;
import com.Garbemex.AppObjects.PromotedApps;
import com.Garbemex.AppObjects.UILayout;
import com.Garbemex.DataBase.SqliteHelper;
import com.Garbemex.HttpHandlers.RequestServer;
import com.Garbemex.HttpHandlers.ServiceHandler;
import com.Garbemex.HttpHandlers.UrlSetting;
import com.Garbemex.UiDialogs.LanguageDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends Activity implements View.OnClickListener
{
	/**
	 * Milliseconds before the automatic move to MainActivity: 10000 ms is ten seconds.
	 */
	private static long delay_time = 10000;
	private Button facebook_btn,more_app_btn,rate_us_btn,retry_btn;
	private DataManager dataManager;
	private Language nativeLang;
	private Handler mHandler;
	private RequestServer requestserver;
	private View screenTab,neterror_layout;
	private TextView splashmsgTextview;
	private ServiceHandler service_handler;
	/**
	 * Filled on the background thread in doInBackground, and read on the UI thread only in
	 * onPostExecute after the fetch finishes.
	 */
	private ArrayList<PromotedApps> promoted_apps_list;
	private ProgressDialog pDialog;
	private SqliteHelper db;
	/**
	 * Assigned only in onPostExecute, and only when at least one promoted app was parsed; until
	 * then it is null.
	 */
	private String link_more_apps;
	
	/**
	 * Posted with delay_time. Every click that leaves or skips the splash removes it first, and so
	 * does onDestroy, so MainActivity is not opened a second time, or after the user has left.
	 */
	private Runnable changeActivity = new Runnable() 
	{
		@Override
		public void run()
		{
			
			GoToMainActivity();

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		dataManager = new DataManager(SplashActivity.this);
		mHandler = new Handler();
		// Read once here; an ID of -1 marks a native language not yet chosen, and this same object
		// is set back to -1 when the full data load fails.
		nativeLang = dataManager.getNativeLanguage();
		requestserver = new RequestServer(SplashActivity.this);
		db = new SqliteHelper(SplashActivity.this);
		facebook_btn = (Button)findViewById(R.id.splash_facebook_btn);
		facebook_btn.setOnClickListener(this);
		more_app_btn = (Button)findViewById(R.id.splash_moreapps_btn);
		more_app_btn.setOnClickListener(this);
		rate_us_btn = (Button)findViewById(R.id.splash_rateus_btn);
		rate_us_btn.setOnClickListener(this);
		screenTab = findViewById(R.id.splashscreen_tab_button);
		screenTab.setOnClickListener(this);
		neterror_layout = findViewById(R.id.splash_neterror_container);
		
		neterror_layout.setVisibility(View.GONE);
		retry_btn = (Button)findViewById(R.id.splash_retry_btn);
		retry_btn.setOnClickListener(this);
		splashmsgTextview = (TextView)findViewById(R.id.splashTab_msg_textview);
		splashmsgTextview.setVisibility(View.INVISIBLE);
		
		// Tapping stays off until the splash message is shown, so the user cannot reach
		// MainActivity before data is stored.
		screenTab.setEnabled(false);
		promoted_apps_list = new ArrayList<PromotedApps>();
		service_handler = new ServiceHandler(SplashActivity.this);
		
		LoadLanglistFromServer();

	}
	
	@Override
	protected void onDestroy()
	{
		mHandler.removeCallbacks(changeActivity);
		super.onDestroy();
	}
	
	private void LoadLanglistFromServer()
	{
		requestserver.setProgressDialogEnable(false);
		requestserver.getLanguageList();
		requestserver.setRequestListener(new RequestServer.RequesListener()
		{
			
			@Override
			public void onResponseSucess(String listtype, ArrayList<?> list)
			{
				
				// Only a "lang_list" response drives the language path; the promoted-apps fetch
				// below starts after any successful response.
				if(listtype.equalsIgnoreCase("lang_list"))
				{
					ArrayList<Language>langlist = (ArrayList<Language>)list;
					dataManager.storeLanguageList(langlist);
					// With a stored native language, data from an earlier run is reused, so the
					// message shows and the timer starts right away; otherwise the dialog leads to
					// LaodAllAppData.
					if(nativeLang.getLang_ID() == -1)
					{
						showLanguageDialog();
					}
					else
					{
						String msg = dataManager.getLayoutText().getSplashMsg();
						splashmsgTextview.setText(msg);
						splashmsgTextview.setVisibility(View.VISIBLE);
						screenTab.setEnabled(true);
						mHandler.postDelayed(changeActivity, delay_time);
					}
				}
				
				
				new Loading_promoted_Apps().execute();
			}
			
			@Override
			public void onResponseError(String error)
			{
				neterror_layout.setVisibility(View.VISIBLE);
				neterror_layout.setAnimation(AnimationUtils.loadAnimation(SplashActivity.this, R.anim.in_top));
				
			}
		});
	}
	
	private void GoToMainActivity()
    {
    	Intent intent = new Intent(this,MainActivity.class);
    	intent.putExtra("setting", false);
    	startActivity(intent);
    	finish();
    }
	
	private void showLanguageDialog()
	{
		final LanguageDialog lang_dialog = new LanguageDialog(SplashActivity.this);
		lang_dialog.setTitle("Select your Native Language");
		lang_dialog.setDialogListOnclicklistener(new LanguageDialog.DialogListitemOnClick()
		{
			
			@Override
			public void onLanglistClick(int position, Language lang)
			{
				dataManager.setNativeLanguage(lang);
				// English data uses the fixed English ID, while the layout text is loaded in the
				// chosen native language, so natlangID and layoutTextID are the same value here.
				LaodAllAppData(lang.getLang_ID(), AppContstans.ENGLISH_LANG_ID, lang.getLang_ID());
			}
		});
		lang_dialog.show();	
	}
	
	private void LaodAllAppData(int natlangID,int englangID,int layoutTextID)
	{
		requestserver.setProgressDialogEnable(true);
		requestserver.getAllData(natlangID, englangID, layoutTextID);
		requestserver.setAllDataResponseListener(new RequestServer.AllDataRequestListener() 
		{
			@Override
			public void onResponseSuccess(ArrayList<LanguageData> nativeLanglist,ArrayList<LanguageData> Englanlist, UILayout layoutText) 
			{
				// Each part is stored only when present; a null part is skipped and not written to
				// DataManager.
				if(nativeLanglist!=null)
				{
					dataManager.storeLanguageDatalist(nativeLanglist);
				}
				
				if(Englanlist!=null)
				{
					dataManager.setEngLangList(Englanlist);
				}
				if(layoutText!=null)
				{
					dataManager.storeLayoutText(layoutText);
				}
				
				// The message is read back from DataManager, not from the layoutText argument,
				// which may be null.
				String msg = dataManager.getLayoutText().getSplashMsg();
				splashmsgTextview.setText(msg);
				splashmsgTextview.setVisibility(View.VISIBLE);
				screenTab.setEnabled(true);
				mHandler.postDelayed(changeActivity, delay_time);
				
				
			}

			@Override
			public void onResponseError(String error) 
			{
				
				// Marks nativeLang as unset, in memory and in storage, so that after Retry or on the
				// next start the language-list response shows the language dialog again.
				nativeLang.setLang_ID(-1);
				dataManager.setNativeLanguage(nativeLang);
				neterror_layout.setVisibility(View.VISIBLE);
				neterror_layout.setAnimation(AnimationUtils.loadAnimation(SplashActivity.this, R.anim.in_top));
				
			}
		});
	
		
	}

	@Override
	public void onClick(View v)
	{
		if(v==facebook_btn)
		{
			 // Each outside link cancels the pending switch, so after returning the splash stays
			 // until the screen is tapped.
			 mHandler.removeCallbacks(changeActivity);
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/sample.page"));
			startActivity(browserIntent);
		}else if(v==rate_us_btn)
		{
			mHandler.removeCallbacks(changeActivity);
			Intent rateintent = new Intent(Intent.ACTION_VIEW);
			rateintent.setData(Uri.parse("market://details?id=" + getPackageName()));
			startActivity(rateintent);
		}else if(v==more_app_btn)
		{
			mHandler.removeCallbacks(changeActivity);
			// The search term is wrapped in quotes; link_more_apps comes from the first promoted
			// app.
			String MARKET = "market://search?q=\""+link_more_apps+"\"";
		    Intent i = new Intent(Intent.ACTION_VIEW);
		    i.setData(Uri.parse(MARKET));
		    startActivity(i);
		}else if(v==screenTab)
		{
			mHandler.removeCallbacks(changeActivity);
			GoToMainActivity();
		}else if(v==retry_btn)
		{
			// Retry always restarts from the language list, whichever request failed.
			neterror_layout.setVisibility(View.GONE);
			neterror_layout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.out_top));
			LoadLanglistFromServer();
		}
	}
	
	/**
	 * Runs after each language-list success, including those after Retry, and fetches promoted
	 * apps from the PROMOTED_APPS_LINK URL built by UrlSetting.
	 */
	private class Loading_promoted_Apps extends AsyncTask<Void, Void, Void>
	{
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(SplashActivity.this);
			pDialog.setMessage("Loading Please wait...");
			// The non-cancelable dialog blocks the screen until onPostExecute dismisses it,
			// whether or not the fetch succeeded.
			pDialog.setCancelable(false);
			pDialog.show();
			// Each fetch starts from an empty list, so the stored apps are replaced, not doubled.
			promoted_apps_list.clear();
		};
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			System.out.println("in background");
			try {
				String url = UrlSetting.getUrl(SplashActivity.this, UrlSetting.PROMOTED_APPS_LINK);
				System.out.println("url is in background="+url);
				String json_string = service_handler.makeServiceCall(url, ServiceHandler.GET);
				System.out.println("json string in thread="+json_string);
				// The response must be a JSON array of objects with all seven keys; a missing key
				// or a non-numeric Id or App_Priority throws and ends parsing at that item.
				JSONArray jsonArray = new JSONArray(json_string);
				System.out.println("json array size="+jsonArray.length());
				
				for(int i=0;i<jsonArray.length();i++)
				{
					JSONObject jsonobject = jsonArray.getJSONObject(i);
					PromotedApps apps = new PromotedApps();
					apps.setId(jsonobject.getInt("Id"));
					apps.setApp_name(jsonobject.getString("App_Name"));
					apps.setPacakge_name(jsonobject.getString("App_Package_Name"));
					apps.setImage_path(jsonobject.getString("App_Image"));
					apps.setApp_priority(jsonobject.getInt("App_Priority"));
					apps.setApp_type(jsonobject.getString("App_Type"));
					apps.setMore_apps_link(jsonobject.getString("More_Apps_Link"));
					promoted_apps_list.add(apps);
				}
				

			} catch (Exception e) {
				// failures are ignored; the list keeps whatever was parsed
			}

			return null;
		}
		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			if (pDialog.isShowing())
				pDialog.dismiss();
			
			
			// The table is cleared before the new list is added, so rows from an earlier fetch do
			// not remain next to this one.
			db.delete_all_promoted_apps();
			db.addPromotedAppsData(promoted_apps_list);
			// Only the first app's More_Apps_Link is kept; for example, a list of three apps sets
			// the link from index 0, and an empty list leaves the previous value.
			if (!promoted_apps_list.isEmpty())
				link_more_apps = promoted_apps_list.get(0).getMore_apps_link();
			
			
		}
	}
	

}
