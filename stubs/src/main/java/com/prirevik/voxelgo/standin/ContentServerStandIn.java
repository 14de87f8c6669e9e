/*
 * Stand-in for the content server (ServerEnvironment.LOCAL's content index,
 * http://localhost:10070/contenthandler/beta/index.txt), which is not this project's. On the
 * JDK's own HTTP server it serves the index of one folder and the files under it. The folder is
 * laid out by the columns that the client's IndexParser and CategoryUpdater filter on:
 * <category>/<density>/<compression>/<file>, such as UI_INITIAL/XHDPI/ETC/ui.zip or
 * TEXT/XHDPI/TXT/strings.zip (LoadPhase, the density bucket, AssetCompression names). Each such
 * file is one row, Mode COMPLETE at Revision 1 in the BETA environment, with its size in bytes and
 * the URL it is served at; files elsewhere in the folder are served but not listed. A folder in
 * that place, such as UI_DYNAMIC/HDPI/ETC/ui_dynamic/, is served as the zip of its files
 * (ui_dynamic.zip, paths relative to the folder), which the client unzips into its Assets folder.
 * Each URL carries the CRC of the bytes served (<category>/<density>/<compression>/<crc>/<file>):
 * the client records each finished URL and fetches it again only when the content has changed.
 */
package com.prirevik.voxelgo.standin;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class ContentServerStandIn implements Closeable {
    private static final Log LOG = LogFactory.getLog(ContentServerStandIn.class);
    /** The path of ServerEnvironment's derived content URL, up to the index's name. */
    static final String CONTENT_PATH = "/contenthandler/beta/";
    static final String INDEX_NAME = "index.txt";
    static final String INDEX_HEADER = "Category\tMode\tRevision\tEnvironment\tDensity\tCompression\tSize\tURL";
    static final String ZIP = ".zip";
    /** The time of every entry of a folder's zip, so that unchanged files give the same bytes. */
    private static final long ZIP_TIME = 1796256000000L;

    private final HttpServer server;
    private final Path root;

    /** Listens on the loopback address at the given port (0 takes a free one). */
    public ContentServerStandIn(final int port, final File folder) throws IOException {
        this.root = folder.toPath().toAbsolutePath().normalize();
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext(CONTENT_PATH, this::handle);
        this.server.start();
    }

    public int getPort() {
        return this.server.getAddress().getPort();
    }

    @Override
    public void close() {
        this.server.stop(0);
    }

    private void handle(final HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring(CONTENT_PATH.length());
            if (name.equals(INDEX_NAME)) {
                String host = exchange.getRequestHeaders().getFirst("Host");
                if (host == null) {
                    host = "localhost:" + getPort();
                }
                reply(exchange, 200, index(host).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = content(this.root.resolve(name).normalize());
            String[] parts = name.split("/");
            if (body == null && parts.length == 5) {
                // <category>/<density>/<compression>/<crc>/<file>: the CRC only tells versions apart
                body = content(this.root.resolve(parts[0] + '/' + parts[1] + '/' + parts[2] + '/' + parts[4]).normalize());
            }
            if (body == null) {
                LOG.info("Not found: " + exchange.getRequestURI());
                reply(exchange, 404, new byte[0]);
                return;
            }
            reply(exchange, 200, body);
        } catch (IOException | RuntimeException e) {
            LOG.error("Problem answering " + exchange.getRequestURI(), e);
            reply(exchange, 500, new byte[0]);
        } finally {
            exchange.close();
        }
    }

    private static void reply(final HttpExchange exchange, final int status, final byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /**
     * The index as the client's IndexParser reads it: a header row, then one tab-separated row
     * per file at <category>/<density>/<compression>/<file>, read from the folder at each request.
     */
    String index(final String host) throws IOException {
        StringBuilder index = new StringBuilder(INDEX_HEADER).append('\n');
        if (!Files.isDirectory(this.root)) {
            return index.toString();
        }
        List<Path> files;
        try (Stream<Path> walk = Files.walk(this.root, 4)) {
            files = walk.filter(path -> this.root.relativize(path).getNameCount() == 4).sorted().collect(Collectors.toList());
        }
        for (Path file : files) {
            Path relative = this.root.relativize(file);
            String fileName = relative.getFileName().toString() + (Files.isDirectory(file) ? ZIP : "");
            byte[] body = content(file.resolveSibling(fileName));
            if (body == null || fileName.equals(INDEX_NAME)) {
                continue;
            }
            CRC32 crc = new CRC32();
            crc.update(body);
            String path = relative.getParent().toString().replace(File.separatorChar, '/') + '/'
                    + Long.toHexString(crc.getValue()) + '/' + fileName;
            String url;
            try {
                url = new URI("http", host, CONTENT_PATH + path, null, null).toASCIIString();
            } catch (URISyntaxException e) {
                throw new IOException("Can't make a URL of " + path, e);
            }
            index.append(relative.getName(0)).append("\tCOMPLETE\t1\tBETA\t")
                    .append(relative.getName(1)).append('\t')
                    .append(relative.getName(2)).append('\t')
                    .append(body.length).append('\t')
                    .append(url).append('\n');
        }
        return index.toString();
    }

    /**
     * The bytes served for a path under the folder: the file's own, or for x.zip where no such
     * file is but a folder x stands, the zip of the folder's files; null for anything else.
     */
    private byte[] content(final Path file) throws IOException {
        if (!file.startsWith(this.root)) {
            return null;
        }
        if (Files.isRegularFile(file)) {
            return Files.readAllBytes(file);
        }
        String name = file.getFileName().toString();
        Path folder = file.resolveSibling(name.substring(0, Math.max(0, name.length() - ZIP.length())));
        if (!name.endsWith(ZIP) || !Files.isDirectory(folder)) {
            return null;
        }
        List<Path> files;
        try (Stream<Path> walk = Files.walk(folder)) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path entry : files) {
                ZipEntry zipEntry = new ZipEntry(folder.relativize(entry).toString().replace(File.separatorChar, '/'));
                zipEntry.setTime(ZIP_TIME);
                zip.putNextEntry(zipEntry);
                zip.write(Files.readAllBytes(entry));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
