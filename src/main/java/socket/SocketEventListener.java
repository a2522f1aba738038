/*
 * Reacts to socket lifecycle events, with each listener instance bound at construction to one
 * event kind. The three cases share the static socket and reconnecting flag on
 * DeviceRestrictionSocket. A disconnect tears the socket down, marks reconnecting and starts a new
 * connection. The connect that follows broadcasts that flag as isReconnected.
 */
package socket;

import android.content.Intent;

import com.calnenex.app.Logger;
import com.calnenex.helper.AppHelper;
import com.calnenex.socket.DeviceRestrictionSocket;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public final class SocketEventListener implements Emitter.Listener {
		// 0: connect, 1: disconnect, otherwise: connect error
		public final int event;

		@Override
		public final void call(final Object... args) {
			switch (event) {
				case 0:
					Socket socket = DeviceRestrictionSocket.socket;
					Logger.INSTANCE.logInfo("I Socket Connect");

					Boolean reconnected = DeviceRestrictionSocket.reconnecting;

					Intent intent = new Intent("KEY_SOCKET_CONNECT");
					intent.putExtra("isReconnected", reconnected);
					AppHelper.getAppController().sendBroadcast(intent);
					return;
				case 1:
					socket = DeviceRestrictionSocket.socket;
					Logger.INSTANCE.logInfo("I Socket Disconnect");
					// The old socket is stopped before a new one replaces it, so it does not
					// reconnect on its own beside the new one.
					if (socket != null) {
						socket.off();
						socket.disconnect();
					}
					DeviceRestrictionSocket.socket = null;
					// Set before connect() so the connect broadcast that follows reports
					// isReconnected as true.
					DeviceRestrictionSocket.reconnecting = true;
					DeviceRestrictionSocket.INSTANCE.connect();
					return;
				default:
					socket = DeviceRestrictionSocket.socket;
					Logger.INSTANCE.logInfo("I Socket Connect Error");
					// Unlike a disconnect, no new connection is started here, and the flag is
					// reset so a later connect reports a fresh connection.
					DeviceRestrictionSocket.socket = null;
					DeviceRestrictionSocket.reconnecting = false;
					return;
			}

		}

		public SocketEventListener(int event) {
			this.event = event;
		}
	}
