/*
 * Stand-in for the adb server and the Android device behind it, for recording where neither can be had.
 * It serves the adb host protocol to ddmlib on 127.0.0.1, port 5037 or ANDROID_ADB_SERVER_PORT, and plays
 * one device from the files in DIR: getevent prints DIR/getevent.txt, "uiautomator dump PATH" stores
 * DIR/window_dump.xml at PATH in a small in-memory file table, which rm and the sync service read.
 * Start: java stubs/AdbStandIn.java DIR
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdbStandIn {
	static final String SERIAL = "standin0001";
	static final Map<String, byte[]> files = new ConcurrentHashMap<>();
	static Path dir;

	public static void main(String[] args) throws IOException {
		dir = Path.of(args[0]);
		String port = System.getenv("ANDROID_ADB_SERVER_PORT");
		ServerSocket server = new ServerSocket(port == null ? 5037 : Integer.parseInt(port), 50,
				InetAddress.getLoopbackAddress());
		System.out.println("adb stand-in on 127.0.0.1:" + server.getLocalPort() + ", device " + SERIAL);
		while (true) {
			Socket socket = server.accept();
			new Thread(() -> serve(socket)).start();
		}
	}

	static void serve(Socket socket) {
		try (socket) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			while (true) {
				String request = new String(read(in, Integer.parseInt(new String(read(in, 4)), 16)),
						StandardCharsets.UTF_8);
				if (request.equals("host:track-devices")) {
					// Sends one fixed list once, whereas the real adb server sends a new list
					// whenever device states change.
					out.write(bytes("OKAY" + prefixed(SERIAL + "\tdevice\n")));
					in.read(); // the list stays open until ddmlib closes it
					return;
				} else if (request.equals("host:transport:" + SERIAL)) {
					out.write(bytes("OKAY"));
				} else if (request.startsWith("shell:")) {
					out.write(bytes("OKAY"));
					out.write(shell(request.substring(6).trim().split("\\s+")));
					return;
				} else if (request.equals("sync:")) {
					out.write(bytes("OKAY"));
					sync(in, out);
					return;
				} else {
					// Other requests, such as host:version, fail here, while the real adb server
					// answers them.
					out.write(bytes("FAIL" + prefixed("unknown request: " + request)));
					return;
				}
			}
		} catch (IOException e) {
			// the client went away
		}
	}

	static byte[] shell(String[] words) throws IOException {
		String name = words[0].substring(words[0].lastIndexOf('/') + 1);
		String path = words[words.length - 1];
		if (name.equals("getevent"))
			return Files.readAllBytes(dir.resolve("getevent.txt"));
		if (name.equals("uiautomator") && words.length == 3 && words[1].equals("dump")) {
			files.put(path, Files.readAllBytes(dir.resolve("window_dump.xml")));
			return bytes("UI hierarchy dumped to: " + path + "\n");
		}
		if (name.equals("rm"))
			return bytes(files.remove(path) != null ? "" : "rm: " + path + ": No such file or directory\n");
		// Any other command gets this message, where a real device would run it; getevent here
		// prints a file and ends instead of streaming until stopped.
		return bytes("/system/bin/sh: " + name + ": not found\n");
	}

	/** Sync requests: a four-letter id, a little-endian length and a path. */
	static void sync(DataInputStream in, OutputStream out) throws IOException {
		while (true) {
			ByteBuffer head = ByteBuffer.wrap(read(in, 8)).order(ByteOrder.LITTLE_ENDIAN);
			String id = new String(head.array(), 0, 4, StandardCharsets.US_ASCII);
			byte[] file = files.get(new String(read(in, head.getInt(4)), StandardCharsets.UTF_8));
			if (id.equals("STAT")) {
				int time = (int) (System.currentTimeMillis() / 1000);
				// Reports mode 0100644 and the current time, not a stored file's own mode and
				// time.
				out.write(packet("STAT", file == null ? 0 : 0100644, file == null ? 0 : file.length,
						file == null ? 0 : time));
			} else if (id.equals("RECV") && file != null) {
				for (int at = 0; at < file.length; at += 65536) {
					int length = Math.min(65536, file.length - at);
					out.write(packet("DATA", length));
					out.write(file, at, length);
				}
				out.write(packet("DONE", 0));
			} else if (id.equals("QUIT")) {
				return;
			} else {
				String message = id.equals("RECV") ? "No such file or directory" : "unknown sync request " + id;
				out.write(packet("FAIL", message.length()));
				out.write(bytes(message));
			}
		}
	}

	static byte[] read(DataInputStream in, int length) throws IOException {
		byte[] data = new byte[length];
		in.readFully(data);
		return data;
	}

	static byte[] packet(String id, int... values) {
		ByteBuffer packet = ByteBuffer.allocate(4 + 4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
		packet.put(bytes(id));
		for (int value : values)
			packet.putInt(value);
		return packet.array();
	}

	static String prefixed(String text) {
		return String.format("%04x", text.length()) + text;
	}

	static byte[] bytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}
}
