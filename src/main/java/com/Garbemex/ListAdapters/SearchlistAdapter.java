/*
 * Shows search results, one per row. A row shows its result text and, when its SearchWord marks it
 * as a heading, also a heading line above it that is 2 sp larger.
 */
package com.Garbemex.ListAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.SearchWord;
import com.Garbemex.AppObjects.Setting;
import com.Garbemex.SpeakRussian.R;

import java.util.ArrayList;

public class SearchlistAdapter extends BaseAdapter {

	
	private Context mContext;
	private ArrayList<SearchWord> datalist;
	private LayoutInflater mInflater;
	private DataManager dataManager;
	private Setting setting;
	/**
	 * Settings are read once, so a later font change needs a new adapter.
	 */
	public SearchlistAdapter(Context context,ArrayList<SearchWord> list) {
		this.mContext = context;
		this.datalist = list;
		mInflater=LayoutInflater.from(mContext);
		dataManager=new DataManager(context);
		setting=dataManager.getSetting();
		
		
	}
	
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowViewHolder rowHolder;
		SearchWord searchword=getItem(position);
		
		
		if(convertView==null){
		
		rowHolder=new RowViewHolder();
		convertView=mInflater.inflate(R.layout.searchlist_row, parent, false);
		rowHolder.headingText=(TextView)convertView.findViewById(R.id.searchlist_heading_text);
		rowHolder.rowText=(TextView)convertView.findViewById(R.id.searchlist_row_text);
		
		convertView.setTag(rowHolder);
		}else{
			
			rowHolder=(RowViewHolder) convertView.getTag();
		}
		// setTextSize with one argument takes scaled pixels, so a saved font size of 16 draws the
		// heading at 18 and the row text at 16.
		rowHolder.headingText.setTextSize(setting.getFontsize()+2);
		rowHolder.rowText.setTextSize(setting.getFontsize());
		// Visibility is set in both branches because a recycled row may come from a heading row.
		// The heading text is filled even while it is hidden.
		if(searchword.isHeading())
			rowHolder.headingText.setVisibility(View.VISIBLE);
		else rowHolder.headingText.setVisibility(View.GONE);
		rowHolder.headingText.setText(searchword.getHeadingText());
		rowHolder.rowText.setText(searchword.getRowText());
		
		
		return convertView;
	}

	@Override
	public int getCount() {
		return datalist.size();
	}

	@Override
	public SearchWord getItem(int position) {
		return datalist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	private class RowViewHolder{
		TextView headingText;
		TextView rowText;
	}
	

}
