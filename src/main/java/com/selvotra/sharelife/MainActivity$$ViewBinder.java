/*
 * Looks up the three views MainActivity keeps in fields by resource id, casts each to the field's
 * type and assigns it, and clears the same fields again on unbind.
 */
package com.selvotra.sharelife;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted text names the target field, so that ButterKnife's error message can point at
        // it when the id is absent from the layout or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.frame_content, "field 'frameContent'");
        target.frameContent = finder.castView(view, R.id.frame_content, "field 'frameContent'");
        view = finder.findRequiredView(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'");
        target.bottomNavigationBar = finder.castView(view, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
        target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    }

    @Override
    public void unbind(T target) {
        // Once unbind has nulled these references, bind must run again before the activity touches
        // these fields.
        target.frameContent = null;
        target.bottomNavigationBar = null;
        target.drawerLayout = null;
    }
}
