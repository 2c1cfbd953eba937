/*
 * Builds a drop-down menu of five buttons. Their labels come from stored layout text, and their
 * clicks either open outside screens or are passed to the host activity. onAttach requires the
 * host to implement onDropdownClickListener. onCreateView inflates the menu, wires the buttons and
 * fills the labels, and onResume fills the labels again. Filling the labels also reads the
 * promoted-apps table and keeps the first row's more-apps link, which the more-apps button uses as
 * a store search term.
 */
package com.Garbemex.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.PromotedApps;
import com.Garbemex.AppObjects.UILayout;
import com.Garbemex.DataBase.SqliteHelper;
import com.Garbemex.SpeakRussian.R;

import java.util.ArrayList;

public class DropDownFragment  extends Fragment implements View.OnClickListener{

	   /**
	    * Callbacks the host activity receives; onClick below never calls onMoreAppsClick.
	    */
	   public interface onDropdownClickListener {
		   public void onSearchclick();
		   public void onSettingclick();
		   public void onRateusclick();
		   public void onMoreAppsClick();
	       public void onFacebookclick();

	    }
	   private View moreapp_btn;
	   private View rateus_btn;
	   private View fbLike_btn;
	   private View search_btn;
	   private View setting_btn;
	   private onDropdownClickListener dropdownclicklistener;
	   private DataManager dataManager;
	   SqliteHelper db;
	   private UILayout layoutText;
	   View dropdown_container;
	   LinearLayout layout;
	   private ArrayList<PromotedApps>promoted_apps_list;
	   /**
	    * Search term for the more-apps button, set by setTextToveiw and null until that method has
	    * run.
	    */
	   private String link_more_apps;
	   private TextView fblike_text;
	   private TextView rateus_text;
	   private TextView setting_text;
	   private TextView search_text;
	   private TextView moreapp_text;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
          View dropdownview = inflater.inflate(R.layout.drop_down_menu,null);
          AcessMenuView(dropdownview);
          setTextToveiw();
		return dropdownview;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement onDropdownClickListener, otherwise this cast throws
		// ClassCastException on attach.
		dropdownclicklistener = (onDropdownClickListener) activity;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Labels are read again on each resume so the menu shows whatever layout text is stored at
		// that moment.
		setTextToveiw();
	}
	private void AcessMenuView(View dropdownview){
		
		fbLike_btn  = dropdownview.findViewById(R.id.dropdown_Like_us_btn);
		rateus_btn  = dropdownview.findViewById(R.id.dropdown_Rate_us_btn);
		setting_btn = dropdownview.findViewById(R.id.dropdown_Settings_btn);
		search_btn = dropdownview.findViewById(R.id.dropdown_search_btn);
		moreapp_btn = dropdownview.findViewById(R.id.dropdown_moreapp_btn);
		
		fblike_text = (TextView) dropdownview.findViewById(R.id.dropdown_like_usTextview);
		rateus_text = (TextView) dropdownview.findViewById(R.id.dropdown_rate_usTextview);
		setting_text = (TextView)dropdownview.findViewById(R.id.dropdown_settingsTextView);
		search_text = (TextView)dropdownview.findViewById(R.id.dropdown_search_textveiw);
		moreapp_text = (TextView)dropdownview.findViewById(R.id.dropdown_moreappTextView);
              
		// The fragment itself handles all five clicks and tells them apart by view id in onClick.
		fbLike_btn.setOnClickListener(this);
		rateus_btn.setOnClickListener(this);
		setting_btn.setOnClickListener(this);
		search_btn.setOnClickListener(this);
		moreapp_btn.setOnClickListener(this);
    
	}
	
    public void setTextToveiw(){

    	// Creates a fresh DataManager and SqliteHelper on every call instead of reusing earlier
    	// ones.
    	dataManager = new DataManager(getActivity());
    	layoutText =dataManager.getLayoutText();
      db = new SqliteHelper(getActivity());
      promoted_apps_list= db.getPromotedAppsData();
      // Expects the promoted-apps table to hold at least one row; with an empty list get(0) throws
      // IndexOutOfBoundsException before any label is set.
      link_more_apps = promoted_apps_list.get(0).getMore_apps_link();
  	
    	fblike_text.setText(layoutText.getDropDownFb());
    	rateus_text.setText(layoutText.getDropDownRateus());
    	setting_text.setText(layoutText.getTabSettings());
    	search_text.setText(layoutText.getTabSearch());
    	moreapp_text.setText(layoutText.getDropDownMoreApps());
    }
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		case R.id.dropdown_Like_us_btn:
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"));
			startActivity(browserIntent);
			// The browser intent is started first, then the host is notified.
			dropdownclicklistener.onFacebookclick();
			break;
		case R.id.dropdown_Rate_us_btn:
			Intent rateintent = new Intent(Intent.ACTION_VIEW);
			rateintent.setData(Uri.parse("market://details?id="+getActivity().getPackageName()));
	    	startActivity(rateintent);
			dropdownclicklistener.onRateusclick();
			break;
		case R.id.dropdown_moreapp_btn:
			String MARKET = "market://search?q=\"" + link_more_apps+ "\"";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(MARKET));
			startActivity(i);
			break;
		case R.id.dropdown_Settings_btn:
			dropdownclicklistener.onSettingclick();
			break;
		case R.id.dropdown_search_btn:
			dropdownclicklistener.onSearchclick();
			break;
		}
		
	}

}
