/*
 * Converts between Date's millisecond value and a fractional seconds double on the wire, using
 * Double's descriptor.
 */
package app.api;

import java.util.Date;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

// Serializes a Date as a number of seconds since the epoch.
public final class DateEpochSerializer implements KSerializer<Date> {

    public static final DateEpochSerializer instance = new DateEpochSerializer();

    /**
     * Reusing Double's descriptor makes the field appear as a double primitive to the format.
     */
    public static final SerialDescriptor descriptor = kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.DoubleCompanionObject.INSTANCE).getDescriptor();

    @Override
    public final Date deserialize(Decoder decoder) {
        // Seconds times 1000, truncated toward zero by the long cast: 1.5 gives 1500 ms and 1.0005
        // gives 1000 ms.
        return new Date((long) (decoder.decodeDouble() * 1000));
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Date date) {
        // 1500 ms is written as 1.5, so millisecond precision survives a round trip.
        encoder.encodeDouble(((double) date.getTime()) / 1000);
    }

}
