/*
 * Reads the promotion settings from the online parameters and takes "url" and the "replaceArray"
 * list from their first map. If a url exists, it posts a random "rand" parameter to that url with
 * a PromotionConfigCallback that processes the reply.
 */
package acore.Logic;

import acore.tools.StringManager;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import plug.basic.ReqInternet;

import third.umeng.OnLineParems;

import xh.basic.tool.UtilString;

// Requests the random promotion config
final class PromotionRequestTask implements Runnable {
   final Context context;

   PromotionRequestTask(Context context) {
      this.context = context;
   }

   @Override
   public void run() {
      Map<String, String> firstMap = StringManager.getFirstMap(OnLineParems.getRandPromotionConfig(context));
      String url = firstMap.get("url");
      ArrayList replaceList = UtilString.getListMapByJson(firstMap.get("replaceArray"));
      if(TextUtils.isEmpty(url)) {
         // 未找到有效url
         return;
      }

      String param="rand="+ Math.abs((new Random()).nextInt());
      // The callback gets the replace list so it can strip those strings from the reply before
      // decoding it.
      ReqInternet.in().doPost(url, param, new PromotionConfigCallback(this, context, replaceList));
   }
}
