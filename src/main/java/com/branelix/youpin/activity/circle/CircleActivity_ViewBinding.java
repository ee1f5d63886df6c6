/*
 * Connects CircleActivity's annotated fields and its onViewClicked handler to the views of a
 * layout, and undoes that connection in unbind. The constructor looks each view up in the given
 * root and stores it in the activity's field; for the three function rows it also keeps the view
 * so unbind can remove its click listener.
 */
package com.branelix.youpin.activity.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class CircleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CircleActivity target;

  /**
   * The three clickable rows are kept here only so unbind can detach their listeners.
   */
  private View llFunction1ClickView;

  private View llFunction2ClickView;

  private View llFunction3ClickView;

  public CircleActivity_ViewBinding(CircleActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public CircleActivity_ViewBinding(final CircleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent from the layout or the view is
    // not of the given class, and the quoted text names the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tv_money1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money1'", TextView.class);
    target.tv_money2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tv_money2'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_function1, "field 'll_function1' and method 'onViewClicked'");
    target.ll_function1 = Utils.castView(view, R.id.ll_function1, "field 'll_function1'", LinearLayout.class);
    llFunction1ClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then forwards the tapped view to onViewClicked, whose id switch picks the row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_money3 = Utils.findRequiredViewAsType(source, R.id.tv_money3, "field 'tv_money3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_function2, "field 'll_function2' and method 'onViewClicked'");
    target.ll_function2 = Utils.castView(view, R.id.ll_function2, "field 'll_function2'", LinearLayout.class);
    llFunction2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_money4 = Utils.findRequiredViewAsType(source, R.id.tv_money4, "field 'tv_money4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_function3, "field 'll_function3' and method 'onViewClicked'");
    target.ll_function3 = Utils.castView(view, R.id.ll_function3, "field 'll_function3'", LinearLayout.class);
    llFunction3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CircleActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_money1 = null;
    target.tv_money2 = null;
    target.ll_function1 = null;
    target.tv_money3 = null;
    target.ll_function2 = null;
    target.tv_money4 = null;
    target.ll_function3 = null;

    // Detaching the listeners releases their references to the activity, which each anonymous
    // listener captured as target.
    llFunction1ClickView.setOnClickListener(null);
    llFunction1ClickView = null;
    llFunction2ClickView.setOnClickListener(null);
    llFunction2ClickView = null;
    llFunction3ClickView.setOnClickListener(null);
    llFunction3ClickView = null;
  }
}
