/*
 * Shows the settings screen under a shared top bar, with the More tab marked selected and a
 * drop-down menu frame that starts hidden. onCreate loads a banner ad. It then places the
 * drop-down frame below the top bar, on the left or right side, depending on the language ID of
 * the first native-language entry. The top-bar and drop-down callbacks all close the menu, and tab
 * and search clicks also open other activities. The menu and back keys are handled in onKeyDown,
 * where back hands the stored native language ID to the caller before closing.
 */
package com.Garbemex.SpeakRussian;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.LanguageData;
import com.Garbemex.fragments.DropDownFragment;
import com.Garbemex.fragments.TopBarFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SettingActivity extends FragmentActivity implements TopBarFragment.onTopBarClickListener,
DropDownFragment.onDropdownClickListener 
{
	int lang_ID;
	/**
	 * Only its first entry is read, to choose the drop-down side, so getNativelang must return at
	 * least one item.
	 */
	private ArrayList<LanguageData> headinglist;
	private DataManager dataManager;
	private FrameLayout dropdown_menu_frame;
	private AdView adview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingscreen);
		
        adview = (AdView)findViewById(R.id.adView);
        AdRequest requst= new AdRequest.Builder().build();
        adview.loadAd(requst);
		
		dataManager = new DataManager(SettingActivity.this);
		headinglist = dataManager.getNativelang();
		TopBarFragment topbarfrag = 
					(TopBarFragment)getSupportFragmentManager().findFragmentById(R.id.topbar_frag);
			if(topbarfrag!=null)
			{
				topbarfrag.setSelectedTab(TopBarFragment.MORE_TAB);
			}
		dropdown_menu_frame = (FrameLayout)findViewById(R.id.dropdown_frag_fram);
		dropdown_menu_frame.setVisibility(View.GONE);
		
		// Both branches anchor the frame under the top bar's frame; only the horizontal edge it
		// hugs differs.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
		// languages 6 and 7 get the dropdown aligned to the left, all others to the right
		if(headinglist.get(0).getLang_ID()==6 || headinglist.get(0).getLang_ID()==7)
		{
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 
					RelativeLayout.TRUE);
			params.addRule(RelativeLayout.BELOW, R.id.topbar_fram);
		}else
		{
			 params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 
		                RelativeLayout.TRUE);
			 params.addRule(RelativeLayout.BELOW, R.id.topbar_fram);
		}
		
		
		dropdown_menu_frame.setLayoutParams(params);
	}

	@Override
	public void onFacebookclick() 
	{
	
		dataManager.hidedropdwon(dropdown_menu_frame);
		
	}

	@Override
	public void onRateusclick() 
	{
	
		dataManager.hidedropdwon(dropdown_menu_frame);
	}

	@Override
	public void onSettingclick() 
	{
	
		dataManager.hidedropdwon(dropdown_menu_frame);
	}

	@Override
	public void onLessonTabClick(View view)
	{
		Intent intent = new Intent(SettingActivity.this,MainActivity.class);
		// CLEAR_TOP reuses a MainActivity already in the task and finishes the activities above
		// it; the "setting" extra is true here, while the splash screen passes false.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("setting", true);
		startActivity(intent);
		dataManager.hidedropdwon(dropdown_menu_frame);
	}
	
	@Override
	public void onFavTabClick(View view)
	{
	
		dataManager.hidedropdwon(dropdown_menu_frame);
		// Favorites open only when the stored list has entries; otherwise a toast explains why
		// nothing happened.
		if(!dataManager.getFavList().isEmpty())
		{
			Intent intent = new Intent(SettingActivity.this,FavoriteActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}else
		{
			dataManager.ShowToast("Favorite list is empty.");
		}
	}
	
	@Override
	public void onMoreTabClick(View view)
	{
		// The More tab and the menu key both call showHidedropdown, while every other callback
		// here calls hidedropdwon.
		dataManager.showHidedropdown(dropdown_menu_frame);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	
		switch (event.getKeyCode()) 
		{
			case KeyEvent.KEYCODE_MENU:
				dataManager.showHidedropdown(dropdown_menu_frame);
				break;
				
			case KeyEvent.KEYCODE_BACK:
				// The result carries the currently stored native language ID under "lang_id", with
				// result code 1.
				int langID = dataManager.getNativeLanguage().getLang_ID();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("lang_id", langID);
				intent.putExtras(bundle);
				// When this activity is hosted inside a parent activity, the result is set on the
				// parent, since that is the activity whose result reaches the caller.
				if(getParent()==null)
				{
					setResult(1,intent);
				}else
				{
					getParent().setResult(1,intent);
				}
				// setResult runs before onBackPressed because the activity finishes there, and the
				// result must already be set by then.
				super.onBackPressed();
				break;
		}
		return false;
	}
	
	@Override
	public void onSearchclick() 
	{
		dataManager.hidedropdwon(dropdown_menu_frame);
		Intent searchintent = new Intent(SettingActivity.this,SearchActivity.class);
		searchintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(searchintent);
	}

	@Override
	public void onMoreAppsClick()
	{
		dataManager.hidedropdwon(dropdown_menu_frame);
	}

}
