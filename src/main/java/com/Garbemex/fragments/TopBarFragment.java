/*
 * Builds the three-tab top bar (lessons, favourites, and a third tab labelled settings or search)
 * and forwards tab clicks to the host activity. The host activity must implement
 * onTopBarClickListener, since onAttach casts it to that interface. Tab labels come from
 * DataManager's layout text and are set again on each resume. setSelectedTab widens the chosen tab
 * through layout weights and shows only its label.
 */
package com.Garbemex.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.LanguageData;
import com.Garbemex.AppObjects.UILayout;
import com.Garbemex.SpeakRussian.R;
import com.Garbemex.SpeakRussian.SettingActivity;

import java.util.ArrayList;

public class TopBarFragment extends Fragment implements View.OnClickListener {

	/**
	 * Tab identifiers accepted by setSelectedTab.
	 */
	public static final int LESSON_TAB = 0;
	public static final int FAVORITE_TAB = 1;
	public static final int MORE_TAB = 2;

	public interface onTopBarClickListener {
		public void onLessonTabClick(View v);

		public void onFavTabClick(View v);

		public void onMoreTabClick(View v);
	}

	/* <------ add variable of top bar ------> */
	LinearLayout tab_bar_container;

	private TextView lesson_tab_text;

	private TextView fav_tab_text;

	private TextView more_tab_text;

	private View lesson_tab;

	private View fav_tab;

	private View more_tab;

	private DataManager dataManager;

	private ArrayList<LanguageData> headinglist;
	private UILayout layoutText;

	private onTopBarClickListener tabclickListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataManager = new DataManager(getActivity());
		headinglist = dataManager.getNativelang();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View topbarview;

		// Picks a separate layout when the first heading's language ID is 6; the heading list must
		// not be empty.
		if (headinglist.get(0).getLang_ID() == 6) {
			topbarview = inflater
					.inflate(R.layout.top_menu_bar_for_urdu, null);
		} else

		{
			topbarview = inflater.inflate(R.layout.top_menu_bar, null);
		}
		AcessTopBar(topbarview);
		setTextToView();
		return topbarview;

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement onTopBarClickListener.
		tabclickListener = (onTopBarClickListener) activity;
	}

	/**
	 * accessing resource obj of top bar
	 * 
	 * @param topbarview
	 */
	private void AcessTopBar(View topbarview) {
		tab_bar_container = (LinearLayout) topbarview
				.findViewById(R.id.Top_bar_Container);
		lesson_tab_text = (TextView) topbarview
				.findViewById(R.id.lesson_tab_textview);
		fav_tab_text = (TextView) topbarview
				.findViewById(R.id.favorite_tab_textview);
		more_tab_text = (TextView) topbarview
				.findViewById(R.id.More_tab_textview);

		lesson_tab = topbarview.findViewById(R.id.Lesson_tab);
		fav_tab = topbarview.findViewById(R.id.favroite_tab);
		more_tab = topbarview.findViewById(R.id.More_tab);

		lesson_tab.setOnClickListener(this);
		fav_tab.setOnClickListener(this);
		more_tab.setOnClickListener(this);

	}

	/**
	 * static text need to show on TopBar
	 */
	public void setTextToView() {
		layoutText = dataManager.getLayoutText();
		lesson_tab_text.setText(layoutText.getTabLession());
		fav_tab_text.setText(layoutText.getTabFavorite());

		// Compares simple class names, so the third tab reads Settings only inside SettingActivity
		// and Search everywhere else.
		if (getActivity().getClass().getSimpleName()
				.equalsIgnoreCase(SettingActivity.class.getSimpleName())) {
			more_tab_text.setText(layoutText.getTabSettings());
		} else {
			more_tab_text.setText(layoutText.getTabSearch());
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-applies labels so text changed while the fragment was paused is shown.
		setTextToView();
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored until a listener is attached; unknown view IDs fall through with no
		// effect.
		if (tabclickListener != null) {
			switch (v.getId()) {
			case R.id.Lesson_tab:
				tabclickListener.onLessonTabClick(v);
				break;
			case R.id.favroite_tab:
				tabclickListener.onFavTabClick(v);
				break;
			case R.id.More_tab:
				tabclickListener.onMoreTabClick(v);
				break;

			default:
				break;
			}

		}
	}

	/**
	 * Each tab has width 0 and a weight, so the selected one gets weight 2 against 1 and 1, that
	 * is 2 of 4 parts, half the bar. An unknown ID leaves the bar unchanged.
	 */
	public void setSelectedTab(int TabId) {
		switch (TabId) {
		case LESSON_TAB:
			lesson_tab.setLayoutParams(setSelectedTabParams());
			fav_tab.setLayoutParams(setUnselectedTabParams());
			more_tab.setLayoutParams(setUnselectedTabParams());
			lesson_tab_text.setVisibility(View.VISIBLE);
			fav_tab_text.setVisibility(View.GONE);
			more_tab_text.setVisibility(View.GONE);

			break;
		case FAVORITE_TAB:
			fav_tab.setLayoutParams(setSelectedTabParams());
			lesson_tab.setLayoutParams(setUnselectedTabParams());
			more_tab.setLayoutParams(setUnselectedTabParams());
			fav_tab_text.setVisibility(View.VISIBLE);
			lesson_tab_text.setVisibility(View.GONE);
			more_tab_text.setVisibility(View.GONE);
			break;

		case MORE_TAB:
			more_tab.setLayoutParams(setSelectedTabParams());
			lesson_tab.setLayoutParams(setUnselectedTabParams());
			fav_tab.setLayoutParams(setUnselectedTabParams());
			more_tab_text.setVisibility(View.VISIBLE);
			lesson_tab_text.setVisibility(View.GONE);
			fav_tab_text.setVisibility(View.GONE);

			break;
		default:
			break;
		}
	}

	/**
	 * A fresh params object is built per call so tabs do not share one instance.
	 */
	private LinearLayout.LayoutParams setSelectedTabParams() {

		// Create a LayoutParams for Selected Tab
		LinearLayout.LayoutParams selectedparams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT);
		selectedparams.weight = 2.0f;
		selectedparams.gravity = Gravity.CENTER_VERTICAL;

		return selectedparams;

	}

	private LinearLayout.LayoutParams setUnselectedTabParams() {

		// Create a LayoutParams for Unselected Tabs
		LinearLayout.LayoutParams Unselectedparams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT);
		Unselectedparams.weight = 1.0f;
		Unselectedparams.gravity = Gravity.CENTER;

		return Unselectedparams;
	}

}
