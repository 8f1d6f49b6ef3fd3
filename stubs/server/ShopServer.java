package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shop's backend, which can't be had here: a small working replacement, in memory.
 * Answers every /Api/... path the app calls ({"result":"1","info":...}; "-1" = token missing or
 * unknown; "0" + message on failure), serves placeholder PNGs (/img/NAME.png), the invite QR codes
 * (/img/qr_CODE.png, zxing), uploads (/upload/N.EXT) and small HTML pages (/goods/ID.html,
 * /invite/CODE.html). The goods catalogue is goods.json beside it.
 */
public class ShopServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final int PAGE = 10;

    private final int wantPort;
    private HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, String> stores = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> reviews = new HashMap<>();
    private final List<Member> members = new ArrayList<>();
    private final Map<String, Member> tokens = new HashMap<>();
    private final Map<String, String> liveCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<Cart> carts = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Recharge> recharges = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int seq = 1000;

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    static class Member {
        int id;
        String telephone, password, personname, personimg = "avatar", sex = "0", transpwd, invitecode;
        String isreal = "0", realname, idcard;
        double wallet, integral, commission, seed, earned;
        Member inviter;
        Set<String> openids = new HashSet<>();
        TreeMap<LocalDate, Integer> signs = new TreeMap<>();
        LinkedHashMap<String, String> favs = new LinkedHashMap<>();
        List<Map<String, Object>> records = new ArrayList<>();
    }

    static class Address {
        int id;
        Member member;
        boolean isdefault;
        Map<String, String> f = new LinkedHashMap<>();
    }

    static class Cart {
        int id, num;
        Member member;
        String goodsid, skuid;
    }

    static class Item {
        int id, num;
        String goodsid, skuid, name, logo, skuInfo, comment = "0", tuihuo = "0";
        double price, integral;
        boolean received;
        String refundType, goodsstatus, reason, msg, imgs, applyTime;
        Map<String, Object> review;
    }

    static class Express {
        String ma, no;
        boolean received;
        List<Item> items = new ArrayList<>();
        List<String[]> trace = new ArrayList<>();
    }

    static class Order {
        int id;
        String orderNo, time, consignee, mobile, address, remark, status = "1", store;
        double goodsMoney, expressFee, useIntegral, totalFee, commission, reward;
        Member member;
        List<Item> items = new ArrayList<>();
        List<Express> exps = new ArrayList<>();
    }

    static class Recharge {
        String orderNo;
        Member member;
        double money;
        boolean paid;
    }

    public ShopServer(int port) {
        this.wantPort = port;
        InputStream in = ShopServer.class.getResourceAsStream("/server/goods.json");
        data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("stores")) {
            stores.put(s(e.getAsJsonObject(), "storeid"), s(e.getAsJsonObject(), "storename"));
        }
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            goods.put(s(g, "goodsid"), g);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement r : g.getAsJsonArray("reviews")) {
                JsonObject o = r.getAsJsonObject();
                list.add(m("content", s(o, "content"), "createTime", s(o, "createTime"), "personName", s(o, "personName"),
                        "skuInfo", s(o, "skuInfo"), "personImg", "avatar", "pic", new ArrayList<String>(), "star", o.get("star").getAsInt()));
            }
            reviews.put(s(g, "goodsid"), list);
        }
        for (JsonElement e : data.getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            Member me = newMember(s(o, "telephone"), s(o, "password"));
            me.personname = s(o, "personname");
            me.wallet = Double.parseDouble(s(o, "wallet"));
            me.integral = Double.parseDouble(s(o, "integral"));
            me.invitecode = s(o, "invitecode");
            me.inviter = byInvite(s(o, "inviter"));
        }
    }

    // ---------------------------------------------------------------- public API for tests / start

    public synchronized ShopServer start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", wantPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Last SMS code issued for that phone (null if none). */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Same rule as Register/login: the token, or null. */
    public synchronized String login(String phone, String password) {
        Member me = byPhone(phone);
        if (me == null || !me.password.equals(password)) {
            return null;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, me);
        return token;
    }

    /** The merchant ships a paid order: express info, status 待收货, a logistics trace. */
    public synchronized void shipOrder(String orderid, String expressMa, String expressNo) {
        Order o = order(orderid);
        if (o == null || !("3".equals(o.status) || "4".equals(o.status))) {
            throw new IllegalStateException("order not waiting for shipment: " + orderid);
        }
        Express x = new Express();
        x.ma = expressMa;
        x.no = expressNo;
        for (Item it : o.items) {
            boolean shipped = false;
            for (Express e : o.exps) {
                shipped |= e.items.contains(it);
            }
            if (!shipped) {
                x.items.add(it);
            }
        }
        LocalDateTime t = LocalDateTime.now();
        x.trace.add(new String[]{t.minusHours(3).format(TIME), "【" + stores.get(s(goods.get(o.items.get(0).goodsid), "storeid")) + "】已发货，" + expressName(expressMa) + "单号 " + expressNo});
        x.trace.add(new String[]{t.minusHours(2).format(TIME), "快件已到达【转运中心】"});
        x.trace.add(new String[]{t.minusHours(1).format(TIME), "快件已从【转运中心】发出，下一站【派送网点】"});
        x.trace.add(new String[]{t.format(TIME), "快件正在派送中，请保持电话畅通"});
        o.exps.add(x);
        o.status = "5";
    }

    /** The merchant settles a refund (whole order, status 8) or a return request of one goods line. */
    public synchronized void settleRefund(String ordergoodsid, boolean agree) {
        Item it = item(ordergoodsid);
        Order o = it == null ? null : orderOf(it);
        if (o == null) {
            throw new IllegalStateException("no such ordergoodsid: " + ordergoodsid);
        }
        if ("8".equals(o.status)) {
            o.status = agree ? "9" : "10";
            if (agree) {
                credit(o.member, 0, o.totalFee, "订单退款 " + o.orderNo);
                if (o.useIntegral > 0) {
                    credit(o.member, 1, o.useIntegral, "订单退款退还积分");
                }
                restock(o);
                debit(o.member, 1, o.reward, "订单退款扣回购后返积分");
                if (o.commission > 0) {
                    o.member.earned -= o.commission;
                    debit(o.member.inviter, 2, o.commission, "好友订单退款扣回返佣：" + o.member.personname);
                }
            }
        } else if ("1".equals(it.tuihuo)) {
            it.tuihuo = agree ? "2" : "3";
            if (agree) {
                double all = 0;
                for (Item x : o.items) {
                    all += x.integral * x.num;
                }
                double pts = all > 0 ? Math.round(o.useIntegral * it.integral * it.num / all * 100) / 100.0 : 0;
                credit(o.member, 0, (it.price + it.integral) * it.num - pts, "退货退款 " + it.name);
                if (pts > 0) {
                    credit(o.member, 1, pts, "退货退款退还积分");
                }
                debit(o.member, 1, (it.price + it.integral) * it.num, "退货退款扣回购后返积分");
            }
        } else {
            throw new IllegalStateException("no refund request on " + ordergoodsid);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int i = path.toLowerCase(Locale.ROOT).indexOf("/api/");
            if (i >= 0) {
                Map<String, String> p = params(ex);
                Object answer;
                try {
                    answer = api(path.substring(i + 5).toLowerCase(Locale.ROOT), p);
                } catch (Fail f) {
                    answer = res("0", f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer = res("0", "参数错误");
                }
                send(ex, answer == null ? 404 : 200, "application/json;charset=utf-8",
                        gson.toJson(answer == null ? res("0", "接口不存在") : answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/qr_") && path.endsWith(".png")) {
                send(ex, 200, "image/png", qr(invite(path.substring(8, path.length() - 4))));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.substring(5, path.length() - 4).hashCode()));
            } else if (path.startsWith("/upload/") && uploads.containsKey(path)) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(path));
            } else if (path.startsWith("/goods/") && goods.containsKey(path.substring(7).replace(".html", ""))) {
                JsonObject g = goods.get(path.substring(7).replace(".html", ""));
                StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + s(g, "title")
                        + "</title></head><body><h3>" + s(g, "title") + "</h3><p>" + s(g, "subtitle") + "</p>");
                for (JsonElement e : g.getAsJsonArray("detailpic")) {
                    b.append("<img width=\"100%\" src=\"").append(url(e.getAsString())).append("\"/>");
                }
                send(ex, 200, "text/html;charset=utf-8", b.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/invite/")) {
                String code = path.substring(8).replace(".html", "");
                send(ex, 200, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body><h3>二三里商城</h3><p>注册时填写邀请码 "
                        + code + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bo.write(buf, 0, n);
        }
        byte[] body = bo.toByteArray();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            multipart(body, ct, p);
        } else {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
    }

    /** Text parts go into p; a file part is kept in memory and p gets its served path "/upload/N.ext". */
    private void multipart(byte[] body, String ct, Map<String, String> p) {
        String b = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] bd = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, bd, 0);
        while (pos >= 0) {
            int start = pos + bd.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int next = indexOf(body, bd, start);
            int he = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || he < 0) {
                break;
            }
            String head = new String(body, start, he - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, he + 4, Math.max(he + 4, next - 2));
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (name != null && file != null) {
                String path = "/upload/" + (++seq) + (file.toLowerCase(Locale.ROOT).endsWith(".png") ? ".png" : ".jpg");
                uploads.put(path, content);
                p.put(name, path);
            } else if (name != null) {
                p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher mt = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return mt.find() ? mt.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- endpoints

    private Object api(String route, Map<String, String> p) {
        Member me = tokens.get(v(p, "token"));
        boolean open = route.startsWith("register/") || route.startsWith("login/") || route.startsWith("goods/")
                || route.startsWith("index/") || route.startsWith("pointsmall/") || route.equals("upload/upimgesfie")
                || route.equals("alipay/notify");
        if (!open && me == null) {
            return res("-1", "请重新登录");
        }
        switch (route) {
            // ---- accounts
            case "register/sendverification":
            case "login/sendverification": {
                String phone = v(p, "phone").trim();
                check(phone.matches("1\\d{10}"), "请输入正确的手机号");
                boolean isuser = byPhone(phone) != null;
                check(!(route.startsWith("register") && "1".equals(v(p, "type")) && isuser), "该手机号已注册");
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                liveCodes.put(phone, code);
                lastCodes.put(phone, code);
                System.out.println("SMS " + phone + ": " + code);
                return route.startsWith("register") ? ok("验证码已发送")
                        : ok(m("info", "验证码已发送", "isuser", isuser ? "1" : "0"));
            }
            case "register/register": {
                String phone = v(p, "telephone").trim();
                check(phone.matches("1\\d{10}"), "请输入正确的手机号");
                check(byPhone(phone) == null, "该手机号已注册");
                check(v(p, "password").length() >= 6, "密码不能少于6位");
                Member inviter = null;
                if (!v(p, "invitecode").trim().isEmpty()) {
                    inviter = byInvite(v(p, "invitecode").trim());
                    check(inviter != null, "邀请码不存在");
                }
                code(phone, v(p, "code"));
                Member nm = newMember(phone, v(p, "password"));
                nm.inviter = inviter;
                return ok(token(nm));
            }
            case "register/login": {
                String token = login(v(p, "telephone").trim(), v(p, "password"));
                return token == null ? res("0", "手机号或密码错误") : ok(token);
            }
            case "register/findpwd": {
                Member who = byPhone(v(p, "telephone").trim());
                check(who != null, "该手机号未注册");
                check(v(p, "password").length() >= 6, "密码不能少于6位");
                code(who.telephone, v(p, "code"));
                who.password = v(p, "password");
                return ok("密码重置成功");
            }
            case "member/changepass": {
                check(v(p, "password").length() >= 6, "密码不能少于6位");
                if (!v(p, "oldpassword").isEmpty()) {
                    check(me.password.equals(v(p, "oldpassword")), "原密码错误");
                } else {
                    check(v(p, "telephone").isEmpty() || v(p, "telephone").trim().equals(me.telephone), "手机号与账号不符");
                    code(me.telephone, v(p, "code"));
                }
                me.password = v(p, "password");
                return ok("密码修改成功");
            }
            case "member/settranspwd": {
                check(v(p, "password").matches("\\d{6}"), "交易密码须为6位数字");
                if ("2".equals(v(p, "type"))) {
                    code(me.telephone, v(p, "code"));
                } else {
                    check(me.transpwd == null, "您已经设置过交易密码");
                }
                me.transpwd = v(p, "password");
                return ok("交易密码设置成功");
            }
            case "member/authenticate": {
                check(!"1".equals(me.isreal), "您已完成实名认证");
                check(!v(p, "realname").trim().isEmpty(), "请输入真实姓名");
                check(v(p, "idcard").trim().matches("\\d{17}[\\dXx]"), "请输入正确的身份证号");
                me.realname = v(p, "realname").trim();
                me.idcard = v(p, "idcard").trim();
                me.isreal = "1";
                return ok("实名认证成功");
            }
            case "login/tripartitelogin": {
                check(!v(p, "openid").isEmpty(), "参数错误");
                for (Member x : members) {
                    if (x.openids.contains(v(p, "type") + ":" + v(p, "openid"))) {
                        return ok(token(x));
                    }
                }
                return res("2", "该账号尚未绑定手机号");
            }
            case "login/tripartiteregistr": {
                String phone = v(p, "telephone").trim();
                check(phone.matches("1\\d{10}"), "请输入正确的手机号");
                check(!v(p, "openid").isEmpty(), "参数错误");
                Member who = byPhone(phone);
                check(who != null || v(p, "password").length() >= 6, "密码不能少于6位");
                code(phone, v(p, "code"));
                if (who == null) {
                    who = newMember(phone, v(p, "password"));
                    if (!v(p, "nickname").isEmpty()) {
                        who.personname = v(p, "nickname");
                    }
                    if (!v(p, "imgurl").isEmpty()) {
                        who.personimg = v(p, "imgurl");
                    }
                }
                who.openids.add(v(p, "type") + ":" + v(p, "openid"));
                return ok(token(who));
            }
            // ---- profile
            case "member/infomenber":
                return ok(m("personname", me.personname, "personimg", url(me.personimg), "sex", me.sex, "grade", "普通会员",
                        "telephone", me.telephone, "integral", pts(me.integral), "wallet", f2(me.wallet),
                        "commission", f2(me.commission), "seed", pts(me.seed), "isreal", me.isreal,
                        "istranspwd", me.transpwd == null ? "0" : "1"));
            case "member/editmember":
                check(v(p, "sex").isEmpty() || v(p, "sex").matches("[012]"), "性别参数错误");
                if (!v(p, "personimg").isEmpty()) {
                    me.personimg = v(p, "personimg");
                }
                if (!v(p, "sex").isEmpty()) {
                    me.sex = v(p, "sex");
                }
                if (!v(p, "personname").trim().isEmpty()) {
                    me.personname = v(p, "personname").trim();
                }
                return ok("修改成功");
            case "upload/upimgesfie": {
                String f = v(p, "serial");
                check(uploads.containsKey(f), "请选择要上传的图片");
                return ok(m("imgfiel", f, "imgurl", url(f)));
            }
            case "member/invitationcode":
                return ok(m("imgurl", url("qr_" + me.invitecode), "invitecode", me.invitecode,
                        "url", invite(me.invitecode)));
            case "member/myfriends": {
                Member of = "0".equals(v(p, "inviteid")) || v(p, "inviteid").isEmpty() ? me : byId(v(p, "inviteid"));
                check(of != null, "用户不存在");
                List<Object> list = new ArrayList<>();
                for (Member x : members) {
                    if (x.inviter == of) {
                        list.add(m("personName", x.personname, "telephone", x.telephone, "commission", f2(x.earned),
                                "personImg", url(x.personimg), "inviteid", hasFriends(x) ? String.valueOf(x.id) : "-1"));
                    }
                }
                return ok(m("info", page(list, p)));
            }
            // ---- money, points, sign-in
            case "member/moneyrecord": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> r : me.records) {
                    if (String.valueOf(r.get("account")).equals(v(p, "type"))) {
                        list.add(0, r.get("row"));
                    }
                }
                return ok(page(list, p));
            }
            case "index/rechargeset":
                return ok(s(data, "rechargeMin"));
            case "member/fillmoney": {
                double money = num(v(p, "money"), "请输入正确的充值金额");
                check(money >= Double.parseDouble(s(data, "rechargeMin")), "充值金额不能少于" + s(data, "rechargeMin") + "元");
                Recharge r = new Recharge();
                r.orderNo = "R" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq);
                r.member = me;
                r.money = money;
                recharges.add(r);
                return ok(r.orderNo);
            }
            case "qiandao/index": {
                int all = 0;
                for (int x : me.signs.values()) {
                    all += x;
                }
                LocalDate last = LocalDate.now().minusDays(me.signs.containsKey(LocalDate.now()) ? 0 : 1);
                int days = 0, pts = 0;
                for (LocalDate d = last; me.signs.containsKey(d); d = d.minusDays(1)) {
                    days++;
                    pts += me.signs.get(d);
                }
                return ok(m("personname", me.personname, "personimg", url(me.personimg), "integral", pts(me.integral),
                        "lxqd", String.valueOf(days), "lxqdjf", String.valueOf(pts), "allqd", String.valueOf(me.signs.size()),
                        "allqdjf", String.valueOf(all), "yiqian", me.signs.containsKey(LocalDate.now()) ? "1" : "0"));
            }
            case "qiandao/addqiandao": {
                LocalDate today = LocalDate.now();
                check(!me.signs.containsKey(today), "今天已经签到过了");
                int days = 1;
                for (LocalDate d = today.minusDays(1); me.signs.containsKey(d); d = d.minusDays(1)) {
                    days++;
                }
                int got = 5 + Math.min(days - 1, 5);
                me.signs.put(today, got);
                credit(me, 1, got, "签到奖励");
                return ok("签到成功，获得" + got + "积分");
            }
            case "qiandao/lists": {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<LocalDate, Integer> e : me.signs.descendingMap().entrySet()) {
                    list.add(m("year", String.valueOf(e.getKey().getYear()), "month", String.valueOf(e.getKey().getMonthValue()),
                            "day", String.valueOf(e.getKey().getDayOfMonth()), "integral", String.valueOf(e.getValue())));
                }
                return ok(list);
            }
            // ---- addresses
            case "address/index": {
                List<Object> list = new ArrayList<>();
                for (Address a : addresses) {
                    if (a.member == me) {
                        Map<String, Object> row = m("addressid", String.valueOf(a.id));
                        row.putAll(a.f);
                        row.put("isdefault", a.isdefault ? "1" : "0");
                        list.add(a.isdefault ? 0 : list.size(), row);
                    }
                }
                return ok(list);
            }
            case "address/addandedit": {
                Address a = v(p, "addressid").isEmpty() ? null : address(me, v(p, "addressid"));
                check(v(p, "addressid").isEmpty() || a != null, "地址不存在");
                check(!v(p, "consignee").trim().isEmpty(), "请输入收货人");
                check(v(p, "telephone").trim().matches("1\\d{10}"), "请输入正确的手机号");
                check(!v(p, "province").isEmpty() && !v(p, "city").isEmpty(), "请选择所在地区");
                check(!v(p, "address").trim().isEmpty(), "请输入详细地址");
                boolean first = address(me, null) == null;
                if (a == null) {
                    a = new Address();
                    a.id = ++seq;
                    a.member = me;
                    addresses.add(a);
                }
                for (String k : new String[]{"consignee", "telephone", "province", "city", "district", "street", "address"}) {
                    a.f.put(k, v(p, k).trim());
                }
                a.f.put("type", "1".equals(v(p, "type")) ? "1" : "0");
                if (first || "1".equals(v(p, "isdefault"))) {
                    setDefault(me, a);
                }
                return ok("保存成功");
            }
            case "address/isdefaultset": {
                Address a = address(me, v(p, "addressid"));
                check(a != null, "地址不存在");
                check(!a.isdefault, "已经是默认地址了");
                setDefault(me, a);
                return ok("设置成功");
            }
            case "address/del": {
                Address a = address(me, v(p, "addressid"));
                check(a != null, "地址不存在");
                addresses.remove(a);
                Address next = address(me, null);
                if (a.isdefault && next != null) {
                    next.isdefault = true;
                }
                return ok("删除成功");
            }
            // ---- goods
            case "index/indexbanner":
            case "pointsmall/indexbanner": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray(route.startsWith("index") ? "banners" : "pointsBanners")) {
                    list.add(m("img", url(s(e.getAsJsonObject(), "img")), "url", url(s(e.getAsJsonObject(), "url"))));
                }
                return ok(list);
            }
            case "index/dayexpress": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("dayExpress")) {
                    list.add(m("title", s(e.getAsJsonObject(), "title"), "url", url(s(e.getAsJsonObject(), "url"))));
                }
                return ok(list);
            }
            case "index/indexnewtj":
            case "pointsmall/indexnewtj": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray(route.startsWith("index") ? "newtj" : "pointsmall")) {
                    list.add(brief(goods.get(e.getAsString())));
                }
                return ok(page(list, p));
            }
            case "goods/searchgoodslists": {
                String kw = v(p, "keywords").trim();
                List<Object> list = new ArrayList<>();
                for (JsonObject g : goods.values()) {
                    if (onSale(g) && (s(g, "title").contains(kw) || s(g, "subtitle").contains(kw))) {
                        list.add(brief(g));
                    }
                }
                return ok(page(list, p));
            }
            case "goods/similargoodslist": {
                JsonObject g = goods.get(v(p, "goodsid"));
                check(g != null, "暂无相似商品");
                List<Object> list = new ArrayList<>();
                for (JsonElement e : g.getAsJsonArray("similar")) {
                    if (onSale(goods.get(e.getAsString()))) {
                        list.add(brief(goods.get(e.getAsString())));
                    }
                }
                return ok(list);
            }
            case "goods/goodsinfo": {
                JsonObject g = goods.get(v(p, "goodsid"));
                check(g != null && onSale(g), "该商品已下架");
                Map<String, Object> info = brief(g);
                for (String k : new String[]{"storeid", "oprice", "stock", "postage", "attrlists", "gtag"}) {
                    info.put(k, g.get(k));
                }
                JsonArray cate = new JsonParser().parse(g.get("skulistcate").toString()).getAsJsonArray();
                for (JsonElement c : cate) {
                    for (JsonElement d : c.getAsJsonObject().getAsJsonArray("data")) {
                        d.getAsJsonObject().addProperty("states", 0);
                    }
                }
                JsonObject skulist = new JsonParser().parse(g.get("skulist").toString()).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : skulist.entrySet()) {
                    String img = s(e.getValue().getAsJsonObject(), "image");
                    e.getValue().getAsJsonObject().addProperty("image", url(img));
                }
                List<String> pics = new ArrayList<>();
                for (JsonElement e : g.getAsJsonArray("detailpic")) {
                    pics.add(url(e.getAsString()));
                }
                info.put("isskulist", cate.size() > 0 ? "1" : "0");
                info.put("skulistcate", cate);
                info.put("skulist", skulist);
                info.put("detailpic", pics);
                info.put("detailsurl", base() + "/goods/" + s(g, "goodsid") + ".html");
                info.put("sharetitle", s(g, "title"));
                info.put("sharedesc", s(g, "subtitle"));
                info.put("sharelogo", url(s(g, "logo")));
                info.put("isCollect", me != null && me.favs.containsKey(s(g, "goodsid")) ? "1" : "0");
                return ok(info);
            }
            case "goods/pingjialist": {
                List<Map<String, Object>> all = reviews.get(v(p, "goods_id"));
                check(all != null, "商品不存在");
                int good = 0;
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> r : all) {
                    good += (Integer) r.get("star") >= 4 ? 1 : 0;
                    Map<String, Object> row = new LinkedHashMap<>(r);
                    row.put("personImg", url((String) r.get("personImg")));
                    List<String> pics = new ArrayList<>();
                    for (Object x : (List<?>) r.get("pic")) {
                        pics.add(url((String) x));
                    }
                    row.put("pic", pics);
                    row.put("star", String.valueOf(r.get("star")));
                    list.add(row);
                }
                return ok(m("count", String.valueOf(all.size()), "haoping", (all.isEmpty() ? 100 : Math.round(100.0 * good / all.size())) + "%",
                        "data", page(list, p)));
            }
            // ---- favourites
            case "collection/index": {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, String> e : me.favs.entrySet()) {
                    Map<String, Object> row = brief(goods.get(e.getKey()));
                    row.put("collprice", e.getValue());
                    list.add(0, row);
                }
                return ok("0".equals(v(p, "p")) ? list : page(list, p));
            }
            case "collection/addcancelcollection": {
                JsonObject g = goods.get(v(p, "goodsid"));
                check(g != null, "商品不存在");
                if (me.favs.remove(s(g, "goodsid")) != null) {
                    return res("2", "已取消收藏");
                }
                me.favs.put(s(g, "goodsid"), v(p, "collprice").isEmpty() ? s(g, "price") : v(p, "collprice"));
                return ok("收藏成功");
            }
            // ---- cart
            case "goodscart/addtocart": {
                JsonObject g = goods.get(v(p, "goodsid"));
                check(g != null && onSale(g), "该商品已下架");
                check(v(p, "storeid").isEmpty() || v(p, "storeid").equals(s(g, "storeid")), "商品不属于该店铺");
                JsonObject sku = sku(g, v(p, "skulistid"));
                int n = (int) num(v(p, "nums"), "请选择购买数量");
                check(n > 0, "请选择购买数量");
                Cart c = null;
                for (Cart x : carts) {
                    if (x.member == me && x.goodsid.equals(s(g, "goodsid")) && x.skuid.equals(sku == null ? "0" : s(sku, "sku_id"))) {
                        c = x;
                    }
                }
                check(stock(g, sku) >= n + (c == null ? 0 : c.num), "库存不足");
                if (c == null) {
                    c = new Cart();
                    c.id = ++seq;
                    c.member = me;
                    c.goodsid = s(g, "goodsid");
                    c.skuid = sku == null ? "0" : s(sku, "sku_id");
                    carts.add(c);
                }
                c.num += n;
                return ok("加入购物车成功");
            }
            case "goodscart/index": {
                Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
                for (int i = carts.size() - 1; i >= 0; i--) {
                    Cart c = carts.get(i);
                    if (c.member != me) {
                        continue;
                    }
                    JsonObject g = goods.get(c.goodsid);
                    JsonObject sku = sku(g, c.skuid);
                    String sid = s(g, "storeid");
                    if (!groups.containsKey(sid)) {
                        groups.put(sid, m("storeid", sid, "storename", stores.get(sid), "goodslist", new ArrayList<Object>()));
                    }
                    ((List<Object>) groups.get(sid).get("goodslist")).add(m("cartid", String.valueOf(c.id), "goodsid", c.goodsid,
                            "logo", url(s(g, "logo")), "title", s(g, "title"), "skuDes", sku == null ? "" : s(sku, "sku_info"),
                            "price", f2(price(g, sku)), "integralprice", f2(integral(g, sku)), "num", String.valueOf(c.num)));
                }
                return ok(new ArrayList<>(groups.values()));
            }
            case "goodscart/changenumcart": {
                Cart c = cart(me, v(p, "cartid"));
                check(c != null, "购物车商品不存在");
                int n = (int) num(v(p, "nums"), "数量错误");
                check(n > 0, "数量不能小于1");
                check(stock(goods.get(c.goodsid), sku(goods.get(c.goodsid), c.skuid)) >= n, "库存不足");
                c.num = n;
                return ok("修改成功");
            }
            case "goodscart/delcart": {
                int n = 0;
                for (String id : v(p, "cartid").split("\\D+")) {
                    Cart c = id.isEmpty() ? null : cart(me, id);
                    if (c != null) {
                        carts.remove(c);
                        n++;
                    }
                }
                check(n > 0, "购物车商品不存在");
                return ok("删除成功");
            }
            // ---- orders
            case "order/getorder": {
                List<Cart> lines = lines(me, p, true);
                List<Object> list = new ArrayList<>();
                for (Cart c : lines) {
                    JsonObject g = goods.get(c.goodsid);
                    JsonObject sku = sku(g, c.skuid);
                    list.add(m("goodsNum", String.valueOf(c.num), "goodsLogo", url(s(g, "logo")), "goodsName", s(g, "title"),
                            "goodsSkuInfo", sku == null ? "" : s(sku, "sku_info"), "goodsPrice", f2(price(g, sku)),
                            "goodsIntegral", f2(integral(g, sku))));
                }
                return ok(m("goodsMoney", f2(money(lines)), "myScore", pts(me.integral), "deducteScore", f2(deductible(lines)),
                        "goodslist", list));
            }
            case "order/orderexpfee":
                return ok(m("freight", f2(freight(lines(me, p, false)))));
            case "order/makeorder": {
                List<Cart> lines = lines(me, p, true);
                Address a = address(me, v(p, "addressid"));
                check(a != null, "请选择收货地址");
                double use = v(p, "use_integral").isEmpty() ? 0 : num(v(p, "use_integral"), "积分参数错误");
                check(use >= 0 && use <= Math.min(me.integral, deductible(lines)) + 0.001, "积分抵扣超出可用积分");
                Order o = new Order();
                o.id = ++seq;
                o.orderNo = "E" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + o.id;
                o.time = LocalDateTime.now().format(TIME);
                o.member = me;
                o.consignee = a.f.get("consignee");
                o.mobile = a.f.get("telephone");
                o.address = a.f.get("province") + a.f.get("city") + a.f.get("district") + a.f.get("street") + a.f.get("address");
                o.remark = v(p, "remark");
                o.goodsMoney = money(lines);
                o.expressFee = freight(lines);
                o.useIntegral = use;
                o.totalFee = Math.max(0, o.goodsMoney + o.expressFee - use);
                Set<String> names = new LinkedHashSet<>();
                for (Cart c : lines) {
                    JsonObject g = goods.get(c.goodsid);
                    JsonObject sku = sku(g, c.skuid);
                    Item it = new Item();
                    it.id = ++seq;
                    it.goodsid = c.goodsid;
                    it.skuid = c.skuid;
                    it.name = s(g, "title");
                    it.logo = s(g, "logo");
                    it.skuInfo = sku == null ? "" : s(sku, "sku_info");
                    it.price = price(g, sku);
                    it.integral = integral(g, sku);
                    it.num = c.num;
                    o.items.add(it);
                    names.add(stores.get(s(g, "storeid")));
                    addStock(g, sku, -c.num);
                    if (c.id > 0) {
                        carts.remove(c);
                    }
                }
                o.store = String.join("、", names);
                if (use > 0) {
                    debit(me, 1, use, "订单积分抵扣 " + o.orderNo);
                }
                orders.add(o);
                return ok(m("orderno", o.orderNo, "orderid", String.valueOf(o.id)));
            }
            case "myorder/index": {
                String type = v(p, "type");
                List<Object> list = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    Order o = orders.get(i);
                    boolean refund = Integer.parseInt(o.status) >= 8 && Integer.parseInt(o.status) <= 12;
                    for (Item it : o.items) {
                        refund |= !"0".equals(it.tuihuo);
                    }
                    boolean in = "100".equals(type) ? !"13".equals(o.status) : "5".equals(type) ? refund
                            : "4".equals(type) ? "4".equals(o.status) || "5".equals(o.status) : o.status.equals(type);
                    if (o.member == me && in) {
                        list.add(listRow(o));
                    }
                }
                return ok(m("info", page(list, p)));
            }
            case "myorder/orderdetail": {
                Order o = myOrder(me, v(p, "orderid"));
                check(o != null, "无效订单");
                return ok(detail(o));
            }
            case "myorder/cancleorder": {
                Order o = myOrder(me, v(p, "orderid"));
                check(o != null, "无效订单");
                check("1".equals(o.status), "该订单不能取消");
                o.status = "0";
                restock(o);
                if (o.useIntegral > 0) {
                    credit(me, 1, o.useIntegral, "取消订单退还积分");
                }
                return ok("订单已取消");
            }
            case "myorder/confirm": {
                Order o = myOrder(me, v(p, "orderid"));
                check(o != null, "无效订单");
                check(("4".equals(o.status) || "5".equals(o.status)) && !o.exps.isEmpty(), "该订单还未发货");
                for (Express x : o.exps) {
                    if (v(p, "express_no").isEmpty() || x.no.equals(v(p, "express_no"))) {
                        x.received = true;
                        for (Item it : x.items) {
                            it.received = true;
                        }
                    }
                }
                boolean all = true;
                for (Item it : o.items) {
                    all &= it.received;
                }
                if (all) {
                    o.status = "6";
                }
                return ok("确认收货成功");
            }
            case "myorder/applyrefunds": {
                Order o = myOrder(me, v(p, "orderid"));
                check(o != null, "无效订单");
                check("3".equals(o.status), "该订单不能申请退款");
                o.status = "8";
                o.remark = v(p, "remark");
                return ok("退款申请已提交，等待商家处理");
            }
            case "balancepay/orderpay": {
                Order o = orderByNo(me, v(p, "orderno"));
                check(o != null, "订单不存在");
                check("1".equals(o.status), "该订单不是待付款状态");
                if (me.transpwd == null) {
                    return res("2", "请先设置交易密码");
                }
                check(me.transpwd.equals(v(p, "transpwd")), "交易密码错误");
                check(me.wallet + 0.001 >= o.totalFee, "余额不足");
                debit(me, 0, o.totalFee, "余额支付订单 " + o.orderNo);
                paid(o);
                return ok("支付成功");
            }
            case "alipay/alipay": {
                String no = v(p, "orderno"), subject, body;
                double fee;
                if ("1".equals(v(p, "type"))) {
                    Recharge r = recharge(no);
                    check(r != null && r.member == me && !r.paid, "充值订单不存在");
                    subject = "账户充值";
                    body = "二三里账户充值" + f2(r.money) + "元";
                    fee = r.money;
                } else {
                    Order o = orderByNo(me, no);
                    check(o != null && "1".equals(o.status), "该订单不是待付款状态");
                    subject = "二三里商城订单" + o.orderNo;
                    body = o.items.get(0).name + (o.items.size() > 1 ? "等" + o.items.size() + "件商品" : "");
                    fee = o.totalFee;
                }
                Map<String, Object> info = m("inputCharset", "utf-8", "body", body, "notifyUrl", base() + "/Api/Alipay/notify",
                        "outTradeNo", no, "partner", "2088000000000000", "paymentType", "1", "sellerId", "pay@shop.example",
                        "service", "mobile.securitypay.pay", "subject", subject, "totalFee", f2(fee));
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, Object> e : info.entrySet()) {
                    sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                }
                info.put("sign", sha256(sb.toString()));
                info.put("signType", "SHA256");
                return ok(info);
            }
            case "alipay/notify": {
                check("TRADE_SUCCESS".equals(v(p, "trade_status")) || "TRADE_FINISHED".equals(v(p, "trade_status")), "交易未成功");
                Recharge r = recharge(v(p, "out_trade_no"));
                if (r != null) {
                    if (!r.paid) {
                        r.paid = true;
                        credit(r.member, 0, r.money, "支付宝充值");
                    }
                    return ok("success");
                }
                Order o = null;
                for (Order x : orders) {
                    o = x.orderNo.equals(v(p, "out_trade_no")) ? x : o;
                }
                check(o != null, "订单不存在");
                if ("1".equals(o.status)) {
                    paid(o);
                }
                return ok("success");
            }
            case "myorder/wuliu": {
                for (Order o : orders) {
                    for (Express x : o.exps) {
                        if (o.member == me && x.no.equals(v(p, "express_no"))) {
                            List<Object> list = new ArrayList<>();
                            for (String[] t : x.trace) {
                                list.add(0, m("time", t[0], "context", t[1]));
                            }
                            return ok(m("message", "ok", "data", list));
                        }
                    }
                }
                return ok(m("message", "ok", "data", new ArrayList<>()));
            }
            // ---- reviews and refunds
            case "myorder/pingjia": {
                Item it = myItem(me, v(p, "ordergoodsid"));
                check(it != null && it.received, "该商品还不能评价");
                boolean again = "2".equals(v(p, "sorts"));
                check(again ? "1".equals(it.comment) : "0".equals(it.comment), again ? "该商品不能追评" : "该商品已评价");
                check(!v(p, "content").trim().isEmpty(), "请输入评价内容");
                int star = Math.max(1, Math.min(5, (int) num(v(p, "star").isEmpty() ? "5" : v(p, "star"), "评分错误")));
                List<String> pics = new ArrayList<>();
                for (String x : v(p, "imgstr").split(",")) {
                    if (!x.trim().isEmpty()) {
                        pics.add(x.trim());
                    }
                }
                if (again) {
                    it.review.put("content", it.review.get("content") + "\n追评：" + v(p, "content").trim());
                    ((List<String>) it.review.get("pic")).addAll(pics);
                } else {
                    it.review = m("content", v(p, "content").trim(), "createTime", LocalDateTime.now().format(MINUTE),
                            "personName", me.personname, "skuInfo", it.skuInfo, "personImg", me.personimg, "pic", pics, "star", star);
                    reviews.get(it.goodsid).add(0, it.review);
                }
                it.comment = again ? "2" : "1";
                Order o = orderOf(it);
                boolean all = true;
                for (Item x : o.items) {
                    all &= !"0".equals(x.comment);
                }
                if (all && "6".equals(o.status)) {
                    o.status = "7";
                }
                return ok("评价成功");
            }
            case "myorder/get_reason": {
                JsonArray rs = data.getAsJsonObject("reasons").getAsJsonArray(v(p, "type"));
                check(rs != null, "参数错误");
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < rs.size(); i++) {
                    list.add(m("id", v(p, "type") + (i + 1), "reason", rs.get(i).getAsString()));
                }
                return ok(list);
            }
            case "myorder/tuihuo": {
                Item it = myItem(me, v(p, "ordergoodsid"));
                check(it != null, "商品不存在");
                Order o = orderOf(it);
                check(Arrays.asList("3", "4", "5", "6", "7").contains(o.status), "该订单不能申请售后");
                check(Arrays.asList("0", "1", "4").contains(it.tuihuo), "已申请过售后");
                String type = v(p, "refund_type"), rid = v(p, "refundreason");
                JsonArray rs = data.getAsJsonObject("reasons").getAsJsonArray(type);
                int idx = rs == null || !rid.startsWith(type) ? -1 : (int) num(rid.substring(type.length()), "请选择原因") - 1;
                check(idx >= 0 && idx < rs.size(), "请选择原因");
                it.tuihuo = "1";
                it.refundType = type;
                it.goodsstatus = v(p, "goodsstatus");
                it.reason = rs.get(idx).getAsString();
                it.msg = v(p, "refund_msg");
                it.imgs = v(p, "refund_img");
                it.applyTime = LocalDateTime.now().format(TIME);
                return ok("申请已提交，等待商家处理");
            }
            case "myorder/refunddetail": {
                Item it = myItem(me, v(p, "ordergoodsid"));
                check(it != null && it.applyTime != null, "暂无售后信息");
                return ok(m("refundreason", it.reason, "apply_tuihuo_time", it.applyTime, "refund_type", it.refundType, "goodsstatus", it.goodsstatus,
                        "refund_msg", it.msg, "is_tuihuo", it.tuihuo));
            }
            case "myorder/chexiaotuihuo": {
                Item it = myItem(me, v(p, "ordergoodsid"));
                check(it != null && "1".equals(it.tuihuo), "没有可撤销的申请");
                it.tuihuo = "4";
                return ok("已撤销申请");
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- order helpers

    /** The lines of an order: cart rows from cartids "-id-id-", or one goods + SKU (a Cart with id 0); strict = SKU and stock checked. */
    private List<Cart> lines(Member me, Map<String, String> p, boolean strict) {
        List<Cart> lines = new ArrayList<>();
        if (!v(p, "cartids").isEmpty()) {
            for (String id : v(p, "cartids").split("\\D+")) {
                if (!id.isEmpty()) {
                    Cart c = cart(me, id);
                    check(c != null, "购物车商品不存在");
                    lines.add(c);
                }
            }
        } else {
            JsonObject g = goods.get(v(p, "goodsid"));
            check(g != null && onSale(g), "该商品已下架");
            Cart c = new Cart();
            c.member = me;
            c.goodsid = s(g, "goodsid");
            c.skuid = v(p, "skulistid");
            c.num = (int) num(v(p, "nums"), "请选择购买数量");
            lines.add(c);
        }
        check(!lines.isEmpty(), "请选择商品");
        for (Cart c : lines) {
            if (!strict) {
                break;
            }
            JsonObject g = goods.get(c.goodsid);
            check(onSale(g), s(g, "title") + " 已下架");
            check(c.num > 0, "请选择购买数量");
            check(stock(g, sku(g, c.skuid)) >= c.num, s(g, "title") + " 库存不足");
        }
        return lines;
    }

    private double money(List<Cart> lines) {
        double sum = 0;
        for (Cart c : lines) {
            JsonObject g = goods.get(c.goodsid);
            sum += (price(g, sku(g, c.skuid)) + integral(g, sku(g, c.skuid))) * c.num;
        }
        return sum;
    }

    private double deductible(List<Cart> lines) {
        double sum = 0;
        for (Cart c : lines) {
            JsonObject g = goods.get(c.goodsid);
            sum += integral(g, sku(g, c.skuid)) * c.num;
        }
        return sum;
    }

    /** Freight: per store the highest postage among its goods, summed over the stores. */
    private double freight(List<Cart> lines) {
        Map<String, Double> byStore = new HashMap<>();
        for (Cart c : lines) {
            JsonObject g = goods.get(c.goodsid);
            byStore.merge(s(g, "storeid"), Double.parseDouble(s(g, "postage")), Math::max);
        }
        double sum = 0;
        for (double d : byStore.values()) {
            sum += d;
        }
        return sum;
    }

    private void paid(Order o) {
        o.status = "3";
        for (Item it : o.items) {
            JsonObject g = goods.get(it.goodsid);
            g.addProperty("sales", String.valueOf(Integer.parseInt(s(g, "sales")) + it.num));
            g.addProperty("virtualsales", String.valueOf(Integer.parseInt(s(g, "virtualsales")) + it.num));
            o.reward += (it.price + it.integral) * it.num;
        }
        credit(o.member, 1, o.reward, "购后返积分 " + o.orderNo);
        if (o.member.inviter != null && o.totalFee > 0) {
            o.commission = Math.round(o.totalFee * 5) / 100.0;
            o.member.earned += o.commission;
            credit(o.member.inviter, 2, o.commission, "好友消费返佣：" + o.member.personname);
        }
    }

    private void restock(Order o) {
        for (Item it : o.items) {
            JsonObject g = goods.get(it.goodsid);
            addStock(g, sku(g, it.skuid), it.num);
        }
    }

    private Map<String, Object> listRow(Order o) {
        List<Object> gl = new ArrayList<>();
        int n = 0;
        for (Item it : o.items) {
            n += it.num;
            gl.add(m("goodsPic", url(it.logo), "goodsName", it.name, "skuInfo", it.skuInfo, "goodsPrice", f2(it.price),
                    "goods_integral", f2(it.integral), "goodsNums", String.valueOf(it.num)));
        }
        Express x = o.exps.isEmpty() ? null : o.exps.get(o.exps.size() - 1);
        return m("orderid", String.valueOf(o.id), "orderNo", o.orderNo, "store", o.store, "totalFee", f2(o.totalFee),
                "goodsNums", String.valueOf(n), "orderStatus", o.status, "expressMa", x == null ? "" : x.ma,
                "expressNo", x == null ? "" : x.no, "goods", gl);
    }

    private Map<String, Object> detail(Order o) {
        List<Object> gl = new ArrayList<>();
        for (Item it : o.items) {
            gl.add(m("ordergoodsid", String.valueOf(it.id), "goodsid", it.goodsid, "goodsName", it.name, "goodsLogo", url(it.logo),
                    "goodsSkuInfo", it.skuInfo, "goodsPrice", f2(it.price), "goodsIntegral", f2(it.integral),
                    "goodsNum", String.valueOf(it.num), "is_receive", it.received ? "1" : "0", "comment_status", it.comment,
                    "is_tuihuo", it.tuihuo, "is_tuihuo_open", "0"));
        }
        List<Object> el = new ArrayList<>();
        for (Express x : o.exps) {
            List<Object> xg = new ArrayList<>();
            for (Item it : x.items) {
                xg.add(m("goodsId", it.goodsid, "goodsName", it.name, "goodsPic", url(it.logo), "goodsPrice", f2(it.price),
                        "goodsIntegral", f2(it.integral)));
            }
            el.add(m("expressName", expressName(x.ma), "expressNo", x.no, "expressMa", x.ma, "isReceive", x.received ? "1" : "0",
                    "goodslist", xg));
        }
        Express x = o.exps.isEmpty() ? null : o.exps.get(o.exps.size() - 1);
        return m("orderid", String.valueOf(o.id), "orderNo", o.orderNo, "orderTime", o.time, "orderStatus", o.status,
                "consignee", o.consignee, "mobile", o.mobile, "address", o.address, "expressFee", f2(o.expressFee),
                "useIntegral", f2(o.useIntegral), "totalFee", f2(o.totalFee), "expressMa", x == null ? "" : x.ma,
                "expressNo", x == null ? "" : x.no, "remark", o.remark, "goodslist", gl, "explist", el);
    }

    private static String expressName(String ma) {
        String[] names = {"SF", "顺丰速运", "YTO", "圆通速递", "ZTO", "中通快递", "STO", "申通快递", "YD", "韵达快递", "EMS", "EMS"};
        for (int i = 0; i < names.length; i += 2) {
            if (names[i].equalsIgnoreCase(ma)) {
                return names[i + 1];
            }
        }
        return ma;
    }

    // ---------------------------------------------------------------- lookups

    private Member newMember(String phone, String password) {
        Member me = new Member();
        me.id = members.size() + 1;
        me.telephone = phone;
        me.password = password;
        me.personname = "用户" + phone.substring(phone.length() - 4);
        me.invitecode = String.valueOf(100000 + me.id);
        members.add(me);
        return me;
    }

    private String token(Member me) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, me);
        return token;
    }

    private void code(String phone, String code) {
        String live = liveCodes.get(phone);
        check(live != null, "验证码已过期");
        check(live.equals(code.trim()), "验证码错误");
        liveCodes.remove(phone);
    }

    private Member byPhone(String phone) {
        for (Member x : members) {
            if (x.telephone.equals(phone)) {
                return x;
            }
        }
        return null;
    }

    private Member byInvite(String code) {
        for (Member x : members) {
            if (x.invitecode.equals(code)) {
                return x;
            }
        }
        return null;
    }

    private Member byId(String id) {
        for (Member x : members) {
            if (String.valueOf(x.id).equals(id)) {
                return x;
            }
        }
        return null;
    }

    private boolean hasFriends(Member me) {
        for (Member x : members) {
            if (x.inviter == me) {
                return true;
            }
        }
        return false;
    }

    /** The member's address with that id, or (id null) the first one. */
    private Address address(Member me, String id) {
        for (Address a : addresses) {
            if (a.member == me && (id == null || String.valueOf(a.id).equals(id))) {
                return a;
            }
        }
        return null;
    }

    private void setDefault(Member me, Address a) {
        for (Address x : addresses) {
            if (x.member == me) {
                x.isdefault = x == a;
            }
        }
    }

    private Cart cart(Member me, String id) {
        for (Cart c : carts) {
            if (c.member == me && String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        return null;
    }

    private Order order(String id) {
        for (Order o : orders) {
            if (String.valueOf(o.id).equals(id)) {
                return o;
            }
        }
        return null;
    }

    private Order myOrder(Member me, String id) {
        Order o = order(id);
        return o != null && o.member == me ? o : null;
    }

    private Order orderByNo(Member me, String no) {
        for (Order o : orders) {
            if (o.member == me && o.orderNo.equals(no)) {
                return o;
            }
        }
        return null;
    }

    private Recharge recharge(String no) {
        for (Recharge r : recharges) {
            if (r.orderNo.equals(no)) {
                return r;
            }
        }
        return null;
    }

    private Item item(String id) {
        for (Order o : orders) {
            for (Item it : o.items) {
                if (String.valueOf(it.id).equals(id)) {
                    return it;
                }
            }
        }
        return null;
    }

    private Item myItem(Member me, String id) {
        Item it = item(id);
        return it != null && orderOf(it).member == me ? it : null;
    }

    private Order orderOf(Item it) {
        for (Order o : orders) {
            if (o.items.contains(it)) {
                return o;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- goods helpers

    private boolean onSale(JsonObject g) {
        return g != null && !"0".equals(s(g, "onsale"));
    }

    /** The goods' SKU entry with that sku_id; null for a goods without SKUs. Fails when a SKU is needed but not valid. */
    private JsonObject sku(JsonObject g, String skuid) {
        JsonObject all = g.getAsJsonObject("skulist");
        if (all.size() == 0) {
            return null;
        }
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            if (s(e.getValue().getAsJsonObject(), "sku_id").equals(skuid)) {
                return e.getValue().getAsJsonObject();
            }
        }
        throw new Fail("请选择商品规格");
    }

    private static double price(JsonObject g, JsonObject sku) {
        return Double.parseDouble(sku == null ? s(g, "price") : s(sku, "price"));
    }

    private static double integral(JsonObject g, JsonObject sku) {
        return Double.parseDouble(sku == null ? s(g, "integralprice") : s(sku, "integral"));
    }

    private static int stock(JsonObject g, JsonObject sku) {
        return Integer.parseInt(sku == null ? s(g, "stock") : s(sku, "store"));
    }

    private static void addStock(JsonObject g, JsonObject sku, int n) {
        if (sku != null) {
            sku.addProperty("store", String.valueOf(Integer.parseInt(s(sku, "store")) + n));
        }
        g.addProperty("stock", String.valueOf(Integer.parseInt(s(g, "stock")) + n));
    }

    /** The fields every goods list shows (search, recommended, points mall, similar, favourites). */
    private Map<String, Object> brief(JsonObject g) {
        return m("goodsid", s(g, "goodsid"), "title", s(g, "title"), "subtitle", s(g, "subtitle"), "logo", url(s(g, "logo")),
                "price", s(g, "price"), "integralprice", s(g, "integralprice"), "sales", s(g, "sales"),
                "virtualsales", s(g, "virtualsales"), "malltype", s(g, "malltype"));
    }

    // ---------------------------------------------------------------- money records

    private void credit(Member me, int account, double money, String remark) {
        move(me, account, money, remark);
    }

    private void debit(Member me, int account, double money, String remark) {
        move(me, account, -money, remark);
    }

    /** Changes one account (0 balance, 1 points, 2 commission, 3 seeds) and writes its record. */
    private void move(Member me, int account, double d, String remark) {
        String now;
        if (account == 0) {
            me.wallet += d;
            now = f2(me.wallet);
        } else if (account == 1) {
            me.integral = Math.round((me.integral + d) * 100) / 100.0; // 购后返 points have cents
            now = pts(me.integral);
        } else if (account == 2) {
            me.commission += d;
            now = f2(me.commission);
        } else {
            me.seed += d;
            now = pts(me.seed);
        }
        String money = account == 1 || account == 3 ? pts(Math.abs(d)) : f2(Math.abs(d));
        me.records.add(m("account", account, "row", record(remark, now, d >= 0 ? "0" : "1", money)));
    }

    private static Map<String, Object> record(String remark, String now, String type, String money) {
        return m("remark", remark, "now", now, "addtime", LocalDateTime.now().format(MINUTE), "type", type, "money", money);
    }

    // ---------------------------------------------------------------- small utilities

    private String base() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Image name → placeholder PNG URL; "/path" → URL on this server; http URLs and "" unchanged. */
    private String url(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) {
            return name == null ? "" : name;
        }
        return base() + (name.startsWith("/") ? name : "/img/" + name + ".png");
    }

    private String invite(String code) {
        return base() + "/invite/" + code + ".html";
    }

    private static Map<String, Object> res(String result, Object info) {
        return m("result", result, "info", info);
    }

    private static Map<String, Object> ok(Object info) {
        return res("1", info);
    }

    private static void check(boolean ok, String msg) {
        if (!ok) {
            throw new Fail(msg);
        }
    }

    private static double num(String s, String msg) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(msg);
        }
    }

    private static List<Object> page(List<Object> all, Map<String, String> p) {
        int page = v(p, "p").matches("\\d+") ? Math.max(1, Integer.parseInt(v(p, "p"))) : 1;
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private static String v(Map<String, String> p, String k) {
        String s = p.get(k);
        return s == null ? "" : s;
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return map;
    }

    private static String f2(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static String pts(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : f2(d);
    }

    private static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The QR code of that text (zxing), black on white, as a PNG. */
    private static byte[] qr(String text) throws IOException {
        BitMatrix bits;
        try {
            bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < bits.getHeight(); y++) {
            for (int x = 0; x < bits.getWidth(); x++) {
                img.setRGB(x, y, bits.get(x, y) ? 0 : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A 48x48 solid-colour PNG, written by hand. */
    private static byte[] png(int rgb) throws IOException {
        int w = 48, h = 48;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int o = y * (1 + w * 3) + 1 + x * 3;
                raw[o] = (byte) (0x60 | (rgb >> 16));
                raw[o + 1] = (byte) (0x60 | (rgb >> 8));
                raw[o + 2] = (byte) (0x60 | rgb);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream hdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(hdr);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", hdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        o.writeInt((int) crc.getValue());
    }
}
