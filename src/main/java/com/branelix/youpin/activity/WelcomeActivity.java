/*
 * Shows a swipeable set of intro pages with a dot indicator and leads to LoginActivity. The user
 * can tap the launcher button, or the app moves on by itself one second after the pager reports a
 * scroll at the last page. The first two pages are replaced with alternative layouts on one device
 * brand. Selecting the last page stores the app version through the shared preference. A single
 * Handler carries the delayed login launch, and both the button and onDestroy cancel it.
 */
package com.branelix.youpin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.WelcomeViewPagerAdapter;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class WelcomeActivity extends Activity implements View.OnClickListener{

    private List<View> list;

    private ViewPager viewPager ;
    private CircleIndicator indicator;
    private WelcomeViewPagerAdapter adapter;
    private int[] images_id = new int[]{R.mipmap.wel4,R.mipmap.wel5,R.mipmap.wel6};
    private Button launcher_btn ;
    private Handler handler = new Handler();
    /**
     * Set when the delayed login is posted, so the many scroll callbacks fired on the last page
     * post it only once.
     */
    private boolean loginPosted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent bar flags let the page layouts draw behind the status and navigation bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//设置透明状态栏

        setContentView(R.layout.activity_welcome);
        indicator = (CircleIndicator) this.findViewById(R.id.indicator);
        list = new ArrayList<>();
        viewPager = (ViewPager) this.findViewById(R.id.launcher_viewpager);
        launcher_btn = (Button)this.findViewById(R.id.launcher_btn);
        launcher_btn.setOnClickListener(this);
        // The page count follows the length of images_id, which is three, and indices 0 to 2 each
        // inflate their own layout.
        for (int i = 0; i < images_id.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(images_id[i]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            View view = null;
            if(i == 0){
             view =   View.inflate(this,R.layout.activity_welcome1,null);
            }else if(i == 1){
                view =  View.inflate(this,R.layout.activity_welcome2,null);
            }else if(i == 2){
                view =  View.inflate(this,R.layout.activity_welcome3,null);
            }
            list.add(view);

        }
        // The brand is lowercased before comparing, so any casing matches. list.set replaces
        // indices 0 and 1 in place, so the list keeps three pages.
        if(Build.BRAND.toLowerCase().equals("oppo")){
            for(int i = 0; i < 2; i++){
                View view = null;
                if(i == 0){
                    view =   View.inflate(this,R.layout.activity_welcome1_oppo,null);
                }else if(i == 1){
                    view =  View.inflate(this,R.layout.activity_welcome2_oppo,null);
                }
                list.set(i,view);

            }
        }

        adapter = new WelcomeViewPagerAdapter(list);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, final int i1) {

                // Position i is the page at the left edge of the view. With three pages it equals
                // 2 only while the last page is shown or being dragged away from.
                if (i == list.size() -1 && !loginPosted){
                    loginPosted = true;
                    LogUtils.i("onPageScrolled",i1+"");
               final    Intent intent = new Intent(WelcomeActivity.this,LoginActivity.class);
                   handler.postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           startActivity(intent);
                           finish();

                       }
                   },1000);
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Reaching the last page records the current app version as the welcome version.
                if(i == list.size() -1){
                    //设置最后一页不显示下面的圆点
                    launcher_btn.setVisibility(View.GONE);
                    indicator.setVisibility(View.GONE);
                    MyApplication.getInstance().getBaseSharePreference().saveWelcomeVer(SystemUtil.getVersion(WelcomeActivity.this));
                }else{
                    indicator.setVisibility(View.GONE);
                    launcher_btn.setVisibility(View.GONE);



                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Attached after the adapter is set, so the indicator can take its dot count from the
        // pager.
        indicator.setViewPager(viewPager);






    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen from a later one closes it instead of showing the intro again.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed login so it cannot start LoginActivity after this activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.launcher_btn:
                // Cancels the pending delayed launch first, so LoginActivity is not started a
                // second time a moment later.
                handler.removeCallbacksAndMessages(null);
                Intent intent = new Intent(this,LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }

    }
}
