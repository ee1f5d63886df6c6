/*
 * Wires a FragmentCardAdapter.ViewHolder to its row view. The constructor looks up the two views
 * by id and casts them into the holder's fields, throwing if either is missing or of the wrong
 * type. unbind clears both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.branelix.youpin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.AlignTextView;

public class FragmentCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FragmentCardAdapter.ViewHolder target;

  public FragmentCardAdapter$ViewHolder_ViewBinding(FragmentCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", AlignTextView.class);
    target.cardState = Utils.findRequiredViewAsType(source, R.id.card_state, "field 'cardState'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardType = null;
    target.cardState = null;
  }
}
