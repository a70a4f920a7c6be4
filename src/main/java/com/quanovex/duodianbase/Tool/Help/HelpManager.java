/*
 * Maps an error message to a section of a bundled help page and opens it in WebviewOptActivity.
 * gotoHelp first normalises the "账号" wording to "帐号" and then compares the text exactly against
 * known messages. Some of those messages are string resources, so they follow the current locale.
 * A match picks a help2.html anchor, and anything unmatched opens index.html. gotoDetail turns the
 * page name into an asset URL and starts the web view with the title "帮助".
 */
package com.quanovex.duodianbase.Tool.Help;

import android.app.Activity;
import android.content.Intent;

import com.quadafen.DuoDianSchool.R;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.lib.Tool.Log.LogDebug;

public class HelpManager {

    /**
     * 跳转到帮助详情
     * @param errStr
     */
    public static void gotoHelp(Activity activity, String errStr){
        LogDebug.i("HelpManager","errStr ="+errStr);
        // Every hard-coded message below uses "帐号". Replacing the other form first lets both
        // spellings reach the same branch. A null errStr throws here.
        if(errStr.contains("账号")){
            errStr = errStr.replace("账号","帐号");
            LogDebug.i("HelpManager","errStr2 ="+errStr);
        }

        // Comparisons use equals, so extra spaces or a different bracket character fall through to
        // the index page.
        if(errStr.equals(activity.getString(R.string.main_connected_Network))){
            String url =  "help2.html#list403";
            gotoDetail(activity,url);
        }else if(errStr.equals(activity.getString(R.string.main_networkStatus_notOk_pullReflash))){
            String url =  "help2.html#list402";
            gotoDetail(activity,url);
        }else if(errStr.equals(activity.getString(R.string.main_Network_invalidip))) {
            String url =  "help2.html#list402";
            gotoDetail(activity,url);
        }else if(errStr.equals(activity.getString(R.string.main_third_unNetwork))) {
            String url = "help2.html#list404";
            gotoDetail(activity, url);
        }else if(errStr.equals("帐号或密码错误，请重新认证")){
            String url =  "help2.html#list407";
            gotoDetail(activity,url);
        }else if(errStr.equals("网络错误，错误码为[1]")){
            String url =  "help2.html#list407";
            gotoDetail(activity,url);
        }else if(errStr.equals("网络错误，错误码为[99]")){
            String url =  "help2.html#list407";
            gotoDetail(activity,url);
        }else if(errStr.equals("网络错误，错误码为[4|82|帐号已在线]")){
            String url =  "help2.html#list409";
            gotoDetail(activity,url);
        }else if(errStr.equals("网络错误，错误码为[5]")){
            String url =  "help2.html#list409";
            gotoDetail(activity,url);
        }else if(errStr.equals("此帐号已停用，请联系网络管理员")){
            String url =  "help2.html#list408";
            gotoDetail(activity,url);
        }else if(errStr.equals("网络错误，错误码为[2]")){
            String url =  "help2.html#list408";
            gotoDetail(activity,url);
        }else if(errStr.equals("网络错误，错误码为[auth error(5,4294967295)]")){
            String url =  "help2.html#list408";
            gotoDetail(activity,url);
        }else if(errStr.equals("此帐号费用超支或时长流量超过限制")){
            String url =  "help2.html#list423";
            gotoDetail(activity,url);
        }else if(errStr.equals("当前网络可能使用了路由代理，不支持认证登录")){
            String url =  "help2.html#list411";
            gotoDetail(activity,url);
        }else if(errStr.equals("登录失败，请检查网络连接")){
            String url =  "help2.html#list412";
            gotoDetail(activity,url);
        }else if(errStr.equals("登录失败，网关返回异常")){
            String url =  "help2.html#list424";
            gotoDetail(activity,url);
        }else if(errStr.equals("失败")){
            String url =  "help2.html#list410";
            gotoDetail(activity,url);
        }else{
            String url = "index.html";
            gotoDetail(activity,url);
        }
    }

    private static void gotoDetail(Activity activity, String pageName){
        String url = "file:///android_asset/bzsm/"+pageName;
        LogDebug.i("HelpManager","url ="+url);
        Intent intent=new Intent();
        // The web view gets its title and URL from the two extras keyed by WebviewOptActivity's
        // constants.
        intent.setClass(activity,WebviewOptActivity.class);
        intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, "帮助");
        intent.putExtra(WebviewOptActivity.KEY_URL, url);
        activity.startActivity(intent);
    }
}
