/*
 * Lists the stored favorites and opens a detail dialog for a tapped entry. From the dialog the
 * user can step forward and back through the list, share an entry or remove it. The list is loaded
 * in onCreate and reloaded by notifiyList on each resume and after each removal. An empty reload
 * shows a message and finishes the host activity. The host must implement OnFavListClicklistener
 * and is told of each tapped entry.
 */
package com.Garbemex.fragments;

import android.app.Activity;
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
import com.Garbemex.AppObjects.FavoriteObj;
import com.Garbemex.AppObjects.Setting;
import com.Garbemex.AppObjects.UILayout;
import com.Garbemex.HttpHandlers.ServiceHandler;
import com.Garbemex.ListAdapters.FavoriteListAdapter;
import com.Garbemex.SpeakRussian.R;
import com.Garbemex.UiDialogs.DetailDialog;

import java.util.ArrayList;

public class FavoriteFragment extends Fragment implements AdapterView.OnItemClickListener {

	private DataManager dataManager;
     private ListView favoriteListView;
     private FavoriteListAdapter flistAdapter;
     private ServiceHandler httpHandler;
     private ArrayList<FavoriteObj> Favoritelist;
    private Setting setting;
    /**
     * Index into Favoritelist of the entry shown in the open dialog; the next and back buttons
     * move it.
     */
    private int datapos;
    private UILayout layoutText;
	private OnFavListClicklistener itemclicklistener;
	
	  public interface OnFavListClicklistener {
		 public void onFavoriteListClick(FavoriteObj obj,int position);
		
	  }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataManager = new DataManager(getActivity());
		httpHandler = new ServiceHandler(getActivity());
			if (dataManager != null) {
				Favoritelist = dataManager.getFavList();
				layoutText = dataManager.getLayoutText();
				 setting = dataManager.getSetting();
			}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.favoritfrag,container, false);
		favoriteListView=(ListView)view.findViewById(R.id.fav_list);
		// Uses the list read in onCreate; onResume replaces this adapter with one built from a
		// fresh read.
		flistAdapter = new FavoriteListAdapter(getActivity(), Favoritelist);
		    favoriteListView.setAdapter(flistAdapter);
		      favoriteListView.setOnItemClickListener(this);
		return view;
	}
	 @Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			// Throws ClassCastException if the host activity does not implement
			// OnFavListClicklistener.
			itemclicklistener = (OnFavListClicklistener) activity;
		}
	 @Override
		public void onResume() {
			super.onResume();
			notifiyList();
		}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) { 
		datapos = position;
		DetailDialog.DetailDialogData detailobj = getDialogData(position);
		final DetailDialog detailDialog = new DetailDialog(getActivity(),detailobj);
				detailDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling the dialog stops any audio it is playing.
						detailDialog.stopMediaPlayer();
					}
				});
				detailDialog.setOnDialogButtonClickListener(new DetailDialog.OndialogButtonsclicklistener() {
					
					@Override
					public void onDialogShareClick(View v, DetailDialog.DetailDialogData detaildata) {
						String msgtoshare = (detaildata.getNativeTitle())+"\n"+"Translation: "+detaildata.getEnglishTrans();
	                      dataManager.shareMsg(msgtoshare);
					}
					
					@Override
					public void onDialogNextClick(View v) { 
						 
						 // Moves forward only while datapos is below the last index; with 3
						 // favorites maxsize is 2, so from index 2 the toast is shown instead.
						 int maxsize = Favoritelist.size()-1;
							if(datapos < maxsize)
							{
						       datapos++;
						       DetailDialog.DetailDialogData data = getDialogData(datapos);
						      detailDialog.updateDetailDialog(data);
					
						       httpHandler.isOnline();
							}else  {
								dataManager.ShowToast(layoutText.getSearchGobackward());
							}
						
					}
					
					@Override
					public void onDialogFavClick(View v, DetailDialog.DetailDialogData detaildata,ImageView favicon) {
						FavoriteObj	fobj = new FavoriteObj();
						
						fobj.setEng_audiolink(detaildata.getEnglishAudioLink());
						fobj.setTranslatration(detaildata.getTranslatration());
						fobj.setFav(detaildata.isFav());
						// The removal object is built from the dialog's data with an empty native
						// language field.
						fobj.setNativeLang("");
						fobj.setnLang_text(detaildata.getNativeTitle());
						// remove from favorite list
						dataManager.rmFavObj(fobj);
						favicon.setBackgroundResource(R.drawable.dialog_fav_btn);
						// Reloads the list; if this removal emptied it, the host activity is
						// finished.
						notifiyList();
						
					}
					
					@Override
					public void onDialogBackClick(View v) {
						// Mirror of the next button, with index 0 as the lower bound.
						if (datapos > 0)
						{
							datapos--;
							DetailDialog.DetailDialogData data = getDialogData(datapos);
							detailDialog.updateDetailDialog(data);
							  
							httpHandler.isOnline();
						} else {
							dataManager.ShowToast(layoutText.getSearchGoforward());
						}
						
					}
				});
		        detailDialog.show();
		        
		     
		      // The host is notified after the dialog is shown, with the entry at the tapped
		      // position.
		      itemclicklistener.onFavoriteListClick(Favoritelist.get(position),position);
		    
		        
	}
	private DetailDialog.DetailDialogData getDialogData(int position){
			FavoriteObj fobj = Favoritelist.get(position);
		  System.out.println("in favfragment="+fobj.getTranslatration());
		    	// Maps a favorite's native text, English translation, getTranslatration value,
		    	// audio link and favorite flag into dialog data, in the constructor's order.
		    	return new DetailDialog.DetailDialogData(fobj.getnLang_text(), fobj.getEng_trans(),
					fobj.getTranslatration(),
					fobj.getEng_audiolink(), fobj.isFav());
	}
	
	private void notifiyList(){
		 Favoritelist = dataManager.getFavList();
	     // An empty list ends the screen: a message is shown and the host activity is finished,
	     // leaving the old adapter in place.
	     if(Favoritelist.isEmpty()){
	    	 dataManager.ShowToast(layoutText.getFavEmptyMsg());
	    	 getActivity().finish();
	     }else{
	     if(flistAdapter != null){
	    	// The old adapter is dropped and a new one built, instead of notifying the existing
	    	// adapter of the change.
	    	flistAdapter = null;
	     
	     }
	    	 flistAdapter = new FavoriteListAdapter(getActivity(), Favoritelist);
			 favoriteListView.setAdapter(flistAdapter);
	     }
			
	}

}
