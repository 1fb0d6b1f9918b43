/*
 * Holds an enabled flag, initially false, and a CameraStateData created by the constructor.
 */
package app.camera;

import app.session.CharacteristicsHelper;

public final class CameraStateHolder {
    public boolean enabled = false;
    public final CameraStateData helper;

    public CameraStateHolder(GraphFactory graphFactory, CharacteristicsHelper characteristics) {
        this.helper = new CameraStateData();
    }
}
