/*
 * Maps a link constant to an entry of the linkArray string resource. The constants are indexes
 * into that array, so their order must match it.
 */
package com.Garbemex.HttpHandlers;

import android.content.Context;

import com.Garbemex.SpeakRussian.R;

public class UrlSetting {
    
	public final static int LANGUAGES_LINK=0;
	public final static int LANGUAGE_DATA_LINK=1;
	public final static int AUDIO_BASE_LINK=2;
	public final static int COMBINE_DATA_BASE_LINK=3;
	public final static int PROMOTED_APPS_LINK=4;
	public final static int PROMOTED_APPS_IMAGE_BASE_LINK=5;
	
	public static String getUrl(Context context,int linkID)
	{
		String [] linklist=context.getResources().getStringArray(R.array.linkArray);
		return linklist[linkID];
	}

}
