/*
 * Supplies one ContentFrame page per ChoiceStruct, with tab titles from a parallel TitleStruct
 * list. Both lists are set after construction. Until the choice list is set, the count is 0.
 * Titles are looked up by the same position, so the title list must be at least as long as the
 * choice list.
 */
package com.cysania.iq.client.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ChoiceFrameAdapter extends FragmentPagerAdapter {

	private List<ChoiceStruct> mChoiceList;
	private List<TitleStruct> mTitleList;
	private ChoiceTabFragment choiceTabFragment;
	private Context ctx;
	public ChoiceFrameAdapter(FragmentManager fm, Context ctx) {
		super(fm);
		this.ctx = ctx;
	}
	/**
	 * This constructor leaves ctx null, so pages built through it receive a null context.
	 */
	public ChoiceFrameAdapter(FragmentManager fragmentManager, ChoiceTabFragment choiceTabFragment) {
		super(fragmentManager);
		this.choiceTabFragment = choiceTabFragment;
	}
	public void setChoiceList(List<ChoiceStruct> list) {
		mChoiceList = list;
	}
	public void setTitleList(List<TitleStruct> list) {
		mTitleList = list;
	}

	@Override
	public Fragment getItem(int pos) {
		// A new fragment is built for each requested position, receiving that position's
		// ChoiceStruct and the stored context.
		return mChoiceList == null ? null : ContentFrame.newInstance(mChoiceList.get(pos), ctx);
	}

	@Override
	public int getCount() {
		return mChoiceList != null ? mChoiceList.size() : 0;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTitleList != null ? mTitleList.get(position).toString() : super.getPageTitle(position);
	}

	

}
