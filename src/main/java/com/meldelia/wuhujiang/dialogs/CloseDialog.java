/*
 * Builds AlertDialog builders for the quit-game prompts; each factory returns a builder that its
 * caller must show. What the buttons do is decided from SDKGameManager's SDK type. For
 * QiTianAndroid, the first confirmation opens a second SDK exit dialog: createNoDisMissDialog and
 * createExitDialog open the AtLogIn variant, and createDisMissDialog opens the other one. For
 * every other SDK type, confirming calls deallocInstance on GameActivity.myGameScene directly.
 * Both SDK exit dialogs send the back key to the activity's DeviceHandler as message 3, and arg1
 * tells the two variants apart.
 */
package com.meldelia.wuhujiang.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.meldelia.wuhujiang.GameActivity;
import com.meldelia.wuhujiang.R;
import com.meldelia.wuhujiang.SDKInterface;
import com.meldelia.wuhujiang.message.DeviceHandler;
import com.meldelia.wuhujiang.platform.PlatformType;
import com.meldelia.wuhujiang.platform.SDKGameManager;

public class CloseDialog extends AlertDialog.Builder {

	public CloseDialog(Context context) {
		super(context);
	}

	/**
	 * Builds a non-cancelable prompt whose cancel button calls SDKInterface.gotoSDKLogIn with the
	 * stored loginCallback instead of only closing, so declining to quit re-enters the login flow.
	 */
	public static CloseDialog createNoDisMissDialog(Context context) {
		// Returns false for every key, so a back press is not consumed; because of
		// setCancelable(false) below, the press does not close the dialog either.
		DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {

				}
				return false;
			}
		};

		// Uses Chinese texts by default, and the EFUN_TAIWEN branch replaces all four with Thai
		// ones, so any change to a string needs both versions.
		String SureToExitTitle_ = "确定退出";
		String SureToExitMsg_ =	"群雄逐鹿，三分天下\n壮士，你就这样狠心的退出?";
		String Sure_ = "确定";
		String Cancle_ = "取消";

		if(SDKGameManager.getSDK().getSDKType() == PlatformType.EFUN_TAIWEN) {
			SureToExitTitle_ = "ออกจากระบบ";
			SureToExitMsg_ =	"ยอดบุรุษ กำเนิดสามก๊ก\n"
							+	"ผู้กล้า เจ้าแน่ใจหรือว่าจะออกจริงๆ?";
			Sure_ = "ยืนยืนยัน";
			Cancle_ = "ยกเลิก";
		}

		CloseDialog builder = new CloseDialog(context);
		builder.setTitle(SureToExitTitle_).
				setMessage(SureToExitMsg_).
				setOnKeyListener(keylistener).
				setCancelable(false).
				setPositiveButton(Sure_, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
                        Log.i ("Dialog", "DialogLog--------------------------------createNoDisMissDialog...SDKGameManager.getSDK().getSDKType() = " + SDKGameManager.getSDK().getSDKType());

                        // Reads the SDK type again when the button is clicked, rather than using
                        // the value checked when the dialog was built.
                        if(SDKGameManager.getSDK().getSDKType() == PlatformType.QiTianAndroid) {
							Log.i ("Dialog", "DialogLog--------------------------------PlatformType.QiTianAndroidAndroid");
							CloseDialog.createSDKExitDialogAtLogIn(GameActivity.getGameActivity()).show();
						}else {
							GameActivity.myGameScene.deallocInstance();
						}
					}
				}).setNegativeButton(Cancle_,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								SDKInterface.gotoSDKLogIn(SDKInterface.loginCallback);
							}
						});

        return builder;
	}
	/**
	 * Leaves the dialog cancelable with no key listener, so back dismisses it, and its cancel
	 * button does nothing beyond closing. Confirming on QiTianAndroid opens createSDKExitDialog
	 * rather than the AtLogIn variant.
	 */
	public static CloseDialog createDisMissDialog(Context context) {
		String SureToExitTitle_ = "确定退出";
		String SureToExitMsg_ = "群雄逐鹿，三分天下\n壮士，你就这样狠心的退出?";
		String Sure_ = "确定";
		String Cancle_ = "取消";

		if(SDKGameManager.getSDK().getSDKType() == PlatformType.EFUN_TAIWEN) {
			SureToExitTitle_ = "ออกจากระบบ";
			SureToExitMsg_ =	"ยอดบุรุษ กำเนิดสามก๊ก\n"
					+	"ผู้กล้า เจ้าแน่ใจหรือว่าจะออกจริงๆ?";
			Sure_ = "ยืนยืนยัน";
			Cancle_ = "ยกเลิก";
		}

		CloseDialog builder = new CloseDialog(context);
		builder.setTitle(SureToExitTitle_).
				setMessage(SureToExitMsg_).
				setPositiveButton(Sure_, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Log.i ("Dialog", "DialogLog--------------------------------createDisMissDialog");
						if(SDKGameManager.getSDK().getSDKType() == PlatformType.QiTianAndroid) {
							CloseDialog.createSDKExitDialog(GameActivity.getGameActivity()).show();
						}else {
							GameActivity.myGameScene.deallocInstance();
						}
					}
				})
				.setNegativeButton(Cancle_, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

							}
						});
		return builder;
	}
	/**
	 * Takes its texts from string resources instead of inline literals, so their language follows
	 * the app's resource sets rather than the EFUN_TAIWEN check.
	 */
	public static CloseDialog createSDKExitDialogAtLogIn(Context context) {
		// On a first back press (repeat count 0), posts a Message with what=3 and arg1=2 to the
		// activity's DeviceHandler and returns true to consume the key. If the activity or its
		// handler is missing, nothing is sent and the method returns false.
		DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean isKeyUp = false;
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0)
				{
					GameActivity activity = GameActivity.getGameActivity();
					DeviceHandler handler = (activity != null) ? activity
							.getHandler() : null;
					if (activity != null && handler != null) {
						isKeyUp = true;
						Message m = new Message();
						m.what = 3;
						m.arg1 = 2;
						handler.sendMessage(m);
					}
				}
				return isKeyUp;
			}
		};

		CloseDialog builder = new CloseDialog(context);
		builder.setTitle(context.getText(R.string.GoToSDKExitTitle)).
				setMessage(context.getText(R.string.GOTOSDKExitMsg)).
				setOnKeyListener(keylistener).
				setCancelable(false).
				setPositiveButton(
						context.getText(R.string.YES),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
                                Log.i ("Dialog", "DialogLog--------------------------------createSDKExitDialogAtLogIn");
								// YES acts only for QiTianAndroid: it opens the forum page with an
								// ACTION_VIEW intent and then calls deallocInstance on the game
								// scene. For any other SDK type, the click only closes the dialog.
								if(SDKGameManager.getSDK().getSDKType() == PlatformType.QiTianAndroid) {
									Intent showBrowserIntent = new Intent();
									showBrowserIntent.setAction(Intent.ACTION_VIEW);
									Uri content_url = Uri
											.parse("http://bbs.forum-host.example");
									showBrowserIntent.setData(content_url);
									SDKGameManager.getActivity().startActivity(
											showBrowserIntent);
									GameActivity.myGameScene.deallocInstance();
								}
							}
				})
				.setNegativeButton(
						context.getText(R.string.NO),
						new DialogInterface.OnClickListener() {
							// NO calls deallocInstance unconditionally, so for QiTianAndroid both
							// buttons end in the same scene call and differ only in opening the
							// browser.
							public void onClick(DialogInterface dialog, int which) {
								GameActivity.myGameScene.deallocInstance();
							}
				});
		return builder;
	}

	/**
	 * Works the same way as createSDKExitDialogAtLogIn, except that its back key sends arg1=1,
	 * which lets the DeviceHandler tell which exit dialog the press came from.
	 */
	public static CloseDialog createSDKExitDialog(Context context) {
		DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean isKeyUp = false;
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0)
				{
					GameActivity activity = GameActivity.getGameActivity();
					DeviceHandler handler = (activity != null) ? activity
							.getHandler() : null;
					if (activity != null && handler != null) {
						isKeyUp = true;
						Message m = new Message();
						m.what = 3;
						m.arg1 = 1;
						handler.sendMessage(m);
					}
				}
				return isKeyUp;
			}
		};

		CloseDialog builder = new CloseDialog(context);
		builder.setTitle(context.getText(R.string.GoToSDKExitTitle)).
				setMessage(context.getText(R.string.GOTOSDKExitMsg)).
				setOnKeyListener(keylistener).
				setCancelable(false).
				setPositiveButton(
						context.getText(R.string.YES),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
                                Log.i ("Dialog", "DialogLog--------------------------------createSDKExitDialog");
								if(SDKGameManager.getSDK().getSDKType() == PlatformType.QiTianAndroid) {
									Intent showBrowserIntent = new Intent();
									showBrowserIntent.setAction(Intent.ACTION_VIEW);
									Uri content_url = Uri
											.parse("http://bbs.forum-host.example");
									showBrowserIntent.setData(content_url);
									SDKGameManager.getActivity().startActivity(
											showBrowserIntent);
									GameActivity.myGameScene.deallocInstance();

								}
							}
				})
				.setNegativeButton(
						context.getText(R.string.NO),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								GameActivity.myGameScene.deallocInstance();
							}
				});

		return builder;
	}

	/**
	 * Takes the title and text from the caller and offers a single Sure button with no cancel
	 * button. Because of setCancelable(false) and a key listener that never consumes a key, back
	 * does not close it, so confirming is the only way for the user to leave.
	 */
	public static CloseDialog createExitDialog(Context context, String title,
			String content) {
		DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {

				}
				return false;
			}
		};

		CloseDialog builder = new CloseDialog(context);
		builder.setTitle(title).
				setMessage(content).
				setOnKeyListener(keylistener).
				setCancelable(false).
				setPositiveButton(context.getText(R.string.Sure),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
                                    Log.i ("Dialog", "DialogLog--------------------------------createExitDialog");
									// For QiTianAndroid, confirming opens the AtLogIn SDK exit
									// dialog, the same chain createNoDisMissDialog uses; otherwise
									// deallocInstance is called at once.
									if(SDKGameManager.getSDK().getSDKType() == PlatformType.QiTianAndroid) {
										CloseDialog.createSDKExitDialogAtLogIn(GameActivity.getGameActivity()).show();
									}else {
										GameActivity.myGameScene.deallocInstance();
									}
								}
						});
		return builder;
	}
}
