// Stand-in for vlayout's LayoutHelper (type only: the app's adapters run on plain LinearLayoutManagers).
package com.alibaba.android.vlayout;

/**
 * Empty in this stub, while vlayout's LayoutHelper declares the abstract layout methods a layout
 * manager calls.
 */
public abstract class LayoutHelper {
}
