package com.selvotra.sharelife.Mine.adapter;

import android.content.Context;

import com.selvotra.sharelife.R;

import java.util.List;

/**
 * A plain list of city names, one meituan_item_select_city row each.
 */
public class CityAdapter extends CommonAdapter<String> {

    public CityAdapter(Context context, List<String> datas) {
        super(context, R.layout.meituan_item_select_city, datas);
    }

    @Override
    public void convert(ViewHolder holder, String city) {
        holder.setText(R.id.tvCity, city);
    }
}
