package start;

import android.system.Os;

import java.io.FileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowOs;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The device's dup(2) (Robolectric's Os.dup answers null, so ExifInterface read no picked photo):
 * the duplicate shares the descriptor. Os's other calls stay Robolectric's.
 */
@Implements(Os.class)
public class OsShadow {
    @Implementation
    protected static FileDescriptor dup(FileDescriptor fd) {
        return fd;
    }

    @Implementation
    protected static long lseek(FileDescriptor fd, long offset, int whence) {
        return ReflectionHelpers.callStaticMethod(ShadowOs.class, "lseek", ClassParameter.from(FileDescriptor.class, fd),
                ClassParameter.from(long.class, offset), ClassParameter.from(int.class, whence));
    }

    @Implementation
    protected static long sysconf(int name) {
        return ReflectionHelpers.callStaticMethod(ShadowOs.class, "sysconf", ClassParameter.from(int.class, name));
    }
}
