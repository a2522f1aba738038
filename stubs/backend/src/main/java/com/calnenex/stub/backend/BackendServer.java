// Stand-in for the app's backend (CalneNexServices' REST API, the public-IP lookup, the checkout pages
// and the notification socket) for tests and manual runs on this machine. Not the real service.
package com.calnenex.stub.backend;

import com.calnenex.stub.backend.Http.Req;
import com.calnenex.stub.backend.Http.Res;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loopback HTTP server with in-memory state for every route the app calls, plus a socket.io
 * endpoint on its own port. Start with {@link #start(int)}; read OTPs with {@link #lastOtp(String)};
 * only {@link #markOrderPaid(String)} makes an order paid.
 */
public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final State state;
    private final Routes routes;
    private final NotifySocket socket;
    private final java.util.List<String> requests = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    private BackendServer(int port, int socketPort) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        state = new State("http://127.0.0.1:" + http.getAddress().getPort());
        routes = new Routes(state);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        try {
            socket = NotifySocket.start(socketPort, state);
        } catch (Exception e) {
            http.stop(0);
            pool.shutdownNow();
            throw e;
        }
    }

    /** Starts on 127.0.0.1:port (0 = a free port), with the socket on a free port. */
    public static BackendServer start(int port) {
        return start(port, 0);
    }

    /** Starts on 127.0.0.1:port with the socket.io endpoint on 127.0.0.1:socketPort (0 = free ports). */
    public static BackendServer start(int port, int socketPort) {
        try {
            return new BackendServer(port, socketPort);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Port of the socket.io endpoint (path /notification/socket.io/). */
    public int socketPort() {
        return socket.port();
    }

    public String baseUrl() {
        return state.base + "/";
    }

    /** The OTP the server last made for this phone number and that is not used yet, or null. */
    public String lastOtp(String phone) {
        synchronized (state) {
            return state.lastOtp(phone);
        }
    }

    /** Test hook: the user's access expires, as it does on the real server after a while; its refresh token still works. */
    public void expireSession(String userId) {
        synchronized (state) {
            state.users.get(userId).signedIn = false;
        }
    }

    /** Test hook: the user's access to a title, plan or pack (a rental, say) runs until this time, in epoch milliseconds. */
    public void accessUntil(String userId, String id, long millis) {
        synchronized (state) {
            state.users.get(userId).access.put(id, millis);
        }
    }

    /** The payment provider's word that the order is paid; false when no such order exists. */
    public boolean markOrderPaid(String orderId) {
        synchronized (state) {
            return state.markOrderPaid(orderId);
        }
    }

    /** Test hook: the title's channel adds a promo to it, as it does on the real server; listed after the catalogue's. */
    public void addPromo(String videoId, String title) {
        synchronized (state) {
            String id = state.newId();
            state.promos.put(id, Http.o("_id", id, "promo_code", "P" + id, "promo_slug", id, "title", title,
                    "video", videoId, "video_duration", "60"));
        }
    }

    /** Test hook: the video-form leads the server has received, oldest first. */
    public java.util.List<com.google.gson.JsonObject> leads() {
        synchronized (state) {
            return routes.leads();
        }
    }

    /** Test hook: the requests received, oldest first, each as its method and address ("GET /path?query"). */
    public java.util.List<String> requests() {
        synchronized (requests) {
            return new java.util.ArrayList<>(requests);
        }
    }

    /** Test hook: how many screens the notification socket holds for this user id. */
    public long screens(String userId) {
        synchronized (state) {
            return state.screens.values().stream().filter(s -> s[0].equals(userId)).count();
        }
    }

    /** Test hook: the push token the user last sent, or null. */
    public String deviceToken(String userId) {
        synchronized (state) {
            return routes.deviceToken(userId);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            socket.stop();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        try {
            res = routes.dispatch(new Req(ex));
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.err(500, "Server error: " + e.getMessage());
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        if (res.location != null) ex.getResponseHeaders().set("Location", res.location);
        ex.sendResponseHeaders(res.code, res.bytes.length == 0 ? -1 : res.bytes.length);
        if (res.bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.bytes);
            }
        }
        ex.close();
    }

    /** args: [port (default 8080)] [socket port (default port + 1)]. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : port == 0 ? 0 : port + 1;
        BackendServer server = start(port, socketPort);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("[backend-stub] REST on " + server.baseUrl() + " , socket.io on http://127.0.0.1:"
                + server.socketPort() + NotifySocket.PATH);
    }
}
