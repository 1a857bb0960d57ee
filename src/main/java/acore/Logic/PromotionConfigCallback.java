/*
 * Picks one promotion from a server config by weighted random draw and saves it to a
 * data-directory file. Every non-empty string from the replace list is first removed from the
 * reply text. The text is then Base64-decoded and parsed as a JSON list of maps, each holding a
 * numeric string "weight". A random number below the weight total selects the entry whose
 * cumulative range contains it. That entry's "text", wrapped in its "sign" on both sides, is
 * written to "randPromotionConfig".
 */
package acore.Logic;

import acore.tools.FileManager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import plug.basic.InternetCallback;

import xh.basic.tool.UtilFile;
import xh.basic.tool.UtilString;

class PromotionConfigCallback extends InternetCallback {
   final PromotionRequestTask requestTask;
   final ArrayList replaceList;

   PromotionConfigCallback(final PromotionRequestTask requestTask, Context context, ArrayList replaceList) {
      super(context);
      this.requestTask = requestTask;
      this.replaceList = replaceList;
   }

   @Override
   public void loaded(int code, String url, Object obj) {
      if(code < 50) {
         return;
      } else {
         try {
            String content = obj.toString();
            if(!TextUtils.isEmpty(content)) {
               Iterator replaceIt = this.replaceList.iterator();
               while(true) {
                  if(replaceIt.hasNext()) {
                     // Entries whose lookup yields null or empty text are skipped, so they strip
                     // nothing from the reply.
                     String replaceStr = (String)((Map)replaceIt.next()).get("");
                     if(TextUtils.isEmpty(replaceStr)) {
                        continue;
                     }

                     content = content.replace(replaceStr, "");
                     continue;
                  }

                  ArrayList promotionArr = UtilString.getListMapByJson(new String(Base64.decode(content, Base64.DEFAULT)));
                  Iterator weightIt = promotionArr.iterator();
                  int allWeight = 0;
                  while(true) {
                     if(weightIt.hasNext()) {
                        Map promotion = (Map)weightIt.next();
                        allWeight += Integer.parseInt((String)promotion.get("weight"));
                        continue;
                     }

                     // A total below 1, from an empty list or all-zero weights, leaves the file
                     // unwritten; it also keeps nextInt from getting a zero bound, which would
                     // throw.
                     if(allWeight < 1) {
                        return;
                     }

                     int randNum = (new Random()).nextInt(allWeight);
                     int base = 0;
                     String prom = "";
                     Iterator pickIt = promotionArr.iterator();
                     while(true) {
                        if(pickIt.hasNext()) {
                           Map promotion = (Map)pickIt.next();
                           int weight = Integer.parseInt((String)promotion.get("weight"));
                           // Example: weights 3 and 5 give allWeight 8, so randNum 0 to 2 picks
                           // the first entry and 3 to 7 picks the second.
                           if(randNum >= base && randNum < base + weight) {
                              prom = (String)promotion.get("sign") + (String)promotion.get("text") + (String)promotion.get("sign");
                              break;
                           }

                           base += weight;
                           continue;
                        }

                        break;
                     }
                     FileManager.syncSaveFile(UtilFile.getDataDir() + "randPromotionConfig", prom, false);
                     break;
                  }
                  break;
               }
            }
         } catch (Exception e) {
            // A bad Base64 body, bad JSON or a non-numeric weight lands here, and no file is
            // written.
            e.printStackTrace();
         }
      }
   }
}
