// Stand-in for the game's server, NOT the real one: a small in-memory HTTP server
// that lets the app's code run, for running and testing the app on loopback (127.0.0.1 only).
// State is loaded from a JSON data file at start and kept in memory only (never written back).
package gameserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameServer {

    // ---- data, as in the JSON data file ----

    static class Data {
        Settings settings;
        Map<String, String> articles;
        List<Member> members;
    }

    static class Settings {
        String appEdition;
        String appName;
        int inviteTask;
        int rankingTask;
        long rankingCount;              // the ranking period number
        List<BigDecimal> rankingPrizes; // prize for place 1, 2, 3, ...
        String updateFileName;
        String updateFileContent;
    }

    static class Member {
        String phone;
        String password;
        String nickname;
        String inviter;                 // inviter's phone, "" when none
        Date registerDate;
        BigDecimal balance;
        BigDecimal gameProfit;
        BigDecimal inviteProfit;
        BigDecimal rankingProfit;
        BigDecimal previousRankingProfit;
        long hits;                      // games played
        long todayCount;
        long highestScore;
        long previousScore;
        long nowScore;
        long gameDuration;              // seconds in total
        List<Ranking> rankings;         // past ranking records
        List<Cashing> cashings;         // withdrawals
    }

    // field names of bean/MemberRanking
    static class Ranking {
        String memberPhone;
        String memberNickname;
        Long rankingCount;
        Integer rankingNumber;
        Long rankingScore;
        BigDecimal rankingProfit;
        Integer rankingRewardTask;
    }

    static class Cashing {
        Date createDate;
        BigDecimal amount;
        int status;
        String remarks;
    }

    static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refusal(String msg) {
            super(msg);
        }
    }

    private static final Object NOT_FOUND = new Object();

    private final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .serializeNulls()
            .disableHtmlEscaping()
            .create();
    private final Settings settings;
    private final Map<String, String> articles;
    private final Map<String, Member> members = new LinkedHashMap<>();
    private HttpServer server;

    private GameServer(String dataFile) throws IOException {
        Data data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        settings = data.settings != null ? data.settings : new Settings();
        if (settings.rankingPrizes == null) {
            settings.rankingPrizes = new ArrayList<>();
        }
        articles = data.articles != null ? data.articles : new LinkedHashMap<String, String>();
        if (data.members != null) {
            for (Member m : data.members) {
                members.put(m.phone, fill(m));
            }
        }
    }

    private static Member fill(Member m) {
        if (m.nickname == null) m.nickname = "";
        if (m.inviter == null) m.inviter = "";
        if (m.registerDate == null) m.registerDate = new Date();
        if (m.balance == null) m.balance = BigDecimal.ZERO;
        if (m.gameProfit == null) m.gameProfit = BigDecimal.ZERO;
        if (m.inviteProfit == null) m.inviteProfit = BigDecimal.ZERO;
        if (m.rankingProfit == null) m.rankingProfit = BigDecimal.ZERO;
        if (m.previousRankingProfit == null) m.previousRankingProfit = BigDecimal.ZERO;
        if (m.rankings == null) m.rankings = new ArrayList<>();
        if (m.cashings == null) m.cashings = new ArrayList<>();
        return m;
    }

    public static GameServer start(int port, String dataFile) throws IOException {
        GameServer gs = new GameServer(dataFile);
        gs.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        gs.server.createContext("/", gs::handle);
        gs.server.start();
        return gs;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: GameServer <port, 0 = any free port> <data file>");
            System.exit(2);
        }
        GameServer gs = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("GameServer (stand-in) listening on http://127.0.0.1:" + gs.port());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            int status = 200;
            byte[] body;
            String type = "application/json; charset=utf-8";
            synchronized (this) {
                if (settings.updateFileName != null && path.equals(downloadPath())) {
                    String content = settings.updateFileContent != null ? settings.updateFileContent : "";
                    body = content.getBytes(StandardCharsets.UTF_8);
                    type = "application/octet-stream";
                } else {
                    Map<String, Object> reply = new LinkedHashMap<>();
                    try {
                        Object data = dispatch(path, p);
                        if (data == NOT_FOUND) {
                            status = 404;
                            reply.put("code", 1);
                            reply.put("msg", "接口不存在");
                            reply.put("data", null);
                        } else {
                            reply.put("code", 0);
                            reply.put("msg", "");
                            reply.put("data", data);
                        }
                    } catch (Refusal e) {
                        reply.put("code", 1);
                        reply.put("msg", e.getMessage());
                        reply.put("data", null);
                    }
                    body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                }
            }
            send(ex, status, type, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    "{\"code\":1,\"msg\":\"服务器错误\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        try (InputStream in = ex.getRequestBody()) {
            parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private String downloadPath() {
        return "/download/" + settings.updateFileName;
    }

    // ---- the paths ----

    private Object dispatch(String path, Map<String, String> p) {
        switch (path) {
            case "/member/memberRegister":
                return register(p);
            case "/member/memberLogin": {
                Member m = members.get(str(p, "phone"));
                if (m == null || !m.password.equals(str(p, "password"))) {
                    throw new Refusal("账号或密码错误");
                }
                return m.phone;
            }
            case "/appSetting/appDownload": {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("appEdition", settings.appEdition);
                r.put("appDownload", settings.updateFileName == null ? null
                        : "http://127.0.0.1:" + port() + downloadPath());
                r.put("appName", settings.appName);
                return r;
            }
            case "/appSetting/inviteTask":
                return String.valueOf(settings.inviteTask);
            case "/appSetting/rankingTask":
                return String.valueOf(settings.rankingTask);
            case "/member/getNickname":
                return member(str(p, "phone")).nickname;
            case "/member/inviter": {
                Member m = member(str(p, "phone"));
                Member inviter = members.get(m.inviter);
                return inviter != null ? inviter.nickname : m.inviter;
            }
            case "/aggregate/list":
                return aggregate(member(str(p, "phone")));
            case "/game/todayCount":
                return String.valueOf(member(str(p, "memberPhone")).todayCount);
            case "/game/update": {
                Member m = member(str(p, "memberPhone"));
                long score = number(str(p, "score"), "分数不正确").longValue();
                m.hits++;
                m.todayCount++;
                m.previousScore = m.nowScore;
                m.nowScore = score;
                m.highestScore = Math.max(m.highestScore, score);
                return String.valueOf(m.todayCount);
            }
            case "/game/updateGameDuration": {
                Member m = member(str(p, "memberPhone"));
                m.gameDuration += number(str(p, "duration"), "时长不正确").longValue();
                return String.valueOf(m.gameDuration);
            }
            case "/ranking/ranking":
                return ranking();
            case "/ranking/list":
                return member(str(p, "memberPhone")).rankings;
            case "/profit/list":
                return profit(member(str(p, "phone")));
            case "/member/list":
                return invites(member(str(p, "memberPhone")));
            case "/article/content": {
                String html = articles.get(str(p, "id"));
                return html != null ? html : "fail";
            }
            case "/cashing/create":
                return createCashing(member(str(p, "phone")), str(p, "money"));
            case "/cashing/list":
                return member(str(p, "memberPhone")).cashings;
            default:
                return NOT_FOUND;
        }
    }

    private Object register(Map<String, String> p) {
        String phone = str(p, "phone");
        if (members.containsKey(phone)) {
            throw new Refusal("该手机号已注册");
        }
        Member m = new Member();
        m.phone = phone;
        m.password = str(p, "password");
        m.nickname = str(p, "nickname");
        m.inviter = str(p, "inviter");
        m.registerDate = new Date();
        members.put(phone, fill(m));
        return phone;
    }

    private Map<String, Object> aggregate(Member m) {
        long invited = 0;
        long completed = 0;
        for (Member o : members.values()) {
            if (o.inviter.equals(m.phone)) {
                invited++;
                if (o.hits >= settings.inviteTask) {
                    completed++;
                }
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("memberPhone", m.phone);
        r.put("memberNickname", m.nickname);
        r.put("memberHits", m.hits);
        r.put("validityHits", m.hits);
        r.put("inviteTask", m.inviter.isEmpty() ? 0 : (m.hits >= settings.inviteTask ? 1 : 2));
        r.put("inviteCount", invited);
        r.put("completeInviteTask", completed);
        r.put("rankingRewardTask", rankingRewardTask(m));
        r.put("highestScore", m.highestScore);
        r.put("previousScore", m.previousScore);
        r.put("nowScore", m.nowScore);
        return r;
    }

    private int rankingRewardTask(Member m) {
        return m.hits >= settings.rankingTask ? 1 : 0;
    }

    private List<Ranking> ranking() {
        List<Member> played = new ArrayList<>();
        for (Member m : members.values()) {
            if (m.hits > 0) {
                played.add(m);
            }
        }
        played.sort((a, b) -> Long.compare(b.highestScore, a.highestScore));
        List<Ranking> list = new ArrayList<>();
        for (int i = 0; i < played.size(); i++) {
            Member m = played.get(i);
            Ranking r = new Ranking();
            r.memberPhone = m.phone;
            r.memberNickname = m.nickname;
            r.rankingCount = settings.rankingCount;
            r.rankingNumber = i + 1;
            r.rankingScore = m.highestScore;
            r.rankingProfit = i < settings.rankingPrizes.size() ? settings.rankingPrizes.get(i) : BigDecimal.ZERO;
            r.rankingRewardTask = rankingRewardTask(m);
            list.add(r);
        }
        return list;
    }

    private Map<String, Object> profit(Member m) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("memberPhone", m.phone);
        r.put("memberNickname", m.nickname);
        r.put("balance", m.balance);
        r.put("gameProfit", m.gameProfit);
        r.put("inviteProfit", m.inviteProfit);
        r.put("rankingProfit", m.rankingProfit);
        r.put("previousRankingProfit", m.previousRankingProfit);
        return r;
    }

    private List<Map<String, Object>> invites(Member m) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Member o : members.values()) {
            if (o.inviter.equals(m.phone)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("inviterName", o.nickname);
                r.put("inviteDate", o.registerDate);
                r.put("inviteTask", o.hits >= settings.inviteTask ? 1 : 0);
                r.put("inviteCount", o.hits);
                list.add(r);
            }
        }
        return list;
    }

    private Object createCashing(Member m, String money) {
        BigDecimal amount = number(money, "请输入正确金额");
        if (amount.compareTo(m.balance) > 0) {
            throw new Refusal("您提多啦,账户余额不足");
        }
        Cashing c = new Cashing();
        c.createDate = new Date();
        c.amount = amount;
        c.status = 0;
        c.remarks = "";
        m.cashings.add(c);
        m.balance = m.balance.subtract(amount);
        return m.balance.toPlainString();
    }

    // ---- helpers ----

    private Member member(String phone) {
        Member m = members.get(phone);
        if (m == null) {
            throw new Refusal("用户不存在");
        }
        return m;
    }

    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v != null ? v.trim() : "";
    }

    private static BigDecimal number(String s, String msg) {
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            throw new Refusal(msg);
        }
    }
}
