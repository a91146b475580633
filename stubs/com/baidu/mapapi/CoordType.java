// Stand-in for the Baidu map SDK's coordinate types (only the one the app names).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
