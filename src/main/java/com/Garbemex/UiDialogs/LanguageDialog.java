/*
 * Shows a non-cancelable list of languages read from DataManager and reports the one picked. The
 * constructor fills a ListView through DialogListAdapter. A tap passes the position and its
 * Language to the registered DialogListitemOnClick, then closes the dialog. Because back presses
 * and outside taps are ignored, picking a row is the only way shown here to close it.
 */
package com.Garbemex.UiDialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.Language;
import com.Garbemex.SpeakRussian.R;

import java.util.ArrayList;

public class LanguageDialog extends Dialog {
	private ListView listview;
	private ArrayList<Language> langList;
	private DataManager dataManager;
	private DialogListitemOnClick ondailoglistclicklistener;

	public void setDialogListOnclicklistener(
			DialogListitemOnClick dialogListClickListener) {
		this.ondailoglistclicklistener = dialogListClickListener;
	}

	public LanguageDialog(Context context) {
		super(context);
		// 0. SET CAN CANCEL FALSE
		setCancelable(false);
		// 0. REMOVE TOP BAR
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 1. SET WINDOW ANIMATION STYLE
		getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 2. LOAD LAYOUT STYLE
		setContentView(R.layout.lang_dialog);
		dataManager = new DataManager(context);
		langList = dataManager.getLanguagelist();

		listview = (ListView) findViewById(R.id.lang_dialog_listView);
		// A null list leaves the ListView without an adapter, so it shows no rows and no item
		// click can fire.
		if (null != langList) {
			listview.setAdapter(new DialogListAdapter(context, langList));
		}

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// The dialog closes after a tap even when no listener was registered.
				if (null != ondailoglistclicklistener) {
					ondailoglistclicklistener.onLanglistClick(position,
							langList.get(position));
				}
				cancel();
				dismiss();
			}

		});

	}

	private class DialogListAdapter extends BaseAdapter {
		private Context mContext;
		private ArrayList<Language> mLanglist;
		private LayoutInflater mInflater;

		public DialogListAdapter(Context context, ArrayList<Language> list) {
			mContext = context;
			mLanglist = list;
			this.mInflater = LayoutInflater.from(mContext);

		}

		@Override
		public int getCount() {
			return mLanglist.size();
		}

		@Override
		public Language getItem(int position) {
			return mLanglist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Language lang = getItem(position);
			RowViewHolder holder = null;
			// Each row is inflated once and then recycled. The holder kept in the view's tag saves
			// repeating findViewById when a row is reused.
			if (null == convertView) {
				holder = new RowViewHolder();
				convertView = mInflater.inflate(R.layout.lang_dialog_list_row, null);
				holder.row_text_view = (TextView) convertView
						.findViewById(R.id.lang_dialog_row_textview);
				convertView.setTag(holder);
			} else {
				holder = (RowViewHolder) convertView.getTag();
			}
			holder.row_text_view.setText(lang.getLang_Name());
			return convertView;
		}

	}

	private class RowViewHolder {
		TextView row_text_view;
	}

	public interface DialogListitemOnClick {
		void onLanglistClick(int position, Language language);
	}
}
