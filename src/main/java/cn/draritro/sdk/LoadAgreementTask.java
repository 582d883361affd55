/*
 * Reads the agreement text from an asset file on a background thread. When that finishes, it
 * builds an agreement view on the UI thread and pushes that view's root onto the login activity.
 * The context supplies the assets, and the activity both hosts the view and receives it.
 */
package cn.draritro.sdk;

import android.content.Context;
import android.os.AsyncTask;

import cn.draritro.sdk.ui.AgreementView;
import cn.draritro.sdk.util.StreamUtil;

import java.io.IOException;
import java.io.InputStream;

class LoadAgreementTask extends AsyncTask<Void, Void, String> {

    private Context context;

    final LoginAcitivity loginActivity;

    public LoadAgreementTask(LoginAcitivity loginActivity, Context context) {
        this.loginActivity = loginActivity;
        this.context = context;
    }

    protected String doInBackground(Void[] params) {
        String content = null;
        try {
            InputStream in = context.getAssets().open(
                    "kkk_res/kkk_agreement.txt");
            content = StreamUtil.readStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            AgreementView rootView = new AgreementView(
                    this.loginActivity, this.loginActivity);
            rootView.setContent(result);
            this.loginActivity.pushView(rootView.rootView);
        }
    }
}
