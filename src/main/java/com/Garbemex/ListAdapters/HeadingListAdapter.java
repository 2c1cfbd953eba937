/*
 * Lists heading categories, highlights the row chosen with setChecked, and aligns each row left or
 * right by its language ID. Rows are recycled through a holder, so each visual property set in one
 * case is reset in the other. The row layout may provide a large-screen container, a small-screen
 * one, or both. Views missing from the inflated layout come back null, which is why they are
 * checked before use.
 */
package com.Garbemex.ListAdapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.LanguageData;
import com.Garbemex.AppObjects.Setting;
import com.Garbemex.SpeakRussian.R;

import java.util.ArrayList;

public class HeadingListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<LanguageData> headingList;
	private LayoutInflater mInflator;
	private Setting setting;
	private DataManager dataManager;
	/**
	 * -1 means no row is highlighted; any other value is a list position.
	 */
	private  int checkedPos=-1;
	
	public HeadingListAdapter(Context context,
			ArrayList<LanguageData> list) {
		this.mContext = context;
		this.headingList = list;
		this.mInflator = LayoutInflater.from(mContext);
		this.dataManager=new DataManager(context);
		setting=dataManager.getSetting();
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		RowViewHolder viewholder;
		if (convertView == null) {
			viewholder = new RowViewHolder();

			// Inflating with no parent means the root layout parameters in the row XML are not
			// applied.
			convertView = mInflator.inflate(R.layout.heading_list_row, null);

		
			viewholder.lang_name_textview = (TextView) convertView
					.findViewById(R.id.headinglist_nameview);
			viewholder.layout_for_large_screen=(LinearLayout)convertView.findViewById(R.id.headinglist_main_container);
			viewholder.layout_for_small_screen=(LinearLayout)convertView.findViewById(R.id.layout_small_screen);
		
			
			convertView.setTag(viewholder);
		} else {
			viewholder = (RowViewHolder) convertView.getTag();
		}
		// The highlighted row gets the pressed background and a marquee, which only scrolls while
		// the TextView is selected. Other rows end in an ellipsis and get the selector background.
		if (getcheckedpos() != -1 && getcheckedpos() == position) {
				
				viewholder.lang_name_textview.setSelected(true);
				viewholder.lang_name_textview.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				if(viewholder.layout_for_large_screen!=null)
				viewholder.layout_for_large_screen.setBackgroundResource(R.drawable.list_row_press);
				
			}else {
				
				viewholder.lang_name_textview.setSelected(false);
				viewholder.lang_name_textview.setEllipsize(TextUtils.TruncateAt.END);
				if(viewholder.layout_for_large_screen!=null)
				viewholder.layout_for_large_screen.setBackgroundResource(R.drawable.heading_list_slector);
				
			}
		// Rows whose language ID is 6 or 7 are right-aligned, others left-aligned, because recycled
		// rows keep their old gravity. When the small-screen container is absent, the large one
		// must exist.
		if(getItem(position).getLang_ID()==6||getItem(position).getLang_ID()==7)
		{
			if(viewholder.layout_for_small_screen==null)
			viewholder.layout_for_large_screen.setGravity(Gravity.RIGHT);
			else viewholder.layout_for_small_screen.setGravity(Gravity.RIGHT);
			
		}
		else if(viewholder.layout_for_small_screen==null)
			viewholder.layout_for_large_screen.setGravity(Gravity.LEFT);
		else viewholder.layout_for_small_screen.setGravity(Gravity.LEFT);
		// Font size comes from the settings read once in the constructor.
		viewholder.lang_name_textview.setTextSize(setting.getFontsize());
		viewholder.lang_name_textview.setText(getItem(position).getCategory_name());
		
		return convertView;
	}

	@Override
	public int getCount() {
		return headingList.size();

	}

	@Override
	public LanguageData getItem(int position) {
		return headingList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class RowViewHolder {

		TextView lang_name_textview;
		LinearLayout layout_for_large_screen;
		LinearLayout layout_for_small_screen;
	

	}
	/**
	 * Only stores the position. The highlight appears once the list redraws, for example after
	 * notifyDataSetChanged.
	 */
	public void setChecked(int postion) {
		
		this.checkedPos = postion;
	}
	private int getcheckedpos() {
		return this.checkedPos;
	}

}
