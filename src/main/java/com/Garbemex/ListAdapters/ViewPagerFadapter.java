/*
 * Builds one SubHeadingFragment page per LanguageData entry, passing only the page index under the
 * key "position". When the pager is refreshed, getItemPosition tells each live page to update its
 * list. It then returns the PagerAdapter default, POSITION_UNCHANGED, so the page is kept in place
 * rather than rebuilt.
 */
package com.Garbemex.ListAdapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.Garbemex.AppObjects.LanguageData;
import com.Garbemex.fragments.SubHeadingFragment;

import java.util.ArrayList;

public class ViewPagerFadapter extends FragmentStatePagerAdapter{
	private ArrayList<LanguageData> LangData;
	

	public ViewPagerFadapter(FragmentManager fm,
			ArrayList<LanguageData> langdata) {
		super(fm);
		
		this.LangData = langdata;
	}

	

	@Override
	public Fragment getItem(int position) {
		SubHeadingFragment subheading = new SubHeadingFragment();
		Bundle arg = new Bundle();
		arg.putInt("position", position);
		subheading.setArguments(arg);
		return subheading;
	}
	
	@Override
	public int getItemPosition(Object object) {
		if (object instanceof SubHeadingFragment) {
			SubHeadingFragment fragment = (SubHeadingFragment) object;
			fragment.NotifySubHeadingList();
			
		}
		return super.getItemPosition(object);
	}

	@Override
	public int getCount() {
		return LangData.size();
	}

	
}
