/*
 * Helpers for the licensing code. They derive and store a device identity under the app's external
 * files directory and build a UUID from the hardware serial or the Android ID. They also send GET
 * and JSON POST requests whose body and status come back as a LicenseHttpResult, and read or write
 * whole files as text. loadOrCreateIdentity combines getSerialUuid, readFileText and
 * writeFileText. The HTTP and file helpers print their errors and fall back to defaults such as -1
 * or null instead of throwing.
 */
package com.talreren.license;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import identity.DeviceIdentity;

class LicenseUtil {



    //region DLS

    public static DeviceIdentity loadOrCreateIdentity(Application application) throws IOException, JSONException {
        String uuid = null;
        DeviceIdentity id = new DeviceIdentity(null);
        String storagePath = application.getExternalFilesDir("").getPath() + "/uuid/";
        // Both paths point to the same uuid directory. It is created here so that the later
        // createNewFile calls have a parent.
        File uuidParent = new File(application.getExternalFilesDir("").getPath(), "uuid");
        if (!uuidParent.exists()) {
            //noinspection ResultOfMethodCallIgnored
            uuidParent.mkdirs();
        }
        // There are two candidate files: one holds the id as plain text, the other a JSON object
        // with the random source and the derived id. Each name is the Base64 of a fixed string
        // with its line breaks removed.
        File plainIdFile = new File(storagePath + Base64.encodeToString("sd".getBytes(), Base64.DEFAULT).replace("\r", "").replace("\n", ""));
        File jsonIdFile = new File(storagePath + Base64.encodeToString("gd".getBytes(), Base64.DEFAULT).replace("\r", "").replace("\n", ""));
        // If both files exist, the plain file takes precedence, and its content is used as is with
        // no check against the device.
        if (plainIdFile.exists()) {
            uuid = readFileText(plainIdFile);
            id.value = uuid;
        } else if (jsonIdFile.exists()) {
            // The stored id is kept only if splicing the stored source into the current serial
            // UUID reproduces it. Otherwise the JSON file is deleted and a new id is made below.
            JSONObject data = new JSONObject(readFileText(jsonIdFile));
            String uuid_serial = LicenseUtil.getSerialUuid(application);
            String source = data.getString("sId");
            String md5 = data.getString("dId");
            id.value = md5;
            if (source != null) {
                // Requires a non-null serial UUID. Bytes 9–12, the second group of the 8-4-4-4-12
                // form, and bytes 24–35, the last group, are copied from the source. For example,
                // serial aaaaaaaa-aaaa-aaaa-aaaa-aaaaaaaaaaaa and source
                // bbbbbbbb-bbbb-bbbb-bbbb-bbbbbbbbbbbb give aaaaaaaa-bbbb-aaaa-aaaa-bbbbbbbbbbbb.
                byte[] ids = uuid_serial.getBytes();
                byte[] _req_ids = source.getBytes();
                //noinspection SuspiciousSystemArraycopy
                System.arraycopy(_req_ids, 9, ids, 9, 4);
                //noinspection SuspiciousSystemArraycopy
                System.arraycopy(_req_ids, 24, ids, 24, 12);
                uuid_serial = new String(ids);
            }
            if (!md5.equals(uuid_serial)) {
                //noinspection ResultOfMethodCallIgnored
                jsonIdFile.delete();
                id.value = null;
            }
        }
        if (id.value == null) {
            String uuid_serial = getSerialUuid(application);
            String source = UUID.randomUUID().toString();
            if (source != null) {
                byte[] ids = uuid_serial.getBytes();
                byte[] _req_ids = source.getBytes();
                //noinspection SuspiciousSystemArraycopy
                System.arraycopy(_req_ids, 9, ids, 9, 4);
                //noinspection SuspiciousSystemArraycopy
                System.arraycopy(_req_ids, 24, ids, 24, 12);
                uuid_serial = new String(ids);
            }
            id.value = uuid_serial;
            // The plain file is chosen only if the spliced id equals the random source, which
            // requires the serial UUID to match the source in every position that was not spliced.
            // Otherwise the JSON form is written, so the id can be checked again on the next load.
            if (source.equals(uuid_serial)) {
                //noinspection ResultOfMethodCallIgnored
                plainIdFile.createNewFile();
                writeFileText(plainIdFile, id.value);
            } else {
                //noinspection ResultOfMethodCallIgnored
                jsonIdFile.createNewFile();
                // The JSON is built by concatenation, which works because both values are UUID
                // strings made only of hex digits and hyphens.
                writeFileText(jsonIdFile, "{\"sId\":\"" + source + "\",\"dId\":\"" + id.value + "\"}");
            }
        }
        return id;
    }

    public static String getSerialUuid(Application application) {
        UUID serialUUID = null;

        // Build.SERIAL is tried first; a null value or UNKNOWN falls through to the Android ID.
        String Serial = Build.SERIAL;

        if (Serial != null && !Serial.equalsIgnoreCase("UNKNOWN")) {
            try {
                // nameUUIDFromBytes builds a name-based version 3 (MD5) UUID, so the same serial
                // always maps to the same UUID string.
                serialUUID = UUID.nameUUIDFromBytes(Serial.getBytes("utf8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (serialUUID == null) {
            String androidId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
            // One fixed Android ID value is excluded and leaves the result null. A null androidId
            // would make getBytes throw NullPointerException.
            if (!"9774d56d682e549c".equals(androidId)) {
                serialUUID = UUID.nameUUIDFromBytes(androidId.getBytes());
            }
        }

        // Returns null when neither source produced a UUID. LicenseManager.initLicense then falls
        // back to a stored random UUID.
        return serialUUID != null ? serialUUID.toString() : null;
    }

    /**
     * Returns the body with its lines joined and no newline characters, together with the status
     * code. On any exception the status stays -1 and the body keeps whatever was read before the
     * failure.
     */
    public static LicenseHttpResult getDLSAuthSend(String url) {
        StringBuilder sb = new StringBuilder();
        int responseCode = -1;
        try {
            URL u = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) u.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(15 * 1000);
            connection.connect();
            responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader buff = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String sub;
                while ((sub = buff.readLine()) != null) {
                    sb.append(sub);
                }
            } else {
                // For a status other than 200, the error body is still returned if the server sent
                // one.
                InputStream is = connection.getErrorStream();
                if (is != null) {
                    BufferedReader buff = new BufferedReader(new InputStreamReader(is));
                    String sub;
                    while ((sub = buff.readLine()) != null) {
                        sb.append(sub);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new LicenseHttpResult(sb.toString(), responseCode);
    }

    public static LicenseHttpResult DLSUploadSend(String url, String json) {
        StringBuilder sb = new StringBuilder();
        int responseCode = -1;
        try {
            byte[] jsonBytes = json.getBytes();
            URL u = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) u.openConnection();
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(15 * 1000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);


            connection.setRequestProperty("Content-Type", "application/json");
            // The Content-Length header uses the length of the same default-charset bytes that are
            // written below, so it matches the body that is sent.
            connection.setRequestProperty("Content-Length", String.valueOf(jsonBytes.length));
            connection.setRequestProperty("action", "NETWORK_POST_JSON");

            OutputStream os = connection.getOutputStream();
            os.write(jsonBytes);
            os.flush();
            os.close();

            responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader buff = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String sub;
                while ((sub = buff.readLine()) != null) {
                    sb.append(sub);
                }
            } else {
                InputStream is = connection.getErrorStream();
                if (is != null) {
                    BufferedReader buff = new BufferedReader(new InputStreamReader(is));
                    String sub;
                    while ((sub = buff.readLine()) != null) {
                        sb.append(sub);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new LicenseHttpResult(sb.toString(), responseCode);
    }
    //endregion

    public static String readFileText(File file) {
        String result = null;
        FileInputStream in;
        try {
            in = new FileInputStream(file);
            // available() is taken as the file size, and one read() call fills the buffer, which
            // is decoded with the default charset. A missing file yields null, because
            // FileNotFoundException is an IOException.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            in.close();
            result = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void writeFileText(File file, String value) {

        FileWriter writer = null;
        try {
            // FileWriter truncates any existing content when it opens the file. The close in the
            // finally block flushes the written value to disk.
            writer = new FileWriter(file);
            writer.flush();
            writer.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
