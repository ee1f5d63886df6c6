/*
 * Wraps one private SharedPreferences file named BASE_PF that holds the logged-in user's profile,
 * session, location and flag values under fixed keys. init must be called before anything else,
 * since every save and read goes through the field it sets. Each saveX writes one key and commits
 * synchronously on the calling thread, and each readX returns the stored value or that key's own
 * default. The selected city, city id and province id readers fall back to the located values when
 * nothing was chosen, and saveIsSetPassword keeps the boolean and string pay-password flags in
 * step.
 */
package com.branelix.youpin.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class BaseSharePreferences {

    /**
     * Name of the preferences file; changing it starts an empty file and leaves all stored values
     * behind.
     */
    private static final String DATABASE_NAME = "BASE_PF";
    /**
     * The constants below are the stored key names, so renaming any string orphans values already
     * saved under the old key.
     */
    private static final String Account = "Account";
    private static final String IsHasShop = "IsHasShop";
    private static final String CompanyId = "CompanyId";
    private static final String CompanyName = "CompanyName";
    private static final String deviceIds = "deviceIds";
    private static final String IsSetAlias = "IsSetAlias";
    private static final String IsNotification = "IsNotification";
    private static final String IsFinger = "IsFinger";
    private static final String WELCOME_VERSION = "WELCOME_VERSION";
    private static final String TOKEN = "TOKEN";
    private static final String UPDATE_VERSION = "UPDATE_VERSION";
    private static final String UserNumber = "UserNumber";
    private static final String USERNAME = "USERNAME";
    private static final String REALNAME = "REALNAME";
    private static final String AVATAR = "AVATAR";
    private static final String SEX = "SEX";
    private static final String IdNumber = "IdNumber";
    private static final String nickName = "nickName";
    private static final String Location = "Location";
    private static final String CONSULTNUMBER = "CONSULTNUMBER";
    private static final String MYADDRESS = "MYADDRESS";
    private static final String UserPhone = "UserPhone";
    private static final String password = "password";
    private static final String USERID = "USERID";
    private static final String RECENTSEARCH = "RECENTSEARCH";//最近搜索
    private static final String ISSETCHARGE = "ISSETCHARGE";
    private static final String authentication = "authentication";
    private static final String Point = "Point";
    private static final String isOutTime = "isOutTime";
    private static final String Region = "Region";
    private static final String setPayPassword = "setPayPassword";
    private static final String issetPassword = "issetPassword";
    private static final String SHOPID = "SHOPID";
    private static final String ERRORFILE = "ERRORFILE";
    private static final String ISERRORFILE = "ISERRORFILE";
    private static final String isJizhuPwd = "isJizhuPwd";//是否记住密码
    private static final String COOKIE = "cookie";//保存cookie
    private static final String isVip = "isVip";//是否VIP
    private static final String msgNoreadNum = "msgNoreadNum";//未读消息数量
    private static final String orderidGroupidAssociation = "orderidGroupidAssociation";//订单groupid 临时问题
    private static final String shareJoingroupExternaldata = "shareJoingroupExternaldata";//加入群的时候 externaldata参数

    /**
     * Null until init runs; any save or read before that throws a NullPointerException.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Search history and the city and province keys are instance fields but act as fixed key names
     * like the constants above.
     */
    private String SEARCHHISTORY = "searchhistory";
    private String LocationCity = "LocationCity";//定位的城市名称
    private String LocationCityId = "locationcityid";//定位的城市Id
    private String LocationProvId = "LocationProvId";//定位的省份Id
    private String SelectCity = "SelectCity";//选择的城市 用于入驻城市等显示
    private String SelectCityId = "SelectCityId";//选择城市Id
    private String SelectProvId = "SelectProvId";//选择省份Id


    /**
     * 用于初始化SharedPreferences
     *
     * @param context context
     */
    public void init(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedPreferences = context.getSharedPreferences(DATABASE_NAME, Context.MODE_PRIVATE);
    }


    /***
     * 是否设置过密码
     */
    public void saveIsSetPassword(boolean str) {
        // Writes two keys in one edit: true stores issetPassword true and setPayPassword "1", so
        // readSetPayPassword then returns "1"; false stores false and "0".
        sharedPreferences.edit().putBoolean(issetPassword, str).putString(setPayPassword, str ? "1" : "0").commit();
    }

    public Boolean readIsSetPassword() {
        // Returns false until saveIsSetPassword has run; the result is boxed.
        return sharedPreferences.getBoolean(issetPassword, false);
    }


    /***
     * 保存我的学号
     */
    public void saveAccount(String str) {
        // commit writes synchronously, so calling it on the main thread blocks until the file is
        // written.
        sharedPreferences.edit().putString(Account, str).commit();
    }

    public String readAccount() {
        // Returns "" when no account has been saved; the other string readers follow the same
        // pattern unless noted.
        return sharedPreferences.getString(Account, "");
    }

    /***
     * 我的积分
     */
    public void savePoint(String str) {
        sharedPreferences.edit().putString(Point, str).commit();
    }

    public String readPoint() {
        return sharedPreferences.getString(Point, "");
    }

    /***
     * 保存用户token
     */
    public void saveToken(String token) {
        sharedPreferences.edit().putString(TOKEN, token).commit();
    }

    public String readToken() {
        // An empty string means no token has been stored.
        return sharedPreferences.getString(TOKEN, "");
    }

    /***
     * 保存是否有店铺
     */
    public void saveHasShop(String str) {
        sharedPreferences.edit().putString(IsHasShop, str).commit();
    }

    public String readHasShop() {
        return sharedPreferences.getString(IsHasShop, "");
    }

    /***
     * 保存企业Id
     */
    public void saveCompanyId(String str) {
        sharedPreferences.edit().putString(CompanyId, str).commit();
    }

    public String readCompanyId() {
        return sharedPreferences.getString(CompanyId, "");
    }

    /***
     * 保存企业名称
     */
    public void saveCompanyName(String str) {
        sharedPreferences.edit().putString(CompanyName, str).commit();
    }

    public String readCompanyName() {
        return sharedPreferences.getString(CompanyName, "");
    }

    /**
     * 保存推送设备id
     */
    public void saveDeviceIds(String str) {
        sharedPreferences.edit().putString(deviceIds, str).commit();
    }

    public String readDeviceIds() {
        return sharedPreferences.getString(deviceIds, "");
    }

    /**
     * 保存是否设置推送别名
     */
    public void saveIsSetAlias(String str) {
        sharedPreferences.edit().putString(IsSetAlias, str).commit();
    }

    public String readIsSetAlias() {
        return sharedPreferences.getString(IsSetAlias, "");
    }

    /**
     * 保存是否接受推送
     */
    public void saveIsNotification(String str) {
        sharedPreferences.edit().putString(IsNotification, str).commit();
    }

    public String readIsNotification() {
        // Unlike most readers, the default here is "0" rather than "".
        return sharedPreferences.getString(IsNotification, "0");
    }

    /**
     * 保存是否验证指纹
     */
    public void saveIsFinger(String str) {
        sharedPreferences.edit().putString(IsFinger, str).commit();
    }

    public String readIsFinger() {
        // Defaults to "0" when no fingerprint flag has been saved.
        return sharedPreferences.getString(IsFinger, "0");
    }

    /**
     * 保存获取过的UserNumber
     */
    public void saveUserNumber(String str) {
        sharedPreferences.edit().putString(UserNumber, str).commit();
    }

    public String readUserNumber() {
        // Defaults to "0" when nothing has been saved.
        return sharedPreferences.getString(UserNumber, "0");
    }

    /***
     * 缓存欢迎页版本号
     */
    public void saveWelcomeVer(String version) {
        sharedPreferences.edit().putString(WELCOME_VERSION, version).commit();
    }

    public String readWelcomeVer() {
        // Returns "0" until a welcome page version is saved.
        return sharedPreferences.getString(WELCOME_VERSION, "0");
    }

    /***
     * 保存软件升级信息
     */
    public void saveUpdateVersion(String version) {
        sharedPreferences.edit().putString(UPDATE_VERSION, version).commit();
    }

    public String readUpdateVersion() {
        // Returns "1.0" until an update version is saved.
        return sharedPreferences.getString(UPDATE_VERSION, "1.0");
    }

    /***
     * 保存企业和个人用户名称
     */
    public void saveUsername(String str) {
        sharedPreferences.edit().putString(USERNAME, str).commit();
    }

    public String readUsername() {
        return sharedPreferences.getString(USERNAME, "");
    }

    /***
     * 保存用户真实姓名
     */
    public void saveRealname(String str) {
        sharedPreferences.edit().putString(REALNAME, str).commit();
    }

    public String readRealname() {
        return sharedPreferences.getString(REALNAME, "");
    }


    /***
     * 保存个人用户头像信息
     */
    public void saveAvatar(String str) {
        sharedPreferences.edit().putString(AVATAR, str).commit();
    }

    public String readAvatar() {
        return sharedPreferences.getString(AVATAR, "");
    }

    /***
     * 保存个人用户性别信息
     */
    public void saveUserSex(String str) {
        sharedPreferences.edit().putString(SEX, str).commit();
    }

    public String readUsersex() {
        // Defaults to "1" when no sex value has been saved.
        return sharedPreferences.getString(SEX, "1");
    }

    /***
     * 保存个人用户电话信息
     */
    public void saveUserPhone(String str) {
        sharedPreferences.edit().putString(UserPhone, str).commit();
    }

    public String readUserPhone() {
        return sharedPreferences.getString(UserPhone, "");
    }

    /***
     * 保存个人用户userId
     */
    public void saveUserId(String str) {
        sharedPreferences.edit().putString(USERID, str).commit();
    }

    public String readUserId() {
        return sharedPreferences.getString(USERID, "");
    }

    /***
     * 保存个人用户昵称
     */
    public void saveNickname(String str) {
        sharedPreferences.edit().putString(nickName, str).commit();
    }

    public String readNickname() {
        return sharedPreferences.getString(nickName, "");
    }

    /***
     * 保存个人用户密码
     */
    public void savePassword(String str) {
        sharedPreferences.edit().putString(password, str).commit();
    }

    public String readPassword() {
        return sharedPreferences.getString(password, "");
    }

    /***
     * 保存位置信息
     */
    public void saveLocation(String str) {
        sharedPreferences.edit().putString(Location, str).commit();
    }

    public String readLocation() {
        return sharedPreferences.getString(Location, "");
    }

    /***
     * 保存个人用户身份号
     */
    public void saveIdNumber(String str) {
        sharedPreferences.edit().putString(IdNumber, str).commit();
    }

    public String readIdNumber() {
        return sharedPreferences.getString(IdNumber, "");
    }

    /**
     * 保存沟通企业数量
     */
    public void saveConsultNumber(String str) {
        sharedPreferences.edit().putString(CONSULTNUMBER, str).commit();
    }

    public String readConsultNumber() {
        return sharedPreferences.getString(CONSULTNUMBER, "");
    }

    /***
     * 保存默认收货地址
     */
    public void saveMyAddress(String str) {
        sharedPreferences.edit().putString(MYADDRESS, str).commit();
    }

    public String readMyAddress() {
        return sharedPreferences.getString(MYADDRESS, "");
    }


    /**
     * 县区
     */
    public void saveRegion(String response) {
        sharedPreferences.edit().putString(Region, response).commit();
    }

    public String readRegion() {
        return sharedPreferences.getString(Region, "");
    }

    /**
     * 收费，非收费
     */
    public void saveSetCharge(String response) {
        sharedPreferences.edit().putString(ISSETCHARGE, response).commit();
    }

    public String readSetCharge() {
        // Defaults to "1" when no charge setting has been saved.
        return sharedPreferences.getString(ISSETCHARGE, "1");
    }

    /**
     * 储存商铺ID
     */
    public void saveShopId(String response) {
        sharedPreferences.edit().putString(SHOPID, response).commit();
    }

    public String readShopId() {
        return sharedPreferences.getString(SHOPID, "");
    }


    /**
     * 出现错误文件如图片等目前指单张图片出错时储存错误文件的名字
     */
    public void saveErrorFile(String str) {
        sharedPreferences.edit().putString(ERRORFILE, str).commit();
    }

    public String readErrorFile() {
        return sharedPreferences.getString(ERRORFILE, "");
    }

    /**
     * 储存是否有错误文件
     */
    public void saveIsErrorFile(String str) {
        sharedPreferences.edit().putString(ISERRORFILE, str).commit();
    }

    public String readIsErrorFile() {
        // Defaults to "0" until saveIsErrorFile stores a value.
        return sharedPreferences.getString(ISERRORFILE, "0");
    }

    /***
     * 保存历史记录
     */
    public void saveSearchHistory(String str) {
        sharedPreferences.edit().putString(SEARCHHISTORY, str).commit();
    }

    /**
     * Reads the searchhistory key, which is separate from the key used by saveRecentSearch and
     * readRecentSearch.
     */
    public String getSearchHistory() {
        return sharedPreferences.getString(SEARCHHISTORY, "");
    }

    /**
     * 保存定位的市
     */
    public void saveLocationCity(String response) {
        sharedPreferences.edit().putString(LocationCity, response).commit();
    }

    public String readLocationCity() {
        return sharedPreferences.getString(LocationCity, "");
    }

    /**
     * 保存定位 城市的Id
     */
    public void saveLocationCityId(String str) {
        sharedPreferences.edit().putString(LocationCityId, str).commit();
    }

    public String readLocationCityId() {
        return sharedPreferences.getString(LocationCityId, "");
    }

    /**
     * 保存定位省份ID
     */
    public void saveLocationProvId(String str){
        sharedPreferences.edit().putString(LocationProvId, str).commit();
    }

    public String readLocationProvId() {
        return sharedPreferences.getString(LocationProvId, "");
    }

    /**
     * 保存选择的市，未选择时读取定位的市
     */
    public void saveSelectCity(String response) {
        sharedPreferences.edit().putString(SelectCity, response).commit();
    }

    /**
     * "0" doubles as the not-selected marker. With nothing saved, the stored value reads as "0"
     * and readLocationCity is returned; a saved city comes back as is. Saving the literal "0" also
     * triggers the fallback.
     */
    public String readSelectCity() {
        String response = sharedPreferences.getString(SelectCity, "0");
        if (TextUtils.equals("0", response))
            return readLocationCity();
        else
            return response;
    }

    /**
     * 保存选择城市Id
     */
    public void saveSelectCityID(String str){
        sharedPreferences.edit().putString(SelectCityId,str).commit();
    }
    public String readSelectCityID(){
        // Same fallback as readSelectCity: "0" or nothing saved returns readLocationCityId, which
        // itself defaults to "".
        String response = sharedPreferences.getString(SelectCityId, "0");
        if (TextUtils.equals("0", response))
            return readLocationCityId();
        else
            return response;
    }

    /**
     * 保存选择省份Id
     */
    public void saveSelectProvinceID(String str){
        sharedPreferences.edit().putString(SelectProvId,str).commit();
    }
    public String readSelectProvinceID(){
        // Falls back to readLocationProvId when the selection is missing or equals "0".
        String response = sharedPreferences.getString(SelectProvId, "0");
        if (TextUtils.equals("0", response))
            return readLocationProvId();
        else
            return response;
    }

    /**
     * 储存最近的搜索
     */
    public void saveRecentSearch(String str) {
        sharedPreferences.edit().putString(RECENTSEARCH, str).commit();
    }

    public String readRecentSearch() {
        return sharedPreferences.getString(RECENTSEARCH, "");
    }

    /**
     * 储存用户认证
     */
    public void saveAuthentication(String str) {
        sharedPreferences.edit().putString(authentication, str).commit();
    }

    public String readAuthentication() {
        return sharedPreferences.getString(authentication, "");
    }

    /**
     * 储存是否过期
     */
    public void saveIsOutTime(String str) {
        sharedPreferences.edit().putString(isOutTime, str).commit();
    }

    public String readIsOutTime() {
        return sharedPreferences.getString(isOutTime, "");
    }

    /**
     * 储存是否设置支付密码
     */
    public void saveSetPayPassword(String str) {
        // Writes only the string flag, so readIsSetPassword keeps its previous value;
        // saveIsSetPassword updates both keys.
        sharedPreferences.edit().putString(setPayPassword, str).commit();
    }

    public String readSetPayPassword() {
        // Defaults to "0" when neither pay-password saver has run.
        return sharedPreferences.getString(setPayPassword, "0");
    }

    /**
     * 是否记住密码
     */
    public void saveIsJizhuPwd(Boolean str) {
        // Stored as a boolean key, unlike the string flags used elsewhere in this class.
        sharedPreferences.edit().putBoolean(isJizhuPwd, str).commit();
    }

    public boolean readIsJizhuPwd() {
        return sharedPreferences.getBoolean(isJizhuPwd, true);//默认记住密码
    }

    /**
     * 保存cookie
     */
    public void saveCookie(String str) {
        sharedPreferences.edit().putString(COOKIE, str).commit();
    }

    public String readCookie() {
        return sharedPreferences.getString(COOKIE, "");
    }


    /**
     * 是否VIP
     */
    public void saveIsVip(Boolean str) {
        sharedPreferences.edit().putBoolean(isVip, str).commit();
    }

    public boolean readIsVip() {
        // Returns false until saveIsVip has stored a value.
        return sharedPreferences.getBoolean(isVip, false);
    }

    /**
     * 保存当前登陆人的未读消息数量
     */
    public void saveMsgNoreadNum(int str){
        // Stored as an int, so readMsgNoreadNum returns 0 until the first save.
        sharedPreferences.edit().putInt(msgNoreadNum,str).commit();
    }

    public int readMsgNoreadNum(){
        return sharedPreferences.getInt(msgNoreadNum, 0);
    }





    /**
     * 保存订单群ID关联关系
     */
    public void saveOrderidGroupidAssociation(String str) {
        sharedPreferences.edit().putString(orderidGroupidAssociation, str).commit();
    }

    public String readOrderidGroupidAssociation() {
        // Holds one string value for the key; each save replaces the previous one.
        return sharedPreferences.getString(orderidGroupidAssociation, "");
    }

    /**
     * 保存要加入的群临时externaldata
     */
    public void saveShareJoingroupExternaldata(String str) {
        sharedPreferences.edit().putString(shareJoingroupExternaldata, str).commit();
    }

    public String readShareJoingroupExternaldata() {
        // Returns "" when nothing has been saved, which callers can treat as no pending group
        // data.
        return sharedPreferences.getString(shareJoingroupExternaldata, "");
    }



}
