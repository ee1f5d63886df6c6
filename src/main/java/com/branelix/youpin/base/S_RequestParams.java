/*
 * Builds the form-field maps the app sends with its network requests. Each public static method
 * takes values from a screen, writes them under the server's field names into a new LinkedHashMap
 * and returns it. The exception is addCost2, which returns a JSON string produced by
 * FastJsonUtils. LinkedHashMap keeps insertion order, so the order of each method's put calls is
 * also the order the map iterates in and prints in its log line. Many methods add the signed-in
 * user id, and some the company id, read from the preference store behind
 * MyApplication.getInstance() on every call, so that store must be populated first; optional
 * fields are left out entirely when TextUtils.isEmpty sees null or an empty string, and the only
 * shared state is a static flag read by the two order builders.
 */
package com.branelix.youpin.base;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.bean.OaBean.ApproverBean;
import com.branelix.youpin.bean.OaBean.OaEmergencyBean;
import com.branelix.youpin.bean.OaBean.TheTicketBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 请求参数
 */
public class S_RequestParams {

    /**
     * Read only by createOrder and createScoreOrder: when true, both add their moneyCode argument
     * under the key z_moeny. The field is private and no method in this class assigns it, so it
     * keeps its initial true value and both builders add that key on every call.
     */
    private static boolean isCreateorderInterfaceAddparamMoney = true;//创建订单接口控制字段传参z_moeny

    //上传图片
    public static Map<String, String> uploadFile(boolean cost) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // The boolean chooses the upload folder: true gives the fee-picture path, false the
        // head-picture path. The returned map holds just this one entry.
        mParams.put("dirPath", cost ? "/zwh-oa-images/fee_pic/" : "/zwh-oa-images/head_pic/");

        return mParams;
    }

    //获取用户信息
    public static Map<String, String> SingleUserId() {
        // Returns an empty but mutable map, so a caller still gets a non-null parameter map and
        // can add fields to it before use.
        Map<String, String> mParams = new LinkedHashMap<>();
        return mParams;
    }

    //首页动态
    public static Map<String, String> getData(String page) {
        // The page value is passed through unchanged, so the caller owns the page counter. The
        // page size is fixed at ten. user_id is read from preferences on every call, so signing in
        // as another user changes it for the next request without any reset here.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("page", page);
        mParams.put("pagesize", "10");
        mParams.put("user_id", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return mParams;
    }

    /**
     * Same paging shape as getData, but scoped by gid and without the stored user id.
     */
    public static Map<String, String> getGroupData(String gid, String page) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("page", page);
        mParams.put("pagesize", "10");
        mParams.put("gid", gid);
        return mParams;
    }

    /**
     * vuser_id is added only for a non-empty id. With null or "", the request carries just paging
     * and the signed-in user's own id.
     */
    public static Map<String, String> getDynamicData(String page, String vuserId) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("page", page);
        mParams.put("pagesize", "10");
        mParams.put("user_id", MyApplication.getInstance().getBaseSharePreference().readUserId());
        //vuserId 不为空
        if (!TextUtils.isEmpty(vuserId)) {
            mParams.put("vuser_id", vuserId);
        }
        return mParams;
    }

    /**
     * Two overloads share this name. This form also sends its second argument under
     * order_goods_id, while the one-argument form below sends only id.
     */
    public static Map<String, String> getGoodsDetails(String id, String module) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("id", id);
        mParams.put("order_goods_id", module);
        return mParams;
    }

    public static Map<String, String> getGoodsDetails(String id) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("id", id);
        return mParams;
    }

    //  获取关注详细信息
    public static Map<String, String> getCareDetailMessage(String focusedId) {

        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("focused_id", focusedId);
        return mParams;
    }

    //  关注用户或者店铺
    public static Map<String, String> careUserShop(String fauserId, String api) {
        // Pairs the target id, sent as fauser_id, with the stored user id. The second argument is
        // not written into the map.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("fauser_id", fauserId);
        mParams.put("user_id", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return mParams;
    }

    //  设置备注
    public static Map<String, String> setCareNote(String follow_id, String set_remark) {

        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("follow_id", follow_id);
        mParams.put("set_remark", set_remark);
        return mParams;
    }

    //  获取关注列表
    public static Map<String, String> getCaresList(String page, String bkgs, String select, String type, String status, String words) {

        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("filter_type", page);
        mParams.put("follow_type", select);
        mParams.put("is_special", bkgs);
        mParams.put("level", type);
        mParams.put("page", status);
        mParams.put("pagesize", "10");
        // search_word is added only when the text is non-empty, so a cleared search box produces a
        // request without any search key.
        if (!TextUtils.isEmpty(words)) {
            mParams.put("search_word", words);
        }
        return mParams;
    }

    //新品
    public static Map<String, String> getRecommendData(String page) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("page", page);
        // This list uses a page size of six, unlike the ten used by most list builders in this
        // class.
        mParams.put("pagesize", "6");
        return mParams;
    }

    /**
     * The device registration id goes under userDeviceId and is tied to the stored user id as
     * sysUserId. deviceType is the fixed literal "2" on every call.
     */
    public static Map<String, String> putPushDataData(String JPushId) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("deviceType", "2");
        mParams.put("userDeviceId", JPushId);
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return mParams;
    }

    //退出登录，清除Id
    public static Map<String, String> clearPushDataData() {
        // Only the stored user id is sent, and it is read at call time. Building this map after
        // the preference store has been cleared would send whatever the store then returns, not
        // the departing user's id.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return mParams;
    }

    // 我的代扣
    public static Map<String, String> getBuckleList(String deviceId, String startDate, String endDate, String billStatus, String pageNumber) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("deviceId", deviceId);
        // The three filters are each added only when non-empty. deviceId, pageNumber and sysUserId
        // are put unconditionally, so a null argument becomes a null value in the map.
        if (!TextUtils.isEmpty(startDate)) {
            mParams.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            mParams.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(billStatus)) {
            mParams.put("billStatus", billStatus);
        }
        // The pageNumber argument is sent as pageNumber, while pageSize is fixed at "10".
        mParams.put("pageSize", "10");
        mParams.put("pageNumber", pageNumber);
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return mParams;
    }

    //添加票据
    public static Map<String, String> addCost(String staffId, String staffName, String feeType, String feeTime, String feeMoney,
                                              String feeDesc, String filePathList, List<ApproverBean> approverList) {
        // Flattens one fee record and its approvers into flat form keys. companyId, createdBy and
        // updatedBy come from the preference store, not from the arguments, so the record is
        // always attributed to the signed-in account.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("companyId", MyApplication.getInstance().getBaseSharePreference().readCompanyId());// 公司id
        mParams.put("staffId", staffId);// 添加人 员工Id
        mParams.put("staffName", staffName);
        mParams.put("feeMoney", feeMoney);// 金额
        mParams.put("feeTime", feeTime); // 时间
        mParams.put("feeType", feeType);// 费用类型
        mParams.put("feeDesc", feeDesc);// 描述
        mParams.put("createdBy", MyApplication.getInstance().getBaseSharePreference().readUserId());
        mParams.put("updatedBy", MyApplication.getInstance().getBaseSharePreference().readUserId());
        // 审批人
        for (int i = 0; i < approverList.size(); i++) {
            // Each approver becomes four keys sharing index i. For example, two approvers give
            // keys under feeDeclaredOpinionInfoList[0] and feeDeclaredOpinionInfoList[1], eight
            // keys in all. An empty list adds none, and a null list throws NullPointerException at
            // size().
            mParams.put("feeDeclaredOpinionInfoList[" + i + "].declaredPersonId",
                    approverList.get(i).getDeclaredPersonId());
            mParams.put("feeDeclaredOpinionInfoList[" + i + "].declaredPersonName",
                    approverList.get(i).getDeclaredPersonName());
            // declaredType is written as the literal "0" for every approver, whatever the bean
            // itself holds.
            mParams.put("feeDeclaredOpinionInfoList[" + i + "].declaredType",
                    "0");
            mParams.put("feeDeclaredOpinionInfoList[" + i + "].declaredOrder",
                    approverList.get(i).getDeclaredOrder());
        }

        // filePathList is put after all approver keys, so it comes last when the map is iterated
        // or logged.
        mParams.put("filePathList", filePathList);// 图片
        // The whole map, values included, goes to the log here.
        LogUtils.e("===========添加票据请求参数", mParams.toString());
        return mParams;
    }

    //添加票据2
    public static String addCost2(String feeType, String feeTime, String feeMoney, String feeDesc) {

        // Unlike the map builders, this returns a JSON string. A one-element approver list and the
        // fee fields are set on a TheTicketBean, which is then serialized. The approver's id comes
        // from readCompanyId, with order "1" and type "0" set as literals.
        List<ApproverBean> approverList = new ArrayList<>();
        ApproverBean approver = new ApproverBean();
        approver.setDeclaredPersonName("张三");
        approver.setDeclaredPersonId(MyApplication.getInstance().getBaseSharePreference().readCompanyId());
        approver.setDeclaredOrder("1");
        approver.setDeclaredType("0");
        approverList.add(approver);

        TheTicketBean bean = new TheTicketBean();
        bean.setFeeDeclaredOpinionInfoList(approverList);// 报销审批人list
        // companyId takes the stored company id, while createdBy, staffId and updatedBy all take
        // the stored user id. The record therefore always belongs to the signed-in user.
        bean.setCompanyId(MyApplication.getInstance().getBaseSharePreference().readCompanyId());
        bean.setCreatedBy(MyApplication.getInstance().getBaseSharePreference().readUserId());
        bean.setStaffId(MyApplication.getInstance().getBaseSharePreference().readUserId());
        bean.setUpdatedBy(MyApplication.getInstance().getBaseSharePreference().readUserId());

        bean.setFeeMoney(feeMoney);
        bean.setFeeDesc(feeDesc);
        bean.setFeeType(feeType);
        bean.setFeeTime(feeTime);

        // The serialized text is logged in full and then returned to the caller as is.
        String body = FastJsonUtils.toJSONString(bean);
        LogUtils.e("======添加票据====", body);

        return body;
    }

    // 获取票据列表
    public static Map<String, String> getCostList(String staffId, String pageSize, String startDate, String endDate, String feeTyp
            , String status) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // Each of the four filters is added only when non-empty, so an unset filter leaves its key
        // out rather than sending "".
        if (!TextUtils.isEmpty(startDate)) {
            mParams.put("startDate", startDate);  //开始时间
        }
        if (!TextUtils.isEmpty(endDate)) {
            mParams.put("endDate", endDate);//结束时间
        }
        if (!TextUtils.isEmpty(feeTyp)) {
            mParams.put("feeType", feeTyp);  //票据类型
        }
        if (!TextUtils.isEmpty(status)) {
            mParams.put("status", status);  //状态
        }
        // With no staffId given, the list falls back to the signed-in user's own records.
        // Otherwise the supplied id is used unchanged.
        if (TextUtils.isEmpty(staffId)) {
            mParams.put("staffId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        } else {
            mParams.put("staffId", staffId);  //staffId
        }
        mParams.put("companyId", MyApplication.getInstance().getBaseSharePreference().readCompanyId());  //公司id
        // pageSize is fixed at ten. The argument named pageSize is what fills pageNumber, so
        // callers pass the page index in that position.
        mParams.put("pageSize", "10");
        mParams.put("pageNumber", pageSize);
        LogUtils.e("===========获取票据列表请求参数", mParams.toString());
        return mParams;
    }

    //获取新闻
    public static Map<String, String> getNewsData(String page) {
        // This builder pages with pageNo and rows instead of page/pagesize. type is the fixed
        // literal "1".
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("pageNo", page);
        mParams.put("rows", "10");
        mParams.put("type", "1");
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return mParams;
    }

    //获取新闻评论
    public static Map<String, String> getNewsCommentData(String newsId, String page) {
        // Same pageNo/rows paging as getNewsData, keyed additionally by newsId. The full map is
        // logged.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("pageNo", page);
        mParams.put("rows", "10");
        mParams.put("newsId", newsId);
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        LogUtils.e("===========评论参数", mParams.toString());
        return mParams;
    }

    /*获取验证码*/
    public static Map<String, String> getMessageCode(String phone) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("mobile", phone);
        return mParams;
    }

    /*注册获取验证码*/
    public static Map<String, String> getRegisterMessageCode(String phone, String userType) {
        // type is always the literal "APP". userTypeId passes the caller's value through
        // unchanged.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("registerPhone", phone);
        mParams.put("type", "APP");
        mParams.put("userTypeId", userType);
        return mParams;
    }

    /*校验验证码*/
    public static Map<String, String> checkMessageCode(String registerMobile, String code) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("registerPhone", registerMobile);
        mParams.put("code", code);
        return mParams;
    }

    /*找回密码获取验证码*/
    public static Map<String, String> findMessageCode(String phone) {
        // Produces a map identical to getMessageCode's, holding a single mobile entry.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("mobile", phone);
        return mParams;
    }

    /*实名验证*/
    public static Map<String, String> realNameVerify(String name, String id) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("realname", name);
        mParams.put("idcard", id);
        return mParams;
    }

    /*验证是否已经被注册*/
    public static Map<String, String> HasAlreadyRegister(String userType, String id) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("userTypeId", userType);
        mParams.put("idCard", id);
        return mParams;
    }

    /*注册*/
    public static Map<String, String> goRegister(String loginInfo, String password,
                                                 String code, String uid) {
        // The single password argument fills both password and repassword, so the two fields
        // always carry identical values. invite_code is added only when a non-empty uid is
        // supplied.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("mobile", loginInfo);
        mParams.put("repassword", password);
        mParams.put("password", password);
        mParams.put("verify_code", code);
        if (!TextUtils.isEmpty(uid)) {
            mParams.put("invite_code", uid);
        }
        return mParams;
    }

    /*获取联系人列表*/
    public static Map<String, String> getLinkData(String page, String size) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("keyid", page);
        // open is added only for a non-empty second argument. keyid is always present, even when
        // null.
        if (!TextUtils.isEmpty(size)) {
            mParams.put("open", size);
        }
        return mParams;
    }

    /*上传认证信息*/
    public static Map<String, String> goAuthentication(String authType, String cardFrontPic, String cardBackPic,
                                                       String licensePic, String realName, String legalName,
                                                       String cardNo, String license) {
        // The auth type, both card pictures and the name are always sent. The legal name, card
        // number, licence number and licence picture are each added only when non-empty.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("auth_type", authType);
        mParams.put("card_justpic", cardFrontPic);
        mParams.put("card_backpic", cardBackPic);
        mParams.put("auth_name", realName);
        if (!TextUtils.isEmpty(legalName)) {
            mParams.put("faren_name", legalName);
        }
        if (!TextUtils.isEmpty(cardNo)) {
            mParams.put("card_no", cardNo);
        }
        if (!TextUtils.isEmpty(license)) {
            mParams.put("business_license", license);
        }
        if (!TextUtils.isEmpty(licensePic)) {
            mParams.put("business_license_pic", licensePic);
        }
        return mParams;
    }

    /*登录参数*/
    public static Map<String, String> getLoginParams(String loginInfo, String mobileCode) {
        // Keys go in as password, login_info, remember, and remember is the fixed literal "1".
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("password", mobileCode);
        mParams.put("login_info", loginInfo);
        mParams.put("remember", "1");
        // This log line prints the key names only, so the password value does not appear in it.
        LogUtils.e("======登录的请求参数", mParams.keySet().toString());
        return mParams;
    }

    //意见反馈
    public static Map<String, String> getFeedbackParams(String content) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("content", content);
        return mParams;
    }

    //修改密码
    public static Map<String, String> ChangePassword(String original, String newpwd) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // The stored user id comes first, followed by the old and new passwords as given.
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        mParams.put("oldLoginPwd", original);
        mParams.put("newLoginPwd", newpwd);
        return mParams;
    }

    //找回密码
    public static Map<String, String> FindPassword(String phoneNum, String validateCode, String pwdStr) {
        // As in goRegister, one password value fills both password and repassword.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("mobile", phoneNum);
        mParams.put("mobile_code", validateCode);
        mParams.put("repassword", pwdStr);
        mParams.put("password", pwdStr);
        return mParams;
    }

    //第三方绑定
    public static Map<String, String> BindPhone(String plat_type, String uniqueUserId, String headerPic,
                                                String sex, String phoneValue, String code, String sourceUserId) {
        // Field order starts with mobile. The platform type and the external user id go under
        // plat_type and oauth_user_id.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("mobile", phoneValue);
        mParams.put("head_ico", headerPic);
        mParams.put("sex", sex);
        mParams.put("code", code);
        mParams.put("oauth_user_id", uniqueUserId);
        mParams.put("plat_type", plat_type);
        return mParams;
    }

    //修改用户头像
    public static Map<String, String> ChangeUserHeadPortrait(String filePath) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("head_ico", filePath);
        return mParams;
    }

    //修改个人信息参数
    public static Map<String, String> ChangePersonMessage(String sex, String birthday, String trueName) {
        // Every field is optional, so a partial edit sends only the fields that were filled. With
        // all three empty, the result is an empty map.
        Map<String, String> mParams = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(sex)) {
            mParams.put("sex", sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            // A time of midnight is appended after a single space. A birthday string D becomes "D
            // 00:00:00", so the caller must pass the date part alone.
            mParams.put("birthday", birthday + " " + "00:00:00");
        }
        if (!TextUtils.isEmpty(trueName)) {
            mParams.put("true_name", trueName);
        }
        return mParams;
    }

    //绑定银行卡参数
    public static Map<String, String> BindBankCard(String bankCardCard, String smsCode) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // The stored user id is sent as userId here, not as sysUserId as in most account builders.
        mParams.put("userId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        mParams.put("bankCardNum", bankCardCard);
        mParams.put("code", smsCode);
        return mParams;
    }

    // 获取消息中心列表
    public static Map<String, String> getMessageListParams(String page) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // Pages with pageIndex and a fixed pageSize of ten, keyed by the stored user id as userId.
        mParams.put("pageIndex", page);
        mParams.put("pageSize", "10");
        mParams.put("userId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return mParams;
    }

    //设置代扣请求参数
    public static Map<String, String> setBuckle(String withPrice, String deviceNumber, String rechargeType, String devicePrice, String limitPrice, String billType) {
        // prestoreTime is a fixed literal, not derived from any argument. deviceId and deviceType
        // are always put, even when null.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("prestoreTime", "2019");  //时间
        mParams.put("deviceId", deviceNumber);
        mParams.put("deviceType", billType);   //设备类型
        // The three money fields are each sent only when non-empty, so one builder can carry any
        // subset of them.
        if (!TextUtils.isEmpty(devicePrice)) {
            mParams.put("deviceMoney", devicePrice);   //设备金额
        }
        if (!TextUtils.isEmpty(withPrice)) {
            mParams.put("withholdMoney", withPrice);  //代扣金额参数
        }
        if (!TextUtils.isEmpty(limitPrice)) {
            mParams.put("prestoreMoney", limitPrice);   //预扣
        }
        mParams.put("rechargeType", rechargeType);   //充值类型
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        LogUtils.e("======设置代扣", mParams.toString());
        return mParams;
    }

    // 设置代扣
    public static Map<String, String> getBuckle(String deviceNumber, String rechargeType) {
        // Sends the device id, the stored user id and the recharge type, then logs the full map.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("deviceId", deviceNumber); //设备编号
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        mParams.put("rechargeType", rechargeType);
        LogUtils.e("===代扣===", mParams.toString());
        return mParams;
    }

    //    我的账户历史数据
    public static Map<String, String> getHistoryList(String cardNumber, String pageNumber, String pageSize) {

        Map<String, String> mParams = new LinkedHashMap<>();

        mParams.put("deviceId", cardNumber);
        mParams.put("status", pageNumber);
        mParams.put("date", pageSize);
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        LogUtils.e("===设备历史数据===", mParams.toString());
        return mParams;
    }

    //    我的账户充值请求参数
    public static Map<String, String> RechargeExpense(String deviceNumber, String money, String billType, String cardNumber,
                                                      String billMoneyType, String remark) {

        // deviceId takes the cardNumber argument. deviceNumber, when non-empty, is sent as
        // rechargeCount, and typeName is always the fixed literal shown.
        Map<String, String> mParams = new LinkedHashMap<>();

        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        mParams.put("deviceRechargeType", billType);
        mParams.put("typeName", "充值");
        mParams.put("deviceId", cardNumber);//设备编号
        if (!TextUtils.isEmpty(deviceNumber)) {
            mParams.put("rechargeCount", deviceNumber);   //充值数量
        }
        mParams.put("money", money);  //充值金额
        mParams.put("rechargeType", billMoneyType); //充值类型
        // parentId is added only when remark is non-empty. getWxPay, getAliPay and verifyPay apply
        // the same rule.
        if (!TextUtils.isEmpty(remark)) {
            mParams.put("parentId", remark);
        }
        LogUtils.e("===充值====", mParams.toString());
        return mParams;
    }

    //二维码支付
    public static Map<String, String> QrCodePay(String toString, String money) {
        // The stored user is the paying side (draweeId) and the argument is the receiving side
        // (payeeId). QrCodeGetMoney below swaps these roles.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("payeeId", toString); //收钱人
        mParams.put("draweeId", MyApplication.getInstance().getBaseSharePreference().readUserId());  //出钱人
        mParams.put("money", money);
        LogUtils.e("======二维码支付", mParams.toString());
        return mParams;
    }

    //二维码收钱
    public static Map<String, String> QrCodeGetMoney(String toString, String money, String date) {
        // The roles are reversed from QrCodePay: the stored user is payeeId and the argument is
        // draweeId. A date field is added that the pay builder does not send.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("payeeId", MyApplication.getInstance().getBaseSharePreference().readUserId()); //收钱人
        mParams.put("draweeId", toString);  //出钱人
        mParams.put("money", money);
        mParams.put("date", date);
        LogUtils.e("======付钱", mParams.toString());
        return mParams;
    }

    // 交易记录
    public static Map<String, String> dealRecorde(String startTime, String endTime, String dealType, String currentPage) {

        Map<String, String> mParams = new LinkedHashMap<>();
        // The type and date-range filters are each optional. Paging and the stored user id are
        // always present, with a page size of ten.
        if (!TextUtils.isEmpty(dealType)) {
            mParams.put("changeType", dealType);
        }
        if (!TextUtils.isEmpty(startTime)) {
            mParams.put("startDate", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            mParams.put("endDate", endTime);
        }
        mParams.put("pageNumber", currentPage);
        mParams.put("pageSize", "10");
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        LogUtils.e("======交易记录", mParams.toString());
        return mParams;
    }

    //银行卡操作
    public static Map<String, String> BankHandler(String operationType, String tag, String cardNumber) {
        // The arguments fill changeType, bankCardNo and note in that order, followed by the stored
        // user id.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("changeType", operationType);
        mParams.put("bankCardNo", tag);
        mParams.put("note", cardNumber);
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        LogUtils.e("======银行卡操作", mParams.toString());
        return mParams;
    }

    //缴费记录
    public static Map<String, String> payRecode(String tag, String cardNumber) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // state is sent only when non-empty. The second argument fills pageNumber.
        if (!TextUtils.isEmpty(tag)) {

            mParams.put("state", tag);
        }
        mParams.put("pageNumber", cardNumber);
        mParams.put("pageSize", "10");
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        LogUtils.e("======缴费记录", mParams.toString());

        return mParams;
    }

    //阀门开关操作
    public static Map<String, String> getSwitchButton(String tag, String cardNumber, String operationType) {
        // The equipment id, user number and switch state are always sent together with the stored
        // user id, then logged.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("equipmentId", tag);
        mParams.put("userNumber", cardNumber);
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        mParams.put("switchState", operationType);

        LogUtils.e("======阀门开关操作", mParams.toString());

        return mParams;
    }

    //设置支付密码
    public static Map<String, String> setPayPasswrod(String edt) {
        // Only key names are logged here, so the password value stays out of the log line.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("payPassword", edt);
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());

        LogUtils.e("======支付密码", mParams.keySet().toString());

        return mParams;
    }

    //    重置支付密码
    public static Map<String, String> resetPayPasswrod(String edt, String edt2, String edt3) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("tpw", edt); //edt2 == 手机号 edt3 ==验证码
        mParams.put("mobile", edt2);
        mParams.put("mobile_code", edt3);

        // As in setPayPasswrod, only the keys are logged, keeping the password and code values out
        // of the log.
        LogUtils.e("======重置支付密码", mParams.keySet().toString());

        return mParams;
    }

    //微信支付
    public static Map<String, String> getWxPay(String alipayNumber, String type, String deviceNumber, String billType, String remark) {
        // Money, type and the stored user id are always sent. Device id, recharge type and
        // parentId are each added only when non-empty. getAliPay builds the same fields and
        // additionally logs them.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("money", alipayNumber);
        params.put("type", type);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        if (!TextUtils.isEmpty(deviceNumber)){
            params.put("deviceId",deviceNumber);
        }
        if (!TextUtils.isEmpty(billType)){
            params.put("deviceRechargeType",billType);
        }
        if (!TextUtils.isEmpty(remark)){
            params.put("parentId",remark);
        }
        return params;
    }

    //支付宝
    public static Map<String, String> getAliPay(String alipayNumber, String type, String deviceNumber,String billType,String remark) {
        // Produces the same keys, under the same rules, as getWxPay. The only difference is the
        // log call before returning.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("money", alipayNumber);
        params.put("type", type);
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        if (!TextUtils.isEmpty(deviceNumber)){
            params.put("deviceId",deviceNumber);
        }
        if (!TextUtils.isEmpty(billType)){
            params.put("deviceRechargeType",billType);
        }
        if (!TextUtils.isEmpty(remark)){
            params.put("parentId",remark);
        }
        LogUtils.e("======支付宝支付", params.toString());
        return params;
    }

    //银联支付
    public static Map<String, String> getUnionpay(String alipayNumber) {
        // payMode and type are fixed literals. Only the amount comes from the caller.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("payMode", "MUP");
        params.put("money", alipayNumber);
        params.put("type", "0");
        params.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return params;
    }

    //阀门控制设备列表
    public static Map<String, String> getDeviceControlData(String deviceNumber, String page) {
        // Pages with pageIndex and carries no user id. getDeviceRecodeData below pages with
        // pageNumber and adds sysUserId.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("pageIndex", page);
        if (!TextUtils.isEmpty(deviceNumber)) {
            mParams.put("deviceId", deviceNumber);   //设备编号
        }
        mParams.put("pageSize", "10");

        return mParams;
    }

//    设备扣费记录
public static Map<String, String> getDeviceRecodeData(String deviceNumber, String page) {
    // deviceId is optional here. Without it, the request carries only paging and the stored user
    // id.
    Map<String, String> mParams = new LinkedHashMap<>();
    mParams.put("pageNumber", page);
    if (!TextUtils.isEmpty(deviceNumber)) {
        mParams.put("deviceId", deviceNumber);   //设备编号
    }
    mParams.put("pageSize", "10");
    mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
    return mParams;
}

    //第三方支付平台
    public static Map<String, String> verifyPay(String od,String money, String payType, String orderType,String remark) {
        // The trade number, pay and order types and the amount are always sent. parentId follows
        // the same non-empty rule as the pay builders.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("outTradeNo", od);
        mParams.put("payType", payType);
        mParams.put("orderType", orderType);
        mParams.put("money", money);
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        if (!TextUtils.isEmpty(remark)){
            mParams.put("parentId",remark);
        }
        LogUtils.e("=====App账户充值", mParams.toString());
        return mParams;
    }

    //APP账户充值 支付
    public static Map<String, String> payApp(String payMode, String money, String payWay) {

        // The stored user id is sent as payeeId, marking the signed-in user as the receiver of the
        // top-up.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("money", money);
        mParams.put("threeType", payWay);
        mParams.put("rechargeType", payMode);
        mParams.put("payeeId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        LogUtils.e("=====App账户充值", mParams.toString());
        return mParams;
    }

    //    转账
    public static Map<String, String> TransferMoney(String cardNumber, String name) {

        // The first argument is sent as the amount under money, and the second as receiver_id.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("money", cardNumber);
        mParams.put("receiver_id", name);
        LogUtils.e("=====payee", mParams.toString());
        return mParams;
    }

    //    首页banner图
    public static Map<String, String> getBanner(String payee) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("payee", payee);
        return mParams;
    }

    //获取亲友列表
    public static Map<String, String> getFriendList() {

        // Every field except the user id is a fixed literal.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("contactsType", "0");
        mParams.put("delFlag", "0");
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return mParams;
    }


    /*添加联系人*/
    public static Map<String, String> addFriend(String contactsSysUserId, String contactsPhone) {
        // userTypeId is the fixed literal "2". getCompanyId sends the same literal for the same
        // key.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("contactsSysUserId", contactsSysUserId);
        mParams.put("contactsPhone", contactsPhone);
        mParams.put("userTypeId", "2");
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        LogUtils.e("=====****", mParams.toString());

        return mParams;
    }

    //删除于我动态
    public static Map<String, String> deleteDynamic(String id) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("id", id);
        mParams.put("user_id", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return mParams;
    }

    // 设备编辑信息
    public static Map<String, String> updateDevice(String deviceNumber, String deviceName) {

        Map<String, String> mParams = new LinkedHashMap<>();

        mParams.put("deviceId", deviceNumber);
        mParams.put("note", deviceName);
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());

        return mParams;
    }

    // 添加我的设备
    public static Map<String, String> addDevice(String mobile, String billType) {
        Map<String, String> mParams = new LinkedHashMap<>();

        mParams.put("deviceId", mobile);   //deviceNumber
        mParams.put("note", billType);
        mParams.put("sysUserId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return mParams;
    }

    //  分享以及动态的Id获取code
    public static Map<String, String> shareGetCode(String dynamicId) {

        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("dynamic_id", dynamicId);
        mParams.put("user_id", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return mParams;
    }

    //动态评论
    public static Map<String, String> goComment(String id, String repliesId) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("dynamic_id", id);
        mParams.put("comment_id", repliesId);
        mParams.put("content", repliesId);
        mParams.put("replayu_id", repliesId);
        mParams.put("user_id", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return mParams;
    }

    public static Map<String, String> goToComment(String dynamicId, String commentId, String commentUserId, String content) {
        // Only content is URL-encoded before it goes into the map. For example, "a b" becomes
        // "a+b", and non-ASCII characters become %XX sequences of their UTF-8 bytes.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("dynamic_id", dynamicId);
        mParams.put("comment_id", commentId);
        try {
            content = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If the encoding call throws, the stack trace is printed and content keeps its
            // unencoded value, so the map is still built.
            e.printStackTrace();
        }
        mParams.put("content", content);
        mParams.put("replayu_id", commentUserId);
        mParams.put("user_id", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return mParams;
    }


    //    动态点赞
    public static Map<String, String> goPriseNews(String id, String userId) {
        // Sends the dynamic id with the stored user id. The second argument is not written into
        // the map.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("dynamic_id", id);
        mParams.put("user_id", MyApplication.getInstance().getBaseSharePreference().readUserId());
        return mParams;
    }

    //修改授权信息
    public static Map<String, String> changeAccredit(String deviceNumber, String accreditUserID, String cardNumber, String data, String type) {
        // Scope and expiry are added only when non-empty. deviceId, authorizedUserId and type are
        // always sent, with the stored user id as userId.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("deviceId", deviceNumber);
        mParams.put("authorizedUserId", accreditUserID);
        if (!TextUtils.isEmpty(cardNumber)) {
            mParams.put("authorizedScope", cardNumber);
        }
        if (!TextUtils.isEmpty(data)) {
            mParams.put("expiryDate", data);
        }
        mParams.put("userId", MyApplication.getInstance().getBaseSharePreference().readUserId());

        mParams.put("type", type);
        LogUtils.e("=====修改设备授权信息====", mParams.toString());
        return mParams;
    }

    // 获取授权列表
    public static Map<String, String> getAccreditList(String deviceNumber) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("deviceId", deviceNumber);
        mParams.put("userId", MyApplication.getInstance().getBaseSharePreference().readUserId());
        LogUtils.e("=====获取设备授权列表====", mParams.toString());
        return mParams;
    }

    /**
     * @param businessKey
     * @return
     * @content 获取报销费用类别
     */
    public static Map<String, String> getCostType(String businessKey) {
        // companyId is the literal "1", not the stored company id that addCost and getCostList
        // use.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("companyId", "1");//公司id
        LogUtils.e("=====获取报销费用类别====", mParams.toString());
        return mParams;
    }

    /**
     * @param staffId
     * @return
     * @content 获取员工详情
     */
    public static Map<String, String> getPersonalData(String staffId) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // Sends only the given staff id and logs it.
        mParams.put("staffId", staffId);//员工id
        LogUtils.e("=====获取员工详情====", mParams.toString());
        return mParams;
    }

    /**
     * @param staffId
     * @param companyId
     * @param type
     * @return
     * @content 获取默认报销审批人
     */

    public static Map<String, String> getDefaultApprover(String staffId, String companyId, String type) {
        // All three values come from the caller, and none is read from preferences.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("staffId", staffId);
        mParams.put("companyId", companyId);
        mParams.put("declaredType", type);  //报销人类型
        LogUtils.e("=====获取默认报销审批人====", mParams.toString());
        return mParams;
    }

    /**
     * @param registerPhone
     * @return
     * @content 获取公司列表
     */
    public static Map<String, String> getCompanyId(String registerPhone) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("registerPhone", registerPhone);//注册手机号
        mParams.put("userTypeId", "2");
        LogUtils.e("=====获取公司列表====", mParams.toString());
        return mParams;
    }

    /**
     * @param parentId 父级部门id，为空时不传
     * @return
     * @content 获取部门列表
     */
    public static Map<String, String> getDepartmentData(String parentId) {
        // parentId is added only when non-empty, so an empty argument lists departments without a
        // parent filter. companyId is the literal "1".
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("companyId", "1");//公司id
        if (!TextUtils.isEmpty(parentId)) {
            mParams.put("parentId", parentId);//父级部门id
        }
        LogUtils.e("=====获取部门列表====", mParams.toString());
        return mParams;
    }

    /**
     * @param pageNumber
     * @return
     * @content 获取员工列表
     */
    public static Map<String, String> getStaffList(String pageNumber, String registerPhone, String staffName, String deptId) {
        // Pages twenty records at a time, unlike the ten used elsewhere. The phone, name and
        // department filters are each optional.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("pageNumber", pageNumber);//页码
        mParams.put("companyId", "1");//公司id
        mParams.put("pageSize", "20");//每页记录数
        if (!TextUtils.isEmpty(registerPhone)) {
            mParams.put("registerPhone", registerPhone);//注册电话
        }
        if (!TextUtils.isEmpty(staffName)) {
            mParams.put("staffName", staffName);//员工姓名
        }
        if (!TextUtils.isEmpty(deptId)) {
            mParams.put("deptId", deptId);//部门id
        }
        LogUtils.e("=====获取员工列表====", mParams.toString());
        return mParams;
    }

    /**
     * @param id
     * @param urgencyName
     * @param urgencyPhone
     * @param relation
     * @return
     * @content 修改紧急联系人
     */
    public static Map<String, String> updateEmergencyContact(String id, String urgencyName,
                                                             String urgencyPhone, String relation) {
        // All four fields are sent even when null. The id identifies which contact record the new
        // values replace.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("id", id);//ID
        mParams.put("urgencyName", urgencyName);//姓名
        mParams.put("urgencyPhone", urgencyPhone);//联系电话
        mParams.put("relation", relation);//关系
        LogUtils.e("=====修改紧急联系人====", mParams.toString());
        return mParams;
    }

    /**
     * @param bean
     * @return
     * @content 新增紧急联系人
     */
    public static Map<String, String> addEmergencyContact(OaEmergencyBean bean) {
        // Writes one contact at index 0 of staffUrgencyInfos, so each call adds exactly one entry.
        // A null bean throws NullPointerException at the first getter.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("staffUrgencyInfos[0].companyId", bean.getCompanyId());//公司
        mParams.put("staffUrgencyInfos[0].staffId", bean.getStaffId());//员工id
        mParams.put("staffUrgencyInfos[0].urgencyName", bean.getUrgencyName());//名字
        mParams.put("staffUrgencyInfos[0].relation", bean.getRelation());
        mParams.put("staffUrgencyInfos[0].urgencyPhone", bean.getUrgencyPhone());
        LogUtils.e("=====新增紧急联系人====", mParams.toString());
        return mParams;
    }

    /**
     * @param id
     * @return
     * @content 删除紧急联系人信息
     */
    public static Map<String, String> deleteDepartmentData(String id) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // The single argument is sent as given under the plural key ids.
        mParams.put("ids", id);//ID
        LogUtils.e("=====删除紧急联系人信息====", mParams.toString());
        return mParams;
    }

    /**
     * @param id
     * @return
     * @content 查询审批详情
     */
    public static Map<String, String> getCostDetailData(String id) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // With an empty id, an empty map is returned and logged.
        if (!TextUtils.isEmpty(id)) {
            mParams.put("id", id);//ID
        }
        LogUtils.e("=====查询审批详情====", mParams.toString());
        return mParams;
    }

    //  生成动态
    public static Map<String, String> publishDynamic(String content, String goodsInfo) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("user_id", MyApplication.getInstance().getBaseSharePreference().readUserId());
        try {
            // Content is URL-encoded here, as in goToComment. If encoding fails, the raw text is
            // sent.
            content = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mParams.put("content", content);
        mParams.put("imgs", goodsInfo);
        // This builder logs the map as JSON through Gson and android.util.Log directly, not
        // through LogUtils like the others.
        Log.e("===TEST===", new Gson().toJson(mParams));
        return mParams;
    }

    //  获取地址列表
    public static Map<String, String> getAddressList(String typeId) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // With an empty argument, the result is an empty map and no setDefault key is sent.
        if (!TextUtils.isEmpty(typeId)) {
            mParams.put("setDefault", typeId);
        }
        return mParams;
    }

    // 编辑地址相关接口
    public static Map<String, String> editAddress(String addressId, String name, String privateId, String cityId, String distinctId, String address, String phoneNum) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // id is present only when addressId is non-empty. Without it, the map holds just the
        // address fields.
        if (!TextUtils.isEmpty(addressId)) {
            mParams.put("id", addressId);
        }
        mParams.put("accept_name", name);
        mParams.put("province", privateId);
        mParams.put("city", cityId);
        mParams.put("area", distinctId);
        mParams.put("address", address);
        mParams.put("mobile", phoneNum);
        return mParams;
    }

    //  删除地址
    public static Map<String, String> deleteAddress(String id) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("id", id);
        return mParams;
    }

    //点赞
    public static Map<String, String> handleDynamic(String id, String tag, String cardNumber) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // The three arguments fill circle_id, op_type and op_value, in that order.
        mParams.put("circle_id", id);
        mParams.put("op_type", tag);
        mParams.put("op_value", cardNumber);
        return mParams;
    }

    //  完善店铺资料
    public static Map<String, String> saveShopData(
            String trueName, String mobile, String provinceId,
            String cityId, String areaId, String address,
            String serverChat, String wechatNum,
            String shopDescribe, String icon) {

        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("true_name", trueName);
        // An empty mobile falls back to the stored username from preferences, so this key is never
        // left to a blank caller value.
        mParams.put("mobile", TextUtils.isEmpty(mobile) ? MyApplication.getInstance().getBaseSharePreference().readUsername() : mobile);
        // Customer-service, chat id, description and logo are each optional. The region and
        // address fields put afterwards are always sent.
        if (!TextUtils.isEmpty(serverChat)) {
            mParams.put("server_num", serverChat);
        }
        if (!TextUtils.isEmpty(wechatNum)) {
            mParams.put("wechat_num", wechatNum);
        }
        if (!TextUtils.isEmpty(shopDescribe)) {
            mParams.put("shop_desc", shopDescribe);
        }
        if (!TextUtils.isEmpty(icon)) {
            mParams.put("logo", icon);
        }
        mParams.put("province", provinceId);
        mParams.put("city", cityId);
        mParams.put("area", areaId);
        mParams.put("address", address);
        return mParams;
    }

    //  设置邮费模板
    public static Map<String, String> addTemplate(String templateId, String name, String chargeStyle, String oneMoney, String twoMoney, String thrMoney, String defualtMoney) {
        Map<String, String> mParams = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(templateId)) {//  无模板id不传
            mParams.put("id", templateId);
        }
        // All four price-rate fields are sent even when null, after the optional id handled above.
        mParams.put("name", name);
        mParams.put("temp_type", chargeStyle);
        mParams.put("price_rate_one", oneMoney);
        mParams.put("price_rate_two", twoMoney);
        mParams.put("price_rate_three", thrMoney);
        mParams.put("price_rate_four", defualtMoney);
        return mParams;
    }

    //  设置分销等级
    public static Map<String, String> setProxyLevel(String templateId, String oneProxyLevel, String twoProxyLevel, String thrProxyLevel) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // id is added only when non-empty. The three levels map to agent_two, agent_three and
        // agent_four in that order.
        if (!TextUtils.isEmpty(templateId)) {
            mParams.put("id", templateId);
        }
        mParams.put("agent_two", oneProxyLevel);
        mParams.put("agent_three", twoProxyLevel);
        mParams.put("agent_four", thrProxyLevel);
        return mParams;
    }

    //  下单请求参数
    public static Map<String, String> createOrder(String goodsNum, String goodsId, String payType, String isNowDetails, String useAddress, String message, String bonusId, String moneyCode) {
        // delivery_id is the fixed literal "1", and use_point is "0". createScoreOrder below
        // differs from this builder only in sending use_point "1".
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("delivery_id", "1");
        mParams.put("use_point", "0");
        mParams.put("direct_num", goodsNum);
        mParams.put("direct_gid", goodsId);
        mParams.put("direct_type", isNowDetails);
        mParams.put("payment", payType);
        // message and ticket_id are optional. radio_address is always sent, even when null.
        if (!TextUtils.isEmpty(message)) {
            mParams.put("message", message);
        }
        if (!TextUtils.isEmpty(bonusId)) {
            mParams.put("ticket_id", bonusId);//  无红包id不传
        }
        mParams.put("radio_address", useAddress);
        // The static flag decides whether moneyCode is sent. No method in this class changes it,
        // so the key is added on every call.
        if (isCreateorderInterfaceAddparamMoney) {
            mParams.put("z_moeny", moneyCode);
        }
        LogUtils.e("===params====", mParams.toString());
        return mParams;
    }

    //  积分下单请求参数
    public static Map<String, String> createScoreOrder(String goodsNum, String goodsId, String payType, String isNowDetails, String useAddress, String message, String bonusId, String moneyCode) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("delivery_id", "1");
        // The same fields as createOrder, except use_point, which is the literal "1".
        mParams.put("use_point", "1");
        mParams.put("direct_num", goodsNum);
        mParams.put("direct_gid", goodsId);
        mParams.put("direct_type", isNowDetails);
        mParams.put("payment", payType);
        if (!TextUtils.isEmpty(message)) {
            mParams.put("message", message);
        }
        if (!TextUtils.isEmpty(bonusId)) {
            mParams.put("ticket_id", bonusId);//  无红包id不传
        }
        mParams.put("radio_address", useAddress);

        // Follows the same flag rule as createOrder for the z_moeny key.
        if (isCreateorderInterfaceAddparamMoney) {
            mParams.put("z_moeny", moneyCode);
        }
        LogUtils.e("===params====", mParams.toString());
        return mParams;
    }

    //  店铺主页
    public static Map<String, String> shopMainDetails(String shopId, String goodsType, String allGoodsNearby, String page) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("id", shopId);
        // The category and search filters are each optional. The page size is fixed at ten.
        if (!TextUtils.isEmpty(goodsType)) {
            mParams.put("cat_id", goodsType);
        }
        if (!TextUtils.isEmpty(allGoodsNearby)) {
            mParams.put("search", allGoodsNearby);
        }
        mParams.put("page", page);
        mParams.put("pagesize", "10");

        LogUtils.e("===params====", mParams.toString());
        return mParams;
    }

    public static Map<String, String> shopMainGoodsList(String isDel, String pull, String allGoodsNearby, String page) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("is_del", isDel);
        mParams.put("is_pull", pull);
        // Whenever a search term is present, the page argument is ignored and page "1" is sent.
        // The given page is used only without a search.
        if (!TextUtils.isEmpty(allGoodsNearby)) {
            mParams.put("content", allGoodsNearby);
            mParams.put("page", "1");
        } else {
            mParams.put("page", page);
        }
        mParams.put("pagesize", "10");
        return mParams;
    }

    public static Map<String, String> SyncGoods(String goodsIs_pull, String goodsId, String postageId, String categoryId, String isSyncFriendsCircle) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // seller_category_id is sent only when non-empty. The other keys are always put and the
        // full map is logged.
        mParams.put("type", goodsIs_pull);
        mParams.put("sync_social_circles", isSyncFriendsCircle);
        if (!TextUtils.isEmpty(categoryId)) {
            mParams.put("seller_category_id", categoryId);
        }
        mParams.put("pricetemplate_id", postageId);
        mParams.put("goods_id", goodsId);
        LogUtils.e("====同步params====", mParams.toString());
        return mParams;
    }

    public static Map<String, String> getShareMy(String goodsId) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // Sends only the goods id.
        mParams.put("goods_id", goodsId);
        return mParams;
    }

    //    获取商品交易信息
    public static Map<String, String> getGoodsTrade(String userId, String status) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("other_user_id", userId);
        mParams.put("page", status);
        mParams.put("pagesize", "10");
        return mParams;
    }

    //  商品订单列表
    public static Map<String, String> shopOrderList(String tag, String info) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // The first argument is the status filter and the second the page, with a fixed page size
        // of ten.
        mParams.put("status", tag);
        mParams.put("page", info);
        mParams.put("pagesize", "10");
        return mParams;
    }

    //设置支付密码
    public static Map<String, String> setPassword(String newPassword, String statusInfo, String signature) {
        // Produces the same three keys as resetPayPasswrod (tpw, mobile, mobile_code) but without
        // logging.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("tpw", newPassword);
        mParams.put("mobile", statusInfo);
        mParams.put("mobile_code", signature);
        return mParams;
    }

    //检查支付密码是否正确
    public static Map<String, String> checkPayPassword(String newPassword) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("tpw", newPassword);
        return mParams;
    }

    //余额支付
    public static Map<String, String> submitOrder(String orderId, String paymentId, String recharge) {
        // recharge is added only when non-empty. The payment and order ids are always sent.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("payment_id", paymentId);
        mParams.put("order_id", orderId);
        if (!TextUtils.isEmpty(recharge)) {
            mParams.put("recharge", recharge);
        }
        LogUtils.e("==余额支付====", mParams.toString());
        return mParams;
    }

    public static Map<String, String> getMyMoney(String totalPrice, String accountId, String account, String phone, String bankName) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // The five arguments are written, in order, to amount, name, bank_no, phone and bank_name.
        mParams.put("amount", totalPrice);
        mParams.put("name", accountId);
        mParams.put("bank_no", account);
        mParams.put("phone", phone);
        mParams.put("bank_name", bankName);
        return mParams;
    }

    public static Map<String, String> appealAfterSale(String imgList, String orderGoodsId, String content, String orderId, String type) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("order_goods_id", orderGoodsId);
        mParams.put("order_id", orderId);
        mParams.put("content", content);
        // The key carries a leading underscore exactly as written here.
        mParams.put("_imgList", imgList);
        mParams.put("type", type);
        return mParams;
    }

    public static Map<String, String> changeOrderStatus(String orderId) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("order_id", orderId);
        return mParams;
    }

    public static Map<String, String> getOpenVipOrder(String openType, String payType) {
        // Sends the opening type with the payment choice under payment_id. payOpenVip below uses
        // the same payment key with open_id.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("open_type", openType);
        mParams.put("payment_id", payType);
        return mParams;
    }

    public static Map<String, String> payOpenVip(String openId, String payType) {
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("open_id", openId);
        mParams.put("payment_id", payType);
        return mParams;
    }

    public static Map<String, String> getShopDateAnalysis(String type, String year, String month) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // The month value goes under the key mouth, spelled exactly as the literal shown.
        mParams.put("type", type);
        mParams.put("year",year );
        mParams.put("mouth",month);
        LogUtils.e("======数据分析params=====", mParams.toString());
        return mParams;
    }

    //  第三方登录
    public static Map<String, String> getThirdLoginParams(String tag, String nickname, String openId, String imgUrl, String sex, String unionId) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // All six values are sent, even when null, and the full map is logged.
        mParams.put("nickname", nickname);
        mParams.put("openid", openId);
        mParams.put("headimgurl", imgUrl);
        mParams.put("sex", sex);
        mParams.put("unionid", unionId);
        mParams.put("plat_type", tag);
        LogUtils.e("===========第三方登录的参数", mParams.toString());
        return mParams;
    }

    //  绑定微信邮箱
    public static Map<String, String> getBindParams(String tag, String openId, String mobile, String mobileCode) {
        Map<String, String> mParams = new LinkedHashMap<>();
        // Two keys are built from the tag. For example, a tag "x" gives the keys "t", "xUid" and
        // "xcode", and a null tag gives "nullUid" and "nullcode". Only the key names are logged.
        mParams.put("t", tag);
        mParams.put(tag + "Uid", openId);
        mParams.put(tag + "code", openId);
        mParams.put("mobile", mobile);
        mParams.put("password", mobileCode);
        LogUtils.e("===========绑定微信参数", mParams.keySet().toString());
        return mParams;
    }

    public static Map<String, String> joinGroupBuy(String cardId, String goodsNum, String allNowDetails, String useAddress, String grouId) {
        // payment and delivery_id are fixed literals. group_id is added only when non-empty, so
        // without it the map has no group key.
        Map<String, String> mParams = new LinkedHashMap<>();
        mParams.put("id", cardId);
        mParams.put("type", allNowDetails);
        mParams.put("num", goodsNum);
        mParams.put("payment", "1");
        mParams.put("radio_address", useAddress);
        mParams.put("delivery_id", "1");
        if (!TextUtils.isEmpty(grouId)) {
            mParams.put("group_id", grouId);
        }
        return mParams;
    }

    /** 运费：各商品的 id、货品 id、数量（逗号分隔）与收货省份 */
    public static Map<String, String> orderDelivery(String goodsIds, String productIds, String province, String num) {
        Map<String, String> params = new LinkedHashMap<>();
        // The insertion order differs from the parameter order: productId comes first and goodsId
        // last. distribution is the fixed literal "1".
        params.put("productId", productIds);
        params.put("num", num);
        params.put("distribution", "1");
        params.put("province", province);
        params.put("goodsId", goodsIds);
        return params;
    }
}
