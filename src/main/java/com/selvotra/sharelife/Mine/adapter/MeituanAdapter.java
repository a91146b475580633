/*
 * Binds each city entry from CityList to one list row by putting its city name into the tvCity
 * view; the rest of the row handling is inherited from CommonAdapter.
 */
package com.selvotra.sharelife.Mine.adapter;

import android.content.Context;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.bean.CityList;

import java.util.List;

public class MeituanAdapter extends CommonAdapter<CityList.ListBean> {



    public MeituanAdapter(Context context, int layoutId, List<CityList.ListBean> datas ) {
        super(context, layoutId, datas);

    }

    @Override
    public void convert(ViewHolder holder, CityList.ListBean moment) {
        holder.setText(R.id.tvCity,moment.getCity());



    }
}
