/*
 * Shows the search screen with a banner ad and the more tab selected in the top bar, and handles
 * the top bar and dropdown callbacks. Each callback first hides the dropdown through DataManager.
 * The lesson, favorites and setting callbacks then start their activity with
 * FLAG_ACTIVITY_CLEAR_TOP, except that an empty favorites list shows a toast instead. The more tab
 * and the menu key toggle the dropdown. Unlike the other screens, it neither repositions the
 * dropdown by language nor applies screen brightness.
 */
package com.Garbemex.SpeakRussian;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.UILayout;
import com.Garbemex.fragments.DropDownFragment;
import com.Garbemex.fragments.TopBarFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SearchActivity extends FragmentActivity implements
		TopBarFragment.onTopBarClickListener, DropDownFragment.onDropdownClickListener {

	private FrameLayout dropdown_menu_frame;
	private DataManager dataManager;
	private AdView adview;
	private UILayout layoutText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchscreen);
		adview = (AdView) findViewById(R.id.adView);
		AdRequest requst = new AdRequest.Builder().build();
		adview.loadAd(requst);

		dataManager = new DataManager(this);
		layoutText = dataManager.getLayoutText();
		TopBarFragment topbarfrag = (TopBarFragment) getSupportFragmentManager()
				.findFragmentById(R.id.top_bar_fragment);
		if (topbarfrag != null) {
			topbarfrag.setSelectedTab(TopBarFragment.MORE_TAB);
		}

		dropdown_menu_frame = (FrameLayout) findViewById(R.id.dropdown_frag_fram);
		// Starts hidden. No layout params are set here, so the frame keeps its placement from the
		// layout file.
		dropdown_menu_frame.setVisibility(View.GONE);

	}

	@Override
	public void onLessonTabClick(View view) {
		dataManager.hidedropdwon(dropdown_menu_frame);
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The false value makes MainActivity skip the immediate fragment refresh in onCreate.
		intent.putExtra("setting", false);
		startActivity(intent);

	}

	@Override
	public void onFavTabClick(View view) {
		dataManager.hidedropdwon(dropdown_menu_frame);
		// Favorites open only when DataManager returns at least one entry; otherwise layoutText
		// supplies the empty-list message.
		if (!dataManager.getFavList().isEmpty()) {
			Intent intent = new Intent(this, FavoriteActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			dataManager.ShowToast(layoutText.getFavEmptyMsg());
		}

	}

	@Override
	public void onMoreTabClick(View view) {
		dataManager.showHidedropdown(dropdown_menu_frame);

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

		Intent settingIntent = new Intent(this, SettingActivity.class);
		settingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(settingIntent);

	}

	@Override
	public void onSearchclick() {
		// This is already the search screen, so this only closes the menu.
		dataManager.hidedropdwon(dropdown_menu_frame);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back uses the default back handling, and menu toggles the dropdown. False is returned
		// for every key.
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

		return false;
	}

	@Override
	public void onMoreAppsClick() {

		dataManager.hidedropdwon(dropdown_menu_frame);
	}

}
