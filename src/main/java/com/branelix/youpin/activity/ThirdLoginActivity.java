/*
 * Screen for a third-party login that is not yet tied to an account. It reads the user id,
 * nickname, avatar and login type from the launching intent, shows the avatar and nickname, and
 * picks a prompt by login type. It then sends the user to registration or to account binding. Only
 * the id and login type are passed on; the nickname and avatar are used for display alone.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.view.CircleImageView;
import com.branelix.youpin.view.EaseTitleBar;

public class ThirdLoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_third_login_circleImageView)
    CircleImageView civ_portrait;//头像
    @BindView(R.id.activity_third_login_textView_nickName)
    TextView tv_nickname;//昵称
    @BindView(R.id.activity_third_login_textView_content)
    TextView tv_content;//内容
    @BindView(R.id.activity_third_login_button_register)
    Button bt_register;//注册
    @BindView(R.id.activity_third_login_button_bind)
    Button bt_bind;//绑定账号
    private String id;
    private String nickname;
    private String avatar;
    private String loginType;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        //初始化控件
        initView();
    }

    private void initView() {
        titleBar.setTitle("联合登录");
        titleBar.leftBack(this);
        id = getIntent().getStringExtra("id");
        nickname = getIntent().getStringExtra("nickname");
        avatar = getIntent().getStringExtra("avatar");
        loginType = getIntent().getStringExtra("loginType");
        bt_register.setOnClickListener(this);
        bt_bind.setOnClickListener(this);
        // Only "qq" and "wx" set a prompt; any other or missing type leaves the text that the
        // layout defines.
        if ("qq".equals(loginType)) {
            tv_content.setText("您正在使用QQ进行登录，请先关联已拥有的阿联账号");
        } else if ("wx".equals(loginType)) {
            tv_content.setText("您正在使用微信进行登录，请先关联已拥有的阿联账号");
        }
        // The avatar string from the intent goes to Glide as it is, with the options2 request
        // options.
        Glide.with(this).load(avatar).apply(GlideUtils.options2()).into(civ_portrait);//头像
        tv_nickname.setText(nickname);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_login;
    }

    @Override
    public void onClick(View v) {
        // Both branches reuse the intent field; a click on any other view matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.activity_third_login_button_register://注册
                intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("loginType", loginType);
                startActivity(intent);
                break;
            case R.id.activity_third_login_button_bind://绑定账号
                intent = new Intent(this, BindActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("loginType", loginType);
                startActivity(intent);
                break;
        }
    }
}
