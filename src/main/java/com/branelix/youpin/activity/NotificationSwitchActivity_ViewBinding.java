/*
 * Copies the notification switch screen's three views into the activity's fields and clears them
 * on unbind. Lookups run under the given root, or under the window's decor view for the
 * one-argument form, and a missing id makes construction throw.
 */
package com.branelix.youpin.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.suke.widget.SwitchButton;

public class NotificationSwitchActivity_ViewBinding implements Unbinder {
    private NotificationSwitchActivity target;

    public NotificationSwitchActivity_ViewBinding(NotificationSwitchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotificationSwitchActivity_ViewBinding(NotificationSwitchActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
        // switchView is bound as a plain View with no type check, and the activity uses it only
        // for its click listener.
        target.switchView = Utils.findRequiredView(source, R.id.switchView, "field 'switchView'");
    }

    @Override
    public void unbind() {
        NotificationSwitchActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.switchButton = null;
        target.switchView = null;
    }
}
