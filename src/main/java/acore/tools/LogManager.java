/*
 * Builds report parameters for crash and warning logs and uploads the stored warning log.
 * getReportLog turns a type, status, timestamp and any content into an ordered parameter map, and
 * its content entry is always a JSON array string. sendWarnLog reads a text file from the SD
 * directory, passes its text through getReportLog and posts the result with a callback that is
 * given the application and the file path.
 */
package acore.tools;

import acore.override.XHApplication;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import plug.basic.ReqInternet;

import xh.basic.tool.UtilFile;
import xh.basic.tool.UtilLog;

/**
 * 用来处理异常崩溃日志的发送和接收
 *崩溃日志:
 * type=loadImg&status=图片加载过程&addTime=x&content=[{key:v,kk:v2},{}]
 */

public class LogManager extends UtilLog {
    /**
     * 获取上报日志
     */
    public static LinkedHashMap<String, String> getReportLog(String type, String status, String addTime, Object content) {
        // A LinkedHashMap keeps insertion order, so the parameters are posted as type, status,
        // addTime, then content.
        LinkedHashMap<String, String> logParams = new LinkedHashMap<>();
        logParams.put("type", type);
        logParams.put("status", status);
        logParams.put("addTime", addTime);

        // Each branch below turns content into a JSON array string. A null content matches none of
        // the instanceof tests and reaches the last branch's toString call, so callers must pass a
        // non-null value.
        if (content instanceof Map) {
            JSONArray contentJsons = new JSONArray();
            Map<String, Object> contentMap = (Map<String, Object>) content;
            Set<String> keys = contentMap.keySet();
            Object value;
            // Each map entry becomes its own one-key object, in the map's iteration order. For
            // example, {a=1, b={x=2}} yields [{"a":1},{"b":"{\"x\":2}"}], where the nested map is
            // stored as a string, not as an object.
            for (String key : keys) {
                value = contentMap.get(key);
                if (value instanceof Map) {
                    // 嵌套的Map以JSON字符串形式放入
                    Map map=(Map)value;
                    JSONObject js=new JSONObject();
                    JSONObject contentJson=new JSONObject(map);
                    try {
                        js.put(key,contentJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    contentJsons.put(js);
                } else {
                    JSONObject js=new JSONObject();
                    try {
                        js.put(key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    contentJsons.put(js);
                }
            }
            logParams.put("content", contentJsons.toString());
        } else if(content instanceof JSONArray){
            logParams.put("content", content.toString());
        }else if(content instanceof JSONObject){
            JSONArray contentArr=new JSONArray();
            contentArr.put(content);
            logParams.put("content", contentArr.toString());
        }else {
            // Any other value, such as the file text from sendWarnLog, is stored through toString
            // under the key content in a one-element array.
            JSONArray contentArr=new JSONArray();
            JSONObject contentJson=new JSONObject();
            try {
                contentJson.put("content",content.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            contentArr.put(contentJson);
            logParams.put("content", contentArr.toString());
        }
        return logParams;
    }
    
    /**
     * 从log文件中读取警告日志，并发送到服务器
     */
    public static void sendWarnLog(){
        String sdPath= UtilFile.getSDDir();
        String file=sdPath+"warn_log.txt";
        String contentStr=UtilFile.readFile(file);
        // Files holding ten characters or fewer are not reported.
        if(contentStr.length()>10) {
            LinkedHashMap<String, String> logEntry = LogManager.getReportLog("loadImg", "图片加载过程", Tools.getAssignTime("yyyy-MM-dd HH:mm:ss", 0L), contentStr);
            ReqInternet.in().doPost("http://crash.recipe-app.example/crash/report2", logEntry, new CrashReportCallback(XHApplication.in(), file));
        }
    }
}
