/*
 * Every public call builds a LinkedHashMap of parameters, passes it to post, which encodes it with
 * encode and sends it with send, then parses the reply. The LinkedHashMap keeps the parameters in
 * the order they were put, so each request's form body has a fixed field order. Calls for a
 * signed-in user start from signedParams, which reads the credentials from UserSigned, while
 * signIn, checkInfo and signUp take the account from their arguments. All calls block on the
 * network, so they must run off the UI thread.
 */
package com.bellatia.doionlinesdk.servers.connects;

import android.content.Context;

import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.servers.API;
import com.bellatia.doionlinesdk.servers.KEY;
import com.bellatia.doionlinesdk.settings.UserSigned;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The account server's client. Each call posts KEY-named form parameters to one of API's URLs and
 * returns the reply as a JSONObject, or null when the server cannot be reached or answers no JSON.
 * Calls that take a context act for the user kept in UserSigned.
 */
public class User {
    /**
     * Milliseconds, applied separately to connecting and to each read, so one request can wait
     * about 15 s for each.
     */
    private static final int TIMEOUT = 15000;

    /**
     * All values come from the caller, including the id, rather than from UserSigned, so it works
     * before anything is stored.
     */
    public static JSONObject signIn(String account, String password, String latitude, String longitude, String gcmId) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put(KEY.userAccount, account);
        params.put(KEY.userPassword, password);
        params.put(KEY.userLatitude, latitude);
        params.put(KEY.userLongitude, longitude);
        params.put(KEY.userGCMId, gcmId);
        return post(API.userSignIn, params);
    }

    /**
     * Sends only the account.
     */
    public static JSONObject checkInfo(String account) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put(KEY.userAccount, account);
        return post(API.userCheck, params);
    }

    /**
     * Unlike the other fields, the GCM id is read from UserSigned and the language from the app's
     * resources, not taken as arguments.
     */
    public static JSONObject signUp(Context context, String account, String password, String name, String cover,
                                    String avatar, String latitude, String longitude, String email, String gender,
                                    String birthdayDate, String birthdayMonth, String birthdayYear, String address) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put(KEY.userAccount, account);
        params.put(KEY.userPassword, password);
        params.put(KEY.userName, name);
        params.put(KEY.userCover, cover);
        params.put(KEY.userAvatar, avatar);
        params.put(KEY.userLatitude, latitude);
        params.put(KEY.userLongitude, longitude);
        params.put(KEY.userGCMId, UserSigned.getUserGCMId(context));
        params.put(KEY.userLanguage, context.getString(R.string.appLanguage));
        putProfile(params, email, gender, birthdayDate, birthdayMonth, birthdayYear, address);
        return post(API.userSignUp, params);
    }

    /**
     * The credentials come from UserSigned, so after a logout only the account is still sent and
     * id and password go as empty values.
     */
    public static JSONObject updateInfo(Context context, String name, String cover, String avatar, String email,
                                        String gender, String birthdayDate, String birthdayMonth, String birthdayYear,
                                        String address) {
        Map<String, String> params = signedParams(context);
        params.put(KEY.userName, name);
        params.put(KEY.userCover, cover);
        params.put(KEY.userAvatar, avatar);
        putProfile(params, email, gender, birthdayDate, birthdayMonth, birthdayYear, address);
        return post(API.userUpdateInfo, params);
    }

    /**
     * The current password is taken from UserSigned, the new one from the argument.
     */
    public static JSONObject changePassword(Context context, String newPassword) {
        Map<String, String> params = signedParams(context);
        params.put(KEY.userPasswordNew, newPassword);
        return post(API.userChangePassword, params);
    }

    /**
     * Stores a share of an uploaded photo with its comment for the signed-in user.
     */
    public static JSONObject shareInsert(Context context, String photoUrl, String description) {
        Map<String, String> params = signedParams(context);
        params.put(KEY.sharePhoto, photoUrl);
        params.put(KEY.shareDescription, description);
        return post(API.shareInsert, params);
    }

    /**
     * Each getter returns "" for a missing value, so none of the three entries is ever null.
     */
    private static Map<String, String> signedParams(Context context) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put(KEY.userId, UserSigned.getUserId(context));
        params.put(KEY.userAccount, UserSigned.getUserAccount(context));
        params.put(KEY.userPassword, UserSigned.getUserPassword(context));
        return params;
    }

    /**
     * Shared by signUp and updateInfo, so both send the same six profile keys in the same order.
     */
    private static void putProfile(Map<String, String> params, String email, String gender, String birthdayDate,
                                   String birthdayMonth, String birthdayYear, String address) {
        params.put(KEY.userEmail, email);
        params.put(KEY.userGender, gender);
        params.put(KEY.userBirthdayDate, birthdayDate);
        params.put(KEY.userBirthdayMonth, birthdayMonth);
        params.put(KEY.userBirthdayYear, birthdayYear);
        params.put(KEY.userAddress, address);
    }

    /**
     * Both a network failure and a reply that is not JSON become null, so callers cannot tell them
     * apart; a non-200 status arrives here as an IOException from send.
     */
    private static JSONObject post(String url, Map<String, String> params) {
        try {
            return new JSONObject(new String(send(url, "application/x-www-form-urlencoded; charset=UTF-8",
                    encode(params).getBytes("UTF-8")), "UTF-8"));
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * POSTs the body and returns the reply's bytes; a reply other than 200 is an IOException.
     */
    public static byte[] send(String url, String contentType, byte[] body) throws IOException {
        // A blocking POST: the whole body is written and then the whole reply is read into memory
        // before returning.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", contentType);
            // The body length is known, so it is streamed with a fixed Content-Length rather than
            // buffered by the connection.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            // The request body must be finished before getResponseCode, which sends the request
            // and waits for the status.
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Reads in 4 KB chunks until end of stream, so the reply can be any length.
            while ((read = in.read(buffer)) != -1) {
                reply.write(buffer, 0, read);
            }
            in.close();
            return reply.toByteArray();
        } finally {
            // Runs on every path, including the thrown non-200 case.
            connection.disconnect();
        }
    }

    /**
     * Builds key=value pairs joined by '&', both sides URL-encoded as UTF-8, with a null value
     * sent as empty. For example {a: "x y", b: null} becomes "a=x+y&b=".
     */
    private static String encode(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A separator goes before every pair except the first.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
