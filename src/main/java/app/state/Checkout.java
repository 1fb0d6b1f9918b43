/*
 * Records one checkout: id, coin quantity, creation time, reference number, the orderable and its
 * shop. It carries this record between Android components as a Parcelable. writeToParcel and
 * CheckoutCreator must stay in step, writing and reading the same fields in the same order. The
 * fields are public and mutable, so equals and hashCode reflect whatever values they hold at the
 * time of the call.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Shop;
import com.solbevia.fespli.model.ShopOrderable;

import java.util.Date;

public final class Checkout implements Parcelable {
    public static final CheckoutCompanion Companion = new CheckoutCompanion();
    /**
     * Android finds the creator through this static field named CREATOR when rebuilding a Checkout
     * from a parcel.
     */
    public static final Parcelable.Creator<Checkout> CREATOR = new CheckoutCreator();
    public int id;
    public int coinQuantity;
    public Date createdAt;
    public String refNumber;
    public ShopOrderable orderable;
    public Shop shop;

    public Checkout(int id, int coinQuantity, Date createdAt, String refNumber, ShopOrderable shopOrderable, Shop shop) {
        this.id = id;
        this.coinQuantity = coinQuantity;
        this.createdAt = createdAt;
        this.refNumber = refNumber;
        this.orderable = shopOrderable;
        this.shop = shop;
    }

    public int hashCode() {
        int hashCode = ((((Integer.hashCode(this.id) * 31) + Integer.hashCode(this.coinQuantity)) * 31) + this.createdAt.hashCode()) * 31;
        String str = this.refNumber;
        // refNumber is the only field allowed to be null here; createdAt, orderable and shop are
        // dereferenced.
        return ((((hashCode + (str == null ? 0 : str.hashCode())) * 31) + this.orderable.hashCode()) * 31) + this.shop.hashCode();
    }

    public String toString() {
        StringBuilder start = StringBuilders.start("Checkout(id=");
        start.append(this.id);
        start.append(", coinQuantity=");
        start.append(this.coinQuantity);
        start.append(", createdAt=");
        start.append(this.createdAt);
        start.append(", refNumber=");
        start.append(this.refNumber);
        start.append(", orderable=");
        start.append(this.orderable);
        start.append(", shop=");
        start.append(this.shop);
        start.append(')');
        return start.toString();
    }

    public int describeContents() {
        // Returns 0, so no contents flag such as CONTENTS_FILE_DESCRIPTOR is reported.
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Checkout)) {
            return false;
        }
        if (this.id != ((Checkout) other).id) {
            return false;
        }
        if (this.coinQuantity != ((Checkout) other).coinQuantity) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, ((Checkout) other).createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refNumber, ((Checkout) other).refNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderable, ((Checkout) other).orderable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shop, ((Checkout) other).shop)) {
            return false;
        }
        return true;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.id);
        out.writeInt(this.coinQuantity);
        // The date travels as a Serializable. orderable and shop write themselves inline with no
        // type marker, so the reader must use their exact classes.
        out.writeSerializable(this.createdAt);
        out.writeString(this.refNumber);
        this.orderable.writeToParcel(out, flags);
        this.shop.writeToParcel(out, flags);
    }

    public static final class CheckoutCreator implements Parcelable.Creator {
        public Object createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the two readInt calls take id before
            // coinQuantity, matching the write order.
            return new Checkout(parcel.readInt(), parcel.readInt(), (Date) parcel.readSerializable(), parcel.readString(), ShopOrderable.CREATOR.createFromParcel(parcel), Shop.CREATOR.createFromParcel(parcel));
        }

        public Object[] newArray(int size) {
            return new Checkout[size];
        }
    }

    public static final class CheckoutCompanion {
    }
}
