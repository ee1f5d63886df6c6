/*
 * Attaches the sign-in reward activity's title, description and three cards' text and layout views
 * to the activity's fields by resource id. It routes clicks on the close image and on each card's
 * unopened view to the activity's single onViewClicked handler. The constructor must run after the
 * activity's layout is in place, because each required lookup fails at once when an id is missing
 * or has the wrong type. Calling unbind later clears every field and detaches the four listeners.
 * The binding then becomes unusable.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class SigninReceiveintegralActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value here marks the bindings as already cleared, and unbind
   * checks it to refuse a second call.
   */
  private SigninReceiveintegralActivity target;

  /**
   * Each view that gets a click listener is also kept in this class. That way unbind can still
   * detach the listener after the matching activity field has been set to null.
   */
  private View imageCloseView;

  private View card1NoopenView;

  private View card2NoopenView;

  private View card3NoopenView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public SigninReceiveintegralActivity_ViewBinding(SigninReceiveintegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SigninReceiveintegralActivity_ViewBinding(final SigninReceiveintegralActivity target,
          View source) {
    this.target = target;

    View view;
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    // Fetched as a plain View first because the same view is both cast into a field and given a
    // listener. The description names both, so a failed lookup reports both uses.
    view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onViewClicked'");
    target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
    imageCloseView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on close or on a card fires
    // the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners forward to the same onViewClicked. That method has to tell the close
        // image and the three cards apart by the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.textviewDescribe = Utils.findRequiredViewAsType(source, R.id.textview_describe, "field 'textviewDescribe'", TextView.class);
    target.textviewCard1Integral = Utils.findRequiredViewAsType(source, R.id.textview_card1_integral, "field 'textviewCard1Integral'", TextView.class);
    target.textview_card1_integral_right = Utils.findRequiredViewAsType(source, R.id.textview_card1_integral_right, "field 'textview_card1_integral_right'", TextView.class);
    target.linearCard1Open = Utils.findRequiredViewAsType(source, R.id.linear_card1_open, "field 'linearCard1Open'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_card1_noopen, "field 'view_card1_noopen' and method 'onViewClicked'");
    // This field stays a plain View with no cast, so any view type under this id is accepted.
    target.view_card1_noopen = view;
    card1NoopenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textviewCard2Integral = Utils.findRequiredViewAsType(source, R.id.textview_card2_integral, "field 'textviewCard2Integral'", TextView.class);
    target.textview_card2_integral_right = Utils.findRequiredViewAsType(source, R.id.textview_card2_integral_right, "field 'textview_card2_integral_right'", TextView.class);
    target.linearCard2Open = Utils.findRequiredViewAsType(source, R.id.linear_card2_open, "field 'linearCard2Open'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_card2_noopen, "field 'view_card2_noopen' and method 'onViewClicked'");
    target.view_card2_noopen = view;
    card2NoopenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textviewCard3Integral = Utils.findRequiredViewAsType(source, R.id.textview_card3_integral, "field 'textviewCard3Integral'", TextView.class);
    target.textview_card3_integral_right = Utils.findRequiredViewAsType(source, R.id.textview_card3_integral_right, "field 'textview_card3_integral_right'", TextView.class);
    target.linearCard3Open = Utils.findRequiredViewAsType(source, R.id.linear_card3_open, "field 'linearCard3Open'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_card3_noopen, "field 'view_card3_noopen' and method 'onViewClicked'");
    target.view_card3_noopen = view;
    card3NoopenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SigninReceiveintegralActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was already cleared
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewTitle = null;
    target.imageClose = null;
    target.textviewDescribe = null;
    target.textviewCard1Integral = null;
    target.textview_card1_integral_right = null;
    target.linearCard1Open = null;
    target.view_card1_noopen = null;
    target.textviewCard2Integral = null;
    target.textview_card2_integral_right = null;
    target.linearCard2Open = null;
    target.view_card2_noopen = null;
    target.textviewCard3Integral = null;
    target.textview_card3_integral_right = null;
    target.linearCard3Open = null;
    target.view_card3_noopen = null;

    // Listeners are removed through this binding's own references, since the activity's fields
    // were set to null just above.
    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
    card1NoopenView.setOnClickListener(null);
    card1NoopenView = null;
    card2NoopenView.setOnClickListener(null);
    card2NoopenView = null;
    card3NoopenView.setOnClickListener(null);
    card3NoopenView = null;
  }
}
