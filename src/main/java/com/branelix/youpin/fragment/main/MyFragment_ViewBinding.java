/*
 * Binds MyFragment's view fields and click handling to an inflated view hierarchy, using the
 * ButterKnife library, and undoes that binding on request. The constructor looks up each required
 * view by id in the source hierarchy and assigns it to a field on the fragment. For clickable
 * views it also attaches a debouncing listener that forwards the click to the fragment's single
 * onViewClicked method. It keeps its own references to those clickable views so that unbind can
 * later clear the fragment's fields and detach every listener. Construct the binding once per
 * inflated layout, and call unbind at most once afterwards.
 */
package com.branelix.youpin.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.AlignTextView;
import com.branelix.youpin.view.CircleImageView;
import com.youth.banner.Banner;

/**
 * Holds the fragment plus one reference per clickable view. Both are needed because unbind must
 * reach views that the fragment may not keep a field for.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null between construction and unbind, and null
   * afterwards. unbind relies on that to reject a second call.
   */
  private MyFragment target;

  /**
   * Each ClickView field keeps the exact view that got a listener, so unbind can remove it. The
   * three layout*NumClickView views have no matching fragment field at all, so these references
   * are the only way back to them.
   */
  private View infoLayoutClickView;

  private View layout1ClickView;

  private View layout2ClickView;

  private View layout3ClickView;

  private View layoutEvaClickView;

  private View layout4ClickView;

  private View layoutWalletClickView;

  private View layoutCartClickView;

  private View fragmentMyBankClickView;

  private View fragmentMyHelpClickView;

  private View fragmentMyContactClickView;

  private View fragmentMySettingClickView;

  private View linearCommonProblemClickView;

  private View linearNoviceGuideClickView;

  private View textviewTixianClickView;

  private View textviewRechargeClickView;

  private View textviewZhuanzengClickView;

  private View linearGoodsCodenumberClickView;

  private View linearMemberCenterClickView;

  private View tvMerchantTabClickView;

  private View imageMsgClickView;

  private View linearCartClickView;

  private View linearMyIntegralClickView;

  private View linearFansNumberClickView;

  private View linearShareNumberClickView;

  private View linearGuanzhuNumberClickView;

  private View linearMyFabuClickView;

  private View allOrderClickView;

  private View llBalanceClickView;

  private View layoutStoreNumClickView;

  private View layoutDiscountNumClickView;

  private View layoutCartNumClickView;

  /**
   * source must already contain every id used below. Each lookup throws IllegalStateException as
   * soon as one is missing, so the fragment is never left partly bound without an error.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for every clickable view, so each view is looked up only once. The same lookup serves
    // both the fragment's field and the stored ClickView reference.
    View view;
    // findRequiredViewAsType checks presence and type together, and throws if the view is missing
    // or not a CircleImageView. The quoted text only names the field in that error message.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // The description names both the field and the handler, so a missing info_layout produces an
    // error that mentions both uses.
    view = Utils.findRequiredView(source, R.id.info_layout, "field 'infoLayout' and method 'onViewClicked'");
    // castView checks the already-found view against LinearLayout and throws on a mismatch. The
    // cast field and the stored ClickView therefore point to the same object.
    target.infoLayout = Utils.castView(view, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    // Kept here, separate from target.infoLayout, so unbind can still remove the listener after it
    // has nulled the fragment's fields.
    infoLayoutClickView = view;
    // DebouncingOnClickListener suppresses a repeat click that arrives before the main thread
    // re-enables clicks. A fast double tap therefore reaches onViewClicked once. The anonymous
    // class captures target, which is why the listener must be detached in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to this same method, so onViewClicked must branch on the
        // view it receives. For example, tapping layout_wallet passes the layoutWallet view, and
        // v.getId() then equals R.id.layout_wallet.
        target.onViewClicked(v);
      }
    });
    // The same find, cast, store and listen sequence repeats for each clickable LinearLayout
    // below. Only the id and the field change.
    view = Utils.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onViewClicked'");
    target.layout1 = Utils.castView(view, R.id.layout1, "field 'layout1'", LinearLayout.class);
    layout1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onViewClicked'");
    target.layout2 = Utils.castView(view, R.id.layout2, "field 'layout2'", LinearLayout.class);
    layout2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onViewClicked'");
    target.layout3 = Utils.castView(view, R.id.layout3, "field 'layout3'", LinearLayout.class);
    layout3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_eva, "field 'layoutEva' and method 'onViewClicked'");
    target.layoutEva = Utils.castView(view, R.id.layout_eva, "field 'layoutEva'", LinearLayout.class);
    layoutEvaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout4, "field 'layout4' and method 'onViewClicked'");
    target.layout4 = Utils.castView(view, R.id.layout4, "field 'layout4'", LinearLayout.class);
    layout4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A tap here arrives in onViewClicked with v.getId() == R.id.layout_wallet. That id is what
    // the handler has to match on.
    view = Utils.findRequiredView(source, R.id.layout_wallet, "field 'layoutWallet' and method 'onViewClicked'");
    target.layoutWallet = Utils.castView(view, R.id.layout_wallet, "field 'layoutWallet'", LinearLayout.class);
    layoutWalletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cart, "field 'layoutCart' and method 'onViewClicked'");
    target.layoutCart = Utils.castView(view, R.id.layout_cart, "field 'layoutCart'", LinearLayout.class);
    layoutCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description string is used only for error text, so renaming the fragment field also
    // needs this string changed if the messages are to stay accurate.
    view = Utils.findRequiredView(source, R.id.fragment_my_bank, "field 'fragmentMyBank' and method 'onViewClicked'");
    target.fragmentMyBank = Utils.castView(view, R.id.fragment_my_bank, "field 'fragmentMyBank'", LinearLayout.class);
    fragmentMyBankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only view: it gets no listener and no ClickView field, and unbind only nulls the
    // fragment's reference to it.
    target.alignText4 = Utils.findRequiredViewAsType(source, R.id.align_text4, "field 'alignText4'", AlignTextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_my_help, "field 'fragmentMyHelp' and method 'onViewClicked'");
    target.fragmentMyHelp = Utils.castView(view, R.id.fragment_my_help, "field 'fragmentMyHelp'", LinearLayout.class);
    fragmentMyHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.alignText5 = Utils.findRequiredViewAsType(source, R.id.align_text5, "field 'alignText5'", AlignTextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_my_contact, "field 'fragmentMyContact' and method 'onViewClicked'");
    target.fragmentMyContact = Utils.castView(view, R.id.fragment_my_contact, "field 'fragmentMyContact'", LinearLayout.class);
    fragmentMyContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.alignText6 = Utils.findRequiredViewAsType(source, R.id.align_text6, "field 'alignText6'", AlignTextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_my_setting, "field 'fragmentMySetting' and method 'onViewClicked'");
    // Assigned without castView, so any view class at fragment_my_setting is accepted. The
    // fragment field must be typed broadly enough to hold a plain View.
    target.fragmentMySetting = view;
    fragmentMySettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A run of display-only views. Each is found and type-checked once here and cleared in unbind,
    // with no listener involved.
    target.myLayout = Utils.findRequiredViewAsType(source, R.id.my_layout, "field 'myLayout'", LinearLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.storeNum = Utils.findRequiredViewAsType(source, R.id.store_num, "field 'storeNum'", TextView.class);
    target.cartNum = Utils.findRequiredViewAsType(source, R.id.cart_num, "field 'cartNum'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // From here, several clickable views are stored uncast like fragmentMySetting. A layout change
    // of their view class does not break the binding.
    view = Utils.findRequiredView(source, R.id.linear_common_problem, "field 'linearCommonProblem' and method 'onViewClicked'");
    target.linearCommonProblem = view;
    linearCommonProblemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description repeats the field name exactly as the fragment spells it, so a missing view
    // produces an error naming linear_novice_guide.
    view = Utils.findRequiredView(source, R.id.linear_novice_guide, "field 'linear_novice_guide' and method 'onViewClicked'");
    target.linear_novice_guide = view;
    linearNoviceGuideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_tixian, "field 'textviewTixian' and method 'onViewClicked'");
    target.textviewTixian = view;
    textviewTixianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_recharge, "field 'textviewRecharge' and method 'onViewClicked'");
    target.textviewRecharge = view;
    textviewRechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_zhuanzeng, "field 'textviewZhuanzeng' and method 'onViewClicked'");
    target.textviewZhuanzeng = view;
    textviewZhuanzengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_goods_codenumber, "field 'linearGoodsCodenumber' and method 'onViewClicked'");
    target.linearGoodsCodenumber = view;
    linearGoodsCodenumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These TextViews are only filled in by the fragment. A wrong view type at any of these ids
    // fails here, during binding, rather than later when text is set.
    target.textview_userId = Utils.findRequiredViewAsType(source, R.id.textview_userId, "field 'textview_userId'", TextView.class);
    target.textview_fans_number = Utils.findRequiredViewAsType(source, R.id.textview_fans_number, "field 'textview_fans_number'", TextView.class);
    target.textview_coupon_number = Utils.findRequiredViewAsType(source, R.id.textview_coupon_number, "field 'textview_coupon_number'", TextView.class);
    target.textview_share_number = Utils.findRequiredViewAsType(source, R.id.textview_share_number, "field 'textview_share_number'", TextView.class);
    target.textview_integral_number = Utils.findRequiredViewAsType(source, R.id.textview_integral_number, "field 'textview_integral_number'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.textview_income = Utils.findRequiredViewAsType(source, R.id.textview_income, "field 'textview_income'", TextView.class);
    target.textview_goods_codenumber = Utils.findRequiredViewAsType(source, R.id.textview_goods_codenumber, "field 'textview_goods_codenumber'", TextView.class);
    // The uncast clickable views continue. Each one still gets its own ClickView reference and
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.linear_memberCenter, "field 'linear_memberCenter' and method 'onViewClicked'");
    target.linear_memberCenter = view;
    linearMemberCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_merchant_tab, "field 'tv_merchant_tab' and method 'onViewClicked'");
    target.tv_merchant_tab = view;
    tvMerchantTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_msg, "field 'image_msg' and method 'onViewClicked'");
    target.image_msg = view;
    imageMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_cart, "field 'linear_cart' and method 'onViewClicked'");
    target.linear_cart = view;
    linearCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_my_integral, "field 'linear_my_integral' and method 'onViewClicked'");
    target.linear_my_integral = view;
    linearMyIntegralClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_fans_number, "field 'linear_fans_number' and method 'onViewClicked'");
    target.linear_fans_number = view;
    linearFansNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_share_number, "field 'linear_share_number' and method 'onViewClicked'");
    target.linear_share_number = view;
    linearShareNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_guanzhu_number, "field 'linear_guanzhu_number' and method 'onViewClicked'");
    target.linear_guanzhu_number = view;
    linearGuanzhuNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_my_fabu, "field 'linear_my_fabu' and method 'onViewClicked'");
    target.linear_my_fabu = view;
    linearMyFabuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // allOrder is cast to LinearLayout, unlike its uncast neighbours. A layout that changes its
    // view class fails at this line.
    view = Utils.findRequiredView(source, R.id.all_order, "field 'allOrder' and method 'onViewClicked'");
    target.allOrder = Utils.castView(view, R.id.all_order, "field 'allOrder'", LinearLayout.class);
    allOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Banner is a third-party view class. The type check makes sure the banner id resolves to that
    // class before the fragment configures it.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.textview_orderNumber1 = Utils.findRequiredViewAsType(source, R.id.textview_orderNumber1, "field 'textview_orderNumber1'", TextView.class);
    target.textview_orderNumber2 = Utils.findRequiredViewAsType(source, R.id.textview_orderNumber2, "field 'textview_orderNumber2'", TextView.class);
    target.textview_orderNumber3 = Utils.findRequiredViewAsType(source, R.id.textview_orderNumber3, "field 'textview_orderNumber3'", TextView.class);
    target.textview_orderNumber4 = Utils.findRequiredViewAsType(source, R.id.textview_orderNumber4, "field 'textview_orderNumber4'", TextView.class);
    target.textview_orderNumber5 = Utils.findRequiredViewAsType(source, R.id.textview_orderNumber5, "field 'textview_orderNumber5'", TextView.class);
    target.textview_guanzhu_number = Utils.findRequiredViewAsType(source, R.id.textview_guanzhu_number, "field 'textview_guanzhu_number'", TextView.class);
    target.image_headicon_vip = Utils.findRequiredViewAsType(source, R.id.image_headicon_vip, "field 'image_headicon_vip'", ImageView.class);
    target.textview_carNumber = Utils.findRequiredViewAsType(source, R.id.textview_carNumber, "field 'textview_carNumber'", TextView.class);
    target.textview_msgNoreadNumber = Utils.findRequiredViewAsType(source, R.id.textview_msgNoreadNumber, "field 'textview_msgNoreadNumber'", TextView.class);
    // ll_balance is the last view that both gets a fragment field and sends clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'll_balance' and method 'onViewClicked'");
    target.ll_balance = view;
    llBalanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only binding: the fragment has no field for layout_store_num. The description mentions
    // just the method, and this ClickView reference is the sole handle unbind has on the view.
    view = Utils.findRequiredView(source, R.id.layout_store_num, "method 'onViewClicked'");
    layoutStoreNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_discount_num, "method 'onViewClicked'");
    layoutDiscountNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // If this or any earlier lookup throws, the constructor aborts. Listeners attached before the
    // failure stay on their views, and no Unbinder is returned to undo them.
    view = Utils.findRequiredView(source, R.id.layout_cart_num, "method 'onViewClicked'");
    layoutCartNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor: it clears the fragment's view fields, then detaches all 32
   * listeners. After it returns, fragment code that reads any of these fields gets null.
   */
  @Override
  public void unbind() {
    // Copied into a local so the fragment can still be reached after the field below is cleared.
    MyFragment target = this.target;
    // A second call finds target already null and fails here instead of running a detach on views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so even a partly completed unbind counts as done and
    // cannot be repeated.
    this.target = null;

    // Fields are nulled in the same order the constructor assigned them, which makes a missed
    // field easy to spot when adding a view.
    target.circleImageView = null;
    target.userName = null;
    target.infoLayout = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.layoutEva = null;
    target.layout4 = null;
    target.layoutWallet = null;
    target.layoutCart = null;
    target.fragmentMyBank = null;
    target.alignText4 = null;
    target.fragmentMyHelp = null;
    target.alignText5 = null;
    target.fragmentMyContact = null;
    target.alignText6 = null;
    // Uncast fields are cleared the same way as cast ones. The assignment style in the constructor
    // makes no difference here.
    target.fragmentMySetting = null;
    target.myLayout = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.storeNum = null;
    target.cartNum = null;
    target.scrollView = null;
    target.linearCommonProblem = null;
    target.linear_novice_guide = null;
    target.textviewTixian = null;
    target.textviewRecharge = null;
    target.textviewZhuanzeng = null;
    target.linearGoodsCodenumber = null;
    target.textview_userId = null;
    target.textview_fans_number = null;
    target.textview_coupon_number = null;
    target.textview_share_number = null;
    target.textview_integral_number = null;
    target.tv_balance = null;
    target.textview_income = null;
    target.textview_goods_codenumber = null;
    target.linear_memberCenter = null;
    target.tv_merchant_tab = null;
    target.image_msg = null;
    target.linear_cart = null;
    target.linear_my_integral = null;
    target.linear_fans_number = null;
    target.linear_share_number = null;
    target.linear_guanzhu_number = null;
    target.linear_my_fabu = null;
    target.allOrder = null;
    target.banner = null;
    target.textview_orderNumber1 = null;
    target.textview_orderNumber2 = null;
    target.textview_orderNumber3 = null;
    target.textview_orderNumber4 = null;
    target.textview_orderNumber5 = null;
    target.textview_guanzhu_number = null;
    target.image_headicon_vip = null;
    target.textview_carNumber = null;
    target.textview_msgNoreadNumber = null;
    // This is the last fragment field. The three click-only layouts were never assigned to the
    // fragment, so nothing for them is cleared in this block.
    target.ll_balance = null;

    // Removing the listener drops the view's reference to the anonymous class and, through it, to
    // the fragment. The ClickView field is then nulled so this binding holds no views either.
    infoLayoutClickView.setOnClickListener(null);
    infoLayoutClickView = null;
    layout1ClickView.setOnClickListener(null);
    layout1ClickView = null;
    layout2ClickView.setOnClickListener(null);
    layout2ClickView = null;
    layout3ClickView.setOnClickListener(null);
    layout3ClickView = null;
    layoutEvaClickView.setOnClickListener(null);
    layoutEvaClickView = null;
    layout4ClickView.setOnClickListener(null);
    layout4ClickView = null;
    layoutWalletClickView.setOnClickListener(null);
    layoutWalletClickView = null;
    layoutCartClickView.setOnClickListener(null);
    layoutCartClickView = null;
    fragmentMyBankClickView.setOnClickListener(null);
    fragmentMyBankClickView = null;
    fragmentMyHelpClickView.setOnClickListener(null);
    fragmentMyHelpClickView = null;
    fragmentMyContactClickView.setOnClickListener(null);
    fragmentMyContactClickView = null;
    fragmentMySettingClickView.setOnClickListener(null);
    fragmentMySettingClickView = null;
    // The uncast clickable views are detached through their stored references in the same way as
    // the cast ones.
    linearCommonProblemClickView.setOnClickListener(null);
    linearCommonProblemClickView = null;
    linearNoviceGuideClickView.setOnClickListener(null);
    linearNoviceGuideClickView = null;
    textviewTixianClickView.setOnClickListener(null);
    textviewTixianClickView = null;
    textviewRechargeClickView.setOnClickListener(null);
    textviewRechargeClickView = null;
    textviewZhuanzengClickView.setOnClickListener(null);
    textviewZhuanzengClickView = null;
    linearGoodsCodenumberClickView.setOnClickListener(null);
    linearGoodsCodenumberClickView = null;
    linearMemberCenterClickView.setOnClickListener(null);
    linearMemberCenterClickView = null;
    tvMerchantTabClickView.setOnClickListener(null);
    tvMerchantTabClickView = null;
    imageMsgClickView.setOnClickListener(null);
    imageMsgClickView = null;
    linearCartClickView.setOnClickListener(null);
    linearCartClickView = null;
    linearMyIntegralClickView.setOnClickListener(null);
    linearMyIntegralClickView = null;
    linearFansNumberClickView.setOnClickListener(null);
    linearFansNumberClickView = null;
    linearShareNumberClickView.setOnClickListener(null);
    linearShareNumberClickView = null;
    linearGuanzhuNumberClickView.setOnClickListener(null);
    linearGuanzhuNumberClickView = null;
    linearMyFabuClickView.setOnClickListener(null);
    linearMyFabuClickView = null;
    allOrderClickView.setOnClickListener(null);
    allOrderClickView = null;
    llBalanceClickView.setOnClickListener(null);
    llBalanceClickView = null;
    // The click-only views are reachable only through these fields, so skipping them would leave
    // their listeners, and the captured fragment, attached.
    layoutStoreNumClickView.setOnClickListener(null);
    layoutStoreNumClickView = null;
    layoutDiscountNumClickView.setOnClickListener(null);
    layoutDiscountNumClickView = null;
    // This is the last of the 32 listener removals. It mirrors the final binding in the
    // constructor.
    layoutCartNumClickView.setOnClickListener(null);
    layoutCartNumClickView = null;
  }
}
