/*
 * Binds the title bar and list view of MoreLanguageActivity by id, searching either the activity's
 * decor view or a given view. It fails with the field name when a view is missing or has the wrong
 * type. unbind nulls both fields and throws on a second call.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MoreLanguageActivity_ViewBinding implements Unbinder {
    private MoreLanguageActivity target;

    public MoreLanguageActivity_ViewBinding(MoreLanguageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoreLanguageActivity_ViewBinding(MoreLanguageActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        MoreLanguageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.listView = null;
    }
}
