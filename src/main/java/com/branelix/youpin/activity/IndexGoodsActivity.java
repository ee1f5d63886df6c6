/*
 * Shows one product passed in the launching intent: its image, name, sell price and a
 * struck-through market price. The detail button sends users with no stored user id to the login
 * screen; otherwise it opens the SKU screen with the product id and a slide-from-bottom animation.
 * Tapping the blur view closes the screen.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.SwipeCardBean;

public class IndexGoodsActivity extends BaseActivity {

    @BindView(R.id.blur)
    ImageView blur;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.market_price)
    TextView marketPrice;
    @BindView(R.id.look_detail)
    TextView lookDetail;
    @BindView(R.id.layout_parent)
    LinearLayout layoutParent;
    private SwipeCardBean bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The launching intent must carry a SwipeCardBean under "bean"; every later line reads
        // from it.
        bean = getIntent().getExtras().getParcelable("bean");

        // The image path from the bean is turned into a full URL before Glide loads it into the
        // image view.
        Glide.with(this)
                .load(BaseContent.getCompleteImageUrl(bean.getImg()))
                .into(ivImage);
        // OR-ing keeps the paint's existing flags and adds strikethrough, so the market price
        // reads as crossed out.
        marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvTitle.setText(bean.getName());
        priceText.setText(bean.getSell_price());
        // Only the market price gets the "¥ " prefix; the sell price is shown as the bean holds
        // it.
        marketPrice.setText("¥ " + bean.getMarket_price());

        lookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored user id is treated as not logged in.
                if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    //尚未登录
                    startActivity(LoginActivity.class);
                    return;
                }
                Intent intent = new Intent(IndexGoodsActivity.this, GoodsSkuActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
                // Called right after startActivity so the new screen slides in from the bottom.
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        });

        blur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index_goods;
    }
}
