package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.ShopOpenJobsTest.backstage;
import static com.branelix.youpin.jobs.ShopOpenJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.shop.ShopBackstageActivity;
import com.branelix.youpin.activity.shop.ShopClassAddActivity;
import com.branelix.youpin.activity.shop.ShopGoodsManageActivity;
import com.branelix.youpin.activity.shop.ShopReceptionActivity;
import com.branelix.youpin.activity.shop.ShopRenovationActivity;
import com.branelix.youpin.fragment.shop.ShopGoodsManageFragment;
import com.branelix.youpin.fragment.shop.ShopReceptionFragment;

import org.junit.Test;

/** 店铺后台: goods on/off sale, shop categories (decoration), the shop front. */
public class ShopManageJobsTest extends AppTest {

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type, int index) {
        int i = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && i++ == index) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " " + index + " not shown");
    }

    /** The goods names in the fragment's list (its adapter's rows; the test window shows only the first). */
    static List<String> names(Fragment f) throws Exception {
        List<String> names = new ArrayList<>();
        RecyclerView rv = findList((ViewGroup) f.getView());
        if (rv == null || rv.getAdapter() == null) return names;
        for (Object item : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) names.add((String) item.getClass().getMethod("getName").invoke(item));
        return names;
    }

    private static RecyclerView findList(ViewGroup v) {
        for (int i = 0; i < v.getChildCount(); i++) {
            View c = v.getChildAt(i);
            if (c instanceof RecyclerView) return (RecyclerView) c;
            if (c instanceof ViewGroup && findList((ViewGroup) c) != null) return findList((ViewGroup) c);
        }
        return null;
    }

    static ShopReceptionActivity front(ShopBackstageActivity b) throws Exception {
        b.findViewById(R.id.ll_shopFrontDeskPreview).performClick();
        ShopReceptionActivity front = next(b, ShopReceptionActivity.class);
        waitUntil("shop front", () -> !front.getSupportFragmentManager().getFragments().isEmpty()
                && names(fragment(front, ShopReceptionFragment.class, 0)).contains("红茶 250g"));
        return front;
    }

    @Test
    public void goodsTakenOffSaleMoveToTheOffShelfTabAndLeaveTheShopFront() throws Exception {
        ShopBackstageActivity b = backstage(login("13800000002"));
        b.findViewById(R.id.ll_shopGoodsManage).performClick();
        ShopGoodsManageActivity manage = next(b, ShopGoodsManageActivity.class);
        ShopGoodsManageFragment onSale = fragment(manage, ShopGoodsManageFragment.class, 0);
        waitUntil("on-sale goods", () -> names(onSale).size() == 6);
        String first = names(onSale).get(0);
        findList((ViewGroup) onSale.getView()).getChildAt(0).findViewById(R.id.ll_xiaJia).performClick();
        waitUntil("taken off sale", () -> names(onSale).size() == 5 && !names(onSale).contains(first));
        ((androidx.viewpager.widget.ViewPager) manage.findViewById(R.id.viewpage_vp)).setCurrentItem(1);
        idle();
        ShopGoodsManageFragment off = fragment(manage, ShopGoodsManageFragment.class, 1);
        waitUntil("off-shelf tab", () -> names(off).contains(first));

        ShopReceptionActivity front = front(b);
        assertFalse(names(fragment(front, ShopReceptionFragment.class, 0)).contains(first));
    }

    @Test
    public void aCategoryAddedInDecorationShowsAsATabOfTheShopFront() throws Exception {
        ShopBackstageActivity b = backstage(login("13800000002"));
        b.findViewById(R.id.ll_shopRenovation).performClick();
        ShopRenovationActivity deco = next(b, ShopRenovationActivity.class);
        waitUntil("categories", () -> shows(deco, "茶饮"));
        deco.findViewById(R.id.add_text).performClick();
        ShopClassAddActivity add = next(deco, ShopClassAddActivity.class);
        add.findViewById(R.id.tv_add).performClick();
        assertEquals("请填写分类名称", lastToast());
        ((EditText) add.findViewById(R.id.edit_text)).setText("茶饮");
        add.findViewById(R.id.tv_add).performClick();
        waitUntil("refused", () -> "分类已存在".equals(lastToast()));
        ((EditText) add.findViewById(R.id.edit_text)).setText("坚果");
        add.findViewById(R.id.tv_add).performClick();
        waitUntil("added", add::isFinishing);
        waitUntil("decoration tabs", () -> shows(deco, "坚果"));
        ShopReceptionActivity front = front(b);
        assertTrue(shows(front, "坚果"));
    }
}
