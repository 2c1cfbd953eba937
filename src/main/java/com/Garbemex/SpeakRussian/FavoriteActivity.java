/*
 * Shows the favorites screen: it loads a banner ad, applies the stored screen brightness, marks
 * the favorite tab in the top bar, and places the dropdown frame on the left or right depending on
 * the first native-language entry. Each list, top bar and dropdown callback first hides the
 * dropdown through DataManager. The lesson, search and setting callbacks then start their activity
 * with FLAG_ACTIVITY_CLEAR_TOP, while the more tab and the menu key toggle the dropdown instead.
 * onCreate must run before any callback, since every callback uses the dataManager and
 * dropdown_menu_frame it sets.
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
import com.Garbemex.AppObjects.FavoriteObj;
import com.Garbemex.AppObjects.LanguageData;
import com.Garbemex.AppObjects.Setting;
import com.Garbemex.fragments.DropDownFragment;
import com.Garbemex.fragments.FavoriteFragment;
import com.Garbemex.fragments.TopBarFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FavoriteActivity extends FragmentActivity implements
		FavoriteFragment.OnFavListClicklistener, TopBarFragment.onTopBarClickListener,
		DropDownFragment.onDropdownClickListener {

	/**
	 * The dropdown container. It starts GONE and is shown or hidden only through DataManager's
	 * hidedropdwon and showHidedropdown.
	 */
	private FrameLayout dropdown_menu_frame;
	private DataManager dataManager;
	private Setting setting;
	/**
	 * Native-language entries from DataManager. Only element 0 is read, so onCreate needs a
	 * non-empty list.
	 */
	private ArrayList<LanguageData> headinglist;
	private AdView adview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frvoritescreen);
		adview = (AdView) findViewById(R.id.adView);
		AdRequest requst = new AdRequest.Builder().build();
		adview.loadAd(requst);

		dataManager = new DataManager(this);
		setting = dataManager.getSetting();
		// Brightness is applied here and again in onResume, which reads the setting afresh each
		// time.
		dataManager.setWindowBrightness(setting.getScreenbrightness());
		headinglist = dataManager.getNativelang();

		TopBarFragment topbarfrag = (TopBarFragment) getSupportFragmentManager()
				.findFragmentById(R.id.topbar_frag);
		if (topbarfrag != null) {
			topbarfrag.setSelectedTab(TopBarFragment.FAVORITE_TAB);
		}

		dropdown_menu_frame = (FrameLayout) findViewById(R.id.dropdown_frag_fram);
		// Hidden at start; only the menu key or the more tab makes it visible.
		dropdown_menu_frame.setVisibility(View.GONE);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		// Native language ids 6 and 7 anchor the dropdown to the left edge and all others to the
		// right; in both cases it sits below the top bar.
		if (headinglist.get(0).getLang_ID() == 6
				|| headinglist.get(0).getLang_ID() == 7) {
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.BELOW, R.id.topbar_fram);
		} else {
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.BELOW, R.id.topbar_fram);
		}
		dropdown_menu_frame.setLayoutParams(params);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reads the setting again rather than reusing the one from onCreate, so a brightness
		// stored while this screen was paused is applied on return.
		setting = dataManager.getSetting();
		dataManager.setWindowBrightness(setting.getScreenbrightness());
	}

	@Override
	public void onFavoriteListClick(FavoriteObj fobj, int position) {
		// A favorite tap only closes the dropdown here; fobj and position are not used.
		dataManager.hidedropdwon(dropdown_menu_frame);
	}

	@Override
	public void onFacebookclick() {
		dataManager.hidedropdwon(dropdown_menu_frame);

	}

	@Override
	public void onRateusclick() {
		dataManager.hidedropdwon(dropdown_menu_frame);

	}

	@Override
	public void onSettingclick() {
		dataManager.hidedropdwon(dropdown_menu_frame);

		Intent intent = new Intent(this, SettingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	@Override
	public void onLessonTabClick(View view) {
		dataManager.hidedropdwon(dropdown_menu_frame);
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// MainActivity reads this extra in onCreate, and false makes it skip the immediate
		// fragment refresh there.
		intent.putExtra("setting", false);
		startActivity(intent);
	}

	@Override
	public void onFavTabClick(View view) {
		// This is already the favorites screen, so the tab only closes the menu.
		dataManager.hidedropdwon(dropdown_menu_frame);

	}

	@Override
	public void onMoreTabClick(View view) {
		dataManager.showHidedropdown(dropdown_menu_frame);

	}

	@Override
	public void onSearchclick() {
		dataManager.hidedropdwon(dropdown_menu_frame);
		Intent searchintent = new Intent(this, SearchActivity.class);
		searchintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(searchintent);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Switches on the event's key code rather than the keyCode parameter. Back defers to the
		// default back handling, and menu toggles the dropdown.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			super.onBackPressed();
			break;

		case KeyEvent.KEYCODE_MENU:
			dataManager.showHidedropdown(dropdown_menu_frame);

			break;

		default:
			break;
		}

		// Returns false for every key, including the back and menu keys handled above.
		return false;
	}

	@Override
	public void onMoreAppsClick() {
		dataManager.hidedropdwon(dropdown_menu_frame);

	}

}
