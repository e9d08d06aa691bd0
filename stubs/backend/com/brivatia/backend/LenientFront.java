/*
 * Part of the stand-in backend (see StandInBackend): its front door on the app's port. The JDK's HttpServer turns
 * away a request line holding a character that a URI must encode but that clients send as it is and real servers
 * take (the store look-up sends "includeFilterStrTypes=002_A|002_B|001_O"), and a request target that starts with
 * "//" (the layaway scan asks "///v1/products/scan/..."). This relay takes each request on the app's port, encodes
 * such characters in its request line, folds the target's leading run of slashes into one, and hands it on to the
 * HttpServer, one request per connection.
 */
package com.brivatia.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

class LenientFront {

    private final ServerSocket socket;
    private final int innerPort;

    LenientFront(int port, int innerPort) throws IOException {
        this.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.innerPort = innerPort;
    }

    void start() {
        Thread accepting = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    Thread relay = new Thread(() -> relay(client), "stand-in relay");
                    relay.setDaemon(true);
                    relay.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "stand-in front");
        accepting.setDaemon(true);
        accepting.start();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void relay(Socket client) {
        try (Socket c = client; Socket server = new Socket(InetAddress.getByName("127.0.0.1"), innerPort)) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            byte[] bytes;
            int b;
            do {
                b = in.read();
                if (b < 0) {
                    return;
                }
                head.write(b);
                bytes = head.toByteArray();
            } while (!(bytes.length >= 4 && bytes[bytes.length - 4] == '\r' && bytes[bytes.length - 3] == '\n'
                    && bytes[bytes.length - 2] == '\r' && bytes[bytes.length - 1] == '\n'));
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            int lineEnd = text.indexOf("\r\n");
            StringBuilder forward = new StringBuilder(encode(text.substring(0, lineEnd)));
            long length = 0;
            for (String header : text.substring(lineEnd + 2, text.length() - 4).split("\r\n")) {
                String name = header.substring(0, Math.max(header.indexOf(':'), 0)).trim().toLowerCase(Locale.ROOT);
                if (name.equals("content-length")) {
                    length = Long.parseLong(header.substring(header.indexOf(':') + 1).trim());
                }
                if (!name.equals("connection")) {
                    forward.append("\r\n").append(header);
                }
            }
            forward.append("\r\nConnection: close\r\n\r\n");
            OutputStream toServer = server.getOutputStream();
            toServer.write(forward.toString().getBytes(StandardCharsets.ISO_8859_1));
            byte[] buffer = new byte[8192];
            while (length > 0) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, length));
                if (n < 0) {
                    break;
                }
                toServer.write(buffer, 0, n);
                length -= n;
            }
            toServer.flush();
            server.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException dropped) {
            // the client went away
        }
    }

    /** The request line with the characters a URI must encode percent-encoded and the target's leading "/"s folded. */
    private static String encode(String requestLine) {
        StringBuilder line = new StringBuilder();
        for (char ch : requestLine.toCharArray()) {
            if ("|^`{}\\\"<>".indexOf(ch) >= 0) {
                line.append(String.format("%%%02X", (int) ch));
            } else {
                line.append(ch);
            }
        }
        return line.toString().replaceFirst("^(\\S+ )/+", "$1/");
    }
}
