/*
 * Holds a ticket registration's numeric id, optional token and phone number, and maps it from an
 * API resource. The mapper parses the resource id as an int and returns null when that fails;
 * otherwise it copies the token and phone number from the attributes. Equality and hashing cover
 * all three fields, and a null token hashes as 0.
 */
package app.state;

import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.TicketRegistrationAttributes;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
public final class TicketRegistration {

    public static final TicketRegistrationMapper Companion = new TicketRegistrationMapper();
    /**
     * The fields are public and mutable, so a hash-based collection holding an instance loses
     * track of it if they change.
     */
    public int id;
    public String phoneNumber;
    public String token;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TicketRegistration(id=");
        sb.append(this.id);
        sb.append(", token=");
        sb.append(this.token);
        sb.append(", phoneNumber=");
        sb.append(this.phoneNumber);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        int hashCode = Integer.valueOf(this.id).hashCode() * 31;
        String str = this.token;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        return this.phoneNumber.hashCode() + hashCode2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TicketRegistration) {
                TicketRegistration other = (TicketRegistration) obj;
                if (this.id != other.id || !Intrinsics.areEqual(this.token, other.token) || !Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public TicketRegistration(int id, String token, String phoneNumber) {
        // The phone number must be non-null, while the token may be null.
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.id = id;
        this.token = token;
        this.phoneNumber = phoneNumber;
    }

    public static final class TicketRegistrationMapper {
        public final TicketRegistration fromResponse(APIResourceData<TicketRegistrationAttributes, Nothing> data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // An id such as "12" becomes 12, while a non-numeric id such as "x12" produces null
            // and no registration.
            Integer registrationId = StringsKt.toIntOrNull(data.id);
            if (registrationId == null) {
                return null;
            }
            int intValue = registrationId.intValue();
            TicketRegistrationAttributes ticketRegistrationAttributes = data.attributes;
            String token = ticketRegistrationAttributes.token;
            String phoneNumber = ticketRegistrationAttributes.phoneNumber;
            // A null phone number in the attributes makes the constructor throw instead of
            // returning null.
            return new TicketRegistration(intValue, token, phoneNumber);
        }
    }
}
