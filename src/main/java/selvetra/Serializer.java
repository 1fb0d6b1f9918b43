/*
 * Abstracts the data format of HTTP bodies: turning a response body into a value, a value into a
 * request body, and exposing the format so callers can find its serializers. JsonSerializer
 * implements this with a kotlinx StringFormat, working through strings in both directions.
 */
package selvetra;

import kotlinx.serialization.SerialFormat;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.StringFormat;

import okhttp3.RequestBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import java.nio.charset.Charset;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.DeserializationStrategy;

public abstract class Serializer {

    public static final class JsonSerializer extends Serializer {
        public final StringFormat json;

        public JsonSerializer(StringFormat json) {
            this.json = json;
        }

        @Override // selvetra.Serializer
        public <T> T deserialize(DeserializationStrategy<T> loader, ResponseBody body) throws java.io.IOException {
            Intrinsics.checkNotNullParameter(loader, "loader");
            Intrinsics.checkNotNullParameter(body, "body");
            // Reads the whole body into memory as one string before decoding.
            String text = body.string();
            Intrinsics.checkNotNullExpressionValue(text, "body.string()");
            return this.json.decodeFromString(loader, text);
        }

        @Override // selvetra.Serializer
        public SerialFormat getFormat() {
            return this.json;
        }

        @Override // selvetra.Serializer
        public <T> RequestBody serialize(MediaType mediaType, SerializationStrategy<? super T> saver, T value) {
            Intrinsics.checkNotNullParameter(mediaType, "contentType");
            Intrinsics.checkNotNullParameter(saver, "saver");
            StringFormat json = this.json;
            String data = json.encodeToString(saver, value);
            Intrinsics.checkNotNullParameter(data, "content");
            // UTF-8 is the default charset; a charset already named in the content type replaces
            // it below.
            Charset charset = kotlin.text.Charsets.UTF_8;
            MediaType mediaType2 = mediaType;
            Charset charset2 = charset;
            Pattern pattern = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
            Charset contentCharset = mediaType2.charset(null);
            // Without a charset parameter the type gains one, so application/json becomes
            // application/json; charset=utf-8 and the text is encoded as UTF-8; with one, the text
            // is encoded in that charset and the type is kept.
            if (contentCharset == null) {
                mediaType2 = MediaType.Companion.parse(mediaType2 + "; charset=utf-8");
            } else {
                charset2 = contentCharset;
            }
            byte[] bytes = data.getBytes(charset2);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            int length = bytes.length;
            // Offset 0 and a count equal to the array length always fit, so the body covers every
            // encoded byte.
            okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, length);
            return RequestBody.create(bytes, mediaType2, 0, length);
        }
    }

    public abstract <T> T deserialize(DeserializationStrategy<T> loader, ResponseBody body) throws java.io.IOException;

    public abstract SerialFormat getFormat();

    public abstract <T> RequestBody serialize(MediaType contentType, SerializationStrategy<? super T> saver, T value);
}
