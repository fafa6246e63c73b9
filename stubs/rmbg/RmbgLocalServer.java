// Stand-in for the background-removal web service of the advanced (server) crop, which the app reaches through
// app.cropping.CropRepository.uploadCropImage (api.ApiRequest.upload): a small HTTP server on this machine. It takes
// POST /upload as multipart form data: "file" the picture (named as the crop record's picture, the extension aside),
// "key" the user id, "action" "upload", "r" the username, "g" the device token and "b" the Storage bucket. It finds
// that user's serverCrops record in "processing" whose imagePath names that picture, removes the background (the ML Kit
// segmentation stand-in's mask: background = the colour of the border, flood-filled from the edges), stores the
// cut-out in the Storage stand-in at serverCrops/<imagePathCrop>, then sets the record's status to "done" ("failed"
// when the cut-out can't be stored or the file is no picture) and updatedAt, and pushes the outcome to the device
// token through Firebase Messaging (data "cropId", "status" and "imagePath", the cut-out's path under serverCrops/).
// It answers 200 with the record's id as soon as the work is under way. Point the app at it with the system property
// rmbg.base_url = getBaseUrl().
package rmbg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.Segmentation;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RmbgLocalServer {
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final int port;
    private HttpServer server;

    public RmbgLocalServer(int port) {
        this.port = port;
    }

    public RmbgLocalServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/upload", this::upload);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** One part of the form: its name, its file name (null for a text part) and its bytes. */
    private static final class Part {
        String name;
        String fileName;
        byte[] body;

        /** A text part as a string; Retrofit sends a String part through the Gson converter, so it may be quoted. */
        String text() {
            String s = new String(body, StandardCharsets.UTF_8);
            return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? new Gson().fromJson(s, String.class) : s;
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        Map<String, Part> parts = multipart(exchange);
        Part file = parts.get("file");
        Part key = parts.get("key");
        Part bucket = parts.get("b");
        Part action = parts.get("action");
        if (!"POST".equals(exchange.getRequestMethod()) || file == null || key == null || bucket == null
                || action == null || !"upload".equals(action.text())) {
            answer(exchange, 400, "error", "expected a multipart POST with file, key, b and action=upload");
            return;
        }
        DocumentSnapshot record = null;
        for (DocumentSnapshot doc : FirebaseFirestore.getInstance().collection("serverCrops")
                .whereEqualTo("userId", key.text()).whereEqualTo("status", "processing").get().getResult()) {
            Object imagePath = doc.get("imagePath");
            if (imagePath instanceof String && stem((String) imagePath).equals(stem(file.fileName))) record = doc;
        }
        if (record == null) {
            answer(exchange, 404, "error", "no crop in processing for " + file.fileName);
            return;
        }
        DocumentReference ref = record.getReference();
        String cutOutPath = (String) record.get("imagePathCrop");
        Part token = parts.get("g");
        Bitmap picture = BitmapFactory.decodeByteArray(file.body, 0, file.body.length);
        if (picture == null) {
            finish(ref, "failed", cutOutPath, token);
            answer(exchange, 422, "error", file.fileName + " is not a picture");
            return;
        }
        FirebaseStorage.getInstance("gs://" + bucket.text())
                .getReference("serverCrops/" + cutOutPath)
                .putBytes(cutOut(picture))
                .addOnCompleteListener(stored -> finish(ref, stored.isSuccessful() ? "done" : "failed", cutOutPath, token));
        answer(exchange, 200, "id", record.getId());
    }

    /** Sets the record's status and tells the user's device (its token in the "g" part) of it. */
    private static void finish(DocumentReference ref, String status, String cutOutPath, Part token) {
        ref.update("status", status, "updatedAt", Timestamp.now());
        if (token == null) return;
        FirebaseMessaging.getInstance().send(new RemoteMessage.Builder(token.text())
                .addData("cropId", ref.getId())
                .addData("status", status)
                .addData("imagePath", cutOutPath)
                .build());
    }

    /** A path's file name without its extension (the app's compressor sends the .png picture as .webp). */
    private static String stem(String path) {
        String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
        return name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    /** The picture with every background pixel made transparent, as a PNG. */
    private static byte[] cutOut(Bitmap picture) {
        Bitmap image = picture.copy(Bitmap.Config.ARGB_8888, true);
        SegmentationMask mask = Segmentation.getClient(new SelfieSegmenterOptions.Builder()
                        .setDetectorMode(SelfieSegmenterOptions.SINGLE_IMAGE_MODE).build())
                .process(InputImage.fromBitmap(image, 0)).getResult();
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            if (mask.getBuffer().getFloat(i * 4) < 0.5f) pixels[i] = 0;
        }
        image.setPixels(pixels, 0, width, 0, 0, width, height);
        image.setHasAlpha(true);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, Part> multipart(HttpExchange exchange) throws IOException {
        Map<String, Part> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        if (b < 0) return parts;
        String boundary = type.substring(b + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        byte[] data = new byte[raw.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(raw, 0, data, 2, raw.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 >= data.length || (data[start] == '-' && data[start + 1] == '-')) break;
            int headersEnd = indexOf(data, blank, start);
            int next = headersEnd < 0 ? -1 : indexOf(data, delimiter, headersEnd + blank.length);
            if (next < 0) break;
            String headers = new String(data, start, headersEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition:")) continue;
                String value = line.substring(line.indexOf(':') + 1);
                Matcher name = NAME.matcher(value);
                Matcher fileName = FILENAME.matcher(value);
                if (name.find()) part.name = name.group(1);
                if (fileName.find()) part.fileName = fileName.group(1);
            }
            part.body = Arrays.copyOfRange(data, headersEnd + blank.length, next);
            if (part.name != null) parts.put(part.name, part);
            at = next;
        }
        return parts;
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

    private static void answer(HttpExchange exchange, int status, String field, String value) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty(field, value);
        if (status == 200) body.addProperty("status", "processing");
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
