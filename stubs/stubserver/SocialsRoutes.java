// Replacement for the app's REST backend (not the real server): the signed-in user's socials - removing a linked
// network, adding one by its link, custom links (label, URL, icon, custom text box), uploaded files (file, file1..9
// slots with title, icon and text box), the default icons a link or file can take, and the uploaded pictures and
// files themselves.
//
// Everything lives in the user's "networks" array in the store (the Network model's JSON), so getMe and the profile
// show it. Linking a platform (POST api/v2/users/me/networks) is answered by FeedRoutes, reordering
// (api/v2/editNetworks) by ProfileRoutes. A custom link's icon arrives as an icon URL (is_url) or a base64 JPEG; a
// file arrives as multipart parts. Uploaded bytes are kept in the store and served under uploads/socials/. The
// default icons are drawn here: a white sign on a coloured disc (url) and the same sign on a transparent ground
// (transparent_url), as PNGs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public final class SocialsRoutes implements Routes {
    private static final String UPLOADS = "socials.uploads";
    private static final String UPLOAD_PATH = "uploads/socials/";
    /** A file slot's slug: "file" or "file1" to "file9". */
    private static final String FILE_SLUG = "file[1-9]?";
    private static final int ICON_SIZE = 128;

    /** The default icons: name, disc colour and the sign drawn on it. */
    private static final Object[][] ICONS = {
            {"Website", 0xFF2D7FF9, (Sign) SocialsRoutes::globe},
            {"Shop", 0xFFE8643A, (Sign) SocialsRoutes::bag},
            {"Email", 0xFF8E44AD, (Sign) SocialsRoutes::envelope},
            {"Phone", 0xFF27AE60, (Sign) SocialsRoutes::phone},
            {"Calendar", 0xFFC0392B, (Sign) SocialsRoutes::calendar},
            {"Music", 0xFFE91E63, (Sign) SocialsRoutes::note},
            {"Video", 0xFFF39C12, (Sign) SocialsRoutes::play},
            {"Document", 0xFF34495E, (Sign) SocialsRoutes::page},
            {"Heart", 0xFFD81B60, (Sign) SocialsRoutes::heart},
            {"Star", 0xFFF1C40F, (Sign) SocialsRoutes::star},
            {"Location", 0xFF16A085, (Sign) SocialsRoutes::pin},
            {"Link", 0xFF7F8C8D, (Sign) SocialsRoutes::chain},
    };
    /** Drawn icons by file name; they depend on nothing but the table above. */
    private static final Map<String, byte[]> DRAWN = new ConcurrentHashMap<>();

    @Override
    public MockResponse handle(Req req, Store store) {
        if (req.matches("GET", "uploads/socials/*")) return upload(store, req.segment(2));
        if (!req.path.startsWith("api/v2/")) return null;
        if (req.is("GET", "api/v2/default_icons")) return defaultIcons(req);
        boolean mine = req.matches("DELETE", "api/v2/users/me/networks/*")
                || req.is("POST", "api/v2/users/me/userlinks")
                || req.is("POST", "api/v2/users/me/dynamic_custom_links")
                || req.is("PATCH", "api/v2/users/me/update_custom_links")
                || req.matches("DELETE", "api/v2/users/me/deleteimage/*")
                || req.is("POST", "api/v2/users/me/pdfupload")
                || req.is("POST", "api/v2/users/me/create_pdf_upload")
                || req.is("POST", "api/v2/users/me/update_pdf_upload");
        if (!mine) return null;
        JsonObject me = req.user();
        if (me == null) return Backend.error(401, "Unauthenticated.");
        synchronized (store) {
            if (!me.has("networks") || !me.get("networks").isJsonArray()) me.add("networks", new JsonArray());
        }
        if (req.matches("DELETE", "api/v2/users/me/networks/*")) return deleteNetwork(store, me, req.segment(5));
        if (req.matches("DELETE", "api/v2/users/me/deleteimage/*")) return deleteIcon(store, me, req.segment(5));
        switch (req.path) {
            case "api/v2/users/me/userlinks":
                return addLink(req, store, me);
            case "api/v2/users/me/dynamic_custom_links":
                return createCustomLink(req, store, me);
            case "api/v2/users/me/update_custom_links":
                return updateCustomLink(req, store, me);
            case "api/v2/users/me/update_pdf_upload":
                return updateFile(req, store, me);
            default: // pdfupload, create_pdf_upload
                return createFile(req, store, me);
        }
    }

    // ---------------------------------------------------------------------------------------- networks

    private MockResponse deleteNetwork(Store store, JsonObject me, String id) {
        synchronized (store) {
            JsonArray networks = me.getAsJsonArray("networks");
            for (int i = 0; i < networks.size(); i++) {
                if (hasId(networks.get(i), id)) {
                    networks.remove(i);
                    return Backend.ok();
                }
            }
        }
        return Backend.error(404, "Network not found.");
    }

    /** Removes the icon of a custom link or file; its tile falls back to the bundled one. */
    private MockResponse deleteIcon(Store store, JsonObject me, String id) {
        synchronized (store) {
            JsonObject network = networkById(me, id);
            if (network == null) return Backend.error(404, "Network not found.");
            network.addProperty("avatar", "");
            touch(network);
        }
        return Backend.ok();
    }

    /** Body {"slug", "username"}: a network added by its profile link; a slug already linked gets the new link. */
    private MockResponse addLink(Req req, Store store, JsonObject me) {
        JsonObject body = req.json();
        Map<String, String> errors = new LinkedHashMap<>();
        String slug = Store.str(body, "slug");
        String username = Store.str(body, "username");
        if (isEmpty(slug)) errors.put("slug", "The slug field is required.");
        if (isEmpty(username)) errors.put("username", "The username field is required.");
        MockResponse invalid = Backend.invalid(errors);
        if (invalid != null) return invalid;
        synchronized (store) {
            JsonObject network = null;
            for (JsonElement e : me.getAsJsonArray("networks")) {
                if (e.isJsonObject() && slug.trim().equals(Store.str(e.getAsJsonObject(), "slug"))) network = e.getAsJsonObject();
            }
            if (network == null) {
                network = newNetwork(store, slug.trim());
                me.getAsJsonArray("networks").add(network);
            }
            network.addProperty("username", username.trim());
            touch(network);
        }
        return Backend.ok();
    }

    // ---------------------------------------------------------------------------------------- custom links

    /** Body: the app's Networks (slug "customlink", username = URL, name = label, avatar, is_url, is_textbox, textbox). */
    private MockResponse createCustomLink(Req req, Store store, JsonObject me) {
        JsonObject body = req.json();
        Map<String, String> errors = linkErrors(body);
        String avatar = null;
        if (errors.isEmpty()) {
            avatar = customLinkIcon(req, store, me, body);
            if (avatar == null) errors.put("avatar", "The avatar must be an image.");
        }
        MockResponse invalid = Backend.invalid(errors);
        if (invalid != null) return invalid;
        synchronized (store) {
            String slug = Store.str(body, "slug");
            JsonObject network = newNetwork(store, isEmpty(slug) ? "customlink" : slug.trim());
            network.addProperty("username", Store.str(body, "username").trim());
            network.addProperty("name", Store.str(body, "name").trim());
            network.addProperty("avatar", avatar);
            textBox(network, flag(body, "is_textbox"), body.get("textbox"));
            me.getAsJsonArray("networks").add(network);
        }
        return Backend.ok();
    }

    /** As createCustomLink, for the link whose id is connection_id; an empty avatar keeps the icon it has. */
    private MockResponse updateCustomLink(Req req, Store store, JsonObject me) {
        JsonObject body = req.json();
        String id = Store.str(body, "connection_id");
        JsonObject network;
        synchronized (store) {
            network = networkById(me, id);
        }
        if (network == null || !String.valueOf(Store.str(network, "slug")).startsWith("customlink")) {
            return Backend.error(404, "Custom link not found.");
        }
        Map<String, String> errors = linkErrors(body);
        String avatar = null;
        if (errors.isEmpty() && !isEmpty(Store.str(body, "avatar"))) {
            avatar = customLinkIcon(req, store, me, body);
            if (avatar == null) errors.put("avatar", "The avatar must be an image.");
        }
        MockResponse invalid = Backend.invalid(errors);
        if (invalid != null) return invalid;
        synchronized (store) {
            network.addProperty("username", Store.str(body, "username").trim());
            network.addProperty("name", Store.str(body, "name").trim());
            if (avatar != null) network.addProperty("avatar", avatar);
            textBox(network, flag(body, "is_textbox"), body.get("textbox"));
            touch(network);
        }
        return Backend.ok();
    }

    private static Map<String, String> linkErrors(JsonObject body) {
        Map<String, String> errors = new LinkedHashMap<>();
        if (isEmpty(Store.str(body, "username"))) errors.put("username", "The link field is required.");
        if (isEmpty(Store.str(body, "name"))) errors.put("name", "The name field is required.");
        return errors;
    }

    /** The icon to store: "" for none, the URL itself for an icon URL, or the URL of the decoded picture; null when the picture can't be read. */
    private static String customLinkIcon(Req req, Store store, JsonObject me, JsonObject body) {
        String avatar = Store.str(body, "avatar");
        if (isEmpty(avatar)) return "";
        if (flag(body, "is_url")) return avatar.trim();
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(avatar.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
        String extension = imageExtension(image);
        if (extension == null) return null;
        return keep(req, store, me, image, extension);
    }

    // ---------------------------------------------------------------------------------------- files

    /**
     * Multipart: slug (a free file slot), file, name, thumbnail (a picture), is_url + default_icon (an icon URL),
     * is_textbox + textbox[] (the text box as JSON).
     */
    private MockResponse createFile(Req req, Store store, JsonObject me) {
        Map<String, String> parts = req.parts();
        Map<String, String> errors = new LinkedHashMap<>();
        String slug = trim(parts.get("slug"));
        if (isEmpty(slug)) {
            errors.put("slug", "The slug field is required.");
        } else if (!slug.matches(FILE_SLUG)) {
            errors.put("slug", "The slug must be file or file1 to file9.");
        } else {
            synchronized (store) {
                for (JsonElement e : me.getAsJsonArray("networks")) {
                    if (e.isJsonObject() && slug.equals(Store.str(e.getAsJsonObject(), "slug"))) {
                        errors.put("slug", "This file slot is already in use.");
                    }
                }
            }
        }
        if (isEmpty(parts.get("name"))) errors.put("name", "The name field is required.");
        byte[] file = partBytes(req, "file");
        if (file == null || file.length == 0) errors.put("file", "The file field is required.");
        MockResponse invalid = Backend.invalid(errors);
        if (invalid != null) return invalid;
        String fileUrl = keep(req, store, me, file, extension(parts.get("file"), ".pdf"));
        String icon = fileIcon(req, store, me, parts);
        synchronized (store) {
            JsonObject network = newNetwork(store, slug);
            network.addProperty("username", fileUrl);
            network.addProperty("name", parts.get("name").trim());
            network.addProperty("avatar", icon == null ? "" : icon);
            textBox(network, "true".equals(trim(parts.get("is_textbox"))), parseJson(parts.get("textbox[]")));
            me.getAsJsonArray("networks").add(network);
        }
        return Backend.ok();
    }

    /** As createFile, for the file whose id is connection_id; parts not sent (file, icon, a blank name) stay as they are. */
    private MockResponse updateFile(Req req, Store store, JsonObject me) {
        Map<String, String> parts = req.parts();
        JsonObject network;
        synchronized (store) {
            network = networkById(me, trim(parts.get("connection_id")));
        }
        if (network == null || !String.valueOf(Store.str(network, "slug")).matches(FILE_SLUG)) {
            return Backend.error(404, "File not found.");
        }
        byte[] file = parts.containsKey("file") ? partBytes(req, "file") : null;
        String fileUrl = file != null && file.length > 0 ? keep(req, store, me, file, extension(parts.get("file"), ".pdf")) : null;
        String icon = fileIcon(req, store, me, parts);
        synchronized (store) {
            if (fileUrl != null) network.addProperty("username", fileUrl);
            if (!isEmpty(parts.get("name"))) network.addProperty("name", parts.get("name").trim());
            if (icon != null) network.addProperty("avatar", icon);
            textBox(network, "true".equals(trim(parts.get("is_textbox"))), parseJson(parts.get("textbox[]")));
            touch(network);
        }
        return Backend.ok();
    }

    /** The icon sent with a file: the stored thumbnail, or the default icon's URL; null when none was sent. */
    private static String fileIcon(Req req, Store store, JsonObject me, Map<String, String> parts) {
        if (parts.containsKey("thumbnail")) {
            byte[] thumbnail = partBytes(req, "thumbnail");
            if (thumbnail != null && thumbnail.length > 0) {
                String extension = imageExtension(thumbnail);
                return keep(req, store, me, thumbnail, extension != null ? extension : extension(parts.get("thumbnail"), ".jpg"));
            }
        }
        if ("true".equals(trim(parts.get("is_url"))) && !isEmpty(parts.get("default_icon"))) {
            return parts.get("default_icon").trim();
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------- default icons

    private MockResponse defaultIcons(Req req) {
        if (req.user() == null) return Backend.error(401, "Unauthenticated.");
        JsonArray icons = new JsonArray();
        for (int i = 0; i < ICONS.length; i++) {
            JsonObject icon = new JsonObject();
            icon.addProperty("id", i + 1);
            icon.addProperty("name", (String) ICONS[i][0]);
            icon.addProperty("url", url(req, "icon-" + (i + 1) + ".png"));
            icon.addProperty("transparent_url", url(req, "icon-" + (i + 1) + "-transparent.png"));
            icons.add(icon);
        }
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", icons);
        return Backend.json(200, wrapper);
    }

    private MockResponse upload(Store store, String name) {
        byte[] bytes;
        if (name.matches("icon-\\d+(-transparent)?\\.png")) {
            bytes = drawnIcon(name);
        } else {
            Map<String, byte[]> uploads = store.area(UPLOADS, HashMap::new);
            synchronized (uploads) {
                bytes = uploads.get(name);
            }
        }
        if (bytes == null) return Backend.error(404, "Not found.");
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", contentType(name))
                .setBody(new Buffer().write(bytes));
    }

    private static byte[] drawnIcon(String name) {
        int index = Integer.parseInt(name.substring(5, name.indexOf('-', 5) > 0 ? name.indexOf('-', 5) : name.indexOf('.'))) - 1;
        if (index < 0 || index >= ICONS.length) return null;
        boolean transparent = name.contains("-transparent");
        return DRAWN.computeIfAbsent(name, k -> drawIcon((Sign) ICONS[index][2], (Integer) ICONS[index][1], transparent));
    }

    // ---------------------------------------------------------------------------------------- helpers

    private static JsonObject newNetwork(Store store, String slug) {
        JsonObject network = new JsonObject();
        network.addProperty("id", store.nextId());
        network.addProperty("slug", slug);
        network.addProperty("is_verified", false);
        network.addProperty("is_textbox", false);
        touch(network);
        return network;
    }

    /** With isTextbox the tile shows the box (a CustomTextBox's JSON) instead of an icon; without, it has none. */
    private static void textBox(JsonObject network, boolean isTextbox, JsonElement box) {
        if (isTextbox && box != null && box.isJsonObject()) {
            network.addProperty("is_textbox", true);
            network.add("textbox", box.deepCopy());
        } else {
            network.addProperty("is_textbox", false);
            network.remove("textbox");
        }
    }

    private static void touch(JsonObject network) {
        network.addProperty("updated_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
    }

    private static JsonObject networkById(JsonObject me, String id) {
        if (id == null) return null;
        for (JsonElement e : me.getAsJsonArray("networks")) {
            if (hasId(e, id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean hasId(JsonElement network, String id) {
        return network.isJsonObject() && id.trim().equals(Store.str(network.getAsJsonObject(), "id"));
    }

    /** Stores uploaded bytes under a new name and returns the URL they are served at. */
    private static String keep(Req req, Store store, JsonObject me, byte[] bytes, String extension) {
        String name = Store.str(me, "id") + "-" + store.nextId() + extension;
        Map<String, byte[]> uploads = store.area(UPLOADS, HashMap::new);
        synchronized (uploads) {
            uploads.put(name, bytes);
        }
        return url(req, name);
    }

    private static String url(Req req, String name) {
        return req.url.newBuilder().encodedPath("/" + UPLOAD_PATH + name).query(null).build().toString();
    }

    /**
     * The bytes of a multipart part. Req keeps the body as text; when it also carries the raw body (a byte[] field
     * "bytes") that is read, so binary files arrive intact; otherwise the text is encoded back, which is exact for
     * text content only.
     */
    private static byte[] partBytes(Req req, String name) {
        byte[] raw;
        try {
            Object value = Req.class.getField("bytes").get(req);
            raw = value instanceof byte[] ? (byte[]) value : null;
        } catch (ReflectiveOperationException e) {
            raw = null;
        }
        if (raw == null) raw = req.body.getBytes(StandardCharsets.UTF_8);
        if (req.contentType == null || !req.contentType.contains("boundary=")) return null;
        String boundaryText = req.contentType.substring(req.contentType.indexOf("boundary=") + 9).replace("\"", "");
        int semicolon = boundaryText.indexOf(';');
        if (semicolon >= 0) boundaryText = boundaryText.substring(0, semicolon);
        byte[] boundary = ("--" + boundaryText).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(raw, boundary, 0);
        while (start >= 0) {
            int partStart = start + boundary.length;
            int next = indexOf(raw, boundary, partStart);
            if (next < 0) break;
            int headersEnd = indexOf(raw, headerEnd, partStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(raw, partStart, headersEnd - partStart, StandardCharsets.ISO_8859_1);
                if (headers.contains("name=\"" + name + "\"")) {
                    int from = headersEnd + headerEnd.length;
                    int to = next - 2; // the CRLF before the boundary
                    if (to < from) return new byte[0];
                    byte[] part = new byte[to - from];
                    System.arraycopy(raw, from, part, 0, part.length);
                    return part;
                }
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** ".png", ".jpg" or ".gif" from the picture's first bytes; null when it is none of these. */
    private static String imageExtension(byte[] image) {
        if (image.length > 8 && (image[0] & 0xFF) == 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G') return ".png";
        if (image.length > 3 && (image[0] & 0xFF) == 0xFF && (image[1] & 0xFF) == 0xD8) return ".jpg";
        if (image.length > 6 && image[0] == 'G' && image[1] == 'I' && image[2] == 'F') return ".gif";
        return null;
    }

    /** The extension of an uploaded file's name, e.g. "report.PDF" gives ".pdf"; the fallback when it has none. */
    private static String extension(String fileName, String fallback) {
        if (fileName == null) return fallback;
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) return fallback;
        String extension = fileName.substring(dot).toLowerCase(Locale.US);
        return extension.matches("\\.[a-z0-9]{1,5}") ? extension : fallback;
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".gif")) return "image/gif";
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".txt")) return "text/plain";
        return "application/octet-stream";
    }

    private static JsonElement parseJson(String text) {
        if (isEmpty(text)) return null;
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean flag(JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || !value.isJsonPrimitive()) return false;
        return value.getAsJsonPrimitive().isBoolean() ? value.getAsBoolean() : "true".equalsIgnoreCase(value.getAsString()) || "1".equals(value.getAsString());
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---------------------------------------------------------------------------------------- drawing

    /** A sign, as the set of points it covers in the unit square (x right, y down). */
    private interface Sign {
        boolean covers(double x, double y);
    }

    /**
     * An icon of ICON_SIZE pixels: the sign in white, in the middle half of a disc of the colour, or on a transparent
     * ground. Edges are smoothed by sampling each pixel 4 x 4 times.
     */
    private static byte[] drawIcon(Sign sign, int color, boolean transparent) {
        int[] pixels = new int[ICON_SIZE * ICON_SIZE];
        int samples = 4;
        for (int py = 0; py < ICON_SIZE; py++) {
            for (int px = 0; px < ICON_SIZE; px++) {
                int discHits = 0;
                int signHits = 0;
                for (int sy = 0; sy < samples; sy++) {
                    for (int sx = 0; sx < samples; sx++) {
                        double x = (px + (sx + 0.5) / samples) / ICON_SIZE;
                        double y = (py + (sy + 0.5) / samples) / ICON_SIZE;
                        if (inCircle(x, y, 0.5, 0.5, 0.5)) discHits++;
                        // the sign fills the middle half of the icon
                        if (sign.covers((x - 0.25) * 2, (y - 0.25) * 2)) signHits++;
                    }
                }
                double total = samples * samples;
                double signCover = signHits / total;
                double discCover = transparent ? 0 : discHits / total;
                // white over the colour, by coverage
                double alpha = signCover + discCover * (1 - signCover);
                int r = 255, g = 255, b = 255;
                if (alpha > 0 && signCover < 1) {
                    double colourPart = discCover * (1 - signCover) / alpha;
                    r = (int) Math.round(255 * (1 - colourPart) + ((color >> 16) & 0xFF) * colourPart);
                    g = (int) Math.round(255 * (1 - colourPart) + ((color >> 8) & 0xFF) * colourPart);
                    b = (int) Math.round(255 * (1 - colourPart) + (color & 0xFF) * colourPart);
                }
                int a = (int) Math.round(alpha * 255);
                pixels[py * ICON_SIZE + px] = (a << 24) | (r << 16) | (g << 8) | b;
            }
        }
        return png(ICON_SIZE, ICON_SIZE, pixels);
    }

    /** An RGBA PNG of the ARGB pixels. */
    private static byte[] png(int width, int height, int[] argb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < width; x++) {
                int p = argb[y * width + x];
                raw.write((p >> 16) & 0xFF);
                raw.write((p >> 8) & 0xFF);
                raw.write(p & 0xFF);
                raw.write((p >>> 24) & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            int n = deflater.deflate(buffer);
            compressed.write(buffer, 0, n);
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(8); // bits per channel
        header.write(6); // RGBA
        header.write(0);
        header.write(0);
        header.write(0);
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes, 0, typeBytes.length);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write((value >>> 24) & 0xFF);
        out.write((value >>> 16) & 0xFF);
        out.write((value >>> 8) & 0xFF);
        out.write(value & 0xFF);
    }

    private static boolean inCircle(double x, double y, double cx, double cy, double r) {
        return (x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r;
    }

    private static boolean inRing(double x, double y, double cx, double cy, double r, double width) {
        double d = Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy));
        return d <= r && d >= r - width;
    }

    private static boolean inRect(double x, double y, double x0, double y0, double x1, double y1) {
        return x >= x0 && x <= x1 && y >= y0 && y <= y1;
    }

    /** Within half the width of the segment from (x0, y0) to (x1, y1). */
    private static boolean onSegment(double x, double y, double x0, double y0, double x1, double y1, double width) {
        double dx = x1 - x0;
        double dy = y1 - y0;
        double t = ((x - x0) * dx + (y - y0) * dy) / (dx * dx + dy * dy);
        t = Math.max(0, Math.min(1, t));
        double px = x0 + t * dx - x;
        double py = y0 + t * dy - y;
        return px * px + py * py <= width * width / 4;
    }

    /** Inside the polygon with the corners given as x0, y0, x1, y1, ... (even-odd rule). */
    private static boolean inPolygon(double x, double y, double... corners) {
        boolean inside = false;
        int n = corners.length / 2;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            double xi = corners[2 * i], yi = corners[2 * i + 1];
            double xj = corners[2 * j], yj = corners[2 * j + 1];
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) inside = !inside;
        }
        return inside;
    }

    private static boolean globe(double x, double y) {
        if (!inCircle(x, y, 0.5, 0.5, 0.5)) return false;
        double ex = (x - 0.5) / 0.22;
        double ey = (y - 0.5) / 0.5;
        double e = ex * ex + ey * ey;
        boolean meridian = e <= 1 && e >= 0.62;
        return inRing(x, y, 0.5, 0.5, 0.5, 0.08) || meridian || Math.abs(y - 0.5) < 0.04
                || Math.abs(y - 0.27) < 0.035 || Math.abs(y - 0.73) < 0.035;
    }

    private static boolean bag(double x, double y) {
        boolean handle = y <= 0.38 && inRing(x, y, 0.5, 0.38, 0.24, 0.08);
        return inRect(x, y, 0.12, 0.36, 0.88, 0.96) || handle;
    }

    private static boolean envelope(double x, double y) {
        boolean frame = inRect(x, y, 0.02, 0.18, 0.98, 0.82) && !inRect(x, y, 0.1, 0.26, 0.9, 0.74);
        return frame || onSegment(x, y, 0.06, 0.22, 0.5, 0.56, 0.08) || onSegment(x, y, 0.5, 0.56, 0.94, 0.22, 0.08);
    }

    private static boolean phone(double x, double y) {
        boolean body = inRect(x, y, 0.26, 0.02, 0.74, 0.98) && !inRect(x, y, 0.33, 0.12, 0.67, 0.78);
        // the home button is a hole in the lower frame
        return body && !inCircle(x, y, 0.5, 0.88, 0.045);
    }

    private static boolean calendar(double x, double y) {
        boolean frame = inRect(x, y, 0.06, 0.14, 0.94, 0.96) && !inRect(x, y, 0.14, 0.36, 0.86, 0.88);
        boolean rings = inRect(x, y, 0.24, 0.02, 0.34, 0.24) || inRect(x, y, 0.66, 0.02, 0.76, 0.24);
        boolean days = false;
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 3; col++) {
                double x0 = 0.22 + col * 0.2;
                double y0 = 0.44 + row * 0.22;
                days |= inRect(x, y, x0, y0, x0 + 0.14, y0 + 0.14);
            }
        }
        return frame || rings || days;
    }

    private static boolean note(double x, double y) {
        return inCircle(x, y, 0.28, 0.8, 0.15) || inCircle(x, y, 0.72, 0.7, 0.15)
                || inRect(x, y, 0.36, 0.16, 0.43, 0.8) || inRect(x, y, 0.8, 0.06, 0.87, 0.7)
                || inPolygon(x, y, 0.36, 0.16, 0.87, 0.04, 0.87, 0.18, 0.36, 0.3);
    }

    private static boolean play(double x, double y) {
        return inPolygon(x, y, 0.2, 0.06, 0.2, 0.94, 0.9, 0.5);
    }

    private static boolean page(double x, double y) {
        boolean sheet = inPolygon(x, y, 0.16, 0.02, 0.62, 0.02, 0.84, 0.24, 0.84, 0.98, 0.16, 0.98);
        boolean lines = inRect(x, y, 0.3, 0.44, 0.7, 0.5) || inRect(x, y, 0.3, 0.6, 0.7, 0.66) || inRect(x, y, 0.3, 0.76, 0.6, 0.82);
        boolean fold = inPolygon(x, y, 0.6, 0.02, 0.6, 0.26, 0.84, 0.26);
        return sheet && !lines && !fold;
    }

    private static boolean heart(double x, double y) {
        return inCircle(x, y, 0.29, 0.34, 0.24) || inCircle(x, y, 0.71, 0.34, 0.24)
                || inPolygon(x, y, 0.06, 0.42, 0.94, 0.42, 0.5, 0.94);
    }

    private static boolean star(double x, double y) {
        double[] corners = new double[20];
        for (int i = 0; i < 10; i++) {
            double r = i % 2 == 0 ? 0.5 : 0.2;
            double angle = -Math.PI / 2 + i * Math.PI / 5;
            corners[2 * i] = 0.5 + r * Math.cos(angle);
            corners[2 * i + 1] = 0.54 + r * Math.sin(angle);
        }
        return inPolygon(x, y, corners);
    }

    private static boolean pin(double x, double y) {
        boolean head = inCircle(x, y, 0.5, 0.36, 0.32) || inPolygon(x, y, 0.21, 0.5, 0.79, 0.5, 0.5, 0.98);
        return head && !inCircle(x, y, 0.5, 0.36, 0.13);
    }

    private static boolean chain(double x, double y) {
        return inRing(x, y, 0.34, 0.5, 0.26, 0.09) || inRing(x, y, 0.66, 0.5, 0.26, 0.09);
    }
}
