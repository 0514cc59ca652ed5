// Stand-in for the marshmallow permission helper library (not served): the result callbacks.
package permission.auron.com.marshmallowpermissionhelper;

public interface PermissionResult {

    void permissionGranted();

    void permissionDenied();

    void permissionForeverDienid();
}
