/*
 * Shows the entries of one subheading list as one text row per CategoryData, using the saved font
 * size. Every row is aligned right when the first native-language heading has language ID 6 or 7,
 * and left otherwise. The row layout may supply a small or a large container, and the small one is
 * used when present.
 */
package com.Garbemex.ListAdapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.CategoryData;
import com.Garbemex.AppObjects.LanguageData;
import com.Garbemex.AppObjects.Setting;
import com.Garbemex.SpeakRussian.R;

import java.util.ArrayList;

public class SubHeadingListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<CategoryData> langdatalist;
	private LayoutInflater mInflater;
	private DataManager dataManager;
	private Setting setting;
	private ArrayList<LanguageData> headingList;
	/**
	 * The native-language list must be non-empty by the time rows are drawn, since getView reads
	 * its first entry.
	 */
	public SubHeadingListAdapter(Context context, 
			ArrayList<CategoryData> list) {
		this.mContext = context;
		this.langdatalist = list;
		mInflater = LayoutInflater.from(mContext);
		dataManager=new DataManager(context);
		setting=dataManager.getSetting();
		// Only its first entry is read in getView: the language of the whole list.
		headingList=dataManager.getNativelang();
	}
	
	@Override
	
		public View getView(int position, View convertView, ViewGroup parent) {
			RowViewHolder rowHolder;
			
			if (convertView == null) {
				rowHolder = new RowViewHolder();
				// Inflated with no parent, so the root layout parameters in the row XML are not
				// applied.
				convertView = mInflater.inflate(
						R.layout.subheading_list_row, null);
				rowHolder.cate_textview = (TextView) convertView
						.findViewById(R.id.category_textview);
				rowHolder.linear_layout_for_small=(LinearLayout)convertView.findViewById(R.id.subheading_layout_for_small);
				rowHolder.linear_layout_for_larger=(LinearLayout)convertView.findViewById(R.id.subheading_layout_for_large);
				convertView.setTag(rowHolder);

			} else {

				rowHolder = (RowViewHolder) convertView.getTag();
			}
		
			rowHolder.cate_textview.setTextSize(setting.getFontsize());
			rowHolder.cate_textview.setText(getItem(position).getLang_Text());
			
			
			// Prints each row's data ID to standard output every time the row is drawn.
			System.out.println("data_id="+getItem(position).getData_ID());
			// Alignment depends on the language of the first heading, as on every other screen. Both
			// branches set it, because recycled rows keep their old gravity.
			if (headingList.get(0).getLang_ID()==6||headingList.get(0).getLang_ID()==7)
			{
				
				// When the small container is missing, the large one is assumed to be present.
				if(rowHolder.linear_layout_for_small!=null)
					rowHolder.linear_layout_for_small.setGravity(Gravity.RIGHT);
				else rowHolder.linear_layout_for_larger.setGravity(Gravity.RIGHT);
				}
			else if(rowHolder.linear_layout_for_small!=null)
				rowHolder.linear_layout_for_small.setGravity(Gravity.LEFT);
			else rowHolder.linear_layout_for_larger.setGravity(Gravity.LEFT);
			return convertView;
		}
		@Override
		public int getCount() {
			return langdatalist.size();
		}

		@Override
		public CategoryData getItem(int position) {
			return langdatalist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	private class RowViewHolder {
		TextView cate_textview;
		LinearLayout linear_layout_for_small,linear_layout_for_larger;
	}


	

}
