/*
 * STAND-IN: a small working replacement of the app's HTTP backend, which can't be had here. It is
 * not the real server: it answers the calls the app makes, with the keys the app reads, computed
 * from its data file (re-read on every call, so an edit shows at once) and from what the app sent
 * while it ran (bets, logins, password changes), which it keeps in memory.
 *
 * Dates: a match's "Day" counts days from today and "Minutes" its kickoff from the moment the
 * stand-in started, so today's list always holds matches that have not started.
 * Balances: balance = the user's ledger entries plus settled bet results; bet balance = the
 * amounts of unsettled bets; available = balance - bet balance + credit limit.
 * Settling, once a match has a "Score": body (BType 1) wins the amount when the picked team scored
 * more, is even when equal, else loses it; goal (BType 2) compares the total goals with the number
 * GPrice begins with, over (IsUp 1) or under (IsUp 0) as picked, even when equal.
 * The half filter FHMatch: 0 all, 1 first-half matches, 2 second-half matches, 3 full-time matches
 * (those with no half flag).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendStandIn {
    /** The port that the app's base_url names. */
    public static final int PORT = Integer.getInteger("standin.port", 8089);

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] MATCH_INTS = {"T1No", "T2No", "TB1No", "TB2No", "TG1No", "TG2No",
            "T1Up", "T2Up", "Status", "BGMType", "ShowHide", "AlarmStatus", "N1", "FHMatch"};

    private final Path dataFile;
    private final HttpServer server;
    private final LocalDateTime started = LocalDateTime.now().withSecond(0).withNano(0);
    private final List<JSONObject> bets = new ArrayList<>();
    private final Set<Integer> loggedIn = new HashSet<>();
    private final Map<Integer, String> passwords = new HashMap<>();

    public BackendStandIn(Path dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/backend-data.json");
        new BackendStandIn(data, PORT).start();
        System.out.println("Backend stand-in on http://localhost:" + PORT + " with " + data);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        try {
            if (path.startsWith("/apk/")) {
                body = ("stand-in package " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JSONObject request = new JSONObject(text.isEmpty() ? "{}" : text);
                JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
                JSONObject answer = answer(path, request, data, exchange.getRequestHeaders().getFirst("Host"));
                if (answer == null) {
                    status = 404;
                    answer = new JSONObject().put("Result", "NotFound");
                }
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, JSONObject req, JSONObject data, String host) throws JSONException {
        switch (path) {
            case "/config/getTItle":
                return new JSONObject()
                        .put("Result", req.optString("vc").equals(data.getString("Version")) ? "Success" : "LowVersion")
                        .put("Data", new JSONArray().put(new JSONObject().put("company", data.getString("Company"))));
            case "/login/loginMeForAn":
                return login(req, data, host);
            case "/user/updateLogoutStatus":
                loggedIn.remove(req.optInt("userunkid"));
                return success();
            case "/user/getInitCustomerMainFormForAn":
                return balances(success(), data, req.optInt("UserUnkid"));
            case "/user/changePasswordForAn":
                return changePassword(req, data);
            case "/match/getInitBGSalesFormForCustomerForAn":
                return salesForm(req, data);
            case "/match/getMatchListByDateByTypeForAn":
                return success().put("Data", new JSONArray(matchesOf(data, req.optString("TransDate"))));
            case "/bgsales/SaveForCustomerForAndroid":
                return save(req, data);
            case "/bgsales/GetSalesListForCustomerForAndroid":
                return salesList(req, data);
            case "/usercredit/getLedgerForCustomerForAn":
                return ledger(req, data);
            default:
                return null;
        }
    }

    private static JSONObject success() throws JSONException {
        return new JSONObject().put("Result", "Success");
    }

    private JSONObject login(JSONObject req, JSONObject data, String host) throws JSONException {
        JSONObject user = null;
        JSONArray users = data.getJSONArray("Users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("UserLoginID").equals(req.optString("loginid"))) {
                user = users.getJSONObject(i);
            }
        }
        if (user == null || !password(user).equals(req.optString("password"))) {
            return new JSONObject().put("LoginStatus", 0).put("Data", new JSONObject().put("UserType", 99));
        }
        int unkid = user.getInt("UserUnkid");
        if (loggedIn.contains(unkid)) {
            return new JSONObject().put("LoginStatus", 1).put("Data", new JSONObject());
        }
        loggedIn.add(unkid);
        JSONObject answer = new JSONObject();
        copy(data.getJSONObject("UserDefaults"), answer);
        copy(user, answer);
        answer.remove("Password");
        copy(data.getJSONObject("Settings"), answer);
        JSONObject balances = balances(new JSONObject(), data, unkid);
        String apkUrl = "http://" + host + "/apk/" + data.getString("ApkFile");
        answer.put("UserBalance", balances.get("UserBalance"))
                .put("UserBetBalance", balances.get("UserBetBalance"))
                .put("Company", data.getString("Company"))
                .put("EULA", data.getString("EULA"))
                .put("EULA2", data.getString("EULA2"))
                .put("OwnerAPKUrl", apkUrl)
                .put("AgentAPKUrl", apkUrl)
                .put("Token", UUID.randomUUID().toString())
                .put("url", "http://" + host)
                .put("VersionStatus", req.optString("vc").equals(data.getString("Version")) ? "Current" : "LowVersion");
        return new JSONObject().put("LoginStatus", 0).put("Data", answer);
    }

    private String password(JSONObject user) throws JSONException {
        String changed = passwords.get(user.getInt("UserUnkid"));
        return changed != null ? changed : user.getString("Password");
    }

    private JSONObject changePassword(JSONObject req, JSONObject data) throws JSONException {
        JSONObject user = user(data, req.optInt("UserUnkid"));
        if (user == null || !password(user).equals(req.optString("OldPassword"))) {
            return new JSONObject().put("Result", "WrongPassword");
        }
        passwords.put(user.getInt("UserUnkid"), req.getString("NewPassword"));
        return success();
    }

    private static void copy(JSONObject from, JSONObject to) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }

    private static JSONObject user(JSONObject data, int unkid) throws JSONException {
        JSONArray users = data.getJSONArray("Users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getInt("UserUnkid") == unkid) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** Puts UserBalance, UserBetBalance and UserAvalBalance of the user into the answer. */
    private JSONObject balances(JSONObject answer, JSONObject data, int unkid) throws JSONException {
        double balance = 0;
        double betBalance = 0;
        JSONArray ledger = data.getJSONArray("Ledger");
        for (int i = 0; i < ledger.length(); i++) {
            if (ledger.getJSONObject(i).getInt("UserUnkid") == unkid) {
                balance += ledger.getJSONObject(i).getDouble("Amount");
            }
        }
        for (JSONObject bet : betsOf(data, unkid)) {
            if (bet.getString("T1TG").equals("-1")) {
                betBalance += bet.getDouble("Amount");
            } else {
                balance += bet.getDouble("Balance");
            }
        }
        JSONObject user = user(data, unkid);
        double credit = user == null ? 0 : user.optDouble("UserCreditLimit", 0);
        return answer.put("UserBalance", balance).put("UserBetBalance", betBalance)
                .put("UserAvalBalance", balance - betBalance + credit);
    }

    /** All matches with the keys the app reads, ordered by league and kickoff. */
    private List<JSONObject> matches(JSONObject data) throws JSONException {
        Map<Integer, String> leagues = new HashMap<>();
        List<Integer> leagueOrder = new ArrayList<>();
        JSONArray leagueData = data.getJSONArray("Leagues");
        for (int i = 0; i < leagueData.length(); i++) {
            leagues.put(leagueData.getJSONObject(i).getInt("Unkid"), leagueData.getJSONObject(i).getString("Description"));
            leagueOrder.add(leagueData.getJSONObject(i).getInt("Unkid"));
        }
        List<JSONObject> list = new ArrayList<>();
        JSONArray matchData = data.getJSONArray("Matches");
        for (int i = 0; i < matchData.length(); i++) {
            JSONObject m = new JSONObject(matchData.getJSONObject(i).toString());
            LocalDateTime kickoff = started.plusDays(m.getInt("Day")).plusMinutes(m.getInt("Minutes"));
            m.put("TransDate", LocalDate.now().plusDays(m.getInt("Day")).format(DAY));
            m.put("PTime", kickoff.format(TIME));
            m.put("LDesc", leagues.get(m.getInt("LUnkid")));
            JSONArray score = m.optJSONArray("Score");
            m.put("T1TG", score == null ? "-1" : String.valueOf(score.getInt(0)));
            m.put("T2TG", score == null ? "-1" : String.valueOf(score.getInt(1)));
            for (String key : MATCH_INTS) {
                m.put(key, m.optInt(key));
            }
            list.add(m);
        }
        list.sort(Comparator.<JSONObject>comparingInt(m -> leagueOrder.indexOf(m.optInt("LUnkid")))
                .thenComparing(m -> m.optString("PTime")));
        return list;
    }

    private List<JSONObject> matchesOf(JSONObject data, String transDate) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : matches(data)) {
            if (m.getString("TransDate").equals(transDate)) {
                list.add(m);
            }
        }
        return list;
    }

    private JSONObject match(JSONObject data, int unkid) throws JSONException {
        for (JSONObject m : matches(data)) {
            if (m.getInt("Unkid") == unkid) {
                return m;
            }
        }
        return null;
    }

    private JSONObject salesForm(JSONObject req, JSONObject data) throws JSONException {
        String league = req.optString("LUnkid", "0");
        int half = req.optInt("FHMatch");
        int wantedHalf = half == 3 ? 0 : half;
        JSONArray leagues = new JSONArray().put(new JSONObject().put("Unkid", "0").put("Description", "ALL"));
        Set<Integer> listed = new HashSet<>();
        JSONArray rows = new JSONArray();
        int includeHalf = 0;
        for (JSONObject m : matchesOf(data, req.optString("TransDate"))) {
            if (listed.add(m.getInt("LUnkid"))) {
                leagues.put(new JSONObject().put("Unkid", String.valueOf(m.getInt("LUnkid"))).put("Description", m.getString("LDesc")));
            }
            if (m.getInt("FHMatch") != 0) {
                includeHalf = 1;
            }
            boolean leagueOk = league.equals("0") || league.equals(String.valueOf(m.getInt("LUnkid")));
            if (leagueOk && (half == 0 || m.getInt("FHMatch") == wantedHalf)) {
                rows.put(m);
            }
        }
        JSONObject answer = balances(success(), data, req.optInt("UserUnkid"));
        return answer.put("LeagueData", leagues).put("IncludeFHMatch", includeHalf).put("Data", rows);
    }

    private JSONObject save(JSONObject req, JSONObject data) throws JSONException {
        int userUnkid = req.optInt("UserUnkid");
        JSONObject user = user(data, userUnkid);
        JSONObject m = match(data, req.optInt("MUnkid"));
        if (user == null || m == null) {
            return new JSONObject().put("Result", "Invalid");
        }
        String price = m.getString(req.optInt("BType") == 2 ? "GPrice" : "BPrice");
        if (!price.equals(req.optString("Price"))) {
            return new JSONObject().put("Result", "PriceChange").put("CPrice", price);
        }
        double amount = Double.parseDouble(req.optString("Amount"));
        if (amount > balances(new JSONObject(), data, userUnkid).getDouble("UserAvalBalance")) {
            return new JSONObject().put("Result", "NotEnoughAmount");
        }
        int next = 1;
        String prefix = user.getString("UserLoginID") + "-";
        for (JSONObject bet : betsOf(data, userUnkid)) {
            next = Math.max(next, Integer.parseInt(bet.getString("SlipNo").substring(prefix.length())) + 1);
        }
        JSONObject bet = new JSONObject()
                .put("UserUnkid", userUnkid).put("MUnkid", m.getInt("Unkid"))
                .put("BType", req.optInt("BType")).put("TUnkid", req.optInt("TUnkid"))
                .put("IsUp", req.optInt("IsUP")).put("Price", price).put("Amount", amount)
                .put("SlipNo", prefix + next)
                .put("TransTime", LocalDateTime.now().format(TIME));
        bets.add(bet);
        return success();
    }

    /** The user's bets, the data file's first, with the keys the bet lists read. */
    private List<JSONObject> betsOf(JSONObject data, int userUnkid) throws JSONException {
        List<JSONObject> all = new ArrayList<>();
        JSONArray seeded = data.getJSONArray("Bets");
        for (int i = 0; i < seeded.length(); i++) {
            all.add(seeded.getJSONObject(i));
        }
        all.addAll(bets);
        List<JSONObject> list = new ArrayList<>();
        JSONObject user = user(data, userUnkid);
        for (JSONObject b : all) {
            JSONObject m = match(data, b.getInt("MUnkid"));
            if (b.getInt("UserUnkid") != userUnkid || m == null || user == null) {
                continue;
            }
            JSONObject row = new JSONObject(b.toString());
            if (!row.has("TransTime")) {
                row.put("TransTime", LocalDateTime.parse(m.getString("PTime"), TIME).minusHours(1).format(TIME));
            }
            boolean home = row.getInt("TUnkid") == m.getInt("T1Unkid");
            row.put("Unkid", list.size() + 1).put("RefNo", row.getString("SlipNo"))
                    .put("TransDate", m.getString("TransDate")).put("LDesc", m.getString("LDesc"))
                    .put("UserName", user.getString("UserName"))
                    .put("TDesc", row.getInt("BType") == 2 ? (row.getInt("IsUp") == 1 ? "Over" : "Under")
                            : m.getString(home ? "T1MDesc" : "T2MDesc"))
                    .put("T1MDesc", m.getString("T1MDesc")).put("T2MDesc", m.getString("T2MDesc"))
                    .put("T1Unkid", m.getInt("T1Unkid")).put("T2Unkid", m.getInt("T2Unkid"))
                    .put("T1Up", m.getInt("T1Up")).put("T2Up", m.getInt("T2Up"))
                    .put("T1TG", m.getString("T1TG")).put("T2TG", m.getString("T2TG"))
                    .put("CorAmount", 0).put("AKoutAmount", 0).put("AKout", 0).put("Cor", 0)
                    .put("Unit", 1).put("MainUnit", 1);
            double result = 0;
            if (!m.getString("T1TG").equals("-1")) {
                int t1 = Integer.parseInt(m.getString("T1TG"));
                int t2 = Integer.parseInt(m.getString("T2TG"));
                int diff;
                if (row.getInt("BType") == 2) {
                    int line = Integer.parseInt(m.getString("GPrice").split("[+-]")[0]);
                    diff = (t1 + t2 - line) * (row.getInt("IsUp") == 1 ? 1 : -1);
                } else {
                    diff = home ? t1 - t2 : t2 - t1;
                }
                result = Math.signum(diff) * row.getDouble("Amount");
            }
            row.put("WLAmount", result).put("Balance", result)
                    .put("Status", m.getString("T1TG").equals("-1") ? 0 : 1);
            list.add(row);
        }
        return list;
    }

    private JSONObject salesList(JSONObject req, JSONObject data) throws JSONException {
        String from = req.optString("FromDate");
        String to = req.optString("ToDate");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject bet : betsOf(data, req.optInt("UserUnkid"))) {
            String day = bet.getString("TransDate");
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                rows.add(bet);
            }
        }
        rows.sort(Comparator.comparing(b -> b.optString("TransTime")));
        return success().put("Data", new JSONArray(rows));
    }

    private JSONObject ledger(JSONObject req, JSONObject data) throws JSONException {
        int unkid = req.optInt("UserUnkid");
        String from = req.optString("FromDate");
        String to = req.optString("ToDate");
        List<JSONObject> entries = new ArrayList<>();
        JSONArray ledger = data.getJSONArray("Ledger");
        for (int i = 0; i < ledger.length(); i++) {
            JSONObject e = ledger.getJSONObject(i);
            if (e.getInt("UserUnkid") == unkid) {
                entries.add(new JSONObject().put("Amount", e.getDouble("Amount"))
                        .put("TransDate", LocalDate.now().plusDays(e.getInt("Day")).format(DAY))
                        .put("Remark", e.getString("Remark")));
            }
        }
        double open = 0;
        for (JSONObject bet : betsOf(data, unkid)) {
            if (bet.getString("T1TG").equals("-1")) {
                open += bet.getDouble("Amount");
            } else {
                entries.add(new JSONObject().put("Amount", bet.getDouble("Balance"))
                        .put("TransDate", bet.getString("TransDate")).put("Remark", "Bet " + bet.getString("SlipNo")));
            }
        }
        entries.sort(Comparator.comparing(e -> e.optString("TransDate")));
        double opening = 0;
        JSONArray rows = new JSONArray();
        for (JSONObject e : entries) {
            String day = e.getString("TransDate");
            if (day.compareTo(from) < 0) {
                opening += e.getDouble("Amount");
            } else if (day.compareTo(to) <= 0) {
                rows.put(e);
            }
        }
        return success().put("Opening", new JSONObject().put("Amount", opening).put("TransDate", from))
                .put("Data", rows)
                .put("BetAmountData", new JSONObject().put("Amount", open).put("Remark", "Bet Amount"));
    }
}
