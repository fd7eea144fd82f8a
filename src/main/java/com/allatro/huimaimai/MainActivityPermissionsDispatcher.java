/*
 * Runs MainActivity's READ_PHONE_STATE check through the PermissionsDispatcher library. If the
 * permission is already held, checkReadPhonePermission runs at once. If the system says a
 * rationale should be shown, showRationaleForReadPhone gets a PermissionRequest that can proceed
 * or cancel. Otherwise the system is asked directly with request code 0. MainActivity must forward
 * its permission results to onRequestPermissionsResult, which sends the outcome to the grant,
 * denied or never-ask-again method.
 */
package com.allatro.huimaimai;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
    private static final String[] PERMISSION_CHECKREADPHONEPERMISSION = new String[]{Manifest.permission.READ_PHONE_STATE};

    static void checkReadPhonePermissionWithPermissionCheck(MainActivity target) {
        String[] permissions = PERMISSION_CHECKREADPHONEPERMISSION;
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.checkReadPhonePermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            target.showRationaleForReadPhone(new MainActivityCheckReadPhonePermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, permissions, 0);
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        // Request code 0 is used by both requestPermissions calls; results for any other code are
        // ignored.
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.checkReadPhonePermission();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKREADPHONEPERMISSION)) {
                target.onReadPhoneNeverAskAgain();
            } else {
                target.showReadPhoneDenied();
            }
        }
    }

    /**
     * Only the static methods are used, so no instance is ever created.
     */
    private MainActivityPermissionsDispatcher() {
    }

    private static final class MainActivityCheckReadPhonePermissionPermissionRequest implements PermissionRequest {
        /**
         * The request is held weakly so a pending rationale dialog does not keep a finished
         * activity alive; proceed and cancel do nothing once it has been collected.
         */
        private final WeakReference<MainActivity> weakTarget;

        private MainActivityCheckReadPhonePermissionPermissionRequest(MainActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, MainActivityPermissionsDispatcher.PERMISSION_CHECKREADPHONEPERMISSION, 0);
        }

        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.showReadPhoneDenied();
        }
    }
}
