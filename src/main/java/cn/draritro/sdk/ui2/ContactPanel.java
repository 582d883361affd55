/*
 * Builds a contact screen under the inherited top bar: a vertical wrapper holds a centered title,
 * a grey slogan, one line per contact entry and a back button. Contact lines come from the game
 * config's serviceInfo list when both the config and that list are non-null; otherwise three fixed
 * fallback lines are shown. All views are created in the constructor, so the content reflects the
 * config as it was at construction time.
 */
package cn.draritro.sdk.ui2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.entry.ServiceItem;
import cn.draritro.sdk.util.DensityUtil;

public class ContactPanel extends TopBarView {
    public ContactPanel(Context context) {
        super(context);
        setBackButtonVisible(true);

        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wrapperParams.topMargin = DensityUtil.dpToPx(context, 30);
        wrapperParams.leftMargin = DensityUtil.dpToPx(context, 25);
        wrapperParams.rightMargin = DensityUtil.dpToPx(context, 10);
        // Margins are converted from dp so the 30/25/10 spacing keeps the same physical size
        // across screen densities.
        addView(wrapper, wrapperParams);

        LinearLayout headline = new LinearLayout(context);
        headline.setGravity(Gravity.CENTER);
        wrapper.addView(headline, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView title = new TextView(context);
        title.setText("联系星游客服");
        title.setTextSize(30.0f);
        title.setTextColor(Color.BLACK);
        headline.addView(title);

        TextView slogan = new TextView(context);
        // This one LayoutParams instance is reused for the slogan and for every config-driven
        // contact line, so all of them get the same 10 dp top margin.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DensityUtil.dpToPx(context, 10);
        slogan.setText("星游致力于打造以服务为本的一流手游平台");
        slogan.setTextColor(-7960954);
        slogan.setTextSize(18.0f);
        wrapper.addView(slogan, textParams);

        // Both the config and its serviceInfo list must be non-null to use it; an empty list
        // passes this check and then yields no contact lines and no fallback lines either.
        if (KkkService.getGameConfig(context) != null && KkkService.getGameConfig(context).serviceInfo != null) {
            for (int i = 0; i < KkkService.getGameConfig(context).serviceInfo.size(); i++) {
                StringBuffer buffer = new StringBuffer();
                ServiceItem service = (ServiceItem) KkkService.getGameConfig(context).serviceInfo.get(i);
                // Name and number are joined with no separator, so any label text or colon must
                // already be part of the name.
                buffer.append(service.name).append(service.number);
                TextView tv = new TextView(context);
                tv.setText(buffer.toString());
                tv.setTextSize(18.0f);
                tv.setTextColor(Color.BLACK);
                wrapper.addView(tv, textParams);
            }
        } else {
            // Fallback rows are added without layout params, so they get the wrapper's defaults
            // and no 10 dp top margin, unlike the config-driven rows.
            TextView first = new TextView(context);
            first.setText("官网：www.portal.example");
            first.setTextSize(18.0f);
            wrapper.addView(first);

            TextView second = new TextView(context);
            second.setText("电话：000-5550;00000001");
            second.setTextSize(18.0f);
            wrapper.addView(second);

            TextView third = new TextView(context);
            third.setText("电话：000-5550;00000000");
            third.setTextSize(18.0f);
            wrapper.addView(third);
        }

        Button backButton = new Button(context);
        backButton.setText("返回");
        // The drawable is looked up by name at run time; if no resource of that name exists,
        // getIdentifier returns 0 and a background resource of 0 leaves the button with no
        // background.
        backButton.setBackgroundResource(context.getResources().getIdentifier("kkk_back_big", "drawable", context.getPackageName()));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Id and tag 50 let the shared click handler, this panel acting as its own
        // OnClickListener, tell this button apart from other clicks.
        backButton.setId(50);
        backButton.setTag(Integer.valueOf(50));
        backButton.setOnClickListener(this);
        buttonParams.topMargin = DensityUtil.dpToPx(context, 30);
        buttonParams.leftMargin = DensityUtil.dpToPx(context, 10);
        buttonParams.rightMargin = DensityUtil.dpToPx(context, 10);
        wrapper.addView(backButton, buttonParams);
    }
}
