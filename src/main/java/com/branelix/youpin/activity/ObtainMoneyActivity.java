/*
 * Shows a payment-collection QR code whose text is the JSON form of a QrCodeBean carrying the
 * user's phone and, once set, an amount. The amount comes back from RechargeCustomMoneyActivity
 * through onActivityResult. The harvest_set button toggles between asking for an amount and
 * clearing it, and each path rebuilds the code via setQRcode. Saving first asks for storage
 * permission; on success a detached qr_view layout is filled with the code, real name and amount,
 * measured, captured and written as a PNG. The window is forced to full brightness while shown,
 * and the level read on attach is restored on detach.
 */
package com.branelix.youpin.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.zxing.client.result.ParsedResultType;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.QrCodeBean;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.view.EaseTitleBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ObtainMoneyActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.harvest_qrcode)
    ImageView harvestQrcode;
    @BindView(R.id.harvest_set)
    TextView harvestSet;
    @BindView(R.id.harvest_save)
    TextView harvestSave;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.the_set_money)
    TextView theSetMoney;

    /**
     * 0 while the code carries only the phone, 1 after an amount has been chosen.
     */
    private int type = 0;          //是否设置金额
    private String money;
    /**
     * JSON of the bean before any amount is set; clearing the amount reuses this string instead of
     * serialising bean again.
     */
    private String defaultString;
    private Bitmap logo;
    /**
     * Off-screen layout drawn into the saved image; it is never attached to the window, so it must
     * be measured and laid out by hand.
     */
    private View view;
    /**
     * Last generated QR bitmap, reused for the saved image.
     */
    private Bitmap bitmap;
    /**
     * Text encoded into the QR code.
     */
    private String codeUrl;
    private QrCodeBean bean;
    private ImageView iv;
    private TextView tv;
    private TextView moneyText;
    /**
     * Brightness to restore on detach; it stays 255 until onAttachedToWindow reads the system
     * setting.
     */
    private int brightness=255;

    @Override
    public int getLayoutId() {
        return R.layout.activity_obtain_money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Sets only this window's brightness to maximum, so the system setting read later in
        // onAttachedToWindow still holds the user's level.
        changeAppBrightness(this, 255);
        titleBar.leftBack(this);
        titleBar.setTitle(getResources().getString(R.string.money_collect));
        initData();
        // Inflated with no parent, so its views serve only the image capture in doSomething.
        view = LayoutInflater.from(this).inflate(R.layout.qr_view, null);
        iv = view.findViewById(R.id.qrcode_image);
        tv = view.findViewById(R.id.real_name);
        moneyText = view.findViewById(R.id.qr_money);
    }

    /**
     * 当前Activity可见的时候获取系统屏幕亮度
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        brightness=getBrightness();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.harvest_set:
                // With an amount set, the button clears it and restores the phone-only code;
                // without one, it opens the amount screen with request code 1.
                if (type!=0){
                    codeUrl=defaultString;
                    theSetMoney.setVisibility(View.GONE);
                    theSetMoney.setText("");
                    type=0;
                    harvestSet.setText(getResources().getString(R.string.QR_money));
                    setQRcode();
                } else {
                    startActivityForResult(new Intent(this, RechargeCustomMoneyActivity.class), 1);
                }
                break;
            // Saving waits for the storage permission result; PermissionGen then calls doSomething
            // or doFailSomething for request code 101.
            case R.id.harvest_save:
                //请求权限
                PermissionGen.with(ObtainMoneyActivity.this)
                        .addRequestCode(101)
                        .permissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request();
                break;
        }
    }

    /**
     * 当前Activity不可见的时候将系统屏幕亮度恢复至brightness记录的亮度
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Restores the level saved on attach; a value of 0 from the setting becomes 1/255 in
        // changeAppBrightness.
        changeAppBrightness(this,brightness);
    }

    /**
     * Registers both button listeners and shows the initial phone-only code; bean is kept so an
     * amount can be added to it later.
     */
    protected void initData() {
        harvestSet.setOnClickListener(this);
        harvestSave.setOnClickListener(this);
        bean=new QrCodeBean();
        bean.setTel(MyApplication.getInstance().getBaseSharePreference().readUserPhone());
        defaultString = new Gson().toJson(bean);
        codeUrl=defaultString;
        theSetMoney.setVisibility(View.GONE);
        theSetMoney.setText("");
        harvestSet.setText(getResources().getString(R.string.QR_money));
        setQRcode();
    }

    /**
     * 设置二维码
     */
    private void setQRcode() {
        // Re-encodes codeUrl as a black QR code with the app logo and no margin, and shows it.
        logo = BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo);
        //生成二维码
        bitmap = new QREncode.Builder(this)
                .setColor(this.getResources().getColor(R.color.black))
                .setParsedResultType(ParsedResultType.TEXT)
                .setContents(codeUrl)
                .setLogoBitmap(logo)
                .setMargin(0)
                .build()
                .encodeAsBitmap();
        harvestQrcode.setImageBitmap(bitmap);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 from the amount screen is accepted, so a cancelled screen leaves
        // the code unchanged; the amount arrives in the "str" extra.
        if (resultCode != 1) return;
        type=1;
        money = data.getStringExtra("str");
        // The amount stays on bean, so a later amount replaces it, while a clear goes back to
        // defaultString.
        bean.setMoney(money);
        codeUrl = new Gson().toJson(bean);
        theSetMoney.setVisibility(View.VISIBLE);
        theSetMoney.setText("¥ "+money);
        harvestSet.setText(getResources().getString(R.string.QR_money_clear));
        setQRcode();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs once storage permission is granted. It renders the off-screen layout to a PNG in
     * DCIM/Camera, named by the current milliseconds, then asks the media scanner to index the
     * file.
     */
    @PermissionSuccess(requestCode = 101)
    public void doSomething() {
        //保存图片
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
        File file = new File(path);
        if (!file.exists()){
            file.mkdirs();
        }
        String saveUrl = path + String.valueOf(System.currentTimeMillis()) + ".png";

        iv.setImageBitmap(bitmap);
        tv.setText(MyApplication.getInstance().getBaseSharePreference().readRealname());
        // Reads the button label instead of type; the clear label means an amount is set, so the
        // amount is printed under the code.
        if (harvestSet.getText().toString().equals(getResources().getString(R.string.QR_money_clear))){
            moneyText.setVisibility(View.VISIBLE);
            moneyText.setText("¥ "+money);
        }else {
            moneyText.setText("");
            moneyText.setVisibility(View.GONE);
        }
        // The detached layout needs a size before its drawing cache can hold anything.
        layoutView(view, UIUtils.getScreenWidth(), UIUtils.getScreenHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // Copies the cache into its own bitmap before the cache is destroyed further down.
        Bitmap shotBitmap = Bitmap.createBitmap(view.getDrawingCache());
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(saveUrl);
            shotBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            showToast(getResources().getString(R.string.QR_haven_saved));
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveUrl))));
        } catch (FileNotFoundException e) {
            showToast(getResources().getString(R.string.personal_save_fail));
            e.printStackTrace();
        } finally {
            // Closes the stream on both the success and the failure path.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @PermissionFail(requestCode = 101)
    public void doFailSomething() {
        showToast(getResources().getString(R.string.Qr_save_failed));
    }

    /**
     * 获取当前手机屏幕的亮度
     *
     * @return
     */
    public int getBrightness() {
        // Reads the system setting, not this window's override; a missing setting yields 1.
        int value = 0;
        ContentResolver cr = getContentResolver();
        try {
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return 1;
        }
        return value;
    }

    /**
     * 设置系统屏幕的亮度
     */
    public void changeAppBrightness(Context context, int brightness) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 hands control back to the system. Any other value maps to the window's 0 to 1 range,
        // with 0 or below raised to 1. Example: 255 gives 1.0, 128 gives about 0.502, and 0 gives
        // 1/255.
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            lp.screenBrightness = (brightness <= 0 ? 1 : brightness) / 255f;
        }
        window.setAttributes(lp);
    }

    /*** 测量指定的View并将该View的大小写入imageview*/
    private void layoutView(View v, int screenWidth, int screenHeight) {
        // 指定整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, screenWidth, screenHeight);
        // Width is exactly the screen width; height may be at most 10000 pixels, so the content
        // decides how tall the view is.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
        /** 当然，measure完后，并不会实际改变View的尺寸，需要调用View.layout方法去进行布局。
         * 按示例调用layout函数后，View的大小将会变成你想要设置成的大小。*/
        v.measure(measuredWidth, measuredHeight);

        // The second layout uses the measured size, replacing the screen-sized first pass.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }
}
