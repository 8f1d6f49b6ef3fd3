package com.example.ersanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.XUtil;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class XUtilTest extends AppTest {

    private String post(String url, Map<String, Object> map) throws Exception {
        final String[] answer = new String[1];
        XUtil.Post(url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                answer[0] = result;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                answer[0] = "error " + ex;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void requestGoesToTheSetServerWithItsFields() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("telephone", "13800138000");
        map.put("password", "123456");
        JSONObject answer = new JSONObject(post("https://shop.example/Api/Register/login?from=test", map));
        assertEquals("1", answer.getString("result"));
        Map<String, Object> token = new HashMap<>();
        token.put("token", answer.getString("info"));
        assertEquals("1", new JSONObject(post("http://api.example/Api/Member/infoMenber", token)).getString("result"));

        map.put("password", "654321");
        assertEquals("0", new JSONObject(post("http://api.example/Api/Register/login", map)).getString("result"));
    }

    @Test
    public void fileGoesAsMultipart() throws Exception {
        File file = File.createTempFile("head", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("picture bytes".getBytes("UTF-8"));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("serial", file);
        map.put("folder", "headimg");
        JSONObject answer = new JSONObject(post("http://api.example/Api/Upload/upImgesFie", map));
        assertEquals("1", answer.getString("result"));
        try (InputStream in = new URL(answer.getJSONObject("info").getString("imgurl")).openStream()) {
            byte[] buf = new byte[64];
            int n = in.read(buf);
            assertTrue(new String(buf, 0, n, "UTF-8").startsWith("picture bytes"));
        }
    }
}
