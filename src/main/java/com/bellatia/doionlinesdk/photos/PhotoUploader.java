/*
 * Sends one local file to the server and returns where the server stored it.
 */
package com.bellatia.doionlinesdk.photos;

import com.bellatia.doionlinesdk.servers.KEY;
import com.bellatia.doionlinesdk.servers.connects.User;
import com.bellatia.doionlinesdk.utils.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

public class PhotoUploader {
    /**
     * Posts the file's bytes to the upload URL, its name in the query, and returns the URL the
     * server answers for the stored file; "" when the file cannot be read or the upload fails.
     */
    public static String getUrlPhotoUploaded(String path, String apiUrl) {
        try {
            File file = new File(path);
            // The buffer is sized from the file length, so the whole file is held in memory at
            // once.
            byte[] body = new byte[(int) file.length()];
            InputStream in = new FileInputStream(file);
            try {
                int offset = 0;
                int read;
                // read may return fewer bytes than asked for, so the loop repeats until the buffer
                // is full or the stream ends.
                while (offset < body.length && (read = in.read(body, offset, body.length - offset)) != -1) {
                    offset += read;
                }
            } finally {
                in.close();
            }
            // The name is URL-encoded for the query, so "my photo.jpg" is sent as
            // fileName=my+photo.jpg.
            String url = apiUrl + "?fileName=" + URLEncoder.encode(file.getName(), "UTF-8");
            JSONObject reply = new JSONObject(new String(User.send(url, FileUtils.getFileMimeType(file), body), "UTF-8"));
            // A reply without the result or url key throws JSONException, which also ends in "".
            if (reply.getInt(KEY.tagQueryResult) == KEY.queryResultSuccess) {
                return reply.getString(KEY.url);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
