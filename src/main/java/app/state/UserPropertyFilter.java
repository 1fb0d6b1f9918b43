package app.state;

import com.solbevia.fespli.model.UserProperty;

public final class UserPropertyFilter extends bl.k_2 implements al.l_2 {
    public final String key;
    public final String value;

    public UserPropertyFilter(String key, String value) {
        super(1);
        this.key = key;
        this.value = value;
    }

    /**
     * item must be a UserProperty, or the cast throws. key is compared first, and value only if
     * that passes.
     */
    @Override
    public Object invoke(Object item) {
        UserProperty it = (UserProperty) item;
        bl.i_2.f(it, "it");
        return bl.i_2.a(this.key, it.key) && bl.i_2.a(it.value, this.value);
    }
}
