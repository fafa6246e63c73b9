// Stand-in under the code's name for datatransport's cct LogResponse.fromJson: reads "nextRequestWaitMillis".
package batch;

import java.io.IOException;
import java.io.Reader;

public final class ResponseParser {
    private ResponseParser() {
    }

    public static Object parse(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buf = new char[4096];
        for (int n; (n = reader.read(buf)) > 0; ) text.append(buf, 0, n);
        ParsedResponse response = new ParsedResponse();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"nextRequestWaitMillis\"\\s*:\\s*\"?(\\d+)").matcher(text);
        // When the field is absent, nextDelay stays 0 here; the library's fromJson throws an
        // IOException instead.
        if (m.find()) response.nextDelay = Long.parseLong(m.group(1));
        return response;
    }
}
