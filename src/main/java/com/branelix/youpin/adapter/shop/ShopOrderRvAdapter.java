/*
 * Binds orders to rows showing create time, status, order number and a nested goods list. Rows
 * whose status is "已发货" show a trace view. Groupon orders show a view whose click looks up the
 * order's group id in a comma-separated string kept in the app's shared preferences. It then opens
 * GroupLaunchActivity with that group id and the first goods entry's id and kind. Copy and trace
 * taps are passed on as child clicks to the owner's listener.
 */
package com.branelix.youpin.adapter.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.GroupLaunchActivity;
import com.branelix.youpin.adapter.OrderGoodsAdapter;
import com.branelix.youpin.bean.shop.OrderListBean;
import com.branelix.youpin.view.NoScrollListView;

public class ShopOrderRvAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {

    public ShopOrderRvAdapter(){
        super(R.layout.shop_item_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean item) {
        helper.setText(R.id.tv_create_time,"创建时间："+item.getCreate_time())
             .setText(R.id.order_type,item.getStatus())
             .setText(R.id.tv_orderNumber,item.getOrder_no());
            // getStatus() must not be null here. trace_info is hidden for every other status, so a
            // recycled row does not keep it visible from an earlier order.
            if(item.getStatus().equals("已发货")){
                helper.setVisible(R.id.trace_info,true);
            }else{
                helper.setVisible(R.id.trace_info,false);
            }

        // These two views report taps through the adapter's child click listener, not handled
        // here.
        helper.addOnClickListener(R.id.tv_copy)
             .addOnClickListener(R.id.trace_info);

        // The nested list is disabled and made non-clickable so it does not take touches or show a
        // pressed state inside the row.
        NoScrollListView listView  = helper.getView(R.id.listView);
        listView.setClickable(false);
        listView.setPressed(false);
        listView.setEnabled(false);

        // A fresh OrderGoodsAdapter is built on every bind, but only when there are goods. With no
        // goods, the adapter is cleared.
        if(item.getGoods_detail()!=null&& item.getGoods_detail().size()>0) {
            OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter();
            helper.setAdapter(R.id.listView, orderGoodsAdapter);
            orderGoodsAdapter.setData(item.getGoods_detail());
        }else{
            listView.setAdapter(null);
        }

        // A null type becomes "" so the equals check below cannot throw.
        String type = item.getType();
        if(TextUtils.isEmpty(type)){
            type = "";
        }

        // Any type other than "groupon" hides the view, so a recycled row does not keep it.
        if(type.equals("groupon")){
            helper.getView(R.id.tv_groupSituation).setVisibility(View.VISIBLE);
            String id = item.getId();

            // Normalised to "" so the click needs only one emptiness test. The listener uses it as
            // an effectively final local.
            String finalOrder_id = TextUtils.isEmpty(id) ? "" : id;

            helper.getView(R.id.tv_groupSituation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(TextUtils.isEmpty(finalOrder_id)){
                        Toast.makeText(mContext,"订单相关信息不存在无法查看",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // An empty stored string gives no entries, rather than the single empty entry
                    // split would return.
                    String readOrderidGroupidAssociation = MyApplication.getInstance().getBaseSharePreference().readOrderidGroupidAssociation();
                    String[] orderidAssociationAllPool;
                    if(TextUtils.isEmpty(readOrderidGroupidAssociation)){
                        orderidAssociationAllPool = new String[]{};
                    }else {
                        orderidAssociationAllPool = readOrderidGroupidAssociation.split(",");
                    }

                    // entries are stored as "orderId-groupId"
                    String groupId = "";
                    // Takes the first matching entry, e.g. a stored "12-7,15-9" with order id "15"
                    // yields group id "9".
                    for(int i = 0 ; i < orderidAssociationAllPool.length ; i ++ ){
                        String oneOrderId = orderidAssociationAllPool[i].split("-")[0];
                        if(finalOrder_id.equals(oneOrderId)){
                            groupId = orderidAssociationAllPool[i].split("-")[1];
                            break;
                        }
                    }

                    // No match leaves groupId empty, which ends the click with a toast.
                    if(TextUtils.isEmpty(groupId)){
                        Toast.makeText(mContext,"拼团相关信息不存在无法查看",Toast.LENGTH_SHORT).show();
                        return;
                    }


                    Intent intent = new Intent(mContext, GroupLaunchActivity.class);
                    intent.putExtra("groupId",groupId);

                    // Needs at least one goods entry. A product id of "0" means the item has no
                    // product variant, so the goods id is sent with type "goods" instead.
                    if(item.getGoods_detail()==null || item.getGoods_detail().isEmpty()){
                        Toast.makeText(mContext,"订单相关信息不存在无法查看",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String product_id = item.getGoods_detail().get(0).getProduct_id();
                    String goods_id = item.getGoods_detail().get(0).getGoods_id();

                    String type = "";
                    if(product_id.equals("0")){
                        product_id=goods_id;
                        type = "goods";
                    }else{
                        type = "product";
                    }

                    // The goods or product id and its kind travel as the extras goodId and type,
                    // next to groupId.
                    intent.putExtra("goodId",product_id);
                    intent.putExtra("type",type);

                    mContext.startActivity(intent);
                }
            });
        }else{
            helper.getView(R.id.tv_groupSituation).setVisibility(View.GONE);
        }

    }


}
