// Stand-in for the Mogoo (摩谷) SDK (com.mogoo): only the members the project calls.
package com.mogoo.listener;

import android.os.Bundle;

import com.mogoo.error.DialogError;
import com.mogoo.error.MogooError;

public interface DialogListener {
	public void onMogooError(MogooError e);

	public void onError(DialogError e);

	public void onComplete(Bundle values);

	public void onCannel();
}
