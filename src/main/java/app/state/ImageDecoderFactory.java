/*
 * Creates a RegionDecoder on each make call, each one given its own new OkHttpClient.
 */
package app.state;

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory;
import okhttp3.OkHttpClient;

public final class ImageDecoderFactory implements DecoderFactory<RegionDecoder> {

    @Override
    public RegionDecoder make() {
        return new RegionDecoder(new OkHttpClient());
    }

}
