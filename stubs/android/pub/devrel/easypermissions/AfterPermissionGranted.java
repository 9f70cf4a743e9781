// Stand-in for pub.devrel easypermissions (not served): marks a no-arg method that
// EasyPermissions.onRequestPermissionsResult invokes once every asked permission is granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    // The request code this method belongs to.
    int value();
}
