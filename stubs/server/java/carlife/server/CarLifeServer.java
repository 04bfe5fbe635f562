// Stand-in for the app's API server and config server (not available): users, SMS codes, sessions, devices and their tracks, kept in memory on loopback.
package carlife.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import javax.imageio.ImageIO;

public class CarLifeServer implements HttpHandler {
    private static final DateTimeFormatter MIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SEC = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<String> OPEN = Arrays.asList("/m/v1/user/sendSmsCode.json", "/m/v1/user/login.json",
            "/m/v1/user/registerSendMsg.json", "/m/v1/user/registerUser.json", "/m/v1/equ/sendRelateSmsCode.json",
            "/m/v1/user/unbindclient.json", "/worf-mgmtcenter-web/api/v1/appVer/checkUpdate.json");

    private final HttpServer http;
    private final Map<String, String> names = new HashMap<String, String>();
    private final Map<String, String> clients = new HashMap<String, String>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, String> printed = new HashMap<String, String>();
    private final List<Car> cars = new ArrayList<Car>();
    private final Map<String, Device> devices = new LinkedHashMap<String, Device>();
    private final List<String> suggestions = new ArrayList<String>();
    private final JsonObject update;
    private final Random random = new Random();

    static class Car {
        int id;
        String owner, licenseNum;
    }

    static class Device {
        int id, battery;
        String imei, model, firmware;
        Car car;
        LocalDateTime bindTime;
        List<Point> track = new ArrayList<Point>();
    }

    static class Point {
        LocalDateTime time;
        double lat, lng, speed;
        String sp, ds;
    }

    private CarLifeServer(int port, String dataFile) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        LocalDate today = LocalDate.now();
        for (JsonElement e : root.getAsJsonArray("users")) {
            names.put(str(e.getAsJsonObject(), "phone"), str(e.getAsJsonObject(), "name"));
        }
        for (JsonElement e : root.getAsJsonArray("devices")) {
            JsonObject o = e.getAsJsonObject();
            Device d = new Device();
            d.id = devices.size() + 1;
            d.imei = str(o, "imei");
            d.model = str(o, "model");
            d.firmware = str(o, "firmware");
            d.battery = o.get("battery").getAsInt();
            if (o.has("owner")) {
                d.car = car(str(o, "owner"), str(o, "licenseNum"));
                d.bindTime = today.plusDays(o.get("bindDayOffset").getAsInt()).atTime(9, 0);
            }
            for (JsonElement t : o.getAsJsonArray("track")) {
                JsonObject q = t.getAsJsonObject();
                Point p = new Point();
                p.time = today.plusDays(q.get("dayOffset").getAsInt()).atTime(LocalTime.parse(str(q, "time")));
                p.lat = q.get("lat").getAsDouble();
                p.lng = q.get("lng").getAsDouble();
                p.speed = q.get("speed").getAsDouble();
                p.sp = str(q, "speed");
                p.ds = str(q, "direction");
                d.track.add(p);
            }
            devices.put(d.imei, d);
        }
        update = root.getAsJsonObject("update");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this);
        http.start();
    }

    public static CarLifeServer start(int port, String dataFile) throws IOException {
        return new CarLifeServer(port, dataFile);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String lastCode(String phone, String purpose) {
        return printed.get(phone + "|" + purpose);
    }

    public synchronized boolean isBound(String imei) {
        return devices.get(imei).car != null;
    }

    public synchronized String clientIdOf(String phone) {
        return clients.get(phone);
    }

    public synchronized List<String> suggestions() {
        return new ArrayList<String>(suggestions);
    }

    public static void main(String[] args) throws IOException {
        CarLifeServer server = start(Integer.parseInt(System.getProperty("carlife.server.port", "8089")),
                System.getProperty("carlife.server.data", "stubs/server/data.json"));
        System.out.println("CarLife server at http://127.0.0.1:" + server.port());
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/download/carlife.apk")) {
            File apk = new File(str(update, "apk"));
            if (apk.isFile()) {
                send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath()));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        JsonObject req = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject data = req.getAsJsonObject("data");
        String user = sessions.get(str(req, "session_token"));
        LocalDateTime now = LocalDateTime.now();
        JsonObject out;
        if (user == null && !OPEN.contains(path)) {
            out = reply(3, "登录已失效", null);
        } else {
            switch (path) {
                case "/m/v1/user/sendSmsCode.json":
                    out = names.containsKey(str(data, "phone")) ? sendCode(str(data, "phone"), "login")
                            : reply(1, "该手机号未注册", null);
                    break;
                case "/m/v1/user/registerSendMsg.json":
                    out = names.containsKey(str(data, "phone")) ? reply(1, "该手机号已注册", null)
                            : sendCode(str(data, "phone"), "register");
                    break;
                case "/m/v1/equ/sendRelateSmsCode.json":
                    out = sendCode(str(data, "phone"), "relate");
                    break;
                case "/m/v1/user/login.json":
                    out = login(str(data, "phone"), str(data, "smsCode"));
                    break;
                case "/m/v1/user/registerUser.json":
                    out = register(str(data, "userName"), str(data, "phone"), str(data, "smsCode"));
                    break;
                case "/m/v1/user/bindclient.json":
                    clients.put(user, str(data, "clientId"));
                    out = reply(0, "绑定成功", null);
                    break;
                case "/m/v1/user/unbindclient.json":
                    clients.values().removeAll(Collections.singleton(str(data, "clientId")));
                    out = reply(0, "解绑成功", null);
                    break;
                case "/m/v1/about/suggest.json":
                    suggestions.add(str(data, "suggestion"));
                    out = reply(0, "提交成功，感谢您的反馈", null);
                    break;
                case "/m/v1/equ/queryEqptList.json":
                    out = eqptList(user, data.get("page").getAsInt(), data.get("size").getAsInt(), now);
                    break;
                case "/m/v1/equ/relate.json":
                    out = relate(user, str(data, "licenseNum"), str(data, "phone"), str(data, "imei"), str(data, "smsCode"));
                    break;
                case "/m/v1/car/scan.json":
                    String plate = readQr(str(data, "image64"));
                    JsonObject scan = new JsonObject();
                    scan.addProperty("licenseNum", plate);
                    out = plate == null ? reply(1, "未识别到车牌", null) : reply(0, "识别成功", scan);
                    break;
                case "/m/v1/monitor/queryCar.json":
                    out = reply(0, "查询成功", queryCar(user, now));
                    break;
                case "/m/v1/monitor/queryEqptsByCarId.json":
                    JsonArray list = new JsonArray();
                    for (Device d : devicesOf(user)) {
                        if (String.valueOf(d.car.id).equals(str(data, "carId"))) {
                            list.add(eqpt(d, true, now));
                        }
                    }
                    JsonObject byCar = new JsonObject();
                    byCar.addProperty("total", list.size());
                    byCar.add("list", list);
                    out = reply(0, "查询成功", byCar);
                    break;
                case "/m/v1/playback/count.json":
                case "/m/v1/playback/daypoints.json":
                    out = playback(user, data, path.endsWith("count.json"), now);
                    break;
                case "/worf-mgmtcenter-web/api/v1/appVer/checkUpdate.json":
                    out = reply(0, "查询成功", checkUpdate(req, ex.getRequestHeaders().getFirst("Host")));
                    break;
                default:
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
            }
        }
        send(ex, 200, "application/json;charset=utf-8", new Gson().toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject sendCode(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + purpose, code);
        printed.put(phone + "|" + purpose, code);
        System.out.println("SMS code for " + phone + " (" + purpose + "): " + code);
        return reply(0, "验证码已发送", null);
    }

    /** A code is good for one check, right or wrong. */
    private boolean checkCode(String phone, String purpose, String code) {
        String sent = codes.remove(phone + "|" + purpose);
        return sent != null && sent.equals(code);
    }

    private JsonObject login(String phone, String code) {
        if (!names.containsKey(phone)) {
            return reply(1, "该手机号未注册", null);
        }
        return checkCode(phone, "login", code) ? session(phone, "登录成功") : reply(1, "验证码错误", null);
    }

    private JsonObject register(String name, String phone, String code) {
        if (names.containsKey(phone)) {
            return reply(1, "该手机号已注册", null);
        }
        if (!checkCode(phone, "register", code)) {
            return reply(1, "验证码错误", null);
        }
        names.put(phone, name);
        return session(phone, "注册成功");
    }

    private JsonObject session(String phone, String message) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, phone);
        JsonObject o = new JsonObject();
        o.addProperty("sessionToken", token);
        o.addProperty("userName", names.get(phone));
        o.addProperty("telephone", phone);
        return reply(0, message, o);
    }

    private JsonObject relate(String user, String licenseNum, String phone, String imei, String code) {
        if (!checkCode(phone, "relate", code)) {
            return reply(1, "验证码错误", null);
        }
        Device d = devices.get(imei);
        if (d == null) {
            return reply(1, "设备不存在", null);
        }
        if (d.car != null) {
            return reply(1, "设备已被绑定", null);
        }
        d.car = car(user, licenseNum);
        d.bindTime = LocalDateTime.now();
        return reply(0, "关联成功", null);
    }

    private Car car(String owner, String licenseNum) {
        for (Car c : cars) {
            if (c.owner.equals(owner) && c.licenseNum.equals(licenseNum)) {
                return c;
            }
        }
        Car c = new Car();
        c.id = cars.size() + 1;
        c.owner = owner;
        c.licenseNum = licenseNum;
        cars.add(c);
        return c;
    }

    private List<Device> devicesOf(String user) {
        List<Device> list = new ArrayList<Device>();
        for (Device d : devices.values()) {
            if (d.car != null && d.car.owner.equals(user)) {
                list.add(d);
            }
        }
        return list;
    }

    private JsonObject eqptList(String user, int page, int size, LocalDateTime now) {
        List<Device> mine = devicesOf(user);
        page = Math.max(page, 1);
        JsonArray list = new JsonArray();
        for (Device d : mine.subList(Math.min((page - 1) * size, mine.size()), Math.min(page * size, mine.size()))) {
            list.add(eqpt(d, false, now));
        }
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("size", size);
        o.addProperty("total", mine.size());
        o.add("list", list);
        return reply(0, "查询成功", o);
    }

    private JsonArray queryCar(String user, LocalDateTime now) {
        JsonArray list = new JsonArray();
        for (Car c : cars) {
            if (!c.owner.equals(user)) {
                continue;
            }
            Device last = null;
            for (Device d : devicesOf(user)) {
                if (d.car == c && (last == null || !d.bindTime.isBefore(last.bindTime))) {
                    last = d;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("carId", c.id);
            o.addProperty("licenseNum", c.licenseNum);
            o.addProperty("ownEqpts", last != null);
            if (last != null) {
                o.add("currentEqpt", eqpt(last, false, now));
            }
            list.add(o);
        }
        return list;
    }

    private JsonObject eqpt(Device d, boolean timesAsText, LocalDateTime now) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("carId", String.valueOf(d.car.id));
        o.addProperty("imei", d.imei);
        o.addProperty("licenseNum", d.car.licenseNum);
        o.addProperty("modelType", d.model);
        o.addProperty("modelStr", d.model);
        o.addProperty("lwVersion", d.firmware);
        o.addProperty("electricity", String.valueOf(d.battery));
        long bind = millis(d.bindTime), close = millis(d.bindTime.plusYears(1));
        if (timesAsText) {
            o.addProperty("bindTime", String.valueOf(bind));
            o.addProperty("closeTime", String.valueOf(close));
        } else {
            o.addProperty("bindTime", bind);
            o.addProperty("closeTime", close);
        }
        o.addProperty("bindTimeStr", MIN.format(d.bindTime));
        o.addProperty("closeTimeStr", MIN.format(d.bindTime.plusYears(1)));
        List<Point> pts = reported(d, now);
        if (!pts.isEmpty()) {
            Point p = pts.get(pts.size() - 1);
            o.addProperty("currentStatus", p.speed > 0 ? "行驶中" : "停车中");
            o.addProperty("currentStatusStr", stood(pts, pts.size() - 1, now));
            o.addProperty("latitude", String.valueOf(p.lat));
            o.addProperty("longitude", String.valueOf(p.lng));
            o.addProperty("locationTimeStr", SEC.format(p.time));
        }
        return o;
    }

    /** The points the device has sent by now. */
    private static List<Point> reported(Device d, LocalDateTime now) {
        List<Point> list = new ArrayList<Point>();
        for (Point p : d.track) {
            if (!p.time.isAfter(now)) {
                list.add(p);
            }
        }
        return list;
    }

    /** How long the device stood where point i is: from the first stopped point to the next move (or now); "" while moving. */
    private static String stood(List<Point> pts, int i, LocalDateTime now) {
        if (pts.get(i).speed > 0) {
            return "";
        }
        int from = i, to = i;
        while (from > 0 && pts.get(from - 1).speed == 0) {
            from--;
        }
        while (to < pts.size() && pts.get(to).speed == 0) {
            to++;
        }
        long m = Duration.between(pts.get(from).time, to < pts.size() ? pts.get(to).time : now).toMinutes();
        return (m >= 1440 ? m / 1440 + "天" : "") + (m >= 60 ? m / 60 % 24 + "小时" : "") + m % 60 + "分";
    }

    private JsonObject playback(String user, JsonObject data, boolean count, LocalDateTime now) {
        Device d = devices.get(str(data, "imei"));
        if (d == null || !devicesOf(user).contains(d)) {
            return reply(1, "设备不存在", null);
        }
        LocalDateTime start = LocalDateTime.parse(str(data, "startTime"), SEC);
        LocalDateTime end = LocalDateTime.parse(str(data, "endTime"), SEC);
        List<Point> pts = reported(d, now);
        JsonArray out = new JsonArray();
        if (count) {
            for (LocalDate day = start.toLocalDate(); !day.isAfter(end.toLocalDate()); day = day.plusDays(1)) {
                int n = 0;
                for (Point p : pts) {
                    if (p.time.toLocalDate().equals(day) && !p.time.isBefore(start) && !p.time.isAfter(end)) {
                        n++;
                    }
                }
                out.add(n);
            }
        } else {
            LocalDate day = LocalDate.parse(str(data, "nowTime"));
            for (int i = 0; i < pts.size(); i++) {
                Point p = pts.get(i);
                if (p.time.toLocalDate().equals(day) && !p.time.isBefore(start) && !p.time.isAfter(end)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("lat", String.valueOf(p.lat));
                    o.addProperty("lng", String.valueOf(p.lng));
                    o.addProperty("lt", SEC.format(p.time));
                    o.addProperty("sp", p.sp);
                    o.addProperty("ds", p.ds);
                    o.addProperty("et", stood(pts, i, now));
                    out.add(o);
                }
            }
        }
        return reply(0, "查询成功", out);
    }

    private JsonObject checkUpdate(JsonObject req, String host) {
        boolean need = !str(update, "versionNo").equals(str(req, "app_version"));
        JsonObject v = new JsonObject();
        v.addProperty("appName", str(req, "app_name"));
        v.addProperty("platform", str(req, "platform"));
        v.addProperty("versionNo", str(update, "versionNo"));
        v.addProperty("versionCode", str(update, "versionCode"));
        v.addProperty("desc", str(update, "desc"));
        v.addProperty("upgradeUrl", "http://" + host + "/download/carlife.apk");
        v.addProperty("published", true);
        v.addProperty("currentVersion", !need);
        v.addProperty("needUpdate", need ? 1 : 0);
        JsonObject o = new JsonObject();
        o.addProperty("needUpdate", need);
        o.addProperty("forceUpdate", update.get("force").getAsBoolean());
        o.add("newestVersion", v);
        return o;
    }

    /** The text of the QR code in a Base64 image, or null when none is found. */
    private static String readQr(String image64) throws IOException {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(image64)));
        if (img == null) {
            return null;
        }
        int w = img.getWidth(), h = img.getHeight();
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, img.getRGB(0, 0, w, h, null, 0, w)))), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject reply(int status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
