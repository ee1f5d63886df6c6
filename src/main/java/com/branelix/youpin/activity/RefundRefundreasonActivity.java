/*
 * Shows a six-option picker for a refund reason and hands the chosen label back to the launching
 * screen as an activity result. onCreate stores the caller's previous choice from the intent, then
 * initView restores it, first by matching the label text and then by the numeric index. Every row
 * tap goes through createTuiKuanYuanYinCheckItemIndexAndUi, which keeps the selected index and the
 * six check icons in step. The confirm row returns only the label with result code 1; both ways of
 * closing play the bottom slide animation.
 */
package com.branelix.youpin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.branelix.youpin.R;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;

public class RefundRefundreasonActivity extends Activity implements View.OnClickListener {

    private Context context;
    private ImageView iv_tuikuan_yuanyin1;
    private ImageView iv_tuikuan_yuanyin2;
    private ImageView iv_tuikuan_yuanyin3;
    private ImageView iv_tuikuan_yuanyin4;
    private ImageView iv_tuikuan_yuanyin5;
    private ImageView iv_tuikuan_yuanyin6;
    /**
     * The caller's previous choice; both are normalised to "" in initData when missing, so the
     * later equals and parse calls never see null.
     */
    String tuikuan_yuanyin_index="";
    String tuikuan_yuanyin_text="";
    /**
     * Order matters: position i here matches row i+1 and icon iv_tuikuan_yuanyin(i+1), and the
     * click cases hard-code those positions 0 to 5.
     */
    private String[] tuiKuanYuanStrs={"7天无理由退换","缺少件","商品与描述不符","质量问题","拍错","不想要了"};
    /**
     * Position in tuiKuanYuanStrs, or -1 while nothing is chosen; confirm refuses to return while
     * it is -1.
     */
    private int tuiKuanYuanYinCheckItemIndex=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView, whose findViewById calls need it; initData runs
        // first because the preselection in initView reads the values it stores.
        setContentView(R.layout.activity_refund_refundreason);
        context=this;

        initData();
        initView();
    }

    private void initData() {
        tuikuan_yuanyin_index=getIntent().getStringExtra("tuikuan_yuanyin_index");
        if (TextUtils.isEmpty(tuikuan_yuanyin_index)){
            tuikuan_yuanyin_index="";
        }
        tuikuan_yuanyin_text=getIntent().getStringExtra("tuikuan_yuanyin_text");
        if (TextUtils.isEmpty(tuikuan_yuanyin_text)){
            tuikuan_yuanyin_text="";
        }
        LogUtils.e("RefundRefundreasonActivity","initData tuikuan_yuanyin_index="+tuikuan_yuanyin_index+" tuikuan_yuanyin_text="+tuikuan_yuanyin_text);
    }

    private void initView() {

        findViewById(R.id.ll_tuikuan_yuanyin_ok).setOnClickListener(this);
        findViewById(R.id.ll_tuikuan_yuanyin1).setOnClickListener(this);
        findViewById(R.id.ll_tuikuan_yuanyin2).setOnClickListener(this);
        findViewById(R.id.ll_tuikuan_yuanyin3).setOnClickListener(this);
        findViewById(R.id.ll_tuikuan_yuanyin4).setOnClickListener(this);
        findViewById(R.id.ll_tuikuan_yuanyin5).setOnClickListener(this);
        findViewById(R.id.ll_tuikuan_yuanyin6).setOnClickListener(this);
        iv_tuikuan_yuanyin1 = (ImageView) findViewById(R.id.iv_tuikuan_yuanyin1);
        iv_tuikuan_yuanyin2 = (ImageView) findViewById(R.id.iv_tuikuan_yuanyin2);
        iv_tuikuan_yuanyin3 = (ImageView) findViewById(R.id.iv_tuikuan_yuanyin3);
        iv_tuikuan_yuanyin4 = (ImageView) findViewById(R.id.iv_tuikuan_yuanyin4);
        iv_tuikuan_yuanyin5 = (ImageView) findViewById(R.id.iv_tuikuan_yuanyin5);
        iv_tuikuan_yuanyin6 = (ImageView) findViewById(R.id.iv_tuikuan_yuanyin6);
        // Text match wins: if the caller passed one of the six labels, that row is checked and the
        // index extra is ignored.
        for(int i=0;i<tuiKuanYuanStrs.length;i++){
            if(tuiKuanYuanStrs[i].equals(tuikuan_yuanyin_text)){
                createTuiKuanYuanYinCheckItemIndexAndUi(i);
                break;
            }
        }
        // Fallback to the index extra. Example: text "" and index "3" parses to 3, which is below
        // 6, so the fourth row is checked. Index "" throws NumberFormatException, which is
        // swallowed, and "6" or "-1" fails the range check, so nothing is selected.
        if(tuiKuanYuanYinCheckItemIndex==-1){
            int index=-1;
            try{
                index=Integer.valueOf(tuikuan_yuanyin_index);
                if(index>=0&&index<tuiKuanYuanStrs.length){
                    createTuiKuanYuanYinCheckItemIndexAndUi(index);
                }
            }catch (Exception e){

            }
        }

        // The bottom panel gets a listener that does nothing, which makes it clickable so taps on
        // it are handled there instead of closing the screen through rl_all.
        findViewById(R.id.rl_all).setOnClickListener(this);
        findViewById(R.id.ll_bottomModule).setOnClickListener(this);
    }

    /**
     * 自定义Toast
     * @param text
     */
    public void showToast(String text) {
        //获取LayoutInflater对象
        LayoutInflater inflater = LayoutInflater.from(this);

        //由layout文件创建一个View对象
        View layout = inflater.inflate(R.layout.toast, null);

        //实例化TextView对象
        TextView textview = layout.findViewById(R.id.toast_tv);

        textview.setText(text);

        //创建Toast对象
        Toast toast = new Toast(this);
        // Gravity.TOP with a y offset of half the height from UIUtils.getScreenHeight places the
        // custom toast near the vertical middle instead of the default bottom position.
        toast.setGravity(Gravity.TOP, 0, UIUtils.getScreenHeight()/2);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_all:
                // Finishing without setResult gives the caller RESULT_CANCELED, so its stored
                // reason stays unchanged.
                finish();
                // Called right after finish so the exit uses the bottom slide animations instead
                // of the default transition.
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;
            case R.id.ll_tuikuan_yuanyin1:
                createTuiKuanYuanYinCheckItemIndexAndUi(0);
                break;
            case R.id.ll_tuikuan_yuanyin2:
                createTuiKuanYuanYinCheckItemIndexAndUi(1);
                break;
            case R.id.ll_tuikuan_yuanyin3:
                createTuiKuanYuanYinCheckItemIndexAndUi(2);
                break;
            case R.id.ll_tuikuan_yuanyin4:
                createTuiKuanYuanYinCheckItemIndexAndUi(3);
                break;
            case R.id.ll_tuikuan_yuanyin5:
                createTuiKuanYuanYinCheckItemIndexAndUi(4);
                break;
            case R.id.ll_tuikuan_yuanyin6:
                createTuiKuanYuanYinCheckItemIndexAndUi(5);
                break;
            case R.id.ll_tuikuan_yuanyin_ok:
                Intent intent=new Intent();
                // With nothing selected, a hint is shown and the screen stays open; this also
                // keeps -1 from being used as an array index below.
                if(tuiKuanYuanYinCheckItemIndex==-1){
                    showToast("请选择退款原因");
                    return;
                }
                // Only the label is returned, unlike the index-and-text pair of the goods-status
                // picker, so the caller can restore the choice only by text.
                intent.putExtra("text",""+tuiKuanYuanStrs[tuiKuanYuanYinCheckItemIndex]);
                setResult(1,intent);
                finish();
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;
            case R.id.ll_bottomModule:
                break;

            default:

                break;
        }

    }

    /**
     * The only place the selection changes: stores the index and redraws all six icons so the
     * matching row shows the checked drawable. Any other value, such as -1, leaves every row
     * unchecked.
     */
    private void createTuiKuanYuanYinCheckItemIndexAndUi(int tuiKuanYuanYinCheckItemIndex){
        this.tuiKuanYuanYinCheckItemIndex=tuiKuanYuanYinCheckItemIndex;
        iv_tuikuan_yuanyin1.setImageResource(tuiKuanYuanYinCheckItemIndex==0?R.drawable.refund_refundreason_checkicon:R.drawable.refund_refundreason_checknoicon);
        iv_tuikuan_yuanyin2.setImageResource(tuiKuanYuanYinCheckItemIndex==1?R.drawable.refund_refundreason_checkicon:R.drawable.refund_refundreason_checknoicon);
        iv_tuikuan_yuanyin3.setImageResource(tuiKuanYuanYinCheckItemIndex==2?R.drawable.refund_refundreason_checkicon:R.drawable.refund_refundreason_checknoicon);
        iv_tuikuan_yuanyin4.setImageResource(tuiKuanYuanYinCheckItemIndex==3?R.drawable.refund_refundreason_checkicon:R.drawable.refund_refundreason_checknoicon);
        iv_tuikuan_yuanyin5.setImageResource(tuiKuanYuanYinCheckItemIndex==4?R.drawable.refund_refundreason_checkicon:R.drawable.refund_refundreason_checknoicon);
        iv_tuikuan_yuanyin6.setImageResource(tuiKuanYuanYinCheckItemIndex==5?R.drawable.refund_refundreason_checkicon:R.drawable.refund_refundreason_checknoicon);
    }

}
