// Stand-in for XAOP's ThreadType.
package com.xuexiang.xaop.enums;

public enum ThreadType {
    Single, Fixed, Disk, Network
}
