// Stand-in for vlayout's LinearLayoutHelper (type only).
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Empty in this stub, with none of vlayout's linear layout code.
 */
public class LinearLayoutHelper extends LayoutHelper {
}
