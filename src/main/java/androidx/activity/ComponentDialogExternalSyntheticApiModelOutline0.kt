/*
 * Collects thin static wrappers around Android framework constructors, casts, getters and setters,
 * so callers reach each one through a single object. The methods hold no state, pass their
 * arguments on unchanged and return the framework result, so no call order is needed.
 */
package androidx.activity

import android.app.job.JobWorkItem
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.res.Configuration
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.ThemedSpinnerAdapter
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.coordinatorlayout.widget.CoordinatorLayout

object ComponentDialogExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun newJobWorkItem(intent: Intent?): JobWorkItem {
        return JobWorkItem(intent)
    }

    @JvmStatic
    fun newShortcutInfoBuilder(context: Context?, id: String?): ShortcutInfo.Builder {
        return ShortcutInfo.Builder(context, id)
    }

    @JvmStatic
    fun asThemedSpinnerAdapter(adapter: Any?): ThemedSpinnerAdapter? {
        // A null argument comes back as null, but any other value that is not a
        // ThemedSpinnerAdapter throws ClassCastException. Calling isThemedSpinnerAdapter first
        // avoids that.
        return adapter as ThemedSpinnerAdapter?
    }

    @JvmStatic
    fun asOnBackInvokedCallback(callBack: Any?): OnBackInvokedCallback? {
        // Same cast rule: null passes through, and a non-callback object throws
        // ClassCastException.
        return callBack as OnBackInvokedCallback?
    }

    @JvmStatic
    fun getBackDispatcher(componentDialog: ComponentDialog): OnBackInvokedDispatcher? {
        return componentDialog.getOnBackInvokedDispatcher()
    }

    @JvmStatic
    fun noOp() {}

    @JvmStatic
    fun setColorMode(configuration: Configuration, colorMode: Int) {
        // Writes the int straight into the field with no range check, changing the given
        // Configuration in place.
        configuration.colorMode = colorMode
    }

    @JvmStatic
    fun setLayoutInDisplayCutoutMode(
        params: WindowManager.LayoutParams,
        layoutInDisplayCutoutMode: Int
    ) {
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
    }

    @JvmStatic
    fun saveStyleableAttributes(
        coordinatorLayout: CoordinatorLayout,
        context: Context?,
        attrs: IntArray?,
        attrSet: AttributeSet?,
        typedArray: TypedArray?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        coordinatorLayout.saveAttributeDataForStyleable(
            context, attrs, attrSet, typedArray, defStyleAttr,
            defStyleRes
        )
    }

    @JvmStatic
    fun isThemedSpinnerAdapter(adapter: Any?): Boolean {
        // Unlike the cast above, this returns false for null or any other type instead of
        // throwing.
        return adapter is ThemedSpinnerAdapter
    }
}
