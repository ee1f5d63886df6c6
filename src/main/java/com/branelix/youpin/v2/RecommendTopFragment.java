/*
 * Shows one topic card, with a title and a background image loaded by Glide, both taken from a
 * TopicEntity.DataBean. newInstance stores the bean in the arguments under "data", and initData
 * reads it back from there. The fragment must therefore be created through newInstance.
 */
package com.branelix.youpin.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.v2.entity.TopicEntity;

public class RecommendTopFragment extends BaseFragment {
    @BindView(R.id.vBg)
    ImageView vBg;
    @BindView(R.id.vTitle)
    TextView vTitle;
    @BindView(R.id.vBgLayout)
    ConstraintLayout vBgLayout;
    Unbinder unbinder;
    TopicEntity.DataBean dataBean;

    public static Fragment newInstance(TopicEntity.DataBean topicEntity) {
        RecommendTopFragment recommendTopFragment = new RecommendTopFragment();
        Bundle bundle = new Bundle();
        // putSerializable requires DataBean to be Serializable; initData casts the value back from
        // the Bundle.
        bundle.putSerializable("data", topicEntity);
        recommendTopFragment.setArguments(bundle);
        return recommendTopFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_recommend_top;
    }

    @Override
    protected void initData() {
        super.initData();
        dataBean = (TopicEntity.DataBean) getArguments().getSerializable("data");
        vTitle.setText(dataBean.getTitle());
        Glide.with(this).load(dataBean.getImg()).into(vBg);
        // An id of exactly "-1" hides vBgLayout, and any other id leaves it visible. getId() must
        // not be null at this point.
        if (dataBean.getId().equals("-1"))
            vBgLayout.setVisibility(View.GONE);

    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }
}
