// Stand-in local server replacing the app's account server and content hosts, which can't be had
// here. The app's HTTP client sends every request here, keeping the original path and query.
// Content comes from stub-data.json on the classpath; accounts live in memory, starting empty.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.stream.Collectors.toList;

public final class StubServer {
    private static final int PAGE_SIZE = 6;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    // Bean shapes (the app's mode/*.kt and unnamed/*.kt): "int fields | string fields".
    private static final String SHOP_BEAN = "num | app_img category_id company description establish first_img"
            + " first_support id join_store logo max_money message_num min_money month_message_num name parent_id"
            + " paystate product store three_img three_support title title_key total_direct_store total_store"
            + " two_img two_support birthplace";
    private static final String BRAND = "area category_id id max_money message_num min_money parent_id paystate"
            + " post_hits status store | app_img birthplace company description establish logo product"
            + " registered_capital title";
    private static final String NEW_SHOP = "id | app_img category_id max_money message_num min_money parent_id"
            + " paystate title";
    private static final String SHOP_INFO = "area category_id fate flow id industry_child_id industry_id"
            + " jmw_industry_child_id jmw_industry_id join_store max_money message_num min_money month_message_num"
            + " num parent_id paystate post_hits price project_id status store total total_direct_store total_store"
            + " user_id | birthplace cname company cpinyin date_long deposit description equipment_fee establish"
            + " fee_is_show fee_num franchise_fee introduce logo message_tips mip_introduce pname ppinyin product"
            + " rate_of_return ratting ratting_value registered_capital return_time sum_money title";
    private static final String ATTACH = "show_1831 | brand_name buildtime category direct_store industry_child_id"
            + " industry_child_name industry_id industry_name join_store m_search_list_img max_money message_num"
            + " min_money paystate search_list_img show_1831_img tag";

    // Bean fields that repeat another value: "field=source".
    private static final String ALIASES = "app_img=first_img logo=first_img category_id=cat industry_id=cat"
            + " jmw_industry_id=cat name=cat_name cname=cat_name title_key=sub pname=sub"
            + " industry_child_name=sub industry_child_id=sub_id jmw_industry_child_id=sub_id description=product"
            + " message_num=num post_hits=num total_direct_store=total_store project_id=id mip_introduce=introduce"
            + " return_time=date_long brand_name=title buildtime=establish category=cat_name industry_name=cat_name"
            + " direct_store=total_store m_search_list_img=first_img search_list_img=first_img tag=sub";

    private static final Map<String, String> accounts = new ConcurrentHashMap<>(); // phone -> password
    private static JsonObject data;
    private static List<JsonObject> projects, categories;

    /** Starts the server once per JVM; returns its URL, also kept in property "tostay.server". */
    public static synchronized String start() {
        String url = System.getProperty("tostay.server");
        return url != null ? url : launch(0);
    }

    /** By hand: StubServer [port], default 8089. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(launch(args.length > 0 ? Integer.parseInt(args[0]) : 8089));
        Thread.currentThread().join(); // server threads are daemons
    }

    /** Loads the data, starts the server and sets "tostay.server" to its URL. */
    private static String launch(int port) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
            if (in == null) throw new IOException("stub-data.json not on the classpath");
            data = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
            projects = list(data, "projects");
            categories = list(data, "categories");
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.setExecutor(Executors.newCachedThreadPool(StubServer::daemon));
            server.createContext("/", StubServer::handle);
            // Start from a daemon thread so the dispatcher thread it creates is a daemon too.
            Thread starter = daemon(server::start);
            starter.start();
            starter.join();
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("tostay.server", url);
            return url;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    }

    /** An error reply: HTTP status and {"msg": ...}. */
    private static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String msg) { super(msg); this.status = status; }
    }

    private static void handle(HttpExchange ex) {
        Object out;
        int status = 200;
        try {
            out = route(ex);
        } catch (Fail f) {
            status = f.status;
            out = Map.of("msg", f.getMessage());
        } catch (Exception e) { // IllegalArgumentException: bad %-encoding or number
            status = e instanceof IllegalArgumentException ? 400 : 500;
            out = Map.of("msg", e.toString());
        }
        boolean png = out instanceof byte[];
        byte[] body = png ? (byte[]) out : GSON.toJson(out).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", png ? "image/png" : "application/json; charset=utf-8");
        try (ex) {
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
        } catch (IOException ignored) { // client went away
        }
    }

    /** The reply: a PNG as byte[]; anything else is sent as JSON. */
    private static Object route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("(.)/$", "$1"); // trailing slash optional
        if (path.matches("/img/[a-z0-9_-]+\\.png")) { // served from img-<name>.png
            try (InputStream in = StubServer.class.getResourceAsStream("/img-" + path.substring(5))) {
                if (in == null) throw new Fail(404, "not found");
                return in.readAllBytes();
            }
        }
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        p.putAll(params(new String(ex.getRequestBody().readAllBytes(), UTF_8))); // form fields
        String host = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Host"),
                "127.0.0.1:" + ex.getLocalAddress().getPort());
        String phone = p.getOrDefault("phone", ""), pwd = p.getOrDefault("password", "");
        String key = p.getOrDefault("keyword", ""), id = p.get("id"); // the last of each counts
        return switch (path) {
            // Account server: each reply is a message, sent as a JSON string.
            case "/system/register" -> phone.isEmpty() || pwd.isEmpty() ? "手机号和密码不能为空"
                    : accounts.putIfAbsent(phone, pwd) == null ? "注册成功" : "该手机号已注册";
            case "/system/login" -> Optional.ofNullable(accounts.get(phone))
                    .map(held -> held.equals(pwd) ? "S" : "密码错误").orElse("账号不存在");
            case "/system/resetPassword" -> pwd.isEmpty() ? "密码不能为空"
                    : accounts.replace(phone, pwd) != null ? "修改密码成功" : "账号不存在";
            case "/system/loginOut" -> accounts.remove(phone) != null ? "注销成功" : "账号不存在";
            case "/share/market" -> s(data, "market");
            // Content hosts, each in the envelope its RetrofitApi method declares.
            case "/portal/Carousel/pageProject" -> Map.of("data", page(projects, p.get("page"), host));
            case "/portal/Selecapp/project_list" -> Map.of("data", page(projects.stream()
                    .filter(x -> List.of(s(x, "title"), s(x, "product"), s(category(x), "name"), s(x, "sub"))
                            .stream().anyMatch(t -> t.contains(key))).collect(toList()), p.get("page"), host));
            case "/portal/Detail/project" -> Map.of("data", shopInfo(project(id)
                    .orElseThrow(() -> new Fail(404, "项目不存在")), host));
            case "/portal/Carousel/project" -> Map.of("new", projects.stream() // newest five
                    .sorted(Comparator.comparing((JsonObject x) -> s(x, "added")).reversed()).limit(5)
                    .map(x -> bean(NEW_SHOP, values(x, host))).collect(toList()));
            case "/SearchList/getCateHot.php" -> Map.of("data", categories.stream()
                    .map(c -> obj("id", s(c, "id"), "project_name", s(c, "name"))).collect(toList()));
            case "/portal/CateData/index" -> {
                JsonObject c = categories.stream().filter(x -> s(x, "id").equals(id)).findFirst().orElse(new JsonObject());
                yield Map.of("data", obj("ad_img", url(host, s(c, "ad_img")),
                        "brand", projects.stream().filter(x -> s(x, "cat").equals(s(c, "id")))
                                .map(x -> bean(BRAND, values(x, host))).collect(toList()),
                        "realtime", list(c, "subs").stream().map(x -> obj("c_id", s(x, "c_id"),
                                "c_name", s(x, "c_name"), "c_url", url(host, s(x, "img")))).collect(toList())));
            }
            case "/monitor/ad_show.php" -> hotTopics(host);
            default -> throw new Fail(404, "not found");
        };
    }

    /** Query string or form body; a name given twice keeps its last value. */
    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), UTF_8));
        }
        return m;
    }

    /** Page n (from 1) of the given projects, as ShopBeans. */
    private static List<Object> page(List<JsonObject> list, String page, String host) {
        long n = page == null || page.isBlank() ? 1 : Long.parseLong(page.trim());
        return list.stream().skip(Math.max(n - 1, 0) * PAGE_SIZE).limit(PAGE_SIZE)
                .map(x -> bean(SHOP_BEAN, values(x, host))).collect(toList());
    }

    private static Map<String, Object> shopInfo(JsonObject p, String host) {
        Map<String, Object> info = bean(SHOP_INFO, values(p, host));
        List<Object> imgs = new ArrayList<>(); // the app shows "http:/" + file_path
        for (JsonElement file : p.getAsJsonArray("images"))
            imgs.add(obj("file_path", "/" + host + file.getAsString(), "id", i(p, "id") * 10 + imgs.size() + 1,
                    "project_id", i(p, "id")));
        info.put("img", imgs);
        return info;
    }

    /** BaseResponse1 of the hot topics (unnamed/Data), each pointing at a project. */
    private static Object hotTopics(String host) {
        JsonObject ad = data.getAsJsonObject("ad");
        List<Object> topics = new ArrayList<>();
        for (JsonObject h : list(data, "hot")) {
            String pic = url(host, s(h, "img"));
            project(s(h, "id")).ifPresent(pr -> topics.add(obj("add_time", s(pr, "added"),
                    "attach", bean(ATTACH, values(pr, host)), "description", s(pr, "product"),
                    "detail_description", s(pr, "product"), "detail_title", s(h, "title"), "id", s(h, "id"),
                    "img_andriod", pic, "img_ios", pic, "is_show", "1", "keyword", s(pr, "sub"),
                    "name", s(pr, "title"), "target_id", s(h, "id"), "title", s(h, "title"), "type", "1",
                    "url_andriod", "", "url_ios", "")));
        }
        return obj("code", 200, "count", topics.size(), "data", topics, "data_group", List.of(),
                "list_ad", Map.of(s(ad, "id"), ad), "list_ad_group", List.of(), "msg", "ok");
    }

    /** Everything a bean may show about a project, keyed by bean field name. */
    private static Map<String, Object> values(JsonObject p, String host) {
        Map<String, Object> v = new HashMap<>();
        p.entrySet().forEach(e -> v.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : ""));
        JsonArray images = p.getAsJsonArray("images");
        String[] imgKeys = {"first_img", "two_img", "three_img"}; // with fewer images, they repeat
        for (int k = 0; images != null && images.size() > 0 && k < 3; k++)
            v.put(imgKeys[k], url(host, images.get(k % images.size()).getAsString()));
        v.put("cat_name", s(category(p), "name"));
        v.put("sub_id", list(category(p), "subs").stream().filter(x -> s(x, "c_name").equals(s(p, "sub")))
                .map(x -> s(x, "c_id")).findFirst().orElse("0"));
        v.put("month_message_num", i(p, "num") / 12);
        v.put("store", i(p, "total_store") + i(p, "join_store")); // direct plus franchised
        v.put("rate_of_return", s(p, "fate") + "%");
        v.put("sum_money", s(p, "min_money") + "-" + s(p, "max_money"));
        v.put("status", "1");
        v.put("parent_id", "0");
        for (String alias : ALIASES.split(" ")) v.put(alias.split("=")[0], v.getOrDefault(alias.split("=")[1], ""));
        return v;
    }

    /** A bean of the given shape; a field with no value is 0 or "". */
    private static Map<String, Object> bean(String shape, Map<String, Object> v) {
        String[] parts = shape.split("\\|");
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : parts[0].trim().split(" ")) m.put(k, Integer.parseInt(String.valueOf(v.getOrDefault(k, 0))));
        for (String k : parts[1].trim().split(" ")) m.put(k, String.valueOf(v.getOrDefault(k, "")));
        return m;
    }

    private static Optional<JsonObject> project(String id) {
        return projects.stream().filter(x -> s(x, "id").equals(id)).findFirst();
    }

    private static JsonObject category(JsonObject p) {
        return categories.stream().filter(c -> s(c, "id").equals(s(p, "cat"))).findFirst().orElse(new JsonObject());
    }

    private static String url(String host, String path) {
        return path.isEmpty() ? "" : "http://" + host + path;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(key)) o.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static int i(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    /** Ordered JSON object from name/value pairs. */
    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }
}
