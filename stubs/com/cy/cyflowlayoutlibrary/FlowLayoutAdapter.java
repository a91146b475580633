// Replacement for cyflowlayoutlibrary's FlowLayoutAdapter (com.cy.cyflowlayoutlibrary), not served: supplies FlowLayout's children, one inflated item layout per data entry.
package com.cy.cyflowlayoutlibrary;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class FlowLayoutAdapter<T> {
    private final Context context;
    private List<T> list = new ArrayList<>();
    private FlowLayout flowLayout;

    public FlowLayoutAdapter(Context context) {
        this.context = context;
    }

    public abstract void bindDataToView(ViewHolder holder, int position, T bean);

    public abstract void onItemClick(int position, T bean);

    public abstract int getItemLayoutID(int position, T bean);

    /** Keeps the given list (not a copy) and rebuilds the layout's children from it. */
    public void setData(List<T> data) {
        list = data != null ? data : new ArrayList<T>();
        if (flowLayout != null) flowLayout.rebuild();
    }

    void attach(FlowLayout layout) {
        flowLayout = layout;
    }

    int getCount() {
        return list.size();
    }

    View createView(ViewGroup parent, final int position) {
        final T bean = list.get(position);
        View view = LayoutInflater.from(context).inflate(getItemLayoutID(position, bean), parent, false);
        bindDataToView(new ViewHolder(view), position, bean);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position, bean);
            }
        });
        return view;
    }

    /** Finds views inside one item by id. */
    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public void setText(int id, String text) {
            View v = views.get(id);
            if (v == null) {
                v = itemView.findViewById(id);
                views.put(id, v);
            }
            ((TextView) v).setText(text);
        }
    }
}
