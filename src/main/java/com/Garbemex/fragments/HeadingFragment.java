/*
 * Shows the native-language headings as a single-choice list, loaded in onCreate and checked at
 * the first item when the view is built. A tap checks the item in both the list view and the
 * adapter, scrolls it into view and passes its position to the host through OnheadingListClick.
 * NotifyHeadingList reloads the headings into a new adapter.
 */
package com.Garbemex.fragments;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.LanguageData;
import com.Garbemex.ListAdapters.HeadingListAdapter;
import com.Garbemex.SpeakRussian.R;

import java.util.ArrayList;

public class HeadingFragment extends Fragment implements AdapterView.OnItemClickListener {
    public interface OnheadingListClick {
    	 public void onListClick(int position);
    }
     public static final String HEADING_DATA = "heading_json";
    private DataManager dataManager;
    private ListView headinglistview;
    private ArrayList<LanguageData> headinglist;
    private OnheadingListClick headingClick;
    private HeadingListAdapter listAdapter;
    int selected_lang_id = 0;

    /**
     * onAttach overwrites this listener with the host activity, so a listener set before attach is
     * replaced.
     */
    public void setHeadingOnClickListener(OnheadingListClick clicklistener) {
        this.headingClick = clicklistener;
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataManager = new DataManager(getActivity());
		if (dataManager != null) {
		headinglist = dataManager.getNativelang();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.headingfrag, container, false);
		headinglistview = (ListView) v.findViewById(R.id.heading_listview);
		
		// If no headings were loaded, no adapter or click listener is set and listAdapter stays
		// null.
		if(headinglist != null )
		{
			listAdapter = new HeadingListAdapter(getActivity(), headinglist);
			headinglistview.setAdapter(listAdapter);
			listAdapter.setChecked(0);
			headinglistview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			headinglistview.setOnItemClickListener(this);
		}
		
		return v;
		
	}
	@Override
	public void onStart() {
		super.onStart();
	
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement OnheadingListClick or this cast throws
		// ClassCastException.
		headingClick = (OnheadingListClick) activity;
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) { 
		
		headinglistview.setItemChecked(position, true);
		listAdapter.setChecked(position);
		// Smooth scrolling with a 70-pixel top offset needs Honeycomb or later; older versions
		// jump straight to the item.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			headinglistview.smoothScrollToPositionFromTop(position, 70);
		} else {
			headinglistview.setSelection(position);
		}
    	headingClick.onListClick(position);
	}
	/**
	 * Needs onCreateView to have run, since it uses headinglistview; the new adapter's checked
	 * item is not set here.
	 */
	public void NotifyHeadingList(){
		headinglist = dataManager.getNativelang();	
		listAdapter = new HeadingListAdapter(getActivity(), headinglist);
		headinglistview.setAdapter(listAdapter);
	}

}
