/*
 * Connects PayPwdInputActivity's layout to its fields and its click handler. The constructor looks
 * up each view by id, casts it to the field's type and stores it on the activity; for the thirteen
 * clickable views it also keeps its own reference and installs a listener that forwards to
 * onViewClicked. unbind reverses this by nulling the activity's fields and detaching every
 * listener it set. The one-argument constructor searches the window's decor view, so it must run
 * after setContentView. A second unbind call throws IllegalStateException, because target is
 * cleared on the first call.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.password.PassWordLayout;

public class PayPwdInputActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is what marks the bindings as
   * already released.
   */
  private PayPwdInputActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still detach the listeners after it has
   * nulled those fields.
   */
  private View textviewNumber1View;
  private View textviewNumber2View;
  private View textviewNumber3View;
  private View textviewNumber4View;
  private View textviewNumber5View;
  private View textviewNumber6View;
  private View textviewNumber7View;
  private View textviewNumber8View;
  private View textviewNumber9View;
  private View textviewNumber0View;
  private View textviewDelView;
  private View linearBottomModuleView;
  private View rlAllView;

  /**
   * The decor view holds everything placed by setContentView, so every id below can be found from
   * it.
   */
  public PayPwdInputActivity_ViewBinding(PayPwdInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayPwdInputActivity_ViewBinding(final PayPwdInputActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the quoted description if the id is missing or the view is
    // not a PassWordLayout, so a layout change that drops or retypes a view fails here rather than
    // later as a null field. No listener is attached to the password box.
    target.passLayout = Utils.findRequiredViewAsType(source, R.id.passLayout, "field 'passLayout'", PassWordLayout.class);
    // The raw View is kept so the same object can take the click listener; castView then checks
    // that it is a TextView before it is stored on the activity.
    view = Utils.findRequiredView(source, R.id.textview_number1, "field 'textviewNumber1' and method 'onViewClicked'");
    target.textviewNumber1 = Utils.castView(view, R.id.textview_number1, "field 'textviewNumber1'", TextView.class);
    textviewNumber1View = view;
    // The debouncing listener ignores further clicks on any debounced view until a re-enable
    // posted to the main thread has run, which filters near-simultaneous double taps on the
    // keypad.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Digits 2 to 0 repeat the same three steps: find the view, cast and store it, then attach a
    // listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.textview_number2, "field 'textviewNumber2' and method 'onViewClicked'");
    target.textviewNumber2 = Utils.castView(view, R.id.textview_number2, "field 'textviewNumber2'", TextView.class);
    textviewNumber2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_number3, "field 'textviewNumber3' and method 'onViewClicked'");
    target.textviewNumber3 = Utils.castView(view, R.id.textview_number3, "field 'textviewNumber3'", TextView.class);
    textviewNumber3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_number4, "field 'textviewNumber4' and method 'onViewClicked'");
    target.textviewNumber4 = Utils.castView(view, R.id.textview_number4, "field 'textviewNumber4'", TextView.class);
    textviewNumber4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_number5, "field 'textviewNumber5' and method 'onViewClicked'");
    target.textviewNumber5 = Utils.castView(view, R.id.textview_number5, "field 'textviewNumber5'", TextView.class);
    textviewNumber5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_number6, "field 'textviewNumber6' and method 'onViewClicked'");
    target.textviewNumber6 = Utils.castView(view, R.id.textview_number6, "field 'textviewNumber6'", TextView.class);
    textviewNumber6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_number7, "field 'textviewNumber7' and method 'onViewClicked'");
    target.textviewNumber7 = Utils.castView(view, R.id.textview_number7, "field 'textviewNumber7'", TextView.class);
    textviewNumber7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_number8, "field 'textviewNumber8' and method 'onViewClicked'");
    target.textviewNumber8 = Utils.castView(view, R.id.textview_number8, "field 'textviewNumber8'", TextView.class);
    textviewNumber8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_number9, "field 'textviewNumber9' and method 'onViewClicked'");
    target.textviewNumber9 = Utils.castView(view, R.id.textview_number9, "field 'textviewNumber9'", TextView.class);
    textviewNumber9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_number0, "field 'textviewNumber0' and method 'onViewClicked'");
    target.textviewNumber0 = Utils.castView(view, R.id.textview_number0, "field 'textviewNumber0'", TextView.class);
    textviewNumber0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The delete key forwards to the same handler; onViewClicked tells it apart from the digit
    // keys by its view id.
    view = Utils.findRequiredView(source, R.id.textview_del, "field 'textviewDel' and method 'onViewClicked'");
    target.textviewDel = Utils.castView(view, R.id.textview_del, "field 'textviewDel'", TextView.class);
    textviewDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Attaching a listener here makes the bottom container clickable, which is why its taps are
    // absorbed rather than passed on to rl_all.
    view = Utils.findRequiredView(source, R.id.linear_bottom_module, "field 'linearBottomModule' and method 'onViewClicked'");
    target.linearBottomModule = Utils.castView(view, R.id.linear_bottom_module, "field 'linearBottomModule'", LinearLayout.class);
    linearBottomModuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rl_all is bound last; its click forwards to onViewClicked, which closes the activity.
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'onViewClicked'");
    target.rlAll = Utils.castView(view, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    rlAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PayPwdInputActivity target = this.target;
    // A null target means unbind has already run; the exception reports the double release instead
    // of failing later on the cleared view references.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other step, so the check above trips on every later call even if a step
    // below throws.
    this.target = null;

    // Dropping the activity's view references lets the views be released with the window.
    // passLayout has no listener here, so only its field needs clearing.
    target.passLayout = null;
    target.textviewNumber1 = null;
    target.textviewNumber2 = null;
    target.textviewNumber3 = null;
    target.textviewNumber4 = null;
    target.textviewNumber5 = null;
    target.textviewNumber6 = null;
    target.textviewNumber7 = null;
    target.textviewNumber8 = null;
    target.textviewNumber9 = null;
    target.textviewNumber0 = null;
    target.textviewDel = null;
    target.linearBottomModule = null;
    target.rlAll = null;

    // Removing each listener breaks the link from the view back to the activity, which each
    // anonymous listener holds through the captured target.
    textviewNumber1View.setOnClickListener(null);
    textviewNumber1View = null;
    textviewNumber2View.setOnClickListener(null);
    textviewNumber2View = null;
    textviewNumber3View.setOnClickListener(null);
    textviewNumber3View = null;
    textviewNumber4View.setOnClickListener(null);
    textviewNumber4View = null;
    textviewNumber5View.setOnClickListener(null);
    textviewNumber5View = null;
    textviewNumber6View.setOnClickListener(null);
    textviewNumber6View = null;
    textviewNumber7View.setOnClickListener(null);
    textviewNumber7View = null;
    textviewNumber8View.setOnClickListener(null);
    textviewNumber8View = null;
    textviewNumber9View.setOnClickListener(null);
    textviewNumber9View = null;
    textviewNumber0View.setOnClickListener(null);
    textviewNumber0View = null;
    textviewDelView.setOnClickListener(null);
    textviewDelView = null;
    linearBottomModuleView.setOnClickListener(null);
    linearBottomModuleView = null;
    rlAllView.setOnClickListener(null);
    rlAllView = null;
  }
}
