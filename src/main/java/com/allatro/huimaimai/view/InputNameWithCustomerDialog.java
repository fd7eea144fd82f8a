/*
 * Shows a bottom dialog for setting a remark name on a customer. init fills in the customer's
 * avatar, nickname and user name, wires the cancel and save buttons, shows the dialog and then
 * focuses the input. Save sends userSN_C and the trimmed text to the save-name endpoint. Only a
 * reply whose code is "1" updates the model, posts an event, shows a toast and closes the dialog.
 * Any other reply, and any network error, leaves the dialog open.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HxdCustomerV2Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.UiUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class InputNameWithCustomerDialog extends Dialog implements View.OnClickListener {
	Context context;

	@Override
	public void dismiss() {
		super.dismiss();
	}
	public InputNameWithCustomerDialog(Context context) {
		this(context, R.style.myDialogTheme);
	}

	/**
	 * The window is anchored to the bottom of the screen at full width, and its height follows the
	 * content.
	 */
	public InputNameWithCustomerDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		setContentView(R.layout.dialog_input_name_with_customer);
		// The close icon and the bottom button reach this dialog's onClick (in the layout their
		// android:onClick would look for the method on the screen behind it).
		findViewById(R.id.imgClose).setOnClickListener(this);
		findViewById(R.id.txtBottom).setOnClickListener(this);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.BOTTOM;
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgClose:
			case R.id.txtBottom:
				dismiss();
				break;
		}
	}

	public interface DialogCallBackWithString {
		public void callBack(final int v);
	}
	/**
	 * Precondition: data is non-null. Each call binds the two buttons again and schedules another
	 * keyboard request. show() runs only if the dialog is not already visible.
	 */
	public void init(final HxdCustomerV2Data data) {
		final EditText editText=findViewById(R.id.editText);
		ImageUtils.showCircle(context,data.getUserImage(), (ImageView) findViewById(R.id.img));
		// An empty nickname shows a fixed fallback label instead of a blank field.
		String strName=TextUtils.isEmpty(data.getNickName()) ? "用户未维护昵称" : data.getNickName();
		((TextView) findViewById(R.id.txt01)).setText("微信昵称: " +strName);
		((TextView) findViewById(R.id.txt02)).setText(data.getUserName());

		findViewById(R.id.txtBottom01).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isShowing())
					dismiss();
			}
		});
		findViewById(R.id.txtBottom02).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is trimmed, so input made only of spaces gets a toast and sends no
				// request.
				if (TextUtils.isEmpty(editText.getText().toString().trim())) {
					UiUtils.toast(context,"内容不能为空");
					return;
				}
				saveCustomNameData(data,editText.getText().toString().trim());
			}
		});
		//延迟弹出键盘
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The runnable runs 300 ms after init returns, by which time show() has put the
				// dialog on screen, so focus and the keyboard go to a visible field.
				editText.setFocusable(true);
				editText.setFocusableInTouchMode(true);
				editText.requestFocus();
				UiUtils.KeyboardShow(editText);
			}
		},300);

		if (!isShowing())
			show();
	}

	/**
	 * Sends the request without waiting for it. On success the result is applied to the same data
	 * object the dialog was opened with.
	 */
	private void saveCustomNameData(final HxdCustomerV2Data data,final String strName) {
		HashMap<String,String> map=new HashMap<>();
		map.put("userSN_C",data.getUserSN_C());
		map.put("remarkName",strName);
		HttpUtils http=new HttpUtils(context, PersonalAccessor.SaveCustomName, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
			@Override
			public void getJsonCallBack(String json) {
				try {
					JSONObject j=new JSONObject(json);
					// optString falls back to "", so a reply with no code counts as a failure, and
					// a failure is silent.
					if (j.optString("code", "").equals("1")) {
						// The passed model is changed in place, so a caller holding the same
						// object sees the new name. The posted event string lets other screens
						// refresh.
						data.setNickName(strName);
						EventBusUtils.post("EDIT_CUSTOMER_NAME");
						UiUtils.toast(context,"修改成功");
						if (isShowing()) {
							dismiss();
						}
					}
				}
				catch (Exception e) {
					// A reply that cannot be parsed is only logged, and the dialog stays open.
					LogUtils.show(e.toString());
				}
			}

			@Override
			public void getError() {

			}
		});
		http.enqueueJson(map,2);
	}







}
