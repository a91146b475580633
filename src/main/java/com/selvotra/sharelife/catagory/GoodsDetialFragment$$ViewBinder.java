/*
 * Wires the views of a GoodsDetialFragment layout into the fragment's fields and attaches its two
 * click handlers. bind looks up each id in source through the Finder, casts the found view and
 * stores it on target. The TextView_guige and fab views also get debouncing listeners that forward
 * to toSelect and toQuit. unbind clears the same fifteen fields, so bind must have run before
 * unbind, and unbind should run only once the views are no longer in use.
 */
package com.selvotra.sharelife.catagory;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class GoodsDetialFragment$$ViewBinder<T extends GoodsDetialFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. Each pair of lines finds a view by id, then casts it to
        // the field's declared type; the description string names the field, and any method, that
        // the id serves.
        View view;
        view = finder.findRequiredView(source, R.id.loop_view_pager, "field 'loopViewPager'");
        target.loopViewPager = finder.castView(view, R.id.loop_view_pager, "field 'loopViewPager'");
        view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
        target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
        view = finder.findRequiredView(source, R.id.TextView_price, "field 'TextViewPrice'");
        target.TextViewPrice = finder.castView(view, R.id.TextView_price, "field 'TextViewPrice'");
        view = finder.findRequiredView(source, R.id.TextView_vip_price, "field 'TextViewVipPrice'");
        target.TextViewVipPrice = finder.castView(view, R.id.TextView_vip_price, "field 'TextViewVipPrice'");
        view = finder.findRequiredView(source, R.id.TextView_name, "field 'TextViewName'");
        target.TextViewName = finder.castView(view, R.id.TextView_name, "field 'TextViewName'");
        // This id serves both a field and a click method, so after the field is stored the same
        // view also receives a listener.
        view = finder.findRequiredView(source, R.id.TextView_guige, "field 'TextViewGuige' and method 'toSelect'");
        target.TextViewGuige = finder.castView(view, R.id.TextView_guige, "field 'TextViewGuige'");
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
        // processed, so rapid taps reach toSelect once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSelect(v);
            }
        });
        view = finder.findRequiredView(source, R.id.LinearLayout_guige, "field 'LinearLayoutGuige'");
        target.LinearLayoutGuige = finder.castView(view, R.id.LinearLayout_guige, "field 'LinearLayoutGuige'");
        view = finder.findRequiredView(source, R.id.MyRecycleView_data, "field 'MyRecycleViewData'");
        target.MyRecycleViewData = finder.castView(view, R.id.MyRecycleView_data, "field 'MyRecycleViewData'");
        view = finder.findRequiredView(source, R.id.WebView_rule, "field 'WebViewRule'");
        target.WebViewRule = finder.castView(view, R.id.WebView_rule, "field 'WebViewRule'");
        view = finder.findRequiredView(source, R.id.nsv_content, "field 'nsvContent'");
        target.nsvContent = finder.castView(view, R.id.nsv_content, "field 'nsvContent'");
        // As with the spec row, fab is bound as a field and is also routed to toQuit.
        view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'toQuit'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toQuit(v);
            }
        });
        view = finder.findRequiredView(source, R.id.appbarparent, "field 'appbarparent'");
        target.appbarparent = finder.castView(view, R.id.appbarparent, "field 'appbarparent'");
        view = finder.findRequiredView(source, R.id.LinearLayout_tuijian, "field 'LinearLayoutTuijian'");
        target.LinearLayoutTuijian = finder.castView(view, R.id.LinearLayout_tuijian, "field 'LinearLayoutTuijian'");
        view = finder.findRequiredView(source, R.id.ImageView_good, "field 'ImageViewGood'");
        target.ImageViewGood = finder.castView(view, R.id.ImageView_good, "field 'ImageViewGood'");
        view = finder.findRequiredView(source, R.id.TextView_socket, "field 'TextViewSocket'");
        target.TextViewSocket = finder.castView(view, R.id.TextView_socket, "field 'TextViewSocket'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the references to the view hierarchy;
        // GoodsDetialFragment calls this through ButterKnife.unbind in onDestroyView.
        target.loopViewPager = null;
        target.appbar = null;
        target.TextViewPrice = null;
        target.TextViewVipPrice = null;
        target.TextViewName = null;
        target.TextViewGuige = null;
        target.LinearLayoutGuige = null;
        target.MyRecycleViewData = null;
        target.WebViewRule = null;
        target.nsvContent = null;
        target.fab = null;
        target.appbarparent = null;
        target.LinearLayoutTuijian = null;
        target.ImageViewGood = null;
        target.TextViewSocket = null;
    }
}
