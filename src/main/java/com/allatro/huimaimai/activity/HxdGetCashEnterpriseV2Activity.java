/*
 * Lets the user withdraw available balance to a company account. It loads the withdrawable,
 * reserved and minimum amounts, shows the payout account, and collects an amount, an SMS code and
 * an uploaded invoice file, then posts the withdrawal. onCreate hides every actionable control;
 * loadMoneyData then reveals either the submit path or an error state, based on the withdrawable
 * amount. A FileData delivered to the base activity's event listener is uploaded, and its name and
 * returned URL are kept in fileData and strUploadSuccessUrl. Submission needs both of these
 * together.
 */
package com.allatro.huimaimai.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.FileData;
import com.allatro.huimaimai.model.HxdCashAuthData;
import com.allatro.huimaimai.model.HxdMoneyData;
import com.allatro.huimaimai.model.TicketAttachmentFileListData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.KeyboardUtil;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utilcode.UploadUtils;
import com.allatro.huimaimai.utils.TimeCountDownUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.GetCashGZ02Dialog;
import com.allatro.huimaimai.view.GetCashTaxInfoDialog;
import com.allatro.huimaimai.view.SelectPDFDialog;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提现到企业账户
 */
public class HxdGetCashEnterpriseV2Activity extends BaseFragmentActivity implements
		View.OnClickListener {
	/**
	 * Activity reference used inside the anonymous callbacks, where "this" would be the callback
	 * object.
	 */
	Context context = this;
	/**
	 * Created lazily on the first upload tap and reused afterwards, so repeated taps do not build
	 * new dialogs.
	 */
	SelectPDFDialog selectPDFDialog;
	EditText editText;
	EditText editTextCode;
	/**
	 * Stays null until loadMoneyData succeeds; the "all" button and submit return early while it
	 * is null. getMoney3 is the withdrawable amount, getMoney2 the reserved amount and getMoney1
	 * the single-withdrawal minimum, matching the labels they fill.
	 */
	HxdMoneyData hxdMoneyData;
	/**
	 * Set only inside the upload callback, so it describes a file that already has a server URL;
	 * cleared by the close button.
	 */
	FileData fileData;
	/**
	 * An empty value means no upload has finished; submit and the attachment list both require it
	 * to be non-empty together with fileData.
	 */
	String strUploadSuccessUrl = "";

	/**
	 * Hides the "all" buttons, the upload and SMS sections and both submit buttons, so nothing can
	 * be pressed before the money data arrives and loadMoneyData picks which set to show.
	 */
	void goneLayout() {
		findViewById(R.id.imgGetAllOn).setVisibility(View.GONE);
		findViewById(R.id.imgGetAllOff).setVisibility(View.GONE);
		findViewById(R.id.layoutUploadTax).setVisibility(View.GONE);
		findViewById(R.id.layoutMsg).setVisibility(View.GONE);

		findViewById(R.id.txtSubmitNo).setVisibility(View.GONE);
		findViewById(R.id.txtSubmitYes).setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so the payout account is fetched on first
		// display and again on every return, for example from the account edit screen opened by
		// txtEdit.
		checkAuth();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hxd_get_cash_enterprise_v2);
		UltimateBarX.statusBarOnly(this)
				.fitWindow(false)
				.light(false)
				.apply();
		UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

		goneLayout();
		editText = (EditText) findViewById(R.id.editText);
		editTextCode = (EditText) findViewById(R.id.editTextCode);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Only positive parsable input updates the label. Typing 12.5 refreshes it, while
				// typing 0, clearing the field or entering text that parseAmount turns into 0
				// leaves the last shown value.
				if (!TextUtils.isEmpty(s) && parseAmount(s.toString()) > 0) {
					((TextView) findViewById(R.id.txtTaxMoney)).setText("￥"
							+ MethodUtils.formatNumberKeepZero(s.toString()));
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// With fileData still null this shows the upload hint and hides the file row.
		updateTaxFileUi();
		setEventListener(new BaseFragmentActivity.EventListener() {
			@Override
			public void callback(Object object) {
				// Other event types are ignored; only a picked file triggers an upload.
				if (object instanceof FileData) {
					new UploadUtils(context, ((FileData) object).getPath(),
							new UploadUtils.Callback() {
								@Override
								public void callback(String strUrl) {
									// The file is recorded only when the upload reports a URL, so
									// a previously uploaded file stays in place until a new upload
									// completes.
									fileData = ((FileData) object);
									updateTaxFileUi();
									strUploadSuccessUrl = strUrl;
								}
							});
				}
			}
		});

		loadMoneyData();
		// When the keyboard hides, both inputs lose focus, so no cursor is left in a field the
		// user has moved away from.
		KeyboardUtil.setOnKeyboardListener(new KeyboardUtil.OnKeyboardListener() {
			@Override
			public void onKeyboardShown() {
				LogUtils.show("键盘显示");
			}

			@Override
			public void onKeyboardHidden() {
				LogUtils.show("键盘隐藏");
				editText.clearFocus();
				editTextCode.clearFocus();
			}
		}, findViewById(android.R.id.content));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layoutShowTaxDialog:
			new GetCashTaxInfoDialog(context).init();
			// Applied after opening the dialog to limit rapid repeat taps on the same view.
			MethodUtils.setClickInterval(v);
			break;
		case R.id.txtGZ:
			new GetCashGZ02Dialog(context).init();
			MethodUtils.setClickInterval(v);
			break;
		case R.id.imgTips01:
			new AppUtils().showDialogTitleAndContent(context,null,"预留金额","1、低于预留金额，则不能进行提现\n2、最大提现金额=可提现金额-预留金额","");
			break;
		case R.id.txtEdit:
			startActivity(new Intent(context, HxdGetCashAuthEnterpriseActivity.class));
			break;
		case R.id.imgBack:
			finish();
			break;
		case R.id.txtTopRight:
            // Opens the explanation web page, passing the user token in the query and the area
            // code in the fragment route.
            context.startActivity(new Intent(context, MyWebActivity.class)
                    .putExtra("url",
                            Constants.SOCKET_URL_H5+"/index.html?token="+UserUtil.getUserToken(context)+
                                    "#/myWallet/explanation?type=2&areaCode="+UserUtil.getUserAreaCode(context))
                    .putExtra("REFUND_SERVICE","REFUND_SERVICE"));
			break;
		case R.id.txtPhoneCode:
			// The countdown starts before the request is sent, so the button is disabled at once
			// whether or not the SMS request succeeds.
			countDownMsg((TextView) v);
			sendMsgCode();
			break;
		case R.id.layoutPDFClose://删除文件
			// Only fileData is cleared; because submit also checks fileData, a removed file blocks
			// submission until a new one is uploaded.
			fileData = null;
			updateTaxFileUi();
			break;
		case R.id.imgPDFUpload://上传文件
			// On Android 11 and later, all-files access is required. Without it, the user is sent
			// to the system settings page and must tap upload again after returning.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				if (!Environment.isExternalStorageManager()){
					Intent intent=new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.setData(Uri.parse(String.format("package:%s",getApplicationContext().getPackageName())));
					startActivity(intent);
				}else {
					if (selectPDFDialog == null) {
						selectPDFDialog = new SelectPDFDialog(context);
					}
					selectPDFDialog.init();
				}
			} else {
				// Older versions use runtime read/write permissions, and the picker opens only
				// from the grant callback.
				MethodUtils.requestPermission(context, new String[] {
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE
				}, "上传发票文件，需要读写权限", new MethodUtils.RequestPermissionCallBack() {
					@Override
					public void getCallBack() {
						if (selectPDFDialog == null) {
							selectPDFDialog = new SelectPDFDialog(context);
						}
						selectPDFDialog.init();
					}
				});
			}
			break;
		case R.id.imgGetAllOn:
			if (hxdMoneyData==null) {
				return;
			}
			// Fills the field with the full withdrawable amount, which also triggers the text
			// watcher to update the displayed sum.
			editText.setText(MethodUtils.formatNumber(Double.valueOf(hxdMoneyData.getMoney3())));
			break;
		// Checks run in this order: data loaded, code present, amount present, amount non-zero,
		// amount within withdrawable, invoice uploaded. With 100 withdrawable, entering 150 is
		// rejected as too large, and "abc" is rejected as zero because parseAmount returns 0.
		case R.id.txtSubmitYes:
			if (hxdMoneyData==null) {
				return;
			}
			if (TextUtils.isEmpty(editTextCode.getText().toString())) {
				UiUtils.toast(context, "验证码不能为空");
				return;
			}
			if (TextUtils.isEmpty(editText.getText().toString())) {
				UiUtils.toast(context, "提现金额不能为空，请重新输入");
				return;
			}
			if (parseAmount(editText.getText().toString())==0) {
				UiUtils.toast(context, "提现金额不可为0，请重新输入");
				return;
			}
			if ((parseAmount(editText.getText().toString())>hxdMoneyData.getMoney3())) {
				UiUtils.toast(context, "提现金额超过可提现金额，请重新输入");
				return;
			}
			if (fileData==null||TextUtils.isEmpty(strUploadSuccessUrl)) {
				UiUtils.toast(context,"请上传发票");
				return;
			}
			submitData();
			break;
		default:
			break;
		}
	}

	private void loadMoneyData() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userSN_R", UserUtil.getUserSN_R(context));
		HttpUtils httpUtils = new HttpUtils(context,
				PersonalAccessor.GetCanApplyMoneyByUserSN, null,
				new HttpUtils.JsonCallBack() {
					@Override
					public void getJsonCallBack(String json) {
						try {
							JSONObject object = new JSONObject(json);
							// Any code other than "1" is ignored, leaving the controls hidden by
							// goneLayout; parse failures are only logged.
							if (object.optString("code", "").equals("1")) {
								hxdMoneyData = new Gson().fromJson(
										object.getString("data"),
										new TypeToken<HxdMoneyData>() {
										}.getType());
								((TextView) findViewById(R.id.txtPhone)).setText(UserUtil.getUserName(context));//手机
								((TextView) findViewById(R.id.txt04)).setText(String.format("可提现金额%s(元)", MethodUtils.formatNumber(Double.valueOf(hxdMoneyData.getMoney3()))));
								((TextView) findViewById(R.id.txt03)).setText(String.format("预留金额%s元", MethodUtils.formatNumber(Double.valueOf(hxdMoneyData.getMoney2()))));
								// A positive withdrawable amount reveals the amount, upload, SMS
								// and submit controls. Otherwise the disabled submit and "all"
								// images appear, along with an error stating the minimum from
								// getMoney1.
								if (hxdMoneyData.getMoney3()>0) {
									findViewById(R.id.txt02).setVisibility(View.INVISIBLE);
									findViewById(R.id.imgGetAllOn).setVisibility(View.VISIBLE);
									findViewById(R.id.imgGetAllOff).setVisibility(View.GONE);
									findViewById(R.id.layoutUploadTax).setVisibility(View.VISIBLE);
									findViewById(R.id.layoutMsg).setVisibility(View.VISIBLE);

									findViewById(R.id.txtSubmitNo).setVisibility(View.GONE);
									findViewById(R.id.txtSubmitYes).setVisibility(View.VISIBLE);
								}else {
									findViewById(R.id.txt02).setVisibility(View.VISIBLE);
									//此异常需要隐藏可点击的控件
									findViewById(R.id.imgGetAllOn).setVisibility(View.GONE);
									findViewById(R.id.imgGetAllOff).setVisibility(View.VISIBLE);
									findViewById(R.id.layoutUploadTax).setVisibility(View.GONE);
									findViewById(R.id.layoutMsg).setVisibility(View.GONE);
									findViewById(R.id.txtSubmitNo).setVisibility(View.VISIBLE);
									findViewById(R.id.txtSubmitYes).setVisibility(View.GONE);
									((TextView) findViewById(R.id.txt02)).setText(String.format("错误：单笔提现不可小于%s元", MethodUtils.formatNumber(Double.valueOf(hxdMoneyData.getMoney1()))));
								}
							}
						} catch (Exception e) {
							LogUtils.show(e.toString());
						}
					}

					@Override
					public void getError() {

					}
				});
		httpUtils.enqueueJson(map, 2);

	}

	private void submitData() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userSN", UserUtil.getUserSN_R(context));
		// The amount is sent as the raw text typed or filled in, not the parsed double used for
		// validation.
		map.put("money", editText.getText().toString());//金额
		map.put("phone", UserUtil.getUserName(context));//手机
		map.put("code", editTextCode.getText().toString());
		map.put("requestType", 2);

		// Builds a single-item attachment list holding the local file name and the uploaded URL.
		if (fileData!=null&&!TextUtils.isEmpty(strUploadSuccessUrl)) {
			TicketAttachmentFileListData attachmentFileListData=new TicketAttachmentFileListData(fileData.getName(),strUploadSuccessUrl);
			List<TicketAttachmentFileListData> list=new ArrayList<>();
			list.add(attachmentFileListData);
			map.put("ticketAttachmentFileList", list);
		}

		HttpUtils httpUtils = new HttpUtils(context,
				PersonalAccessor.ApplyOutLineMoney, null,
				new HttpUtils.JsonCallBack() {
					@Override
					public void getJsonCallBack(String json) {
						try {
							JSONObject object = new JSONObject(json);
							// Success closes the screen; any other code shows the server's showMsg
							// text and keeps the form for another try.
							if (object.optString("code", "").equals("1")) {
								UiUtils.toast(context, "提现成功");
								finish();
							} else {
								UiUtils.toast(context, object.optString("showMsg"));
							}
						} catch (Exception e) {
							LogUtils.show(e.toString());
						}
					}

					@Override
					public void getError() {

					}
				});
		httpUtils.enqueueJson(map, 2);
	}

	/**
	 * Fills the company name, the bank and branch joined by a dash, and the account number from
	 * the area's record; non-"1" codes leave the previous text.
	 */
	private void checkAuth() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("areaCode", UserUtil.getUserAreaCode(context));
		HttpUtils httpUtils = new HttpUtils(context,
				PersonalAccessor.HmmAppRetailerGet, null,
				new HttpUtils.JsonCallBack() {
					@Override
					public void getJsonCallBack(String json) {
						try {
							JSONObject object = new JSONObject(json);
							if (object.optString("code", "").equals("1")) {
								HxdCashAuthData data = new Gson().fromJson(
										object.optString("data"),
										new TypeToken<HxdCashAuthData>() {
										}.getType());

								((TextView) findViewById(R.id.txtInfo01)).setText(data.getWithDrawCompanyName());
								((TextView) findViewById(R.id.txtInfo02)).setText(data.getWithDrawOpenAccountBankName() + "-"
										+ data.getWithDrawOpenAccountBranchBankName());
								((TextView) findViewById(R.id.txtInfo03)).setText(data.getWithDrawOpenAccount());
							}
						} catch (Exception e) {
							LogUtils.show(e.toString());
						}
					}

					@Override
					public void getError() {

					}
				});
		httpUtils.enqueueJson(map, 2);

	}

	private void sendMsgCode() {
		Map<String, Object> map = new HashMap<String, Object>();
		// The user name stored by UserUtil is sent as the phone number, the same value submitData
		// sends and txtPhone shows.
		map.put("Phone", UserUtil.getUserName(context));
		map.put("SystemType", 1);
		map.put("Version", "and" + MApplication.versionCode);
		map.put("Platform", 1);
		HttpUtils httpUtils = new HttpUtils(context,
				PersonalAccessor.SendSmsCode, null,
				new HttpUtils.JsonCallBack() {
					@Override
					public void getJsonCallBack(String json) {
						try {
							JSONObject object = new JSONObject(json);
							if (object.optString("code", "").equals("1")) {
								UiUtils.toast(context,
										getString(R.string.personal_reset_please_receive_msg_code));
							} else {
								UiUtils.toast(context,
										object.optString("showMsg", ""));
							}
						} catch (Exception e) {
							LogUtils.show(e.toString());
						}
					}

					@Override
					public void getError() {

					}
				});
		httpUtils.enqueueJson(map, 2);
	}

	/**
	 * Runs 60000 ms with 1000 ms ticks. Each tick shows the value passed to countChange followed
	 * by "s", and the button is re-enabled with the resend label when the countdown finishes.
	 */
	private void countDownMsg(final TextView textView) {
		textView.setEnabled(false);
		TimeCountDownUtils.start(60 * 1000, 1000,
				new TimeCountDownUtils.CountCallBack() {
					@Override
					public void countChange(long l) {
						textView.setText(l + "s");
					}

					@Override
					public void finish() {
						textView.setEnabled(true);
						textView.setText(getString(R.string.personal_reset_get_msg_code_again));
					}
				});
	}

	/**
	 * Unparsable text maps to 0, so validation and the text watcher treat it exactly like a zero
	 * amount.
	 */
	private static double parseAmount(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Shows the file row or the upload hint depending on fileData. The icon is chosen by a
	 * case-insensitive extension: "Invoice.PDF" gets the PDF icon, ".xml" the second icon and
	 * anything else the third.
	 */
	void updateTaxFileUi() {
		if (fileData != null) {
			findViewById(R.id.layoutTaxFile).setVisibility(View.VISIBLE);
			findViewById(R.id.txtPDFTips).setVisibility(View.GONE);
			if (fileData.getName().toLowerCase().endsWith(".pdf")) {
				((ImageView) findViewById(R.id.imgFileIcon))
						.setImageResource(R.drawable.icon_jdiahjd_01);
			} else if (fileData.getName().toLowerCase().endsWith(".xml")) {
				((ImageView) findViewById(R.id.imgFileIcon))
						.setImageResource(R.drawable.icon_jdiahjd_02);
			} else {
				((ImageView) findViewById(R.id.imgFileIcon))
						.setImageResource(R.drawable.icon_jdiahjd_03);
			}
			((TextView) findViewById(R.id.txtPDFName)).setText(fileData
					.getName());
			((TextView) findViewById(R.id.txtPDFTime))
					.setText(fileData.getTime());
		} else {
			findViewById(R.id.layoutTaxFile).setVisibility(View.GONE);
			findViewById(R.id.txtPDFTips).setVisibility(View.VISIBLE);
		}
	}
}
