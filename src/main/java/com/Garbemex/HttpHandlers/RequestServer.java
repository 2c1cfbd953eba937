/*
 * Runs three GET requests, each on its own worker thread, and posts the outcome back to the thread
 * that built the object. Each request may first show a blocking progress dialog and then fetches
 * the body through ServiceHandler. A body containing the error marker goes to onResponseError as
 * raw text; any other body is parsed with DataManager and passed to the listener. The two list
 * requests report to RequesListener and getAllData reports to AllDataRequestListener; if the
 * matching listener is not set, the result is dropped.
 */
package com.Garbemex.HttpHandlers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.Language;
import com.Garbemex.AppObjects.LanguageData;
import com.Garbemex.AppObjects.UILayout;

import java.util.ArrayList;

import org.json.JSONObject;

public class RequestServer {
	
	private ProgressDialog pb;
	private ServiceHandler httpHandler;
	private Context mContext;
	private Handler mHandler;
	private DataManager dataManager;
	private ArrayList<Language> langlist;
	private ArrayList<LanguageData> langdataList;
	private boolean isProgressDialog=true;
	private RequesListener requsetlistener;
	private AllDataRequestListener alldataresponse;
	private UILayout uiLayoutText;
	private ArrayList<LanguageData> englanglist;
	private ArrayList<LanguageData> nativeLangList;
	/**
	 * ServiceHandler puts this marker in each failure message. Responses are tested with contains,
	 * so any body holding it goes to the error path.
	 */
	private static String RES_ERROR="!Error!";
	
	
	/**
	 * new Handler() binds to the calling thread's looper, so build this on a thread with a Looper,
	 * normally the main one. Callbacks and dialog changes all run there.
	 */
	public RequestServer(Context context ) {
		this.mContext=context;
		dataManager=new DataManager(mContext);
		mHandler=new Handler();
		httpHandler=new ServiceHandler(mContext);
	}
	public interface RequesListener{
		public  void onResponseSucess(String tag,ArrayList<?> data);
		public void onResponseError(String errormsg);
	}
	public interface AllDataRequestListener {
		public void onResponseSuccess(ArrayList<LanguageData> nativelang,ArrayList<LanguageData> englang,
				UILayout layouttext);
		public void onResponseError(String errormsg);
	}
	public void setAllDataResponseListener(AllDataRequestListener listener) {
		this.alldataresponse = listener;
	}
	public void setRequestListener(RequesListener listener) {
		this.requsetlistener=listener;
	}
	public void setProgressDialogEnable(boolean isEnable) {
		
		isProgressDialog=isEnable;
	
		}
	
	/**
	 * Returns at once. The parsed list arrives through onResponseSucess with the tag "lang_list",
	 * which tells it apart from the language-data result.
	 */
	public ArrayList<Language> getLanguageList() {
		langlist=null;
		if(isProgressDialog==true)
			showProgressDialog();
		Thread th=new Thread(new Runnable() {
			
			@Override
			public void run() {
				final String Response=httpHandler.makeServiceCall(UrlSetting.getUrl(mContext, UrlSetting.LANGUAGES_LINK), ServiceHandler.GET);
				if(Response.contains(RES_ERROR))
				{
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							cancelProgressDialog();
							if(requsetlistener!=null)
								requsetlistener.onResponseError(Response);
						}
					});
				}else{
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							// The dialog is closed only after the listener returns, so it stays up
							// while the listener handles the list.
							langlist=dataManager.getLanguageList(Response);
							if(requsetlistener!=null)
								requsetlistener.onResponseSucess("lang_list", langlist);
							cancelProgressDialog();
						}
					});
				}
			}
		});
		th.start();
		return langlist;
	}
	public ArrayList<LanguageData> getLangDataList(final int langID)
	{
		langdataList=null;
		if(isProgressDialog==true)
			showProgressDialog();
		Thread th=new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The language ID is appended right after the base link, so ID 5 gives that link
				// followed by 5.
				final String Response=httpHandler.makeServiceCall(UrlSetting.getUrl(mContext, UrlSetting.LANGUAGE_DATA_LINK) + langID, ServiceHandler.GET);
				if(Response.contains(RES_ERROR))
				{
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							cancelProgressDialog();
							if(requsetlistener!=null)
								requsetlistener.onResponseError(Response);
						}
					});
				}else{
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							langdataList=dataManager.getSubHeadingList(Response);
							cancelProgressDialog();
							if(requsetlistener!=null)
								requsetlistener.onResponseSucess("lang_data_list", langdataList);
						}
					});
				}
			}
		});
		th.start();
		return langdataList;
	}
	
	/**
	 * The three fields are reset first, so a part the server omits reaches the callback as null
	 * rather than as a value left from an earlier call.
	 */
	public void getAllData(final int nativelangID,final int englangID,final int layoutTextID) {
		nativeLangList=null;
		englanglist=null;
		uiLayoutText=null;
	if(isProgressDialog==true)
		showProgressDialog();
	Thread th=new Thread(new Runnable() {
		@Override
		public void run() {
			// No separator is added, so the base link must end where query parameters can follow.
			// IDs 3, 1 and 2 add NLId=3&ELId=1&Layout=2.
			String url=UrlSetting.getUrl(mContext,UrlSetting.COMBINE_DATA_BASE_LINK)+
					"NLId="+nativelangID+"&ELId="+englangID+"&Layout="+layoutTextID;
			final String Response=httpHandler.makeServiceCall(url, ServiceHandler.GET);
			if(Response.contains(RES_ERROR))
			{
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						cancelProgressDialog();
						if(alldataresponse!=null)
							alldataresponse.onResponseError(Response);
					}
				});
			}else{
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						try{
							JSONObject jobj=new JSONObject(Response);
							String nativelanjson=jobj.getString("NativeLang");
							String englishlanjson=jobj.getString("EngLang");
							String layouttextjson=jobj.getString("NativeLayout");
							// getString returns the text "null" for a JSON null, so such a part is
							// skipped and stays null.
							if(!nativelanjson.equalsIgnoreCase("null")){
								nativeLangList=new ArrayList<LanguageData>();
								nativeLangList=dataManager.getSubHeadingList(nativelanjson);
							}
							if(!englishlanjson.equalsIgnoreCase("null")){
								englanglist=new ArrayList<LanguageData>();
								englanglist=dataManager.getSubHeadingList(englishlanjson);
							}
							if(!layouttextjson.equalsIgnoreCase("null")){
								uiLayoutText=new UILayout();
								uiLayoutText=dataManager.getUitextFromJson(layouttextjson);
							}
							if(alldataresponse!=null)
								alldataresponse.onResponseSuccess(nativeLangList, englanglist, uiLayoutText);
							cancelProgressDialog();
						}catch(Exception e)
						{
							if(alldataresponse!=null)
								alldataresponse.onResponseError(e.toString());
							cancelProgressDialog();
						}
						
					}
				});
			}
			
		}
	});
	th.start();
}
	/**
	 * A dialog still open from an earlier request is closed first, so pb holds the only open one
	 * and cancelProgressDialog closes it.
	 */
	private void showProgressDialog() {
		cancelProgressDialog();
		pb=new ProgressDialog(mContext);
		pb.setCancelable(false);
		pb.setMessage("Please wait...");
		pb.setIndeterminate(true);
		pb.show();
	}
	/**
	 * Does nothing when no dialog is open, and clearing pb makes repeat calls no-ops.
	 */
	private void cancelProgressDialog()
	{
			if(pb!=null)
			{
				pb.cancel();
				pb.dismiss();
				pb=null;
			}
	}



}
