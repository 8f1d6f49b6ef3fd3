/*
 * Sends form POST requests through xUtils, with each map entry as a body parameter; server() can
 * point every request at another host through a system property.
 */
package com.example.ersanli.utils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.net.URI;
import java.util.Map;

public class XUtil {

    /**
     * 发送post请求；系统属性 ersanli.server 指定服务器时，请求发往该服务器（保留路径和参数）
     */
    public static <T> Callback.Cancelable Post(String url, Map<String, Object> map, MyCallBack<T> callback) {
        RequestParams params = new RequestParams(server(url));
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // A single File value makes the whole request multipart; other values are sent as
                // their String.valueOf text.
                if (entry.getValue() instanceof File) {
                    params.setMultipart(true);
                    params.addBodyParameter(entry.getKey(), (File) entry.getValue());
                } else {
                    params.addBodyParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return x.http().post(params, callback);
    }

    public static <T> Callback.Cancelable Post(String url, MyCallBack<T> callback) {
        return Post(url, null, callback);
    }

    static String server(String url) {
        String server = System.getProperty("ersanli.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        // server replaces everything before the path, so a server S and a url with path /api/a and
        // query id=1 give S followed by "/api/a?id=1"; a fragment after # is not kept.
        return server + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }
}
