/*
 * Part of the stand-in for the app's backend server (see StubServer): reads one part of a
 * multipart/form-data body, as the app's uploads send it.
 */
package tcm.stub.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {

    private Multipart() {
    }

    /** {file name, content} of the part with that form name, or null when there is none. */
    static byte[][] part(byte[] body, String boundary, String name) {
        byte[] marker = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        Pattern disposition = Pattern.compile("name=\"" + Pattern.quote(name) + "\"(?:; filename=\"([^\"]*)\")?");
        for (int start = indexOf(body, marker, 0); start >= 0; ) {
            int next = indexOf(body, marker, start + marker.length);
            if (next < 0) {
                return null;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                Matcher m = disposition.matcher(headers);
                if (m.find()) {
                    String fileName = m.group(1) == null ? name : m.group(1);
                    return new byte[][]{fileName.getBytes(StandardCharsets.UTF_8),
                            Arrays.copyOfRange(body, headersEnd + 4, next - 2)};
                }
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
