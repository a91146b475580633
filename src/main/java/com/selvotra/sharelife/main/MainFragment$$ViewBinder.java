/*
 * Connects a MainFragment to the views of its layout and routes taps on many of them to the
 * fragment's handler methods. bind walks the ids in a fixed order. For each id it asks the
 * supplied finder for the view, casts it to the type of the matching field, and stores it on the
 * fragment. For clickable views it also attaches a debounced listener that calls one of the
 * fragment's methods with the tapped view. unbind sets the same fields back to null, so the fields
 * hold views only between a bind and the next unbind.
 */
package com.selvotra.sharelife.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

/**
 * Works for MainFragment and any subclass because T is bounded by MainFragment. It writes the
 * fragment's fields and calls its handlers directly, so those members must be visible from this
 * package, not private, and each handler must accept the View passed to it.
 */
public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for each id, and target is the fragment that receives
   * the views. Lookups run one after another and stop at the first failure. If a required id is
   * absent, findRequiredView throws. Every field assigned before that point stays set, later
   * fields stay unassigned, and no later listener is attached.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call applies to whichever
    // view was fetched most recently. Moving a lookup between a fetch and its listener would
    // attach the listener to the wrong view.
    View view;
    // The last argument is only text for the error message. If the id is missing, findRequiredView
    // throws an exception whose message quotes this text, so a layout without this id fails here
    // with a message naming EditTextTitleTv.
    view = finder.findRequiredView(source, R.id.EditText_title_tv, "field 'EditTextTitleTv'");
    // castView infers its result type from the field being assigned, so the cast target is
    // whatever type EditTextTitleTv is declared as. If the element at this id is a different
    // class, castView throws instead of storing a wrongly typed view.
    target.EditTextTitleTv = finder.castView(view, R.id.EditText_title_tv, "field 'EditTextTitleTv'");
    view = finder.findRequiredView(source, R.id.LinearLayout_title, "field 'LinearLayoutTitle'");
    target.LinearLayoutTitle = finder.castView(view, R.id.LinearLayout_title, "field 'LinearLayoutTitle'");
    // For views that also trigger a handler, the lookup description names both the field and the
    // method, so a missing view reports that RelativeLayoutMsg and toMsg both go unbound. The
    // castView below uses only the field part, because the cast concerns the field alone.
    view = finder.findRequiredView(source, R.id.RelativeLayout_msg, "field 'RelativeLayoutMsg' and method 'toMsg'");
    target.RelativeLayoutMsg = finder.castView(view, R.id.RelativeLayout_msg, "field 'RelativeLayoutMsg'");
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances. After a click
    // it disables every such listener and re-enables them through a post on the clicked view. Two
    // quick taps on any of the views wired here, even on different views, can therefore run only
    // the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view whose listener fired, which is the same object just stored in
        // RelativeLayoutMsg.
        target.toMsg(p0);
      }
    });
    // layout_title and LinearLayout_title are distinct ids with distinct fields. Neither gets a
    // listener, so both are held only as references for the fragment.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // Only the reference to loopViewPager is stored. Nothing here configures its content or how it
    // handles input.
    view = finder.findRequiredView(source, R.id.loop_view_pager, "field 'loopViewPager'");
    target.loopViewPager = finder.castView(view, R.id.loop_view_pager, "field 'loopViewPager'");
    // Five text views in a row each route to their own handler: TextViewEat to toFood,
    // TextViewActivity to toActivity, TextViewMemcz to toDelmem, TextViewChange to toJifen and
    // TextViewJifen to toSign.
    view = finder.findRequiredView(source, R.id.TextView_eat, "field 'TextViewEat' and method 'toFood'");
    target.TextViewEat = finder.castView(view, R.id.TextView_eat, "field 'TextViewEat'");
    // Each listener is a new anonymous instance that captures the final target parameter. doClick
    // therefore always calls the fragment passed to this bind call, even if bind later runs again
    // for another fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFood(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_activity, "field 'TextViewActivity' and method 'toActivity'");
    target.TextViewActivity = finder.castView(view, R.id.TextView_activity, "field 'TextViewActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toActivity(p0);
      }
    });
    // The id in the lookup decides which view is tapped, and the method inside doClick decides
    // what runs. The two can be changed independently, as long as both stay in this pairing.
    view = finder.findRequiredView(source, R.id.TextView_memcz, "field 'TextViewMemcz' and method 'toDelmem'");
    target.TextViewMemcz = finder.castView(view, R.id.TextView_memcz, "field 'TextViewMemcz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDelmem(p0);
      }
    });
    // The view with id TextView_change calls toJifen, not a method named after its field. The id,
    // not the field name, decides which handler a tap reaches.
    view = finder.findRequiredView(source, R.id.TextView_change, "field 'TextViewChange' and method 'toJifen'");
    target.TextViewChange = finder.castView(view, R.id.TextView_change, "field 'TextViewChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toJifen(p0);
      }
    });
    // Likewise the view with id TextView_jifen calls toSign, so a tap on TextViewJifen does not
    // reach toJifen.
    view = finder.findRequiredView(source, R.id.TextView_jifen, "field 'TextViewJifen' and method 'toSign'");
    target.TextViewJifen = finder.castView(view, R.id.TextView_jifen, "field 'TextViewJifen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSign(p0);
      }
    });
    // Each of the fuwuone, fuwutwo and fuwuthree groups binds an image and a text with no listener
    // of their own, then binds the enclosing RelativeLayout that carries the click handler.
    view = finder.findRequiredView(source, R.id.ImageView_fuwuone, "field 'ImageViewFuwuone'");
    target.ImageViewFuwuone = finder.castView(view, R.id.ImageView_fuwuone, "field 'ImageViewFuwuone'");
    view = finder.findRequiredView(source, R.id.TextView_fuwuone, "field 'TextViewFuwuone'");
    target.TextViewFuwuone = finder.castView(view, R.id.TextView_fuwuone, "field 'TextViewFuwuone'");
    // toFwOne is attached to the container rather than to the image or text bound just before it.
    view = finder.findRequiredView(source, R.id.RelativeLayout_fuwuone, "field 'RelativeLayoutFuwuone' and method 'toFwOne'");
    target.RelativeLayoutFuwuone = finder.castView(view, R.id.RelativeLayout_fuwuone, "field 'RelativeLayoutFuwuone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFwOne(p0);
      }
    });
    // The fuwutwo group repeats that shape: image, text, then the RelativeLayout that carries the
    // toFwTwo listener.
    view = finder.findRequiredView(source, R.id.ImageView_fuwutwo, "field 'ImageViewFuwutwo'");
    target.ImageViewFuwutwo = finder.castView(view, R.id.ImageView_fuwutwo, "field 'ImageViewFuwutwo'");
    view = finder.findRequiredView(source, R.id.TextView_fuwutwo, "field 'TextViewFuwutwo'");
    target.TextViewFuwutwo = finder.castView(view, R.id.TextView_fuwutwo, "field 'TextViewFuwutwo'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_fuwutwo, "field 'RelativeLayoutFuwutwo' and method 'toFwTwo'");
    target.RelativeLayoutFuwutwo = finder.castView(view, R.id.RelativeLayout_fuwutwo, "field 'RelativeLayoutFuwutwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFwTwo(p0);
      }
    });
    // After the fuwuthree container, the lookups move on to the first goods area. None of the
    // three service images or texts gets a listener here.
    view = finder.findRequiredView(source, R.id.ImageView_fuwuthree, "field 'ImageViewFuwuthree'");
    target.ImageViewFuwuthree = finder.castView(view, R.id.ImageView_fuwuthree, "field 'ImageViewFuwuthree'");
    view = finder.findRequiredView(source, R.id.TextView_fuwuthree, "field 'TextViewFuwuthree'");
    target.TextViewFuwuthree = finder.castView(view, R.id.TextView_fuwuthree, "field 'TextViewFuwuthree'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_fuwuthree, "field 'RelativeLayoutFuwuthree' and method 'toFwThree'");
    target.RelativeLayoutFuwuthree = finder.castView(view, R.id.RelativeLayout_fuwuthree, "field 'RelativeLayoutFuwuthree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFwThree(p0);
      }
    });
    // The id and field keep the spelling TextVie...Noe. The lookup uses that exact R constant, so
    // the layout must declare the id with this spelling or this lookup throws.
    view = finder.findRequiredView(source, R.id.TextVie_good_area_title_noe, "field 'TextVieGoodAreaTitleNoe'");
    target.TextVieGoodAreaTitleNoe = finder.castView(view, R.id.TextVie_good_area_title_noe, "field 'TextVieGoodAreaTitleNoe'");
    view = finder.findRequiredView(source, R.id.ImageView_good_big_one, "field 'ImageViewGoodBigOne'");
    target.ImageViewGoodBigOne = finder.castView(view, R.id.ImageView_good_big_one, "field 'ImageViewGoodBigOne'");
    view = finder.findRequiredView(source, R.id.TextView_good_name_big_one, "field 'TextViewGoodNameBigOne'");
    target.TextViewGoodNameBigOne = finder.castView(view, R.id.TextView_good_name_big_one, "field 'TextViewGoodNameBigOne'");
    view = finder.findRequiredView(source, R.id.TextView_price_good_big_one, "field 'TextViewPriceGoodBigOne'");
    target.TextViewPriceGoodBigOne = finder.castView(view, R.id.TextView_price_good_big_one, "field 'TextViewPriceGoodBigOne'");
    view = finder.findRequiredView(source, R.id.TextView_vipprice_good_big_one, "field 'TextViewVippriceGoodBigOne'");
    target.TextViewVippriceGoodBigOne = finder.castView(view, R.id.TextView_vipprice_good_big_one, "field 'TextViewVippriceGoodBigOne'");
    // Goods tiles in the first area map to toGuige0 through toGuige5 in lookup order: the big tile
    // here calls 0, the two small tiles call 1 and 2, and the three yellow tiles call 3, 4 and 5.
    view = finder.findRequiredView(source, R.id.RelativeLayout_good_big_one, "field 'RelativeLayoutGoodBigOne' and method 'toGuige0'");
    target.RelativeLayoutGoodBigOne = finder.castView(view, R.id.RelativeLayout_good_big_one, "field 'RelativeLayoutGoodBigOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGuige0(p0);
      }
    });
    // A small tile binds an image, a title text, a price text and a vipprice text, then its
    // LinearLayout container. Only the container gets a listener.
    view = finder.findRequiredView(source, R.id.ImageView_good_one_small, "field 'ImageViewGoodOneSmall'");
    target.ImageViewGoodOneSmall = finder.castView(view, R.id.ImageView_good_one_small, "field 'ImageViewGoodOneSmall'");
    view = finder.findRequiredView(source, R.id.TextView_three_small_one, "field 'TextViewThreeSmallOne'");
    target.TextViewThreeSmallOne = finder.castView(view, R.id.TextView_three_small_one, "field 'TextViewThreeSmallOne'");
    view = finder.findRequiredView(source, R.id.TextView_good_small_three_one_price, "field 'TextViewGoodSmallThreeOnePrice'");
    target.TextViewGoodSmallThreeOnePrice = finder.castView(view, R.id.TextView_good_small_three_one_price, "field 'TextViewGoodSmallThreeOnePrice'");
    view = finder.findRequiredView(source, R.id.TextView_good_small_three_one_vipprice, "field 'TextViewGoodSmallThreeOneVipprice'");
    target.TextViewGoodSmallThreeOneVipprice = finder.castView(view, R.id.TextView_good_small_three_one_vipprice, "field 'TextViewGoodSmallThreeOneVipprice'");
    // toGuige1 is attached to a LinearLayout id, while the big tile uses a RelativeLayout id. If
    // the field is declared as a specific layout class, changing the element type in the layout
    // without changing the field makes castView throw.
    view = finder.findRequiredView(source, R.id.LinearLayout_good_one_small, "field 'LinearLayoutGoodOneSmall' and method 'toGuige1'");
    target.LinearLayoutGoodOneSmall = finder.castView(view, R.id.LinearLayout_good_one_small, "field 'LinearLayoutGoodOneSmall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGuige1(p0);
      }
    });
    // The second small tile mirrors the first, binding four content views before the container
    // that calls toGuige2.
    view = finder.findRequiredView(source, R.id.ImageView_good_two_small, "field 'ImageViewGoodTwoSmall'");
    target.ImageViewGoodTwoSmall = finder.castView(view, R.id.ImageView_good_two_small, "field 'ImageViewGoodTwoSmall'");
    view = finder.findRequiredView(source, R.id.TextView_three_small_two, "field 'TextViewThreeSmallTwo'");
    target.TextViewThreeSmallTwo = finder.castView(view, R.id.TextView_three_small_two, "field 'TextViewThreeSmallTwo'");
    view = finder.findRequiredView(source, R.id.TextView_good_small_three_two_price, "field 'TextViewGoodSmallThreeTwoPrice'");
    target.TextViewGoodSmallThreeTwoPrice = finder.castView(view, R.id.TextView_good_small_three_two_price, "field 'TextViewGoodSmallThreeTwoPrice'");
    view = finder.findRequiredView(source, R.id.TextView_good_small_three_two_vipprice, "field 'TextViewGoodSmallThreeTwoVipprice'");
    target.TextViewGoodSmallThreeTwoVipprice = finder.castView(view, R.id.TextView_good_small_three_two_vipprice, "field 'TextViewGoodSmallThreeTwoVipprice'");
    view = finder.findRequiredView(source, R.id.LinearLayout_good_two_small, "field 'LinearLayoutGoodTwoSmall' and method 'toGuige2'");
    target.LinearLayoutGoodTwoSmall = finder.castView(view, R.id.LinearLayout_good_two_small, "field 'LinearLayoutGoodTwoSmall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGuige2(p0);
      }
    });
    // Each yellow tile binds an image, a name, a price and a vipprice view, then its LinearLayout
    // container.
    view = finder.findRequiredView(source, R.id.ImageView_good_yellow_one_one, "field 'ImageViewGoodYellowOneOne'");
    target.ImageViewGoodYellowOneOne = finder.castView(view, R.id.ImageView_good_yellow_one_one, "field 'ImageViewGoodYellowOneOne'");
    view = finder.findRequiredView(source, R.id.TextView_name_good_yellow_one_one, "field 'TextViewNameGoodYellowOneOne'");
    target.TextViewNameGoodYellowOneOne = finder.castView(view, R.id.TextView_name_good_yellow_one_one, "field 'TextViewNameGoodYellowOneOne'");
    view = finder.findRequiredView(source, R.id.TextView_price_good_yellow_one_one, "field 'TextViewPriceGoodYellowOneOne'");
    target.TextViewPriceGoodYellowOneOne = finder.castView(view, R.id.TextView_price_good_yellow_one_one, "field 'TextViewPriceGoodYellowOneOne'");
    view = finder.findRequiredView(source, R.id.TextView_vipprice_good_yellow_one_one, "field 'TextViewVippriceGoodYellowOneOne'");
    target.TextViewVippriceGoodYellowOneOne = finder.castView(view, R.id.TextView_vipprice_good_yellow_one_one, "field 'TextViewVippriceGoodYellowOneOne'");
    // toGuige3 belongs to the first yellow tile. The yellow tiles continue the handler numbering
    // from the small tiles without a gap.
    view = finder.findRequiredView(source, R.id.LinearLayout_good_yellow_one_one, "field 'LinearLayoutGoodYellowOneOne' and method 'toGuige3'");
    target.LinearLayoutGoodYellowOneOne = finder.castView(view, R.id.LinearLayout_good_yellow_one_one, "field 'LinearLayoutGoodYellowOneOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGuige3(p0);
      }
    });
    // The middle yellow tile calls toGuige4. Its ids differ from the first yellow tile only in the
    // final word.
    view = finder.findRequiredView(source, R.id.ImageView_good_yellow_one_two, "field 'ImageViewGoodYellowOneTwo'");
    target.ImageViewGoodYellowOneTwo = finder.castView(view, R.id.ImageView_good_yellow_one_two, "field 'ImageViewGoodYellowOneTwo'");
    view = finder.findRequiredView(source, R.id.TextView_name_good_yellow_one_two, "field 'TextViewNameGoodYellowOneTwo'");
    target.TextViewNameGoodYellowOneTwo = finder.castView(view, R.id.TextView_name_good_yellow_one_two, "field 'TextViewNameGoodYellowOneTwo'");
    view = finder.findRequiredView(source, R.id.TextView_price_good_yellow_one_two, "field 'TextViewPriceGoodYellowOneTwo'");
    target.TextViewPriceGoodYellowOneTwo = finder.castView(view, R.id.TextView_price_good_yellow_one_two, "field 'TextViewPriceGoodYellowOneTwo'");
    view = finder.findRequiredView(source, R.id.TextView_vipprice_good_yellow_one_two, "field 'TextViewVippriceGoodYellowOneTwo'");
    target.TextViewVippriceGoodYellowOneTwo = finder.castView(view, R.id.TextView_vipprice_good_yellow_one_two, "field 'TextViewVippriceGoodYellowOneTwo'");
    view = finder.findRequiredView(source, R.id.LinearLayout_good_yellow_one_two, "field 'LinearLayoutGoodYellowOneTwo' and method 'toGuige4'");
    target.LinearLayoutGoodYellowOneTwo = finder.castView(view, R.id.LinearLayout_good_yellow_one_two, "field 'LinearLayoutGoodYellowOneTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGuige4(p0);
      }
    });
    // The third yellow tile ends the first goods area with toGuige5.
    view = finder.findRequiredView(source, R.id.ImageView_good_yellow_one_three, "field 'ImageViewGoodYellowOneThree'");
    target.ImageViewGoodYellowOneThree = finder.castView(view, R.id.ImageView_good_yellow_one_three, "field 'ImageViewGoodYellowOneThree'");
    view = finder.findRequiredView(source, R.id.TextView_name_good_yellow_one_three, "field 'TextViewNameGoodYellowOneThree'");
    target.TextViewNameGoodYellowOneThree = finder.castView(view, R.id.TextView_name_good_yellow_one_three, "field 'TextViewNameGoodYellowOneThree'");
    view = finder.findRequiredView(source, R.id.TextView_price_good_yellow_one_three, "field 'TextViewPriceGoodYellowOneThree'");
    target.TextViewPriceGoodYellowOneThree = finder.castView(view, R.id.TextView_price_good_yellow_one_three, "field 'TextViewPriceGoodYellowOneThree'");
    view = finder.findRequiredView(source, R.id.TextView_vipprice_good_yellow_one_three, "field 'TextViewVippriceGoodYellowOneThree'");
    target.TextViewVippriceGoodYellowOneThree = finder.castView(view, R.id.TextView_vipprice_good_yellow_one_three, "field 'TextViewVippriceGoodYellowOneThree'");
    view = finder.findRequiredView(source, R.id.LinearLayout_good_yellow_one_three, "field 'LinearLayoutGoodYellowOneThree' and method 'toGuige5'");
    target.LinearLayoutGoodYellowOneThree = finder.castView(view, R.id.LinearLayout_good_yellow_one_three, "field 'LinearLayoutGoodYellowOneThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGuige5(p0);
      }
    });
    // ImageViewSpAd has no separate container: the image view itself receives the tap and calls
    // toGuigead. In lookup order it falls between the two goods areas.
    view = finder.findRequiredView(source, R.id.ImageView_sp_ad, "field 'ImageViewSpAd' and method 'toGuigead'");
    target.ImageViewSpAd = finder.castView(view, R.id.ImageView_sp_ad, "field 'ImageViewSpAd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGuigead(p0);
      }
    });
    // The second goods area repeats the first one's structure with ids ending in _two. It
    // continues the numbering: the big tile calls toGuige6, the small tiles toGuige7 and toGuige8,
    // and the yellow tiles toGuige9 to toGuige11.
    view = finder.findRequiredView(source, R.id.TextVie_good_area_title_two, "field 'TextVieGoodAreaTitleTwo'");
    target.TextVieGoodAreaTitleTwo = finder.castView(view, R.id.TextVie_good_area_title_two, "field 'TextVieGoodAreaTitleTwo'");
    view = finder.findRequiredView(source, R.id.ImageView_good_big_two, "field 'ImageViewGoodBigTwo'");
    target.ImageViewGoodBigTwo = finder.castView(view, R.id.ImageView_good_big_two, "field 'ImageViewGoodBigTwo'");
    view = finder.findRequiredView(source, R.id.TextView_good_name_big_two, "field 'TextViewGoodNameBigTwo'");
    target.TextViewGoodNameBigTwo = finder.castView(view, R.id.TextView_good_name_big_two, "field 'TextViewGoodNameBigTwo'");
    view = finder.findRequiredView(source, R.id.TextView_price_good_big_two, "field 'TextViewPriceGoodBigTwo'");
    target.TextViewPriceGoodBigTwo = finder.castView(view, R.id.TextView_price_good_big_two, "field 'TextViewPriceGoodBigTwo'");
    view = finder.findRequiredView(source, R.id.TextView_vipprice_good_big_two, "field 'TextViewVippriceGoodBigTwo'");
    target.TextViewVippriceGoodBigTwo = finder.castView(view, R.id.TextView_vipprice_good_big_two, "field 'TextViewVippriceGoodBigTwo'");
    // The numbering runs across both areas, so each tile in either area has its own handler
    // method.
    view = finder.findRequiredView(source, R.id.RelativeLayout_good_big_two, "field 'RelativeLayoutGoodBigTwo' and method 'toGuige6'");
    target.RelativeLayoutGoodBigTwo = finder.castView(view, R.id.RelativeLayout_good_big_two, "field 'RelativeLayoutGoodBigTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGuige6(p0);
      }
    });
    // The ids in this area add a trailing _two to the first area's ids. For example,
    // ImageView_good_one_small becomes ImageView_good_one_small_two.
    view = finder.findRequiredView(source, R.id.ImageView_good_one_small_two, "field 'ImageViewGoodOneSmallTwo'");
    target.ImageViewGoodOneSmallTwo = finder.castView(view, R.id.ImageView_good_one_small_two, "field 'ImageViewGoodOneSmallTwo'");
    view = finder.findRequiredView(source, R.id.TextView_three_small_one_two, "field 'TextViewThreeSmallOneTwo'");
    target.TextViewThreeSmallOneTwo = finder.castView(view, R.id.TextView_three_small_one_two, "field 'TextViewThreeSmallOneTwo'");
    view = finder.findRequiredView(source, R.id.TextView_good_small_three_one_price_two, "field 'TextViewGoodSmallThreeOnePriceTwo'");
    target.TextViewGoodSmallThreeOnePriceTwo = finder.castView(view, R.id.TextView_good_small_three_one_price_two, "field 'TextViewGoodSmallThreeOnePriceTwo'");
    view = finder.findRequiredView(source, R.id.TextView_good_small_three_one_vipprice_two, "field 'TextViewGoodSmallThreeOneVippriceTwo'");
    target.TextViewGoodSmallThreeOneVippriceTwo = finder.castView(view, R.id.TextView_good_small_three_one_vipprice_two, "field 'TextViewGoodSmallThreeOneVippriceTwo'");
    view = finder.findRequiredView(source, R.id.LinearLayout_good_one_small_two, "field 'LinearLayoutGoodOneSmallTwo' and method 'toGuige7'");
    target.LinearLayoutGoodOneSmallTwo = finder.castView(view, R.id.LinearLayout_good_one_small_two, "field 'LinearLayoutGoodOneSmallTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGuige7(p0);
      }
    });
    // The second small tile of this area binds its four content views before the container that
    // calls toGuige8.
    view = finder.findRequiredView(source, R.id.ImageView_good_two_small_two, "field 'ImageViewGoodTwoSmallTwo'");
    target.ImageViewGoodTwoSmallTwo = finder.castView(view, R.id.ImageView_good_two_small_two, "field 'ImageViewGoodTwoSmallTwo'");
    view = finder.findRequiredView(source, R.id.TextView_three_small_two_two, "field 'TextViewThreeSmallTwoTwo'");
    target.TextViewThreeSmallTwoTwo = finder.castView(view, R.id.TextView_three_small_two_two, "field 'TextViewThreeSmallTwoTwo'");
    view = finder.findRequiredView(source, R.id.TextView_good_small_three_two_price_two, "field 'TextViewGoodSmallThreeTwoPriceTwo'");
    target.TextViewGoodSmallThreeTwoPriceTwo = finder.castView(view, R.id.TextView_good_small_three_two_price_two, "field 'TextViewGoodSmallThreeTwoPriceTwo'");
    view = finder.findRequiredView(source, R.id.TextView_good_small_three_two_vipprice_two, "field 'TextViewGoodSmallThreeTwoVippriceTwo'");
    target.TextViewGoodSmallThreeTwoVippriceTwo = finder.castView(view, R.id.TextView_good_small_three_two_vipprice_two, "field 'TextViewGoodSmallThreeTwoVippriceTwo'");
    view = finder.findRequiredView(source, R.id.LinearLayout_good_two_small_two, "field 'LinearLayoutGoodTwoSmallTwo' and method 'toGuige8'");
    target.LinearLayoutGoodTwoSmallTwo = finder.castView(view, R.id.LinearLayout_good_two_small_two, "field 'LinearLayoutGoodTwoSmallTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGuige8(p0);
      }
    });
    // These yellow ids likewise append _two to the first area's yellow ids, so _one_one_two pairs
    // with _one_one.
    view = finder.findRequiredView(source, R.id.ImageView_good_yellow_one_one_two, "field 'ImageViewGoodYellowOneOneTwo'");
    target.ImageViewGoodYellowOneOneTwo = finder.castView(view, R.id.ImageView_good_yellow_one_one_two, "field 'ImageViewGoodYellowOneOneTwo'");
    view = finder.findRequiredView(source, R.id.TextView_name_good_yellow_one_one_two, "field 'TextViewNameGoodYellowOneOneTwo'");
    target.TextViewNameGoodYellowOneOneTwo = finder.castView(view, R.id.TextView_name_good_yellow_one_one_two, "field 'TextViewNameGoodYellowOneOneTwo'");
    view = finder.findRequiredView(source, R.id.TextView_price_good_yellow_one_one_two, "field 'TextViewPriceGoodYellowOneOneTwo'");
    target.TextViewPriceGoodYellowOneOneTwo = finder.castView(view, R.id.TextView_price_good_yellow_one_one_two, "field 'TextViewPriceGoodYellowOneOneTwo'");
    view = finder.findRequiredView(source, R.id.TextView_vipprice_good_yellow_one_one_two, "field 'TextViewVippriceGoodYellowOneOneTwo'");
    target.TextViewVippriceGoodYellowOneOneTwo = finder.castView(view, R.id.TextView_vipprice_good_yellow_one_one_two, "field 'TextViewVippriceGoodYellowOneOneTwo'");
    view = finder.findRequiredView(source, R.id.LinearLayout_good_yellow_one_one_two, "field 'LinearLayoutGoodYellowOneOneTwo' and method 'toGuige9'");
    target.LinearLayoutGoodYellowOneOneTwo = finder.castView(view, R.id.LinearLayout_good_yellow_one_one_two, "field 'LinearLayoutGoodYellowOneOneTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGuige9(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ImageView_good_yellow_one_two_two, "field 'ImageViewGoodYellowOneTwoTwo'");
    target.ImageViewGoodYellowOneTwoTwo = finder.castView(view, R.id.ImageView_good_yellow_one_two_two, "field 'ImageViewGoodYellowOneTwoTwo'");
    view = finder.findRequiredView(source, R.id.TextView_name_good_yellow_one_two_two, "field 'TextViewNameGoodYellowOneTwoTwo'");
    target.TextViewNameGoodYellowOneTwoTwo = finder.castView(view, R.id.TextView_name_good_yellow_one_two_two, "field 'TextViewNameGoodYellowOneTwoTwo'");
    view = finder.findRequiredView(source, R.id.TextView_price_good_yellow_one_two_two, "field 'TextViewPriceGoodYellowOneTwoTwo'");
    target.TextViewPriceGoodYellowOneTwoTwo = finder.castView(view, R.id.TextView_price_good_yellow_one_two_two, "field 'TextViewPriceGoodYellowOneTwoTwo'");
    view = finder.findRequiredView(source, R.id.TextView_vipprice_good_yellow_one_two_two, "field 'TextViewVippriceGoodYellowOneTwoTwo'");
    target.TextViewVippriceGoodYellowOneTwoTwo = finder.castView(view, R.id.TextView_vipprice_good_yellow_one_two_two, "field 'TextViewVippriceGoodYellowOneTwoTwo'");
    view = finder.findRequiredView(source, R.id.LinearLayout_good_yellow_one_two_two, "field 'LinearLayoutGoodYellowOneTwoTwo' and method 'toGuige10'");
    target.LinearLayoutGoodYellowOneTwoTwo = finder.castView(view, R.id.LinearLayout_good_yellow_one_two_two, "field 'LinearLayoutGoodYellowOneTwoTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGuige10(p0);
      }
    });
    // The last tile of the second area calls toGuige11. These fields are also the last tile fields
    // cleared in unbind.
    view = finder.findRequiredView(source, R.id.ImageView_good_yellow_one_three_two, "field 'ImageViewGoodYellowOneThreeTwo'");
    target.ImageViewGoodYellowOneThreeTwo = finder.castView(view, R.id.ImageView_good_yellow_one_three_two, "field 'ImageViewGoodYellowOneThreeTwo'");
    view = finder.findRequiredView(source, R.id.TextView_name_good_yellow_one_three_two, "field 'TextViewNameGoodYellowOneThreeTwo'");
    target.TextViewNameGoodYellowOneThreeTwo = finder.castView(view, R.id.TextView_name_good_yellow_one_three_two, "field 'TextViewNameGoodYellowOneThreeTwo'");
    view = finder.findRequiredView(source, R.id.TextView_price_good_yellow_one_three_two, "field 'TextViewPriceGoodYellowOneThreeTwo'");
    target.TextViewPriceGoodYellowOneThreeTwo = finder.castView(view, R.id.TextView_price_good_yellow_one_three_two, "field 'TextViewPriceGoodYellowOneThreeTwo'");
    view = finder.findRequiredView(source, R.id.TextView_vipprice_good_yellow_one_three_two, "field 'TextViewVippriceGoodYellowOneThreeTwo'");
    target.TextViewVippriceGoodYellowOneThreeTwo = finder.castView(view, R.id.TextView_vipprice_good_yellow_one_three_two, "field 'TextViewVippriceGoodYellowOneThreeTwo'");
    view = finder.findRequiredView(source, R.id.LinearLayout_good_yellow_one_three_two, "field 'LinearLayoutGoodYellowOneThreeTwo' and method 'toGuige11'");
    target.LinearLayoutGoodYellowOneThreeTwo = finder.castView(view, R.id.LinearLayout_good_yellow_one_three_two, "field 'LinearLayoutGoodYellowOneThreeTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGuige11(p0);
      }
    });
    // risSwipeRefreshLayout is bound by reference only. No refresh or click listener is attached
    // here.
    view = finder.findRequiredView(source, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
    target.risSwipeRefreshLayout = finder.castView(view, R.id.risSwipeRefreshLayout, "field 'risSwipeRefreshLayout'");
    // ImageViewRed, TextViewFuwutitle, LinearLayoutMain and ImageViewLogo are plain references
    // with no listener. Their position in the order matters only for which fields are still
    // unassigned if an earlier lookup throws.
    view = finder.findRequiredView(source, R.id.ImageView_red, "field 'ImageViewRed'");
    target.ImageViewRed = finder.castView(view, R.id.ImageView_red, "field 'ImageViewRed'");
    view = finder.findRequiredView(source, R.id.TextView_fuwutitle, "field 'TextViewFuwutitle'");
    target.TextViewFuwutitle = finder.castView(view, R.id.TextView_fuwutitle, "field 'TextViewFuwutitle'");
    view = finder.findRequiredView(source, R.id.LinearLayout_main, "field 'LinearLayoutMain'");
    target.LinearLayoutMain = finder.castView(view, R.id.LinearLayout_main, "field 'LinearLayoutMain'");
    view = finder.findRequiredView(source, R.id.ImageView_logo, "field 'ImageViewLogo'");
    target.ImageViewLogo = finder.castView(view, R.id.ImageView_logo, "field 'ImageViewLogo'");
    // ImageViewShare routes to toShare. The next six text views each route to a handler:
    // TextViewNew to toMrsx, TextViewSspin to toSsp, TextViewErweima to toERwima, TextViewDdxk to
    // toDdxk, TextViewShfw to toShfw and TextViewJslv to toJslx.
    view = finder.findRequiredView(source, R.id.ImageView_share, "field 'ImageViewShare' and method 'toShare'");
    target.ImageViewShare = finder.castView(view, R.id.ImageView_share, "field 'ImageViewShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShare(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_new, "field 'TextViewNew' and method 'toMrsx'");
    target.TextViewNew = finder.castView(view, R.id.TextView_new, "field 'TextViewNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMrsx(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_sspin, "field 'TextViewSspin' and method 'toSsp'");
    target.TextViewSspin = finder.castView(view, R.id.TextView_sspin, "field 'TextViewSspin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSsp(p0);
      }
    });
    // The method is spelled toERwima with this capitalisation. Java is case-sensitive, so the
    // fragment's method must match exactly for this call to compile.
    view = finder.findRequiredView(source, R.id.TextView_erweima, "field 'TextViewErweima' and method 'toERwima'");
    target.TextViewErweima = finder.castView(view, R.id.TextView_erweima, "field 'TextViewErweima'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toERwima(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_ddxk, "field 'TextViewDdxk' and method 'toDdxk'");
    target.TextViewDdxk = finder.castView(view, R.id.TextView_ddxk, "field 'TextViewDdxk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDdxk(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_shfw, "field 'TextViewShfw' and method 'toShfw'");
    target.TextViewShfw = finder.castView(view, R.id.TextView_shfw, "field 'TextViewShfw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShfw(p0);
      }
    });
    // The field is TextViewJslv, but the handler is toJslx. The two spellings differ, and each
    // must stay as written to match its declaration.
    view = finder.findRequiredView(source, R.id.TextView_jslv, "field 'TextViewJslv' and method 'toJslx'");
    target.TextViewJslv = finder.castView(view, R.id.TextView_jslv, "field 'TextViewJslv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toJslx(p0);
      }
    });
    // ImageViewAddOne calls toDdxk1 and ImageViewAddTwo calls toJslx1. These are separate methods
    // from toDdxk and toJslx, so taps on these images and taps on TextViewDdxk or TextViewJslv
    // reach different handlers, while all of them share the debounce flag.
    view = finder.findRequiredView(source, R.id.ImageView_add_one, "field 'ImageViewAddOne' and method 'toDdxk1'");
    target.ImageViewAddOne = finder.castView(view, R.id.ImageView_add_one, "field 'ImageViewAddOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDdxk1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ImageView_add_two, "field 'ImageViewAddTwo' and method 'toJslx1'");
    target.ImageViewAddTwo = finder.castView(view, R.id.ImageView_add_two, "field 'ImageViewAddTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toJslx1(p0);
      }
    });
  }

  /**
   * unbind clears, in bind's order, every field that bind assigned, so the fragment stops
   * referencing those views. It does not remove the click listeners: a view that is still attached
   * and gets clicked still calls the fragment's handler. Fragment code that reads these fields
   * sees null until the next bind.
   */
  @Override
  public void unbind(T target) {
    // Each assignment mirrors a castView in bind. A field added to bind but not here keeps its
    // view reachable after unbind.
    target.EditTextTitleTv = null;
    target.LinearLayoutTitle = null;
    target.RelativeLayoutMsg = null;
    target.layoutTitle = null;
    target.loopViewPager = null;
    target.TextViewEat = null;
    target.TextViewActivity = null;
    target.TextViewMemcz = null;
    target.TextViewChange = null;
    target.TextViewJifen = null;
    target.ImageViewFuwuone = null;
    target.TextViewFuwuone = null;
    target.RelativeLayoutFuwuone = null;
    target.ImageViewFuwutwo = null;
    target.TextViewFuwutwo = null;
    target.RelativeLayoutFuwutwo = null;
    target.ImageViewFuwuthree = null;
    target.TextViewFuwuthree = null;
    target.RelativeLayoutFuwuthree = null;
    target.TextVieGoodAreaTitleNoe = null;
    target.ImageViewGoodBigOne = null;
    target.TextViewGoodNameBigOne = null;
    target.TextViewPriceGoodBigOne = null;
    target.TextViewVippriceGoodBigOne = null;
    target.RelativeLayoutGoodBigOne = null;
    target.ImageViewGoodOneSmall = null;
    target.TextViewThreeSmallOne = null;
    target.TextViewGoodSmallThreeOnePrice = null;
    target.TextViewGoodSmallThreeOneVipprice = null;
    target.LinearLayoutGoodOneSmall = null;
    target.ImageViewGoodTwoSmall = null;
    target.TextViewThreeSmallTwo = null;
    target.TextViewGoodSmallThreeTwoPrice = null;
    target.TextViewGoodSmallThreeTwoVipprice = null;
    target.LinearLayoutGoodTwoSmall = null;
    target.ImageViewGoodYellowOneOne = null;
    target.TextViewNameGoodYellowOneOne = null;
    target.TextViewPriceGoodYellowOneOne = null;
    target.TextViewVippriceGoodYellowOneOne = null;
    target.LinearLayoutGoodYellowOneOne = null;
    target.ImageViewGoodYellowOneTwo = null;
    target.TextViewNameGoodYellowOneTwo = null;
    target.TextViewPriceGoodYellowOneTwo = null;
    target.TextViewVippriceGoodYellowOneTwo = null;
    target.LinearLayoutGoodYellowOneTwo = null;
    target.ImageViewGoodYellowOneThree = null;
    target.TextViewNameGoodYellowOneThree = null;
    target.TextViewPriceGoodYellowOneThree = null;
    target.TextViewVippriceGoodYellowOneThree = null;
    target.LinearLayoutGoodYellowOneThree = null;
    target.ImageViewSpAd = null;
    target.TextVieGoodAreaTitleTwo = null;
    target.ImageViewGoodBigTwo = null;
    target.TextViewGoodNameBigTwo = null;
    target.TextViewPriceGoodBigTwo = null;
    target.TextViewVippriceGoodBigTwo = null;
    target.RelativeLayoutGoodBigTwo = null;
    target.ImageViewGoodOneSmallTwo = null;
    target.TextViewThreeSmallOneTwo = null;
    target.TextViewGoodSmallThreeOnePriceTwo = null;
    target.TextViewGoodSmallThreeOneVippriceTwo = null;
    target.LinearLayoutGoodOneSmallTwo = null;
    target.ImageViewGoodTwoSmallTwo = null;
    target.TextViewThreeSmallTwoTwo = null;
    target.TextViewGoodSmallThreeTwoPriceTwo = null;
    target.TextViewGoodSmallThreeTwoVippriceTwo = null;
    target.LinearLayoutGoodTwoSmallTwo = null;
    target.ImageViewGoodYellowOneOneTwo = null;
    target.TextViewNameGoodYellowOneOneTwo = null;
    target.TextViewPriceGoodYellowOneOneTwo = null;
    target.TextViewVippriceGoodYellowOneOneTwo = null;
    target.LinearLayoutGoodYellowOneOneTwo = null;
    target.ImageViewGoodYellowOneTwoTwo = null;
    target.TextViewNameGoodYellowOneTwoTwo = null;
    target.TextViewPriceGoodYellowOneTwoTwo = null;
    target.TextViewVippriceGoodYellowOneTwoTwo = null;
    target.LinearLayoutGoodYellowOneTwoTwo = null;
    target.ImageViewGoodYellowOneThreeTwo = null;
    target.TextViewNameGoodYellowOneThreeTwo = null;
    target.TextViewPriceGoodYellowOneThreeTwo = null;
    target.TextViewVippriceGoodYellowOneThreeTwo = null;
    target.LinearLayoutGoodYellowOneThreeTwo = null;
    // Each line here only nulls a reference, so the order of these lines carries no dependency.
    target.risSwipeRefreshLayout = null;
    target.ImageViewRed = null;
    target.TextViewFuwutitle = null;
    target.LinearLayoutMain = null;
    target.ImageViewLogo = null;
    target.ImageViewShare = null;
    target.TextViewNew = null;
    target.TextViewSspin = null;
    target.TextViewErweima = null;
    target.TextViewDdxk = null;
    target.TextViewShfw = null;
    target.TextViewJslv = null;
    target.ImageViewAddOne = null;
    // ImageViewAddTwo is the last field cleared, matching its place as the last lookup in bind.
    target.ImageViewAddTwo = null;
  }
}
