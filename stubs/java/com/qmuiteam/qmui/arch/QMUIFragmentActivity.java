// Stand-in for QMUI's arch QMUIFragmentActivity (com.qmuiteam:arch, not served): the activity base
// for screens hosting fragments, with the same skin manager handling as QMUIActivity.
package com.qmuiteam.qmui.arch;

public class QMUIFragmentActivity extends QMUIActivity {
}
