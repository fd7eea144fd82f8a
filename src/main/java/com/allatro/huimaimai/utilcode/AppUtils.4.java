package com.allatro.huimaimai.utilcode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.SaleIndexActivity;
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.model.CountBaseData;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.model.KFData;
import com.allatro.huimaimai.model.WXShareCardData;
import com.allatro.huimaimai.model.WXShareUrlData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utils.UserUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class AppUtils {

	/**
	 * Every show method overwrites this one field, so the click handlers of all dialogs from one
	 * instance act on whichever dialog was shown last; use a separate instance when two dialogs
	 * may be open at once.
	 */
	Dialog dialog = null;

	// 点回调，点击左边按钮
	public interface DialogCancelCallBack {
		void callBack();
	}

	// 点回调，点击右边按钮
	public interface DialogCallBack {
		void callBack();
	}

	/**
	 * 显示标题、内容、二按钮、包括回调
	 * 
	 * @param context
	 * @param title
	 * @param content
	 * @param btn01
	 * @param btn02
	 * @return
	 */
	public Dialog showDialogTitleAndContentAndTwoBtnAndTwoCallback(final Context context,
			final DialogCancelCallBack dialogCancelCallBack, final DialogCallBack dialogCallBack, String title,
			String content, String btn01, String btn02, boolean centerContent) {
		View view = UiUtils.getView(context, R.layout.dialog_title_and_content_two_btn);

		((TextView) view.findViewById(R.id.txtTitle)).setText(title);
		((TextView) view.findViewById(R.id.txtContent)).setText(content);

		// When false the layout's own gravity stays in place.
		if (centerContent) {
			((TextView) view.findViewById(R.id.txtContent)).setGravity(Gravity.CENTER_HORIZONTAL);
		}

		// An empty label keeps the text defined in the layout.
		if (!TextUtils.isEmpty(btn01)) {
			((TextView) view.findViewById(R.id.txt01)).setText(btn01);
		}
		if (!TextUtils.isEmpty(btn02)) {
			((TextView) view.findViewById(R.id.txt02)).setText(btn02);
		}

		// The isShowing check makes a second tap after dismissal do nothing, so the callback runs
		// at most once, and always after the dialog is closed.
		view.findViewById(R.id.txt01).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCancelCallBack != null) {
                    dialogCancelCallBack.callBack();
                }
            }
        });
		view.findViewById(R.id.txt02).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });

		// The listeners read the field when clicked, not when created, so assigning it after they
		// are set is enough for them to see this dialog.
		dialog = UiUtils.getDialogAndShow(context, view, true);
		return dialog;
	}

	/**
	 * 显示标题、内容、一按钮、回调
	 * 
	 * @param context
	 * @param title
	 * @param content
	 * @param btn
	 * @return
	 */
	public Dialog showDialogTitleAndContent(final Context context, final DialogCallBack dialogCallBack, String title,
			String content, String btn, boolean centerContent) {
		View view = UiUtils.getView(context, R.layout.dialog_title_and_content);

		((TextView) view.findViewById(R.id.txtTitle)).setText(title);
		((TextView) view.findViewById(R.id.txtContent)).setText(content);

		if (centerContent) {
			((TextView) view.findViewById(R.id.txtContent)).setGravity(Gravity.CENTER_HORIZONTAL);
		}

		if (!TextUtils.isEmpty(btn)) {
			((TextView) view.findViewById(R.id.txt)).setText(btn);
		}

		view.findViewById(R.id.txt).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });

		dialog = UiUtils.getDialogAndShow(context, view, true);
		return dialog;
	}
	
	public Dialog showDialogTitleAndContent(final Context context, final DialogCallBack dialogCallBack, String title,
			String content, String btn){
		return showDialogTitleAndContent(context, dialogCallBack, title, content, btn, false);
	}

	public Dialog showDialogTitleAndContent(final Context context, final DialogCallBack dialogCallBack, String title,
			String content) {
		// Passing "" keeps the button label from the layout.
		return showDialogTitleAndContent(context, dialogCallBack, title, content, "", false);
	}

	/**
	 * 显示仅有内容和一按钮
	 * 
	 * @param context
	 * @param dialogCallBack
	 * @param content
	 * @param btn
	 * @return
	 */
	public Dialog showDialogJustContent(final Context context, final DialogCallBack dialogCallBack,
			String content, String btn) {
		View view = UiUtils.getView(context, R.layout.dialog_just_content);

		((TextView) view.findViewById(R.id.txtContent)).setText(content);

		if (!TextUtils.isEmpty(btn)) {
			((TextView) view.findViewById(R.id.txt)).setText(btn);
		}

		view.findViewById(R.id.txt).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });

		dialog = UiUtils.getDialogAndShow(context, view, true);
		return dialog;
	}

	/**
	 * 显示控销管理规定
	 * @param context
	 * @param dialogCallBack
	 * @param goodsDetailsData
     * @return
     */
	public Dialog showDialogControlArea(final Context context,final DialogCallBack dialogCallBack,
			GoodsDetailsData goodsDetailsData){
		View view = UiUtils.getView(context, R.layout.dialog_control_area);

		setControlAreaLayout(goodsDetailsData, view.findViewById(R.id.layoutControlArea));

		view.findViewById(R.id.txt).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });

		dialog = UiUtils.getDialogAndShow(context, view, true);
		return dialog;
	}

	/**
	 * 显示退出登录的提示框
	 * 
	 * @param context
	 * @return
	 */
	public Dialog showDialogLoginOutAsk(final Context context) {
		View view = UiUtils.getView(context, R.layout.dialog_login_out_ask);

		view.findViewById(R.id.txt01).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });

		view.findViewById(R.id.txt02).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

		dialog = UiUtils.getDialogAndShow(context, view, false);
		return dialog;
	}

	public Dialog showDialogOrderConfirm(final Context context, String img,
			final DialogCallBack dialogCallBack) {
		View view = UiUtils.getView(context, R.layout.dialog_order_confirm);

		ImageUtils.show(context, img, (ImageView) view.findViewById(R.id.img));

		view.findViewById(R.id.txt01).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
		view.findViewById(R.id.txt02).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });

		dialog = UiUtils.getDialogAndShow(context, view, false);
		return dialog;
	}
	
	//微信授权后提交信息提示
	public Dialog showDialogWxAuthSubmitTips(final Context context, final DialogCallBack dialogCallBack){
		View view = UiUtils.getView(context, R.layout.dialog_wx_auth_submit_tips);

		view.findViewById(R.id.txt01).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
		view.findViewById(R.id.txt02).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });

		dialog = UiUtils.getDialogAndShow(context, view, false);

		return dialog;
	}
	/**
	 * 标题、左右按钮和回调
	 * @param context
	 * @param title
	 * @param leftBtnName
	 * @param rightBtnName
	 * @param dialogCallBack
     * @return
     */
	public Dialog showDialogYesAndNo(final Context context, String title, String leftBtnName,
                                      String rightBtnName, final DialogCallBack dialogCallBack){
		View view = UiUtils.getView(context, R.layout.dialog_yes_and_no);
		((TextView)view.findViewById(R.id.txtTitle)).setText(title);
		if (!TextUtils.isEmpty(leftBtnName)) {
			((TextView) view.findViewById(R.id.txt01)).setText(leftBtnName);
		}
		if (!TextUtils.isEmpty(rightBtnName)) {
			((TextView) view.findViewById(R.id.txt02)).setText(rightBtnName);
		}
		view.findViewById(R.id.txt01).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
		view.findViewById(R.id.txt02).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });

		dialog = UiUtils.getDialogAndShow(context, view, false);
		return dialog;
	}
	public Dialog showDialogYesAndNo(final Context context, String title, final DialogCallBack dialogCallBack){
		// Empty names keep both button labels from the layout.
		return showDialogYesAndNo(context,title,"","",dialogCallBack);
	}


	/**
	 * 友盟统计部分
	 **/
	public static void umengWxShareGoods(Context context, String skuId, String goodsName, String source) {
		// If any of the three fields is empty, the Umeng event is skipped entirely instead of
		// being sent with gaps.
		if (TextUtils.isEmpty(skuId) || TextUtils.isEmpty(goodsName) || TextUtils.isEmpty(source)) {
			return;
		}

		Map<String, Object> map = new Param().add("sku_id", skuId).add("sku_name", goodsName)
				.add("store_id", UserUtil.getUserSN_R(context)).add("store_name", AppUtils.getShopName(context))
				.add("source", source).get();
		MobclickAgent.onEventObject(context, "click_shareEarn_goods", map);
	}

	/**
	 * wx APP分享的部分
	 **/
	public static void shareWxUrl(final Context context, final WXShareUrlData wxShareUrlData, final boolean isPy) {
		// An image address that is literally the text "null" is treated the same as an empty one.
		if (TextUtils.isEmpty(wxShareUrlData.getShareImage()) || wxShareUrlData.getShareImage().equals("null")) {
			UiUtils.toast(context, "分享到微信的图片为空");
			return;
		}

		// 子线程中获取图片
		(new Thread(() -> {
			try {
				// 获取图片
				Bitmap bmp = Glide.with(context).asBitmap().load(wxShareUrlData.getShareImage()).override(50, 50).submit().get();

				// 初始化WXWebpageObject，填写url
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = wxShareUrlData.getSharePath();
				// 用WXWebpageObject对象初始化一个WXMediaMessage对象
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = wxShareUrlData.getTitle();
				msg.description = wxShareUrlData.getTitle();
				msg.thumbData = ImageUtils.bitmapToByteArray(bmp);
				// 构造一个Req
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// transaction用于唯一标识一个请求
				req.transaction = "webpage";
				req.message = msg;
				// true shares to the timeline, false to a single chat.
				req.scene = isPy ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
				// 调用api接口发送数据到微信
				IWXAPI api = MApplication.getInstance().getWxApi(false);
				api.sendReq(req);
			} catch (Exception e) {
				LogUtils.show(e);
			}
		})).start();
	}

	public static void shareWxTxt(Context context, String fxText) {
		if (TextUtils.isEmpty(fxText)) {
			UiUtils.toast(context, "分享到微信的文本为空");
			return;
		}
		
		try{
			// 用文字初始化WXTextObject对象
			WXTextObject textObj = new WXTextObject();
			textObj.text = fxText;
			// 用WXTextObject对象初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			// 发送文本类型的消息时，title字段不起作用
			msg.description = fxText;
			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = "text";
			req.message = msg;
			// Text is always sent to a single chat, never the timeline, and runs on the calling
			// thread.
			req.scene = SendMessageToWX.Req.WXSceneSession;
			// 调用api接口，发送数据到微信
			IWXAPI api = MApplication.getInstance().getWxApi(true);
			api.sendReq(req);
		}catch (Exception e){
			LogUtils.show(e);
		}
	}

	/**
	 * @param isRelease 是否是正式版的appID
	 */
	public static void shareWxMiniProgramsWithBitmap(Context context, String path, String title,
			Bitmap bitmap, boolean isRelease) {
		// The mini program id here follows isRelease, while the program type below follows
		// Constants.isReleaseUrl(); the two are chosen separately.
		String ghID = "YOUR_TEST_MINI_PROGRAM_ID";
		if (isRelease) {
			ghID = "YOUR_RELEASE_MINI_PROGRAM_ID";
		}

		// 快照分享
		try {
			LogUtils.show("小程序链接：" + path);
			// 初始化一个WXMiniProgramObject，填写xcx路径
			WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
			// 兼容低版本的网页链接
			miniProgramObj.webpageUrl = "http://www.qq.com";
			// 正式版:0，测试版:1，预览版:2
			miniProgramObj.miniprogramType = Constants.isReleaseUrl() ? WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
					: WXMiniProgramObject.MINIPTOGRAM_TYPE_PREVIEW;
			// 小程序原始id
			miniProgramObj.userName = ghID;
			miniProgramObj.path = path;
			// 用WXMiniProgramObject对象初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
			// 小程序消息title
			msg.title = title;
			// 小程序消息desc
			msg.description = title;
			// 小程序消息封面图片，小于128k
			msg.thumbData = ImageUtils.bitmapToByteArray(bitmap);
			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = "miniProgram";
			req.message = msg;
			// 目前只支持会话
			req.scene = SendMessageToWX.Req.WXSceneSession;
			// 调用api接口，发送数据到微信
			IWXAPI api = MApplication.getInstance().getWxApi(true);
			api.sendReq(req);
		} catch (Exception e) {
			LogUtils.show(e);
		}

	}

	/**
	 * 分享小程序卡片
	 **/
	public static void shareWxMiniPrograms(final Context context, final WXShareCardData wxShareCardData) {
		if (TextUtils.isEmpty(wxShareCardData.getShareImage()) || wxShareCardData.getShareImage().equals("null")) {
			UiUtils.toast(context, "分享到微信的图片为空");
			return;
		}

		// 子线程中获取图片
		(new Thread(() -> {
			try {
				// 获取图片
				Bitmap bmp = Glide.with(context).asBitmap().load(wxShareCardData.getShareImage()).override(500, 500).submit().get();
				String path = wxShareCardData.getSharePath();
				LogUtils.show("小程序链接：" + path);
				// 初始化一个WXMiniProgramObject，填写xcx路径
				WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
				// 兼容低版本的网页链接
				miniProgramObj.webpageUrl = "http://www.qq.com";
				// 正式版:0，测试版:1，预览版:2
				miniProgramObj.miniprogramType = Constants.isReleaseUrl() ? WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
						: WXMiniProgramObject.MINIPTOGRAM_TYPE_PREVIEW;
				// 小程序原始id
				miniProgramObj.userName = wxShareCardData.getGhID();
				miniProgramObj.path = path;
				// 用WXMiniProgramObject对象初始化一个WXMediaMessage对象
				WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
				// 小程序消息title
				msg.title = wxShareCardData.getTitle();
				// 小程序消息desc
				msg.description = wxShareCardData.getTitle();
				// 小程序消息封面图片，小于128k
				msg.thumbData = ImageUtils.bitmapToByteArray(bmp);
				// 构造一个Req
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = "miniProgram";
				req.message = msg;
				// 目前只支持会话
				req.scene = SendMessageToWX.Req.WXSceneSession;
				// 调用api接口，发送数据到微信
				IWXAPI api = MApplication.getInstance().getWxApi(true);
				api.sendReq(req);
			} catch (Exception e) {
				LogUtils.show(e);
			}
		})).start();
	}

	public static void shareWxMiniPrograms(final Context context, String path, String title,
										   String imgUrl, boolean isRelease) {
		String ghID = "YOUR_TEST_MINI_PROGRAM_ID";
		if (isRelease) {
			ghID = "YOUR_RELEASE_MINI_PROGRAM_ID";
		}

		// The card image is loaded later on a worker thread by the overload this calls.
		shareWxMiniPrograms(context, new WXShareCardData(ghID, path, title, imgUrl));
	}

	/**
	 * 通过微信分享图片
	 */
	public static void shareWxImage(final Context context, final Bitmap bmp, boolean isPY) {
		// With no WeChat API available, the share is dropped silently.
		IWXAPI api = MApplication.getInstance().getWxApi(false);
		if (api == null) {
			return;
		}

		WXImageObject imageObject = new WXImageObject(bmp);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imageObject;

		////设置缩略图
		final Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
		msg.thumbData = ImageUtils.bitmapToByteArray(thumbBmp);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Adding the time gives each image share its own transaction. The other share methods
		// reuse a fixed string, so replies to two shares of the same kind cannot be told apart.
		req.transaction = "img" + System.currentTimeMillis();
		req.message = msg;
		req.scene = isPY ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	/**
	 * 通过微信分享控件的view
	 */
	public static void shareWxImage(final Context context, View view, boolean isPY) {
		// The view must already be laid out, because a zero width or height makes createBitmap
		// throw. RGB_565 has no alpha, so see-through areas of the view come out black.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);

		shareWxImage(context,bitmap,isPY);
	}

	/**
	 * This overload calls Glide's blocking get() on the calling thread, so it must be called from
	 * a background thread, never from the main thread.
	 */
	public static void shareWxImage(final Context context, final String imgUrl, boolean isPY) {
		if (TextUtils.isEmpty(imgUrl) || imgUrl.equals("null")) {
			return;
		}
		try {
			// 获取图片
			Bitmap bmp = Glide.with(context).asBitmap().load(imgUrl).submit().get();
			shareWxImage(context, bmp, isPY);
		} catch (Exception e) {
			LogUtils.show(e);
		}
	}

	/**
	 * 访问统计
	 */
	public void countAction(final Context context, final int countType, final CountBaseData countBaseData) {
		MethodUtils methodUtils = new MethodUtils();
		methodUtils.getIPWithWeb(context, ip -> {
			// Nothing is sent for a user without an SN. This check runs only after the IP lookup
			// has finished.
			if (TextUtils.isEmpty(UserUtil.getUserSN_R(context))) {
				return;
			}

			countBaseData.setBaseInfo(MethodUtils.getTime(), UserUtil.getUserSN_R(context),
					AppUtils.getMemberTypeDesc(context), String.valueOf(VersionUtils.getVersionCode(context)), ip,
					android.os.Build.MODEL, String.format("Android %s", Build.VERSION.RELEASE));
			
			Map<String, Object> dataMap = new HashMap<>();
			dataMap.put("type", countType);
			dataMap.put("data", MethodUtils.toJsonStr(countBaseData));

			// Release builds post to the separate count server, and other builds post to the
			// general socket address.
			HttpUtils httpUtils = new HttpUtils(context, (Constants.isReleaseUrl() ? Constants.SOCKET_URL_COUNT : Constants.SOCKET_URL) + PersonalAccessor.AppAccess, null,
					new HttpUtils.JsonCallBack() {
						@Override
						public void getJsonCallBack(String jsonResult) {
							try {
								// 只解析返回结果，不做处理
								new JSONObject(jsonResult);
							} catch (Exception e) {
								LogUtils.show(e);
							}
						}

						@Override
						public void getError() {

						}
					});
			httpUtils.enqueueJson(dataMap, 2);
		});
	}

	/**
	 * 获取openid
	 **/
	public void getOpenId(final Context context) {
		Map<String, Object> map = new HashMap<>();
		map.put("token", "已在头部");
		HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetHuiXiaoDianOpenid, null, new HttpUtils.JsonCallBack() {
			@Override
			public void getJsonCallBack(String jsonResult) {
				try {
					JSONObject jsonObject = new JSONObject(jsonResult);
					String code = jsonObject.optString("code", "");

					// Only code "1" counts as bound. An empty data field still opens
					// SaleIndexActivity but keeps any openid stored earlier. Any other code,
					// including a missing one, asks for WeChat login.
					if (code.equals("1")) {
						String openid = jsonObject.optString("data", "");
						if (!TextUtils.isEmpty(openid)) {
							SharedPreferencesUtils.putString(context, "openid", openid);
						}
						LogUtils.show("服务器已经绑定有openid");
						// No FLAG_ACTIVITY_NEW_TASK is added, so the context passed in should be
						// an Activity.
						context.startActivity(new Intent(context, SaleIndexActivity.class));
					} else {
						showWXDialog(context);
					}
				} catch (Exception e) {
					LogUtils.show(e);
				}
			}

			@Override
			public void getError() {

			}
		});
		httpUtils.enqueueJson(map, 2);
	}

	/**
	 * 显示微信登录提示对话框
	 **/
	private void showWXDialog(final Context context) {
		// A fresh instance keeps this login dialog out of the dialog field of the caller's
		// instance.
		AppUtils appUtils = new AppUtils();
		appUtils.showDialogWXLogin(context, new DialogCallBack() {
			@Override
			public void callBack() {
                regToXCX(context);
			}
		}, true);
	}
	
	public static void regToXCX(Context context) {
		IWXAPI api = MApplication.getInstance().getWxApi(true);
		// With no WeChat API available, the launch is dropped silently.
		if (api == null) {
			return;
		}
		
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = "YOUR_RELEASE_MINI_PROGRAM_ID"; // 小程序原始id
		String pagePath = "pages/appBindOpenid/appBindOpenidMain?userSN=" + UserUtil.getUserSN_R(context);
		// The token is appended only after pagePath is built, so the log line below never prints
		// it. Both values go into the path unescaped.
		req.path = pagePath + "&token=" + UserUtil.getUserToken(context);                  // 小程序页面路径;
		LogUtils.show("小程序授权登录："+pagePath);
		req.miniprogramType = Constants.isReleaseUrl() ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
				: WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_PREVIEW;// 正式版:0，测试版:1，预览版:2

		api.sendReq(req);
	}

	/**
	 * Send errors are both logged and shown to the user with the exception text.
	 */
	public static void safeSendMiniProgramReq(Context context, IWXAPI api, WXLaunchMiniProgram.Req req) {
		try {
			api.sendReq(req);
		} catch (Exception e) {
			LogUtils.show("跳转小程序失败：" + e.toString());
			UiUtils.toast(context, "跳转小程序失败，原因：" + e.toString());
		}
	}
	
	/**
	 * 微信APP授权
	 **/
	@SuppressWarnings("unused")
	private void regToWx(Context context) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
		api.registerApp("YOUR_WX_APP_ID");
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_login";
		api.sendReq(req);
	}

	/**
	 * 查询客服信息
	 **/
	public static void loadKFInfo(final Context context,String userSN, int subUserId, int id, int type,
                                   final KFCallBack kfCallBack) {
		Map<String, Object> map = new HashMap<>();
		// Type "1" means no seller SN was given; "2" means one was given, and only then is UserSN
		// sent.
		map.put("Type", TextUtils.isEmpty(userSN) ? "1" : "2");
		if (!TextUtils.isEmpty(userSN)) {
			map.put("UserSN", userSN);
		}
		map.put("UserSN_R", UserUtil.getUserSN_R(context));
		//客服id
		map.put("customerServiceId", subUserId);
		//商品id
		map.put("proId", id);
		//服务类型
		map.put("serviceType", type);

		HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.RGetPlatFormCustomerServiceConfig, null, new HttpUtils.JsonCallBack() {
			@Override
			public void getJsonCallBack(String jsonResult) {
				try {
					JSONObject jsonObject = new JSONObject(jsonResult);
					String code = jsonObject.optString("code", "");
					if (code.equals("1")) {
						Gson gson = new Gson();
						// Gson returns null for an empty data string, so the callback can receive
						// a null KFData.
						KFData kfData = gson.fromJson(jsonObject.optString("data", ""),
								new TypeToken<KFData>() {
								}.getType());
						if (kfCallBack != null) {
							kfCallBack.callback(kfData);
						}
					} else {
						// On failure the server's showMsg is shown, which may be an empty toast.
						UiUtils.toast(context, jsonObject.optString("showMsg", ""));
					}
				} catch (Exception e) {
					LogUtils.show(e);
				}
			}

			@Override
			public void getError() {

			}
		});

		httpUtils.enqueueJson(map, 2);
	}


	/**
	 * Called only when the request succeeds with code "1"; errors and bad JSON never reach it.
	 */
	public interface KFCallBack{
		void callback(KFData kfData);
	}
}
