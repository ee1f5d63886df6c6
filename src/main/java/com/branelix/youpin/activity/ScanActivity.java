/*
 * Scans QR codes with the camera, or decodes one from a picture the user picks, and routes the
 * decoded text by the "type" extra given at launch. Camera results are handled only in "scan"
 * mode. Picked-picture results are handled in "addDevice" and "fragment" modes. Depending on its
 * content, the text opens a shop page, a payment screen or an external viewer, is returned to the
 * caller, or is shown on ScanResultActivity. mLastResult holds the latest camera result; onResume
 * and onDestroy clear it. A text button switches the flashlight on and off.
 */
package com.branelix.youpin.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.jaeger.library.StatusBarUtil;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;
import com.mylhyl.zxing.scanner.decode.QRDecode;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.shop.ShopReceptionActivity;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.photo.activity.TestPicActivity;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;

public class ScanActivity extends BaseActivity {
    private ImageView left;

    private TextView tv;

    private TextView photo;
    /**
     * flag tracks whether the flashlight is on. It starts false, so the first tap turns the light
     * on.
     */
    private boolean flag;

    private ScannerView mScannerView;
    private Result mLastResult;

    /**
     * The mode chosen by the caller decides which branches below run.
     */
    private String type ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.text_black_121212));
        // Set before any listener is attached, because both result paths compare it against the
        // mode names.
        type = getIntent().getStringExtra("type");
        left = findViewById(R.id.left_back_img);
        tv = findViewById(R.id.toggle);
        mScannerView = findViewById(R.id.scanner_view);
        photo = findViewById(R.id.from_photo);

        // Plays the beep resource on a successful decode. The scanner is limited to QR codes, and
        // scanning is confined to the laser frame rather than the full screen.
        mScannerView.setMediaResId(R.raw.beep);
        mScannerView.setDrawText("将二维码放入框内", true);
        mScannerView.setDrawTextColor(Color.WHITE);
        mScannerView.setScanMode("QR_CODE");
        mScannerView.isShowResThumbnail(false);
        mScannerView.isScanFullScreen(false);
        mScannerView.isHideLaserFrame(false);
        mScannerView.setLaserLineResId(R.drawable.qrcode_scan_line);//线图
        mScannerView.setLaserMoveSpeed(4);//扫描速度
        // dp2px converts 40 dp to pixels, so the frame keeps the same physical gap below the top
        // of the screen on any density.
        mScannerView.setLaserFrameTopMargin(UIUtils.dp2px(40));//扫描框与屏幕上方距离
        mScannerView.setOnScannerCompletionListener(new OnScannerCompletionListener() {
            @Override
            public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
                ScanActivity.this.mLastResult = rawResult;
                // Scanning resumes 3 seconds after every completion, including the case below
                // where nothing was decoded.
                mScannerView.restartPreviewAfterDelay(3000);//3秒后重新识别



                if(rawResult==null){
                    DialogUtil.showCustomDialog(ScanActivity.this,"未识别出二维码","确认",null,null);
                    return;
                }

                // Camera results act only in "scan" mode; in other modes the result is recorded
                // and scanning simply restarts.
                if (type.equals("scan")){

                    String result = rawResult.getText().toString().trim();
                    // A result that contains "http" and "shopId" goes to the shop page. Other
                    // "http" results open in an external viewer, and anything else is shown as
                    // plain text.
                    if (result.contains("http")) {
                        if (result.contains("shopId")) {
                            // shopId is the last parameter when no '&' follows it
                            int shopIdEnd = result.indexOf("&", result.indexOf("shopId="));
                            String shopID = result.substring(result.indexOf("shopId=") + 7, shopIdEnd == -1 ? result.length() : shopIdEnd);
                            Intent intent = new Intent(ScanActivity.this, ShopReceptionActivity.class);
                            intent.putExtra("shopId", shopID);
                            startActivity(intent);
                            finish();

                        } else {


                            Uri uri = Uri.parse(result);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                // If no installed app can open the URI, the catch shows the raw
                                // text on ScanResultActivity instead. On success this screen stays
                                // open behind the viewer.
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Intent textIntent = new Intent(ScanActivity.this, ScanResultActivity.class);
                                textIntent.putExtra("jsonString", result);
                                startActivity(textIntent);
                                finish();
                            }
                        }
                    }
                    else {
                        Intent intent = new Intent(ScanActivity.this, ScanResultActivity.class);
                        intent.putExtra("jsonString",result);
                        startActivity(intent);
                        finish();

                    }

                }
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked picture comes back through onActivityResult.
                startActivityForResult(new Intent(ScanActivity.this, TestPicActivity.class), TestPicActivity.CHOOSESINGLEPHOTO);
            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The light state and the selected look of the button are switched together, so
                // the button always shows whether the light is on.
                if(!flag){
                    mScannerView.toggleLight(true);
                    tv.setSelected(true);
                }else{
                    mScannerView.toggleLight(false);
                    tv.setSelected(false);
                }
                flag=!flag;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 23 with a non-null intent is decoded. The picture's location comes from
        // the "uri" extra.
        if(resultCode==23){
            if(data!=null){
                QRDecode.decodeQR(data.getExtras().getString("uri"), new OnScannerCompletionListener() {
                    @Override
                    public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
                        if(rawResult==null){
                            DialogUtil.showCustomDialog(ScanActivity.this,"未识别出二维码","确认",null,null);
                            return;
                        }
                        if (type.equals("addDevice")){

                            String result = rawResult.getText().toString().trim();
                            // An "IMEI" result goes back to the caller with result code 321 and
                            // the text in the "result" extra. This check comes before the "http"
                            // check, so a link that mentions IMEI is returned rather than opened.
                            if (result.contains("IMEI")){

                                Intent intent = new Intent();
                                intent.putExtra("result",result);
                                setResult(321,intent);
                                finish();


                            } else if (result.contains("http")) {

                                Uri uri = Uri.parse(result);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // This branch starts the viewer but does not finish, so the
                                // scanner is still there when the user comes back.
                                startActivity(intent);
                            }else {


                                Intent intent = new Intent(ScanActivity.this, ScanResultActivity.class);
                                intent.putExtra("jsonString",result);
                                startActivity(intent);
                                finish();
                            }

                        }
                        else if (type.equals("fragment")){

                            String result = rawResult.getText().toString().trim();
                            // In fragment mode, a payment code (ObtainMoneyActivity's {"tel":…}) goes to the
                            // payment screen. This check runs before the http check.
                            if (result.contains("\"tel\"")){

                                Intent intent = new Intent(ScanActivity.this,MoneyPayActivity.class);
                                intent.putExtra("jsonString",result);
                                startActivity(intent);
                                finish();


                            } else if (result.contains("http")) {

                                Uri uri = Uri.parse(result);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                            else {


                                Intent intent = new Intent(ScanActivity.this, ScanResultActivity.class);
                                intent.putExtra("jsonString",result);
                                startActivity(intent);
                                finish();
                            }




                        }

                    }
                });
            }
        }
    }

    /**
     * 字符串倒置后取偶数位字符
     */
    private String getString(String str) {
        // Reverses the string, then keeps the characters at even positions, for size / 2 steps.
        // For example, "abcde" reverses to "edcba"; with size 5 the loop runs for i = 0 and 1 and
        // returns "ec", so with an odd length the last even-position character is dropped.
        StringBuffer s = new StringBuffer(str);
        String newString = s.reverse().toString();
        int size = newString.length();//字符长度
        StringBuilder remakStr = new StringBuilder();
        for (int i = 0; i < size / 2; i++) {
            remakStr.append(newString.charAt(i * 2));
        }
        return remakStr.toString().trim();
    }

    @Override
    public void onResume() {
        // The scanner view's camera handling is started and stopped together with the activity
        // lifecycle in onResume and onPause.
        mScannerView.onResume();
        // Clears any result left over from before the pause.
        resetStatusView();
        super.onResume();
    }

    @Override
    public void onPause() {
        mScannerView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A non-null mLastResult means a scan completed after the last resume. Restarting with no
        // delay also clears it through resetStatusView.
        if (mLastResult != null) {
            restartPreviewAfterDelay(0L);
        }
    }


    private void restartPreviewAfterDelay(long delayMS) {
        mScannerView.restartPreviewAfterDelay(delayMS);
        resetStatusView();
    }

    private void resetStatusView() {
        // Clearing this is the only reset of the status.
        mLastResult = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }
}
