// Stand-in for ConvenientBanner 2.0.x CBViewHolderCreator: makes one page holder (a holder.Holder).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
