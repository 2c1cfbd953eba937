/*
 * Settings screen for choosing the native language and the font size. onCreate loads the language
 * list and the saved Setting and applies the stored brightness. onStart fills the spinner and the
 * seek bar each time the fragment starts. Choosing another language while online requests that
 * language's data from the server; on success the data is stored and the text of this screen and
 * of the top-bar and drop-down fragments is refreshed. The font size is kept in the shared Setting
 * object and written back through DataManager in onPause.
 */
package com.Garbemex.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.Language;
import com.Garbemex.AppObjects.LanguageData;
import com.Garbemex.AppObjects.Setting;
import com.Garbemex.AppObjects.UILayout;
import com.Garbemex.HttpHandlers.RequestServer;
import com.Garbemex.HttpHandlers.ServiceHandler;
import com.Garbemex.SpeakRussian.R;

import java.util.ArrayList;

public class SettingsFragment extends Fragment {

	private DataManager dataManager;
	private ServiceHandler httpHandler;
	private RequestServer requestHandler;
	/**
	 * Spinner rows follow this list's order, so a spinner position is used directly as an index
	 * into it.
	 */
	private ArrayList<Language> languagelist;
	private Spinner lang_spinner;
	private SeekBar font_seekbar;
	private TextView font_size_textview;
	private TextView font_sample_textview;
	private Setting settings;
	private TextView ui_textsetting;
	private TextView ui_language;
	private TextView ui_fontsize;
	private UILayout layoutText;
	// Skips the selection event the spinner fires when it is first set up
	private boolean isOncreate = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dataManager = new DataManager(getActivity());
		httpHandler = new ServiceHandler(getActivity());
		requestHandler = new RequestServer(getActivity());

		languagelist = dataManager.getLanguagelist();

		settings = dataManager.getSetting();

		getActivity().getResources().getStringArray(
				R.array.Brightness_Array);
		dataManager.setWindowBrightness(settings.getScreenbrightness());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.settingfrag, container, false);

		accessViews(view);
		setTextToview();

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		managelangSpinner();
		manageFontSeekbar();
	}

	@Override
	public void onPause() {
		super.onPause();
		dataManager.storeSetting(settings);
		// Re-armed so that the selection event caused by setSelection in the next onStart is
		// ignored again.
		isOncreate = true;

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	private void managelangSpinner() {

		String sampletext = dataManager.getNativeLanguage().getSmapleText();
		font_sample_textview.setText(sampletext);
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				getActivity(), R.layout.spinnertextview, getLanguage());

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		lang_spinner.setAdapter(dataAdapter);
		// Preselects the current native language. This call triggers the first onItemSelected,
		// which only clears the flag.
		lang_spinner.setSelection(getlangIndex());
		lang_spinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, final int position, long id) {

						if (isOncreate == false) {
							boolean isonline = httpHandler.isOnline();
							// When offline, the choice is refused and the spinner is set back to
							// the current native language.
							if (isonline) {
								Language nLang = languagelist.get(position);
								int LangID = nLang.getLang_ID();

								// The native ID is passed both as the native-language ID and as
								// the layout-text ID, with 0 as the English ID.
								LoadServerData(nLang, LangID, 0, LangID);

							} else {
								dataManager.ShowToast(layoutText
										.getNetworkErrorMsg());
								lang_spinner.setSelection(getlangIndex());
							}

						} else {

							isOncreate = false;

						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

	}

	private void manageFontSeekbar() {

		font_size_textview.setText(Integer.toString(settings.getFontsize()));
		font_sample_textview.setTextSize(settings.getFontsize());

		// The bar spans 0..14 and progress is offset by 16, so sizes run from 16 to 30. For
		// example, a stored size of 20 gives progress 4.
		font_seekbar.setMax(14);
		font_seekbar.setProgress(settings.getFontsize() - 16);
		font_seekbar.setOnSeekBarChangeListener(seeklistener);
	}

	private void accessViews(View view) {
		lang_spinner = (Spinner) view.findViewById(R.id.language_spinner);
		font_seekbar = (SeekBar) view.findViewById(R.id.setting_font_seekbar);
		font_size_textview = (TextView) view
				.findViewById(R.id.font_size_textview);
		font_sample_textview = (TextView) view
				.findViewById(R.id.font_sample_text);
		ui_textsetting = (TextView) view.findViewById(R.id.ui_TextSettingTitle);
		ui_language = (TextView) view.findViewById(R.id.ui_language_text);
		ui_fontsize = (TextView) view.findViewById(R.id.ui_font_text);

	}

	private void setTextToview() {
		layoutText = dataManager.getLayoutText();
		ui_textsetting.setText(layoutText.getSettingTextSetting());
		Log.d("TAG", layoutText.getSettingTextSetting());
		ui_language.setText(layoutText.getSettingLanguage());
		ui_fontsize.setText(layoutText.getSettingFontSize());
	}

	SeekBar.OnSeekBarChangeListener seeklistener = new SeekBar.OnSeekBarChangeListener() {
		int selectedfontsize;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

			// Updates the label and the sample on every move. The setting itself changes only when
			// the touch ends.
			selectedfontsize = progress + 16;
			font_size_textview.setText(Integer.toString(selectedfontsize));
			font_sample_textview.setTextSize(selectedfontsize);
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The new size is kept in memory here; onPause persists it.
			settings.setFontsize(selectedfontsize);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Seeds the value with the saved size, so a touch that doesn't move the thumb stores
			// the size unchanged.
			selectedfontsize = settings.getFontsize();
		}
	};

	private ArrayList<String> getLanguage() {
		ArrayList<String> templist = new ArrayList<String>();
		for (Language lang : languagelist) {
			templist.add(lang.getLang_Name());
		}
		return templist;
	}

	/**
	 * Returns the position of the entry whose ID matches the native language's ID, or 0 if no
	 * entry matches.
	 */
	private int getlangIndex() {
		int index = 0;
		int nLangid = dataManager.getNativeLanguage().getLang_ID();
		for (int x = 0; x < languagelist.size(); x++) {
			if (nLangid == languagelist.get(x).getLang_ID()) {
				index = x;
				break;
			}
		}
		return index;
	}

	/**
	 * Drops the last character, e.g. "80%" becomes "80". An empty string makes substring throw.
	 */
	public String removepercentsign(String text) {
		return text.substring(0, text.length() - 1);
	}

	/* Request the language data from the server */

	private void LoadServerData(final Language lang, final int nativelangID,
			final int EnglangID, final int LayoutTextID) {
		// Shows a progress dialog while the request runs. The response listener receives both
		// lists and the layout text.
		requestHandler.setProgressDialogEnable(true);
		requestHandler.getAllData(nativelangID, EnglangID, LayoutTextID);
		requestHandler
				.setAllDataResponseListener(new RequestServer.AllDataRequestListener() {

					@Override
					public void onResponseSuccess(
							ArrayList<LanguageData> nativeLanglist,
							ArrayList<LanguageData> Englanlist,
							UILayout layoutText) {

						// Nothing is stored unless both the native list and the layout text
						// arrived.
						if (nativeLanglist != null && layoutText != null) {
							dataManager
									.storeLanguageDatalist(nativeLanglist);
							dataManager.storeLayoutText(layoutText);
							dataManager.setNativeLanguage(lang);
							font_sample_textview.setText(lang.getSmapleText());
							setTextToview();
							TopBarFragment topfrag = (TopBarFragment) getActivity()
									.getSupportFragmentManager()
									.findFragmentById(R.id.topbar_frag);
							DropDownFragment dropDownFrag = (DropDownFragment) getActivity()
									.getSupportFragmentManager()
									.findFragmentById(R.id.dropdown_fragment);
							// The other two fragments are refreshed only when both are found in
							// the activity.
							if (topfrag != null && dropDownFrag != null) {
								dropDownFrag.setTextToveiw();
								topfrag.setTextToView();
							}
						}

					}

					@Override
					public void onResponseError(String error) {
						dataManager.ShowToast(error);
						// On error the spinner is returned to the language still stored as native.
						lang_spinner.setSelection(getlangIndex());

					}
				});
	}

}
