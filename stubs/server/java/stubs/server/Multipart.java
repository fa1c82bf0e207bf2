// Part of the server stand-in: reads the text parts of a multipart/form-data body and notes each file part by name.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Multipart {
    private Multipart() {}

    static void parse(String contentType, byte[] raw, Map<String, String> into) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            int n = head.indexOf("name=\"");
            if (n < 0) continue;
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            boolean file = head.contains("filename=");
            // A file part keeps only "file:" and its byte count (Latin-1 maps each byte to one
            // char); its content is dropped.
            into.put(name, file ? "file:" + value.length() : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
