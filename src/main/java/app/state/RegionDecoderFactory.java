package app.state;

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory;

public final class RegionDecoderFactory implements DecoderFactory {
    public final String key;
    public final dj.t_2 source;

    public RegionDecoderFactory(String key, dj.t_2 source) {
        this.key = key;
        this.source = source;
    }

    /**
     * Each call builds a fresh KeyedDecoder, and every one shares this factory's key and source.
     */
    @Override
    public final Object make() {
        return new KeyedDecoder(this.key, this.source);
    }
}
