/*
 * Gates PosterShareDialog's save action behind WRITE_EXTERNAL_STORAGE. The check method runs the
 * save at once if the permission is held. Otherwise it stores a pending request holding the bitmap
 * and either shows the dialog's rationale or asks the system directly. The dialog must forward
 * onRequestPermissionsResult here: a grant under request code 3 runs the pending save, a refusal
 * shows the denied message, and the pending slot is cleared in both cases. There is only one
 * static slot, so a newer request replaces an older one.
 */
package com.allatro.huimaimai.view;

import android.Manifest;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PosterShareDialogPermissionsDispatcher {
    /**
     * Holds at most one waiting save between the permission request and its result.
     */
    private static GrantableRequest PENDING_SAVESTORAGEPERMISSION;

    /**
     * Results arriving with any other request code fall through the switch and are ignored.
     */
    private static final int REQUEST_SAVESTORAGEPERMISSION = 3;

    private static final String[] PERMISSION_SAVESTORAGEPERMISSION = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private PosterShareDialogPermissionsDispatcher() {
    }

    static void saveStoragePermissionWithPermissionCheck(@NonNull PosterShareDialog target,
                                                         @NonNull Bitmap bitmap) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVESTORAGEPERMISSION)) {
            target.saveStoragePermission(bitmap);
        } else {
            // Stored before the rationale is shown, so the later proceed or cancel and the grant
            // on result can all reach the bitmap.
            PENDING_SAVESTORAGEPERMISSION = new PosterShareDialogSaveStoragePermissionPermissionRequest(target, bitmap);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVESTORAGEPERMISSION)) {

                target.showRationaleForExternalStorage(PENDING_SAVESTORAGEPERMISSION);
            } else {
                target.requestPermissions(PERMISSION_SAVESTORAGEPERMISSION, REQUEST_SAVESTORAGEPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull PosterShareDialog target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SAVESTORAGEPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The slot can be empty, for example after a result has already cleared it, so
                    // a grant then does nothing.
                    if (PENDING_SAVESTORAGEPERMISSION != null) {
                        PENDING_SAVESTORAGEPERMISSION.grant();
                    }
                } else {
                    target.showExternalStorageDenied();
                }
                // Cleared after either outcome so the bitmap is not kept and is not saved twice.
                PENDING_SAVESTORAGEPERMISSION = null;
                break;
        }
    }

    private static final class PosterShareDialogSaveStoragePermissionPermissionRequest implements GrantableRequest {
        private final Bitmap bitmap;
        /**
         * A weak reference, so that the static slot does not keep a closed dialog alive; once the
         * dialog is collected, proceed, cancel and grant all do nothing.
         */
        private final WeakReference<PosterShareDialog> weakTarget;

        private PosterShareDialogSaveStoragePermissionPermissionRequest(@NonNull PosterShareDialog target,
                                                                        @NonNull Bitmap bitmap) {
            this.weakTarget = new WeakReference<>(target);
            this.bitmap = bitmap;
        }

        @Override
        public void proceed() {
            PosterShareDialog target = weakTarget.get();
            if (target == null) return;
            // Asks the system under the same request code so the result comes back to the handler
            // above.
            target.requestPermissions(PERMISSION_SAVESTORAGEPERMISSION, REQUEST_SAVESTORAGEPERMISSION);
        }

        @Override
        public void cancel() {
            PosterShareDialog target = weakTarget.get();
            if (target == null) return;
            target.showExternalStorageDenied();
        }

        @Override
        public void grant() {
            PosterShareDialog target = weakTarget.get();
            if (target == null) return;
            target.saveStoragePermission(bitmap);
        }
    }
}
