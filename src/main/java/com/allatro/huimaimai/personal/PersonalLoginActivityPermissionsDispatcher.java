/*
 * Gates PersonalLoginActivity.checkReadPhonePermission(type) behind the READ_PHONE_STATE and
 * WRITE_EXTERNAL_STORAGE permissions. If both are held, the call runs at once. Otherwise a pending
 * request holding the type is saved in a static field, and either the activity's rationale UI is
 * shown or the system prompt opens. The activity must forward onRequestPermissionsResult here,
 * which grants the pending call, reports a denial, or reports "never ask again".
 */
package com.allatro.huimaimai.personal;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PersonalLoginActivityPermissionsDispatcher {
    /**
     * The same code is used for the request and checked in the result handler; results with any
     * other code are ignored.
     */
    private static final int REQUEST_CHECKREADPHONEPERMISSION = 2;

    private static final String[] PERMISSION_CHECKREADPHONEPERMISSION = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Only one pending request exists at a time; a new check overwrites it, and every result for
     * this code clears it.
     */
    private static GrantableRequest PENDING_CHECKREADPHONEPERMISSION;

    private PersonalLoginActivityPermissionsDispatcher() {
    }

    static void checkReadPhonePermissionWithPermissionCheck(PersonalLoginActivity target, int type) {
        // The call runs directly only when both permissions are already granted.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKREADPHONEPERMISSION)) {
            target.checkReadPhonePermission(type);
        } else {
            // Saved before the rationale is shown so the rationale UI can later call proceed or
            // cancel on it.
            PENDING_CHECKREADPHONEPERMISSION = new PersonalLoginActivityCheckReadPhonePermissionPermissionRequest(target, type);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKREADPHONEPERMISSION)) {
                target.showRationaleForReadPhone(PENDING_CHECKREADPHONEPERMISSION);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_CHECKREADPHONEPERMISSION, REQUEST_CHECKREADPHONEPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(PersonalLoginActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHECKREADPHONEPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_CHECKREADPHONEPERMISSION != null) {
                        PENDING_CHECKREADPHONEPERMISSION.grant();
                    }
                } else {
                    // If the rationale flag is false after a denial, the user chose not to be
                    // asked again, so the activity gets the never-ask callback instead of the
                    // plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKREADPHONEPERMISSION)) {
                        target.onReadPhoneNeverAskAgain();
                    } else {
                        target.showReadPhoneDenied();
                    }
                }
                PENDING_CHECKREADPHONEPERMISSION = null;
                break;
            default:
                break;
        }
    }

    private static final class PersonalLoginActivityCheckReadPhonePermissionPermissionRequest implements GrantableRequest {
        /**
         * A weak reference lets a pending request outlive the activity without holding it; each
         * method returns quietly once the activity is gone.
         */
        private final WeakReference<PersonalLoginActivity> weakTarget;
        private final int type;

        private PersonalLoginActivityCheckReadPhonePermissionPermissionRequest(PersonalLoginActivity target, int type) {
            this.weakTarget = new WeakReference<>(target);
            this.type = type;
        }

        @Override
        public void proceed() {
            PersonalLoginActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKREADPHONEPERMISSION, REQUEST_CHECKREADPHONEPERMISSION);
        }

        @Override
        public void cancel() {
            PersonalLoginActivity target = weakTarget.get();
            if (target == null) return;
            target.showReadPhoneDenied();
        }

        @Override
        public void grant() {
            PersonalLoginActivity target = weakTarget.get();
            if (target == null) return;
            target.checkReadPhonePermission(type);
        }

    }
}
