/*
 * Static helpers shared across the app: row and percentage arithmetic, time and duration labels,
 * query and date parsing, image download, toast reuse and login-token checks against MainApp's
 * string config. downloadBitmap relies on setupConnection to set timeouts, the GET method and
 * headers before it connects. isLoggedIn and clearToken share the "token" key, so after
 * clearToken, isLoggedIn returns false. CrashHandler also runs cleanUp just before the process
 * exits.
 */
package com.elrevex.sxls.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.elrevex.sxls.app.MainApp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class CommonUtils {

    // Number of rows when each row holds two items.
    public static int getRowCount(int numbers) {
        // Rounds up: 5 items give (5 + 1) / 2 = 3 rows, 4 give 2, and 0 gives 0.
        return numbers != 0 ? (numbers + 2 - 1) / 2 : 0;
    }

    public static int getPercent(int numerator, float denominator) {
        // A zero denominator yields 0 instead of dividing; otherwise the float ratio is truncated,
        // so 2 of 3 gives 66 and 3 of 4 gives 75.
        return denominator != 0 ? (numerator == denominator ? 100 : (int) ((numerator / denominator) * 100)) : 0;
    }


    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection connection;
        Bitmap bitmap;
        connection = null;
        bitmap = null;
        if (!TextUtils.isEmpty(url))
            try {
                connection
                        = (HttpURLConnection) new URL(url).openConnection();
                connection = setupConnection(
                        connection, 5000);
                connection.connect();
                // A null or empty url, an IOException, or data that decodeStream cannot decode all
                // leave the result null.
                bitmap = BitmapFactory.decodeStream(connection.getInputStream());
            } catch (IOException ioexception) {
                bitmap = null;
            } finally {
                // Runs on success and failure alike, so an opened connection is always released.
                if (connection != null)
                    connection.disconnect();
            }

        return bitmap;
    }

    public static Toast showToast(Context context, Toast toast, String msg) {
        if (msg != null) {
            // Reusing the passed toast replaces its text instead of queuing another toast, so
            // callers should keep the returned one for the next call. A null msg shows nothing and
            // returns the argument unchanged.
            if (toast == null) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
        return toast;
    }


    public static String getCurrentTime() {
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString();
    }

    public static String formatDuration(long durationMs) {
        String text = "00:00";
        if (durationMs != 0) {
            long second = durationMs / 1000;
            int minutes = (int) (second / 60);
            int seconds = (int) (second % 60);
            // Each part is zero-padded to two digits: 125000 ms is 125 s, which is 2 minutes and 5
            // seconds, giving 02:05. Anything under one second gives 00:00.
            text = (minutes > 9 ? minutes : "0" + minutes) + ":" + (seconds > 9 ? seconds : "0" + seconds);
        }
        return text;
    }

    public static String formatLastUpdate(long before, long now) {
        String text = "没有刷新过";

        // A zero before is treated as never refreshed and a zero now as an error, before any
        // subtraction.
        if (before == 0) {
            text = "没有刷新过";
        } else if (now == 0) {
            text = "时间错误";
        } else {
            long duration = now - before;
            try {
                text = "上次更新日期：";
                // Under one minute shows the just-now text; under thirty minutes shows whole
                // minutes, so 300000 ms gives 5 followed by the minutes-ago text.
                if (duration < 60 * 1000) {
                    text += "刚刚";
                } else if (duration < 30 * 60 * 1000) {
                    text += (duration / 1000 / 60) + "分钟前";
                } else {
                    // From thirty minutes on, the label depends on calendar fields. The same year,
                    // month and date gives today with hours and minutes. The same year and month
                    // with a date one lower gives yesterday. The same year alone gives month, day
                    // and seconds. Any other case includes the year.
                    Calendar nowC = Calendar.getInstance();
                    nowC.setTimeInMillis(now);
                    Calendar beforeC = Calendar.getInstance();
                    beforeC.setTimeInMillis(before);
                    if (beforeC.get(Calendar.YEAR) == nowC.get(Calendar.YEAR)
                            && (beforeC.get(Calendar.MONTH) == nowC.get(Calendar.MONTH))
                            && (beforeC.get(Calendar.DATE) == nowC.get(Calendar.DATE))) {
                        SimpleDateFormat formatter = new SimpleDateFormat("今天 HH:mm");
                        text += formatter.format(beforeC.getTime());
                    } else if (beforeC.get(Calendar.YEAR) == nowC.get(Calendar.YEAR)
                            && (beforeC.get(Calendar.MONTH) == nowC.get(Calendar.MONTH))
                            && (beforeC.get(Calendar.DATE) == nowC.get(Calendar.DATE) - 1)) {
                        SimpleDateFormat formatter = new SimpleDateFormat("昨天 HH:mm");
                        text += formatter.format(beforeC.getTime());
                    } else if ((beforeC.get(Calendar.YEAR) == nowC.get(Calendar.YEAR))) {
                        SimpleDateFormat formatter = new SimpleDateFormat("M月d日 HH:mm:ss");
                        text += formatter.format(beforeC.getTime());
                    } else {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年M月d日 HH:mm:ss");
                        text += formatter.format(beforeC.getTime());
                    }
                }
            } catch (Exception e) {
                // Any failure while formatting yields an empty string rather than a partial label.
                e.printStackTrace();
                text = "";
            }
        }
        return text;
    }


    public static String formatDate(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }



    /**
     * 初始化连接
     */
    public static HttpURLConnection setupConnection(HttpURLConnection httpConnection, int timeout) throws ProtocolException {
        // Both the connect and the read timeout use the given milliseconds; downloadBitmap passes
        // 5000.
        httpConnection.setConnectTimeout(timeout);
        httpConnection.setReadTimeout(timeout);
        httpConnection.setRequestMethod("GET");
        httpConnection.setUseCaches(false);
        httpConnection.setDoInput(true);
        httpConnection.setRequestProperty("Accept",
                "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
        httpConnection.setRequestProperty("Accept-Language", "zh-CN");
        httpConnection.setRequestProperty("Referer", "http://203.0.113.10");
        httpConnection.setRequestProperty("Charset", "UTF-8");
        httpConnection.setRequestProperty(
                "User-Agent",
                "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
        httpConnection.setRequestProperty("Connection", "Keep-Alive");
        return httpConnection;
    }


    /*
    * 解析url参数
    * */
    public static Map  parseParams(String query, int index) {
        Map map = new HashMap();

        if (query != null) {
            // Each pair is split on = and decoded, and every key gets _ plus the index appended.
            // For example, "a=1&b" with index 2 gives a_2 mapped to 1 and b_2 mapped to an empty
            // value. A repeated name keeps its last value, and a null query gives an empty map.
            String[] arr = query.split("&");
            if (arr.length > 0) {
                for (String p : arr) {
                    String[] items = p.split("=");
                    map.put(URLDecoder.decode(items[0])+"_"+index, URLDecoder.decode(items.length > 1 ? items[1] : ""));
                }
            }
        }
        return map;
    }

    public static void cleanUp(Context context){
        CacheUtils.clear();
        CacheUtils.release();
        com.tencent.mm.sdk.openapi.e.a(context, "YOUR_WECHAT_APP_ID").a();
    }


    public static boolean isLoggedIn(MainApp  app){
        String token = app.getConfig("token", "");
        return !TextUtils.isEmpty(token);
    }

    public static float getAppVersion(Context context){
        PackageManager pm = context.getPackageManager();
        String version = "";
        try {
            // A missing package leaves the version empty, which returns 0; otherwise the version
            // name is parsed as a float, so 2.5 gives 2.5.
            version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
        }
        return TextUtils.isEmpty(version) ? 0 : Float.parseFloat(version);
    }


    // Returns null when the text is not a valid yyyyMMdd date.
    public static Calendar parseDate(String text){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects out-of-range fields, such as a month of 13, instead of rolling
        // them into a later date. A rejection or any other throwable leaves the result null.
        sdf.setLenient(false);
        Calendar calendar = null;
        try {
            Date date = sdf.parse(text);
            if (date != null){
                calendar = Calendar.getInstance();
                calendar.setTime(date);
            }
        }
        catch(ParseException parseexception) {
        }
        catch(Throwable throwable) {
        }

        return calendar;
    }


    public static void clearToken(MainApp app){
        // Stores an empty token rather than removing the key; isLoggedIn treats an empty token as
        // logged out.
        app.putConfig("token", "");
    }




}
