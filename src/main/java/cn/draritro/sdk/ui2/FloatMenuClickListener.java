/*
 * Handles a tap on one floating-menu entry. It first logs a click-statistics event if the entry is
 * one of five fixed labels. A share entry then opens the system chooser with the game's download
 * address. Any other entry launches AccountActivity with the entry's details. Entries are matched
 * by their trimmed name, so an entry whose name matches none of the labels records no event and
 * still goes to the account screen.
 */
package cn.draritro.sdk.ui2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.draritro.sdk.AccountActivity;
import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.entry.BannerItem;
import cn.draritro.sdk.util.ClickStats;

class FloatMenuClickListener implements View.OnClickListener {
    final FloatMenu menu;
    final BannerItem item;
    final Activity activity;
    final ImageView icon;
    final String fromId;
    final String gameId;

    FloatMenuClickListener(FloatMenu menu,BannerItem item,Activity activity,ImageView icon,String fromId,String gameId) {
        this.menu = menu;
        this.item = item;
        this.activity = activity;
        this.icon = icon;
        this.fromId = fromId;
        this.gameId = gameId;
    }

    @Override
    public void onClick(View view) {
        // Only the five listed labels record an event; the share entry and any other name record
        // none.
        if ((item.name.trim()).equals("账户")) {
            ClickStats.recordEvent(activity, "账户(浮标)点击");
        } else if ((item.name.trim()).equals("客服")) {
            ClickStats.recordEvent(activity, "客服(浮标)点击");
        } else if ((item.name.trim()).equals("礼包")) {
            ClickStats.recordEvent(activity, "礼包(浮标)点击");
        } else if ((item.name.trim()).equals("攻略")) {
            ClickStats.recordEvent(activity, "攻略(浮标)点击");
        } else if ((item.name.trim()).equals("论坛")) {
            ClickStats.recordEvent(activity, "论坛(浮标)点击");
        }


        Intent intent = new Intent();
        // Share returns before the tag is read below, so a share icon needs no Integer tag.
        if ((item.name.trim()).equals("分享")) {
            String downloadurl = KkkService.getGameConfig(activity).downloadUrl;
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", "xx分享");
            // The message joins the app name from the menu with the download URL from the game
            // config.
            intent.putExtra("android.intent.extra.TEXT", "发现一款有趣好玩的游戏：" + menu.getAppName(activity) + "，推荐给你！下载地址：" + downloadurl);
            activity.startActivity( Intent.createChooser(intent, "分享给好友"));
            return;
        }

        // The icon's tag must be an Integer: a null tag throws on unboxing, and any other type
        // throws ClassCastException.
        final int positionId = (Integer) icon.getTag();
        intent.setClass(activity, AccountActivity.class);
        intent.putExtra("floatName", item.name);
        intent.putExtra("floatUrl", item.name);
        intent.putExtra("fromId", fromId);
        intent.putExtra("gameId", gameId);
        // Passes the tag value read above so AccountActivity learns which menu position was
        // tapped.
        intent.putExtra("index", positionId);
        activity.startActivity(intent);
    }
}
