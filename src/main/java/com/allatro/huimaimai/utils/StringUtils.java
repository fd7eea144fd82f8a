/*
 * Formatting and validation helpers: decimal formatting that truncates or rounds half up, KB/MB
 * size labels, a substring that counts double-byte GBK characters as width 2, size swapping in
 * image URLs, and checks for blank text, phone numbers, codes and nicknames. The numeric overloads
 * all funnel into formatDecimal(String, int, boolean) or formatDecimalHalf(String, int).
 */
package com.allatro.huimaimai.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	
	
	public static final String LIST_IMAGE_SIZE = "160x120";
	public static final String PORTRAIT_SIZE = "180x180";


	/**
	 * Truncates toward zero: FLOOR for positive values, CEILING for negative ones, so -2.567 at 2
	 * places gives -2.56. The pattern keeps at least two decimals (1.5 gives 1.50) unless
	 * keepDecimal is below 2, which lowers the minimum too. Empty input counts as 0. Non-numeric
	 * text makes Double.valueOf throw.
	 */
	public static String formatDecimal(String value, int keepDecimal,
                                       boolean isHidden) {
		if (TextUtils.isEmpty(value)) {
			value = "0";
		}
		double doubleValue = Double.valueOf(value);
		if (doubleValue == 0 && isHidden) {
			return " - - ";
		} else {
			DecimalFormat decimalFormat = new DecimalFormat("#0.00");
			decimalFormat
					.setRoundingMode(RoundingMode.valueOf((doubleValue < 0) ? BigDecimal.ROUND_CEILING
							: BigDecimal.ROUND_FLOOR));
			decimalFormat.setGroupingUsed(false);
			decimalFormat.setMaximumFractionDigits(keepDecimal);
			return decimalFormat.format(doubleValue);
		}
	}

	public static String formatDecimal(double value, int keepDecimal) {
		return formatDecimal(String.valueOf(value), keepDecimal, false);
	}

	public static String formatDecimal(String value, int keepDecimal) {
		return formatDecimal(value, keepDecimal, false);
	}

	public static String formatDecimalTwo(double value) {
		return formatDecimalTwo(String.valueOf(value));
	}

	public static String formatDecimalTwo(String value) {
		return formatDecimal(value, 2);
	}

	public static String formatDecimalHalfTwo(double value) {
		return formatDecimalHalf(String.valueOf(value), 2);
	}

	public static String formatDecimalHalfTwo(String value) {
		return formatDecimalHalf(value,2);
	}

	public static String formatDecimalHalf(double value, int keepDecimal) {
		return formatDecimalHalf(String.valueOf(value), keepDecimal);
	}

	/**
	 * Half-up rounding, so 2.345 at 2 places gives 2.35; toPlainString avoids exponent notation.
	 * value must be numeric text.
	 */
	public static String formatDecimalHalf(String value, int keepDecimal) {
		BigDecimal bd = new BigDecimal(value);
		bd = bd.setScale(keepDecimal, BigDecimal.ROUND_HALF_UP);
		return bd.toPlainString();
	}

	public static boolean isNotEmpty(String value) {
		return !TextUtils.isEmpty(value);
	}

	public static boolean isEmpty(String value) {
		return TextUtils.isEmpty(value);
	}


	/**
	 * True for null, for empty text, or for text made only of whitespace.
	 */
	public static boolean isBlank(CharSequence cs) {
		int strLen;
		if (cs != null && (strLen = cs.length()) != 0) {
			for (int i = 0; i < strLen; ++i) {
				if (!Character.isWhitespace(cs.charAt(i))) {
					return false;
				}
			}
		}
		return true;
	}


	public static boolean isNotBlank(CharSequence cs) {
		return !isBlank(cs);
	}

	/**
	 * 格式化文件大小
	 */
	public static String transformSize(int size) {
		DecimalFormat format = new DecimalFormat("####.##");
		float f;
		// Sizes below 1 MiB are shown in KB and larger ones in MB, with up to two decimals; 1536
		// gives 1.5KB.
		if (size < 1024 * 1024) {
			f = size / 1024.0f;
			return format.format(f) + "KB";
		} else {
			f = size / (1024 * 1024.0f);
			return format.format(f) + "MB";
		}
	}

	public static String transformSizeInt(int size) {
		// DecimalFormat rounds half-even here, so 1536 bytes, which is 1.5 KB, becomes 2KB.
		DecimalFormat format = new DecimalFormat("####");
		float f;
		if (size < 1024 * 1024) {
			f = size / 1024.0f;
			return format.format(f) + "KB";
		} else {
			f = size / (1024 * 1024.0f);
			return format.format(f) + "MB";
		}
	}


	/*
	 * 判断是不是一个中文字符 返回true
	 */
	public static boolean isChineseChar(char c) {
		try {
			// Any character that GBK encodes in more than one byte counts, including full-width
			// symbols.
			return String.valueOf(c).getBytes("GBK").length > 1;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * 截取字符串，中文占两个字符，英文占一个字符，limit是字符的个数,若字符串为空，原样返回
	 */
	public static String substring(String input, int limit) {
		if (input == null || "".equals(input)) {
			return input;
		}
		try {
			// The GBK round trip turns characters GBK cannot encode into '?'. Counting 2 per
			// double-byte character stops before the limit is exceeded, so "ab中c" with limit 3
			// gives "ab".
			input = new String(input.getBytes("GBK"), "GBK");
			if (limit <= 0 || limit >= input.getBytes("GBK").length) {
				return input;
			} else {
				StringBuffer buffer = new StringBuffer();
				int i = 0, count = 0;
				while (count < limit && i < input.length()) {
					char c = input.charAt(i);
					if (isChineseChar(c)) {
						count = count + 2;
					} else {
						count = count + 1;
					}
					if (count > limit) {
						break;
					}
					buffer.append(c);
					i++;
				}
				return buffer.toString();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return input;
	}

	/*
	 * 翻转字符串
	 */
	public static String reverse(String input) {
		if (input == null || "".equals(input)) {
			return input;
		}
		StringBuffer buffer = new StringBuffer(input);
		input = buffer.reverse().toString().trim().replace("\n", "");
		System.out.println(input);
		return input;
	}



	/**
	 * Replaces every occurrence, so a URL containing 160x120 with 160x120 → 180x180 ends up
	 * containing 180x180. An empty url returns null.
	 */
	public static String getImageSize(String url,String oldSize,String newSize){
		if(TextUtils.isEmpty(url)) return null;

		if(url.contains(oldSize)&&!TextUtils.isEmpty(oldSize) &&!TextUtils.isEmpty(newSize)){
			return url.replace(oldSize,newSize);
		}else
			return url;
	}

	//验证手机号码
	public static boolean checkMobile(String phone) {
		if (phone == null || phone.trim().equals("")) {
			return false;
		}
		// Exactly 11 characters: '1', one character from the bracketed class, then nine digits;
		// 13812345678 passes.
		String regex = "^[1][3,4,5,7,8][0-9]{9}$";

		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(phone);



		if (!m.matches()){
			return false;
		}


		return true;
	}

	//验证码
	public static boolean checkVcode(String vcode) {
		if (vcode == null) {
			return false;
		}
		// Only the length is checked, so any six characters pass.
		return vcode.length() == 6;
	}

	//验证昵称
	public static boolean checkNickname(String nickname) {
		if (nickname == null) {
			return false;
		}
		return (nickname.length() >= 2 && nickname.length() <= 10);

	}


}
