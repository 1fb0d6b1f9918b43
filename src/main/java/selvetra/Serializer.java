package selvetra;

import ao.f_2;
import ao.i_2;
import ao.j_2;

import ho.c0_2;
import ho.d0_2;
import ho.g0_2;
import ho.w_2;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

/**
 * A format-independent contract for the converters: decode a response body, encode a request body,
 * and expose the format so per-type serializers can be looked up.
 */
public abstract class Serializer {

    public static final class JsonSerializer extends Serializer {
        public final j_2 json;

        public JsonSerializer(j_2 json) {
            this.json = json;
        }

        @Override // selvetra.Serializer
        public <T> T deserialize(ao.a_2<T> loader, g0_2 body) {
            bl.i_2.f(loader, "loader");
            bl.i_2.f(body, "body");
            // The whole body is read into one string before parsing, so the entire response is
            // held in memory.
            String text = body.i();
            bl.i_2.e(text, "body.string()");
            return this.json.b(loader, text);
        }

        @Override // selvetra.Serializer
        public f_2 getFormat() {
            return this.json;
        }

        @Override // selvetra.Serializer
        public <T> d0_2 serialize(w_2 mediaType, i_2<? super T> saver, T value) {
            bl.i_2.f(mediaType, "contentType");
            bl.i_2.f(saver, "saver");
            j_2 json = this.json;
            String data = json.c(saver, value);
            bl.i_2.f(data, "content");
            Charset charset = qn.a_2.b;
            w_2 mediaType2 = mediaType;
            Charset charset2 = charset;
            Pattern pattern = w_2.d;
            // With no charset parameter, "; charset=utf-8" is appended, so "application/json"
            // becomes "application/json; charset=utf-8", and the bytes use qn.a_2.b. With a
            // charset parameter, the media type stays unchanged and the bytes use that declared
            // charset.
            Charset contentCharset = mediaType2.a(null);
            if (contentCharset == null) {
                mediaType2 = w_2.f.b(mediaType2 + "; charset=utf-8");
            } else {
                charset2 = contentCharset;
            }
            byte[] bytes = data.getBytes(charset2);
            bl.i_2.e(bytes, "(this as java.lang.String).getBytes(charset)");
            int length = bytes.length;
            io.c_2.c(bytes.length, 0, length);
            // The body wraps the whole array, from offset 0 for its full length.
            return new c0_2(bytes, mediaType2, length, 0);
        }
    }

    public abstract <T> T deserialize(ao.a_2<T> loader, g0_2 body);

    public abstract f_2 getFormat();

    public abstract <T> d0_2 serialize(w_2 contentType, i_2<? super T> saver, T value);
}
