// Stand-in for the restaurant POS server the table-order tablets connect to (TCP 6500, EUC-KR both ways,
// requests "HEADER|BODY\r", replies "HEADER%PAYLOAD@\r"). It serves a shop data file and keeps what the
// tablets send: bills per table, payments, table IPs, guest counts, service calls.
// Run: java -cp <test-classes> stub.pos.PosServer [port] [shopfile]; every line typed on its standard input
// is pushed to all connected tablets as "<line>@\r" (e.g. CHANGE_STATE%BREAK, 마스타수신, 선불전환).
package stub.pos;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PosServer {
    static final Charset EUC_KR = Charset.forName("EUC-KR");
    private static final DateTimeFormatter BILL_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    // Request header -> reply header of the shop data requests; the reply payload comes from the shop file.
    private static final Map<String, String> DATA_REPLIES = Map.ofEntries(
            Map.entry("층요청", "FLOOR"), Map.entry("테이블요청", "TABLE"), Map.entry("메뉴요청", "GOODS"),
            Map.entry("메뉴판요청", "MENU"), Map.entry("분류요청", "GROUP"), Map.entry("조리구분요청", "COOK_1"),
            Map.entry("조리방법요청", "COOK_2"), Map.entry("조리정도요청", "COOK_3"), Map.entry("원산지요청", "ORG"),
            Map.entry("서비스요청", "SVC"), Map.entry("SHOP_INFO", "SHOP_INFO"));

    private final Map<String, String> data = new HashMap<>();
    /** The shop's table numbers; TBLCHG to any other is refused. */
    public final Set<String> tableNumbers = ConcurrentHashMap.newKeySet();
    private final ServerSocket server;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();

    /** Every request as received, without its '\r'. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** BILL records ("menuId:name:unitCost:count:total:yyyyMMddHHmmss:kind:pack:gift:;") per table number. */
    public final Map<String, List<String>> bills = new ConcurrentHashMap<>();
    /** Tablet IP per table number, set by TBLCHG. */
    public final Map<String, String> tableIps = new ConcurrentHashMap<>();
    /** Guest count per table number, set by the people field of 주문요청. */
    public final Map<String, Integer> guests = new ConcurrentHashMap<>();
    /** 결제내역 and 서비스호출 bodies, as received. */
    public final List<String> payments = new CopyOnWriteArrayList<>(), serviceCalls = new CopyOnWriteArrayList<>();
    /** When set, 주문요청/선물요청 get "ORDER_OK%NOK:<orderRefusal>" and 결제내역 gets "PAY%NOK:<paymentRefusal>". */
    public volatile String orderRefusal, paymentRefusal;
    /** When set, ALIVE gets "ALIVE%NOK:<aliveRefusal>". */
    public volatile String aliveRefusal;
    /** Request headers left unanswered, as by a POS that does not reply. */
    public final Set<String> silent = ConcurrentHashMap.newKeySet();

    private PosServer(ServerSocket server, Path shopFile) throws IOException {
        this.server = server;
        // One "HEADER%PAYLOAD" line per reply; lines with the same header are joined, '#' starts a comment.
        for (String line : Files.readAllLines(shopFile, StandardCharsets.UTF_8)) {
            int p = line.indexOf('%');
            if (line.startsWith("#") || p < 0) continue;
            data.merge(line.substring(0, p), line.substring(p + 1).strip(), String::concat);
        }
        for (String table : data.getOrDefault("TABLE", "").split(":;")) {
            if (!table.isBlank()) tableNumbers.add(table.split(":")[1]);
        }
    }

    /** Starts serving on {@code port} (0: any free port) with the shop data of {@code shopFile}. */
    public static PosServer start(int port, Path shopFile) throws IOException {
        PosServer pos = new PosServer(new ServerSocket(port), shopFile);
        Thread accept = new Thread(pos::acceptLoop, "pos-accept");
        accept.setDaemon(true);
        accept.start();
        return pos;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket client : clients) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Sends "{@code packet}@\r" to every connected tablet. */
    public void push(String packet) {
        for (Socket client : clients) {
            try {
                send(client, packet);
            } catch (IOException e) {
                System.out.println("POS push failed: " + e);
            }
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread thread = new Thread(() -> serve(client), "pos-client-" + client.getPort());
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                if (!server.isClosed()) System.out.println("POS accept failed: " + e);
            }
        }
    }

    private void serve(Socket client) {
        clients.add(client);
        try (client) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            ByteArrayOutputStream request = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                // The tablets end a request with '\r'; '\n' is taken too, for a hand-typed client.
                if (b != '\r' && b != '\n') {
                    request.write(b);
                    continue;
                }
                if (request.size() == 0) continue;
                String text = request.toString(EUC_KR);
                request.reset();
                received.add(text);
                System.out.println("POS <- " + text);
                String reply;
                try {
                    reply = reply(text);
                } catch (RuntimeException e) {
                    System.out.println("POS cannot read the request: " + e);
                    continue;
                }
                if (reply != null) send(client, reply);
            }
        } catch (IOException e) {
            System.out.println("POS client closed: " + e);
        } finally {
            clients.remove(client);
        }
    }

    private static void send(Socket client, String packet) throws IOException {
        synchronized (client) {
            client.getOutputStream().write((packet + "@\r").getBytes(EUC_KR));
            client.getOutputStream().flush();
        }
        System.out.println("POS -> " + packet);
    }

    // f[0] is the header, f[1..] the '|' fields of the body (layouts as RequestPacket.Body builds them).
    private String reply(String request) {
        String[] f = request.split("\\|", -1);
        if (silent.contains(f[0])) return null;
        String dataReply = DATA_REPLIES.get(f[0]);
        if (dataReply != null) return dataReply + "%" + data.getOrDefault(dataReply, "");
        switch (f[0]) {
            case "IPREQ": { // no:;
                String table = record(f[1]), ip = tableIps.get(table);
                // An empty IPREQ payload is what the app reads as "no reply from the POS".
                return "IPREQ%" + (ip == null ? "" : table + ":" + ip + ":;");
            }
            case "TBLCHG": { // old|new|ip:;
                if (!tableNumbers.contains(f[2])) return "TBLCHG%NOK:등록되지 않은 테이블입니다.";
                String ip = record(f[3]);
                tableIps.remove(f[1], ip);
                tableIps.put(f[2], ip);
                return "TBLCHG%OK";
            }
            case "객수요청": // no|name:;
                return "객수요청%OK:" + guests.getOrDefault(f[1], 0);
            case "주문요청": // no|name|people|테이블오더|menus
                if (orderRefusal != null) return "ORDER_OK%NOK:" + orderRefusal;
                if (Integer.parseInt(f[3]) > 0) guests.put(f[1], Integer.parseInt(f[3]));
                addToBill(f[1], f[5], "0");
                return "ORDER_OK%OK";
            case "선물요청": // from|to|menus, billed to the receiving table as a present
                if (orderRefusal != null) return "ORDER_OK%NOK:" + orderRefusal;
                addToBill(f[2], f[3], "1");
                return "ORDER_OK%OK";
            case "계산서요청": // no|name:;
                return "BILL%" + String.join("", bills.getOrDefault(f[1], List.of()));
            case "결제내역": // no:cardNumber:...:merchantNumber:;
                if (paymentRefusal != null) return "PAY%NOK:" + paymentRefusal;
                payments.add(f[1]);
                return "PAY%OK";
            case "서비스호출": // no|name|id:name:count:;... (or :; for a staff call)
                serviceCalls.add(request.substring(f[0].length() + 1));
                return "서비스호출%OK";
            case "ALIVE": // no|ip|battery|wifi|version|state:;
                return aliveRefusal != null ? "ALIVE%NOK:" + aliveRefusal : "ALIVE%OK";
            default:
                return null;
        }
    }

    private static String record(String field) {
        return field.endsWith(":;") ? field.substring(0, field.length() - 2) : field;
    }

    // Menus come as "id:name:count:0:price:" records, each option after its menu as
    // "type:name:count:0:additionalPrice:parentMenuId"; options become kind "05" rows of the bill, their names marked with "+".
    private void addToBill(String table, String menus, String gift) {
        String time = LocalDateTime.now().format(BILL_TIME);
        List<String> bill = bills.computeIfAbsent(table, k -> new CopyOnWriteArrayList<>());
        synchronized (bill) {
            for (String menu : menus.split(":;")) {
                if (menu.isBlank()) continue;
                String[] v = menu.split(":", -1);
                int count = Integer.parseInt(v[2]), price = Integer.parseInt(v[4]);
                String kind = v.length > 5 && !v[5].isEmpty() ? "05" : "01";
                String name = kind.equals("05") ? "+" + v[1] : v[1]; // the POS marks option rows
                bill.add(String.join(":", v[0], name, v[4], v[2], String.valueOf(count * price), time, kind, "", gift) + ":;");
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 6500;
        Path shopFile = Path.of(args.length > 1 ? args[1] : "stubs/pos/shop.txt");
        PosServer pos = start(port, shopFile);
        System.out.println("POS stand-in on port " + pos.port() + " with " + shopFile + "; a typed line is pushed to every tablet");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) pos.push(line.strip());
        }
        Thread.currentThread().join();
    }
}
