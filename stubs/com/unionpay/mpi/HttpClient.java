/*
 * Stand-in for UnionPay's Java SDK (com.unionpay.mpi), which no registry serves: only the members
 * that uniononlinepay calls, written from its callers with the JDK.
 */
package com.unionpay.mpi;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

/**
 * 以application/x-www-form-urlencoded表单POST报文
 */
public class HttpClient {

    private final String url;
    private final int connectTimeout;
    private final int readTimeout;
    private String result;

    public HttpClient(String url, int connectTimeout, int readTimeout) {
        this.url = url;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    /**
     * @return HTTP状态码；连不上或读写失败时为-1
     */
    public int send(Map<String, String> data, String encoding) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : data.entrySet()) {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), encoding))
                        .append('=').append(URLEncoder.encode(e.getValue(), encoding));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + encoding);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(encoding));
            }
            int status = conn.getResponseCode();
            if (status == 200) {
                try (Scanner body = new Scanner(conn.getInputStream(), encoding).useDelimiter("\\A")) {
                    result = body.hasNext() ? body.next() : "";
                }
            }
            return status;
        } catch (IOException e) {
            return -1;
        }
    }

    public String getResult() {
        return result;
    }
}
