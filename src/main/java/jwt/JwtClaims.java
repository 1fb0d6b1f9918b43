/*
 * Keeps JWT claims in an insertion-ordered map that is filled once from the constructor.
 * getAudienceClaim returns the raw aud value, and getAudiences reads it as a list of strings or
 * fails with a ParseException. toString builds a JSON object in which Date values become seconds,
 * aud is reduced to a single string when it has one entry, and null values are left out. Equality
 * and hashing depend only on the claim map.
 */
package jwt;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import util.ViewUtils;

/**
 * JSON Web Token (JWT) claims set.
 */
public final class JwtClaims implements Serializable {

    /**
     * Names of the registered JWT claims.
     */
    public static final Set<String> registeredClaimNames;

    static {

        Set<String> names = new HashSet<>();
        names.add("iss");
        names.add("sub");
        names.add("aud");
        names.add("exp");
        names.add("nbf");
        names.add("iat");
        names.add("jti");

        // The set is wrapped as unmodifiable, so callers cannot change it.
        registeredClaimNames = Collections.unmodifiableSet(names);
    }


    /**
     * The claims map.
     */
    public final LinkedHashMap<String, Object> claims = new LinkedHashMap<>();


    /**
     * Gets the audience ({@code aud}) claim as a list of strings.
     *
     * @return The audience values, or {@code null}. The list is unmodifiable.
     * @throws ParseException If the claim isn't a list of strings.
     */
    public final List<String> getAudiences()
            throws ParseException {

        String[] values;

        // A missing aud claim makes the method return null rather than an empty list.
        if (getAudienceClaim() == null) {
            values = null;
        } else  {
            List valueList;
            try {
                // A single string stored as aud also fails this cast and ends in a ParseException.
                valueList = (List) getAudienceClaim();
            } catch (ClassCastException e) {
                throw new ParseException("The aud claim is not a list / JSON array", 0);
            }

            values = new String[valueList.size()];
            for (int i=0; i<values.length; i++) {

                try {
                    // Each element must be a String, or the whole call fails with a
                    // ParseException.
                    values[i] = (String) valueList.get(i);
                } catch (ClassCastException e) {
                    throw new ParseException("The aud claim is not a list / JSON array of strings", 0);
                }
            }
        }

        if (values == null) {
            return null;
        }
        return Collections.unmodifiableList(Arrays.asList(values));
    }

    @Override
    public String toString() {
        // A HashMap does not keep insertion order, so the JSON keys may come out in any order.
        Map<String,Object> map = new HashMap<>();
        for (Map.Entry<String,Object> entry : claims.entrySet()) {
            if (entry.getValue() instanceof Date) {
                Date date = (Date)entry.getValue();
                // Dates become whole seconds, with the milliseconds cut off. For example, 90,500
                // ms is written as 90.
                map.put(entry.getKey(), date.getTime() / 1000);
            } else if ("aud".equals(entry.getKey())) {
                Object rawAud = getAudienceClaim();
                List<String> audiences = null;
                // A plain string aud is handled here, because getAudiences would reject it.
                if (rawAud instanceof String) {
                    audiences = Collections.singletonList((String)rawAud);
                } else {
                    try {
                        audiences = getAudiences();
                    } catch (ParseException e) {
                        // If aud cannot be read as strings, it is left out of the output.
                        audiences = Collections.emptyList();
                    }
                }
                // An empty audience list is omitted, and a list with one entry is written as a
                // plain string rather than an array.
                if (audiences != null && !audiences.isEmpty()) {
                    if (audiences.size() == 1) {
                        map.put("aud", audiences.get(0));
                    } else {
                        List<String> value = new ArrayList<>();
                        value.addAll(audiences);
                        map.put("aud", value);
                    }
                }
            } else {
                // Claims whose value is null are left out of the JSON.
                if (entry.getValue() != null) {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return ViewUtils.toJson(map);
    }

    public JwtClaims(Map<String, Object> claims) {
        super();
        // The given entries are copied into this object's own ordered map, so changes made later
        // to the argument map do not affect it.
        this.claims.putAll(claims);
    }

    /**
     * Gets the Audience ({@code aud}) claim.
     *
     * @return The claim value, or {@code null}.
     */
    public final Object getAudienceClaim() {
        return claims.get("aud");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof JwtClaims)) return false;

        JwtClaims jwtClaims = (JwtClaims) o;

        // Map equality compares the entries and ignores their order, so two claim sets built in a
        // different order are still equal.
        return Objects.equals(claims, jwtClaims.claims);
    }

    @Override
    public int hashCode() {
        return Objects.hash(claims);
    }

}
