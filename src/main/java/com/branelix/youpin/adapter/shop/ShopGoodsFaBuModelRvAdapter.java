/*
 * Binds an editable list of beans to rows that each show three text fields and four prices derived
 * from the cost. On each bind, initView fills the fields. bottomMoneyUiCreate then computes the
 * four prices from the cost, the bean's type and its money1 to money4 values, and writes them back
 * into the bean with setPrice1 to setPrice4. As a result, getData holds prices only for rows that
 * have been bound with a cost. The isDel flag, fixed at construction, turns on field click
 * callbacks and a delete icon. When isEdit is false, the fields are made non-focusable.
 */
package com.branelix.youpin.adapter.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.shop.ShopGoodsFaBuModelListBean;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsFaBuModelRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * After setData this is the caller's own list, assigned rather than copied, so deleting a row
     * also shrinks the caller's list. A null list is allowed and shows no rows.
     */
    private List<ShopGoodsFaBuModelListBean> data = new ArrayList<>();
    private Context mContext;
    /**
     * When false, the three fields are made non-focusable on every bind. When true, their focus
     * settings are left as the layout gives them.
     */
    private boolean isEdit;
    /**
     * When true, rows get field click callbacks and a working delete icon. When false, the delete
     * icon is hidden and no listeners are set.
     */
    private boolean isDel;
    private OnItemClickListener onItemClickListener;

    public ShopGoodsFaBuModelRvAdapter(Context context, boolean isEdit,boolean isDel) {
        this.mContext = context;
        this.isEdit = isEdit;
        this.isDel = isDel;
    }

    /**
     * Replaces the list and rebinds the rows, which also recomputes their prices and writes them
     * back into the beans.
     */
    public void setData(List<ShopGoodsFaBuModelListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
    
    /**
     * Returns the same list the adapter edits, with prices set on the beans of rows that have been
     * bound with a non-empty cost.
     */
    public List<ShopGoodsFaBuModelListBean> getData() {
        return data;
    }

    /**
     * Can be set after binding: each click handler reads this field at click time and does nothing
     * while it is null.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row with no parent view; the holder then looks up its views once by id.
        View inflate = View.inflate(mContext, R.layout.shop_item_goodsfabu_model_list, null);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Fills one row. Null or empty bean strings become "" so each field shows blank rather than
     * text left over from a recycled row.
     */
    private void initView(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;

        // Tags the row view with its bind position.
        myHolder.itemView.setTag(position);
        String guiGe = data.get(position).getSpecifications();
        if (TextUtils.isEmpty(guiGe)) {
            guiGe = "";
        }

        String storeNumber = data.get(position).getStore_number();
        if (TextUtils.isEmpty(storeNumber)) {
            storeNumber = "";
        }

        String cost = data.get(position).getCost();
        if (TextUtils.isEmpty(cost)) {
            cost = "";
        }

        myHolder.et_guiGe.setText(guiGe);
        myHolder.et_storeNumber.setText(storeNumber);
        myHolder.et_cost.setText(cost);
        // Prices are only computed when a cost is present. A non-numeric cost makes
        // Double.parseDouble throw and fails the bind. With no cost, the money views are cleared.
        if (!TextUtils.isEmpty(cost)) {
            double cost1 = Double.parseDouble(cost);
            bottomMoneyUiCreate(data.get(position), myHolder, data.get(position).getType(), cost1, data.get(position).getMoney1(), data.get(position).getMoney2(), data.get(position).getMoney3(), data.get(position).getMoney4());
        } else {
            myHolder.money1.setText("");
            myHolder.money2.setText("");
            myHolder.money3.setText("");
            myHolder.money4.setText("");
        }


        // Each callback reports the position captured at this bind. After a delete,
        // notifyDataSetChanged rebinds every row so the listeners get fresh positions.
        if (isDel) {
            myHolder.et_guiGe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener == null) {
                        return;
                    }
                    onItemClickListener.onItemText1Click(position);
                }
            });

            myHolder.et_storeNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener == null) {
                        return;
                    }
                    onItemClickListener.onItemText2Click(position);
                }
            });


            myHolder.et_cost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener == null) {
                        return;
                    }
                    onItemClickListener.onItemText3Click(position);
                }
            });

            myHolder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Keeps at least one row: with one row or none left, a toast is shown and
                    // nothing is removed.
                    if(data.size() <= 1){
                        Toast.makeText(mContext,"型号不能没有哦!",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    data.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            // INVISIBLE keeps the icon's space, so the row layout is the same in both modes.
            myHolder.iv_del.setVisibility(View.INVISIBLE);
        }

        // This only switches focus off; nothing here switches it back on.
        if (!isEdit) {
            myHolder.et_guiGe.setFocusable(false);
            myHolder.et_guiGe.setFocusableInTouchMode(false);
            myHolder.et_storeNumber.setFocusable(false);
            myHolder.et_storeNumber.setFocusableInTouchMode(false);
            myHolder.et_cost.setFocusable(false);
            myHolder.et_cost.setFocusableInTouchMode(false);
        }
    }

    /**
     * Writes each price to its view and then, read back from that view, to the bean, so the bean
     * holds exactly the string shown. Each of the four prices is computed on its own. A null or
     * non-numeric value falls back to the plain cost, e.g. cost 100 gives "100.0".
     */
    private void bottomMoneyUiCreate(ShopGoodsFaBuModelListBean shopGoodsFaBuModelListBean, RecyclerView.ViewHolder holder, String type, double yuanJia, String chengShu1, String chengShu2, String chengShu3, String chengShu4) {
        MyHolder myHolder = (MyHolder) holder;
        
        // Type "0" adds the value to the cost: cost 100 with money1 "20" gives 100.0 + 20.0, shown
        // as "120.0".
        if (TextUtils.equals("0", type)) {//固定

            try {
                myHolder.money1.setText(yuanJia + Double.parseDouble(chengShu1) + "");
                shopGoodsFaBuModelListBean.setPrice1(myHolder.money1.getText().toString());
            } catch (Exception e) {
                myHolder.money1.setText(yuanJia + "");
                shopGoodsFaBuModelListBean.setPrice1(myHolder.money1.getText().toString());
            }

            try {
                myHolder.money2.setText(yuanJia + Double.parseDouble(chengShu2) + "");
                shopGoodsFaBuModelListBean.setPrice2(myHolder.money2.getText().toString());
            } catch (Exception e) {
                myHolder.money2.setText(yuanJia + "");
                shopGoodsFaBuModelListBean.setPrice2(myHolder.money2.getText().toString());
            }

            try {
                myHolder.money3.setText(yuanJia + Double.parseDouble(chengShu3) + "");
                shopGoodsFaBuModelListBean.setPrice3(myHolder.money3.getText().toString());
            } catch (Exception e) {
                myHolder.money3.setText(yuanJia + "");
                shopGoodsFaBuModelListBean.setPrice3(myHolder.money3.getText().toString());
            }

            try {
                myHolder.money4.setText(yuanJia + Double.parseDouble(chengShu4) + "");
                shopGoodsFaBuModelListBean.setPrice4(myHolder.money4.getText().toString());
            } catch (Exception e) {
                myHolder.money4.setText(yuanJia + "");
                shopGoodsFaBuModelListBean.setPrice4(myHolder.money4.getText().toString());
            }

        } else {//百分比
            // Any other type, null included, treats the value as a percent of the cost: cost 200
            // with money1 "10" gives 2.0 * 10 = 20.0, shown as "220.0".
            double yuanJiajia = yuanJia / 100;
            try {
                double tmp = yuanJiajia * (Double.valueOf(chengShu1));
                myHolder.money1.setText(yuanJia + tmp + "");
                shopGoodsFaBuModelListBean.setPrice1(myHolder.money1.getText().toString());
            } catch (Exception e) {
                myHolder.money1.setText(yuanJia + "");
                shopGoodsFaBuModelListBean.setPrice1(myHolder.money1.getText().toString());
            }

            try {
                double tmp = yuanJiajia * (Double.valueOf(chengShu2));
                myHolder.money2.setText(yuanJia + tmp + "");
                shopGoodsFaBuModelListBean.setPrice2(myHolder.money2.getText().toString());
            } catch (Exception e) {
                myHolder.money2.setText(yuanJia + "");
                shopGoodsFaBuModelListBean.setPrice2(myHolder.money2.getText().toString());
            }

            try {
                double tmp = yuanJiajia * (Double.valueOf(chengShu3));
                myHolder.money3.setText(yuanJia + tmp + "");
                shopGoodsFaBuModelListBean.setPrice3(myHolder.money3.getText().toString());
            } catch (Exception e) {
                myHolder.money3.setText(yuanJia + "");
                shopGoodsFaBuModelListBean.setPrice3(myHolder.money3.getText().toString());
            }

            try {
                double tmp = yuanJiajia * (Double.valueOf(chengShu4));
                myHolder.money4.setText(yuanJia + tmp + "");
                shopGoodsFaBuModelListBean.setPrice4(myHolder.money4.getText().toString());
            } catch (Exception e) {
                myHolder.money4.setText(yuanJia + "");
                shopGoodsFaBuModelListBean.setPrice4(myHolder.money4.getText().toString());
            }

        }


    }

    /**
     * Caches the row's views, looked up once when the holder is created.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        private final TextView et_guiGe;
        private final TextView et_storeNumber;
        private final TextView et_cost;
        private final ImageView iv_del;
        private TextView money1;
        private TextView money2;
        private TextView money3;
        private TextView money4;

        public MyHolder(View itemView) {
            super(itemView);

            et_guiGe = itemView.findViewById(R.id.et_guiGe);
            et_storeNumber = itemView.findViewById(R.id.et_storeNumber);
            et_cost = itemView.findViewById(R.id.et_cost);
            iv_del = itemView.findViewById(R.id.iv_del);
            money1 = itemView.findViewById(R.id.money1);
            money2 = itemView.findViewById(R.id.money2);
            money3 = itemView.findViewById(R.id.money3);
            money4 = itemView.findViewById(R.id.money4);

        }
    }


    /**
     * Click callbacks for the three fields, set up only when isDel is true. Each receives the row
     * position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemText1Click(int position);

        void onItemText2Click(int position);

        void onItemText3Click(int position);
    }

}
