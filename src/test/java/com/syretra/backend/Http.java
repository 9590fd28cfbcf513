/*
 * Sends each request as a single POST with HttpURLConnection and parses the whole reply as a JSON
 * object. The status code of the latest call stays in status for tests to read.
 */
package com.syretra.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Posts to the stand-in backend started in-process and reads the JSON reply. */
final class Http {
    final String base;
    /**
     * Overwritten by every post, so read it straight after the call it belongs to.
     */
    int status;

    Http(String base) {
        this.base = base;
    }

    JsonObject post(String path, String body, String contentType) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", contentType);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        status = c.getResponseCode();
        // getInputStream throws for error statuses, so 4xx and 5xx bodies come from the error
        // stream instead.
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        // The \A delimiter makes the whole stream a single token, and an empty body is read as {}.
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(s.hasNext() ? s.next() : "{}").getAsJsonObject();
        }
    }

    JsonObject post(String path, String json) throws Exception {
        return post(path, json, "application/json");
    }

    /** Logs in through the legacy Login call and returns the session id. */
    String login(String user, String password) throws Exception {
        // A refused login has no CustomerSession, so this throws rather than returning an id.
        return post("transactions/Login", "{\"Username\":\"" + user + "\",\"Password\":\"" + password + "\"}")
                .getAsJsonObject("CustomerSession").get("SessionId").getAsString();
    }

    /**
     * Builds a member without braces, to be spliced into a larger JSON object.
     */
    static String session(String sid) {
        return "\"CustomerSession\":{\"SessionId\":\"" + sid + "\"}";
    }
}
