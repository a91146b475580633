/*
 * Backs a list view with a list of PoiDetailResult entries, and also holds city and key lists. The
 * row count and items come only from listInfos, and each item ID is its position.
 */
package com.selvotra.sharelife.Mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.mapapi.search.poi.PoiDetailResult;

import java.util.List;

public class SuggestionAdapter extends BaseAdapter {

	private List<String> mKeys;
	private List<String> mCitys;
	private List<PoiDetailResult> mListInfos ;



	/**
	 * The lists are kept by reference, so later changes to listInfos are reflected in getCount and
	 * getItem.
	 */
	public SuggestionAdapter(List<String> citys, List<String> keys, List<PoiDetailResult> listInfos) {
		mKeys = keys;
		mCitys = citys;
		mListInfos = listInfos;
	}

	@Override
	public int getCount() {
		return mListInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mListInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		return view;

	}

}
