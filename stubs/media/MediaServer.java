// Stand-in media server for the radio player (MusicService): the stations of src/main/sql/60_radio.sql
// point at it. Plain HTTP on loopback only: /tone.wav a finite audio file (2 s tone, with its length),
// /live.wav an endless stream (no length, sent in real time until the client leaves), /radio.m3u a
// plain playlist whose first line is the stream's URL. Not part of the app.
// Run beside the app: java stubs/media/MediaServer.java [port]   (default 8741)
package media;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class MediaServer implements Runnable {

	public static final int PORT = 8741;
	private static final int RATE = 8000;
	private final ServerSocket server = new ServerSocket();
	private final Thread acceptor = new Thread(this, "media-server");

	public MediaServer(int port) throws IOException {
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** Returns once the port is closed: no connection made after it is answered. */
	public void close() throws IOException {
		server.close();
		try {
			acceptor.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void run() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				Thread t = new Thread(() -> serve(s));
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket s) {
		try (Socket c = s) {
			BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
			String[] request = String.valueOf(in.readLine()).split(" ");
			String host = "127.0.0.1:" + server.getLocalPort();
			for (String h = in.readLine(); h != null && !h.isEmpty(); h = in.readLine())
				if (h.toLowerCase().startsWith("host:"))
					host = h.substring(5).trim();
			String path = request.length > 1 ? request[1] : "";
			OutputStream out = c.getOutputStream();
			if (path.equals("/tone.wav")) {
				head(out, "200 OK", "audio/wav", 44 + 2 * RATE);
				out.write(header(2 * RATE));
				out.write(tone(2 * RATE, 440));
			} else if (path.equals("/radio.m3u")) {
				byte[] body = ("http://" + host + "/live.wav\n").getBytes(StandardCharsets.US_ASCII);
				head(out, "200 OK", "audio/x-mpegurl", body.length);
				out.write(body);
			} else if (path.equals("/live.wav")) {
				head(out, "200 OK", "audio/wav", -1);
				out.write(header(-1));
				for (int second = 0; ; second++) {
					out.write(tone(RATE, second % 2 == 0 ? 440 : 660));
					out.flush();
					Thread.sleep(1000);
				}
			} else {
				byte[] body = "not found\n".getBytes(StandardCharsets.US_ASCII);
				head(out, "404 Not Found", "text/plain", body.length);
				out.write(body);
			}
			out.flush();
		} catch (IOException | InterruptedException e) {
			// the client left
		}
	}

	private static void head(OutputStream out, String status, String type, int length) throws IOException {
		String h = "HTTP/1.0 " + status + "\r\nContent-Type: " + type + "\r\n"
				+ (length >= 0 ? "Content-Length: " + length + "\r\n" : "") + "Connection: close\r\n\r\n";
		out.write(h.getBytes(StandardCharsets.US_ASCII));
	}

	/** Header of an 8 kHz 8-bit mono WAV of n samples; n < 0 leaves its sizes open (a stream). */
	private static byte[] header(int n) {
		byte[] b = "RIFF....WAVEfmt ....................data....".getBytes(StandardCharsets.US_ASCII);
		le(b, 4, n < 0 ? -1 : 36 + n);
		le(b, 16, 16);
		le(b, 20, 1 | 1 << 16);
		le(b, 24, RATE);
		le(b, 28, RATE);
		le(b, 32, 1 | 8 << 16);
		le(b, 40, n);
		return b;
	}

	private static byte[] tone(int n, int hz) {
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++)
			b[i] = (byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / RATE));
		return b;
	}

	private static void le(byte[] b, int at, int v) {
		for (int i = 0; i < 4; i++)
			b[at + i] = (byte) (v >> 8 * i);
	}

	public static void main(String[] args) throws Exception {
		new MediaServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
		System.out.println("media stand-in on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT) + "/ (tone.wav, live.wav, radio.m3u)");
		Thread.currentThread().join();
	}
}
