package cn.draritro.sdk.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.util.ResourceIds;

public class UnbindMobileView {
	public View					rootView;
	public EditText				authCodeEdit;
	public TextView				phoneText, usernameText, getAuthCodeText;

	public UnbindMobileView(Context paramContext, View.OnClickListener paramOnClickListener) {
		initViews(paramContext, paramOnClickListener);
	}

	private void initViews(Context paramContext, View.OnClickListener paramOnClickListener) {
		rootView = LayoutInflater.from(paramContext).inflate(paramContext.getResources().getIdentifier("kkk_bingding_moblie_cancle", "layout", paramContext.getPackageName()), null);
		usernameText = (TextView) rootView.findViewById(ResourceIds.getResourceId(paramContext, "kkk_binding_username", "id"));
		phoneText = (TextView) rootView.findViewById(ResourceIds.getResourceId(paramContext, "kkk_binding_phone", "id"));
		authCodeEdit = (EditText) rootView.findViewById(ResourceIds.getResourceId(paramContext, "kkk_binding_authCode", "id"));
		getAuthCodeText = (TextView) rootView.findViewById(ResourceIds.getResourceId(paramContext, "kkk_binding_getAuthCode", "id"));
		Button localButton = (Button) rootView.findViewById(ResourceIds.getResourceId(paramContext, "kkk_change_submit", "id"));
		usernameText.setText(KkkService.currentAccount.userName);
		phoneText.setText(KkkService.currentAccount.mobile);
		localButton.setOnClickListener(paramOnClickListener);
		getAuthCodeText.setOnClickListener(paramOnClickListener);
		getAuthCodeText.setTag(Integer.valueOf(3));
		localButton.setTag(Integer.valueOf(4));
	}

	public String getAuthCode() {
		return authCodeEdit.getText().toString();
	}

	public String getPhone() {
		return phoneText.getText().toString();
	}

	public void clearAuthCode() {
		authCodeEdit.setText("");
	}
}
