/*
 * Builds a ShareSDK webpage share from a link, title and description, picks the WeChat chat or
 * Moments platform by a code string, and sends it with this object registered for the result
 * callbacks, each of which prints only a blank line.
 */
package com.brinovio.wechat_ext;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class WeChatShare implements PlatformActionListener{
	public void shareURLTo(String url, String title,String desc,String platform,String imgUrl)
	{
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle(title);
		sp.setUrl(url);
		sp.setText(desc);
		// A string with neither scheme anywhere in it is ignored, so the page is shared without an
		// image.
		if(imgUrl != null && (imgUrl.contains("http:") || imgUrl.contains("https:")))
			sp.setImageUrl(imgUrl);
		Platform plat = null;
		// Code "1" maps to chat, "2" to Moments.
		if(platform.equals("1"))
			plat = ShareSDK.getPlatform("Wechat");
		else if(platform.equals("2"))
			plat = ShareSDK.getPlatform("WechatMoments");
		// Registered before share so completion, error or cancel reach this object.
		plat.setPlatformActionListener(this);
		plat.share(sp);
		System.out.print("shareSDK url:" + url + ";" + " title:" + title + "; text:" +desc);
		
	}
	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		System.out.println();
	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		System.out.println();
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		System.out.println();
	}

}
