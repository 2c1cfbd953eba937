/*
 * Shows each saved favourite as one text row, using the native-language text of its FavoriteObj
 * and the font size from the saved settings.
 */
package com.Garbemex.ListAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.FavoriteObj;
import com.Garbemex.AppObjects.LanguageData;
import com.Garbemex.AppObjects.Setting;
import com.Garbemex.SpeakRussian.R;

import java.util.ArrayList;

public class FavoriteListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<FavoriteObj> mList;
	private LayoutInflater mInflator;
	private Setting setting;
	private ArrayList<LanguageData> headinglist;
	private DataManager dataManager;

	/**
	 * Settings are read once here, so a font-size change shows only in an adapter built
	 * afterwards. The list is kept by reference, so later edits to it need notifyDataSetChanged.
	 */
	public FavoriteListAdapter(Context context, ArrayList<FavoriteObj> flist) {
		this.mContext = context;
		this.mList = flist;
		this.mInflator = LayoutInflater.from(mContext);
		dataManager=new DataManager(context);
		setting = dataManager.getSetting();
		headinglist =dataManager.getNativelang();
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowViewHolder holder;
		// Inflating against the parent without attaching keeps the row's layout parameters. The
		// holder stored in the tag spares findViewById on recycled rows.
		if (convertView == null) {
			holder = new RowViewHolder();
			convertView = mInflator.inflate(R.layout.fav_list_row, parent, false);
			holder.rowTextview = (TextView) convertView.findViewById(R.id.fav_row_textview);
			
			convertView.setTag(holder);
			
		} else {
			holder = (RowViewHolder) convertView.getTag();
		}
		holder.rowTextview.setTextSize(setting.getFontsize());
		holder.rowTextview.setText(getItem(position).getnLang_text());

		return convertView;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public FavoriteObj getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the ID, so IDs do not stay stable across list changes.
		return position;
	}

	private class RowViewHolder {
		TextView rowTextview;
		
	}
	

}
