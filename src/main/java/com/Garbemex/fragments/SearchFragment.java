/*
 * Offers a live search over the native-language phrase lists and shows a chosen match in a detail
 * dialog. onCreate loads the native and English lists, which are read as parallel structures: each
 * result keeps a category index and an entry index, and getDialogData reads both lists at those
 * indexes. The TextWatcher rebuilds searchResultList on every edit and sets a new adapter. The
 * item click listener opens a DetailDialog whose next and back buttons step through that same list
 * via the shared clickpos field. Favourites and sharing go through DataManager.
 */
package com.Garbemex.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.CategoryData;
import com.Garbemex.AppObjects.FavoriteObj;
import com.Garbemex.AppObjects.LanguageData;
import com.Garbemex.AppObjects.SearchWord;
import com.Garbemex.AppObjects.Setting;
import com.Garbemex.AppObjects.UILayout;
import com.Garbemex.HttpHandlers.ServiceHandler;
import com.Garbemex.ListAdapters.SearchlistAdapter;
import com.Garbemex.SpeakRussian.R;
import com.Garbemex.UiDialogs.DetailDialog;

import java.util.ArrayList;

public class SearchFragment extends Fragment {

	private DataManager dataManager;
	private ServiceHandler httpHandler;
	private EditText search_inputText;
	private ListView search_listview;
	private ArrayList<LanguageData> nativeLangList;
	private ArrayList<LanguageData> englanglist;

	private ArrayList<SearchWord> searchResultList;
	private UILayout layoutText;
	private SearchlistAdapter listadapter;
	private Setting setting;
	/**
	 * Position of the result shown in the dialog. It is set on item click and then moved by the
	 * dialog's next and back buttons, which keep it within 0..searchResultList.size()-1.
	 */
	private int clickpos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataManager = new DataManager(getActivity());
		httpHandler = new ServiceHandler(getActivity());

		// The two lists must hold the same categories and entries at each position, since
		// getDialogData reads one position from each.
		nativeLangList = dataManager.getNativelang();
		englanglist = dataManager.getEnglishLang();
		setting = dataManager.getSetting();

		// Created once and reused: the watcher clears and refills this same list, and the dialog
		// navigation reads it.
		searchResultList = new ArrayList<SearchWord>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragview = inflater.inflate(R.layout.searchfrag, container, false);
		Accessview(fragview);
		setTextToview();
		return fragview;
	}

	@Override
	public void onStart() {
		super.onStart();

		ManageSearching();

	}

	private void Accessview(View fragview) {

		search_inputText = (EditText) fragview
				.findViewById(R.id.search_inputview);
		search_listview = (ListView) fragview
				.findViewById(R.id.search_listview);

		search_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						clickpos = position;
						SearchWord clickedword = searchResultList
								.get(position);
						// Only real results open the detail dialog, not the "no result" row
						if (clickedword.isHeading()
								&& clickedword.getHeadingindex() != -1) {

							// The dialog is built from the clicked row's indexes. The final local
							// is captured by the listeners below, so they all update this one
							// dialog.
							DetailDialog.DetailDialogData data = getDialogData(clickedword);
							final DetailDialog detailDialog = new DetailDialog(
									getActivity(), data);
							detailDialog
									.setOnCancelListener(new DialogInterface.OnCancelListener() {

										@Override
										public void onCancel(
												DialogInterface dialog) {
											// Cancelling the dialog stops any audio it started.
											detailDialog.stopMediaPlayer();
										}
									});
							detailDialog
									.setOnDialogButtonClickListener(new DetailDialog.OndialogButtonsclicklistener() {

										@Override
										public void onDialogShareClick(View v,
												DetailDialog.DetailDialogData detaildata) {
											// Builds a two-line message, e.g. title "Privet" and
											// translation "Hello" give "Privet\nTranslation:
											// Hello".
											String msgtoshare = detaildata
													.getNativeTitle()
													+ "\n"
													+ "Translation: "
													+ detaildata
															.getEnglishTrans();
											dataManager.shareMsg(msgtoshare);

										}

										@Override
										public void onDialogNextClick(View v) {
											int maxsize = searchResultList
													.size() - 1;
											// Stops at the last row: with 3 results and clickpos
											// 2, maxsize is 2, so the toast is shown instead of
											// reading index 3.
											if (clickpos < maxsize) {
												clickpos++;
												SearchWord nextWord = searchResultList
														.get(clickpos);
												DetailDialog.DetailDialogData dialogdata = getDialogData(nextWord);
												detailDialog
														.updateDetailDialog(dialogdata);
												httpHandler.isOnline();
											} else {
												dataManager
														.ShowToast(layoutText
																.getSearchGobackward());
											}
										}

										@Override
										public void onDialogFavClick(View v,
												DetailDialog.DetailDialogData detaildata,
												ImageView favicon) {
											ArrayList<FavoriteObj> favList = dataManager
													.getFavList();
											// The object mirrors the dialog's current entry,
											// tagged with the native language name. Its fav flag
											// starts from the dialog data and is set to true
											// before it is stored.
											FavoriteObj fobj = new FavoriteObj(
													dataManager
															.getNativeLanguage()
															.getLang_Name(),
													detaildata.getNativeTitle(),
													detaildata
															.getEnglishTrans(),
													detaildata
															.getTranslatration(),
													detaildata
															.getEnglishAudioLink(),
													detaildata.isFav());

											// An empty list skips the containment check. Either
											// way a new entry is appended, the whole list is saved
											// and the icon is switched to the remove style.
											if (favList.isEmpty()) {
												fobj.setFav(true);
												favList.add(fobj);
												dataManager
														.StoreFavList(favList);
												dataManager
														.ShowToast(layoutText
																.getFavAddedMsg());
												favicon.setBackgroundResource(R.drawable.dialog_unfav_btn);
											} else {
												// An entry already present is removed through
												// DataManager rather than by editing favList, and
												// the icon goes back to the add style.
												if (dataManager
														.isFavlistContain(fobj)) {
													dataManager
															.rmFavObj(fobj);
													dataManager
															.ShowToast(layoutText
																	.getFavRmMsg());
													favicon.setBackgroundResource(R.drawable.dialog_fav_btn);
												} else {
													fobj.setFav(true);
													favList.add(
															favList.size(),
															fobj);
													dataManager
															.StoreFavList(favList);
													dataManager
															.ShowToast(layoutText
																	.getFavAddedMsg());
													favicon.setBackgroundResource(R.drawable.dialog_unfav_btn);
												}
											}
										}

										@Override
										public void onDialogBackClick(View v) {
											// Mirror of the next button: at index 0 the toast is
											// shown instead of moving.
											if (clickpos > 0) {
												clickpos--;
												SearchWord nextWord = searchResultList
														.get(clickpos);
												DetailDialog.DetailDialogData dialogdata = getDialogData(nextWord);
												detailDialog
														.updateDetailDialog(dialogdata);
												httpHandler.isOnline();
											} else {
												dataManager
														.ShowToast(layoutText
																.getSearchGoforward());
											}
										}
									});
							detailDialog.show();

						}

					}
				});
	}

	private void setTextToview() {
		layoutText = dataManager.getLayoutText();
		search_inputText.setHint(layoutText.getSearchHintsWord());
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-reads the layout text on each resume, so a new hint stored through DataManager (as
		// the settings screen does after a language change) shows here.
		setTextToview();
	}

	private void ManageSearching() {
		// Refreshed here as well because afterTextChanged reads its no-result text.
		layoutText = dataManager.getLayoutText();
		// onStart runs again after the fragment was stopped; avoid registering the watcher twice
		search_inputText.removeTextChangedListener(textsearching);
		search_inputText.addTextChangedListener(textsearching);

	}

	TextWatcher textsearching = new TextWatcher() {
		String searchWord;
		int searchwordlen;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// The result list is rebuilt on every edit.
			searchResultList.clear();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// s is the text after this edit; the matching below uses that string and its length.
			searchWord = s.toString();
			searchwordlen = searchWord.length();

			// Queries of one character give no matches. At two or more characters, every entry of
			// every category is tested.
			if (searchwordlen >= 2) {

				for (int i = 0; i < nativeLangList.size(); i++) {
					String catName = nativeLangList.get(i).getCategory_name()
							.toLowerCase();

					ArrayList<CategoryData> catdata = nativeLangList.get(i)
							.getCat_data();
					for (int x = 0; x < catdata.size(); x++) {
						String ntrans = catdata.get(x).getLang_Text();
						ntrans = ntrans.toLowerCase();
						// The entry and the query are both lowercased, and the prefix taken has the
						// same length as the query, so "contains" acts as a starts-with test
						// whatever the case typed. For example, "Pr" and "pr" match "Privet"
						// because "privet" starts with "pr".
						if (searchwordlen <= ntrans.length()
								&& searchWord.toLowerCase().contains(ntrans.toLowerCase()
										.subSequence(0, searchwordlen))) {
							SearchWord trnsfound = new SearchWord();
							// Heading true with a valid index marks a real match, which the click
							// listener requires before opening the dialog.
							trnsfound.setHeading(true);
							trnsfound.setHeadingindex(i);
							trnsfound.setSubindex(x);
							// The heading uses the lowercased category name, while the row keeps
							// the entry's original casing.
							trnsfound.setHeadingText(catName);
							trnsfound.setRowText(catdata.get(x).getLang_Text());
							searchResultList.add(trnsfound);
						}
					}
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

			// Three cases: matches were found, nothing matched a query of two or more characters,
			// or the query is one character long.
			if (searchResultList.size() > 0) {
				listadapter = new SearchlistAdapter(getActivity(),
						searchResultList);
				search_listview.setAdapter(listadapter);

			} else if (searchResultList.isEmpty() && searchwordlen >= 2) {

				// The placeholder row uses index -1 so the click listener ignores it. Its text
				// comes from layoutText.
				SearchWord word = new SearchWord();
				word.setHeading(false);
				word.setHeadingindex(-1);
				word.setSubindex(-1);
				word.setHeadingText("");
				word.setRowText(layoutText.getSearchNoResultfound());
				searchResultList.add(word);
				listadapter = new SearchlistAdapter(getActivity(),
						searchResultList);
				search_listview.setAdapter(listadapter);
			} else if (searchwordlen == 1) {
				searchResultList.clear();
				listadapter = new SearchlistAdapter(getActivity(),
						searchResultList);
				search_listview.setAdapter(listadapter);
			}
		}
	};

	/**
	 * Resolves a result's two indexes against both lists. The native entry gives the title, and
	 * the English entry supplies the translation, transliteration and audio link.
	 */
	private DetailDialog.DetailDialogData getDialogData(SearchWord searchword) {

		String nativetitle = nativeLangList.get(searchword.getHeadingindex())
				.getCat_data().get(searchword.getSubindex()).getLang_Text();
		String englishtrans = englanglist.get(searchword.getHeadingindex())
				.getCat_data().get(searchword.getSubindex()).getLang_Text();
		String translatration = englanglist.get(searchword.getHeadingindex())
				.getCat_data().get(searchword.getSubindex()).getLang_Trans();
		String englishaudiolink = englanglist.get(searchword.getHeadingindex())
				.getCat_data().get(searchword.getSubindex()).getLang_audio();

		// Only the native text is set on this probe, so the favourite lookup is made with that
		// text alone.
		FavoriteObj favobj = new FavoriteObj();
		favobj.setnLang_text(nativetitle);

		boolean isFav = dataManager.isFavlistContain(favobj);

		DetailDialog.DetailDialogData dialogData = new DetailDialog.DetailDialogData(nativetitle,
				englishtrans, translatration, englishaudiolink, isFav);
		return dialogData;

	}
}
