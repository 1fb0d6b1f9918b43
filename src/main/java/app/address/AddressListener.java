/*
 * Callback interface that receives the customer address a user has picked.
 */
package app.address;

import com.solbevia.fespli.model.CustomerAddress;

public interface AddressListener {
    void onAddressSelected(CustomerAddress customerAddress);
}
