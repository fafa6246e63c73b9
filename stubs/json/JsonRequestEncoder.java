// Stand-in under the code's name for firebase-encoders-json's JsonDataEncoder: encode(object, writer) writes the
// request as JSON (here its toString as a JSON string; the cct request classes are not recovered).
package json;

import com.google.firebase.encoders.EncodingException;

import encoding.RequestEncoder;

import java.io.IOException;
import java.io.Writer;

public class JsonRequestEncoder implements RequestEncoder {
    public void encode(Object value, Writer writer) throws EncodingException, IOException {
        if (value == null) throw new EncodingException("nothing to encode");
        writer.write(org.json.JSONObject.quote(String.valueOf(value)));
        writer.flush();
    }
}
