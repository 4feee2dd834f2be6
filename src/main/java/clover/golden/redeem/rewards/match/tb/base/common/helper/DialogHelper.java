/*
 * Shows the update dialog on an activity's fragment manager, passing the update details and
 * whether the update is forced.
 */
package clover.golden.redeem.rewards.match.tb.base.common.helper;

import android.support.v7.app.AppCompatActivity;

import clover.golden.redeem.rewards.match.tb.base.common.dialog.UpdateDialog;
import clover.golden.redeem.rewards.match.tb.network.model.UpdateModel;

public class DialogHelper {

    public static void showDialog(AppCompatActivity activity, boolean isForce, UpdateModel updateInfo) {
        // Guards against null or finishing activities, so no dialog is attached to an activity
        // that is being torn down.
        if (activity == null || activity.isFinishing())
            return;
        UpdateDialog.create(activity.getSupportFragmentManager())
                .setUpdateInfo(updateInfo)
                .setForced(isForce)
                .show2();
    }
}
