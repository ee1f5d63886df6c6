// Stand-in for ConvenientBanner 2.0.x Holder: what the app's page holders (StringImageHolderView)
// implement; ConvenientBanner calls createView once per page and UpdateUI with the page's data.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
