/*
 * Wraps androidx activity-result registration. The private constructor registers the given
 * contract with the caller and keeps the launcher it returns. registerActivityForResult builds one
 * for the plain start-activity contract, which takes an Intent and gives back an ActivityResult.
 */
package com.zalnodor;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Registers an activity-result launcher while its activity is being constructed, as androidx
 * requires before the activity starts.
 */
public class BetterActivityResult<Input, Result> {
    private final ActivityResultLauncher<Input> launcher;

    private BetterActivityResult(ActivityResultCaller caller, ActivityResultContract<Input, Result> contract) {
        launcher = caller.registerForActivityResult(contract, result -> { });
    }

    public static BetterActivityResult<Intent, ActivityResult> registerActivityForResult(ActivityResultCaller caller) {
        // StartActivityForResult accepts any Intent, so one launcher can start different screens.
        return new BetterActivityResult<>(caller, new ActivityResultContracts.StartActivityForResult());
    }
}
