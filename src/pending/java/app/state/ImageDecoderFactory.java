package app.state;

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory;
import imaging.BitmapDecoderSource;

public final class ImageDecoderFactory implements DecoderFactory {

    @Override
    public Object make() {
        // Each call returns a new decoder with its own bitmap source, so no decoder is shared
        // between calls.
        return new RegionDecoder(new BitmapDecoderSource());
    }

}
