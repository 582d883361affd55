/*
 * Static helpers that do decimal-exact multiplication and division by routing doubles through
 * BigDecimal. The file also builds pressed, selected and enabled button backgrounds from
 * GradientDrawableUtil, and makes a random 10-character alphanumeric string. divide delegates to
 * divideWithScale with the default scale, and the methods are otherwise independent.
 */
package cn.draritro.commonsdk.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import java.math.BigDecimal;
import java.util.Random;

public class CommonUtil {

	//定义默认的运算精度
	private static final int DEF_DIV_SCALE = 10;

	/**
	 * 提供精确的乘法运算。
	 *
	 * @param v1 被乘数
	 * @param v2 乘数
	 * @return 两个参数的积
	 */
	public static double multiply(double v1, double v2) {
		// Double.toString gives the shortest decimal form, so 0.1 becomes exactly "0.1" rather
		// than its binary expansion. For example, multiply(0.1, 3) returns 0.3 instead of
		// 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.multiply(b2).doubleValue();
	}


	/**
	 * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
	 * 定精度，以后的数字四舍五入。
	 *
	 * @param v1    被除数
	 * @param v2    除数
	 * @param scale 表示表示需要精确到小数点以后几位。
	 * @return 两个参数的商
	 */
	public static double divideWithScale(double v1, double v2, int scale) {
		// A negative scale is rejected up front. A zero divisor still reaches BigDecimal.divide,
		// which throws ArithmeticException.
		if (scale < 0) {
			throw new IllegalArgumentException(
					"The scale must be a positive integer or zero");
		}
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// Rounding is half-up at the given scale: divideWithScale(10, 3, 2) gives 3.33, and
		// divideWithScale(2, 3, 2) gives 0.67.
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 提供（相对）精确的除法运算，精确度为10，默认4舍5入。当发生除不尽的情况时
	 *
	 * @param v1 被除数
	 * @param v2 除数
	 * @return 两个参数的商
	 */
	public static double divide(double v1, double v2) {
		// Uses the default scale of 10, so divide(1, 3) gives 0.3333333333.
		return divideWithScale(v1, v2, DEF_DIV_SCALE);
	}

	/**
	 * 创建按钮点击drawable（主要用于创建点击按钮的背景）。
	 *
	 * @param context            上下文。
	 * @param selectedStartColor 选中后的开始颜色（值如 0xFFFFFFFF）。
	 * @param selectedEndColor   选中后的结束颜色（值如 0x00000000）。
	 * @param cornerStyle        边角值，规则由左上角开始。
	 *                           1(上半部分的)，2（下半部分的），3（右半部分的），4（左半部分的），5（左上角和右下角圆角的），6（左下角右上角），7左上角，左下角，右下角，右上角
	 * @return 返回一个 StateListDrawable 对象，即使按钮按下或选中状态。
	 */
	public static StateListDrawable createButtonDrawable(Context context,
														 int selectedStartColor, int selectedEndColor, int cornerStyle) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// The pressed and selected states swap the start and end colors to invert the gradient.
		// Passing alpha 0 leaves the drawable's alpha unset.
		GradientDrawable pressed = GradientDrawableUtil.createGradientDrawable(selectedEndColor, selectedStartColor,
				cornerStyle, 0);
		// StateListDrawable uses the first matching state set, so pressed wins over selected and
		// selected wins over enabled. A disabled button that is neither pressed nor selected
		// matches no entry.
		stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
				pressed);
		stateListDrawable.addState(new int[]{android.R.attr.state_selected},
				GradientDrawableUtil.createGradientDrawable(selectedEndColor, selectedStartColor,
						cornerStyle, 0));
		stateListDrawable.addState(new int[]{android.R.attr.state_enabled},
				GradientDrawableUtil.createGradientDrawable(selectedStartColor, selectedEndColor, cornerStyle
						, 0));

		return stateListDrawable;
	}

	public static String randomString() {
		try {

			String value = "";

			// The array holds 36 characters, the ten digits and all 26 lowercase letters, so
			// nextInt(36) can reach every index.
			char[] strs = {'0', 'a', 'q', '1', 'b', 's', '2', 'r', 'c', '3',
					't', 'd', '4', 'u', 'e', '5', 'g', 'v', '6', 'f', 'p',
					'7', 'h', 'w', '8', 'o', 'x', '9', 'i', 'j', 'k', 'l', 'm',
					'n', 'y', 'z'};


			// This prints the array length, 36, to standard output on every call.
			System.out.println("数字长度:" + strs.length);

			Random random = new Random();
			StringBuilder builder = new StringBuilder();
			// Each pass appends one character, so the loop runs exactly ten times and the result
			// is always 10 characters long.
			while (builder.length() < 10) {

				int r = random.nextInt(36);

				builder.append(strs[r]);
			}
			value = builder.toString();
			return value;
		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}


	}

}
