/*
 * Contract for an object that is handed an AgreementFragment through acceptAdapter.
 */
package app.agreement;

public interface AdapterReceiver {
    void acceptAdapter(AgreementFragment adapter);
}
