/*
 * Static helpers for input filters, format checks, repeated-toast suppression, a resend countdown
 * and number and date formatting. The only shared state is the last toast text and time, used to
 * drop duplicates.
 */
package com.beltevik.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beltevik.sdk.tools.ResUtil;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具：输入限制、格式检查、提示、格式化
 */
public class BaseUtil {

	/**
	 * Static state shared by every showToastNotSame call in the process.
	 */
	private static String lastToast;
	private static long lastToastTime;

	/**
	 * 限制输入长度
	 */
	public static void setInputLength(EditText editText, int length) {
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
	}

	/**
	 * 限制输入长度，并且不能输入空格
	 */
	public static void setInputLenWithNoBlank(EditText editText, int length) {
		InputFilter noBlank = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Returning null keeps the inserted text as typed; only spaces in the new text are
				// dropped, so pasting "a b" inserts "ab".
				return source.toString().contains(" ") ? source.toString().replace(" ", "") : null;
			}
		};
		// Spaces are removed before the length filter runs, so they never count toward the limit.
		editText.setFilters(new InputFilter[]{noBlank, new InputFilter.LengthFilter(length)});
	}

	/**
	 * 是否以字母开头
	 */
	public static boolean isLetterBegin(String str) {
		return str != null && str.matches("^[a-zA-Z].*");
	}

	/**
	 * 密码：6-16位字母、数字或下划线
	 */
	public static boolean isRightPassword(String pwd) {
		// "abc_123" passes; "abc12" fails as too short, and "abc-123" fails on the hyphen.
		return pwd != null && pwd.matches("^[a-zA-Z0-9_]{6,16}$");
	}

	public static boolean emailValidation(String email) {
		return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/**
	 * 通过应用数据目录判断应用是否安装
	 */
	public static boolean isInstallByread(String packageName) {
		return new File("/data/data/" + packageName).exists();
	}

	/**
	 * 提示，与上一条相同且仍在显示时不再重复提示
	 * @param duration 0 短提示，其它为长提示
	 */
	public static void showToastNotSame(Context context, String msg, int duration) {
		long now = System.currentTimeMillis();
		// msg must not be null. The same text within 2000 ms is dropped, while a different text
		// always shows and restarts the window.
		if (msg.equals(lastToast) && now - lastToastTime < 2000) {
			return;
		}
		lastToast = msg;
		lastToastTime = now;
		Toast.makeText(context, msg, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
	}

	/**
	 * 获取验证码后的倒计时，结束前按钮不可点
	 */
	public static void startCaptureTimeCount(final Context context, long millisInFuture, long countDownInterval, final TextView textView) {
		// The view stays disabled until onFinish runs.
		textView.setEnabled(false);
		new CountDownTimer(millisInFuture, countDownInterval) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division shows whole seconds: 59,400 ms remaining shows as 59 followed
				// by the seconds string.
				textView.setText(millisUntilFinished / 1000 + context.getString(ResUtil.getStringId(context, "center_safe_setting_code_second")));
			}

			@Override
			public void onFinish() {
				// Sets the text from a resource id, then enables the view again.
				textView.setText(ResUtil.getStringId(context, "center_safe_setting_code_again"));
				textView.setEnabled(true);
			}
		}.start();
	}

	/**
	 * 以分为单位的金额转成元，保留分、去掉末尾的 0：例如 "12345" 为 123.45，"25000" 为 250。
	 * 不是数字时抛出 NumberFormatException
	 */
	public static String hundredthsToText(String hundredths) {
		// Negative amounts keep their sign, so "-5" gives -0.05, and "100" gives 1.
		return new BigDecimal(hundredths).movePointLeft(2).stripTrailingZeros().toPlainString();
	}

	/**
	 * 保留两位小数
	 */
	public static String ForceSetDoubleRoundTwo(double value) {
		// Always two decimals, so 3 gives "3.00" and 1.5 gives "1.50"; DecimalFormat rounds
		// half-even by default.
		return new DecimalFormat("0.00").format(value);
	}

	/**
	 * 毫秒时间戳转成 yyyy-MM-dd HH:mm:ss
	 */
	public static String timesOne(String time) {
		try {
			// Formats in the default time zone; text that is not a number comes back unchanged.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(time)));
		} catch (NumberFormatException e) {
			return time;
		}
	}
}
