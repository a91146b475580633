// Stand-in for the Baidu map SDK's MyLocationData: the app only declares a field of this type.
package com.baidu.mapapi.map;

public class MyLocationData {
}
