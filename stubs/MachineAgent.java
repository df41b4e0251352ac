/*
 * Stand-in for the machine agent: the shell service that runs on each application machine
 * (port InterfaceInformation.CMD_SOCKET there) and that MachineTunnel and VirMachineTunnel talk to.
 * It is not the agent itself; it only keeps which applications were started, per application
 * user name, and answers two commands.
 *
 * Run: java stubs/MachineAgent.java PORT   (PORT 0 takes a free port; the port is printed)
 *
 * Framing, both ways: a 4-byte little-endian length that counts itself, then the text; fields are
 * split by "#;#".
 *   start#;#<applicationUsername>#;#<username>#;#<applicationPath>
 *       records the application as open and answers
 *       start_rep#;#<applicationUsername>#;#<username>#;#<applicationPath>#;#2
 *   sessionstate#;#<rdpUsername>#;#<1 desktop | 0 application>
 *       answers sessionstate_rep#;#<rdpUsername>#;#<same flag>#;#<state>, state 0 when an
 *       application is open for that user, else 1.
 * Other packets are read and left unanswered.
 */

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MachineAgent {

    private static final Charset CHARSET = Charset.forName("GB2312");

    private static final String SPLITER = "#;#";

    /** application user name -> paths of the applications open for it */
    private static final Map<String, Set<String>> openApplications = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]));
        System.out.println("machine agent listening on " + server.getLocalPort());
        System.out.flush();
        while (true) {
            Socket client = server.accept();
            new Thread(() -> serve(client)).start();
        }
    }

    private static void serve(Socket client) {
        try (Socket socket = client) {
            DataInputStream input = new DataInputStream(socket.getInputStream());
            OutputStream output = socket.getOutputStream();
            byte[] header = new byte[4];
            while (true) {
                input.readFully(header);
                int length = (header[0] & 0xFF) | (header[1] & 0xFF) << 8
                        | (header[2] & 0xFF) << 16 | (header[3] & 0xFF) << 24;
                if (length < 4)
                    return;
                byte[] body = new byte[length - 4];
                input.readFully(body);
                String reply = answer(new String(body, CHARSET).split(SPLITER, -1));
                if (reply != null) {
                    output.write(frame(reply));
                    output.flush();
                }
            }
        } catch (EOFException e) {
            // the tunnel closed
        } catch (IOException e) {
            System.err.println("machine agent: " + e.getMessage());
        }
    }

    private static String answer(String[] fields) {
        if (fields[0].equals("start") && fields.length == 4) {
            openApplications.computeIfAbsent(fields[1], user -> ConcurrentHashMap.newKeySet()).add(fields[3]);
            return String.join(SPLITER, "start_rep", fields[1], fields[2], fields[3], "2");
        }
        if (fields[0].equals("sessionstate") && fields.length == 3) {
            Set<String> applications = openApplications.get(fields[1]);
            String state = applications == null || applications.isEmpty() ? "1" : "0";
            return String.join(SPLITER, "sessionstate_rep", fields[1], fields[2], state);
        }
        return null;
    }

    private static byte[] frame(String text) {
        byte[] body = text.getBytes(CHARSET);
        byte[] packet = new byte[body.length + 4];
        int length = packet.length;
        for (int i = 0; i < 4; i++)
            packet[i] = (byte) (length >> 8 * i & 0xFF);
        System.arraycopy(body, 0, packet, 4, body.length);
        return packet;
    }
}
