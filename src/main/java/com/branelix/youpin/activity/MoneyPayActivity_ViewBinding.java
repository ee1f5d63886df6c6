/*
 * Binds the seven views of MoneyPayActivity by id and clears them again. The one-argument
 * constructor searches the activity's decor view, and the two-argument one searches the given
 * view. Each lookup throws, quoting the field name, when the id is missing or the view has another
 * type. unbind nulls every field and can run only once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MoneyPayActivity_ViewBinding implements Unbinder {
    private MoneyPayActivity target;

    public MoneyPayActivity_ViewBinding(MoneyPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoneyPayActivity_ViewBinding(MoneyPayActivity target, View source) {
        this.target = target;

        target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'moneyEdit'", EditText.class);
        target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", Button.class);
        target.imageAccount = Utils.findRequiredViewAsType(source, R.id.image_account, "field 'imageAccount'", ImageView.class);
        target.moneyAccount = Utils.findRequiredViewAsType(source, R.id.money_account, "field 'moneyAccount'", TextView.class);
        target.phoneAccount = Utils.findRequiredViewAsType(source, R.id.phone_account, "field 'phoneAccount'", TextView.class);
        target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    }

    @Override
    public void unbind() {
        MoneyPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind fail at the null check above.
        this.target = null;

        target.moneyEdit = null;
        target.nextStep = null;
        target.imageAccount = null;
        target.moneyAccount = null;
        target.phoneAccount = null;
        target.helperLayout = null;
        target.titleBar = null;
    }
}
