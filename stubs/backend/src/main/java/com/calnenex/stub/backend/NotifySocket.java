// Stand-in for the app's notification socket (stubs/backend): a socket.io server on loopback at
// /notification/socket.io/ that counts viewers from streaming_join / streaming_leave. Not the real service.
package com.calnenex.stub.backend;

import io.socket.engineio.server.EngineIoServer;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import java.io.IOException;
import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.json.JSONObject;

final class NotifySocket {
    static final String PATH = "/notification/socket.io/";
    private final Server jetty = new Server();
    private final EngineIoServer engine = new EngineIoServer();
    private final ServerConnector connector = new ServerConnector(jetty);

    private NotifySocket(int port, State st) throws Exception {
        new SocketIoServer(engine).namespace("/").on("connection", args -> {
            SocketIoSocket socket = (SocketIoSocket) args[0];
            socket.on("streaming_join", a -> {
                JSONObject j = json(a);
                synchronized (st) {
                    State.User u = st.byAnyId(j.optString("user_id", null));
                    if (u != null) st.screens.put(socket.getId() + ":" + j.optString("master_details_id"),
                            new String[] {u.id(), j.optString("master_details_id")});
                }
            });
            socket.on("streaming_leave", a -> {
                synchronized (st) {
                    st.screens.remove(socket.getId() + ":" + json(a).optString("master_details_id"));
                }
            });
            socket.on("disconnect", a -> {
                synchronized (st) {
                    st.screens.keySet().removeIf(k -> k.startsWith(socket.getId() + ":"));
                }
            });
        });
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        ServletHolder holder = new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
                engine.handleRequest(request, response);
            }
        });
        holder.setAsyncSupported(true);
        context.addServlet(holder, PATH + "*");
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        jetty.addConnector(connector);
        jetty.setHandler(context);
        jetty.start();
    }

    private static JSONObject json(Object[] args) {
        Object a = args.length == 0 ? null : args[0];
        return a instanceof JSONObject j ? j : a == null ? new JSONObject() : new JSONObject(a.toString());
    }

    static NotifySocket start(int port, State st) throws Exception {
        return new NotifySocket(port, st);
    }

    int port() {
        return connector.getLocalPort();
    }

    void stop() throws Exception {
        engine.shutdown();
        jetty.stop();
    }
}
