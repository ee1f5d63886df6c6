/*
 * Shows the options of one spec group as selectable cells and keeps single-choice state in each
 * option's is_check field, where "1" means checked. A tap sets every option to "0", sets the
 * tapped one to "1", and then reports its position to the listener. The background of each cell
 * follows is_check at bind time. The adapter calls no notify method itself, so the new backgrounds
 * appear only after the rows are rebound.
 */
package com.branelix.youpin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.GoodsSkuListBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsSkuRv2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //创建构造方法，接收数据集
    public GoodsSkuRv2Adapter(Context context, List<GoodsSkuListBean.DataBean.ParamsBean> data) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * The constructor argument replaces this empty list, so data may be null; getItemCount then
     * reports no rows.
     */
    private List<GoodsSkuListBean.DataBean.ParamsBean> data = new ArrayList<>();
    private Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, so the row's root layout params from the XML are not applied.
        View inflate = View.inflate(mContext, R.layout.item_goods_sku2_rv, null);
        MyHolder myHolder = new MyHolder(inflate);

        return myHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        private final TextView mm_title;
        private final View click_item;

        public MyHolder(View itemView) {
            super(itemView);

            mm_title = itemView.findViewById(R.id.mm_title);
            click_item = itemView.findViewById(R.id.click_item);

        }
    }


    //    itemClick接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {

        return (data == null ? 0 : data.size());
    }

    private String logkey = "GoodsSkuRv2Adapter.java";

    private void initView(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // Stores the adapter position on the row view.
        myHolder.itemView.setTag(position);

        String param = data.get(position).getParam();
        // A null param shows as empty text.
        if (param == null) {
            param = "";
        }
        myHolder.mm_title.setText(param);
        String id = data.get(position).getId();
        if (TextUtils.isEmpty(id)) {

        }

        myHolder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a listener a tap changes no state at all, not even is_check.
                if (mItemClickListener == null) return;
                // Clearing every option before marking the tapped one leaves exactly one "1"; e.g.
                // tapping position 2 of 4 gives 0,0,1,0.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setIs_check("0");
                }
                data.get(position).setIs_check("1");
                mItemClickListener.onItemClick(position);

            }
        });

        // A missing or empty is_check counts as unchecked.
        String is_check = data.get(position).getIs_check();
        if (TextUtils.isEmpty(is_check)) {
            is_check = "0";
        }
        if (is_check.equals("1")) {
            myHolder.mm_title.setBackgroundResource(R.drawable.goods_sku2_checkbg);
        } else {
            myHolder.mm_title.setBackgroundResource(R.drawable.goods_sku2_checknobg);
        }


    }
}
