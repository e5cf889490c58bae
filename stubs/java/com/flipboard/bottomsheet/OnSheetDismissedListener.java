// Replaces Flipboard BottomSheet's dismiss callback (com.flipboard.bottomsheet).
package com.flipboard.bottomsheet;

public interface OnSheetDismissedListener {
    void onDismissed(BottomSheetLayout bottomSheetLayout);
}
