/*
 * Callback for taps and long presses on a list row, given its item and position.
 */
package com.selvotra.sharelife.Mine.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T>
{
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
