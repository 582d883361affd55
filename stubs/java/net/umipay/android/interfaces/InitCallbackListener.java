// Stand-in for the Umi (有米) pay SDK (net.umipay.android): only the members the project calls.
package net.umipay.android.interfaces;

public interface InitCallbackListener {
	void onSdkInitFinished(int code, String message);
}
