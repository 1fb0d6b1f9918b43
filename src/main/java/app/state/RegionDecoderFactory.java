/*
 * Gives the image view a new TaggedImageDecoder on each make() call, handing every instance the
 * same key and Picasso object.
 */
package app.state;

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory;
import com.squareup.picasso.Picasso;

public final class RegionDecoderFactory implements DecoderFactory<TaggedImageDecoder> {
    public final String key;
    public final Picasso source;

    public RegionDecoderFactory(String key, Picasso source) {
        this.key = key;
        this.source = source;
    }

    @Override
    public final TaggedImageDecoder make() {
        return new TaggedImageDecoder(this.key, this.source);
    }
}
