/*
 * Serves one 20000-byte body, byte i being the low eight bits of i, from an HTTP server on a free
 * local port. Each reply sends the bytes up to PART from the requested start, flushes, then waits
 * for release for at most ten seconds before sending the rest. close releases any held reply and
 * stops the server.
 */
package com.elrevex.sxls;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A track file served on this machine whose first reply stops after its first part until
 * released, so that a test can act while a download runs. Honours Range as the stub server does.
 */
public final class HeldServer implements AutoCloseable {
	public static final int PART = 5000;
	public final byte[] body = new byte[20000];
	/**
	 * One-shot: after release or close, every later reply is sent without a pause.
	 */
	private final CountDownLatch release = new CountDownLatch(1);
	private final HttpServer server;

	public HeldServer() throws IOException {
		for (int i = 0; i < body.length; i++) {
			body[i] = (byte) i;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/held.wav";
	}

	public void release() {
		release.countDown();
	}

	private void handle(HttpExchange ex) throws IOException {
		String range = ex.getRequestHeaders().getFirst("Range");
		// Skips the six characters of the bytes= prefix and reads n up to the dash; the range's
		// end is ignored.
		int start = range == null ? 0 : Integer.parseInt(range.substring(6, range.indexOf('-')));
		ex.sendResponseHeaders(range == null ? 200 : 206, body.length - start);
		try (OutputStream out = ex.getResponseBody()) {
			// A request from 0 pauses after 5000 bytes; one from 8000 is already past PART, so
			// nothing is sent before the pause and the whole tail follows it.
			int part = Math.min(body.length, Math.max(start, PART));
			out.write(body, start, part - start);
			out.flush();
			release.await(10, TimeUnit.SECONDS);
			out.write(body, part, body.length - part);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void close() {
		release();
		server.stop(0);
	}
}
