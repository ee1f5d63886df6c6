/*
 * Holds the app's server addresses as string constants, plus two label arrays and a helper that
 * turns an image path into a full address. Almost every constant joins one base field with a
 * route. The route is either a "controller=...&action=..." query appended to mBaseUrl or
 * mBaseUrl2, both of which end in "index.php?", or a path added to the bare mall domain or
 * areaBaseUrl. Two host families come out of this: memberapi, shopapi and goodsapi routes mostly
 * reach the main host, and theapi, theapi3, conpeopleapi and ucenter routes mostly reach the mall
 * host. The class keeps no instance state and needs no call order. Callers read the static fields
 * directly and pass stored image references to getCompleteImageUrl.
 */
package com.branelix.youpin.base;

import android.text.TextUtils;

/**
 * Every String field here is built only from literals and other such fields, so each is a
 * compile-time constant and the Java compiler copies its text into every class that reads it.
 * After editing any address, recompile the classes that use it. Otherwise they keep the old value.
 * Several fields share one address under different names, and some names differ only by letter
 * case. Each is still a separate constant, so an edit to one never changes its twin.
 */
public class BaseContent {

	/**
	 * 公用 常用的共
	 */
	public static final String mBaseUrl2H5DomainName = "https://h5.example/";// H5
	/**
	 * Bare mall domain. Path-style routes such as live_member/favorite_list and the spelled-out
	 * "index.php?controller=..." routes are appended to it directly. Its trailing slash is the
	 * only separator between domain and route, so keep it.
	 */
	public static final String mBaseUrl2DomainName = "https://mall.example/";// 商城网址
	/**
	 * Main-host base, ending in "index.php?". Appending "controller=x&action=y" therefore yields a
	 * complete query with no extra separator. Later fields name it by its simple name, so it must
	 * stay declared above them, or the class fails to compile with an illegal forward reference.
	 */
	public static final String mBaseUrl = "https://main.example/index.php?";// 客户端网址
	/**
	 * Mall-host counterpart of mBaseUrl with the same "index.php?" ending. The same action name
	 * can exist on both hosts. For example, joinMyCart appends action=joinCart to this base, while
	 * addMyCart appends it to mBaseUrl under another controller. Changing which base a field uses
	 * sends the request to a different server.
	 */
	public static final String mBaseUrl2 = "https://mall.example/index.php?";// 商城网址
	/**
	 * mBaseOAUrl OA后台url
	 * */
	public static final String mBaseOAUrl = "https://main.example/index.php?";
	/**
	 * Prefix that getCompleteImageUrl puts in front of relative image paths. The helper
	 * concatenates without adding or removing any slash, so the slash this value ends with is the
	 * only one placed between host and path.
	 */
	public static final String imgBaseUrl = "http://main.example/";
	/**
	 * Begins with '&', so it only fits after an address that already carries a query, such as any
	 * mBaseUrl + "controller=...&action=..." constant.
	 */
	public static final String versionUrl = "&v=1.1";

	/**
	 * 区域权限url
	 * */
	public static final String areaBaseUrl = "https://area.example/areaUser/area";

	/**
	 * 公用 常用的
	 */
	public class Constants {
		/** 正式 **/
		public static final boolean IS_OFFICIAL = true;
		/** 调试信息 **/
		public static final boolean DEBUGLEVEL = true;
		/** 提示开关 **/
		public static final boolean DEFAULT_TOAST = false;

	}

	/**
	 * oa后台接口整理
	 *
	 */
	public static final String LOGIN = mBaseUrl + "controller=memberapi&action=login_act";
	/**
	 * This group of memberapi routes goes to the main host. The mall host has its own theapi
	 * routes with the same action names: myReg uses action=regist and myLogin uses
	 * action=login_act, both through mBaseUrl2.
	 */
	public static final String REGISTER = mBaseUrl + "controller=memberapi&action=regist";
	public static final String RESET_PASSWORD = mBaseUrl + "controller=memberapi&action=password_edit";
	public static final String SEND_regist_CODE = mBaseUrl + "controller=memberapi&action=sendAppMobileCode";
	/**
	 * Same address as SEND_regist_CODE. Both point to action=sendAppMobileCode, so whatever
	 * separates a registration code from a recovery code must travel in the request parameters,
	 * not in the address.
	 */
	public static final String SEND_FindBACK = mBaseUrl + "controller=memberapi&action=sendAppMobileCode";
	/**
	 * Same address as RESET_PASSWORD, both pointing to action=password_edit on the main host. The
	 * mall's own password_edit route is myUpdatePwd.
	 */
	public static final String CHANGE_PASSWORD = mBaseUrl + "controller=memberapi&action=password_edit";
	public static final String GO_HTML5 = mBaseUrl + "api.php?m=h5";

	public static final String THIRD_LOGIN = mBaseUrl + "controller=memberapi&action=getOauthStatus"; // 0|绑定用户,1|无绑定用户
	public static final String BindThirdLogin = mBaseUrl + "controller=memberapi&action=bind_exists_user";

	/**
	 * Written as a literal, not built from a base field. Changing mBaseUrl or the domain fields
	 * leaves this address unchanged.
	 */
	public static final String BANNER_AD = "http://192.168.1.237:8082/newEconomies/newsList/selectnewsIpc.do"; // BANNER
	public static final String GOODS_LIST = mBaseUrl2DomainName + "live_member/favorite_list";
	public static final String VIPPrivateGoods = mBaseUrl2 + "controller=theapi&action=getVIPGoods"; // (商城首页)会员专享
	public static final String indexHotGoods = mBaseUrl2 + "controller=theapi&action=getCommendHot"; // (商城首页)热量推荐
	public static final String MAIN_FIND_MORE = mBaseUrl2 + "controller=theapi&action=exceptCartGoodsAjax"; // 排除购物车未结算的商品

	public static final String ACCOUNT_MONEY = mBaseUrl + "/fundAccount/getSubAccountBySysUserId.do";
	public static final String Update_Device = mBaseUrl + "/deviceSync/updateDevice.do"; // 更新设备信息
	public static final String addDevice = mBaseUrl + "/deviceSync/addDevice.do"; // 添加设备
	public static final String deleteDevice = mBaseUrl + "/deviceSync/deleteDevice.do"; // 删除设备
	public static final String Bind_JPush = mBaseUrl + "controller=areaapi&action=jiguangbind";
	public static final int FIRST = -1;
	public static final int SECOND = -2;

	public static final String GET_AREA_LIST = mBaseUrl + "api.php?m=linkage.all"; //
	public static final String CARS_RESERVE = mBaseUrl + "api.php?m=car.selectcar";
	public static final String SCREEN_CONTENT = mBaseUrl + "api.php?m=news.contents"; //
	public static final String GET_MESSAGE_LIST = mBaseUrl2 + "controller=theapi&action=user_message";
	public static final String GET_MESSAGE_DETAILS = mBaseUrl + "api.php?m=my.systemsdetail"; //
	public static final String VERSIONS_UPDATE = mBaseUrl + "api.php?m=data.visionUpdate"; //
	public static final String GO_COLLECT = mBaseUrl + "controller=memberapi&action=addFavourite"; //
	public static final String GO_UPDATE_PERSONAL_INFO = mBaseUrl + "controller=memberapi&action=modifyUserInfo"; //
	public static final String GIVE_MONEY = mBaseUrl2DomainName + "live/givebalance"; //
	public static final String GET_PERSONAL_INFO = mBaseUrl + "controller=memberapi&action=getUserInfo"; //
	public static final String MY_COLLECT = mBaseUrl2 + "controller=theapi&action=favourite_list"; //
	public static final String HANDLE_COLLECT = mBaseUrl2 + "controller=theapi&action=refuse_favourite"; //
	public static final String GO_CERTIFIED = mBaseUrl + "controller=memberapi&action=shopAuth"; //
	public static final String GO_FEEDBACK = mBaseUrl + "controller=memberapi&action=addFeedback"; //
	public static final String GO_UPLOAD_FILE = mBaseUrl + "controller=memberapi&action=uploadImgs"; //
	/**
	 * SEARCH_USER, SEARCH_DYNAMIC and SEARCH_TOPIC spell "index.php?controller=..." out after the
	 * bare mall domain rather than using mBaseUrl2. If the two mall fields are ever changed apart,
	 * these three follow mBaseUrl2DomainName.
	 */
	public static final String SEARCH_USER = mBaseUrl2DomainName + "index.php?controller=server2&action=searchu"; //
	public static final String SEARCH_DYNAMIC = mBaseUrl2DomainName+ "index.php?controller=server2&action=search"; //
	public static final String SEARCH_TOPIC = mBaseUrl2DomainName+ "index.php?controller=server2&action=searchh"; //
	public static final String GIVE_MONEY_LIST = mBaseUrl2DomainName + "live/dynamiclist"; //
	public static final String MyCartList = mBaseUrl2 + "controller=theapi&action=cart_list"; // 购物车 获取
	/**
	 * Same address as pay, further down. Both use action=pay_new on the mall host.
	 */
	public static final String GotoPay = mBaseUrl2 + "controller=theapi&action=pay_new"; // 支付
	public static final String DELETE_DYNAMIC = mBaseUrl2DomainName + "live/dynamicdel"; //
	public static final String topic = mBaseUrl2DomainName + "gambitconterller/querygambit"; //
	public static final String BLACK_LIST = mBaseUrl2DomainName + "liveman/queryshie"; //
	/**
	 * Same spelled-out "index.php?" form as the search routes. BLACK_LIST, just above, is a
	 * path-style liveman route on the same domain, while getBlackList is a memberapi route on the
	 * main host.
	 */
	public static final String in_black_list = mBaseUrl2DomainName + "index.php?controller=liveman&action=shield"; //
	public static final String GET_HOT_LIST = mBaseUrl2 + "controller=theapi&action=hotKeyword";
	/**
	 * 订单 交易 充值
	 */
	public static final String App_Account = "https://main.example/index.php?controller=theapi&action=order_total"; // App下的合计

	public static final String FILE_UPLOAD = mBaseUrl2 + "controller=theapi&action=dynamic_upload"; //
	public static final String SALE_IMG__UPLOAD = mBaseUrl2 + "controller=ucenter&action=refunds_img_upload"; //

	public static final String App_Pay = mBaseUrl + "/fundAccount/rechargeMoney.do"; // 充值
	public static final String PAY_WX = mBaseUrl + "/WechatPayApp/wechatPayRechargeMoney.do"; // 微信
	public static final String PAY_Union = mBaseUrl + "/unionPayApp/appUnionpayMoney.do"; // 银联
	public static final String PAY_ALI = mBaseUrl + "/ALiPay/aLiPayRechargeMoney.do"; // 阿里
	public static final String Deal_Record = mBaseUrl + "/accountFlow/getAccountFlowByChangeTypeAndRule.do"; //

	public static final String SyncGoodsDetails = mBaseUrl + "controller=shopapi&action=batchSyscGoods"; // 同步商品进入到商城
	public static final String addShopRecode = mBaseUrl + "controller=shopapi&action=addShopView"; // 店铺- 添加店铺历史
	public static final String addEmergencyContact = mBaseUrl + "/StaffUrgency/insertStaffUrgencyInfo.do"; // 增加紧急联系人
	public static final String deleteEmergencyContact = mBaseUrl + "/StaffUrgency/deleteStaffUrgencyInfo.do"; // 删除一个紧急联系人信息
	public static final String editEmergencyContact = mBaseUrl + "/StaffUrgency/updateStaffUrgencyInfo.do"; // 编辑一个紧急联系人信息

	public static final String creatMyShop = mBaseUrl + "controller=shopapi&action=addShop"; // 创建店铺
	public static final String vipPriseList = mBaseUrl + "controller=shopapi&action=openShopConfig"; // VIP价格列表
	public static final String openVipOrder = mBaseUrl + "controller=shopapi&action=createOpenShopOrder"; // 创建VIP订单
	public static final String openVipPay = mBaseUrl + "controller=shopapi&action=openShopDoPay"; // VIP付款
	public static final String isShopExit = mBaseUrl + "controller=shopapi&action=getShopExistStatus"; // 是否已经创建店铺
	public static final String addAccredit = mBaseUrl + "controller=memberapi&action=accountLog"; // 添加赠送授权
	public static final String getStaffData = mBaseUrl + "/Staff/getCompanyStaffByPage.do"; // 获取员工信息
	public static final String getStaffDetail = mBaseUrl + "/Staff/getCompanyStaffByStaffId.do"; // 获取员工详情

	public static final String QRcode_Pay = mBaseUrl + "/ZWH/zwhPay.do"; // 新的二维码 扫描后付款
	public static final String QRcode_goPay = mBaseUrl + "/ZWH/zwhPayment.do"; // 新的二维码 点击一下 付款
	public static final String Verify_Pay = mBaseUrl + "controller=theapi&action=balance_password"; // 验证密码
	/**
	 * The group-buy routes here, and getGroupList, getGroupGoodsData and exchangeGoods further
	 * down, go through the theapi3 controller, not theapi. Keep that controller name when adding
	 * related calls.
	 */
	public static final String GroupListBuy = mBaseUrl2 + "controller=theapi3&action=assembleGoods"; // 拼团(列表)
	public static final String GroupBuy = mBaseUrl2 + "controller=theapi3&action=assemblesDetail"; // 拼团以及加入拼团
	public static final String joinGroupBuy = mBaseUrl2 + "controller=theapi3&action=startAssemble"; // 开始拼团

	public static final String MY_WALLET_MONEY = mBaseUrl + "api.php?m=my.payments";

	public static final String Transfer_Money = mBaseUrl + "controller=memberapi&action=balanceTransferAccounts"; // 余额转账

	public static final String OaBanner = mBaseUrl + "/Banner/getBannerInfo.do?delFlag=0";
	public static final String COST_ADD = mBaseUrl + "/FeeDeclared/insertFeeDeclaredInfo.do"; // 报销增加
	public static final String COST_LIST = mBaseUrl + "/FeeDeclared/getFeeDeclaredInfoByRule.do"; // 报销列表
	public static final String COST_GET_APPROVER = mBaseUrl + "/ApprovePerson/getStaffDeclaredPersonInfo.do"; // 报销获取批准人

	public static final String getCostType = mBaseUrl + "/FeeDeclaredType/getFeeTypeInfo.do"; // 获取费用类型
	public static final String getCostDetails = mBaseUrl + "/FeeDeclared/getFeeDeclaredInfo.do"; // 获取费用详细信息
	public static final String getProxyLevel = mBaseUrl + "controller=shopapi&action=getShopAgentlevel"; // 获取代理商信息
	public static final String setProxyLevel = mBaseUrl + "controller=shopapi&action=saveShopAgentlevel"; // 设置代理商信息组

	public static final String getDepartment = mBaseUrl + "/Department/getAllCompanyDeptInfo.do"; // 获取部门信息列表

	public static final String setLevel = mBaseUrl + "controller=memberapi&action=setShopMemberLevel"; // 更换粉丝的级别

	/**
	 * 财务相关
	 */
	public static final String getDeviceNumber = mBaseUrl + "/areaUserBill/getAreaUserDevice.do"; // 获取设备编号信息
	public static final String rechargeWater = mBaseUrl + "/deviceRecharge/recharge.do"; // 充值
	public static final String getDeviceCost = mBaseUrl + "/deviceRecharge/getAllRechargeBill.do"; // 获取充值记录
	public static final String getDeviceBill = mBaseUrl + "/prestore/getPrestoreBillByBillId.do"; // 获取订单及详情

	public static final String getLogisticsList = mBaseUrl + "/logisticsList/getLogisticsList.do"; // 获取物流
	public static final String realNameVerify = mBaseUrl + "/Identification/realNameVerify.do"; // 实名认证
	public static final String HasAlreadyRegister = mBaseUrl + "/Login/ifIdCardHasAlreadyRegister.do"; // 判断身份证是否已经注册
	public static final String checkCode = mBaseUrl + "/Login/checkRegisterPhoneCode.do"; // 校验注册验证码

	public static final String getNewsList = mBaseUrl + "/newsList/getNewsList.do"; // 获取公告信息
	public static final String getNewsCommentList = mBaseUrl + "/newsList/selectNewsComment.do"; // 获取公告评论

	public static final String getCompanyId = mBaseUrl + "/Login/checkCompany.do"; // 通过公司编号获取公司ID
	public static final String getUserCurrentMemberinfo = mBaseUrl2 + "controller=theapi&action=myGroup"; // 微信获取用户会员信息

	public static final String readMsg = mBaseUrl2 + "controller=conpeopleapi&action=rmation_status"; // 查询消息是否已读(4:单个已读,5:单个未读)
	public static final String msgList = mBaseUrl2 + "controller=conpeopleapi&action=rmation_sel"; // 获取消息列表
	public static final String msgCount = mBaseUrl2 + "controller=conpeopleapi&action=rmation_count"; // 消息总数
	public static final String msgNoreadNumGet = mBaseUrl2 + "controller=theapi&action=user_message_count"; // 未读消息数
	public static final String msgStateToReaded = mBaseUrl2 + "controller=theapi&action=user_message_count_add"; // 消息置为已读

	public static final String shareGetCode = mBaseUrl2 + "controller=conpeopleapi&action=shareinte"; // 获取分享码
	public static final String publishDynamic = mBaseUrl2 + "controller=conpeopleapi&action=dynamicadd"; // 发表动态
	/**
	 * Reaches conpeopleapi on the mall host through mBaseUrl2. DELETE_DYNAMIC is a separate
	 * path-style live/dynamicdel route under the bare mall domain, so the two are maintained
	 * independently.
	 */
	public static final String handlerDynamic = mBaseUrl2 + "controller=conpeopleapi&action=dynamicdel"; // 删除动态
	public static final String goCommentNews = mBaseUrl2 + "controller=conpeopleapi&action=commentreplyadd"; // 发表评论

	public static final String getDynamicList = mBaseUrl2 + "controller=conpeopleapi&action=dynamicshow"; // 获取动态列表
	public static final String goCommentPriseNews = mBaseUrl2 + "controller=conpeopleapi&action=thumbup"; // 根据评论ID点赞
	public static final String getCareData = mBaseUrl2 + "controller=conpeopleapi&action=favoritelist"; // 获取关注列表
	/**
	 * Identical to getCareData, both using action=favoritelist on the mall host.
	 */
	public static final String getCaresList = mBaseUrl2 + "controller=conpeopleapi&action=favoritelist"; // 获取关注列表
	public static final String handleFriend = mBaseUrl + "controller=memberapi&action=setFollowOtherItems"; // 关注/取消关注 好友
	public static final String goCommentDeleteNews = mBaseUrl2 + "controller=conpeopleapi&action=delcomment"; // 删除评论
	/**
	 * Identical to getDynamicList. Both call action=dynamicshow, so limiting the list to the
	 * current user's posts has to be done through request parameters.
	 */
	public static final String getMyDynamicList = mBaseUrl2 + "controller=conpeopleapi&action=dynamicshow"; // 我相关的动态列表
	public static final String wechatLogin = mBaseUrl2 + "controller=theapi&action=oauth_login2"; // 微信登录
	/**
	 * Uses the mall's theapi bind_exists_user. BindThirdLogin uses memberapi bind_exists_user on
	 * the main host instead, so the two binding calls reach different servers.
	 */
	public static final String wechatFirstLogin = mBaseUrl2 + "controller=theapi&action=bind_exists_user"; // 微信登录

	public static final String recommendCare = mBaseUrl + "controller=memberapi&action=getRecommendFollow"; // 获取推荐关注的人
	public static final String setCareNote = mBaseUrl + "controller=memberapi&action=setFollowerRemark"; // 修改备注
	public static final String careUserShop = mBaseUrl2 + "controller=conpeopleapi&action=favorite"; // 关注店铺
	public static final String getCareDetailMessage = mBaseUrl + "controller=memberapi&action=getUserInfoFollow"; // 获取信息
	public static final String searchUserbyKeyword = mBaseUrl + "controller=memberapi&action=searchUser"; // 按关键字搜索用户
	public static final String savePortrait = mBaseUrl + "controller=memberapi&action=modifyUserAvatar"; // 修改头像

	public static final String goodsAddShareNumber = mBaseUrl2 + "controller=theapi&action=share_add"; // 添加分享领取积分
	public static final String goodsRemind = mBaseUrl2 + "controller=theapi&action=remind"; // 提醒
	public static final String goStoreGoods = mBaseUrl2 + "controller=theapi&action=favourite_add"; // 关注商品
	/**
	 * Same address as HANDLE_COLLECT, both using action=refuse_favourite on the mall host.
	 * goStoreGoods is the matching favourite_add call.
	 */
	public static final String noStoreGoods = mBaseUrl2 + "controller=theapi&action=refuse_favourite"; // 取消关注商品

	public static final String getGoodsSharerecordListData = mBaseUrl2 + "controller=theapi&action=share_list"; // 获取商品分享记录列表
	public static final String getGoodsDetailsData = mBaseUrl2 + "controller=theapi&action=goods"; // 获取商品详情
	public static final String joinMyCart = mBaseUrl2 + "controller=theapi&action=joinCart"; // 加入购物车
	/**
	 * Main-host goodsapi joinCart, distinct from joinMyCart on the mall's theapi. The cart
	 * constants come in the same two families: clearCart and myCartList on goodsapi, and
	 * MyCartList and removeCart on theapi.
	 */
	public static final String addMyCart = mBaseUrl + "controller=goodsapi&action=joinCart"; // 加入购物车
	public static final String signin = mBaseUrl2 + "controller=theapi&action=sign_in";
	public static final String signinSituation = mBaseUrl2 + "controller=theapi&action=get_sign_day";
	public static final String myInvitemingxiFriendmingxiList = mBaseUrl2 + "controller=theapi&action=invite_list";
	public static final String myTelQuicklogin = mBaseUrl2 + "controller=theapi&action=mobile_login";
	/**
	 * Mall-host login through theapi, separate from LOGIN, which calls memberapi login_act on the
	 * main host through mBaseUrl.
	 */
	public static final String myLogin = mBaseUrl2 + "controller=theapi&action=login_act";
	public static final String myOrderList = mBaseUrl2 + "controller=theapi&action=order";
	public static final String myExclusiveKefu = mBaseUrl2 + "controller=theapi&action=kf";
	public static final String getImToken = mBaseUrl + "controller=memberapi&action=getUserRongyunToken";
	public static final String inviteMyFriend = mBaseUrl + "controller=memberapi&action=getMyShareQrcode";
	public static final String shareToApp = mBaseUrl + "controller=memberapi&action=shareToCircle";
	public static final String myOrderDetail = mBaseUrl2 + "controller=theapi&action=order_detail";
	public static final String myOrderEvaluate = mBaseUrl2 + "controller=theapi&action=comment_add";
	public static final String myCommonProblem = mBaseUrl2 + "controller=theapi&action=article_content";

	public static final String myZhuanzeng = mBaseUrl2 + "controller=theapi&action=member_point";
	public static final String pay = mBaseUrl2
			+ "controller=theapi&action=pay_new";

	/**
	 * Splitting the concatenation across two lines still gives one compile-time constant, the same
	 * as the single-line fields.
	 */
	public static final String myApplyCodeowner = mBaseUrl2
			+ "controller=theapi&action=codemaster";
	public static final String myCodeownerGoodsCodeList = mBaseUrl2
			+ "controller=theapi&action=codemaster_list";
	public static final String myCodeownerProfitList = mBaseUrl2
			+ "controller=theapi&action=mazhu_log";
	public static final String myBalanceTixian = mBaseUrl2
			+ "controller=theapi&action=withdraw_act";
	public static final String myBalancebill = mBaseUrl2
			+ "controller=theapi&action=aclog_list";

	public static final String editPriceTemplate = mBaseUrl + "controller=shopapi&action=saveShopPriceTemplate"; // 保存或修改价格模板
	public static final String getPriceTemplateList = mBaseUrl + "controller=shopapi&action=getShopPriceTemplateList"; // 获取价格模板列表
	public static final String deletePriceTemplate = mBaseUrl + "controller=shopapi&action=delShopPriceTemplate"; // 删除价格模板列表

	public static final String getShopMesssage = mBaseUrl + "controller=shopapi&action=getShopInfo"; // 返回我的店铺信息
	public static final String shopOrderList = mBaseUrl + "controller=shopapi&action=getMyOrderList"; // 获取我的订单
	public static final String shopOrderDetail = mBaseUrl + "controller=shopapi&action=getOrderDetail"; // 获取订单详情
	public static final String changeShopLogo = mBaseUrl + "controller=shopapi&action=modifyShopLogo"; // 修改店铺Logo
	public static final String changeShopMessage = mBaseUrl + "controller=shopapi&action=modifyShopInfo"; // 修改店铺信息
	public static final String getGoodsShareDetails = mBaseUrl + "controller=goodsapi&action=getShareGoodsPage"; // 获取商品的分享连接
	public static final String getShopSetting = mBaseUrl + "controller=shopapi&action=getShopSettings"; // 获取店铺设置
	public static final String shopMainDetails = mBaseUrl + "controller=shopapi&action=getShopHomePage"; // 店铺首页
	public static final String shopMainGoodsList = mBaseUrl + "controller=shopapi&action=getShopGoodsList"; // 店铺商品列表
	public static final String shopMainSetting = mBaseUrl + "controller=shopapi&action=shopSettings"; // 店铺设置


	
	public static final String circlePpsInfo = mBaseUrl2+"controller=theapi&action=partf_ppslist"; // 品牌详情
	public static final String circleIntroduce = mBaseUrl2+"controller=theapi&action=gds_article_content"; // 代理规划
	public static final String circleTotalRevenue = mBaseUrl2+"controller=theapi&action=partf_zsy"; // 合伙人总收益
	public static final String circlePllmsInfo = mBaseUrl2+"controller=theapi&action=partf_pplmslist"; // 陪聊联盟详情
	public static final String circleGdsApply = mBaseUrl2+"controller=theapi&action=gds_add"; // 申请合伙人
	public static final String circlePllmsFanslist = mBaseUrl2+"controller=theapi&action=partf_pplist"; // 粉丝列表
	public static final String circlePllmsBrandlist = mBaseUrl2+"controller=theapi&action=partf_ppsylist"; // 品牌列表
	public static final String circlePpsFanslist = mBaseUrl2+"controller=theapi&action=pgbs_fs"; // 粉丝列表
	public static final String circlePpsGoodsznum = mBaseUrl2+"controller=theapi&action=pgbs_good"; // 商品数量
	public static final String circleGdsInfo = mBaseUrl2+"controller=theapi&action=partf_gdslist"; // 代理信息

	
	/**
	 * 修改密码接口
	 */
	public static final String changePayPassword = mBaseUrl + "controller=theapi&action=edit_balance_password";

	public static final String afterSaleDetail = mBaseUrl2 + "controller=theapi&action=refunds_detail";
	public static final String appealAfterSale = mBaseUrl2 + "controller=theapi&action=refunds_update";
	public static final String myCommission = mBaseUrl2 + "controller=ucenter&action=recommend_commission";
	public static final String buyRightNow = mBaseUrl2 + "controller=theapi&action=cart2";

	public static final String myUserInfo = mBaseUrl2 + "controller=theapi&action=userinfo";
	public static final String createOrder = mBaseUrl2 + "controller=theapi&action=cart3";

	public static final String outLogin = mBaseUrl2 + "controller=theapi&action=logout";

	public static final String updateOrder = mBaseUrl + "controller=goodsapi&action=changeOrder"; // 配送订单
	public static final String clearCart = mBaseUrl + "controller=goodsapi&action=clearCart"; // 清空购物车

	public static final String shopAfterSaleHandle = mBaseUrl + "controller=shopapi&action=refundment_update"; // 处理售后订单
	public static final String shopAfterSaleList = mBaseUrl + "controller=shopapi&action=getRefundmentList"; // 获取售后订单列表
	public static final String shopAfterSaleDetail = mBaseUrl + "controller=shopapi&action=refundment_show"; // 售后详情
	public static final String shopDataAnalyze = mBaseUrl + "controller=shopapi&action=getShopDataAnalysis"; // 数据分析
	public static final String shopProfitData = mBaseUrl + "controller=shopapi&action=getShopOrderRevenue"; // 商家利润数据

	public static final String shopGoodsPutaway = mBaseUrl + "controller=shopapi&action=modifyGoodsStatus";
	public static final String shopGoodsDelete = mBaseUrl + "controller=shopapi&action=delGoods";
	public static final String getShopGoodsDetails = mBaseUrl + "controller=shopapi&action=getGoodsInfo";
	public static final String addEditGoods = mBaseUrl + "controller=shopapi&action=addOrModifyGoods";
	public static final String getGoodsList = mBaseUrl2 + "controller=theapi&action=goods_list";
	/**
	 * Main-host goodsapi goods detail. getGoodsDetailsData reaches the mall's theapi action=goods
	 * and getShopGoodsDetails reaches shopapi getGoodsInfo, so three different goods-detail routes
	 * exist.
	 */
	public static final String getGoodsDetails = mBaseUrl + "controller=goodsapi&action=getGoodsDetail";

	public static final String getReceiveCouponListData = mBaseUrl2 + "controller=theapi&action=ticket"; // 获取领取优惠券列表
	public static final String getMycouponList = mBaseUrl2 + "controller=theapi&action=my_ticket"; // 获取我的优惠券列表
	public static final String getNewgoodsGoodsList = mBaseUrl2 + "controller=theapi&action=new_goods"; // 获取新品商品列表
	public static final String getGoodsClassifyListData = mBaseUrl2 + "controller=theapi&action=categoryList"; // 获取商品分类listdata
	public static final String getShopmallHomeBannerList = mBaseUrl2 + "controller=theapi&action=bannerlist"; // 商城首页轮播图
	public static final String getAdvertisementData = mBaseUrl2 + "controller=theapi&action=ad"; // 广告数据
	public static final String shopClassifyList = mBaseUrl + "controller=shopapi&action=getShopCategoryList";
	public static final String shopClassifyDelete = mBaseUrl + "controller=shopapi&action=delShopCategory";
	public static final String shopClassifyEdit = mBaseUrl + "controller=shopapi&action=saveShopCategory";

	/**
	 * Same address as MAIN_FIND_MORE, both using action=exceptCartGoodsAjax on the mall host.
	 */
	public static final String excludeCartNoSettlementGoods = mBaseUrl2 + "controller=theapi&action=exceptCartGoodsAjax";

	public static final String deleteCartGoods = mBaseUrl2 + "controller=theapi&action=removeCart";

	/**
	 * Differs from MyCartList only in letter case. This one is main-host goodsapi getCartlist, and
	 * MyCartList is mall theapi cart_list, so a case slip silently switches server and response.
	 */
	public static final String myCartList = mBaseUrl + "controller=goodsapi&action=getCartlist";
	/**
	 * Identical to deleteCartGoods, both using action=removeCart on the mall host.
	 */
	public static final String outMyCart = mBaseUrl2 + "controller=theapi&action=removeCart";
	public static final String isSetPayPassword = mBaseUrl + "controller=goodsapi&action=gopay";
	public static final String moneyToBank = mBaseUrl2 + "controller=ucenter&action=recommend_withdraw_act";
	public static final String goodsTrade = mBaseUrl + "controller=memberapi&action=getComeGoOrderGoodsData";
	public static final String calculateFee = mBaseUrl2 + "controller=theapi&action=order_delivery";
	public static final String traceInfo = mBaseUrl2 + "controller=theapi&action=courier_bird"; // 物流跟踪

	/**
	 * Eleven labels at indices 0 to 10. Any caller that looks a label up by position depends on
	 * this order, so append new labels rather than inserting them. final fixes only the array
	 * reference, and the elements can still be assigned at runtime.
	 */
	public static final String[] strings = { "出差", "业务", "薪资", "社保(保险)", "福利", "公摊", "交通", "补助", "伙食", "其他",
			"办公" };
	/**
	 * Ten labels at indices 0 to 9. This field is not final, so both the reference and the
	 * elements can be replaced at runtime, and readers see whatever value was assigned last.
	 */
	public static String[] strs = { "充值", "提现", "余额支付", "退款", "分销佣金", "充值奖励", "订单结算", "佣金结算", "余额转账",
			"接收余额转账" };

	public static final String getFlashsaleTimelistdata = mBaseUrl2 + "controller=theapi&action=times_qianggou";
	public static final String getFlashSaleGoodsList = mBaseUrl2 + "controller=theapi&action=qianggoods";

	public static final String getIntegralExchangeGoodsList = mBaseUrl2 + "controller=theapi&action=costpoint"; // 积分兑换商品列表
	public static final String getIntegralLogList = mBaseUrl2 + "controller=theapi&action=PointLog"; // 积分记录
	public static final String getIntegralRuleData = mBaseUrl2 + "controller=theapi&action=integralrule"; // 积分规则
	public static final String getIntegralcashDuihuanjiluList = mBaseUrl2 + "controller=theapi&action=userPointExchange"; // 积分兑换记录

	public static final String memberBuy = mBaseUrl2 + "controller=theapi&action=groupUpGrade"; // 会员升级
	public static final String memberGroupList = mBaseUrl2 + "controller=theapi&action=user_group_list"; // 会员等级列表
	public static final String memberXufei = mBaseUrl2 + "controller=theapi&action=renewVIP"; // 会员续费

	public static final String goodsShareWriteRecord = mBaseUrl2 + "controller=theapi&action=share_log";

	/**
	 * Share-link template. The segment after "id/" is the text held in
	 * dynamicShareLinkIdPlaceholder, and the link ends in "userid/", ready for a user id to be
	 * appended. For example, putting 42 in place of the placeholder and appending 7 gives
	 * ".../id/42/page/1/userid/7".
	 */
	public static final String dynamicShareLink = mBaseUrl2DomainName + "conpeopleapi/index/id/xx/page/1/userid/";
	/**
	 * Must match the placeholder segment inside dynamicShareLink exactly. String.replace swaps
	 * every occurrence, so these two letters should appear nowhere else in the link.
	 */
	public static final String dynamicShareLinkIdPlaceholder = "xx";
	public static final String dynamicInfo = mBaseUrl2 + "controller=conpeopleapi&action=dynamic_details";

	public static final String myGetTelCode = mBaseUrl2 + "controller=simple&action=_sendMobileCode";

	public static final String myUserHeadiconUp = mBaseUrl2 + "controller=theapi&action=user_ico_upload";

	public static final String myUpdateUserInfo = mBaseUrl2 + "controller=theapi&action=edit_uinfo";

	public static final String myUpdatePwd = mBaseUrl2 + "controller=theapi&action=password_edit";

	/**
	 * Same action, edit_balance_password, as changePayPassword, but sent to the mall host.
	 * changePayPassword uses mBaseUrl and so reaches the main host.
	 */
	public static final String myUpdatePayPwd = mBaseUrl2 + "controller=theapi&action=edit_balance_password";

	public static final String myReg = mBaseUrl2 + "controller=theapi&action=regist";
	public static final String getGuessYouloveGoodsList = mBaseUrl2 + "controller=theapi&action=like_goods_list";

	public static final String ADDRESS_LIST = mBaseUrl2 + "controller=theapi&action=address_list";
	public static final String ADDRESS_ADD = mBaseUrl2 + "controller=theapi&action=add_address";
	public static final String ADDRESS_DELETE = mBaseUrl2 + "controller=theapi&action=del_address";

	public static final String cancelMyOrder = mBaseUrl2 + "controller=theapi&action=order_status";
	/**
	 * Same address as cancelMyOrder, both using action=order_status. Cancelling and confirming
	 * receipt can only differ in the parameters sent with the request.
	 */
	public static final String sureGetMyOrder = mBaseUrl2 + "controller=theapi&action=order_status";
	public static final String deliveryMyOrder = mBaseUrl + "controller=shopapi&action=order_delivery_doc";

	public static final String questionList = mBaseUrl + "controller=memberapi&action=getHelpList";
	public static final String questionDetail = mBaseUrl + "controller=memberapi&action=getHelpDetail";
	public static final String aboutUs = mBaseUrl + "controller=memberapi&action=getAbout";

	public static final String evaluatePictureUp = mBaseUrl2 + "controller=ucenter&action=comment_img_upload";
	public static final String afterSaleList = mBaseUrl2 + "controller=theapi&action=refunds_list";

	public static final String cancelAfterSale = mBaseUrl2 + "controller=theapi&action=refunds_del";

	/**
	 * Same action, balance_password, as Verify_Pay, but on the mall host. Verify_Pay is built on
	 * mBaseUrl and reaches the main host.
	 */
	public static final String checkPaypwd = mBaseUrl2 + "controller=theapi&action=balance_password";
	public static final String getGroupList = mBaseUrl2 + "controller=theapi3&action=getAssembles";
	public static final String getGroupGoodsData = mBaseUrl2 + "controller=theapi3&action=assemblesGoodsDetail"; // 拼团商品详情
	public static final String exchangeGoods = mBaseUrl2 + "controller=theapi3&action=exchangeGoods"; // 兑换商品
	/**
	 * areaBaseUrl has no trailing slash and every area path starts with one, giving exactly one
	 * separator. The area constants sit after areaBaseUrl is declared, as the forward-reference
	 * rule requires.
	 */
	public static final String getAccreditList = areaBaseUrl + "/mobile/authUser/listAuthUser.do";

	public static final String getControlList = areaBaseUrl + "/mobile/getModelDeviceCommands.do";
	public static final String pushLogin = areaBaseUrl + "/mobile/addUserMobileInfo.do";
	public static final String pushExit = areaBaseUrl + "/mobile/exitClearanceUserDevice.do";
	public static final String getHistoryList = areaBaseUrl + "/mobile/getDeviceRecord.do";

	public static final String switchButton = areaBaseUrl + "/SecondUser/personalUserCommand.do";
	public static final String getBlackList = mBaseUrl + "controller=memberapi&action=getBlackList";
	public static final String getShareMy = mBaseUrl + "controller=shopapi&action=getGoodsShareList";
	public static final String getBankList = mBaseUrl + "/linkBankCard/getAllBankCard.do"; // 获取所有银行
	public static final String bank_handler = mBaseUrl + "/linkBankCard/zwhBankCardBind.do"; // 银行绑定
	/**
	 * Ends with an empty bankCard parameter, so the caller appends the card number directly after
	 * the '='. No other separator is added.
	 */
	public static final String check_bank = mBaseUrl + "/bankCard/getBankInfo.do?bankCard=";
	/**
	 * 设置代付接口
	 */
	public static final String setBuckle = mBaseUrl + "/AutomaticDeposit/setPerstoreRules.do";
	public static final String getBuckleList = mBaseUrl + "/prestore/getPrestoreBillByRule.do";
	/**
	 * Differs from Deal_Record only in letter case, and the two point to different actions.
	 * Deal_Record calls getAccountFlowByChangeTypeAndRule, while this one calls
	 * getAccountFlowByChangeType.
	 */
	public static final String deal_record = mBaseUrl + "/accountFlow/getAccountFlowByChangeType.do";

	public static final String getBuckle = mBaseUrl + "/AutomaticDeposit/getPerstoreRulesByIds.do";
	public static final String updateBuckle = mBaseUrl + "/AutomaticDeposit/updatePerstoreRules.do";
	public static final String cancelBuckle = mBaseUrl + "/AutomaticDeposit/deletePerstoreRules.do";
	public static final String check_pay_password = mBaseUrl + "/ZWH/checkPayPassword.do";
	public static final String set_pay_password = mBaseUrl + "/ZWH/setPayPassword.do";
	public static final String update_pay_password = mBaseUrl + "/ZWH/updatePayPassword.do";
	public static final String cancelwithdrawAppeal = mBaseUrl + "controller=memberapi&action=cancelWithdraw";

	public static final String withdrawMyMoney = mBaseUrl + "controller=memberapi&action=withdrawPage";
	public static final String withdrawAppealList = mBaseUrl + "controller=memberapi&action=getWithdrawList";
	public static final String withdrawAppealMoney = mBaseUrl + "controller=memberapi&action=applyWithdraw";


	/**
	 * Turns a stored image reference into a loadable address in three cases. A null or empty input
	 * gives "". Input starting with "http" is returned unchanged. Anything else is appended to
	 * imgBaseUrl. The result is never null, so callers can pass it straight on without a null
	 * check.
	 */
	public static String getCompleteImageUrl(String accountInfoImg) {
		// TextUtils.isEmpty is true for both null and a zero-length string, so startsWith below
		// never runs on null. A string of spaces is not empty and falls through to the
		// relative-path branch.
		if (TextUtils.isEmpty(accountInfoImg)) {
			return "";
		} else {
			// A case-sensitive test on the first four characters. Both http and https addresses
			// pass, an uppercase "HTTP" prefix does not, and a relative path that happens to begin
			// with these letters is also returned unchanged.
			if (accountInfoImg.startsWith("http")) {
				return accountInfoImg;
			} else {// 相对路径拼接客户端图片地址
				// Plain concatenation with no cleanup. For example, "upload/a.jpg" becomes
				// imgBaseUrl followed by "upload/a.jpg", while "/upload/a.jpg" would leave two
				// slashes after the host.
				return imgBaseUrl + accountInfoImg;
			}
		}

	}
}
