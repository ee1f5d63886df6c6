/*
 * Connects FriendDetailsActivity's annotated fields and its click method to views found by id. The
 * constructor looks up each id under the source view and fails through Utils.findRequired* when
 * one is missing. For the seven clickable ids it also stores the view and attaches a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this by clearing the
 * activity's fields and detaching every listener, and it may run only once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class FriendDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private FriendDetailsActivity target;

  public FriendDetailsActivity_ViewBinding(FriendDetailsActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public FriendDetailsActivity_ViewBinding(FriendDetailsActivity target, View source) {
    this.target = target;

    // Non-clickable views are fetched and typed in one call; the string names the field in the
    // error raised when the id is absent.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    View view;
    // Clickable views are found first and then cast, so the same View can be kept in its Ref field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'onViewClicked'");
    target.circleImageView = Utils.castView(view, R.id.circleImageView, "field 'circleImageView'", ImageView.class);
    circleImageViewRef = view;
    // DebouncingOnClickListener passes the click on through doClick, and every clickable view
    // routes to the single onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userNike = Utils.findRequiredViewAsType(source, R.id.user_nike, "field 'userNike'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_note, "field 'layoutNote' and method 'onViewClicked'");
    target.layoutNote = Utils.castView(view, R.id.layout_note, "field 'layoutNote'", LinearLayout.class);
    layoutNoteRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shop, "field 'layoutShop' and method 'onViewClicked'");
    target.layoutShop = Utils.castView(view, R.id.layout_shop, "field 'layoutShop'", LinearLayout.class);
    layoutShopRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_layout, "field 'infoLayout' and method 'onViewClicked'");
    target.infoLayout = Utils.castView(view, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    infoLayoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_with, "field 'chatWith' and method 'onViewClicked'");
    target.chatWith = Utils.castView(view, R.id.chat_with, "field 'chatWith'", Button.class);
    chatWithRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.care_handle, "field 'careHandle' and method 'onViewClicked'");
    target.careHandle = Utils.castView(view, R.id.care_handle, "field 'careHandle'", Button.class);
    careHandleRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_handle, "field 'blackHandle' and method 'onViewClicked'");
    target.blackHandle = Utils.castView(view, R.id.black_handle, "field 'blackHandle'", Button.class);
    blackHandleRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.blackRemind = Utils.findRequiredViewAsType(source, R.id.black_remind, "field 'blackRemind'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
    target.circleImageView = null;
    target.userNike = null;
    target.userName = null;
    target.userPhone = null;
    target.layoutNote = null;
    target.layoutShop = null;
    target.infoLayout = null;
    target.chatWith = null;
    target.careHandle = null;
    target.blackHandle = null;
    target.blackRemind = null;

    // Listeners are removed through the saved Refs because the target's fields were already nulled
    // above.
    circleImageViewRef.setOnClickListener(null);
    circleImageViewRef = null;
    layoutNoteRef.setOnClickListener(null);
    layoutNoteRef = null;
    layoutShopRef.setOnClickListener(null);
    layoutShopRef = null;
    infoLayoutRef.setOnClickListener(null);
    infoLayoutRef = null;
    chatWithRef.setOnClickListener(null);
    chatWithRef = null;
    careHandleRef.setOnClickListener(null);
    careHandleRef = null;
    blackHandleRef.setOnClickListener(null);
    blackHandleRef = null;
  }

  /**
   * There is one Ref per clickable view, kept only so unbind can detach its listener.
   */
  private View circleImageViewRef;

  private View layoutNoteRef;

  private View layoutShopRef;

  private View infoLayoutRef;

  private View chatWithRef;

  private View careHandleRef;

  private View blackHandleRef;
}
