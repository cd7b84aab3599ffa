/*
 * Collects crash details and uploads them as a URL-encoded form POST over HTTPS. When the device
 * is offline or the upload fails, the report goes to a single on-disk file instead. init must run
 * first, because it stores the context, starts a SessionInfo stamped with the current time and
 * creates the CrashInfoStore that the send and save paths use. sendCrashReportIfConnected chooses
 * between sending now, saving, or replaying the stored report, and hands each upload to a
 * background task.
 */
package com.kakao.ad.crashreport;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.format.Time;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.kakao.ad.logging.Logger;
import com.kakao.ad.network.CrashSslConfig;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import kotlin.text.Charsets;

public final class CrashReporter {
    /**
     * Eagerly created singleton: every caller shares its context, session and store through
     * getInstance.
     */
    private static final CrashReporter INSTANCE = new CrashReporter();
    private boolean initialized = false;
    private boolean enabled = false;
    private Context context;
    private SessionInfo session = null;
    private CrashInfoStore crashStore = null;

    /**
     * Runs on a background thread. A failure at any step saves the report for a later retry:
     * building the request, writing, a status outside 2xx, or disconnecting. Only the last
     * captured exception is logged.
     */
    private void sendCrashReport(final CrashInfo crashInfo) {
        HttpURLConnection httpRequest;
        byte[] postData;
        try {
            httpRequest = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                new URL("https://put.diana.kakao.com/api/put/REPORT_API_KEY").openConnection());
            if (httpRequest instanceof HttpsURLConnection) {
                ((HttpsURLConnection) httpRequest).setSSLSocketFactory(CrashSslConfig.sslSocketFactory);
            }
            httpRequest.setRequestMethod("POST");
            httpRequest.setUseCaches(false);
            httpRequest.setDoOutput(true);
            httpRequest.setDoInput(false);
            httpRequest.setReadTimeout(10000);
            httpRequest.setConnectTimeout(10000);
            httpRequest.setRequestProperty("User-Agent", getUserAgent());
            httpRequest.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The referer is sent as a request header, which is why convertParams leaves it out of
            // the form body.
            if (crashInfo.getValue(CrashInfoKey.REFERER) != null) {
                httpRequest.setRequestProperty("REFERER", crashInfo.getValue(CrashInfoKey.REFERER));
            }
            postData = toUrlEncodedString(convertParams(crashInfo)).getBytes(Charsets.UTF_8);
            // Fixed-length mode streams the body with a Content-Length equal to its UTF-8 byte
            // count instead of buffering it.
            httpRequest.setFixedLengthStreamingMode(postData.length);
        } catch (Throwable ex) {
            Logger.INSTANCE.verbose("Failed to send a crash report", ex);
            saveCrashInfo(crashInfo);
            return;
        }
        Throwable exception = null;
        try {
            OutputStream wr = new DataOutputStream(httpRequest.getOutputStream());
            try {
                wr.write(postData);
            } finally {
                try {
                    wr.close();
                } catch (Throwable ignored) {
                    // closing failures are ignored
                }
            }
            // Any status from 200 to 299 counts as success. Anything else, such as 500, becomes an
            // IOException carrying the code and the message.
            int responseCode = httpRequest.getResponseCode();
            if (!(200 == responseCode ||
                (200 <= responseCode && responseCode <= 299))) {
                throw new IOException("Invalid HTTP response [" + responseCode + ", " + httpRequest.getResponseMessage() + "]");
            }
        } catch (Throwable ex) {
            exception = ex;
        }
        // Disconnect runs even after a failed write, and a failure here replaces any earlier
        // exception.
        try {
            httpRequest.disconnect();
        } catch (Throwable ex) {
            exception = ex;
        }
        if (exception != null) {
            Logger.INSTANCE.verbose("Failed to send a crash report", exception);
            saveCrashInfo(crashInfo);
        }
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Builds form fields from every entry except REFERER. Each key is its toString lowercased, and
     * a null value becomes an empty string, so SERVICE mapped to null gives "service" = "".
     */
    private static HashMap<String, String> convertParams(EnumMap<CrashInfoKey, String> crashInfo) {
        HashMap<String, String> map = new HashMap<>();
        for (Map.Entry<CrashInfoKey, String> entry : crashInfo.entrySet()) {
            if (entry.getKey() == CrashInfoKey.REFERER) {
                continue;
            }
            map.put(entry.getKey().toString().toLowerCase(), ((entry.getValue() != null) ? entry.getValue().toString() : "").toString());
        }
        return map;
    }

    /**
     * With no connection, a report that was passed in is saved and nothing is sent. With a null
     * argument, the stored report is loaded and deleted before sending, and if that upload fails,
     * sendCrashReport saves it again.
     */
    public void sendCrashReportIfConnected(CrashInfo crashInfo) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            if (crashInfo != null) {
                CrashReporter.getInstance().saveCrashInfo(crashInfo);
            }
            return;
        }

        if (crashInfo == null) {
            crashInfo = crashStore.load("crash_info.xml");
            if (crashInfo == null) {
                return;
            }

            crashStore.remove("crash_info.xml");
        }

        // Reports without a service value are not sent.
        if (crashInfo.getValue(CrashInfoKey.SERVICE) == null) {
            return;
        }

        final CrashInfo tempCrashInfo = crashInfo;
        // The upload goes through AsyncTask.execute because Android rejects network calls on the
        // main thread.
        AsyncTask.execute(new Runnable() {
            public void run() {
                sendCrashReport(tempCrashInfo);
            }
        });
    }

    /**
     * Later calls and null contexts are ignored, so the first non-null context fixes the session
     * start time and the store.
     */
    public void init(Context context) {
        if (initialized) {
            return;
        }
        if (context == null) {
            return;
        }
        this.context = context;

        Time time = new Time();
        time.setToNow();
        session = new SessionInfo(this.context, time);
        crashStore = new CrashInfoStore(this.context);
        this.initialized = true;
    }

    /**
     * Does nothing before init; otherwise it delegates to ReportDispatcher with the stored
     * context.
     */
    public void stop() {
        if (!initialized) {
            return;
        }

        ReportDispatcher.getInstance().stop(context);
    }

    /**
     * Joins each pair as key=value with "&" between pairs, URL-encoding both sides in UTF-8, so
     * {"service": "a b"} gives "service=a+b". Pair order follows HashMap iteration and is not
     * fixed.
     */
    private String toUrlEncodedString(HashMap<String, String> report) throws UnsupportedEncodingException {
        StringBuilder bodyBuilder = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : report.entrySet()) {
            if (first) first = false;
            else bodyBuilder.append("&");
            bodyBuilder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            bodyBuilder.append("=");
            bodyBuilder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return bodyBuilder.toString();
    }

    /**
     * Reports with no SERVICE value are dropped. All saves use the same file name that
     * sendCrashReportIfConnected loads later.
     */
    public void saveCrashInfo(CrashInfo crashInfo) {
        if (crashInfo.get(CrashInfoKey.SERVICE) != null) {
            crashStore.save(crashInfo, "crash_info.xml");
        }
    }

    public SessionInfo getSession() {
        return session;
    }

    /**
     * With a default locale of language "ko" and country "KR", the agent string ends in "ko-KR)".
     */
    private static String getUserAgent() {
        String lang = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        final String RELEASE = Build.VERSION.RELEASE;

        return String.format("MobileReportLibrary (Linux; U; Android %s; %s-%s)", RELEASE, lang, country);
    }
}
