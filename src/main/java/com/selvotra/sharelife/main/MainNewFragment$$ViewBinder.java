/*
 * Connects a MainNewFragment's fields and click handlers to the views of its inflated layout, and
 * later releases those fields. bind looks up each resource id in source through the ButterKnife
 * Finder. It casts each view to the type of the target field and stores it. For clickable views it
 * also attaches a debouncing listener that forwards the click to a handler method on the target.
 * unbind undoes only the field side by setting those fields back to null, so bind must run before
 * the fragment reads any of them, and the fragment must not read them after unbind.
 */
package com.selvotra.sharelife.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

/**
 * Generic over T so one binder serves MainNewFragment and any subclass of it; every field and
 * handler named below is reached directly as target.X, so they must stay accessible from this
 * package and keep exactly these names and signatures.
 */
public class MainNewFragment$$ViewBinder<T extends MainNewFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup goes through finder.findRequiredView, which throws when the id is absent from
     * source, so a layout missing any of these ids fails here rather than leaving a null field to
     * crash later. Steps run strictly in order: if one lookup or cast throws, every field assigned
     * above it is already set and every one below it stays untouched, and the exception reaches
     * bind's caller. The description strings only build those error messages and play no part in
     * finding the view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds the uncast View of each clickable binding long enough to attach its listener after
        // the field assignment; the next clickable lookup overwrites it, so it never refers to an
        // earlier view once a new lookup has run.
        View view;
        // Find and cast in one expression. Example: if the layout lacks ImageView_logo,
        // findRequiredView throws with a message naming field 'ImageViewLogo', and nothing in the
        // fragment is bound. If the view exists but is not assignable to the field's type,
        // castView fails instead, naming the same field.
        target.ImageViewLogo = finder.castView(finder.findRequiredView(source, R.id.ImageView_logo, "field 'ImageViewLogo'"), R.id.ImageView_logo, "field 'ImageViewLogo'");
        // Only the reference is stored here and no click handling is attached to this view.
        target.ImageViewRed = finder.castView(finder.findRequiredView(source, R.id.ImageView_red, "field 'ImageViewRed'"), R.id.ImageView_red, "field 'ImageViewRed'");
        // Clickable pattern, repeated throughout: the description names both the field and the
        // handler method because one view serves both, so a missing RelativeLayout_msg is reported
        // against both.
        view = finder.findRequiredView(source, R.id.RelativeLayout_msg, "field 'RelativeLayoutMsg' and method 'toMsg'");
        // The field and the listener below refer to the same view object; the lookup must come
        // first, but the cast and the listener step could swap without changing behaviour.
        target.RelativeLayoutMsg = finder.castView(view, R.id.RelativeLayout_msg, "field 'RelativeLayoutMsg'");
        // DebouncingOnClickListener turns a platform click into doClick and drops further clicks
        // until a re-enable task it posts to the main thread has run. That gate is shared by all
        // such listeners, so two quick taps on different bound views can produce only the first
        // handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                // The handler receives the clicked view, and target is the final parameter of
                // bind, so this listener keeps calling the same fragment instance for as long as
                // the view keeps it.
                target.toMsg(v);
            }
        });
        // Stored without any listener; this method attaches no text or focus handling to the edit
        // field.
        target.EditTextTitleTv = finder.castView(finder.findRequiredView(source, R.id.EditText_title_tv, "field 'EditTextTitleTv'"), R.id.EditText_title_tv, "field 'EditTextTitleTv'");
        target.LinearLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.LinearLayout_title, "field 'LinearLayoutTitle'"), R.id.LinearLayout_title, "field 'LinearLayoutTitle'");
        // ImageViewShare is assigned before its listener is set, so toShare can already read that
        // field when the first click arrives.
        view = finder.findRequiredView(source, R.id.ImageView_share, "field 'ImageViewShare' and method 'toShare'");
        target.ImageViewShare = finder.castView(view, R.id.ImageView_share, "field 'ImageViewShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.toShare(v);
            }
        });
        // layoutTitle and LinearLayoutTitle come from different ids, so they are two distinct
        // views despite the similar names.
        target.layoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
        // The id appears twice in each binding, once for the lookup and once for the cast's error
        // message; if a layout id changes, both must change together or errors would report the
        // wrong id.
        target.loopViewPager = finder.castView(finder.findRequiredView(source, R.id.loop_view_pager, "field 'loopViewPager'"), R.id.loop_view_pager, "field 'loopViewPager'");
        // The next three text views each forward to their own handler; the method named in the
        // description string only affects error text, while dispatch comes solely from the call
        // inside doClick.
        view = finder.findRequiredView(source, R.id.TextView_tejia, "field 'TextViewTejia' and method 'toMrtj'");
        target.TextViewTejia = finder.castView(view, R.id.TextView_tejia, "field 'TextViewTejia'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.toMrtj(v);
            }
        });
        view = finder.findRequiredView(source, R.id.TextView_new, "field 'TextViewNew' and method 'toMrsx'");
        target.TextViewNew = finder.castView(view, R.id.TextView_new, "field 'TextViewNew'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.toMrsx(v);
            }
        });
        // Like every handler here, toDelmem runs on the thread that dispatches view clicks, which
        // on Android is the main thread.
        view = finder.findRequiredView(source, R.id.TextView_memcz, "field 'TextViewMemcz' and method 'toDelmem'");
        target.TextViewMemcz = finder.castView(view, R.id.TextView_memcz, "field 'TextViewMemcz'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.toDelmem(v);
            }
        });
        // TextViewChange and TextViewJifen are display-only bindings; no handler receives their
        // clicks from this binder.
        target.TextViewChange = finder.castView(finder.findRequiredView(source, R.id.TextView_change, "field 'TextViewChange'"), R.id.TextView_change, "field 'TextViewChange'");
        target.TextViewJifen = finder.castView(finder.findRequiredView(source, R.id.TextView_jifen, "field 'TextViewJifen'"), R.id.TextView_jifen, "field 'TextViewJifen'");
        // A handler renamed or removed on the fragment stops this class from compiling, which is
        // how a mismatch between a view's method and the fragment shows up.
        view = finder.findRequiredView(source, R.id.TextView_shfw, "field 'TextViewShfw' and method 'toShfw'");
        target.TextViewShfw = finder.castView(view, R.id.TextView_shfw, "field 'TextViewShfw'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.toShfw(v);
            }
        });
        // Java method names are case-sensitive, so the fragment's handler must be spelled toERwima
        // exactly, capitals included.
        view = finder.findRequiredView(source, R.id.TextView_erweima, "field 'TextViewErweima' and method 'toERwima'");
        target.TextViewErweima = finder.castView(view, R.id.TextView_erweima, "field 'TextViewErweima'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.toERwima(v);
            }
        });
        // ImageView_ad calls toAd1, while ImageView_ad1 further down calls tojishneg, so a view's
        // numeric suffix does not predict its handler's suffix.
        view = finder.findRequiredView(source, R.id.ImageView_ad, "field 'ImageViewAd' and method 'toAd1'");
        target.ImageViewAd = finder.castView(view, R.id.ImageView_ad, "field 'ImageViewAd'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.toAd1(v);
            }
        });
        // From here to LinearLayout_jiank4 each row stores two text views and an image view, then
        // binds a LinearLayout with its own handler, tojk1 through tojk4; only the LinearLayout of
        // each row gets a listener here.
        target.ImageViewJiankTitle = finder.castView(finder.findRequiredView(source, R.id.ImageView_jiank_title, "field 'ImageViewJiankTitle'"), R.id.ImageView_jiank_title, "field 'ImageViewJiankTitle'");
        // togjk is also the handler for ImageView_ad2 below, so it is reached from two views and
        // can tell them apart only through its v argument.
        view = finder.findRequiredView(source, R.id.TextView_more_jiank, "field 'TextViewMoreJiank' and method 'togjk'");
        target.TextViewMoreJiank = finder.castView(view, R.id.TextView_more_jiank, "field 'TextViewMoreJiank'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.togjk(v);
            }
        });
        // The layout must declare each id exactly as spelled here, including the mixed Jinak and
        // Jiank forms used across these rows, or findRequiredView throws for that entry.
        target.TextViewJinak1 = finder.castView(finder.findRequiredView(source, R.id.TextView_jinak1, "field 'TextViewJinak1'"), R.id.TextView_jinak1, "field 'TextViewJinak1'");
        target.TextViewJinak11 = finder.castView(finder.findRequiredView(source, R.id.TextView_jinak11, "field 'TextViewJinak11'"), R.id.TextView_jinak11, "field 'TextViewJinak11'");
        target.ImageViewJiank1 = finder.castView(finder.findRequiredView(source, R.id.ImageView_jiank1, "field 'ImageViewJiank1'"), R.id.ImageView_jiank1, "field 'ImageViewJiank1'");
        view = finder.findRequiredView(source, R.id.LinearLayout_jiank1, "field 'LinearLayoutJiank1' and method 'tojk1'");
        target.LinearLayoutJiank1 = finder.castView(view, R.id.LinearLayout_jiank1, "field 'LinearLayoutJiank1'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.tojk1(v);
            }
        });
        // Row 2 repeats row 1's order: text, second text, image, then the clickable LinearLayout.
        target.TextViewJiank2 = finder.castView(finder.findRequiredView(source, R.id.TextView_jiank2, "field 'TextViewJiank2'"), R.id.TextView_jiank2, "field 'TextViewJiank2'");
        target.TextViewJiank22 = finder.castView(finder.findRequiredView(source, R.id.TextView_jiank22, "field 'TextViewJiank22'"), R.id.TextView_jiank22, "field 'TextViewJiank22'");
        target.ImageViewJiank2 = finder.castView(finder.findRequiredView(source, R.id.ImageView_jiank2, "field 'ImageViewJiank2'"), R.id.ImageView_jiank2, "field 'ImageViewJiank2'");
        view = finder.findRequiredView(source, R.id.LinearLayout_jiank2, "field 'LinearLayoutJiank2' and method 'tojk2'");
        target.LinearLayoutJiank2 = finder.castView(view, R.id.LinearLayout_jiank2, "field 'LinearLayoutJiank2'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.tojk2(v);
            }
        });
        target.TextViewJinak3 = finder.castView(finder.findRequiredView(source, R.id.TextView_jinak3, "field 'TextViewJinak3'"), R.id.TextView_jinak3, "field 'TextViewJinak3'");
        target.TextViewJinak33 = finder.castView(finder.findRequiredView(source, R.id.TextView_jinak33, "field 'TextViewJinak33'"), R.id.TextView_jinak33, "field 'TextViewJinak33'");
        target.ImageViewJiank3 = finder.castView(finder.findRequiredView(source, R.id.ImageView_jiank3, "field 'ImageViewJiank3'"), R.id.ImageView_jiank3, "field 'ImageViewJiank3'");
        view = finder.findRequiredView(source, R.id.LinearLayout_jiank3, "field 'LinearLayoutJiank3' and method 'tojk3'");
        target.LinearLayoutJiank3 = finder.castView(view, R.id.LinearLayout_jiank3, "field 'LinearLayoutJiank3'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.tojk3(v);
            }
        });
        target.TextViewJiank4 = finder.castView(finder.findRequiredView(source, R.id.TextView_jiank4, "field 'TextViewJiank4'"), R.id.TextView_jiank4, "field 'TextViewJiank4'");
        target.TextViewJiank44 = finder.castView(finder.findRequiredView(source, R.id.TextView_jiank44, "field 'TextViewJiank44'"), R.id.TextView_jiank44, "field 'TextViewJiank44'");
        target.ImageViewJinak4 = finder.castView(finder.findRequiredView(source, R.id.ImageView_jinak4, "field 'ImageViewJinak4'"), R.id.ImageView_jinak4, "field 'ImageViewJinak4'");
        view = finder.findRequiredView(source, R.id.LinearLayout_jiank4, "field 'LinearLayoutJiank4' and method 'tojk4'");
        target.LinearLayoutJiank4 = finder.castView(view, R.id.LinearLayout_jiank4, "field 'LinearLayoutJiank4'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.tojk4(v);
            }
        });
        // Next section: one title image, a more link, then four rows that each bind an image and a
        // text and then a clickable LinearLayout wired to tojs1 through tojs4.
        target.ImageViewLvyouTitle = finder.castView(finder.findRequiredView(source, R.id.ImageView_lvyou_title, "field 'ImageViewLvyouTitle'"), R.id.ImageView_lvyou_title, "field 'ImageViewLvyouTitle'");
        // tojishneg is shared with ImageView_ad1 at the end of this section; both views call the
        // same method and pass themselves as v.
        view = finder.findRequiredView(source, R.id.TextView_more_lvyou, "field 'TextViewMoreLvyou' and method 'tojishneg'");
        target.TextViewMoreLvyou = finder.castView(view, R.id.TextView_more_lvyou, "field 'TextViewMoreLvyou'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.tojishneg(v);
            }
        });
        // Each lvyou row binds its image, then its text, then the clickable LinearLayout; rows 2
        // to 4 repeat that order.
        target.ImageViewLvyou1 = finder.castView(finder.findRequiredView(source, R.id.ImageView_lvyou1, "field 'ImageViewLvyou1'"), R.id.ImageView_lvyou1, "field 'ImageViewLvyou1'");
        target.TextViewLvyou1 = finder.castView(finder.findRequiredView(source, R.id.TextView_lvyou1, "field 'TextViewLvyou1'"), R.id.TextView_lvyou1, "field 'TextViewLvyou1'");
        view = finder.findRequiredView(source, R.id.LinearLayout_lvyou1, "field 'LinearLayoutLvyou1' and method 'tojs1'");
        target.LinearLayoutLvyou1 = finder.castView(view, R.id.LinearLayout_lvyou1, "field 'LinearLayoutLvyou1'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.tojs1(v);
            }
        });
        target.ImageViewLvyou2 = finder.castView(finder.findRequiredView(source, R.id.ImageView_lvyou2, "field 'ImageViewLvyou2'"), R.id.ImageView_lvyou2, "field 'ImageViewLvyou2'");
        target.TextViewLvyou2 = finder.castView(finder.findRequiredView(source, R.id.TextView_lvyou2, "field 'TextViewLvyou2'"), R.id.TextView_lvyou2, "field 'TextViewLvyou2'");
        view = finder.findRequiredView(source, R.id.LinearLayout_lvyou2, "field 'LinearLayoutLvyou2' and method 'tojs2'");
        target.LinearLayoutLvyou2 = finder.castView(view, R.id.LinearLayout_lvyou2, "field 'LinearLayoutLvyou2'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.tojs2(v);
            }
        });
        target.ImageViewLvyou3 = finder.castView(finder.findRequiredView(source, R.id.ImageView_lvyou3, "field 'ImageViewLvyou3'"), R.id.ImageView_lvyou3, "field 'ImageViewLvyou3'");
        target.TextViewLvyou3 = finder.castView(finder.findRequiredView(source, R.id.TextView_lvyou3, "field 'TextViewLvyou3'"), R.id.TextView_lvyou3, "field 'TextViewLvyou3'");
        view = finder.findRequiredView(source, R.id.LinearLayout_lvyou3, "field 'LinearLayoutLvyou3' and method 'tojs3'");
        target.LinearLayoutLvyou3 = finder.castView(view, R.id.LinearLayout_lvyou3, "field 'LinearLayoutLvyou3'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.tojs3(v);
            }
        });
        target.ImageViewLvyou4 = finder.castView(finder.findRequiredView(source, R.id.ImageView_lvyou4, "field 'ImageViewLvyou4'"), R.id.ImageView_lvyou4, "field 'ImageViewLvyou4'");
        target.TextViewLvyou4 = finder.castView(finder.findRequiredView(source, R.id.TextView_lvyou4, "field 'TextViewLvyou4'"), R.id.TextView_lvyou4, "field 'TextViewLvyou4'");
        view = finder.findRequiredView(source, R.id.LinearLayout_lvyou4, "field 'LinearLayoutLvyou4' and method 'tojs4'");
        target.LinearLayoutLvyou4 = finder.castView(view, R.id.LinearLayout_lvyou4, "field 'LinearLayoutLvyou4'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.tojs4(v);
            }
        });
        // Second binding of tojishneg. A new listener instance is created, so the two views share
        // only the target method, though they still share the debounce gate.
        view = finder.findRequiredView(source, R.id.ImageView_ad1, "field 'ImageViewAd1' and method 'tojishneg'");
        target.ImageViewAd1 = finder.castView(view, R.id.ImageView_ad1, "field 'ImageViewAd1'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.tojishneg(v);
            }
        });
        // Only the references are stored; this method sets no adapter, layout manager or refresh
        // callback on the recycler or the swipe layout.
        target.MyRecycleViewData = finder.castView(finder.findRequiredView(source, R.id.MyRecycleView_data, "field 'MyRecycleViewData'"), R.id.MyRecycleView_data, "field 'MyRecycleViewData'");
        target.risSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'"), R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
        target.LinearLayoutMain = finder.castView(finder.findRequiredView(source, R.id.LinearLayout_main, "field 'LinearLayoutMain'"), R.id.LinearLayout_main, "field 'LinearLayoutMain'");
        // The three TextViewTitleBust fields and loopViewPager1, and below them the three
        // TextViewTitleService fields and loopViewPager2, are all display-only bindings with no
        // listener.
        target.TextViewTitleBust1 = finder.castView(finder.findRequiredView(source, R.id.TextView_title_bust1, "field 'TextViewTitleBust1'"), R.id.TextView_title_bust1, "field 'TextViewTitleBust1'");
        target.TextViewTitleBust2 = finder.castView(finder.findRequiredView(source, R.id.TextView_title_bust2, "field 'TextViewTitleBust2'"), R.id.TextView_title_bust2, "field 'TextViewTitleBust2'");
        target.TextViewTitleBust3 = finder.castView(finder.findRequiredView(source, R.id.TextView_title_bust3, "field 'TextViewTitleBust3'"), R.id.TextView_title_bust3, "field 'TextViewTitleBust3'");
        target.loopViewPager1 = finder.castView(finder.findRequiredView(source, R.id.loop_view_pager1, "field 'loopViewPager1'"), R.id.loop_view_pager1, "field 'loopViewPager1'");
        target.TextViewTitleService1 = finder.castView(finder.findRequiredView(source, R.id.TextView_title_service1, "field 'TextViewTitleService1'"), R.id.TextView_title_service1, "field 'TextViewTitleService1'");
        target.TextViewTitleService2 = finder.castView(finder.findRequiredView(source, R.id.TextView_title_service2, "field 'TextViewTitleService2'"), R.id.TextView_title_service2, "field 'TextViewTitleService2'");
        target.TextViewTitleService3 = finder.castView(finder.findRequiredView(source, R.id.TextView_title_service3, "field 'TextViewTitleService3'"), R.id.TextView_title_service3, "field 'TextViewTitleService3'");
        target.loopViewPager2 = finder.castView(finder.findRequiredView(source, R.id.loop_view_pager2, "field 'loopViewPager2'"), R.id.loop_view_pager2, "field 'loopViewPager2'");
        // ImageView_ad2 calls togjk, the same handler as TextView_more_jiank.
        view = finder.findRequiredView(source, R.id.ImageView_ad2, "field 'ImageViewAd2' and method 'togjk'");
        target.ImageViewAd2 = finder.castView(view, R.id.ImageView_ad2, "field 'ImageViewAd2'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.togjk(v);
            }
        });
        // ImageView_tuijian_ad1 and, later, ImageView_tuijian_ad2 each have a dedicated handler,
        // totuijianone and totuijiantwo.
        view = finder.findRequiredView(source, R.id.ImageView_tuijian_ad1, "field 'ImageViewTuijianAd1' and method 'totuijianone'");
        target.ImageViewTuijianAd1 = finder.castView(view, R.id.ImageView_tuijian_ad1, "field 'ImageViewTuijianAd1'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.totuijianone(v);
            }
        });
        target.ImageViewTuijianLvyou1 = finder.castView(finder.findRequiredView(source, R.id.ImageView_tuijian_lvyou1, "field 'ImageViewTuijianLvyou1'"), R.id.ImageView_tuijian_lvyou1, "field 'ImageViewTuijianLvyou1'");
        target.TextViewTuijianLvyou1 = finder.castView(finder.findRequiredView(source, R.id.TextView_tuijian_lvyou1, "field 'TextViewTuijianLvyou1'"), R.id.TextView_tuijian_lvyou1, "field 'TextViewTuijianLvyou1'");
        // The lvyou1 to lvyou5 rows map to totuijiangoods1 through totuijiangoods5, while the
        // goods1 to goods5 rows below map to totuijiangoods21 through totuijiangoods25; the
        // handler, not the view name, decides which group a click belongs to.
        view = finder.findRequiredView(source, R.id.LinearLayout_tuijian_lvyou1, "field 'LinearLayoutTuijianLvyou1' and method 'totuijiangoods1'");
        target.LinearLayoutTuijianLvyou1 = finder.castView(view, R.id.LinearLayout_tuijian_lvyou1, "field 'LinearLayoutTuijianLvyou1'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.totuijiangoods1(v);
            }
        });
        target.ImageViewTuijianLvyou2 = finder.castView(finder.findRequiredView(source, R.id.ImageView_tuijian_lvyou2, "field 'ImageViewTuijianLvyou2'"), R.id.ImageView_tuijian_lvyou2, "field 'ImageViewTuijianLvyou2'");
        target.TextViewTuijianLvyou2 = finder.castView(finder.findRequiredView(source, R.id.TextView_tuijian_lvyou2, "field 'TextViewTuijianLvyou2'"), R.id.TextView_tuijian_lvyou2, "field 'TextViewTuijianLvyou2'");
        view = finder.findRequiredView(source, R.id.LinearLayout_tuijian_lvyou2, "field 'LinearLayoutTuijianLvyou2' and method 'totuijiangoods2'");
        target.LinearLayoutTuijianLvyou2 = finder.castView(view, R.id.LinearLayout_tuijian_lvyou2, "field 'LinearLayoutTuijianLvyou2'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.totuijiangoods2(v);
            }
        });
        target.ImageViewTuijianLvyou3 = finder.castView(finder.findRequiredView(source, R.id.ImageView_tuijian_lvyou3, "field 'ImageViewTuijianLvyou3'"), R.id.ImageView_tuijian_lvyou3, "field 'ImageViewTuijianLvyou3'");
        target.TextViewTuijianLvyou3 = finder.castView(finder.findRequiredView(source, R.id.TextView_tuijian_lvyou3, "field 'TextViewTuijianLvyou3'"), R.id.TextView_tuijian_lvyou3, "field 'TextViewTuijianLvyou3'");
        view = finder.findRequiredView(source, R.id.LinearLayout_tuijian_lvyou3, "field 'LinearLayoutTuijianLvyou3' and method 'totuijiangoods3'");
        target.LinearLayoutTuijianLvyou3 = finder.castView(view, R.id.LinearLayout_tuijian_lvyou3, "field 'LinearLayoutTuijianLvyou3'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.totuijiangoods3(v);
            }
        });
        target.ImageViewTuijianLvyou4 = finder.castView(finder.findRequiredView(source, R.id.ImageView_tuijian_lvyou4, "field 'ImageViewTuijianLvyou4'"), R.id.ImageView_tuijian_lvyou4, "field 'ImageViewTuijianLvyou4'");
        target.TextViewTuijianLvyou4 = finder.castView(finder.findRequiredView(source, R.id.TextView_tuijian_lvyou4, "field 'TextViewTuijianLvyou4'"), R.id.TextView_tuijian_lvyou4, "field 'TextViewTuijianLvyou4'");
        view = finder.findRequiredView(source, R.id.LinearLayout_tuijian_lvyou4, "field 'LinearLayoutTuijianLvyou4' and method 'totuijiangoods4'");
        target.LinearLayoutTuijianLvyou4 = finder.castView(view, R.id.LinearLayout_tuijian_lvyou4, "field 'LinearLayoutTuijianLvyou4'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.totuijiangoods4(v);
            }
        });
        target.ImageViewTuijianLvyou5 = finder.castView(finder.findRequiredView(source, R.id.ImageView_tuijian_lvyou5, "field 'ImageViewTuijianLvyou5'"), R.id.ImageView_tuijian_lvyou5, "field 'ImageViewTuijianLvyou5'");
        target.TextViewTuijianLvyou5 = finder.castView(finder.findRequiredView(source, R.id.TextView_tuijian_lvyou5, "field 'TextViewTuijianLvyou5'"), R.id.TextView_tuijian_lvyou5, "field 'TextViewTuijianLvyou5'");
        view = finder.findRequiredView(source, R.id.LinearLayout_tuijian_lvyou5, "field 'LinearLayoutTuijianLvyou5' and method 'totuijiangoods5'");
        target.LinearLayoutTuijianLvyou5 = finder.castView(view, R.id.LinearLayout_tuijian_lvyou5, "field 'LinearLayoutTuijianLvyou5'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.totuijiangoods5(v);
            }
        });
        // The goods rows start with their own ad image, following the same pattern as the lvyou
        // rows above.
        view = finder.findRequiredView(source, R.id.ImageView_tuijian_ad2, "field 'ImageViewTuijianAd2' and method 'totuijiantwo'");
        target.ImageViewTuijianAd2 = finder.castView(view, R.id.ImageView_tuijian_ad2, "field 'ImageViewTuijianAd2'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.totuijiantwo(v);
            }
        });
        target.ImageViewTuijianGoods1 = finder.castView(finder.findRequiredView(source, R.id.ImageView_tuijian_goods1, "field 'ImageViewTuijianGoods1'"), R.id.ImageView_tuijian_goods1, "field 'ImageViewTuijianGoods1'");
        target.TextViewTuijianGoods1 = finder.castView(finder.findRequiredView(source, R.id.TextView_tuijian_goods1, "field 'TextViewTuijianGoods1'"), R.id.TextView_tuijian_goods1, "field 'TextViewTuijianGoods1'");
        // goods1 calls totuijiangoods21, not totuijiangoods1, which belongs to the lvyou1 row
        // above.
        view = finder.findRequiredView(source, R.id.LinearLayout_tuijian_goods1, "field 'LinearLayoutTuijianGoods1' and method 'totuijiangoods21'");
        target.LinearLayoutTuijianGoods1 = finder.castView(view, R.id.LinearLayout_tuijian_goods1, "field 'LinearLayoutTuijianGoods1'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.totuijiangoods21(v);
            }
        });
        target.ImageViewTuijianGoods2 = finder.castView(finder.findRequiredView(source, R.id.ImageView_tuijian_goods2, "field 'ImageViewTuijianGoods2'"), R.id.ImageView_tuijian_goods2, "field 'ImageViewTuijianGoods2'");
        target.TextViewTuijianGoods2 = finder.castView(finder.findRequiredView(source, R.id.TextView_tuijian_goods2, "field 'TextViewTuijianGoods2'"), R.id.TextView_tuijian_goods2, "field 'TextViewTuijianGoods2'");
        view = finder.findRequiredView(source, R.id.LinearLayout_tuijian_goods2, "field 'LinearLayoutTuijianGoods2' and method 'totuijiangoods22'");
        target.LinearLayoutTuijianGoods2 = finder.castView(view, R.id.LinearLayout_tuijian_goods2, "field 'LinearLayoutTuijianGoods2'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.totuijiangoods22(v);
            }
        });
        target.ImageViewTuijianGoods3 = finder.castView(finder.findRequiredView(source, R.id.ImageView_tuijian_goods3, "field 'ImageViewTuijianGoods3'"), R.id.ImageView_tuijian_goods3, "field 'ImageViewTuijianGoods3'");
        target.TextViewTuijianGoods3 = finder.castView(finder.findRequiredView(source, R.id.TextView_tuijian_goods3, "field 'TextViewTuijianGoods3'"), R.id.TextView_tuijian_goods3, "field 'TextViewTuijianGoods3'");
        view = finder.findRequiredView(source, R.id.LinearLayout_tuijian_goods3, "field 'LinearLayoutTuijianGoods3' and method 'totuijiangoods23'");
        target.LinearLayoutTuijianGoods3 = finder.castView(view, R.id.LinearLayout_tuijian_goods3, "field 'LinearLayoutTuijianGoods3'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.totuijiangoods23(v);
            }
        });
        target.ImageViewTuijianGoods4 = finder.castView(finder.findRequiredView(source, R.id.ImageView_tuijian_goods4, "field 'ImageViewTuijianGoods4'"), R.id.ImageView_tuijian_goods4, "field 'ImageViewTuijianGoods4'");
        target.TextViewTuijianGoods4 = finder.castView(finder.findRequiredView(source, R.id.TextView_tuijian_goods4, "field 'TextViewTuijianGoods4'"), R.id.TextView_tuijian_goods4, "field 'TextViewTuijianGoods4'");
        view = finder.findRequiredView(source, R.id.LinearLayout_tuijian_goods4, "field 'LinearLayoutTuijianGoods4' and method 'totuijiangoods24'");
        target.LinearLayoutTuijianGoods4 = finder.castView(view, R.id.LinearLayout_tuijian_goods4, "field 'LinearLayoutTuijianGoods4'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.totuijiangoods24(v);
            }
        });
        target.ImageViewTuijianGoods5 = finder.castView(finder.findRequiredView(source, R.id.ImageView_tuijian_goods5, "field 'ImageViewTuijianGoods5'"), R.id.ImageView_tuijian_goods5, "field 'ImageViewTuijianGoods5'");
        target.TextViewTuijianGoods5 = finder.castView(finder.findRequiredView(source, R.id.TextView_tuijian_goods5, "field 'TextViewTuijianGoods5'"), R.id.TextView_tuijian_goods5, "field 'TextViewTuijianGoods5'");
        // Last binding: once this listener is set, every field written in bind holds a view, which
        // is the state the fragment can rely on until unbind.
        view = finder.findRequiredView(source, R.id.LinearLayout_tuijian_goods5, "field 'LinearLayoutTuijianGoods5' and method 'totuijiangoods25'");
        target.LinearLayoutTuijianGoods5 = finder.castView(view, R.id.LinearLayout_tuijian_goods5, "field 'LinearLayoutTuijianGoods5'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.totuijiangoods25(v);
            }
        });
    }

    /**
     * Sets each field assigned in bind back to null so the fragment no longer holds references
     * into the layout. It leaves the views themselves alone, so listeners attached in bind stay on
     * them. It does not check whether bind ran, and calling it twice just writes null again.
     */
    @Override
    public void unbind(T target) {
        // The order mirrors bind, which makes a missing entry easy to spot when a binding is added
        // or removed; a field bound above but not cleared here would keep its view reachable from
        // the fragment.
        target.ImageViewLogo = null;
        target.ImageViewRed = null;
        target.RelativeLayoutMsg = null;
        target.EditTextTitleTv = null;
        target.LinearLayoutTitle = null;
        target.ImageViewShare = null;
        target.layoutTitle = null;
        target.loopViewPager = null;
        target.TextViewTejia = null;
        target.TextViewNew = null;
        target.TextViewMemcz = null;
        target.TextViewChange = null;
        target.TextViewJifen = null;
        target.TextViewShfw = null;
        target.TextViewErweima = null;
        target.ImageViewAd = null;
        target.ImageViewJiankTitle = null;
        target.TextViewMoreJiank = null;
        target.TextViewJinak1 = null;
        target.TextViewJinak11 = null;
        target.ImageViewJiank1 = null;
        target.LinearLayoutJiank1 = null;
        target.TextViewJiank2 = null;
        target.TextViewJiank22 = null;
        target.ImageViewJiank2 = null;
        target.LinearLayoutJiank2 = null;
        target.TextViewJinak3 = null;
        target.TextViewJinak33 = null;
        target.ImageViewJiank3 = null;
        target.LinearLayoutJiank3 = null;
        target.TextViewJiank4 = null;
        target.TextViewJiank44 = null;
        target.ImageViewJinak4 = null;
        target.LinearLayoutJiank4 = null;
        target.ImageViewLvyouTitle = null;
        target.TextViewMoreLvyou = null;
        target.ImageViewLvyou1 = null;
        target.TextViewLvyou1 = null;
        target.LinearLayoutLvyou1 = null;
        target.ImageViewLvyou2 = null;
        target.TextViewLvyou2 = null;
        target.LinearLayoutLvyou2 = null;
        target.ImageViewLvyou3 = null;
        target.TextViewLvyou3 = null;
        target.LinearLayoutLvyou3 = null;
        target.ImageViewLvyou4 = null;
        target.TextViewLvyou4 = null;
        target.LinearLayoutLvyou4 = null;
        target.ImageViewAd1 = null;
        // These two are cleared like any other field; whatever was attached to the recycler or the
        // swipe layout stays on those views and is not touched here.
        target.MyRecycleViewData = null;
        target.risSwipeRefreshLayout = null;
        target.LinearLayoutMain = null;
        target.TextViewTitleBust1 = null;
        target.TextViewTitleBust2 = null;
        target.TextViewTitleBust3 = null;
        target.loopViewPager1 = null;
        target.TextViewTitleService1 = null;
        target.TextViewTitleService2 = null;
        target.TextViewTitleService3 = null;
        target.loopViewPager2 = null;
        target.ImageViewAd2 = null;
        target.ImageViewTuijianAd1 = null;
        target.ImageViewTuijianLvyou1 = null;
        target.TextViewTuijianLvyou1 = null;
        target.LinearLayoutTuijianLvyou1 = null;
        target.ImageViewTuijianLvyou2 = null;
        target.TextViewTuijianLvyou2 = null;
        target.LinearLayoutTuijianLvyou2 = null;
        target.ImageViewTuijianLvyou3 = null;
        target.TextViewTuijianLvyou3 = null;
        target.LinearLayoutTuijianLvyou3 = null;
        target.ImageViewTuijianLvyou4 = null;
        target.TextViewTuijianLvyou4 = null;
        target.LinearLayoutTuijianLvyou4 = null;
        target.ImageViewTuijianLvyou5 = null;
        target.TextViewTuijianLvyou5 = null;
        target.LinearLayoutTuijianLvyou5 = null;
        target.ImageViewTuijianAd2 = null;
        target.ImageViewTuijianGoods1 = null;
        target.TextViewTuijianGoods1 = null;
        target.LinearLayoutTuijianGoods1 = null;
        target.ImageViewTuijianGoods2 = null;
        target.TextViewTuijianGoods2 = null;
        target.LinearLayoutTuijianGoods2 = null;
        target.ImageViewTuijianGoods3 = null;
        target.TextViewTuijianGoods3 = null;
        target.LinearLayoutTuijianGoods3 = null;
        target.ImageViewTuijianGoods4 = null;
        target.TextViewTuijianGoods4 = null;
        target.LinearLayoutTuijianGoods4 = null;
        target.ImageViewTuijianGoods5 = null;
        target.TextViewTuijianGoods5 = null;
        // Final clear; the target can be bound again to a new source afterwards, since bind
        // overwrites every field it sets.
        target.LinearLayoutTuijianGoods5 = null;
    }
}
