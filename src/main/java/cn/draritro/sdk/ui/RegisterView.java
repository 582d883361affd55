/*
 * Builds the registration screen and fills it with a generated account name and password, so a
 * user can register without typing. Taps on the agreement text and the exit and agree buttons go
 * to one caller listener, which tells them apart by tag. The caller reads the values, edited or
 * not, through the getters.
 */
package cn.draritro.sdk.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.security.SecureRandom;
import java.util.Random;

import cn.draritro.sdk.util.DebugLog;

/**
 * 
 * 注册窗口
 * 
 */
public class RegisterView {

	public static int counter = 0;

	public View rootView;

	private LinearLayout parentLayout;
	private LinearLayout usernameLayout;
	private LinearLayout passwordLayout;

	private EditText usernameInput;
	private EditText passwordInput;
	private TextView agreementText;

	public CheckBox agreeCheckBox;

	private ImageView agreeButton;
	private ImageView exitButton;

	public RegisterView(Activity activity, OnClickListener onClick) {
		initView(activity, onClick);
	}

	/**
	 * Each position is, with equal odds, a lowercase letter from a to z (97 is 'a') or a digit
	 * from 0 to 9. A length of 0 gives an empty string. If an exception occurs, null is returned.
	 */
	private String randomString(int length) {
		String name = null;
		try {
			Random random = new Random();
			name = "";
			String type = "";
			for (int i = 0; i < length; i++) {
				// r is 0 or 1, so r % 2 equals r. A 0 picks a letter and a 1 picks a digit.
				int r = random.nextInt(2);
				type = r % 2 == 0 ? "char" : "num";
				if ("char".equalsIgnoreCase(type)) {
					name += (char) (97 + random.nextInt(26));
				} else if ("num".equalsIgnoreCase(type)) {
					name += String.valueOf(random.nextInt(10));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			name = null;
		}

		return name;
	}

	private void initView(Activity activity, OnClickListener onClick) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		rootView = inflater.inflate(activity.getResources().getIdentifier(
				"kkk_register", "layout", activity.getPackageName()), null);

		parentLayout = (LinearLayout) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_parent", "id",
						activity.getPackageName()));

		usernameLayout = (LinearLayout) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_username_ll", "id",
						activity.getPackageName()));

		passwordLayout = (LinearLayout) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_pwd_ll", "id",
						activity.getPackageName()));

		usernameInput = (EditText) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_register_username", "id",
						activity.getPackageName()));

		passwordInput = (EditText) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_register_pwd", "id",
						activity.getPackageName()));

		agreeCheckBox = (CheckBox) rootView.findViewById(activity
				.getResources().getIdentifier("kkk_register_acceptAgreement",
						"id", activity.getPackageName()));

		agreementText = (TextView) rootView.findViewById(activity
				.getResources().getIdentifier(
						"kkk_register_acceptAgreement_content", "id",
						activity.getPackageName()));

		agreeButton = (ImageView) rootView.findViewById(activity.getResources()
				.getIdentifier("kkk_register_agree_btn", "id",
						activity.getPackageName()));

		exitButton = (ImageView) rootView.findViewById(activity.getResources()
				.getIdentifier("kkk_register_exit_btn", "id",
						activity.getPackageName()));

		// 输入框默认自动填充
		usernameInput.setText(generateAccount());
		// Both generated values stay editable, so the getters return whatever is in the fields
		// when they are called.
		passwordInput.setText(generatePassword());

		// Tags 5, 6 and 13 tell the shared listener which view was tapped. Tag 5 is also used by
		// the agreement screen's back image.
		exitButton.setTag(5);
		agreeButton.setTag(6);
		agreementText.setTag(13);

		agreementText.setOnClickListener(onClick);
		exitButton.setOnClickListener(onClick);
		agreeButton.setOnClickListener(onClick);
	}

	/**
	 * The name is "k", then eight digits, then one letter or digit. For example, the digits
	 * 3,0,7,1,9,2,5,8 and the suffix "x" give "k30719258x", which is 10 characters.
	 * (int)(Math.random() * 10) always lands in 0 to 9 because Math.random() is below 1.
	 */
	private String generateAccount() {
		String account = null;
		try {
			account = "k";
			for (int i = 0; i < 8; i++) {
				account += (int) (Math.random() * 10);
			}
			account += randomString(1);

			DebugLog.log("account = " + account);

		} catch (Exception e) {
			e.printStackTrace();
			account = null;
		}
		return account;
	}

	/**
	 * The password is six digits from SecureRandom. For example, 0,4,4,1,9,6 gives "044196".
	 * Leading zeros are kept because the digits are appended to a string.
	 */
	private String generatePassword() {
		String password = null;
		try {
			SecureRandom random = new SecureRandom();
			password = "";
			for (int i = 0; i < 6; i++) {
				password += random.nextInt(10);
			}

		} catch (Exception e) {
			e.printStackTrace();
			password = null;
		}
		return password;
	}

	public String getUsername() {
		return usernameInput.getText().toString();
	}

	public String getPassword() {
		return passwordInput.getText().toString();
	}
}
