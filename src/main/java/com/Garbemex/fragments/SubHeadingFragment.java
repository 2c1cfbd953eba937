/*
 * Shows the phrase items of one lesson heading in a list and opens a detail dialog for whichever
 * item is tapped. The heading index comes from the fragment arguments or from saved state. It
 * selects parallel native and English category lists from DataManager. The dialog's back and next
 * buttons walk through the same lists by index, and its favourite button adds or removes the
 * current item in the stored favourite list.
 */
package com.Garbemex.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.CategoryData;
import com.Garbemex.AppObjects.FavoriteObj;
import com.Garbemex.AppObjects.LanguageData;
import com.Garbemex.AppObjects.Setting;
import com.Garbemex.AppObjects.UILayout;
import com.Garbemex.HttpHandlers.ServiceHandler;
import com.Garbemex.ListAdapters.SubHeadingListAdapter;
import com.Garbemex.SpeakRussian.R;
import com.Garbemex.UiDialogs.DetailDialog;
import com.Garbemex.UiDialogs.DetailDialog.DetailDialogData;
import com.Garbemex.UiDialogs.DetailDialog.OndialogButtonsclicklistener;

import java.util.ArrayList;

public class SubHeadingFragment extends Fragment {
	private SubHeadingListAdapter listAdapter;
	/**
	 * Native and English heading lists are indexed in step: the same position must name the same
	 * heading in both.
	 */
	private ArrayList<LanguageData> native_sublist;
	private ArrayList<LanguageData> english_sublist;
	private ArrayList<CategoryData> native_dataList;
	private ArrayList<CategoryData> english_dataList;

	private ArrayList<LanguageData> translatration_sublist;
	private ArrayList<CategoryData> tranlatration_data_list;
	private DataManager dataManager;

	private ServiceHandler httpHandler;
	private UILayout layoutText;
	private Setting setting;
	private String nativeLang;

	private ListView subheadinglistview;

	private int currentPos = 0;
	/**
	 * Static, so the dialog's current item index is shared by every instance of this fragment.
	 */
	private static int sublistPos;

	public static final String Arg_pos = "position";

	public SubHeadingFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataManager = new DataManager(getActivity());
		httpHandler = new ServiceHandler(getActivity());

		layoutText = dataManager.getLayoutText();

		setting = dataManager.getSetting();

		native_sublist = dataManager.getNativelang();

		english_sublist = dataManager.getEnglishLang();
		nativeLang = dataManager.getNativeLanguage().getLang_Name();
		// Restores the heading index so a recreated fragment reopens the same heading when no
		// arguments are set.
		if (savedInstanceState != null) {
			currentPos = savedInstanceState.getInt(Arg_pos);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.subheadingfrag, container, false);
		subheadinglistview = (ListView) v
				.findViewById(R.id.sub_heading_listview);

		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Arguments, when present, win over the saved index on every start, so the argument
		// position is reloaded each time.
		Bundle arg = getArguments();
		if (arg != null) {
			UpdateSubDatalist(arg.getInt(Arg_pos));
		} else {
			UpdateSubDatalist(currentPos);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(Arg_pos, currentPos);
	}

	/**
	 * Rebuilds the list for a heading index; the index must be valid in both sublists. When the
	 * native category list is null the previous adapter stays on the list view. It needs
	 * onCreateView to have run first.
	 */
	public void UpdateSubDatalist(int position) {
		currentPos = position;
		native_dataList = native_sublist.get(position).getCat_data();
		english_dataList = english_sublist.get(position).getCat_data();

		if (native_dataList != null) {
			listAdapter = new SubHeadingListAdapter(getActivity(),
					native_dataList);
			subheadinglistview.setAdapter(listAdapter);
			subheadinglistview.setOnItemClickListener(itemclicklistener);

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the settings on each resume so changes made elsewhere are picked up.
		setting = dataManager.getSetting();
	}

	/**
	 * Re-reads the language lists and native language name, for example after a language change,
	 * then redraws the current heading.
	 */
	public void NotifySubHeadingList() {
		native_sublist = dataManager.getNativelang();
		english_sublist = dataManager.getEnglishLang();
		nativeLang = dataManager.getNativeLanguage().getLang_Name();
		UpdateSubDatalist(currentPos);
	}

	AdapterView.OnItemClickListener itemclicklistener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Remembers the tapped index so back and next can step from it.
			sublistPos = position;
			DetailDialogData data = getDialogdata(position);
			final DetailDialog detailDialog = new DetailDialog(getActivity(),
					data);
			detailDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling the dialog stops any audio it is playing.
					detailDialog.stopMediaPlayer();
				}
			});

			detailDialog
					.setOnDialogButtonClickListener(new OndialogButtonsclicklistener() {

						@Override
						public void onDialogShareClick(View v,
								DetailDialogData detaildata) {
							// The shared text is the native title, a newline, then "Translation: "
							// followed by the English text.
							String msgtoshare = detaildata.getNativeTitle()
									+ "\n" + "Translation: "
									+ detaildata.getEnglishTrans();
							dataManager.shareMsg(msgtoshare);
						}

						@Override
						public void onDialogBackClick(View v) {
							// At index 0 nothing moves and only a toast is shown; otherwise, for
							// example, index 3 steps to 2, refreshes the dialog and plays the
							// English audio when online.
							if (sublistPos > 0) {
								--sublistPos;
								DetailDialogData data = getDialogdata(sublistPos);
								detailDialog.updateDetailDialog(data);
								if (httpHandler.isOnline()) {
									detailDialog.PlayAudio(data
											.getEnglishAudioLink());
								}
							} else {
								dataManager.ShowToast(layoutText
										.getSearchGoforward());

							}
						}

						@Override
						public void onDialogNextClick(View v) {
							// Last valid index; with five items it is 4, so next from 4 only shows
							// a toast.
							int maxsize = native_dataList.size() - 1;
							if (sublistPos < maxsize) {
								++sublistPos;
								DetailDialogData data = getDialogdata(sublistPos);
								detailDialog.updateDetailDialog(data);
								if (httpHandler.isOnline()) {
									detailDialog.PlayAudio(data
											.getEnglishAudioLink());
								}
							} else {
								dataManager.ShowToast(layoutText
										.getSearchGobackward());
							}
						}

						@Override
						public void onDialogFavClick(View v,
								DetailDialogData detaildata, ImageView icon) {
							ArrayList<FavoriteObj> favList = dataManager
									.getFavList();
							FavoriteObj fobj = new FavoriteObj(nativeLang,
									detaildata.getNativeTitle(),
									detaildata.getEnglishTrans(),
									detaildata.getTranslatration(),
									detaildata.getEnglishAudioLink(),
									detaildata.isFav());
							// An empty list takes the item directly. Otherwise an existing match
							// is removed and any other item is appended and stored. After an add,
							// the icon switches to the unfavourite drawable, and after a removal
							// back to the favourite one.
							if (favList.isEmpty()) {
								fobj.setFav(true);
								favList.add(fobj);
								dataManager.StoreFavList(favList);
								dataManager.ShowToast(layoutText
										.getFavAddedMsg());
								icon.setBackgroundResource(R.drawable.dialog_unfav_btn);
							} else {
								if (dataManager.isFavlistContain(fobj)) {
									dataManager.rmFavObj(fobj);
									dataManager.ShowToast(layoutText
											.getFavRmMsg());
									icon.setBackgroundResource(R.drawable.dialog_fav_btn);
								} else {
									fobj.setFav(true);
									favList.add(favList.size(), fobj);
									dataManager.StoreFavList(favList);
									dataManager.ShowToast(layoutText
											.getFavAddedMsg());
									icon.setBackgroundResource(R.drawable.dialog_unfav_btn);
								}

							}

						}
					});
			detailDialog.show();
		}
	};

	/**
	 * Takes the title from the native list but the translation, transliteration and audio link
	 * from the English list at the same index. So both lists must be aligned and at least position
	 * plus one long. Only the native text is set on the probe object before the favourite lookup.
	 */
	private DetailDialogData getDialogdata(int position) {
		String dialogTitle = native_dataList.get(position).getLang_Text();
		String eng_trans = english_dataList.get(position).getLang_Text();
		String translatration_data = english_dataList.get(position)
				.getLang_Trans();
		String eng_audioLink = english_dataList.get(position).getLang_audio();

		FavoriteObj favobj = new FavoriteObj();
		favobj.setnLang_text(dialogTitle);

		boolean isFav = dataManager.isFavlistContain(favobj);
		return new DetailDialogData(dialogTitle, eng_trans,
				translatration_data, eng_audioLink, isFav);
	}
}
