// Stand-in for the Baidu map SDK's BitmapDescriptor: an icon handle (the placeholder map draws no icons).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
