/*
 * Handles the runtime request for phone-state and external-storage permissions on behalf of
 * PersonalBindDeviceActivity. checkReadPhonePermissionWithPermissionCheck either runs the target
 * method at once, shows the activity's rationale dialog, or asks the system.
 * onRequestPermissionsResult, called by the activity, maps the answer to the grant, denial or
 * never-ask-again hook.
 */
package com.allatro.huimaimai.personal;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings({"unused", "StringSubstitutionUnchecked", "unchecked",
        "ConstantConditions", "PointlessBooleanExpression"})
final class PersonalBindDeviceActivityPermissionsDispatcher {
  // The same code is used when requesting and when matching results, so results with any other
  // request code are ignored.
  private static final int REQUEST_CHECKREADPHONEPERMISSION = 1;

  private static final String[] PERMISSION_CHECKREADPHONEPERMISSION = new String[]{"android.permission.READ_PHONE_STATE","android.permission.WRITE_EXTERNAL_STORAGE"};

  private PersonalBindDeviceActivityPermissionsDispatcher() {
  }

  static void checkReadPhonePermissionWithPermissionCheck(PersonalBindDeviceActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKREADPHONEPERMISSION)) {
      target.checkReadPhonePermission();
    } else {
      // The rationale dialog is shown only when the system says an explanation is due; otherwise
      // the system prompt opens directly.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKREADPHONEPERMISSION)) {
        target.showRationaleForReadPhone(new PersonalBindDeviceActivityCheckReadPhonePermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CHECKREADPHONEPERMISSION, REQUEST_CHECKREADPHONEPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(PersonalBindDeviceActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKREADPHONEPERMISSION:
      // Both permissions must be granted; if any entry was denied, the result goes to the denial
      // branches.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.checkReadPhonePermission();
      } else {
          // A denial with no rationale to show is treated as never-ask-again; otherwise it is a
          // plain denial with a toast.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKREADPHONEPERMISSION)) {
            target.onReadPhoneNeverAskAgain();
          } else {
            target.showReadPhoneDenied();
          }
      }
      break;
      default:
      break;
    }
  }

  private static final class PersonalBindDeviceActivityCheckReadPhonePermissionPermissionRequest implements PermissionRequest {
    /**
     * Holds the activity weakly so a pending rationale dialog does not keep it alive. If the
     * activity has been collected, proceed and cancel do nothing.
     */
    private final WeakReference<PersonalBindDeviceActivity> weakTarget;

    private PersonalBindDeviceActivityCheckReadPhonePermissionPermissionRequest(PersonalBindDeviceActivity target) {
      this.weakTarget = new WeakReference<PersonalBindDeviceActivity>(target);
    }

    @Override
    public void proceed() {
      PersonalBindDeviceActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKREADPHONEPERMISSION, REQUEST_CHECKREADPHONEPERMISSION);
    }

    @Override
    public void cancel() {
      PersonalBindDeviceActivity target = weakTarget.get();
      if (target == null) return;
      target.showReadPhoneDenied();
    }
  }
}
