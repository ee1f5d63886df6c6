/*
 * Provides a bottom-sheet dialog for picking a product specification and a purchase quantity
 * before handing them to a Callback. The constructor inflates the views and wires the listeners,
 * and setData must run next: it selects the first specification, builds one tag per specification
 * and fills in the price, stock and button states. The shared field bean holds the selected
 * specification, and every quantity path clamps the typed number to the range from 1 to its stock,
 * parsed from getStore_nums. A tag click swaps bean and reruns updateSkuData, which caps the
 * current quantity at the new stock. Submit checks the range once more, passes bean, the quantity
 * and the logo view to onAdded, and then dismisses.
 */
package com.branelix.youpin.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.GoodsDetailBean;
import com.branelix.youpin.utils.TitleBarUtil;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.view.tagView.SingleTagView;
import com.branelix.youpin.view.tagView.Tag;
import com.branelix.youpin.view.tagView.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格信息选择对话框
 */
public class GoodsSkuDialog extends Dialog {
    /**
     * Tapping this area outside the panel closes the dialog, because onAttachedToWindow makes the
     * window fill the screen.
     */
    private View transView;
    ImageButton ibSkuClose;
    TextView tvSkuInfo;
    TextView tvSkuSellingPrice;
    TextView tvSkuSellingPriceUnit;
    LinearLayout llSkuPrice;
    SingleTagView singleTagView;
    TextView tvSkuQuantityLabel;
    TextView tvSkuQuantity;
    TextView btnSkuQuantityMinus;
    EditText etSkuQuantityInput;
    TextView btnSkuQuantityPlus;
    Button btnSubmit;
    ImageView ivSkuLogo;
    /**
     * Used to inflate the layout, load the format strings and run the Glide image request.
     */
    private Context context;

    /**
     * Set in setData; the submit handler calls it directly, so setData must run before the user
     * can submit.
     */
    private Callback callback;
    /**
     * Index i of this list matches the position stored in tag i, which the tag click handler
     * relies on.
     */
    private List<GoodsDetailBean.ProductBean> product;
    /**
     * The selected specification; it stays null until setData and is then read by every quantity
     * handler for the stock bound.
     */
    private GoodsDetailBean.ProductBean bean;
    /**
     * Recreated by setSkuData and restyled in place on each tag click.
     */
    private List<Tag> listTag;
    private GoodsDetailBean goodsDetailBean;
    /**
     * Both format strings are loaded in setData and applied in updateSkuData.
     */
    private String priceFormat;
    private String stockQuantityFormat;

    public GoodsSkuDialog(Context context) {
        this(context, R.style.CommonBottomDialogStyle);
    }

    public GoodsSkuDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The listeners are attached here but read bean and product, so they depend on setData
        // having run first.
        initView();
    }

    private void initView() {
        // Inflated without a parent; the window size and position are set later in
        // onAttachedToWindow.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_goods_sku, null, false);
        this.setContentView(inflate);

        transView = inflate.findViewById(R.id.trans_view);
        ibSkuClose = (ImageButton) inflate.findViewById(R.id.ib_sku_close);
        tvSkuInfo = (TextView) inflate.findViewById(R.id.tv_sku_info);
        tvSkuSellingPrice = (TextView) inflate.findViewById(R.id.tv_sku_selling_price);
        tvSkuSellingPriceUnit = (TextView) inflate.findViewById(R.id.tv_sku_selling_price_unit);
        llSkuPrice = (LinearLayout) inflate.findViewById(R.id.ll_sku_price);
        singleTagView = (SingleTagView) inflate.findViewById(R.id.tagView);
        tvSkuQuantityLabel = (TextView) inflate.findViewById(R.id.tv_sku_quantity_label);
        tvSkuQuantity = (TextView) inflate.findViewById(R.id.tv_sku_quantity);
        btnSkuQuantityMinus = (TextView) inflate.findViewById(R.id.btn_sku_quantity_minus);
        etSkuQuantityInput = (EditText) inflate.findViewById(R.id.et_sku_quantity_input);
        btnSkuQuantityPlus = (TextView) inflate.findViewById(R.id.btn_sku_quantity_plus);
        btnSubmit = inflate.findViewById(R.id.btn_submit);
        ivSkuLogo = inflate.findViewById(R.id.iv_sku_logo);


        transView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ibSkuClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnSkuQuantityMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputValue = etSkuQuantityInput.getText().toString();
                // An empty field is left as it is; no default quantity is written.
                if (TextUtils.isEmpty(inputValue)) {
                    return;
                }
                int inputNum = Integer.parseInt(inputValue);
                // The lower bound is 1: from 2, one click gives 1, and updateQuantityOperator then
                // disables minus.
                if (inputNum > 1) {
                    inputNum--;
                    String newInputValue = String.valueOf(inputNum);
                    etSkuQuantityInput.setText(newInputValue);
                    // setText moves the cursor to the start, so it is placed back after the last
                    // digit.
                    etSkuQuantityInput.setSelection(newInputValue.length());//重新设置光标位置

                    updateQuantityOperator(inputNum);
                }
            }
        });


        btnSkuQuantityPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputValue = etSkuQuantityInput.getText().toString();
                if (TextUtils.isEmpty(inputValue)) {
                    return;
                }
                int inputNum = Integer.parseInt(inputValue);
                // The upper bound is the stock: with stock "5" and input 5, the click changes
                // nothing.
                if (inputNum < Integer.parseInt(bean.getStore_nums())) {
                    inputNum++;
                    String newInputValue = String.valueOf(inputNum);
                    etSkuQuantityInput.setText(newInputValue);
                    etSkuQuantityInput.setSelection(newInputValue.length());//重新设置光标位置

                    updateQuantityOperator(inputNum);
                }
            }
        });

        /**
         * 输入法点击确认时，处理逻辑
         */
        etSkuQuantityInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled; the method returns false in every case, so the
                // event is reported as not consumed.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }

                String inputValue = etSkuQuantityInput.getText().toString();
                if (TextUtils.isEmpty(inputValue)) {
                    return false;
                }

                int inputNum = Integer.parseInt(inputValue);
                //商品库存数
                int numBound = Integer.parseInt(bean.getStore_nums());

                // Example with stock 8: typing 0 becomes "1", typing 12 becomes "8", and typing 5
                // is kept with only the cursor moved.
                if (inputNum <= 1) {
                    etSkuQuantityInput.setText("1");
                    etSkuQuantityInput.setSelection(1);//重新设置光标位置
                    updateQuantityOperator(1);
                } else if (inputNum >= numBound) {
                    String newInputValue = bean.getStore_nums();
                    etSkuQuantityInput.setText(newInputValue);
                    etSkuQuantityInput.setSelection(newInputValue.length());//重新设置光标位置
                    updateQuantityOperator(numBound);
                } else {
                    etSkuQuantityInput.setSelection(inputValue.length());//重新设置光标位置
                    updateQuantityOperator(inputNum);
                }
                return false;
            }
        });


        //规格选择监听器
        singleTagView.setOnTagClickListener(new SingleTagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView view, Tag tag, boolean isFirstClick) {
                // Restyles every tag: the clicked position becomes bean and gets the main style,
                // and all others revert to gray; updateSkuData runs once, for the matching index.
                for (int i = 0; i < listTag.size(); i++) {
                    if (i == tag.getPosition()) {
                        bean = product.get(i);
                        tag.setBackgroundResId(R.drawable.shape_tag_main);
                        tag.setTextResId(R.color.white);

                        updateSkuData();
                    } else {
                        listTag.get(i).setBackgroundResId(R.drawable.shape_tag_gray);
                        listTag.get(i).setTextResId(R.color.app_color);
                    }
                }
                // Passing the list back is what redraws the tags with their new styles.
                singleTagView.setTags(listTag);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputValue = etSkuQuantityInput.getText().toString();
                if (TextUtils.isEmpty(inputValue)) {
                    return;
                }
                int inputNum = Integer.parseInt(inputValue);
                int numBound = Integer.parseInt(bean.getStore_nums());
                // Checked again because the user can type a number and tap submit without pressing
                // Done. Example: stock 3 and input 7 shows the toast and keeps the dialog open.
                if (inputNum <= 0 || inputNum > numBound) {
                    Toast.makeText(getContext(), "商品数量超出库存，请修改数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The logo view is handed over along with the specification and the count.
                callback.onAdded(bean, inputNum, ivSkuLogo);
                dismiss();
            }
        });
    }

    /**
     * Must be called before show; the product list must hold at least one item because the first
     * is taken unconditionally.
     */
    public void setData(GoodsDetailBean goodsDetailBean, Callback callback) {
        this.product = goodsDetailBean.getProduct();
        this.callback = callback;
        this.goodsDetailBean = goodsDetailBean;
        priceFormat = context.getString(R.string.comm_price_format);
        stockQuantityFormat = context.getString(R.string.product_detail_sku_stock);
        // The first specification is preselected, matching the main style that setSkuData gives to
        // tag 0.
        bean = product.get(0);


        setSkuData();
        updateSkuData();
        // Sets the button states as if the quantity were 1; the EditText text itself is not
        // written here.
        updateQuantityOperator(1);
    }

    private void setSkuData() {
        if (goodsDetailBean == null) {
            return;
        }
        // A fresh list on each call, so calling setData again replaces all the tags.
        listTag = new ArrayList<>();
        listTag.clear();
        for (int i = 0; i < product.size(); i++) {
            Tag tag = new Tag();
            tag.setPosition(i);
            tag.setText(product.get(i).getNew_spec_array());
            // These view-wide settings get the same values on every loop pass.
            singleTagView.setIsSingle(false);
            singleTagView.setTagViewTextColorRes(R.color.white);
            singleTagView.setTagViewBackgroundRes(R.drawable.shape_tag_main);

            if (i == 0) {
                tag.setBackgroundResId(R.drawable.shape_tag_main);
                tag.setTextResId(R.color.white);
            } else {
                tag.setBackgroundResId(R.drawable.shape_tag_gray);
                tag.setTextResId(R.color.app_color);
            }
            tag.setTextSize(13);
            listTag.add(tag);
        }
        singleTagView.setTags(listTag);

        //显示商品主图
        Glide.with(context)
                .load(BaseContent.getCompleteImageUrl(goodsDetailBean.getImg()))
                .apply(GlideUtils.options2())
                .into(ivSkuLogo);
    }

    /**
     * 更新SKU数据
     */
    private void updateSkuData() {
        // A stock of 0 disables submit and shows the prompt text; the price and stock lines are
        // still updated below.
        if (Integer.parseInt(bean.getStore_nums()) > 0) {
            btnSubmit.setEnabled(true);
            tvSkuInfo.setText("已选：" + bean.getNew_spec_array());
        } else {
            btnSubmit.setEnabled(false);
            tvSkuInfo.setText("请选择：产品规格");
        }
        tvSkuSellingPrice.setText(String.format(priceFormat, bean.getSell_price()));
        // An empty unit from the detail bean falls back to "件".
        String unit = TextUtils.isEmpty(goodsDetailBean.getUnit()) ? "件" : goodsDetailBean.getUnit();
        tvSkuSellingPriceUnit.setText("/" + unit);
        tvSkuQuantity.setText(String.format(stockQuantityFormat, bean.getStore_nums()));

        //更新商品选购数量
        String inputValue = etSkuQuantityInput.getText().toString();
        String numBound = bean.getStore_nums();
        // With an empty field the quantity is not clamped and the button states stay as they were.
        if (TextUtils.isEmpty(inputValue)) {
            return;
        }
        int inputNum = Integer.parseInt(inputValue);
        int numBoundInt = Integer.parseInt(numBound);
        // Example: with quantity 6, switching to a specification with stock 4 rewrites the field
        // to "4" and disables plus.
        if (inputNum >= numBoundInt) {
            etSkuQuantityInput.setText(numBound);
            etSkuQuantityInput.setSelection(numBound.length());//重新设置光标位置
            updateQuantityOperator(numBoundInt);
        } else {
            // The same text is set again so that the cursor and the button states are refreshed
            // for the new specification.
            etSkuQuantityInput.setText(inputValue);
            etSkuQuantityInput.setSelection(inputValue.length());//重新设置光标位置
            updateQuantityOperator(inputNum);
        }
    }

    /**
     * 更新控制商品数量增减加按钮状态
     *
     * @param inputNum 当前输入的数量
     */
    private void updateQuantityOperator(int inputNum) {
        // With no selected specification, the two buttons and the input are all disabled.
        if (bean == null) {
            btnSkuQuantityMinus.setEnabled(false);
            btnSkuQuantityPlus.setEnabled(false);
            etSkuQuantityInput.setEnabled(false);
        } else {
            // The lower check comes first: with stock 1 and quantity 1, minus is disabled and plus
            // stays enabled, and the plus handler then refuses to go past 1.
            if (inputNum <= 1) {
                btnSkuQuantityMinus.setEnabled(false);
                btnSkuQuantityPlus.setEnabled(true);
            } else if (inputNum >= Integer.parseInt(bean.getStore_nums())) {
                btnSkuQuantityMinus.setEnabled(true);
                btnSkuQuantityPlus.setEnabled(false);
            } else {
                btnSkuQuantityMinus.setEnabled(true);
                btnSkuQuantityPlus.setEnabled(true);
            }
            etSkuQuantityInput.setEnabled(true);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Window settings are applied once the dialog is attached: full screen, bottom gravity,
        // pan mode so the keyboard does not resize the layout, and zero decor padding so the
        // content reaches the edges.
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        TitleBarUtil.transparencyBar(getWindow());
    }


    /**
     * Receives the chosen specification, a quantity already checked against the range from 1 to
     * its stock, and the logo image view.
     */
    public interface Callback {
        void onAdded(GoodsDetailBean.ProductBean bean, int inputNum, ImageView ivSkuLogo);
    }
}
